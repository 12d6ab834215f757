/*
 * Asks the SDK service for its shutdown-ready state by sending an ordered broadcast, and gives the
 * listener the result extras, or null if no reply comes within 90 seconds. getSystemPreparation
 * starts a new HandlerThread for each request and posts the timeout on its Handler. It sends the
 * broadcast with that same Handler, so the receiver and the timeout run on one looper and never at
 * once. Whichever runs first quits the looper, which ends the thread and discards the other if it
 * is still queued.
 */
package jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import jp.co.velralio.advop.printapp.mlp.utils.Log;

/** シャットダウン準備状態を取得するクラス */
public class SystemPreparation {
    /** ログタグ */
    private static final String LOG_TAG = "SystemPreparation";
    /** タイムアウトスレッド名 */
    private static final String SYSTEM_PREPARATION_THREAD_NAME = "systemPreparationThread";
    /** タイムアウト時間 */
    private static final int TIMEOUT_INTERVAL_IN_MSEC = 90000;

    /** リスナ */
    private SystemPreparationListener mListener = null;
    /** Context */
    private Context mContext = null;
    /** mTimeoutThreadを動かすHandler */
    private Handler mHandler = null;

    /** コンストラクタ */
    public SystemPreparation(Context context, SystemPreparationListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * シャットダウン準備状態を要求したブロードキャストの結果を受け取るレシーバー。
     */
    private class SystemPreparationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The listener is null if the constructor got null or the timeout already ran. Then
            // nothing is called back and the looper is just quit.
            if(mListener !=null) {
                // Removing the pending timeout before the callback keeps the listener from also
                // getting null.
                mHandler.removeCallbacks(mTimeoutThread);
                // getResultExtras(true) yields an empty Bundle when no extras were set, so a reply
                // is never reported as null.
                mListener.onSystemPreparationResult(getResultExtras(true));
            }
            // Quitting the looper ends this request's thread and drops the timeout if it is still
            // queued.
            Looper.myLooper().quit();
        }
    }

    /** SdkServiceにシャットダウン準備状態を要求するメソッド */
    public void getSystemPreparation() {
        Log.println(Log.INFO, LOG_TAG, "getSystemPreparation");

        final Intent aIntentMLP = new Intent("jp.co.velralio.isdk.sdkservice.system.SystemManager.GET_SHUTDOWN_READY");
        
        // 別スレッドでタイムアウトを監視するスレッドを作成
        SystemPreparationReceiver systemPreparationReceiver = new SystemPreparationReceiver();
        // One thread per request; it is ended by whichever of the reply or the timeout runs first.
        HandlerThread ht = new HandlerThread(SYSTEM_PREPARATION_THREAD_NAME);
        ht.start();
        // This Handler is also passed as the broadcast's scheduler, so onReceive runs on the new
        // thread. The initial code -1 and null data and extras start the result empty.
        mHandler = new Handler(ht.getLooper());
        
        // タイムアウト監視スレッドを起動
        mHandler.postDelayed(mTimeoutThread, TIMEOUT_INTERVAL_IN_MSEC);
        // ブロードキャストを送信
        mContext.sendOrderedBroadcast(
                aIntentMLP,
                "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION",
                systemPreparationReceiver,
                mHandler,
                -1,
                null,
                null
        );
    }

    /**
     * タイムアウト監視スレッド
     *
     * {@link #getSystemPreparation()}を発行してから
     * {@link SystemPreparation#TIMEOUT_INTERVAL_IN_MSEC} の間、
     * SystemPreparationReceiverがブロードキャストを受け取らなかった場合に、
     * このスレッドが動き出す。
     */
    private Runnable mTimeoutThread = new Runnable() {
        @Override
        public void run() {
            // Runs 90000 ms after the request unless a reply removed it first. The listener is
            // cleared after its null callback so this object does not call it again.
            Log.println(Log.WARN, LOG_TAG, "mTimeoutThread:timeout");
            if (mListener !=null ) {
                mListener.onSystemPreparationResult(null);
                mListener = null;
            }
            Looper.myLooper().quit();
        }
    };
}

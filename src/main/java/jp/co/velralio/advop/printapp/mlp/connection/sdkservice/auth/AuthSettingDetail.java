/*
 * Asks the SDK service for printer authentication setting details by sending an ordered broadcast,
 * and passes the result extras to the listener given to the constructor, or null if no reply comes
 * within 90 seconds. getPrinterAuthSettingDetail starts a new HandlerThread for each request,
 * posts the timeout runnable on that thread's Handler, and sends the broadcast with the same
 * Handler so the receiver also runs there. Because the receiver and the timeout share one looper,
 * they never run at the same time. Whichever runs first quits the looper, which ends the request's
 * thread and drops whatever is still queued.
 */
package jp.co.velralio.advop.printapp.mlp.connection.sdkservice.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import jp.co.velralio.advop.printapp.mlp.utils.Log;

/**
 * 認証の詳細設定情報を取得する処理を呼び出すクラス。
 */
public class AuthSettingDetail {
    /** ログタグ */
    private static final String LOG_TAG = "AuthSettingDetail";
    /** タイムアウトスレッド名 */
    private static final String AUTH_SETTING_HANDLER_THREAD_NAME = "authSettingHandlerThread";
    /** タイムアウト時間 */
    private static final int TIMEOUT_INTERVAL_IN_MSEC = 90000;

    /** プリンタ認証のキー */
    public static final String PRINTER_AUTH_KEY = "PRINTER_AUTH";

    /** リスナ */
    private AuthSettingDetailListener mListener = null;
    /** Context */
    private Context mContext = null;
    /** mTimeoutThreadを動かすHandler */
    private Handler mHandler = null;

    /** コンストラクタ */
    public AuthSettingDetail(Context context, AuthSettingDetailListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * 認証の詳細設定情報を要求したブロードキャストの結果を受け取るレシーバー。
     */
    private class AuthSettingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The listener is null if the constructor got null or the timeout already fired. In
            // that case no callback is made and only the looper is quit.
            if(mListener != null) {
                // Removing the pending timeout first keeps the listener from being called a second
                // time with null.
                mHandler.removeCallbacks(mTimeoutThread);
                // getResultExtras(true) creates an empty Bundle when no receiver set extras, so a
                // reply always gives non-null extras and only a timeout gives null.
                mListener.onAuthSettingDetail(getResultExtras(true));
            }
            // 結果を受け取ったのでこの要求用のスレッドを終了する
            Looper.myLooper().quit();
        }
    }

    /** SdkServiceに設定詳細情報を要求するメソッド */
    public void getPrinterAuthSettingDetail(){
        Log.println(Log.INFO, LOG_TAG, "getPrinterAuthSettingDetail");
        final Intent aIntentMLP =
                new Intent("jp.co.velralio.isdk.sdkservice.auth.GET_AUTH_SETTING_DETAIL");
        // 別スレッドでタイムアウトを監視するスレッドを作成
        AuthSettingReceiver aAuthSettingReceiver = new AuthSettingReceiver();
        // The thread lives for one request only and is ended by whichever of the receiver or the
        // timeout runs first.
        HandlerThread ht = new HandlerThread(AUTH_SETTING_HANDLER_THREAD_NAME);
        ht.start();
        // The broadcast below gets this Handler as its scheduler, so onReceive runs on the new
        // thread. Its initial code -1 and null data and extras start the result empty.
        mHandler = new Handler(ht.getLooper());

        // タイムアウト監視スレッドを起動
        mHandler.postDelayed(mTimeoutThread, TIMEOUT_INTERVAL_IN_MSEC);
        // ブロードキャストを送信
        mContext.sendOrderedBroadcast(
                aIntentMLP,
                "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION",
                aAuthSettingReceiver,
                mHandler,
                -1,
                null,
                null
        );
    }

    /**
     * タイムアウト監視スレッド
     *
     * {@link #getPrinterAuthSettingDetail()}を発行してから
     * {@link AuthSettingDetail#TIMEOUT_INTERVAL_IN_MSEC} の間、
     * AuthSettingReceiverがブロードキャストを受け取らなかった場合に、
     * このスレッドが動き出す。
     */
    private Runnable mTimeoutThread = new Runnable() {
        @Override
        public void run() {
            // Runs 90000 ms after the request unless the receiver removed it first. Clearing the
            // listener after the null callback stops this object from calling it again.
            Log.println(Log.WARN, LOG_TAG, "mTimerThread:timeout");
            if (mListener != null) {
                mListener.onAuthSettingDetail(null);
                mListener = null;
            }
            // タイムアウトしたのでこの要求用のスレッドを終了する
            Looper.myLooper().quit();
        }
    };
}

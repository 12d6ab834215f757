/*
 * Checks whether the server is reachable again by posting to its /frprint/ConnectionTest path on a
 * background thread, retrying after a fixed pause until it gets HTTP 200, runs out of attempts or
 * is stopped. asyncConnectionTest stores the target in connectServerInfo and starts the first
 * thread. process makes one attempt under a power lock and reports to a
 * ConnectionTestResultListener, whose failure path sleeps and then starts the next thread itself.
 * stopConnectionTest only raises the shared isInterrptedConnectionTest flag, which the next
 * attempt reads and clears.
 */
package jp.co.velralio.advop.smartprtstoredjob.servlet.connectiontest;

import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.velralio.advop.printapp.mlp.connection.ConnectionBean;
import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.connection.http.CheetahConnectException;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.connectiontest.ConnectionTestManager;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.energy.EnergyAdmin;
import jp.co.velralio.advop.printapp.mlp.utils.energy.Locked;
import jp.co.velralio.advop.smartprtstoredjob.servlet.ServletConnectionUtils;

/**
 * The Class GloriaConnectionTestManager.
 */
public class GloriaConnectionTestManager implements ConnectionTestManager {

	/*
	 * ______________________________________________________________
	 * フィールド定義
	 */

	/** The log tag. */
	private final String LOG_TAG = "GloriaConnectionTestManager";

	/** 中止情報. */
	private AtomicBoolean isInterrptedConnectionTest = new AtomicBoolean(false);

	/** 認証済みサーバー情報. */
	private ServerInfo connectServerInfo = null;

	/*
	 * ______________________________________________________________
	 * メソッド定義
	 */

	/*
	 * (非 Javadoc)
	 * asyncConnectionTest メソッドの置き換え
	 */
	@Override
	public void asyncConnectionTest(ServerInfo serverInfo,
			ConnectionCompletedListener<Boolean> listener, ConnectionFailedListener failedListener) {
		if (serverInfo == null) {
			Log.println(Log.ERROR, LOG_TAG, "serverInfo is null.");
		}
		if (listener == null) {
			Log.println(Log.ERROR, LOG_TAG, "listener is null");
		}
		if (failedListener == null) {
			Log.println(Log.ERROR, LOG_TAG, "failedListener is null.");
		}
		// Defaults to a 1-second pause and at most 10 attempts; the null checks above only log, so
		// nulls are passed on to the overload.
		asyncConnectionTest(serverInfo, 1, 10, listener, failedListener);
	}

	@Override
	public void asyncConnectionTest(ServerInfo serverInfo,
			int seconds, int retry,
			ConnectionCompletedListener<Boolean> listener, ConnectionFailedListener failedListener) {
		if (serverInfo == null) {
			Log.println(Log.ERROR, LOG_TAG, "serverInfo is null.");
		}
		if (listener == null) {
			Log.println(Log.ERROR, LOG_TAG, "listener is null");
		}
		if (failedListener == null) {
			Log.println(Log.ERROR, LOG_TAG, "failedListener is null.");
		}
		if (seconds <= 0) {
			Log.println(Log.ERROR, LOG_TAG, "milliSeconds is negative.");
		}
		if (retry <= 0) {
			Log.println(Log.ERROR, LOG_TAG, "retry is negative");
		}

		// process reads this field on every attempt, so a later call here also changes the URL
		// used by a chain that is already retrying.
		connectServerInfo = serverInfo;
		// Clears a stop request left over from an earlier test so it cannot cancel the first
		// attempt of this one.
		isInterrptedConnectionTest.set(false);

		ConnectionTestResultListener createListener = new ConnectionTestResultListener() {
			// Counts the attempts left for this chain: with retry 10, the first attempt and nine
			// retries run, and the tenth failure brings the count to 0 and calls onConnectFailed.
			private int getConfCnt = retry;

			@Override
			public void onSucceeded() {
				listener.onCompletion(true);
			}

			@Override
			public void onFailed() {
				getConfCnt--;

				if (getConfCnt < 1) {
					failedListener.onConnectFailed();
				} else {
					try {
						// The pause runs on the worker thread that just failed, before it starts
						// the next thread; seconds 1 gives 1000 ms.
						Thread.sleep(seconds * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					createProcessThread(this);
				}
			}

			@Override
			public void onIllegalStatusCode(int statusCode) {
				// Any non-200 status or connection error counts as one failed attempt, with the
				// same retry handling.
				onFailed();
			}

		};

		createProcessThread(createListener);

	}

	/**
	 * サーバー復旧確認処理を実行するスレッドを生成.<br>
	 * 生成体を<b>start()</b>までさせることで、サーバー接続復旧確認処理に入ります。<br>
	 * @param listener the ConnectionTestResultListener
	 */
	private void createProcessThread(final ConnectionTestResultListener listener) {
		Thread th = new Thread(new Runnable() {
			@Override
			public void run() {
				process(listener);
			}
		});
		th.start();
	}

	/**
	 * サーバー復旧確認処理を実行.
	 * @param listener the ConnectionTestResultListener
	 */
	private void process(final ConnectionTestResultListener listener) {

		final ConnectionBean base = new ConnectionBean(
				(connectServerInfo.getURL() + "/frprint/ConnectionTest"),
				ServletConnectionUtils.connectTimeout,
				ServletConnectionUtils.connectRetry,
				ServletConnectionUtils.socketTimeout);

		// フラグ初期化
		if (isInterrptedConnectionTest.get()) {
			// The stop request is used up by this one attempt, which ends the chain without
			// calling either listener.
			isInterrptedConnectionTest.set(false);
			return;
		}

		Locked lockedpowerOff = null;

		try {

			/*
			 * 復旧時処理
			 * パワーモードをアクティブに設定します。
			 */
			lockedpowerOff = EnergyAdmin.getInstance().lockPowerAndOffline();
			// Without the power lock no request is sent; this counts as a failed attempt and is
			// retried.
			if (lockedpowerOff == null) {
				// 復旧失敗とする
				listener.onFailed();
				return;
			}

			// 接続
			int statusCode = ServletConnectionUtils.connectServlet(base, "");
			if (statusCode == HttpURLConnection.HTTP_OK) {
				listener.onSucceeded();
			} else {
				listener.onIllegalStatusCode(statusCode);
			}

		} catch (CheetahConnectException e) {
			listener.onIllegalStatusCode(e.getErrorNo());

		} finally {
			if (lockedpowerOff != null) {
				lockedpowerOff.unlock();
			}
		}
	}

	@Override
	public boolean stopConnectionTest(ServerInfo serverInfo) {
		// The serverInfo argument is ignored; the flag only takes effect when the next attempt
		// starts, so an attempt already connecting still reports its result.
		isInterrptedConnectionTest.set(true);
		return true;
	}

	/**
	 * 接続テスト用の通知クラス.
	 */
	public interface ConnectionTestResultListener {

		/**
		 * 接続復旧成功時に処理を行います.<br>
		 *
		 */
		void onSucceeded();

		/**
		 * 接続復旧失敗時に処理を行います.<br>
		 *
		 */
		void onFailed();

		/**
		 * 接続復旧失敗時に処理を行います.<br>
		 * Illegal status codeが返ってきた場合.
		 * @param statusCode 受けとったステータスコード
		 */
		void onIllegalStatusCode(int statusCode);

	}

}

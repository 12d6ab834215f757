/*
 * Logs a user in by posting the host, port, SSL flag, user name and an encrypted hex password to a
 * login servlet on the local device, under a power lock. asyncLogin builds the user name from the
 * user's ID and optional ID password and splits any port off the host name. It registers both
 * listeners with GloriaListenerManager and reports each outcome only to a listener that is still
 * registered there. The four-argument asyncLogin passes distinction "0", and logout does nothing.
 */
package jp.co.velralio.advop.smartprtstoredjob.servlet.login;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jp.co.velralio.advop.printapp.mlp.connection.ConnectionBean;
import jp.co.velralio.advop.printapp.mlp.connection.CryptUtils;
import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.connection.http.CheetahConnectException;
import jp.co.velralio.advop.printapp.mlp.entity.user.LockedUser;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.energy.EnergyAdmin;
import jp.co.velralio.advop.printapp.mlp.utils.energy.Locked;
import jp.co.velralio.advop.smartprtstoredjob.GloriaCheetahUtils;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.servlet.ServletConnectionUtils;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.GloriaListenerManager;

/**
 * ログイン処理/ログアウト処理を担当する処理です.<br>
 */
public class GloriaLoginManager implements GloriaLoginManagerI {

	/*
	 * ______________________________________________________________
	 * フィールド定義
	 */

	/** ログタグ. */
	private final String LOG_TAG = "GLoginManager";

	/*
	 * ______________________________________________________________
	 * メソッド定義
	 */

	/**
	 * 接続を行ないログイン処理を実行します.
	 * @param serverInfo ログイン先サーバ
	 * @param user ログインユーザ
	 * @param distinction 識別（"1":ユーザ名を16進文字列に変換）
	 * @param listener ログイン結果通知
	 * @param failedListener 接続失敗時通知
	 */
	@Override
	public void asyncLogin(final ServerInfo serverInfo, final LockedUser user, String distinction,
			ConnectionCompletedListener<Boolean> listener, ConnectionFailedListener failedListener) {

		// 必須チェック
		if (null == serverInfo) { // サーバ情報
			// Each missing argument ends the call after logging, before any listener is registered
			// or notified.
			Log.println(Log.ERROR, Log.getClassMethodName(), "serverInfo is null.");
			return;
		} else if (null == user) { // ログインユーザ
			Log.println(Log.ERROR, Log.getClassMethodName(), "user is null.");
			return;
		} else if (null == listener) { // ログイン結果通知
			Log.println(Log.ERROR, Log.getClassMethodName(), "listener is null.");
			return;
		} else if (null == failedListener) { // 接続失敗時通知
			Log.println(Log.ERROR, Log.getClassMethodName(), "failedListener is null.");
			return;
		}

		StringBuilder dbUser = new StringBuilder();
		// The user must be a GloriaCheetahUser, or these casts throw ClassCastException.
		dbUser.append(((GloriaCheetahUser) user).getUserId());
		if (((GloriaCheetahUser) user).getUserIdPassword() != null && !((GloriaCheetahUser) user).getUserIdPassword().equals("")) {
			// A non-empty ID password is appended after a 0x1C separator, so ID "abc" and ID
			// password "p" give "abc", 0x1C, "p".
			byte[] connect = { '\u001C' };
			dbUser.append(new String(connect));
			dbUser.append(((GloriaCheetahUser) user).getUserIdPassword());
		}

		// distinction must not be null, since equals is called on it; only "1" converts the name
		// to a hex string.
		String tmp_user = dbUser.toString();
		// 識別が"1"の場合はユーザ名を16進文字列に変換
		if (distinction.equals("1")) {
			tmp_user = ServletConnectionUtils.toHexString(tmp_user);
		}

		String userName;
		try {
			// Percent-encodes the name for the query string, so the 0x1C separator becomes %1C; a
			// hex-converted name is left unchanged.
			userName = URLEncoder.encode(tmp_user, "utf-8");
		} catch (UnsupportedEncodingException e) {
			userName = tmp_user;
		}

		StringBuilder param = new StringBuilder();
		Locked lockedpowerOff = null;

		// HOST名切り出し
		String hostName = serverInfo.getHostName();
		// A host written as "host1:8080" becomes host name "host1" and port "8080"; this changes
		// the caller's serverInfo.
		int offset = hostName.indexOf(":");
		if (-1 != offset) {
			serverInfo.setHostName(hostName.substring(0, offset));
			serverInfo.setPortNo(hostName.substring(offset + 1));
		}
		// For that host this gives "host=host1&port=8080&isSSL=TRUE".
		param.append("host=").append(serverInfo.getHostName()).append("&port=").append(serverInfo.getPortNo())
				.append("&isSSL=").append(Boolean.toString(serverInfo.getIsSSL()).toUpperCase());

		// The choice below tests the host name as it was received, before the port split. Both
		// endpoints are on MY_DEVICE rather than the target server, which is named only in the
		// parameters.
		ConnectionBean base = null;
		/*
		 * 特定の接続の対応
		 */
		if (hostName.equals("gw.machine.address")) {
			base = new ConnectionBean((GloriaCheetahUtils.MY_DEVICE.getURL() + "/frprint/Login"),
					ServletConnectionUtils.connectTimeout,
					ServletConnectionUtils.connectRetry,
					ServletConnectionUtils.socketTimeout);
		} else {
			base = new ConnectionBean((GloriaCheetahUtils.MY_DEVICE.getURL() + "/frprint/LoginViaSelf"),
					ServletConnectionUtils.connectTimeout,
					ServletConnectionUtils.connectRetry,
					ServletConnectionUtils.socketTimeout);
		}
		// リスナー登録
		if (listener != null) {
			// Every notification below first checks that the listener is still registered with
			// GloriaListenerManager and skips it otherwise.
			GloriaListenerManager.registerConnectionCompletedListener(listener);
		}
		if (failedListener != null) {
			GloriaListenerManager.registerConnectionFailedListener(failedListener);
		}

		try {

			/*
			 * ログイン時処理
			 * パワーモードをアクティブに設定します。
			 */
			lockedpowerOff = EnergyAdmin.getInstance().lockPowerAndOffline();
			// Without the power lock no request is sent, and only the failure listener is told.
			if (lockedpowerOff == null) {
				// 接続失敗を通知
				if ((failedListener != null) && GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
					failedListener.onConnectFailed();
				}
				return;
			}

			// 暗号化処理
			String password = ((GloriaCheetahUser) user).getLoginPassword();
			String hexPassword = null;
			try {
				byte[] plain = password.getBytes("UTF-8");
				byte[] ciph = CryptUtils.encode(plain);
				hexPassword = ServletConnectionUtils.toHexString(ciph);
			} catch (Exception e) {
				// 接続失敗を通知
				if ((failedListener != null) && GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
					failedListener.onConnectFailed();
				}
			}

			// If encryption threw, the failure listener has already been told, and now the
			// completion listener also gets false.
			if (hexPassword != null) {
				// ログイン処理実行
				param.append("&userName=").append(userName)
						.append("&password=").append(hexPassword)
						.append("&encode=").append("1"); // 暗号化フラグ 0：平文 1：暗号
				// The response stream is not read; reaching the next line without a
				// CheetahConnectException is what counts as a successful login.
				ServletConnectionUtils.getBodyAsStream(base, param.toString());
				if ((listener != null) && GloriaListenerManager.hasConnectionCompletedListener(listener)) {
					listener.onCompletion(true);
				}
			} else {
				if ((listener != null) && GloriaListenerManager.hasConnectionCompletedListener(listener)) {
					listener.onCompletion(false);
				}
			}

		} catch (CheetahConnectException e) {
			int errNo = e.getErrorNo();
			// Error number 555 goes to the completion listener as false, like an unsuccessful
			// login; every other error number goes to onIllegalResponseCode.
			if (errNo == 555) {
				if ((listener != null) && GloriaListenerManager.hasConnectionCompletedListener(listener)) {
					listener.onCompletion(false);
				}
			} else {
				if ((failedListener != null) && GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
					failedListener.onIllegalResponseCode(serverInfo, e);
				}
			}

		} finally {
			if (lockedpowerOff != null) {
				lockedpowerOff.unlock();
			}
		}
	}

	/**
	 * ログアウト処理は何も行いません.
	 * @param loginResult ログイン結果
	 * @param listener 正常終了した場合の処理
	 * @param failedListener 異常時の処理
	 */
	@Override
	public void asyncLogout(long loginResult, ConnectionCompletedListener<Boolean> listener,
			ConnectionFailedListener failedListener) {
	}

	/* (非 Javadoc)
	 * Javadoc を次からコピー: LoginManager
	 */
	@Override
	public void asyncLogin(ServerInfo serverInfo, LockedUser user, ConnectionCompletedListener<Boolean> listener,
			ConnectionFailedListener failedListener) {
		// Passing "0" keeps the user name in plain form before URL encoding.
		asyncLogin(serverInfo, user, "0", listener, failedListener);
	}

}

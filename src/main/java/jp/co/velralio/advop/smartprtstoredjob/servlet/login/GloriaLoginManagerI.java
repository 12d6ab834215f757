package jp.co.velralio.advop.smartprtstoredjob.servlet.login;

import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.entity.user.LockedUser;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.login.LoginManager;

/**
 * LoginManager インタフェース.<br>
 */
public interface GloriaLoginManagerI extends LoginManager {

	/**
	 * ログイン処理を行います.<br>
	 * @param serverInfo サーバ
	 * @param user ユーザ
	 * @param distinction 識別（"1":ユーザ名を16進文字列に変換）
	 * @param listener ログイン結果通知
	 * @param failedListener 接続失敗時通知
	 */
	void asyncLogin(ServerInfo serverInfo, LockedUser user, String distinction,
			ConnectionCompletedListener<Boolean> listener,
			ConnectionFailedListener failedListener);

}

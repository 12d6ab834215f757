/*
 * Declares asynchronous login of a LockedUser against a server and logout keyed by a long request
 * id. Each call reports a Boolean result or a failure through the listeners it is given.
 */
package jp.co.velralio.advop.printapp.mlp.servlet.login;

import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.entity.user.LockedUser;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;

public interface LoginManager {

	void asyncLogin(ServerInfo serverInfo, LockedUser lockedUser,
			ConnectionCompletedListener<Boolean> connectionCompletedListener,
			ConnectionFailedListener connectionFailedListener);

	void asyncLogout(long requestId,
			ConnectionCompletedListener<Boolean> connectionCompletedListener,
			ConnectionFailedListener connectionFailedListener);

}

/*
 * Declares asynchronous connection checks against a server described by ServerInfo. Each check
 * reports a Boolean outcome to the completion listener or an error to the failure listener, and a
 * running check for a server can be stopped.
 */
package jp.co.velralio.advop.printapp.mlp.servlet.connectiontest;

import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;

public interface ConnectionTestManager {

	void asyncConnectionTest(ServerInfo serverInfo, int requestId, int timeout,
			ConnectionCompletedListener<Boolean> connectionCompletedListener,
			ConnectionFailedListener connectionFailedListener);

	boolean stopConnectionTest(ServerInfo serverInfo);

	void asyncConnectionTest(ServerInfo serverInfo,
			ConnectionCompletedListener<Boolean> connectionCompletedListener,
			ConnectionFailedListener connectionFailedListener);

}

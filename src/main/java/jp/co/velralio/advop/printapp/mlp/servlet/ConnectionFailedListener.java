/*
 * Callbacks for connection failures: a failed connection to a server, a bad response given either
 * as a status code or as an exception, and a failure reported with no server.
 */
package jp.co.velralio.advop.printapp.mlp.servlet;

import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.connection.http.CheetahConnectException;

/**
 * This is an interface for notifying failure of connections.
 * 
 */
public interface ConnectionFailedListener {
	void onConnectionFailed(ServerInfo server);
	void onIllegalResponseCode(ServerInfo server, int statusCode);
	void onIllegalResponseCode(ServerInfo server, CheetahConnectException e);
	void onConnectFailed();
}

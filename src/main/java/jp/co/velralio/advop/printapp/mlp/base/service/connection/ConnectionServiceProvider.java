package jp.co.velralio.advop.printapp.mlp.base.service.connection;

/**
 * Plug-in that provides the ConnectionService (named in plugin.properties).
 */
public interface ConnectionServiceProvider {
	void initialize();

	void destroy();

	ConnectionService getConnectionService();
}

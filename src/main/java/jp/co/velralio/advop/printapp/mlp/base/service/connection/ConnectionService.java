/*
 * Contract for a connection that is opened and closed with boolean results and reports its name
 * and version.
 */
package jp.co.velralio.advop.printapp.mlp.base.service.connection;

/**
 * Connection service.
 */
public interface ConnectionService {
	boolean connect();

	boolean disconnect();

	String getServiceName();

	String getVersion();
}

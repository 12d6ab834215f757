/*
 * Exposes the shared SHManager as this provider's connection service: initialize builds the
 * singleton and stores it, and getConnectionService returns null until initialize has run.
 */
package jp.co.velralio.advop.smartprtstoredjob.connection;

import jp.co.velralio.advop.printapp.mlp.base.service.connection.ConnectionService;
import jp.co.velralio.advop.printapp.mlp.base.service.connection.ConnectionServiceProvider;

public class GloriaConnectionServiceProvider implements ConnectionServiceProvider {
    private ConnectionService connectService;

    @Override
    public void initialize() {
        // The boolean result is ignored, so if SHManager could not be built, getInstance on the
        // next line throws IllegalStateException out of initialize.
        SHManager.initialize();
        connectService = SHManager.getInstance();
    }

    @Override
    public void destroy() {
    }

    @Override
    public ConnectionService getConnectionService() {
        return connectService;
    }

}

/*
 * Declares a provider that can also build a ConfService asynchronously, handing the service to the
 * completion listener or an error to the failure listener.
 */
package jp.co.velralio.advop.printapp.mlp.servlet.confservice;

import jp.co.velralio.advop.printapp.mlp.base.service.conf.ConfService;
import jp.co.velralio.advop.printapp.mlp.base.service.conf.ConfServiceProvider;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;

public interface ConfServiceManager extends ConfServiceProvider {

    /**
     * Overload with a caller-chosen request id and timeout; the one below takes neither.
     */
    void asyncCreateConfService(int requestId, int timeout,
            ConnectionCompletedListener<ConfService> connectionCompletedListener,
            ConnectionFailedListener connectionFailedListener);

    void asyncCreateConfService(
            ConnectionCompletedListener<ConfService> connectionCompletedListener,
            ConnectionFailedListener connectionFailedListener);
}

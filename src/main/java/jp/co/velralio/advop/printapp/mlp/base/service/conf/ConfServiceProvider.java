package jp.co.velralio.advop.printapp.mlp.base.service.conf;

/**
 * Plug-in that provides the ConfService (named in plugin.properties).
 */
public interface ConfServiceProvider {
	void initialize();

	ConfService getConfService() throws IllegalStateException;

	void destroy();
}

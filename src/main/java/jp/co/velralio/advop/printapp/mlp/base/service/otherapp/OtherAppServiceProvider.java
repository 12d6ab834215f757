package jp.co.velralio.advop.printapp.mlp.base.service.otherapp;

/**
 * Plug-in that provides an OtherAppService (named in plugin.properties).
 */
public interface OtherAppServiceProvider {
	void initialize();

	OtherAppService getOtherAppService();
}

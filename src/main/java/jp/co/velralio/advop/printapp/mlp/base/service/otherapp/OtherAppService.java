package jp.co.velralio.advop.printapp.mlp.base.service.otherapp;

/**
 * Service of another application.
 */
public interface OtherAppService {
	String getServiceName();
}

package jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client;

/**
 * Cancel of requested jobs.
 */
public interface SmartDocCancelListener {
	void onCancelResponseMsg(int numOfCanceledJob);
}

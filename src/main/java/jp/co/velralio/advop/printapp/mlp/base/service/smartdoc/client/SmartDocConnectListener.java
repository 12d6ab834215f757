package jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client;

import java.util.Map;

/**
 * Result of a REST request.
 */
public interface SmartDocConnectListener<T> {
	void onCompletion(T result);

	/**
	 * @param statusCode HTTP status
	 * @param errorMsg message id to message
	 */
	void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg);

	void onErrorResponseMsg(String message);
}

package jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.common;

import java.util.Map;

/**
 * REST response with an error status.
 */
public class InvalidResponseException extends Exception {
	private static final long serialVersionUID = 1L;

	private int statusCode;
	private Map<String, String> errors;

	/**
	 * @param statusCode HTTP status
	 * @param errors message id to message
	 */
	public InvalidResponseException(int statusCode, Map<String, String> errors) {
		super("HTTP Status is " + statusCode);
		this.statusCode = statusCode;
		this.errors = errors;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public Map<String, String> getErrors() {
		return errors;
	}
}

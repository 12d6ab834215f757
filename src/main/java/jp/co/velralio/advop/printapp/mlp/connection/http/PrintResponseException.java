package jp.co.velralio.advop.printapp.mlp.connection.http;

import java.util.Map;

import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.common.InvalidResponseException;

/**
 * REST request answered with an error status: the HTTP status and the error map (message id to message).
 */
public class PrintResponseException extends PrintException {
	private static final long serialVersionUID = 1L;

	private int statusCode;
	private Map<String, String> errors;

	public PrintResponseException(InvalidResponseException e) {
		super(e);
		this.statusCode = e.getStatusCode();
		this.errors = e.getErrors();
	}

	public boolean hasErrors() {
		return errors != null && !errors.isEmpty();
	}

	public Map<String, String> getErrors() {
		return errors;
	}

	public int getStatusCode() {
		return statusCode;
	}
}

package jp.co.velralio.advop.printapp.mlp.connection.http;

/**
 * Failure of a servlet connection, with the error number reported to the listeners.
 */
public class CheetahConnectException extends Exception {
	private static final long serialVersionUID = 1L;

	private Exception exception;
	private int errorNo;

	public CheetahConnectException(Exception exception, int errorNo) {
		super(exception);
		this.exception = exception;
		this.errorNo = errorNo;
	}

	public int getErrorNo() {
		return errorNo;
	}

	/**
	 * @return the wrapped exception
	 */
	public Exception getException() {
		return exception;
	}
}

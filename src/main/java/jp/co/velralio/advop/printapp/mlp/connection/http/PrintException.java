/*
 * IOException that wraps the cause, so a request failure can pass through methods that declare
 * only IOException.
 */
package jp.co.velralio.advop.printapp.mlp.connection.http;

import java.io.IOException;

/**
 * Failure of a REST request.
 */
public class PrintException extends IOException {
	private static final long serialVersionUID = 1L;

	public PrintException(Exception cause) {
		super(cause);
	}
}

package jp.co.velralio.advop.printapp.mlp.servlet;

/**
 * This is an interface for notifying completion of connections.
 *
 */
public interface ConnectionCompletedListener<T> {
	/**
	 * This is a method to notify completion of connections.
	 *
	 * @param result
	 *            result of request.
	 */
	void onCompletion(T result);
}

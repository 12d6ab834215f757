/*
 * Holds the settings for one connection: a URL, a connect timeout, a retry count and a socket
 * timeout, each of which can be read and replaced after construction.
 */
package jp.co.velralio.advop.printapp.mlp.connection;

public class ConnectionBean {
	/**
	 * The initial values 10, 3 and 60 never survive, because the only constructor assigns all four
	 * fields.
	 */
	private int connectTimeout = 10;
	private int connectRetry = 3;
	private int socketTimeout = 60;
	private String url;


	public ConnectionBean(String url, int connectTimeout, int retry, int socketTimeout) {
		this.url = url;
		this.connectTimeout = connectTimeout;
		this.connectRetry = retry;
		this.socketTimeout = socketTimeout;
	}

	public String getUrl() {
		return this.url;
	}

	public int getConnectTimeout() {
		return this.connectTimeout;
	}

	public int getConnectRetry() {
		return this.connectRetry;
	}

	public int getSocketTimeout() {
		return this.socketTimeout;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setConnectTimeout(int timeout) {
		this.connectTimeout = timeout;
	}

	public void setConnectRetry(int retry) {
		this.connectRetry = retry;
	}

	public void setSocketTimeout(int timeout) {
		this.socketTimeout = timeout;
	}
}

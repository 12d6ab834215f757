package jp.co.velralio.advop.printapp.mlp.connection;

import java.io.Serializable;
import java.util.List;

/**
 * Connection destination: the local device or a remote server.
 */
public class ServerInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Connection type; the number is the one given to the constructor.
	 */
	public enum ConnectionType {
		LOCAL_HDD(0),
		REMOTE_SERVER(2);

		private final int type;

		private ConnectionType(int type) {
			this.type = type;
		}
	}

	private ConnectionType connectionType;
	private String hostName;
	private String portNo;
	private String vPortName;
	private String displayName;
	private boolean isSSL;
	private List<String> indexList;

	/**
	 * A type number without a constant leaves getConnectionType() null.
	 */
	public ServerInfo(int connectionType, String hostName, String portNo, String vPortName,
			String displayName, boolean isSSL) {
		for (ConnectionType value : ConnectionType.values()) {
			if (value.type == connectionType) {
				this.connectionType = value;
			}
		}
		this.hostName = hostName;
		this.portNo = portNo;
		this.vPortName = vPortName;
		this.displayName = displayName;
		this.isSSL = isSSL;
	}

	public ConnectionType getConnectionType() {
		return connectionType;
	}

	/**
	 * @return scheme://host:port, without a trailing slash
	 */
	public String getURL() {
		return (isSSL ? "https" : "http") + "://" + hostName + ":" + portNo;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getPortNo() {
		return portNo;
	}

	public void setPortNo(String portNo) {
		this.portNo = portNo;
	}

	public boolean getIsSSL() {
		return isSSL;
	}

	/**
	 * @return virtual port names, comma separated
	 */
	public String getVPortName() {
		return vPortName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public List<String> getIndexList() {
		return indexList;
	}

	public void setIndexList(List<String> indexList) {
		this.indexList = indexList;
	}
}

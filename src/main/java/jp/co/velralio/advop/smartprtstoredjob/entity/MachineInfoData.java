package jp.co.velralio.advop.smartprtstoredjob.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MachineInfoData implements Serializable {
	/** Serial number of this class. */
	private static final long serialVersionUID = 1L;

	private String destination;
	private String mModelName;
	private String mColorSupported;

	private Map<String, String> trayKindMap = new HashMap<>();
	/**
	 * Defaults to true until setFileProtection is called.
	 */
	private boolean isFileProtection = true;

	public MachineInfoData() {
	}

	public void setDestination(String des) {
		this.destination = des;
	}

	public String getDestination() {
		return destination;
	}

	public void putTrayKindMap( String trayId,String kind) {
		// A repeated trayId overwrites the earlier kind.
		this.trayKindMap.put(trayId, kind);
	}

	public Map<String, String> getTrayKindMap() {
		// Returns the internal map itself, so changes made by callers alter this object.
		return trayKindMap;
	}

	public void setFileProtection( boolean filePro) {
		this.isFileProtection = filePro;
	}

	public boolean getFileProtection() {
		return isFileProtection;
	}
	/**
	 * set model name.
	 * @param modelName model name.
	 */
	public void setModelName(String modelName){
		this.mModelName = modelName;
	}

	/**
	 * get model name.
	 * @return model name.
	 */
	public String getModelName(){
		return this.mModelName;
	}

	/**
	 * set color support flag.
	 * @param colorSupported color support flag.
	 */
	public void setColorSupported(String colorSupported){
		this.mColorSupported = colorSupported;
	}

	/**
	 * get color support flag.
	 * @return color support flag.
	 */
	public String getColorSupported(){
		return this.mColorSupported;
	}

}

/*
 * Serializable snapshot of startup data: the tray settings, input trays, bit switch entries and an
 * app status string, all set once by the constructor and never changed, since there are no
 * setters. The lists are stored and returned by reference.
 */
package jp.co.velralio.advop.smartprtstoredjob.entity;

import java.io.Serializable;
import java.util.List;

public class StartupInfoDataList implements Serializable {

	private static final long serialVersionUID = 5140703414045030239L;

	/**
	 * Values that the app status string can take, with "init" as the field's starting value.
	 */
	public static final String STORAGE_PRINT_ON = "on";
	public static final String STORAGE_PRINT_OFF = "off";
	public static final String STORAGE_PRINT_PREPARING = "preparing";
	public static final String STORAGE_PRINT_INIT = "init";

	private List<ConfigurationTraySettingsData> mTraySettingsDataList = null;

	private List<PrinterInfoInputTraysData> mInputTraysDataList = null;

	private List<BitSwitchSettingsData> mBitSwitchSettingsData = null;

	/**
	 * The constructor always overwrites this default, so a null status passed in stays null.
	 */
	private String mAppValidStatus = STORAGE_PRINT_INIT;

	public StartupInfoDataList(
			List<ConfigurationTraySettingsData> traySettingsDataList,
			List<PrinterInfoInputTraysData> inputTraysDataList,
			List<BitSwitchSettingsData> bitSwitchSettingsDataList,
			String status){

		this.mTraySettingsDataList = traySettingsDataList;
		this.mInputTraysDataList = inputTraysDataList;
		this.mBitSwitchSettingsData = bitSwitchSettingsDataList;
		this.mAppValidStatus = status;
	}

	public List<ConfigurationTraySettingsData> getConfigurationTrayDataList(){
		return this.mTraySettingsDataList;
	}

	public List<PrinterInfoInputTraysData> getPrinterInfoTraysDataList(){
		return this.mInputTraysDataList;
	}

	public List<BitSwitchSettingsData> getBitSwitchSettingsDataList(){
		return this.mBitSwitchSettingsData;
	}

	public String getAppValidStatus(){
		return mAppValidStatus;
	}
}

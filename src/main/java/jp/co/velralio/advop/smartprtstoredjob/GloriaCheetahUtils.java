/*
 * Groups string keys shared across the app, one of which (USER) names the intent extra that
 * MainService reads. It also holds MY_DEVICE, a single ServerInfo built at class load from the
 * gateway address key and fixed values, which MainService uses for its connection test.
 */
package jp.co.velralio.advop.smartprtstoredjob;

import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;

public class GloriaCheetahUtils {

	public static final String CONF_SERVICE = "CheetahConfService";
	public static final String SERVER_INFO_LIST = "ServerInfo";
	public static final String JOB = "Job";
	public static final String CONNECTION_SERVICE = "ConnectionService";
	public static final String JOB_SAVE = "JobSave";
	public static final String DEVICE_INFO = "deviceInfo";
	public static final String PREVIEW_PAGE = "PreviewPage";
	public static final String USER = "User";

	public static final String GW_ADDRESS = "gw.machine.address";
	public static final ServerInfo MY_DEVICE = new ServerInfo(0, GW_ADDRESS,"54080","","",false);

}

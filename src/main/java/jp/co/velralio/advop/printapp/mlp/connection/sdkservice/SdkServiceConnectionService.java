/*
 * Owns, as one shared instance, the broadcast receivers that connect the app to the SDK, monitor
 * and help services. The constructor registers all four receivers with their action filters.
 * Request methods first hand a listener to a receiver and then trigger the request, and replies
 * come back through that listener. unregisterReceiver tears everything down and clears the shared
 * instance, so the next getInstance or newInstance builds and registers a fresh set.
 */
package jp.co.velralio.advop.printapp.mlp.connection.sdkservice;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;

import jp.co.velralio.advop.printapp.mlp.connection.helpservice.HelpServiceReceiver;
import jp.co.velralio.advop.printapp.mlp.connection.monitorservice.MonitorServiceRecevier;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.utils.Log;

/**
 *
 * A class to be connected to SDK Service
 *
 */
public class SdkServiceConnectionService {

	private static final String GET_AUTH_SETTING_THREAD_NAME = "getAuthSettingThread";

	/**
	 * Shared instance. newInstance replaces it and unregisterReceiver clears it.
	 */
	private static SdkServiceConnectionService instance = null;

	private SdkServiceReceiver sdkServiceReceiver = null;


	/**
	 * Second SDK receiver, registered under a different permission for foreground-app replies and
	 * detailed auth-setting changes. Only getNotifyForegroundAppRes gives it a listener.
	 */
	private SdkServiceReceiver ricohSdkServiceReceiver = null;

	private MonitorServiceRecevier monitorServiceReceiver = null;

	private HelpServiceReceiver mHelpServiceReceiver = null;

	private final String LOG_TAG = "SSCS";

	/**
	 *
	 * Constructor
	 *
	 */
	private SdkServiceConnectionService() {
		super();

		Log.println(Log.INFO, LOG_TAG, "SdkServiceConnectionService");

		// The main SDK receiver takes auth, power mode, panel, system config, shutdown, printer
		// and tray events. activeUser and getAuthSetting both hand their listener to it.
		this.sdkServiceReceiver = new SdkServiceReceiver();
		IntentFilter SdkServicefilter = new IntentFilter();
		SdkServicefilter.addAction("jp.co.velralio.isdk.service.auth.GET_AUTH_STATE");
		SdkServicefilter.addAction("jp.co.velralio.isdk.sdkservice.system.PowerMode.POWER_MODE_RESULT");
		SdkServicefilter.addAction("jp.co.velralio.isdk.sdkservice.auth.SYS_NOTIFY_AUTH_STATE_CHANGED");
		SdkServicefilter.addAction("jp.co.velralio.isdk.sdkservice.auth.SYS_NOTIFY_AUTH_SETTING_CHANGED");
		SdkServicefilter.addAction("jp.co.velralio.isdk.sdkservice.auth.SYS_RES_LOGIN_USER_INFO");
		SdkServicefilter.addAction("jp.co.velralio.isdk.sdkservice.auth.custom.ui.SYS_RES_LOGOUT");
		SdkServicefilter.addAction("jp.co.velralio.isdk.sdkservice.system.PowerMode.CONTROLLER_STATE_REQUEST");
		SdkServicefilter.addAction("jp.co.velralio.isdk.sdkservice.system.SystemManager.SYSTEM_RESET_INFO");
		SdkServicefilter.addAction("jp.co.velralio.isdk.sdkservice.panel.PANEL_STATE_RESULT");
		SdkServicefilter.addAction("jp.co.velralio.isdk.sdkservice.system.SystemManager.GET_SYSCONFIG_RESULT");
		SdkServicefilter.addAction("jp.co.velralio.isdk.sdkservice.system.SystemManager.SHUTDOWN_READY");
		SdkServicefilter.addAction("jp.co.velralio.isdk.sdkservice.function.print.AsyncPrinterInfoEvent.PRINTER_INFO_EVENT");
		SdkServicefilter.addAction("jp.co.velralio.isdk.sdkservice.system.AsyncTrayEvent.TRAY_EVENT");
		// Registration happens in the constructor, so every instance is listening as soon as it is
		// built.
		SDKServiceApplication.registerReceiver(this.sdkServiceReceiver, SdkServicefilter,
				"jp.co.velralio.isdk.sdkservice.common.SdkService.APP_EVENT_PERMISSION", null);

		this.ricohSdkServiceReceiver = new SdkServiceReceiver();
		IntentFilter RicohSdkServicefilter = new IntentFilter();
		RicohSdkServicefilter.addAction("jp.co.velralio.isdk.sdkservice.panel.NOTIFY_FOREGROUND_APP_RES");
		RicohSdkServicefilter.addAction("jp.co.velralio.isdk.sdkservice.auth.SYS_NOTIFY_AUTH_SETTING_CHANGED_DETAIL");
		SDKServiceApplication.registerReceiver(this.ricohSdkServiceReceiver, RicohSdkServicefilter,
				"jp.co.velralio.isdk.sdkservice.common.SdkService.RICOH_APP_EVENT_PERMISSION", null);

		this.monitorServiceReceiver = new MonitorServiceRecevier();
		IntentFilter monitorServiceFilter = new IntentFilter();
		monitorServiceFilter.addAction("jp.co.velralio.advop.monitorservice.CATS_CONNECTED");
		monitorServiceFilter.addAction("jp.co.velralio.advop.monitorservice.APPLI_OFFLINE_RESULT");
		monitorServiceFilter.addAction("jp.co.velralio.advop.monitorservice.POWER_MODE_RESULT");
		// The monitor and help receivers use the no-permission variant, unlike the two SDK
		// receivers above.
		SDKServiceApplication.registerReceiverWithNoPermission(this.monitorServiceReceiver, monitorServiceFilter);

		this.mHelpServiceReceiver = new HelpServiceReceiver();
		IntentFilter helpServiceFilter = new IntentFilter();
		helpServiceFilter.addAction("jp.co.velralio.advop.helpservice.HELP_INFO_ASK");
		SDKServiceApplication.registerReceiverWithNoPermission(this.mHelpServiceReceiver, helpServiceFilter);
	}

	/**
	 *
	 * Create a new instance
	 *
	 * @return SdkServiceConnectionService
	 */
	public static SdkServiceConnectionService newInstance() {
		// An existing instance is torn down first so its receivers do not stay registered beside
		// the new ones.
		if (SdkServiceConnectionService.instance != null) {
			SdkServiceConnectionService.instance.unregisterReceiver();
		}

		// Instance acquisition
		SdkServiceConnectionService.instance = new SdkServiceConnectionService();
		return SdkServiceConnectionService.instance;
	}

	/**
	 *
	 * Get instance
	 *
	 * @return SDK Service connection service
	 */
	public static SdkServiceConnectionService getInstance() {
		// Builds and registers the receivers on first use. An existing instance is returned as it
		// is.
		if (SdkServiceConnectionService.instance == null) {
			// Instance acquisition
			SdkServiceConnectionService.instance = new SdkServiceConnectionService();
		}
		return SdkServiceConnectionService.instance;
	}

	/**
	 *
	 * Get user information
	 *
	 * @param context
	 * @param smartSdkListener
	 * On which has been set for callback authentication setting process
	 */
	public void activeUser(final Context context, final SdkServiceConnectionListener smartSdkListener) {
		// The listener is handed over before the login request is sent so the reply can reach it.
		Log.println(Log.INFO, LOG_TAG, "activeUser");
		// Callback authentication Settings
		this.sdkServiceReceiver.setSmartSdkListener(smartSdkListener);
		// Acquisition of user information
		this.sdkServiceReceiver.reqLogin(context);
		return;
	}

	/**
	 *
	 * Get authentication setting information
	 *
	 * @param context Copier context
	 * @param smartSdkListener On which has been set for callback authentication setting process
	 */
	public void getAuthSetting(final Context context, final SdkServiceConnectionListener smartSdkListener) {
		Log.println(Log.INFO, LOG_TAG, "getAuthSetting");
		// The ordered broadcast names the main receiver as its result receiver, so it gets the
		// final result after the receivers holding the command permission have run.
		Intent intent = new Intent("jp.co.velralio.isdk.sdkservice.auth.GET_AUTH_SETTING");

		// Callback authentication Settings
		this.sdkServiceReceiver.setSmartSdkListener(smartSdkListener);

		// The result callback runs on this dedicated handler thread, not the caller's thread. Each
		// call starts a new thread.
		HandlerThread handlerThread = new HandlerThread(GET_AUTH_SETTING_THREAD_NAME);
		handlerThread.start();
		Handler handler = new Handler(handlerThread.getLooper());
		// Initial result code 0, with no data and no extras.
		context.sendOrderedBroadcast(intent, "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION",
				sdkServiceReceiver, handler, 0, null, null);
	}

	/**
	 * System config
	 * @param context
	 */
	public void getSysconfig(final Context context) {
		Log.println(Log.INFO, LOG_TAG, "getSysconfig");
		this.sdkServiceReceiver.reqSysconfig(context);
		return;
	}

	/**
	 * Set the listener for foreground application notifications
	 * @param context
	 * @param smartSdkListener
	 */
	public void getNotifyForegroundAppRes(final Context context, final SdkServiceConnectionListener smartSdkListener) {
		// Only stores the listener. Replies arrive through the second receiver's registration from
		// the constructor.
		Log.println(Log.INFO, LOG_TAG, "getNotifyForegroundAppRes");
		// Callback authentication Settings
		this.ricohSdkServiceReceiver.setSmartSdkListener(smartSdkListener);
	}


	/**
	 *
	 * Cancel broadcast receiver
	 *
	 */
	public void unregisterReceiver() {
		Log.println(Log.INFO, LOG_TAG, "SdkServiceConnectionService:unregisterReceiver");

		// Each receiver's listener is cleared before the receiver is unregistered, and the field
		// is then nulled. The null checks let a repeated call skip receivers already removed.
		if (this.sdkServiceReceiver != null) {
			this.sdkServiceReceiver.clearSmartSdkListener();
			SDKServiceApplication.unregisterReceiver(this.sdkServiceReceiver);
			this.sdkServiceReceiver = null;
		}
		if (this.ricohSdkServiceReceiver != null) {
			this.ricohSdkServiceReceiver.clearSmartSdkListener();
			SDKServiceApplication.unregisterReceiver(this.ricohSdkServiceReceiver);
			this.ricohSdkServiceReceiver = null;
		}

		if (this.monitorServiceReceiver != null) {
			SDKServiceApplication.unregisterReceiver(this.monitorServiceReceiver);
			this.monitorServiceReceiver = null;
		}

		if (this.mHelpServiceReceiver != null) {
			SDKServiceApplication.unregisterReceiver(this.mHelpServiceReceiver);
			this.mHelpServiceReceiver = null;
		}

		// Clearing the static field makes the next getInstance build a new instance.
		SdkServiceConnectionService.instance = null;
	}

	/**
	 * Uses the main receiver field, which unregisterReceiver nulls, so this must run before
	 * teardown.
	 */
	public void registerPowerModeChangedListener(SdkServiceReceiver.PowerModeChangedListener powerModeChangedListener) {
		this.sdkServiceReceiver.registerPowerModeChangedListener(powerModeChangedListener);
	}

	public void unregisterPowerModeChangedListener(SdkServiceReceiver.PowerModeChangedListener powerModeChangedListener) {
		this.sdkServiceReceiver.unregisterPowerModeChangedListener(powerModeChangedListener);
	}

	public void registerPanelStateChangedListener(SdkServiceReceiver.PanelStateChangedListener panelStateChangedListener) {
		this.sdkServiceReceiver.registerPanelStateChangedListener(panelStateChangedListener);

		// The same listener goes to the main SDK receiver and the monitor receiver, so panel state
		// reported by either one reaches it.
		this.monitorServiceReceiver.registerPanelStateChangedListener(panelStateChangedListener);
	}

	public void unregisterPanelStateChangedListener() {
		// Undoes registerPanelStateChangedListener on both receivers.
		this.sdkServiceReceiver.unregisterPanelStateChangedListener();

		this.monitorServiceReceiver.unregisterPanelStateChangedListener();
	}

}

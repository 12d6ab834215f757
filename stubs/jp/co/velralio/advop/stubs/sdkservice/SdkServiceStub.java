/*
 * A plain stand-in, for Robolectric, for the device's SDK service (another app on the printer, package
 * jp.co.velralio.isdk.sdkservice), with the monitor, help and settings services beside it. It is not the
 * device: it makes the package known, holds the four SdkService permissions, answers the commands the app
 * sends (the actions listed in start()) from the state its starter sets in the public fields, and sends
 * device events when asked (see the README).
 */
package jp.co.velralio.advop.stubs.sdkservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

public class SdkServiceStub {

	public static final String PACKAGE_NAME = "jp.co.velralio.isdk.sdkservice";
	public static final String SDK = "jp.co.velralio.isdk.sdkservice.";
	public static final String APP_CMD_PERMISSION = SDK + "common.SdkService.APP_CMD_PERMISSION";
	public static final String APP_EVENT_PERMISSION = SDK + "common.SdkService.APP_EVENT_PERMISSION";
	public static final String RICOH_APP_CMD_PERMISSION = SDK + "common.SdkService.RICOH_APP_CMD_PERMISSION";
	public static final String RICOH_APP_EVENT_PERMISSION = SDK + "common.SdkService.RICOH_APP_EVENT_PERMISSION";
	private static final String[] PERMISSIONS = {
			APP_CMD_PERMISSION, APP_EVENT_PERMISSION, RICOH_APP_CMD_PERMISSION, RICOH_APP_EVENT_PERMISSION };

	public static final String GET_SYSCONFIG = SDK + "system.SystemManager.GET_SYSCONFIG";
	public static final String GET_AUTH_SETTING_DETAIL = SDK + "auth.GET_AUTH_SETTING_DETAIL";
	public static final String GET_AUTH_SETTING = SDK + "auth.GET_AUTH_SETTING";
	public static final String REQUEST_LOGIN_USER_INFO = SDK + "auth.REQUEST_LOGIN_USER_INFO";
	public static final String GET_SHUTDOWN_READY = SDK + "system.SystemManager.GET_SHUTDOWN_READY";
	public static final String GET_CTL_HDD_AVAILABILITY = SDK + "system.Hdd.GET_CTL_HDD_AVAILABILITY";
	public static final String NOTIFY_FOREGROUND_APP = SDK + "panel.NOTIFY_FOREGROUND_APP";
	public static final String ENABLE_BACKKEY = "jp.co.velralio.advop.settings2.ENABLE_BACKKEY";
	/** Commands answered in the result extras with boolean RESULT = lockResult. */
	private static final String[] LOCK_COMMANDS = {
			SDK + "system.PowerMode.LOCK_POWER_MODE", SDK + "system.OfflineManager.LOCK_OFFLINE",
			SDK + "system.OfflineManager.LOCK_OFFLINE_DETAIL", SDK + "auth.LOCK_LOGOUT",
			SDK + "system.PowerMode.LOCK_PANEL_OFF", SDK + "system.PowerMode.UNLOCK_PANEL_OFF",
			SDK + "system.PowerMode.CONTROLLER_STATE_REQUEST" };
	/** Event registrations answered in the result extras with int ERROR_CODE = 0. */
	private static final String[] RECEIVE_SETTING_COMMANDS = {
			SDK + "system.AsyncTrayEvent.RECEIVE_TRAY_EVENT", SDK + "function.print.AsyncAppState.RECEIVE_APP_STATE" };
	/** Commands that are only recorded. */
	private static final String[] PLAIN_COMMANDS = {
			SDK + "system.PowerMode.UNLOCK_POWER_MODE", SDK + "system.OfflineManager.UNLOCK_OFFLINE",
			SDK + "system.OfflineManager.UNLOCK_OFFLINE_DETAIL", SDK + "auth.UNLOCK_LOGOUT",
			SDK + "panel.Banner.BANNER_MESSAGE", SDK + "panel.LED.LED_WRITE", SDK + "system.AppCounter.NOTIFY_LAUNCH",
			SDK + "system.AppCounter.COUNT_UP", SDK + "system.AppCounter.GET_COUNTER",
			"jp.co.velralio.advop.helpservice.APP_START", "jp.co.velralio.advop.helpservice.APP_END" };

	/** The user logged in at the panel, as SYS_RES_LOGIN_USER_INFO carries it ("all" grants a permission). */
	public boolean loginResult = true;
	public String userId = "user01";
	public String userName = "user01";
	public String printerPermission = "all";
	public String machineAdminPermission = "none";
	public String networkAdminPermission = "none";
	public String documentAdminPermission = "none";
	public String userAdminPermission = "none";
	public String supervisorPermission = "none";
	public ArrayList<String> disableAppList = new ArrayList<String>();

	/** Auth settings, as GET_AUTH_SETTING answers them; printerAuth null leaves PRINTER_AUTH out. */
	public boolean authSettingResult = true;
	public boolean machineAdminAuth = true;
	public boolean documentAdminAuth = true;
	public boolean networkAdminAuth = true;
	public boolean userAdminAuth = true;
	public boolean userAuth = true;
	public Boolean printerAuth = Boolean.TRUE;

	/** HDD_CONNECT of GET_SYSCONFIG_RESULT: 1 connected, 0 not, 2 unknown. */
	public int hddConnect = 1;
	/** RESULT of the monitor service's CATS_CONNECTED, sent after each GET_SYSCONFIG_RESULT; null sends none. */
	public Boolean catsConnected = Boolean.TRUE;
	public boolean hddAvailable = true;
	public boolean shutdownReady = false;
	public boolean lockResult = true;
	public int foregroundResult = 0;
	public boolean backkeyEnabled = true;

	private final List<Intent> received = Collections.synchronizedList(new ArrayList<Intent>());
	private final List<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();
	private HandlerThread thread;
	private Application app;

	/**
	 * Makes the device present and starts answering, on a thread of its own like the service's own
	 * process. Then announces the back-key setting, whose first request went out in the app's
	 * Application.onCreate before any stand-in could be started.
	 */
	public void start() {
		app = RuntimeEnvironment.getApplication();
		PackageInfo info = new PackageInfo();
		info.packageName = PACKAGE_NAME;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = PACKAGE_NAME;
		info.requestedPermissions = PERMISSIONS;
		info.requestedPermissionsFlags = new int[PERMISSIONS.length];
		for (int i = 0; i < PERMISSIONS.length; i++) {
			info.requestedPermissionsFlags[i] = PackageInfo.REQUESTED_PERMISSION_GRANTED;
		}
		shadowOf(app.getPackageManager()).installPackage(info);
		shadowOf(app).grantPermissions(PERMISSIONS);

		thread = new HandlerThread("SdkServiceStub");
		thread.start();
		Handler handler = new Handler(thread.getLooper());
		List<String> actions = new ArrayList<String>();
		Collections.addAll(actions, GET_SYSCONFIG, GET_AUTH_SETTING_DETAIL, GET_AUTH_SETTING, REQUEST_LOGIN_USER_INFO,
				GET_SHUTDOWN_READY, GET_CTL_HDD_AVAILABILITY, NOTIFY_FOREGROUND_APP, ENABLE_BACKKEY);
		Collections.addAll(actions, LOCK_COMMANDS);
		Collections.addAll(actions, RECEIVE_SETTING_COMMANDS);
		Collections.addAll(actions, PLAIN_COMMANDS);
		// One receiver per action, so that two ordered broadcasts in flight never share a pending result.
		for (String action : actions) {
			BroadcastReceiver receiver = new CommandReceiver();
			app.registerReceiver(receiver, new IntentFilter(action), null, handler, Context.RECEIVER_EXPORTED);
			receivers.add(receiver);
		}
		sendBackkeyEnable();
	}

	public void stop() {
		for (BroadcastReceiver receiver : receivers) {
			app.unregisterReceiver(receiver);
		}
		receivers.clear();
		thread.quitSafely();
	}

	/** The commands received with this action, oldest first. */
	public List<Intent> received(String action) {
		List<Intent> list = new ArrayList<Intent>();
		synchronized (received) {
			for (Intent intent : received) {
				if (intent.getAction().equals(action)) {
					list.add(intent);
				}
			}
		}
		return list;
	}

	private class CommandReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			received.add(intent);
			Bundle result = new Bundle();
			if (GET_SYSCONFIG.equals(action)) {
				Bundle extras = new Bundle();
				extras.putInt("HDD_CONNECT", hddConnect);
				send(SDK + "system.SystemManager.GET_SYSCONFIG_RESULT", APP_EVENT_PERMISSION, extras);
				if (catsConnected != null) {
					sendCatsConnected(catsConnected);
				}
			} else if (REQUEST_LOGIN_USER_INFO.equals(action)) {
				Bundle extras = new Bundle();
				extras.putBoolean("RESULT", loginResult);
				extras.putString("USER_ID", userId);
				extras.putString("USER_NAME", userName);
				extras.putString("PRINTER_PERMISSION", printerPermission);
				extras.putStringArrayList("DISABLE_APP_LIST", disableAppList);
				extras.putString("MACHINE_ADMIN_PERMISSION", machineAdminPermission);
				extras.putString("NETWORK_ADMIN_PERMISSION", networkAdminPermission);
				extras.putString("DOCUMENT_ADMIN_PERMISSION", documentAdminPermission);
				extras.putString("USER_ADMIN_PERMISSION", userAdminPermission);
				extras.putString("SUPERVISOR_PERMISSION", supervisorPermission);
				send(SDK + "auth.SYS_RES_LOGIN_USER_INFO", APP_EVENT_PERMISSION, extras);
			} else if (GET_CTL_HDD_AVAILABILITY.equals(action)) {
				Bundle extras = new Bundle();
				extras.putBoolean("HDD_AVAILABLE", hddAvailable);
				send(SDK + "system.Hdd.CTL_HDD_AVAILABILITY", APP_EVENT_PERMISSION, extras);
			} else if (!isOrderedBroadcast()) {
				return;
			} else if (GET_AUTH_SETTING_DETAIL.equals(action)) {
				if (printerAuth != null) {
					result.putBoolean("PRINTER_AUTH", printerAuth);
				}
			} else if (GET_AUTH_SETTING.equals(action)) {
				result.putAll(authSettingExtras());
				result.putBoolean("RESULT", authSettingResult);
			} else if (GET_SHUTDOWN_READY.equals(action)) {
				result.putBoolean(GET_SHUTDOWN_READY, shutdownReady);
			} else if (NOTIFY_FOREGROUND_APP.equals(action)) {
				result.putInt("RESULT", foregroundResult);
				sendForegroundAppRes(foregroundResult);
			} else if (ENABLE_BACKKEY.equals(action)) {
				result.putBoolean("ENABLE", backkeyEnabled);
			} else if (contains(LOCK_COMMANDS, action)) {
				result.putBoolean("RESULT", lockResult);
			} else if (contains(RECEIVE_SETTING_COMMANDS, action)) {
				result.putInt("ERROR_CODE", 0);
			}
			if (isOrderedBroadcast()) {
				getResultExtras(true).putAll(result);
			}
		}
	}

	private static boolean contains(String[] actions, String action) {
		for (String a : actions) {
			if (a.equals(action)) {
				return true;
			}
		}
		return false;
	}

	private Bundle authSettingExtras() {
		Bundle extras = new Bundle();
		extras.putBoolean("MACHINE_ADMIN_AUTH", machineAdminAuth);
		extras.putBoolean("DOCUMENT_ADMIN_AUTH", documentAdminAuth);
		extras.putBoolean("NETWORK_ADMIN_AUTH", networkAdminAuth);
		extras.putBoolean("USER_ADMIN_AUTH", userAdminAuth);
		extras.putBoolean("USER_AUTH", userAuth);
		return extras;
	}

	/** Sends a device event; the receiver must hold permission (null: anyone). */
	public void send(String action, String permission, Bundle extras) {
		Intent intent = new Intent(action);
		if (extras != null) {
			intent.putExtras(extras);
		}
		app.sendBroadcast(intent, permission);
	}

	private void send(String action, String name, int value) {
		Bundle extras = new Bundle();
		extras.putInt(name, value);
		send(action, APP_EVENT_PERMISSION, extras);
	}

	// Device events (system reset, login, auth settings, power, panel, trays, ...; see the README).

	public void sendSystemReset() {
		send(SDK + "system.SystemManager.SYSTEM_RESET_INFO", APP_EVENT_PERMISSION, null);
	}

	/** Panel login or logout; later login-user requests are answered with this login state. */
	public void sendAuthStateChanged(boolean loginStatus) {
		loginResult = loginStatus;
		Bundle extras = new Bundle();
		extras.putBoolean("LOGIN_STATUS", loginStatus);
		send(SDK + "auth.SYS_NOTIFY_AUTH_STATE_CHANGED", APP_EVENT_PERMISSION, extras);
	}

	/** The jp.co.velralio.isdk.service request that makes the app ask for the login user again. */
	public void sendAuthState() {
		send("jp.co.velralio.isdk.service.auth.GET_AUTH_STATE", APP_EVENT_PERMISSION, null);
	}

	/** The current auth settings (the fields), as after a change at the device. */
	public void sendAuthSettingChanged() {
		send(SDK + "auth.SYS_NOTIFY_AUTH_SETTING_CHANGED", APP_EVENT_PERMISSION, authSettingExtras());
	}

	public void sendAuthSettingChangedDetail() {
		Bundle extras = new Bundle();
		if (printerAuth != null) {
			extras.putBoolean("PRINTER_AUTH", printerAuth);
		}
		send(SDK + "auth.SYS_NOTIFY_AUTH_SETTING_CHANGED_DETAIL", RICOH_APP_EVENT_PERMISSION, extras);
	}

	public void sendShutdownReady() {
		send(SDK + "system.SystemManager.SHUTDOWN_READY", APP_EVENT_PERMISSION, null);
	}

	public void sendPowerMode(int powerMode) {
		send(SDK + "system.PowerMode.POWER_MODE_RESULT", "POWER_MODE", powerMode);
	}

	public void sendOfflineMode(int offlineMode) {
		send(SDK + "system.OfflineManager.OFFLINE_RESULT", "OFFLINE_MODE", offlineMode);
	}

	/** 0 on, 1 off, 2 sleep. */
	public void sendPanelState(int panelState) {
		send(SDK + "panel.PANEL_STATE_RESULT", "PANEL_STATE", panelState);
	}

	public void sendTrayEvent() {
		send(SDK + "system.AsyncTrayEvent.TRAY_EVENT", APP_EVENT_PERMISSION, null);
	}

	public void sendPrinterInfoEvent() {
		send(SDK + "function.print.AsyncPrinterInfoEvent.PRINTER_INFO_EVENT", APP_EVENT_PERMISSION, null);
	}

	/** The panel's answer to the app's foreground notice; 7 sends the app to the back. */
	public void sendForegroundAppRes(int result) {
		Bundle extras = new Bundle();
		extras.putString("REQUEST_CMP", app.getPackageName());
		extras.putInt("RESULT", result);
		send(SDK + "panel.NOTIFY_FOREGROUND_APP_RES", RICOH_APP_EVENT_PERMISSION, extras);
	}

	/** The settings service's notice of the back-key setting (the field backkeyEnabled). */
	public void sendBackkeyEnable() {
		Bundle extras = new Bundle();
		extras.putBoolean("ENABLE", backkeyEnabled);
		send("jp.co.velralio.advop.settings2.GET_ENABLE_BACKKEY", null, extras);
	}

	public void sendCatsConnected(boolean connected) {
		Bundle extras = new Bundle();
		extras.putBoolean("RESULT", connected);
		send("jp.co.velralio.advop.monitorservice.CATS_CONNECTED", null, extras);
	}

	public void sendMonitorPowerMode(int powerMode) {
		Bundle extras = new Bundle();
		extras.putInt("POWER_MODE", powerMode);
		send("jp.co.velralio.advop.monitorservice.POWER_MODE_RESULT", null, extras);
	}

	public void sendAppliOffline(int offlineMode) {
		Bundle extras = new Bundle();
		extras.putInt("OFFLINE_MODE", offlineMode);
		send("jp.co.velralio.advop.monitorservice.APPLI_OFFLINE_RESULT", null, extras);
	}

	public void sendHelpInfoAsk() {
		send("jp.co.velralio.advop.helpservice.HELP_INFO_ASK", null, null);
	}
}

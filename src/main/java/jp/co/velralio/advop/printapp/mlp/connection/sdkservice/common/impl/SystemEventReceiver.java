/*
 * Listens for four SDK system broadcasts: power mode, offline mode, HDD availability and shutdown
 * ready. Each one is turned into a string and passed to postEvent with its numeric type so the
 * listeners receive it. The class also sends lock commands for logout, power mode and offline mode
 * through the blocking set* methods of AbstractEventReceiver. It reads their "true", "false" or
 * null result as a boolean, with null read as false.
 */
package jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import jp.co.velralio.advop.printapp.mlp.utils.Log;

/**
 * This class is system event receiver.
 */
public class SystemEventReceiver extends AbstractEventReceiver{

	private static String TAG = Log.TAG;

	static final String SYSTEM_OFFLINE_EVENT_ACTION = SDK_SERVICE_SYSTEM_PREFIX
			+ "OfflineManager.OFFLINE_RESULT";
	static final String SYSTEM_POWER_EVENT_ACTION = SDK_SERVICE_SYSTEM_PREFIX
			+ "PowerMode.POWER_MODE_RESULT";
	static final String SYSTEM_CTL_HDD_AVAILABILITY_EVENT_ACTION = SDK_SERVICE_SYSTEM_PREFIX
			+ "Hdd.CTL_HDD_AVAILABILITY";
	static final String SYSTEM_SHUTDOWN_READY_EVENT_ACTION = SDK_SERVICE_SYSTEM_PREFIX
			+ "SystemManager.SHUTDOWN_READY";

	@Override
	String[] getActions() {
		// The base constructor registers exactly these actions, so an action missing from this
		// list never reaches onReceive.
		String[] actions = {SYSTEM_POWER_EVENT_ACTION, SYSTEM_OFFLINE_EVENT_ACTION,
				SYSTEM_CTL_HDD_AVAILABILITY_EVENT_ACTION, SYSTEM_SHUTDOWN_READY_EVENT_ACTION};
		return actions;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle data = intent.getExtras();
		String action = intent.getAction();
		Log.println(Log.INFO, TAG, "action:" + action);
		// An intent with no extras posts nothing for the first three actions. Shutdown ready needs
		// no extras and always posts "true".
		if (SYSTEM_POWER_EVENT_ACTION.equals(action)) {
			// Asynchronous event notification (power mode)
			if (data != null) {
				// -1 marks a missing extra, and then no event is posted. For example, a POWER_MODE
				// of 3 posts type 1 with "3".
				int powerMode = data.getInt("POWER_MODE", -1);
				if (powerMode != -1) {
					postEvent(1,
							String.valueOf(powerMode));
				}
			}
		} else if (SYSTEM_OFFLINE_EVENT_ACTION.equals(action)) {
			// Asynchronous event notification (offline mode)
			if (data != null) {
				int offlineMode = data.getInt("OFFLINE_MODE", -1);
				if (offlineMode != -1) {
					postEvent(2,
							String.valueOf(offlineMode));
				}
			}
		} else if (SYSTEM_CTL_HDD_AVAILABILITY_EVENT_ACTION.equals(action)) {
			// Asynchronous event notification (Hdd Availability)
			if (data != null) {
				// A missing extra reads as false, so an HDD event is posted whenever the intent
				// has any extras at all.
				boolean hddAvailability = data
						.getBoolean("HDD_AVAILABLE", false);
				postEvent(3,
						String.valueOf(hddAvailability));
			}
		} else if (SYSTEM_SHUTDOWN_READY_EVENT_ACTION.equals(action)) {
			// Asynchronous event notification (shutdown)
			postEvent(4, String.valueOf(true));
		} else {
			Log.println(Log.INFO, TAG, "ignore action.");
		}
	}
	
	/**
	 * Sets the lock logout.
	 * @param pkgName package name
	 * @return true the success
	 * @return false fails to set
	 */
	public boolean lockLogout(String pkgName) {
		Intent intent = new Intent("jp.co.velralio.isdk.sdkservice.auth.LOCK_LOGOUT");
		intent.putExtra("PACKAGE_NAME", pkgName);
		// Boolean.valueOf returns false for null or for any text other than "true", so a timeout
		// or a missing context gives false.
		String resultStr = setReceiveSystemLockLogout(intent);
		return Boolean.valueOf(resultStr);
	}

	/**
	 * Locks the power mode.
	 * @param pkgName package name
	 * @param mode power mode
	 * @return true the success
	 * @return false fails to set
	 */
	public boolean lockPowerMode(String pkgName, int mode) {
		boolean ret = false;
		Intent intent = new Intent("jp.co.velralio.isdk.sdkservice.system.PowerMode.LOCK_POWER_MODE");
		intent.putExtra("PACKAGE_NAME", pkgName);
		intent.putExtra("POWER_MODE", mode);
		// getExtras is non-null here because putExtra has just added values.
		Log.println(Log.INFO, TAG, "LOCK_POWER_MODE:" + intent.getExtras().getString("PACKAGE_NAME"));
		Log.println(Log.INFO, TAG, "LOCK_POWER_MODE:" + intent.getExtras().getInt("POWER_MODE"));
		String result = setReceiveSystemLockPowerMode(intent);
		Log.println(Log.INFO, TAG, "result:" + result);
		// A null result, meaning no reply or no context, leaves ret false.
		if(result != null && result.equals(Boolean.toString(true))){
			ret = true;
		}
		return ret;
	}
	
	/**
	 * Locks the offline mode.
	 * @param pkgName package name
	 * @return true the success
	 * @return false fails to set
	 */
	public boolean lockOfflineMode(String pkgName) {
		boolean ret = false;
		Intent intent = new Intent("jp.co.velralio.isdk.sdkservice.system.OfflineManager.LOCK_OFFLINE");
		intent.putExtra("PACKAGE_NAME", pkgName);
		Log.println(Log.INFO, TAG, "LOCK_OFFLINE:" + intent.getExtras().getString("PACKAGE_NAME"));
		String result = setReceiveSystemLockOfflineMode(intent);
		Log.println(Log.INFO, TAG, "result:" + result);
		if(result != null && result.equals(Boolean.toString(true))){
			ret = true;
		}
		return ret;
	}
	
	public boolean lockOfflineDetailMode(String packageName) {
		Intent intent = new Intent("jp.co.velralio.isdk.sdkservice.system.OfflineManager.LOCK_OFFLINE_DETAIL");
		intent.putExtra("PACKAGE_NAME", packageName);
		// Asks for all three lock flags together. The command goes through the same
		// ordered-broadcast path as lockOfflineMode, and null or "false" gives false.
		intent.putExtra("LOCK_SP", Boolean.TRUE);
		intent.putExtra("LOCK_EX", Boolean.TRUE);
		intent.putExtra("LOCK_NET", Boolean.TRUE);
		Log.println(Log.WARN, "lockOfflineDetailMode", "lockOfflineDetailMode");
		Log.println(Log.INFO, TAG, "LOCK_OFFLINE_DETAIL:" + intent.getExtras().getString("PACKAGE_NAME"));
		String result = setReceiveSystemLockOfflineMode(intent);
		boolean rs = false;
		Log.println(Log.INFO, TAG, "result:" + result);
		Log.println(Log.WARN, "lockOfflineDetailMode", "result:" + result);
		if(result != null && result.equals(Boolean.toString(true))){
			rs = true;
		}
		return rs;
	}

}

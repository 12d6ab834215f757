/*
 * Turns monitor service broadcasts into application state: the connection flag and the offline
 * detail go to SDKServiceApplication's static setters, and the power mode goes to whichever panel
 * state listener is registered at the time. Each action is matched by its full string; any other
 * action is only logged.
 */
package jp.co.velralio.advop.printapp.mlp.connection.monitorservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.SdkServiceReceiver;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.utils.Log;

/**
 * Receives the monitor service broadcasts (no permission) and hands them to SDKServiceApplication
 * and to the panel state listener.
 */
public class MonitorServiceRecevier extends BroadcastReceiver {

	private static final String CATS_CONNECTED = "jp.co.velralio.advop.monitorservice.CATS_CONNECTED";
	private static final String APPLI_OFFLINE_RESULT = "jp.co.velralio.advop.monitorservice.APPLI_OFFLINE_RESULT";
	private static final String POWER_MODE_RESULT = "jp.co.velralio.advop.monitorservice.POWER_MODE_RESULT";

	private String LOG_TAG = "MSR";

	/**
	 * Holds one listener at a time; registering a new one replaces the previous one.
	 */
	private SdkServiceReceiver.PanelStateChangedListener panelStateChangedListener = null;

	/**
	 * A null listener is ignored rather than clearing the current one; clearing is done only by
	 * unregisterPanelStateChangedListener.
	 */
	public void registerPanelStateChangedListener(SdkServiceReceiver.PanelStateChangedListener listener) {
		if (listener != null) {
			panelStateChangedListener = listener;
		}
	}

	public void unregisterPanelStateChangedListener() {
		panelStateChangedListener = null;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.println(Log.INFO, LOG_TAG, "action=" + action);
		if (CATS_CONNECTED.equals(action)) {
			// A missing RESULT extra reads as false, so it is stored as not connected.
			SDKServiceApplication.setCatsConnected(intent.getBooleanExtra("RESULT", false));

		} else if (APPLI_OFFLINE_RESULT.equals(action)) {
			// Codes outside 0 to 7, including a missing extra, leave the state unchanged.
			SDKServiceApplication.updateOfflineStateDetail(intent.getIntExtra("OFFLINE_MODE", -1));

		} else if (POWER_MODE_RESULT.equals(action)) {
			// -1 marks a missing POWER_MODE extra; such broadcasts are dropped.
			int powerMode = intent.getIntExtra("POWER_MODE", -1);
			Log.println(Log.INFO, LOG_TAG, "POWER_MODE is " + powerMode);
			// A power mode arriving while no listener is registered is logged and dropped, not
			// kept for a later listener.
			if (powerMode != -1 && panelStateChangedListener != null) {
				panelStateChangedListener.onPanelStateChanged(powerMode);
			}
		}
	}
}

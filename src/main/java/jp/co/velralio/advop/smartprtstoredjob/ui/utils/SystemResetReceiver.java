/*
 * Receives broadcasts and, only for the system-reset action, calls CommonTitleBar.onSystemReset();
 * other actions are ignored.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SystemResetReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		if(intent.getAction().equals("jp.co.velralio.isdk.sdkservice.system.SystemManager.SYSTEM_RESET_INFO")) {
			//call onSystemReset()
			CommonTitleBar.onSystemReset();
		}
	}

}

package jp.co.velralio.advop.printapp.mlp.connection.helpservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.entity.SmartPrtStoredJobApplication;

/**
 * Receives the help service's HELP_INFO_ASK and answers it with APP_START while the app is in
 * front; otherwise the ask gets no answer.
 */
public class HelpServiceReceiver extends BroadcastReceiver {

	private String LOG_TAG = "HSR";

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.println(Log.INFO, LOG_TAG, "action=" + intent.getAction());
		SmartPrtStoredJobApplication app = (SmartPrtStoredJobApplication) context.getApplicationContext();
		if (app.chkApliStatus(SmartPrtStoredJobApplication.APLI_STATE_FRONT)) {
			app.sendHelpServiceAppStart();
		}
	}
}

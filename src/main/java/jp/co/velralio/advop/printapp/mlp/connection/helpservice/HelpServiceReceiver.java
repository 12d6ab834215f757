package jp.co.velralio.advop.printapp.mlp.connection.helpservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.co.velralio.advop.printapp.mlp.utils.Log;

/**
 * Receives the help service's HELP_INFO_ASK. The app reports itself to the help service with
 * APP_START and APP_END, so the ask is only logged here.
 */
public class HelpServiceReceiver extends BroadcastReceiver {

	private String LOG_TAG = "HSR";

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.println(4, LOG_TAG, "action=" + intent.getAction());
	}
}

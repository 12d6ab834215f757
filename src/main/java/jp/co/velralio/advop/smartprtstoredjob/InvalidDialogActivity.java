/*
 * Shows one connection-failure dialog as soon as it is created and closes the whole app when its
 * OK button is pressed. onCreate calls showDialog, which makes Android call onCreateDialog the
 * first time to build the CommonDialog. Android then calls onPrepareDialog before each display,
 * which sets the dialog's text and plays an error tone. A configuration change also ends the app.
 */
package jp.co.velralio.advop.smartprtstoredjob;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.MyToneGenerator;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.CommonDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;

public class InvalidDialogActivity extends BaseActivity {
	private static final String LOG_TAG = InvalidDialogActivity.class.getSimpleName();

	// Dialog Identification Number
	private static final int INVALID_DIALOG_ID = 1;

	private CommonDialog mInvalidDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.println(Log.INFO, LOG_TAG, "onCreate");

		CommonTitleBar.addNonActivitySet(this);
		showDialog(INVALID_DIALOG_ID);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		// Generate dialog instance.
		switch(id) {
		case INVALID_DIALOG_ID: // Invalid dialog
		    // The dialog and its click listener are built only once; later calls reuse the cached
		    // instance.
		    if (mInvalidDialog == null) {
		        mInvalidDialog = new CommonDialog(this);
		        mInvalidDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the OK button (button3) is handled; clicks on other button ids have
                        // no effect.
                        switch (v.getId()) {
                        case R.id.common_dialog_button3: // invalid dialog - OK
                            MyToneGenerator.startToneAck();
                            CommonTitleBar.finishApp();
                            break;
                        }
                    }
                });
		    }
			dialog = mInvalidDialog;
			break;
		default:
			Log.println(Log.ERROR, LOG_TAG, "onCreateDialog::Dialog ID is Invalid:" + id);
			break;
		}

		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case (INVALID_DIALOG_ID):
		    // Set the button label and title of the dialog.
		    mInvalidDialog.setOk(getString(R.string.txid_prtsjob_b_confirm));
		    mInvalidDialog.setTitle(getString(R.string.txid_prtsjob_d_failed_connect_msg));
			// The error tone plays only when the dialog is not already on screen, so preparing a
			// visible dialog again stays silent.
			if (!mInvalidDialog.isShowing()) {
				MyToneGenerator.startToneNack();
			}
			break;
		default:
			Log.println(Log.ERROR, LOG_TAG, "onPrepareDialog::Dialog ID is Invalid:"+id);
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.println(Log.INFO, LOG_TAG, "onConfigurationChanged locale change start");

		// Instead of rebuilding the dialog for the new configuration, the activity ends the app
		// through CommonTitleBar.
		CommonTitleBar.finishAppWithoutMainActivity();
	}

}

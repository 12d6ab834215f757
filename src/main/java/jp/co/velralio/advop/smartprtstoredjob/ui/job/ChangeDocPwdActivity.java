/*
 * Runs a two-step password change for one stored print job document. The first input dialog stores
 * the new password and opens a confirmation dialog. The confirmation dialog stores its value and
 * calls comparePwd, which either sends the change request to the print job manager or shows a
 * mismatch dialog that sends the user back to the first input. The job, user and docType read in
 * onCreate, and the two password fields, are shared by the dialog callbacks. The result goes back
 * to the caller as CANCEL_CHANGE on cancel, and as DO_CHANGE on success or once a failure dialog
 * is acknowledged.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import java.util.Map;

import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectSubListener;
import jp.co.velralio.advop.printapp.mlp.connection.parser.GetRequestedJobsResponseJsonParser;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.MyToneGenerator;
import jp.co.velralio.advop.smartprtstoredjob.BaseActivity;
import jp.co.velralio.advop.smartprtstoredjob.CHDHManager;
import jp.co.velralio.advop.smartprtstoredjob.MainActivity;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.connection.SHManager;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManager;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.ChangePwdInputDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.CommonDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.GloriaListenerManager;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

public class ChangeDocPwdActivity extends BaseActivity implements OnClickListener {

	/**
	 * Result codes for setResult. DO_CHANGE is set after success and also after each
	 * change-failure dialog is acknowledged, so callers cannot use it alone to tell whether the
	 * password changed.
	 */
	public static final int DO_CHANGE = 50;
	public static final int CANCEL_CHANGE = 51;

	private final String LOG_TAG = "ChgDocPWDAct";

	private Handler mainHandler = new Handler();

	/**
	 * Ids passed to showDialog, onCreateDialog and onPrepareDialog. They must stay distinct,
	 * because each id maps to one cached dialog.
	 */
	private final int NEW_INPUT_DIALOG_TYPE = 1;
	private final int CONFIRM_INPUT_DIALOG_TYPE = 2;
	private final int CONFIRM_PWD_FAILED = 3;
	private final int PWD_CHANGE_FAILED_LOCKED = 4;
	private final int PWD_CHANGE_FAILED_NOT_FOUND = 5;
	private final int PWD_CHANGE_FAILED_OTHER_ERR = 6;

	/**
	 * Stored in place of null or empty input, so two blank entries compare equal and this value is
	 * what changeFilePwd receives.
	 */
	private final String EMPTY_PWD = "none";

	/**
	 * Written by chgPwdListener and cfmPwdListener in that order. comparePwd reads both after the
	 * second is set.
	 */
	private String new_pwd = "";
	private String confirm_pwd = "";

	/**
	 * Built lazily in onCreateDialog on first use and reused on later shows.
	 */
	private ChangePwdInputDialog newPwdInputDlg;
	private ChangePwdInputDialog confPwdInputDlg;
	private CommonDialog confFailedDlg;
	private CommonDialog chgFailedForbiddenDlg;
	private CommonDialog chgFailedNotFoundDlg;
	private CommonDialog chgFailedOtherErrDlg;

	private GloriaPrintJobManager printJobManager = null;

	private GloriaCheetahUser user = null;
	private GloriaCheetahData data;
	private String docType;

	private LinearLayout mLinearLayout = null;
	private Context mcontext;
	private LayoutInflater _inflater = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.println(Log.INFO, LOG_TAG, "onCreate");

		// Register broadcast
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
		// The receiver's onReceive is empty; it is registered here and unregistered in onDestroy.
		registerReceiver(receiver, filter);

		SHManager connectService = null;
		// If the connection lookup throws IllegalStateException, MainActivity is relaunched with
		// CLEAR_TOP and this activity finishes before any job data is read.
		try {
			connectService = (SHManager) CHDHManager.getInstance().getConnectionService();
		} catch(IllegalStateException e) {
			Log.println(Log.ERROR, LOG_TAG, e.toString() + ":CHDHManager is not Initialized. Restart MainActivity.");
			Intent restartIntent = new Intent(this, MainActivity.class);
			restartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(restartIntent);
			finish();
			return;
		}

		// Uses the same restart path when the application object reports that MainActivity has not
		// been created.
		if (!((PrintJobListBean) getApplication()).isMainActivityCreated()) {
			Log.println(Log.ERROR, LOG_TAG, "MainActivity is not Initialized. Restart MainActivity.");
			Intent restartIntent = new Intent(this, MainActivity.class);
			restartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(restartIntent);
			finish();
			return;
		}

		printJobManager = (GloriaPrintJobManager)connectService.getPrintJobManager();

		// The launching intent must carry "Job" and "User" extras. docType comes from the job and
		// is handed to both input dialogs.
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		data = (GloriaCheetahData) bundle.get("Job");
		user = (GloriaCheetahUser) bundle.get("User");
		docType = data.getDocType();

		this.mcontext = this;
		_inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mLinearLayout = (LinearLayout) _inflater.inflate(R.layout.layout_chg_doc_pwd_activity, null, false);

		CommonTitleBar.addNonActivitySet(this);
		setContentView(mLinearLayout);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.println(Log.INFO, LOG_TAG, "onStart start");

		CommonTitleBar.setActivityIsShow(true);

		Log.println(Log.INFO, LOG_TAG, "chgPwdListener");
		// The first input dialog is requested on every start. The guard avoids opening a dialog
		// while the activity is closing, for example after the restart path in onCreate.
		if (!isFinishing()) {
			showDialog(NEW_INPUT_DIALOG_TYPE);
		}

		Log.println(Log.INFO, LOG_TAG, "onStart end");
	}

	/** ************************** Dialog begin */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		// Sets the title and OK label of the four failure dialogs and plays the error tone each
		// time one is shown. The two input dialogs need no preparation here.
		super.onPrepareDialog(id, dialog, args);
		switch (id) {
		case CONFIRM_PWD_FAILED: {
			confFailedDlg.setTitle(getString(R.string.txid_prtsjob_d_confirm_pwd_failed));
			confFailedDlg.setOk(getString(R.string.txid_prtsjob_b_confirm));
			MyToneGenerator.startToneNack();
			break;
		}
		case PWD_CHANGE_FAILED_LOCKED: {
			chgFailedForbiddenDlg.setTitle(getString(R.string.txid_prtsjob_d_file_is_locked));
			chgFailedForbiddenDlg.setOk(getString(R.string.txid_prtsjob_b_confirm));
			MyToneGenerator.startToneNack();
			break;
		}
		case PWD_CHANGE_FAILED_NOT_FOUND: {
			chgFailedNotFoundDlg.setTitle(getString(R.string.txid_prtsjob_d_no_selected_doc_msg));
			chgFailedNotFoundDlg.setOk(getString(R.string.txid_prtsjob_b_confirm));
			MyToneGenerator.startToneNack();
			break;
		}
		case PWD_CHANGE_FAILED_OTHER_ERR: {
			chgFailedOtherErrDlg.setTitle(getString(R.string.txid_prtsjob_d_error_occurred));
			chgFailedOtherErrDlg.setOk(getString(R.string.txid_prtsjob_b_confirm));
			MyToneGenerator.startToneNack();
			break;
		}
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Each branch builds its dialog once, shows it, and attaches its click handler. A null
		// return for an unknown id tells the framework there is no dialog.
		Dialog ret = null;
		switch (id) {
		case NEW_INPUT_DIALOG_TYPE: {
			if (newPwdInputDlg == null) {
				newPwdInputDlg = new ChangePwdInputDialog(this, NEW_INPUT_DIALOG_TYPE, docType);
				newPwdInputDlg.show();
				newPwdInputDlg.setChangeDocPwdListener(chgPwdListener);
			} else {
				newPwdInputDlg.show();
			}
			ret = newPwdInputDlg;
			break;
		}
		case CONFIRM_INPUT_DIALOG_TYPE: {
			if (confPwdInputDlg == null) {
				confPwdInputDlg = new ChangePwdInputDialog(this, CONFIRM_INPUT_DIALOG_TYPE, docType);
				confPwdInputDlg.show();
				confPwdInputDlg.setChangeDocPwdListener(cfmPwdListener);
			} else {
				confPwdInputDlg.show();
			}
			ret = confPwdInputDlg;
			break;
		}
		case CONFIRM_PWD_FAILED: {
			if (confFailedDlg == null) {
				confFailedDlg = new CommonDialog(this);
				confFailedDlg.show();
				// Acknowledging a mismatch dismisses the dialog and reopens the first input, so
				// both entries are typed again.
				confFailedDlg.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						MyToneGenerator.startToneAck();
						switch (v.getId()) {
						case R.id.common_dialog_button3: {
							Log.println(Log.INFO, LOG_TAG, "[DO]");
							dismissDialog(CONFIRM_PWD_FAILED);
							if (!isFinishing()) {
								showDialog(NEW_INPUT_DIALOG_TYPE);
							}
							v.setClickable(true);
							break;
						}
						default: {
							break;
						}
						}
					}
				});
			} else {
				confFailedDlg.show();
			}
			ret = confFailedDlg;
			break;
		}
		case PWD_CHANGE_FAILED_LOCKED: {
			if (chgFailedForbiddenDlg == null) {
				chgFailedForbiddenDlg = new CommonDialog(this);
				chgFailedForbiddenDlg.show();
				// Reached on status 400. Acknowledging it ends the activity with DO_CHANGE.
				chgFailedForbiddenDlg.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						MyToneGenerator.startToneAck();
						switch (v.getId()) {
						case R.id.common_dialog_button3: {
							Log.println(Log.INFO, LOG_TAG, "[DO]");
							dismissDialog(PWD_CHANGE_FAILED_LOCKED);
							Intent result = new Intent();
							setResult(DO_CHANGE, result);
							finish();
							v.setClickable(true);
							break;
						}
						default: {
							break;
						}
						}
					}
				});
			} else {
				chgFailedForbiddenDlg.show();
			}
			ret = chgFailedForbiddenDlg;
			break;
		}
		case PWD_CHANGE_FAILED_NOT_FOUND: {
			if (chgFailedNotFoundDlg == null) {
				chgFailedNotFoundDlg = new CommonDialog(this);
				chgFailedNotFoundDlg.show();
				// Reached on status 404. Acknowledging it ends the activity with DO_CHANGE.
				chgFailedNotFoundDlg.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						MyToneGenerator.startToneAck();
						switch (v.getId()) {
						case R.id.common_dialog_button3: {
							Log.println(Log.INFO, LOG_TAG, "[DO]");
							dismissDialog(PWD_CHANGE_FAILED_NOT_FOUND);
							Intent result = new Intent();
							setResult(DO_CHANGE, result);
							finish();
							v.setClickable(true);
							break;
						}
						default: {
							break;
						}
						}
					}
				});
			} else {
				chgFailedNotFoundDlg.show();
			}
			ret = chgFailedNotFoundDlg;
			break;
		}
		case PWD_CHANGE_FAILED_OTHER_ERR: {
			if (chgFailedOtherErrDlg == null) {
				chgFailedOtherErrDlg = new CommonDialog(this);
				chgFailedOtherErrDlg.show();
				// Reached on status 510, on any other status, and on the String-only error.
				// Acknowledging it ends the activity with DO_CHANGE.
				chgFailedOtherErrDlg.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						MyToneGenerator.startToneAck();
						switch (v.getId()) {
						case R.id.common_dialog_button3: {
							Log.println(Log.INFO, LOG_TAG, "[DO]");
							dismissDialog(PWD_CHANGE_FAILED_OTHER_ERR);
							Intent result = new Intent();
							setResult(DO_CHANGE, result);
							finish();
							v.setClickable(true);
							break;
						}
						default: {
							break;
						}
						}
					}
				});
			} else {
				chgFailedOtherErrDlg.show();
			}
			ret = chgFailedOtherErrDlg;
			break;
		}
		default:
			break;
		}
		return ret;
	}

	/**
	 * @brief 2回入力されたPWDの一致チェック
	 */
	private void comparePwd() {
		// Called only from cfmPwdListener. Equal values start the asynchronous change, and the
		// outcome arrives in chgDocPwdCompletedListener. For example, "abc" then "abc" sends
		// "abc", and blank then blank sends "none". "abc" then "abd" shows the mismatch dialog.
		if (new_pwd.equals(confirm_pwd)) {
			// PWD変更
			printJobManager.changeFilePwd(user, data, new_pwd, chgDocPwdCompletedListener);
		} else {
			// PWD不一致時ダイアログ表示
			MyToneGenerator.startToneNack();
			if (!isFinishing()) {
				showDialog(CONFIRM_PWD_FAILED);
			}
		}
	}

	/** ************************** Dialog end */

	private ChangeDocPwdListener chgPwdListener = new ChangeDocPwdListener() {
		@Override
		public void getInputInfo(String str) {
			if (str == null || str.equals("")) {
				new_pwd = EMPTY_PWD;
			} else {
				new_pwd = str;
			}

			Log.println(Log.INFO, LOG_TAG, "chgPwdListener");
			if (!isFinishing()) {
				showDialog(CONFIRM_INPUT_DIALOG_TYPE);
			}
		}

		@Override
		public void cancelChgDocPwd() {
			Log.println(Log.INFO, LOG_TAG, "cancelChgDocPwd");
			Intent result = new Intent();
			setResult(CANCEL_CHANGE, result);
			finish();
		}
	};

	/**
	 * Callback for the confirmation dialog. It applies the same empty-to-placeholder rule as the
	 * first input, so blank and blank match.
	 */
	private ChangeDocPwdListener cfmPwdListener = new ChangeDocPwdListener() {
		@Override
		public void getInputInfo(String str) {
			if (str == null || str.equals("")) {
				confirm_pwd = EMPTY_PWD;
			} else {
				confirm_pwd = str;
			}

			Log.println(Log.INFO, LOG_TAG, "cfmPwdListener");
			comparePwd();
		}

		@Override
		public void cancelChgDocPwd() {
			Log.println(Log.INFO, LOG_TAG, "cancelChgDocPwd");
			Intent result = new Intent();
			setResult(CANCEL_CHANGE, result);
			finish();
		}
	};

	/**
	 * Receives the outcome of changeFilePwd. Success finishes with DO_CHANGE without checking the
	 * Boolean value. The object-bearing overloads delegate to the plain forms.
	 */
	private SmartDocConnectSubListener<Boolean> chgDocPwdCompletedListener = new SmartDocConnectSubListener<Boolean>() {
		@Override
		public void onCompletion(Boolean result) {
			Log.println(Log.INFO, LOG_TAG, "changePwd Succeed");
			Intent intent = new Intent();
			setResult(DO_CHANGE, intent);
			ChangeDocPwdActivity.this.finish();
		}

		@Override
		public void onCompletion(Boolean result, GloriaCheetahData object) {
			onCompletion(result);
		}

		@Override
		public void onCompletion(boolean result, GetRequestedJobsResponseJsonParser object) {
		}

		@Override
		public void onErrorResponseMsg(final int statusCode, Map<String, String> errorMsg) {
			Log.println(Log.INFO, LOG_TAG, "changePwd fail1");
			// The error is posted to mainHandler, which was created on the thread that built this
			// activity, so showDialog runs on that thread.
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					// Status 510 and any code other than 400 or 404 both lead to the generic error
					// dialog. For example, 500 shows the same dialog as 510.
					if (statusCode == 510) {
						showDialog(PWD_CHANGE_FAILED_OTHER_ERR);
					} else if (statusCode == 400) {
						showDialog(PWD_CHANGE_FAILED_LOCKED);
					} else if (statusCode == 404) {
						showDialog(PWD_CHANGE_FAILED_NOT_FOUND);
					} else {
						showDialog(PWD_CHANGE_FAILED_OTHER_ERR);
					}
				}
			});
		}

		@Override
		public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg, GloriaCheetahData object) {
			onErrorResponseMsg(statusCode, errorMsg);
		}

		@Override
		public void onErrorResponseMsg(String errorMsg) {
			// A message-only error always shows the generic error dialog, and it does so without
			// posting to mainHandler.
			showDialog(PWD_CHANGE_FAILED_OTHER_ERR);
		}
	};

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The foreground notice and the resume count pair with checkOnPause in onPause on the
		// shared application object.
		SDKServiceApplication.notifyForegroundApp();
		((PrintJobListBean) getApplication()).countOnResume(getIntent());
		Log.println(Log.INFO, LOG_TAG, "onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		((PrintJobListBean) getApplication()).checkOnPause(this);
		Log.println(Log.INFO, LOG_TAG, "onPause");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.println(Log.INFO, LOG_TAG, "onDestroy start");
		// Unregister broadcast
		try {
			unregisterReceiver(receiver);
			receiver = null;
		} catch (IllegalArgumentException e) {
			// Do nothing
		}

		removeListeners();
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	private void removeListeners() {
		// Detaches the completion listener from GloriaListenerManager so a late result does not
		// reach a destroyed activity.
		GloriaListenerManager.unregisterSmartDocConnectListener(chgDocPwdCompletedListener);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.println(Log.INFO, LOG_TAG, "onConfigurationChanged locale change start");
		CommonTitleBar.finishAppWithoutMainActivity();
	}
}

/*
 * Shows a management screen for the first job in the print job manager's current selection. The
 * screen has a change-password row, a print-timer row, and OK and Cancel buttons. onCreate checks
 * that the connection service and the application bean are ready, then builds the view in
 * actCreateViewSettings. The password row may first open a verify-password dialog. verifyPassword
 * sends one request; verifyPasswordListner counts it down and collects error kinds, and
 * processPasswordCheckData then either opens ChangeDocPwdActivity or shows an error dialog. The
 * timer row opens a time picker whose onTimeSet sends "HH:mm" or "none" through setPrintTime.
 * setPrintTimeCompletedListener then finishes with DO_CHANGE or shows a failure dialog. Dialogs
 * are built once in onCreateDialog and refilled on each show in onPrepareDialog.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectSubListener;
import jp.co.velralio.advop.printapp.mlp.connection.parser.GetRequestedJobsResponseJsonParser;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.entity.user.LockedUser;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.MyToneGenerator;
import jp.co.velralio.advop.printapp.mlp.utils.ViewUtility;
import jp.co.velralio.advop.smartprtstoredjob.BaseActivity;
import jp.co.velralio.advop.smartprtstoredjob.BaseTimePickerDialog;
import jp.co.velralio.advop.smartprtstoredjob.CHDHManager;
import jp.co.velralio.advop.smartprtstoredjob.MainActivity;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.connection.SHManager;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManager;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManagerImpl;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.CommonDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.user.LoginDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.user.LoginDialogListener;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.GloriaListenerManager;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

/**
 * Clicks are handled by anonymous listeners attached to each view in actCreateViewSettings, not by
 * this class's own onClick.
 */
public class DocManageActivity extends BaseActivity implements View.OnClickListener {

	private final String LOG_TAG = "DocMaAct";
	private static final String PWD_MASK = "********";
	/**
	 * Built during field initialisation, so it posts to the thread that constructs the activity.
	 * The set-time error callbacks use it to move dialog display onto that thread.
	 */
	private Handler mainHandler = new Handler();

	/**
	 * These constants share one number space. ERROR_DIALOG, VERIFY_PASSWORD_DIALOG and
	 * PASSWORD_NONMATCH_ERR_DIALOG_ID are showDialog ids. The rest are modes for showErrorDialog
	 * that choose the error dialog's title. COMMON_ERR is also the starting processMode.
	 */
	private static final int JOB_LOCKED = 16;
	private static final int ERROR_MULTIPLE = 17;
	private static final int ERROR_DIALOG = 18;
	private static final int SELECTED_DOC_NOT_EXIST_ERR = 19;
	private static final int CONNECT_ERR = 20;
	private static final int ERROR_OFFLINE = 21;
	private static final int VERIFY_PASSWORD_DIALOG = 14;
	private static final int PASSWORD_NONMATCH_ERR_DIALOG_ID = 15;
	private static final int COMMON_ERR = 0;

	/**
	 * Substring bounds into an "HH:mm" print time: hours are characters [0,2) and minutes are
	 * [3,5), so "07:45" gives 7 and 45.
	 */
	private final int PRINT_TIME_HOUR_1st = 0;
	private final int PRINT_TIME_HOUR_2nd = 2;
	private final int PRINT_TIME_MINUTE_1st = 3;
	private final int PRINT_TIME_MINUTE_2nd = 5;
	/**
	 * Dialog ids for the three set-time failure dialogs, kept distinct from the other ids so
	 * onCreateDialog and onPrepareDialog can tell them apart.
	 */
	private final int TIME_SET_FAILED_LOCKED = 11;
	private final int TIME_SET_FAILED_NOT_FOUND = 12;
	private final int TIME_SET_FAILED_OTHER_ERR = 13;

	/**
	 * Sent as the print time to clear the timer. It is the same literal that the status and time
	 * checks compare against.
	 */
	private final String CANCEL_PRINT_TIME = "none";

	/**
	 * Result codes returned to the caller through setResult. DO_CHANGE and ERROR_OCCURED are also
	 * read back from ChangeDocPwdActivity in onActivityResult.
	 */
	public static final int DO_CHANGE = 50;
	public static final int ERROR_OCCURED = 51;
	public static final int CANCEL_CHANGE = 52;
	/**
	 * mIgnoreTimeSet is set by the picker's negative button and makes onTimeSet send "none".
	 * mIsTimeSetCanceled is set by the picker's back key, makes onTimeSet finish with
	 * CANCEL_CHANGE, and is reset each time a picker is constructed.
	 */
	private boolean mIgnoreTimeSet = false;
	private boolean mIsTimeSetCanceled = false;
	/**
	 * Filled from the application bean in onCreate. The value "north_america" switches the timer
	 * display and picker to 12-hour form.
	 */
	private String destination = "";

	// AM/PM suffixes of the print time for the north_america destination
	private final String NA_AM = "AM";
	private final String NA_PM = "PM";

	private Context mcontext;
	private GloriaPrintJobManager printJobManager = null;
	private GloriaCheetahUser user = null;
	/**
	 * Selected jobs taken from the print job manager. Only element 0 becomes data, and the list
	 * size decides whether either row is enabled.
	 */
	private ArrayList<GloriaCheetahData> fileList = null;
	private GloriaCheetahData data;
	/**
	 * First hold the picker's starting time, then the time picked in onTimeSet.
	 */
	private int printHour;
	private int printMinute;
	private LinearLayout mLinearLayout = null;
	private LayoutInflater _inflater = null;

	private LinearLayout mChangePwdLayout = null;
	private LinearLayout mSetPrtTimerLayout = null;

	private TextView changePwdFeedback;
	private TextView setPrtTimerFeedback;

	/**
	 * Created lazily by onCreateDialog the first time VERIFY_PASSWORD_DIALOG is shown.
	 */
	private VerifyPasswordDialog verifyPasswordDialog = null;

	/**
	 * Captured once when the activity is created and never refreshed. A picker opened later with
	 * no stored time therefore starts at the activity's creation time, not at the time of the
	 * click.
	 */
	private final Calendar calendar = Calendar.getInstance();

	/**
	 * Bundle key for the user handed to the verify-password dialog and read back in
	 * onPrepareDialog.
	 */
	private final String DIALOG_LOGINUSER = "loginuser";

	

	/**
	 * Needs data and fileList already set by onCreate. It inflates the layout, wires the buttons,
	 * decides each row's enabled state and feedback text, then sets the content view, back key and
	 * window size.
	 */
	private void actCreateViewSettings() {
		mcontext = this;
		_inflater = (LayoutInflater) mcontext
				.getSystemService(mcontext.LAYOUT_INFLATER_SERVICE);
		mLinearLayout =  (LinearLayout) _inflater.inflate(R.layout.layout_docmanage_activity_smartdoc, null, false);

		CommonTitleBar.addNonActivitySet(this);

		// create View
		String docType = data.getDocType();
		// Status values checked below are "invalid" (row disabled), "none" (no time set); any
		// other value is treated as a valid time.
		String printTimeStatus = data.getPrintingTimeStatus();
		Log.println(Log.INFO, LOG_TAG, "Type:" + docType + ", size:" + fileList.size() + ", isSetPWD:" + data.getIsSetPassword()
				+", TimeStat:" + printTimeStatus);

		Button ok_button = (Button)mLinearLayout.findViewById(R.id.ok_button);
		ok_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Disables the button before finishing so a second tap during finish does not run
				// the handler again.
				ViewUtility.setEnabledNonShadow((Button)mLinearLayout.findViewById(R.id.ok_button), false);
				MyToneGenerator.startToneAck();

				Intent result = new Intent();
				setResult(RESULT_OK, result);
				finish();
			}
		});

		Button cancel_button = (Button)mLinearLayout.findViewById(R.id.cancel_button);
		cancel_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				ViewUtility.setEnabledNonShadow((Button)mLinearLayout.findViewById(R.id.cancel_button), false);
				MyToneGenerator.startToneAck();
				Intent result = new Intent();
				setResult(RESULT_CANCELED, result);
				finish();
			}
		});
 
		// Change Password setting
		mChangePwdLayout = (LinearLayout) mLinearLayout.findViewById(R.id.change_pwd_row);
		mChangePwdLayout.clearFocus();
		changePwdFeedback = (TextView) mChangePwdLayout
				.findViewById(R.id.setting_print_param);
		// Password change is offered only for "save" or "secure" documents with exactly one job
		// selected. Otherwise the row is greyed and shows the cannot-set text.
		if ((docType.equals("save")
						|| docType.equals("secure"))
						&& fileList.size() == 1) {
			ViewUtility.setEnabledNonShadowColorFilter(mChangePwdLayout, true);

			if (data.getIsSetPassword()) {
				changePwdFeedback.setText(PWD_MASK);
			} else {
				changePwdFeedback.setText(getString(R.string.txid_prtsjob_f_doc_no_pwd));
			}

		} else {
			ViewUtility.setEnabledNonShadowColorFilter(mChangePwdLayout, false);
			changePwdFeedback.setText(getString(R.string.txid_prtsjob_f_pwd_cannot_set));
		}

		mChangePwdLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The row is made unclickable while the handler runs and made clickable again on
				// both exit paths.
				view.setClickable(false);
				MyToneGenerator.startToneAck();
				if (!isFinishing()) {
					// With file protection mode on and a password set, the password must be
					// verified first. PASSWORDCHANGE is recorded so processPasswordCheckData knows
					// to open ChangeDocPwdActivity on success. The user goes in the bundle because
					// onPrepareDialog reads it from there.
					if (bean.isFileProtectionMode() && data.getIsSetPassword()) {
						// change verify password
						verifyPasswordFrom = CheckPasswordFrom.PASSWORDCHANGE;
						Bundle bundle = new Bundle();
						bundle.putSerializable(DIALOG_LOGINUSER, user);
						showDialog(VERIFY_PASSWORD_DIALOG, bundle);
						view.setClickable(true);
						return;
					}
					// Without protection mode or a password, the change screen opens directly.
					mChangePwdLayout.requestFocus();
					startChangeDocPwdActivity(data);
				}
				view.setClickable(true);
			}
		});

		// Print Timer setting
		mSetPrtTimerLayout = (LinearLayout) mLinearLayout
				.findViewById(R.id.set_print_timer_row);
		setPrtTimerFeedback = (TextView) mSetPrtTimerLayout.findViewById(R.id.setting_print_param);

		// The timer can be set only for "pause" documents with exactly one job selected and a
		// status other than "invalid".
		if (docType.equals("pause") &&
				fileList.size() == 1 &&
				!printTimeStatus.equals("invalid")) {
			ViewUtility.setEnabledNonShadowColorFilter(mSetPrtTimerLayout, true);
			// Print time is not set
			if (printTimeStatus.equals("none")) {
				setPrtTimerFeedback.setText(getString(R.string.txid_prtsjob_f_printtime_not_set));
			}
			else { // Print time is valid value
				// Expects "HH:mm". A shorter string makes substring throw, and non-digit
				// characters make parseInt throw.
				String time = data.getPrintingTime();
				int time_hour = Integer.parseInt(time.substring(PRINT_TIME_HOUR_1st, PRINT_TIME_HOUR_2nd));
				int time_min = Integer.parseInt(time.substring(PRINT_TIME_MINUTE_1st, PRINT_TIME_MINUTE_2nd));
				// 12-hour display: "00:05" becomes 12:05AM, "12:30" becomes 12:30PM and "18:07"
				// becomes 6:07PM. Other destinations show zero-padded 24-hour time, such as
				// "18:07".
				if ("north_america".equals(destination) ) {
					String AmPm;
					if (time_hour >= 12) {
						AmPm = NA_PM;
					} else {
						AmPm = NA_AM;
					}
					if (time_hour == 0) {
						time_hour += 12;
					} else if (time_hour > 12) {
						time_hour -= 12;
					}
					setPrtTimerFeedback.setText(String.format("%d:%02d%s", time_hour, time_min, AmPm));
				} else {
					setPrtTimerFeedback.setText(String.format("%02d:%02d", time_hour, time_min));
				}
			}
		} else {
			ViewUtility.setEnabledNonShadowColorFilter(mSetPrtTimerLayout, false);
			setPrtTimerFeedback.setText(getString(R.string.txid_prtsjob_f_printtime_cannot_set));
		}

		mSetPrtTimerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.println(Log.INFO, LOG_TAG, "mSetPrtTimerLayout#onClick()");
				view.setClickable(false);
				MyToneGenerator.startToneAck();
				if (!isFinishing()) {
					// The picker starts from the stored time unless it is null or "none", in which
					// case it starts from the calendar snapshot.
					if (data.getPrintingTime() != null &&
						!data.getPrintingTime().equals( "none") ) {
						printHour = Integer.valueOf(data.getPrintingTime().substring(PRINT_TIME_HOUR_1st, PRINT_TIME_HOUR_2nd));
						printMinute = Integer.valueOf(data.getPrintingTime().substring(PRINT_TIME_MINUTE_1st, PRINT_TIME_MINUTE_2nd));
					} else {
						printHour = calendar.get(Calendar.HOUR_OF_DAY);
						printMinute = calendar.get(Calendar.MINUTE);
					}

					// The last argument asks for a 24-hour view everywhere except the
					// north_america destination.
					timePickerDialog = new ImeCancelableTimePickerDialog(DocManageActivity.this, 4, printTimeListener, printHour,
							printMinute, !destination.equals( "north_america" ));
					timePickerDialog.setCanceledOnTouchOutside(false);
					// The confirm and clear buttons only set mIgnoreTimeSet. The request itself is
					// sent from printTimeListener.onTimeSet, which reads this flag.
					timePickerDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.txid_prtsjob_b_confirm), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Log.println(Log.INFO, LOG_TAG, "timePickerDialog#onClick()#BUTTON_POSITIVE");
							MyToneGenerator.startToneAck();
							mIgnoreTimeSet = false;
						}
					});
					timePickerDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.txid_prtsjob_b_lift), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Log.println(Log.INFO, LOG_TAG, "timePickerDialog#onClick()#BUTTON_NEGATIVE");
							MyToneGenerator.startToneAck();
							mIgnoreTimeSet = true;
						}
					});
					// The back key marks the picker as cancelled before dismissing it, so
					// onTimeSet finishes the activity with CANCEL_CHANGE instead of sending a
					// request.
					timePickerDialog.registBackkey(new BaseTimePickerDialog.BackPressedListener() {
						@Override
						public void onBackPressed() {
							Log.println(Log.INFO, LOG_TAG, "timePickerDialog#onBackPressed()");
							mIsTimeSetCanceled = true;
							timePickerDialog.dismiss();
							MyToneGenerator.startToneAck();
						}
					});

					timePickerDialog.setTitle(R.string.txid_prtsjob_g_set_print_time_title);
					timePickerDialog.show();
				}
				view.setClickable(true);
			}
		});

		// Set only after both rows and the buttons are configured on the inflated layout.
		setContentView(mLinearLayout);

		// backkey (hardware key)
		registBackkey(new BaseActivity.BackPressedListener() {
			@Override
			public void onBackPressed() {
				Log.println(Log.INFO, LOG_TAG, "onBackPressed()");
				MyToneGenerator.startToneAck();
				finish();
			}
		});

		// The fixed size is written into the window attributes after setContentView.
		getWindow().getAttributes().width = 980;
		getWindow().getAttributes().height = 504;

	}



	/**
	 * Time picker that resets mIsTimeSetCanceled on construction, so every new picker starts
	 * uncancelled.
	 */
	private class ImeCancelableTimePickerDialog extends BaseTimePickerDialog {
		private Context context;

		public ImeCancelableTimePickerDialog(Context context, int theme, TimePickerDialog.OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
			super(context, theme, callBack, hourOfDay, minute, is24HourView);
			Log.println(Log.INFO, LOG_TAG, "ImeCancelableTimePickerDialog()");
			this.context = context;
			mIsTimeSetCanceled = false;
		}

		/**
		 * Any touch that reaches the dialog hides the soft keyboard from its window. Returning
		 * true consumes the event.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			Log.println(Log.INFO, LOG_TAG, "onTouchEvent()");
			InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
			return true;
		}
	}

	/**
	 * Records which action asked for password verification; processPasswordCheckData branches on
	 * it after the response.
	 */
	private enum CheckPasswordFrom {
		NONE,
		TIMECHANGE,
		PASSWORDCHANGE,
	}

	/**
	 * Both fields are static, so they are shared by every instance of this activity.
	 * verifyPasswordCounter counts outstanding verify responses, and verifyPassword sets it to 1
	 * because it sends one request.
	 */
	private static CheckPasswordFrom verifyPasswordFrom = CheckPasswordFrom.NONE;
	private static int verifyPasswordCounter = 0;

	/**
	 * Jobs whose verification succeeded. A non-empty list is what processPasswordCheckData treats
	 * as success.
	 */
	private ArrayList<GloriaCheetahData> verifyPasswordDataList = new ArrayList<>();
	/**
	 * Maps a KEY_* error kind to a JOB_* code. Only the keys are consulted when choosing a dialog,
	 * so the map's size is the number of distinct error kinds seen.
	 */
	private Map<String, Integer> verify_error_map = new HashMap<>();
	private String KEY_NOT_EXIST = "not_exist";
	private String KEY_SUCCEED = "ok";
	private String KEY_NO_AUTH = "no_auth";
	private String KEY_JOB_LOCKED = "job_locked";
	private String KEY_OTHER_ERR = "others";
	private String KEY_CONNECT_ERR = "connect";
	/**
	 * Values stored in verify_error_map. The dialog choice does not depend on them.
	 */
	private int JOB_SUCCEED = 200;
	private int JOB_NO_AUTH = 403;
	private int JOB_NOT_EXIST = 404;
	private int JOB_OTHER_ERR = 509;
	private int JOB_CONNECT_ERR = 510;
	private PrintJobListBean bean;
	private Handler handler = null;
	/**
	 * The last mode passed to showErrorDialog.
	 */
	private int processMode = COMMON_ERR;
	private CommonDialog infoDialog;
	private CommonDialog errorDialog;
	private ImeCancelableTimePickerDialog timePickerDialog;


	private final String DIALOG_TITLE = "title";
	private final String DIALOG_DESCRIPTION = "description";
	private final String DIALOG_OK = "ok";
	private final String DIALOG_CANCEL = "cancel";
	private final String DIALOG_NEUTRAL = "neutral";
	private final String DIALOG_ID = "ID";

	/**
	 * Failure dialogs for setPrintTime. Each is built on first use in onCreateDialog and reused
	 * afterwards.
	 */
	private CommonDialog setTimeFailedForbiddenDlg;
	private CommonDialog setTimeFailedNotFoundDlg;
	private CommonDialog setTimeFailedOtherErrDlg;

	/**
	 * Registered for ACTION_CLOSE_SYSTEM_DIALOGS in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	/**
	 * The receiver is registered before the readiness checks, so the unregister in onDestroy also
	 * covers the early-return paths. If the connection service or MainActivity is not ready,
	 * MainActivity is restarted with CLEAR_TOP and this activity finishes without building a view.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.println(Log.INFO, LOG_TAG, "onCreate");

		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		registerReceiver(receiver, filter);


		SHManager connectService;
		try {
			connectService = (SHManager) CHDHManager.getInstance().getConnectionService();
		}
		catch (IllegalStateException e) {
			Log.println(Log.ERROR, LOG_TAG, e.toString() + ":CHDHManager is not Initialized. Restart MainActivity.");
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return;
		}

		// when MainActivity is not Created;
		if( !((PrintJobListBean) getApplication()).isMainActivityCreated() ) {
			Log.println(Log.ERROR, LOG_TAG, "MainActivity is not Initialized. Restart MainActivity.");
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return;
		}

		printJobManager = (GloriaPrintJobManager) (connectService.getPrintJobManager());
		handler = new Handler();

		Bundle bundle = getIntent().getExtras();
		// The cast assumes the manager returned by the connection service is a
		// GloriaPrintJobManagerImpl.
		fileList = (ArrayList<GloriaCheetahData>) ((GloriaPrintJobManagerImpl) printJobManager).getSeclectedJobList();

		// With no selection the activity finishes before building any view, so data, user and bean
		// stay unset.
		if( fileList == null || fileList.isEmpty() ) {
			finish();
			Log.println(Log.INFO, LOG_TAG, "datalist not exist");
		} else {
			data = fileList.get(0);
			// The "User" extra is read from the launching intent, so that intent must carry
			// extras.
			user = (GloriaCheetahUser) (bundle.get("User"));
			bean = (PrintJobListBean) getApplication();
			destination = bean.getDestination();
			actCreateViewSettings();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.println(Log.INFO, LOG_TAG, "onStart start");
		CommonTitleBar.setActivityIsShow(true);
		Log.println(Log.INFO, LOG_TAG, "onStart end");
	}

	/**
	 * Passes the job and user to ChangeDocPwdActivity. The layout resource id serves as the
	 * request code, and onActivityResult matches on it.
	 */
	synchronized void startChangeDocPwdActivity( GloriaCheetahData data ) {
		Log.println(Log.INFO, LOG_TAG, "startChangeDocPwdActivity start");
		Intent intent = new Intent(this, ChangeDocPwdActivity.class);
		intent.putExtra("Job", data );
		intent.putExtra("User", user);
		startActivityForResult(intent, R.layout.layout_chg_doc_pwd_activity);
	}

	/**
	 * Builds the bundle for ERROR_DIALOG with a confirm label and a title chosen by mode; an
	 * unlisted mode leaves the title unset. The show is posted through handler, so callers on
	 * response callbacks never open the dialog directly. onPrepareDialog copies the bundle into
	 * the dialog.
	 */
	public synchronized void showErrorDialog(int mode) {
		Log.println(Log.INFO, LOG_TAG, "showErrorDialog start");
		processMode = mode;
		final Bundle bundle = new Bundle();
		bundle.putString(DIALOG_OK, getString(R.string.txid_prtsjob_b_confirm));
		switch(processMode) {
			case COMMON_ERR:
				bundle.putString(DIALOG_TITLE, getString(R.string.txid_prtsjob_d_error_occurred));
				break;
			case JOB_LOCKED:
				bundle.putString(DIALOG_TITLE, getString(R.string.txid_prtsjob_d_file_is_locked));
				break;
			case ERROR_MULTIPLE:
				bundle.putString(DIALOG_TITLE, getString(R.string.txid_prtsjob_d_multiple_error_msg));
				break;
			case SELECTED_DOC_NOT_EXIST_ERR:
				bundle.putString(DIALOG_TITLE, getString(R.string.txid_prtsjob_d_no_selected_doc_msg));
				break;
			case CONNECT_ERR:
				bundle.putString(DIALOG_TITLE, getString(R.string.txid_prtsjob_d_failed_connect_msg));
				break;
			case ERROR_OFFLINE:
				bundle.putString(DIALOG_TITLE, getString(R.string.txid_prtsjob_d_print_offline_error));
				break;
			default:
				break;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				showDialog(ERROR_DIALOG, bundle);
			}
		});
		Log.println(Log.INFO, LOG_TAG, "showErrorDialog end");
	}

	/**
	 * Each dialog is built once, stored in a field and returned on later calls. An unlisted id
	 * returns null. Every confirm button (common_dialog_button3) dismisses its own dialog before
	 * acting.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog ret = null;
		switch (id) {
			case TIME_SET_FAILED_LOCKED:
				// First request builds the dialog and its listener; later requests just show the
				// cached one. Confirming finishes with DO_CHANGE, so the caller treats a set-time
				// failure like a completed change.
				if(setTimeFailedForbiddenDlg == null) {
					setTimeFailedForbiddenDlg = new CommonDialog(this);
					setTimeFailedForbiddenDlg.show();
					setTimeFailedForbiddenDlg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MyToneGenerator.startToneAck();
							switch(v.getId()){	
							case R.id.common_dialog_button3:
								// [DO]
								Log.println(Log.INFO, LOG_TAG, "[DO]");
								dismissDialog(TIME_SET_FAILED_LOCKED);
								Intent result = new Intent();
								setResult(DO_CHANGE, result);
								finish();
								v.setClickable(true);
								break;
							default:
								break;
							}
						}
					});
				} else {
					setTimeFailedForbiddenDlg.show();
				}
				ret = setTimeFailedForbiddenDlg;
				break;
			case TIME_SET_FAILED_NOT_FOUND:
				if(setTimeFailedNotFoundDlg == null) {
					setTimeFailedNotFoundDlg = new CommonDialog(this);
					setTimeFailedNotFoundDlg.show();
					setTimeFailedNotFoundDlg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MyToneGenerator.startToneAck();
							switch(v.getId()){	
							case R.id.common_dialog_button3:
								// [DO]
								Log.println(Log.INFO, LOG_TAG, "[DO]");
								dismissDialog(TIME_SET_FAILED_NOT_FOUND);
								Intent result = new Intent();
								setResult(DO_CHANGE, result);
								finish();
								v.setClickable(true);
								break;
							default:
								break;
							}
						}
					});
				} else {
					setTimeFailedNotFoundDlg.show();
				}
				ret = setTimeFailedNotFoundDlg;
				break;
			case TIME_SET_FAILED_OTHER_ERR:
				if(setTimeFailedOtherErrDlg == null) {
					setTimeFailedOtherErrDlg = new CommonDialog(this);
					setTimeFailedOtherErrDlg.show();
					setTimeFailedOtherErrDlg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MyToneGenerator.startToneAck();
							switch(v.getId()){	
							case R.id.common_dialog_button3:
								// [DO]
								Log.println(Log.INFO, LOG_TAG, "[DO]");
								dismissDialog(TIME_SET_FAILED_OTHER_ERR);
								Intent result = new Intent();
								setResult(DO_CHANGE, result);
								finish();
								v.setClickable(true);
								break;
							default:
								break;
							}
						}
					});
				} else {
					setTimeFailedOtherErrDlg.show();
				}
				ret = setTimeFailedOtherErrDlg;
				break;
			case VERIFY_PASSWORD_DIALOG:
				if (verifyPasswordDialog == null) {
					verifyPasswordDialog = new VerifyPasswordDialog(this);
					verifyPasswordDialog.setUser(user);
					verifyPasswordDialog.show();
					verifyPasswordDialog.setOnKeyListener(verifyPasswordDialog);
					verifyPasswordDialog.addLoginDialogListener(verifyPasswordDialogListener);
					verifyPasswordDialog.setOnClickCancelButtonListener(verifyPasswordDialogCancelListener);
				}
				ret = verifyPasswordDialog;
				break;
			// Closing the non-match dialog reopens the verify-password dialog with the user in the
			// bundle, giving another attempt.
			case PASSWORD_NONMATCH_ERR_DIALOG_ID:
				if(infoDialog == null) {
					infoDialog = new CommonDialog(this);
					infoDialog.show();
					infoDialog.setOnKeyListener(infoDialog);
					infoDialog.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MyToneGenerator.startToneAck();
							switch(v.getId()){	
							case R.id.common_dialog_button3:
								// [Close]
								Log.println(Log.INFO, LOG_TAG, "[Close PASSWORD_NONMATCH_ERR_DIALOG]");
								Bundle bundle = new Bundle();
								bundle.putSerializable(DIALOG_LOGINUSER, user);
								showDialog(VERIFY_PASSWORD_DIALOG, bundle);
								dismissDialog(PASSWORD_NONMATCH_ERR_DIALOG_ID);
								v.setClickable(true);
								break;
							default:
								break;
							}
						}
					});
				}
				ret = infoDialog;
				break;
			// Confirming the error dialog finishes the activity with ERROR_OCCURED.
			case ERROR_DIALOG:
				if(errorDialog == null) {
					errorDialog = new CommonDialog(this);
					errorDialog.show();
					errorDialog.setOnKeyListener(errorDialog);
					errorDialog.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MyToneGenerator.startToneAck();
							switch(v.getId()){	
							case R.id.common_dialog_button3:
								Log.println(Log.INFO, LOG_TAG, "[Close ERROR_DIALOG]");
								dismissDialog(ERROR_DIALOG);
								Intent result = new Intent();
								setResult(ERROR_OCCURED, result);
								finish();
								v.setClickable(true);
								break;
							default:
								break;
							}
						}
					});
				}
				ret = errorDialog;
				break;
			default:
				break;
		}

		return ret;
	}

	/**
	 * Runs on every showDialog, so titles and labels are refreshed each time. The error dialogs
	 * also play the negative tone.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle bundle) {
		super.onPrepareDialog(id, dialog, bundle);

		switch (id) {
			case TIME_SET_FAILED_LOCKED:
				setTimeFailedForbiddenDlg.setTitle(getString(R.string.txid_prtsjob_d_file_is_locked));
				setTimeFailedForbiddenDlg.setOk(getString(R.string.txid_prtsjob_b_confirm));
				MyToneGenerator.startToneNack();
				break;
			case TIME_SET_FAILED_NOT_FOUND:
				setTimeFailedNotFoundDlg.setTitle(getString(R.string.txid_prtsjob_d_no_selected_doc_msg));
				setTimeFailedNotFoundDlg.setOk(getString(R.string.txid_prtsjob_b_confirm));
				MyToneGenerator.startToneNack();
				break;
			case TIME_SET_FAILED_OTHER_ERR:
				setTimeFailedOtherErrDlg.setTitle(getString(R.string.txid_prtsjob_d_error_occurred));
				setTimeFailedOtherErrDlg.setOk(getString(R.string.txid_prtsjob_b_confirm));
				MyToneGenerator.startToneNack();
				break;
			case VERIFY_PASSWORD_DIALOG:
				// VERIFY_PASSWORD_DIALOG is always shown with a bundle holding the user, which is
				// read here.
				GloriaCheetahUser user = (GloriaCheetahUser) (bundle.get(DIALOG_LOGINUSER));
				verifyPasswordDialog.setUser(user);
				break;
			case PASSWORD_NONMATCH_ERR_DIALOG_ID:
				infoDialog.setTitle(getString(R.string.txid_prtsjob_d_multiple_error_msg));
				infoDialog.setOk(getString(R.string.txid_prtsjob_b_confirm));
				MyToneGenerator.startToneNack();
				break;
			case ERROR_DIALOG:
				// showErrorDialog fills only the title and OK keys, so the description, cancel and
				// neutral setters receive null.
				errorDialog.setTitle(bundle.getString(DIALOG_TITLE));
				errorDialog.setDescription(bundle.getString(DIALOG_DESCRIPTION));
				errorDialog.setCancel(bundle.getString(DIALOG_CANCEL));
				errorDialog.setOk(bundle.getString(DIALOG_OK));
				errorDialog.setNeutral(bundle.getString(DIALOG_NEUTRAL));
				MyToneGenerator.startToneNack();
				break;
			default:
				break;
		}

	}

	/**
	 * Both overloads funnel into one handler. Only PASSWORDCHANGE starts verification; NONE is
	 * logged as an illegal state.
	 */
	private LoginDialogListener verifyPasswordDialogListener = new LoginDialogListener(){
		@Override
		public void loginRequest(LockedUser user) {
			Log.println(Log.INFO, LOG_TAG, "verifyPasswordDialogListener:loginRequest:" + verifyPasswordFrom.toString() + "]");
			switch (verifyPasswordFrom) {
			case PASSWORDCHANGE:
				verifyPassword();
				break;
			case NONE:
				Log.println(Log.INFO, LOG_TAG, "verifyPasswordDialogListener:loginRequest:illegal state");
				break;
			default:
				break;
			}
		}

		@Override
		public void loginRequest(LockedUser user,
				LoginDialog.Operation operation) {
			loginRequest(user);
		}

	};

	/**
	 * Clears earlier successes and expects exactly one response for the current job, which arrives
	 * on verifyPasswordListner.
	 */
	private void verifyPassword() {
		verifyPasswordDataList.clear();
		verifyPasswordCounter = 1;
		Log.println(Log.INFO, LOG_TAG, "preview:user[" + user.getUserId() + "], fileId[" + data.getSmtStorePrintUniqueID() + "]");
		printJobManager.verifyFilePwd(
				user, data, verifyPasswordListner);
	}

	/**
	 * Each success or classified failure counts down verifyPasswordCounter, and at zero the
	 * collected results are processed and the error map is cleared. For example, a single request
	 * failing with "error.cannot_accept_now" stores job_locked, the counter drops from 1 to 0, and
	 * processPasswordCheckData shows the locked dialog.
	 */
	private SmartDocConnectSubListener<Boolean> verifyPasswordListner =  new SmartDocConnectSubListener<Boolean>() {
		// Set only by the data-carrying error overload and used only in the log line.
		int fileId = 0;
		@Override
		public void onCompletion(Boolean succeeded) {
			Log.println(Log.INFO, LOG_TAG, "verifyPwd succeed");
			verifyPasswordCounter--;
			if (verifyPasswordCounter == 0) {
				processPasswordCheckData(verify_error_map);
				verify_error_map.clear();
			} else if (verifyPasswordCounter > 0) {
				Log.println(Log.INFO, LOG_TAG, "verifyPwd succeed:go next");
			} else {
				// error
				Log.println(Log.INFO, LOG_TAG, "verifyPwd succeed:illegal state");
			}
		}

		@Override
		public void onCompletion(Boolean succeeded, GloriaCheetahData data) {
			verifyPasswordDataList.add(data);
			onCompletion(succeeded);
		}

		@Override
		public void onCompletion(boolean result,
				GetRequestedJobsResponseJsonParser GetRequestedJobsResponseJsonParser) {

		}

		@Override
		public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg) {
			Log.println(Log.INFO, LOG_TAG, "verifyPwd fail:statusCode[" + statusCode
					+ "], errorMsg[" + String.valueOf(errorMsg)
					+ "], fileId[" + fileId
					+ "], verifyPasswordCounter[" + verifyPasswordCounter + "]");

			// Status 510 is handled as a connection failure. It is processed at once without
			// counting down or clearing the map.
			if (statusCode == 510) {
				Log.println(Log.ERROR, LOG_TAG, "verifyPwd fail: onConnectFailed");

				verify_error_map.put(KEY_CONNECT_ERR, JOB_CONNECT_ERR);
				processPasswordCheckData(verify_error_map);
			} else {
				// Error keys are checked in order: permission denied, then cannot-accept, then
				// missing path or invalid parameter. A response carrying several of them is
				// classed by the first match.
				if (errorMsg != null && errorMsg.containsKey("error.permission_denied")) {
					// No Auth
					verify_error_map.put(KEY_NO_AUTH, JOB_NO_AUTH);
				} else if (errorMsg != null && errorMsg.containsKey("error.cannot_accept_now")) {
					// Job locked
					verify_error_map.put(KEY_JOB_LOCKED, JOB_LOCKED);
				} else if (errorMsg != null && (errorMsg.containsKey("error.path_no_exist") ||
						errorMsg.containsKey("error.invalid_param_value"))) {
					// File not exist
					verify_error_map.put(KEY_NOT_EXIST, JOB_NOT_EXIST);
				} else {
					// Other error
					verify_error_map.put(KEY_OTHER_ERR, JOB_OTHER_ERR);
				}

				verifyPasswordCounter--;
				if (verifyPasswordCounter == 0) {
					processPasswordCheckData(verify_error_map);
					verify_error_map.clear();
				} else if (verifyPasswordCounter > 0) {
					Log.println(Log.INFO, LOG_TAG, "verifyPwd fail:go next");
				} else {
					// error
					Log.println(Log.INFO, LOG_TAG, "verifyPwd fail:illegal state");

				}
			}
		}

		@Override
		public void onErrorResponseMsg(String message) {
			Log.println(Log.INFO, LOG_TAG, "verifyPwd fail:message[" + message + "]");
		}

		@Override
		public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg,
									   GloriaCheetahData data) {
			fileId = data.getSmtStorePrintUniqueID();
			onErrorResponseMsg(statusCode, errorMsg);
		}

	};

	/**
	 * Cancel just closes the verify dialog; the activity stays open.
	 */
	private View.OnClickListener verifyPasswordDialogCancelListener = new View.OnClickListener(){
		@Override
		public void onClick(View view) {
			Log.println(Log.INFO, LOG_TAG, "verifyPasswordDialogCancelListener:onClick" + verifyPasswordFrom.toString() + "]");
			MyToneGenerator.startToneAck();
			verifyPasswordDialog.closeLoginDialog();
		}
	};

	/**
	 * Always closes the verify dialog through handler. With no successes, the first matching rule
	 * picks the dialog: connect error shows COMMON_ERR; more than one error kind shows
	 * ERROR_MULTIPLE (for example, no_auth plus job_locked); no_auth reopens the non-match dialog
	 * for a retry; then locked, then not-exist, else COMMON_ERR. With a success, PASSWORDCHANGE
	 * opens the change screen only when exactly one job verified.
	 */
	private void processPasswordCheckData(Map<String, Integer> error_map) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				verifyPasswordDialog.closeLoginDialog();
			}
		});
		if (error_map != null) {
			Log.println(Log.INFO, LOG_TAG, "processPasswordCheckData :verifyPasswordDataListSize[" + verifyPasswordDataList.size()
					+ "], error message[" + error_map.keySet() + "]");
		} else {
			Log.println(Log.INFO, LOG_TAG, "processPasswordCheckData :verifyPasswordDataListSize[" + verifyPasswordDataList.size()
					+ "], ");
		}

		if (verifyPasswordDataList.size() == 0) {
			// error
			if (error_map != null) {
				if (error_map.containsKey(KEY_CONNECT_ERR)) {
					// connect error
					showErrorDialog(COMMON_ERR);
				} else if (error_map.size() > 1) {
					// multiple error
					showErrorDialog(ERROR_MULTIPLE);
				} else if (error_map.containsKey(KEY_NO_AUTH)) {
					// no authentication
					handler.post(new Runnable() {
						@Override
						public void run() {
							showDialog(PASSWORD_NONMATCH_ERR_DIALOG_ID);
						}
					});
				} else if (error_map.containsKey(KEY_JOB_LOCKED)) {
					// job locked
					showErrorDialog(JOB_LOCKED);
				} else if (error_map.containsKey(KEY_NOT_EXIST)) {
					// no exist
					showErrorDialog(SELECTED_DOC_NOT_EXIST_ERR);
				} else {
					// other error
					showErrorDialog(COMMON_ERR);
				}
			}
		} else {
			// success
			switch (verifyPasswordFrom) {
			case TIMECHANGE:
				break;
			case PASSWORDCHANGE:
				if (verifyPasswordDataList.size() == 1) {
					startChangeDocPwdActivity(verifyPasswordDataList.get(0));
				}
				break;
			case NONE:
			default:
				Log.println(Log.INFO, LOG_TAG, "verifyPasswordDialogListener:loginRequest:illegal state");
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
	}

	/**
	 * Zero-pads the picked time to "HH:mm", so hour 7 and minute 5 give "07:05". If the clear
	 * button was used, "none" is sent instead to remove the timer.
	 */
	TimePickerDialog.OnTimeSetListener printTimeListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hour, int minute) {
			Log.println(Log.INFO, LOG_TAG, "printTimeListener#onTimeSet() mIsTimeSetCanceled:" + mIsTimeSetCanceled);
			Log.println(Log.INFO, LOG_TAG, "onTimeChanged:hour:" + hour);
			Log.println(Log.INFO, LOG_TAG, "onTimeChanged:minute:" + minute);

			if (mIsTimeSetCanceled) {
				Intent result = new Intent();
				setResult(CANCEL_CHANGE, result);
				finish();
			} else {
				printHour = hour;
				printMinute = minute;

				String ph = String.valueOf(printHour);
				if ( ph.length() == 1 ) {
					ph = "0" + ph;
				}
				String pm = String.valueOf(printMinute);
				if ( pm.length() == 1 ) {
					pm = "0" + pm;
				}
				String printTime = ph + ":" + pm;
				Log.println(Log.INFO, LOG_TAG, "setPrintTime:" + printTime);

				if (mIgnoreTimeSet) {
					// treat as set time none.
					printJobManager.setPrintTime(user, data, CANCEL_PRINT_TIME, setPrintTimeCompletedListener);
				} else {
					printJobManager.setPrintTime(user, data, printTime, setPrintTimeCompletedListener);
				}
			}
		}
	};

	/**
	 * Success finishes with DO_CHANGE without checking the Boolean that was passed in.
	 */
	private SmartDocConnectSubListener<Boolean> setPrintTimeCompletedListener =  new SmartDocConnectSubListener<Boolean>() {
		@Override
		public void onCompletion(Boolean succeeded) {
			Log.println(Log.INFO, LOG_TAG, "setPrintTime Succeed");

			Intent result = new Intent();
			setResult(DO_CHANGE, result);
			finish();
		}

		@Override
		public void onCompletion(Boolean succeeded, GloriaCheetahData data) {
			onCompletion(succeeded);
		}

		@Override
		public void onCompletion(boolean result,
				GetRequestedJobsResponseJsonParser GetRequestedJobsResponseJsonParser) {

		}

		// Maps the status to a dialog on the main handler: 400 shows locked, 404 shows not found,
		// and 510 or any other status shows the general failure dialog.
		@Override
		public void onErrorResponseMsg(final int statusCode, final Map<String, String> errorMsg) {
			mainHandler.post(new Runnable() {
    			@Override
    			public void run() {
    				if (statusCode == 510) {
    					Log.println(Log.ERROR, LOG_TAG, "setTime fail: onConnectFailed");
    					// Unexpected error
    					showDialog(TIME_SET_FAILED_OTHER_ERR);
    				}
    				//Printing content is locked
    				else if (statusCode == 400) {
    					showDialog(TIME_SET_FAILED_LOCKED);
    				} //Printing content doesn't exist
    				else if (statusCode == 404) {
    					showDialog(TIME_SET_FAILED_NOT_FOUND);
    				} //Unexpected error
    				else {
    					showDialog(TIME_SET_FAILED_OTHER_ERR);
    				}
    			}
    		});
		}

		@Override
		public void onErrorResponseMsg(String message) {
			showDialog(TIME_SET_FAILED_OTHER_ERR);
		}

		@Override
		public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg,
									   GloriaCheetahData data) {
			onErrorResponseMsg(statusCode, errorMsg);
		}
	};

	/**
	 * Reports this app as foreground and lets the application bean count the resume for this
	 * intent.
	 */
	@Override protected void onResume() {
		super.onResume();

		SDKServiceApplication.notifyForegroundApp();

		((PrintJobListBean) getApplication()).countOnResume(getIntent());
		Log.println(Log.INFO, LOG_TAG, "onResume");
	}

	/**
	 * Hands the pause to the application bean and cancels its pending power-mode request.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		((PrintJobListBean) getApplication()).checkOnPause(this);
		((PrintJobListBean) getApplication()).cancelSendReqPowerModeActState();
		Log.println(Log.INFO, LOG_TAG, "onPause");
	}

	/**
	 * handler is cleared here. The receiver is unregistered, and IllegalArgumentException is
	 * ignored in case it was never registered or is already unregistered.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.println(Log.INFO, LOG_TAG, "onDestroy");
		handler = null;
		try {
			unregisterReceiver(receiver);
			receiver = null;
		} catch (IllegalArgumentException e) {
			// already unregister.
		}

		// The print time and password verify listeners are unregistered.
		removeListeners();
	}

	/**
	 * Unregisters both response listeners so no callbacks reach this activity after it is
	 * destroyed.
	 */
	private void removeListeners() {
		GloriaListenerManager.unregisterSmartDocConnectListener(setPrintTimeCompletedListener);
		GloriaListenerManager.unregisterSmartDocConnectListener(verifyPasswordListner);
	}

	/**
	 * A result with no intent is ignored. From the password change screen, DO_CHANGE is passed on
	 * to the caller. ERROR_OCCURED finishes without calling setResult here.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.println(Log.INFO, LOG_TAG, "onActivityResult start");

		if (data == null) {
			return;
		}

		switch (requestCode) {
			case R.layout.layout_chg_doc_pwd_activity:
				switch (resultCode) {
					case DO_CHANGE:
						// change done
						Intent result = new Intent();
						setResult(DO_CHANGE, result);
						finish();
						break;
					case ERROR_OCCURED:
						// error occurred
						finish();
						break;
					default:
						break;
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Any configuration change delivered to this activity ends the app through CommonTitleBar
	 * instead of rebuilding the screen.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.println(Log.INFO, LOG_TAG, "onConfigurationChanged locale change start");
		CommonTitleBar.finishAppWithoutMainActivity();
	}

}

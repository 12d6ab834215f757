/*
 * Shows a page-by-page preview of one stored print job and lets the user print it, open print
 * settings or go back, returning a result code to the caller. onCreate reads the job, user and
 * server from the intent extras, fills in the job details and starts a background thread that asks
 * for the current page's preview image every 20 seconds until a response or failure stops it.
 * Those callbacks post back to the UI handler, which draws the bitmap into one of two page slots
 * that moveImageTo swaps as the user pages. Printing goes through an optional confirmation dialog,
 * takes the offline lock, sends the job id to the print manager and ends in postPrintProcess,
 * which releases the locks, sets the result and either finishes or shows an error. Error dialogs
 * share one CommonDialog, and isShowErrorDialog together with dialogStack holds back further
 * errors until the shown one is dismissed.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.preview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocCancelListener;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectListener;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectSubListener;
import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.connection.http.CheetahConnectException;
import jp.co.velralio.advop.printapp.mlp.connection.parser.GetRequestedJobsResponseJsonParser;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.entity.data.Data;
import jp.co.velralio.advop.printapp.mlp.entity.data.PreviewObject;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.LogBuilder;
import jp.co.velralio.advop.printapp.mlp.utils.MyToneGenerator;
import jp.co.velralio.advop.printapp.mlp.utils.ViewUtility;
import jp.co.velralio.advop.printapp.mlp.utils.energy.EnergyAdmin;
import jp.co.velralio.advop.printapp.mlp.utils.energy.Locked;
import jp.co.velralio.advop.smartprtstoredjob.BaseActivity;
import jp.co.velralio.advop.smartprtstoredjob.BaseDialog;
import jp.co.velralio.advop.smartprtstoredjob.CHDHManager;
import jp.co.velralio.advop.smartprtstoredjob.GloriaCheetahUtils;
import jp.co.velralio.advop.smartprtstoredjob.MainActivity;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.connection.SHManager;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.entity.RequestedJobResponseResult;
import jp.co.velralio.advop.smartprtstoredjob.entity.SmartPrtStoredJobApplication;
import jp.co.velralio.advop.smartprtstoredjob.servlet.ServletConnectionUtils;
import jp.co.velralio.advop.smartprtstoredjob.servlet.confservice.GloriaConfService;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManager;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManagerImpl;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.ColorAuthErrorDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.CommonDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.LockFromUI;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.SettingPrintActivity;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.DateFormatAdapter;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.DisplayDocNameAdapter;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.FontSizeAdapter;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.GloriaListenerManager;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

/**
 * Preview activity class
 */
public class PreviewActivity extends BaseActivity implements View.OnClickListener,
		MovableImageView.MovableImageViewEventListener, DialogInterface.OnDismissListener, LockFromUI {
	/**
	 * Field for name confirm print dialog.
	 */
	private static final int CONFIRM_PRINT_DIALOG = 10;

	/**
	 * Field for name print cancel error.
	 */
	private static final int PRINT_CANCEL_ERR = 11;

	/**
	 * Field for name info dialog.
	 */
	private static final int INFO_DIALOG = 12;

	/**
	 * Field for name print error dialog.
	 */
	private static final int PRINT_ERROR = 13;

	/**
	 * Field for name preview error dialog.
	 */
	private static final int PREVIEW_ERROR = 14;

	/**
	 * Field for name delete error dialog.
	 */
	private static final int DELETE_ERROR = 15;

	/**
	 * Field for name telling if do print routine.
	 */
	public static final int DO_PRINT = 16;

	/**
	 * Field for name telling if do delete routine.
	 */
	public static final int DO_DELETE = 17;

	/**
	 * Field for name error dialog.
	 */
	private static final int ERROR_DIALOG = 18;

	/**
	 * Field for name telling if do cancel routine.
	 */
	public static final int DO_CANCEL = 19;

	/**
	 * Field for name telling if do updating print job list routine.
	 */
	public static final int DO_UPDATE = 20;

	/**
	 * Field for dialog error offline.
	 */
	private static final int ERROR_OFFLINE = 30;

	private static final int FILE_NAME_LENGTH = 46;

	/**
	 * Field for dialog title name.
	 */
	private final String DIALOG_TITLE = "title";

	/**
	 * Field for dialog ok name.
	 */
	private final String DIALOG_OK = "ok";

	/**
	 * Field for dialog ID name.
	 */
	private final String DIALOG_ID = "ID";

	/**
	 * Field for dialog errorN mode.
	 */
	private final String DIALOG_ERROR_MODE = "errormode";

	/**
	 * Set on the UI thread when the error dialog is actually shown, and cleared by its OK button
	 * or by onDismiss. While it is set, showErrorDialog queues its bundle in dialogStack instead
	 * of posting the dialog.
	 */
	private AtomicBoolean isShowErrorDialog = new AtomicBoolean(false);

	/**
	 * Field for dialog description.
	 */
	private final String DIALOG_DESCRIPTION = "description";

	/**
	 * Raw offset of the default time zone in milliseconds, read once in onCreate.
	 */
	private int SYSTEM_TIME_DIFFERENCE;

	/**
	 * Configured time difference, used only when the system zone offset is zero; otherwise 0.
	 */
	private int TIME_DIFFERENCE;

	private final String LOG_TAG = "PreA";

	/**
	 * Last error status recorded by a print, delete or preview failure. Its starting value is the
	 * same 490 that the failure listeners report for a lost connection.
	 */
	private int statusCode = 490;

	/**
	 * Preview of the page shown now. showImageView replaces it with each new image and
	 * showErrorView drops it to null; rotateImage and drawPreviewImage read it on the UI thread.
	 */
	private PreviewListItem item = null;

	/**
	 * True from onStart until the user leaves through the back area or the setting-print button.
	 * The cancel callback in moveImageTo reads it to decide whether to wait for the device and
	 * then request the new page.
	 */
	private AtomicBoolean isForwordPreA = new AtomicBoolean(false);

	// print time
	private TextView printTimeView = null;

	/**
	 * Only looked up when the job has no print time, so that its label can be hidden.
	 */
	private TextView printTimeTextView = null;

	/**
	 * Expected as "HH:MM"; the substring indexes below cut it into hour and minute.
	 */
	private String printTime = "";

	/**
	 * Status passed on a connect failure. In showErrorDialog it selects the generic "error
	 * occurred" title for both print and preview errors.
	 */
	private static final int STATUS_CONNECT_FAILED = 510;

	/**
	 * Mode value passed to showErrorDialog when a monochrome-only user tries to print a color job.
	 */
	private static final int NO_COLOR_AUTH_ERR = 6;

	/**
	 * Substring bounds into printTime: characters 0 to 2 hold the hour and 3 to 5 the minute. For
	 * "07:45" this gives hour 7 and minute 45.
	 */
	private final int PRINT_TIME_HOUR_1st = 0;

	private final int PRINT_TIME_HOUR_2nd = 2;

	private final int PRINT_TIME_MINUTE_1st = 3;

	private final int PRINT_TIME_MINUTE_2nd = 5;

	private final String NA_AM = "AM";

	private final String NA_PM = "PM";

	/**
	 * Field for requested job ids.
	 */
	private List<String> requestJobIdList = new ArrayList<String>();

	/**
	 * Field for request job response error retry file id.
	 */
	private ArrayList<String> retryFileList = new ArrayList<String>();

	/**
	 * Filed for Context
	 */
	private Context context = null;
	/**
	 * Field for _inflater.
	 */
	private LayoutInflater _inflater = null;
	/**
	 * PrintJobManager instance.
	 */
	private GloriaPrintJobManager printJobManager = null;
	/**
	 * Flag while create loop of preA
	 */
	private AtomicBoolean isCreatePreviewforLoop = new AtomicBoolean();

	/**
	 * Current page number label.
	 */
	private TextView pageView = null;
	/**
	 * Preview zoom-in button.
	 */
	private android.widget.ImageButton zoomInButton = null;
	/**
	 * Preview zoom-out button.
	 */
	private android.widget.ImageButton zoomOutButton = null;
	/**
	 * Move to left image label.
	 */
	private FrameLayout moveToLeftView = null;
	/**
	 * Move to right image label.
	 */
	private FrameLayout moveToRightView = null;
	/**
	 * Preview right-rotate button.
	 */
	private android.widget.ImageButton rightRotateButton = null;
	/**
	 * Preview left-rotate button.
	 */
	private android.widget.ImageButton leftRotateButton = null;
	/**
	 * Select setting print button.
	 */
	private Button optionPrintButton = null;
	/**
	 * Select print button.
	 */
	private Button printButton = null;
	/**
	 * UI handler.
	 */
	private Handler handler = null;
	/**
	 * Hold current page number.
	 */
	private volatile int current_page = -1;
	/**
	 * Job preview image view flipper.
	 */
	private ViewFlipper previewImageViewFlipper = null;
	/**
	 * Job preview image view.
	 */
	private MovableImageView showMovableImageView = null;
	/**
	 * Shown error image view.
	 */
	private ImageView showErrorView = null;

	/**
	 * Shown progress bar.
	 */
	private ProgressBar showProgressBar = null;

	/**
	 * Hold original image view data.
	 */
	private byte[] viewByteArray = null;

	/**
	 * Hold temporary MovableImageView.
	 */
	private MovableImageView tempFirstMovableImageView = null;
	/**
	 * Hold temporary MovableImageView.
	 */
	private MovableImageView tempSecondMovableImageView = null;
	/**
	 * Hold temporary ImageView of error.
	 */
	private ImageView tempFirstErrorView = null;
	/**
	 * Hold temporary ImageView of error.
	 */
	private ImageView tempSecondErrorView = null;

	/**
	 * Show print preview error.
	 */
	private TextView previewImageErrorText = null;

	/**
	 * Hold temporary first ProgressBar.
	 */
	private ProgressBar tempFirstProgressBar = null;
	/**
	 * Hold temporary second ProgressBar.
	 */
	private ProgressBar tempSecondProgressBar = null;

	/**
	 * Hold in from right animation.
	 */
	private Animation inFromRightAnimation = null;
	/**
	 * Hold in from left animation.
	 */
	private Animation inFromLeftAnimation = null;
	/**
	 * Hold out to right animation.
	 */
	private Animation outToRightAnimation = null;
	/**
	 * Hold out to left animation.
	 */
	private Animation outToLeftAnimation = null;

	/**
	 * Hold print page number.
	 */
	private int totalPage;
	/**
	 * ConfService instance.
	 */
	private GloriaConfService conf_service;
	/**
	 * Application bean.
	 */
	private PrintJobListBean bean;
	/**
	 * Job being previewed, taken from the "Job" extra. It is passed to every print-manager call,
	 * and its job user is overwritten by the preview worker.
	 */
	private GloriaCheetahData data;
	/**
	 * User from the "User" extra. Its printer permission gates color printing, and its id and
	 * password build the preview job user.
	 */
	private GloriaCheetahUser user;
	/**
	 * Server holding the job. Comparing its host name with the local device decides which cancel
	 * and check path moveImageTo takes.
	 */
	private ServerInfo serverInfo;

	/**
	 * Whether to show the print confirmation dialog.
	 */
	private boolean isConfirmPrint = true;
	/**
	 * The dialogs are created lazily in onCreateDialog and reused afterwards. errorDialog serves
	 * the ERROR_DIALOG, ERROR_OFFLINE and 99 ids alike.
	 */
	private CommonDialog infoDialog = null;
	private CommonDialog confirmPrintDialog = null;
	private CommonDialog errorDialog = null;
	private ColorAuthErrorDialog colorAuthErrorDialog = null;
	/**
	 * Filled asynchronously by getFileOwnerListener. The confirmation dialog shows the owner and
	 * document lines only when both this and docName are set.
	 */
	private String userName = null; // for getFileOwnerInfo
	private String docName = null;
	private DateFormatAdapter dateFormatAdapter;
	private RelativeLayout activityLayout;
	/**
	 * Error-dialog bundles waiting to be shown, each tagged with DIALOG_ID. They leave in FIFO
	 * order, one per onStart or dismiss.
	 */
	private List<Bundle> dialogStack = new ArrayList<Bundle>();
	/**
	 * Volatile because the UI thread replaces or clears it while the worker reads it in its
	 * interrupt handler to tell whether it is still the current loop.
	 */
	volatile Thread createThread;

	/**
	 * Lock held from the start of a print or delete until post-processing, the cancel dialog or
	 * onDestroy releases it. Null means no lock is held.
	 */
	Locked lockedpowerOff = null;
	/**
	 * Always refers to the NORMAL constant. The print-cancel state lives in that constant's own
	 * stat field, which set() updates.
	 */
	private SelectedJobsStat selectedJobsStat = SelectedJobsStat.NORMAL;

	/**
	 * Builds the whole screen and starts the first preview request. The two guard blocks return
	 * early and restart MainActivity when the shared managers are not ready.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		Log.println(Log.DEBUG, LOG_TAG, "onCreate start");

		// register receiver for closing system dialogs
		IntentFilter statusFilter = new IntentFilter();
		statusFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// Paired with unregisterReceiver in onDestroy. It is registered before the early returns,
		// so it is registered on every path.
		this.registerReceiver(this.receiver, statusFilter);

		dateFormatAdapter = new DateFormatAdapter(this);

		// The extras must hold "Job", "User" and "ServerInfo"; if getExtras returns null, the next
		// read throws.
		Bundle bundleFromJoblist = this.getIntent().getExtras();

		bean = (PrintJobListBean) getApplication();
		data = (GloriaCheetahData) bundleFromJoblist.get("Job");

		// Becomes the second description line of the print confirmation dialog.
		docName = getString(R.string.txid_prtsjob_f_doc_name)
				+ DisplayDocNameAdapter.formatDisplayDocName(data.getOriginalAttribute("JOBNAME"));

		user = (GloriaCheetahUser) bundleFromJoblist.get("User");
		serverInfo = (ServerInfo) bundleFromJoblist.get("ServerInfo");

		// If the connection hub is not initialised, MainActivity is brought back with CLEAR_TOP
		// and this activity finishes before any view is set up.
		try {
			conf_service = (GloriaConfService) CHDHManager.getInstance().getConfService();
		} catch (IllegalStateException e) {
			Log.println(Log.ERROR, LOG_TAG, e.toString() + ":CHDHManager is not Initialized. Restart MainActivity.");
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
			this.finish();
			return;
		}

		if (!((PrintJobListBean) getApplication()).isMainActivityCreated()) {
			Log.println(Log.ERROR, LOG_TAG, "MainActivity is not Initialized. Restart MainActivity.");
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
			this.finish();
			return;
		}

		// Get instance.
		context = this;
		_inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
		activityLayout = (RelativeLayout) _inflater.inflate(R.layout.layout_preview_activity, null, false);
		CommonTitleBar.applyCommonTitleBar(this, activityLayout);

		// Acquire page number.
		totalPage = Integer.parseInt(data.getOriginalAttribute("PAGE"));

		// Acquire current page label.
		pageView = (TextView) activityLayout.findViewById(R.id.now_preview_page);

		printTimeView = (TextView) activityLayout.findViewById(R.id.print_time);

		// A null or "none" value hides the time label together with its colon and bullet.
		printTime = data.getPrintingTime();
		String destination = bean.getDestination();
		if ((printTime == null) || (printTime.equals("none"))) {
			// No print time
			printTimeView.setVisibility(View.INVISIBLE);
			printTimeTextView = (TextView) activityLayout.findViewById(R.id.print_time_text);
			printTimeTextView.setVisibility(View.INVISIBLE);
			activityLayout.findViewById(R.id.print_time_colon).setVisibility(View.INVISIBLE);
			activityLayout.findViewById(R.id.print_time_bullet).setVisibility(View.INVISIBLE);
		} else {
			// Printing time exist
			printTimeView.setVisibility(View.VISIBLE);
			activityLayout.findViewById(R.id.print_time_colon).setVisibility(View.VISIBLE);
			activityLayout.findViewById(R.id.print_time_bullet).setVisibility(View.VISIBLE);

			// Only the first five characters are parsed, so a value shorter than five characters
			// throws.
			int time_hour = Integer
					.parseInt(printTime.substring(PRINT_TIME_HOUR_1st, PRINT_TIME_HOUR_2nd));
			int time_min = Integer.parseInt(printTime
					.substring(PRINT_TIME_MINUTE_1st, PRINT_TIME_MINUTE_2nd));
			// In north_america, 13:05 becomes hour 1 with PM and shows "1:05PM", and 00:30 becomes
			// "12:30AM". Elsewhere 13:05 stays "13:05".
			if ("north_america".equals(destination)) {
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
					printTimeView.setText(String.format("%d:%02d%s", time_hour, time_min, AmPm));
			} else {
					printTimeView.setText(String.format("%02d:%02d", time_hour, time_min));
			}
		}

		// Acquire zoom-in preview button.
		zoomInButton = (android.widget.ImageButton) activityLayout.findViewById(R.id.btn_zoom_in);
		// The zoom, rotate and arrow controls all go to this activity's onClick.
		zoomInButton.setOnClickListener(this);
		// Acquire zoom-out preview button.
		zoomOutButton = (android.widget.ImageButton) activityLayout.findViewById(R.id.btn_zoom_out);
		zoomOutButton.setOnClickListener(this);

		// Acquire right-rotate preview button.
		rightRotateButton = (android.widget.ImageButton) activityLayout.findViewById(R.id.btn_right_rotate);
		rightRotateButton.setOnClickListener(this);
		// Acquire left-rotate preview button.
		leftRotateButton = (android.widget.ImageButton) activityLayout.findViewById(R.id.btn_left_rotate);
		leftRotateButton.setOnClickListener(this);
		// Page arrows.
		moveToLeftView = (FrameLayout) activityLayout.findViewById(R.id.preview_image_view_move_left);
		moveToLeftView.setOnClickListener(this);
		moveToRightView = (FrameLayout) activityLayout.findViewById(R.id.preview_image_view_move_right);
		moveToRightView.setOnClickListener(this);

		// Completion of a preview cancel only needs logging; the caller has already moved on.
		ConnectionCompletedListener<Boolean> cancelCompletedListener = new ConnectionCompletedListener<Boolean>() {

			@Override
			public void onCompletion(Boolean t) {
				Log.println(Log.DEBUG, LOG_TAG, "CancelCompleted.");
			}
		};

		// Only a socket timeout against the local device matters here. The cancel is then sent
		// again with this same listener, so it keeps retrying until some other outcome arrives.
		// current_page is read at retry time.
		ConnectionFailedListener cancelFailedListener = new ConnectionFailedListener() {

			@Override
			public void onIllegalResponseCode(ServerInfo serverInfo, int statusCode) {
			}

			@Override
			public void onIllegalResponseCode(ServerInfo serverInfo, CheetahConnectException e) {
				// A timeout against any other host is only logged.
				if (serverInfo.getHostName().equals(GloriaCheetahUtils.MY_DEVICE.getHostName())
						&& (e.getException().getClass().equals(SocketTimeoutException.class))) {
					CreatePreviewObserver.getInstance().setObservePreviewJob(data, current_page);
					printJobManager.asyncCancelPreviewImage(GloriaCheetahUtils.MY_DEVICE, data, current_page,
							cancelCompletedListener, this);
				}
				Log.println(Log.DEBUG, LOG_TAG, "CancelFailed:not ready for cancelPreview.");
			}

			@Override
			public void onConnectionFailed(ServerInfo serverInfo) {
			}

			@Override
			public void onConnectFailed() {
			}
		};

		// Acquire setting print button.
		optionPrintButton = (Button) activityLayout.findViewById(R.id.optionPrintButton);
		// Hands the job to SettingPrintActivity. Both buttons stay disabled until onActivityResult
		// enables them again.
		optionPrintButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.println(Log.DEBUG, LOG_TAG, "[SettingPrint]");
				MyToneGenerator.startToneAck();
				ViewUtility.setEnabledNonShadow(optionPrintButton, false);
				ViewUtility.setEnabledNonShadow(printButton, false);

				// Stops the preview loop, then asks the local device to drop any preview still
				// being built for the shown page.
				cancelCreatePreviewPage();
				CreatePreviewObserver.getInstance().setObservePreviewJob(data, current_page);
				printJobManager.asyncCancelPreviewImage(GloriaCheetahUtils.MY_DEVICE, data, current_page,
						cancelCompletedListener, cancelFailedListener);
				// Cleared so that a late cancel completion from moveImageTo does not start a new
				// preview while the settings screen is open.
				isForwordPreA.set(false);
				Intent nextIntent = new Intent(PreviewActivity.this, SettingPrintActivity.class);
				ArrayList<GloriaCheetahData> dataList = new ArrayList<GloriaCheetahData>();
				dataList.add(data);
				Log.println(Log.DEBUG, LOG_TAG, "SettingPrint start::" + dataList.size());
				((GloriaPrintJobManagerImpl) printJobManager).setSeclectedJobList(dataList);
				nextIntent.putExtra("User", user);
				nextIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

				// The layout resource id serves as the request code; onActivityResult ignores the
				// request code.
				startActivityForResult(nextIntent, R.layout.layout_settingprint_activity);
			}
		});

		// Acquire print button
		printButton = (Button) activityLayout.findViewById(R.id.printButton);
		// Print button text size depends on the device language.
		Locale locale = Locale.getDefault();
		String language = locale.getLanguage();
		printButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				FontSizeAdapter.getPrintFontSize(language));
		// Add print button listener.
		printButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both buttons are disabled first. They are enabled again only by the
				// confirm-cancel path, the error dialogs or the offline failure in printJob.
				Log.println(Log.DEBUG, LOG_TAG, "[Print]");
				// Disable setting print button
				ViewUtility.setEnabledNonShadow(optionPrintButton, false);
				// Disable print button
				ViewUtility.setEnabledNonShadow(printButton, false);
				MyToneGenerator.startToneAck();
				// A null permission skips the color check and the job goes straight to
				// confirmation.
				boolean job_auth = false;
				// if user has any printer permission
				if (user.getPrinterPermission() != null) {
					job_auth = true;
				} else {
					job_auth = false;
				}
				if (job_auth) {
					boolean includeInColorJob = false;
					String userPerm = user.getPrinterPermission();
					Log.println(Log.DEBUG, LOG_TAG, "userPerm:" + userPerm);
					// Only the "monochro" permission combined with a "color" job is refused. The
					// error dialog's OK button re-enables the buttons and keeps the activity open.
					if (userPerm.equals("monochro")) {
						if (data.getOriginalAttribute("DATAMODE").equals("color")) {
							Log.println(Log.DEBUG, LOG_TAG, "colorJob");
							includeInColorJob = true;
						}

						if (includeInColorJob) {
							showErrorDialog(NO_COLOR_AUTH_ERR, 0);
							return;
						}
					}
				}
				// Determine the display of print confirmation dialog.
				if (isConfirmPrint) {
					// CONFIRM_PRINT_DIALOG leads to printJob through its print button;
					// isConfirmPrint is never changed here, so this path is always taken.
					showDialog(CONFIRM_PRINT_DIALOG);
				} else {
					printJob();
				}
			}
		});

		// Controlling print button.
		controlPrintButton(true);

		previewImageViewFlipper = (ViewFlipper) findViewById(R.id.preview_image_view_flipper);

		// Two identical page slots, each with an image view, an error icon and a progress bar.
		// moveImageTo alternates between them, while previewImageErrorText exists only in the
		// first slot.
		View detailFirst = activityLayout.findViewById(R.id.preview_image_view_temp_first);
		tempFirstMovableImageView = detailFirst.findViewById(R.id.preview_image_view);
		tempFirstErrorView = detailFirst.findViewById(R.id.preview_image_error);
		tempFirstProgressBar = detailFirst.findViewById(R.id.preview_image_progress);
		previewImageErrorText = (TextView) detailFirst.findViewById(R.id.preview_image_error_text);
		View detailSecond = activityLayout.findViewById(R.id.preview_image_view_temp_second);
		tempSecondMovableImageView = detailSecond.findViewById(R.id.preview_image_view);
		tempSecondErrorView = detailSecond.findViewById(R.id.preview_image_error);
		tempSecondProgressBar = detailSecond.findViewById(R.id.preview_image_progress);

		inFromRightAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_preview_right_in);
		inFromLeftAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_preview_left_in);
		outToRightAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_preview_right_out);
		outToLeftAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_preview_left_out);

		handler = new Handler();
		// Assigned before the first async call below; the click listeners built earlier read this
		// field only when they run.
		printJobManager = ((GloriaPrintJobManager) ((SHManager) CHDHManager.getInstance()
				.getConnectionService()).getPrintJobManager());

		// Pages count from 1; moveImageTo keeps current_page within 1 and totalPage.
		current_page = 1;

		// Asynchronous: fills userName for the confirmation dialog, or leaves it null on error.
		printJobManager.getFileOwnerInfo(user, data, getFileOwnerListener);

		View titleClickableAreaView = findViewById(R.id.title_clickable_area);
		// Back path: the same preview cancel as the setting-print button, then DO_CANCEL with the
		// server info so the caller can reload that server's list.
		titleClickableAreaView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.println(Log.DEBUG, LOG_TAG, "[back]");
				ViewUtility.setEnabled(v, false);
				MyToneGenerator.startToneAck();

				cancelCreatePreviewPage();
				CreatePreviewObserver.getInstance().setObservePreviewJob(data,
						current_page);
				printJobManager.asyncCancelPreviewImage(GloriaCheetahUtils.MY_DEVICE, data,
						current_page, cancelCompletedListener, cancelFailedListener);

				isForwordPreA.set(false);

				Intent result = new Intent();
				result.putExtra("ServerInfo", serverInfo);
				setResult(DO_CANCEL, result);

				finish();
			}
		});
		registBackkey(titleClickableAreaView);

		// The first slot starts as the shown one and stays hidden until showImageView or
		// showErrorView updates it.
		showMovableImageView = tempFirstMovableImageView;
		showErrorView = tempFirstErrorView;
		showProgressBar = tempFirstProgressBar;
		showMovableImageView.setVisibility(View.INVISIBLE);
		showErrorView.setVisibility(View.INVISIBLE);
		previewImageErrorText.setVisibility(View.INVISIBLE);

		// Acquires configuration.
		String difference = conf_service.getValue("time_difference", "0");

		// getRawOffset ignores daylight saving; UTC gives 0, and UTC+9 gives 32400000.
		SYSTEM_TIME_DIFFERENCE = TimeZone.getDefault().getRawOffset();

		// Configured time difference is used only when the system time zone has no offset
		TIME_DIFFERENCE = (SYSTEM_TIME_DIFFERENCE == 0) ? Integer.parseInt(difference) : 0;

		// Placeholder until the first preview arrives; showImageView replaces it.
		item = new PreviewListItem();

		// Fills the title, spool date, page count, copies, duplex and color mode from the job
		// attributes.
		updateJobInformation(activityLayout, destination);

		// Starts the first background preview loop for page 1.
		createPreviewPage();

		Log.println(Log.DEBUG, LOG_TAG, "onCreate end");

	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.println(Log.DEBUG, LOG_TAG, "onStart start");

		// Set again each time the activity becomes visible after SettingPrintActivity returns.
		isForwordPreA.set(true);

		CommonTitleBar.setActivityIsShow(true);

		// Only the oldest queued error is shown here; later ones wait for dismiss callbacks.
		if(!dialogStack.isEmpty()){
			Log.println(Log.DEBUG, LOG_TAG, "showDialog start");
			Bundle b = dialogStack.remove(0);
			showDialog(b.getInt(DIALOG_ID), b);
		}

		Log.println(Log.DEBUG, LOG_TAG, "onStart end");
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDKServiceApplication.notifyForegroundApp();
		bean.countOnResume(this.getIntent());
		Log.println(Log.DEBUG, LOG_TAG, "onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hands pause bookkeeping to the application object and cancels its pending power-mode
		// request.
		bean.checkOnPause(this);
		((PrintJobListBean)getApplication()).cancelSendReqPowerModeActState();
		Log.println(Log.DEBUG, LOG_TAG, "onPause");
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		Log.println(Log.DEBUG, LOG_TAG, "onDestroy start");

		try {
			this.unregisterReceiver(this.receiver);
		} catch (IllegalArgumentException e) {
			// java exception will occur when receiver has not registered.
		}

		// Listeners are removed before the worker is stopped, so late network callbacks are no
		// longer routed to this activity.
		removeListeners();
		// Interrupts the preview loop and clears the observer's creating flag.
		cancelCreatePreviewPage();
		bean = null;

		// Releases the LCD lock and any power or offline lock still held if the activity closes
		// mid-operation.
		SDKServiceApplication.unLockLcdOff();
		if (lockedpowerOff != null) {
			lockedpowerOff.unlock();
			lockedpowerOff = null;
			Log.println(Log.DEBUG, LOG_TAG, "onDestroy: unlock powerOff");
		}

		// All four dialogs are closed so none of them outlives the window.
		dismissDialog(infoDialog);
		dismissDialog(errorDialog);
		dismissDialog(confirmPrintDialog);
		dismissDialog(colorAuthErrorDialog);

		// Frees the preview bitmap data before the views are released.
		if (item != null) {
			item.allClear();
			item = null;
		}

		inFromRightAnimation = null;
		inFromLeftAnimation = null;
		outToRightAnimation = null;
		outToLeftAnimation = null;

		// Only the slot currently shown is destroyed here.
		if (showMovableImageView != null) {
			showMovableImageView.setImageDrawable(null);
			showMovableImageView.destroy();
			showMovableImageView = null;
		}

		if (showErrorView != null) {
			showErrorView.setImageDrawable(null);
			showErrorView = null;
		}

		if (showProgressBar != null) {
			showProgressBar = null;
		}

		viewByteArray = null;

		isShowErrorDialog = null;
		if (activityLayout != null) {
			CommonTitleBar.cleanupView(activityLayout);
		}

		Log.println(Log.DEBUG, LOG_TAG, "onDestroy end");
	}

	private void removeListeners() {
		// Unregisters each listener passed to the print manager so later callbacks stop reaching
		// this activity.
		GloriaListenerManager.unregisterConnectionCompletedListener(deletelogCompletedListener);
		GloriaListenerManager.unregisterConnectionCompletedListener(deleteCompletedListener);
		GloriaListenerManager.unregisterConnectionCompletedListener(printCompletedListener);
		GloriaListenerManager.unregisterConnectionCompletedListener(notifyPrintEndCompletedListener);
		GloriaListenerManager.unregisterConnectionFailedListener(printFailedListener);
		GloriaListenerManager.unregisterConnectionFailedListener(notifyPrintEndFailedListener);
		GloriaListenerManager.unregisterSmartDocConnectListener(getFileOwnerListener);
		GloriaListenerManager.unregisterSmartDocCancelListener(cancelPrintJobListener);
	}

	/**
	 * Null-safe helper that only dismisses a dialog when it is showing. The dialog-id form used in
	 * the 99 dialog is the Activity method, not this one.
	 */
	private void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Set the job information views.
	 *
	 * @param activeLayout
	 * @param destination
	 *            : North America or other area
	 */
	@SuppressLint({ "InflateParams", "SetTextI18n" })
	private void updateJobInformation(RelativeLayout activeLayout, String destination) {
		Log.println(Log.DEBUG, LOG_TAG, "updateJobInformation start");
		// In right-to-left layouts, U+200F (RIGHT-TO-LEFT MARK) is put before the job name so the
		// title starts in RTL direction even when the name begins with Latin text.
		if(getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL){
			updateTitle(new String(Character.toChars(0x200F))
					+ DisplayDocNameAdapter.formatDisplayDocName(data.getOriginalAttribute("JOBNAME")));
		}else{
			updateTitle(DisplayDocNameAdapter.formatDisplayDocName(data.getOriginalAttribute("JOBNAME")));
		}

		TextView spoolTimeView = (TextView) activeLayout.findViewById(R.id.preview_spool_date);
		GloriaConfService confService = (GloriaConfService) CHDHManager.getInstance().getConfService();
		// The destination region selects the date format used to join PJLDATE and PJLTIME.
		int dest_int = dateFormatAdapter.getDestinationCode(destination);
		spoolTimeView.setText(dateFormatAdapter.getFormatedDate(data.getOriginalAttribute("PJLDATE"),
				data.getOriginalAttribute("PJLTIME"), dest_int, true));

		// A local label for the total page count, separate from the field pageView that shows the
		// current page.
		TextView pageView = (TextView) activeLayout.findViewById(R.id.preview_page);
		pageView.setText(data.getOriginalAttribute("PAGE"));

		ImageView icon = (ImageView) activeLayout.findViewById(R.id.preview_numbericon);
		icon.setImageResource(R.drawable.com_icon_value_qty01);

		// Looked up through the activityLayout field, which is the same layout onCreate passes in
		// as activeLayout.
		TextView numJobView = (TextView) activityLayout.findViewById(R.id.preview_job_number);
		numJobView.setText(getString(R.string.txid_prtsjob_g_preview_copies) + data.getOriginalAttribute("QTY"));

		ImageView nup_duplex_icon = (ImageView) activeLayout.findViewById(R.id.preview_nup_duplex_icon);
		String NUP = data.getOriginalAttribute("NUP");
		boolean duplex = (data.getIsDuplex());
		if (duplex) {
			nup_duplex_icon.setImageResource(R.drawable.com_icon_value_duplex03);
		} else {
			nup_duplex_icon.setImageResource(R.drawable.com_icon_value_oneside03);
		}

		TextView duplexView = (TextView) activityLayout.findViewById(R.id.preview_job_duplex);
		if (duplex) {
			duplexView.setText(getString(R.string.txid_prtsjob_f_preview_duplex));
		} else {
			duplexView.setText(getString(R.string.txid_prtsjob_f_preview_simplex));
		}

		ImageView dataModeIcon = (ImageView) activeLayout.findViewById(R.id.preview_datamodeicon);
		TextView datamodeJobView = (TextView) activityLayout.findViewById(R.id.preview_job_datamode);
		// Only "color", "monochrome" and "two_color" change the icon and text; any other value
		// leaves the layout defaults. A missing DATAMODE throws here.
		if (data.getOriginalAttribute("DATAMODE").equals("color")) {
			dataModeIcon.setImageResource(R.drawable.com_icon_value_color03);
			datamodeJobView.setText(getString(R.string.txid_prtsjob_f_preview_fullcolor));
		} else if (data.getOriginalAttribute("DATAMODE").equals(
				"monochrome")) {
			// Devices that support two-color printing show the black icon instead of the mono
			// icon.
			if (((PrintJobListBean) getApplication()).isTwoColorSupported()) {
				dataModeIcon.setImageResource(R.drawable.com_icon_value_colorblack03);
			} else {
				dataModeIcon.setImageResource(R.drawable.com_icon_value_colormono03);
			}
			datamodeJobView.setText(getString(R.string.txid_prtsjob_f_preview_mono));
		} else if (data.getOriginalAttribute("DATAMODE").equals(
				"two_color")) {
			dataModeIcon.setImageResource(R.drawable.com_icon_value_colortwobr03);
			datamodeJobView.setText(getString(R.string.txid_prtsjob_f_preview_red_and_black));
		}

		Log.println(Log.DEBUG, LOG_TAG, "updateJobInformation end");
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle bundle) {
		Log.println(Log.DEBUG, LOG_TAG, "onCreateDialog start");
		Dialog ret = null;

		// The framework calls this once per id on the first showDialog; after that onPrepareDialog
		// runs on each show. Each dialog is also kept in a field so texts can be set right after
		// showDialog.
		switch (id) {
		// info dialog.
		case INFO_DIALOG:
			// Progress dialog for printing and deleting. Its OK button is hidden or labelled
			// "suspend" by the caller.
			if (infoDialog == null) {
				infoDialog = new CommonDialog(context);
				infoDialog.setOnKeyListener(infoDialog);
				infoDialog.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						MyToneGenerator.startToneAck();

						switch (v.getId()) {
						case R.id.common_dialog_button1:
							Log.println(Log.DEBUG, LOG_TAG, "INFO_DIALOG#onClick() id: " + "R.id.common_dialog_button1");

							break;
						// Suspend asks the print manager to cancel the pending jobs.
						// cancelPrintJobListener then marks CANCELED and postPrintProcess shows
						// the cancel result.
						case R.id.common_dialog_button3:
							Log.println(Log.DEBUG, LOG_TAG, "INFO_DIALOG#onClick() id: " + "R.id.common_dialog_button3"
									+ ", printCount:" + 0);

							// Marked before the request so that a print result arriving meanwhile
							// is held back; postPrintProcess and previewJobListener both check
							// this state.
							selectedJobsStat.set(SelectedJobsStat.CANCELING);
							infoDialog.setEnabledOk(false);
							printJobManager.cancelSelectedJobs(0, cancelPrintJobListener);
							break;
						}
					}
				});
				// When the progress dialog closes, one queued error is shown if no error dialog is
				// up.
				infoDialog.setOnDismissListener(InfoDialogDismissListener);
			}
			ret = infoDialog;
			break;
		// print confirm dialog.
		case CONFIRM_PRINT_DIALOG:
			if (confirmPrintDialog == null) {
				confirmPrintDialog = new CommonDialog(context);
				confirmPrintDialog.setOnKeyListener(confirmPrintDialog);
				confirmPrintDialog.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						// Cancel dismisses the dialog and restores both buttons; print dismisses
						// it and sends the job.
						case R.id.common_dialog_button1:
							Log.println(Log.DEBUG, LOG_TAG, "[CONFIRM_PRINT_DIALOG cancel]");
							MyToneGenerator.startToneAck();
							dismissDialog(confirmPrintDialog);

							ViewUtility.setEnabledNonShadow(printButton, true);
							ViewUtility.setEnabledNonShadow(optionPrintButton, true);
							break;
						case R.id.common_dialog_button3:
							Log.println(Log.DEBUG, LOG_TAG, "[CONFIRM_PRINT_DIALOG print]");
							MyToneGenerator.startToneAck();
							dismissDialog(confirmPrintDialog);
							printJob();
							break;
						default:
							break;
						}
					}
				});
			}
			// The back key behaves like the cancel button.
			confirmPrintDialog.registBackkey(new BaseDialog.BackPressedListener() {
				@Override
				public void onBackPressed() {
					Log.println(Log.DEBUG, LOG_TAG, "onBackPressed()");
					MyToneGenerator.startToneAck();
					dismissDialog(confirmPrintDialog);

					ViewUtility.setEnabledNonShadow(printButton, true);
					ViewUtility.setEnabledNonShadow(optionPrintButton, true);
				}
			});
			ret = confirmPrintDialog;
			break;

		// error dialog.
		case ERROR_DIALOG:
			// The error dialog's click handling depends on the error mode, so its listener is set
			// in onPrepareDialog on every show.
			if (errorDialog == null) {
				errorDialog = new CommonDialog(context);
				errorDialog.setOnKeyListener(errorDialog);
			}
			ret = errorDialog;
			break;

		// offline error dialog.
		case ERROR_OFFLINE:
			// The offline error reuses the same errorDialog instance as ERROR_DIALOG.
			if (errorDialog == null) {
				errorDialog = new CommonDialog(context);
				errorDialog.setOnKeyListener(errorDialog);
			}
			ret = errorDialog;
			break;

		// print error dialog.
		case 99:
			// The print-cancel result dialog. Closing it ends the print session: it clears the
			// printing flag, releases the LCD and offline locks, sets result 99 and finishes.
			if (errorDialog == null) {
				errorDialog = new CommonDialog(this);
				errorDialog.show();
				errorDialog.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						MyToneGenerator.startToneAck();
						Log.println(Log.DEBUG, LOG_TAG, "[Close ED]");

						// This is the Activity dismissDialog(int), which also ends the framework's
						// management of the 99 dialog.
						dismissDialog(99);

						CommonTitleBar.setPrinting(false);

						Log.println(Log.DEBUG, LOG_TAG, "unlockLcdAndPower in postprint");
						SDKServiceApplication.unLockLcdOff();
						if (lockedpowerOff != null) {
							lockedpowerOff.unlockOffline();
							lockedpowerOff = null;
							Log.println(Log.DEBUG, LOG_TAG, "error dialog: unlock powerOff");
						}

						Intent result = new Intent();
						result.putExtra("JobSave", false);
						setResult(99, result);
						PreviewActivity.this.finish();
					}
				});
			}
			ret = errorDialog;
			break;
		// The layout resource id doubles as the dialog id. Delete removes the job; either button
		// restores the print buttons.
		case R.layout.layout_color_auth_err_dialog:
			if (colorAuthErrorDialog == null) {
				colorAuthErrorDialog = new ColorAuthErrorDialog(context);
				colorAuthErrorDialog.setOnKeyListener(colorAuthErrorDialog);
				colorAuthErrorDialog.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						switch (view.getId()) {
						case R.id.color_err_dialog_delete:
							Log.println(Log.DEBUG, LOG_TAG, "[color_auth_err_dialog Delete]");
							MyToneGenerator.startToneAck();
							dismissDialog(colorAuthErrorDialog);
							deleteColorJobs();
							break;
						case R.id.color_err_dialog_cancel:
							Log.println(Log.DEBUG, LOG_TAG, "[color_auth_err_dialog Cancel]");
							MyToneGenerator.startToneAck();
							dismissDialog(colorAuthErrorDialog);
							break;
						}
						ViewUtility.setEnabledNonShadow(printButton, true);
						ViewUtility.setEnabledNonShadow(optionPrintButton, true);
					}
				});
				// The activity's onDismiss shows the next queued error or clears
				// isShowErrorDialog.
				colorAuthErrorDialog.setOnDismissListener(PreviewActivity.this);
			}
			ret = colorAuthErrorDialog;
			break;
		}

		Log.println(Log.DEBUG, LOG_TAG, "onCreateDialog end");
		return ret;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle bundle) {
		// The two-argument super is called, so the bundle is only used by the cases below.
		super.onPrepareDialog(id, dialog);
		Log.println(Log.DEBUG, LOG_TAG, "onPrepareDialog start");

		switch (id) {
		// info dialog.
		case INFO_DIALOG:
			Log.println(Log.DEBUG, LOG_TAG, "CONFIRM_PRINT_DIALOG");
			break;
		// print confirm dialog.
		case 10:
			Log.println(Log.DEBUG, LOG_TAG, "CONFIRM_PRINT_DIALOG");
			// set cancel button name.
			confirmPrintDialog.setCancel(getString(R.string.txid_prtsjob_b_print_confirm_cancel));
			// set print button name.
			confirmPrintDialog.setOk(getString(R.string.txid_prtsjob_b_print_confirm_ok));
			// set title.
			confirmPrintDialog.setTitle(getString(R.string.txid_prtsjob_d_print_confirm, 1));

			// Owner and document lines are added only once the owner lookup has succeeded;
			// otherwise the description stays as before.
			if ((userName != null) && (docName != null)) {
				confirmPrintDialog.setDescription(userName);
				confirmPrintDialog.setSecondDescription(docName);
			}
			break;

		case ERROR_OFFLINE:
			Log.println(Log.ERROR, LOG_TAG, "ERROR_OFFLINE");
			errorDialog.setTitle(getString(R.string.txid_prtsjob_d_print_offline_error));
			errorDialog.setOk(getString(R.string.txid_prtsjob_b_confirm));
			// A null cancel text leaves only the OK button to close the offline error.
			errorDialog.setCancel(null);
			errorDialog.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyToneGenerator.startToneAck();
					switch (v.getId()) {
					case R.id.common_dialog_button3:
						Log.println(Log.DEBUG, LOG_TAG, "[ERROR_OFFLINE OK]");

						dismissDialog(errorDialog);

						break;
					default:
						break;
					}
				}
			});
			MyToneGenerator.startToneNack();
			break;
		case ERROR_DIALOG:
			Log.println(Log.ERROR, LOG_TAG, "ERROR_DIALOG");

			// The bundle always comes from showErrorDialog, which fills in title, OK text and
			// error mode.
			errorDialog.setTitle(bundle.getString(DIALOG_TITLE));
			errorDialog.setOk(bundle.getString(DIALOG_OK));
			errorDialog.setCancel(null);
			// Read once so the click handler acts on the mode of the error being shown now.
			final int errorMode = bundle.getInt(DIALOG_ERROR_MODE);

			errorDialog.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyToneGenerator.startToneAck();
					switch (v.getId()) {
					case R.id.common_dialog_button3:

						Log.println(Log.DEBUG, LOG_TAG, "[ERROR_DIALOG OK]");

						dismissDialog(errorDialog);

						// Set Initial Displaying for Setting Print Button and
						// Print Button
						ViewUtility.setEnabledNonShadow(optionPrintButton, true);
						ViewUtility.setEnabledNonShadow(printButton, true);
						isShowErrorDialog.set(false);

						// Print and delete errors close the activity with the DO_PRINT or
						// DO_DELETE result already set by post-processing. A preview error returns
						// DO_UPDATE so the caller reloads the list. Any other mode, such as the
						// color-permission error, keeps the activity open.
						if ((errorMode == PRINT_ERROR) || (errorMode == DELETE_ERROR)) {
							cancelCreatePreviewPage();

							PreviewActivity.this.finish();
						} else if (errorMode == PREVIEW_ERROR) {
							// reload printlist
							Intent result = new Intent();
							PreviewActivity.this.setResult(DO_UPDATE, result);

							PreviewActivity.this.finish();
						}
						break;
					default:
						break;
					}
				}
			});
			MyToneGenerator.startToneNack();
			break;
		case 99:
			if (errorDialog != null) {
				// Fills the cancel result with the title and the printed count "0/1" that
				// showErrorDialog put in the bundle.
				errorDialog.setOk(getString(R.string.txid_prtsjob_b_confirm));
				errorDialog.setTitle(bundle.getString(DIALOG_TITLE));
				errorDialog.setDescription(bundle.getString(DIALOG_DESCRIPTION));
			}

			MyToneGenerator.startToneNack();
			break;
		case R.layout.layout_color_auth_err_dialog:
			Log.println(Log.DEBUG, LOG_TAG, "color_auth_err_dialog");
			MyToneGenerator.startToneNack();
			break;
		}

		Log.println(Log.DEBUG, LOG_TAG, "onPrepareDialog end");

	}

	/**
	 * Delete color jobs
	 */
	private void deleteColorJobs() {

		Log.println(Log.DEBUG, LOG_TAG, "deleteColorJobs start");
		// The deleting flag lets onConfigurationChanged restore the progress dialog texts.
		CommonTitleBar.setDeleting(true);

		// The LCD, power and offline locks are held until postDeleteProcess or onDestroy releases
		// them.
		SDKServiceApplication.lockLcdOff();
		lockedpowerOff = EnergyAdmin.getInstance().lockPowerAndOffline();
		Log.println(Log.DEBUG, LOG_TAG, "deleteColorJobs: lock powerOff");

		// showDialog creates infoDialog synchronously on first use, so the field is non-null for
		// the setters below.
		showDialog(INFO_DIALOG);
		infoDialog.setTitle(getString(R.string.txid_prtsjob_d_deleting_msg));
		infoDialog.setOk(getString(R.string.txid_prtsjob_b_suspend));
		infoDialog.setDescription("");
		infoDialog.setCancel(null);

		// The result arrives in deleteCompletedListener or deleteFailedListener, which both end in
		// postDeleteProcess.
		printJobManager.asyncDeletejob(serverInfo, user, data, deleteCompletedListener,
				deleteFailedListener);

		Log.println(Log.DEBUG, LOG_TAG, "removeColorJobs end");
	}

	private void postDeleteProcess(boolean isSuccess, int errorCode) {
		Log.println(Log.DEBUG, LOG_TAG, "postDeleteProcess start");
		// Releases what deleteColorJobs took, whatever the outcome.
		CommonTitleBar.setDeleting(false);
		SDKServiceApplication.unLockLcdOff();
		if (lockedpowerOff != null) {
			lockedpowerOff.unlock();
			lockedpowerOff = null;
			Log.println(Log.DEBUG, LOG_TAG, "postDeleteProcess: unlock powerOff");
		}

		// DO_DELETE is set before the branch, so the later finish from the error dialog also
		// returns it.
		Intent result = new Intent();
		result.putExtra("JobSave", false);
		setResult(DO_DELETE, result);
		// DELETE_ERROR adds no title text in showErrorDialog, so the dialog shows only its OK
		// button text.
		if (!isSuccess) {
			statusCode = errorCode;
			showErrorDialog(DELETE_ERROR, errorCode);
		} else {
			finish();
		}
		Log.println(Log.DEBUG, LOG_TAG, "postDeleteProcess end");
	}

	@Override
	public void onClick(View v) {
		// Every click plays the acknowledge tone, even when the action below is then skipped.
		MyToneGenerator.startToneAck();
		switch (v.getId()) {
		// The arrow buttons pass isBtn true, so the page flips without animation.
		case R.id.preview_image_view_move_left:
			Log.println(Log.DEBUG, LOG_TAG, "[previous]");
			moveImageTo(true, true);
			break;

		case R.id.preview_image_view_move_right:
			Log.println(Log.DEBUG, LOG_TAG, "[next]");
			moveImageTo(false, true);
			break;

		case R.id.btn_zoom_out:
			Log.println(Log.DEBUG, LOG_TAG, "[zoomOut]");
			showMovableImageView.zommOut();
			break;

		case R.id.btn_zoom_in:
			Log.println(Log.DEBUG, LOG_TAG, "[zoomIn]");
			showMovableImageView.zommIn();
			break;
		case R.id.btn_left_rotate:
			Log.println(Log.DEBUG, LOG_TAG, "[leftRotate]");
			// Rotation is ignored while the observer reports that a preview is being built.
			if (!CreatePreviewObserver.getInstance().isCreatingPreviewStatus()) {
				rotateImage(false);
			}
			break;
		case R.id.btn_right_rotate:
			Log.println(Log.DEBUG, LOG_TAG, "[rightRotate]");
			if (!CreatePreviewObserver.getInstance().isCreatingPreviewStatus()) {
				rotateImage(true);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * @param mode
	 * @param statusCode
	 */
	private synchronized void showErrorDialog(int mode, int statusCode) {

		// Synchronized because it is called both from UI tasks and from network callbacks.
		Log.println(Log.ERROR, LOG_TAG, "showErrorDialog start" + mode + " " + statusCode);

		final Bundle bundle = new Bundle();
		StringBuilder title = new StringBuilder();
		bundle.putString(DIALOG_OK, getString(R.string.txid_prtsjob_b_confirm));
		// Fills the bundle for the dialog chosen below. Only PRINT_CANCEL_ERR writes a title and
		// description directly; the other modes build the title text.
		switch (mode) {
		case NO_COLOR_AUTH_ERR:
			title.append(getString(R.string.txid_prtsjob_d_no_authority_color_msg));
			break;
		case PRINT_CANCEL_ERR:
			bundle.putString(DIALOG_TITLE, getString(R.string.txid_prtsjob_d_cancel_print));
			bundle.putString(DIALOG_DESCRIPTION, getString(R.string.txid_prtsjob_f_printed_doc_count)
					+ "0/1");
			break;
		case PRINT_ERROR:
			// For print errors, 404 gives "no selected document", 423 gives "file is locked", 510
			// gives "error occurred", and any other code gives "failed to print".
			if (statusCode == 404) {
				title.append(getString(R.string.txid_prtsjob_d_no_selected_doc_msg));
			} else if (statusCode == 423) {
				title.append(getString(R.string.txid_prtsjob_d_file_is_locked));
			} else if (statusCode == STATUS_CONNECT_FAILED) {
				title.append(getString(R.string.txid_prtsjob_d_error_occurred));
			} else {
				title.append(getString(R.string.txid_prtsjob_d_failed_print_all_msg));
			}

			break;
		case PREVIEW_ERROR:
			if (statusCode == 404) {
				title.append(getString(R.string.txid_prtsjob_d_no_selected_doc_msg));
			} else if (statusCode == STATUS_CONNECT_FAILED) {
				title.append(getString(R.string.txid_prtsjob_d_error_occurred));
			} else {
				title.append(getString(R.string.txid_prtsjob_d_failed_preview_msg));
			}
			break;
		case DELETE_ERROR:

			break;
		}
		// The cancel result goes to dialog 99. Every other mode goes through ERROR_DIALOG and the
		// queue.
		if (mode == PRINT_CANCEL_ERR) {
			showDialog(99, bundle);
		} else {

			bundle.putString(DIALOG_TITLE, title.toString());
			bundle.putInt(DIALOG_ERROR_MODE, mode);

			// Other dialogs are closed first so the error is not hidden behind them.
			dismissDialog(confirmPrintDialog);
			dismissDialog(colorAuthErrorDialog);
			dismissDialog(infoDialog);

			// The flag is set inside the posted task, when the dialog is actually shown on the UI
			// thread.
			if (!isShowErrorDialog.get()) {
				// To Show ErrorDialog when other dialogs dismiss,
				// and show the next dialog when Error Dialog dismiss
				handler.post(new Runnable() {

					@Override
					public void run() {
						isShowErrorDialog.set(true);
						showDialog(ERROR_DIALOG, bundle);
					}
				});
			} else {
				// Tagged with its id so the dismiss handlers and onStart can show it later.
				bundle.putInt(DIALOG_ID, ERROR_DIALOG);
				dialogStack.add(bundle);
			}
		}

		Log.println(Log.ERROR, LOG_TAG, "showErrorDialog end");
	}

	/**
	 * Print job.
	 */
	private void printJob() {

		Log.println(Log.DEBUG, LOG_TAG, "printJob start");
		CommonTitleBar.setPrinting(true);

		// The list is sent to the print manager again on a 503 retry, so it must hold only this
		// job.
		requestJobIdList.clear();

		// Only the offline lock is taken here. A null result means the device cannot be kept
		// online, so printing is abandoned with the offline error.
		lockedpowerOff = EnergyAdmin.getInstance().lockOffline();
		Log.println(Log.DEBUG, LOG_TAG, "printJobs: lock PowerOff");
		if (lockedpowerOff == null) {
			Log.println(Log.DEBUG, LOG_TAG, "!printJob Power/Offline Lock failed!");
			CommonTitleBar.setPrinting(false);
			ViewUtility.setEnabledNonShadow(optionPrintButton, true);
			ViewUtility.setEnabledNonShadow(printButton, true);
			showDialog(ERROR_OFFLINE, null);
		} else {
			// Requests the standby controller state before printing; the LCD lock keeps the screen
			// on until post-processing.
			SDKServiceApplication
					.reqPowerModeAct(SDKServiceApplication.ControllerState.CONTROLLER_STATE_STANDBY);
			SDKServiceApplication.lockLcdOff();

			// No OK button at first; the suspend button appears only when the device answers busy
			// or 503.
			showDialog(INFO_DIALOG, null);
			infoDialog.setTitle(getString(R.string.txid_prtsjob_d_printing_msg));
			infoDialog.setOk(null);
			infoDialog.setDescription("");
			infoDialog.setCancel(null);
			// Marks the job data for deletion before the request is sent.
			data.setIsDelete(true);

			// The job is identified by its unique store-print id, sent as a string.
			requestJobIdList.add(String.valueOf(data.getSmtStorePrintUniqueID()));

			// Results and errors both arrive in previewJobListener, which decides between retry,
			// success and failure.
			printJobManager.asyncPrintdataForSmartDoc(user, requestJobIdList, null,
					previewJobListener);

			Log.println(Log.DEBUG, LOG_TAG, "printJob end");
		}
	}

	private void postPrintProcess(boolean isSuccess, int statusCode) {
		Log.println(Log.DEBUG, LOG_TAG, "postPrintProcess start");
		// A result that arrives while CANCELING means the cancel did not take effect, so the state
		// goes back to NORMAL and the result is handled normally.
		if (selectedJobsStat.isCanceling()) {
			Log.println(Log.DEBUG, LOG_TAG, "postPrintProcess: could not cancel");
			selectedJobsStat.set(SelectedJobsStat.NORMAL);
		}

		// After a cancel, only the cancel dialog is posted. The printing flag, the locks and
		// finish are left to that dialog's close button.
		if (selectedJobsStat.isCanceled()) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					Log.println(Log.DEBUG, LOG_TAG, "postPrintProcess: show cancel dialog");
					showErrorDialog(PRINT_CANCEL_ERR, 0);
					selectedJobsStat.set(SelectedJobsStat.NORMAL);
				}
			});
			Log.println(Log.DEBUG, LOG_TAG, "postPrintProcess end");
			return;
		}
		CommonTitleBar.setPrinting(false);

		// The device is told that printing ended; its result is ignored.
		printJobManager.asyncNotifyPrintEnd(user, notifyPrintEndCompletedListener,
				notifyPrintEndFailedListener);

		SDKServiceApplication.unLockLcdOff();
		if (lockedpowerOff != null) {
			lockedpowerOff.unlockOffline();
			lockedpowerOff = null;
			Log.println(Log.DEBUG, LOG_TAG, "postPrintProcess: unlock powerOff");
		}

		Intent result = new Intent();
		result.putExtra("JobSave", false);
		setResult(DO_PRINT, result);
		// DO_PRINT is set first, so the error dialog's later finish returns it too.
		if (!isSuccess) {
			this.statusCode = statusCode;
			showErrorDialog(PRINT_ERROR, statusCode);
		} else {
			// mark the job as already printed in the print data list
			for (GloriaCheetahData printData : bean.getPrintDataList()) {
				// Marks the matching entry in the shared print data list as printed, so the
				// caller's list can reflect it.
				if (printData.getSmtStorePrintUniqueID() == data
						.getSmtStorePrintUniqueID()) {
					Log.println(Log.DEBUG, LOG_TAG,
							"postPrintProcess:succeededFileId["
									+ printData.getSmtStorePrintUniqueID() + "]");
					printData.setPrintCompleted(true);
				}
			}
			finish();
		}
		Log.println(Log.DEBUG, LOG_TAG, "postPrintProcess end");
	}

	/**
	 * Page changes come only from the arrow buttons; these gesture callbacks do nothing.
	 */
	@Override
	public void onRequestMoveToForward(MovableImageView view) {
	}

	@Override
	public void onRequestMoveToBackward(MovableImageView view) {
	}

	@Override
	public void onZoom(MovableImageView view) {

		// Only the shown slot's view counts; the hidden slot may report zoom changes as well.
		if (view.getVisibility() == View.VISIBLE) {
			// At minimum scale the rotate buttons and page label come back and zoom-out is greyed
			// out. The color filter is opaque grey, and filter 0 is fully transparent, so the icon
			// shows untinted.
			if (view.isMinScale()) {
				Log.println(Log.DEBUG, LOG_TAG, "onZoom MinScale");
				leftRotateButton.setVisibility(View.VISIBLE);
				rightRotateButton.setVisibility(View.VISIBLE);
				pageView.setVisibility(View.VISIBLE);
				ViewUtility.setEnabledNonShadow(zoomOutButton, false);
				zoomOutButton.setColorFilter(0xff888888);
				ViewUtility.setEnabledNonShadow(zoomInButton, true);
				zoomInButton.setColorFilter(0);
			} else if (view.isMaxScale()) {
				// At maximum scale zoom-in is greyed out and the rotate buttons and page label are
				// removed from the layout.
				Log.println(Log.DEBUG, LOG_TAG, "onZoom MaxScale");
				ViewUtility.setEnabledNonShadow(zoomOutButton, true);
				zoomOutButton.setColorFilter(0);
				ViewUtility.setEnabledNonShadow(zoomInButton, false);
				zoomInButton.setColorFilter(0xff888888);
				leftRotateButton.setVisibility(View.GONE);
				rightRotateButton.setVisibility(View.GONE);
				pageView.setVisibility(View.GONE);
			} else {
				// Between the limits both zoom buttons work, and rotation stays hidden until the
				// image returns to minimum scale.
				Log.println(Log.DEBUG, LOG_TAG, "onZoom Normal");
				ViewUtility.setEnabledNonShadow(zoomOutButton, true);
				ViewUtility.setEnabledNonShadow(zoomInButton, true);
				zoomOutButton.setColorFilter(0);
				zoomInButton.setColorFilter(0);
				leftRotateButton.setVisibility(View.GONE);
				rightRotateButton.setVisibility(View.GONE);
				pageView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Moves one page back (reverse) or forward, swaps the shown slot and starts fetching the new
	 * page. If a preview of the old page may still be in progress on the local device, that
	 * preview is cancelled first.
	 */
	private void moveImageTo(boolean reverse, boolean isBtn) {
		Log.println(Log.DEBUG, LOG_TAG, "moveImageTo start");
		// Kept so that a preview still being built for the old page can be cancelled by number.
		final int previousPos = current_page;
		int nextPos = current_page;

		if (reverse) {
			nextPos--;
		} else {
			nextPos++;
		}

		// With totalPage 3 and current_page 3, forward gives 4 and nothing happens. totalPage
		// comes from parsing the "PAGE" attribute in onCreate.
		if (nextPos < 1 || nextPos > totalPage) {
			// boundary check
			// Do nothing.
			return;
		} else {
			// reset
			current_page = nextPos;
		}

		// Print stays disabled until the new page's image or error has been handled.
		handler.post(new Runnable() {
			public void run() {
				controlPrintButton(false);

				int showPageNum = current_page;
				if (totalPage < 1) {
					showPageNum = 0;
				}
				pageView.setText(Integer.toString(showPageNum));
				pageView.setVisibility(View.VISIBLE);
			}
		});

		// With a single page both conditions hold, and the first branch shows the right arrow.
		if (current_page == 1) {
			moveToLeftView.setVisibility(View.INVISIBLE);
			moveToRightView.setVisibility(View.VISIBLE);
		} else {
			if (current_page == totalPage) {
				moveToRightView.setVisibility(View.INVISIBLE);
				moveToLeftView.setVisibility(View.VISIBLE);
			} else {
				moveToLeftView.setVisibility(View.VISIBLE);
				moveToRightView.setVisibility(View.VISIBLE);
			}
		}

		leftRotateButton.setVisibility(View.VISIBLE);
		rightRotateButton.setVisibility(View.VISIBLE);
		// The outgoing view stops reporting zoom events; showImageView attaches the listener to
		// the new view.
		if (showMovableImageView != null) {
			showMovableImageView.setMovableImageViewEventListener(null);
		}

		// Alternating slots lets the flipper move to a fresh view while the old image stays in
		// place until the flip.
		if (showMovableImageView == tempFirstMovableImageView) {
			showMovableImageView = tempSecondMovableImageView;
			showErrorView = tempSecondErrorView;
			showProgressBar = tempSecondProgressBar;

		} else {
			showMovableImageView = tempFirstMovableImageView;
			showErrorView = tempFirstErrorView;
			showProgressBar = tempFirstProgressBar;
		}

		showMovableImageView.setVisibility(View.INVISIBLE);
		showErrorView.setVisibility(View.INVISIBLE);
		showProgressBar.setVisibility(View.VISIBLE);

		// Animations are cleared so that button presses flip instantly; only non-button moves set
		// them.
		previewImageViewFlipper.setInAnimation(null);
		previewImageViewFlipper.setOutAnimation(null);

		// Flipping previous or next matches the slot swap only because the flipper holds exactly
		// these two slots.
		if (reverse) {
			if (!isBtn) {
				previewImageViewFlipper.setInAnimation(inFromLeftAnimation);
				previewImageViewFlipper.setOutAnimation(outToRightAnimation);
			}
			previewImageViewFlipper.showPrevious();
		} else {
			if (!isBtn) {
				previewImageViewFlipper.setInAnimation(inFromRightAnimation);
				previewImageViewFlipper.setOutAnimation(outToLeftAnimation);
			}
			previewImageViewFlipper.showNext();
		}
		// A loop for the local device is still running, which means the last request has not been
		// answered yet.
		if (serverInfo.getHostName().equals(GloriaCheetahUtils.MY_DEVICE.getHostName())
				&& isCreatePreviewforLoop.get()) {
			Log.println(Log.DEBUG, LOG_TAG, "local preview and getPreviewJobThread processing.");
			// The interrupt wakes the worker's sleep; because createThread is nulled first, the
			// worker sees null and clears the loop flag.
			if (null != createThread) {
				createThread.interrupt();
				createThread = null;
			}

			// If the device is still building the old page, that job is cancelled first, and the
			// new request waits until the device reports the cancelled preview as finished.
			if (CreatePreviewObserver.getInstance().isCreatingPreviewStatus()) {
				final int cancelPreviewPage = previousPos;
				Log.println(Log.DEBUG, LOG_TAG, "need to cancel");

				final ConnectionCompletedListener<Boolean> cancelCompletedListener = new ConnectionCompletedListener<Boolean>() {

					@Override
					public void onCompletion(Boolean t) {
						// Watches the new page and waits for the observer to report that the
						// device is free before starting the next request.
						CreatePreviewObserver.getInstance().setObservePreviewJob(data,
								current_page);
						CreatePrintPlusPreviewCompletedListener createPreviewCompletedListener = new CreatePrintPlusPreviewCompletedListener() {
							@Override
							public void onPreviewCompleted() {
								Log.println(Log.DEBUG, LOG_TAG,
										"PA moveImageTo onPreviewCompleted cancelPreviewPage:"
												+ cancelPreviewPage);
								CreatePreviewObserver.getInstance()
										.clearCreatePreviewCompletedListener();
								// After a 500 ms pause the page is checked again. If the user
								// moved on meanwhile, this callback does nothing and the newer
								// move starts its own preview.
								int page = current_page;
								try {
									Thread.sleep(500);
								} catch (InterruptedException e) {
								}
								if (page != current_page) {
									Log.println(Log.DEBUG, LOG_TAG,
											"PA moveImageTo onPreviewCompleted. page unmatched. current_page:"
													+ current_page + " page:" + page);
								} else {
									createPreviewPage();
								}
							}
						};
						// Skipped once the user has left through back or settings, so no new loop
						// starts in the background.
						if (isForwordPreA.get()) {
							Log.println(Log.DEBUG, LOG_TAG, "set createPreviewCompletedListener");
							CreatePreviewObserver.getInstance().setCreatePreviewCompletedListener(
									createPreviewCompletedListener);
							CreatePreviewObserver.getInstance().startCheckPreview();
						}
					}
				};

				// A failed cancel is only logged, so no new preview starts from this path.
				final ConnectionFailedListener cancelFailedListener = new ConnectionFailedListener() {
					@Override
					public void onIllegalResponseCode(ServerInfo serverInfo, int statusCode) {
						Log.println(Log.DEBUG, LOG_TAG,
								"PA moveImageTo CancelPreviewImage onIllegalResponseCode statusCode:"
										+ statusCode);
					}

					@Override
					public void onIllegalResponseCode(ServerInfo serverInfo,
							CheetahConnectException e) {
						Log.println(Log.DEBUG, LOG_TAG,
								"PA moveImageTo CancelPreviewImage onIllegalResponseCode e.getErrorNo:"
										+ e.getErrorNo());
					}

					@Override
					public void onConnectionFailed(ServerInfo serverInfo) {
						Log.println(Log.DEBUG, LOG_TAG,
								"PA moveImageTo CancelPreviewImage onConnectionFailed");
					}

					@Override
					public void onConnectFailed() {
						Log.println(Log.DEBUG, LOG_TAG,
								"PA moveImageTo CancelPreviewImage onConnectFailed");
					}
				};

				// Cancels the page that was shown, not the new current_page.
				printJobManager.asyncCancelPreviewImage(GloriaCheetahUtils.MY_DEVICE, data,
						previousPos, cancelCompletedListener, cancelFailedListener);

			} else {

				// No preview is in progress on the device, so the new page can be requested at
				// once.
				Log.println(Log.DEBUG, LOG_TAG, "not need to cancel");

				createPreviewPage();
			}
		} else {
			Log.println(Log.DEBUG, LOG_TAG,
					"CreatePreviewObserver.getInstance().isCreatingPreviewStatus():"
							+ CreatePreviewObserver.getInstance().isCreatingPreviewStatus());
			// Captured for the logs, because current_page may change before the callbacks run.
			final int pageForLog = current_page;

			// With no loop running on the local device, it first asks the device whether a preview
			// is still in progress.
			if (serverInfo.getHostName().equals(GloriaCheetahUtils.MY_DEVICE.getHostName())) {
				// While the observer reports a preview in progress, nothing is requested here.
				if (!CreatePreviewObserver.getInstance().isCreatingPreviewStatus()) {
					ConnectionCompletedListener<Boolean> listener = new ConnectionCompletedListener<Boolean>() {

						@Override
						public void onCompletion(Boolean t) {
							Log.println(Log.DEBUG, LOG_TAG,
									"Local getPreviewJob not Processing. page:" + pageForLog);
							createPreviewPage();
						}

					};
					ConnectionFailedListener failedListener = new ConnectionFailedListener() {

						@Override
						public void onIllegalResponseCode(ServerInfo serverInfo, int statusCode) {
							Log.println(Log.DEBUG, LOG_TAG,
									"Local getPreviewJob yet Processing. page:" + pageForLog);
						}

						@Override
						public void onIllegalResponseCode(ServerInfo serverInfo,
								CheetahConnectException e) {
							Log.println(Log.DEBUG, LOG_TAG,
									"Local getPreviewJob yet Processing. page:" + pageForLog);
						}

						@Override
						public void onConnectionFailed(ServerInfo serverInfo) {
						}

						@Override
						public void onConnectFailed() {
						}
					};
					// Completion means the device is free and starts the loop; the failure
					// callbacks only log, so the page stays in its loading state.
					printJobManager.asyncCheckCreatePreview(data, current_page, listener,
							failedListener);
				}

			} else {
				// Remote servers need no cancel, so the new page is requested directly.
				Log.println(Log.DEBUG, LOG_TAG, "Remote getPreviewJob not Processing. page:"
						+ pageForLog);
				createPreviewPage();
			}
		}
		Log.println(Log.DEBUG, LOG_TAG, "moveImageTo end");
	}

	/**
	 * Rotate image view.
	 *
	 * @param isRightRotate
	 *            When you indicate true,you right-rotate.When you indicate
	 *            false,you left-rotate.
	 */
	private void rotateImage(final boolean isRightRotate) {
		// Runs on the UI thread. item is null after a preview error, and rotation is then skipped.
		handler.post(new Runnable() {
			public void run() {
				if (item != null) {
					Bitmap bitmap = item.rotateBitmap(isRightRotate);
					drawPreviewImage(bitmap);
				}
			}
		});
	}

	/**
	 * Must run on the UI thread. It expects item to be non-null, which both callers ensure.
	 */
	private void drawPreviewImage(Bitmap bitmap) {
		// The old drawable is cleared before the new bitmap is set.
		showMovableImageView.setImageDrawable(null);
		showMovableImageView.setImageBitmap(bitmap);

		showProgressBar.setVisibility(View.INVISIBLE);

		// For an error item only the error icon is shown; the image view stays hidden, as
		// moveImageTo or the constructor left it.
		if (item.isError()) {
			showErrorView.setVisibility(View.VISIBLE);
		} else {

			showErrorView.setVisibility(View.INVISIBLE);
			showMovableImageView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Interrupts and forgets the worker. The observer flag is cleared even when no worker exists.
	 */
	private void cancelCreatePreviewPage() {
		if (null != createThread) {
			Log.println(Log.DEBUG, LOG_TAG, "cancelCreatePreviewPage");
			createThread.interrupt();
			createThread = null;
		}
		CreatePreviewObserver.getInstance().setCreatePreviewStatus(false);
	}

	/**
	 * Replaces createThread with a new worker for the current page. Its success stops the loop and
	 * shows the image, and FailCreatePreviewListener handles failures.
	 */
	private void createPreviewPage() {
		Log.println(Log.DEBUG, LOG_TAG, "createPreviewPage start");

		// The first successful response ends the loop, so later repeats of the request are not
		// sent.
		ConnectionCompletedListener<PreviewObject> completedListener = new ConnectionCompletedListener<PreviewObject>() {
			@Override
			public void onCompletion(PreviewObject t) {
				cancelCreatePreviewPage();
				showImageView(t);
			}
		};

		// This background loop asks for the current page's preview every 20 seconds until
		// interrupted. current_page is read on each pass, so a page change also changes what the
		// next request asks for. Only an interrupt during sleep ends the loop; it clears
		// isCreatePreviewforLoop unless a newer loop has already replaced this thread. An
		// interrupt arriving during the request call leaves the thread's interrupt status set, and
		// the next sleep then throws at once unless that call cleared it.
		createThread = new Thread(new Runnable() {

			private String tmp_user;

			@Override
			public void run() {
				// Tells moveImageTo and the rotate buttons that a preview is being built.
				CreatePreviewObserver.getInstance().setCreatePreviewStatus(true);

				// The job user is the user id alone, or the id and password joined by a separator
				// when the password is non-empty.
				if (user.getUserIdPassword() != null) {

					if (!user.getUserIdPassword().equals("")) {
						String userId = user.getUserId();
						// user id and password joined by the 0x1C separator
						byte[] connect = { (byte) 28 };
						tmp_user = (userId) + new String(connect) + user.getUserIdPassword();

					} else {
						tmp_user = (user.getUserId());
					}

					// In the same-POB-different-password mode, the joined value is hex-encoded
					// before it is stored on the job.
					if (conf_service.getValue("samepob_diffpwd", "0").equals("1")) {
						// mode is same POB different password
						tmp_user = ServletConnectionUtils.toHexString(tmp_user);
					}

				} else {
					tmp_user = (user.getUserId());
				}
				// LogBuilder's appendUserId is used for the user part instead of plain
				// concatenation.
				LogBuilder lb = new LogBuilder();
				lb.append("tmp_user :");
				lb.appendUserId("" + tmp_user);
				Log.println(Log.DEBUG, LOG_TAG, lb.toString());
				// The preview request reads this job user from data.
				data.setJobUser(tmp_user);
				// Set before the first request so moveImageTo knows a loop is running.
				isCreatePreviewforLoop.set(true);
				do {
					// Twenty seconds between repeats of the request for the same or a newly
					// selected page.
					int timeout = 20000;
					Log.println(Log.DEBUG, LOG_TAG, "PreviewLoop Start");
					// The failure listener captures the page number at send time, so stale
					// failures can be told apart from errors on the page shown now.
					printJobManager.asyncPreviewImageForSmartDoc(serverInfo, user, data,
							current_page, completedListener,
							new FailCreatePreviewListener(current_page));
					try {
						Thread.sleep(timeout);
					} catch (InterruptedException e) {
						// Only the current worker, or one already detached, clears the flag, so an
						// old loop that ends late cannot clear a newer loop's flag.
						Thread current = createThread;
						if (current == null || current == Thread.currentThread()) {
							isCreatePreviewforLoop.set(false);
						}
						break;
					}
				} while (isCreatePreviewforLoop.get());
				Log.println(Log.DEBUG, LOG_TAG, "PreviewLoop End");
			}

		});

		createThread.start();
	}

	/**
	 * Called from the network completion. The byte copy is made on that thread and the view update
	 * is posted to the UI handler.
	 */
	private void showImageView(final PreviewObject previewObject) {
		Log.println(Log.DEBUG, LOG_TAG, "showImageView start");
		// Null only after onDestroy, when the image is dropped.
		if (showMovableImageView != null) {
			showMovableImageView.setMovableImageViewEventListener(this);
			// The preview stream must be a ByteArrayOutputStream, or the cast throws.
			viewByteArray = ((ByteArrayOutputStream) previewObject.getOutputStream())
					.toByteArray();

			// An image for a page the user has already left is discarded.
			if (current_page == previewObject.getPageNo()) {
				handler.post(new Runnable() {
					public void run() {
						Log.println(Log.DEBUG, LOG_TAG, "showImageView handler.post start");
						if (item != null) {
							item = null;
						}
						// A fresh item for the page, with the angle the server reported and the
						// raw image bytes.
						item = new PreviewListItem();

						item.setInProgress(false);
						item.setNo(previewObject.getPageNo());
						item.setAngle(previewObject.getAngle());

						item.setOriginalData(viewByteArray);

						zoomInButton.setVisibility(View.VISIBLE);
						zoomOutButton.setVisibility(View.VISIBLE);
						leftRotateButton.setVisibility(View.VISIBLE);
						rightRotateButton.setVisibility(View.VISIBLE);

						// Bytes that cannot form an image leave every tool disabled and greyed
						// out.
						if (item.isError()) {
							ViewUtility.setEnabledNonShadow(leftRotateButton, false);
							ViewUtility.setEnabledNonShadow(rightRotateButton, false);
							leftRotateButton.setColorFilter(0xff888888);
							rightRotateButton.setColorFilter(0xff888888);
							ViewUtility.setEnabledNonShadow(zoomOutButton, false);
							ViewUtility.setEnabledNonShadow(zoomInButton, false);
							zoomOutButton.setColorFilter(0xff888888);
							zoomInButton.setColorFilter(0xff888888);
						} else {
							// A good image starts with zoom-out disabled and zoom-in enabled, the
							// same state onZoom sets at minimum scale.
							ViewUtility.setEnabledNonShadow(zoomOutButton, false);
							ViewUtility.setEnabledNonShadow(zoomInButton, true);
							zoomOutButton.setColorFilter(0xff888888);
							zoomInButton.setColorFilter(0);
						}

						// Draws the bitmap without rotation and re-enables print, which
						// moveImageTo had disabled.
						Bitmap bitmap = item.createBitmapOriginal(false);
						drawPreviewImage(bitmap);

						controlPrintButton(true);
						Log.println(Log.DEBUG, LOG_TAG, "showImageView handler.post end");
					}
				});
			}

		}
		Log.println(Log.DEBUG, LOG_TAG, "showImageView end");
	}

	/**
	 * Called from FailCreatePreviewListener with the page captured at request time.
	 */
	private void showErrorView(final int statusCode, int page) {
		Log.println(Log.DEBUG, LOG_TAG, "showErrorView start");
		Log.println(Log.DEBUG, LOG_TAG, "current_page: " + current_page + ", page:" + page);
		// Failures for a page that is no longer shown are ignored.
		if (current_page != page) {
			Log.println(Log.DEBUG, LOG_TAG, "page unmatched.");
		} else {
			// Recorded before the UI work is posted.
			this.statusCode = statusCode;
			handler.post(new Runnable() {

				public void run() {
					Log.println(Log.DEBUG, LOG_TAG, "showErrorView handler.post start");
					if (item != null) {
						item = null;
					}

					// These views are nulled in onDestroy, so the error dialog is skipped once the
					// activity is gone.
					if (showProgressBar != null && showErrorView != null) {
						showProgressBar.setVisibility(View.INVISIBLE);
						showErrorView.setVisibility(View.GONE);
						previewImageErrorText.setVisibility(View.VISIBLE);

						leftRotateButton.setVisibility(View.INVISIBLE);
						rightRotateButton.setVisibility(View.INVISIBLE);
						zoomInButton.setVisibility(View.INVISIBLE);
						zoomOutButton.setVisibility(View.INVISIBLE);

						// A preview error dialog ends with DO_UPDATE and finish when confirmed.
						showErrorDialog(PREVIEW_ERROR, statusCode);
					}
					Log.println(Log.DEBUG, LOG_TAG, "showErrorView handler.post end");
				}
			});
			Log.println(Log.DEBUG, LOG_TAG, "showErrorView end");
			// Posted after the task above, so it runs second: print is re-enabled even though the
			// page failed, and all image tools are disabled.
			handler.post(new Runnable() {
				public void run() {
					controlPrintButton(true);

					ViewUtility.setEnabledNonShadow(leftRotateButton, false);
					ViewUtility.setEnabledNonShadow(rightRotateButton, false);
					leftRotateButton.setColorFilter(0xff888888);
					rightRotateButton.setColorFilter(0xff888888);
					ViewUtility.setEnabledNonShadow(zoomOutButton, false);
					ViewUtility.setEnabledNonShadow(zoomInButton, false);
					zoomOutButton.setColorFilter(0xff888888);
					zoomInButton.setColorFilter(0xff888888);
				}
			});

		}
	}

	/**
	 * Change print button display.
	 *
	 * @param isEnabled
	 */
	private void controlPrintButton(boolean isEnabled) {
		ViewUtility.setEnabledNonShadow(printButton, isEnabled);
	}

	/**
	 * Update subtitle name.
	 *
	 * @param jobName
	 *            Printing subtitle name.
	 */
	private void updateTitle(final String jobName) {

		Log.println(Log.DEBUG, LOG_TAG, "updateTitle start");

		// Looked up on the activity window, so it needs the title bar to be part of the content
		// view.
		final TextView tilleJobName = findViewById(R.id.title_text_view);

		// A Handler created on the calling thread's looper; called from onCreate, the text is set
		// after the current message finishes.
		Handler newThreadHandler = new Handler();
		newThreadHandler.post(new Runnable() { // Add a runnable(task) to the
			// message queue
			@Override
			public void run() {
				tilleJobName.setText(jobName);
			}
		});

		Log.println(Log.DEBUG, LOG_TAG, "updateTitle end");
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		// The menu key is consumed and ignored.
		if (e.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			Log.println(Log.DEBUG, LOG_TAG, "[HardKey_Menu]");
			return true;
		} else if (e.getKeyCode() == 100 && e.getAction() == KeyEvent.ACTION_DOWN) {
			// device condition key
			Log.println(Log.DEBUG, LOG_TAG, "[condition]");

			// Both device keys close the whole app on key-down when the title bar allows it;
			// key-up events fall through to super.
			if (CommonTitleBar.checkFinishApp()) {
				CommonTitleBar.finishApp();
			}
			return true;
		} else if (e.getKeyCode() == 98 && e.getAction() == KeyEvent.ACTION_DOWN) {
			// device stop key
			Log.println(Log.DEBUG, LOG_TAG, "[stop]");

			if (CommonTitleBar.checkFinishApp()) {
				CommonTitleBar.finishApp();
			}

			return true;
		}
		return super.dispatchKeyEvent(e);
	}

	/**
	 * Attached to the progress dialog. When it closes, it shows one queued error if no error
	 * dialog is up.
	 */
	private final DialogInterface.OnDismissListener InfoDialogDismissListener = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			Log.println(Log.DEBUG, LOG_TAG, "onDismiss start");

			if(!dialogStack.isEmpty() && !isShowErrorDialog.get()){
				Bundle b = dialogStack.remove(0);
				showDialog(b.getInt(DIALOG_ID), b);
			}

			Log.println(Log.DEBUG, LOG_TAG, "onDismiss end");
		}
	};

	/**
	 * Attached to the color-permission dialog. It shows the next queued error, or clears the flag
	 * when nothing is waiting.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		Log.println(Log.DEBUG, LOG_TAG, "onDismiss start");

		if(!dialogStack.isEmpty()){
			Bundle b = dialogStack.remove(0);
			showDialog(b.getInt(DIALOG_ID), b);
		} else {
			isShowErrorDialog.set(false);
		}
		Log.println(Log.DEBUG, LOG_TAG, "onDismiss end");
	}

	/**
	 * Releases the LCD and power locks on request from the UI layer, using unlock rather than
	 * unlockOffline.
	 */
	@Override
	public void unlockAll() {
		Log.println(Log.DEBUG, LOG_TAG, "unlockAll");

		SDKServiceApplication.unLockLcdOff();
		if (null != lockedpowerOff) {
			lockedpowerOff.unlock();
			lockedpowerOff = null;
		}

	}

	/**
	 * The data parameter shadows the job field.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.println(Log.DEBUG, LOG_TAG, "onActivityResult start");
		// Re-enables the buttons that the setting-print button disabled.
		ViewUtility.setEnabledNonShadow(optionPrintButton, true);
		ViewUtility.setEnabledNonShadow(printButton, true);
		// Result codes 10 and 99 from the settings screen are passed on unchanged to this
		// activity's caller, and this activity closes.
		switch (resultCode) {
		case 10:
		case 99:
			Intent result = new Intent(data);
			setResult(resultCode, result);
			finish();
			break;
		default:
			break;
		}

		Log.println(Log.DEBUG, LOG_TAG, "onActivityResult end");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		Log.println(Log.DEBUG, LOG_TAG, "onConfigurationChanged locale change start");

		// During printing or deleting only the progress texts are reloaded in the new locale; any
		// other configuration change closes the app.
		if (CommonTitleBar.isPrinting()) {
			Log.println(Log.DEBUG, LOG_TAG, "isPrinting");
			infoDialog.setTitle(getString(R.string.txid_prtsjob_d_printing_msg));
		} else if (CommonTitleBar.isDeleting()) {
			Log.println(Log.DEBUG, LOG_TAG, "isDeleting");
			infoDialog.setTitle(getString(R.string.txid_prtsjob_d_deleting_msg));
			infoDialog.setOk(getString(R.string.txid_prtsjob_b_suspend));
		} else {

			CommonTitleBar.finishAppWithoutMainActivity();
		}
	}

	/**
	 * Failure handler for one preview request. It stores the page the request asked for, so
	 * showErrorView can drop failures for pages no longer shown.
	 */
	private class FailCreatePreviewListener implements ConnectionFailedListener {
		private int page;

		FailCreatePreviewListener(int page) {
			this.page = page;
		}

		/**
		 * A connect failure stops the loop and reports 510.
		 */
		@Override
		public void onConnectFailed() {
			cancelCreatePreviewPage();
			Log.println(Log.ERROR, LOG_TAG, "onConnectFailed");

			showErrorView(STATUS_CONNECT_FAILED, page);

		}

		/**
		 * A lost connection stops the loop and reports 490.
		 */
		@Override
		public void onConnectionFailed(ServerInfo serverInfo) {
			cancelCreatePreviewPage();
			Log.println(Log.ERROR, LOG_TAG, "onConnectionFailed");
			showErrorView(490, page);

		}

		@Override
		public void onIllegalResponseCode(ServerInfo serverInfo, CheetahConnectException e) {
			Exception exception = e.getException();
			int errorNo = e.getErrorNo();
			// A local-device socket timeout, or an IOException with error number 202 or 203, is
			// only logged; the loop keeps running and asks again after its 20-second sleep. Any
			// other exception stops the loop and reports its error number.
			if (serverInfo.getHostName().equals(GloriaCheetahUtils.MY_DEVICE.getHostName())
					&& (exception.getClass().equals(SocketTimeoutException.class) || (exception
							.getClass().equals(IOException.class) && (errorNo == 202 || errorNo == 203)))) {
				Log.println(Log.DEBUG, LOG_TAG, "onIllegalResponse from MyDevice");
			} else {
				cancelCreatePreviewPage();
				Log.println(Log.ERROR, LOG_TAG, "IllegalResponseCode e : " + e.getErrorNo());

				showErrorView(e.getErrorNo(), page);
			}
		}

		/**
		 * A bad status stops the loop and shows that status.
		 */
		@Override
		public void onIllegalResponseCode(ServerInfo serverInfo, int statusCode) {
			cancelCreatePreviewPage();
			Log.println(Log.ERROR, LOG_TAG, "IllegalResponseCode statusCode : " + statusCode);

			showErrorView(statusCode, page);
		}

	}

	/**
	 * Registered for ACTION_CLOSE_SYSTEM_DIALOGS; it ignores every broadcast.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	/**
	 * Completion handler that does nothing with the result.
	 */
	private ConnectionCompletedListener<Boolean> deletelogCompletedListener = new ConnectionCompletedListener<Boolean>() {
		@Override
		public void onCompletion(Boolean t) {
		}
	};

	private ConnectionFailedListener deletelogFailedListener = new ConnectionFailedListener() {

		@Override
		public void onIllegalResponseCode(ServerInfo serverInfo, int statusCode) {
		}

		@Override
		public void onIllegalResponseCode(ServerInfo serverInfo, CheetahConnectException e) {
		}

		@Override
		public void onConnectionFailed(ServerInfo serverInfo) {
		}

		@Override
		public void onConnectFailed() {
		}
	};

	/**
	 * A completed delete counts as status 200 and closes the activity.
	 */
	private ConnectionCompletedListener<Boolean> deleteCompletedListener = new ConnectionCompletedListener<Boolean>() {
		@Override
		public void onCompletion(Boolean t) {
			Log.println(Log.DEBUG, LOG_TAG, "Delete completed");
			postDeleteProcess(true, 200);
		}
	};

	/**
	 * Each failure ends in postDeleteProcess; both connection failures report 490.
	 */
	private ConnectionFailedListener deleteFailedListener = new ConnectionFailedListener() {

		@Override
		public void onIllegalResponseCode(ServerInfo serverInfo, int statusCode) {
			Log.println(Log.ERROR, LOG_TAG, "Delete onIllegalResponseCode statusCode:" + statusCode);
			postDeleteProcess(false, statusCode);
		}

		@Override
		public void onIllegalResponseCode(ServerInfo serverInfo, CheetahConnectException e) {
			Log.println(Log.ERROR, LOG_TAG, "Delete onIllegalResponseCode e.getErrorNo():" + e.getErrorNo());
			postDeleteProcess(false, e.getErrorNo());
		}

		@Override
		public void onConnectionFailed(ServerInfo serverInfo) {
			Log.println(Log.ERROR, LOG_TAG, "Delete onConnectionFailed");
			postDeleteProcess(false, 490);
		}

		@Override
		public void onConnectFailed() {
			Log.println(Log.ERROR, LOG_TAG, "Delete onConnectFailed");
			postDeleteProcess(false, 490);
		}
	};

	/**
	 * Receives results of asyncPrintdataForSmartDoc. It decides between success, retry and
	 * failure, each ending in postPrintProcess except retries.
	 */
	private SmartDocConnectSubListener<Boolean> previewJobListener = new SmartDocConnectSubListener<Boolean>() {

		@Override
		public void onCompletion(Boolean t) {
		}

		@Override
		public void onCompletion(Boolean t, GloriaCheetahData data) {
		}

		@Override
		public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg) {
			Log.println(Log.ERROR, LOG_TAG, "Print onIllegalResponseCode statusCode:" + statusCode);

			// A connect failure ends printing with status 510.
			if (statusCode == STATUS_CONNECT_FAILED) {
				Log.println(Log.ERROR, LOG_TAG, "print fail: onConnectFailed");
				postPrintProcess(false, STATUS_CONNECT_FAILED);
			} else if (statusCode == 503) {

				// On 503 the same single-job list is sent again, and the progress dialog gains its
				// suspend button on the UI thread.
				printJobManager.asyncPrintdataForSmartDoc(user, requestJobIdList, null, previewJobListener);

				runOnUiThread(new Runnable() {
					public void run() {
						infoDialog.setOk(getString(R.string.txid_prtsjob_b_suspend));
					}
				});

			} else {
				// Error keys are mapped to status codes: "cannot accept now" becomes 423 (locked)
				// and "path does not exist" becomes 404; any other error keeps the raw status.
				if (errorMsg != null && errorMsg.containsKey("error.cannot_accept_now")) {
					postPrintProcess(false, 423);
				} else if (errorMsg != null && errorMsg.containsKey("error.path_no_exist")) {
					postPrintProcess(false, 404);
				} else {
					postPrintProcess(false, statusCode);
				}
			}
		}

		@Override
		public void onErrorResponseMsg(String message) {
		}

		@Override
		public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg,
				GloriaCheetahData data) {
		}

		// The result parser carries failure counts and one response per requested job.
		@Override
		public void onCompletion(boolean totalPrintResult, GetRequestedJobsResponseJsonParser result) {
			// With zero failures, one print is counted for the app and printing ends successfully.
			if (result.getTotalFailedCounts() == 0) {
				((SmartPrtStoredJobApplication)getApplication()).sendCountUpAct(0);
				postPrintProcess(true, 200);
			} else {
				// While a cancel is pending, the result is dropped; the cancel listener ends the
				// session.
				if (selectedJobsStat.isCanceling()) {
					Log.println(Log.DEBUG, LOG_TAG, "selectedJobsStat is CANCELING");
					return;
				}
				List<RequestedJobResponseResult> resultList = result.getResultList();
				// Each job response ends printing except "busy", which queues the job for a retry.
				// The codes are: "ok" 200, "permission_denied" 406, "locked" 423, "not_found" 404,
				// anything else 403.
				for (int i = 0; i < resultList.size(); i++) {
					if (resultList.get(i).getJobResponse() != null
							&& "ok".equals(resultList.get(i).getJobResponse())) {
						postPrintProcess(true, 200);
					} else if (resultList.get(i).getJobResponse() != null
							&& "busy".equals(resultList.get(i).getJobResponse())) {
						// Busy jobs are collected and sent again after the loop, and the suspend
						// button is shown so the user can stop the retries.
						retryFileList.add(resultList.get(i).getJobID());

						runOnUiThread(new Runnable() {
							public void run() {
								infoDialog.setOk(getString(R.string.txid_prtsjob_b_suspend));
							}
						});

					} else if (resultList.get(i).getJobResponse() != null
							&& "permission_denied".equals(resultList.get(i).getJobResponse())) {
						postPrintProcess(false, 406);
					} else if (resultList.get(i).getJobResponse() != null
							&& "locked".equals(resultList.get(i).getJobResponse())) {
						postPrintProcess(false, 423);
					} else if (resultList.get(i).getJobResponse() != null
							&& "not_found".equals(resultList.get(i).getJobResponse())) {
						postPrintProcess(false, 404);
					} else {
						postPrintProcess(false, 403);
					}
				}

				// The retry list is sent and then cleared, so each batch of busy jobs is sent once
				// per response.
				if (retryFileList != null && retryFileList.size() > 0) {
					printJobManager.asyncPrintdataForSmartDoc(user, retryFileList, null, previewJobListener);
					retryFileList.clear();
				} else if (resultList.isEmpty()) {
					// A failed total with no per-job responses is reported as 403.
					postPrintProcess(false, 403);
				}
			}
		}

	};

	/**
	 * Maps a completed print to status 200.
	 */
	private ConnectionCompletedListener<Boolean> printCompletedListener = new ConnectionCompletedListener<Boolean>() {
		@Override
		public void onCompletion(Boolean t) {
			Log.println(Log.DEBUG, LOG_TAG, "Print completed");
			postPrintProcess(true, 200);
		}
	};

	/**
	 * Maps failures to their status or error number, and both connection failures to 490.
	 */
	private ConnectionFailedListener printFailedListener = new ConnectionFailedListener() {

		@Override
		public void onIllegalResponseCode(ServerInfo serverInfo, int statusCode) {
			Log.println(Log.ERROR, LOG_TAG, "Print onIllegalResponseCode statusCode:" + statusCode);
			postPrintProcess(false, statusCode);
		}

		@Override
		public void onIllegalResponseCode(ServerInfo serverInfo, CheetahConnectException e) {
			Log.println(Log.ERROR, LOG_TAG, "Print IllegalResponseCode e : " + e.getErrorNo());
			postPrintProcess(false, e.getErrorNo());
		}

		@Override
		public void onConnectionFailed(ServerInfo serverInfo) {
			Log.println(Log.ERROR, LOG_TAG, "Print onConnectionFailed");
			postPrintProcess(false, 490);
		}

		@Override
		public void onConnectFailed() {
			Log.println(Log.ERROR, LOG_TAG, "Print onConnectFailed");
			postPrintProcess(false, 490);
		}
	};

	/**
	 * The print-end notice needs no follow-up, so its callbacks are empty.
	 */
	private ConnectionCompletedListener<Boolean> notifyPrintEndCompletedListener = new ConnectionCompletedListener<Boolean>() {
		@Override
		public void onCompletion(Boolean t) {
		}
	};

	private ConnectionFailedListener notifyPrintEndFailedListener = new ConnectionFailedListener() {

		@Override
		public void onIllegalResponseCode(ServerInfo serverInfo, int statusCode) {
		}

		@Override
		public void onIllegalResponseCode(ServerInfo serverInfo, CheetahConnectException e) {
		}

		@Override
		public void onConnectionFailed(ServerInfo serverInfo) {
		}

		@Override
		public void onConnectFailed() {
		}
	};

	/**
	 * Result of getFileOwnerInfo. On success it sets userName; both error callbacks pass null,
	 * which leaves userName unset.
	 */
	private SmartDocConnectListener<Data> getFileOwnerListener = new SmartDocConnectListener<Data>() {
		@Override
		public void onCompletion(Data t) {

			Log.println(Log.DEBUG, LOG_TAG, "getFileOwnerListener onCompletion");
			if (t != null) {
				// get user name from data
				GloriaCheetahData data = (GloriaCheetahData) t;
				String displayName = data.getDisplayName();

				// A null or empty display name falls back to the "no id" label.
				if ((displayName == null) || displayName.isEmpty()) {
					// use default name
					displayName = getString(R.string.txid_prtsjob_b_userlist_no_id);
				}

				// set user name to confirm dialog
				userName = getString(R.string.txid_prtsjob_f_user_name) + displayName;
			}
		}

		@Override
		public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg) {
			onCompletion(null);
		}

		@Override
		public void onErrorResponseMsg(String message) {
			onCompletion(null);
		}
	};

	/**
	 * Marks the session CANCELED and calls postPrintProcess, which then only posts the cancel
	 * result dialog.
	 */
	private SmartDocCancelListener cancelPrintJobListener = new SmartDocCancelListener() {

		@Override
		public void onCancelResponseMsg(int numOfCanceledJob) {
			Log.println(Log.DEBUG, LOG_TAG, "printSelectedJobs cancel. numOfCanceledJob = "
					+ numOfCanceledJob);
			selectedJobsStat.set(SelectedJobsStat.CANCELED);
			postPrintProcess(true, 200);

		}
	};

	/**
	 * Tracks the state of a print cancel: NORMAL, CANCELING after the suspend button, CANCELED
	 * after the device confirms.
	 */
	private static enum SelectedJobsStat {
		NORMAL, CANCELING, CANCELED;

		/**
		 * Per-constant field that holds the tracked state. Because enum constants are single
		 * instances, the value persists across activity instances until set again.
		 */
		private SelectedJobsStat stat;

		public void set(SelectedJobsStat stat) {
			this.stat = stat;
		}

		public boolean isCanceling() {
			return stat == CANCELING;
		}

		public boolean isCanceled() {
			return stat == CANCELED;
		}
	}

}

/*
 * Lists the users fetched from a server and lets one be picked to open that user's stored jobs,
 * asking for a password first when one is needed. onResume starts a fetch through the user manager
 * and also arms a timer that may repeat it. Results arrive in getUserListListener, and
 * updateUserList then removes duplicates, sorts the entries, refills userList and posts the grid
 * refresh to newThreadHandler. A picked user goes through login, either straight to
 * JobListActivity or through the password dialog, whose job-list result is checked for a mismatch.
 * Errors share one CommonDialog, and while any dialog is up, further error bundles wait in
 * dialogStack and are shown one at a time from onDismiss or onStart.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.user;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.velralio.advop.printapp.mlp.base.service.connection.ConnectionService;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectListener;
import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.connection.http.CheetahConnectException;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.entity.data.Data;
import jp.co.velralio.advop.printapp.mlp.entity.data.FilterBean;
import jp.co.velralio.advop.printapp.mlp.entity.data.SortBean;
import jp.co.velralio.advop.printapp.mlp.entity.user.LockedUser;
import jp.co.velralio.advop.printapp.mlp.entity.user.User;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;
import jp.co.velralio.advop.printapp.mlp.utils.HardKeyLEDController;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.MyToneGenerator;
import jp.co.velralio.advop.printapp.mlp.utils.ViewUtility;
import jp.co.velralio.advop.smartprtstoredjob.BaseActivity;
import jp.co.velralio.advop.smartprtstoredjob.CHDHManager;
import jp.co.velralio.advop.smartprtstoredjob.MainActivity;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.connection.SHManager;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.entity.MsgDataList;
import jp.co.velralio.advop.smartprtstoredjob.servlet.confservice.GloriaConfService;
import jp.co.velralio.advop.smartprtstoredjob.servlet.login.GloriaLoginManagerI;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManager;
import jp.co.velralio.advop.smartprtstoredjob.servlet.user.GloriaUserManagerI;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.CommonDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.PboxSelectDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.ProgressDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.JobListActivity;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.GloriaListenerManager;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

/**
 * The activity is itself the dismiss listener that drains dialogStack when invoked. Its view click
 * handler only plays the acknowledge tone.
 */
public class UserListViewActivity extends BaseActivity
        implements View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Alpha of the refresh icon: semi-transparent while a fetch runs, restored to fully opaque
     * when a list or an error arrives.
     */
    private static final int ALPHA_VALUE_SEMI_TRANSPARENT = 75;
    private static final int ALPHA_VALUE_FULLY_OPAQUE = 255;
    /**
     * Joins ids 1 to 5 as a key for the shared error dialog. It is the only id whose close handler
     * reopens the password dialog.
     */
    private static final int PASSWORD_NONMATCH_ERR_DIALOG_ID = 6;
    /**
     * Delay in milliseconds between the two steps of getUserListDelayed, so its second fetch
     * starts about 5 s after onResume and the progress bar is hidden about 5 s later.
     */
    private static final int GET_USER_LIST_RETRY_DELAY_TIME = 5000;
    private static final long serialVersionUID = 8194309933831058473L;
    private GloriaUserManagerI user_manager = null;
    private GloriaLoginManagerI login_manager = null;
    private GloriaPrintJobManager print_manager = null;
    private GloriaConfService conf_service = null;
    private ConnectionService connectService;
    /**
     * Taken from the "ServerInfo" extra of the starting intent. onCreate reads entry 0, so the
     * list must not be empty.
     */
    private ArrayList<ServerInfo> server_info_list = null;
    private UserListAdapter userListAdapter = null;
    /**
     * Given to the adapter when it is built and refilled by updateUserList, which adds to it while
     * holding its monitor.
     */
    private List<GloriaCheetahUser> userList = new ArrayList<GloriaCheetahUser>();
    /**
     * Created when the field is set, so it is bound to the looper of the thread that builds the
     * activity. Listener callbacks post their view work here.
     */
    private Handler newThreadHandler = new Handler();
    private LayoutInflater _inflater = null;
    private GridView userListView = null;
    private RelativeLayout activityLayout = null;
    private PboxSelectDialog pboxSelectDialog = null;
    private ProgressDialog progressDialog = null;
    private ProgressBar showProgressBar = null;
    private LoginDialog loginDialog = null;
    private CommonDialog errorDialog = null;
    private Animation updateAnim;
    private ImageView updateImage;
    private int errorNo = -1;
    /**
     * Default 2 until onCreate reads the "user_list" setting. A value of 0 turns on isColor.
     */
    private int list_type = 2;
    private GloriaCheetahUser loginuser = null;
    private AlertDialog authAlert = null;

    private String sort_key = "Date";
    private String sort_order = "ASC";// Order setting ASC(Ascending) order.
    /**
     * Ids 1 to 6 all resolve to the same errorDialog instance; the id only chooses the title text
     * and the close behaviour.
     */
    private final int ERROR_DIALOG_ID = 1;
    private final int AUTH_ERROR_DIALOG_ID = 2;
    private final int LOGIN_ERROR_DIALOG_ID = 3;
    private final int COMMON_ERROR_DIALOG_ID = 4;
    private final int CONNECT_ERROR_DIALOG_ID = 5;
    private ServerInfo currentServerInfo = null;
    private ServerInfo initialServer = null;
    private FilterBean currentFilterBean = null;
    private SortBean currentSortBean = null;
    /**
     * Scratch values for the loop in updateUserList. As fields they hold the last entry seen by
     * the latest call.
     */
    private int tmp_userIdNumber;
    private int tmp_user_hostLoginNameNumber;
    private String tmp_userType;
    /**
     * First-in, first-out queue of error bundles that arrived while another dialog was up. Each
     * bundle carries its dialog id under DIALOG_ID and is taken from index 0.
     */
    private List<Bundle> dialogStack = new ArrayList<Bundle>();
    /**
     * While either flag is true, showErrorDialog queues instead of showing. The progress dialog
     * sets the info flag and a shown error sets the error flag; both are cleared by onDismiss on
     * an empty queue and by cleanupActivity.
     */
    private AtomicBoolean isShowErrorDialog = new AtomicBoolean(false);
    private AtomicBoolean isShowInfoDialog = new AtomicBoolean(false);
    private final String DIALOG_ID = "id";
    private final String DIALOG_OK = "ok";
    private final String DIALOG_TITLE = "title";
    private final String DIALOG_DESCRIPTION = "description";
    private final String DIALOG_LOGINUSER = "loginuser";
    /**
     * True only when list_type is 0. It is passed to the adapter and decides whether the index
     * list is fed to the server dialog.
     */
    private boolean isColor = false;
    private final String LOG_TAG = "ULVA";
    /**
     * Holds the entries of one updateUserList pass, keyed by user id number, one entry per key. It
     * is cleared at the start of each pass.
     */
    private Map<Integer, GloriaCheetahUser> userIdNumber_map = Collections
            .synchronizedMap(new HashMap<Integer, GloriaCheetahUser>());
    /**
     * Holds the entries that updateUserList files under their host login name number rather than
     * their id number, one per number.
     */
    private Map<Integer, GloriaCheetahUser> hostLoginNameNumber_map = Collections
            .synchronizedMap(new HashMap<Integer, GloriaCheetahUser>());
    /**
     * Counts consecutive 510 answers retried by getUserListListener. It is reset to 0 on success,
     * on 404 or 503, and whenever an error dialog is chosen.
     */
    private int mGetUserListRetryCount = 0;
    private final int GET_USER_LIST_RETRY_COUNT_MAX = 30;
    /**
     * Pause in milliseconds before each 510 retry, so the 30 allowed retries take at least about
     * 30 s plus request time.
     */
    private final int GET_USER_LIST_RETRY_INTERVAL = 1000;
    /**
     * Id of the entry updateUserList tries to select after a refresh. When it is null or not
     * found, position 0 is selected. The refresh button sets it to null.
     */
    private String currentUserId = null;
    /**
     * The operation from the last two-argument login request. getJobListListener treats an empty
     * job list as a password mismatch only when this is OK, and then sets it back to NONE.
     */
    private LoginDialog.Operation mLoginDialogOperation = LoginDialog.Operation.NONE;
    /**
     * Carries only the getUserListDelayed runnables, so removeCallbacksAndMessages(null) on it
     * cancels the timer without touching newThreadHandler work.
     */
    private Handler mRetryGetUserListTimerHandler = new Handler();
    /**
     * Switches the timer runnable between its two steps: false issues a fetch and reschedules,
     * true hides the progress bar and ends the cycle.
     */
    private boolean mIsGetUserListRetry = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Log.println(Log.INFO, LOG_TAG, "onCreate start");

        // The matching unregisterReceiver in onDestroy catches IllegalArgumentException, so
        // teardown does not fail if the receiver is no longer registered.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(receiver, intentFilter);
        Bundle bundle = getIntent().getExtras();
        // If the configuration service cannot be obtained, MainActivity is brought back with
        // CLEAR_TOP and this activity finishes. Finishing inside onCreate sends the activity
        // straight to onDestroy, which is why onDestroy guards activityLayout against null.
        try {
            conf_service = (GloriaConfService) CHDHManager.getInstance().getConfService();
        } catch (IllegalStateException e) {
            Log.println(Log.ERROR, LOG_TAG, e.toString() + ":" + "CHDHManager is not Initialized. Restart MainActivity.");
            Intent Intent2 = new Intent(UserListViewActivity.this, MainActivity.class);
            Intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(Intent2);
            finish();
            return;
        }
        connectService = CHDHManager.getInstance().getConnectionService();
        // Same restart path when the application reports that MainActivity was never created. The
        // managers below stay null in that case.
        if (!((PrintJobListBean) getApplication()).isMainActivityCreated()) {
            Log.println(Log.ERROR, LOG_TAG, "MainActivity is not Initialized. Restart MainActivity.");
            Intent Intent2 = new Intent(UserListViewActivity.this, MainActivity.class);
            Intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(Intent2);
            finish();
            return;
        }
        // The managers come from casting the connection service to SHManager, so any other
        // implementation would raise ClassCastException here.
        user_manager = (GloriaUserManagerI) ((SHManager) connectService).getUserManager();
        user_manager.setApplication((PrintJobListBean) getApplication());
        login_manager = (GloriaLoginManagerI) ((SHManager) connectService).getLoginManager();
        print_manager = (GloriaPrintJobManager) ((SHManager) connectService).getPrintJobManager();
        // The extras bundle is used without a null check, so the starting intent must carry extras
        // with this key.
        server_info_list = (ArrayList<ServerInfo>) bundle.get("ServerInfo");
        _inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        activityLayout = (RelativeLayout) _inflater.inflate(R.layout.layout_userlist_activity, null, false);

        showProgressBar = (ProgressBar) activityLayout.findViewById(R.id.image_progress);

        list_type = conf_service.getInt("user_list", 2);
        // Integer.parseInt("0") is 0, so color mode means the "user_list" setting is 0.
        isColor = (list_type == Integer.parseInt("0"));

        userListAdapter = new UserListAdapter(this, android.R.layout.simple_list_item_single_choice, userList, isColor);
        userListView = (GridView) activityLayout.findViewById(R.id.user_list_view);
        // Fix for mirroring
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // On right-to-left layouts below API 21, a positive horizontal spacing is negated. A
            // spacing of 0 or less is left unchanged.
            if (userListView.getRequestedHorizontalSpacing() > 0) {
                userListView.setHorizontalSpacing(-userListView.getRequestedHorizontalSpacing());
            }
        }
        userListView.setFastScrollEnabled(true);
        // On ACTION_UP, notifyDataSetChanged is posted to a fresh main-looper Handler so it runs
        // after the current touch event finishes. Returning false lets the grid still scroll and
        // handle item clicks.
        userListView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent ev) {
                final int action = ev.getAction();
                Log.println(Log.INFO, LOG_TAG, "[onTouch]+action+" + (action & MotionEvent.ACTION_MASK));
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        Handler r = new Handler();
                        r.post(new Runnable() {
                            public void run() {
                                userListAdapter.notifyDataSetChanged();
                            }
                        });
                        break;
                }
                return false;
            }
        });
        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position,
                    long id) {
                // The grid stays disabled to block a second tap until onResume, the
                // password-dialog cancel button or cleanupActivity enables it again.
                ViewUtility.setEnabled(userListView, false);
                MyToneGenerator.startToneAck();
                // Kept in a field because later callbacks need it: the login result, the job-list
                // result and the mismatch close handler that reopens the password dialog.
                loginuser = (GloriaCheetahUser) userListAdapter.getItem(position);
                // change number to '*'
                Log.println(Log.INFO, LOG_TAG, "[user button]:position[" + position + "], currentUserId[" + "****" + "]");

                login(loginuser);
            }
        });

        CommonTitleBar.applyCommonTitleBar(this, activityLayout);
        initialServer = server_info_list.get(0);

        // The title uses the server's host name when its display name is empty.
        updateTitle(initialServer.getDisplayName().equals("") ? initialServer.getHostName() : initialServer.getDisplayName(),
                getString(R.string.user_list_word001));

        // Built over the whole server list. Its getServerInfo result is the server passed to
        // JobListActivity, while its tab button is hidden.
        pboxSelectDialog = new PboxSelectDialog(this, server_info_list);
        pboxSelectDialog.setOnKeyListener(pboxSelectDialog);
        activityLayout.findViewById(R.id.pbox_select_tab_button).setVisibility(View.INVISIBLE);

        findViewById(R.id.title_app_kantanprinter).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_text_view)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_text_view)).setText(getString(R.string.txid_prtsjob_g_app_title));
        findViewById(R.id.title_back_icon).setVisibility(View.INVISIBLE);
        findViewById(R.id.title_back_button).setVisibility(View.INVISIBLE);

        // Update animation.
        updateAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_update_button);
        // logout to update
        findViewById(R.id.logout_button_area).setVisibility(View.VISIBLE);
        updateImage = ((ImageView) findViewById(R.id.logout_button_image));
        updateImage.setImageResource(R.drawable.update_button_selector);
        ((TextView) findViewById(R.id.logout_button))
                .setText(getString(R.string.txid_prtsjob_b_doclist_renew));
        findViewById(R.id.logout_button_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.println(Log.INFO, LOG_TAG, "[update]");
                // Update the user list.
                ViewUtility.setEnabledNonShadow((ViewGroup) UserListViewActivity.this.findViewById(R.id.logout_button_area),false);
                MyToneGenerator.startToneAck();
                currentUserId = null;
                getUserListForSmartDoc();
            }
        });
        // LED off
        HardKeyLEDController.offLed(UserListViewActivity.this);

        ((TextView) findViewById(R.id.failed_update_userlist))
                .setText(getString(R.string.txid_prtsjob_d_failed_update_screen_msg));

        Log.println(Log.INFO, LOG_TAG, "onCreate end");
    }

    /**
     * A password is asked for only when the application is not in file protection mode and the
     * user has one set. Otherwise the job list opens at once for the server chosen in
     * pboxSelectDialog.
     */
    private void login(GloriaCheetahUser user) {
        Log.println(Log.INFO, LOG_TAG, "login");
        if (!((PrintJobListBean) getApplication()).isFileProtectionMode()
                && user.getIsSetPassword()) {
            Bundle b = new Bundle();
            // The key "loginuser" matches DIALOG_LOGINUSER, which onPrepareDialog reads to hand
            // the user to the password dialog.
            b.putSerializable("loginuser", user);
            showDialog(R.layout.layout_password_dialog, b);
        } else {
            startJobListActivity(pboxSelectDialog.getServerInfo(), user);
        }
        Log.println(Log.INFO, LOG_TAG, "login end");
    }

    /**
     * Managed-dialog factory: the framework calls it the first time an id is shown and then reuses
     * the returned instance. onPrepareDialog fills in the contents on every show.
     */
    @Override
    protected Dialog onCreateDialog(int id, Bundle b) {
        Log.println(Log.INFO, LOG_TAG, "onCreateDialog start");
        Dialog ret = null;
        switch (id) {

            // All error ids share one CommonDialog field. It is built once, and its click listener
            // is set again for the shown id in onPrepareDialog.
            case CONNECT_ERROR_DIALOG_ID:
            case ERROR_DIALOG_ID:
                if (errorDialog == null) {
                    errorDialog = new CommonDialog(this);
                    errorDialog.show();
                    errorDialog.setOnKeyListener(errorDialog);
                }
                ret = errorDialog;
                break;
            case AUTH_ERROR_DIALOG_ID:
                if (errorDialog == null) {
                    errorDialog = new CommonDialog(this);
                    errorDialog.show();
                    errorDialog.setOnKeyListener(errorDialog);
                }
                ret = errorDialog;
                break;
            case LOGIN_ERROR_DIALOG_ID:
                if (errorDialog == null) {
                    errorDialog = new CommonDialog(this);
                    errorDialog.show();
                    errorDialog.setOnKeyListener(errorDialog);
                }
                ret = errorDialog;
                break;
            case COMMON_ERROR_DIALOG_ID:
                if (errorDialog == null) {
                    errorDialog = new CommonDialog(this);
                    errorDialog.show();
                }
                ret = errorDialog;
                break;
            case PASSWORD_NONMATCH_ERR_DIALOG_ID:
                if (errorDialog == null) {
                    errorDialog = new CommonDialog(this);
                    errorDialog.show();
                    errorDialog.setOnKeyListener(errorDialog);
                }
                ret = errorDialog;
                break;
            case R.layout.layout_pbox_select_tab:
                ret = pboxSelectDialog;
                break;
            case R.layout.layout_password_dialog:
                // The password dialog and its listeners are set up once. Its dismiss listener is
                // empty, so closing it does not run this activity's onDismiss queue handling
                // through that listener.
                if (loginDialog == null) {
                    loginDialog = new LoginDialog(this);

                    loginDialog.show();
                    loginDialog.setOnKeyListener(loginDialog);
                    loginDialog.addLoginDialogListener(loginDialogListener);
                    loginDialog.setOnClickCancelButtonListener(loginDialogCancelListener);
                    loginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
                }
                ret = loginDialog;
                break;
            // The progress dialog cannot be cancelled by back key or outside touch. The info flag
            // set here makes showErrorDialog queue errors until loginCompletedlistener, onDismiss
            // or cleanupActivity clears it.
            case R.layout.layout_progress_dialog:
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.show();
                    progressDialog.setDescription(null);
                    progressDialog.setCancelable(false);
                    progressDialog.setOnKeyListener(progressDialog);
                    progressDialog.setCanceledOnTouchOutside(false);

                }
                isShowInfoDialog.set(true);
                ret = progressDialog;
                break;
        }
        Log.println(Log.INFO, LOG_TAG, "onCreateDialog end");
        return ret;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle b) {
        super.onPrepareDialog(id, dialog, b);
        Log.println(Log.INFO, LOG_TAG, "onPrepareDialog start");
        switch (id) {
            case ERROR_DIALOG_ID:
            case AUTH_ERROR_DIALOG_ID:
            case LOGIN_ERROR_DIALOG_ID:
            case COMMON_ERROR_DIALOG_ID:
            case CONNECT_ERROR_DIALOG_ID:
            case PASSWORD_NONMATCH_ERR_DIALOG_ID:
                // The error ids need a non-null bundle. showErrorDialog and the dialogStack
                // bundles supply one, with the confirm label, title and description under the
                // DIALOG_ keys.
                if (errorDialog != null) {
                    errorDialog.setOk(b.getString(DIALOG_OK));
                    errorDialog.setTitle(b.getString(DIALOG_TITLE));
                    errorDialog.setDescription(b
                            .getString(DIALOG_DESCRIPTION));
                    // A new click listener is built for the id now being shown, because the one
                    // shared dialog can appear under any of the six error ids.
                    errorDialog.setOnClickListener(createErrorClickListener(id));
                }
                MyToneGenerator.startToneNack();
                break;
            case R.layout.layout_password_dialog:
                GloriaCheetahUser user = (GloriaCheetahUser) b
                        .get(DIALOG_LOGINUSER);
                // The user comes from the bundle that login or the mismatch close handler built.
                loginDialog.setUser(user);
                break;
        }
        Log.println(Log.INFO, LOG_TAG, "onPrepareDialog end");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enables the grid again after an item click disabled it, for example on return from
        // JobListActivity.
        ViewUtility.setEnabled(userListView, true);
        // Displays the user list.
        Log.println(Log.INFO, LOG_TAG, "onResume:" + "update");
        // Starts an immediate fetch and arms the timer. If no answer clears the timer, a second
        // fetch goes out at about 5 s and the progress bar is hidden at about 10 s.
        getUserListForSmartDoc();
        getUserListDelayed();

        SDKServiceApplication.notifyForegroundApp();
        ((PrintJobListBean) getApplication()).countOnResume(getIntent());
        Log.println(Log.INFO, LOG_TAG, "onResume");

    }

    @Override
    protected void onPause() {
        super.onPause();
        ((PrintJobListBean) getApplication()).checkOnPause(this);
        ((PrintJobListBean) getApplication()).cancelSendReqPowerModeActState();
        // Stops pending timer steps so no fetch starts while paused. The flag is reset so the next
        // onResume starts from the fetch step.
        mRetryGetUserListTimerHandler.removeCallbacksAndMessages(null);
        mIsGetUserListRetry = false;
        Log.println(Log.INFO, LOG_TAG, "onPause");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.println(Log.INFO, LOG_TAG, "onDestroy" + " start");
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            /* do nothing. */
        }
        removeListeners();
        // These are this class's Dialog overload, so null or hidden dialogs are skipped and no
        // dismiss listener fires during teardown.
        dismissDialog(errorDialog);
        dismissDialog(progressDialog);
        if (activityLayout != null) {
            CommonTitleBar.cleanupView(activityLayout);
        }

        Log.println(Log.INFO, LOG_TAG, "onDestroy" + " end");
    }

    private void removeListeners() {
        GloriaListenerManager.unregisterConnectionCompletedListener(getUserListCompletedlistener);
        GloriaListenerManager.unregisterConnectionCompletedListener(loginCompletedlistener);
        GloriaListenerManager.unregisterConnectionCompletedListener(getUserListConnectionCompletedListener);
        GloriaListenerManager.unregisterConnectionFailedListener(getUserListFailedListener);
        GloriaListenerManager.unregisterConnectionFailedListener(loginFailedListener);
        GloriaListenerManager.unregisterSmartDocConnectListener(getJobListListener);
        GloriaListenerManager.unregisterSmartDocConnectListener(getUserListListener);
    }

    public void cleanupActivity() {
        boolean needUpdate = false;
        // The non-short-circuit | evaluates every dismissDialog call, so all five dialogs are
        // closed. With ||, the ones after the first open dialog would stay up.
        if (dismissDialog(errorDialog) | dismissDialog(progressDialog)
                | dismissDialog(loginDialog) | dismissDialog(pboxSelectDialog)
                | dismissDialog(authAlert)) {
            needUpdate = true;
        }
        // If any dialog was open, the list is fetched again and the grid enabled, since an
        // interrupted flow may have left it disabled.
        if (needUpdate) {
            getUserListForSmartDoc();
            ViewUtility.setEnabled(userListView, true);
        }
        isShowInfoDialog.set(false);
        isShowErrorDialog.set(false);
    }

    /**
     * Returns true only when the dialog existed and was showing; null or hidden dialogs give
     * false. The dismiss listener is cleared first so that closing it here does not show the next
     * queued dialog.
     */
    private boolean dismissDialog(Dialog dialog) {
        boolean ret = false;
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            ret = true;
        }
        return ret;
    }

    private View.OnClickListener createErrorClickListener(final int id) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyToneGenerator.startToneAck();
                Log.println(Log.INFO, LOG_TAG, "[Close ED]");
                // After a password mismatch the password dialog for the same loginuser is reopened
                // before this error dialog is dismissed, so the user can retry without going back
                // to the list.
                if (id == PASSWORD_NONMATCH_ERR_DIALOG_ID) {
                    Bundle b = new Bundle();
                    b.putSerializable("loginuser", loginuser);
                    showDialog(R.layout.layout_password_dialog, b);
                }
                isShowErrorDialog.set(false);

                // This is the Activity dismissDialog(int) for the managed id, not the private
                // Dialog overload.
                dismissDialog(id);
            }
        };
    }

    /**
     * The server goes in as a one-element list under "ServerInfo", the same shape this activity
     * reads from its own intent. The user goes under "User".
     */
    private void startJobListActivity(ServerInfo serverInfo, GloriaCheetahUser loginUser) {

        Intent intJobList = new Intent(this, JobListActivity.class);
        ArrayList<ServerInfo> info = new ArrayList<ServerInfo>(1);
        info.add(serverInfo);
        intJobList.putExtra("ServerInfo", info);
        intJobList.putExtra("User", loginUser);
        intJobList.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // Request code 0. onActivityResult only logs, so the list is refreshed by onResume on
        // return instead.
        startActivityForResult(intJobList, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.println(Log.INFO, LOG_TAG, "onActivityResult start");
        Log.println(Log.INFO, LOG_TAG, "onActivityResult end");
    }

    /**
     * The work is posted to newThreadHandler, so the view changes and showDialog run on that
     * handler's thread whatever thread calls this. The statusCode only affects ERROR_DIALOG_ID and
     * COMMON_ERROR_DIALOG_ID.
     */
    public void showErrorDialog(final int dialogId, final int statusCode) {

        Log.println(Log.INFO, LOG_TAG, "showErrorDialog" + " start");

        newThreadHandler.post(new Runnable() {
            public void run() {
                // Any error ends the busy state: the progress bar is hidden, the refresh button
                // enabled and the icon made opaque with its animation stopped.
                showProgressBar.setVisibility(View.INVISIBLE);
                ViewUtility.setEnabledNonShadow((ViewGroup) UserListViewActivity.this.findViewById(R.id.logout_button_area),true);
                updateImage.setAlpha(ALPHA_VALUE_FULLY_OPAQUE);
                if (updateImage.getAnimation() != null) {
                    updateImage.getAnimation().cancel();
                    updateImage.getAnimation().reset();
                    updateImage.clearAnimation();
                }

                final Bundle bundle = new Bundle();
                StringBuffer title = new StringBuffer();
                StringBuffer description = new StringBuffer();
                bundle.putString(DIALOG_OK, getString(R.string.txid_prtsjob_b_confirm));
                switch (dialogId) {
                    case CONNECT_ERROR_DIALOG_ID:
                        title.append(getString(R.string.msg_connecting_failed));
                        findViewById(R.id.failed_update_userlist)
                                .setVisibility(View.VISIBLE);
                        break;
                    case ERROR_DIALOG_ID:
                    case COMMON_ERROR_DIALOG_ID:
                        // Status 510 gives the generic title and hides the failure text, while any
                        // other code, such as the 0 sent by getUserListListener after its retries
                        // run out, gives the no-list title and shows it. AUTH and LOGIN ids fall
                        // to default.
                        if (statusCode != 510 && statusCode != 510) {
                            title.append(getString(R.string.txid_prtsjob_d_no_get_doclist_msg));
                            findViewById(R.id.failed_update_userlist).setVisibility(View.VISIBLE);
                        } else {
                            title.append(getString(R.string.txid_prtsjob_d_error_occurred));
                            findViewById(R.id.failed_update_userlist).setVisibility(View.INVISIBLE);
                        }
                        break;
                    case PASSWORD_NONMATCH_ERR_DIALOG_ID:
                        title.append(getString(R.string.txid_prtsjob_d_password_msg_no_docs));
                        findViewById(R.id.failed_update_userlist)
                                .setVisibility(View.INVISIBLE);
                        break;
                    default:
                        title.append(getString(R.string.txid_prtsjob_d_error_occurred));
                        findViewById(R.id.failed_update_userlist)
                                .setVisibility(View.VISIBLE);
                        break;
                }
                bundle.putString(DIALOG_TITLE, title.toString());
                // The description is always an empty string; only the title and confirm label
                // carry text.
                bundle.putString(DIALOG_DESCRIPTION, description.toString());

                // While another dialog is up, the bundle is tagged with its id and queued for
                // onDismiss or onStart. Otherwise the error flag is set before showing, so later
                // errors queue behind this one.
                if (isShowErrorDialog.get() || isShowInfoDialog.get()) {
                    bundle.putInt(DIALOG_ID, dialogId);
                    dialogStack.add(bundle);
                } else {
                    isShowErrorDialog.set(true);
                    showDialog(dialogId, bundle);
                }
                Log.println(Log.INFO, LOG_TAG, "showErrorDialog" + " end");
            }

        });
        return;
    }

    /**
     * The parameters are kept in fields because getUserListConnectionCompletedListener, which
     * continues this request, reads them from there. The progress dialog stays up until a dialog
     * path dismisses it.
     */
    public void getUserList(ServerInfo serverInfo, FilterBean filterBean, SortBean sortBean) {
        findViewById(R.id.failed_update_userlist).setVisibility(View.INVISIBLE);
        showDialog(R.layout.layout_progress_dialog);
        currentServerInfo = serverInfo;
        currentFilterBean = filterBean;
        currentSortBean = sortBean;
        user_manager.asyncGetIndexSettings(currentServerInfo, getUserListConnectionCompletedListener, getUserListFailedListener);

    }

    public void getUserListForSmartDoc() {
        // The adapter is emptied first, so the grid shows no stale entries while the fetch runs.
        // The answer arrives at getUserListListener.
        userListAdapter.clear();
        findViewById(R.id.failed_update_userlist).setVisibility(View.INVISIBLE);
        updateImage.setAlpha(ALPHA_VALUE_SEMI_TRANSPARENT);
        updateImage.startAnimation(updateAnim);
        showProgressBar.setVisibility(View.VISIBLE);
        user_manager.asyncGetUserListForSmartDoc(getUserListListener);
    }

    private void getUserListDelayed() {
        Log.println(Log.INFO, LOG_TAG, "getUserListDelayed in : " + mIsGetUserListRetry);
        mRetryGetUserListTimerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.println(Log.INFO, LOG_TAG, "mRetryGetUserListTimerHandler in :" + mIsGetUserListRetry);
                // The first run issues a fetch, schedules itself again and sets the flag. The
                // second run hides the progress bar and clears the flag. A reply in
                // getUserListListener removes pending runs and clears the flag first.
                if (!mIsGetUserListRetry) {
                    user_manager.asyncGetUserListForSmartDoc(getUserListListener);
                    getUserListDelayed();
                    mIsGetUserListRetry = true;
                } else {
                    showProgressBar.setVisibility(View.INVISIBLE);
                    mIsGetUserListRetry = false;
                }
            }
        }, GET_USER_LIST_RETRY_DELAY_TIME);
    }

    private void processAsyncGetUserList(ServerInfo serverInfo,
                                         FilterBean filterBean, SortBean sortBean) {
        // The request uses the currentServerInfo field. The only shown caller passes that same
        // field, so it matches the serverInfo argument. The "samepob_diffpwd" setting, default
        // "0", is passed through unchanged.
        user_manager
                .asyncGetUserList(
                        currentServerInfo,
                        filterBean,
                        sortBean,
                        conf_service.getValue("samepob_diffpwd", "0"),
                        getUserListCompletedlistener, getUserListFailedListener);

    }

    private void updateUserList(List<User> userListData) {
        Log.println(Log.INFO, LOG_TAG, "updateUserList");

        // The old entries are dropped on the calling thread, and a refresh is posted so the grid
        // does not show them while the new list is built.
        userList.clear();
        newThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                userListAdapter.notifyDataSetChanged();
            }
        });

        hostLoginNameNumber_map.clear();
        userIdNumber_map.clear();
        if (null != userListData) {

            // This is the raw count before duplicates are removed, captured for the posted check.
            // A count of 0 shows the no-documents text in the failure label.
            int size = userListData.size();

            newThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (size == 0) {
                        ((TextView) findViewById(R.id.failed_update_userlist))
                                .setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.failed_update_userlist))
                                .setText(getString(R.string.txid_prtsjob_g_doclist_no_doc));
                    } else {
                        ((TextView) findViewById(R.id.failed_update_userlist))
                                .setVisibility(View.INVISIBLE);
                    }
                }
            });

            // Keep one entry per user number, preferring entries with a password set.
            for (int i = 0; i < userListData.size(); i++) {
                GloriaCheetahUser tmp_user = (GloriaCheetahUser) userListData
                        .get(i);
                tmp_userType = tmp_user.getUserType();
                tmp_userIdNumber = tmp_user.getUserIdNumber();
                tmp_user_hostLoginNameNumber = tmp_user
                        .getHostLoginNameNumber();

                // Because && binds tighter than ||, an entry is keyed by host number when its type
                // is "host_login_name" with a nonzero host number, or its id number is 0 with a
                // nonzero host number. All other entries are keyed by id number, including id 0.
                if (tmp_userType.equals("host_login_name")
                        && tmp_user_hostLoginNameNumber != 0
                        || (tmp_userIdNumber == 0 && tmp_user_hostLoginNameNumber != 0)) {
                    if (hostLoginNameNumber_map
                            .containsKey(tmp_user_hostLoginNameNumber)) {
                        GloriaCheetahUser stored_user = hostLoginNameNumber_map
                                .get(tmp_user_hostLoginNameNumber);
                        // On a duplicate key, the stored entry is replaced only if it has no
                        // password. For example, id 5 without a password followed by id 5 with one
                        // keeps the second; a third id 5 with a password leaves the second in
                        // place.
                        if (!stored_user.getIsSetPassword()) {
                            hostLoginNameNumber_map.put(
                                    tmp_user_hostLoginNameNumber, tmp_user);
                        }
                    } else {
                        hostLoginNameNumber_map.put(
                                tmp_user_hostLoginNameNumber, tmp_user);
                    }
                } else {
                    if (userIdNumber_map.containsKey(tmp_userIdNumber)) {
                        GloriaCheetahUser stored_user = userIdNumber_map
                                .get(tmp_userIdNumber);
                        if (!stored_user.getIsSetPassword()) {
                            userIdNumber_map.put(tmp_userIdNumber, tmp_user);
                        }
                    } else {
                        userIdNumber_map.put(tmp_userIdNumber, tmp_user);
                    }
                }
            }

            // The caller's list is emptied and refilled from the two maps, id-number entries
            // first. Sorting afterwards decides the final order.
            userListData.clear();
            Iterator<Integer> userKey = userIdNumber_map.keySet().iterator();
            while (userKey.hasNext()) {
                Integer id = userKey.next();
                synchronized (userListData) {
                    userListData.add(userIdNumber_map.get(id));
                }
            }
            Iterator<Integer> hostKey = hostLoginNameNumber_map.keySet()
                    .iterator();
            while (hostKey.hasNext()) {
                Integer id = hostKey.next();
                synchronized (userListData) {
                    userListData.add(hostLoginNameNumber_map.get(id));
                }
            }
        }

        if (null != userListData) {
            // String.compareTo on display names gives case-sensitive code-unit order, for example
            // "Bob" before "alice". Every entry must have a non-null display name.
            Collections.sort(userListData, new Comparator<User>() {
                @Override
                public int compare(User u1, User u2) {
                    return ((GloriaCheetahUser) u1).getDisplayName().compareTo(
                            ((GloriaCheetahUser) u2).getDisplayName());
                }
            });
        }
        // On null input the maps and userList are already empty and only the log below runs, so
        // the progress bar and refresh button stay in their busy state.
        if (null == userListData) {

            Log.println(Log.ERROR, LOG_TAG, "userListData is null");

        } else {
            // Each entry is copied into userList before the posted runnable clears userListData,
            // so that clearing does not empty the grid.
            for (User user : userListData) {
                synchronized (userList) {
                    userList.add((GloriaCheetahUser) user);
                }
            }

            newThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    userListData.clear();
                    userListAdapter.notifyDataSetChanged();
                    // The adapter is detached and attached again, which makes the grid rebuild its
                    // views from the new data.
                    if (userListView.getAdapter() != null) {
                        userListView.setAdapter(null);
                    }
                    userListView.setAdapter(userListAdapter);
                    showProgressBar.setVisibility(View.INVISIBLE);
                    ViewUtility.setEnabledNonShadow((ViewGroup) UserListViewActivity.this.findViewById(R.id.logout_button_area),true);
                    updateImage.setAlpha(ALPHA_VALUE_FULLY_OPAQUE);
                    if (updateImage.getAnimation() != null) {
                        updateImage.getAnimation().cancel();
                        updateImage.getAnimation().reset();
                        updateImage.clearAnimation();
                    }

                    // The position of currentUserId is looked up in the adapter. When it is absent
                    // or null, position 0 is used. For example, with entries "A","B","C" and
                    // currentUserId equal to B's id, position 1 is selected.
                    int position = -1;
                    if (currentUserId != null) {
                        for (int i = 0; i < userListAdapter.getCount(); i++) {
                            GloriaCheetahUser user = (GloriaCheetahUser) userListAdapter.getItem(i);
                            if (user.getUserId().equals(currentUserId)) {
                                position = i;
                                break;
                            }
                        }
                    }
                    if (position == -1) {
                        position = 0;
                    }
                    Log.println(Log.INFO, LOG_TAG, "updateUserList" + ":position[" + position + "], currentUserId[" + "****" + "]");
                    userListView = (GridView) activityLayout.findViewById(R.id.user_list_view);
                    userListView.setSelection(position);
                    Log.println(Log.INFO, LOG_TAG, "updateUserList end");
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        Log.println(Log.INFO, LOG_TAG, "onClick");
        MyToneGenerator.startToneAck();
        switch (v.getId()) {
            default:
                break;
        }
    }

    public void updateTitle(String serverName, String index) {
        Log.println(Log.INFO, LOG_TAG, "updateTitle start");
    }

    /**
     * Public entry that feeds an externally obtained list through the same duplicate removal, sort
     * and grid refresh.
     */
    public void setUpdateUserList(List<User> userList) {
        updateUserList(userList);
    }

    private LoginDialogListener loginDialogListener = new LoginDialogListener() {
        @Override
        public void loginRequest(LockedUser user) {
            // A null user is ignored and the grid stays as it is. Otherwise the grid is locked and
            // the job-list result goes to getJobListListener.
            if (user != null) {
                ViewUtility.setEnabled(userListView, false);
                print_manager
                        .asyncGetJobListForSmartDoc(user,getJobListListener);
            }
        }

        @Override
        public void loginRequest(LockedUser user, LoginDialog.Operation op) {
            // The operation is stored before the request so getJobListListener can tell whether an
            // empty result followed a password entry.
            mLoginDialogOperation = op;
            loginRequest(user);
        }
    };

    private View.OnClickListener loginDialogCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyToneGenerator.startToneAck();
            // After closing, the list is fetched again and the grid enabled, since the item click
            // left it disabled.
            loginDialog.closeLoginDialog();
            getUserListForSmartDoc();
            ViewUtility.setEnabled(userListView, true);
        }
    };

    private ConnectionCompletedListener<Boolean> loginCompletedlistener = new ConnectionCompletedListener<Boolean>() {

        @Override
        public void onCompletion(Boolean t) {
            // On a false result, the info flag is cleared and the progress dialog dismissed before
            // the error is requested, so the error is not queued behind the progress dialog. The
            // error uses status 200, which leads to the generic title.
            if (!t) {
                newThreadHandler.post(new Runnable() {
                    public void run() {
                        if (((ProgressDialog) progressDialog).isShowing()) {
                            isShowInfoDialog.set(false);

                            dismissDialog(R.layout.layout_progress_dialog);
                        }
                        showErrorDialog(AUTH_ERROR_DIALOG_ID, 200);
                    }
                });
            } else {
                // loginuser is cleared only on this success path.
                startJobListActivity(pboxSelectDialog.getServerInfo(), loginuser);
                loginuser = null;
            }
        }
    };

    private ConnectionFailedListener loginFailedListener = new ConnectionFailedListener() {

        @Override
        public void onIllegalResponseCode(ServerInfo serverInfo, int statusCode) {
            // LOGIN_ERROR_DIALOG_ID and AUTH_ERROR_DIALOG_ID both take the default case in
            // showErrorDialog: generic title with the failure text shown. The status codes here do
            // not change the title.
            showErrorDialog(LOGIN_ERROR_DIALOG_ID, statusCode);
        }

        @Override
        public void onIllegalResponseCode(ServerInfo serverInfo, CheetahConnectException cce) {
            showErrorDialog(LOGIN_ERROR_DIALOG_ID, cce.getErrorNo());
        }

        @Override
        public void onConnectionFailed(ServerInfo serverInfo) {
            // 490 is the code this class passes for failures without an HTTP status.
            showErrorDialog(AUTH_ERROR_DIALOG_ID, 490);
        }

        @Override
        public void onConnectFailed() {
            showErrorDialog(AUTH_ERROR_DIALOG_ID, 490);
        }
    };

    private ConnectionCompletedListener<List<User>> getUserListCompletedlistener = new ConnectionCompletedListener<List<User>>() {
        @Override
        public void onCompletion(List<User> userList) {
            updateUserList(userList);
        }
    };

    ConnectionCompletedListener<List<String>> getUserListConnectionCompletedListener = new ConnectionCompletedListener<List<String>>() {
        @Override
        public void onCompletion(List<String> t) {
            // If getUserList has not stored its parameters, the chain stops with a warning and no
            // list request is made.
            if (currentServerInfo == null
                    || currentFilterBean == null || currentSortBean == null) {
                Log.println(Log.WARN,
                        LOG_TAG,
                        "getUserListConnectionCompletedListener onCompletion not set params");
            } else {
                if (isColor) {
                    ((ArrayList<String>) t).add(0, getString(R.string.user_list_word001));
                    pboxSelectDialog.setIndexList(t);
                } else {
                    int indexNum = currentFilterBean.getIndex();
                    pboxSelectDialog.setSelectIndex(indexNum);
                }
                processAsyncGetUserList(currentServerInfo, currentFilterBean, currentSortBean);
            }
        }
    };

    private SmartDocConnectListener<List<User>> getUserListListener = new SmartDocConnectListener<List<User>>() {
        @Override
        public void onCompletion(List<User> t) {
            Log.println(Log.INFO, LOG_TAG, "onCompletion" + " getUserListListener");
            // Any answer cancels the pending timer steps and clears the timer flag. Success also
            // resets the 510 retry count.
            mRetryGetUserListTimerHandler.removeCallbacksAndMessages(null);
            mIsGetUserListRetry = false;
            mGetUserListRetryCount = 0;

            updateUserList(t);
        }

        @Override
        public void onErrorResponseMsg(int httpStatus, Map<String, String> json) {
            Log.println(Log.INFO, LOG_TAG, "getUserListListener statusCode:" + httpStatus);
            Log.println(Log.INFO, LOG_TAG, "getUserListListener errorMsg:" + json.toString());
            mRetryGetUserListTimerHandler.removeCallbacksAndMessages(null);
            mIsGetUserListRetry = false;
            // 404 or 503 triggers an immediate new request with no delay, and the 510 count is
            // reset, so no retry cap applies on this path.
            if (httpStatus == 404 || httpStatus == 503) {
                user_manager.asyncGetUserListForSmartDoc(getUserListListener);
                mGetUserListRetryCount = 0;
            } else if (httpStatus == 510
                    && mGetUserListRetryCount < GET_USER_LIST_RETRY_COUNT_MAX
                    && !UserListViewActivity.this.isFinishing()
                    && !UserListViewActivity.this.isDestroyed()) {
                newThreadHandler.postDelayed(new Runnable() {
                    public void run() {
                        Log.println(Log.INFO, LOG_TAG,
                                "mGetUserListRetryCount:"
                                        + mGetUserListRetryCount
                                        + " start");
                        // The pause of GET_USER_LIST_RETRY_INTERVAL (1000 ms) is the post delay.
                        // The activity state is then checked again, since it may have finished
                        // during the pause.
                        if (!UserListViewActivity.this.isFinishing()
                                && !UserListViewActivity.this
                                .isDestroyed()) {
                            Log.println(Log.INFO, LOG_TAG,
                                    "mGetUserListRetryCount:"
                                            + mGetUserListRetryCount
                                            + " end");
                            mGetUserListRetryCount += 1;
                            user_manager
                                    .asyncGetUserListForSmartDoc(getUserListListener);
                        }
                    }
                }, GET_USER_LIST_RETRY_INTERVAL);
            } else {
                // Any other status, or a 510 once the cap is reached or the activity is finishing,
                // resets the count and shows the common error with status 0, which gives the
                // no-list title.
                mGetUserListRetryCount = 0;
                showErrorDialog(COMMON_ERROR_DIALOG_ID, 0);
            }
        }

        @Override
        public void onErrorResponseMsg(String msg) {
            Log.println(Log.INFO, LOG_TAG, "getUserListListener meesge:" + msg);
            mGetUserListRetryCount = 0;
            // A message-only error shows the connect error: the connecting-failed title with the
            // failure text visible.
            showErrorDialog(CONNECT_ERROR_DIALOG_ID, 0);
        }
    };

    private ConnectionFailedListener getUserListFailedListener = new ConnectionFailedListener() {
        @Override
        public void onIllegalResponseCode(ServerInfo serverInfo, int statusCode) {
            // With ERROR_DIALOG_ID, a statusCode of 510 gives the generic title. Any other code,
            // including the 490 below, gives the no-list title.
            showErrorDialog(ERROR_DIALOG_ID, statusCode);
        }

        @Override
        public void onIllegalResponseCode(ServerInfo serverInfo,
                                          CheetahConnectException cce) {
            showErrorDialog(ERROR_DIALOG_ID, cce.getErrorNo());
        }

        @Override
        public void onConnectionFailed(ServerInfo serverInfo) {
            showErrorDialog(ERROR_DIALOG_ID, 490);
        }

        @Override
        public void onConnectFailed() {
            showErrorDialog(ERROR_DIALOG_ID, 490);
        }
    };

    private SmartDocConnectListener<MsgDataList> getJobListListener = new SmartDocConnectListener<MsgDataList>() {
        @Override
        public void onCompletion(MsgDataList t) {
            Log.println(Log.INFO, LOG_TAG, "onCompletion" + " getJobListListener");
            List<Data> getDataList = t.getDataList();
            // No documents after entering a password means the password did not match.
            if (getDataList.isEmpty() && mLoginDialogOperation == LoginDialog.Operation.OK) {
                showErrorDialog(PASSWORD_NONMATCH_ERR_DIALOG_ID, -1);
            } else {
                // Any non-empty result, or an empty one after an operation other than OK, opens
                // the job list for loginuser.
                startJobListActivity(pboxSelectDialog.getServerInfo(), loginuser);
            }
            // Reset after every result so a later request without an operation is not read as a
            // password entry.
            mLoginDialogOperation = LoginDialog.Operation.NONE;
        }

        @Override
        public void onErrorResponseMsg(int httpStatus, Map<String, String> json) {
            Log.println(Log.INFO, LOG_TAG, "getUserListListener statusCode:" + httpStatus);
            Log.println(Log.INFO, LOG_TAG, "getUserListListener errorMsg:" + json.toString());
            // The HTTP status is passed on, so a 510 here gives the generic title and other codes
            // the no-list title. A message-only error passes 490 instead.
            showErrorDialog(COMMON_ERROR_DIALOG_ID, httpStatus);
        }

        @Override
        public void onErrorResponseMsg(String msg) {
            Log.println(Log.INFO, LOG_TAG, "getUserListListener meesge:" + msg);
            showErrorDialog(COMMON_ERROR_DIALOG_ID, 490);
        }
    };

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Callback when the device language is changed
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.println(Log.INFO, LOG_TAG, "onConfigurationChanged" + " locale change start");
        CommonTitleBar.finishAppWithoutMainActivity();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.println(Log.INFO, LOG_TAG, "onStart" + " start");
        CommonTitleBar.setActivityIsShow(true);
        // On return to the foreground, one queued error is shown, the oldest first. The rest
        // follow from onDismiss as each one closes.
        if (!dialogStack.isEmpty()) {
            Log.println(Log.INFO, LOG_TAG, "showDialog start");
            Bundle b = dialogStack.remove(0);
            showDialog(b.getInt(DIALOG_ID), b);
        }
        Log.println(Log.INFO, LOG_TAG, "onStart" + " end");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Log.println(Log.INFO, LOG_TAG, "onDismiss start");
        // The flags stay set while bundles remain, so new errors keep queueing until the queue is
        // drained and this branch clears both.
        if (!dialogStack.isEmpty()) {
            Bundle b = dialogStack.remove(0);
            showDialog(b.getInt(DIALOG_ID), b);
        } else {
            isShowErrorDialog.set(false);
            isShowInfoDialog.set(false);
        }
        Log.println(Log.INFO, LOG_TAG, "onDismiss end");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        boolean ret = true;
        // The menu key is consumed for both press and release without reaching super.
        if (e.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            Log.println(Log.INFO, LOG_TAG, "[menu]");
        } else if (e.getKeyCode() == KeyEvent.KEYCODE_BUTTON_Y && e.getAction() == KeyEvent.ACTION_DOWN) {
            Log.println(Log.INFO, LOG_TAG, "[condition]");
            if (CommonTitleBar.checkFinishApp()) {
                CommonTitleBar.finishApp();
            }
        } else if (e.getKeyCode() == KeyEvent.KEYCODE_BUTTON_C && e.getAction() == KeyEvent.ACTION_DOWN) {
            Log.println(Log.INFO, LOG_TAG, "[stop]");
            if (CommonTitleBar.checkFinishApp()) {
                CommonTitleBar.finishApp();
            }
        } else {
            ret = super.dispatchKeyEvent(e);
        }
        return ret;
    }
}

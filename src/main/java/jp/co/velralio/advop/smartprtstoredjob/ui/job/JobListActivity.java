package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocCancelListener;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectListener;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectSubListener;
import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.SdkServiceReceiver;
import jp.co.velralio.advop.printapp.mlp.entity.data.Data;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.user.UserManager;
import jp.co.velralio.advop.printapp.mlp.utils.energy.Locked;
import jp.co.velralio.advop.smartprtstoredjob.BaseActivity;
import jp.co.velralio.advop.smartprtstoredjob.entity.FileSettingData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.entity.MsgDataList;
import jp.co.velralio.advop.smartprtstoredjob.servlet.confservice.GloriaConfService;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManager;
import jp.co.velralio.advop.smartprtstoredjob.servlet.user.GloriaUserManagerI;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.AuthErrorDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.CheckPrintDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.ColorAuthErrorDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.CommonDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.GetJobSortSettingDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.PasswordInputDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.ProgressDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.SortSettingDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.mydoc.MyDocFolderSettingDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.preview.CreatePrintPlusPreviewCompletedListener;
import jp.co.velralio.advop.smartprtstoredjob.ui.user.LoginDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.user.LoginDialogListener;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.BannerMessageBuilder;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

public class JobListActivity extends BaseActivity implements View.OnClickListener, LockFromUI {

	private static final long serialVersionUID = -8250673558153831329L;

	/**
	 * Values from -1 up are error categories; -1 means no error. Codes 10 to 12 reuse the numbers
	 * of the dialog IDs below, so these two sets must never share one switch or map.
	 */
	private static final int NONE_ERR = -1;
	private static final int COMMON_ERR = 0;
	private static final int PRINT_ERR = 1;
	private static final int DELETE_ERR = 2;
	private static final int SPOOL_ERR = 3;
	private static final int PRINTER_ERR = 4;
	private static final int SELECTED_DOC_NOT_EXIST_ERR = 5;
	private static final int NO_COLOR_AUTH_ERR = 6;
	private static final int CONNECT_ERR = 7;
	private static final int COMMON_ERR_SMARTDOC = 8;
	private static final int LOCK_OFF_ERR = 9;
	private static final int JOB_LOCKED = 10;
	private static final int PRINT_CANCEL_ERR = 11;
	private static final int REMOVE_CANCEL_ERR = 12;

	/**
	 * Dialog IDs run from 10 to 24 and overlap JOB_LOCKED, PRINT_CANCEL_ERR and REMOVE_CANCEL_ERR.
	 * Compare them only against other dialog IDs.
	 */
	private static final int CONFIRM_PRINT_DIALOG = 10;
	private static final int CONFIRM_DELETE_DIALOG = 11;
	private static final int INFO_DIALOG = 12;
	private static final int ERROR_DIALOG = 13;
	private static final int CONFIRM_CHECK_PRINT_DIALOG = 14;
	private static final int CHECK_PRINT_DIALOG = 15;
	private static final int CONFIRM_LOCKOFF_DIALOG = 16;
	private static final int LOCK_OFF_FAILED_NOT_FOUND = 17;
	private static final int LOCK_OFF_FAILED_OTHER_ERR = 18;
	private static final int ERROR_OFFLINE = 19;
	private static final int DOC_NOT_EXIST_ERR = 20;
	private static final int VERIFY_PASSWORD_DIALOG = 21;
	private static final int PASSWORD_NONMATCH_ERR_DIALOG_ID = 22;
	private static final int ERROR_MULTIPLE = 23;
	private static final int DOC_PASSWORD_NONMATCH_ERR_DIALOG_ID = 24;

	/**
	 * Event codes begin at 0 and overlap the error codes, so keep them apart from those too.
	 */
	private static final int EVENT_DOC_LOCOFF = 0;
	private static final int EVENT_DOC_PRINT = 1;
	private static final int EVENT_DOC_REMOVE = 2;

	private static final int JOB_LIST_RETRY_INTERVAL_MSEC = 200;

	/**
	 * This is a compile-time false constant, so any branch that tests it is fixed at build time.
	 */
	private static final boolean IS_SECURITY_LOCKED = false;

	static final String PASS_ERR = "PASS_ERR";

	/**
	 * Being static, this is shared by every instance of this activity and survives activity
	 * recreation.
	 */
	private static boolean isBackRunning = false;

	/**
	 * Blank final fields must be assigned exactly once in every constructor, or compilation fails.
	 */
	private final String LOG_TAG;
	private final String LOG_TAG_MYDOC;

	private LayoutInflater _inflater;

	private Handler handler;

	private JobListArrayAdapter adapter;
	private ListView listView;
	private ViewGroup jobUpdateButton;
	private LinearLayout mLinearLayout;

	private int click_event;
	private GloriaConfService conf_service;
	private SdkServiceReceiver.PowerModeChangedListener powerModeChangedListener;

	private ArrayList<Integer> selectFileId;
	private ArrayList<Integer> succeededFileId;
	private ArrayList<Integer> failedFileId;

	private int selectTopPosition;

    private CheckPrintDialog checkPrintDialog;
    private CommonDialog confirmDeleteDialog;
    private CommonDialog confirmPrintDialog;
    private CommonDialog confirmCheckPrintDialog;
    private CommonDialog confirmLockOffDialog;
    private CommonDialog mPasswordErrorDialog;
    private CommonDialog mDocPasswordErrorDialog;
    private CommonDialog infoDialog;
    private AuthErrorDialog authErrorDialog;
    private ColorAuthErrorDialog colorAuthErrorDialog;
    private CommonDialog errorDialog;
    private ProgressDialog progressDialog;
    private UserManager userManager;
    private MyDocFolderSettingDialog pboxFolderSettingDialog;

    private int times;
	private String inputPass;

	private enum CheckPasswordFrom {
		NONE,
		DELETE,
		PREVIEW,
		SETTINGS,
		MANAGE,
		PRINT,
	}

	/**
	 * Static, so the pending password-check origin outlives a single activity instance. Reset it
	 * to NONE when the check ends.
	 */
	private static CheckPasswordFrom verifyPasswordFrom = CheckPasswordFrom.NONE;

	private PasswordInputDialog passwordInputDialog;
	private GloriaPrintJobManager printJobManager;

	private SortSettingDialog sortSettingDialog;

    private GetJobSortSettingDialog getJobSortSettingDialog;

    private GloriaCheetahUser user;
	private Context mcontext;

	ArrayList<ServerInfo> tab_info;

	private List<GloriaCheetahData> cheetahDataList;
	private ArrayList<GloriaCheetahData> colorAttributeDataList;
	private PrintJobListBean bean;

    private ProgressBar showProgressBar;

	private Toast t;

	// Update Button Animation
	private Animation updateAnim;
	private ImageView updateImage;

	private boolean isJobSave;

	private String jobSortOrder;
	private int jobSelection;

	private Map<String, ServerInfo> serverMap;
	private Map<String, ServerInfo> tabMap;
	private Map<String, ServerInfo> errtabMap;
	private Map<String, ServerInfo> tempErrtabMap;
	private Map<Locked, Locked> lockMap;
	private Map<Locked, Locked> lockPowerMap;

	private JoblistComparator comparator;

	/**
	 * Final fixes only the references. The counter and the list contents can still change after
	 * construction.
	 */
	private final AtomicInteger getJobCounter;
	private final List<String> getJobhostList;

	private List<String> errorInfoList;
	private GloriaUserManagerI login_manager;

	private LinearLayout sidePanelLayout;
	private boolean job_auth;
	private boolean isConfirmPrint;
	private boolean isConfirmDelete;
    private List<DataErrorSet> dataErrorList;

    /**
     * Inner (non-static) class, so each instance keeps a reference to the enclosing activity. It
     * pairs one host with its set of error strings.
     */
    private class DataErrorSet {
        /**
         * The given set is stored without copying, so later changes by the caller show up here.
         */
        private DataErrorSet(final String host, final HashSet<String> errorList) {
            this.host = host;
            this.errorList = errorList;
        }

        private String getHost() {
            return this.host;
        }

        /**
         * Returns the stored set itself, so callers can change it.
         */
        private HashSet<String> getErrorList() {
            return this.errorList;
        }

        private final String host;
        private final HashSet<String> errorList;
    }

	/**
	 * Enum constants are process-wide singletons, so the mutable stat field below is shared by
	 * every holder of the same constant.
	 */
	private enum SelectedJobsStat {
		NORMAL,
		CANCELING,
		CANCELED;

		/**
		 * Changes state on the constant itself, and every other reference to that constant sees
		 * the change.
		 */
		public void set(final SelectedJobsStat stat) {
			this.stat = stat;
		}

		/**
		 * Reads the stored stat, not the constant's own identity, so this returns false until set
		 * has been called with CANCELING.
		 */
		public boolean isCanceling() {
			return this.stat == CANCELING;
		}

		public boolean isCanceled() {
			return this.stat == CANCELED;
		}

		/**
		 * This is null until set is called, so both checks return false before then.
		 */
		private SelectedJobsStat stat;
	}

	private ArrayList<GloriaCheetahData> printDataList;

	private ArrayList<GloriaCheetahData> verifiedFileList;

	private ArrayList<GloriaCheetahData> needCheckFileList;

	/**
	 * Atomic so that callbacks on other threads can count results without a lock. Compound checks
	 * across several counters are still not atomic as a group.
	 */
	private AtomicInteger removeCount;
	private AtomicInteger printCount;
	private AtomicInteger commonErrorCount;
	private AtomicInteger printErrorCount;
	private AtomicInteger printSuccessCount;
	private AtomicInteger removeErrorCount;
	private AtomicInteger removeSuccessCount;
	private AtomicInteger lockOffErrorCount;

	private int print_job_count;
	private int delete_job_count;
    private int totalCount;

	private Map<String, Integer> job_status_map;
	private Map<String, Integer> verify_error_map;

	private String KEY_NOT_EXIST;
	private String KEY_SUCCEED;
	private String KEY_NO_AUTH;
	private String KEY_JOB_LOCKED;
	private String KEY_OTHER_ERR;
	private String KEY_CONNECT_ERR;

	/**
	 * Despite the constant-style names, these ints and the KEY_ strings above are not final and
	 * can be reassigned.
	 */
	private int JOB_SUCCEED;
	private int JOB_NO_AUTH;
	private int JOB_NOT_EXIST;
	private int JOB_OTHER_ERR;
	private int JOB_CONNECT_ERR;

	private final String PRINTER_PERMISSION_ALL;
	private final String PRINTER_PERMISSION_MONO;

	private ArrayList<String> retryFileList;
	private List<String> requestCheckFileList;
	private List<List<String>> requestJobIdList;
	private List<String> requestList;
	private int request_array_counts;

	private List<String> unablePrinterList;

    private String deleteResultId;

	private final String DIALOG_LOGINUSER;
	private final String FILE_USER_NAME;

	private LoginDialog loginDialog;
	private LoginDialog.Operation mLoginDialogOperation;
	private List<Bundle> dialogStack;
	private BroadcastReceiver receiver;

	private SmartDocCancelListener cancelPrintJobListener;

	private VerifyPasswordDialog verifyPasswordDialog;

	private AtomicBoolean isShowErrorDialog;
	private AtomicBoolean isShowInfoDialog;
	private BannerMessageBuilder messageBuilder;
	private FileSettingData mFileSettingData;
	private int processMode;
	private int errorNo;
	/**
	 * Volatile makes writes visible across threads, but it does not make check-then-set sequences
	 * atomic.
	 */
	private volatile boolean isErrorOccurred;
	private final int ELLIPSIS_USERNAME_LENGTH;
	private volatile boolean isCheckPrint;

	private final String DIALOG_TITLE;
	private final String DIALOG_DESCRIPTION;
	private final String DIALOG_DESCRIPTION_2ND;
	private final String DIALOG_OK;
	private final String DIALOG_CANCEL;
	private final String DIALOG_NEUTRAL;
	private final String DIALOG_ID;

	private volatile boolean fromSetting;
	/**
	 * Shared between threads through atomic operations. Decrement it only once for each server.
	 */
	private AtomicInteger numOfConnectableServer;
	private SelectedJobsStat selectedJobsStat;
	private boolean isRetryLater;
	private boolean isUpdated;
	private boolean lockUpdateProcess;

	private int mJobListRetryCounter;
	/**
	 * Atomic flag so a check-and-set can be done in one step with compareAndSet.
	 */
	private AtomicBoolean mIsAvailableListener;
	/**
	 * Final so that every synchronized block locks on the same monitor for the life of the
	 * instance.
	 */
	private final Object mLock;

	private boolean mIsNeededToReboot;

    private SmartDocConnectListener<MsgDataList> getJobListListener;

	private ConnectionCompletedListener<MsgDataList> getJobListCompletedListener;

	private ConnectionFailedListener getJobListFailedListener;

	private ConnectionCompletedListener<Boolean> updateUserProfilelistener;

	private ConnectionFailedListener updateUserProfilefailedListener;

	private ConnectionCompletedListener<Boolean> printCompletedListener;

	private ConnectionFailedListener printFailedListener;

	private ConnectionCompletedListener<Boolean> notifyPrintEndCompletedListener;

	private ConnectionFailedListener notifyPrintEndFailedListener;

	private ConnectionCompletedListener<Boolean> removeCheckPrintCompletedListener;

	private ConnectionFailedListener removeCheckPrintFailedListener;

	private ConnectionCompletedListener<Boolean> deleteCompletedListener;

	private ConnectionFailedListener deleteFailedListener;

	private SmartDocConnectSubListener<Boolean> lockOffCompletedListener;

	private LoginDialogListener loginDialogListener;

	private LoginDialogListener verifyPasswordDialogListener;

	private SmartDocConnectSubListener<Boolean> verifyPasswordListener;

	private View.OnClickListener verifyPasswordDialogCancelListener;

	private final DialogInterface.OnDismissListener InfoDialogDismissListener;

	private final DialogInterface.OnDismissListener ErrorDialogDismissListener;

	private final CreatePrintPlusPreviewCompletedListener createPreviewListener;

	private SmartDocConnectListener<Boolean> getPwdIsNeedListener;

	private SmartDocConnectListener<Data> getFileOwnerListener;

	private SmartDocConnectSubListener<Boolean> printJobListener;

	private SmartDocConnectSubListener<Boolean> deleteJobListener;

	private SmartDocConnectSubListener<Boolean> deleteJobResultListener;

	private SmartDocCancelListener cancelDeleteJobListener;

}

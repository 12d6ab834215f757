/*
 * Shows the stored-job list of one user and runs print, delete, lock-off, preview and password
 * checks on it. onCreate reads the user and the registered servers from the intent, splits them
 * into tabMap and serverMap, builds the button panel for the user type and starts the first list
 * request. Answers come back through the listener fields built in the constructor; these post to
 * handler, merge rows into cheetahDataList and call joblistDispatch, which counts answers and
 * redraws the list. Each operation follows one path: an optional password check, then an owner
 * lookup or a confirm dialog, then requests in batches of at most 10 ids counted down in
 * printCount or removeCount, and finally a post-process step that turns the recorded outcome kinds
 * into an error mode or a reload. After the reload, setJobSelect checks failed rows again and
 * unchecks the successful ones.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocCancelListener;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectListener;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectSubListener;
import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.connection.http.CheetahConnectException;
import jp.co.velralio.advop.printapp.mlp.connection.http.PetraCheetahHttpClientImpl;
import jp.co.velralio.advop.printapp.mlp.connection.parser.GetRequestedJobsResponseJsonParser;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.SdkServiceConnectionService;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.SdkServiceReceiver;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.entity.data.Data;
import jp.co.velralio.advop.printapp.mlp.entity.user.AdministrationUser;
import jp.co.velralio.advop.printapp.mlp.entity.user.LockedUser;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.user.UserManager;
import jp.co.velralio.advop.printapp.mlp.utils.HardKeyLEDController;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.LogBuilder;
import jp.co.velralio.advop.printapp.mlp.utils.MyToneGenerator;
import jp.co.velralio.advop.printapp.mlp.utils.ViewUtility;
import jp.co.velralio.advop.printapp.mlp.utils.WordFormat;
import jp.co.velralio.advop.printapp.mlp.utils.energy.EnergyAdmin;
import jp.co.velralio.advop.printapp.mlp.utils.energy.Locked;
import jp.co.velralio.advop.smartprtstoredjob.BaseActivity;
import jp.co.velralio.advop.smartprtstoredjob.BaseDialog;
import jp.co.velralio.advop.smartprtstoredjob.CHDHManager;
import jp.co.velralio.advop.smartprtstoredjob.GloriaCheetahUtils;
import jp.co.velralio.advop.smartprtstoredjob.MainActivity;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.connection.SHManager;
import jp.co.velralio.advop.smartprtstoredjob.entity.FileSettingData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.entity.MsgDataList;
import jp.co.velralio.advop.smartprtstoredjob.entity.RequestedJobResponseResult;
import jp.co.velralio.advop.smartprtstoredjob.entity.SmartPrtStoredJobApplication;
import jp.co.velralio.advop.smartprtstoredjob.servlet.confservice.GloriaConfService;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManager;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManagerImpl;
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
import jp.co.velralio.advop.smartprtstoredjob.ui.preview.CreatePreviewObserver;
import jp.co.velralio.advop.smartprtstoredjob.ui.preview.CreatePrintPlusPreviewCompletedListener;
import jp.co.velralio.advop.smartprtstoredjob.ui.preview.PreviewActivity;
import jp.co.velralio.advop.smartprtstoredjob.ui.user.LoginDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.user.LoginDialogListener;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.BannerMessageBuilder;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.DisplayDocNameAdapter;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.FontSizeAdapter;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.GloriaListenerManager;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

/**
 * Screen listing stored print jobs. Error dialogs are built as Bundles and either shown at once or
 * queued in dialogStack while another dialog is open or a child activity is in front.
 *
 * ドキュメント一覧テーブルを表示するAcitivity
 *
 * Lists stored jobs and runs delete, lock-off and print on them. Each of these holds a
 * power/LCD-off lock from EnergyAdmin for the length of the operation.
 *
 * Lists stored jobs and drives printing, deletion and lock-off. Results come back through the
 * listener fields, and UI work is posted through handler.
 *
 * The activity also receives LockFromUI callbacks, so the lists and flags below can be touched
 * from more than one place; the list helpers are synchronized.
 *
 * Lists stored print jobs gathered from several servers. The logout lock taken through LockFromUI
 * is released once all servers have answered.
 */
@SuppressWarnings("deprecation")
public class JobListActivity extends BaseActivity implements View.OnClickListener, LockFromUI {

	private static final long serialVersionUID = -8250673558153831329L;

	/**
	 * Error modes. The values match the literal numbers passed to showErrorDialog, whose switch
	 * picks the title for each mode: a print cancel passes 11 (PRINT_CANCEL_ERR) and a delete
	 * cancel passes 12 (REMOVE_CANCEL_ERR). NONE_ERR lies outside the 0 to 23 range that
	 * showErrorDialog accepts, so a mode of -1 is logged and ignored.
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
	 * Dialog ids for showDialog. They repeat the numbers of the DIALOG_ constants further down (10
	 * print confirm, 11 delete confirm, 12 information, 13 error, 16 lock-off confirm, 21 password
	 * check), and many calls pass the bare number, so the two sets must stay equal. Error mode 10
	 * and dialog id 10 are unrelated because they go to different methods.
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
	 * Values stored through setClickEvent before the file owner is requested. getFileOwnerListener
	 * reads them back to choose the confirm dialog: 0 lock-off (dialog 16), 1 print (dialog 10), 2
	 * delete (dialog 11). The callers pass the numbers directly rather than these names.
	 */
	private static final int EVENT_DOC_LOCOFF = 0;
	private static final int EVENT_DOC_PRINT = 1;
	private static final int EVENT_DOC_REMOVE = 2;

	/**
	 * Delay between retries of the SmartDoc job list after status 401. mJobListRetryCounter starts
	 * at 300 and a retry is allowed while it is still 0 or more, so up to 301 retries run, about
	 * 60 seconds at 200 ms each, before the error dialog is shown.
	 */
	private static final int JOB_LIST_RETRY_INTERVAL_MSEC = 200;

	private static final boolean IS_SECURITY_LOCKED = false;

	/**
	 * Same text as the intent extra key written by startSettingPrintActivityForSmartDoc. That
	 * extra tells the settings screen whether password verification recorded any error.
	 */
	static final String PASS_ERR = "PASS_ERR";

	//  一覧更新を抑止するフラグ
	// 戻りボタン押下のチェック
	/**
	 * Being static, this is shared by every instance of this activity and survives activity
	 * recreation.
	 *
	 * Static, so the flag is shared by every instance of this activity in the process and outlives
	 * a single instance.
	 *
	 * Static, so the value outlives this instance and is shared by every instance of the activity.
	 *
	 * Static, so it is shared by every instance of this screen.
	 *
	 * Static, so the flag is shared by every instance of this activity. While it is true, error
	 * dialogs are queued instead of shown.
	 */
	private static boolean isBackRunning = false;

	//　各定数 ----------------------------------------------------------------
	private final String LOG_TAG = "JLA";
	/**
	 * Tag for the My Doc folder and password handlers in onClick, which pass the same string
	 * literally.
	 */
	private final String LOG_TAG_MYDOC = "MDFSD";

	//　汎用的変数
	private LayoutInflater _inflater = null;

	// draw update
	private Handler handler = null;

	// JobListArrayAdapter
	// デフォルトアダプタ
	/**
	 * ListViewアダプター.
	 */
	private JobListArrayAdapter adapter;
	// カスタマイズlistView
	/**
	 * リストビュー.
	 */
	private ListView listView;
	/**
	 * Refresh control in the title bar. It is disabled while a list request runs and enabled again
	 * when every server has answered, or at once when the refresh is skipped because
	 * lockUpdateProcess is set.
	 */
	private ViewGroup jobUpdateButton;
	/**
	 * Sortエリアリニアレイアウト.
	 */
	private LinearLayout mLinearLayout;

	/**
	 * Operation waiting on the file owner lookup (0, 1 or 2, as in EVENT_DOC_*).
	 * actCreateSmartPrintViewSettings starts it at -1, which matches no confirm dialog, so an
	 * owner answer shows nothing until a button sets a value.
	 */
	private int click_event;
	private GloriaConfService conf_service;
	/**
	 * Registered with the SDK service when a print starts. On the first power-mode change it
	 * unregisters itself and closes the application if the new mode is above SYS_PWR_CUT.
	 */
	private SdkServiceReceiver.PowerModeChangedListener powerModeChangedListener;

	// ファイDataId選択します
	private ArrayList<Integer> selectFileId = new ArrayList<>();
	/**
	 * File ids that the last print, delete or lock-off reported as done. After the next reload
	 * setJobSelect unchecks these rows and removes them from selectFileId. jobSortAction clears
	 * the list after applying it.
	 */
	private ArrayList<Integer> succeededFileId = new ArrayList<>();
	/**
	 * File ids that failed or were never sent. After reload setJobSelect keeps these rows checked
	 * and scrolls to the first checked row, so the user can retry them directly.
	 */
	private ArrayList<Integer> failedFileId = new ArrayList<>();

	/**
	 * Adapter position of the first selected job when an operation starts. setJobSelect scrolls
	 * back there after reload, unless a failed row supplies a new top position.
	 */
	private int selectTopPosition = -1;/*選択順管理用*/

	//  各種ダイアログ定義  ---------------------------------------------------------
	// ジョブ設定変更ダイアログ
	private CheckPrintDialog checkPrintDialog = null;
	// ジョブ削除のConfirmダイアログ
	private CommonDialog confirmDeleteDialog = null;
	// ジョブ印刷のConfirmダイアログ
	private CommonDialog confirmPrintDialog = null;
	//チェックプリント確認ダイアログ
	private CommonDialog confirmCheckPrintDialog = null;
	// ロックを解除Confirmダイアログ
	private CommonDialog confirmLockOffDialog = null;
	//パスワードエラーダイアログ
	private CommonDialog mPasswordErrorDialog = null;
	//マイドキュメントパスワードエラーダイアログ
	private CommonDialog mDocPasswordErrorDialog = null;
    //　各メンバ変数 ----------------------------------------------------------------
    //　各クラスの変数
    // インフォダイアログ
    private CommonDialog infoDialog;            // モーダルなダイアログです。Back Buttonを無効化しています。
	private AuthErrorDialog authErrorDialog = null;
	private ColorAuthErrorDialog colorAuthErrorDialog = null;
    private CommonDialog errorDialog;
	/**
	 * Connecting dialog for the My Doc profile update. It is built on the first showing of
	 * DIALOG_GETJOB and closed by both profile listeners.
	 */
	private ProgressDialog progressDialog = null;
	// MyDoc Settingsの変数  ----------------------------------------------------------
	private UserManager userManager = null;
	/**
	 * My Doc folder settings dialog, built from the first entry of serverMap. The profile
	 * listeners either apply the updated user data to it or reset it from the launch extras.
	 */
	private MyDocFolderSettingDialog pboxFolderSettingDialog = null;

	/**
	 * Step of the My Doc password change handled in onClick: -1 idle, 1 checking the current
	 * password, 2 entering the new one, 3 confirming it. A cancel, a mismatch or the end of step 3
	 * sets it back to -1.
	 */
	private int times = -1;
	/**
	 * New password held between steps 2 and 3 of the change. It is emptied whenever the flow ends.
	 */
	private String inputPass = "";

	/**
	 * Records which action opened the verify-password dialog, so that processPasswordCheckData can
	 * continue that action with the verified jobs. PRINT, SETTINGS, DELETE and PREVIEW start
	 * verification; any other value only logs.
	 */
	private enum CheckPasswordFrom {
		NONE,
		DELETE,
		PREVIEW,
		SETTINGS,
		MANAGE,
		PRINT,
	}

	//  ログインから来たか、設定画面から遷移してきたかの判断用
	// 検証もとの確認フラグ
	/**
	 * Static, so the pending password-check origin outlives a single activity instance. Reset it
	 * to NONE when the check ends.
	 *
	 * Static, so the pending password source outlives this instance and is shared by every
	 * JobListActivity.
	 */
	private static CheckPasswordFrom verifyPasswordFrom = CheckPasswordFrom.NONE;

	//パスワード入力ダイアログ
	private PasswordInputDialog passwordInputDialog = null;
	/**
	 * Shared job manager from the connection service. Several calls cast it to
	 * GloriaPrintJobManagerImpl to set the cancel flag and the selected job list, so the service
	 * must supply that implementation.
	 */
	private GloriaPrintJobManager printJobManager = null;

	/**
	 * Sort dialog built once for both sort layout ids. onClick updates its selected index and
	 * copies its label to the sort button.
	 */
	private SortSettingDialog sortSettingDialog = null;

	// get job sort setting dialog
	//ジョブ取得ソート設定ダイアログ
	private GetJobSortSettingDialog getJobSortSettingDialog = null;

	/**
	 * Logged-in user read from the intent extras in onCreate. resetUserData reads it again from
	 * the same extras, which drops in-memory changes such as a password set through setPassword.
	 */
	private GloriaCheetahUser user = null;
	/**
	 * The activity itself. Dialogs are built with it, and onDestroy sets it to null.
	 */
	private Context mcontext;

	/**
	 * Registered servers from the intent. onCreate splits them into tabMap and serverMap; an entry
	 * without a comma is changed in place so that host and port are held separately.
	 */
	ArrayList<ServerInfo> tab_info = null;

	// リモートストアファイルフォルダ(ドキュメント一覧)
	private List<GloriaCheetahData> cheetahDataList = Collections.synchronizedList(new ArrayList<>());
	/**
	 * Jobs offered for deletion by the color authority dialog. Its delete button passes this list
	 * to removeColorJobs and then clears it.
	 */
	private ArrayList<GloriaCheetahData> colorAttributeDataList = new ArrayList<>();
	/**
	 * Application object seen as PrintJobListBean. It holds the print data list shared with the
	 * settings and preview screens, and the print button copies the selection into it.
	 */
	private PrintJobListBean bean;

	// プログレスバー
	private ProgressBar showProgressBar = null;

	private Toast t;

	// Update Button Animation
	private Animation updateAnim;
	/**
	 * Icon inside the refresh control. It is dimmed and animated while a list request runs, and
	 * set back to alpha 255 with its animation cleared when the round ends or the refresh is
	 * skipped.
	 */
	private ImageView updateImage;

	// ジョブを保存する有無
	// 印刷メソッドへ引数
	private boolean isJobSave = false;

	// order by {asc|desc}
	// 現在のSORTの状態
	private String jobSortOrder = "DESC";
	/**
	 * Initial check state that setJobSelect gives newly loaded rows: 0 checks them, 1 unchecks
	 * them, 2 checks only rows never printed. With the value 1 every reload starts unchecked, and
	 * earlier selections or failures are then applied on top.
	 */
	private int jobSelection = 1;

	/**
	 * Connection entries for each address. A comma-separated registration adds one entry per
	 * listed address; a single address adds the registration itself. Preview looks up its server
	 * here, and the My Doc dialog and profile update use the first entry.
	 */
	private Map<String, ServerInfo> serverMap = Collections
			.synchronizedMap(new LinkedHashMap<String, ServerInfo>());
	/**
	 * Registrations expected to answer a list request, keyed by the registered host string.
	 * joblistDispatch waits for tabMap.size() + errtabMap.size() answers, and hosts move between
	 * this map and errtabMap as they fail or recover.
	 */
	private Map<String, ServerInfo> tabMap = Collections
			.synchronizedMap(new LinkedHashMap<String, ServerInfo>());
	/**
	 * Hosts that failed in an earlier round. They still count toward the expected answers, and a
	 * later successful answer moves the host back to tabMap.
	 */
	private Map<String, ServerInfo> errtabMap = Collections
			.synchronizedMap(new LinkedHashMap<String, ServerInfo>());
	/**
	 * User use error server information
	 */
	private Map<String, ServerInfo> tempErrtabMap = Collections
			.synchronizedMap(new LinkedHashMap<String, ServerInfo>());
	// LCD&Powerロックの状態管理用
	private Map<Locked, Locked> lockMap = new LinkedHashMap<Locked, Locked>();
	// Powerロックの状態管理用
	private Map<Locked, Locked> lockPowerMap = new LinkedHashMap<Locked, Locked>();

	/**
	 * Sort helper built over getJobhostList in onCreate. jobSortAction sets its mode before
	 * sorting the adapter.
	 */
	private JoblistComparator comparator = null;

	//　印刷時の各種カウント用変数定義
	// 共有ジョブリスト取得カウンタ
	private final AtomicInteger getJobCounter = new AtomicInteger();
	/**
	 * Addresses whose list has already been merged in this round. A repeat answer from the same
	 * address adds nothing, except when its data is LOCAL_HDD; then that address's rows are
	 * replaced. The list is emptied at the start of each updateJobList.
	 */
	private final List<String> getJobhostList = Collections
			.synchronizedList(new ArrayList<String>());

	/**
	 * Message lines for the error dialog. processConnectionFailed keeps a header line first,
	 * followed by one line per failed host. Error modes 7 and 8 of showErrorDialog clear the list.
	 */
	private List<String> errorInfoList = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * The same user manager as userManager, cast to the Gloria interface so the password-needed
	 * query can be made.
	 */
	private GloriaUserManagerI login_manager = null;

	// サイドボタンのレイアウト
	private LinearLayout sidePanelLayout = null;
	// ジョブの表示（定期取得）フラグ
	//ジョブ取得ポップアップからの呼び出しフラグ
	private boolean job_auth = false;
	private boolean isConfirmPrint = true;
	private boolean isConfirmDelete = true;
	/**
	 * Spool errors per host waiting to be shown. Each entry added by getJobListCompletedListener
	 * posts one showErrorDialog(3), and each such call takes the first entry, so entries and calls
	 * stay paired.
	 */
	private List<DataErrorSet> dataErrorList = Collections.synchronizedList(new ArrayList<>());

    /**
     * Pairs a host with the set of error codes reported for its list. Error mode 3 turns the codes
     * into reason lines under the host name.
     */
    private class DataErrorSet {
        private DataErrorSet(final String host, final HashSet<String> errorList) {
            this.host = host;
            this.errorList = errorList;
        }

        private String getHost() {
            return this.host;
        }

        private HashSet<String> getErrorList() {
            return this.errorList;
        }

        private final String host;
        private final HashSet<String> errorList;
    }

	/**
	 * Enum constants are process-wide singletons, so the mutable stat field below is shared by
	 * every holder of the same constant.
	 *
	 * The state is stored in a field of the enum constant itself. set() does not change which
	 * constant selectedJobsStat refers to; it records a value inside that constant, and
	 * isCanceling and isCanceled read that value back.
	 *
	 * Each constant carries its own mutable stat field. isCanceling and isCanceled test that
	 * field, not which constant selectedJobsStat is. Because enum constants are shared instances,
	 * set() changes the state for every holder of the same constant.
	 *
	 * The state lives in the stat field, not in which constant is held. Enum constants are
	 * singletons, so set() on a constant changes that value for every reference to the same
	 * constant.
	 *
	 * Enum for selected job list.
	 *
	 * Each constant has its own mutable stat field. Enum constants are single shared instances, so
	 * a value set through one constant is seen by every user of that constant.
	 */
	private enum SelectedJobsStat {
		/**
		 * State for normal.
		 */
		NORMAL,
		/**
		 * State for canceling
		 */
		CANCELING,
		/**
		 * State for canceled
		 */
		CANCELED;

		/**
		 * Changes state on the constant itself, and every other reference to that constant sees
		 * the change.
		 *
		 * The state is stored on the enum constant itself. Every holder of the same constant
		 * therefore sees a change made through any one of them.
		 */
		public void set(final SelectedJobsStat stat) {
			this.stat = stat;
		}

		/**
		 * Printing and deleting check this between batches. The suspend button of the information
		 * dialog sets CANCELING; the send loops then mark the unsent batches as failed and ask the
		 * manager to cancel.
		 */
		public boolean isCanceling() {
			return this.stat == CANCELING;
		}

		/**
		 * True once a cancel listener, or the busy path of the print listener, has stopped the
		 * run. postPrintProcess and postDeleteProcess then show the cancel summary (modes 11 and
		 * 12) and set the state back to NORMAL.
		 */
		public boolean isCanceled() {
			return this.stat == CANCELED;
		}

		/**
		 * current stat.
		 *
		 * This is null until set is called, so both checks return false before then.
		 *
		 * Starts as null, so both isCanceling and isCanceled return false until set has been
		 * called.
		 */
		private SelectedJobsStat stat;
	}

	/** doc list */
	private ArrayList<GloriaCheetahData> printDataList = new ArrayList<GloriaCheetahData>();

	// パスワード入力のチェック済リスト
	private ArrayList<GloriaCheetahData> verifiedFileList = new ArrayList<GloriaCheetahData>();

	/**
	 * Selected jobs that have a password and so need a server check. verifyPasswords and
	 * lockOffSelectedJobs build it; an all-ok answer copies every entry to verifiedFileList.
	 */
	private ArrayList<GloriaCheetahData> needCheckFileList = new ArrayList<GloriaCheetahData>();

	//ジョブの削除した個数
	/**
	 * Atomic so that callbacks on other threads can count results without a lock. Compound checks
	 * across several counters are still not atomic as a group.
	 *
	 * Number of delete requests still outstanding: one per batch, or one per job in
	 * removeColorJobs.
	 */
	private AtomicInteger removeCount = new AtomicInteger(0);
	//印刷するジョブの個数
	private AtomicInteger printCount = new AtomicInteger(0);
	/**
	 * Failures counted by processConnectionFailed when authentication is off. A non-zero count at
	 * the end of a round shows error mode 8.
	 */
	private AtomicInteger commonErrorCount = new AtomicInteger(0);
	/**
	 * Print failures in the current run. postPrintProcess shows an error only when this is above
	 * zero, and error mode 1 compares it with print_job_count to choose the all-failed or partial
	 * title.
	 */
	private AtomicInteger printErrorCount = new AtomicInteger(0);
	/**
	 * Jobs printed in the current run. The first success triggers sendCountUpAct, and mode 11
	 * shows this count over totalCount.
	 */
	private AtomicInteger printSuccessCount = new AtomicInteger(0);
	/**
	 * Delete failures; error mode 2 compares this with delete_job_count to choose the all-failed
	 * or partial title. removeSelectedJobs and jobSortAction reset it together with
	 * removeSuccessCount, which mode 12 shows over totalCount.
	 */
	private AtomicInteger removeErrorCount = new AtomicInteger(0);
	private AtomicInteger removeSuccessCount = new AtomicInteger(0);
	/**
	 * Lock-off failures from the last request, shown as the count in error mode 9.
	 */
	private AtomicInteger lockOffErrorCount = new AtomicInteger(0);

	/**
	 * Number of jobs in the current print, set by printSelectedJobs. When printErrorCount equals
	 * it, every job failed.
	 */
	private int print_job_count = 0;
	/**
	 * Number of jobs in the current delete. When removeErrorCount equals it, every job failed.
	 */
	private int delete_job_count = 0;
	/**
	 * Jobs in the current print or delete. It is the denominator of the cancel summaries in modes
	 * 11 and 12.
	 */
	private int totalCount = 0;

	/**
	 * Outcome kinds seen in the current operation. postPrintProcess, postDeleteProcess and
	 * postLockOffProcess test only whether each key is present; they do not read the stored
	 * values. The map is cleared when an operation starts and after each evaluation.
	 */
	private Map<String, Integer> job_status_map = new HashMap<String, Integer>();
	// パスワード検証エラー種類
	private Map<String, Integer> verify_error_map = new HashMap<String, Integer>();

	/**
	 * Keys for job_status_map and verify_error_map, one for each kind of outcome.
	 */
	private String KEY_NOT_EXIST = "not_exist";
	private String KEY_SUCCEED = "ok";
	private String KEY_NO_AUTH = "no_auth";
	private String KEY_JOB_LOCKED = "job_locked";
	private String KEY_OTHER_ERR = "others";
	private String KEY_CONNECT_ERR = "connect";

	/**
	 * Values stored under those keys. 200, 403 and 404 are the HTTP success, forbidden and
	 * not-found codes, and printFailedListener and deleteFailedListener compare incoming status
	 * codes with them.
	 */
	private int JOB_SUCCEED = 200;
	private int JOB_NO_AUTH = 403;
	private int JOB_NOT_EXIST = 404;
	private int JOB_OTHER_ERR = 509;
	private int JOB_CONNECT_ERR = 510;

	// 色印刷権限判断用
	private final String PRINTER_PERMISSION_ALL = "all";
	/**
	 * Permission value that also appears as a literal in the permission checks of onCreate, the
	 * refresh button and onResume.
	 */
	private final String PRINTER_PERMISSION_MONO = "monochro";

	/**
	 * Job ids answered busy. The lock-off, verify, print and delete-result listeners collect them
	 * and send them again as one request, and each path clears the list after resending.
	 */
	private ArrayList<String> retryFileList = new ArrayList<String>();
	/**
	 * Ids sent in the last password check or lock-off. On status 503 the whole list is sent again.
	 */
	private List<String> requestCheckFileList = new ArrayList<String>();
	/**
	 * Batches of at most 10 ids, built by removeSelectedJobs or printSelectedJobs.
	 */
	private List<List<String>> requestJobIdList = null;
	/**
	 * Batch most recently handed to the manager. The 503 handlers resend it, and the error paths
	 * mark its ids as failed.
	 */
	private List<String> requestList = null;
	/**
	 * Number of batches. On the delete path it is the count still unsent: the batch at index
	 * request_array_counts - 1 goes out and the count then drops, so batches are sent from last to
	 * first.
	 */
	private int request_array_counts;

	private List<String> unablePrinterList = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Id returned by the delete request. deleteJobResultListener polls the result with it until
     * the answer is not 503.
     */
    private String deleteResultId;

	/**
	 * Bundle key under which the user is passed to the login and verify-password dialogs.
	 * onPrepareDialog reads the same literal key.
	 */
	private final String DIALOG_LOGINUSER = "loginuser";
	private final String FILE_USER_NAME = "UserName";

	// Smart Docのログインダイアログ
	//ログインポップアップ
	private LoginDialog loginDialog;
	/**
	 * Last button pressed in the SmartDoc login dialog. getJobListListener uses OK together with
	 * an empty list to show the no-documents message, and then sets it back to NONE.
	 */
	private LoginDialog.Operation mLoginDialogOperation;
	/**
	 * dialogs waiting to be shown
	 */
	private List<Bundle> dialogStack = Collections.synchronizedList(new ArrayList<Bundle>());
	/**
	 * Receiver registered in onCreate for the close-system-dialogs and locale-changed actions. Its
	 * onReceive does nothing, and onDestroy unregisters it.
	 */
	private BroadcastReceiver receiver;

	/**
	 * Called when the manager reports a print cancel. It sets printCount to 0 and the state to
	 * CANCELED, so postPrintProcess ends the run.
	 */
	private SmartDocCancelListener cancelPrintJobListener;

	// パスワード検証ポップアップ
	private VerifyPasswordDialog verifyPasswordDialog;

	/**
	 * Set while the error dialog is showing or about to show. showErrorDialog queues new errors
	 * while it is set, and InfoDialogDismissListener does not take queued dialogs while it is set.
	 */
	private AtomicBoolean isShowErrorDialog = new AtomicBoolean(false);
	/**
	 * Also checked by showErrorDialog before it shows anything. Both dismiss listeners clear it
	 * once the queue is empty.
	 */
	private AtomicBoolean isShowInfoDialog = new AtomicBoolean(false);
	/**
	 * Banner message collector, created only when job_auth is true. Host errors go here instead of
	 * errorInfoList, and joblistDispatch shows them once per round.
	 */
	private BannerMessageBuilder messageBuilder = null;
	/**
	 * Print settings passed with every SmartDoc print request.
	 */
	private FileSettingData mFileSettingData = null;
	/**
	 * Error mode most recently passed to showErrorDialog within its accepted range.
	 */
	private int processMode = 0;
	/**
	 * Last error number from a failure callback or a failed lock. It is 490 when the connection or
	 * the lock failed.
	 */
	private int errorNo = 0;
	/**
	 * Volatile makes writes visible across threads, but it does not make check-then-set sequences
	 * atomic.
	 *
	 * Volatile so that a write on one thread is seen on another without locking.
	 *
	 * The flag to indicate whether error occurred.
	 */
	private volatile boolean isErrorOccurred = false;
	/**
	 * Length passed to WordFormat.indentAlphaString for the user name in the title.
	 */
	private final int ELLIPSIS_USERNAME_LENGTH = 25;
	/**
	 * Set by doCheckPrint. After a print run with no errors, postPrintProcess shows the
	 * check-print dialog instead of reloading, and then clears the flag.
	 */
	private volatile boolean isCheckPrint = false;

	/**
	 * Bundle keys for dialog texts and for the id of a queued dialog. Other code writes the same
	 * strings literally ("title", "ok", "ID"), so these values must not change.
	 */
	private final String DIALOG_TITLE = "title";
	private final String DIALOG_DESCRIPTION = "description";
	private final String DIALOG_DESCRIPTION_2ND = "description_2nd";
	private final String DIALOG_OK = "ok";
	private final String DIALOG_CANCEL = "cancel";
	private final String DIALOG_NEUTRAL = "neutral";
	private final String DIALOG_ID = "ID";

	// 復帰チェック
	/**
	 * The flag to indicate whether cancel returns to the setting screen.
	 */
	private volatile boolean fromSetting = false;
	/**
	 * Servers that answered with a list in the current round. With job_auth, when no server
	 * answered and there are no rows, the failed-update text is shown as the empty view.
	 */
	private AtomicInteger numOfConnectableServer;
	/**
	 * Cancel state of the current print or delete; see SelectedJobsStat.
	 */
	private SelectedJobsStat selectedJobsStat;
	/**
	 * Set when a server answered 503. postDeleteProcess then shows error mode 0 if messages are
	 * waiting.
	 */
	private boolean isRetryLater = false;
	/**
	 * One-shot flag. When onCreate or onActivityResult has already queried or reloaded, the next
	 * onResume skips its password-needed query and clears the flag.
	 */
	private boolean isUpdated;
	/**
	 * When true, updateJobList only empties the list and sends no request. It is set after status
	 * 510 and cleared by the refresh button.
	 */
	private boolean lockUpdateProcess;

	/**
	 * Remaining 401 retries for the SmartDoc list. Any other outcome sets it back to 300.
	 */
	private int mJobListRetryCounter;
	/**
	 * Cleared in onDestroy. Every posted listener block checks it first, so results that arrive
	 * after the screen is destroyed are dropped.
	 */
	private AtomicBoolean mIsAvailableListener;
	/**
	 * Final so that every synchronized block locks on the same monitor for the life of the
	 * instance.
	 *
	 * Guards lockMap in lock and unlock.
	 */
	private final Object mLock;

	/**
	 * Set when the locale changes during a print or delete. postPrintProcess and postDeleteProcess
	 * then close the app instead of reloading.
	 */
	private boolean mIsNeededToReboot;

    /**
     * Receives the SmartDoc job list and replaces the whole list, rather than merging by host.
     */
    private SmartDocConnectListener<MsgDataList> getJobListListener;

	/**
	 * Receives one list per server on the multi-server path and merges it into the current rows.
	 */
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

	// パスワード認証リスナー
	private SmartDocConnectSubListener<Boolean> verifyPasswordListener;

	private View.OnClickListener verifyPasswordDialogCancelListener;

	private final DialogInterface.OnDismissListener InfoDialogDismissListener;

	private final DialogInterface.OnDismissListener ErrorDialogDismissListener;

	private final CreatePrintPlusPreviewCompletedListener createPreviewListener;

	private SmartDocConnectListener<Boolean> getPwdIsNeedListener;

	// ファイルオーナーリスナー
	private SmartDocConnectListener<Data> getFileOwnerListener;

	private SmartDocConnectSubListener<Boolean> printJobListener;

	private SmartDocConnectSubListener<Boolean> deleteJobListener;

	private SmartDocConnectSubListener<Boolean> deleteJobResultListener;

	private SmartDocCancelListener cancelDeleteJobListener;

    
    /**
     * Same value as LOG_TAG; the print and delete helpers use it.
     */
    private final static String TAG = "JLA";

    /**
     * Largest number of job ids in one print request. Deletes use the same size, written as the
     * literal 10.
     */
    private static final int PRINT_MAX_LIMIT = 10;
    private static final int DIALOG_CONFIRM_TO_PRINT = 10;  //　印刷確認ダイアログの表示
    private static final int DIALOG_CONFIRM_TO_DELETE = 11; //　削除確認ダイアログの表示
    private static final int DIALOG_INFOMATION = 12;        //　情報表示ダイアログの表示
    private static final int DIALOG_ERROR = 13;             //　エラーダイアログの表示
    private static final int DIALOG_CHECK_PRINT = 15;       //　チェックプリントダイアログの表示
    private static final int DIALOG_GETJOB_ERROR_NULL = 19; // GETJOB実行エラーが発生したときのエラーダイアログの表示
    private static final int DIALOG_VERIFY_PASSWORD = 21; //　パスワード検証ダイアログの表示
    private static final int DIALOG_PASSWORD_ERROR = 22; //　パスワードエラーダイアログの表示
    private static final int DIALOG_MY_DOC_PASSWORD_ERROR = 24; //　マイドキュメントパスワードエラーダイアログ
    /**
     * Dialog ids that reuse layout resource ids. Callers sometimes pass the R.layout value
     * directly, and it reaches the same case in onCreateDialog.
     */
    private static final int DIALOG_CREATE_FOLDER = R.layout.layout_pbox_setting_dialog; //　マイドキュメントフォルダー設定ダイアログ
    private static final int DIALOG_GETJOB = R.layout.layout_progress_dialog; // ジョブリスト取得中ダイアログ
    private static final int DIALOG_SET_SORT = R.layout.sort_setting_dialog; //　ジョブリストソート設定ダイアログ
    private static final int DIALOG_GET_SORT_SMARTDOC = R.layout.sort_setting_dialog_smartdoc; //  Smart Docジョブリストのソート設定ダイアログ
    private static final int DIALOG_CHOOSE_FOLDER = R.layout.layout_password_dialog_smartdoc; // Smart Docログインダイアログ
    private static final int DIALOG_SET_GETJOB_SORT = R.layout.getjob_sort_setting_dialog; //  ジョブリストソート設定ダイアログ
    private static final int DIALOG_CONFIRM_TO_LOCK_OFF = 16;  //　ロック解除ダイアログの表示
    private static final int DIALOG_CONFIRM_TO_CHECK_PRINT = 14;//　チェックプリント確認ダイアログの表示
    private static final int DIALOG_AUTHENTICATION_ERRPR = R.layout.layout_auth_err_dialog; //　認証エラーダイアログの表示
    private static final int DIALOG_COLOR_AUTH_ERROR = R.layout.layout_color_auth_err_dialog; //	カラーモード印刷制限ダイアログの表示
    private static final int DIALOG_PASSWORD = R.layout.layout_password_dialog;//　パスワード入力ダイアログの表示

	/**
	 * Creates every listener object up front, so they all exist before onCreate starts a request.
	 * Each callback that changes the screen posts to handler, and each posted block returns early
	 * once mIsAvailableListener is false.
	 */
	public JobListActivity() {
		super();
		numOfConnectableServer = new AtomicInteger(0);
		selectedJobsStat = SelectedJobsStat.NORMAL;
		isUpdated = false;
		lockUpdateProcess = false;
		request_array_counts = 0;
		deleteResultId = null;
		mLoginDialogOperation = LoginDialog.Operation.NONE;
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
			}
		};
		mJobListRetryCounter = 300;
		mIsAvailableListener = new AtomicBoolean(true);
		mLock = new Object();
		mIsNeededToReboot = false;

		//スプール取得
		getJobListListener = new SmartDocConnectListener<MsgDataList>() {

			@Override
			public void onCompletion(final MsgDataList msgData) {
				// Two posts deep: the outer block checks that the screen is still available, and
				// the inner blocks update the list or show a dialog.
				Log.println(Log.INFO, LOG_TAG, "onCompletion getJobListListener");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							// Any completed answer ends a 401 retry sequence, so the full retry
							// budget is available to the next request.
							mJobListRetryCounter = 300;
							final List<Data> dataList = msgData.getDataList();
							//スプール0件の場合はメッセージを表示する
							if (dataList.isEmpty() && mLoginDialogOperation == LoginDialog.Operation.OK) {
								// An empty list right after the user pressed OK in the SmartDoc
								// login dialog opens dialog 24 with the no-documents title,
								// instead of showing an empty list.
								Bundle bundle = new Bundle();
								bundle.putString(DIALOG_TITLE, getString(
										R.string.txid_prtsjob_d_password_msg_no_docs));
								bundle.putString(DIALOG_OK, getString(
										R.string.txid_prtsjob_b_confirm));
								bundle.putString(DIALOG_CANCEL, null);
								handler.post(new Runnable() {
									public void run() {
										showDialog(24, bundle);
									}
								});
							} else if (!isBackRunning) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										// The list is cleared first, so start is always 0 and end
										// is the new size; joblistDispatch then applies the
										// selection rule to rows 0 to end - 1.
										int start = 0;
										int end = 0;
										final List<Data> dataList = msgData.getDataList();
										synchronized (cheetahDataList) {
											cheetahDataList.clear();
											start = cheetahDataList.size();
											for (Data d : dataList) {
												cheetahDataList.add((GloriaCheetahData) d);
											}
											end = cheetahDataList.size();
										}
										joblistDispatch(start, end);
									}
								});
							} else {
								// While a child screen is in front the answer is dropped and the
								// list stays as it was.
								Log.println(Log.INFO, LOG_TAG, "onCompletion isBackRunning");
							}
							// Reset after every answer, including a dropped one, so the empty-list
							// message can only follow the login that caused it.
							mLoginDialogOperation = LoginDialog.Operation.NONE;
						}
					});
				}
			}

			@Override
			public void onErrorResponseMsg(final int statusCode, Map<String, String> errorMsg) {
				Log.println(Log.INFO, LOG_TAG, "getUserListListener statusCode:" + statusCode);
				// errorMsg is dereferenced for logging, so this callback needs a non-null map.
				Log.println(Log.INFO, LOG_TAG, "getUserListListener errorMsg:" + errorMsg.toString());

				//メインスレッド上で実行する
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							// 404 and 503 send the same request again at once without using the
							// retry budget. Protection mode chooses the unfiltered list call, as
							// updateJobList does.
							if (statusCode == 404 || statusCode == 503) {
								if (
										((PrintJobListBean) getApplication()).isFileProtectionMode()) {
									printJobManager.asyncGetNonfilteredJobListForSmartDoc(user, getJobListListener);
								} else {
									printJobManager.asyncGetJobListForSmartDoc(user, getJobListListener);
								}
							} else if (statusCode == 401 && 0 <= mJobListRetryCounter) {
								// A 401 retries after JOB_LIST_RETRY_INTERVAL_MSEC while the
								// budget lasts. The delayed block checks availability again,
								// because the screen may be destroyed during the wait.
								mJobListRetryCounter--;
								Log.println(Log.INFO, LOG_TAG, "Job list update retry count (decrement from 300) :" + mJobListRetryCounter);
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										//画面が破棄されているときは処理を行わない
										if (mIsAvailableListener.get() == false) {
											Log.println(Log.WARN, LOG_TAG, "listener is not available.");
											return;
										}
										if (
												((PrintJobListBean) getApplication()).isFileProtectionMode()) {
											printJobManager.asyncGetNonfilteredJobListForSmartDoc(user, getJobListListener);
										} else {
											printJobManager.asyncGetJobListForSmartDoc(user, getJobListListener);
										}
									}
								}, JOB_LIST_RETRY_INTERVAL_MSEC);
							} else {
								// Reached for other codes, or once the budget is spent and the
								// counter is -1. The budget is restored and error mode 8 is shown.
								if (mJobListRetryCounter < 0) {
									Log.println(Log.INFO, LOG_TAG, "onCompletion getJobListListener : timeout : mJobListRetryCounter=" + mJobListRetryCounter);
								}
								mJobListRetryCounter = 300;
								handler.post(new Runnable() {
									public void run() {
										// Status 510 also sets lockUpdateProcess, so later
										// automatic refreshes only empty the list until the
										// refresh button is pressed.
										if (statusCode == 510) {
											lockUpdateProcess = true;
										}
										showErrorDialog(8);
									}
								});
							}
						}
					});
				}
			}

			@Override
			public void onErrorResponseMsg(String msg) {
				Log.println(Log.INFO, LOG_TAG, "getUserListListener meesge:" + msg);
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							// An error that carries only a message always ends in error mode 8.
							mJobListRetryCounter = 300;
							handler.post(new Runnable() {
								public void run() {
									showErrorDialog(8);
								}
							});
						}
					});
				}
			}
		};

		getJobListCompletedListener = new ConnectionCompletedListener<MsgDataList>() {

			@Override
			public void onCompletion(final MsgDataList msgData) {
				Log.println(Log.INFO, LOG_TAG, "getJobListCompleted start");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							handler.post(new Runnable() {
								@Override
								public void run() {
									int start = 0;
									int end = 0;

									// Every answer counts as a connectable server, even when its
									// list is empty.
									numOfConnectableServer.getAndIncrement();
									synchronized (getJobhostList) {
										// First answer from this address: any spool errors are
										// recorded, its rows are appended, and the address is
										// remembered.
										if (!getJobhostList.contains(msgData.getJobAddress())) {
											synchronized (dataErrorList) {
												//エラー処理
												HashSet<String> errorSet = msgData.getMsgSet();
												// A non-empty message set becomes one DataErrorSet
												// and one queued mode-3 dialog that names the host
												// and the reasons.
												if (!errorSet.isEmpty()) {
													LogBuilder lb = new LogBuilder();
													lb.append("host:");
													lb.appendHost("" + msgData.getJobHost());
													Log.println(Log.INFO, LOG_TAG, "SPOOL ERROR :" + lb.toString());
													dataErrorList.add(new DataErrorSet(
															msgData.getJobHost(), errorSet));


													handler.post(new Runnable() {
														@Override
														public void run() {
															showErrorDialog(3);
														}
													});
												}
											}
											synchronized (cheetahDataList) {
												// start and end enclose only the appended rows, so
												// setJobSelect touches just this server's rows. For
												// example, 5 existing rows plus 3 new ones give
												// start 5 and end 8.
												start = cheetahDataList.size();
												for (Data d : msgData.getDataList()) {
													cheetahDataList.add((GloriaCheetahData) d);
												}
												end = cheetahDataList.size();
											}
											getJobhostList.add(msgData.getJobAddress());
										} else {
											//ホストエントリーがLOCAL_HDDの場合、一旦当該ホストエントリーのデータをリストから削除
											List<Data> dataList = msgData.getDataList();
											// Repeated address: only LOCAL_HDD data is refreshed.
											// Its old rows are removed before the new ones are
											// appended; any other repeat leaves start and end at
											// 0.
											if (!dataList.isEmpty()) {
												if (((GloriaCheetahData) dataList.get(0)).getConnectionType() == ServerInfo.ConnectionType.LOCAL_HDD) {
													synchronized (cheetahDataList) {
														for (Iterator<GloriaCheetahData> dataite = cheetahDataList.iterator(); dataite.hasNext(); ) {
															GloriaCheetahData data = dataite.next();
															if (data.getJobHostName().equals(msgData.getJobAddress())) {
																dataite.remove();
															}
														}
														start = cheetahDataList.size();
														for (Data d : dataList) {
															cheetahDataList.add((GloriaCheetahData) d);
														}
														end = cheetahDataList.size();
													}
												}
											}
										}
									}
									// Called for every answer, duplicates included, because
									// joblistDispatch counts answers toward the round total.
									joblistDispatch(start, end);
									synchronized (errtabMap) {
										// A host that failed before and has now answered moves
										// back from errtabMap to tabMap.
										if (errtabMap.containsKey(msgData.getJobHost())) {
											tabMap.put(msgData.getJobHost(),
													errtabMap.remove(msgData.getJobHost()));
										}
									}
									// スプール取得完了
									Log.println(Log.INFO, LOG_TAG, "getJobListCompleted end");
								}
							});
						}
					});
				}
			}
		};

		getJobListFailedListener = new ConnectionFailedListener() {

			@Override
			public void onIllegalResponseCode(final ServerInfo serverInfo, final int statusCode) {
				Log.println(Log.INFO, LOG_TAG, "getJobListFailedListener onIllegalResponseCode:" + statusCode);
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							// ConnectFailedSet records the server in tempErrtabMap.
							// processConnectionFailed then builds the message and counts the
							// failure as an answer.
							ConnectFailedSet(serverInfo);
							processConnectionFailed(serverInfo, statusCode);
						}
					});
				}
			}

			@Override
			public void onIllegalResponseCode(final ServerInfo serverInfo, final CheetahConnectException e) {
				Log.println(Log.INFO, LOG_TAG, "getJobListFailedListener onIllegalResponseCode");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							ConnectFailedSet(serverInfo);
							// The exception's error number is used as the status code.
							processConnectionFailed(serverInfo, e.getErrorNo());
						}
					});
				}
			}

			@Override
			public void onConnectionFailed(final ServerInfo serverInfo) {
				Log.println(Log.INFO, LOG_TAG, "getJobListFailedListener onConnectionFailed(ServerInfo)");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}

							// The failure is recorded for this server but reported under MY_DEVICE
							// with error 490.
							ConnectFailedSet(serverInfo);
							//接続失敗は本体HDDのエラーとして扱う
							processConnectionFailed(GloriaCheetahUtils.MY_DEVICE, 490);
						}
					});
				}
			}

			@Override
			public void onConnectFailed() {
				// No server is known here, so nothing goes into tempErrtabMap. The failure is
				// still reported under MY_DEVICE, so the round count still advances.
				Log.println(Log.INFO, LOG_TAG, "getJobListFailedListener onConnectFailed()");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							//接続失敗は本体HDDのエラーとして扱う
							processConnectionFailed(GloriaCheetahUtils.MY_DEVICE, 490);
						}
					});
				}
			}
		};

		updateUserProfilelistener = new ConnectionCompletedListener<Boolean>() {
			@Override
			public void onCompletion(Boolean msg) {
				Log.println(Log.INFO, LOG_TAG, "updateUserProfile onCompletion");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							handler.post(new Runnable() {
								@Override
								public void run() {
									// Refreshes the folder dialog from the user, shows the display
									// name in the title (or the user name when the display name is
									// empty), and closes the settings and connecting dialogs.
									pboxFolderSettingDialog.applyUserData();
									TextView userName = (TextView) findViewById(R.id.title_text_view);
									userName.setText(WordFormat.indentAlphaString(
											ELLIPSIS_USERNAME_LENGTH, user.getDisplayName()
													.equals("") ? user.getUserName() : user
													.getDisplayName()));
									dismissDialog(R.layout.layout_pbox_setting_dialog);
									dismissDialog(R.layout.layout_progress_dialog);
								}
							});
						}
					});
				}
			}
		};

		// My Doc　ログインエラー
		updateUserProfilefailedListener = new ConnectionFailedListener() {
			// Kept in a field so that the posted block can rewrite the code before passing it on.
			private int mStatusCode;

			@Override
			public void onIllegalResponseCode(final ServerInfo serverInfo, int statusCode) {

				mStatusCode = statusCode;
				Log.println(Log.INFO, LOG_TAG, "updateUserProfile onIllegalResponseCode: " + mStatusCode);

				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG,
										"listener is not available.");
								return;
							}
							// The edited user is dropped and read again from the intent before the
							// error is reported.
							resetUserData();

							// Rewrites the code for pboxSettingFailed: values above 4000 are
							// divided by 10 (4531 becomes 453), 503 stays as it is, and anything
							// else becomes 453.
							if (4000 < mStatusCode) {
								mStatusCode = mStatusCode / 10;
							} else {
								if (mStatusCode == 503) {
									mStatusCode = 503;
								} else {
									mStatusCode = 453;
								}
							}

							pboxSettingFailed(serverInfo, mStatusCode);
						}
					});
				}
			}

			@Override
			public void onIllegalResponseCode(final ServerInfo serverInfo, final CheetahConnectException e) {
				Log.println(Log.INFO, LOG_TAG, "updateUserProfile onIllegalResponseCode " + e.getMessage());
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG,
										"listener is not available.");
								return;
							}
							resetUserData();
							int err = e.getErrorNo();
							// Same rewrite as above, applied to the exception's error number.
							if (4000 < err) {
								err /= 10;
							} else {
								if (err == 503) {
									err = 503;
								} else {
									err = 453;
								}
							}
							pboxSettingFailed(serverInfo, err);
						}
					});
				}
			}

			@Override
			public void onConnectionFailed(final ServerInfo serverInfo) {
				Log.println(Log.INFO, LOG_TAG, "updateUserProfile onConnectionFailed");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG,
										"listener is not available.");
								return;
							}
							resetUserData();
							// Connection failures are reported as error 490 for MY_DEVICE.
							pboxSettingFailed(GloriaCheetahUtils.MY_DEVICE, 490);
						}
					});
				}
			}

			@Override
			public void onConnectFailed() {
				Log.println(Log.INFO, LOG_TAG, "updateUserProfile onConnectionFailed");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG,
										"listener is not available.");
								return;
							}
							resetUserData();
							pboxSettingFailed(GloriaCheetahUtils.MY_DEVICE, 490);
						}
					});
				}
			}
		};

		printCompletedListener = new ConnectionCompletedListener<Boolean>() {

			@Override
			public void onCompletion(Boolean msg) {
				Log.println(Log.INFO, LOG_TAG, "printCompletedListener start");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							// One request finished. postPrintProcess acts only once printCount
							// reaches 0.
							printCount.decrementAndGet();

							job_status_map.put(KEY_SUCCEED, JOB_SUCCEED);
							postPrintProcess();

							Log.println(Log.INFO, LOG_TAG, "printCompletedListener end");
						}
					});
				}
			}
		};

		printFailedListener = new ConnectionFailedListener() {

			@Override
			public void onIllegalResponseCode(final ServerInfo serverInfo, final int statusCode) {

				Log.println(Log.INFO, LOG_TAG, "printFailedListener onIllegalResponseCode start :" + statusCode);
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {

								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;

							}
							// 404 and 403 are recorded as separate kinds so postPrintProcess can
							// choose mode 5 or mode 1; any other code is recorded as other.
							printCount.decrementAndGet();
							printErrorCount.incrementAndGet();
							if (statusCode == JOB_NOT_EXIST) {
								job_status_map.put(KEY_NOT_EXIST, JOB_NOT_EXIST);
							} else if (statusCode == JOB_NO_AUTH) {
								job_status_map.put(KEY_NO_AUTH, JOB_NO_AUTH);
							} else {
								job_status_map.put(KEY_OTHER_ERR, JOB_OTHER_ERR);
							}
							postPrintProcess();
							Log.println(Log.INFO, LOG_TAG, "onIllegalResponseCode end :" + statusCode);
						}
					});
				}
			}

			@Override
			public void onIllegalResponseCode(final ServerInfo serverInfo, final CheetahConnectException e) {

				Log.println(Log.INFO, LOG_TAG, "printFailedListener onIllegalResponseCode start" + e.getLocalizedMessage());
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							printCount.decrementAndGet();
							printErrorCount.incrementAndGet();

							// Only errorNo is recorded. With no key added, postPrintProcess falls
							// back to mode 1 unless another answer added a key.
							errorNo = e.getErrorNo();
							postPrintProcess();
							Log.println(Log.INFO, LOG_TAG, "onIllegalResponseCode end" + e.getLocalizedMessage());
						}
					});
				}
			}

			@Override
			public void onConnectionFailed(final ServerInfo serverInfo) {
				Log.println(Log.INFO, LOG_TAG, "printFailedListener onConnectionFailed start :" + serverInfo.getHostName());
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							printCount.decrementAndGet();
							printErrorCount.incrementAndGet();

							// Connection failures use error number 490.
							errorNo = 490;
							postPrintProcess();
							Log.println(Log.INFO, LOG_TAG, "onConnectionFailed end :" + serverInfo.getHostName());
						}
					});
				}
			}

			@Override
			public void onConnectFailed() {
				Log.println(Log.INFO, LOG_TAG, "printFailedListener onConnectFailed start");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							printCount.decrementAndGet();
							printErrorCount.incrementAndGet();

							errorNo = 490;
							postPrintProcess();
						}
					});
				}
			}
		};

		// 印刷終了通知のリスナー
		notifyPrintEndCompletedListener = new ConnectionCompletedListener<Boolean>() {

			// All print-end callbacks are empty, so print-end results change nothing on this
			// screen.
			@Override
			public void onCompletion(Boolean msg) {
			}
		};

		notifyPrintEndFailedListener = new ConnectionFailedListener() {
			@Override
			public void onIllegalResponseCode(final ServerInfo serverInfo, final int statusCode) {
			}

			@Override
			public void onIllegalResponseCode(final ServerInfo serverInfo, final CheetahConnectException e) {
			}

			@Override
			public void onConnectionFailed(final ServerInfo serverInfo) {
			}

			@Override
			public void onConnectFailed() {
			}
		};

		// 印刷チェック削除の完了通知
		removeCheckPrintCompletedListener = new ConnectionCompletedListener<Boolean>() {

			@Override
			public void onCompletion(Boolean msg) {
				Log.println(Log.INFO, LOG_TAG, "removeCheckPrintCompletedListener onCompletion start");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							// A check-print deletion counts against printCount like a print
							// request, so the run ends only after the deletions have answered as
							// well.
							printCount.decrementAndGet();
							postPrintProcess();
							Log.println(Log.INFO, LOG_TAG, "removeCheckPrintCompletedListener onCompletion end");
						}
					});
				}
			}
		};

		removeCheckPrintFailedListener = new ConnectionFailedListener() {
			@Override
			public void onIllegalResponseCode(final ServerInfo serverInfo, final int statusCode) {
				Log.println(Log.INFO, LOG_TAG, "removeCheckPrintFailedListener onIllegalResponseCode start : " + statusCode);
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							// Failed check-print deletions are not counted as print errors; they
							// only bring printCount down.
							printCount.decrementAndGet();

							postPrintProcess();
							Log.println(Log.INFO, LOG_TAG, "deleteFailed IllegalResponseCode end : " + statusCode);
						}
					});
				}
			}

			@Override
			public void onIllegalResponseCode(final ServerInfo serverInfo, final CheetahConnectException e) {
				Log.println(Log.INFO, LOG_TAG, "removeCheckPrintFailedListener onIllegalResponseCode start : " + e.getLocalizedMessage());
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							printCount.decrementAndGet();

							postPrintProcess();
							Log.println(Log.INFO, LOG_TAG, "deleteFailed IllegalResponseCode end : " + e.getLocalizedMessage());
						}
					});
				}
			}

			@Override
			public void onConnectionFailed(final ServerInfo serverInfo) {
				Log.println(Log.INFO, LOG_TAG, "removeCheckPrintFailedListener onConnectionFailed start : " + serverInfo.getHostName());
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							printCount.decrementAndGet();

							postPrintProcess();
							Log.println(Log.INFO, LOG_TAG, "deleteFailed ConnectionFailed end : " + serverInfo.getHostName());
						}
					});
				}
			}

			@Override
			public void onConnectFailed() {
				Log.println(Log.INFO, LOG_TAG, "removeCheckPrintFailedListener onConnectFailed start");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							printCount.decrementAndGet();

							postPrintProcess();
							Log.println(Log.INFO, LOG_TAG, "deleteFailed ConnectionFailed end");
						}
					});
				}
			}
		};

		deleteCompletedListener = new ConnectionCompletedListener<Boolean>() {

			@Override
			public void onCompletion(Boolean msg) {
				Log.println(Log.INFO, LOG_TAG, "deleteCompleted start");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							// One deletion finished. postDeleteProcess evaluates the run once
							// removeCount is 0, and otherwise sends the next SmartDoc batch.
							removeCount.decrementAndGet();

							job_status_map.put(KEY_SUCCEED, JOB_SUCCEED);
							postDeleteProcess();

							Log.println(Log.INFO, LOG_TAG, "deleteCompleted end");
						}
					});
				}
			}
		};

		deleteFailedListener = new ConnectionFailedListener() {
			@Override
			public void onIllegalResponseCode(final ServerInfo serverInfo, final int statusCode) {
				Log.println(Log.INFO, LOG_TAG, "deleteFailed IllegalResponseCode start : " + statusCode);
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							//対象が既に存在しない場合は削除成功として扱う
							if (statusCode == JOB_NOT_EXIST) {
								job_status_map.put(KEY_SUCCEED, JOB_SUCCEED);
							} else {
								// Any other code counts as a failure of kind other, which leads
								// postDeleteProcess to mode 2.
								removeErrorCount.incrementAndGet();
								job_status_map.put(KEY_OTHER_ERR, JOB_OTHER_ERR);
							}
							removeCount.decrementAndGet();
							postDeleteProcess();
							Log.println(Log.INFO, LOG_TAG, "deleteFailed IllegalResponseCode end : " + statusCode);
						}
					});
				}
			}

			@Override
			public void onIllegalResponseCode(final ServerInfo serverInfo, final CheetahConnectException e) {
				Log.println(Log.INFO, LOG_TAG, "deleteFailed IllegalResponseCode start : " + e.getLocalizedMessage());
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							// The exception's number goes to errorNo. No key is added, so the mode
							// stays 2 unless a key from another answer changes it.
							removeCount.decrementAndGet();
							removeErrorCount.incrementAndGet();
							errorNo = e.getErrorNo();
							postDeleteProcess();
							Log.println(Log.INFO, LOG_TAG, "deleteFailed IllegalResponseCode end : " + e.getLocalizedMessage());
						}
					});
				}
			}

			@Override
			public void onConnectionFailed(final ServerInfo serverInfo) {
				Log.println(Log.INFO, LOG_TAG, "deleteFailed ConnectionFailed start : " + serverInfo.getHostName());
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							removeCount.decrementAndGet();
							removeErrorCount.incrementAndGet();
							errorNo = 490;
							postDeleteProcess();
							Log.println(Log.INFO, LOG_TAG, "deleteFailed ConnectionFailed end : " + serverInfo.getHostName());
						}
					});
				}
			}

			@Override
			public void onConnectFailed() {
				Log.println(Log.INFO, LOG_TAG, "deleteFailed ConnectionFailed start");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							removeCount.decrementAndGet();
							removeErrorCount.incrementAndGet();
							errorNo = 490;
							postDeleteProcess();
							Log.println(Log.INFO, LOG_TAG, "deleteFailed ConnectionFailed end");
						}
					});
				}
			}
		};

		// ロック解除のリスナー
		lockOffCompletedListener = new SmartDocConnectSubListener<Boolean>() {

			@Override
			public void onCompletion(Boolean arg0, GloriaCheetahData data) {
			}

			@Override
			public void onErrorResponseMsg(String message) {
				// An error that carries only a message is handled as status 403, which takes the
				// failure branch below.
				onErrorResponseMsg(403, null);
			}

			@Override
			public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg, GloriaCheetahData data) {
			}

			@Override
			public void onCompletion(Boolean arg0) {
			}

			@Override
			public void onErrorResponseMsg(final int statusCode, Map<String, String> errorMsg) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// 503 sends the whole requestCheckFileList again with the same listener.
						// Other codes mark every requested id as failed and end with kind other;
						// with no success key present, postLockOffProcess shows that as mode 9.
						if (statusCode == 503) {
							Log.println(Log.INFO, LOG_TAG, "statusCode:" + statusCode);
							printJobManager.lockOff(user, requestCheckFileList, false,
									lockOffCompletedListener);
						} else {
							if (requestCheckFileList != null) {
								for (int i = 0; i < requestCheckFileList.size(); i++) {
									failedFileId.add(Integer.parseInt(requestCheckFileList.get(i)));
								}
							}
							job_status_map.put(KEY_OTHER_ERR, JOB_OTHER_ERR);
							postLockOffProcess();
						}
					}
				});
			}

			@Override
			public void onCompletion(boolean success, GetRequestedJobsResponseJsonParser result) {
				// Runs directly in the callback, not through handler. With no failures every
				// returned id is a success; otherwise each result is sorted into success, busy
				// (kept for retry) or a failure kind.
				List<RequestedJobResponseResult> resultList = result.getResultList();
				if (result.getTotalFailedCounts() == 0) {
					job_status_map.put(KEY_SUCCEED, JOB_SUCCEED);
					for (int i = 0; i < resultList.size(); i++) {
						succeededFileId.add(Integer.parseInt(resultList.get(i).getJobID()));
					}
					postLockOffProcess();
				} else {
					for (int i = 0; i < resultList.size(); i++) {
						if (resultList.get(i).getJobResponse() != null
								&& "ok".equals(resultList.get(i).getJobResponse())) {
							succeededFileId.add(Integer.parseInt(resultList.get(i).getJobID()));
							job_status_map.put(KEY_SUCCEED, JOB_SUCCEED);
						} else if (resultList.get(i).getJobResponse() != null
								&& "busy".equals(resultList.get(i).getJobResponse())) {
							retryFileList.add(resultList.get(i).getJobID());
						} else {
							lockOffErrorCount.incrementAndGet();
							failedFileId.add(Integer.parseInt(resultList.get(i).getJobID()));
							if (resultList.get(i).getJobResponse() != null
									&& "permission_denied".equals(resultList.get(i).getJobResponse())) {
								job_status_map.put(KEY_NO_AUTH, JOB_NO_AUTH);
							} else if (resultList.get(i).getJobResponse() != null
									&& "locked".equals(resultList.get(i).getJobResponse())) {
								// A locked job stores 10, the same number as error mode 10.
								job_status_map.put(KEY_JOB_LOCKED, 10);
							} else if (resultList.get(i).getJobResponse() != null
									&& "not_found".equals(resultList.get(i).getJobResponse())) {
								job_status_map.put(KEY_NOT_EXIST, JOB_NOT_EXIST);
							} else {
								job_status_map.put(KEY_OTHER_ERR, JOB_OTHER_ERR);
							}
						}
					}
					// Busy ids are sent again in one request and the list is cleared; the last
					// answer of that resend calls postLockOffProcess. Example: results ok, busy
					// and not_found give one success, one failure of kind not_found, and one id
					// sent again.
					if (retryFileList != null && retryFileList.size() > 0) {
						printJobManager.lockOff(user, retryFileList, false,
								lockOffCompletedListener);
						retryFileList.clear();
					} else {
						Log.println(Log.INFO, LOG_TAG, "failedFileId:size:" + failedFileId.size());
						postLockOffProcess();
					}
				}
			}
		};

		/*******************************************************************************
		 * SmartDoc用認証リスナー
		 ******************************************************************************/
		loginDialogListener = new LoginDialogListener() {

			@Override
			public void loginRequest(LockedUser user) {
				// Any login result reloads the list. The overload that takes the operation stores
				// the button first, so the empty-list check can see it.
				updateJobList();
			}

			@Override
			public void loginRequest(LockedUser user, LoginDialog.Operation operation) {
				mLoginDialogOperation = operation;
				loginRequest(user);
			}
		};

		verifyPasswordDialogListener = new LoginDialogListener() {

			@Override
			public void loginRequest(LockedUser user) {
				Log.println(Log.INFO, LOG_TAG, "verifyPasswordDialogListener:loginRequest:" + verifyPasswordFrom.toString() + "]");
				// Only a recorded origin starts verification. NONE is logged as an illegal state,
				// and MANAGE has no case, so neither does anything.
				switch (verifyPasswordFrom) {
					case PRINT:
					case SETTINGS:
					case DELETE:
					case PREVIEW:
						verifyPasswords();
						break;
					case NONE:
						Log.println(Log.INFO, LOG_TAG, "verifyPasswordDialogListener:loginRequest:illegal state");
						break;
				}
			}

			@Override
			public void loginRequest(LockedUser user, LoginDialog.Operation operation) {
				// The operation is ignored; both overloads end in the same handling.
				loginRequest(user);

			}
		};

		verifyPasswordListener = new SmartDocConnectSubListener<Boolean>() {

			@Override
			public void onCompletion(Boolean arg0, GloriaCheetahData data) {

			}

			@Override
			public void onCompletion(boolean sucess, GetRequestedJobsResponseJsonParser result) {
				Log.println(Log.INFO, LOG_TAG, "verifyPwd succeed");
				// All ok: every checked job counts as verified. Otherwise ok results are matched
				// back to needCheckFileList by unique id, busy ids are kept for retry, and every
				// other answer records an error kind in verify_error_map.
				if (result.getTotalFailedCounts() == 0) {
					verifiedFileList.addAll(needCheckFileList);
					processPasswordCheckData(verify_error_map);
				} else {
					List<RequestedJobResponseResult> resultList = result.getResultList();
					for (int i = 0; i < resultList.size(); i++) {
						if ((resultList.get(i).getJobResponse()) != null
								&& ("ok"
								.equals((resultList.get(i))
										.getJobResponse()))) {
							for (GloriaCheetahData data : needCheckFileList) {
								if (data.getSmtStorePrintUniqueID() == Integer.parseInt((resultList.get(i)).getJobID())) {
									verifiedFileList.add(data);
								}
							}
						} else if (((resultList.get(i))
								.getJobResponse()) != null
								&& ("busy"
								.equals((resultList.get(i))
										.getJobResponse()))) {
							retryFileList
									.add((resultList.get(i))
											.getJobID());
						} else if (((resultList.get(i))
								.getJobResponse()) != null
								&& ("permission_denied"
								.equals((resultList
										.get(i))
										.getJobResponse()))) {
							verify_error_map.put(
									KEY_NO_AUTH,
									JOB_NO_AUTH);
						} else if (((resultList.get(i))
								.getJobResponse()) != null
								&& ("locked"
								.equals((resultList
										.get(i))
										.getJobResponse()))) {
							verify_error_map.put(
									KEY_JOB_LOCKED, 10);
						} else if (((resultList.get(i))
								.getJobResponse()) != null
								&& ("not_found"
								.equals((resultList
										.get(i))
										.getJobResponse()))) {
							verify_error_map
									.put(KEY_NOT_EXIST,
											JOB_NOT_EXIST);
						} else {
							verify_error_map.put(
									KEY_OTHER_ERR,
									JOB_OTHER_ERR);
						}
					}
					// processPasswordCheckData runs once, after the last retry has answered.
					if (retryFileList != null && retryFileList.size() > 0) {
						printJobManager.verifyFileListPwd(user, retryFileList, verifyPasswordListener);
						retryFileList.clear();
					} else {
						processPasswordCheckData(verify_error_map);
					}
				}
			}

			@Override
			public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg) {
				// 510 records a connect error, 503 sends the whole id list again, and any other
				// code records kind other. Each branch that does not retry goes straight to
				// processPasswordCheckData.
				if (statusCode == 510) {
					Log.println(Log.ERROR, LOG_TAG, "verifyPwd fail: onConnectFailed");
					verify_error_map.put(KEY_CONNECT_ERR, JOB_CONNECT_ERR);
					processPasswordCheckData(verify_error_map);
				} else if (statusCode == 503) {
					Log.println(Log.ERROR, LOG_TAG, "verifyPwd fail: busy,Retry");
					printJobManager.verifyFileListPwd(user, requestCheckFileList, verifyPasswordListener);
				} else {
					Log.println(Log.ERROR, LOG_TAG, "verifyPwd fail: error");

					verify_error_map.put(KEY_OTHER_ERR, JOB_OTHER_ERR);
					processPasswordCheckData(verify_error_map);
				}
			}

			@Override
			public void onCompletion(Boolean arg0) {
			}

			@Override
			public void onErrorResponseMsg(String message) {
				Log.println(Log.INFO, LOG_TAG, "verifyPwd fail:message[" + message + "]");
				verify_error_map.put(KEY_OTHER_ERR, JOB_OTHER_ERR);
				processPasswordCheckData(verify_error_map);
			}

			@Override
			public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg, GloriaCheetahData data) {
				// Errors for single jobs are only logged here.
				Log.println(Log.INFO, LOG_TAG, "verifyPwd errorMsg[" + errorMsg + "]");
			}
		};

		verifyPasswordDialogCancelListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing the dialog enables the side buttons again; setPreviewButtonEnabled then
				// limits preview to the one-selection rule.
				Log.println(Log.INFO, LOG_TAG, "verifyPasswordDialogCancelListener:onClick" + verifyPasswordFrom.toString() + "]");
				MyToneGenerator.startToneAck();
				verifyPasswordDialog.closeLoginDialog();
				setSideButtonEnable(true);
				setPreviewButtonEnabled();
			}
		};

		/**
		 * 状態ダイアログへのリスナー
		 */
		InfoDialogDismissListener = new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				Log.println(Log.INFO, LOG_TAG, "onDismiss start");
				//エラーダイアログ処理中でなければ後続ダイアログを表示する
				if (!dialogStack.isEmpty() && isShowErrorDialog.get() != true) {
					//スタックに後続ダイアログがある場合、そのダイアログを表示する
					Bundle b = dialogStack.remove(0);
					// Shows the oldest queued dialog and leaves both flags as they are.
					showDialog(b.getInt(DIALOG_ID), b);
				} else {
					//表示フラグを偽にする
					isShowInfoDialog.set(false);
					isShowErrorDialog.set(false);
					// With nothing queued, both flags are cleared and the side buttons follow the
					// current selection.
					updateSideButtonEnable(getSelectedJobSize());
				}
				Log.println(Log.INFO, LOG_TAG, "onDismiss end");
			}
		};

		/**
		 * エラーダイアログへのリスナー
		 */
		ErrorDialogDismissListener = new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				Log.println(Log.INFO, LOG_TAG, "onDismiss start");
				// Unlike the information listener, this one does not test isShowErrorDialog,
				// because the dialog being closed is the error dialog itself.
				if (!dialogStack.isEmpty()) {
					//スタックに後続ダイアログがある場合、そのダイアログを表示する
					Bundle b = dialogStack.remove(0);
					showDialog(b.getInt(DIALOG_ID), b);
				} else {
					isShowInfoDialog.set(false);
					isShowErrorDialog.set(false);
					//選択数に応じたサイドボタンの活性化制御
					updateSideButtonEnable(getSelectedJobSize());
				}
				Log.println(Log.INFO, LOG_TAG, "onDismiss end");
			}
		};

		createPreviewListener = new CreatePrintPlusPreviewCompletedListener() {

			@Override
			public void onPreviewCompleted() {
				Log.println(Log.INFO, LOG_TAG, "onPreviewCompleted.");
				if (mLinearLayout != null) {
					// When preview creation finishes with jobs selected, the print button is
					// enabled again and preview follows setPreviewButtonEnabled.
					int count = getSelectedJobs().size();
					if (count > 0) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								ViewUtility.setEnabledNonShadow(
										(Button) mLinearLayout.findViewById(R.id.printButton), true);
								setPreviewButtonEnabled();
							}
						});
					}
				}
				// The listener removes itself from the observer each time, so onResume or a
				// preview result must register it again.
				CreatePreviewObserver.getInstance().clearCreatePreviewCompletedListener();
			}

		};

		getPwdIsNeedListener = new SmartDocConnectListener<Boolean>() {
			@Override
			public void onCompletion(final Boolean isNeedPwd) {
				Log.println(Log.INFO, LOG_TAG, "getPwdIsNeedListener onCompletion:" + isNeedPwd);
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							// If a password is needed, the user is marked and the SmartDoc login
							// dialog opens with the user in the bundle; loginDialogListener then
							// reloads. Otherwise the list is reloaded at once.
							if (isNeedPwd) {
								Log.println(Log.INFO, LOG_TAG, "getPwdIsNeedListener needPwd");
								user.setIsNeedPassword(isNeedPwd);
								Bundle bundle = new Bundle();
								bundle.putSerializable(DIALOG_LOGINUSER, user);
								handler.post(new Runnable() {
									@Override
									public void run() {
										showDialog(R.layout.layout_password_dialog_smartdoc, bundle);
									}
								});
							} else {
								updateJobList();
							}
						}
					});
				}
			}

			@Override
			public void onErrorResponseMsg(final int statusCode, Map<String, String> errorMsg) {
				Log.println(Log.INFO, LOG_TAG, "getPwdIsNeedListener onErrorResponseMsg statusCode:" + statusCode);
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							// 510 blocks automatic refreshes and shows mode 8. Any other error
							// continues as if no password were needed.
							if (statusCode == 510) {
								lockUpdateProcess = true;
								showErrorDialog(8);
							} else {
								//パスワード不要として処理を続ける
								Boolean b = false;
								onCompletion(b);
							}
						}
					});
				}
			}

			@Override
			public void onErrorResponseMsg(String message) {
				Log.println(Log.INFO, LOG_TAG, "getPwdIsNeedListener onErrorResponseMsg message:" + message);
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							//パスワード不要として処理を続ける
							Boolean b = false;
							onCompletion(b);
						}
					});
				}
			}

		};

		getFileOwnerListener = new SmartDocConnectListener<Data>() {
			@Override
			public void onCompletion(final Data ownerData) {
				Log.println(Log.INFO, LOG_TAG, "getFileOwnerListener onCompletion");
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							// A null owner, which follows any error except 404, still opens the
							// confirm dialog, just without the owner and document lines.
							Bundle bundle = new Bundle();
							if (ownerData != null) {
								GloriaCheetahData data = (GloriaCheetahData) ownerData;
								String displayName = data.getDisplayName();
								// An empty or missing display name shows the no-id text.
								if (displayName == null || displayName.isEmpty()) {
									displayName = getString(R.string.txid_prtsjob_b_userlist_no_id);
								}
								bundle.putString(DIALOG_DESCRIPTION, getString(R.string.txid_prtsjob_f_user_name)
										+ displayName);
								// For a print or delete with exactly one verified job, the
								// document name comes from that job; otherwise it comes from the
								// first checked row. Both read the JOBNAME attribute.
								if ((getClickEvent() == 2 || getClickEvent() == 1)
										&& verifiedFileList != null && verifiedFileList.size() == 1) {
									GloriaCheetahData docData = verifiedFileList.get(0);
									bundle.putString(DIALOG_DESCRIPTION_2ND, getString(
											R.string.txid_prtsjob_f_doc_name) + DisplayDocNameAdapter.formatDisplayDocName(docData.getOriginalAttribute("JOBNAME")));
								} else {
									bundle.putString(DIALOG_DESCRIPTION_2ND, getString(
											R.string.txid_prtsjob_f_doc_name) + DisplayDocNameAdapter.formatDisplayDocName(getFirstSelectData()
											.getOriginalAttribute("JOBNAME")));
								}
							}
							// click_event chooses the dialog: 0 lock-off (16), 1 print (10), 2
							// delete (11). The starting value -1 shows nothing.
							if (getClickEvent() == 0) {
								bundle.putString(DIALOG_CANCEL, getString(
										R.string.txid_prtsjob_b_lockoff_cancel));
								bundle.putString(DIALOG_OK, getString(
										R.string.txid_prtsjob_b_lockoff_ok));
								bundle.putString(DIALOG_TITLE, getString(
										R.string.txid_prtsjob_d_lockoff_confirm));
								handler.post(new Runnable() {
									@Override
									public void run() {
										showDialog(16, bundle);
									}
								});
							} else if (getClickEvent() == 1) {
								bundle.putString(DIALOG_CANCEL, getString(
										R.string.txid_prtsjob_b_print_confirm_cancel));
								bundle.putString(DIALOG_OK, getString(
										R.string.txid_prtsjob_b_print_confirm_ok));
								bundle.putString(DIALOG_TITLE, getString(
										R.string.txid_prtsjob_d_print_confirm));
								handler.post(new Runnable() {
									@Override
									public void run() {
										showDialog(10, bundle);
									}
								});
							} else if (getClickEvent() == 2) {
								bundle.putString(DIALOG_CANCEL, getString(
										R.string.txid_prtsjob_b_delete_confirm_cancel));
								bundle.putString(DIALOG_OK, getString(
										R.string.txid_prtsjob_b_delete_confirm_ok));
								bundle.putString(DIALOG_TITLE, getString(
										R.string.txid_prtsjob_d_delete_confirm_msg));
								handler.post(new Runnable() {
									@Override
									public void run() {
										showDialog(11, bundle);
									}
								});
							}
						}
					});
				}
			}

			@Override
			public void onErrorResponseMsg(final int statusCode, Map<String, String> errorMsg) {
				Log.println(Log.INFO, LOG_TAG, "getFileOwnerListener onErrorResponseMsg statusCode:" + statusCode);
				Log.println(Log.INFO, LOG_TAG, "getFileOwnerListener onErrorResponseMsg errorMsg:" + errorMsg.toString());
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							// 404 means the selected document is gone and shows mode 5. Other
							// codes fall back to onCompletion(null).
							if (statusCode == 404) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										showErrorDialog(5);
									}
								});
							} else {
								onCompletion(null);
							}
						}
					});
				}
			}

			@Override
			public void onErrorResponseMsg(String message) {
				Log.println(Log.INFO, LOG_TAG, "getFileOwnerListener onErrorResponseMsg msg:" + message);
				//画面が破棄されているときは処理を行わない
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							onCompletion(null);
						}
					});
				}
			}
		};

		printJobListener = new SmartDocConnectSubListener<Boolean>() {

			@Override
			public void onCompletion(Boolean arg0) {
			}


			@Override
			public void onCompletion(Boolean arg0, GloriaCheetahData data) {
			}

			@Override
			public void onErrorResponseMsg(final int statusCode, Map<String, String> errorMsg) {
				Log.println(Log.INFO, LOG_TAG, "printJobListener onErrorResponseMsg start : " + statusCode);

				// 503 sends requestList again and sets the information dialog's button to the
				// suspend text. Other codes finish the request with every id failed and kind
				// connect.
				if (statusCode == 503) {
					Log.println(Log.INFO, LOG_TAG, "statusCode:" + statusCode);
					if (requestList != null) {
						printJobManager.asyncPrintdataForSmartDoc(user, requestList, mFileSettingData,
								printJobListener);
					}
					runOnUiThread(new Runnable() {
						public void run() {
							infoDialog.setOk(getString(R.string.txid_prtsjob_b_suspend));
						}
					});
				} else {
					printCount.decrementAndGet();
					job_status_map.put(KEY_CONNECT_ERR, JOB_CONNECT_ERR);

					if (requestList != null) {
						for (String s : requestList) {
							failedFileId.add(Integer.parseInt(s));
						}
					}
					postPrintProcess();
				}
			}

			@Override
			public void onErrorResponseMsg(String message) {
				// An error that carries only a message is treated as 403, which takes the failure
				// branch.
				onErrorResponseMsg(403, null);
			}

			@Override
			public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg, GloriaCheetahData data) {
			}

			@Override
			public void onCompletion(boolean sucess, GetRequestedJobsResponseJsonParser result) {
				if (result.getTotalFailedCounts() == 0) {
					job_status_map.put(KEY_SUCCEED, JOB_SUCCEED);
					List<RequestedJobResponseResult> resultList = result
							.getResultList();
					// sendCountUpAct(0) fires only while printSuccessCount is still 0, that is
					// once per run at the first success.
					if (printSuccessCount.get() == 0) {
						((SmartPrtStoredJobApplication) getApplication()).sendCountUpAct(0);
					}
					for (int i = 0; i < resultList.size(); i++) {
						printSuccessCount.incrementAndGet();
						succeededFileId.add(Integer.parseInt((resultList
								.get(i)).getJobID()));
					}
					// One batch finished; printCount counts batches, not jobs.
					printCount.decrementAndGet();
					postPrintProcess();
				} else {
					List<RequestedJobResponseResult> resultList = result
							.getResultList();
					for (int i = 0; i < resultList.size(); i++) {
						if ((resultList.get(i).getJobResponse()) != null
								&& ("ok"
								.equals((resultList.get(i))
										.getJobResponse()))) {
							if (printSuccessCount.get() == 0) {
								((SmartPrtStoredJobApplication) getApplication()).sendCountUpAct(0);
							}
							job_status_map.put(KEY_SUCCEED, JOB_SUCCEED);
							printSuccessCount.incrementAndGet();
							succeededFileId
									.add(Integer
											.parseInt((resultList
													.get(i))
													.getJobID()));
						} else if (((resultList.get(i))
								.getJobResponse()) != null
								&& ("busy"
								.equals((resultList.get(i))
										.getJobResponse()))) {
							// Busy ids are kept for retry, and the suspend button is shown so the
							// user can stop the retry.
							retryFileList
									.add((resultList.get(i))
											.getJobID());
							runOnUiThread(new Runnable() {
								public void run() {
									infoDialog.setOk(getString(R.string.txid_prtsjob_b_suspend));
								}
							});
						} else {
							Log.println(Log.INFO, LOG_TAG,
									"onCompletion:error::");
							printErrorCount.incrementAndGet();
							failedFileId
									.add(Integer
											.parseInt((resultList
													.get(i))
													.getJobID()));
							Log.println(Log.INFO, LOG_TAG,
									"onCompletion:failedFileId::"
											+ failedFileId.size());
							if (((resultList.get(i))
									.getJobResponse()) != null
									&& ("permission_denied"
									.equals((resultList
											.get(i))
											.getJobResponse()))) {
								job_status_map.put(
										KEY_NO_AUTH, JOB_NO_AUTH);
							} else if (((resultList.get(i))
									.getJobResponse()) != null
									&& ("locked"
									.equals((resultList
											.get(i))
											.getJobResponse()))) {
								job_status_map.put(
										KEY_JOB_LOCKED, 10);
							} else if (((resultList.get(i))
									.getJobResponse()) != null
									&& ("not_found"
									.equals((resultList
											.get(i))
											.getJobResponse()))) {
								job_status_map
										.put(KEY_NOT_EXIST,
												JOB_NOT_EXIST);
							} else {
								job_status_map.put(
										KEY_OTHER_ERR,
										JOB_OTHER_ERR);
							}
						}
					}

					// Busy ids are sent again as one request unless a suspend is pending. In that
					// case printCount drops to 0 and the state becomes CANCELED, so
					// postPrintProcess shows the cancel summary. When resending, this batch's
					// printCount is not decremented; the resend's answer completes it.
					if (retryFileList != null && retryFileList.size() > 0) {
						if (selectedJobsStat.isCanceling()) {
							Log.println(Log.INFO, LOG_TAG, "selectedJobsStat is CANCELING");
							printCount.set(0);
							selectedJobsStat.set(SelectedJobsStat.CANCELED);
							postPrintProcess();
						} else {
							printJobManager.asyncPrintdataForSmartDoc(user, retryFileList, mFileSettingData,
									printJobListener);
							retryFileList.clear();
						}
					} else {
						Log.println(Log.INFO, LOG_TAG,
								"onCompletion:failedFileIdfinish::"
										+ failedFileId.size());
						printCount.decrementAndGet();
						postPrintProcess();
					}
				}
			}
		};

		deleteJobListener = new SmartDocConnectSubListener<Boolean>() {

			@Override
			public void onCompletion(Boolean arg0) {
			}

			@Override
			public void onCompletion(Boolean arg0, GloriaCheetahData data) {
			}

			@Override
			public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg) {
				Log.println(Log.INFO, LOG_TAG, "deleteJobListener onErrorResponseMsg start : " + statusCode);

				// 503 waits 500 ms on the calling thread and sends requestList again.
				if (statusCode == 503) {
					if (requestList != null) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						printJobManager.asyncDeleteJobsForSmartDoc(GloriaCheetahUtils.MY_DEVICE, user, requestList, deleteJobListener);
					}
				} else {
					// Any other code finishes the batch: every id in it counts as failed, and then
					// the next batch is sent or the run is evaluated.
					removeCount.decrementAndGet();
					job_status_map.put(KEY_OTHER_ERR, JOB_OTHER_ERR);

					if (requestList != null) {
						for (String s : requestList) {
							removeErrorCount.incrementAndGet();
							failedFileId.add(Integer.parseInt(s));
						}
					}
					deleteBatchedJobsForSmartDoc();
				}
			}

			@Override
			public void onErrorResponseMsg(String message) {
				onErrorResponseMsg(403, null);
			}

			@Override
			public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg, GloriaCheetahData data) {
			}

			@Override
			public void onCompletion(boolean success, GetRequestedJobsResponseJsonParser result) {
				// A missing delete result id is handled as code 403. Otherwise the result is
				// fetched in a second call, keyed by that id.
				if (result.getDeleteResultId() == null) {
					onErrorResponseMsg(403, null);
					return;
				}
				deleteResultId = result.getDeleteResultId();
				Log.println(Log.INFO, LOG_TAG, "deleteJobListener getDeleteResultId  : " + deleteResultId);
				printJobManager.getDeleteFilesResult(deleteResultId, deleteJobResultListener);
			}
		};

		deleteJobResultListener = new SmartDocConnectSubListener<Boolean>() {

			@Override
			public void onCompletion(Boolean arg0) {
			}

			@Override
			public void onCompletion(Boolean arg0, GloriaCheetahData data) {
			}

			@Override
			public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg) {
				Log.println(Log.INFO, LOG_TAG, "deleteJobResultListener onErrorResponseMsg start : " + statusCode);

				// 503 polls again after 500 ms with the same id.
				if (statusCode == 503) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					printJobManager.getDeleteFilesResult(deleteResultId, deleteJobResultListener);
				} else {
					// Any other code marks the batch's ids as failed and moves on to the next
					// batch.
					removeCount.decrementAndGet();
					job_status_map.put(KEY_OTHER_ERR, JOB_OTHER_ERR);

					if (requestList != null) {
						for (String s : requestList) {
							failedFileId.add(Integer.parseInt(s));
						}
					}
					deleteBatchedJobsForSmartDoc();
				}
			}

			@Override
			public void onErrorResponseMsg(String message) {
			}

			@Override
			public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg, GloriaCheetahData data) {
			}

			@Override
			public void onCompletion(boolean success, GetRequestedJobsResponseJsonParser result) {
				// All ok: every result counts as a success. Otherwise each result is a success, a
				// busy id kept for retry, or a failure kind. Either way the batch is finished, and
				// deleteBatchedJobsForSmartDoc sends the next batch, then any busy ids, and then
				// evaluates.
				if (result.getTotalFailedCounts() == 0) {
					job_status_map.put(KEY_SUCCEED, JOB_SUCCEED);

					List<RequestedJobResponseResult> resultList = result.getResultList();
					for (int i = 0; i < resultList.size(); i++) {
						removeSuccessCount.incrementAndGet();
					}
					removeCount.decrementAndGet();
					deleteBatchedJobsForSmartDoc();
				} else {
					List<RequestedJobResponseResult> resultList = result.getResultList();
					for (int i = 0; i < resultList.size(); i++) {
						if ((resultList.get(i).getJobResponse()) != null
								&& ("ok"
								.equals((resultList.get(i))
										.getJobResponse()))) {
							job_status_map.put(KEY_SUCCEED, JOB_SUCCEED);
							removeSuccessCount.incrementAndGet();
						} else if (((resultList.get(i))
								.getJobResponse()) != null
								&& ("busy"
								.equals((resultList.get(i))
										.getJobResponse()))) {
							retryFileList
									.add((resultList.get(i))
											.getJobID());
						} else {
							Log.println(Log.INFO, LOG_TAG,
									"onCompletion:error:");
							removeErrorCount.incrementAndGet();
							failedFileId
									.add(Integer
											.parseInt((resultList
													.get(i))
													.getJobID()));
							Log.println(Log.INFO, LOG_TAG,
									"onCompletion:failedFileId::"
											+ failedFileId.size());
							if (((resultList.get(i))
									.getJobResponse()) != null
									&& ("permission_denied"
									.equals((resultList
											.get(i))
											.getJobResponse()))) {
								job_status_map.put(
										KEY_NO_AUTH,
										JOB_NO_AUTH);
							} else if (((resultList.get(i))
									.getJobResponse()) != null
									&& ("locked"
									.equals((resultList
											.get(i))
											.getJobResponse()))) {
								job_status_map.put(
										KEY_JOB_LOCKED, 10);
							} else if (((resultList.get(i))
									.getJobResponse()) != null
									&& ("not_found"
									.equals((resultList
											.get(i))
											.getJobResponse()))) {
								job_status_map
										.put(KEY_NOT_EXIST,
												JOB_NOT_EXIST);
							} else {
								job_status_map.put(
										KEY_OTHER_ERR,
										JOB_OTHER_ERR);
							}
						}
					}
					removeCount.decrementAndGet();
					deleteBatchedJobsForSmartDoc();
				}
			}
		};

		cancelPrintJobListener = new SmartDocCancelListener() {

			@Override
			public void onCancelResponseMsg(final int numOfCanceledJob) {
				Log.println(Log.INFO, LOG_TAG, "cancelPrintJobListener onCancelResponseMsg numOfCanceledJob = " + numOfCanceledJob);

				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							// Setting printCount to zero lets postPrintProcess finish at once, and
							// the CANCELED state makes it show mode 11 with the printed count over
							// the total.
							printCount.set(0);
							selectedJobsStat.set(SelectedJobsStat.CANCELED);
							postPrintProcess();
						}
					});
				}
			}
		};

		cancelDeleteJobListener = new SmartDocCancelListener() {

			@Override
			public void onCancelResponseMsg(int num) {
				Log.println(Log.INFO, LOG_TAG, "cancelDeleteJobListener onCancelResponseMsg numOfCanceledJob = " + num);

				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							//画面が破棄されているときは処理を行わない
							if (mIsAvailableListener.get() == false) {
								Log.println(Log.WARN, LOG_TAG, "listener is not available.");
								return;
							}
							// Setting removeCount to zero lets postDeleteProcess finish at once,
							// and the CANCELED state makes it show mode 12 with the deleted count
							// over the total.
							removeCount.set(0);
							selectedJobsStat.set(SelectedJobsStat.CANCELED);
							postDeleteProcess();
						}
					});
				}
			}
		};
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Log.println(Log.INFO, "JLA", "onConfigurationChanged locale change start");

        // Only a print or delete in progress keeps the screen open. Labels are reloaded for the
        // new locale, and mIsNeededToReboot makes the end of the run close the app. With no
        // operation running, the app closes right away.
        if (CommonTitleBar.isPrinting() || CommonTitleBar.isDeleting()) {
            mIsNeededToReboot = true;
            if(user.isAdministratedUser(AdministrationUser.Administration.DocumentAdministration)){
                Button bt = (Button) mLinearLayout.findViewById(R.id.lockOffButton);
                bt.setText(getText(R.string.txid_prtsjob_b_doclist_delete));
                Button bt2 = (Button) mLinearLayout.findViewById(R.id.chgPwdButton);
                bt2.setText(getText(R.string.txid_prtsjob_b_doclist_delete));
            } else {
		        Button bt_print = (Button)mLinearLayout.findViewById(R.id.printButton);
		        bt_print.setText(getText(R.string.txid_prtsjob_b_doclist_print));
		        bt_print.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeAdapter.getPrintFontSize(Locale.getDefault().getLanguage()));

		        ((Button)mLinearLayout.findViewById(R.id.previewButton)).setText(getText(R.string.txid_prtsjob_b_doclist_preview));
		        ((Button)mLinearLayout.findViewById(R.id.optionPrintButton)).setText(getText(R.string.txid_prtsjob_b_doclist_change_setting));
		        ((Button)mLinearLayout.findViewById(R.id.docManageButton)).setText(getText(R.string.txid_prtsjob_b_doc_manage));
	        }
            
            ((Button)mLinearLayout.findViewById(R.id.removeButton)).setText(getText(R.string.txid_prtsjob_b_doclist_delete));
            ((TextView)findViewById(R.id.doclist_select_count)).setText(getText(R.string.txid_prtsjob_g_doclist_select_count));
			((TextView) findViewById(R.id.updateButton)).setText(getText(R.string.txid_prtsjob_b_userlist_renew));
            String sortButtonString;
            // The sort label follows jobSortOrder.
            if (jobSortOrder.equals("DESC")) {
                sortButtonString = getString(R.string.txid_prtsjob_b_doclist_sort_new);
            } else {
                sortButtonString = getString(R.string.txid_prtsjob_b_doclist_sort_old);
            }
			((TextView) mLinearLayout.findViewById(R.id.job_sort_button_text)).setText(sortButtonString);
			
            // The information dialog title follows the running operation; only the delete sets the
            // suspend button text here.
            if (CommonTitleBar.isPrinting()) {
                Log.println(Log.INFO, "JLA", "isPrinting");
                infoDialog.setTitle(getString(R.string.txid_prtsjob_d_printing_msg));
            } else if (CommonTitleBar.isDeleting()) {
                Log.println(Log.INFO, "JLA", "isDeleting");
                infoDialog.setTitle(getString(R.string.txid_prtsjob_d_deleting_msg));
                infoDialog.setOk(getString(R.string.txid_prtsjob_b_suspend));
            }
            // progressDialog exists only after the My Doc profile update has shown it.
            if (progressDialog != null) {
                progressDialog.setTitle(getString(R.string.txid_prtsjob_d_connecting_msg));
            }
        } else {
            CommonTitleBar.finishAppWithoutMainActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.println(Log.INFO, "JLA", "onCreate start");

        // Register receiver action close system dialogs
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(receiver, filter);

        IntentFilter localefilter = new IntentFilter();
        localefilter.addAction("android.intent.action.LOCALE_CHANGED");
        registerReceiver(receiver, localefilter);

        // Needs the extras bundle with User and ServerInfo entries.
        Bundle bundle_from_userlist = getIntent().getExtras();
        this.user = (GloriaCheetahUser) bundle_from_userlist.get("User");
        this.tab_info = (ArrayList<ServerInfo>) bundle_from_userlist.get("ServerInfo");
        // The comparator keeps a reference to getJobhostList, which the list callbacks fill.
        comparator = new JoblistComparator(getJobhostList);

        SHManager connectService;
        try {
            // CHDHManager throws IllegalStateException when it is not initialized. The screen then
            // restarts MainActivity with CLEAR_TOP and finishes without building its views.
            connectService = (SHManager) CHDHManager.getInstance().getConnectionService();
        }
        catch(IllegalStateException e) {
            Log.println(Log.ERROR, "JLA", e.toString() +":CHDHManager is not Initialized. Restart MainActivity.");
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            this.finish();
            return;
        }
        this.printJobManager = (GloriaPrintJobManager) connectService.getPrintJobManager();
        this.userManager = connectService.getUserManager();
        this.login_manager = (GloriaUserManagerI) connectService.getUserManager();
        this.conf_service = (GloriaConfService) CHDHManager.getInstance().getConfService();
        mcontext = this;
        _inflater = (LayoutInflater) mcontext.getSystemService(LAYOUT_INFLATER_SERVICE);

        handler = new Handler();

        this.bean = (PrintJobListBean) getApplication();
        // The same restart happens when the application reports that MainActivity was never
        // created.
        if(!((PrintJobListBean) this.getApplication()).isMainActivityCreated()) {
            Log.println(Log.ERROR, "JLA", "MainActivity is not Initialized. Restart MainActivity.");
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            this.finish();
            return;
        }

        // Example: a registration 'hostA:8080,hostB' goes into tabMap under that whole string and
        // adds two serverMap entries, hostA with port 8080 and hostB with the registration's port.
        // A registration 'hostC:9100' is rewritten in place to host hostC and port 9100, and
        // stored in both maps under 'hostC:9100'.
        for(ServerInfo registServerInfo:tab_info){
            String hostName = registServerInfo.getHostName();
            if(hostName.indexOf(",") != -1) {
                tabMap.put(hostName, registServerInfo);
                String tempHostNames[] = registServerInfo.getHostName().split(",");
                for (String host : tempHostNames) {
                    String plusPort = registServerInfo.getPortNo();
                    String plusHost = "";

                    int offset = host.indexOf(":");
                    if(-1 != offset) {
                        plusPort = host.substring(offset + 1);
                        plusHost = host.substring(0, offset);
                    }else{
                        plusHost = host;
                    }

                    // Each comma-listed address gets its own ServerInfo, copying the
                    // registration's virtual port, display name and SSL setting.
                    ServerInfo connectServerInfo = new ServerInfo(2, plusHost, plusPort,
                                                                  registServerInfo.getVPortName(),
                                                                  registServerInfo.getDisplayName(),
                                                                  registServerInfo.getIsSSL());
                    serverMap.put(host, connectServerInfo);
                }
            }
            else{
                int offset = hostName.indexOf(":");
                if(-1 != offset) {
                    registServerInfo.setPortNo(hostName.substring(offset + 1));
                    registServerInfo.setHostName(hostName.substring(0,offset));
                }
                tabMap.put(hostName, registServerInfo);
                serverMap.put(hostName,registServerInfo);
            }
        }

        // Builds the views before the first request, so the list callbacks find the adapter and
        // the buttons.
        actCreateSmartPrintViewSettings();

        HardKeyLEDController.offLed(this.getApplicationContext());

        powerModeChangedListener = new SdkServiceReceiver.PowerModeChangedListener() {

            @Override
            public void onPowerModeChanged(int powerMode) {
                Log.println(Log.INFO, "JLA", "onPowerModeChanged powerMode is " + powerMode);

                // The listener unregisters itself on the first change, so it reacts once per print
                // start.
                SdkServiceConnectionService.getInstance().registerPowerModeChangedListener(null);
                if(powerMode > SDKServiceApplication.PowerModeState.SYS_PWR_CUT.ordinal()){
                    CommonTitleBar.finishApp();
                }
            }

        };

        Log.println(Log.INFO, "JLA", "onCreate end");
    }

    private void actCreateSmartPrintViewSettings() {
        // Any non-null printer permission turns on job_auth. That switches the screen to local
        // sorting and to banners instead of the common error dialog, and hides the back button.
        if (this.user.getPrinterPermission() != null) {
            job_auth = true;
        }

        this.click_event = -1;
        String destination = this.bean.getDestination();
        // The adapter wraps cheetahDataList directly, so list changes show after
        // notifyDataSetChanged.
        this.adapter = new JobListArrayAdapter(this.mcontext,
                android.R.layout.simple_list_item_multiple_choice,
                this.cheetahDataList, destination,
                this.user.isAdministratedUser(AdministrationUser.Administration.DocumentAdministration),
                ((PrintJobListBean) getApplication()).isFileProtectionMode(), this.job_auth,
                ((PrintJobListBean) getApplication()).isTwoColorSupported());
        // GloriaPrintJobManagerにjobの権限をセットする
        ((GloriaPrintJobManagerImpl)this.printJobManager).setAuth(job_auth);
        adapter.setLockOffIcon(((PrintJobListBean) getApplication()).isFileProtectionMode(),
                this.user.isAdministratedUser(AdministrationUser.Administration.DocumentAdministration));
        if (job_auth) {
            messageBuilder = new BannerMessageBuilder();
        }
        this.isConfirmPrint = true;
        this.isConfirmDelete = true;

        this.mLinearLayout = (LinearLayout) this._inflater.inflate(
                R.layout.layout_job_list_activity_smartdoc, null, false);
        // プログレスバー
        this.showProgressBar = (ProgressBar) mLinearLayout.findViewById(R.id.image_progress);

        listView = (ListView) mLinearLayout
                .findViewById(R.id.listView1);
        listView.setItemsCanFocus(true);
        listView.setAdapter(adapter);
        listView.setFastScrollEnabled(true);
        listView.setScrollingCacheEnabled(false);

        sidePanelLayout = (LinearLayout) mLinearLayout
                .findViewById(R.id.joblist_operate_panel);
        // Document administrators get lock-off and change-password buttons; other users get print,
        // print settings, preview and document management. Delete and select-all exist for both.
        if (this.user.isAdministratedUser(AdministrationUser.Administration.DocumentAdministration)) {
            sidePanelLayout.addView((LinearLayout) _inflater.inflate(
                    R.layout.print_side_panel_docmanager_smartdoc, null));
            final Button lockOff = (Button) mLinearLayout.findViewById(R.id.lockOffButton);
            lockOff.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyToneGenerator.startToneAck();
                    // An empty selection only resets the pressed look of the button.
                    if (getSelectedJobs().isEmpty()) {
                        lockOff.setPressed(false);
                        lockOff.setSelected(false);
                        lockOff.refreshDrawableState();
                        return;
                    }
                    Log.println(Log.INFO, "JLA", "[lockoff]");
                    setSideButtonEnable(false);
                    Bundle createArgument = new Bundle();
                    createArgument.putString("cancel",
                            JobListActivity.this.getString(R.string.txid_prtsjob_b_lockoff_cancel));
                    createArgument.putString("ok",
                            JobListActivity.this.getString(R.string.txid_prtsjob_b_lockoff_ok));
                    createArgument.putString("title",
                            JobListActivity.this.getString(R.string.txid_prtsjob_d_lockoff_confirm));
                    createArgument.putString("description",
                            JobListActivity.this.getString(R.string.txid_prtsjob_f_doc_count)
                                    + String.valueOf(getSelectedJobSize()));
                    showDialog(16, createArgument);
                }
            });
            ViewUtility.setEnabledNonShadow(lockOff, false);
            final Button chgPwd = (Button) mLinearLayout.findViewById(R.id.chgPwdButton);
            chgPwd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Log.println(Log.INFO, "JLA", "[chgPwd]");
                    // Changing a password needs exactly one selected job.
                    if (getSelectedJobSize() != 1) {
                        chgPwd.setPressed(false);
                        chgPwd.setSelected(false);
                        chgPwd.refreshDrawableState();
                        return;
                    }
                    MyToneGenerator.startToneAck();
                    GloriaCheetahData data = getFirstSelectData();
                    JobListActivity.this.startChangeDocPwdActivity(data);
                    setSideButtonEnable(false);
                }
            });

        } else {
            sidePanelLayout.addView((LinearLayout) _inflater.inflate(
                    R.layout.print_side_panel_smartdoc, null));
            final Button print = (Button) mLinearLayout.findViewById(R.id.printButton);
            print.setTextSize(0, FontSizeAdapter.getPrintFontSize(Locale.getDefault().getLanguage()));
            print.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.println(Log.INFO, "JLA", "[print]");
                    MyToneGenerator.startToneAck();
                    ((GloriaPrintJobManagerImpl) printJobManager).setCancelFlag(false);
                    // The selection is copied into the bean first; both the emptiness check and
                    // the later print run read that copy.
                    bean.setPrintDataList(getSelectedJobs());
                    if (bean.isEmpty()) {
                        print.setPressed(false);
                        print.setSelected(false);
                        print.refreshDrawableState();
                        return;
                    }
                    setSideButtonEnable(false);
                    Bundle createArgument = new Bundle();
                    verifiedFileList.clear();
                    boolean hasPasswordFile = false;
                    // In protection mode, any selected job with a password sends the user to the
                    // verify dialog with origin PRINT, and the confirm dialog follows only after
                    // verification.
                    if (((PrintJobListBean) getApplication()).isFileProtectionMode()) {
                        for (GloriaCheetahData data : bean.getPrintDataList()) {
                            if (data.getIsSetPassword()) {
                                hasPasswordFile = true;
                                break;
                            }
                        }
                    }
                    if (hasPasswordFile) {
                        verifyPasswordFrom = CheckPasswordFrom.PRINT;
                        createArgument.putSerializable("loginuser", user);
                        showDialog(21, createArgument);
                        return;
                    }
                    // For one job the server is asked for its owner, so the confirm dialog can
                    // show the owner and document name. For several jobs the dialog shows the
                    // count directly.
                    if (getSelectedJobSize() == 1) {
                        GloriaCheetahData data = getFirstSelectData();
                        setClickEvent(1);
                        printJobManager.getFileOwnerInfo(user, data, getFileOwnerListener);
                    } else {
                        createArgument.putString("cancel",
                                JobListActivity.this.getString(R.string.txid_prtsjob_b_print_confirm_cancel));
                        createArgument.putString("ok",
                                JobListActivity.this.getString(R.string.txid_prtsjob_b_print_confirm_ok));
                        createArgument.putString("title",
                                JobListActivity.this.getString(R.string.txid_prtsjob_d_print_confirm));
                        createArgument.putString("description",
                                JobListActivity.this.getString(R.string.txid_prtsjob_f_doc_count)
                                        + String.valueOf(getSelectedJobSize()));
                        showDialog(10, createArgument);
                    }
                    // Clears fromSetting so that cancelling this confirm does not reopen the
                    // settings screen.
                    fromSetting = false;
                }
            });
            ViewUtility.setEnabledNonShadow(print, false);

            final Button condition = (Button) mLinearLayout
                    .findViewById(R.id.optionPrintButton);
            // On models with a roll paper tray, the settings and preview buttons are hidden and
            // get no handler.
            if (!((PrintJobListBean) getApplication()).isSupportedRollPaperTray()) {
                condition.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyToneGenerator.startToneAck();
                        bean.setPrintDataList(getSelectedJobs());
                        if (bean.isEmpty()) {
                            condition.setPressed(false);
                            condition.setSelected(false);
                            condition.refreshDrawableState();
                            return;
                        }
                        Log.println(Log.INFO, "JLA", "[condition]");
                        setSideButtonEnable(false);
                        boolean hasPasswordFile = false;
                        if (((PrintJobListBean) getApplication()).isFileProtectionMode()) {
                            for (GloriaCheetahData data : bean.getPrintDataList()) {
                                if (data.getIsSetPassword()) {
                                    hasPasswordFile = true;
                                    break;
                                }
                            }
                        }

                        if (hasPasswordFile) {
                            verifyPasswordFrom = CheckPasswordFrom.SETTINGS;
                            Bundle createArgument = new Bundle();
                            createArgument.putSerializable("loginuser", user);
                            showDialog(21, createArgument);
                            return;
                        }
                        // isBackRunning is set after the settings screen starts, so errors
                        // reported meanwhile are queued until onResume.
                        startSettingPrintActivityForSmartDoc(false);
                        isBackRunning = true;
                    }
                });

                ViewUtility.setEnabledNonShadow(condition, false);
            } else {
                condition.setVisibility(View.INVISIBLE);
            }

            final Button preview = (Button) mLinearLayout.findViewById(R.id.previewButton);
            if (!((PrintJobListBean) getApplication()).isSupportedRollPaperTray()) {
                preview.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Log.println(Log.INFO, "JLA", "[preview]");
                        MyToneGenerator.startToneAck();
                        GloriaCheetahData data = getFirstSelectData();
                        if (data == null) {
                            preview.setPressed(false);
                            preview.setSelected(false);
                            preview.refreshDrawableState();
                        } else if (((PrintJobListBean) getApplication()).isFileProtectionMode()
                                && data.getIsSetPassword()) {
                            // A protected job is verified first with origin PREVIEW;
                            // processPasswordCheckData then opens the first verified job.
                            verifyPasswordFrom = CheckPasswordFrom.PREVIEW;
                            Bundle createArgument = new Bundle();
                            createArgument.putSerializable("loginuser", user);
                            showDialog(21, createArgument);
                        } else {
                            setSideButtonEnable(false);
                            startPreviewActivityFromList(data);
                        }
                    }
                });

                ViewUtility.setEnabledNonShadow(preview, false);
            } else {
                preview.setVisibility(View.INVISIBLE);
            }

            final Button docManage = (Button) mLinearLayout.findViewById(R.id.docManageButton);
            docManage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Log.println(Log.INFO, "JLA", "[docManage]");
                    MyToneGenerator.startToneAck();
                    int datasize = getSelectedJobSize();
                    if (datasize == 0) {
                        docManage.setPressed(false);
                        docManage.setSelected(false);
                        docManage.refreshDrawableState();
                        return;
                    }
                    setSideButtonEnable(false);
                    startDocManageActivity(getSelectedJobs());
                }
            });
        }

        updateAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_update_button);

        final Button remove = (Button) mLinearLayout.findViewById(R.id.removeButton);
        remove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MyToneGenerator.startToneAck();
                if (getSelectedJobs().isEmpty()) {
                    remove.setPressed(false);
                    remove.setSelected(false);
                    remove.refreshDrawableState();
                    return;
                }
                Log.println(Log.INFO, "JLA", "[remove]");
                setSideButtonEnable(false);
                ((GloriaPrintJobManagerImpl) printJobManager).setCancelFlag(false);
                Bundle createArgument = new Bundle();
                // Document administrators skip password checks when deleting.
                boolean isDocAdminUser = JobListActivity.this.user.isAdministratedUser(AdministrationUser.Administration.DocumentAdministration);
                verifiedFileList.clear();

                // One job: verify it if protected, otherwise ask for its owner with click event 2.
                // Several jobs: verify if any is protected, otherwise confirm with the count.
                if (getSelectedJobSize() == 1) {
                    GloriaCheetahData data = getFirstSelectData();
                    if (((PrintJobListBean) getApplication()).isFileProtectionMode()
                            && !isDocAdminUser
                            && data.getIsSetPassword()) {
                        verifyPasswordFrom = CheckPasswordFrom.DELETE;
                        createArgument.putSerializable("loginuser", user);
                        showDialog(21, createArgument);
                    } else {
                        setClickEvent(2);
                        // ファイル属主情報の取得
                        printJobManager.getFileOwnerInfo(user, data, getFileOwnerListener);
                    }
                } else {
                    boolean hasPasswordFile = false;
                    if (((PrintJobListBean) getApplication()).isFileProtectionMode()
                            && !isDocAdminUser) {
                        for (GloriaCheetahData deleteData : getSelectedJobs()) {
                            if (deleteData.getIsSetPassword()) {
                                hasPasswordFile = true;
                                break;
                            }
                        }
                    }

                    if (hasPasswordFile) {
                        verifyPasswordFrom = CheckPasswordFrom.DELETE;
                        createArgument.putSerializable("loginuser", user);
                        showDialog(21, createArgument);
                        return;
                    }
                    createArgument.putString("cancel",
                            JobListActivity.this.getString(R.string.txid_prtsjob_b_delete_confirm_cancel));
                    createArgument.putString("ok",
                            JobListActivity.this.getString(R.string.txid_prtsjob_b_delete_confirm_ok));
                    createArgument.putString("title",
                            JobListActivity.this.getString(R.string.txid_prtsjob_d_delete_confirm_msg));
                    createArgument.putString("description",
                            JobListActivity.this.getString(R.string.txid_prtsjob_f_doc_count)
                                    + String.valueOf(getSelectedJobSize()));
                    showDialog(11, createArgument);
                }
            }
        });
        ViewUtility.setEnabledNonShadow(remove, false);
        // 全部選択またはキャンセルのボタン

        final Button select = (Button) mLinearLayout
                .findViewById(R.id.selectAllButton);
        select.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.println(Log.INFO, "JLA", "[selectAll]");
                ViewUtility.setEnabledNonShadow(select, false);
                MyToneGenerator.startToneAck();
                boolean selectMode = false;
                int i = 0;
                // Example: with rows 0 and 2 checked out of three, row 1 is unchecked, so
                // selectMode is true and all three become checked. Pressing again with all checked
                // clears them.
                for (i = 0; i < listView.getCount(); i++) {
                    if (!listView.getCheckedItemPositions().get(i)) {
                        // 未選択状態ありました
                        selectMode = true;
                        break;
                    }
                }
                for (i = 0; i < listView.getCount(); i++) {
                    listView.getCheckedItemPositions()
                            .put(i, selectMode);
                }
                listView.invalidateViews();
                TextView selectCount = (TextView) mLinearLayout.findViewById(R.id.select_job_count);
                if (selectMode) {
                    ((Button) mLinearLayout.findViewById(R.id.selectAllButton)).setText(getString(R.string.txid_prtsjob_b_doclist_cancel_all_select));
                    selectCount.setText(Integer.toString(adapter.getCount()));
                    // 選択されたファイルが全部選択される
                    selectFileId.clear();
                    // selectFileId mirrors the check state by file id so that it survives reloads;
                    // setJobSelect applies it again.
                    selectFileId.addAll(adapter.getAllFileId());
                } else {
                    ((Button) mLinearLayout.findViewById(R.id.selectAllButton)).setText(getString(R.string.txid_prtsjob_b_doclist_select_all));
                    selectCount.setText(Integer.toString(0));
                    // 選択されたファイルが空
                    selectFileId.clear();
                }
                changeJobSelect();
                ViewUtility.setEnabledNonShadow(select, true);
            }
        });

        // item click event
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                Log.println(Log.INFO, "JLA", "[Job]");
                // The list is disabled during the update so that repeated taps are ignored.
                ViewUtility.setEnabled(listView, false);
                MyToneGenerator.startToneAck();
                Integer fileId = adapter.getFileId(position);
                Log.println(Log.INFO, "JLA", "[Job] fileId:"
                        + fileId + " position:" + position);
                // Reads the row's current checked state and adds or removes its file id to match.
                if (!listView.getCheckedItemPositions().get(position)) {
                    // リストの未リンク
                    listView.getCheckedItemPositions()
                            .put(position, false);
                    selectFileId.remove(fileId);
                } else {
                    // リストのリンク
                    listView.getCheckedItemPositions()
                            .put(position, true);
                    selectFileId.add(fileId);
                }
                listView.invalidateViews();
                changeJobSelect();
                ViewUtility.setEnabled(listView, true);
            }
        });

        listView.setOnItemSelectedListener(null);

        TextView sortButtonText = (TextView) mLinearLayout
                .findViewById(R.id.job_sort_button_text);
        // The label starts at the newest-first text, matching jobSortOrder DESC.
        sortButtonText.setText(getString(R.string.txid_prtsjob_b_doclist_sort_new));

        View sortButtonView = mLinearLayout.findViewById(R.id.job_sort_button);
        sortButtonView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ViewUtility.setEnabled(v, false);
                MyToneGenerator.startToneAck();
                showDialog(R.layout.sort_setting_dialog_smartdoc);
            }
        });

        CommonTitleBar.applyCommonTitleBar(this, mLinearLayout);

        jobUpdateButton = (ViewGroup) findViewById(R.id.job_update_button);
        jobUpdateButton.setVisibility(View.VISIBLE);
        View titleClickableAreaView = findViewById(R.id.title_clickable_area);
        titleClickableAreaView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.println(Log.INFO, "JLA", "[finish]");
                ViewUtility.setEnabled(findViewById(R.id.title_clickable_area), false);
                MyToneGenerator.startToneAck();
                // isBackRunning is set before finishing, so errors that arrive during the close
                // are queued rather than shown.
                isBackRunning = true;

                JobListActivity.this.finish();
            }
        });

        jobUpdateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.println(Log.INFO, "JLA", "[update]");
                // A manual refresh clears lockUpdateProcess, so it always queries, even after
                // status 510.
                lockUpdateProcess = false;
                ViewUtility.setEnabledNonShadow(jobUpdateButton, false);
                MyToneGenerator.startToneAck();
                // 使用者の操作設定に取得します。
                if (SDKServiceApplication.isPrinterAuth) {
                    // Same decision as the initial load: outside protection mode, users with all
                    // or monochro permission are first asked whether a password is needed;
                    // everyone else reloads directly.
                    if (!((PrintJobListBean) getApplication()).isFileProtectionMode()) {
                        if ("all".equals(JobListActivity.this.user.getPrinterPermission()) ||
                                "monochro".equals(JobListActivity.this.user.getPrinterPermission())) {
                            login_manager.asyncGetIsPwdNeedForJobList(getPwdIsNeedListener);
                        } else {
                            updateJobList();
                        }
                    } else {
                        updateJobList();
                    }

                } else {
                    updateJobList();
                }
                ViewUtility.setEnabledNonShadow(jobUpdateButton, true);
            }
        });
        updateImage = (ImageView) findViewById(R.id.updateButtonImage);

        // Authenticated mode hides the back control and removes its click handler; otherwise the
        // back key is tied to the title area.
        if (job_auth) {
            // 戻るボタンの表示をオフ
            findViewById(R.id.title_back_icon).setVisibility(View.GONE);
            findViewById(R.id.title_back_button).setVisibility(View.GONE);
            findViewById(R.id.title_clickable_area).setOnClickListener(null);
            findViewById(R.id.title_text_view).setVisibility(View.INVISIBLE);
            Log.println(Log.INFO, "JLA", "PrinterPermission is " + user.getPrinterPermission());
        } else {
            this.registBackkey(titleClickableAreaView);
        }

        // ログアウトボタン領域の表示をオフ
        findViewById(R.id.logout_button_area).setVisibility(View.INVISIBLE);

        // isUpdated makes the first onResume skip a second password-needed query.
        if (SDKServiceApplication.isPrinterAuth) {
            if (!((PrintJobListBean) getApplication()).isFileProtectionMode()) {
                if ("all".equals(this.user.getPrinterPermission()) ||
                        "monochro".equals(this.user.getPrinterPermission())) {
                    login_manager.asyncGetIsPwdNeedForJobList(getPwdIsNeedListener);
                    isUpdated = true;
                } else {
                    updateJobList();
                }
            } else {
                updateJobList();
            }
        } else {
            updateJobList();
        }
        // Cleared after the initial request so that later refreshes are not blocked.
        lockUpdateProcess = false;
    }

	private void jobSortAction(JoblistComparator.SortMode mode) {

		Log.println(Log.DEBUG, "JLA", "jobSortAction start");
		// Sorts the shared list through the adapter, then applies the selection to every row while
		// the succeeded and failed ids of the last operation still count. The lists and delete
		// counts are cleared afterwards, so later sorts restore selectFileId instead.
		comparator.setSortMode(mode);
		adapter.sort(comparator);
		// 選択しているジョブ数を0にする。
		setJobSelect(0, cheetahDataList.size());

		succeededFileId.clear();
		failedFileId.clear();
		removeSuccessCount.set(0);
		removeErrorCount.set(0);
		listView.requestLayout();

		changeJobSelect();

		Log.println(Log.DEBUG, "JLA", "jobSortAction end");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.println(Log.INFO, "JLA", "onStart start");
		CommonTitleBar.setActivityIsShow(true);
		Log.println(Log.INFO, "JLA", "onStart end");
	}

	/**
	 * onResume処理
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Log.println(Log.INFO, "JLA", "onResume start");

		// Skipped once after onCreate or a child result, since those have already reloaded or
		// queried.
		if (!isUpdated) {
			if (SDKServiceApplication.isPrinterAuth
					&& !((PrintJobListBean) getApplication()).isFileProtectionMode()
					&& ("all".equals(user.getPrinterPermission())
					|| "monochro".equals(user.getPrinterPermission()))) {
				login_manager.asyncGetIsPwdNeedForJobList(getPwdIsNeedListener);
			}
		} else {
			isUpdated = false;
		}
		SDKServiceApplication.notifyForegroundApp();
		bean.countOnResume(getIntent());
		Log.println(Log.INFO, "JLA", "set createPreviewCompletedListener at onResume");
		// The preview listener removes itself after each completion, so it is registered again
		// every time the screen resumes.
		CreatePreviewObserver.getInstance().setCreatePreviewCompletedListener(createPreviewListener);
		CreatePreviewObserver.getInstance().startCheckPreview();
		// From here on errors show directly. The oldest queued dialog is shown unless an error
		// dialog is up.
		isBackRunning = false;
		if (!dialogStack.isEmpty()
				&& !isShowErrorDialog.get()) {
			Log.println(Log.INFO, "JLA", "showDialog start");
			Bundle b = dialogStack.remove(0);
			showDialog(b.getInt("ID"), b);
		}

		Log.println(Log.INFO, "JLA", "onResume end");
	}

	/**
	 * onPause処理
	 */
	@Override
	protected void onPause() {
		super.onPause();
		bean.checkOnPause(this);
		((PrintJobListBean) this.getApplication()).cancelSendReqPowerModeActState();
		Log.println(Log.INFO, "JLA", "onPause");
	}

	/**
	 * onDestroy処理
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.println(Log.INFO, "JLA", "onDestroy start");

		// Listeners are unregistered and marked unavailable before anything is cleared, so any
		// late callback returns early.
		removeListeners();

		mIsAvailableListener.set(false);
		try {
			unregisterReceiver(receiver);
			receiver = null;
		} catch (IllegalArgumentException e) {
			// receiver was not registered
		}

		dismissDialog(infoDialog);
		dismissDialog(errorDialog);
		dismissDialog(checkPrintDialog);
		dismissDialog(confirmCheckPrintDialog);
		dismissDialog(confirmDeleteDialog);
		dismissDialog(confirmPrintDialog);
		dismissDialog(colorAuthErrorDialog);
		dismissDialog(authErrorDialog);
		dismissDialog(progressDialog);
		dismissDialog(confirmLockOffDialog);
		dismissDialog(mPasswordErrorDialog);
		((PetraCheetahHttpClientImpl) PetraCheetahHttpClientImpl.getInstance()).abortGetJobList();
		// Releases every logout and power lock and leaves lockMap null.
		unlockAll();
		// An empty list passed to showBannerMessage replaces any banner shown for this screen.
		SDKServiceApplication.showBannerMessage(new ArrayList<>());
		cheetahDataList.clear();
		bean = null;
		printDataList.clear();
		colorAttributeDataList.clear();
		tab_info.clear();
		getJobhostList.clear();
		errorInfoList.clear();
		unablePrinterList.clear();
		dialogStack.clear();
		serverMap.clear();
		tabMap.clear();
		errtabMap.clear();
		// Pending posted blocks are removed before handler is set to null; listener callbacks test
		// handler for null before posting.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}

		if (mLinearLayout != null) {
			CommonTitleBar.cleanupView(mLinearLayout);
		}
		_inflater = null;
		sidePanelLayout = null;
		mcontext = null;
		mLinearLayout = null;
		adapter = null;
		handler = null;
		userManager = null;
		printJobManager = null;

		// The id lists are set to null, so nothing may use them after destroy.
		selectFileId = null;
		succeededFileId = null;
		failedFileId = null;

		Log.println(Log.INFO, "JLA", "onDestroy end");
	}

	private void removeListeners() {
		// Unregisters each completed, failed, SmartDoc and cancel listener held in the fields.
		GloriaListenerManager.unregisterConnectionCompletedListener(getJobListCompletedListener);
		GloriaListenerManager.unregisterConnectionCompletedListener(updateUserProfilelistener);
		GloriaListenerManager.unregisterConnectionCompletedListener(printCompletedListener);
		GloriaListenerManager.unregisterConnectionCompletedListener(notifyPrintEndCompletedListener);
		GloriaListenerManager.unregisterConnectionCompletedListener(removeCheckPrintCompletedListener);
		GloriaListenerManager.unregisterConnectionCompletedListener(deleteCompletedListener);

		GloriaListenerManager.unregisterConnectionFailedListener(getJobListFailedListener);
		GloriaListenerManager.unregisterConnectionFailedListener(updateUserProfilefailedListener);
		GloriaListenerManager.unregisterConnectionFailedListener(printFailedListener);
		GloriaListenerManager.unregisterConnectionFailedListener(notifyPrintEndFailedListener);
		GloriaListenerManager.unregisterConnectionFailedListener(removeCheckPrintFailedListener);
		GloriaListenerManager.unregisterConnectionFailedListener(deleteFailedListener);

		GloriaListenerManager.unregisterSmartDocConnectListener(getJobListListener);
		GloriaListenerManager.unregisterSmartDocConnectListener(getPwdIsNeedListener);
		GloriaListenerManager.unregisterSmartDocConnectListener(getFileOwnerListener);

		GloriaListenerManager.unregisterSmartDocCancelListener(cancelPrintJobListener);
		GloriaListenerManager.unregisterSmartDocCancelListener(cancelDeleteJobListener);
	}

	private boolean dismissDialog(Dialog dialog) {
		// Returns true only when the dialog exists and was showing, so callers can tell whether
		// anything was closed.
		boolean ret = false;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			ret = true;
		}
		return ret;
	}

	public void cleanupActivity() {
		boolean needUpdate = false;
		// The non-short-circuit | closes every dialog even after one returns true. If any was
		// open, the list is reloaded and enabled again.
		if (dismissDialog(infoDialog) | dismissDialog(errorDialog)
				| dismissDialog(checkPrintDialog) | dismissDialog(confirmCheckPrintDialog)
				| dismissDialog(confirmDeleteDialog) | dismissDialog(confirmPrintDialog)
				| dismissDialog(colorAuthErrorDialog) | dismissDialog(authErrorDialog)
				| dismissDialog(progressDialog) | dismissDialog(confirmLockOffDialog)
				| dismissDialog(confirmLockOffDialog) | dismissDialog(mPasswordErrorDialog)
				| dismissDialog(mDocPasswordErrorDialog) | dismissDialog(pboxFolderSettingDialog)
				| dismissDialog(passwordInputDialog) | dismissDialog(sortSettingDialog)
				| dismissDialog(getJobSortSettingDialog) | dismissDialog(verifyPasswordDialog)) {
			needUpdate = true;
		}
		if (needUpdate) {
			updateJobList();
			ViewUtility.setEnabled(listView, true);
		}
	}

	public void cancelJobs() {
		Log.println(Log.INFO, "JLA", "cancelJobs start");
		// For a print it only sets CANCELING and leaves the send loop and the busy handler to
		// notice it. For a delete it also calls deleteBatchedJobsForSmartDoc at once, which marks
		// unsent batches as failed and asks the manager to cancel.
		if (CommonTitleBar.isPrinting()) {
			selectedJobsStat.set(SelectedJobsStat.CANCELING);
		}
		if (CommonTitleBar.isDeleting()) {
			selectedJobsStat.set(SelectedJobsStat.CANCELING);
			deleteBatchedJobsForSmartDoc();
		}
	}

	public synchronized int getSelectedJobSize() {
		int size = 0;
		// Counts checked positions over the whole list; the check state is the only record of the
		// selection here.
		for (int i = 0; i < listView.getCount(); i++) {
			if (listView.getCheckedItemPositions().get(i)) {
				size++;
			}
		}
		return size;
	}
	private synchronized void changeJobSelect() {
		Log.println(Log.DEBUG, "JLA", "changeJobSelect start");
		boolean isSelectAll = false;
		Button selectAll = (Button)mLinearLayout.findViewById(R.id.selectAllButton);
		// Select-all shows the cancel text only when there is at least one row and every row is
		// checked. getSelectedJobs reads this label to detect select-all, so the two texts must
		// stay different.
		int count = getSelectedJobSize();
		if (count > 0) {
			if (count == adapter.getCount()) {
				isSelectAll = true;
			}
		}

		updateSideButtonEnable(count);

		// An empty list disables select-all and sort and shows the failed-update text.
		if (adapter.getCount() == 0) {
			ViewUtility.setEnabledNonShadow((Button)mLinearLayout.findViewById(R.id.selectAllButton), false);
			ViewUtility.setEnabledNonShadow((RelativeLayout) mLinearLayout.findViewById(R.id.job_sort_button), false);
			findViewById(R.id.failed_update_joblist).setVisibility(View.VISIBLE);
		} else {
			ViewUtility.setEnabledNonShadow((Button)mLinearLayout.findViewById(R.id.selectAllButton), true);
			ViewUtility.setEnabledNonShadow((RelativeLayout) mLinearLayout.findViewById(R.id.job_sort_button), true);
			findViewById(R.id.failed_update_joblist).setVisibility(View.INVISIBLE);
		}

		if (isSelectAll) {
			selectAll.setText(getString(R.string.txid_prtsjob_b_doclist_cancel_all_select));
		} else {
			selectAll.setText(getString(R.string.txid_prtsjob_b_doclist_select_all));
		}

		TextView selectCount = (TextView) mLinearLayout.findViewById(R.id.select_job_count);
		selectCount.setText(Integer.toString(count));
		Log.println(Log.DEBUG, "JLA", "changeJobSelect end");
	}

	private void updateJobList() {
		// With lockUpdateProcess set, the list is emptied and the failed-update text shown, and no
		// request is sent.
		if (lockUpdateProcess) {
			Log.println(Log.WARN, "JLA", "updateJobList skip: lock update process");
			// postAtFrontOfQueue makes the reset run before list results that are already queued.
			handler.postAtFrontOfQueue(new Runnable() {

				@Override
				public void run() {
					adapter.clear();
					listView.getCheckedItemPositions().clear();
					TextView textView = (TextView) findViewById(R.id.failed_update_joblist);
					listView.setEmptyView(textView);
					ViewUtility.setEnabledNonShadow(jobUpdateButton,true);
					ViewUtility.setEnabledNonShadow((Button)mLinearLayout.findViewById(R.id.selectAllButton), false);
					ViewUtility.setEnabledNonShadow((RelativeLayout) mLinearLayout.findViewById(R.id.job_sort_button), false);
					showProgressBar.setVisibility(View.INVISIBLE);
					updateImage.setAlpha(255f);

					if (updateImage.getAnimation() != null) {
						updateImage.getAnimation().cancel();
						updateImage.getAnimation().reset();
						updateImage.clearAnimation();
					}
				}
			});
		} else {
			Log.println(Log.INFO, "JLA", "updateJobList start");
			// UI reset for a new request: the progress bar is shown, the list and its checks are
			// cleared, the refresh icon is dimmed and animated, and the selection controls and
			// side buttons are turned off.
			handler.postAtFrontOfQueue(new Runnable() {

				@Override
				public void run() {
					showProgressBar.setVisibility(View.VISIBLE);
					adapter.clear();
					listView.getCheckedItemPositions().clear();
					ViewUtility.setEnabledNonShadow(jobUpdateButton, false);
					updateImage.setAlpha(75f);
					updateImage.startAnimation(updateAnim);
					ViewUtility.setEnabledNonShadow((Button)mLinearLayout.findViewById(R.id.selectAllButton),false);
					ViewUtility.setEnabledNonShadow((RelativeLayout) mLinearLayout.findViewById(R.id.job_sort_button), false);
					setSideButtonEnable(false);
					listView.setEmptyView(null);
					findViewById(R.id.failed_update_joblist).setVisibility(View.GONE);
				}
			});

			// Counters and lists for the round are reset under the same monitor as the
			// synchronized methods, before the single SmartDoc list request. cheetahDataList
			// itself is replaced when the answer arrives.
			synchronized (this) {
				tempErrtabMap.clear();
				commonErrorCount.set(0);
				getJobhostList.clear();
				errorInfoList.clear();
				getJobCounter.set(0);
				numOfConnectableServer.set(0);

				if(((PrintJobListBean) getApplication()).isFileProtectionMode()) {
					printJobManager.asyncGetNonfilteredJobListForSmartDoc(user, getJobListListener);
				} else {
					printJobManager.asyncGetJobListForSmartDoc(user, getJobListListener);
				}
			}
			Log.println(Log.INFO, "JLA", "updateJobList end");
		}
	}

	private void updateUserProfile() {
		Log.println(Log.INFO, "JLA", "updateUserProfile start");
		// Uses the first serverMap entry; an empty map would throw here.
		ServerInfo server_info = (serverMap.values().toArray(new ServerInfo[0]))[0];
		showDialog(R.layout.layout_progress_dialog);
		userManager.updateUserProfile(server_info, user, updateUserProfilelistener,
				updateUserProfilefailedListener);

		Log.println(Log.INFO, "JLA", "updateUserProfile end");
	}

    private void removeSelectedJobs() {
        Log.println(Log.INFO, "JLA", "removeSelectedJobs start");

        boolean isSetPassword = false;

        final ArrayList<GloriaCheetahData> selectJob;

        // The power and LCD lock must be taken first. If that fails nothing is sent and error mode
        // 2 is shown.
        if (!lockLcdAndPower()) {
            Log.println(Log.WARN, "JLA", "Failed to poweroff lock");
            errorNo = 490;
            errorInfoList.add(getString(R.string.msg_retry_later));
            showErrorDialog(2);
        } else {
            SDKServiceApplication
                    .reqPowerModeAct(SDKServiceApplication.ControllerState.CONTROLLER_STATE_STANDBY);
            setSideButtonEnable(false);

            // setDeleting lets cancelJobs and onConfigurationChanged see that a delete is running.
            CommonTitleBar.setDeleting(true);

            ((GloriaPrintJobManagerImpl) printJobManager).setCancelFlag(false);

            for (final GloriaCheetahData deleteData : getSelectedJobs()) {
                if (deleteData.getIsSetPassword()) {
                    isSetPassword = true;
                }
            }

            final boolean isDocAdminUser = user
                    .isAdministratedUser(AdministrationUser.Administration.DocumentAdministration);

            // When a non-administrator deletes protected jobs in protection mode, only the
            // verified list is used, so jobs whose password failed are not sent.
            if (((PrintJobListBean) getApplication()).isFileProtectionMode()
                    && !isDocAdminUser && isSetPassword) {
                selectJob = verifiedFileList;
            } else {
                selectJob = getSelectedJobs();
            }

            totalCount = selectJob.size();
            delete_job_count = totalCount;

            removeSuccessCount.set(0);
            removeErrorCount.set(0);
            selectedJobsStat.set(SelectedJobsStat.NORMAL);

            job_status_map.clear();

            Bundle bundle = new Bundle();
            bundle.putString("title",
                    getString(R.string.txid_prtsjob_d_deleting_msg));
            bundle.putString("ok",
                    getString(R.string.txid_prtsjob_b_suspend));
            bundle.putString("cancel", null);
            // Information dialog with the suspend button; pressing it sets CANCELING.
            showDialog(12, bundle);

            ((GloriaPrintJobManagerImpl) printJobManager)
                    .setCancelFlag(false);

            // Remembered so the list can scroll back to the first selected row after the reload.
            selectTopPosition = adapter.getPosition(getFirstSelectData());
            request_array_counts = 0;

            // 10件ずつのリクエストに分割する
            if (totalCount / 10 == 0) {
                // The batch count is the ceiling of totalCount / 10, and at least 1: 7 jobs give
                // 1, 20 give 2, 23 give 3. Zero jobs still give one empty batch.
                request_array_counts = 1;
            } else {
                if (totalCount % 10 == 0) {
                    request_array_counts = totalCount / 10;
                } else {
                    request_array_counts = totalCount / 10 + 1;
                }
            }
            // removeCount counts batches, not jobs; each batch ends with one decrement.
            removeCount.set(request_array_counts);
            Log.println(
                    4,
                    "JLA",
                    "SETremoveCount::" + removeCount.get());

            requestJobIdList = new ArrayList<List<String>>();
            requestJobIdList.clear();

            for (int i = 0; i < request_array_counts; i++) {
                List<String> jobsList = new ArrayList<String>();
                jobsList.clear();
                for (int index = 0; index < 10; index++) {
                    // Batch i holds positions i*10 to i*10+9. For 23 jobs the last batch holds
                    // positions 20 to 22.
                    if ((i * 10 + index) < totalCount) {
                        jobsList.add(String.valueOf(selectJob
                                .get(i * 10 + index).getSmtStorePrintUniqueID()));
                    }
                }
                requestJobIdList.add(jobsList);
                Log.println(Log.INFO, "JLA",
                        "removeSelectedJobs:requestDateList::"
                                + requestJobIdList.toString());
            }
            // Starts the chain; each batch's answer calls back here to send the next one.
            deleteBatchedJobsForSmartDoc();

            Log.println(Log.INFO, "JLA", "removeSelectedJobs end");
        }
    }

    private void deleteBatchedJobsForSmartDoc() {

        Log.println(Log.INFO, "JLA","deleteBatchedJobsForSmartDoc start");
        Log.println(Log.INFO, "JLA","deleteBatchedJobsForSmartDoc request_array_counts::"+ request_array_counts);
        Log.println(Log.INFO, "JLA","deleteBatchedJobsForSmartDoc removeCount::"+ removeCount);

        if (selectedJobsStat.isCanceling()) {
            // After a suspend request, every batch from index request_array_counts - 1 down to 0 is
            // not requested. Its IDs go to failedFileId and removeCount drops once per batch.
            for (int canceledIndex = request_array_counts - 1; canceledIndex >= 0; canceledIndex--) {
                removeCount.decrementAndGet();
                List<String> unRequestedList = requestJobIdList
                        .get(canceledIndex);
                for (String s : unRequestedList) {
                    failedFileId.add(Integer.parseInt(s));
                }
            }
            // Example: with 3 batches and batch 2 already answered, request_array_counts and
            // removeCount are both 2. The loop marks batches 1 and 0 as failed and brings
            // removeCount to 0, and the cancel answer then runs postDeleteProcess.
            printJobManager.cancelSelectedJobs(failedFileId.size(),
                    cancelDeleteJobListener);

        } else {
            if (request_array_counts > 0) {

                if (requestList != null) {
                    requestList.clear();
                }

                // Takes the highest unsent index, so batches go out from last to first.
                requestList = requestJobIdList
                        .get(request_array_counts - 1);

                printJobManager.asyncDeleteJobsForSmartDoc(
                        GloriaCheetahUtils.MY_DEVICE, user, requestList,
                        deleteJobListener);
                request_array_counts--;
            } else if ((request_array_counts == 0)
                    && ((retryFileList != null) && (retryFileList.size() > 0))) {
                // Busy ids from the result answers go out as one extra request once all batches
                // are sent, and removeCount grows by one to wait for it.
                removeCount.incrementAndGet();
                printJobManager.asyncDeleteJobsForSmartDoc(
                        GloriaCheetahUtils.MY_DEVICE, user, retryFileList,
                        deleteJobListener);

                retryFileList.clear();

            } else {
                // Nothing left to send, so the run is evaluated.
                postDeleteProcess();
            }
        }
    }

    private void removeColorJobs(ArrayList<GloriaCheetahData> colorAttributeJob) {
        Log.println(Log.INFO, "JLA", "removeColorJobs start");

        Log.println(Log.INFO, "JLA", "lockLcdAndPower in removeColorJobs");
        // Deletes jobs with one request each on the multi-server path, so here removeCount counts
        // jobs. The suspend button appears only when there is more than one job.
        if (!lockLcdAndPower()) {
            Log.println(Log.WARN, "JLA", "Failed to poweroff lock");
            errorNo = 490;
            errorInfoList.add(getString(R.string.msg_retry_later));
            showErrorDialog(0);
        } else {
            final ArrayList<GloriaCheetahData> selectJob = colorAttributeJob;
            final int count = selectJob.size();

            removeCount.set(count);

            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.deleting_job));
            bundle.putString("ok", count > 1 ? getString(R.string.G00006)
                    : null);
            showDialog(12, bundle);

            for (GloriaCheetahData data : selectJob) {
                ServerInfo server_info = data.getServerInfo();

                printJobManager.asyncDeletejob(server_info, user, data,
                        deleteCompletedListener, deleteFailedListener);

            }
            Log.println(Log.INFO, "JLA", "removeColorJobs end");

        }
    }

    /**
     * 選択されたジョブのロックを外す。ファイル保護対応。
     */
    private void lockOffSelectedJobs() {
        Log.println(Log.INFO, "JLA", "lockOffSelectedJobs start");

        ((GloriaPrintJobManagerImpl) printJobManager).setCancelFlag(false);
        ArrayList<GloriaCheetahData> selectJob = getSelectedJobs();

        job_status_map.clear();
        lockOffErrorCount.set(0);

        verifiedFileList.clear();
        retryFileList.clear();
        needCheckFileList.clear();
        verify_error_map.clear();
        requestCheckFileList.clear();
        succeededFileId.clear();
        failedFileId.clear();
        for (GloriaCheetahData data : selectJob) {
            if (data.getIsSetPassword()) {
                Log.println(Log.INFO, "JLA", "fileLockOff:fileId["
                        + data.getSmtStorePrintUniqueID());
                needCheckFileList.add(data);
            } else {
                succeededFileId.add(data.getSmtStorePrintUniqueID());
            }
        }
        if ((needCheckFileList == null) || (needCheckFileList.size() == 0)) {
            // ロックされて無いものだけだったのでそのまま結果を処理する
            job_status_map.put(KEY_SUCCEED, Integer.valueOf(JOB_SUCCEED));
            postLockOffProcess();
        } else {
            for (GloriaCheetahData data : needCheckFileList) {
                requestCheckFileList
                        .add(String.valueOf(data.getSmtStorePrintUniqueID()));
            }

            printJobManager.lockOff(user, requestCheckFileList, false,
                    lockOffCompletedListener);
        }

        Log.println(Log.INFO, "JLA", "lockOffSelectedJobs end");
    }

    private void postPrintProcess() {

        Log.println(Log.INFO, "JLA", "postPrintProcess start");
        Log.println(Log.INFO, "JLA", "postPrintProcess printCount"
                + printCount);
        // Runs after every request answer but acts only when printCount reaches 0, that is when
        // every batch, retry and check-print deletion has answered.
        if (printCount.get() == 0) {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Enables the suspend button again (a press disables it) and then closes the
                    // information dialog.
                    infoDialog.setEnabledOk(true);// ok有効にする
                    dismissDialog(12);
                }
            });

            ((GloriaPrintJobManagerImpl) printJobManager)
                    .setCancelFlag(false);

            // 中止されたけど進んでしまった場合
            if (selectedJobsStat.isCanceling()) {
                Log.println(Log.INFO, "JLA",
                        "postPrintProcess: could not cancel");
                selectedJobsStat.set(SelectedJobsStat.NORMAL);
            }

            // A cancel that took effect shows mode 11 with the printed count over the total, and
            // the state returns to NORMAL.
            if (selectedJobsStat.isCanceled()) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        Log.println(Log.INFO, "JLA",
                                "postPrintProcess: show cancel dialog");
                        showErrorDialog(11);
                        printErrorCount.set(0);
                        selectedJobsStat.set(SelectedJobsStat.NORMAL);
                    }

                });

            } else if (printErrorCount.get() > 0) {
                Log.println(Log.INFO, "JLA",
                        "postPrintProcessprintErrorCount:printErrorCount>0");
                isErrorOccurred = true;

                int printErr;
                // Chooses the mode from the recorded kinds. With no success: only not-found gives
                // 5, only no-authority gives 1, only locked gives 10, and mixes give 1; a connect
                // error alone gives 0 and clears the error count. With any success the mode is 1,
                // with the partial count.
                if ((job_status_map.get(KEY_SUCCEED) == null)
                        && ((job_status_map.get(KEY_NOT_EXIST) != null)
                                || (job_status_map.get(KEY_NO_AUTH) != null)
                                || (job_status_map.get(KEY_OTHER_ERR) != null) || (job_status_map
                                .get(KEY_JOB_LOCKED) != null))) {

                    if ((job_status_map.get(KEY_OTHER_ERR) == null)
                            && (job_status_map.get(KEY_NO_AUTH) == null)
                            && (job_status_map.get(KEY_JOB_LOCKED) == null)) {
                        printErr = 5;
                    } else if ((job_status_map.get(KEY_OTHER_ERR) == null)
                            && (job_status_map.get(KEY_NOT_EXIST) == null)
                            && (job_status_map.get(KEY_JOB_LOCKED) == null)) {
                        printErr = 1;
                    } else if ((job_status_map.get(KEY_OTHER_ERR) == null)
                            && (job_status_map.get(KEY_NOT_EXIST) == null)
                            && (job_status_map.get(KEY_NO_AUTH) == null)) {
                        printErr = 10;
                    } else {
                        printErr = 1;
                    }

                } else if ((job_status_map.get(KEY_SUCCEED) == null)
                        && ((job_status_map.get(KEY_CONNECT_ERR) != null))) {
                    printErr = 0;
                    printErrorCount.set(0);
                } else {
                    printErr = 1;
                }

                // The map is cleared before the dialog shows; the dialog reads only the counters.
                job_status_map.clear();
                final int finalPrintErr = printErr;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showErrorDialog(finalPrintErr);
                        printErrorCount.set(0);
                    }
                });
            }

            // Printing ends and the offline lock from printSelectedJobs is released before any
            // further step.
            CommonTitleBar.setPrinting(false);
            Log.println(Log.INFO, "JLA", "unlockLcdAndPower in postprint");
            unlockOffline();

            // A locale change during the run closes the app here.
            if (mIsNeededToReboot) {
                CommonTitleBar.finishAppWithoutMainActivity();
                return;
            }

            // isErrorOccurred stays set after an error until the error dialog's confirm button or
            // a lock-off clears it, so no reload happens here while an error is pending.
            if (!isErrorOccurred) {
                // A check print that ended cleanly opens dialog 15, whose buttons delete the jobs,
                // print the remaining copies, or open the settings; the dialog is told whether
                // jobs are kept.
                if (isCheckPrint) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            Bundle bundle = new Bundle();
                            bundle.putString("title",
                                    getString(R.string.check_print_dialog_title));
                            bundle.putString("ok",
                                    getString(R.string.CD0013));
                            bundle.putString("cancel",
                                    getString(R.string.CD0011));
                            bundle.putString("neutral",
                                    getString(R.string.CD0012));
                            showDialog(15, bundle);
                            checkPrintDialog.setSaveJob(isJobSave);
                            isCheckPrint = false;
                        }
                    });
                } else {
                    updateJobList();
                }
            }
        }
        Log.println(Log.INFO, "JLA", "postPrintProcess end");
    }

    /**
     * 電源とLcdのOFF抑止ロックをする。
     * 
     * 取得したロックはlockMapのキーとして記録する。
     * 
     * @return ロックに成功した場合true
     */
    private boolean lock() {
        boolean isLockedFlag;

        // Takes the power and offline lock from EnergyAdmin. On success it also locks the LCD and
        // records the lock as a lockMap key with no logout lock.
        Locked lockedPowerOff = EnergyAdmin.getInstance()
                .lockPowerAndOffline();
        if (lockedPowerOff == null) {
            Log.println(Log.WARN, "JLA", "Failed to poweroff lock");
            isLockedFlag = false;
        } else {
            SDKServiceApplication.lockLcdOff();
            synchronized (mLock) {
                if (lockMap != null) {
                    lockMap.put(lockedPowerOff, null);
                }
                isLockedFlag = true;
            }
        }

        return isLockedFlag;
    }

    /**
     * 電源とLcdのOFF抑止ロックを解除する。
     * 
     * lockMapに格納された先頭のLockedオブジェクトにunlock()をかける。
     * 
     */
    private void unlock() {

        Log.println(Log.INFO, "JLA", "unlock");
        SDKServiceApplication.unLockLcdOff();
        synchronized (mLock) {
            if ((lockMap == null) || (lockMap.isEmpty())) {
                return;
            }
            // Takes the oldest key in insertion order, removes it, and unlocks it together with
            // its logout lock when one is stored.
            Locked powerOffLock = lockMap.keySet().toArray(new Locked[0])[0];
            Locked logoutLock = lockMap.remove(powerOffLock);
            powerOffLock.unlock();
            if (logoutLock != null) {
                Log.println(Log.INFO, "JLA", "unlock logout");
                logoutLock.unlock();
            }
        }
    }

    /**
     * 電源とLcdのOFF抑止ロックをする。
     * 
     * @return ロックに成功した場合true
     */
    private boolean lockLcdAndPower() {
        boolean isLockedFlag;
        Locked powerOffLock = EnergyAdmin.getInstance()
                .lockPowerAndOffline();
        if (powerOffLock == null) {
            Log.println(Log.WARN, "JLA", "lockLcdAndPower Failed to poweroff lock");
            isLockedFlag = false;
        } else {
            SDKServiceApplication.lockLcdOff();
            // Recorded in lockPowerMap, which lockOffline shares, so unlockLcdAndPower and
            // unlockOffline each release the oldest entry of either kind.
            synchronized (lockPowerMap) {
                lockPowerMap.put(powerOffLock, null);
                isLockedFlag = true;
            }
        }
        return isLockedFlag;
    }

    /**
     * 電源とLcdのOFF抑止ロックを解除する。
     * 
     * lockPowerMapに格納されたLockedオブジェクトのunlock()をかける。
     * 
     */
    private void unlockLcdAndPower() {
        Log.println(Log.INFO, "JLA", "unlockLcdAndPower");

        // The LCD lock is released even when the map is empty.
        SDKServiceApplication.unLockLcdOff();
        synchronized (lockPowerMap) {
            if (lockPowerMap.isEmpty()) {
                return;
            }
            Locked powerOffLock = lockPowerMap.keySet().toArray(
                    new Locked[0])[0];
            lockPowerMap.remove(powerOffLock);
            powerOffLock.unlock();
        }
    }

    /**
     * 電源OFF抑止ロックをする。
     * 
     * @return ロックに成功した場合true
     */
    private boolean lockOffline() {
        boolean isLockedFlag;
        // Used for printing. It takes only the offline lock, not the power lock, but records it
        // the same way.
        Locked offlineLock = EnergyAdmin.getInstance().lockOffline();
        if (offlineLock == null) {
            Log.println(Log.WARN, "JLA", "Failed to offline lock");
            isLockedFlag = false;
        } else {
            SDKServiceApplication.lockLcdOff();
            synchronized (lockPowerMap) {
                lockPowerMap.put(offlineLock, null);
                isLockedFlag = true;
            }
        }
        return isLockedFlag;
    }

    /**
     * 電源OFF抑止ロックを解除する。
     * 
     * lockPowerMapに格納されたLockedオブジェクトのunlockOffline()をかける。
     * 
     */
    private void unlockOffline() {
        Log.println(Log.INFO, "JLA", "unlockOffline");
        SDKServiceApplication.unLockLcdOff();
        synchronized (lockPowerMap) {
            if (!lockPowerMap.isEmpty()) {
                Locked offlineLockold = lockPowerMap.keySet().toArray(
                        new Locked[0])[0];
                lockPowerMap.remove(offlineLockold);
                // Releases the lock through unlockOffline rather than unlock.
                offlineLockold.unlockOffline();
            }
        }
    }
    
    private void printSelectedJobs(List<GloriaCheetahData> selectedDataList,
            boolean isSetOption, FileSettingData updateSettingData) {

        Log.println(Log.INFO, TAG, "printSelectedJobs start");

        Log.println(Log.INFO, TAG, "lockOffline in printSelectedJobs");
        // Without the offline lock nothing is sent and error mode 19 is shown.
        if (lockOffline()) {
            SDKServiceApplication
            .reqPowerModeAct(SDKServiceApplication.ControllerState.CONTROLLER_STATE_STANDBY);

            // Registered so that a power-mode change during the print closes the app.
            SdkServiceConnectionService.getInstance().registerPowerModeChangedListener(powerModeChangedListener);
            setSideButtonEnable(false);
            CommonTitleBar.setPrinting(true);

            Bundle arg = new Bundle();
            totalCount = selectedDataList.size();
            arg.putString("title",
                    getString(R.string.txid_prtsjob_d_printing_msg));
            arg.putString("ok",
                    getString(R.string.txid_prtsjob_b_suspend));
            // The information dialog opens after setPrinting(true), so onPrepareDialog hides its
            // OK button; printJobListener shows the suspend text only when a request comes back
            // busy or 503.
            showDialog(12, arg);


            print_job_count = totalCount;
            printSuccessCount.set(0);
            selectedJobsStat.set(SelectedJobsStat.NORMAL);
            job_status_map.clear();

            succeededFileId.clear();
            failedFileId.clear();
            request_array_counts = 0;

            // Jobs are sent in requests of at most PRINT_MAX_LIMIT ids each
            int mod = totalCount / PRINT_MAX_LIMIT;

            // Example: 25 jobs give mod 2 plus a remainder, so 3 requests of 10, 10 and 5; 20 jobs
            // give 2; 3 jobs give 1. printCount is set to this request count, replacing the value
            // the caller set.
            if (mod == 0) {
                request_array_counts = 1;
            } else if (totalCount % PRINT_MAX_LIMIT == 0) {
                request_array_counts = mod;
            } else {
                request_array_counts = mod + 1;
            }
            printCount.set(request_array_counts);
            Log.println(Log.INFO, TAG, "SETprintCount::" + printCount.get());

            requestJobIdList = new ArrayList<>();
            requestJobIdList.clear();
            for (int j = 0; j < request_array_counts; j++) {
                List<String> inList = new ArrayList<>();
                inList.clear();
                for (int k = 0; k < PRINT_MAX_LIMIT; k++) {
                    if (j * PRINT_MAX_LIMIT + k < totalCount) {
                        inList.add(String.valueOf(selectedDataList
                                .get(j * PRINT_MAX_LIMIT + k)
                                .getSmtStorePrintUniqueID()));
                    }
                }
                requestJobIdList.add(inList);
                Log.println(Log.INFO, TAG, "printSelectedJobs:requestDateList::" +
                        requestJobIdList.toString());
            }

            // Unlike deletion, every batch is sent in this loop without waiting for answers; a
            // pending suspend stops the loop.
            for (int i =0; i < request_array_counts; i++)  {
                if (selectedJobsStat.isCanceling()) {
                    // Every request not yet sent counts as failed
                    for (int k = i; k < request_array_counts; k++) {
                        printCount.decrementAndGet();
                        List<String> inList = requestJobIdList.get(k);
                        for (String str : inList) {
                            failedFileId.add(Integer.parseInt(str));
                        }
                    }
                    printJobManager.cancelSelectedJobs(failedFileId.size(), cancelPrintJobListener);
                    return;
                }
                if (requestList != null ) {
                    requestList.clear();
                }
                requestList = requestJobIdList.get(i);
                printJobManager.asyncPrintdataForSmartDoc(user, requestList, updateSettingData, printJobListener);
            }
            selectTopPosition = adapter.getPosition(getFirstSelectData());
            Log.println(Log.INFO, TAG, "printSelectedJobs end");
        } else {
            Log.println(Log.WARN, TAG, "Failed to offline lock");
            errorNo = 490;
            errorInfoList.add(getString(R.string.msg_retry_later));
            showErrorDialog(19);
        }
    }

    private void removeJob(GloriaCheetahData info) {

        Log.println(Log.INFO, TAG, "removeJob start");

        Log.println(Log.INFO, TAG, "lock logout in removeJob");
        // If the lock fails, mode 0 is shown for this job and nothing is sent; other jobs in the
        // same loop still try.
        if (!lock()) {
            Log.println(Log.WARN, TAG, "Failed to poweroff lock");
            errorNo = 490;
            errorInfoList.add(getString(R.string.msg_retry_later));
            showErrorDialog(0);
        } else {
            CommonTitleBar.setDeleting(true);
            ((GloriaPrintJobManagerImpl) printJobManager).setCancelFlag(false);
            final Bundle arg = new Bundle();
            arg.putString("title", getString(R.string.deleting_job));
            // Callers set removeCount to the job total first, so the suspend button appears only
            // when more than one job is deleted.
            final String okStr = (removeCount.get() > 1) ? getString(R.string.G00006) : null;
            arg.putString("ok", okStr);
            showDialog(12, arg);

            ServerInfo server_info = info.getServerInfo();
            printJobManager.asyncDeletejob(server_info, user, info,
                    deleteCompletedListener, deleteFailedListener);

            Log.println(Log.INFO, TAG, "removeJob end");
        }
    }

    private void removeCheckPrintJob(List<GloriaCheetahData> list) {
        // Deletes each job whose last check copy has printed; the answers count against printCount
        // through the check-print listeners.
        for (GloriaCheetahData removeCheckPrint : list) {
            ServerInfo server_info = removeCheckPrint.getServerInfo();
            printJobManager.asyncDeletejob(server_info, user, removeCheckPrint,
                    removeCheckPrintCompletedListener,
                    removeCheckPrintFailedListener);
        }
    }

    private void postDeleteProcess() {

        Log.println(Log.INFO, TAG, "postDeleteProcess start");

        int errorMode = 2;
        // Acts once removeCount is 0; until then it only sends the next batch.
        if (removeCount.get() == 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {

                    infoDialog.setEnabledOk(true);
                    dismissDialog(12);
                }
            });
            ((GloriaPrintJobManagerImpl) printJobManager).setCancelFlag(false);
            // Waiting 503 messages from connection failures are shown as mode 0.
            if (isRetryLater && !errorInfoList.isEmpty()) {
                isErrorOccurred = true;
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        showErrorDialog(0);
                    }
                });
            }
            if (selectedJobsStat.isCanceling()) {
                Log.println(Log.INFO, TAG, "postDeleteProcess: could not cancel");
                selectedJobsStat.set(SelectedJobsStat.NORMAL);
            }
            if (selectedJobsStat.isCanceled()) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        showErrorDialog(12);
                        removeErrorCount.set(0);
                        selectedJobsStat.set(SelectedJobsStat.NORMAL);
                    }
                });
            }
            else {

                if (removeErrorCount.get() > 0) {
                    isErrorOccurred = true;
                    // The mode stays 2 unless no job succeeded: then only not-found gives 5, only
                    // locked gives 10, and a connect error with none of those gives 0. KEY_NO_AUTH
                    // is not part of this choice.
                    if (job_status_map.get(KEY_SUCCEED) == null
                            && (job_status_map.get(KEY_NOT_EXIST) != null
                                    || job_status_map.get(KEY_OTHER_ERR) != null
                                    || job_status_map.get(KEY_JOB_LOCKED) != null)) {
                        if (job_status_map.get(KEY_OTHER_ERR) == null
                                && job_status_map.get(KEY_JOB_LOCKED) == null) {
                            errorMode = 5;
                        } else if ((job_status_map.get(KEY_OTHER_ERR) == null)
                                && (job_status_map.get(KEY_NOT_EXIST) == null)) {
                            errorMode = 10;
                        }
                    } else if (job_status_map.get(KEY_SUCCEED) == null
                                && job_status_map.get(KEY_CONNECT_ERR) != null) {
                        errorMode = 0;
                    }

                    final int delete_err = errorMode;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showErrorDialog(delete_err);
                            removeErrorCount.set(0);
                        }
                    });
                }
            }
            Log.println(Log.INFO, TAG, "unlockLcdAndPower in postdelete");
            // Both lock maps are emptied before the run ends.
            unlockLcdAndPower();
            // removeJob takes one lock() per job, so they are released here as well.
            while (lockMap != null && !lockMap.isEmpty()) {
                unlock();
            }
            CommonTitleBar.setDeleting(false);
            if (mIsNeededToReboot) {
                CommonTitleBar.finishAppWithoutMainActivity();
                return;
            } else if (SdkServiceReceiver.getPowerMode() > SDKServiceApplication.PowerModeState.SYS_PWR_CUT.ordinal()) {
                CommonTitleBar.finishApp();
                return;
            } else if (!isErrorOccurred) {
                updateJobList();
            }

        } else {
            deleteBatchedJobsForSmartDoc();
        }

        Log.println(Log.INFO, TAG, "postDeleteProcess end");
    }

    private void postLockOffProcess() {

        Log.println(Log.INFO, TAG, "postLockOffProcess start");

        int lockoff_err = -1;
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Enables the confirm dialog's buttons again (they are disabled on press) and then
                // closes it.
                confirmLockOffDialog.setButtonEnable(true);
                dismissDialog(16);
            }
        });
        ((GloriaPrintJobManagerImpl) printJobManager).setCancelFlag(false);
        // Reset here, so a lock-off also clears an error left by an earlier print or delete.
        isErrorOccurred = false;
        // A connect error gives 0. A not-found with no success and no other error gives 5,
        // otherwise 9. No success at all gives 9. Anything else counts as success and reloads the
        // list.
        if (job_status_map.get(KEY_CONNECT_ERR) != null) {
            isErrorOccurred = true;
            lockoff_err = 0;
        } else if (job_status_map.get(KEY_NOT_EXIST) != null) {
            isErrorOccurred = true;
            if (job_status_map.get(KEY_SUCCEED) == null && job_status_map.get(KEY_OTHER_ERR) == null) {
                lockoff_err = 5;
            } else {
                lockoff_err = 9;
            }
        } else if (job_status_map.get(KEY_SUCCEED) == null) {
            isErrorOccurred = true;
            lockoff_err = 9;
        }
        job_status_map.clear();
        if (isErrorOccurred) {
            final int errorMode = lockoff_err;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showErrorDialog(errorMode);
                }
            });
        } else {
            updateJobList();
        }

        Log.println(Log.INFO, TAG, "postLockOffProcess end");
    }

    /**
     * ダイアログを生成する
     */
    @Override
    protected Dialog onCreateDialog(final int id, final Bundle bundle) {
        Log.println(Log.INFO, "JLA", "onCreateDialog start id:" + id);
        // Each dialog is built once and kept in its field; later showDialog calls reuse it, and
        // onPrepareDialog fills in the texts from the bundle.
        Dialog ret = null;
        switch (id) {
            case DIALOG_CONFIRM_TO_PRINT:
                if (confirmPrintDialog == null) {
                    // 共有ジョブ印刷確認ダイアログの作成
                    confirmPrintDialog = new CommonDialog(mcontext);
                    confirmPrintDialog.setOnKeyListener(confirmPrintDialog);
                    confirmPrintDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(
                         View v) {
                            MyToneGenerator.startToneAck();
                            switch (v.getId()) {
                                case R.id.common_dialog_button1:    // [取消] が選択された時の処理
                                    Log.println(Log.INFO, "JLA", "[PRICAN]");
                                    dismissDialog(DIALOG_CONFIRM_TO_PRINT);
                                    // Cancelling a confirm that came back from the settings screen
                                    // opens that screen again.
                                    if (fromSetting) {
                                        startSettingPrintActivityForSmartDoc(false);
                                        isBackRunning = true;
                                    }
                                    break;
                                case R.id.common_dialog_button3: // [印刷] ボタンを押したときの処理。
                                    Log.println(Log.INFO, "JLA", "[DOPRI]");
                                    dismissDialog(DIALOG_CONFIRM_TO_PRINT);
                                    // setClickable(false) blocks a second press; onPrepareDialog
                                    // makes the button clickable again for ids 10, 11 and 14.
                                    v.setClickable(false);
                                    // A protected selection prints the verified list; otherwise
                                    // the bean's copy of the selection is printed. The printCount
                                    // set here is replaced by the request count in
                                    // printSelectedJobs.
                                    boolean isSetPassword = false;
                                    for (GloriaCheetahData printData : getSelectedJobs()) {
                                        if (printData.getIsSetPassword()) {
                                            isSetPassword = true;
                                        }
                                    }
                                    if (((PrintJobListBean) getApplication()).isFileProtectionMode()
                                        && isSetPassword) {
                                        printCount.set(verifiedFileList.size());
                                        printSelectedJobs(verifiedFileList,
                                            isJobSave,
                                            mFileSettingData);
                                    } else {
                                        printCount.set(bean.size());
                                        printSelectedJobs(bean.getPrintDataList(),
                                            isJobSave,
                                            mFileSettingData);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    //dialog.registBackkey() : Back Buttonの実行内容を指定する。
                    confirmPrintDialog.registBackkey(new BaseDialog.BackPressedListener() {
                        @Override
                        public void onBackPressed() {
                            Log.println(Log.INFO, "JLA", "onBackPressed()");
                            MyToneGenerator.startToneAck();
                            dismissDialog(DIALOG_CONFIRM_TO_PRINT);
                            if (fromSetting) {
                                startSettingPrintActivityForSmartDoc(false);
                                isBackRunning = true;
                            }
                        }
                    });
                    confirmPrintDialog.setOnDismissListener(InfoDialogDismissListener);
                }
                ret = confirmPrintDialog;
                break;

            case DIALOG_CONFIRM_TO_DELETE:
                if (confirmDeleteDialog == null) {
                    // 共有ジョブ削除確認ダイアログの作成
                    confirmDeleteDialog = new CommonDialog(
                     mcontext);
                    confirmDeleteDialog.setOnKeyListener(confirmDeleteDialog);
                    confirmDeleteDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(
                         View v) {
                            MyToneGenerator.startToneAck();
                            switch (v.getId()) {
                                case R.id.common_dialog_button1: // [取消] が選択された時の処理
                                    Log.println(Log.INFO, "JLA", "[DELCAN]");
                                    dismissDialog(DIALOG_CONFIRM_TO_DELETE);
                                    break;
                                case R.id.common_dialog_button3:  // [削除] ボタンを押したときの処理。
                                    Log.println(Log.INFO, "JLA", "[DODEL]");
                                    dismissDialog(DIALOG_CONFIRM_TO_DELETE);
                                    v.setClickable(false);
                                    removeSelectedJobs();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    //dialog.registBackkey() : Back Buttonの実行内容を指定する。
                    confirmDeleteDialog.registBackkey(new BaseDialog.BackPressedListener() {
                        @Override
                        public void onBackPressed() {
                            Log.println(Log.INFO, "JLA", "onBackPressed()");
                            MyToneGenerator.startToneAck();
                            dismissDialog(DIALOG_CONFIRM_TO_DELETE);
                        }
                    });
                    confirmDeleteDialog.setOnDismissListener(InfoDialogDismissListener);
                }
                ret = confirmDeleteDialog;
                break;

            case DIALOG_CHECK_PRINT:
                if (checkPrintDialog == null) {
                    // 共有ジョブリスト設定変更ダイアログの作成
                    checkPrintDialog = new CheckPrintDialog(this);
                    checkPrintDialog.setOnKeyListener(checkPrintDialog);
                    checkPrintDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyToneGenerator.startToneAck();
                            List<GloriaCheetahData> dataList;
                            v.setClickable(false);
                            switch (v.getId()) {
                                // 【ジョブ削除】ボタンを押したときの処理
                                case R.id.common_dialog_button1:
                                    dismissDialog(DIALOG_CHECK_PRINT);
                                    dataList = bean.getPrintDataList();
                                    // removeCount is set to the job total before the loop, so each
                                    // removeJob sees the final count. The DUPLEX, DATAMODE and QTY
                                    // overrides are cleared first.
                                    removeCount.set(dataList.size());
                                    for (GloriaCheetahData data : dataList) {
                                        data.updateAttribute("DUPLEX", null);
                                        data
                                         .updateAttribute("DATAMODE", null);
                                        data.updateAttribute("QTY", null);
                                        removeJob(data);
                                    }
                                    break;
                                // 部数を1減らして印刷する処理
                                case R.id.common_dialog_button2:
                                    dismissDialog(DIALOG_CHECK_PRINT);

                                    dataList = bean.getPrintDataList();
                                    List<GloriaCheetahData> removeList = new ArrayList<GloriaCheetahData>();
                                    for (Iterator<GloriaCheetahData> dataite = dataList.iterator(); dataite
                                     .hasNext(); ) {
                                        GloriaCheetahData data = dataite.next();
                                        // Jobs with one copy left are not printed again; they are
                                        // deleted unless the save option is on.
                                        int qtyint = Integer.parseInt(data.getUpdatedAttribute
                                            ("QTY"));
                                        if (qtyint <= 1) {
                                            if (!checkPrintDialog.isSaveJob()) {
                                                removeList.add(data);
                                            }
                                            dataite.remove();
                                        } else {
                                            String qty = String.valueOf(Integer.parseInt(data
                                             .getUpdatedAttribute
                                             ("QTY")) - 1);
                                            data
                                             .updateAttribute("QTY", qty);
                                        }
                                    }
                                    // The count covers print requests plus deleted jobs.
                                    // printSelectedJobs sets it to its request count, so the
                                    // deletions are added afterwards. With QTY values 1, 2 and 4
                                    // and no save: two jobs print in one request, one is deleted,
                                    // and printCount is 2. With save on, the one-copy job is
                                    // neither printed nor deleted, and printCount is 1.
                                    printCount.set(dataList.size() + removeList.size());
                                    printSelectedJobs(dataList,
                                        checkPrintDialog.isSaveJob(),
                                        mFileSettingData);
                                    printCount.addAndGet(removeList.size());
                                    removeCheckPrintJob(removeList);
                                    break;

                                // 印刷設定画面へ遷移する処理
                                case R.id.common_dialog_button3:
                                    bean.getPrintDataList();
                                    dismissDialog(DIALOG_CHECK_PRINT);
                                    // startSettingPrintActivity clears the overrides of the bean's
                                    // jobs before the screen opens.
                                    startSettingPrintActivity();
                                    isBackRunning = true;
                                    break;

                                default:
                                    break;
                            }
                        }
                    });
                    checkPrintDialog.setOnDismissListener(InfoDialogDismissListener);
                }
                ret = checkPrintDialog;
                break;

            case DIALOG_INFOMATION:
                if (infoDialog == null) {
                    // 共有ジョブ印刷情報表示ダイアログの作成
                    infoDialog = new CommonDialog(
                     mcontext);
                    infoDialog.setOnKeyListener(infoDialog);
                    infoDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(
                         View v) {
                            MyToneGenerator.startToneAck();
                            switch (v.getId()) {
                                case R.id.common_dialog_button3:  // [取消] ボタンを押したときの処理。
                                    // The suspend press only sets CANCELING and greys the button;
                                    // the running print or delete stops at its next check.
                                    selectedJobsStat.set(SelectedJobsStat.CANCELING);
                                    infoDialog.setEnabledOk(false);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    // infoDialog.registBackkey() この画面はModalなので、Back Buttonは無効化しています。
                    infoDialog.setOnDismissListener(InfoDialogDismissListener);
                }
                ret = infoDialog;
                break;
            case DIALOG_ERROR:
                if (errorDialog == null) {
                    errorDialog = new CommonDialog(mcontext);

                    errorDialog.setOnKeyListener(errorDialog);
                    errorDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyToneGenerator.startToneAck();
                            switch (view.getId()) {
                                case R.id.common_dialog_button3:
                                    // Closing an error when no list request is running: if
                                    // authentication is off and the list is empty, the screen
                                    // closes unless more dialogs are queued; otherwise the list is
                                    // reloaded and the error flag cleared.
                                    dismissDialog(DIALOG_ERROR);
                                    commonErrorCount.set(0);
                                    if (showProgressBar.getVisibility() != View.VISIBLE) {
                                        if ((!job_auth) && cheetahDataList.isEmpty()) {
                                            getJobCounter.set(0);
                                            commonErrorCount.set(0);
                                            if (dialogStack.isEmpty()) {
                                                isBackRunning = true;
                                                JobListActivity.this.finish();
                                            }
                                            break;
                                        }
                                        updateJobList();
                                        if (isErrorOccurred) {
                                            isErrorOccurred = false;
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    errorDialog.setOnDismissListener(ErrorDialogDismissListener);
                }
                ret = errorDialog;
                break;
            // Shares the errorDialog field with DIALOG_ERROR, so only one error dialog object
            // exists.
            case DIALOG_GETJOB_ERROR_NULL:
                if (errorDialog == null) {
                    errorDialog = new CommonDialog(mcontext);

                    errorDialog.setOnKeyListener(errorDialog);
                    errorDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyToneGenerator.startToneAck();
                            switch (view.getId()) {
                                case R.id.common_dialog_button3:
                                    showErrorDialog(DIALOG_GETJOB_ERROR_NULL);
                                    if (showProgressBar.getVisibility() != View.VISIBLE) {
                                        if ((!job_auth) && cheetahDataList.isEmpty()) {
                                            getJobCounter.set(0);
                                            commonErrorCount.set(0);
                                            if (dialogStack.isEmpty()) {
                                                isBackRunning = true;
                                                JobListActivity.this.finish();
                                            }
                                            break;
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    errorDialog.setOnDismissListener(ErrorDialogDismissListener);
                }
                ret = errorDialog;
                break;
            case DIALOG_SET_GETJOB_SORT:
                if (getJobSortSettingDialog == null) {
                    // ジョブリストソート設定ダイアログの作成
                    getJobSortSettingDialog = new GetJobSortSettingDialog(
                     mcontext, jobSortOrder);
                    getJobSortSettingDialog.setOnKeyListener(getJobSortSettingDialog);
                    // Button clicks go to this activity's onClick.
                    getJobSortSettingDialog.setOnClickListener(this);
                }
                ret = getJobSortSettingDialog;
                break;

            case DIALOG_CONFIRM_TO_CHECK_PRINT:
                if (confirmCheckPrintDialog == null) {
                    // チェックプリント確認ダイアログの作成
                    confirmCheckPrintDialog = new CommonDialog(mcontext);
                    confirmCheckPrintDialog.setOnKeyListener(confirmCheckPrintDialog);
                    confirmCheckPrintDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyToneGenerator.startToneAck();
                            switch (v.getId()) {
                                case R.id.common_dialog_button1:    // [取消] が選択された時の処理
                                    dismissDialog(DIALOG_CONFIRM_TO_CHECK_PRINT);
                                    // Cancelling the check print opens the settings screen
                                    // instead.
                                    startSettingPrintActivity();
                                    break;
                                case R.id.common_dialog_button3: // [チェックプリント] ボタンを押したときの処理。
                                    v.setClickable(false);
                                    doCheckPrint();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    confirmCheckPrintDialog.setOnDismissListener(InfoDialogDismissListener);
                }
                ret = confirmCheckPrintDialog;
                break;

            case DIALOG_CONFIRM_TO_LOCK_OFF:
                if (confirmLockOffDialog == null) {
                    // 自画面ロックを解除確認ダイアログの作成
                    confirmLockOffDialog = new CommonDialog(mcontext);
                    confirmLockOffDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyToneGenerator.startToneAck();
                            switch (v.getId()) {
                                case R.id.common_dialog_button1:    // [取消]を選択したときの処理。
                                    Log.println(Log.INFO, "JLA", "[LOCCAN]_dialog_button1");
                                    dismissDialog(DIALOG_CONFIRM_TO_LOCK_OFF);
                                    break;
                                case R.id.common_dialog_button3:  // [解除] ボタンを押したときの処理。
                                    Log.println(Log.INFO, "JLA", "[DOLOC]_dialog_button3");
                                    // The buttons stay disabled until postLockOffProcess enables
                                    // them again.
                                    confirmLockOffDialog.setButtonEnable(false);
                                    lockOffSelectedJobs();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    //dialog.registBackkey() : Back Buttonの実行内容を指定する。
                    confirmLockOffDialog.registBackkey(new BaseDialog.BackPressedListener() {
                        @Override
                        public void onBackPressed() {
                            Log.println(Log.INFO, "JLA", "onBackPressed()");
                            MyToneGenerator.startToneAck();
                            dismissDialog(DIALOG_CONFIRM_TO_LOCK_OFF);
                        }
                    });
                    confirmLockOffDialog.setOnDismissListener(InfoDialogDismissListener);
                }
                ret = confirmLockOffDialog;
                break;

            //ただのパスワードを入力するダイアログ
            case DIALOG_PASSWORD:
                // Used for plain password entry; the activity handles its clicks.
                if (passwordInputDialog == null) {
                    passwordInputDialog = new PasswordInputDialog(
                     mcontext);
                    passwordInputDialog.setOnKeyListener(passwordInputDialog);
                    passwordInputDialog.setOnClickListener(this);
                    passwordInputDialog.setOnDismissListener(InfoDialogDismissListener);
                }
                ret = passwordInputDialog;
                break;

            case DIALOG_AUTHENTICATION_ERRPR:
                if (authErrorDialog == null) {
                    authErrorDialog = new AuthErrorDialog(
                     mcontext);
                    authErrorDialog.setOnDismissListener(InfoDialogDismissListener);
                }
                ret = authErrorDialog;
                break;
            case DIALOG_SET_SORT:
            case DIALOG_GET_SORT_SMARTDOC:
                if (sortSettingDialog == null) {
                    // One instance serves both sort ids. The back key closes whichever id opened
                    // it and enables the sort button again.
                    sortSettingDialog = new SortSettingDialog(mcontext, job_auth, jobSortOrder);
                    sortSettingDialog.setOnKeyListener(sortSettingDialog);
                    sortSettingDialog.setOnClickListener(this);
                    final int localId = id;
                    sortSettingDialog.registBackkey(new BaseDialog.BackPressedListener() {
                        @Override
                        public void onBackPressed() {
                            Log.println(Log.INFO, "JLA", "onBackPressed()");
                            MyToneGenerator.startToneAck();
                            dismissDialog(localId);
                            ViewUtility.setEnabledNonShadow((RelativeLayout) mLinearLayout.findViewById(R.id
                                .job_sort_button), true);
                        }
                    });
                }
                ret = sortSettingDialog;
                break;
            case DIALOG_COLOR_AUTH_ERROR:
                if (colorAuthErrorDialog == null) {
                    colorAuthErrorDialog = new ColorAuthErrorDialog(
                     mcontext);

                    colorAuthErrorDialog.setOnKeyListener(colorAuthErrorDialog);
                    colorAuthErrorDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyToneGenerator.startToneAck();
                            switch (view.getId()) {
                                case R.id.color_err_dialog_delete:
                                    //ColorAttributeのジョブを削除する
                                    removeColorJobs(colorAttributeDataList);
                                    colorAttributeDataList.clear();
                                    dismissDialog(DIALOG_COLOR_AUTH_ERROR);
                                    break;
                                case R.id.color_err_dialog_cancel:
                                    dismissDialog(DIALOG_COLOR_AUTH_ERROR);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    colorAuthErrorDialog.setOnDismissListener(InfoDialogDismissListener);
                }
                ret = colorAuthErrorDialog;
                break;
            case DIALOG_CREATE_FOLDER:
                if (pboxFolderSettingDialog == null) {
                    // 最初のサーバー情報を使用する
                    Object[] object = serverMap.values().toArray(new ServerInfo[0]);
                    // An empty serverMap would fail here.
                    ServerInfo server_info = (ServerInfo) object[0];
                    pboxFolderSettingDialog = new MyDocFolderSettingDialog(
                     mcontext, server_info);
                    pboxFolderSettingDialog.setOnKeyListener(pboxFolderSettingDialog);
                    pboxFolderSettingDialog.setOnClickListener(this);
                    pboxFolderSettingDialog.setOnDismissListener(InfoDialogDismissListener);
                }
                ret = pboxFolderSettingDialog;
                break;
            case DIALOG_GETJOB:
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.show();
                    progressDialog.setTitle(getString(R.string.txid_prtsjob_d_connecting_msg));
                    progressDialog.setDescription(null);
                    // The connecting dialog cannot be cancelled by back or by a touch outside it;
                    // the profile listeners close it.
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setOnKeyListener(progressDialog);
                    progressDialog.setOnDismissListener(InfoDialogDismissListener);
                }
                ret = progressDialog;
                break;
            case DIALOG_MY_DOC_PASSWORD_ERROR:
                if (mDocPasswordErrorDialog == null) {
                    mDocPasswordErrorDialog = new CommonDialog(this);

                    mDocPasswordErrorDialog.show();
                    mDocPasswordErrorDialog.setOnKeyListener(mDocPasswordErrorDialog);
                    mDocPasswordErrorDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyToneGenerator.startToneAck();
                            switch (v.getId()) {
                                case R.id.common_dialog_button3:
                                    //「再入力」ボタン押下の処理。
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("loginuser", user);
                                    // showDialog -> onCreateDialogが呼ばれる。
                                    showDialog(DIALOG_CHOOSE_FOLDER, bundle);
                                    dismissDialog(DIALOG_MY_DOC_PASSWORD_ERROR);
                                    break;
                                default:
                                    //「閉じる」ボタンを押したときの処理。ダイアログが閉じられる。
                                    dismissDialog(DIALOG_MY_DOC_PASSWORD_ERROR);
                                    break;
                            }
                        }
                    });
                    mDocPasswordErrorDialog.setOnDismissListener(InfoDialogDismissListener);
                }
                ret = mDocPasswordErrorDialog;
                break;
            // Smart Docのログインダイアログ
            case DIALOG_CHOOSE_FOLDER:
                if (loginDialog == null) {
                    loginDialog = new LoginDialog(this);
                    // The user is set when the dialog is first built; onPrepareDialog hands the
                    // cached dialog the login user of each later showing.
                    loginDialog.setUser(user);
                    loginDialog.addLoginDialogListener(loginDialogListener);
                    loginDialog.show();
                }
                ret = loginDialog;
                break;
            case DIALOG_VERIFY_PASSWORD:
                if (verifyPasswordDialog == null) {
                    // Built once with the current user; onPrepareDialog passes the bundle's user
                    // on every showing. Showing it disables the side buttons, and cancel or back
                    // enables them again.
                    verifyPasswordDialog = new VerifyPasswordDialog(this);
                    verifyPasswordDialog.setUser(user);
                    verifyPasswordDialog.show();

                    verifyPasswordDialog.setOnKeyListener(verifyPasswordDialog);
                    verifyPasswordDialog.addLoginDialogListener(verifyPasswordDialogListener);
                    verifyPasswordDialog.setOnClickCancelButtonListener(verifyPasswordDialogCancelListener);
                    setSideButtonEnable(false);
                    verifyPasswordDialog.registBackkey(new BaseDialog.BackPressedListener() {
                        @Override
                        public void onBackPressed() {
                            Log.println(Log.INFO, "JLA", "VERIFY_PASSWORD_DIALOG#onBackPressed()");
                            MyToneGenerator.startToneAck();
                            verifyPasswordDialog.closeLoginDialog();
                            setSideButtonEnable(true);
                            setPreviewButtonEnabled();
                        }
                    });
                }
                ret = verifyPasswordDialog;
                break;
            case DIALOG_PASSWORD_ERROR:
                if (mPasswordErrorDialog == null) {
                    mPasswordErrorDialog = new CommonDialog(this);
                    mPasswordErrorDialog.show();

                    mPasswordErrorDialog.setOnKeyListener(mPasswordErrorDialog);
                    mPasswordErrorDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyToneGenerator.startToneAck();
                            switch (v.getId()) {
                                case R.id.common_dialog_button3:
                                    //「再入力」ボタン押下の処理。
                                    Bundle bundle = new Bundle();
                                    // Retry opens the verify dialog again with the same user and
                                    // closes this one.
                                    bundle.putSerializable("loginuser", user);
                                    showDialog(DIALOG_VERIFY_PASSWORD, bundle);
                                    dismissDialog(DIALOG_PASSWORD_ERROR);
                                    break;
                                default:
                                    //「閉じる」ボタンを押したときの処理。ダイアログが閉じられる。
                                    dismissDialog(DIALOG_PASSWORD_ERROR);
                                    break;
                            }
                        }
                    });
                    mPasswordErrorDialog.setOnDismissListener(InfoDialogDismissListener);
                }
                ret = mPasswordErrorDialog;
                break;
            default:
                // 該当なし
                break;
        }
        Log.println(Log.INFO, "JLA", "onCreateDialog end");
        return ret;
    }


	@Override
	public void onClick(View v) {
		Log.println(Log.INFO, "JLA", "onClick start");

		/*
		 *各種コンポーネントの取得
		 */
		TextView sortButton = (TextView) mLinearLayout.findViewById(R.id.job_sort_button_text);

		switch (v.getId()) {

			/*
			 *パスワード入力ダイアログ
			 */
			case R.id.pbox_label:
			/* PBoxラベル押下 */
				Log.println(Log.INFO, "MDFSD", "[pbox_label]");
				MyToneGenerator.startToneAck();

				// Shows the first page of the folder settings dialog.
				pboxFolderSettingDialog.showIndexView(0);

				break;

			case R.id.pbox_password:
			/* PBoxパスワードダイアログ表示 */
				Log.println(Log.INFO, "MDFSD", "[pbox_password]");
				MyToneGenerator.startToneAck();

				showDialog(R.layout.layout_password_dialog);
				// An unlocked user starts at step 2 (new password); a locked user must first enter
				// the current password at step 1.
				if(!user.getIsLocked()){
					passwordInputDialog
									.setDescription(getString(R.string.config_dialog_cw0012));
					passwordInputDialog
									.setDescription2(getString(R.string.config_dialog_cw0014));
					times = 2;
				}else{
					passwordInputDialog
									.setDescription(getString(R.string.config_dialog_cw0016));
					passwordInputDialog
									.setDescription2("");
					times = 1;
				}

				break;

			case R.id.input_pbox_ok:
			/* PBoxパスワード入力ダイアログ OKボタン押下 */
				Log.println(Log.INFO, "MDFSD", "[input_pbox_ok]");
				MyToneGenerator.startToneAck();

				pboxFolderSettingDialog.hideSoftKeyboard();
				updateUserProfile();

				break;

			case R.id.input_dialog_ok:
				Log.println(Log.INFO, "MDFSD", "[input_dialog_ok]");
				MyToneGenerator.startToneAck();

				dismissDialog(R.layout.layout_password_dialog);
				// Step 1: a match moves to step 2 and reopens the dialog; a mismatch shows an
				// alert and ends the flow.
				if (1 == times) {
				/*
				 *入力判定
				 */
					if (passwordInputDialog.getPassword().equals(user.getLoginPassword())) {
						passwordInputDialog.resetPassword();
						passwordInputDialog
										.setDescription(getString(R.string.config_dialog_cw0012));
						passwordInputDialog
										.setDescription2(getString(R.string.config_dialog_cw0014));
						times = 2;

						showDialog(R.layout.layout_password_dialog);
					} else {
						showAlertDialog(R.string.config_dialog_cw0017);

						times = -1;
						inputPass = "";
						passwordInputDialog.resetPassword();
					}
				} else if (2 == times) {
				/*
				 *新パスワード
				 */
					inputPass = passwordInputDialog.getPassword();
					// Step 2 keeps the new password and asks for it again.
					passwordInputDialog.resetPassword();

					passwordInputDialog
									.setDescription(getString(R.string.config_dialog_cw0013));
					passwordInputDialog
									.setDescription2(getString(R.string.config_dialog_cw0014));

					showDialog(R.layout.layout_password_dialog);
					times = 3;
				} else if (3 == times) {

				/*
				 *入力判定
				 */
					if (inputPass.equals(passwordInputDialog.getPassword())) {
						// Step 3: a matching confirmation stores the password on the user and in
						// the folder dialog; either way the flow ends. Example: entering 'ab' then
						// 'ab' sets it, while 'ab' then 'ac' shows the mismatch alert.
						setPassword(inputPass);
						pboxFolderSettingDialog.setPassword(inputPass);
						showAlertDialog(R.string.config_dialog_cw0009);
					} else {
						showAlertDialog(R.string.config_dialog_cw0011);
					}

					times = -1;
					inputPass = "";

					passwordInputDialog.resetPassword();
				}

				break;

			case R.id.input_dialog_cancel:
			/* パスワード入力ダイアログ CANCELボタン押下 */
				Log.println(Log.INFO, "MDFSD", "[input_dialog_cancel]");
				MyToneGenerator.startToneAck();

				times = -1;
				inputPass = "";

				passwordInputDialog.resetPassword();

				dismissDialog(R.layout.layout_password_dialog);

				break;

			case R.id.input_dialog_clear:
				Log.println(Log.INFO, "MDFSD", "[input_dialog_clear]");
				MyToneGenerator.startToneAck();

				passwordInputDialog.resetPassword();

				break;
			case R.id.setting_sort_param_1:
				Log.println(Log.INFO, "JLA", "[sort_con]");
				MyToneGenerator.startToneAck();

				// With job_auth the connection-order sort runs locally; otherwise the dialog just
				// closes.
				if (job_auth) {
					jobSortAction(JoblistComparator.SortMode.CONNECTION);
					dismissDialog(R.layout.sort_setting_dialog);
					sortSettingDialog.setSelectIndex(0);
					sortButton.setText(sortSettingDialog.getButtonText());
					break;
				}else {
					dismissDialog(R.layout.sort_setting_dialog);
					break;
				}

			case R.id.setting_sort_param_2:
				Log.println(Log.INFO, "JLA", "[sort_new]");
				MyToneGenerator.startToneAck();
				sortSettingDialog.setSelectIndex(1);
				sortButton.setText(sortSettingDialog.getButtonText());

				dismissDialog(R.layout.sort_setting_dialog);
				// Authenticated users sort the loaded list locally. Others store the order and
				// reload, and joblistDispatch sorts by jobSortOrder after loading.
				if (job_auth) {
					jobSortAction(JoblistComparator.SortMode.NEW);
					break;
				}else {
					jobSortOrder = "DESC";
					updateJobList();
					break;
				}

			case R.id.setting_sort_param_3:
				Log.println(Log.INFO, "JLA", "[sort_old]");
				MyToneGenerator.startToneAck();
				sortSettingDialog.setSelectIndex(2);
				sortButton.setText(sortSettingDialog.getButtonText());

				dismissDialog(R.layout.sort_setting_dialog);
				if (job_auth) {
					jobSortAction(JoblistComparator.SortMode.OLD);
					break;
				}else {
					jobSortOrder = "ASC";
					updateJobList();
					break;
				}
			case R.id.setting_sort_new:
				Log.println(Log.INFO, "JLA", "[sort_new_smart]");
				// The SmartDoc sort choices always store the order and reload.
				v.setClickable(false);
				MyToneGenerator.startToneAck();
				final int sort_new = 0;
				sortSettingDialog.setSelectIndex(sort_new);
				sortButton.setText(getString(R.string.txid_prtsjob_b_doclist_sort_new));

				dismissDialog(R.layout.sort_setting_dialog_smartdoc);
				jobSortOrder = "DESC";
				updateJobList();
				break;
			case R.id.setting_sort_old:
				Log.println(Log.INFO, "JLA", "[sort_old_smart]");
				v.setClickable(false);
				MyToneGenerator.startToneAck();
				final int sort_old = 1;
				sortSettingDialog.setSelectIndex(sort_old);
				sortButton.setText(getString(R.string.txid_prtsjob_b_doclist_sort_old));

				dismissDialog(R.layout.sort_setting_dialog_smartdoc);
				jobSortOrder = "ASC";
				updateJobList();
				break;

			case R.id.getjob_setting_sort_param_1:
			/* ソート設定ダイアログのボタン(新しい順)が押下された場合の処理 */
				Log.println(Log.INFO, "JLA", "[set_sort_new]");
				MyToneGenerator.startToneAck();

				// Only stores the order for the next load; nothing is reloaded here.
				getJobSortSettingDialog.setSelectIndex(0);

        		jobSortOrder = "DESC";

				dismissDialog(R.layout.getjob_sort_setting_dialog);

				break;

			case R.id.getjob_setting_sort_param_2:
			/* ソート設定ダイアログのボタン(古い順)が押下された場合の処理 */
				Log.println(Log.INFO, "JLA", "[set_sort_old]");
				MyToneGenerator.startToneAck();

				getJobSortSettingDialog.setSelectIndex(1);

				jobSortOrder = "ASC";

				dismissDialog(R.layout.getjob_sort_setting_dialog);
				break;

			default:
				break;
		}

		Log.println(Log.INFO, "JLA", "onClick end");

	}

	/**
	 * 指定位置のアイテムを選択解除
	 */
	private synchronized void unselectJob(final int position) {
		// Unchecks one row without updating selectFileId or the buttons.
		listView.setItemChecked(position, false);
	}

	/**
	 * 最初に選択されたデータの取得
	 */
	private synchronized GloriaCheetahData getFirstSelectData() {

		Log.println(Log.DEBUG, "JLA", "getFirstSelectData start");

		GloriaCheetahData data = null;
		// Returns the row at the lowest checked position, or null when nothing is checked.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (listView.getCheckedItemPositions().get(i)) {
				data = adapter.getItem(i);
				Log.println(Log.DEBUG, "JLA", "getFirstSelectData found");
				break;
			}
		}

		Log.println(Log.DEBUG, "JLA", "getFirstSelectData end");

		return data;
	}

	/**
	 * 選択された印刷データの取得
	 */
	private synchronized ArrayList<GloriaCheetahData> getSelectedJobs() {

		Log.println(Log.INFO, "JLA", "getSelectedJobs start");

		/**
		 * 選択されたデータリスト.
		 */
		final ArrayList<GloriaCheetahData> selectedList = new ArrayList<GloriaCheetahData>();

		/*
		 *全選択中なら全データ、そうでなければチェックされた行のデータを取得する
		 */
		Button btnSelectAll = (Button) mLinearLayout.findViewById(R.id.selectAllButton);
		// Select-all is detected from the button label. In that state the whole cheetahDataList is
		// returned; otherwise the checked rows are returned in position order.
		if (btnSelectAll.getText().equals(getString(R.string.txid_prtsjob_b_doclist_cancel_all_select))) {
			selectedList.addAll(cheetahDataList);
		} else {
			for (int i = 0; i < listView.getCount(); i++) {
				if (listView.getCheckedItemPositions().get(i)) {
					selectedList.add(adapter.getItem(i));
				}
			}
		}

		Log.println(Log.INFO, "JLA", "getSelectedJobs end");

		return selectedList;
	}


	/**
	 * セキュアパスワードのチェック。
	 * 選択されたデータのうち、パスワードが設定されたものについてパスワード照合を要求する。
	 * パスワードが設定されていないデータは照合済みとして扱う。
	 */
	private void verifyPasswords() {
		verifiedFileList.clear();
		retryFileList.clear();
		needCheckFileList.clear();
		verify_error_map.clear();
		requestCheckFileList.clear();

		// Jobs without a password count as verified at once; protected ones are collected for one
		// server check.
		for (final GloriaCheetahData data : getSelectedJobs()) {

			if (data.getIsSetPassword()) {
				Log.println(Log.INFO, "JLA", "print/setting/delete:fileId["
						+ data.getSmtStorePrintUniqueID());
				needCheckFileList.add(data);
			} else {
				verifiedFileList.add(data);
			}
		}

		// With nothing to check, the dialog closes and no result processing follows.
		if (needCheckFileList == null || needCheckFileList.size() == 0) {
			Log.println(Log.WARN, "JLA", "No job to verify password.");

			// プログレスバー非表示
			if (verifyPasswordDialog != null && verifyPasswordDialog.isShowing()) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						verifyPasswordDialog.closeLoginDialog();
					}
				});
			}

			return;
		}

		for (final GloriaCheetahData data : needCheckFileList) {
			requestCheckFileList.add(String.valueOf(data.getSmtStorePrintUniqueID()));
		}

		printJobManager.verifyFileListPwd(user, requestCheckFileList, verifyPasswordListener);
	}


	/**
	 * パスワードチェック処理.
	 */
	private void processPasswordCheckData(final Map<String, Integer> error_map) {
		// プログレスバー非表示
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The verify dialog is closed through handler before the result is processed.
				verifyPasswordDialog.closeLoginDialog();
			}
		});

		if (error_map != null) {
		Log.println(Log.INFO, "JLA", "processPasswordCheckData :verifyPasswordDataListSize["
				+ verifiedFileList.size() + "], error message[" + error_map.keySet() + "]");
		} else {
			Log.println(Log.INFO, "JLA", "processPasswordCheckData :verifyPasswordDataListSize["
					+ verifiedFileList.size() + "], ");
		}

		// No job passed: a connect error gives mode 8, more than one error kind gives 23, only
		// no-authority opens dialog 22, only locked gives 10, only not-found gives 5, and anything
		// else gives 8. A null map shows nothing.
		if (verifiedFileList.size() == 0) {
			if (error_map != null) {
				if (error_map.containsKey(KEY_CONNECT_ERR)) {
					showErrorDialog(8);
				} else if (error_map.size() > 1) {
					showErrorDialog(23);
				} else if (error_map.containsKey(KEY_NO_AUTH)) {
					final Bundle bundle = new Bundle();
					bundle.putString("title", getString(R.string.txid_prtsjob_d_multiple_error_msg));
					bundle.putString("ok", getString(R.string.txid_prtsjob_b_confirm));
					bundle.putString("cancel", null);
					handler.post(new Runnable() {
						@Override
						public void run() {
							showDialog(22, bundle);
						}
					});
				} else if (error_map.containsKey(KEY_JOB_LOCKED)) {
					showErrorDialog(10);
				} else if (error_map.containsKey(KEY_NOT_EXIST)) {
					showErrorDialog(5);
				} else {
					showErrorDialog(8);
				}
			}
		} else {
			// Some jobs passed: the action named by verifyPasswordFrom continues with the verified
			// jobs only; one job goes through the owner lookup and several go through a confirm
			// dialog with the count.
			switch (verifyPasswordFrom) {
				case PRINT:
					if (verifiedFileList.size() == 1) {
						final GloriaCheetahData data = verifiedFileList.get(0);
						setClickEvent(1);
						printJobManager.getFileOwnerInfo(user, data, getFileOwnerListener);
					} else {
						final Bundle bundle = new Bundle();
						bundle.putString("cancel", getString(R.string.txid_prtsjob_b_print_confirm_cancel));
						bundle.putString("ok", getString(R.string.txid_prtsjob_b_print_confirm_ok));
						bundle.putString("title", getString(R.string.txid_prtsjob_d_print_confirm));
						bundle.putString("description",getString(R.string.txid_prtsjob_f_doc_count) +String.valueOf(verifiedFileList.size()));
						handler.post(new Runnable() {
							@Override
							public void run() {
								showDialog(10, bundle);
							}
						});
					}
					break;
				case SETTINGS:
					// PASS_ERR tells the settings screen whether any job failed verification.
					startSettingPrintActivityForSmartDoc(!error_map.isEmpty());
					isBackRunning = true;
					break;
				case DELETE:
					if (verifiedFileList.size() == 1) {
						final GloriaCheetahData data = verifiedFileList.get(0);
						setClickEvent(2);
						printJobManager.getFileOwnerInfo(user, data, getFileOwnerListener);
					} else {
						final Bundle bundle = new Bundle();
						bundle.putString("cancel", getString(R.string.txid_prtsjob_b_delete_confirm_cancel));
						bundle.putString("ok", getString(R.string.txid_prtsjob_b_delete_confirm_ok));
						bundle.putString("title", getString(R.string.txid_prtsjob_d_delete_confirm_msg));
						bundle.putString("description",getString(R.string.txid_prtsjob_f_doc_count) + String.valueOf(verifiedFileList.size()));
						handler.post(new Runnable() {
							@Override
							public void run() {
								showDialog(11, bundle);
							}
						});
					}
					break;
				case PREVIEW:
					// Preview opens the first verified job.
					startPreviewActivityFromList(verifiedFileList.get(0));
					break;
				case NONE:
					Log.println(Log.INFO, "JLA", "verifyPasswordDialogListener:loginRequest:illegal state");
					break;
				default:
					break;
			}

		}
	}

    /**
     * 印刷設定画面表示。
     */
    private synchronized void startSettingPrintActivity() {

        List<GloriaCheetahData> dataList = bean.getPrintDataList();

        for (GloriaCheetahData cd: dataList) {
            cd.updateAttribute("DUPLEX", null);
            cd.updateAttribute("DATAMODE", null);
            cd.updateAttribute("QTY", null);
        }

        final Intent nextIntent = new Intent(this, SettingPrintActivity.class);
        nextIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // The request code is the layout id, which onActivityResult matches to handle the result.
        startActivityForResult(nextIntent, R.layout.layout_settingprint_activity);
    }

	/**
	 * 印刷設定画面表示。
	 */
	private synchronized void startSettingPrintActivityForSmartDoc(boolean isPassErr) {

		boolean isSetPassword = false;
		// パスワード設定済みのデータが含まれるか確認する。
		for (GloriaCheetahData printData : getSelectedJobs()) {
			if (printData.getIsSetPassword()) {
				isSetPassword = true;
			}
		}

		ArrayList<GloriaCheetahData> dataList;
		// For a protected selection only the verified jobs go to the manager's selected list; the
		// settings screen receives the user and the PASS_ERR flag in the intent.
		if (((PrintJobListBean)getApplication()).isFileProtectionMode() && isSetPassword) {
			// 入力したパスワードが有効なデータで設定画面表示。
			dataList = verifiedFileList;
		} else {
			// 選択されたデータで設定画面表示。
			dataList = getSelectedJobs();
		}

		((GloriaPrintJobManagerImpl) printJobManager).setSeclectedJobList(dataList);

		final Intent nextIntent = new Intent(this, SettingPrintActivity.class);
		nextIntent.putExtra("User", user);
		nextIntent.putExtra("PASS_ERR", isPassErr);
		nextIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		startActivityForResult(nextIntent, R.layout.layout_settingprint_activity);
	}

	/**
	 * ダイアログが表示される直前に呼ばれるイベントメソッド.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle bundle){
		super.onPrepareDialog(id,dialog,bundle);

		// CommonDialog and CheckPrintDialog read their texts from the bundle, so showing those
		// dialogs needs a non-null bundle; the sort dialogs only refresh their own state.
		if (dialog instanceof CommonDialog) {
			CommonDialog common = (CommonDialog) dialog;
			common.setTitle(bundle.getString("title"));
			common.setDescription(bundle.getString("description"));
			common.setSecondDescription(bundle.getString("description_2nd"));
			common.setCancel(bundle.getString("cancel"));
			//印刷中はOKボタンを表示しない
			if(CommonTitleBar.isPrinting()) {
				// During a print the OK button is hidden whatever the bundle says.
				common.setOk(null);
			}else {
				common.setOk(bundle.getString("ok"));
			}
			common.setNeutral(bundle.getString("neutral"));
		} else if (dialog instanceof CheckPrintDialog) {
			CheckPrintDialog check = (CheckPrintDialog) dialog;
			check.findViewById(R.id.common_dialog_button1).setClickable(true);
			check.findViewById(R.id.common_dialog_button2).setClickable(true);
			check.findViewById(R.id.common_dialog_button3).setClickable(true);
			check.setTitle(bundle.getString("title"));
			check.setDescription(bundle.getString("description"));
			check.setCancel(bundle.getString("cancel"));
			check.setOk(bundle.getString("ok"));
			check.setNeutral(bundle.getString("neutral"));
			// The check-print dialog is filled from the bean's print list.
			check.preShow(bean.getPrintDataList());
		}else if (dialog instanceof MyDocFolderSettingDialog) {
			MyDocFolderSettingDialog pbox = (MyDocFolderSettingDialog) dialog;
			pbox.setUserData(user);
		} else if(dialog instanceof SortSettingDialog) {
			sortSettingDialog.onPrepareShow();
		} else if (dialog instanceof GetJobSortSettingDialog) {
			getJobSortSettingDialog.onPrepareShow();
		}

		// Confirm dialogs disable their action button when it is pressed, and it is made clickable
		// again each time they are shown.
		if (id == 10 || id == 11 || id == 14) {
			dialog.findViewById(R.id.common_dialog_button3).setClickable(true);
		}

		if (bundle != null) {
			//ログイン処理前にユーザを抜き出す
			GloriaCheetahUser user = (GloriaCheetahUser) bundle.get("loginuser");
			// The login and verify dialogs receive the user passed under loginuser.
			switch(id) {
				case R.layout.layout_password_dialog_smartdoc:
					loginDialog.setUser(user);
					break;
				case 21:
					verifyPasswordDialog.setUser(user);
					break;
				default:
					break;
			}
		}

		// エラー時には事前にtoneを鳴らしておく。
		switch (id) {
			case R.layout.layout_auth_err_dialog:
			case R.layout.layout_color_auth_err_dialog:
			case 13:
			case 19:
			case 22:
			case 24:
				// Error dialogs play the NACK tone as they appear.
				MyToneGenerator.startToneNack();
				break;
			default:
				break;
		}
	}

    private synchronized void joblistDispatch(final int start, final int end) {

        Log.println(Log.INFO, "JLA", "joblistDispatch start");

        // Posted after the dispatch: redraws the list, applies the selection rule to the new rows,
        // sets the title and the count, and sorts by jobSortOrder.
        class SetupTitleName implements Runnable {
            public void run() {
                adapter.notifyDataSetChanged();
                setJobSelect(start, end);
                listView.requestLayout();
                changeJobSelect();

                TextView userName = (TextView) findViewById(R.id.title_text_view);
                String name = null;
                // Without authentication the title shows the display name, falling back to the
                // user name and then to the no-id text; with authentication it shows the user
                // name.
                if (!job_auth) {
                    if (user.getDisplayName().equals("")) {
                        name = user.getUserName();
                    } else {
                        name = user.getDisplayName();
                    }
                    if (name == null || name.equals("")) {
                        name = getString(R.string.txid_prtsjob_b_userlist_no_id);
                    }
                } else {
                    name = user.getUserName();
                }
                // RTL Language
                if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    // Right-to-left layouts get an extra leading character, built from code point
                    // 8207, before the name.
                    userName.setText(new String(Character.toChars(8207)) + WordFormat.indentAlphaString(25, name));
                } else {
                    userName.setText(WordFormat.indentAlphaString(25, name));
                }

                TextView jobCount = (TextView) mLinearLayout.findViewById(R.id.spool_job_count);
                jobCount.setText(getString(R.string.txid_prtsjob_g_doclist_spool_count) + Integer.toString(adapter.getCount()));

                // Sorting here calls setJobSelect again over all rows, after the ranged call
                // above.
                if (jobSortOrder.equals("ASC")) {
                    jobSortAction(JoblistComparator.SortMode.OLD);
                    ((TextView) mLinearLayout.findViewById(R.id.job_sort_button_text)).setText(getString(R.string.txid_prtsjob_b_doclist_sort_old));
                } else if (jobSortOrder.equals("DESC")) {
                    jobSortAction(JoblistComparator.SortMode.NEW);
                    ((TextView) mLinearLayout.findViewById(R.id.job_sort_button_text)).setText(getString(R.string.txid_prtsjob_b_doclist_sort_new));
                }
                showProgressBar.setVisibility(View.INVISIBLE);
            }
        }

        synchronized (JobListActivity.class) {

            // Each answer or failure adds one, and the round is complete when the count equals
            // tabMap.size() + errtabMap.size(). Example: two registrations plus one earlier
            // failure expect three answers.
            if (getJobCounter.incrementAndGet() == tabMap.size() + errtabMap.size()) {
                getJobCounter.set(0);
                synchronized (errtabMap) {
                    // Hosts that failed in this round move into errtabMap and leave tabMap under
                    // both the plain key and the host:port key, so they are still counted next
                    // round.
                    errtabMap.putAll(tempErrtabMap);
                }
                synchronized (tabMap) {
                    for (String hostName : tempErrtabMap.keySet()) {
                        tabMap.remove(hostName);
                        tabMap.remove(hostName + ":" + tempErrtabMap.get(hostName).getPortNo());
                    }
                }

                Log.println(Log.INFO, "JLA", "unlock logout in joblistDispatch");
                // The round's logout lock is released once every host has answered.
                unlock();

                // all servers have answered
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        
                            if (job_auth) {
                                SDKServiceApplication.showBannerMessage(messageBuilder.getMessageAndClearBuffer());

                                // With authentication, banners replace the error dialog; when no
                                // server could connect and there are no rows, the failed-update
                                // text becomes the empty view.
                                if (numOfConnectableServer.get() == 0 && cheetahDataList.isEmpty()) {
                                    TextView textView = (TextView) findViewById(R.id.failed_update_joblist);
                                    listView.setEmptyView(textView);
                                }
                            }

                        ViewUtility.setEnabledNonShadow(jobUpdateButton, true);
                        updateImage.setAlpha(255);
                        if (updateImage.getAnimation() != null) {
                            updateImage.getAnimation().cancel();
                            updateImage.getAnimation().reset();
                            updateImage.clearAnimation();
                        }
                        // Collected connection errors show mode 8 once per round.
                        if (commonErrorCount.get() > 0 || !errorInfoList.isEmpty()) {
                            showErrorDialog(8);
                        }
                    }
                });
            }

            // Without authentication and with nothing to show, exit the screen.
            if (!job_auth && cheetahDataList.isEmpty() && dataErrorList.isEmpty() && errorInfoList.isEmpty() && !isShowErrorDialog.get()) {
                 // Checked on every call, not only at the end of a round; it returns before
                 // SetupTitleName is posted, so the list is not redrawn.
                 finish();
                getJobCounter.set(0);
                commonErrorCount.set(0);
                return;
            }

            // Posted for every answer, so the list and title are refreshed as each server answers.
            handler.post(new SetupTitleName());

        }
        Log.println(Log.INFO, "JLA", "joblistDispatch end");
    }

    private synchronized void setJobSelect(final int start, final int end) {

        Log.println(Log.DEBUG, "JLA", "setJobSelect start");

        synchronized (listView) {

            // Applies jobSelection to rows start to end - 1 only.
            switch (jobSelection) {
            case 0:
                for (int i = start; i < end; i++) {
                    listView.getCheckedItemPositions().put(i, true);
                }
                break;
            case 1:
                for (int i = start; i < end; i++) {
                    listView.getCheckedItemPositions().put(i, false);
                }
                break;
            case 2:
                for (int i = start; i < end; i++) {
                    listView.getCheckedItemPositions().put(i, adapter.getItem(i).getPrintedCount() == 0 ? true : false);
                }
                break;

            }

            // No result from a previous operation: the earlier selections in selectFileId are
            // checked again by file id and the list scrolls to the top. Ids no longer in the
            // adapter are skipped.
            if (succeededFileId.isEmpty() && failedFileId.isEmpty() && removeSuccessCount.get() == 0 && removeErrorCount.get() == 0) {
                // Check the previously selected jobs again
                Log.println(Log.INFO, "JLA", "setJobSelect update");
                for (int fileId : selectFileId) {
                    int selectPosition = adapter.getPosition(fileId);
                    if (selectPosition != -1) {
                        Log.println(Log.INFO, "JLA", "setJobSelect fileId:" + fileId + " selectPosition:" + selectPosition + " = true");
                        listView.getCheckedItemPositions().put(selectPosition, true);
                    }
                }
                listView.setSelection(0);
                
            } else if (!failedFileId.isEmpty()) {
                // Keep failed jobs checked and scroll to the first checked one
                Log.println(Log.INFO, "JLA", "setJobSelect include failed");

                // Failures present: failed rows are checked, the first checked position becomes
                // the scroll target, and succeeded rows are unchecked and removed from
                // selectFileId.
                for (Iterator<Integer> iter = failedFileId.iterator(); iter.hasNext();) {
                    int fileId = iter.next();
                    int failedPosition = adapter.getPosition(fileId);
                    if (failedPosition != -1) {
                        listView.getCheckedItemPositions().put(failedPosition, true);
                    }
                }
                // Walks the sparse array in key order, so the lowest checked position wins.
                for (int i = 0; i < listView.getCheckedItemPositions().size(); i++) {
                    int position = listView.getCheckedItemPositions().keyAt(i);
                    if (listView.getCheckedItemPositions().get(position)) {
                        selectTopPosition = position;
                        break;
                    }
                }

                
                for (Iterator<Integer> iter = succeededFileId.iterator(); iter.hasNext();) {
                    int fileId = iter.next();
                    int succeededPosition = adapter.getPosition(fileId);
                    if (succeededPosition != -1) {
                        listView.getCheckedItemPositions().put(succeededPosition, false);
                        if (selectFileId.contains(fileId)) {
                            selectFileId.remove(selectFileId.indexOf(fileId));
                        }
                    }
                }

                Log.println(Log.INFO, "JLA", "setJobSelect setSelection:" + selectTopPosition);
                listView.setSelection(selectTopPosition);
            } else {
                Log.println(Log.INFO, "JLA", "setJobSelect all succeeded");
                // Only successes: those rows are unchecked and removed from selectFileId, and the
                // list scrolls to the remembered position.
                for (int fileId : succeededFileId) {
                    int succeededPosition = adapter.getPosition(fileId);
                    if (succeededPosition != -1) {
                        listView.getCheckedItemPositions().put(succeededPosition, false);
                        if (selectFileId.contains(fileId)) {
                            selectFileId.remove(selectFileId.indexOf(fileId));
                        }
                    }
                }
                
                Log.println(Log.INFO, "JLA", "setJobSelect setSelection:" + selectTopPosition);
                listView.setSelection(selectTopPosition);
               
            }

        }
        Log.println(Log.DEBUG, "JLA", "setJobSelect end");
    }

    private void processConnectionFailed(ServerInfo serverInfo, int errorNo) {
        Log.println(Log.INFO, "JLA", "processConnectionFailed start");
        this.errorNo = errorNo;
        // 503 records one retry-later line per host, using the display name or, when that is
        // empty, the host name.
        if (errorNo == 503) {
            isRetryLater = true;
            String host = serverInfo.getDisplayName();
            if (host == null || "".equals(host)) {
                host = serverInfo.getHostName();
            }
            if (!errorInfoList.contains(getString(R.string.config_dialog_cw0002) + host)) {
                Log.println(Log.INFO, "JLA", "processConnectionFailed host :" + host);
                errorInfoList.add(getString(R.string.config_dialog_cw0002) + host);
            }
        } else {
            // common error dialog can use only in authentication is OFF
            if (!job_auth) {
                this.errorNo = errorNo;
                String disp = serverInfo.getDisplayName();
                if (disp == null || "".equals(disp)) {
                    disp = serverInfo.getHostName();
                }

                // Example: 490 from hostA and then 554 from hostB. The first gives the ED0002
                // header followed by '[490] hostA'; the second replaces the header with the
                // setting-failed text and adds '[554] hostB'.
                if (errorInfoList.isEmpty()) {
                    if (errorNo == 554) {
                        errorInfoList.add(getString(R.string.msg_setting_failed));
                    } else {
                        errorInfoList.add(getString(R.string.ED0002));
                    }
                } else {
                    if (errorNo == 554) {
                        errorInfoList.set(0, getString(R.string.msg_setting_failed)); 
                    }
                }

                errorInfoList.add("[" + Integer.toString(errorNo) + "] " + WordFormat.indentAlphaString(25, disp));
                commonErrorCount.incrementAndGet();
            } else {
                // With authentication the error goes to the banner builder instead.
                messageBuilder.putMessage(errorNo, serverInfo.toString());
            }
        }
        // A failure counts as one answer toward the round total.
        joblistDispatch(0, 0);
        Log.println(Log.INFO, "JLA", "processConnectionFailed end");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.println(Log.INFO, "JLA", "onActivityResult start requestCode:" + requestCode + ", resultCode:" + resultCode);
        // Returning from a child screen ends background mode and marks the list as handled, so the
        // following onResume skips its query.
        isBackRunning = false;
        isUpdated = true;
        updateSideButtonEnable(getSelectedJobSize());
        // Without result data nothing else happens and the list is not reloaded.
        if (data == null) {
            return;
        }
        switch (requestCode) {
        // The request codes are the layout ids passed to startActivityForResult.
        case R.layout.layout_settingprint_activity:
            isJobSave = data.getExtras().getBoolean("JobSave");
            if (job_auth) {
                boolean includeInColorJob = false;
                String userPerm = user.getPrinterPermission();
                Log.println(Log.INFO, "JLA", "userPerm is " + userPerm);

                if (userPerm.equals("monochro")) {
                    Log.println(Log.INFO, "JLA", "include colorJob is " + includeInColorJob);
                    if (includeInColorJob) {
                        return;
                    }
                }
            }
            switch (resultCode) {
            // Results 10 and 99 sort the bean's jobs into succeeded and failed ids by their
            // print-completed flag, resetting the flag, and then reload so that setJobSelect
            // applies them.
            case 10:
                Log.println(Log.INFO, "JLA", "SPA.DO_SETTING_PRINT");
                for (GloriaCheetahData printData : bean.getPrintDataList()) {
                    if (printData.isPrintCompleted()) {
                        Log.println(Log.INFO, "JLA", "SPA:succeededFileId[" + printData.getSmtStorePrintUniqueID() + "]");
                        succeededFileId.add(printData.getSmtStorePrintUniqueID());
                        printData.setPrintCompleted(false);
                    }else {
                        Log.println(Log.INFO, "JLA", "SPA:failedFileId[" + printData.getSmtStorePrintUniqueID() + "]");
                        failedFileId.add(printData.getSmtStorePrintUniqueID());
                    }
                }
                updateJobList();
                break;
            // Result 11 asks whether to run a check print, through dialog 14.
            case 11:
                // ask before printing the job
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.msg_ask_print_job_title));
                bundle.putString("ok", getString(R.string.CD0007));
                bundle.putString("cancel", getString(R.string.CD0008));
                showDialog(14, bundle);
                break;
            case 99:
                Log.println(Log.INFO, "JLA", "SPA.ERROR_DIALOG_ID");
                for (GloriaCheetahData printData : bean.getPrintDataList()) {
                    if (printData.isPrintCompleted()) {
                        Log.println(Log.INFO, "JLA", "SPA:succeededFileId[" + printData.getSmtStorePrintUniqueID() + "]");
                        succeededFileId.add(printData.getSmtStorePrintUniqueID());
                        printData.setPrintCompleted(false);
                    }else {
                        Log.println(Log.INFO, "JLA", "SPA:failedFileId[" + printData.getSmtStorePrintUniqueID() + "]");
                        failedFileId.add(printData.getSmtStorePrintUniqueID());
                    }
                }
                updateJobList();
                break;
            default:
                break;
            }
            break;
        case R.layout.layout_preview_activity:
            switch (resultCode) {
            case 10:
            case 99:
                Log.println(Log.INFO, "JLA", "SPA:setting print via preview:" + resultCode);
                for (GloriaCheetahData printData : bean.getPrintDataList()) {
                    if (printData.isPrintCompleted()) {
                        Log.println(Log.INFO, "JLA", "SPA:succeededFileId[" + printData.getSmtStorePrintUniqueID() + "]");
                        succeededFileId.add(printData.getSmtStorePrintUniqueID());
                        printData.setPrintCompleted(false);
                    }else {
                        Log.println(Log.INFO, "JLA", "SPA:failedFileId[" + printData.getSmtStorePrintUniqueID() + "]");
                        failedFileId.add(printData.getSmtStorePrintUniqueID());
                    }
                }
                updateJobList();
                break;
            case 16:
                for (GloriaCheetahData printData : bean.getPrintDataList()) {
                    Log.println(Log.INFO, "JLA", "PA.DO_PRINT");
                    if (printData.isPrintCompleted()) {
                        Log.println(Log.INFO, "JLA", "PA:succeededFileId[" + printData.getSmtStorePrintUniqueID() + "]");
                        succeededFileId.add(printData.getSmtStorePrintUniqueID());
                        printData.setPrintCompleted(false);
                    }else {
                        Log.println(Log.INFO, "JLA", "PA:failedFileId[" + printData.getSmtStorePrintUniqueID() + "]");
                        failedFileId.add(printData.getSmtStorePrintUniqueID());
                    }
                }
                updateJobList();
                break;
            case 17:
                updateJobList();
                break;
            case 19:
                // watch the check-print preview of jobs stored on this device
                ServerInfo serverInfo = (ServerInfo) data.getExtras().get("ServerInfo");
                // Only previews of this device's jobs are watched.
                if (serverInfo.getHostName().equals(GloriaCheetahUtils.MY_DEVICE.getHostName())) {
                    Log.println(Log.INFO, "JLA", "set createPreviewCompletedListener at ActivityResult");
                    CreatePreviewObserver.getInstance().setCreatePreviewCompletedListener(createPreviewListener);
                    CreatePreviewObserver.getInstance().startCheckPreview();

                }
                break;
            case 20:
                updateJobList();
                break;
            default:
                break;
            }
            break;
        case R.layout.layout_chg_doc_pwd_activity:
            switch (resultCode) {
            // Results 50 (and 51 from document management) reload the list; other results leave it
            // as it is.
            case 50:
                updateJobList();
                break;
            default:
                break;
            }
            break;
        case R.layout.layout_docmanage_activity_smartdoc:
            switch (resultCode) {
            case 50:
                updateJobList();
                break;
            case 51:
                updateJobList();
                break;
            default:
                break;
            }
            break;
        default:
            break;
        }
        Log.println(Log.INFO, "JLA", "onActivityResult end");
    }

    private void doCheckPrint() {
        Log.println(Log.INFO, "JLA", "doCheckPrint start");
        isCheckPrint = true;

        // The first job's QTY override is saved. If it exists it is restored to every job
        // afterwards; otherwise each job gets its original QTY back.
        String update = bean.getPrintDataList().get(0).getUpdatedAttribute("QTY");
        int updatedqty = -1;
        if (update != null && !update.equals("")) {
            updatedqty = Integer.parseInt(update);
        }
        // check print uses a single copy

        for (GloriaCheetahData printdata : bean.getPrintDataList()) {
            // QTY is forced to 1 on every job before sending and restored right after the print
            // call returns.
            printdata.updateAttribute("QTY", "1");
        }
        printCount.set(bean.size());
        printSelectedJobs(bean.getPrintDataList(), true, mFileSettingData);

        // restore quantity
        if (update != null && !update.equals("")) {
            for (GloriaCheetahData printdata : bean.getPrintDataList()) {
                printdata.updateAttribute("QTY", String.valueOf(updatedqty));
            }
        } else {
            for (GloriaCheetahData printdata : bean.getPrintDataList()) {
                printdata.updateAttribute("QTY", printdata.getOriginalAttribute("QTY"));
            }
        }

        this.dismissDialog(14);
        Log.println(Log.INFO, "JLA", "doCheckPrint end");
    }

	public synchronized void showErrorDialog(int err){
		Log.println(Log.INFO, "JLA", "showErrorDialog start");

		// Modes outside 0 to 23 are logged and ignored. Modes without a case show only the OK
		// text.
		if(0 > err || 23 < err) {
			Log.println(Log.WARN, "JLA", "Not Support ErrorMode " + err);
			Log.println(Log.INFO, "JLA", "showErrorDialog end");
			return;
		}
		
		processMode = err;
		final Bundle bundle = new Bundle();
		bundle.putString("ok", this.getString(R.string.txid_prtsjob_b_confirm));
		StringBuilder messageBuffer = new StringBuilder();
		switch(processMode){
			default:
				break;
			case 0: // unexpected error
				bundle.putString("title", this.getString(R.string.txid_prtsjob_d_error_occurred));
				break;
			case 1: // error at print data 
				// Example: 5 jobs with 5 failures give the all-failed title; 2 failures give the
				// partial title with the count 2.
				if(print_job_count == printErrorCount.get()){
					bundle.putString("title", this.getString(R.string.txid_prtsjob_d_failed_print_all_msg));
				} else {
					bundle.putString("title", this.getString(R.string.txid_prtsjob_d_failed_print_part_msg, printErrorCount.get()));
					bundle.putString("description", this.getString(R.string.txid_prtsjob_f_doc_count) + (String.valueOf(printErrorCount.get())));
				}
				break;
			case 2: // error at remove data
				if(delete_job_count == removeErrorCount.get()){
					bundle.putString("title", this.getString(R.string.txid_prtsjob_d_failed_delete_all_msg));
				} else {
					bundle.putString("title", this.getString(R.string.txid_prtsjob_d_failed_delete_part_msg));
					bundle.putString("description", this.getString(R.string.txid_prtsjob_f_doc_count) + (String.valueOf(removeErrorCount.get())));
				}
				break;
			case 3: // documents removed from a host's list, with the reasons
				// Needs an entry in dataErrorList, and each mode-3 call takes one. Unknown codes
				// add no reason line.
				DataErrorSet errorSet = dataErrorList.remove(0);
				HashSet<String> errorList = errorSet.getErrorList();
				bundle.putString("title", errorSet.getHost());
				messageBuffer.append(this.getString(R.string.txid_prtsjob_d_delete_reason_msg)).append("\n");
				for(String s : errorList) {
					if(s.equals("ED0010")) messageBuffer.append(this.getString(R.string.txid_prtsjob_f_delete_reason_doclist_count_over)).append("\n");
					else if(s.equals("ED0011")) messageBuffer.append(this.getString(R.string.txid_prtsjob_f_delete_reason_doclist_size_over)).append("\n");
					else if(s.equals("ED0013")) messageBuffer.append(this.getString(R.string.txid_prtsjob_f_delete_reason_hdd)).append("\n");
					else if(s.equals("ED0014")) messageBuffer.append(this.getString(R.string.txid_prtsjob_f_delete_reason_no_password)).append("\n");
				}
				bundle.putString("description", messageBuffer.toString());
				break;
			case 4:
				bundle.putString("title", this.getString(R.string.txid_prtsjob_d_no_use_printer_msg));
				break;
			case 5:
				bundle.putString("title", this.getString(R.string.txid_prtsjob_d_no_selected_doc_msg));
				break;
			case 6:
				bundle.putString("title", this.getString(R.string.txid_prtsjob_d_no_authority_color_msg));
				break;
			case 7:
				bundle.putString("title", this.getString(R.string.txid_prtsjob_d_failed_connect_msg));
				// Modes 7 and 8 clear the collected messages.
				errorInfoList.clear();
				break;
			case 8:
				bundle.putString("title", this.getString(R.string.txid_prtsjob_d_error_occurred));
				errorInfoList.clear();
				break;
			case 9:
				bundle.putString("title", this.getString(R.string.txid_prtsjob_d_failed_lockoff_part_msg));
				bundle.putString("description", this.getString(R.string.txid_prtsjob_f_doc_count) + (String.valueOf(lockOffErrorCount.get())));
				break;
			case 10:
				bundle.putString("title", this.getString(R.string.txid_prtsjob_d_file_is_locked));
				break;
			case 11:
				bundle.putString("title", this.getString(R.string.txid_prtsjob_d_cancel_print));
				bundle.putString("description", this.getString(R.string.txid_prtsjob_f_printed_doc_count) + (String.valueOf(printSuccessCount.get())) + "/" + (String.valueOf(totalCount)));
				break;
			case 12:
				bundle.putString("title", this.getString(R.string.txid_prtsjob_d_cancel_remove));
				bundle.putString("description", this.getString(R.string.txid_prtsjob_f_removed_cod_count) + (String.valueOf(removeSuccessCount.get())) + "/" + (String.valueOf(totalCount)));
				break;
			case 19:
				bundle.putString("title", this.getString(R.string.txid_prtsjob_d_print_offline_error));
				break;
			case 20:
				bundle.putString("title", this.getString(R.string.txid_prtsjob_d_no_doc_msg));
				break;
			case 23:
				bundle.putString("title", this.getString(R.string.txid_prtsjob_d_multiple_error_msg));
				break;
			}

			// 13: error dialog id; queued while another dialog is up or the activity is in the background
			synchronized(isShowErrorDialog){
				// The dialog is queued with id 13 while a child screen is in front or another
				// error or information dialog is up. Otherwise isShowErrorDialog is set before
				// posting, so a second error in the meantime is queued.
				if(isBackRunning || isShowErrorDialog.get() || isShowInfoDialog.get()) {
					bundle.putInt("ID", 13);
					dialogStack.add(bundle);
				} else {
					isShowErrorDialog.set(true);
					handler.post(new Runnable(){
						@Override
						public void run(){
							JobListActivity.this.showDialog(13, bundle);
						}
					});
				}
			}

			Log.println(Log.INFO, "JLA", "showErrorDialog end");
		}

	/**
	 * Send doc list
	 * preview start
	 * 
	 * @param data
	 */
	synchronized void startPreviewActivityFromList(final GloriaCheetahData data){
		Log.println(Log.INFO, "JLA", "startPreviewActivityFromList start");

		Intent intent = new Intent(this, PreviewActivity.class);
		// Marks the job for deletion after preview unless the keep option is set. The server comes
		// from serverMap by the job's host name and may be absent.
		data.setIsDelete(!isJobSave);
		bean.setPrintData(data);
		intent.putExtra("Job", data);
		intent.putExtra("User", user);
		intent.putExtra("ServerInfo", serverMap.get(data.getJobHostName()));
		isBackRunning = true;
		startActivityForResult(intent, R.layout.layout_preview_activity);

		Log.println(Log.INFO, "JLA", "startPreviewActivityFromList end");
	}

	/**
	 * selected doc
	 * store doc list start
	 * 
	 * @param printDataList
	 */
	synchronized void startDocManageActivity(ArrayList<GloriaCheetahData> printDataList){
		Log.println(Log.INFO, "JLA", "startDocManageActivity start");

		((GloriaPrintJobManagerImpl) printJobManager).setSeclectedJobList(printDataList);

		// The selection goes to the manager, not the intent, and isBackRunning queues errors until
		// the screen returns.
		Intent intent = new Intent(this, DocManageActivity.class);
		intent.putExtra("User", user);
		isBackRunning = true;
		startActivityForResult(intent, R.layout.layout_docmanage_activity_smartdoc);
	}

	/**
	 * set login user password
	 * 
	 * @param pass
	 */
	private void setPassword(String pass){
		Log.println(Log.INFO, "JLA", "setPassword start");

		user.setLoginPassword(pass);
		// A non-empty password marks the user as locked; an empty one unlocks.
		user.setIsLocked((!pass.equals("")));

		Log.println(Log.INFO, "JLA", "setPassword end");
	}

	/**
	 * was not get pbox folder setting
	 */
	private void pboxSettingFailed(ServerInfo server, int err){
		Log.println(Log.INFO, "JLA", "pboxSettingFailed start");

		errorNo = err;
		// 452 and 453 add a fixed message, 503 adds one retry-later line per host, and anything
		// else adds the setting-failed message; all of them then close the dialogs and show mode
		// 0.
		switch(errorNo){
		case 452:
			errorInfoList.add(this.getString(R.string.msg_connecting_failed));
			break;
		case 453:
			errorInfoList.add(this.getString(R.string.msg_setting_failed));
			break;
		case 503:
			isRetryLater = true;
			String disp = server.getDisplayName();
			if(null == disp || "".equals(disp)){
				disp = server.getHostName();
			}
			if(!errorInfoList.contains(this.getString(R.string.config_dialog_cw0002) + disp)){
				Log.println(Log.INFO, "JLA", "pboxSettingFailed disp:" + disp);
				errorInfoList.add(this.getString(R.string.config_dialog_cw0002) + disp);
			}
			break;
		default:
			errorInfoList.add(this.getString(R.string.msg_setting_failed));
			break;
		}
		handler.post(new Runnable(){
			@Override
			public void run(){
				dismissDialog(R.layout.layout_progress_dialog);
				dismissDialog(R.layout.layout_pbox_setting_dialog);
				showErrorDialog(0);
			}
		});

		Log.println(Log.INFO, "JLA", "pboxSettingFailed end");
	}

	/**
	 * set side bar button enabled
	 * 
	 * @param isEnable
	 */
	synchronized private void setSideButtonEnable(boolean isEnable){
		ViewUtility.setEnabledNonShadow((Button) mLinearLayout.findViewById(R.id.removeButton), isEnable);
		// Enables or disables only the buttons of the panel built for this user type.
		if(user.isAdministratedUser(AdministrationUser.Administration.DocumentAdministration)){
			ViewUtility.setEnabledNonShadow((Button) mLinearLayout.findViewById(R.id.lockOffButton), isEnable);
			ViewUtility.setEnabledNonShadow((Button) mLinearLayout.findViewById(R.id.chgPwdButton), isEnable);
		} else {
			ViewUtility.setEnabledNonShadow((Button) mLinearLayout.findViewById(R.id.printButton), isEnable);
			ViewUtility.setEnabledNonShadow((Button) mLinearLayout.findViewById(R.id.optionPrintButton), isEnable);
			ViewUtility.setEnabledNonShadow((Button) mLinearLayout.findViewById(R.id.previewButton), isEnable);
			ViewUtility.setEnabledNonShadow((Button) mLinearLayout.findViewById(R.id.docManageButton), isEnable);
		}
	}

	/**
	 * set side bar button enabled
	 * 
	 * @param count
	 */
	synchronized private void updateSideButtonEnable(int count){
		boolean canChgPwd = false;
		if(count > 0){
			GloriaCheetahData data = getFirstSelectData();
			// Needs a selected row when count is positive; proof and pause documents cannot change
			// their password.
			String docType = data.getDocType();
			if(docType.equals("proof")
				|| docType.equals("pause")){
				canChgPwd = false;
			} else {
				canChgPwd = true;
			}
		}

		// Stops before touching views while the activity is finishing.
		if(isFinishing())
			return;

		if(user.isAdministratedUser(AdministrationUser.Administration.DocumentAdministration)){
			ViewUtility.setEnabledNonShadow((Button) mLinearLayout.findViewById(R.id.removeButton), count > 0);
			ViewUtility.setEnabledNonShadow((Button) mLinearLayout.findViewById(R.id.chgPwdButton), (canChgPwd && count == 1));
			ViewUtility.setEnabledNonShadow((ImageView) mLinearLayout.findViewById(R.id.chgPwdButton_icon), (canChgPwd && count == 1));
			//ファイル保護が有効な場合きのみLock Offボタンは活性化する
			if(((PrintJobListBean) this.getApplication()).isFileProtectionMode()){
				// In protection mode, lock-off is enabled only when a selected job has a password;
				// outside it the button keeps its current state.
				boolean isEnabled = false;
				ArrayList<GloriaCheetahData> selectJob = getSelectedJobs();
				for(GloriaCheetahData gloriaCheetahData : selectJob){
					if(gloriaCheetahData.getIsSetPassword()){
						isEnabled = true;
						break;
					}
				}
				ViewUtility.setEnabledNonShadow((Button) mLinearLayout.findViewById(R.id.lockOffButton), isEnabled);
			}
		} else {
			// Print, manage, delete and settings follow any selection; preview needs exactly one.
			ViewUtility.setEnabledNonShadow((Button) mLinearLayout.findViewById(R.id.printButton), count > 0);
			ViewUtility.setEnabledNonShadow((Button) mLinearLayout.findViewById(R.id.docManageButton), count > 0);
			ViewUtility.setEnabledNonShadow((Button) mLinearLayout.findViewById(R.id.removeButton), count > 0);
			ViewUtility.setEnabledNonShadow((Button) mLinearLayout.findViewById(R.id.optionPrintButton), count > 0);
			setPreviewButtonEnabled();
		}

	}

	/**
	 * intercept hardware key
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event){
		// Returns true without passing the event on for the menu key in authenticated mode and for
		// the two hardware keys, so those keys go no further.
		boolean res = true;
		// 100: condition key, 98: stop key
		if(!job_auth && event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN){
			Log.println(Log.INFO, "JLA", "[menu]");
			// Without authentication the menu key opens the My Doc folder settings.
			this.showDialog(R.layout.layout_pbox_setting_dialog);
			res = super.dispatchKeyEvent(event);
		} else if (job_auth && event.getKeyCode() == KeyEvent.KEYCODE_MENU){

		} else if(event.getKeyCode() == 100 && event.getAction() == KeyEvent.ACTION_DOWN){
			Log.println(Log.INFO, "JLA", "[condition]");
			// The app closes only when CommonTitleBar allows it.
			if(CommonTitleBar.checkFinishApp())
				CommonTitleBar.finishApp();
		} else if(event.getKeyCode() == 98 && event.getAction() == KeyEvent.ACTION_DOWN){
			Log.println(Log.INFO, "JLA", "[stop]");
			if(CommonTitleBar.checkFinishApp())
				CommonTitleBar.finishApp();
		} else {
			res = super.dispatchKeyEvent(event);
		}
		return res;
	}

	/**
	 * A plain AlertDialog outside the showDialog system, so it is neither queued nor tracked.
	 */
	private void showAlertDialog(int text_id){
		Log.println(Log.INFO, "JLA", "showAlertDialog start");

        (new AlertDialog.Builder(this))
        	.setTitle(text_id)
            .setNeutralButton(mcontext.getString(R.string.close), new DialogInterface.OnClickListener(){
            	public void onClick(DialogInterface dialog, int which){
            		MyToneGenerator.startToneAck();
            	}
            }).show();

		Log.println(Log.INFO, "JLA", "showAlertDialog end");
	}


	private void resetUserData(){
		Log.println(Log.INFO, "JLA", "resetUserData start");

		// Posted to handler; reads the user again from the launch extras and hands it to the
		// folder dialog.
		handler.post(new Runnable(){
			@Override
			public void run(){
				Bundle bundle_from_userlist = getIntent().getExtras();
				user = (GloriaCheetahUser) bundle_from_userlist.get("User");
				pboxFolderSettingDialog.setUserData(user);
			}
		});

		Log.println(Log.INFO, "JLA", "resetUserData end");
	}

	private void toast(String msg){
		Log.println(Log.INFO, "JLA", "toast start");

		// Reuses one Toast, so repeated messages replace each other.
		if(t == null){
			t = Toast.makeText(this.getApplicationContext(), msg, Toast.LENGTH_LONG);
		} else {
			t.setText(msg);
		}
		t.show();

		Log.println(Log.INFO, "JLA", "toast end");
	}

	private void setPreviewButtonEnabled(){
		boolean isAblePreview = false;

		int count = getSelectedJobSize();
		GloriaCheetahData data = getFirstSelectData();

		// Preview needs exactly one previewable selection. While a preview is being created, only
		// jobs not stored on MY_DEVICE can be previewed.
		if(count == 1 && data != null && data.isPreviewable()){
			if(!CreatePreviewObserver.getInstance().isCreatingPreviewStatus()){
				isAblePreview = true;

			}else if(!data.getJobHostName().equals(GloriaCheetahUtils.MY_DEVICE.getHostName())){
				isAblePreview = true;

			}
		}

		Button preview = (Button) findViewById(R.id.previewButton);
		ViewUtility.setEnabledNonShadow(preview, isAblePreview);
	}

	private void ConnectFailedSet(ServerInfo server){
		// The map key is the original host string. A single address such as 'hostA:8443' is split
		// so the server holds hostA and port 8443; comma lists are stored unchanged.
		String ipAddr = server.getHostName();
		if(ipAddr.indexOf(",") == -1){
			int index = ipAddr.indexOf(":");
			if(-1 != index){
				server.setPortNo(ipAddr.substring(index + 1));
				server.setHostName(ipAddr.substring(0, index));
			}
		}
		tempErrtabMap.put(ipAddr, server);
	}

	@Override
	public void unlockAll(){
		Log.println(Log.INFO, "JLA", "unlockAll");
		// Releases every recorded lock and its logout lock, then sets lockMap to null; lock,
		// unlock and postDeleteProcess test for null after that.
		SDKServiceApplication.unLockLcdOff();

		synchronized(mLock){
			if(null != lockMap){
				for(Locked l : lockMap.keySet()){
					if(null != lockMap.get(l))
						lockMap.get(l).unlock();
					l.unlock();
				}
				lockMap.clear();
				lockMap = null;
			}
		}
	}

	/**
	 * Send doc list
	 * change password start
	 * 
	 * @param data
	 */
	synchronized void startChangeDocPwdActivity(GloriaCheetahData data){
		Log.println(Log.INFO, "JLA", "startChangeDocPwdActivity start");

		// The request code is the password-change layout id; result 50 reloads the list.
		Intent intent = new Intent(this, ChangeDocPwdActivity.class);
		intent.putExtra("Job", data);
		intent.putExtra("User", user);
		isBackRunning = true;
		startActivityForResult(intent, R.layout.layout_chg_doc_pwd_activity);
	}

	private void setClickEvent(int resource_id){
		this.click_event = resource_id;
	}

	private int getClickEvent(){
		return this.click_event;
	}

}

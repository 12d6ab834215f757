/*
 * Shows the print settings of the stored jobs chosen on another screen, lets the user change them,
 * and sends print requests in batches of up to ten jobs before finishing with a result code.
 * onCreate builds the rows and calls getFileSettings; its listener posts to handler, where
 * updateFileSettings fills the rows and snapshots the starting indices, then applyExclusionResult
 * and updateDispRow decide which rows show and which are enabled. Row taps go to
 * SettingWindowActivity and come back through onActivityResult and updateSettingRow. Print runs
 * through the confirm dialog, updateJobDataForSmartDoc and printSelectedJobs; printJobListener
 * counts outcomes, and postPrintProcess acts once every batch has answered.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocCancelListener;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectListener;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectSubListener;
import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.connection.http.CheetahConnectException;
import jp.co.velralio.advop.printapp.mlp.connection.parser.GetRequestedJobsResponseJsonParser;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.SdkServiceReceiver;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.entity.data.Data;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;
import jp.co.velralio.advop.printapp.mlp.utils.HardKeyLEDController;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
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
import jp.co.velralio.advop.smartprtstoredjob.entity.ConfigurationTraySettingsData;
import jp.co.velralio.advop.smartprtstoredjob.entity.FileSettingData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.entity.MsgDataList;
import jp.co.velralio.advop.smartprtstoredjob.entity.PrinterInfoInputTraysData;
import jp.co.velralio.advop.smartprtstoredjob.entity.RequestedJobResponseResult;
import jp.co.velralio.advop.smartprtstoredjob.entity.SmartPrtStoredJobApplication;
import jp.co.velralio.advop.smartprtstoredjob.entity.TraysInfoData;
import jp.co.velralio.advop.smartprtstoredjob.entity.TraysInfoDataList;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManager;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManagerImpl;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.CommonDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.PrintSettingDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.ProgressDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.SettingParam;
import jp.co.velralio.advop.smartprtstoredjob.ui.preview.CreatePreviewObserver;
import jp.co.velralio.advop.smartprtstoredjob.ui.preview.CreatePrintPlusPreviewCompletedListener;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.BackKeyDetectableEditText;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.DisplayDocNameAdapter;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.FontSizeAdapter;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.GloriaListenerManager;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

public class SettingPrintActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These keys are used in both directions with SettingWindowActivity: the outgoing intent
     * carries SettingId constants under them, while the returned extras under the same keys are
     * cast to int in onActivityResult.
     */
    public static final String SELECT_INDEX = "SelectIndex";
    public static final String COMBINEORDER_SELECT_INDEX = "CombineOrderSelectIndex";
    public static final String COMBINESEPLINE_SELECT_INDEX = "IsCombineSepLine";

    /**
     * Extra key for resultListMap, the per-setting exclusion results, sent with every row tap so
     * the setting window receives the lists as the latest applyExclusionResult left them.
     */
    public static final String RESULT_MAP = "RESULT_MAP";

    public static final String TRAY_INFO = "TRAY_INFO";

    /**
     * Used three ways: as the showDialog id of the error dialog, as the result code when that
     * dialog closes the screen, and as the status passed to showErrorDialog on connection failure,
     * where 99 matches no case and so gets the generic error title.
     */
    public static final int ERROR_DIALOG_ID = 99;

    /**
     * Codes that showErrorDialog turns into dialog titles; postPrintProcess picks one of them
     * after a print run, while settings-load failures may pass raw HTTP statuses instead, of which
     * only 404 has its own case.
     */
    private static final int COMMON_ERR = 0;
    private static final int PRINT_ERR = 1;
    private static final int PRINTER_ERR = 4;
    private static final int SELECTED_DOC_NOT_EXIST_ERR = 5;
    private static final int NO_COLOR_AUTH_ERR = 6;
    /**
     * Dialog id for the missing colour permission message raised from the confirm dialog, separate
     * from the NO_COLOR_AUTH_ERR code that showErrorDialog handles.
     */
    private static final int NO_COLOR_AUTH_ERR_DIALOG = 21;
    /**
     * Serves both as a showErrorDialog code, used when the offline lock cannot be taken, and as an
     * onCreateDialog id.
     */
    private static final int ERROR_OFFLINE = 19;
    private static final int JOB_LOCKED = 10;
    /**
     * showDialog ids: CONFIRM_PRINT_DIALOG asks before printing, and INFO_DIALOG is the printing
     * progress dialog whose button requests cancellation.
     */
    private static final int CONFIRM_PRINT_DIALOG = 10;
    private static final int INFO_DIALOG = 12;
    private static final int MULTI_ERR = 20;
    private static final int PRINT_CANCEL_ERR = 11;

    /**
     * Result code set after every job printed successfully; the result intent carries the updated
     * settings under "Job".
     */
    public static final int DO_SETTING_PRINT = 10;
    /**
     * Result code set when optionPrintButton is pressed; the activity finishes without printing
     * anything.
     */
    public static final int DO_CHECK_PRINT = 11;
    /**
     * Request code for SettingWindowActivity; onActivityResult acts only on this code.
     */
    public static final int DO_SETTING_WINDOW = 12;

    /**
     * Zero marks an absent resource in BindData: setBackgroundResource(0) clears an icon, and
     * updateSettingRow hides the sub icon when its id equals this value.
     */
    private static final int NO_DIPS_ID = 0;

    /**
     * Index defaults: most settings start at option 0, while for several jobs toner save,
     * upside-down and the separator line start at option 1, which is "false" in those option
     * arrays.
     */
    private static final int INITIAL_INDEX_ZERO = 0;
    private static final int INITIAL_INDEX_ONE = 1;

    /**
     * Static, so shared by every instance of this activity: paramClick clears it before launching
     * the setting window, so further row taps are ignored until onResume sets it back.
     */
    private static boolean isClickable = true;
    private InputMethodManager im;

    private Context context = null;
    private LayoutInflater _inflater = null;
    private LinearLayout mLinearLayout;
    /**
     * Jobs to print, taken from the print job manager in onCreate; its size chooses between the
     * single-job and multi-job paths throughout the class, and onDestroy clears it.
     */
    private ArrayList<GloriaCheetahData> dataList = null;
    private GloriaCheetahUser user = null;
    private FileSettingData mFileSettingData = null;
    /**
     * Filled by getFileSettingsListener on the UI thread; updateFileSettings reads only element 0,
     * which becomes mFileSettingData.
     */
    private List<FileSettingData> cheetahDataList = Collections.synchronizedList(
            new ArrayList<FileSettingData>());
    private CommonDialog errorDialog = null;
    private PrintSettingDialog settingDialog;
    private CommonDialog infoDialog;
    private CommonDialog confirmDialog;
    private ProgressDialog progressDialog;

    /**
     * Bundle keys for dialog arguments that onPrepareDialog reads back.
     */
    private final String DIALOG_TITLE = "title";
    private final String DIALOG_OK = "ok";

    /**
     * Number of batch requests still waiting for a final answer: printSelectedJobs sets it to the
     * batch count, each batch's final answer decrements it, and postPrintProcess does its work
     * only when it reaches 0. The cancel listener forces it to 0.
     */
    private AtomicInteger printCount = new AtomicInteger(0);
    /**
     * Jobs that failed in the current run; showErrorDialog compares it with print_job_count to
     * choose between the all-failed and partly-failed message, then resets it.
     */
    private AtomicInteger printErrorCount = new AtomicInteger(0);
    /**
     * Jobs confirmed printed in the current run; the first success also triggers
     * sendCountUpAct(0), and the cancel message shows this count over totalCount.
     */
    private AtomicInteger printSuccessCount = new AtomicInteger(0);
    /**
     * Both are set to the number of selected jobs at the start of printSelectedJobs; totalCount
     * drives the batching and the cancel message, print_job_count the all-failed test.
     */
    private int totalCount = 0;
    private int print_job_count = 0;
    /**
     * Records which kinds of outcome occurred in the current run, keyed by the KEY_ strings;
     * postPrintProcess tests only whether a key is present, never the stored JOB_ value, and
     * clears the map after choosing an error code.
     */
    private Map<String, Integer> job_status_map = new HashMap<String, Integer>();
    private String KEY_NOT_EXIST = "not_exist";
    private String KEY_SUCCEED = "ok";
    private String KEY_NO_AUTH = "no_auth";
    private String KEY_JOB_LOCKED = "job_locked";
    private String KEY_OTHER_ERR = "others";
    private String KEY_CONNECT_ERR = "connect";
    private int JOB_SUCCEED = 200;
    private int JOB_NOT_EXIST = 404;
    private int JOB_OTHER_ERR = 509;
    private int JOB_CONNECT_ERR = 510;
    /**
     * The selected job ids split into lists of at most ten, one list per print request, built by
     * printSelectedJobs.
     */
    private List<List<String>> requestJobIdList = null;
    /**
     * The batch most recently sent by the loop in printSelectedJobs; printJobListener resends it
     * on status 503 and marks all of its ids failed on other error statuses.
     */
    private List<String> requestList = null;
    /**
     * Ids answered "busy" in a batch result; they are sent again together as one request, and the
     * list is cleared right after that call.
     */
    private ArrayList<String> retryFileList = new ArrayList<String>();
    /**
     * The referenced constant is never reassigned; state changes go into its stat field, so set,
     * isCanceling and isCanceled all work on NORMAL's field rather than on which constant is held.
     */
    private SelectedJobsStat selectedJobsStat = SelectedJobsStat.NORMAL;
    /**
     * Offline locks taken by lockOffline, used as an insertion-ordered set whose values are null;
     * unlockOffline releases the oldest. Access is synchronized on the map itself.
     */
    private Map<Locked, Locked> lockPowerMap = new LinkedHashMap<>();
    private volatile boolean isErrorOccurred = false;
    /**
     * Queue of dialog bundles that InfoDialogDismissListener shows one at a time, first in first
     * out, each time the info dialog closes while no error dialog is marked as showing.
     */
    private List<Bundle> dialogStack = Collections.synchronizedList(new ArrayList<Bundle>());
    private AtomicBoolean isShowErrorDialog = new AtomicBoolean(false);
    private AtomicBoolean isShowInfoDialog = new AtomicBoolean(false);
    private final String DIALOG_ID = "ID";
    private final String DIALOG_DESCRIPTION = "description";
    /**
     * The application object cast to PrintJobListBean, assigned only on the full onCreate path; it
     * supplies the print data, startup info and tray info used below.
     */
    private PrintJobListBean bean;
    private CommonDialog confirmPrintDialog = null;
    private ProgressBar showProgressBar = null;
    /**
     * Job ids sorted into succeeded and failed during a print run; printSelectedJobs clears both
     * at the start, and on cancellation the ids of unsent batches are added to failedFileId.
     */
    private ArrayList<Integer> succeededFileId = new ArrayList<Integer>();
    private ArrayList<Integer> failedFileId = new ArrayList<Integer>();
    private List<String> errorInfoList = Collections
            .synchronizedList(new ArrayList<String>());
    private boolean isRetryLater = false;

    /**
     * Table from SettingPrintExclusionTable.getInstance that maps option ids to indices and
     * computes which options conflict with the current selection.
     */
    private SettingPrintExclusionTable mExclusionTable = null;

    /**
     * Cancel state of a print run. Because the state lives in a field of an enum constant it is
     * process-wide and outlives the activity; printSelectedJobs sets NORMAL at the start of each
     * run, the suspend button sets CANCELING and the cancel listener sets CANCELED.
     */
    private enum SelectedJobsStat {
        NORMAL, CANCELING, CANCELED;

        private SelectedJobsStat stat;

        /**
         * Stores into this constant's stat field; since selectedJobsStat always refers to NORMAL,
         * every call changes NORMAL's field.
         */
        public void set(SelectedJobsStat stat) {
            this.stat = stat;
        }

        /**
         * True from the suspend button press until the cancel answer or postPrintProcess moves the
         * state on.
         */
        public boolean isCanceling() {
            return stat == CANCELING;
        }

        public boolean isCanceled() {
            return stat == CANCELED;
        }
    };

    /**
     * One constant per print setting, pairing its title string with the layout id of its row.
     * selectIndex is the chosen position in the matching BindData array and initialIndex the
     * position as loaded, which isChangeCondition compares. Both are mutable fields on enum
     * constants, so their values survive between activity instances until onCreate resets them.
     */
    enum SettingId {
        QTY(R.string.txid_prtsjob_b_setting_change_copies_title, R.id.setting_copy_row),
        DUPLEX(R.string.txid_prtsjob_b_setting_change_duplex_title, R.id.setting_duplex_row),
        DATAMODE(R.string.txid_prtsjob_b_setting_change_color_title, R.id.setting_color_row),
        TRAY(R.string.txid_prtsjob_b_setting_change_tray_title, R.id.setting_tray_row),
        SORT(R.string.txid_prtsjob_b_setting_change_sort_stack_title, R.id.setting_sort_row),
        STAPLE(R.string.txid_prtsjob_b_setting_change_staple_title, R.id.setting_staple_row),
        PUNCH(R.string.txid_prtsjob_b_setting_change_punch_title, R.id.setting_punch_row),
        TONER(R.string.txid_prtsjob_b_setting_change_tonersave_title, R.id.setting_tonersave_row),
        COMBINE(R.string.txid_prtsjob_b_setting_change_nup_title, R.id.setting_combine_row),
        /**
         * Combine order and separator line have no row of their own: they travel with COMBINE to
         * the setting window, and the chosen order's label is appended under the combine label.
         */
        COMBINEORDER(0, 0),
        COMBINESEPLINE(0, 0),
        UPSIDEDOWN(R.string.txid_prtsjob_b_setting_change_rotation_title, R.id.setting_upsidedown_row),
        FOLD(R.string.txid_prtsjob_t_main_fold_setting_title, R.id.setting_fold_row);

        int initialIndex;
        int selectIndex;
        final int titleID;
        final int layoutID;

        SettingId(int titleID, int layoutID) {
            this.titleID = titleID;
            this.layoutID = layoutID;
        }

        public int getSelectIndex() {
            return selectIndex;
        }
    }

    /**
     * One selectable option: resource_id is the value exchanged with the job settings and looked
     * up in the exclusion table, textId the label, and the two image ids the main and second icon,
     * each NO_DIPS_ID when absent.
     */
    private class BindData {
        String resource_id;
        int textId;
        int imageResourceId;
        int imageResourceSubId;

        public BindData(String resource_id, int textId, int id, int subId) {
            this.resource_id = resource_id;
            this.textId = textId;
            this.imageResourceId = id;
            this.imageResourceSubId = subId;
        }
    }

    /**
     * Option arrays: an entry's position is the selectIndex stored in SettingId, so reordering an
     * array changes which value an index stands for, both on screen and in
     * updateJobDataForSmartDoc.
     */
    private BindData duplexDataList[] = {
            new BindData("one_sided", R.string.txid_prtsjob_f_setting_change_simplex,
                    R.drawable.com_icon_value_oneside01, NO_DIPS_ID),
            new BindData("top_to_top", R.string.txid_prtsjob_f_setting_change_duplex_side,
                    R.drawable.com_icon_value_duplex01a, NO_DIPS_ID),
            new BindData("top_to_bottom", R.string.txid_prtsjob_f_setting_change_duplex_top,
                    R.drawable.com_icon_value_duplex01b, NO_DIPS_ID) };

    /**
     * Option 0 is "color" and option 1 "monochrome"; the multi-job colour logic in
     * updateFileSettings picks index 0 or 1 on the basis of these positions.
     */
    private BindData colorDataList[] = {
            new BindData("color", R.string.txid_prtsjob_b_setting_change_fullcolor,
                    R.drawable.com_icon_value_color01, NO_DIPS_ID),
            new BindData("monochrome", R.string.txid_prtsjob_b_setting_change_mono,
                    R.drawable.com_icon_value_colormono01, NO_DIPS_ID) };

    /**
     * Replaced by paperRollDataList in onCreate when the device supports roll paper; both arrays
     * hold the same resource ids in the same order, so a stored index keeps its meaning and only
     * the labels differ.
     */
    private BindData trayDataList[] = {
            new BindData("auto", R.string.txid_prtsjob_f_setting_change_tray_auto, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("tray1", R.string.txid_prtsjob_f_setting_change_tray_tray1, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("tray2", R.string.txid_prtsjob_f_setting_change_tray_tray2, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("tray3", R.string.txid_prtsjob_f_setting_change_tray_tray3, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("tray4", R.string.txid_prtsjob_f_setting_change_tray_tray4, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("tray5", R.string.txid_prtsjob_f_setting_change_tray_tray5, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("tray6", R.string.txid_prtsjob_f_setting_change_tray_tray6, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("tray7", R.string.txid_prtsjob_f_setting_change_tray_tray7, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("tray8", R.string.txid_prtsjob_f_setting_change_tray_tray8, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("tray9", R.string.txid_prtsjob_f_setting_change_tray_tray9, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("tray10", R.string.txid_prtsjob_f_setting_change_tray_tray10, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("trayA", R.string.txid_prtsjob_f_setting_change_tray_tray_a, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("large_capacity", R.string.txid_prtsjob_f_setting_change_tray_tray_big,
                    NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("manual", R.string.txid_prtsjob_f_setting_change_tray_tray_hand,
                    NO_DIPS_ID, NO_DIPS_ID) };
    private BindData paperRollDataList[] = {
            new BindData("auto", R.string.txid_prtsjob_f_setting_change_paper_roll_auto,
                    NO_DIPS_ID, NO_DIPS_ID),
            new BindData("tray1", R.string.txid_prtsjob_f_setting_change_paper_roll1, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("tray2", R.string.txid_prtsjob_f_setting_change_paper_roll2, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("tray3", R.string.txid_prtsjob_f_setting_change_paper_roll3, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("tray4", R.string.txid_prtsjob_f_setting_change_paper_roll4, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("tray5", R.string.txid_prtsjob_f_setting_change_paper_roll5, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("tray6", R.string.txid_prtsjob_f_setting_change_paper_roll6, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("tray7", R.string.txid_prtsjob_f_setting_change_paper_roll7, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("tray8", R.string.txid_prtsjob_f_setting_change_paper_roll8, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("tray9", R.string.txid_prtsjob_f_setting_change_paper_roll9, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("tray10", R.string.txid_prtsjob_f_setting_change_paper_roll10,
                    NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("trayA", R.string.txid_prtsjob_f_setting_change_paper_roll_a, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("large_capacity", R.string.txid_prtsjob_f_setting_change_paper_roll_big,
                    NO_DIPS_ID, NO_DIPS_ID),
            new BindData("manual", R.string.txid_prtsjob_f_setting_change_paper_roll_hand,
                    NO_DIPS_ID, NO_DIPS_ID) };

    private BindData sortDataList[] = {
            new BindData("collated", R.string.txid_prtsjob_f_setting_change_sort_stack_collated,
                    R.drawable.icon_value_sort_sort_m, NO_DIPS_ID),
            new BindData("collate_rotate",
                    R.string.txid_prtsjob_f_setting_change_sort_stack_collate_rotate,
                    R.drawable.icon_value_sort_rotatesort_m, NO_DIPS_ID),
            new BindData("collate_shift",
                    R.string.txid_prtsjob_f_setting_change_sort_stack_collate_shift,
                    R.drawable.icon_value_sort_shiftsort_m, NO_DIPS_ID),
            new BindData("uncollated",
                    R.string.txid_prtsjob_f_setting_change_sort_stack_collate_stack,
                    R.drawable.icon_value_sort_stack_m, NO_DIPS_ID) };

    /**
     * Index 0, "none", has no icon; the multi-job defaults likewise clear this row's icon with
     * setBackgroundResource(0).
     */
    private BindData stapleDataList[] = {
            new BindData("none", R.string.txid_prtsjob_f_setting_change_staple_none, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("top_left", R.string.txid_prtsjob_f_setting_change_staple_top_left,
                    R.drawable.icon_value_staple_left1_m, NO_DIPS_ID),
            new BindData("top_right", R.string.txid_prtsjob_f_setting_change_staple_top_right,
                    R.drawable.icon_value_staple_right1_m, NO_DIPS_ID),
            new BindData("top_left_slant",
                    R.string.txid_prtsjob_f_setting_change_staple_top_left_slant,
                    R.drawable.icon_value_staple_lefts_m, NO_DIPS_ID),
            new BindData("top_right_slant",
                    R.string.txid_prtsjob_f_setting_change_staple_top_right_slant,
                    R.drawable.icon_value_staple_rights_m, NO_DIPS_ID),
            new BindData("dual_left", R.string.txid_prtsjob_f_setting_change_staple_dual_left,
                    R.drawable.icon_value_staple_left2_m, NO_DIPS_ID),
            new BindData("dual_right", R.string.txid_prtsjob_f_setting_change_staple_dual_right,
                    R.drawable.icon_value_staple_right2_m, NO_DIPS_ID),
            new BindData("dual_top", R.string.txid_prtsjob_f_setting_change_staple_dual_top,
                    R.drawable.icon_value_staple_top_m, NO_DIPS_ID),
            new BindData("saddle_stitch",
                    R.string.txid_prtsjob_f_setting_change_staple_saddle_stitch,
                    R.drawable.icon_value_staple_saddle_m, NO_DIPS_ID),
            new BindData("top_left_slant_stapleless",
                    R.string.txid_prtsjob_f_setting_change_staple_top_left_slant_stapleless,
                    R.drawable.icon_value_staple_out_left, NO_DIPS_ID),
            new BindData("top_right_slant_stapleless",
                    R.string.txid_prtsjob_f_setting_change_staple_top_right_slant_stapleless,
                    R.drawable.icon_value_staple_out_right, NO_DIPS_ID)
    };

    private BindData punchDataList[] = {
            new BindData("none", R.string.txid_prtsjob_f_setting_change_punch_none, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("left_two", R.string.txid_prtsjob_f_setting_change_punch_left_two,
                    R.drawable.icon_value_punch_left2_m, NO_DIPS_ID),
            new BindData("right_two", R.string.txid_prtsjob_f_setting_change_punch_dual_right,
                    R.drawable.icon_value_punch_right2_m, NO_DIPS_ID),
            new BindData("top_two", R.string.txid_prtsjob_f_setting_change_punch_top_two,
                    R.drawable.icon_value_punch_up2_m, NO_DIPS_ID),
            new BindData("left_three", R.string.txid_prtsjob_f_setting_change_punch_left_three,
                    R.drawable.icon_value_punch_left3_m, NO_DIPS_ID),
            new BindData("right_three", R.string.txid_prtsjob_f_setting_change_punch_right_three,
                    R.drawable.icon_value_punch_right3_m, NO_DIPS_ID),
            new BindData("top_three", R.string.txid_prtsjob_f_setting_change_punch_top_three,
                    R.drawable.icon_value_punch_up3_m, NO_DIPS_ID),
            new BindData("left_four", R.string.txid_prtsjob_f_setting_change_punch_left_four,
                    R.drawable.icon_value_punch_left4_m, NO_DIPS_ID),
            new BindData("right_four", R.string.txid_prtsjob_f_setting_change_punch_right_four,
                    R.drawable.icon_value_punch_right4_m, NO_DIPS_ID),
            new BindData("top_four", R.string.txid_prtsjob_f_setting_change_punch_top_four,
                    R.drawable.icon_value_punch_up4_m, NO_DIPS_ID),
            new BindData("left_top", R.string.txid_prtsjob_f_setting_change_punch_left_top,
                    R.drawable.icon_value_punch_leftup1_m, NO_DIPS_ID),
            new BindData("gbc_left", R.string.txid_prtsjob_f_setting_change_punch_gbc_left,
                    R.drawable.icon_value_punch_left9_m, NO_DIPS_ID),
            new BindData("gbc_right", R.string.txid_prtsjob_f_setting_change_punch_gbc_right,
                    R.drawable.icon_value_punch_right9_m, NO_DIPS_ID),
            new BindData("gbc_top", R.string.txid_prtsjob_f_setting_change_punch_gbc_top,
                    R.drawable.icon_value_punch_up9_m, NO_DIPS_ID)
    };

    /**
     * Index 0 is "true" and index 1 "false"; the multi-job default of INITIAL_INDEX_ONE therefore
     * means toner save off.
     */
    private BindData tonersaveDataList[] = {
            new BindData("true", R.string.txid_prtsjob_f_setting_change_tonersave_on, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("false", R.string.txid_prtsjob_f_setting_change_tonersave_off, NO_DIPS_ID,
                    NO_DIPS_ID) };

    private BindData combineDataList[] = {
            new BindData("none", R.string.txid_prtsjob_f_setting_change_nup_none, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("2in1", R.string.txid_prtsjob_f_setting_change_nup_2in1,
                    R.drawable.icon_value_2in1, NO_DIPS_ID),
            new BindData("4in1", R.string.txid_prtsjob_f_setting_change_nup_4in1,
                    R.drawable.icon_value_4in1, NO_DIPS_ID),
            new BindData("6in1", R.string.txid_prtsjob_f_setting_change_nup_6in1,
                    R.drawable.icon_value_6in1, NO_DIPS_ID),
            new BindData("9in1", R.string.txid_prtsjob_f_setting_change_nup_9in1,
                    R.drawable.icon_value_9in1, NO_DIPS_ID),
            new BindData("16in1", R.string.txid_prtsjob_f_setting_change_nup_16in1,
                    R.drawable.icon_value_16in1, NO_DIPS_ID) };

    /**
     * Combine order options; the chosen one is shown as a second line under the combine label
     * whenever combine is not "none".
     */
    private BindData combineOrderDataList[] = {
            new BindData("toright_tobottom", R.string.txid_prtsjob_b_nupdirection_toright_tobottom,
                    R.drawable.icon_value_lefttop_long, NO_DIPS_ID),
            new BindData("tobottom_toright", R.string.txid_prtsjob_b_nupdirection_tobottom_toright,
                    R.drawable.icon_value_lefttop_side, NO_DIPS_ID),
            new BindData("toleft_tobottom", R.string.txid_prtsjob_b_nupdirection_toleft_tobottom,
                    R.drawable.icon_value_righttop_long, NO_DIPS_ID),
            new BindData("tobottom_toleft", R.string.txid_prtsjob_b_nupdirection_tobottom_toleft,
                    R.drawable.icon_value_righttop_side, NO_DIPS_ID) };

    /**
     * Index 1, "false", has no label; it is the default set in onCreate and for several jobs. The
     * separator choice is stored as an index but never drawn in a row.
     */
    private BindData combineSeparatorLineDataList[] = {
            new BindData("true", R.string.txid_prtsjob_b_nupline_setting_on, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("false", NO_DIPS_ID, NO_DIPS_ID, NO_DIPS_ID) };

    private BindData upsidedownDataList[] = {
            new BindData("true", R.string.txid_prtsjob_f_setting_change_rotation_on, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("false", R.string.txid_prtsjob_f_setting_change_rotation_off, NO_DIPS_ID,
                    NO_DIPS_ID)
    };

    /**
     * Variants that differ only in opening side share one label and are told apart by their icons;
     * where a second icon is given, updateSettingRow and updateFileSettings show it in the sub
     * icon slot.
     */
    private BindData mFoldDataList[] = {
            new BindData("none", R.string.txid_prtsjob_f_main_no_folding, NO_DIPS_ID,
                    NO_DIPS_ID),
            new BindData("z_open_to_right_or_bottom", R.string.txid_prtsjob_f_main_fold_z,
                    R.drawable.icon_setting_fold_z_r, R.drawable.icon_setting_fold_z_b),
            new BindData("z_open_to_left_or_bottom", R.string.txid_prtsjob_f_main_fold_z,
                    R.drawable.icon_setting_fold_z_l, R.drawable.icon_setting_fold_z_b),
            new BindData("half_print_inside", R.string.txid_prtsjob_f_main_fold_second,
                    R.drawable.icon_setting_fold_01, NO_DIPS_ID),
            new BindData("half_print_outside", R.string.txid_prtsjob_f_main_fold_second,
                    R.drawable.icon_setting_fold_02, NO_DIPS_ID),
            new BindData("thirds_inside_print_inside_open_to_right_or_top",
                    R.string.txid_prtsjob_f_main_fold_inside_third,
                    R.drawable.icon_setting_fold_in3_01_r, R.drawable.icon_setting_fold_in3_01_t),
            new BindData("thirds_inside_print_inside_open_to_left_or_bottom",
                    R.string.txid_prtsjob_f_main_fold_inside_third,
                    R.drawable.icon_setting_fold_in3_01_l, R.drawable.icon_setting_fold_in3_01_b),
            new BindData("thirds_inside_print_outside_open_to_right_or_top",
                    R.string.txid_prtsjob_f_main_fold_inside_third,
                    R.drawable.icon_setting_fold_in3_02_r, R.drawable.icon_setting_fold_in3_02_t),
            new BindData("thirds_inside_print_outside_open_to_left_or_bottom",
                    R.string.txid_prtsjob_f_main_fold_inside_third,
                    R.drawable.icon_setting_fold_in3_02_l, R.drawable.icon_setting_fold_in3_02_b),
            new BindData("thirds_outside_open_to_right_or_top",
                    R.string.txid_prtsjob_f_main_fold_outside_third,
                    R.drawable.icon_setting_fold_out3_r, R.drawable.icon_setting_fold_out3_t),
            new BindData("thirds_outside_open_to_left_or_bottom",
                    R.string.txid_prtsjob_f_main_fold_outside_third,
                    R.drawable.icon_setting_fold_out3_l, R.drawable.icon_setting_fold_out3_b)
    };

    /**
     * Exclusion results indexed by mExclusionTable.getIndex(resource_id); the array created here
     * is replaced by whatever getExclusionResult returns in applyExclusionResult.
     */
    SettingPrintExclusionTable.Result[] mExclusionResultArray =
            new SettingPrintExclusionTable.Result[55];

    /**
     * Per-setting lists parallel to the option arrays: element i is the exclusion result for
     * option i, or OK when the table has no index for that option. All are rebuilt by
     * applyExclusionResult.
     */
    ArrayList<SettingPrintExclusionTable.Result> mTrayResultList =
            new ArrayList<SettingPrintExclusionTable.Result>();
    ArrayList<SettingPrintExclusionTable.Result> mDuplexResultList =
            new ArrayList<SettingPrintExclusionTable.Result>();
    ArrayList<SettingPrintExclusionTable.Result> mSortResultList =
            new ArrayList<SettingPrintExclusionTable.Result>();
    ArrayList<SettingPrintExclusionTable.Result> mStapleResultList =
            new ArrayList<SettingPrintExclusionTable.Result>();
    ArrayList<SettingPrintExclusionTable.Result> mPunchResultList =
            new ArrayList<SettingPrintExclusionTable.Result>();
    ArrayList<SettingPrintExclusionTable.Result> mColorResultList =
            new ArrayList<SettingPrintExclusionTable.Result>();
    ArrayList<SettingPrintExclusionTable.Result> mCombineResultList =
            new ArrayList<SettingPrintExclusionTable.Result>();
    ArrayList<SettingPrintExclusionTable.Result> mCombineOrderResultList =
            new ArrayList<SettingPrintExclusionTable.Result>();
    ArrayList<SettingPrintExclusionTable.Result> mCombineSepResultList =
            new ArrayList<SettingPrintExclusionTable.Result>();
    ArrayList<SettingPrintExclusionTable.Result> mTonersaveResultList =
            new ArrayList<SettingPrintExclusionTable.Result>();
    ArrayList<SettingPrintExclusionTable.Result> mUpsidedownResultList =
            new ArrayList<SettingPrintExclusionTable.Result>();
    ArrayList<SettingPrintExclusionTable.Result> mFoldResultList =
            new ArrayList<SettingPrintExclusionTable.Result>();

    /**
     * Maps each setting to its result list; it holds the same list objects that
     * applyExclusionResult clears and refills, so every row tap sends the current results. QTY has
     * no entry.
     */
    private HashMap<SettingId, ArrayList<SettingPrintExclusionTable.Result>> resultListMap =
            new HashMap<SettingId, ArrayList<SettingPrintExclusionTable.Result>>();

    /**
     * Setting being edited: set by paramClick before the setting window opens, then read by
     * onActivityResult and updateSettingRow to apply and draw the returned index.
     */
    private SettingId nowSetting = SettingId.QTY;
    /**
     * Maps a row's view id to its SettingId, so paramClick can tell which row was tapped from
     * v.getId().
     */
    private TreeMap<Integer, SettingId> settingMap = new TreeMap<Integer, SettingPrintActivity.SettingId>();
    private EnumMap<SettingId, List<SettingParam>> resouceMap = new EnumMap<SettingPrintActivity.SettingId, List<SettingParam>>(
            SettingId.class);

    private final String LOG_TAG = "SPA";
    private final String LOG_TAG_PSD = "PSD";
    private boolean isShowIcon = true;

    /**
     * Created on the UI thread in onCreate; callbacks from the connection layer post their view
     * work through it.
     */
    private Handler handler = null;
    private GloriaPrintJobManager printJobManager = null;
    /**
     * False until updateFileSettings runs, so touches before the settings load do not reach
     * closeQtyEditor, which may read mFileSettingData.
     */
    private boolean isOnTouchable = false;
    /**
     * From the PASS_ERR intent extra; when true, settings-load failures carrying a response code
     * show the MULTI_ERR message instead of the code's own.
     */
    private boolean hasPassErr = false;

    /**
     * Checks that the connection service and MainActivity are ready, restarting MainActivity
     * otherwise, then loads the selected jobs, wires the setting rows, configures the copies
     * editor and starts the asynchronous settings request. Calling finish() inside onCreate makes
     * the system go straight to onDestroy without onStart or onResume, so the early returns never
     * reach code that needs bean or handler.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.println(Log.INFO, LOG_TAG, "onCreate start");
        // Must come before every read of trayDataList, since updateFileSettings, updateSettingRow
        // and applyExclusionResult index into whichever array is assigned here.
        if (((PrintJobListBean) getApplication()).isSupportedRollPaperTray()) {
            trayDataList = paperRollDataList;
        }

        mExclusionTable = SettingPrintExclusionTable.getInstance(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Registers the receiver for ACTION_CLOSE_SYSTEM_DIALOGS; onDestroy unregisters it and
        // ignores the IllegalArgumentException raised when it is not registered.
        this.registerReceiver(receiver, filter);

        context = this;
        _inflater = (LayoutInflater) SettingPrintActivity.this.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; all row lookups go through mLinearLayout, which
        // CommonTitleBar.applyCommonTitleBar receives further down.
        mLinearLayout = (LinearLayout) _inflater.inflate(R.layout.layout_settingprint_activity,
                null, false);

        Intent getIntent = getIntent();
        if (getIntent != null) {
            hasPassErr = getIntent.getBooleanExtra("PASS_ERR", false);
        }

        SHManager connectService;
        try {
            // Throws IllegalStateException when CHDHManager is not initialized; the catch restarts
            // MainActivity with CLEAR_TOP and finishes this screen.
            connectService = (SHManager) CHDHManager.getInstance().getConnectionService();
        } catch (IllegalStateException e) {
            Log.println(Log.ERROR, LOG_TAG, e.toString()
                    + ":CHDHManager is not Initialized. Restart MainActivity.");
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }

        // Same restart-and-finish recovery when the application reports MainActivity as not
        // created.
        if (!((PrintJobListBean) getApplication()).isMainActivityCreated()) {
            Log.println(Log.ERROR, LOG_TAG, "MainActivity is not Initialized. Restart MainActivity.");
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }

        printJobManager = (GloriaPrintJobManager) connectService.getPrintJobManager();
        // The selected jobs come from the concrete manager class, so the cast relies on the
        // connection service returning a GloriaPrintJobManagerImpl.
        dataList = (ArrayList<GloriaCheetahData>) ((GloriaPrintJobManagerImpl) printJobManager)
                .getSeclectedJobList();

        // With no selected jobs the screen finishes at once, and none of the rows, listeners or
        // the handler are set up.
        if (dataList == null || dataList.isEmpty()) {
            finish();
            Log.println(Log.INFO, LOG_TAG, "datalist not exist");
        } else {
            bean = (PrintJobListBean) getApplication();

            LinearLayout copyLayout = (LinearLayout) mLinearLayout
                    .findViewById(R.id.setting_copy_row);
            LinearLayout colorLayout = (LinearLayout) mLinearLayout
                    .findViewById(R.id.setting_color_row);
            LinearLayout duplexLayout = (LinearLayout) mLinearLayout
                    .findViewById(R.id.setting_duplex_row);
            LinearLayout trayLayout = (LinearLayout) mLinearLayout
                    .findViewById(R.id.setting_tray_row);
            LinearLayout sortLayout = (LinearLayout) mLinearLayout
                    .findViewById(R.id.setting_sort_row);
            LinearLayout stapleLayout = (LinearLayout) mLinearLayout
                    .findViewById(R.id.setting_staple_row);
            LinearLayout punchLayout = (LinearLayout) mLinearLayout
                    .findViewById(R.id.setting_punch_row);
            LinearLayout tonersaveLayout = (LinearLayout) mLinearLayout
                    .findViewById(R.id.setting_tonersave_row);
            LinearLayout combineLayout = (LinearLayout) mLinearLayout
                    .findViewById(R.id.setting_combine_row);
            LinearLayout upsidedownLayout = (LinearLayout) mLinearLayout
                    .findViewById(R.id.setting_upsidedown_row);
            LinearLayout deleteLayout = (LinearLayout) mLinearLayout
                        .findViewById(R.id.setting_jobdelete_row);
            LinearLayout foldLayout = (LinearLayout) mLinearLayout
                    .findViewById(R.id.setting_fold_row);

            // The copies row is mapped as well, although it uses the change listener rather than
            // paramClick.
            settingMap.put(R.id.setting_copy_row, SettingId.QTY);
            settingMap.put(R.id.setting_color_row, SettingId.DATAMODE);
            settingMap.put(R.id.setting_duplex_row, SettingId.DUPLEX);
            settingMap.put(R.id.setting_tray_row, SettingId.TRAY);
            settingMap.put(R.id.setting_sort_row, SettingId.SORT);
            settingMap.put(R.id.setting_staple_row, SettingId.STAPLE);
            settingMap.put(R.id.setting_punch_row, SettingId.PUNCH);
            settingMap.put(R.id.setting_tonersave_row, SettingId.TONER);
            settingMap.put(R.id.setting_combine_row, SettingId.COMBINE);
            settingMap.put(NO_DIPS_ID, SettingId.COMBINEORDER);
            settingMap.put(NO_DIPS_ID, SettingId.COMBINESEPLINE);
            settingMap.put(R.id.setting_upsidedown_row, SettingId.UPSIDEDOWN);
            settingMap.put(R.id.setting_fold_row, SettingId.FOLD);

            resultListMap.put(SettingId.DATAMODE, mColorResultList);
            resultListMap.put(SettingId.DUPLEX, mDuplexResultList);
            resultListMap.put(SettingId.TRAY, mTrayResultList);
            resultListMap.put(SettingId.SORT, mSortResultList);
            resultListMap.put(SettingId.STAPLE, mStapleResultList);
            resultListMap.put(SettingId.PUNCH, mPunchResultList);
            resultListMap.put(SettingId.TONER, mTonersaveResultList);
            resultListMap.put(SettingId.COMBINE, mCombineResultList);
            resultListMap.put(SettingId.COMBINEORDER, mCombineOrderResultList);
            resultListMap.put(SettingId.COMBINESEPLINE, mCombineSepResultList);
            resultListMap.put(SettingId.UPSIDEDOWN, mUpsidedownResultList);
            resultListMap.put(SettingId.FOLD, mFoldResultList);

            showProgressBar = (ProgressBar) mLinearLayout.findViewById(R.id.image_progress);

            // The "User" extra is required on this path, as getExtras() must return non-null; the
            // user is passed to the settings, owner and print requests.
            user = (GloriaCheetahUser) getIntent().getExtras().get("User");

            /* 部数 */
            TextView tv;
            tv = (TextView) copyLayout.findViewById(R.id.setting_param_title);
            tv.setText(SettingId.QTY.titleID);

            /* 出力色 */
            ImageView iv;
            iv = (ImageView) colorLayout.findViewById(R.id.setting_header_icon);
            iv.setBackgroundResource(R.drawable.com_icon_menu_color01);

            tv = (TextView) colorLayout.findViewById(R.id.setting_param_title);
            tv.setText(SettingId.DATAMODE.titleID);

            // Shared tap handler for every setting row except copies: ignores taps while
            // isClickable is false, closes the copies editor, then opens SettingWindowActivity
            // with the job settings, the tapped SettingId and the exclusion results.
            View.OnClickListener paramClick = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!isClickable) {
                        return;
                    } else {
                        isClickable = false;
                    }
                    MyToneGenerator.startToneAck();
                    closeQtyEditor();
                    // Re-enables the copies row, which the copies change listener disables when
                    // the editor opens.
                    ViewUtility.setEnabled(
                            findViewById(R.id.setting_copy_row), true);

                    Log.println(Log.INFO, LOG_TAG, "[" + settingMap.get(v.getId()).name() + "]");

                    Intent intent = new Intent(SettingPrintActivity.this,
                            SettingWindowActivity.class);
                    intent.putExtra("Job", mFileSettingData);
                    // Must be set before launching, because onActivityResult stores the returned
                    // index into nowSetting.
                    nowSetting = settingMap.get(v.getId());
                    intent.putExtra(SELECT_INDEX, nowSetting);

                    // Combine order and separator line are edited in the same window as COMBINE,
                    // so their constants are sent along and their indices may come back in the
                    // result.
                    if (nowSetting == SettingId.COMBINE) {
                        intent.putExtra(COMBINEORDER_SELECT_INDEX, SettingId.COMBINEORDER);
                        intent.putExtra(COMBINESEPLINE_SELECT_INDEX, SettingId.COMBINESEPLINE);
                    }

                    intent.putExtra(RESULT_MAP, resultListMap);
                    startActivityForResult(intent, DO_SETTING_WINDOW);
                }
            };

            /**************************************************************/
            /* カラー */
            colorLayout.setOnClickListener(paramClick);

            /**************************************************************/
            /* 両面 */
            iv = (ImageView) duplexLayout.findViewById(R.id.setting_header_icon);
            iv.setBackgroundResource(R.drawable.com_icon_menu_duplex01);
            tv = (TextView) duplexLayout.findViewById(R.id.setting_param_title);
            tv.setText(SettingId.DUPLEX.titleID);
            duplexLayout.setOnClickListener(paramClick);

            /**************************************************************/
            /* 用紙トレイ */
            iv = (ImageView) trayLayout.findViewById(R.id.setting_header_icon);
            iv.setBackgroundResource(R.drawable.com_icon_menu_tray01);
            if (((PrintJobListBean) getApplication()).isSupportedRollPaperTray()) {
                tv = (TextView) trayLayout.findViewById(R.id.setting_param_title);
                tv.setText(R.string.txid_prtsjob_b_setting_change_paper_roll_title);
            } else {
                tv = (TextView) trayLayout.findViewById(R.id.setting_param_title);
                tv.setText(SettingId.TRAY.titleID);
            }
            trayLayout.setOnClickListener(paramClick);

            /**************************************************************/
            /* ソート/スタック */
            iv = (ImageView) sortLayout.findViewById(R.id.setting_header_icon);
            iv.setBackgroundResource(R.drawable.com_icon_menu_sort01);
            tv = (TextView) sortLayout.findViewById(R.id.setting_param_title);
            tv.setText(SettingId.SORT.titleID);
            sortLayout.setOnClickListener(paramClick);

            /**************************************************************/
            /* ステープル */
            iv = (ImageView) stapleLayout.findViewById(R.id.setting_header_icon);
            iv.setBackgroundResource(R.drawable.com_icon_menu_staple01);
            tv = (TextView) stapleLayout.findViewById(R.id.setting_param_title);
            tv.setText(SettingId.STAPLE.titleID);
            stapleLayout.setOnClickListener(paramClick);

            /**************************************************************/
            /* パンチ */
            iv = (ImageView) punchLayout.findViewById(R.id.setting_header_icon);
            iv.setBackgroundResource(R.drawable.com_icon_menu_punch01);
            tv = (TextView) punchLayout.findViewById(R.id.setting_param_title);
            tv.setText(SettingId.PUNCH.titleID);
            punchLayout.setOnClickListener(paramClick);

            /**************************************************************/
            /* トナーセーブ */
            iv = (ImageView) tonersaveLayout.findViewById(R.id.setting_header_icon);
            iv.setBackgroundResource(R.drawable.com_icon_menu_tonersave01);
            tv = (TextView) tonersaveLayout.findViewById(R.id.setting_param_title);
            tv.setText(SettingId.TONER.titleID);
            tonersaveLayout.setOnClickListener(paramClick);

            /**************************************************************/
            /* N in 1 */
            iv = (ImageView) combineLayout.findViewById(R.id.setting_header_icon);
            iv.setBackgroundResource(R.drawable.com_icon_menu_integ01);
            tv = (TextView) combineLayout.findViewById(R.id.setting_param_title);
            tv.setText(SettingId.COMBINE.titleID);
            combineLayout.setOnClickListener(paramClick);

            /**************************************************************/
            /* N in 1の順番 */
            /* 画面に追加しない */
            /**************************************************************/
            /* セパレーター */
            /* 画面に追加しない */

            /**************************************************************/
            /* ドキュメントを回転 */
            iv = (ImageView) upsidedownLayout.findViewById(R.id.setting_header_icon);
            iv.setBackgroundResource(R.drawable.com_icon_menu_180);
            tv = (TextView) upsidedownLayout.findViewById(R.id.setting_param_title);
            tv.setText(SettingId.UPSIDEDOWN.titleID);
            upsidedownLayout.setOnClickListener(paramClick);

            /**************************************************************/
            /* ジョブ削除 */
            deleteLayout.setVisibility(View.GONE);

            /**************************************************************/
            /* 折り */
            iv = (ImageView) foldLayout.findViewById(R.id.setting_header_icon);
            iv.setBackgroundResource(R.drawable.com_icon_menu_fold);
            tv = (TextView) foldLayout.findViewById(R.id.setting_param_title);
            tv.setText(SettingId.FOLD.titleID);
            foldLayout.setOnClickListener(paramClick);

            /**************************************************************/
            /* 印刷ボタン */
            Button print = (Button) mLinearLayout.findViewById(R.id.printButton);
            print.setTextSize(0, FontSizeAdapter.getPrintFontSize(Locale.getDefault().getLanguage()));
            print.setOnClickListener(this);
            // Enabled at start; onClick disables it on every press.
            ViewUtility.setEnabledNonShadow(print, true);

            /* ボタン系の設定 */
            mLinearLayout.findViewById(R.id.removeButton).setVisibility(View.INVISIBLE);
            // Remove and preview buttons are hidden on this screen; the check button is hidden
            // too, but its enabled state is still updated throughout.
            mLinearLayout.findViewById(R.id.previewButton).setVisibility(View.INVISIBLE);
            final Button check = (Button) mLinearLayout.findViewById(R.id.optionPrintButton);
            check.setVisibility(View.INVISIBLE);

            final EditText inputQty = (EditText) mLinearLayout.findViewById(R.id.input_copy);
            // Limits the copies field to three characters, so with the number input type the typed
            // value is at most 999.
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(3);
            inputQty.setFilters(filters);
            inputQty.setLongClickable(false);
            setEditTextNoEditMenu(inputQty);

            inputQty.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Strips leading zeros as the user types: "007" becomes "7" and "000" becomes
                    // empty. setText fires this watcher again, which then finds no leading zero
                    // and stops.
                    String str = s.toString();
                    int len = 0;
                    while (str.length() > 0 && str.startsWith("0")) {
                        str = str.substring(1);
                        len++;
                    }
                    if (len > 0) {
                        inputQty.setText(str);
                    }
                }
            });

            inputQty.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Done closes the editor; a hardware Enter is consumed on both key down and
                    // key up but closes only on ACTION_UP, so the editor closes once per press.
                    boolean isEventProcessed = false;

                    switch (actionId) {
                        case EditorInfo.IME_ACTION_DONE:
                            closeQtyEditor();
                            ViewUtility.setEnabled(
                                    findViewById(R.id.setting_copy_row), true);

                            isEventProcessed = true;
                            break;
                        default:
                            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                                if (event.getAction() == KeyEvent.ACTION_UP) {
                                    closeQtyEditor();
                                    ViewUtility.setEnabled(
                                            findViewById(R.id.setting_copy_row), true);
                                }

                                isEventProcessed = true;
                            }
                            break;
                    }

                    return isEventProcessed;
                }
            });

            // The back key inside the copies field closes the editor instead of leaving the
            // screen.
            BackKeyDetectableEditText.BackKeyDetectableEditTextListener qtyBacklistener = new BackKeyDetectableEditText.BackKeyDetectableEditTextListener() {
                @Override
                public void notifyBackKeyPressed() {
                    closeQtyEditor();
                    ViewUtility.setEnabled(
                            findViewById(R.id.setting_copy_row), true);
                }
            };

            ((BackKeyDetectableEditText) inputQty).setListener(qtyBacklistener);

            inputQty.setInputType(InputType.TYPE_CLASS_NUMBER);
            final TextView copyChange = (TextView) mLinearLayout
                    .findViewById(R.id.change_copy_check);
            final TextView allow = (TextView) mLinearLayout.findViewById(R.id.copy_change_allow);

            im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            // Toggles the copies editor. Opening shows the field and the keyboard and enables the
            // check button only when the field already holds a number above 1, so "3" enables it
            // while "" or "1" do not. The copies row is disabled here; the done, Enter, back,
            // touch and row-tap paths enable it again.
            View.OnClickListener change = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.println(Log.INFO, LOG_TAG, "[qty]");

                    MyToneGenerator.startToneAck();

                    copyChange.setSelected(!copyChange.isSelected());

                    findViewById(R.id.setting_copy_row).setEnabled(false);

                    if (copyChange.isSelected()) {
                        inputQty.setVisibility(View.VISIBLE);
                        allow.setVisibility(View.VISIBLE);
                        im.showSoftInput(inputQty, 0);

                        String nowInput = inputQty.getText().toString();
                        boolean enable = nowInput.equals("") ? false : Integer.parseInt(nowInput) > 1;
                        ViewUtility.setEnabledNonShadow(check, enable);
                    } else {
                        closeQtyEditor();
                    }
                }
            };

            // Created here on the UI thread, before the settings request whose listener posts its
            // view work through it.
            handler = new Handler();

            // Starts the asynchronous settings load; meanwhile the check button is enabled only
            // when no preview is being created and some job in the bean already has more than one
            // copy.
            getFileSettings();
            ViewUtility.setEnabledNonShadow(check,
                    !CreatePreviewObserver.getInstance().isCreatingPreviewStatus() &&
                            containMultibleCopy());
            mLinearLayout.findViewById(R.id.setting_copy_row)
                    .setOnClickListener(change);
            CommonTitleBar.applyCommonTitleBar(this, mLinearLayout);

            ((TextView) findViewById(R.id.select_job_count)).setText(Integer.toString(
                    dataList.size()));
            ((TextView) findViewById(R.id.title_text_view)).setText(getString(
                    R.string.txid_prtsjob_t_setting_change_title));
            findViewById(R.id.logout_button).setVisibility(View.INVISIBLE);

            // Title back area: disabled on tap to block repeated taps. With changes pending it
            // closes the copies editor and asks through the discard dialog, whose buttons enable
            // the area again; otherwise it finishes directly.
            final View titleClickableAreaView = findViewById(R.id.title_clickable_area);
            titleClickableAreaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtility.setEnabled(findViewById(R.id.title_clickable_area), false);
                    MyToneGenerator.startToneAck();
                    Log.println(Log.INFO, LOG_TAG, "[titleback]");

                    if (isChangeCondition()) {
                        if (inputQty.getVisibility() == View.VISIBLE) {
                            closeQtyEditor();
                            ViewUtility.setEnabled(
                                    findViewById(R.id.setting_copy_row), true);
                        }
                        showDialog(R.layout.layout_common_dialog);
                    } else {
                        finish();
                    }
                }
            });

            registBackkey(titleClickableAreaView);

            // Resets the process-wide indices left by an earlier instance. The settings listener
            // posts its work to handler on this thread, so updateFileSettings runs after onCreate
            // returns and sees these values instead of being overwritten by them.
            SettingId.QTY.selectIndex = INITIAL_INDEX_ZERO;
            SettingId.DATAMODE.selectIndex = INITIAL_INDEX_ZERO;
            SettingId.DUPLEX.selectIndex = INITIAL_INDEX_ZERO;
            SettingId.TRAY.selectIndex = INITIAL_INDEX_ZERO;
            SettingId.SORT.selectIndex = INITIAL_INDEX_ZERO;
            SettingId.STAPLE.selectIndex = INITIAL_INDEX_ZERO;
            SettingId.PUNCH.selectIndex = INITIAL_INDEX_ZERO;
            SettingId.TONER.selectIndex = INITIAL_INDEX_ZERO;
            SettingId.COMBINE.selectIndex = INITIAL_INDEX_ZERO;
            SettingId.UPSIDEDOWN.selectIndex = INITIAL_INDEX_ZERO;
            SettingId.COMBINEORDER.selectIndex = INITIAL_INDEX_ZERO;
            SettingId.COMBINESEPLINE.selectIndex = INITIAL_INDEX_ONE;
            SettingId.FOLD.selectIndex = INITIAL_INDEX_ZERO;

            HardKeyLEDController.offLed(this);
        }
        Log.println(Log.INFO, LOG_TAG, "onCreate end");
    }

    /**
     * Returning false from onCreateActionMode stops the text selection action mode from starting,
     * so no copy or paste menu appears on the copies field.
     */
    private void setEditTextNoEditMenu(EditText editText) {
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
        });
    }

    /**
     * ジョブの状態を取得
     */
    private void getFileSettings() {
        // Hides the rows and shows the spinner until a listener answers. One job asks for that
        // job's file info and error message, several jobs ask for the device's capabilities; both
        // report to the same listener pair, and getFileSettingsListener makes the rows visible
        // again.
        Log.println(Log.INFO, LOG_TAG, "getFileSettings start");
        mLinearLayout.findViewById(R.id.linear_layout).setVisibility(View.INVISIBLE);
        showProgressBar.setVisibility(View.VISIBLE);
        if (dataList != null) {
            if (dataList.size() == 1) {
                printJobManager.asyncGetFileInfoAndErrMsg(GloriaCheetahUtils.MY_DEVICE, user, dataList.get(0),
                        getFileSettingsListener, getFileSettingsFailedListener);
            } else if (dataList.size() > 1) {
                printJobManager.asyncGetFileCapability(GloriaCheetahUtils.MY_DEVICE,
                        getFileSettingsListener, getFileSettingsFailedListener);

            }
        }
        Log.println(Log.INFO, LOG_TAG, "getFileSettings end");
    }

    /**
     * ジョブの各設定状態を取得し、表示データを更新
     */
    private void updateFileSettings(List<FileSettingData> cheetahDataList) {
        // Runs on the UI thread from getFileSettingsListener. For one job, each setting's original
        // value selects the option with the same resource_id; for several jobs fixed defaults are
        // used. Afterwards the starting indices are snapshotted, exclusions applied and rows shown
        // or disabled. A null list skips all of this except enabling touches.
        Log.println(Log.INFO, LOG_TAG, "updateFileSettings start");
        if (cheetahDataList != null) {
            mFileSettingData = cheetahDataList.get(0);

            LinearLayout duplexLayout = (LinearLayout) mLinearLayout
                    .findViewById(R.id.setting_duplex_row);
            LinearLayout colorLayout = (LinearLayout) mLinearLayout
                    .findViewById(R.id.setting_color_row);
            LinearLayout trayLayout = (LinearLayout) mLinearLayout
                    .findViewById(R.id.setting_tray_row);
            LinearLayout sortLayout = (LinearLayout) mLinearLayout
                    .findViewById(R.id.setting_sort_row);
            LinearLayout stapleLayout = (LinearLayout) mLinearLayout
                    .findViewById(R.id.setting_staple_row);
            LinearLayout punchLayout = (LinearLayout) mLinearLayout
                    .findViewById(R.id.setting_punch_row);
            LinearLayout tonersaveLayout = (LinearLayout) mLinearLayout
                    .findViewById(R.id.setting_tonersave_row);
            LinearLayout combineLayout = (LinearLayout) mLinearLayout
                    .findViewById(R.id.setting_combine_row);
            LinearLayout upsidedownLayout = (LinearLayout) mLinearLayout
                    .findViewById(R.id.setting_upsidedown_row);
            LinearLayout foldLayout = (LinearLayout) mLinearLayout
                    .findViewById(R.id.setting_fold_row);

            if (dataList.size() == 1) {
                String key;
                String value;
                int i;
                // 片面・両面
                key = mFileSettingData.getOriginalAttribute("printSide");
                Log.println(Log.INFO, LOG_TAG, "updateFileSettings PrintSide:" + key);
                for (i = 0; i < duplexDataList.length; i++) {
                    if (key.equals(duplexDataList[i].resource_id)) {
                        SettingId.DUPLEX.selectIndex = i;
                        ((TextView) duplexLayout.findViewById(R.id.setting_print_param))
                                .setText(duplexDataList[i].textId);
                        ((ImageView) duplexLayout.findViewById(R.id.setting_param_icon))
                                .setBackgroundResource(duplexDataList[i].imageResourceId);
                        break;
                    }
                }

                // 出力色
                key = mFileSettingData.getOriginalAttribute("printColor");
                Log.println(Log.INFO, LOG_TAG, "updateFileSettings PrintColor:" + key);
                for (i = 0; i < colorDataList.length; i++) {
                    if (key.equals(colorDataList[i].resource_id)) {
                        SettingId.DATAMODE.selectIndex = i;
                        ((TextView) colorLayout.findViewById(R.id.setting_print_param))
                                .setText(colorDataList[i].textId);
                        ((ImageView) colorLayout.findViewById(R.id.setting_param_icon))
                                .setBackgroundResource(colorDataList[i].imageResourceId);
                        break;
                    }
                }

                // 用紙トレイ
                key = mFileSettingData.getOriginalAttribute("paperTray");
                Log.println(Log.INFO, LOG_TAG, "updateFileSettings PaperTray:" + key);
                for (i = 0; i < trayDataList.length; i++) {
                    if (key.equals(trayDataList[i].resource_id)) {
                        SettingId.TRAY.selectIndex = i;
                        ((TextView) trayLayout.findViewById(R.id.setting_print_param))
                                .setText(trayDataList[i].textId);
                        ((ImageView) trayLayout.findViewById(R.id.setting_param_icon))
                                .setBackgroundResource(trayDataList[i].imageResourceId);
                        break;
                    }
                }

                // ソート/スタック
                key = mFileSettingData.getOriginalAttribute("sheetCollate");
                Log.println(Log.INFO, LOG_TAG, "updateFileSettings SheetCollate:" + key);
                for (i = 0; i < sortDataList.length; i++) {
                    if (key.equals(sortDataList[i].resource_id)) {
                        SettingId.SORT.selectIndex = i;
                        ((TextView) sortLayout.findViewById(R.id.setting_print_param))
                                .setText(sortDataList[i].textId);
                        ((ImageView) sortLayout.findViewById(R.id.setting_param_icon))
                                .setBackgroundResource(sortDataList[i].imageResourceId);
                        break;
                    }
                }

                // ステープル
                key = mFileSettingData.getOriginalAttribute("staple");
                Log.println(Log.INFO, LOG_TAG, "updateFileSettings Staple:" + key);
                for (i = 0; i < stapleDataList.length; i++) {
                    if (key.equals(stapleDataList[i].resource_id)) {
                        SettingId.STAPLE.selectIndex = i;
                        ((TextView) stapleLayout.findViewById(R.id.setting_print_param))
                                .setText(stapleDataList[i].textId);
                        ((ImageView) stapleLayout.findViewById(R.id.setting_param_icon))
                                .setBackgroundResource(stapleDataList[i].imageResourceId);
                        break;
                    }
                }

                // パンチ
                key = mFileSettingData.getOriginalAttribute("punch");
                Log.println(Log.INFO, LOG_TAG, "updateFileSettings Punch:" + key);
                for (i = 0; i < punchDataList.length; i++) {
                    if (key.equals(punchDataList[i].resource_id)) {
                        SettingId.PUNCH.selectIndex = i;
                        ((TextView) punchLayout.findViewById(R.id.setting_print_param))
                                .setText(punchDataList[i].textId);
                        ((ImageView) punchLayout.findViewById(R.id.setting_param_icon))
                                .setBackgroundResource(punchDataList[i].imageResourceId);
                        break;
                    }
                }

                // トナーセーブ
                key = mFileSettingData.getOriginalAttribute("tonerSave");
                Log.println(Log.INFO, LOG_TAG, "updateFileSettings TonerSave:" + key);
                for (i = 0; i < tonersaveDataList.length; i++) {
                    if (key.equals(tonersaveDataList[i].resource_id)) {
                        SettingId.TONER.selectIndex = i;
                        ((TextView) tonersaveLayout.findViewById(R.id.setting_print_param))
                                .setText(tonersaveDataList[i].textId);
                        ((ImageView) tonersaveLayout.findViewById(R.id.setting_param_icon))
                                .setBackgroundResource(tonersaveDataList[i].imageResourceId);
                        break;
                    }
                }

                // N in 1
                key = mFileSettingData.getOriginalAttribute("combine");
                Log.println(Log.INFO, LOG_TAG, "updateFileSettings Combine:" + key);
                for (i = 0; i < combineDataList.length; i++) {
                    if (key.equals(combineDataList[i].resource_id)) {
                        SettingId.COMBINE.selectIndex = i;
                        ((TextView) combineLayout.findViewById(R.id.setting_print_param))
                                .setText(combineDataList[i].textId);
                        ((ImageView) combineLayout.findViewById(R.id.setting_param_icon))
                                .setBackgroundResource(combineDataList[i].imageResourceId);
                        break;
                    }
                }

                // N in 1の順番
                value = mFileSettingData.getOriginalAttribute("combineOrder");
                Log.println(Log.INFO, LOG_TAG, "updateFileSettings CombineOrder:" + value);
                for (i = 0; i < combineOrderDataList.length; i++) {
                    if (value.equals(combineOrderDataList[i].resource_id)) {
                        SettingId.COMBINEORDER.selectIndex = i;
                        TextView tv = (TextView) combineLayout.findViewById(
                                R.id.setting_print_param);
                        if (!key.equals(combineDataList[0].resource_id)) {
                            tv.setText(tv.getText() + "\n"
                                    + getText(combineOrderDataList[i].textId));
                        }
                        break;
                    }
                }

                // N in 1のセパレーター
                value = mFileSettingData.getOriginalAttribute("combineSeparatorLine");
                Log.println(Log.INFO, LOG_TAG, "updateFileSettings CombineSepLine:" + value);
                // The separator line is recorded only as an index; no row displays it.
                for (i = 0; i < combineSeparatorLineDataList.length; i++) {
                    if (value.equals(combineSeparatorLineDataList[i].resource_id)) {
                        SettingId.COMBINESEPLINE.selectIndex = i;
                        break;
                    }
                }

                // 天逆
                key = mFileSettingData.getOriginalAttribute("upsideDown");
                Log.println(Log.INFO, LOG_TAG, "updateFileSettings UpsideDown:" + key);
                for (i = 0; i < upsidedownDataList.length; i++) {
                    if (key.equals(upsidedownDataList[i].resource_id)) {
                        SettingId.UPSIDEDOWN.selectIndex = i;
                        ((TextView) upsidedownLayout.findViewById(R.id.setting_print_param))
                                .setText(upsidedownDataList[i].textId);
                        ((ImageView) upsidedownLayout.findViewById(R.id.setting_param_icon))
                                .setBackgroundResource(upsidedownDataList[i].imageResourceId);
                        break;
                    }
                }

                // 折り
                key = mFileSettingData.getOriginalAttribute("fold");
                Log.println(Log.INFO, LOG_TAG, "updateFileSettings Fold:" + key);
                for (i = 0; i < mFoldDataList.length; i++) {
                    if (key.equals(mFoldDataList[i].resource_id)) {
                        SettingId.FOLD.selectIndex = i;
                        ((TextView) foldLayout.findViewById(R.id.setting_print_param))
                                .setText(mFoldDataList[i].textId);
                        // Fold entries alone are checked for a zero main icon before drawing; the
                        // sub icon is shown only for entries that define one and hidden otherwise.
                        if (mFoldDataList[i].imageResourceId != 0) {
                            ((ImageView) foldLayout.findViewById(R.id.setting_param_icon))
                                    .setBackgroundResource(mFoldDataList[i].imageResourceId);
                        }
                        ImageView iv = (ImageView) foldLayout
                                .findViewById(R.id.setting_param_icon_sub);
                        if (mFoldDataList[i].imageResourceSubId != 0) {
                            iv.setBackgroundResource(mFoldDataList[i].imageResourceSubId);
                            iv.setVisibility(View.VISIBLE);
                        } else {
                            iv.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            } else if (dataList.size() > 1) {
                // Several jobs: every setting starts from a fixed default, and only the colour
                // index depends on the device's capability list.
                SettingId.DUPLEX.selectIndex = INITIAL_INDEX_ZERO;

                // 出力色
                ArrayList<String> colorList = mFileSettingData.getPrintColorList();
                if (colorList != null) {
                    // An empty list, or one holding only "monochrome", selects index 1
                    // (monochrome); a list containing "color" selects index 0. Example:
                    // ["color","monochrome"] gives 0 and ["monochrome"] gives 1. Any other list
                    // keeps the current index and is only logged.
                    if (!colorList.isEmpty() && !(colorList.size() == 1 && colorList
                            .contains("monochrome"))) {
                        if (colorList.contains("color")) {
                            SettingId.DATAMODE.selectIndex = INITIAL_INDEX_ZERO;
                        } else {
                            Log.println(Log.WARN, LOG_TAG,
                                    "updateFileSettings incompatible printColor:" + colorList);
                        }
                    } else {
                        SettingId.DATAMODE.selectIndex = INITIAL_INDEX_ONE;
                    }
                } else {
                    Log.println(Log.WARN, LOG_TAG, "updateFileSettings printColor is null");
                }

                SettingId.TRAY.selectIndex = INITIAL_INDEX_ZERO;
                SettingId.SORT.selectIndex = INITIAL_INDEX_ZERO;
                SettingId.STAPLE.selectIndex = INITIAL_INDEX_ZERO;
                SettingId.PUNCH.selectIndex = INITIAL_INDEX_ZERO;
                SettingId.TONER.selectIndex = INITIAL_INDEX_ONE;
                SettingId.COMBINE.selectIndex = INITIAL_INDEX_ZERO;
                SettingId.COMBINESEPLINE.selectIndex = INITIAL_INDEX_ONE;
                SettingId.UPSIDEDOWN.selectIndex = INITIAL_INDEX_ONE;
                SettingId.FOLD.selectIndex = INITIAL_INDEX_ZERO;

                // 片面・両面
                ((TextView) duplexLayout.findViewById(R.id.setting_print_param))
                        .setText(R.string.txid_prtsjob_f_setting_change_simplex);
                ((ImageView) duplexLayout.findViewById(R.id.setting_param_icon))
                        .setBackgroundResource(R.drawable.com_icon_value_oneside01);

                // 出力色
                ((TextView) colorLayout.findViewById(R.id.setting_print_param))
                        .setText(R.string.txid_prtsjob_b_setting_change_fullcolor);
                ((ImageView) colorLayout.findViewById(R.id.setting_param_icon))
                        .setBackgroundResource(R.drawable.com_icon_value_color01);

                // 用紙トレイ
                if (((PrintJobListBean) getApplication()).isSupportedRollPaperTray()) {
                    ((TextView) trayLayout.findViewById(R.id.setting_print_param))
                            .setText(R.string.txid_prtsjob_f_setting_change_paper_roll_auto);
                } else {
                    ((TextView) trayLayout.findViewById(R.id.setting_print_param))
                            .setText(R.string.txid_prtsjob_f_setting_change_tray_auto);
                }
                ((ImageView) trayLayout.findViewById(R.id.setting_param_icon))
                        .setBackgroundResource(0);

                // ソート/スタック
                ((TextView) sortLayout.findViewById(R.id.setting_print_param))
                        .setText(R.string.txid_prtsjob_f_setting_change_sort_stack_collated);
                ((ImageView) sortLayout.findViewById(R.id.setting_param_icon))
                        .setBackgroundResource(R.drawable.icon_value_sort_sort_m);

                // ステープル
                ((TextView) stapleLayout.findViewById(R.id.setting_print_param))
                        .setText(R.string.txid_prtsjob_f_setting_change_staple_none);
                ((ImageView) stapleLayout.findViewById(R.id.setting_param_icon))
                        .setBackgroundResource(0);

                // パンチ
                ((TextView) punchLayout.findViewById(R.id.setting_print_param))
                        .setText(R.string.txid_prtsjob_f_setting_change_punch_none);
                ((ImageView) punchLayout.findViewById(R.id.setting_param_icon))
                        .setBackgroundResource(0);

                // トナーセーブ
                ((TextView) tonersaveLayout.findViewById(R.id.setting_print_param))
                        .setText(R.string.txid_prtsjob_f_setting_change_tonersave_off);
                ((ImageView) tonersaveLayout.findViewById(R.id.setting_param_icon))
                        .setBackgroundResource(0);

                // N in 1
                ((TextView) combineLayout.findViewById(R.id.setting_print_param))
                        .setText(R.string.txid_prtsjob_f_setting_change_nup_none);
                ((ImageView) combineLayout.findViewById(R.id.setting_param_icon))
                        .setBackgroundResource(0);

                // 天逆
                ((TextView) upsidedownLayout.findViewById(R.id.setting_print_param))
                        .setText(R.string.txid_prtsjob_f_setting_change_rotation_off);
                ((ImageView) upsidedownLayout.findViewById(R.id.setting_param_icon))
                        .setBackgroundResource(0);

                // 折り
                ((TextView) foldLayout.findViewById(R.id.setting_print_param))
                        .setText(R.string.txid_prtsjob_f_main_no_folding);
                ((ImageView) foldLayout.findViewById(R.id.setting_param_icon))
                        .setBackgroundResource(0);
            }

            // Snapshot of the starting indices that isChangeCondition compares against. Copies are
            // not included; they are compared through their label text instead.
            SettingId.DUPLEX.initialIndex = SettingId.DUPLEX.selectIndex;
            SettingId.DATAMODE.initialIndex = SettingId.DATAMODE.selectIndex;
            SettingId.TRAY.initialIndex = SettingId.TRAY.selectIndex;
            SettingId.SORT.initialIndex = SettingId.SORT.selectIndex;
            SettingId.STAPLE.initialIndex = SettingId.STAPLE.selectIndex;
            SettingId.PUNCH.initialIndex = SettingId.PUNCH.selectIndex;
            SettingId.TONER.initialIndex = SettingId.TONER.selectIndex;
            SettingId.COMBINE.initialIndex = SettingId.COMBINE.selectIndex;
            SettingId.COMBINEORDER.initialIndex = SettingId.COMBINEORDER.selectIndex;
            SettingId.COMBINESEPLINE.initialIndex = SettingId.COMBINESEPLINE.selectIndex;
            SettingId.UPSIDEDOWN.initialIndex = SettingId.UPSIDEDOWN.selectIndex;
            SettingId.FOLD.initialIndex = SettingId.FOLD.selectIndex;

            // Order matters: updateDispRow reads mExclusionResultArray and the per-setting lists
            // that applyExclusionResult has just rebuilt.
            applyExclusionResult();

            updateDispRow();

            TextView copyChange =
                    (TextView) mLinearLayout.findViewById(R.id.change_copy_check);
            // The copies label shows the job's original copies for one job, and the natural-count
            // label at a smaller size for several; isChangeCondition and updateJobDataForSmartDoc
            // compare against exactly these texts.
            if (dataList.size() == 1) {
                copyChange.setText(mFileSettingData.getOriginalAttribute("copies"));
            } else {
                copyChange.setText(getString(R.string.txid_prtsjob_f_setting_change_natural));
                copyChange.setTextSize(0, 24);
            }

            Log.println(Log.INFO, LOG_TAG, "updateFileSettings end");
        }

        isOnTouchable = true;
    }

    /**
     * Callable from any thread, because the work is posted to handler. It restores the content
     * hidden during loading, builds the dialog texts for statusCode, shows them through
     * showDialog(ERROR_DIALOG_ID, bundle) and then resets printErrorCount.
     */
    public void showErrorDialog(final int statusCode) {
        Log.println(Log.INFO, LOG_TAG, "showErrorDialog start:" + statusCode);
        handler.post(new Runnable() {
            @Override
            public void run() {
                showProgressBar.setVisibility(View.INVISIBLE);
                mLinearLayout.findViewById(R.id.linear_layout).setVisibility(View.VISIBLE);
                Bundle bundle = new Bundle();
                bundle.putString(DIALOG_OK, getString(R.string.txid_prtsjob_b_confirm));
                switch (statusCode) {
                    case COMMON_ERR:
                        bundle.putString(DIALOG_TITLE,
                                getString(R.string.txid_prtsjob_d_error_occurred));
                        break;

                    case PRINT_ERR:
                        // PRINT_ERR with no failed jobs shows nothing. Example: 12 jobs with 12
                        // failures use the all-failed title; with 3 failures the partial title
                        // carries 3 and the description shows the document count label followed by
                        // 3.
                        if (printErrorCount.get() != 0) {
                            if (print_job_count == printErrorCount.get()) {
                                bundle.putString(DIALOG_TITLE, getString(
                                        R.string.txid_prtsjob_d_failed_print_all_msg));
                            } else {
                                bundle.putString(DIALOG_TITLE, getString(
                                        R.string.txid_prtsjob_d_failed_print_part_msg,
                                        printErrorCount.get()));
                                bundle.putString(DIALOG_DESCRIPTION,
                                        getString(R.string.txid_prtsjob_f_doc_count) + String.valueOf(
                                                printErrorCount.get()));
                            }
                        } else {
                            return;
                        }
                        break;

                    // The description reads printed count over total, for example 4/23 when four
                    // of 23 jobs printed before the cancellation.
                    case PRINT_CANCEL_ERR:
                        bundle.putString(DIALOG_TITLE,
                                getString(R.string.txid_prtsjob_d_cancel_print));
                        bundle.putString(DIALOG_DESCRIPTION,
                                getString(R.string.txid_prtsjob_f_printed_doc_count)
                                        + String.valueOf(printSuccessCount.get()) + "/" + String
                                        .valueOf(totalCount));
                        break;

                    case PRINTER_ERR:
                        bundle.putString(DIALOG_TITLE,
                                getString(R.string.txid_prtsjob_d_no_use_printer_msg));
                        break;

                    case SELECTED_DOC_NOT_EXIST_ERR:
                    // A raw 404 from the settings load gets the same missing-document title as the
                    // SELECTED_DOC_NOT_EXIST_ERR code.
                    case HttpURLConnection.HTTP_NOT_FOUND:
                        bundle.putString(DIALOG_TITLE,
                                getString(R.string.txid_prtsjob_d_no_selected_doc_msg));
                        break;

                    case NO_COLOR_AUTH_ERR:
                        bundle.putString(DIALOG_TITLE,
                                getString(R.string.txid_prtsjob_d_no_authority_color_msg));
                        break;

                    case ERROR_OFFLINE:
                        bundle.putString(DIALOG_TITLE,
                                getString(R.string.txid_prtsjob_d_print_offline_error));
                        break;

                    case JOB_LOCKED:
                        bundle.putString(DIALOG_TITLE,
                                getString(R.string.txid_prtsjob_d_file_is_locked));
                        break;

                    case MULTI_ERR:
                        bundle.putString(DIALOG_TITLE,
                                getString(R.string.txid_prtsjob_d_multiple_error_msg));
                        break;

                    // Any unlisted value, including ERROR_DIALOG_ID passed on connection failure
                    // and other HTTP statuses, gets the generic error title.
                    default:
                        bundle.putString(DIALOG_TITLE,
                                getString(R.string.txid_prtsjob_d_error_occurred));
                        break;
                }

                showDialog(ERROR_DIALOG_ID, bundle);
                printErrorCount.set(0);
            }
        });

        Log.println(Log.INFO, LOG_TAG, "showErrorDialog end");
    }

    /**
     * Overload taking the dialog object: dismisses only a non-null dialog that is currently
     * showing, unlike the id-based Activity.dismissDialog also used in this class.
     */
    private void dismissDialog(Dialog dialog) {
        Log.println(Log.ERROR, LOG_TAG, "dismissDialog");
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.println(Log.INFO, LOG_TAG, "onStart start");
        CommonTitleBar.setActivityIsShow(true);
        Log.println(Log.INFO, LOG_TAG, "onStart end");
    }

    @Override
    protected void onDestroy() {
        Log.println(Log.INFO, LOG_TAG, "onDestroy");
        super.onDestroy();

        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // that case is ignored so the rest of the teardown still runs.
        try {
            this.unregisterReceiver(receiver);
            receiver = null;
        } catch (IllegalArgumentException e) {
            // 何もせずに正常終了する
        }

        // Detaches every listener from GloriaListenerManager, then clears the job list and the row
        // map; dataList is null here only when onCreate returned before loading it.
        removeListeners();

        if (dataList != null) {
            dataList.clear();
        }

        settingMap.clear();

        if (mLinearLayout != null) {
            CommonTitleBar.cleanupView(mLinearLayout);
        }

        // Dismissed only if it was created and is still showing.
        dismissDialog(progressDialog);
    }

    private void removeListeners() {
        GloriaListenerManager.unregisterConnectionCompletedListener(getFileSettingsListener);
        GloriaListenerManager.unregisterConnectionCompletedListener(notifyPrintEndCompletedListener);

        GloriaListenerManager.unregisterConnectionFailedListener(getFileSettingsFailedListener);
        GloriaListenerManager.unregisterConnectionFailedListener(notifyPrintEndFailedListener);

        GloriaListenerManager.unregisterSmartDocConnectListener(getFileOwnerListener);
        GloriaListenerManager.unregisterSmartDocCancelListener(cancelPrintJobListener);
        GloriaListenerManager.unregisterSmartDocConnectListener(getTrayInfoListener);
    }

    @Override
    protected void onResume() {

        super.onResume();

        Log.println(Log.INFO, LOG_TAG, "onResume");

        // Re-arms paramClick after returning from the setting window.
        isClickable = true;

        SDKServiceApplication.notifyForegroundApp();

        bean.countOnResume(getIntent());

        // Tray info is requested on every resume; its listener updates the bean and, once settings
        // have loaded, recomputes exclusions and row states.
        printJobManager.asyncGetTrayInfo(getTrayInfoListener);

        List<GloriaCheetahData> data = bean.getPrintDataList();

        // Preview tracking starts only when the first print job's host name equals this device's;
        // the listener enables the print and check buttons when the preview finishes.
        if (data.size() >= 1) {
            ServerInfo serverInfo = data.get(0).getServerInfo();
            if (serverInfo.getHostName().equals(GloriaCheetahUtils.MY_DEVICE.getHostName())) {
                Log.println(Log.INFO, LOG_TAG, "set createPreviewCompletedListener");
                CreatePreviewObserver.getInstance().setCreatePreviewCompletedListener(
                            createPreviewListener);
                CreatePreviewObserver.getInstance().startCheckPreview();
            }
        }

        Log.println(Log.INFO, LOG_TAG, "onResume end");
    }

    @Override
    protected void onPause() {
        super.onPause();

        bean.checkOnPause(this);

        Log.println(Log.INFO, LOG_TAG, "onPause");
    }

    // 部数変更のEditTextを閉じる
    private void closeQtyEditor() {
        // Hides the copies field and keyboard and turns the typed text into the copies label.
        // Leading zeros are stripped: "012" becomes 12 shown at size 36, while "", "0" or "000"
        // restore the original copies for one job or the natural label for several.
        Log.println(Log.INFO, LOG_TAG, "closeQtyEditor start");
        ViewUtility.setEnabledNonShadow(
                (Button) mLinearLayout.findViewById(R.id.printButton),
                !CreatePreviewObserver.getInstance().isCreatingPreviewStatus());
        Button check = (Button) mLinearLayout.findViewById(R.id.optionPrintButton);
        ViewUtility.setEnabledNonShadow(
                check, !CreatePreviewObserver.getInstance().isCreatingPreviewStatus());

        // Reset first, then overwritten below with the typed value or the fallback text.
        TextView copyChange = (TextView) mLinearLayout.findViewById(R.id.change_copy_check);
        copyChange.setText(getString(R.string.txid_prtsjob_f_setting_change_natural));
        copyChange.setSelected(false);

        EditText inputQty = (EditText) mLinearLayout.findViewById(R.id.input_copy);
        String text = inputQty.getText().toString();
        while (text.length() > 0 && text.startsWith("0")) {
            text = text.substring(1);
        }

        if (text.equals("") || Integer.parseInt(text) < 1) {
            if (dataList.size() == 1) {
                copyChange.setText(mFileSettingData.getOriginalAttribute("copies"));
            } else {
                copyChange.setText(getString(R.string.txid_prtsjob_f_setting_change_natural));
                copyChange.setTextSize(0, 24);
            }
        } else {
            copyChange.setText(text);
            copyChange.setTextSize(0, 36);
        }

        // Overrides the state given to the check button at the top of the method: with nothing
        // typed it needs some bean job with more than one copy, otherwise a typed value above 1,
        // and never while a preview is being created.
        boolean isCheckable = false;
        if (!CreatePreviewObserver.getInstance().isCreatingPreviewStatus()) {
            if (text.equals("")) {
                // 1(空文字)以上の状態が保存されているかどうか
                isCheckable = containMultibleCopy();
            } else {
                // 現在の状態で1以上かどうか
                isCheckable = (Integer.parseInt(text) > 1);
            }
        }
        ViewUtility.setEnabledNonShadow(
                (Button) mLinearLayout.findViewById(R.id.optionPrintButton),
                isCheckable);

        inputQty.setVisibility(View.INVISIBLE);
        mLinearLayout.findViewById(R.id.copy_change_allow).setVisibility(View.INVISIBLE);
        im.hideSoftInputFromWindow(inputQty.getWindowToken(), 0);
        Log.println(Log.INFO, LOG_TAG, "closeQtyEditor end");
    }

    // 設定が初期値から変更されたかどうか
    private boolean isChangeCondition() {
        // Reports whether anything differs from what was loaded: the copies label against its
        // loaded text, and each enabled row's selectIndex against its initialIndex. Example: one
        // job with copies "1" and the user typing 5 gives the label "5", so the result is true.
        Log.println(Log.INFO, LOG_TAG, "isChangeCondition start");

        boolean ret = false;

        TextView copyChange = (TextView) mLinearLayout.findViewById(R.id.change_copy_check);
        LinearLayout colorLayout = (LinearLayout) mLinearLayout
                .findViewById(R.id.setting_color_row);
        LinearLayout duplexLayout = (LinearLayout) mLinearLayout
                .findViewById(R.id.setting_duplex_row);
        LinearLayout trayLayout = (LinearLayout) mLinearLayout
                .findViewById(R.id.setting_tray_row);
        LinearLayout sortLayout = (LinearLayout) mLinearLayout
                .findViewById(R.id.setting_sort_row);
        LinearLayout stapleLayout = (LinearLayout) mLinearLayout
                .findViewById(R.id.setting_staple_row);
        LinearLayout punchLayout = (LinearLayout) mLinearLayout
                .findViewById(R.id.setting_punch_row);
        LinearLayout tonersaveLayout = (LinearLayout) mLinearLayout
                .findViewById(R.id.setting_tonersave_row);
        LinearLayout combineLayout = (LinearLayout) mLinearLayout
                .findViewById(R.id.setting_combine_row);
        LinearLayout upsidedownLayout = (LinearLayout) mLinearLayout
                .findViewById(R.id.setting_upsidedown_row);
        LinearLayout foldLayout = (LinearLayout) mLinearLayout
                .findViewById(R.id.setting_fold_row);

        // Copies count as changed unless the label equals the original copies for one job or the
        // natural label for several.
        if (!(dataList.size() == 1 && copyChange.getText().toString().equals(
                mFileSettingData.getOriginalAttribute("copies"))
                || dataList.size() > 1 && copyChange.getText().toString().equals(
                getString(R.string.txid_prtsjob_f_setting_change_natural)))) {
            ret = true;
        }

        // A disabled row never counts as changed, whatever its index; combine order and separator
        // follow the combine row's state.
        if (!(!colorLayout.isEnabled() || SettingId.DATAMODE.initialIndex
                == SettingId.DATAMODE.selectIndex)) {
            ret = true;
        }

        if (!(!duplexLayout.isEnabled() || SettingId.DUPLEX.initialIndex
                == SettingId.DUPLEX.selectIndex)) {
            ret = true;
        }

        if (!(!trayLayout.isEnabled() || SettingId.TRAY.initialIndex == SettingId.TRAY.selectIndex)) {
            ret = true;
        }

        if (!(!sortLayout.isEnabled() || SettingId.SORT.initialIndex == SettingId.SORT.selectIndex)) {
            ret = true;
        }

        if (!(!stapleLayout.isEnabled() || SettingId.STAPLE.initialIndex
                == SettingId.STAPLE.selectIndex)) {
            ret = true;
        }

        if (!(!punchLayout.isEnabled() || SettingId.PUNCH.initialIndex
                == SettingId.PUNCH.selectIndex)) {
            ret = true;
        }

        if (!(!tonersaveLayout.isEnabled() || SettingId.TONER.initialIndex
                == SettingId.TONER.selectIndex)) {
            ret = true;
        }

        if (!(!combineLayout.isEnabled() || SettingId.COMBINE.initialIndex
                == SettingId.COMBINE.selectIndex)) {
            ret = true;
        }

        if (!(!combineLayout.isEnabled() || SettingId.COMBINEORDER.initialIndex
                == SettingId.COMBINEORDER.selectIndex)) {
            ret = true;
        }

        if (!(!combineLayout.isEnabled() || SettingId.COMBINESEPLINE.initialIndex
                == SettingId.COMBINESEPLINE.selectIndex)) {
            ret = true;
        }

        if (!(!upsidedownLayout.isEnabled() || SettingId.UPSIDEDOWN.initialIndex
                == SettingId.UPSIDEDOWN.selectIndex)) {
            ret = true;
        }

        if (!(!foldLayout.isEnabled() || SettingId.FOLD.initialIndex == SettingId.FOLD.selectIndex)) {
            ret = true;
        }

        return ret;
    }

    /**
     * Scans the bean's print data and stops at the first job whose QTY attribute parses above 1;
     * an empty list gives false.
     */
    private boolean containMultibleCopy() {
        Log.println(Log.INFO, LOG_TAG, "containMultibleCopy start");
        boolean contain = false;
        List<GloriaCheetahData> resumedData = bean.getPrintDataList();
        for (GloriaCheetahData cheetahDataTmp : resumedData) {
            int copyTmp = Integer.parseInt(cheetahDataTmp.getOriginalAttribute("QTY"));
            if (copyTmp > 1) {
                contain = true;
                break;
            }
        }

        Log.println(Log.INFO, LOG_TAG, "containMultibleCopy end " + contain);
        return contain;
    }

    @SuppressWarnings("unused")
    private boolean containConditionJob(List<GloriaCheetahData> dataList, String key,
            String condition) {
        Log.println(Log.INFO, LOG_TAG, "containConditionJob start");
        boolean contain = false;
        for (GloriaCheetahData data : dataList) {
            String value = data.getOriginalAttribute(key);
            if (value.equals(condition)) {
                contain = true;
                break;
            }
        }

        Log.println(Log.INFO, LOG_TAG, "containConditionJob end " + contain);
        return contain;
    }

    //
    // タッチ操作(Activity独自)
    //
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once settings have loaded, any touch on the activity background closes the copies
        // editor; every touch is consumed.
        if (isOnTouchable) {
            closeQtyEditor();
            ViewUtility.setEnabled(
                    findViewById(R.id.setting_copy_row), true);
        }

        return true;
    }

    //
    // ボタン操作のコールバック(OnClickListener)
    //
    @Override
    public void onClick(View v) {
        // The print button is disabled first so repeated presses cannot start a second request;
        // the confirm dialog's cancel and back paths and the colour-permission error enable it
        // again. One job first fetches its owner's name, whose listener opens the confirm dialog;
        // several jobs open it directly.
        MyToneGenerator.startToneAck();

        int id = v.getId();
        Intent result = new Intent();

        ViewUtility.setEnabledNonShadow((Button) findViewById(R.id.printButton), false);

        switch (id) {
            case R.id.printButton:
                Log.println(Log.INFO, LOG_TAG, "[print]");

                if (dataList.size() == 1) {
                    GloriaCheetahData data = dataList.get(0);
                    printJobManager.getFileOwnerInfo(user, data, getFileOwnerListener);
                } else {
                    showDialog(CONFIRM_PRINT_DIALOG);
                }
                break;

            case R.id.optionPrintButton:
                Log.println(Log.INFO, LOG_TAG, "[checkprint]");
                // The check print path returns DO_CHECK_PRINT without printing; the caller decides
                // what follows.
                setResult(DO_CHECK_PRINT, result);
                finish();
                break;

            default:
                break;
        }
    }

    // 設定更新
    private void updateSettingRow() {
        // Redraws the row of nowSetting from the option at its selectIndex. Rows without an option
        // array, such as copies, leave param null and return after logging. On the combine row,
        // index 0 clears the icon and any other index appends the current combine order label on a
        // second line.
        Log.println(Log.INFO, LOG_TAG, "updateSettingRow start");
        if (mLinearLayout.findViewById(nowSetting.layoutID) == null) {
            Log.println(Log.INFO, LOG_TAG, "updateSettingRow settingrow is null ");
            return;
        }

        LinearLayout row = (LinearLayout) mLinearLayout.findViewById(nowSetting.layoutID);
        TextView title = (TextView) row.findViewById(R.id.setting_print_param);
        ImageView icon = (ImageView) row.findViewById(R.id.setting_param_icon);
        ImageView subIcon = (ImageView) row.findViewById(R.id.setting_param_icon_sub);
        BindData param = null;

        switch (row.getId()) {
            case R.id.setting_duplex_row:
                param = duplexDataList[nowSetting.selectIndex];
                break;
            case R.id.setting_color_row:
                param = colorDataList[nowSetting.selectIndex];
                break;
            case R.id.setting_tray_row:
                param = trayDataList[nowSetting.selectIndex];
                break;
            case R.id.setting_sort_row:
                param = sortDataList[nowSetting.selectIndex];
                break;
            case R.id.setting_staple_row:
                param = stapleDataList[nowSetting.selectIndex];
                break;
            case R.id.setting_punch_row:
                param = punchDataList[nowSetting.selectIndex];
                break;
            case R.id.setting_tonersave_row:
                param = tonersaveDataList[nowSetting.selectIndex];
                break;
            case R.id.setting_combine_row:
                param = combineDataList[nowSetting.selectIndex];
                break;
            case R.id.setting_upsidedown_row:
                param = upsidedownDataList[nowSetting.selectIndex];
                break;
            case R.id.setting_fold_row:
                param = mFoldDataList[nowSetting.selectIndex];
                break;
            default:
                break;
        }

        if (param == null) {
            Log.println(Log.ERROR, LOG_TAG, "param is null");
            return;
        }

        title.setText(param.textId);
        icon.setBackgroundResource(param.imageResourceId);
        if (param.imageResourceSubId != NO_DIPS_ID) {
            subIcon.setBackgroundResource(param.imageResourceSubId);
            subIcon.setVisibility(View.VISIBLE);
        } else {
            subIcon.setVisibility(View.GONE);
        }

        Log.println(Log.INFO, LOG_TAG,
                "param.textId[" + param.textId + "], param.imageResourceId[" + param.imageResourceId + "]");

        if (row.getId() == R.id.setting_combine_row) {
            if (SettingId.COMBINE.getSelectIndex() == 0) {
                icon.setBackgroundResource(0);
            } else {
                title.setText(getText(param.textId) + "\n"
                        + getText(combineOrderDataList[SettingId.COMBINEORDER.getSelectIndex()].textId));
            }
        }

        Log.println(Log.INFO, LOG_TAG, "updateSettingRow end");
    }

    private void updateJobData(List<GloriaCheetahData> dataList) {
        Log.println(Log.INFO, LOG_TAG, "updateJobData start");
        // 部数(NOT_CHANGE考慮)
        String qty = null;
        TextView copyChange = (TextView) mLinearLayout.findViewById(R.id.change_copy_check);
        String inputQtyValue = copyChange.getText().toString();
        if (dataList.size() == 1 && !inputQtyValue.equals(dataList.get(0).getOriginalAttribute(
                "QTY"))) {
            qty = inputQtyValue;
        } else if (dataList.size() > 1 && !inputQtyValue.equals(getString(R.string.NotChange))) {
            qty = inputQtyValue;
        }

        // 出力色(NOT_CHANGE考慮)
        String datamodeSetting = ((TextView) ((LinearLayout) mLinearLayout
                .findViewById(R.id.setting_color_row)).findViewById(R.id.setting_print_param))
                .getText().toString();
        String datamode = "";

        if (datamodeSetting.equals(getString(R.string.NotChange))) {
            datamode = null;
        } else if (datamodeSetting.equals(getString(R.string.Monochrome))) {
            datamode = "GRAYSCALE";
        }

        // 片面・両面(NOT_CHANGE考慮)
        LinearLayout duplexLayout = (LinearLayout) mLinearLayout
                .findViewById(R.id.setting_duplex_row);
        String duplexSetting = ((TextView) duplexLayout.findViewById(R.id.setting_print_param))
                .getText().toString();
        String duplex = "UNKNOWN";

        if (duplexSetting.equals(getString(R.string.NotChange))
                && !((ImageView) duplexLayout.findViewById(R.id.setting_param_icon)).getTag()
                .equals("")) {
            duplex = null;
        } else if (duplexSetting.equals(getString(R.string.duplex))) {
            duplex = "ON";
        }

        for (GloriaCheetahData data : dataList) {
            // 出力色(NOT_CHANGE考慮)
            data.updateAttribute("DATAMODE", datamode);

            // 片面・両面(NOT_CHANGE考慮)
            data.updateAttribute("DUPLEX", duplex);

            // 部数(NOT_CHANGE考慮)
            data.updateAttribute("QTY", qty);
        }
    }

    /**
     * Writes the current choices into the given settings object and returns that same object.
     * Copies stay null unless the label differs from the original copies (one job) or the natural
     * label (several); every other attribute is the resource_id at its setting's selectIndex.
     * Called before printing and again for the result intent after a successful run.
     */
    private FileSettingData updateJobDataForSmartDoc(FileSettingData fileSettingData) {
        Log.println(Log.INFO, LOG_TAG, "updateJobData start");
        // 部数(NOT_CHANGE考慮)
        String qty = null;
        TextView copyChange = (TextView) mLinearLayout.findViewById(R.id.change_copy_check);
        String inputQtyValue = copyChange.getText().toString();
        if (dataList.size() == 1 && !inputQtyValue.equals(fileSettingData.getOriginalAttribute(
                "copies"))) {
            qty = inputQtyValue;
        } else if (dataList.size() > 1 && !inputQtyValue.equals(getString(
                R.string.txid_prtsjob_f_setting_change_natural))) {
            qty = inputQtyValue;
        }

        // 出力色(NOT_CHANGE考慮)
        String datamode = colorDataList[SettingId.DATAMODE.getSelectIndex()].resource_id;

        // 片面・両面(NOT_CHANGE考慮)
        String duplex = duplexDataList[SettingId.DUPLEX.getSelectIndex()].resource_id;

        // 用紙トレイ
        String tray = trayDataList[SettingId.TRAY.getSelectIndex()].resource_id;

        // ソート/スタック
        String sort = sortDataList[SettingId.SORT.getSelectIndex()].resource_id;

        // ステープル
        String staple = stapleDataList[SettingId.STAPLE.getSelectIndex()].resource_id;

        // パンチ
        String punch = punchDataList[SettingId.PUNCH.getSelectIndex()].resource_id;

        // トナーセーブ
        String tonersave = tonersaveDataList[SettingId.TONER.getSelectIndex()].resource_id;

        // N in 1
        String combine = combineDataList[SettingId.COMBINE.getSelectIndex()].resource_id;

        // N in 1の順番
        String combineOrder = combineOrderDataList[SettingId.COMBINEORDER.getSelectIndex()].resource_id;

        // N in 1のセパレーター
        String combineSepLine = combineSeparatorLineDataList[SettingId.COMBINESEPLINE.getSelectIndex()].resource_id;

        // 天逆
        String upsidedown = upsidedownDataList[SettingId.UPSIDEDOWN.getSelectIndex()].resource_id;

        // 折り
        String fold = mFoldDataList[SettingId.FOLD.getSelectIndex()].resource_id;

        fileSettingData.updateAttribute("printColor", datamode);
        fileSettingData.updateAttribute("printSide", duplex);
        fileSettingData.updateAttribute("copies", qty);
        fileSettingData.updateAttribute("paperTray", tray);
        fileSettingData.updateAttribute("sheetCollate", sort);
        fileSettingData.updateAttribute("staple", staple);
        fileSettingData.updateAttribute("punch", punch);
        fileSettingData.updateAttribute("tonerSave", tonersave);
        fileSettingData.updateAttribute("combine", combine);
        fileSettingData.updateAttribute("combineOrder", combineOrder);
        fileSettingData.updateAttribute("combineSeparatorLine", combineSepLine);
        fileSettingData.updateAttribute("upsideDown", upsidedown);
        fileSettingData.updateAttribute("fold", fold);

        Log.println(Log.INFO, LOG_TAG, "updateJobData end");
        return fileSettingData;
    }

    /**
     * Each dialog object is built once on first request and reused; the texts for each showing are
     * set in onPrepareDialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Log.println(Log.INFO, LOG_TAG, "onCreateDialog start id:" + id);
        Dialog ret = null;
        switch (id) {
            case CONFIRM_PRINT_DIALOG: {
                if (confirmPrintDialog == null) {
                    confirmPrintDialog = new CommonDialog(context);
                    confirmPrintDialog.setOnKeyListener(confirmPrintDialog);

                    confirmPrintDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FileSettingData fileSettingData;
                            switch (v.getId()) {
                                case R.id.common_dialog_button1:
                                    Log.println(Log.INFO, LOG_TAG, "[CONFIRM_PRINT_DIALOG cancel]");
                                    MyToneGenerator.startToneAck();
                                    dismissDialog(confirmPrintDialog);
                                    ViewUtility.setEnabledNonShadow((Button) mLinearLayout.findViewById(R.id.printButton), true);
                                    break;

                                case R.id.common_dialog_button3:
                                    Log.println(Log.INFO, LOG_TAG, "[CONFIRM_PRINT_DIALOG print]");
                                    MyToneGenerator.startToneAck();
                                    dismissDialog(confirmPrintDialog);
                                    // Settings are written into mFileSettingData before the
                                    // permission check, so printColor reflects the current colour
                                    // choice.
                                    fileSettingData = updateJobDataForSmartDoc(mFileSettingData);
                                    // ユーザが色印刷権限を持つか判定
                                    if (user.getPrinterPermission() != null) {
                                        String userPerm = user.getPrinterPermission();
                                        Log.println(Log.INFO, LOG_TAG, "userPerm is " + userPerm);
                                        if ("monochro".equals(userPerm)) {
                                            boolean colorJob = !"monochrome".equals(fileSettingData.getUpdatedAttribute("printColor"));
                                            Log.println(Log.INFO, LOG_TAG, "include colorJob is " + colorJob);
                                            if (colorJob) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString(DIALOG_OK, getString(R.string.txid_prtsjob_b_confirm));
                                                bundle.putString(DIALOG_TITLE, getString(R.string.txid_prtsjob_d_no_authority_color_msg));
                                                showDialog(NO_COLOR_AUTH_ERR_DIALOG, bundle);
                                                return;
                                            }
                                        }
                                    }
                                    // Starts the run with one updated settings object applied to
                                    // every selected job.
                                    printSelectedJobs(dataList, fileSettingData);
                                    break;

                                default:
                                    break;
                            }
                        }
                    });
                }

                confirmPrintDialog.registBackkey(new BaseDialog.BackPressedListener() {
                    @Override
                    public void onBackPressed() {
                        Log.println(Log.INFO, LOG_TAG, "onBackPressed()");
                        MyToneGenerator.startToneAck();
                        dismissDialog(confirmPrintDialog);
                        ViewUtility.setEnabledNonShadow((Button) mLinearLayout.findViewById(R.id.printButton), true);
                    }
                });

                ret = confirmPrintDialog;
                break;
            }
            case INFO_DIALOG: {
                if (infoDialog == null) {
                    infoDialog = new CommonDialog(context);
                    infoDialog.setOnKeyListener(infoDialog);

                    infoDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyToneGenerator.startToneAck();
                            switch (v.getId()) {
                                case R.id.common_dialog_button1:
                                    Log.println(Log.INFO, LOG_TAG,
                                            "INFO_DIALOG#onClick() id: R.id.common_dialog_button1");
                                    break;

                                case R.id.common_dialog_button3:
                                    Log.println(Log.INFO, LOG_TAG,
                                            "INFO_DIALOG#onClick() id: R.id.common_dialog_button3, printCount:"
                                                    + printCount.get());
                                    // Marks the run as cancelling and disables the button;
                                    // printSelectedJobs checks this state before each batch, and
                                    // the mixed-result path of printJobListener skips its resends.
                                    // The manager is asked to cancel printCount outstanding
                                    // requests.
                                    selectedJobsStat.set(SelectedJobsStat.CANCELING);
                                    infoDialog.setEnabledOk(false);
                                    printJobManager.cancelSelectedJobs(printCount.get(),
                                            cancelPrintJobListener);
                                    break;

                                default:
                                    break;
                            }
                        }
                    });

                    infoDialog.setOnDismissListener(InfoDialogDismissListener);
                }

                ret = infoDialog;
                break;
            }
            // Discard-changes dialog opened from the title back area; both buttons and back enable
            // that area again, and only the confirm button finishes the screen.
            case R.layout.layout_common_dialog: {
                if (confirmDialog == null) {
                    confirmDialog = new CommonDialog(this);
                    confirmDialog.setOnKeyListener(confirmDialog);

                    confirmDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyToneGenerator.startToneAck();

                            switch (view.getId()) {
                                case R.id.common_dialog_button1:
                                    Log.println(Log.INFO, LOG_TAG, "[cancel dispose]");
                                    // Id-based dismiss of the managed dialog, unlike the private
                                    // overload that takes the dialog object.
                                    dismissDialog(R.layout.layout_common_dialog);
                                    break;

                                case R.id.common_dialog_button3:
                                    Log.println(Log.INFO, LOG_TAG, "[dispose setting]");
                                    dismissDialog(R.layout.layout_common_dialog);
                                    finish();
                                    break;

                                default:
                                    break;
                            }

                            ViewUtility.setEnabled(findViewById(R.id.title_clickable_area), true);
                        }
                    });
                }

                confirmDialog.registBackkey(new BaseDialog.BackPressedListener() {
                    @Override
                    public void onBackPressed() {
                        Log.println(Log.INFO, LOG_TAG, "onBackPressed()");
                        MyToneGenerator.startToneAck();
                        dismissDialog(R.layout.layout_common_dialog);
                        ViewUtility.setEnabled(
                                findViewById(R.id.title_clickable_area), true);
                    }
                });

                ret = confirmDialog;
                break;
            }
            case R.layout.layout_progress_dialog: {
                if (progressDialog == null) {
                    // Shown as soon as it is created and not cancellable by back or outside
                    // touches; onDestroy dismisses it.
                    progressDialog = new ProgressDialog(this);
                    progressDialog.show();
                    progressDialog.setTitle(getString(R.string.txid_prtsjob_d_connecting_msg));
                    progressDialog.setDescription(null);
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                }

                ret = progressDialog;
                break;
            }
            case R.layout.print_setting_dialog: {
                ret = settingDialog;
            }
            break;
            case ERROR_DIALOG_ID: {
                if (errorDialog == null) {
                    errorDialog = new CommonDialog(this);
                    errorDialog.show();

                    errorDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyToneGenerator.startToneAck();
                            Log.println(Log.INFO, LOG_TAG, "[Close ED]");

                            dismissDialog(ERROR_DIALOG_ID);

                            // Closing the error dialog ends the printing state and releases the
                            // offline lock. When the power mode is above the SYS_PWR_CUT ordinal
                            // the whole app finishes; otherwise this screen returns
                            // ERROR_DIALOG_ID with JobSave false.
                            CommonTitleBar.setPrinting(false);
                            Log.println(Log.INFO, LOG_TAG, "unlockLcdAndPower in postprint");
                            unlockOffline();
                            if (SdkServiceReceiver.getPowerMode()
                                    > SDKServiceApplication.PowerModeState.SYS_PWR_CUT.ordinal()) {
                                CommonTitleBar.finishApp();
                            } else {
                                Intent result = new Intent();
                                result.putExtra("JobSave", false);
                                setResult(ERROR_DIALOG_ID, result);
                                finish();
                            }
                        }
                    });
                }

                ret = errorDialog;
                break;
            }
            case (ERROR_OFFLINE): {
                if (errorDialog == null) {
                    errorDialog = new CommonDialog(context);
                    errorDialog.setOnKeyListener(errorDialog);

                    errorDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyToneGenerator.startToneAck();
                            switch (view.getId()) {
                                case R.id.common_dialog_button3:
                                    // The offline dialog's confirm button hands over to
                                    // showErrorDialog, which shows the offline message through the
                                    // ERROR_DIALOG_ID dialog.
                                    showErrorDialog(ERROR_OFFLINE);
                                    break;

                                default:
                                    break;
                            }
                        }
                    });
                }
                ret = errorDialog;
                break;
            }
            case (NO_COLOR_AUTH_ERR_DIALOG): {
                if (errorDialog == null) {
                    errorDialog = new CommonDialog(this);
                    errorDialog.show();

                    errorDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyToneGenerator.startToneAck();
                            Log.println(Log.INFO, LOG_TAG, "AUTH_ERR_[Close ED]");

                            // Unlike the general error dialog, closing this one keeps the screen
                            // open and enables the print button again so the colour can be
                            // changed, unless the power mode makes the app finish.
                            dismissDialog(NO_COLOR_AUTH_ERR_DIALOG);

                            // ボタンを有効にする
                            ViewUtility.setEnabled(findViewById(R.id.printButton), true);

                            CommonTitleBar.setPrinting(false);
                            unlockOffline();
                            if (SdkServiceReceiver.getPowerMode()
                                    > SDKServiceApplication.PowerModeState.SYS_PWR_CUT.ordinal()) {
                                CommonTitleBar.finishApp();
                            }
                        }
                    });
                }
                ret = errorDialog;
                break;
            }
            default:
                break;
        }

        Log.println(Log.INFO, LOG_TAG, "onCreateDialog end");
        return ret;
    }

    /**
     * Takes the offline lock first; without it the offline error is shown and nothing is sent.
     * Then it requests the standby controller state, marks printing, resets the run's counters and
     * id lists, shows the printing dialog and sends one request per batch of up to ten job ids.
     */
    private void printSelectedJobs(List<GloriaCheetahData> dataList,
            FileSettingData updateSettingData) {

        Log.println(Log.INFO, LOG_TAG, "printSelectedJobs start");

        // プリンタOFFLINE排他を実施
        Log.println(Log.INFO, LOG_TAG, "lockOffline in printSelectedJobs");
        if (lockOffline()) {
            SDKServiceApplication.reqPowerModeAct(
                    SDKServiceApplication.ControllerState.CONTROLLER_STATE_STANDBY);

            // Printing is marked before the info dialog is shown, so onPrepareDialog already sees
            // it.
            CommonTitleBar.setPrinting(true);

            Bundle bundle = new Bundle();
            totalCount = dataList.size();
            print_job_count = totalCount;
            printSuccessCount.set(0);
            selectedJobsStat.set(SelectedJobsStat.NORMAL);
            job_status_map.clear();
            succeededFileId.clear();
            failedFileId.clear();
            bundle.putString(DIALOG_TITLE, getString(R.string.txid_prtsjob_d_printing_msg));
            bundle.putString(DIALOG_OK, getString(R.string.txid_prtsjob_b_suspend));
            showDialog(INFO_DIALOG, bundle);

            int request_array_counts = 0;
            // The batch count is totalCount divided by ten, rounded up, and at least one: 5 jobs
            // give 1 batch, 20 give 2, and 23 give 3 batches of 10, 10 and 3.
            int counts = totalCount / 10;
            if (counts == 0) {
                request_array_counts = 1;
            } else if (totalCount % 10 == 0) {
                request_array_counts = counts;
            } else {
                request_array_counts = counts + 1;
            }
            // printCount starts at the batch count; each batch's final answer decrements it.
            printCount.set(request_array_counts);
            Log.println(Log.INFO, LOG_TAG, "SETprintCount::" + printCount.get()
                    + ", totalCount:" + totalCount);

            requestJobIdList = new ArrayList<List<String>>();
            requestJobIdList.clear();
            // 10件ずつのリストを作成
            for (int i = 0; i < request_array_counts; i++) {
                List<String> jobsList = new ArrayList<String>();
                jobsList.clear();

                for (int j = 0; j < 10; j++) {
                    if ((i * 10 + j) < totalCount) {
                        jobsList.add(String.valueOf(dataList.get(i * 10 + j)
                                .getSmtStorePrintUniqueID()));
                    }
                }
                requestJobIdList.add(jobsList);
                Log.println(Log.INFO, LOG_TAG, "printSelectedJobs:requestDateList::"
                        + requestJobIdList.toString());
            }

            // 10件ずつの印刷要求
            for (int i = 0; i < request_array_counts; i++) {
                // Checked before each send: once cancelling, the ids of this and every later batch
                // are recorded as failed, the manager is asked to cancel that many jobs, and the
                // method returns.
                if (selectedJobsStat.isCanceling()) {
                    // キャンセル処理
                    for (int j = i; j < request_array_counts; j++) {
                        for (String id : requestJobIdList.get(j)) {
                            failedFileId.add(Integer.parseInt(id));
                        }
                    }
                    printJobManager.cancelSelectedJobs(failedFileId.size(), cancelPrintJobListener);
                    return;
                } else {
                    requestList = requestJobIdList.get(i);
                    // Every batch uses the same settings object; requestList keeps the most recent
                    // batch for the 503 resend and the error accounting in printJobListener.
                    printJobManager.asyncPrintdataForSmartDoc(user, requestList, updateSettingData,
                            printJobListener);
                }
            }
            Log.println(Log.INFO, LOG_TAG, "printSelectedJobs end");
        } else {
            Log.println(Log.WARN, LOG_TAG, "Failed to offline lock");
            showErrorDialog(ERROR_OFFLINE);
        }
    }

    /**
     * Called after each batch's final answer and by the cancel listener, but acts only when
     * printCount is 0. It closes the printing dialog, then shows the cancel message, shows an
     * error chosen from job_status_map, or on full success marks the printed jobs complete and
     * returns DO_SETTING_PRINT.
     */
    private void postPrintProcess() {
        Log.println(Log.INFO, LOG_TAG, "postPrintProcess start");
        Log.println(Log.INFO, LOG_TAG, "postPrintProcess printCount:" + printCount);
        if (printCount.get() == 0) {
            dismissDialog(INFO_DIALOG);

            ((GloriaPrintJobManagerImpl) printJobManager).setCancelFlag(false);

            // 1PJでのキャンセル失敗時の自動復帰
            if (selectedJobsStat.isCanceling()) {
                Log.println(Log.INFO, LOG_TAG,
                        "postPrintProcess: could not cancel");
                selectedJobsStat.set(SelectedJobsStat.NORMAL);
            }

            if (selectedJobsStat.isCanceled()) {
                // Posted to handler; showErrorDialog posts again and reads printSuccessCount and
                // totalCount when its own runnable runs.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.println(Log.INFO, LOG_TAG,
                                "postPrintProcess: show cancel dialog");
                        showErrorDialog(PRINT_CANCEL_ERR);
                        printErrorCount.set(0);
                        selectedJobsStat.set(SelectedJobsStat.NORMAL);
                    }
                });
            } else {
                // printErrorCount counts jobs that failed in this run, singly or with their whole
                // batch. It is set back to 0 once the error dialog has been queued.
                if (printErrorCount.get() > 0) {
                    isErrorOccurred = true;

                    int printErr;

                    // Any success makes the outcome partial, PRINT_ERR. Without one, a single
                    // failure kind picks its own message: only locked gives JOB_LOCKED, only
                    // no-auth NO_COLOR_AUTH_ERR, only not-found SELECTED_DOC_NOT_EXIST_ERR, only
                    // connect COMMON_ERR; two or more kinds, or other errors, give PRINT_ERR.
                    // Example: locked plus not_found passes every outer test and reaches PRINT_ERR
                    // in the innermost one.
                    if (job_status_map.get(KEY_SUCCEED) != null) {
                        // 一部成功
                        printErr = PRINT_ERR;
                    } else {
                        if (job_status_map.get(KEY_NOT_EXIST) != null
                                || job_status_map.get(KEY_NO_AUTH) != null
                                || job_status_map.get(KEY_OTHER_ERR) != null
                                || job_status_map.get(KEY_JOB_LOCKED) != null) {
                            // 全部リクエスト(onError)
                            if ((job_status_map.get(KEY_OTHER_ERR) != null)
                                    || (job_status_map.get(KEY_NO_AUTH) != null)
                                    || (job_status_map.get(KEY_JOB_LOCKED) != null)) {
                                if (
                                        (job_status_map.get(KEY_OTHER_ERR) != null)
                                                || (job_status_map.get(KEY_NOT_EXIST) != null)
                                                || (job_status_map.get(KEY_JOB_LOCKED) != null)) {
                                    if ((job_status_map.get(KEY_OTHER_ERR) != null)
                                            || (job_status_map.get(KEY_NOT_EXIST) != null)
                                            || (job_status_map.get(KEY_NO_AUTH) != null)) {
                                        // 複数エラー
                                        printErr = PRINT_ERR;
                                    } else {
                                        // LOCKED_ERR
                                        printErr = JOB_LOCKED;
                                    }
                                } else {
                                    // NO_AUTH_ERR
                                    printErr = NO_COLOR_AUTH_ERR;
                                }
                            } else {
                                // SELECTED_DOC_NOT_EXIST
                                printErr = SELECTED_DOC_NOT_EXIST_ERR;
                            }
                        } else if (job_status_map.get(KEY_CONNECT_ERR) != null) {
                            // 接続エラー
                            printErr = COMMON_ERR;
                        } else {
                            // その他 -> Printed number of .... of xx sheets.
                            printErr = PRINT_ERR;
                        }
                    }

                    // Cleared once the code is chosen, so the next run starts with no recorded
                    // outcome kinds.
                    job_status_map.clear();
                    final int printErrCode = printErr;

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showErrorDialog(printErrCode);
                        }
                    });
                } else {
                    CommonTitleBar.setPrinting(false);
                    Log.println(Log.INFO, LOG_TAG, "unlockLcdAndPower in postprint");

                    unlockOffline();
                    // Success path: a power mode above SYS_PWR_CUT finishes the whole app;
                    // otherwise each bean print item whose unique id matches a printed job is
                    // marked complete before the result is returned.
                    if (SdkServiceReceiver.getPowerMode()
                            > SDKServiceApplication.PowerModeState.SYS_PWR_CUT.ordinal()) {

                        CommonTitleBar.finishApp();
                    } else {
                        for (GloriaCheetahData printdata : bean.getPrintDataList()) {
                            for (GloriaCheetahData data : dataList) {
                                if (printdata.getSmtStorePrintUniqueID() == data
                                        .getSmtStorePrintUniqueID()) {
                                    Log.println(Log.INFO, LOG_TAG, "postPrintProcess:succeededFileId["
                                            + printdata.getSmtStorePrintUniqueID() + "]");
                                    printdata.setPrintCompleted(true);

                                }
                            }
                        }
                        Intent result = new Intent();
                        // The result carries the settings object filled again from the current
                        // selection.
                        result.putExtra("Job", updateJobDataForSmartDoc(mFileSettingData));
                        setResult(DO_SETTING_PRINT, result);
                        finish();
                    }
                }
            }
        }

        Log.println(Log.INFO, LOG_TAG, "postPrintProcess end");
    }

    /**
     * Takes the offline lock from EnergyAdmin; on success it also blocks LCD-off and records the
     * lock for unlockOffline. Returns false, with nothing else changed, when no lock is granted.
     */
    private boolean lockOffline() {
        boolean success;

        Locked lockedpowerOff = EnergyAdmin.getInstance().lockOffline();

        if (lockedpowerOff == null) {
            Log.println(Log.WARN, LOG_TAG, "Failed to offline lock");
            success = false;
        } else {
            SDKServiceApplication.lockLcdOff();
            synchronized (lockPowerMap) {
                lockPowerMap.put(lockedpowerOff, null);
            }
            success = true;
        }

        return success;
    }

    /**
     * Always lifts the LCD-off block, then releases at most one recorded lock, the oldest.
     * lockOffline runs once per print run, so one call per run balances it; with no recorded lock
     * only the LCD-off block is lifted.
     */
    private void unlockOffline() {
        Log.println(Log.INFO, LOG_TAG, "unlockOffline");
        SDKServiceApplication.unLockLcdOff();

        synchronized (lockPowerMap) {
            if (!lockPowerMap.isEmpty()) {
                // The oldest entry is the first key of the insertion-ordered key set.
                Locked powerOffLock = lockPowerMap.keySet().toArray(new Locked[] {})[0];
                lockPowerMap.remove(powerOffLock);

                powerOffLock.unlockOffline();
            }
        }
    }

    /**
     * Fills in texts each time a managed dialog is shown. The bundle is read only for ids opened
     * with one: the multi-job confirm dialog is opened without a bundle, and only its single-job
     * branch reads it.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle bundle) {
        super.onPrepareDialog(id, dialog, bundle);
        switch (id) {
            case CONFIRM_PRINT_DIALOG: {
                Log.println(Log.INFO, LOG_TAG, "CONFIRM_PRINT_DIALOG");
                confirmPrintDialog.setCancel(
                        getString(R.string.txid_prtsjob_b_print_confirm_cancel));
                confirmPrintDialog
                        .setOk(getString(R.string.txid_prtsjob_b_print_confirm_ok));
                confirmPrintDialog.setTitle(getString(
                        R.string.txid_prtsjob_d_print_confirm, 1));

                if (dataList.size() == 1) {
                    String userName = null;
                    String docName = null;

                    // Set by getFileOwnerListener; when the owner lookup failed, the bundle has no
                    // description, userName is null and neither description is updated.
                    userName = bundle.getString(DIALOG_DESCRIPTION);

                    GloriaCheetahData data = dataList.get(0);
                    docName = getString(R.string.txid_prtsjob_f_doc_name)
                            + DisplayDocNameAdapter
                            .formatDisplayDocName(data.getOriginalAttribute("JOBNAME"));

                    if (userName != null && docName != null) {
                        confirmPrintDialog.setDescription(userName);
                        confirmPrintDialog.setSecondDescription(docName);
                    }
                } else {
                    confirmPrintDialog.setDescription(getString(
                            R.string.txid_prtsjob_f_doc_count) + String.valueOf(dataList.size()));
                }
                break;
            }
            case INFO_DIALOG: {
                infoDialog.setTitle(bundle.getString(DIALOG_TITLE));
                // printSelectedJobs marks printing just before showing this dialog, so the button
                // text starts as null; printJobListener puts the suspend label back when a batch
                // or busy jobs are resent.
                if (CommonTitleBar.isPrinting()) {
                    infoDialog.setOk(null);
                } else {
                    infoDialog.setOk(bundle.getString(DIALOG_OK));
                }
                break;
            }
            case ERROR_DIALOG_ID: {
                if (errorDialog != null) {
                    errorDialog.setOk(getString(R.string.txid_prtsjob_b_confirm));
                    errorDialog.setTitle(bundle.getString(DIALOG_TITLE));
                    errorDialog.setDescription(bundle.getString(DIALOG_DESCRIPTION));
                }

                // Error dialogs play the negative tone each time they are shown.
                MyToneGenerator.startToneNack();
                break;
            }
            case NO_COLOR_AUTH_ERR_DIALOG: {
                if (errorDialog != null) {
                    errorDialog.setOk(getString(R.string.txid_prtsjob_b_confirm));
                    errorDialog.setTitle(bundle.getString(DIALOG_TITLE));
                    errorDialog.setDescription(bundle.getString(DIALOG_DESCRIPTION));
                }

                MyToneGenerator.startToneNack();
                break;
            }
            case R.layout.layout_common_dialog: {
                confirmDialog.setTitle(
                        getString(R.string.txid_prtsjob_d_setting_cancel_confirm_msg));
                confirmDialog.setCancel(getString(R.string.txid_prtsjob_b_no_confirm));
                confirmDialog.setOk(getString(R.string.txid_prtsjob_b_setting_ok));
                break;
            }
            case R.layout.print_setting_dialog:
                settingDialog.onPrepareShow();
                settingDialog.setTitle(getString(nowSetting.titleID));
                settingDialog.setSelectIndex(nowSetting.selectIndex);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unused")
    private void showSettingDialog(int settingId) {
        Log.println(Log.INFO, LOG_TAG, "showSettingDialog start");
        nowSetting = settingMap.get(settingId);
        settingDialog.setResouces(resouceMap.get(nowSetting),
                isShowIcon || !(nowSetting.equals(SettingId.DUPLEX)));
        showDialog(R.layout.print_setting_dialog);
        Log.println(Log.INFO, LOG_TAG, "showSettingDialog end");
    }

    /**
     * The menu key is consumed for every action. Key codes 100 and 98 on ACTION_DOWN ask
     * CommonTitleBar whether the app may finish and finish it if so; their other actions, and
     * every other key, go to the normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = true;

        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            Log.println(Log.INFO, LOG_TAG, "[menu]");
        } else if (event.getKeyCode() == 100 && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.println(Log.INFO, LOG_TAG, "[condition]");
            if (CommonTitleBar.checkFinishApp()) {
                CommonTitleBar.finishApp();
            }
        } else if (event.getKeyCode() == 98 && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.println(Log.INFO, LOG_TAG, "[stop]");
            if (CommonTitleBar.checkFinishApp()) {
                CommonTitleBar.finishApp();
            }
        } else {
            ret = super.dispatchKeyEvent(event);
        }

        return ret;
    }

    /**
     * Only RESULT_OK with extras from the setting window is applied: the int under SELECT_INDEX
     * goes into nowSetting, combine order and separator indices are applied when present, and
     * updateSettingRow redraws the row. Cancelling the window leaves every index unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle extra = null;

        if (data != null) {
            extra = data.getExtras();
        }

        switch (requestCode) {
            case DO_SETTING_WINDOW:
                if (resultCode == RESULT_OK && extra != null) {
                    // The returned value must be an Integer; the cast unboxes it.
                    int selectIndex = (int) extra.get(SELECT_INDEX);
                    nowSetting.selectIndex = selectIndex;
                    Log.println(Log.INFO, LOG_TAG, "onActivityResult:selectIndex[" + selectIndex + "]");

                    Object combineOrderIndex = extra.get(COMBINEORDER_SELECT_INDEX);
                    Object combineSepLineIndex = extra.get(COMBINESEPLINE_SELECT_INDEX);

                    if (combineOrderIndex != null) {
                        SettingId.COMBINEORDER.selectIndex = (int) combineOrderIndex;
                        Log.println(Log.INFO, LOG_TAG, "combineOrderIndex:" + combineOrderIndex);
                    }
                    if (combineSepLineIndex != null) {
                        SettingId.COMBINESEPLINE.selectIndex = (int) combineSepLineIndex;
                        Log.println(Log.INFO, LOG_TAG, "combineSepLineIndex:" + combineSepLineIndex);
                    }

                    updateSettingRow();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Decides for each setting whether its row is hidden, shown enabled or shown disabled. A row
     * is hidden when the capability list is missing or empty, or holds only the job's current
     * value, leaving nothing to choose. Otherwise it is enabled when the current value itself has
     * a result other than OK, so it can be changed away, or when at least two options are OK; else
     * it is shown disabled.
     */
    private void updateDispRow() {
        LinearLayout duplexLayout = (LinearLayout) mLinearLayout
                .findViewById(R.id.setting_duplex_row);
        LinearLayout colorLayout = (LinearLayout) mLinearLayout
                .findViewById(R.id.setting_color_row);
        LinearLayout trayLayout = (LinearLayout) mLinearLayout
                .findViewById(R.id.setting_tray_row);
        LinearLayout sortLayout = (LinearLayout) mLinearLayout
                .findViewById(R.id.setting_sort_row);
        LinearLayout stapleLayout = (LinearLayout) mLinearLayout
                .findViewById(R.id.setting_staple_row);
        LinearLayout punchLayout = (LinearLayout) mLinearLayout
                .findViewById(R.id.setting_punch_row);
        LinearLayout tonersaveLayout = (LinearLayout) mLinearLayout
                .findViewById(R.id.setting_tonersave_row);
        LinearLayout combineLayout = (LinearLayout) mLinearLayout
                .findViewById(R.id.setting_combine_row);
        LinearLayout upsidedownLayout = (LinearLayout) mLinearLayout
                .findViewById(R.id.setting_upsidedown_row);
        LinearLayout foldLayout = (LinearLayout) mLinearLayout
                .findViewById(R.id.setting_fold_row);

        ArrayList<String> arrayList;

        // Example: print sides ["one_sided","top_to_top"] with current "one_sided" show the row;
        // it is enabled if "one_sided" is not OK or if two duplex options are OK, and disabled
        // when "one_sided" is the only OK option.
        arrayList = mFileSettingData.getPrintSideList();
        if (arrayList == null || arrayList.isEmpty()) {
            duplexLayout.setVisibility(View.GONE);
        } else if (arrayList.size() == 1 && arrayList.get(0).equals(
                mFileSettingData.getOriginalAttribute("printSide"))) {
            duplexLayout.setVisibility(View.GONE);
        } else {
            if (((mExclusionTable.getIndex(mFileSettingData.getOriginalAttribute("printSide")) != -1)
                    && (mExclusionResultArray[mExclusionTable.getIndex(
                    mFileSettingData.getOriginalAttribute("printSide"))]
                    != SettingPrintExclusionTable.Result.OK))
                    || applyExclusionDispRow(mDuplexResultList)) {
                duplexLayout.setVisibility(View.VISIBLE);
                ViewUtility.setEnabledNonShadow(duplexLayout, true);
            } else {
                duplexLayout.setVisibility(View.VISIBLE);
                ViewUtility.setEnabledNonShadow(duplexLayout, false);
            }
        }

        arrayList = mFileSettingData.getPrintColorList();
        if (arrayList == null || arrayList.isEmpty()) {
            colorLayout.setVisibility(View.GONE);
        } else if (arrayList.size() == 1 && arrayList.get(0).equals(
                mFileSettingData.getOriginalAttribute("printColor"))) {
            colorLayout.setVisibility(View.GONE);
        } else {
            if (((mExclusionTable.getIndex(mFileSettingData.getOriginalAttribute("printColor")) != -1)
                    && (mExclusionResultArray[mExclusionTable.getIndex(
                    mFileSettingData.getOriginalAttribute("printColor"))]
                    != SettingPrintExclusionTable.Result.OK))
                    || applyExclusionDispRow(mColorResultList)) {
                colorLayout.setVisibility(View.VISIBLE);
                ViewUtility.setEnabledNonShadow(colorLayout, true);
            } else {
                colorLayout.setVisibility(View.VISIBLE);
                ViewUtility.setEnabledNonShadow(colorLayout, false);
            }
        }

        arrayList = mFileSettingData.getPaperTrayList();
        if (arrayList == null || arrayList.isEmpty()) {
            trayLayout.setVisibility(View.GONE);
        } else if (arrayList.size() == 1 && arrayList.get(0).equals(
                mFileSettingData.getOriginalAttribute("paperTray"))) {
            trayLayout.setVisibility(View.GONE);
        } else {
            if (((mExclusionTable.getIndex(mFileSettingData.getOriginalAttribute("paperTray")) != -1)
                    && (mExclusionResultArray[mExclusionTable.getIndex(
                    mFileSettingData.getOriginalAttribute("paperTray"))]
                    != SettingPrintExclusionTable.Result.OK))
                    || applyExclusionDispRow(mTrayResultList)) {
                trayLayout.setVisibility(View.VISIBLE);
                ViewUtility.setEnabledNonShadow(trayLayout, true);
            } else {
                trayLayout.setVisibility(View.VISIBLE);
                ViewUtility.setEnabledNonShadow(trayLayout, false);
            }
        }

        arrayList = mFileSettingData.getSheetCollateList();
        if (arrayList == null || arrayList.isEmpty()) {
            sortLayout.setVisibility(View.GONE);
        } else if (arrayList.size() == 1 && arrayList.get(0).equals(
                mFileSettingData.getOriginalAttribute("sheetCollate"))) {
            sortLayout.setVisibility(View.GONE);
        } else {
            if (((mExclusionTable.getIndex(mFileSettingData.getOriginalAttribute("sheetCollate")) != -1)
                    && (mExclusionResultArray[mExclusionTable.getIndex(
                    mFileSettingData.getOriginalAttribute("sheetCollate"))]
                    != SettingPrintExclusionTable.Result.OK))
                    || applyExclusionDispRow(mSortResultList)) {
                sortLayout.setVisibility(View.VISIBLE);
                ViewUtility.setEnabledNonShadow(sortLayout, true);
            } else {
                sortLayout.setVisibility(View.VISIBLE);
                ViewUtility.setEnabledNonShadow(sortLayout, false);
            }
        }

        arrayList = mFileSettingData.getStapleList();
        if (arrayList == null || arrayList.isEmpty()) {
            stapleLayout.setVisibility(View.GONE);
        } else if (arrayList.size() == 1 && arrayList.get(0).equals(
                mFileSettingData.getOriginalAttribute("staple"))) {
            stapleLayout.setVisibility(View.GONE);
        } else {
            if (((mExclusionTable.getIndex(mFileSettingData.getOriginalAttribute("staple")) != -1)
                    && (mExclusionResultArray[mExclusionTable.getIndex(
                    mFileSettingData.getOriginalAttribute("staple"))]
                    != SettingPrintExclusionTable.Result.OK))
                    || applyExclusionDispRow(mStapleResultList)) {
                stapleLayout.setVisibility(View.VISIBLE);
                ViewUtility.setEnabledNonShadow(stapleLayout, true);
            } else {
                stapleLayout.setVisibility(View.VISIBLE);
                ViewUtility.setEnabledNonShadow(stapleLayout, false);
            }
        }

        arrayList = mFileSettingData.getPunchList();
        if (arrayList == null || arrayList.isEmpty()) {
            punchLayout.setVisibility(View.GONE);
        } else if (arrayList.size() == 1 && arrayList.get(0).equals(
                mFileSettingData.getOriginalAttribute("punch"))) {
            punchLayout.setVisibility(View.GONE);
        } else {
            if (((mExclusionTable.getIndex(mFileSettingData.getOriginalAttribute("punch")) != -1)
                    && (mExclusionResultArray[mExclusionTable.getIndex(
                    mFileSettingData.getOriginalAttribute("punch"))]
                    != SettingPrintExclusionTable.Result.OK))
                    || applyExclusionDispRow(mPunchResultList)) {
                punchLayout.setVisibility(View.VISIBLE);
                ViewUtility.setEnabledNonShadow(punchLayout, true);
            } else {
                punchLayout.setVisibility(View.VISIBLE);
                ViewUtility.setEnabledNonShadow(punchLayout, false);
            }
        }

        arrayList = mFileSettingData.getTonerSaveList();
        if (arrayList == null || arrayList.isEmpty()) {
            tonersaveLayout.setVisibility(View.GONE);
        } else if (arrayList.size() == 1 && arrayList.get(0).equals(
                mFileSettingData.getOriginalAttribute("tonerSave"))) {
            tonersaveLayout.setVisibility(View.GONE);
        } else {
            if (((mExclusionTable.getIndex(mFileSettingData.getOriginalAttribute("tonerSave"))
                    != -1) && (mExclusionResultArray[mExclusionTable.getIndex(
                    mFileSettingData.getOriginalAttribute("tonerSave"))]
                    != SettingPrintExclusionTable.Result.OK))
                    || applyExclusionDispRow(mTonersaveResultList)) {
                tonersaveLayout.setVisibility(View.VISIBLE);
                ViewUtility.setEnabledNonShadow(tonersaveLayout, true);
            } else {
                tonersaveLayout.setVisibility(View.VISIBLE);
                ViewUtility.setEnabledNonShadow(tonersaveLayout, false);
            }
        }

        arrayList = mFileSettingData.getCombineList();
        if (arrayList == null || arrayList.isEmpty()) {
            combineLayout.setVisibility(View.GONE);
        } else if (arrayList.size() == 1 && arrayList.get(0).equals(
                mFileSettingData.getOriginalAttribute("combine"))) {
            combineLayout.setVisibility(View.GONE);
        } else {
            if (((mExclusionTable.getIndex(mFileSettingData.getOriginalAttribute("combine")) != -1)
                    && (mExclusionResultArray[mExclusionTable.getIndex(
                    mFileSettingData.getOriginalAttribute("combine"))]
                    != SettingPrintExclusionTable.Result.OK))
                    || applyExclusionDispRow(mCombineResultList)) {
                combineLayout.setVisibility(View.VISIBLE);
                ViewUtility.setEnabledNonShadow(combineLayout, true);
            } else {
                combineLayout.setVisibility(View.VISIBLE);
                ViewUtility.setEnabledNonShadow(combineLayout, false);
            }
        }

        arrayList = mFileSettingData.getUpsideDownList();
        if (arrayList == null || arrayList.isEmpty()) {
            upsidedownLayout.setVisibility(View.GONE);
        } else if (arrayList.size() == 1 && arrayList.get(0).equals(
                mFileSettingData.getOriginalAttribute("upsideDown"))) {
            upsidedownLayout.setVisibility(View.GONE);
        } else {
            if (((mExclusionTable.getIndex(mFileSettingData.getOriginalAttribute("upsideDown"))
                    != -1) && (mExclusionResultArray[mExclusionTable.getIndex(
                    mFileSettingData.getOriginalAttribute("upsideDown"))]
                    != SettingPrintExclusionTable.Result.OK))
                    || applyExclusionDispRow(mUpsidedownResultList)) {
                upsidedownLayout.setVisibility(View.VISIBLE);
                ViewUtility.setEnabledNonShadow(upsidedownLayout, true);
            } else {
                upsidedownLayout.setVisibility(View.VISIBLE);
                ViewUtility.setEnabledNonShadow(upsidedownLayout, false);
            }
        }

        arrayList = mFileSettingData.getFoldList();
        if (arrayList == null || arrayList.isEmpty()) {
            foldLayout.setVisibility(View.GONE);
        } else if (arrayList.size() == 1 && arrayList.get(0).equals(
                mFileSettingData.getOriginalAttribute("fold"))) {
            foldLayout.setVisibility(View.GONE);
        } else {
            if (((mExclusionTable.getIndex(mFileSettingData.getOriginalAttribute("fold")) != -1)
                    && (mExclusionResultArray[mExclusionTable.getIndex(
                    mFileSettingData.getOriginalAttribute("fold"))]
                    != SettingPrintExclusionTable.Result.OK))
                    || applyExclusionDispRow(mFoldResultList)) {
                foldLayout.setVisibility(View.VISIBLE);
                ViewUtility.setEnabledNonShadow(foldLayout, true);
            } else {
                foldLayout.setVisibility(View.VISIBLE);
                ViewUtility.setEnabledNonShadow(foldLayout, false);
            }
        }
    }

    /**
     * Recomputes exclusion results for the current selection: the chosen resource_id of every
     * setting is collected in a fixed order (duplex, colour, tray, sort, staple, punch, toner
     * save, combine, order, separator, upside-down, fold) and passed with startup and tray info to
     * the table. Each option array is then turned into a parallel result list.
     */
    private void applyExclusionResult() {
        mTrayResultList.clear();
        mDuplexResultList.clear();
        mSortResultList.clear();
        mStapleResultList.clear();
        mPunchResultList.clear();
        mColorResultList.clear();
        mCombineResultList.clear();
        mCombineOrderResultList.clear();
        mCombineSepResultList.clear();
        mTonersaveResultList.clear();
        mUpsidedownResultList.clear();
        mFoldResultList.clear();

        ArrayList<String> arraySelect = new ArrayList<String>();

        arraySelect.add(duplexDataList[SettingId.DUPLEX.getSelectIndex()].resource_id);
        arraySelect.add(colorDataList[SettingId.DATAMODE.getSelectIndex()].resource_id);
        arraySelect.add(trayDataList[SettingId.TRAY.getSelectIndex()].resource_id);
        arraySelect.add(sortDataList[SettingId.SORT.getSelectIndex()].resource_id);
        arraySelect.add(stapleDataList[SettingId.STAPLE.getSelectIndex()].resource_id);
        arraySelect.add(punchDataList[SettingId.PUNCH.getSelectIndex()].resource_id);
        arraySelect.add(tonersaveDataList[SettingId.TONER.getSelectIndex()].resource_id);
        arraySelect.add(combineDataList[SettingId.COMBINE.getSelectIndex()].resource_id);
        arraySelect.add(combineOrderDataList[SettingId.COMBINEORDER.getSelectIndex()].resource_id);
        arraySelect.add(combineSeparatorLineDataList[SettingId.COMBINESEPLINE.getSelectIndex()].resource_id);
        arraySelect.add(upsidedownDataList[SettingId.UPSIDEDOWN.getSelectIndex()].resource_id);
        arraySelect.add(mFoldDataList[SettingId.FOLD.getSelectIndex()].resource_id);
        mExclusionResultArray = mExclusionTable.getExclusionResult(arraySelect,
                bean.getStartupInfoDataList(), bean.getTraysInfoDataList());
        // getIndex takes only the id string, so options sharing an id across settings, such as
        // "none", "true" or "false", receive the same result; ids the table does not know count as
        // OK.
        for (BindData bind : duplexDataList) {
            int index = mExclusionTable.getIndex(bind.resource_id);
            if (index != -1) {
                mDuplexResultList.add(mExclusionResultArray[index]);
            } else {
                mDuplexResultList.add(SettingPrintExclusionTable.Result.OK);
            }
        }

        for (BindData bind : colorDataList) {
            int index = mExclusionTable.getIndex(bind.resource_id);
            if (index != -1) {
                mColorResultList.add(mExclusionResultArray[index]);
            } else {
                mColorResultList.add(SettingPrintExclusionTable.Result.OK);
            }
        }

        for (BindData bind : trayDataList) {
            int index = mExclusionTable.getIndex(bind.resource_id);
            if (index != -1) {
                mTrayResultList.add(mExclusionResultArray[index]);
            } else {
                mTrayResultList.add(SettingPrintExclusionTable.Result.OK);
            }
        }

        for (BindData bind : sortDataList) {
            int index = mExclusionTable.getIndex(bind.resource_id);
            if (index != -1) {
                mSortResultList.add(mExclusionResultArray[index]);
            } else {
                mSortResultList.add(SettingPrintExclusionTable.Result.OK);
            }
        }

        for (BindData bind : stapleDataList) {
            int index = mExclusionTable.getIndex(bind.resource_id);
            if (index != -1) {
                mStapleResultList.add(mExclusionResultArray[index]);
            } else {
                mStapleResultList.add(SettingPrintExclusionTable.Result.OK);
            }
        }
        for (BindData bind : punchDataList) {
            int index = mExclusionTable.getIndex(bind.resource_id);
            if (index != -1) {
                mPunchResultList.add(mExclusionResultArray[index]);
            } else {
                mPunchResultList.add(SettingPrintExclusionTable.Result.OK);
            }
        }

        for (BindData bind : tonersaveDataList) {
            int index = mExclusionTable.getIndex(bind.resource_id);
            if (index != -1) {
                mTonersaveResultList.add(mExclusionResultArray[index]);
            } else {
                mTonersaveResultList.add(SettingPrintExclusionTable.Result.OK);
            }
        }

        for (BindData bind : combineDataList) {
            int index = mExclusionTable.getIndex(bind.resource_id);
            if (index != -1) {
                mCombineResultList.add(mExclusionResultArray[index]);
            } else {
                mCombineResultList.add(SettingPrintExclusionTable.Result.OK);
            }
        }

        for (BindData bind : combineOrderDataList) {
            int index = mExclusionTable.getIndex(bind.resource_id);
            if (index != -1) {
                mCombineOrderResultList.add(mExclusionResultArray[index]);
            } else {
                mCombineOrderResultList.add(SettingPrintExclusionTable.Result.OK);
            }
        }

        for (BindData bind : combineSeparatorLineDataList) {
            int index = mExclusionTable.getIndex(bind.resource_id);
            if (index != -1) {
                mCombineSepResultList.add(mExclusionResultArray[index]);
            } else {
                mCombineSepResultList.add(SettingPrintExclusionTable.Result.OK);
            }
        }

        for (BindData bind : upsidedownDataList) {
            int index = mExclusionTable.getIndex(bind.resource_id);
            if (index != -1) {
                mUpsidedownResultList.add(mExclusionResultArray[index]);
            } else {
                mUpsidedownResultList.add(SettingPrintExclusionTable.Result.OK);
            }
        }

        for (BindData bind : mFoldDataList) {
            int index = mExclusionTable.getIndex(bind.resource_id);
            if (index != -1) {
                mFoldResultList.add(mExclusionResultArray[index]);
            } else {
                mFoldResultList.add(SettingPrintExclusionTable.Result.OK);
            }
        }
    }

    /**
     * Returns true as soon as a second OK result is seen and false otherwise. Examples: [OK,
     * other, OK] gives true, [OK, other, other] gives false, and an empty list gives false.
     */
    private boolean applyExclusionDispRow(ArrayList<SettingPrintExclusionTable.Result> array) {
        int settingOkCount = 0;
        boolean isExclusionSetting = false;

        // OKが2つ以上なら有効状態、その他の時は無効表示.
        for (SettingPrintExclusionTable.Result result : array) {
            if (result == SettingPrintExclusionTable.Result.OK) {
                settingOkCount++;
                if (settingOkCount == 2) {
                    // OKが2つ以上なら有効状態
                    isExclusionSetting = true;
                    break;
                }
            } else {
                isExclusionSetting = false;
            }
        }

        return isExclusionSetting;
    }

    /**
     * A configuration change, such as a new locale, while printing or deleting retitles the info
     * dialog in the current language; in any other state the app closes through
     * CommonTitleBar.finishAppWithoutMainActivity instead of redrawing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.println(Log.INFO, LOG_TAG, "onConfigurationChanged locale change start");
        if (CommonTitleBar.isPrinting()) {
            Log.println(Log.INFO, LOG_TAG, "isPrinting");
            infoDialog.setTitle(getString(R.string.txid_prtsjob_d_printing_msg));
        } else if (CommonTitleBar.isDeleting()) {
            Log.println(Log.INFO, LOG_TAG, "isDeleting");
            infoDialog.setTitle(getString(R.string.txid_prtsjob_d_deleting_msg));
            infoDialog.setOk(getString(R.string.txid_prtsjob_b_suspend));
        } else {
            CommonTitleBar.finishAppWithoutMainActivity();
            return;
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Settings-load success: posts to handler, adds every returned item to cheetahDataList as
     * FileSettingData, fills the rows through updateFileSettings and shows them in place of the
     * spinner.
     */
    private ConnectionCompletedListener<MsgDataList> getFileSettingsListener =
            new ConnectionCompletedListener<MsgDataList>() {

                @Override
                public void onCompletion(final MsgDataList t) {
                    Log.println(Log.INFO, LOG_TAG, "getFileSettingsListener start");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (cheetahDataList) {
                                for (Data d : t.getDataList()) {
                                    Log.println(Log.INFO, LOG_TAG, "getFileSettingsListener:" + d);
                                    cheetahDataList.add((FileSettingData) d);
                                }
                            }

                            updateFileSettings(cheetahDataList);
                            showProgressBar.setVisibility(View.INVISIBLE);
                            mLinearLayout.findViewById(R.id.linear_layout).setVisibility(
                                    View.VISIBLE);
                            Log.println(Log.INFO, LOG_TAG, "getFileSettingsListener end");
                        }
                    });
                }
            };

    /**
     * Settings-load failure: response-code failures show MULTI_ERR when hasPassErr is set and the
     * code itself otherwise (404 gets the missing-document message, others the generic one);
     * connection failures pass ERROR_DIALOG_ID, which also gets the generic title. Closing that
     * dialog ends the screen with ERROR_DIALOG_ID.
     */
    private ConnectionFailedListener getFileSettingsFailedListener =
            new ConnectionFailedListener() {

                @Override
                public void onIllegalResponseCode(ServerInfo serverInfo, int statusCode) {
                    if (hasPassErr) {
                        showErrorDialog(MULTI_ERR);
                    } else {
                        showErrorDialog(statusCode);
                    }
                }

                @Override
                public void onIllegalResponseCode(ServerInfo serverInfo,
                        CheetahConnectException e) {
                    if (hasPassErr) {
                        showErrorDialog(MULTI_ERR);
                    } else {
                        showErrorDialog(e.getErrorNo());
                    }
                }

                @Override
                public void onConnectionFailed(ServerInfo serverInfo) {
                    showErrorDialog(ERROR_DIALOG_ID);
                }

                @Override
                public void onConnectFailed() {
                    showErrorDialog(ERROR_DIALOG_ID);
                }
            };

    /**
     * When the printing dialog closes, the next queued bundle is shown unless an error dialog is
     * marked as showing; when nothing is shown, isShowInfoDialog is cleared.
     */
    private final DialogInterface.OnDismissListener InfoDialogDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            Log.println(Log.INFO, LOG_TAG, "onDismiss start");

            if (!dialogStack.isEmpty() && !isShowErrorDialog.get()) {
                final Bundle b = dialogStack.remove(0);
                showDialog(b.getInt(DIALOG_ID), b);
            } else {
                isShowInfoDialog.set(false);
            }
            Log.println(Log.INFO, LOG_TAG, "onDismiss end");
        }
    };

    /**
     * Receives the answer for each print batch; only the status-code and parsed-result callbacks
     * do work. Every path that ends a batch decrements printCount and calls postPrintProcess,
     * while the resend paths leave printCount unchanged because the batch is still open.
     */
    private SmartDocConnectSubListener<Boolean> printJobListener =
            new SmartDocConnectSubListener<Boolean>() {

                @Override
                public void onCompletion(Boolean t) {

                }

                @Override
                public void onCompletion(Boolean t, GloriaCheetahData data) {

                }

                @Override
                public void onErrorResponseMsg(String message) {
                    // A message-only error is handled as status 403, that is, as a failure of the
                    // whole batch.
                    onErrorResponseMsg(403, null);
                }

                @Override
                public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg,
                        GloriaCheetahData data) {

                }

                @Override
                public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg) {
                    Log.println(Log.INFO, LOG_TAG, "printJobListener onErrorResponseMsg start : "
                            + statusCode);
                    // 503: the last sent batch is resent with mFileSettingData, the same object
                    // updateJobDataForSmartDoc filled, and the suspend label is put back on the
                    // printing dialog.
                    if (statusCode == 503) {
                        Log.println(Log.INFO, LOG_TAG, "statusCode:" + statusCode);
                        if (requestList != null) {
                            printJobManager.asyncPrintdataForSmartDoc(
                                    user, requestList, mFileSettingData, printJobListener);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                infoDialog.setOk(getString(R.string.txid_prtsjob_b_suspend));
                            }
                        });
                    } else {
                        // Any other status fails every job in requestList under KEY_OTHER_ERR.
                        // Example: a batch of 10 ids adds 10 to printErrorCount and 10 ids to
                        // failedFileId before postPrintProcess runs.
                        printCount.decrementAndGet();

                        job_status_map.put(KEY_OTHER_ERR, JOB_OTHER_ERR);
                        // エラーレスポンス発生時の対処
                        // 再印刷リクエストの対象にならないため
                        if (requestList != null) {
                            for (String id : requestList) {
                                printErrorCount.incrementAndGet();
                                failedFileId.add(Integer.parseInt(id));
                            }
                        }

                        postPrintProcess();
                    }
                }

                @Override
                public void onCompletion(boolean t, GetRequestedJobsResponseJsonParser result) {
                    Log.println(Log.INFO, LOG_TAG, "printJobListener#onCompletion()");

                    List<RequestedJobResponseResult> resultList = result.getResultList();

                    // No failures: every result line counts as a success. sendCountUpAct(0) is
                    // sent only before the run's first success, while printSuccessCount is still
                    // 0.
                    if (result.getTotalFailedCounts() == 0) {
                        // 全て成功
                        job_status_map.put(KEY_SUCCEED, JOB_SUCCEED);

                        if (printSuccessCount.get() == 0) {
                            ((SmartPrtStoredJobApplication) getApplication()).sendCountUpAct(0);
                        }

                        for (int i = 0; i < resultList.size(); i++) {

                            printSuccessCount.incrementAndGet();
                            succeededFileId.add(
                                    Integer.parseInt(resultList.get(i).getJobID()));
                        }
                        Log.println(Log.INFO, LOG_TAG,
                                "printJobListener onCompletion start : " + String
                                        .valueOf(printCount));
                        printCount.decrementAndGet();
                        postPrintProcess();
                    } else {
                        // Once cancelling, a mixed result is dropped and printCount is not
                        // decremented; the cancel listener later sets it to 0 and calls
                        // postPrintProcess.
                        if (selectedJobsStat.isCanceling()) {
                            // キャンセルリクエスト済みの場合、再印刷リクエストしないため処理をスキップ
                            Log.println(Log.INFO, LOG_TAG, "selectedJobsStat is CANCELING");
                        } else {
                            for (int i = 0; i < resultList.size(); i++) {
                                Log.println(Log.INFO, LOG_TAG,
                                        "JobResponse(" + i + "): " + resultList.get(i)
                                                .getJobResponse());
                                // "ok" counts as success, "busy" queues the id for resending, and
                                // anything else, including a null response, counts as failed, with
                                // "locked" and "not_found" recorded as their own kinds and the
                                // rest as other errors.
                                if ((resultList.get(i).getJobResponse() != null) && ("ok".equals(
                                        resultList.get(i).getJobResponse()))) {
                                    // 成功
                                    if (printSuccessCount.get() == 0) {
                                        ((SmartPrtStoredJobApplication) getApplication())
                                                .sendCountUpAct(0);
                                    }

                                    job_status_map.put(KEY_SUCCEED, JOB_SUCCEED);
                                    printSuccessCount.incrementAndGet();
                                    succeededFileId.add(Integer
                                            .parseInt(resultList.get(i).getJobID()));
                                } else if ((resultList.get(i).getJobResponse() != null)
                                        && ("busy".equals(resultList.get(i).getJobResponse()))) {
                                    //再印刷リクエスト対象
                                    retryFileList.add(resultList.get(i).getJobID());
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            infoDialog.setOk(getString(R.string.txid_prtsjob_b_suspend));
                                        }
                                    });
                                } else {
                                    printErrorCount.incrementAndGet();
                                    failedFileId
                                            .add(Integer.parseInt(resultList.get(i).getJobID()));

                                    if ((resultList.get(i).getJobResponse() != null)
                                            && ("locked".equals(resultList.get(i).getJobResponse()))) {
                                        // ロック済み
                                        job_status_map.put(KEY_JOB_LOCKED, JOB_LOCKED);
                                    } else if ((resultList.get(i).getJobResponse() != null)
                                            && ("not_found".equals(
                                            resultList.get(i).getJobResponse()))) {
                                        // ジョブがスプールに存在しない
                                        job_status_map.put(KEY_NOT_EXIST, JOB_NOT_EXIST);
                                    } else {
                                        // その他のエラー
                                        job_status_map.put(KEY_OTHER_ERR, JOB_OTHER_ERR);
                                    }
                                }
                            }

                            // Busy ids are resent together as one request and the batch stays
                            // open; when there are none, the batch ends here.
                            if (retryFileList != null && retryFileList.size() > 0) {
                                // 再印刷リクエスト実行
                                printJobManager.asyncPrintdataForSmartDoc(
                                        user, retryFileList, mFileSettingData, printJobListener);
                                retryFileList.clear();
                            } else {
                                printCount.decrementAndGet();
                                postPrintProcess();
                            }
                        }
                    }
                }
            };

    /**
     * Tray info answer: the manual tray entry is patched from startup info, the list is stored in
     * the bean and, once settings have loaded, exclusions and row states are recomputed on the UI
     * thread.
     */
    private SmartDocConnectListener<TraysInfoDataList> getTrayInfoListener =
            new SmartDocConnectListener<TraysInfoDataList>() {

                @Override
                public void onCompletion(TraysInfoDataList traysInfoDataList) {
                    changeTrayInfo(traysInfoDataList);
                    ((PrintJobListBean) getApplication())
                            .setTraysInfoDataList(traysInfoDataList);

                    // mFileSettingData is null until the first settings load, and updateDispRow
                    // reads it.
                    if (mFileSettingData != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // 排他結果を再計算して表示を更新
                                applyExclusionResult();
                                updateDispRow();
                            }
                        });
                    }
                }

                @Override
                public void onErrorResponseMsg(String message) {

                }

                @Override
                public void onErrorResponseMsg(int statusCode,
                        Map<String, String> errorMsg) {
                    Log.println(Log.INFO, LOG_TAG,
                            "getTrayInfo statusCode:" + statusCode);
                    // A 404 waits one second on the callback's thread and requests again,
                    // repeating for as long as 404 comes back; other statuses are only logged.
                    if (statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                        try {
                            Thread.sleep(1000);
                            Log.println(Log.INFO, LOG_TAG,
                                    "try to get TrayInfo again");
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        printJobManager
                                .asyncGetTrayInfo(getTrayInfoListener);
                    }
                    return;
                }
            };

    /**
     * Copies the manual tray's priority from the configuration trays, and its paper size,
     * orientation, lock and duplex flags from the printer info trays, into the "manual" entry of
     * the new tray info. Values not found stay empty strings; status becomes "error" only when
     * isTraySc parses as true, so an empty value gives "ready".
     */
    private void changeTrayInfo(TraysInfoDataList traysInfoDataList) {
        Log.println(Log.INFO, LOG_TAG, "changeTrayInfo start");
        String printManualPaperSize = "";
        String printManualPaperOrient = "";
        String priority = "";
        String printManualIsTrayLock = "";
        String printManualIsTraySc = "";
        String printManualIsDpxForbidden = "";
        List<ConfigurationTraySettingsData> configurationTrayDataList =
                bean.getStartupInfoDataList().getConfigurationTrayDataList();
        for (ConfigurationTraySettingsData data : configurationTrayDataList) {
            // Only the first entry named "manual" in each list is used.
            if (data.getTrayName().equals("manual")) {
                priority = data.getPriority();
                break;
            }
        }
        List<PrinterInfoInputTraysData> printerInfoTraysDataList =
                bean.getStartupInfoDataList().getPrinterInfoTraysDataList();

        for (PrinterInfoInputTraysData data : printerInfoTraysDataList) {
            if (data.getTrayName().equals("manual")) {
                printManualPaperSize = data.getPaperSize();
                printManualPaperOrient = data.getPaperOrient();
                printManualIsTrayLock = data.getIsTrayLock();
                printManualIsTraySc = data.getIsTraySc();
                printManualIsDpxForbidden = data.getIsDpxForbidden();
                break;
            }
        }

        List<TraysInfoData> trayInfoList = traysInfoDataList.getDataList();
        for (TraysInfoData data : trayInfoList) {
            if (data.getTrayName().equals("manual")) {
                data.setTrayAttribute("paperSize", printManualPaperSize);
                data.setTrayAttribute("paperOrient", printManualPaperOrient);
                data.setTrayAttribute("switchForbidden", printManualIsTrayLock);
                if (Boolean.parseBoolean(printManualIsTraySc)) {
                    data.setTrayAttribute("status", "error");
                } else {
                    data.setTrayAttribute("status", "ready");
                }
                data.setTrayAttribute("dpxForbidden", printManualIsDpxForbidden);
                data.setTrayPriority(priority);

                Log.println(Log.INFO, LOG_TAG,
                        "Tray data:PaperSize[" + data.getPaperSize()
                                + "], PaperOrient[" + data.getPaperOrient()
                                + "], PaperRemain[" + data.getPaperRemain()
                                + "], SwitchForbidden[" + data.isSwitchForbidden()
                                + "], Status[" + data.getStatus()
                                + "], DpxForbidden[" + data.isDpxForbidden()
                                + "], ");
                break;
            }
        }
    }

    /**
     * The cancel answer ends the run regardless of batches still open: printCount is forced to 0
     * and the state set to CANCELED, so postPrintProcess shows the cancel message with printed
     * over total.
     */
    private SmartDocCancelListener cancelPrintJobListener = new SmartDocCancelListener() {
        @Override
        public void onCancelResponseMsg(int numOfCanceledJob) {
            Log.println(Log.INFO, LOG_TAG,
                    "printSelectedJobs cancel. numOfCanceledJob = " + numOfCanceledJob);
            printCount.set(0);
            selectedJobsStat.set(SelectedJobsStat.CANCELED);
            postPrintProcess();
        }
    };

    /**
     * Empty listeners; removeListeners unregisters them along with the others.
     */
    private ConnectionCompletedListener<Boolean> notifyPrintEndCompletedListener =
            new ConnectionCompletedListener<Boolean>() {

                @Override
                public void onCompletion(Boolean t) {
                }
            };

    private ConnectionFailedListener notifyPrintEndFailedListener =
            new ConnectionFailedListener() {

                @Override
                public void onIllegalResponseCode(ServerInfo serverInfo, int statusCode) {
                }

                @Override
                public void onIllegalResponseCode(ServerInfo serverInfo,
                                                  CheetahConnectException e) {
                }

                @Override
                public void onConnectionFailed(ServerInfo serverInfo) {
                }

                @Override
                public void onConnectFailed() {
                }
            };

    /**
     * Preview completion enables the print and check buttons on the UI thread, then removes itself
     * from CreatePreviewObserver, so it fires once per registration; onResume registers it again.
     */
    private final CreatePrintPlusPreviewCompletedListener createPreviewListener =
            new CreatePrintPlusPreviewCompletedListener() {

                @Override
                public void onPreviewCompleted() {
                    Log.println(Log.INFO, LOG_TAG, "onPreviewCompleted.");
                    if (mLinearLayout != null) {
                        handler.post(new Runnable() {

                            @Override
                            public void run() {

                                Log.println(Log.INFO, LOG_TAG, "printButton is enabled.");
                                Button print =
                                        (Button) mLinearLayout.findViewById(R.id.printButton);
                                ViewUtility.setEnabledNonShadow(print, true);

                                Button check =
                                        (Button) mLinearLayout
                                                .findViewById(R.id.optionPrintButton);
                                ViewUtility.setEnabledNonShadow(check, true);
                            }
                        });
                    }
                    CreatePreviewObserver.getInstance().clearCreatePreviewCompletedListener();
                }
            };

    /**
     * Owner lookup for a single-job print: the bundle carries the owner's display name, or the
     * no-id label when the name is empty. Both error callbacks call onCompletion(null), so the
     * confirm dialog still opens, only without the owner line.
     */
    private SmartDocConnectListener<Data> getFileOwnerListener =
            new SmartDocConnectListener<Data>() {

                @Override
                public void onCompletion(Data t) {
                    Log.println(Log.INFO, LOG_TAG, "getFileOwnerListener onCompletion");
                    String userName = null;

                    final Bundle bundle = new Bundle();
                    if (t != null) {
                        GloriaCheetahData data = (GloriaCheetahData) t;
                        userName = data.getDisplayName();
                        if (userName == null || userName.isEmpty()) {
                            userName = getString(R.string.txid_prtsjob_b_userlist_no_id);
                        }

                        bundle.putString(DIALOG_DESCRIPTION,
                                getString(R.string.txid_prtsjob_f_user_name) + userName);
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDialog(CONFIRM_PRINT_DIALOG, bundle);
                        }
                    });
                }

                @Override
                public void onErrorResponseMsg(String message) {
                    onCompletion(null);
                }

                @Override
                public void onErrorResponseMsg(int statusCode,
                                               Map<String, String> errorMsg) {
                    onCompletion(null);
                }

            };
}

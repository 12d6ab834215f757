package jp.co.velralio.advop.smartprtstoredjob.ui.job;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocCancelListener;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectSubListener;
import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.SdkServiceConnectionService;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.SdkServiceReceiver;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.BaseActivity;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.entity.FileSettingData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManager;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManagerImpl;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.CommonDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;

/**
 * Lists stored jobs and drives printing, deletion and lock-off. Results come back through the
 * listener fields, and UI work is posted through handler.
 */
public class JobListActivity extends BaseActivity implements View.OnClickListener, LockFromUI {
    
    private final static String TAG = "JLA";
    private int selectTopPosition;
    private boolean isRetryLater;
    private boolean mIsNeededToReboot;
    private GloriaPrintJobManager printJobManager;
    private JobListArrayAdapter adapter;
    private CommonDialog infoDialog;
    private SdkServiceReceiver.PowerModeChangedListener powerModeChangedListener;
    private Handler handler;
    private ArrayList<Integer> succeededFileId;
    private ArrayList<Integer> failedFileId;
    private int totalCount;

    private int print_job_count;

    private Map<String, Integer> job_status_map;
    private String KEY_NOT_EXIST;
    private String KEY_SUCCEED;
    private String KEY_JOB_LOCKED;
    private String KEY_OTHER_ERR;
    private String KEY_CONNECT_ERR;

    private List<String> errorInfoList;
    private List<List<String>> requestJobIdList;
    private List<String> requestList;
    private int errorNo;
    private volatile boolean isErrorOccurred;
    private SelectedJobsStat selectedJobsStat;
    private int request_array_counts;

    private AtomicInteger printCount;
    private AtomicInteger printSuccessCount;
    private AtomicInteger removeErrorCount;
    private AtomicInteger removeCount;

    private CommonDialog confirmLockOffDialog;
    private GloriaCheetahUser user;

    private static final int PRINT_MAX_LIMIT = 10;

    /**
     * The state lives in the stat field, not in which constant is held. Enum constants are
     * singletons, so set() on a constant changes that value for every reference to the same
     * constant.
     */
    private  enum SelectedJobsStat {
        NORMAL,
        CANCELING,
        CANCELED;

        private SelectedJobsStat stat;

        public void set(SelectedJobsStat stat) {
            this.stat = stat;
        }

        public boolean isCanceling() {
            if ( stat == CANCELING) {
                return true;
            }
            return false;
        }

        public boolean isCanceled() {
            if ( stat == CANCELED) {
                return true;
            }
            return false;
        }
    }

    private ConnectionCompletedListener<Boolean> removeCheckPrintCompletedListener;

    private ConnectionFailedListener removeCheckPrintFailedListener;

    private ConnectionCompletedListener<Boolean> deleteCompletedListener;

    private ConnectionFailedListener deleteFailedListener;

    private SmartDocConnectSubListener<Boolean> printJobListener;

    private SmartDocCancelListener cancelPrintJobListener;
    
    private void printSelectedJobs(List<GloriaCheetahData> selectedDataList,
            boolean isSetOption, FileSettingData updateSettingData) {

        Log.println(4, TAG, "printSelectedJobs start");

        Log.println(4, TAG, "lockOffline in printSelectedJobs");
        // When the offline lock fails, nothing is sent and error 490 is shown through dialog 19.
        if (lockOffline()) {
            SDKServiceApplication
            .reqPowerModeAct(SDKServiceApplication.ControllerState.CONTROLLER_STATE_STANDBY);

            SdkServiceConnectionService.getInstance().registerPowerModeChangedListener(powerModeChangedListener);
            setSideButtonEnable(false);
            CommonTitleBar.setPrinting(true);

            Bundle arg = new Bundle();
            totalCount = selectedDataList.size();
            arg.putString("title",
                    getString(R.string.txid_prtsjob_d_printing_msg));
            arg.putString("ok",
                    getString(R.string.txid_prtsjob_b_suspend));
            showDialog(12, arg);


            // Counters and maps are reset before any request goes out, because the listeners
            // update them as results arrive.
            print_job_count = totalCount;
            printSuccessCount.set(0);
            selectedJobsStat.set(SelectedJobsStat.NORMAL);
            job_status_map.clear();

            succeededFileId.clear();
            failedFileId.clear();
            request_array_counts = 0;

            // Jobs are sent in requests of at most PRINT_MAX_LIMIT ids each
            int mod = totalCount / PRINT_MAX_LIMIT;

            // Worked examples: 25 jobs give mod 2 with remainder 5, so 3 requests; 20 jobs give
            // exactly 2; 7 jobs give mod 0, so 1. An empty selection also yields 1 request, with
            // an empty id list.
            if (mod == 0) {
                request_array_counts = 1;
            } else if (totalCount % PRINT_MAX_LIMIT == 0) {
                request_array_counts = mod;
            } else {
                request_array_counts = mod + 1;
            }
            // printCount tracks the requests still outstanding. The cancel path decrements it once
            // per request that is never sent.
            printCount.set(request_array_counts);
            Log.println(4, TAG, "SETprintCount::" + printCount.get());

            requestJobIdList = new ArrayList<>();
            requestJobIdList.clear();
            for (int j = 0; j < request_array_counts; j++) {
                List<String> inList = new ArrayList<>();
                inList.clear();
                for (int k = 0; k < PRINT_MAX_LIMIT; k++) {
                    // Guards the last request, which holds only the remainder when totalCount is
                    // not a multiple of PRINT_MAX_LIMIT.
                    if (j * PRINT_MAX_LIMIT + k < totalCount) {
                        inList.add(String.valueOf(selectedDataList
                                .get(j * PRINT_MAX_LIMIT + k)
                                .getSmtStorePrintUniqueID()));
                    }
                }
                requestJobIdList.add(inList);
                Log.println(4, TAG, "printSelectedJobs:requestDateList::" +
                        requestJobIdList.toString());
            }

            for (int i =0; i < request_array_counts; i++)  {
                // Checked before each send, so ids of requests already handed to the manager never
                // reach failedFileId.
                if (selectedJobsStat.isCanceling()) {
                    // Every request not yet sent counts as failed
                    for (int k = i; k < request_array_counts; k++) {
                        printCount.decrementAndGet();
                        List<String> inList = requestJobIdList.get(k);
                        for (String str : inList) {
                            failedFileId.add(Integer.parseInt(str));
                        }
                    }
                    // Only the unsent jobs are counted. Returning here also skips the
                    // selectTopPosition update below.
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
            Log.println(4, TAG, "printSelectedJobs end");
        } else {
            Log.println(5, TAG, "Failed to offline lock");
            errorNo = 490;
            errorInfoList.add(getString(R.string.msg_retry_later));
            showErrorDialog(19);
        }
    }

    private void removeJob(GloriaCheetahData info) {

        Log.println(4, TAG, "removeJob start");

        Log.println(4, TAG, "lock logout in removeJob");
        // Deletion goes ahead only while the lock is held. Otherwise error 490 is shown through
        // dialog 0.
        if (!lock()) {
            Log.println(5, TAG, "Failed to poweroff lock");
            errorNo = 490;
            errorInfoList.add(getString(R.string.msg_retry_later));
            showErrorDialog(0);
        } else {
            CommonTitleBar.setDeleting(true);
            ((GloriaPrintJobManagerImpl) printJobManager).setCancelFlag(false);
            final Bundle arg = new Bundle();
            arg.putString("title", getString(R.string.deleting_job));
            // The suspend button is offered only while more than one removal remains.
            final String okStr = (removeCount.get() > 1) ? getString(R.string.G00006) : null;
            arg.putString("ok", okStr);
            showDialog(12, arg);

            ServerInfo server_info = info.getServerInfo();
            printJobManager.asyncDeletejob(server_info, user, info,
                    deleteCompletedListener, deleteFailedListener);

            Log.println(4, TAG, "removeJob end");
        }
    }

    /**
     * Issues one asynchronous delete per entry. An empty list sends nothing, so no listener is
     * called.
     */
    private void removeCheckPrintJob(List<GloriaCheetahData> list) {
        for (GloriaCheetahData removeCheckPrint : list) {
            ServerInfo server_info = removeCheckPrint.getServerInfo();
            printJobManager.asyncDeletejob(server_info, user, removeCheckPrint,
                    removeCheckPrintCompletedListener,
                    removeCheckPrintFailedListener);
        }
    }

    private void postDeleteProcess() {

        Log.println(4, TAG, "postDeleteProcess start");

        int errorMode = 2;
        // Only when every pending removal has finished is the outcome reported. Otherwise the next
        // batch is sent.
        if (removeCount.get() == 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {

                    infoDialog.setEnabledOk(true);
                    dismissDialog(12);
                }
            });
            ((GloriaPrintJobManagerImpl) printJobManager).setCancelFlag(false);
            if (isRetryLater && !errorInfoList.isEmpty()) {
                isErrorOccurred = true;
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        showErrorDialog(0);
                    }
                });
            }
            // A cancel that was requested but never confirmed falls back to NORMAL, so the error
            // reporting below still applies.
            if (selectedJobsStat.isCanceling()) {
                Log.println(4, TAG, "postDeleteProcess: could not cancel");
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
                    // Nothing succeeded and only NOT_EXIST was seen gives mode 5, and only
                    // JOB_LOCKED gives mode 10. Any other mix of those, or OTHER_ERR present,
                    // keeps the default 2.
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

                    // Copied into a final local so the posted Runnable can capture it.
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
            Log.println(4, TAG, "unlockLcdAndPower in postdelete");
            unlockLcdAndPower();
            CommonTitleBar.setDeleting(false);
            // Reboot is checked before the power mode. The job list is refreshed only when the app
            // stays open and no error was shown.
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

        Log.println(4, TAG, "postDeleteProcess end");
    }

    private void postLockOffProcess() {

        Log.println(4, TAG, "postLockOffProcess start");

        int lockoff_err = -1;
        // The dialog is re-enabled and dismissed on the handler's thread, before the results are
        // examined.
        handler.post(new Runnable() {

            @Override
            public void run() {
                confirmLockOffDialog.setButtonEnable(true);
                dismissDialog(16);
            }
        });
        ((GloriaPrintJobManagerImpl) printJobManager).setCancelFlag(false);
        // Reset here, so a lock-off error depends only on this run's results.
        isErrorOccurred = false;
        // The checks are ordered by priority. A connection error wins over NOT_EXIST, which wins
        // over a plain lack of success.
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
        // Cleared after the error mode is chosen, so the next operation starts from an empty map.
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

        Log.println(4, TAG, "postLockOffProcess end");
    }
}

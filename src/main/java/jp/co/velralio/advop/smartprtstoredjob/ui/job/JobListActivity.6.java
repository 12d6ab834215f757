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
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.entity.user.AdministrationUser;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.energy.EnergyAdmin;
import jp.co.velralio.advop.printapp.mlp.utils.energy.Locked;
import jp.co.velralio.advop.smartprtstoredjob.BaseActivity;
import jp.co.velralio.advop.smartprtstoredjob.GloriaCheetahUtils;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManager;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManagerImpl;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.CheckPrintDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.CommonDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

/**
 * Lists stored jobs and runs delete, lock-off and print on them. Each of these holds a
 * power/LCD-off lock from EnergyAdmin for the length of the operation.
 */
public class JobListActivity extends BaseActivity implements View.OnClickListener, LockFromUI {

    // デフォルトアダプタ
    private JobListArrayAdapter adapter;

    // インフォダイアログ
    private CommonDialog infoDialog;

    // draw update
    private Handler handler;

    /**
     * IDs of selected jobs that need no password check, so they count as unlocked at once.
     */
    private ArrayList<Integer> succeededFileId;

    /**
     * IDs of jobs whose delete batch was dropped after a suspend request.
     */
    private ArrayList<Integer> failedFileId;

    private int selectTopPosition;

    private CheckPrintDialog checkPrintDialog;

    private GloriaPrintJobManager printJobManager;

    private GloriaCheetahUser user;

    private boolean isJobSave;

    // LCD&Powerロックの状態管理用
    private Map<Locked, Locked> lockMap;

    // Powerロックの状態管理用
    private Map<Locked, Locked> lockPowerMap;

    /**
     * Number of delete requests still outstanding: one per batch, or one per job in
     * removeColorJobs.
     */
    private AtomicInteger removeCount;

    /**
     * Outstanding print requests; postPrintProcess does its work only once this reaches 0.
     */
    private AtomicInteger printCount;

    private AtomicInteger printErrorCount;

    private AtomicInteger removeErrorCount;

    private AtomicInteger removeSuccessCount;

    private int totalCount;

    private int delete_job_count;

    private AtomicInteger lockOffErrorCount;

    private Map<String, Integer> job_status_map;

    private Map<String, Integer> verify_error_map;

    /**
     * Keys of job_status_map and verify_error_map. postPrintProcess picks the error dialog from
     * which keys are present.
     */
    private String KEY_NOT_EXIST;

    private String KEY_SUCCEED;

    private String KEY_NO_AUTH;

    private String KEY_JOB_LOCKED;

    private String KEY_OTHER_ERR;

    private String KEY_CONNECT_ERR;

    private int JOB_SUCCEED;

    private List<String> errorInfoList;

    private ArrayList<GloriaCheetahData> verifiedFileList;

    private ArrayList<GloriaCheetahData> needCheckFileList;

    private ArrayList<String> retryFileList;

    private List<String> requestCheckFileList;

    private List<List<String>> requestJobIdList;

    private List<String> requestList;

    private int errorNo;

    /**
     * Volatile so that a write on one thread is seen on another without locking.
     */
    private volatile boolean isErrorOccurred;

    private volatile boolean isCheckPrint;

    /**
     * Each constant carries its own mutable stat field. isCanceling and isCanceled test that
     * field, not which constant selectedJobsStat is. Because enum constants are shared instances,
     * set() changes the state for every holder of the same constant.
     */
    private enum SelectedJobsStat {
        NORMAL, CANCELING, CANCELED;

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

    private SelectedJobsStat selectedJobsStat;

    /**
     * Number of delete batches not yet sent. Batch index request_array_counts - 1 is the next one
     * to send.
     */
    private int request_array_counts;

    /**
     * Guards lockMap in lock and unlock.
     */
    private final Object mLock;

    private boolean mIsNeededToReboot;

    private ConnectionCompletedListener<Boolean> deleteCompletedListener;

    private ConnectionFailedListener deleteFailedListener;

    private SmartDocConnectSubListener<Boolean> lockOffCompletedListener;

    private SmartDocConnectSubListener<Boolean> deleteJobListener;

    private SmartDocCancelListener cancelDeleteJobListener;

    private void removeSelectedJobs() {
        Log.println(4, "JLA", "removeSelectedJobs start");

        boolean isSetPassword = false;

        final ArrayList<GloriaCheetahData> selectJob;

        // The power/LCD lock must be held before any request is sent. If it is refused, error 490
        // is shown and nothing is deleted.
        if (!lockLcdAndPower()) {
            Log.println(5, "JLA", "Failed to poweroff lock");
            errorNo = 490;
            errorInfoList.add(getString(R.string.msg_retry_later));
            showErrorDialog(2);
        } else {
            SDKServiceApplication
                    .reqPowerModeAct(SDKServiceApplication.ControllerState.CONTROLLER_STATE_STANDBY);
            setSideButtonEnable(false);

            CommonTitleBar.setDeleting(true);

            ((GloriaPrintJobManagerImpl) printJobManager).setCancelFlag(false);

            for (final GloriaCheetahData deleteData : getSelectedJobs()) {
                if (deleteData.getIsSetPassword()) {
                    isSetPassword = true;
                }
            }

            final boolean isDocAdminUser = user
                    .isAdministratedUser(AdministrationUser.Administration.DocumentAdministration);

            // In file protection mode, a non-document-admin with any password-protected job
            // selected deletes only verifiedFileList, the jobs that passed lock-off. Otherwise the
            // whole selection is deleted.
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
            showDialog(12, bundle);

            ((GloriaPrintJobManagerImpl) printJobManager)
                    .setCancelFlag(false);

            selectTopPosition = adapter.getPosition(getFirstSelectData());
            request_array_counts = 0;

            // 10件ずつのリクエストに分割する
            if (totalCount / 10 == 0) {
                request_array_counts = 1;
            } else {
                if (totalCount % 10 == 0) {
                    request_array_counts = totalCount / 10;
                } else {
                    request_array_counts = totalCount / 10 + 1;
                }
            }
            // One outstanding delete per batch.
            removeCount.set(request_array_counts);
            Log.println(
                    4,
                    "JLA",
                    "SETremoveCount::" + removeCount.get());

            requestJobIdList = new ArrayList<List<String>>();
            requestJobIdList.clear();

            // The last batch is shorter when totalCount is not a multiple of 10. Indices past
            // totalCount are skipped.
            for (int i = 0; i < request_array_counts; i++) {
                List<String> jobsList = new ArrayList<String>();
                jobsList.clear();
                for (int index = 0; index < 10; index++) {
                    if ((i * 10 + index) < totalCount) {
                        jobsList.add(String.valueOf(selectJob
                                .get(i * 10 + index).getSmtStorePrintUniqueID()));
                    }
                }
                requestJobIdList.add(jobsList);
                Log.println(4, "JLA",
                        "removeSelectedJobs:requestDateList::"
                                + requestJobIdList.toString());
            }
            // Sends only one batch. Each later call sends the next one.
            deleteBatchedJobsForSmartDoc();

            Log.println(4, "JLA", "removeSelectedJobs end");
        }
    }

    private void deleteBatchedJobsForSmartDoc() {

        Log.println(4, "JLA","deleteBatchedJobsForSmartDoc start");
        Log.println(4, "JLA","deleteBatchedJobsForSmartDoc request_array_counts::"+ request_array_counts);
        Log.println(4, "JLA","deleteBatchedJobsForSmartDoc removeCount::"+ removeCount);

        if (selectedJobsStat.isCanceling()) {
            // After a suspend request, every batch from index request_array_counts down to 0 is
            // not requested. Its IDs go to failedFileId and removeCount drops once per batch.
            for (int canceledIndex = request_array_counts; canceledIndex >= 0; canceledIndex--) {
                removeCount.decrementAndGet();
                List<String> unRequestedList = requestJobIdList
                        .get(canceledIndex);
                for (String s : unRequestedList) {
                    failedFileId.add(Integer.parseInt(s));
                }
            }
            printJobManager.cancelSelectedJobs(failedFileId.size(),
                    cancelDeleteJobListener);

        } else {
            if (request_array_counts > 0) {

                if (requestList != null) {
                    requestList.clear();
                }

                // Batches go out from the highest index down. With 3 batches the order is index 2,
                // then 1, then 0.
                requestList = requestJobIdList
                        .get(request_array_counts - 1);

                printJobManager.asyncDeleteJobsForSmartDoc(
                        GloriaCheetahUtils.MY_DEVICE, user, requestList,
                        deleteJobListener);
                request_array_counts--;
            } else if ((request_array_counts == 0)
                    && ((retryFileList != null) && (retryFileList.size() > 0))) {
                removeCount.incrementAndGet();
                printJobManager.asyncDeleteJobsForSmartDoc(
                        GloriaCheetahUtils.MY_DEVICE, user, retryFileList,
                        deleteJobListener);

                // Emptied so that the next call at count 0 goes on to postDeleteProcess instead of
                // resending.
                retryFileList.clear();

            } else {
                // No batch and no retry left, so the delete run is finished.
                postDeleteProcess();
            }
        }
    }

    private void removeColorJobs(ArrayList<GloriaCheetahData> colorAttributeJob) {
        Log.println(4, "JLA", "removeColorJobs start");

        Log.println(4, "JLA", "lockLcdAndPower in removeColorJobs");
        if (!lockLcdAndPower()) {
            Log.println(5, "JLA", "Failed to poweroff lock");
            errorNo = 490;
            errorInfoList.add(getString(R.string.msg_retry_later));
            // Same lock failure as in removeSelectedJobs, but it shows error dialog 0 instead of
            // 2.
            showErrorDialog(0);
        } else {
            final ArrayList<GloriaCheetahData> selectJob = colorAttributeJob;
            final int count = selectJob.size();

            // One asynchronous delete per job, so the outstanding count equals the job count.
            removeCount.set(count);

            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.deleting_job));
            // The suspend button is offered only when more than one job is being deleted.
            bundle.putString("ok", count > 1 ? getString(R.string.G00006)
                    : null);
            showDialog(12, bundle);

            for (GloriaCheetahData data : selectJob) {
                ServerInfo server_info = data.getServerInfo();

                printJobManager.asyncDeletejob(server_info, user, data,
                        deleteCompletedListener, deleteFailedListener);

            }
            Log.println(4, "JLA", "removeColorJobs end");

        }
    }

    /**
     * 選択されたジョブのロックを外す。ファイル保護対応。
     */
    private void lockOffSelectedJobs() {
        Log.println(4, "JLA", "lockOffSelectedJobs start");

        ((GloriaPrintJobManagerImpl) printJobManager).setCancelFlag(false);
        ArrayList<GloriaCheetahData> selectJob = getSelectedJobs();

        job_status_map.clear();
        lockOffErrorCount.set(0);

        // Per-run results are cleared first so that a previous run does not leak into this one.
        verifiedFileList.clear();
        retryFileList.clear();
        needCheckFileList.clear();
        verify_error_map.clear();
        requestCheckFileList.clear();
        succeededFileId.clear();
        failedFileId.clear();
        // Jobs without a password count as succeeded right away. Only password-set jobs are sent
        // to lockOff.
        for (GloriaCheetahData data : selectJob) {
            if (data.getIsSetPassword()) {
                Log.println(4, "JLA", "fileLockOff:fileId["
                        + data.getSmtStorePrintUniqueID());
                needCheckFileList.add(data);
            } else {
                succeededFileId.add(data.getSmtStorePrintUniqueID());
            }
        }
        // No protected job was selected, so success is recorded and the result is handled without
        // a server call.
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

        Log.println(4, "JLA", "lockOffSelectedJobs end");
    }

    private void postPrintProcess() {

        Log.println(4, "JLA", "postPrintProcess start");
        Log.println(4, "JLA", "postPrintProcess printCount"
                + printCount);
        // Earlier completions only log. The dialog, lock release and follow-up run only after the
        // last print.
        if (printCount.get() == 0) {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    infoDialog.setEnabledOk(true);// ok有効にする
                    dismissDialog(12);
                }
            });

            ((GloriaPrintJobManagerImpl) printJobManager)
                    .setCancelFlag(false);

            // 中止されたけど進んでしまった場合
            if (selectedJobsStat.isCanceling()) {
                Log.println(4, "JLA",
                        "postPrintProcess: could not cancel");
                selectedJobsStat.set(SelectedJobsStat.NORMAL);
            }

            if (selectedJobsStat.isCanceled()) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        Log.println(4, "JLA",
                                "postPrintProcess: show cancel dialog");
                        showErrorDialog(11);
                        printErrorCount.set(0);
                        selectedJobsStat.set(SelectedJobsStat.NORMAL);
                    }

                });

            } else if (printErrorCount.get() > 0) {
                Log.println(4, "JLA",
                        "postPrintProcessprintErrorCount:printErrorCount>0");
                isErrorOccurred = true;

                int printErr;
                // When nothing succeeded, the dialog depends on which error keys are present. Only
                // NOT_EXIST gives 5, only NO_AUTH gives 1, only JOB_LOCKED gives 10, and any mix
                // gives 1.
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

                job_status_map.clear();
                // The code is copied into a final local before the posted Runnable reads it.
                // job_status_map has already been cleared by then.
                final int finalPrintErr = printErr;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showErrorDialog(finalPrintErr);
                        printErrorCount.set(0);
                    }
                });
            }

            CommonTitleBar.setPrinting(false);
            Log.println(4, "JLA", "unlockLcdAndPower in postprint");
            // Releases the lock taken through lockOffline, using unlockOffline to match it.
            unlockOffline();

            // The lock is released before the app is finished. The check-print dialog and the list
            // refresh are skipped.
            if (mIsNeededToReboot) {
                CommonTitleBar.finishAppWithoutMainActivity();
                return;
            }

            // The check-print dialog or a list refresh follows only a run without errors.
            if (!isErrorOccurred) {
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
        Log.println(4, "JLA", "postPrintProcess end");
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

        Locked lockedPowerOff = EnergyAdmin.getInstance()
                .lockPowerAndOffline();
        // A null result means the lock was refused. The LCD-off lock is taken only after the power
        // lock is granted.
        if (lockedPowerOff == null) {
            Log.println(5, "JLA", "Failed to poweroff lock");
            isLockedFlag = false;
        } else {
            SDKServiceApplication.lockLcdOff();
            synchronized (mLock) {
                if (lockMap != null) {
                    // Key is the power lock and value is the matching logout lock. This method
                    // always stores null as the value.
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

        Log.println(4, "JLA", "unlock");
        SDKServiceApplication.unLockLcdOff();
        synchronized (mLock) {
            if ((lockMap == null) || (lockMap.isEmpty())) {
                return;
            }
            // Releases just one entry per call. With several entries held, which one goes first
            // follows the map's key order.
            Locked powerOffLock = lockMap.keySet().toArray(new Locked[0])[0];
            Locked logoutLock = lockMap.remove(powerOffLock);
            powerOffLock.unlock();
            if (logoutLock != null) {
                Log.println(4, "JLA", "unlock logout");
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
        // Records the lock in lockPowerMap. Release it with unlockLcdAndPower, which calls
        // unlock() on it.
        Locked powerOffLock = EnergyAdmin.getInstance()
                .lockPowerAndOffline();
        if (powerOffLock == null) {
            Log.println(5, "JLA", "lockLcdAndPower Failed to poweroff lock");
            isLockedFlag = false;
        } else {
            SDKServiceApplication.lockLcdOff();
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
        Log.println(4, "JLA", "unlockLcdAndPower");

        // LCD-off is released even when no power lock is recorded.
        SDKServiceApplication.unLockLcdOff();
        synchronized (lockPowerMap) {
            if (lockPowerMap.isEmpty()) {
                return;
            }
            // lockPowerMap is shared with lockOffline. If both kinds are held, the first key may
            // be the other kind of lock.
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
        // Shares lockPowerMap with lockLcdAndPower. Release it with unlockOffline, which calls
        // unlockOffline() on it.
        Locked offlineLock = EnergyAdmin.getInstance().lockOffline();
        if (offlineLock == null) {
            Log.println(5, "JLA", "Failed to offline lock");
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
        Log.println(4, "JLA", "unlockOffline");
        SDKServiceApplication.unLockLcdOff();
        synchronized (lockPowerMap) {
            if (!lockPowerMap.isEmpty()) {
                // Releases only the first recorded entry. Each lockOffline call needs its own
                // unlockOffline call.
                Locked offlineLockold = lockPowerMap.keySet().toArray(
                        new Locked[0])[0];
                lockPowerMap.remove(offlineLockold);
                offlineLockold.unlockOffline();
            }
        }
    }

}

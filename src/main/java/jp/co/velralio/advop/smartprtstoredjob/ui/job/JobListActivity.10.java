package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.ViewUtility;
import jp.co.velralio.advop.printapp.mlp.utils.WordFormat;
import jp.co.velralio.advop.smartprtstoredjob.BaseActivity;
import jp.co.velralio.advop.smartprtstoredjob.GloriaCheetahUtils;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.entity.FileSettingData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.ui.preview.CreatePreviewObserver;
import jp.co.velralio.advop.smartprtstoredjob.ui.preview.CreatePrintPlusPreviewCompletedListener;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.BannerMessageBuilder;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

/**
 * Lists stored print jobs gathered from several servers. The logout lock taken through LockFromUI
 * is released once all servers have answered.
 */
public class JobListActivity extends BaseActivity implements View.OnClickListener, LockFromUI {

    private LinearLayout mLinearLayout;
    private BannerMessageBuilder messageBuilder;
    private ViewGroup jobUpdateButton;
    private ListView listView;
    private JobListArrayAdapter adapter;
    private Handler handler;
    private String jobSortOrder;
    private int jobSelection;
    private Map<String, ServerInfo> tabMap;
    private Map<String, ServerInfo> errtabMap;
    private Map<String, ServerInfo> tempErrtabMap;
    private GloriaCheetahUser user;
    private List<GloriaCheetahData> cheetahDataList;
    private ProgressBar showProgressBar;
    private FileSettingData mFileSettingData;
    private boolean job_auth;
    private PrintJobListBean bean;
    private volatile boolean isCheckPrint;
    private boolean isJobSave;
    private AtomicInteger printCount;
    private AtomicInteger commonErrorCount;
    private List<String> errorInfoList;
    private AtomicInteger numOfConnectableServer;
    private List<DataErrorSet> dataErrorList;
    private ArrayList<Integer> selectFileId;
    private ArrayList<Integer> succeededFileId;
    private ArrayList<Integer> failedFileId;
    private int selectTopPosition;
    private ImageView updateImage;
    private AtomicInteger removeSuccessCount;
    private AtomicInteger removeErrorCount;
    private boolean isRetryLater;
    private int errorNo;
    private final AtomicInteger getJobCounter;
    private AtomicBoolean isShowErrorDialog;
    /**
     * Static, so it is shared by every instance of this screen.
     */
    private static boolean isBackRunning = false;
    private boolean isUpdated;

    private synchronized void joblistDispatch(final int start, final int end) {

        Log.println(4, "JLA", "joblistDispatch start");

        class SetupTitleName implements Runnable {
            public void run() {
                // Runs on the handler thread. The adapter is refreshed first so setJobSelect maps
                // file IDs to positions in the current list.
                adapter.notifyDataSetChanged();
                setJobSelect(start, end);
                listView.requestLayout();
                changeJobSelect();

                TextView userName = (TextView) findViewById(R.id.title_text_view);
                String name = null;
                if (!job_auth) {
                    // Empty display name falls back to the user name. If that is also null or
                    // empty, a fixed placeholder is shown.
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
                    // Code point 8207 (U+200F) is the Unicode right-to-left mark. It makes the
                    // title lay out right-to-left even when the name starts with Latin characters.
                    userName.setText(new String(Character.toChars(8207)) + WordFormat.indentAlphaString(25, name));
                } else {
                    userName.setText(WordFormat.indentAlphaString(25, name));
                }

                TextView jobCount = (TextView) mLinearLayout.findViewById(R.id.spool_job_count);
                jobCount.setText(getString(R.string.txid_prtsjob_g_doclist_spool_count) + Integer.toString(adapter.getCount()));

                // Only "ASC" and "DESC" are handled. Any other value leaves both the order and the
                // button label unchanged.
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

        // The class lock serialises dispatches across all instances, on top of the instance lock
        // from synchronized.
        synchronized (JobListActivity.class) {

            // Each server answer, good or failed, calls joblistDispatch once. Failures arrive
            // through processConnectionFailed as joblistDispatch(0, 0). The last answer is the one
            // that brings the counter to tabMap.size() + errtabMap.size(). Compare before moving
            // entries between the maps, because the move changes both sizes.
            if (getJobCounter.incrementAndGet() == tabMap.size() + errtabMap.size()) {
                // Reset before the next refresh so its answers count from zero again.
                getJobCounter.set(0);
                synchronized (errtabMap) {
                    errtabMap.putAll(tempErrtabMap);
                }
                synchronized (tabMap) {
                    for (String hostName : tempErrtabMap.keySet()) {
                        tabMap.remove(hostName);
                        // A server may be keyed by host alone or by "host:port", so both keys are
                        // removed. For example, "hostA" with port 8080 drops "hostA" and
                        // "hostA:8080".
                        tabMap.remove(hostName + ":" + tempErrtabMap.get(hostName).getPortNo());
                    }
                }

                Log.println(4, "JLA", "unlock logout in joblistDispatch");
                // The logout lock is released only after every server has answered.
                unlock();

                // all servers have answered
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        
                            if (job_auth) {
                                SDKServiceApplication.showBannerMessage(messageBuilder.getMessageAndClearBuffer());

                                // The failure text replaces the empty list only when no server was
                                // reachable and no job arrived.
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
                        // errorInfoList also holds the 503 retry entries, so busy servers alone
                        // are enough to show dialog 8.
                        if (commonErrorCount.get() > 0 || !errorInfoList.isEmpty()) {
                            showErrorDialog(8);
                        }
                    }
                });
            }

            // Without authentication and with nothing to show, exit the screen.
            if (!job_auth && cheetahDataList.isEmpty() && dataErrorList.isEmpty() && errorInfoList.isEmpty() && !isShowErrorDialog.get()) {
                 finish();
                getJobCounter.set(0);
                commonErrorCount.set(0);
                return;
            }

            handler.post(new SetupTitleName());

        }
        Log.println(4, "JLA", "joblistDispatch end");
    }

    private synchronized void setJobSelect(final int start, final int end) {

        Log.println(3, "JLA", "setJobSelect start");

        synchronized (listView) {

            // The range is start inclusive, end exclusive, so joblistDispatch(0, 0) changes no
            // check marks. 0 checks all, 1 clears all, 2 checks only jobs never printed. Any other
            // value leaves the range as it is.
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

            // No print or remove results are pending. Positions may have shifted after the
            // refresh, so earlier selections are found again by file ID. getPosition returns -1
            // for jobs that no longer exist.
            if (succeededFileId.isEmpty() && failedFileId.isEmpty() && removeSuccessCount.get() == 0 && removeErrorCount.get() == 0) {
                // Check the previously selected jobs again
                Log.println(4, "JLA", "setJobSelect update");
                for (int fileId : selectFileId) {
                    int selectPosition = adapter.getPosition(fileId);
                    if (selectPosition != -1) {
                        Log.println(4, "JLA", "setJobSelect fileId:" + fileId + " selectPosition:" + selectPosition + " = true");
                        listView.getCheckedItemPositions().put(selectPosition, true);
                    }
                }
                listView.setSelection(0);
                
            } else if (!failedFileId.isEmpty()) {
                // Keep failed jobs checked and scroll to the first checked one
                Log.println(4, "JLA", "setJobSelect include failed");

                for (Iterator<Integer> iter = failedFileId.iterator(); iter.hasNext();) {
                    int fileId = iter.next();
                    int failedPosition = adapter.getPosition(fileId);
                    if (failedPosition != -1) {
                        listView.getCheckedItemPositions().put(failedPosition, true);
                    }
                }
                // Keys of the checked-positions array come in ascending order, so the first true
                // key is the topmost checked row.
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
                            // remove(indexOf(fileId)) removes by index on purpose. Calling
                            // remove(fileId) with an int would pick the remove(int index) overload
                            // and drop the wrong entry.
                            selectFileId.remove(selectFileId.indexOf(fileId));
                        }
                    }
                }

                Log.println(4, "JLA", "setJobSelect setSelection:" + selectTopPosition);
                listView.setSelection(selectTopPosition);
            } else {
                // Only successes or remove results are pending. selectTopPosition keeps the value
                // it had before this call.
                Log.println(4, "JLA", "setJobSelect all succeeded");
                for (int fileId : succeededFileId) {
                    int succeededPosition = adapter.getPosition(fileId);
                    if (succeededPosition != -1) {
                        listView.getCheckedItemPositions().put(succeededPosition, false);
                        if (selectFileId.contains(fileId)) {
                            selectFileId.remove(selectFileId.indexOf(fileId));
                        }
                    }
                }
                
                Log.println(4, "JLA", "setJobSelect setSelection:" + selectTopPosition);
                listView.setSelection(selectTopPosition);
               
            }

        }
        Log.println(3, "JLA", "setJobSelect end");
    }

    private void processConnectionFailed(ServerInfo serverInfo, int errorNo) {
        Log.println(4, "JLA", "processConnectionFailed start");
        this.errorNo = errorNo;
        // 503 marks the server as busy for a later retry. Each host is listed once; the contains
        // check skips repeats.
        if (errorNo == 503) {
            isRetryLater = true;
            String host = serverInfo.getDisplayName();
            if (host == null || "".equals(host)) {
                host = serverInfo.getHostName();
            }
            if (!errorInfoList.contains(getString(R.string.config_dialog_cw0002) + host)) {
                Log.println(4, "JLA", "processConnectionFailed host :" + host);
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

                // With authentication off, entry 0 of errorInfoList is the dialog header, followed
                // by one "[code] host" line per failure. Example: a 554 from "hostA" on an empty
                // list gives [setting-failed header, "[554] hostA"]. A later 554 replaces whatever
                // header is at entry 0.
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
                // With authentication on, failures go to the banner buffer instead of the common
                // error dialog.
                messageBuilder.putMessage(errorNo, serverInfo.toString());
            }
        }
        // A failed server still counts as an answer toward the total in joblistDispatch.
        joblistDispatch(0, 0);
        Log.println(4, "JLA", "processConnectionFailed end");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.println(4, "JLA", "onActivityResult start requestCode:" + requestCode + ", resultCode:" + resultCode);
        // These run even when no result data came back.
        isBackRunning = false;
        isUpdated = true;
        updateSideButtonEnable(getSelectedJobSize());
        if (data == null) {
            return;
        }
        switch (requestCode) {
        case R.layout.layout_settingprint_activity:
            isJobSave = data.getExtras().getBoolean("JobSave");
            if (job_auth) {
                boolean includeInColorJob = false;
                String userPerm = user.getPrinterPermission();
                Log.println(4, "JLA", "userPerm is " + userPerm);

                if (userPerm.equals("monochro")) {
                    Log.println(4, "JLA", "include colorJob is " + includeInColorJob);
                    if (includeInColorJob) {
                        return;
                    }
                }
            }
            switch (resultCode) {
            case 10:
                Log.println(4, "JLA", "SPA.DO_SETTING_PRINT");
                for (GloriaCheetahData printData : bean.getPrintDataList()) {
                    // Successful jobs have their completed flag cleared so a later pass does not
                    // count them again. The succeeded and failed ID lists decide which rows
                    // setJobSelect rechecks.
                    if (printData.isPrintCompleted()) {
                        Log.println(4, "JLA", "SPA:succeededFileId[" + printData.getSmtStorePrintUniqueID() + "]");
                        succeededFileId.add(printData.getSmtStorePrintUniqueID());
                        printData.setPrintCompleted(false);
                    }else {
                        Log.println(4, "JLA", "SPA:failedFileId[" + printData.getSmtStorePrintUniqueID() + "]");
                        failedFileId.add(printData.getSmtStorePrintUniqueID());
                    }
                }
                updateJobList();
                break;
            case 11:
                // ask before printing the job
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.msg_ask_print_job_title));
                bundle.putString("ok", getString(R.string.CD0007));
                bundle.putString("cancel", getString(R.string.CD0008));
                showDialog(14, bundle);
                break;
            case 99:
                Log.println(4, "JLA", "SPA.ERROR_DIALOG_ID");
                for (GloriaCheetahData printData : bean.getPrintDataList()) {
                    if (printData.isPrintCompleted()) {
                        Log.println(4, "JLA", "SPA:succeededFileId[" + printData.getSmtStorePrintUniqueID() + "]");
                        succeededFileId.add(printData.getSmtStorePrintUniqueID());
                        printData.setPrintCompleted(false);
                    }else {
                        Log.println(4, "JLA", "SPA:failedFileId[" + printData.getSmtStorePrintUniqueID() + "]");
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
                Log.println(4, "JLA", "SPA:setting print via preview:" + resultCode);
                for (GloriaCheetahData printData : bean.getPrintDataList()) {
                    if (printData.isPrintCompleted()) {
                        Log.println(4, "JLA", "SPA:succeededFileId[" + printData.getSmtStorePrintUniqueID() + "]");
                        succeededFileId.add(printData.getSmtStorePrintUniqueID());
                        printData.setPrintCompleted(false);
                    }else {
                        Log.println(4, "JLA", "SPA:failedFileId[" + printData.getSmtStorePrintUniqueID() + "]");
                        failedFileId.add(printData.getSmtStorePrintUniqueID());
                    }
                }
                updateJobList();
                break;
            case 16:
                for (GloriaCheetahData printData : bean.getPrintDataList()) {
                    Log.println(4, "JLA", "PA.DO_PRINT");
                    if (printData.isPrintCompleted()) {
                        Log.println(4, "JLA", "PA:succeededFileId[" + printData.getSmtStorePrintUniqueID() + "]");
                        succeededFileId.add(printData.getSmtStorePrintUniqueID());
                        printData.setPrintCompleted(false);
                    }else {
                        Log.println(4, "JLA", "PA:failedFileId[" + printData.getSmtStorePrintUniqueID() + "]");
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
                // The preview listener is attached only for jobs stored on this device.
                if (serverInfo.getHostName().equals(GloriaCheetahUtils.MY_DEVICE.getHostName())) {
                    Log.println(4, "JLA", "set createPreviewCompletedListener at ActivityResult");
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
        Log.println(4, "JLA", "onActivityResult end");
    }


    private final CreatePrintPlusPreviewCompletedListener createPreviewListener;

    private void doCheckPrint() {
        Log.println(4, "JLA", "doCheckPrint start");
        isCheckPrint = true;

        // Only the first job's updated QTY is read. Integer.parseInt throws NumberFormatException
        // if it is not a number.
        String update = bean.getPrintDataList().get(0).getUpdatedAttribute("QTY");
        int updatedqty = -1;
        if (update != null && !update.equals("")) {
            updatedqty = Integer.parseInt(update);
        }
        // check print uses a single copy

        for (GloriaCheetahData printdata : bean.getPrintDataList()) {
            printdata.updateAttribute("QTY", "1");
        }
        // printCount starts at the number of jobs being sent.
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
        Log.println(4, "JLA", "doCheckPrint end");
    }
}

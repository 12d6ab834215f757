package jp.co.velralio.advop.smartprtstoredjob.ui.job;
import android.content.Context;
import android.os.Bundle;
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectListener;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.entity.data.Data;
import jp.co.velralio.advop.printapp.mlp.entity.user.AdministrationUser;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.MyToneGenerator;
import jp.co.velralio.advop.printapp.mlp.utils.ViewUtility;
import jp.co.velralio.advop.smartprtstoredjob.BaseActivity;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManager;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManagerImpl;
import jp.co.velralio.advop.smartprtstoredjob.servlet.user.GloriaUserManagerI;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.BannerMessageBuilder;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.FontSizeAdapter;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

/**
 * ドキュメント一覧テーブルを表示するAcitivity
 */
public class JobListActivity extends BaseActivity implements OnClickListener, LockFromUI {
    private LayoutInflater _inflater;

    private GloriaPrintJobManager printJobManager;
    private PrintJobListBean bean;
    private GloriaUserManagerI login_manager;
    private GloriaCheetahUser user;

    // リモートストアファイルフォルダ(ドキュメント一覧)
    private List<GloriaCheetahData> cheetahDataList;
    // パスワード入力のチェック済リスト
    private ArrayList<GloriaCheetahData> verifiedFileList;
    // JobListArrayAdapter
    private JobListArrayAdapter adapter;
    // 戻りボタン押下のチェック
    private static boolean isBackRunning = false;
    // 復帰チェック
    private volatile boolean fromSetting;
    private boolean isConfirmPrint;
    private boolean isConfirmDelete;
    private boolean lockUpdateProcess;
    private boolean job_auth;
    private boolean isUpdated;
    /**
     * Static, so the pending password source outlives this instance and is shared by every
     * JobListActivity.
     */
    private static CheckPasswordFrom verifyPasswordFrom = CheckPasswordFrom.NONE;

    // サイドボタンのレイアウト
    private LinearLayout sidePanelLayout;
    private Context mcontext;
    private LinearLayout mLinearLayout;
    // カスタマイズlistView
    private ListView listView;
    // ファイDataId選択します
    private ArrayList<Integer> selectFileId;

    private SmartDocConnectListener<Boolean> getPwdIsNeedListener;
    private SmartDocConnectListener<Data> getFileOwnerListener;

    private int click_event;
    // プログレスバー
    private ProgressBar showProgressBar;
    private ImageView updateImage;

    private ViewGroup jobUpdateButton;

    private Animation updateAnim;
    private BannerMessageBuilder messageBuilder;

    /**
     * Records which action opened password dialog 21 (delete, preview, settings, print). Each
     * caller sets it right before showDialog(21, ...). MANAGE and NONE are never set in this
     * method.
     */
    private enum CheckPasswordFrom {
        NONE, DELETE, PREVIEW, SETTINGS, MANAGE, PRINT,
    }

    private void actCreateSmartPrintViewSettings() {
        // job_auth is only ever set to true here, never cleared. It must be set before the adapter
        // and setAuth below read it.
        if (this.user.getPrinterPermission() != null) {
            job_auth = true;
        }

        // -1 means no pending click. The single-job print and delete paths both pass the same
        // getFileOwnerListener, so the value set just before getFileOwnerInfo (1 print, 2 delete)
        // is the only thing that tells the two calls apart.
        this.click_event = -1;
        String destination = this.bean.getDestination();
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
        // messageBuilder is created only when job_auth is true and stays null otherwise.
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
        // Scrolling cache is off and rows may take focus. Both settings are applied before any
        // rows are drawn.
        listView.setScrollingCacheEnabled(false);

        sidePanelLayout = (LinearLayout) mLinearLayout
                .findViewById(R.id.joblist_operate_panel);
        // Document administrators get a different side panel with lock-off and change-password
        // instead of print, condition, preview and manage. The buttons are looked up in
        // mLinearLayout, so addView must come first.
        if (this.user.isAdministratedUser(AdministrationUser.Administration.DocumentAdministration)) {
            sidePanelLayout.addView((LinearLayout) _inflater.inflate(
                    R.layout.print_side_panel_docmanager_smartdoc, null));
            final Button lockOff = (Button) mLinearLayout.findViewById(R.id.lockOffButton);
            lockOff.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyToneGenerator.startToneAck();
                    // An empty selection only clears the button's pressed look and returns; no
                    // dialog is opened.
                    if (getSelectedJobs().isEmpty()) {
                        lockOff.setPressed(false);
                        lockOff.setSelected(false);
                        lockOff.refreshDrawableState();
                        return;
                    }
                    Log.println(4, "JLA", "[lockoff]");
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
            // The side buttons start disabled.
            ViewUtility.setEnabledNonShadow(lockOff, false);
            final Button chgPwd = (Button) mLinearLayout.findViewById(R.id.chgPwdButton);
            chgPwd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Log.println(4, "JLA", "[chgPwd]");
                    // Change-password needs exactly one selected job. Unlike the other buttons,
                    // the tone plays only after this check passes.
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
                    Log.println(4, "JLA", "[print]");
                    MyToneGenerator.startToneAck();
                    ((GloriaPrintJobManagerImpl) printJobManager).setCancelFlag(false);
                    // The bean's print list is overwritten on every press, even when the selection
                    // is empty.
                    bean.setPrintDataList(getSelectedJobs());
                    if (bean.isEmpty()) {
                        print.setPressed(false);
                        print.setSelected(false);
                        print.refreshDrawableState();
                        return;
                    }
                    setSideButtonEnable(false);
                    Bundle createArgument = new Bundle();
                    // Password checks from a previous attempt are discarded.
                    verifiedFileList.clear();
                    boolean hasPasswordFile = false;
                    // Passwords are checked only in file protection mode. One protected file is
                    // enough to send the whole batch through dialog 21.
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
                        // This early return skips the fromSetting reset below.
                        return;
                    }
                    // A single job goes through the owner lookup. Several jobs go straight to
                    // confirmation dialog 10 with the count.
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
                    fromSetting = false;
                }
            });
            ViewUtility.setEnabledNonShadow(print, false);

            final Button condition = (Button) mLinearLayout
                    .findViewById(R.id.optionPrintButton);
            // With a roll paper tray, condition and preview get no listener and are hidden.
            // INVISIBLE keeps their layout space.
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
                        Log.println(4, "JLA", "[condition]");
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
                        startSettingPrintActivityForSmartDoc(false);
                        // Set only after the settings screen has been started, not on the password
                        // path.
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
                        Log.println(4, "JLA", "[preview]");
                        MyToneGenerator.startToneAck();
                        // Preview acts on the first selected job only. Null means nothing is
                        // selected.
                        GloriaCheetahData data = getFirstSelectData();
                        if (data == null) {
                            preview.setPressed(false);
                            preview.setSelected(false);
                            preview.refreshDrawableState();
                        } else if (((PrintJobListBean) getApplication()).isFileProtectionMode()
                                && data.getIsSetPassword()) {
                            verifyPasswordFrom = CheckPasswordFrom.PREVIEW;
                            Bundle createArgument = new Bundle();
                            createArgument.putSerializable("loginuser", user);
                            showDialog(21, createArgument);
                        } else {
                            // Side buttons are disabled only when preview actually starts. The
                            // password path leaves them enabled.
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
                    Log.println(4, "JLA", "[docManage]");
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

        // Looked up after the if/else, so this button must exist in the base layout or in both
        // side panels.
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
                Log.println(4, "JLA", "[remove]");
                setSideButtonEnable(false);
                ((GloriaPrintJobManagerImpl) printJobManager).setCancelFlag(false);
                Bundle createArgument = new Bundle();
                // Document administrators skip the password check on delete.
                boolean isDocAdminUser = JobListActivity.this.user.isAdministratedUser(AdministrationUser.Administration.DocumentAdministration);
                verifiedFileList.clear();

                // A single unprotected job goes through the owner lookup. Several jobs get
                // confirmation dialog 11 instead.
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
                Log.println(4, "JLA", "[selectAll]");
                // Disabled while the loops run so a second press cannot interleave, then
                // re-enabled at the end.
                ViewUtility.setEnabledNonShadow(select, false);
                MyToneGenerator.startToneAck();
                // Select-all toggles. If any row is unchecked, every row becomes checked. If all
                // rows are already checked, every row is cleared. On an empty list selectMode
                // stays false, so the count shows 0.
                boolean selectMode = false;
                int i = 0;
                for (i = 0; i < listView.getCount(); i++) {
                    // Positions never set read as false, so rows never touched count as
                    // unselected.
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
                    // The selected-id list is replaced as a whole rather than merged, so it cannot
                    // keep stale ids.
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
                Log.println(4, "JLA", "[Job]");
                // The list is disabled while one click is processed.
                ViewUtility.setEnabled(listView, false);
                MyToneGenerator.startToneAck();
                Integer fileId = adapter.getFileId(position);
                Log.println(4, "JLA", "[Job] fileId:"
                        + fileId + " position:" + position);
                // In multiple-choice mode the ListView has already toggled the row before this
                // runs, so the value read is the new state. The put writes the same value back,
                // and selectFileId follows it.
                if (!listView.getCheckedItemPositions().get(position)) {
                    // リストの未リンク
                    listView.getCheckedItemPositions()
                            .put(position, false);
                    // fileId is an Integer, so this calls remove(Object) and removes the id
                    // itself. It does not remove by index: for id 5 it removes the element 5, not
                    // the sixth entry.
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

        // No selection listener is used; selection is tracked only through item clicks.
        listView.setOnItemSelectedListener(null);

        TextView sortButtonText = (TextView) mLinearLayout
                .findViewById(R.id.job_sort_button_text);
        sortButtonText.setText(getString(R.string.txid_prtsjob_b_doclist_sort_new));

        View sortButtonView = mLinearLayout.findViewById(R.id.job_sort_button);
        sortButtonView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ViewUtility.setEnabled(v, false);
                MyToneGenerator.startToneAck();
                // The layout id doubles as the dialog id.
                showDialog(R.layout.sort_setting_dialog_smartdoc);
            }
        });

        CommonTitleBar.applyCommonTitleBar(this, mLinearLayout);

        // Found on the activity rather than in mLinearLayout, so this lookup depends on
        // applyCommonTitleBar having run above.
        jobUpdateButton = (ViewGroup) findViewById(R.id.job_update_button);
        jobUpdateButton.setVisibility(View.VISIBLE);
        View titleClickableAreaView = findViewById(R.id.title_clickable_area);
        titleClickableAreaView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.println(4, "JLA", "[finish]");
                ViewUtility.setEnabled(findViewById(R.id.title_clickable_area), false);
                MyToneGenerator.startToneAck();
                isBackRunning = true;

                JobListActivity.this.finish();
            }
        });

        jobUpdateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.println(4, "JLA", "[update]");
                // lockUpdateProcess is cleared before the refresh is requested.
                lockUpdateProcess = false;
                ViewUtility.setEnabledNonShadow(jobUpdateButton, false);
                MyToneGenerator.startToneAck();
                // 使用者の操作設定に取得します。
                if (SDKServiceApplication.isPrinterAuth) {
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
                // Re-enabled as soon as the request is issued, not when the refresh finishes.
                ViewUtility.setEnabledNonShadow(jobUpdateButton, true);
            }
        });
        updateImage = (ImageView) findViewById(R.id.updateButtonImage);

        // With a job permission there is no back navigation. The title click listener set above is
        // removed, and the back icon and text are hidden. Otherwise the title area acts as the
        // back key.
        if (job_auth) {
            // 戻るボタンの表示をオフ
            findViewById(R.id.title_back_icon).setVisibility(View.GONE);
            findViewById(R.id.title_back_button).setVisibility(View.GONE);
            findViewById(R.id.title_clickable_area).setOnClickListener(null);
            findViewById(R.id.title_text_view).setVisibility(View.INVISIBLE);
            Log.println(4, "JLA", "PrinterPermission is " + user.getPrinterPermission());
        } else {
            this.registBackkey(titleClickableAreaView);
        }

        // ログアウトボタン領域の表示をオフ
        findViewById(R.id.logout_button_area).setVisibility(View.INVISIBLE);

        if (SDKServiceApplication.isPrinterAuth) {
            if (!((PrintJobListBean) getApplication()).isFileProtectionMode()) {
                if ("all".equals(this.user.getPrinterPermission()) ||
                        "monochro".equals(this.user.getPrinterPermission())) {
                    login_manager.asyncGetIsPwdNeedForJobList(getPwdIsNeedListener);
                    // isUpdated is set only on the asynchronous path of the initial load.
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
        // Cleared last, after the initial refresh has been requested.
        lockUpdateProcess = false;
    }
}

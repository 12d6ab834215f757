package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.MyToneGenerator;
import jp.co.velralio.advop.printapp.mlp.utils.ViewUtility;
import jp.co.velralio.advop.smartprtstoredjob.BaseActivity;
import jp.co.velralio.advop.smartprtstoredjob.BaseDialog;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.entity.FileSettingData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.AuthErrorDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.CheckPrintDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.ColorAuthErrorDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.CommonDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.GetJobSortSettingDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.PasswordInputDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.ProgressDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.SortSettingDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.mydoc.MyDocFolderSettingDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.user.LoginDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.user.LoginDialogListener;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

public class JobListActivity extends BaseActivity implements View.OnClickListener, LockFromUI {
    /**
     * Static, so the flag is shared by every instance of this activity in the process and outlives
     * a single instance.
     */
    private static boolean isBackRunning = false;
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
     * From here on some dialog ids are layout resource ids rather than small numbers. Every id
     * must stay unique across both kinds, because onCreateDialog switches on it.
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
    private PrintJobListBean bean;
    private LinearLayout mLinearLayout;
    private CommonDialog infoDialog;            // モーダルなダイアログです。Back Buttonを無効化しています。
    private CommonDialog errorDialog;
    private CheckPrintDialog checkPrintDialog;  // ジョブ設定変更ダイアログ
    private CommonDialog confirmDeleteDialog;   // ジョブ削除のConfirmダイアログ
    private CommonDialog confirmPrintDialog;    // ジョブ印刷のConfirmダイアログ
    private CommonDialog confirmCheckPrintDialog; //チェックプリント確認ダイアログ
    private CommonDialog confirmLockOffDialog;   // ロックを解除Confirmダイアログ
    private CommonDialog mPasswordErrorDialog;//パスワードエラーダイアログ
    private CommonDialog mDocPasswordErrorDialog;//マイドキュメントパスワードエラーダイアログ
    private PasswordInputDialog passwordInputDialog; //パスワード入力ダイアログ
    private ProgressDialog progressDialog;
    private Context mcontext;

    private MyDocFolderSettingDialog pboxFolderSettingDialog;

    private SortSettingDialog sortSettingDialog;
    private AuthErrorDialog authErrorDialog;
    private ColorAuthErrorDialog colorAuthErrorDialog;
    private GloriaCheetahUser user;
    private ProgressBar showProgressBar;
    private LoginDialog loginDialog; // Smart Docのログインダイアログ


    // 印刷メソッドへ引数
    private boolean isJobSave; // ジョブを保存する有無
    // 現在のSORTの状態
    private String jobSortOrder;
    // get job sort setting dialog
    private GetJobSortSettingDialog getJobSortSettingDialog;
    private Map<String, ServerInfo> serverMap;
    // 共有ジョブリスト取得カウンタ
    private final AtomicInteger getJobCounter;
    // ジョブの表示（定期取得）フラグ
    private boolean job_auth;

    private AtomicInteger removeCount;//ジョブの削除した個数
    private AtomicInteger printCount;//印刷するジョブの個数
    private AtomicInteger commonErrorCount;
    private ArrayList<GloriaCheetahData> verifiedFileList;

    private List<GloriaCheetahData> cheetahDataList;
    private ArrayList<GloriaCheetahData> colorAttributeDataList;
    private List<Bundle> dialogStack;
    private VerifyPasswordDialog verifyPasswordDialog;
    private LoginDialogListener loginDialogListener;

    private LoginDialogListener verifyPasswordDialogListener;

    private View.OnClickListener verifyPasswordDialogCancelListener;
    private FileSettingData mFileSettingData;
    /**
     * The flag to indicate whether error occurred.
     */
    private volatile boolean isErrorOccurred;
    /**
     * The flag to indicate whether cancel returns to the setting screen.
     */
    private volatile boolean fromSetting;

    /**
     * Enum for selected job list.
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
         * current stat.
         */
        private SelectedJobsStat stat;

        /**
         * The state is stored on the enum constant itself. Every holder of the same constant
         * therefore sees a change made through any one of them.
         */
        public void set(SelectedJobsStat stat) {
            this.stat = stat;
        }

        public boolean isCanceling() {
            return this.stat == CANCELING;
        }

        public boolean isCanceled() {
            return this.stat == CANCELED;
        }
    }

    private SelectedJobsStat selectedJobsStat;

    private final DialogInterface.OnDismissListener InfoDialogDismissListener;

    private final DialogInterface.OnDismissListener ErrorDialogDismissListener;

    /**
     * ダイアログを生成する
     */
    @Override
    protected Dialog onCreateDialog(final int id, final Bundle bundle) {
        Log.println(4, "JLA", "onCreateDialog start id:" + id);
        Dialog ret = null;
        switch (id) {
            case DIALOG_CONFIRM_TO_PRINT:
                if (confirmPrintDialog == null) {
                    // 共有ジョブ印刷確認ダイアログの作成
                    confirmPrintDialog = new CommonDialog(mcontext);
                    confirmPrintDialog.setOnKeyListener(confirmPrintDialog);
                    // Each click handler plays the acknowledge tone first and then acts on the
                    // button id.
                    confirmPrintDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(
                         View v) {
                            MyToneGenerator.startToneAck();
                            switch (v.getId()) {
                                case R.id.common_dialog_button1:    // [取消] が選択された時の処理
                                    Log.println(4, "JLA", "[PRICAN]");
                                    dismissDialog(DIALOG_CONFIRM_TO_PRINT);
                                    // When printing was reached from the setting screen, cancel
                                    // goes back to that screen instead of staying in the list.
                                    if (fromSetting) {
                                        startSettingPrintActivityForSmartDoc(false);
                                        isBackRunning = true;
                                    }
                                    break;
                                case R.id.common_dialog_button3: // [印刷] ボタンを押したときの処理。
                                    Log.println(4, "JLA", "[DOPRI]");
                                    dismissDialog(DIALOG_CONFIRM_TO_PRINT);
                                    // Disabled before printing starts, so a second tap cannot
                                    // submit the same jobs twice.
                                    v.setClickable(false);
                                    boolean isSetPassword = false;
                                    // One password-protected job among the selection is enough to
                                    // switch to the verified list.
                                    for (GloriaCheetahData printData : getSelectedJobs()) {
                                        if (printData.getIsSetPassword()) {
                                            isSetPassword = true;
                                        }
                                    }
                                    // In file protection mode with protected jobs, only
                                    // verifiedFileList is printed. Otherwise every job in bean is
                                    // printed. printCount is set to the size of whichever list is
                                    // handed over, before the call.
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
                            Log.println(4, "JLA", "onBackPressed()");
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
                                    Log.println(4, "JLA", "[DELCAN]");
                                    dismissDialog(DIALOG_CONFIRM_TO_DELETE);
                                    break;
                                case R.id.common_dialog_button3:  // [削除] ボタンを押したときの処理。
                                    Log.println(4, "JLA", "[DODEL]");
                                    dismissDialog(DIALOG_CONFIRM_TO_DELETE);
                                    // Disabled so a second tap cannot start another delete while
                                    // removal runs.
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
                            Log.println(4, "JLA", "onBackPressed()");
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
                            // Disabled on every tap, before the branch, so one choice only is
                            // acted on.
                            v.setClickable(false);
                            switch (v.getId()) {
                                // 【ジョブ削除】ボタンを押したときの処理
                                case R.id.common_dialog_button1:
                                    dismissDialog(DIALOG_CHECK_PRINT);
                                    dataList = bean.getPrintDataList();
                                    // removeCount is set to the full list size before the first
                                    // removeJob call.
                                    removeCount.set(dataList.size());
                                    for (GloriaCheetahData data : dataList) {
                                        // The updated DUPLEX, DATAMODE and QTY values are cleared
                                        // before each job is removed.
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
                                    // An explicit Iterator is needed because entries are removed
                                    // while looping; removing through the list inside a for-each
                                    // would throw ConcurrentModificationException.
                                    for (Iterator<GloriaCheetahData> dataite = dataList.iterator(); dataite
                                     .hasNext(); ) {
                                        GloriaCheetahData data = dataite.next();
                                        // QTY must hold an integer. A null or non-numeric value
                                        // makes parseInt throw NumberFormatException.
                                        int qtyint = Integer.parseInt(data.getUpdatedAttribute
                                            ("QTY"));
                                        // A job with one copy left, or fewer, is taken out of the
                                        // print list. It is also queued for deletion unless the
                                        // job is to be saved.
                                        if (qtyint <= 1) {
                                            if (!checkPrintDialog.isSaveJob()) {
                                                removeList.add(data);
                                            }
                                            dataite.remove();
                                        } else {
                                            // For example, a QTY of "3" becomes "2", and the job
                                            // stays in the list to be printed.
                                            String qty = String.valueOf(Integer.parseInt(data
                                             .getUpdatedAttribute
                                             ("QTY")) - 1);
                                            data
                                             .updateAttribute("QTY", qty);
                                        }
                                    }
                                    // The count covers printed jobs plus deleted ones. With QTY
                                    // values 1, 2 and 4 and no save: two jobs print, one is
                                    // deleted, and printCount is 3. With save on, the one-copy job
                                    // is neither printed nor deleted, and printCount is 2.
                                    printCount.set(dataList.size() + removeList.size());
                                    printSelectedJobs(dataList,
                                        checkPrintDialog.isSaveJob(),
                                        mFileSettingData);
                                    removeCheckPrintJob(removeList);
                                    break;

                                // 印刷設定画面へ遷移する処理
                                case R.id.common_dialog_button3:
                                    bean.getPrintDataList();
                                    dismissDialog(DIALOG_CHECK_PRINT);
                                    startSettingPrintActivity();
                                    // Set after the setting activity is started, as in the other
                                    // paths that leave this list.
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
                                    // Cancel only marks the selection as canceling and disables
                                    // the button. The dialog stays open until the running work
                                    // closes it.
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
                                    dismissDialog(DIALOG_ERROR);
                                    // The error count is reset as soon as the error is
                                    // acknowledged.
                                    commonErrorCount.set(0);
                                    // Nothing more happens while the progress bar is visible,
                                    // because a fetch is still running.
                                    if (showProgressBar.getVisibility() != View.VISIBLE) {
                                        // With periodic display off and no jobs to show, counters
                                        // are reset and the list is not reloaded. The activity
                                        // finishes only when no dialogs are stacked; this break
                                        // leaves the switch before updateJobList.
                                        if ((!job_auth) && cheetahDataList.isEmpty()) {
                                            getJobCounter.set(0);
                                            commonErrorCount.set(0);
                                            if (dialogStack.isEmpty()) {
                                                isBackRunning = true;
                                                JobListActivity.this.finish();
                                            }
                                            break;
                                        }
                                        // Otherwise the list is fetched again and the error flag
                                        // is cleared for the new attempt.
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
                    // Button clicks go to this activity's own onClick.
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
                                    // Cancel here still moves on to the print setting screen.
                                    startSettingPrintActivity();
                                    break;
                                case R.id.common_dialog_button3: // [チェックプリント] ボタンを押したときの処理。
                                    // Disabled so check print is started once per tap sequence.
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
                    // No key listener is set on this dialog, unlike the others.
                    confirmLockOffDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyToneGenerator.startToneAck();
                            switch (v.getId()) {
                                case R.id.common_dialog_button1:    // [取消]を選択したときの処理。
                                    Log.println(4, "JLA", "[LOCCAN]_dialog_button1");
                                    dismissDialog(DIALOG_CONFIRM_TO_LOCK_OFF);
                                    break;
                                case R.id.common_dialog_button3:  // [解除] ボタンを押したときの処理。
                                    Log.println(4, "JLA", "[DOLOC]_dialog_button3");
                                    // Both buttons are disabled instead of dismissing, so the
                                    // dialog stays up while the lock is being released.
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
                            Log.println(4, "JLA", "onBackPressed()");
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
                // Used for plain password entry, with no click handling attached here.
                if (passwordInputDialog == null) {
                    passwordInputDialog = new PasswordInputDialog(
                     mcontext);
                    passwordInputDialog.setOnKeyListener(passwordInputDialog);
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
            // Both sort ids share one dialog instance. job_auth and jobSortOrder are captured when
            // it is first built.
            case DIALOG_SET_SORT:
            case DIALOG_GET_SORT_SMARTDOC:
                if (sortSettingDialog == null) {
                    sortSettingDialog = new SortSettingDialog(mcontext, job_auth, jobSortOrder);
                    sortSettingDialog.setOnKeyListener(sortSettingDialog);
                    sortSettingDialog.setOnClickListener(this);
                    // localId keeps the id the dialog was first created under. Back dismisses that
                    // id, and the sort button is enabled again.
                    final int localId = id;
                    sortSettingDialog.registBackkey(new BaseDialog.BackPressedListener() {
                        @Override
                        public void onBackPressed() {
                            Log.println(4, "JLA", "onBackPressed()");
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
                    ServerInfo server_info = (ServerInfo) object[0];
                    pboxFolderSettingDialog = new MyDocFolderSettingDialog(
                     mcontext, server_info);
                    pboxFolderSettingDialog.setOnKeyListener(pboxFolderSettingDialog);
                    pboxFolderSettingDialog.setOnDismissListener(InfoDialogDismissListener);
                }
                ret = pboxFolderSettingDialog;
                break;
            case DIALOG_GETJOB:
                if (progressDialog == null) {
                    // show() is called before the setters, so Dialog.onCreate has already run when
                    // they are applied.
                    progressDialog = new ProgressDialog(this);
                    progressDialog.show();
                    progressDialog.setTitle(getString(R.string.txid_prtsjob_d_connecting_msg));
                    progressDialog.setDescription(null);
                    // The progress dialog cannot be canceled by back or by touching outside it, so
                    // it closes only when the code dismisses it.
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

                    // Shown before its listeners are attached, as with the progress dialog above.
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
                    // The user is set only when the dialog is first built. Later changes to user
                    // are not passed to the cached dialog.
                    loginDialog.setUser(user);
                    loginDialog.addLoginDialogListener(loginDialogListener);
                    loginDialog.show();
                }
                ret = loginDialog;
                break;
            case DIALOG_VERIFY_PASSWORD:
                if (verifyPasswordDialog == null) {
                    verifyPasswordDialog = new VerifyPasswordDialog(this);
                    verifyPasswordDialog.setUser(user);
                    verifyPasswordDialog.show();

                    verifyPasswordDialog.setOnKeyListener(verifyPasswordDialog);
                    verifyPasswordDialog.addLoginDialogListener(verifyPasswordDialogListener);
                    verifyPasswordDialog.setOnClickCancelButtonListener(verifyPasswordDialogCancelListener);
                    // Side buttons are disabled for as long as password verification is open. Back
                    // closes the dialog and restores them, together with the preview button state.
                    setSideButtonEnable(false);
                    verifyPasswordDialog.registBackkey(new BaseDialog.BackPressedListener() {
                        @Override
                        public void onBackPressed() {
                            Log.println(4, "JLA", "VERIFY_PASSWORD_DIALOG#onBackPressed()");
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
                                    // Re-entry reopens password verification for the same user,
                                    // then this error dialog closes.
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
        Log.println(4, "JLA", "onCreateDialog end");
        return ret;
    }
}

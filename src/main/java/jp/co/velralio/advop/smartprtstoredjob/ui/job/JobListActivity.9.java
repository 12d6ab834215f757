package jp.co.velralio.advop.smartprtstoredjob.ui.job;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectListener;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectSubListener;
import jp.co.velralio.advop.printapp.mlp.entity.data.Data;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.MyToneGenerator;
import jp.co.velralio.advop.smartprtstoredjob.BaseActivity;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManager;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManagerImpl;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.CheckPrintDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.CommonDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.GetJobSortSettingDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.PasswordInputDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.SortSettingDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.mydoc.MyDocFolderSettingDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.user.LoginDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

/**
 * The activity also receives LockFromUI callbacks, so the lists and flags below can be touched
 * from more than one place; the list helpers are synchronized.
 */
public class JobListActivity extends BaseActivity implements View.OnClickListener, LockFromUI {

	private String KEY_CONNECT_ERR;
	private String KEY_NO_AUTH;
	private String KEY_JOB_LOCKED;
	private String KEY_NOT_EXIST;

	/**
	 * リストビュー.
	 */
	private ListView listView;

	/**
	 * Sortエリアリニアレイアウト.
	 */
	private LinearLayout mLinearLayout;

	/**
	 * ListViewアダプター.
	 */
	private JobListArrayAdapter adapter;

	private PrintJobListBean bean;

	private Handler handler;

	private PasswordInputDialog passwordInputDialog;
	private SortSettingDialog sortSettingDialog;
	private MyDocFolderSettingDialog pboxFolderSettingDialog;
	private GloriaPrintJobManager printJobManager;

	private GloriaCheetahUser user;
	private List<GloriaCheetahData> cheetahDataList;

	/**
	 * Step of the password change dialog: 1 = confirm the current login password, 2 = enter the
	 * new one, 3 = repeat it, -1 = idle.
	 */
	private int times;
	private String inputPass;
	private String jobSortOrder;

	//ジョブ取得ポップアップからの呼び出しフラグ
	private boolean job_auth;

	//ジョブ取得ソート設定ダイアログ
	private GetJobSortSettingDialog getJobSortSettingDialog;

	//ログインポップアップ
	private LoginDialog loginDialog;
	// パスワード検証ポップアップ
	private VerifyPasswordDialog verifyPasswordDialog;

	// パスワード認証リスナー
	private SmartDocConnectSubListener<Boolean> verifyPasswordListener;

	// ファイルオーナーリスナー
	private SmartDocConnectListener<Data> getFileOwnerListener;

	private ArrayList<GloriaCheetahData> verifiedFileList;
	private ArrayList<GloriaCheetahData> needCheckFileList;
	private ArrayList<String> retryFileList;
	private List<String> requestCheckFileList;

	/**
	 * Static, so the value outlives this instance and is shared by every instance of the activity.
	 */
	private static boolean isBackRunning = false;

	// 検証もとの確認フラグ
	private static CheckPasswordFrom verifyPasswordFrom = CheckPasswordFrom.NONE;

	// パスワード検証エラー種類
	private Map<String, Integer> verify_error_map;


	@Override
	public void onClick(View v) {
		Log.println(4, "JLA", "onClick start");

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
				Log.println(4, "MDFSD", "[pbox_label]");
				MyToneGenerator.startToneAck();

				pboxFolderSettingDialog.showIndexView(0);

				break;

			case R.id.pbox_password:
			/* PBoxパスワードダイアログ表示 */
				Log.println(4, "MDFSD", "[pbox_password]");
				MyToneGenerator.startToneAck();

				showDialog(R.layout.layout_password_dialog);
				// An unlocked user skips the current-password check and starts at step 2; a locked
				// user must first pass step 1.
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
				Log.println(4, "MDFSD", "[input_pbox_ok]");
				MyToneGenerator.startToneAck();

				pboxFolderSettingDialog.hideSoftKeyboard();
				updateUserProfile();

				break;

			case R.id.input_dialog_ok:
				Log.println(4, "MDFSD", "[input_dialog_ok]");
				MyToneGenerator.startToneAck();

				// The dialog is always dismissed first and shown again only when another step
				// follows.
				dismissDialog(R.layout.layout_password_dialog);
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

						// Setting -1 makes any further OK do nothing until the dialog is reopened
						// from pbox_password.
						times = -1;
						inputPass = "";
						passwordInputDialog.resetPassword();
					}
				} else if (2 == times) {
				/*
				 *新パスワード
				 */
					inputPass = passwordInputDialog.getPassword();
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
				Log.println(4, "MDFSD", "[input_dialog_cancel]");
				MyToneGenerator.startToneAck();

				times = -1;
				inputPass = "";

				passwordInputDialog.resetPassword();

				dismissDialog(R.layout.layout_password_dialog);

				break;

			case R.id.input_dialog_clear:
				Log.println(4, "MDFSD", "[input_dialog_clear]");
				MyToneGenerator.startToneAck();

				passwordInputDialog.resetPassword();

				break;
			case R.id.setting_sort_param_1:
				Log.println(4, "JLA", "[sort_con]");
				MyToneGenerator.startToneAck();

				// With job_auth the list is re-sorted locally. Without it this option only closes
				// the dialog, because a refetch offers only newest or oldest order.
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
				Log.println(4, "JLA", "[sort_new]");
				MyToneGenerator.startToneAck();
				// In this dialog 0 is connection order, 1 newest and 2 oldest. The smartdoc dialog
				// below uses 0 and 1 for newest and oldest.
				sortSettingDialog.setSelectIndex(1);
				sortButton.setText(sortSettingDialog.getButtonText());

				dismissDialog(R.layout.sort_setting_dialog);
				if (job_auth) {
					jobSortAction(JoblistComparator.SortMode.NEW);
					break;
				}else {
					// Without job_auth the order is sent with a new fetch instead of sorting in
					// place.
					jobSortOrder = "DESC";
					updateJobList();
					break;
				}

			case R.id.setting_sort_param_3:
				Log.println(4, "JLA", "[sort_old]");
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
				Log.println(4, "JLA", "[sort_new_smart]");
				// Made unclickable at once so that a second tap cannot start another
				// updateJobList.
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
				Log.println(4, "JLA", "[sort_old_smart]");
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
				Log.println(4, "JLA", "[set_sort_new]");
				MyToneGenerator.startToneAck();

				getJobSortSettingDialog.setSelectIndex(0);

        		// Only records the order. No fetch happens here, so it takes effect on the next
        		// job retrieval.
        		jobSortOrder = "DESC";

				dismissDialog(R.layout.getjob_sort_setting_dialog);

				break;

			case R.id.getjob_setting_sort_param_2:
			/* ソート設定ダイアログのボタン(古い順)が押下された場合の処理 */
				Log.println(4, "JLA", "[set_sort_old]");
				MyToneGenerator.startToneAck();

				getJobSortSettingDialog.setSelectIndex(1);

				jobSortOrder = "ASC";

				dismissDialog(R.layout.getjob_sort_setting_dialog);
				break;

			default:
				break;
		}

		Log.println(4, "JLA", "onClick end");

	}

	/**
	 * 指定位置のアイテムを選択解除
	 */
	private synchronized void unselectJob(final int position) {
		listView.setItemChecked(position, false);
	}

	/**
	 * 最初に選択されたデータの取得
	 */
	private synchronized GloriaCheetahData getFirstSelectData() {

		Log.println(3, "JLA", "getFirstSelectData start");

		GloriaCheetahData data = null;
		for (int i = 0; i < adapter.getCount(); i++) {
			if (listView.getCheckedItemPositions().get(i)) {
				data = adapter.getItem(i);
				Log.println(3, "JLA", "getFirstSelectData found");
				break;
			}
		}

		Log.println(3, "JLA", "getFirstSelectData end");

		return data;
	}

	/**
	 * 選択された印刷データの取得
	 */
	private synchronized ArrayList<GloriaCheetahData> getSelectedJobs() {

		Log.println(4, "JLA", "getSelectedJobs start");

		/**
		 * 選択されたデータリスト.
		 */
		final ArrayList<GloriaCheetahData> selectedList = new ArrayList<GloriaCheetahData>();

		/*
		 *全選択中なら全データ、そうでなければチェックされた行のデータを取得する
		 */
		Button btnSelectAll = (Button) mLinearLayout.findViewById(R.id.selectAllButton);
		// Select-all is detected from the button caption. In that state the whole cheetahDataList
		// is returned, not only the rows the adapter checks.
		if (btnSelectAll.getText().equals(getString(R.string.layout_main_deselect_all))) {
			selectedList.addAll(cheetahDataList);
		} else {
			for (int i = 0; i < listView.getCount(); i++) {
				if (listView.getCheckedItemPositions().get(i)) {
					selectedList.add(adapter.getItem(i));
				}
			}
		}

		Log.println(4, "JLA", "getSelectedJobs end");

		return selectedList;
	}


	/**
	 * セキュアパスワードのチェック。
	 * 選択されたデータのうち、パスワードが設定されたものについてパスワード照合を要求する。
	 * パスワードが設定されていないデータは照合済みとして扱う。
	 */
	private void verifyPasswords() {
		// Every working list is cleared so results from an earlier verification cannot mix with
		// this one.
		verifiedFileList.clear();
		retryFileList.clear();
		needCheckFileList.clear();
		verify_error_map.clear();
		requestCheckFileList.clear();

		for (final GloriaCheetahData data : getSelectedJobs()) {

			// Jobs without a password count as verified and are never sent to the server.
			if (data.getIsSetPassword()) {
				Log.println(4, "JLA", "print/setting/delete:fileId["
						+ data.getSmtStorePrintUniqueID());
				needCheckFileList.add(data);
			} else {
				verifiedFileList.add(data);
			}
		}

		// Nothing to verify means the listener is never called. Only the progress dialog is
		// closed, and no print, settings or delete step follows from here.
		if (needCheckFileList == null || needCheckFileList.size() == 0) {
			Log.println(5, "JLA", "No job to verify password.");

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
			// The server check takes the unique IDs as strings. The result comes back through
			// verifyPasswordListener.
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
			// Posted to the handler so the dialog is closed on the UI thread, whatever thread
			// delivered the result.
			@Override
			public void run() {
				verifyPasswordDialog.closeLoginDialog();
			}
		});

		if (error_map != null) {
		Log.println(4, "JLA", "processPasswordCheckData :verifyPasswordDataListSize["
				+ verifiedFileList.size() + "], error message[" + error_map.keySet() + "]");
		} else {
			Log.println(4, "JLA", "processPasswordCheckData :verifyPasswordDataListSize["
					+ verifiedFileList.size() + "], ");
		}

		// Errors are reported only when no file passed. If at least one passed, the action goes on
		// with the verified files.
		if (verifiedFileList.size() == 0) {
			if (error_map != null) {
				// Error order: a connection error wins, then more than one kind of error (23),
				// then no authority, locked job, missing job, else 8. A null map with nothing
				// verified shows no dialog.
				if (error_map.containsKey(KEY_CONNECT_ERR)) {
					showErrorDialog(8);
				} else if (error_map.size() > 1) {
					showErrorDialog(23);
				} else if (error_map.containsKey(KEY_NO_AUTH)) {
					final Bundle bundle = new Bundle();
					bundle.putString("title", getString(R.string.txid_prtsjob_d_multiple_error_msg));
					bundle.putString("ok", getString(R.string.txid_prtsjob_b_confirm));
					// A null cancel label leaves this dialog with only the confirm button.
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
			switch (verifyPasswordFrom) {
				case PRINT:
					if (verifiedFileList.size() == 1) {
						final GloriaCheetahData data = verifiedFileList.get(0);
						// A single file first fetches its owner; the click event tells the owner
						// listener whether to print (1) or delete (2).
						setClickEvent(1);
						printJobManager.getFileOwnerInfo(user, data, getFileOwnerListener);
					} else {
						final Bundle bundle = new Bundle();
						bundle.putString("cancel", getString(R.string.txid_prtsjob_b_print_confirm_cancel));
						bundle.putString("ok", getString(R.string.txid_prtsjob_b_print_confirm_ok));
						bundle.putString("title", getString(R.string.txid_prtsjob_d_print_confirm));
						// The count is appended to the label, e.g. 3 verified files give the doc
						// count text followed by "3".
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
					// The settings screen gets a flag telling it that some selected files failed
					// verification.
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
					// Preview uses only the first verified file.
					startPreviewActivityFromList(verifiedFileList.get(0));
					break;
				case NONE:
					Log.println(4, "JLA", "verifyPasswordDialogListener:loginRequest:illegal state");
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

        // DUPLEX, DATAMODE and QTY are set to null on every job in the bean before the settings
        // screen opens.
        for (GloriaCheetahData cd: dataList) {
            cd.updateAttribute("DUPLEX", null);
            cd.updateAttribute("DATAMODE", null);
            cd.updateAttribute("QTY", null);
        }

        final Intent nextIntent = new Intent(this, SettingPrintActivity.class);
        nextIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // The layout id doubles as the request code, so the result is matched by that id.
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
		// With file protection on and any protected file selected, only verified files are passed
		// on. Otherwise every selected file goes, protected or not.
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
		// Called on every show of a reused dialog, so every text and state is set again each time.
		super.onPrepareDialog(id,dialog,bundle);

		if (dialog instanceof CommonDialog) {
			CommonDialog common = (CommonDialog) dialog;
			common.setTitle(bundle.getString("title"));
			common.setDescription(bundle.getString("description"));
			common.setSecondDescription(bundle.getString("description_2nd"));
			common.setCancel(bundle.getString("cancel"));
			//印刷中はOKボタンを表示しない
			if(CommonTitleBar.isPrinting()) {
				common.setOk(null);
			}else {
				common.setOk(bundle.getString("ok"));
			}
			common.setNeutral(bundle.getString("neutral"));
		} else if (dialog instanceof CheckPrintDialog) {
			CheckPrintDialog check = (CheckPrintDialog) dialog;
			// The buttons are made clickable again on every show, since the same dialog instance
			// is shown again.
			check.findViewById(R.id.common_dialog_button1).setClickable(true);
			check.findViewById(R.id.common_dialog_button2).setClickable(true);
			check.findViewById(R.id.common_dialog_button3).setClickable(true);
			check.setTitle(bundle.getString("title"));
			check.setDescription(bundle.getString("description"));
			check.setCancel(bundle.getString("cancel"));
			check.setOk(bundle.getString("ok"));
			check.setNeutral(bundle.getString("neutral"));
			check.preShow(bean.getPrintDataList());
		}else if (dialog instanceof MyDocFolderSettingDialog) {
			MyDocFolderSettingDialog pbox = (MyDocFolderSettingDialog) dialog;
			pbox.setUserData(user);
		} else if(dialog instanceof SortSettingDialog) {
			sortSettingDialog.onPrepareShow();
		} else if (dialog instanceof GetJobSortSettingDialog) {
			getJobSortSettingDialog.onPrepareShow();
		}

		// Dialogs 10, 11 and 14 get their third button enabled again for the same reason.
		if (id == 10 || id == 11 || id == 14) {
			dialog.findViewById(R.id.common_dialog_button3).setClickable(true);
		}

		if (bundle != null) {
			//ログイン処理前にユーザを抜き出す
			GloriaCheetahUser user = (GloriaCheetahUser) bundle.get("loginuser");
			switch(id) {
				case R.layout.layout_password_dialog:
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
				MyToneGenerator.startToneNack();
				break;
			default:
				break;
		}
	}

}

package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocCancelListener;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectListener;
import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.connection.http.PetraCheetahHttpClientImpl;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.entity.data.Data;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.user.UserManager;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.ViewUtility;
import jp.co.velralio.advop.smartprtstoredjob.BaseActivity;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.entity.MsgDataList;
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
import jp.co.velralio.advop.smartprtstoredjob.ui.preview.CreatePreviewObserver;
import jp.co.velralio.advop.smartprtstoredjob.ui.preview.CreatePrintPlusPreviewCompletedListener;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.GloriaListenerManager;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

public class JobListActivity extends BaseActivity implements View.OnClickListener, LockFromUI {
	private static boolean isBackRunning = false;
	private JobListArrayAdapter adapter;
	private PrintJobListBean bean;
	private CommonDialog errorDialog;
	private CommonDialog infoDialog;
	private ViewGroup jobUpdateButton;
	private ListView listView;
	private LinearLayout mLinearLayout;
	private Context mcontext;
	private Animation updateAnim;
	private ImageView updateImage;
	private LayoutInflater _inflater;
	private Handler handler;
	private CheckPrintDialog checkPrintDialog;
	private CommonDialog confirmDeleteDialog;
	private CommonDialog confirmPrintDialog;
	private CommonDialog confirmCheckPrintDialog;
	private CommonDialog confirmLockOffDialog;
	private CommonDialog mPasswordErrorDialog;
	private CommonDialog mDocPasswordErrorDialog;
	private AuthErrorDialog authErrorDialog;
	private ColorAuthErrorDialog colorAuthErrorDialog;
	private ProgressDialog progressDialog;
	private UserManager userManager;
	private MyDocFolderSettingDialog pboxFolderSettingDialog;
	private PasswordInputDialog passwordInputDialog;
	private GloriaPrintJobManager printJobManager;
	private SortSettingDialog sortSettingDialog;
	private GetJobSortSettingDialog getJobSortSettingDialog;
	private GloriaCheetahUser user;
	ArrayList<ServerInfo> tab_info;
	private List<GloriaCheetahData> cheetahDataList;
	private ArrayList<GloriaCheetahData> colorAttributeDataList;
	private ProgressBar showProgressBar;
	private Map<String, ServerInfo> serverMap;
	private Map<String, ServerInfo> tabMap;
	private Map<String, ServerInfo> errtabMap;
	private Map<String, ServerInfo> tempErrtabMap;
	private JoblistComparator comparator;
	private final AtomicInteger getJobCounter;
	private final List<String> getJobhostList;
	private AtomicInteger commonErrorCount;
	private AtomicInteger removeErrorCount;
	private AtomicInteger removeSuccessCount;
	private List<String> errorInfoList;
	private GloriaUserManagerI login_manager;
	private LinearLayout sidePanelLayout;
	private ArrayList<GloriaCheetahData> printDataList;
	private List<String> unablePrinterList;
	private List<Bundle> dialogStack;
	private VerifyPasswordDialog verifyPasswordDialog;
	private AtomicBoolean isShowErrorDialog;
	private AtomicInteger numOfConnectableServer;
	private SelectedJobsStat selectedJobsStat;
	private boolean isUpdated;
	private boolean lockUpdateProcess;
	private BroadcastReceiver receiver;
	private AtomicBoolean mIsAvailableListener;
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
	private final CreatePrintPlusPreviewCompletedListener createPreviewListener;
	private SmartDocConnectListener<Boolean> getPwdIsNeedListener;
	private SmartDocConnectListener<Data> getFileOwnerListener;
	private SmartDocCancelListener cancelPrintJobListener;
	private SmartDocCancelListener cancelDeleteJobListener;

	/**
	 * The state is stored in a field of the enum constant itself. set() does not change which
	 * constant selectedJobsStat refers to; it records a value inside that constant, and
	 * isCanceling and isCanceled read that value back.
	 */
	private enum SelectedJobsStat {
		NORMAL,
		CANCELING,
		CANCELED;

		/**
		 * Starts as null, so both isCanceling and isCanceled return false until set has been
		 * called.
		 */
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

	private void jobSortAction(JoblistComparator.SortMode mode) {

		Log.println(3, "JLA", "jobSortAction start");
		comparator.setSortMode(mode);
		adapter.sort(comparator);
		// 選択しているジョブ数を0にする。
		setJobSelect(0, cheetahDataList.size());

		// Sorting reorders the rows, so the selection drops to zero and earlier delete results and
		// counters are cleared. Otherwise stale counts would mix with the next batch.
		succeededFileId.clear();
		failedFileId.clear();
		removeSuccessCount.set(0);
		removeErrorCount.set(0);
		listView.requestLayout();

		changeJobSelect();

		Log.println(3, "JLA", "jobSortAction end");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.println(4, "JLA", "onStart start");
		CommonTitleBar.setActivityIsShow(true);
		Log.println(4, "JLA", "onStart end");
	}

	/**
	 * onResume処理
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Log.println(4, "JLA", "onResume start");

		// When isUpdated is true, the password check is skipped for this one resume and the flag
		// is reset, so the following resume checks again.
		if (!isUpdated) {
			// The password-need request is sent only when printer authentication is on, file
			// protection mode is off, and the permission is "all" or "monochro". Any other
			// permission, including null, skips it.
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
		Log.println(4, "JLA", "set createPreviewCompletedListener at onResume");
		// The preview listener is set again on every resume before the check starts, so preview
		// results go to this activity.
		CreatePreviewObserver.getInstance().setCreatePreviewCompletedListener(createPreviewListener);
		CreatePreviewObserver.getInstance().startCheckPreview();
		isBackRunning = false;
		// Only the oldest queued dialog (index 0) is shown per resume, and none is shown while an
		// error dialog is up. The rest stay queued for later resumes.
		if (!dialogStack.isEmpty()
				&& !isShowErrorDialog.get()) {
			Log.println(4, "JLA", "showDialog start");
			Bundle b = dialogStack.remove(0);
			showDialog(b.getInt("ID"), b);
		}

		Log.println(4, "JLA", "onResume end");
	}

	/**
	 * onPause処理
	 */
	@Override
	protected void onPause() {
		super.onPause();
		bean.checkOnPause(this);
		((PrintJobListBean) this.getApplication()).cancelSendReqPowerModeActState();
		Log.println(4, "JLA", "onPause");
	}

	/**
	 * onDestroy処理
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.println(4, "JLA", "onDestroy start");

		removeListeners();

		mIsAvailableListener.set(false);
		// Android throws IllegalArgumentException when the receiver is not registered. Catching it
		// lets the rest of the teardown still run.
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
		unlockAll();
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
		// This must run before handler and adapter are set to null. A runnable queued by
		// updateJobList that ran after teardown would touch the cleared views and adapter.
		handler.removeCallbacksAndMessages(null);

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

		selectFileId = null;
		succeededFileId = null;
		failedFileId = null;

		Log.println(4, "JLA", "onDestroy end");
	}

	private void removeListeners() {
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

	/**
	 * Returns true only if the dialog existed and was showing. A null or hidden dialog is ignored
	 * and gives false.
	 */
	private boolean dismissDialog(Dialog dialog) {
		boolean ret = false;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			ret = true;
		}
		return ret;
	}

	/**
	 * The job list is refreshed and the list view re-enabled only when the chain dismissed a
	 * dialog. With nothing showing, nothing changes.
	 */
	public void cleanupActivity() {
		boolean needUpdate = false;
		if (dismissDialog(infoDialog) || dismissDialog(errorDialog)
				|| dismissDialog(checkPrintDialog) || dismissDialog(confirmCheckPrintDialog)
				|| dismissDialog(confirmDeleteDialog) || dismissDialog(confirmPrintDialog)
				|| dismissDialog(colorAuthErrorDialog) || dismissDialog(authErrorDialog)
				|| dismissDialog(progressDialog) || dismissDialog(confirmLockOffDialog)
				|| dismissDialog(confirmLockOffDialog) || dismissDialog(mPasswordErrorDialog)
				|| dismissDialog(mDocPasswordErrorDialog) || dismissDialog(pboxFolderSettingDialog)
				|| dismissDialog(passwordInputDialog) || dismissDialog(sortSettingDialog)
				|| dismissDialog(getJobSortSettingDialog) || dismissDialog(verifyPasswordDialog)) {
			needUpdate = true;
		}
		if (needUpdate) {
			updateJobList();
			ViewUtility.setEnabled(listView, true);
		}
	}

	/**
	 * While printing, only the cancel state is recorded. While deleting, the state is recorded and
	 * the batched delete is also called, so that path can see the cancel.
	 */
	public void cancelJobs() {
		Log.println(4, "JLA", "cancelJobs start");
		if (CommonTitleBar.isPrinting()) {
			selectedJobsStat.set(SelectedJobsStat.CANCELING);
		}
		if (CommonTitleBar.isDeleting()) {
			selectedJobsStat.set(SelectedJobsStat.CANCELING);
			deleteBatchedJobsForSmartDoc();
		}
	}

	/**
	 * Scans every row's checked state, so the cost grows with the list length. It holds the
	 * activity monitor, the same lock used by changeJobSelect and the reset in updateJobList.
	 */
	public synchronized int getSelectedJobSize() {
		int size = 0;
		for (int i = 0; i < listView.getCount(); i++) {
			if (listView.getCheckedItemPositions().get(i)) {
				size++;
			}
		}
		return size;
	}

	private ArrayList<Integer> selectFileId;
	private ArrayList<Integer> succeededFileId;
	private ArrayList<Integer> failedFileId;
	/**
	 * The select-all label switches to "cancel all" only when at least one row is checked and
	 * every row is checked. An empty list never counts as all selected.
	 */
	private synchronized void changeJobSelect() {
		Log.println(3, "JLA", "changeJobSelect start");
		boolean isSelectAll = false;
		Button selectAll = (Button)mLinearLayout.findViewById(R.id.selectAllButton);
		int count = getSelectedJobSize();
		if (count > 0) {
			if (count == adapter.getCount()) {
				isSelectAll = true;
			}
		}

		updateSideButtonEnable(count);

		// An empty adapter disables select-all and sort and shows the failed-update text. A
		// non-empty adapter enables them and hides that text.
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
		Log.println(3, "JLA", "changeJobSelect end");
	}

	/**
	 * Both branches post their UI work at the front of the handler queue, so it runs before other
	 * pending messages.
	 */
	private void updateJobList() {
		// While updates are locked, no request is sent. The list is emptied and the controls are
		// put back in their idle state instead.
		if (lockUpdateProcess) {
			Log.println(5, "JLA", "updateJobList skip: lock update process");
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
			Log.println(4, "JLA", "updateJobList start");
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

			// Counters and host lists are reset under the activity monitor before the request goes
			// out. The new request's results then start from zero, not from the previous run's
			// totals.
			synchronized (this) {
				tempErrtabMap.clear();
				commonErrorCount.set(0);
				getJobhostList.clear();
				errorInfoList.clear();
				getJobCounter.set(0);
				numOfConnectableServer.set(0);

				// File protection mode fetches the non-filtered job list; otherwise the normal
				// list is requested. Both report to the same listener.
				if(((PrintJobListBean) getApplication()).isFileProtectionMode()) {
					printJobManager.asyncGetNonfilteredJobListForSmartDoc(user, getJobListListener);
				} else {
					printJobManager.asyncGetJobListForSmartDoc(user, getJobListListener);
				}
			}
			Log.println(4, "JLA", "updateJobList end");
		}
	}

	private void updateUserProfile() {
		Log.println(4, "JLA", "updateUserProfile start");
		// Requires serverMap to hold at least one entry; an empty map throws
		// ArrayIndexOutOfBoundsException. When there are several entries, the map's iteration
		// order decides which server is used.
		ServerInfo server_info = (serverMap.values().toArray(new ServerInfo[0]))[0];
		// The progress dialog is shown before the asynchronous call, so it is already visible when
		// either listener fires.
		showDialog(R.layout.layout_progress_dialog);
		userManager.updateUserProfile(server_info, user, updateUserProfilelistener,
				updateUserProfilefailedListener);

		Log.println(4, "JLA", "updateUserProfile end");
	}

}

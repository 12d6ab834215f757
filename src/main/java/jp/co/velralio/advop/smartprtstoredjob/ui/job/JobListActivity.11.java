package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.entity.user.AdministrationUser;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.MyToneGenerator;
import jp.co.velralio.advop.printapp.mlp.utils.ViewUtility;
import jp.co.velralio.advop.printapp.mlp.utils.energy.Locked;
import jp.co.velralio.advop.smartprtstoredjob.BaseActivity;
import jp.co.velralio.advop.smartprtstoredjob.GloriaCheetahUtils;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManager;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManagerImpl;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.mydoc.MyDocFolderSettingDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.preview.CreatePreviewObserver;
import jp.co.velralio.advop.smartprtstoredjob.ui.preview.PreviewActivity;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

/**
 * Screen listing stored print jobs. Error dialogs are built as Bundles and either shown at once or
 * queued in dialogStack while another dialog is open or a child activity is in front.
 */
@SuppressWarnings("deprecation")
public class JobListActivity extends BaseActivity implements View.OnClickListener, LockFromUI {

	private enum CheckPasswordFrom {
		NONE, DELETE, PREVIEW, SETTINGS, MANAGE, PRINT,
	}

	private Context mcontext = this;

	/** doc list */
	private ArrayList<GloriaCheetahData> printDataList;

	private int delete_job_count = 0;
	private int print_job_count = 0;
	private AtomicInteger printErrorCount = new AtomicInteger(0);
	private AtomicInteger removeErrorCount = new AtomicInteger(0);
	private AtomicInteger printSuccessCount = new AtomicInteger(0);
	private AtomicInteger removeSuccessCount = new AtomicInteger(0);
	private AtomicInteger lockOffErrorCount = new AtomicInteger(0);
	
	private List<DataErrorSet> dataErrorList;
	private int totalCount = 0;

	private AtomicBoolean isShowErrorDialog = new AtomicBoolean(false);
	private AtomicBoolean isShowInfoDialog = new AtomicBoolean(false);

	private boolean isJobSave = false;

	/**
	 * Static, so the flag is shared by every instance of this activity. While it is true, error
	 * dialogs are queued instead of shown.
	 */
	private static boolean isBackRunning = false;

	private int processMode = 0;

	private LinearLayout mLinearLayout;

	private class DataErrorSet {
		private final String host;
		private final HashSet<String> errorList;
		private DataErrorSet(String host, HashSet<String> errorList){
			this.host = host;
			this.errorList = errorList;
		}
		private String getHost(){
			return this.host;
		}
		private HashSet<String> getErrorList(){
			return this.errorList;
		}
	}

	/**
	 * Each constant has its own mutable stat field. Enum constants are single shared instances, so
	 * a value set through one constant is seen by every user of that constant.
	 */
	private enum SelectedJobsStat {
		NORMAL, CANCELING, CANCELED;

		private SelectedJobsStat stat;

		public void set(SelectedJobsStat stat){
			this.stat = stat;
		}

		public boolean isCanceling(){
			return stat == CANCELING;
		}

		public boolean isCanceled(){
			return stat == CANCELED;
		}
	}

	private PrintJobListBean bean;

	private Handler handler;
	private int click_event;
	private MyDocFolderSettingDialog pboxFolderSettingDialog;

	private GloriaPrintJobManager printJobManager;

	private GloriaCheetahUser user;

	private Map<String, ServerInfo> serverMap;

	/**
	 * User use error server information
	 */
	private Map<String, ServerInfo> tempErrtabMap;

	private boolean isRetryLater = false;
	private Map<Locked, Locked> lockMap;
	private final Object mLock = new Object();

	private List<String> errorInfoList;

	/**
	 * dialogs waiting to be shown
	 */
	private List<Bundle> dialogStack = new ArrayList<Bundle>();

	private boolean job_auth = false;

	private int errorNo;
	private Toast t;

	/**
	 * Accepts modes 0 to 23 only; anything else is logged and ignored. Modes with no case here (13
	 * to 18, 21, 22) still produce a dialog, but it has only the "ok" button and no title.
	 */
	public synchronized void showErrorDialog(int err){
		Log.println(4, "JLA", "showErrorDialog start");

		if(0 > err || 23 < err) {
			Log.println(5, "JLA", "Not Support ErrorMode " + err);
			Log.println(4, "JLA", "showErrorDialog end");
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
				// The "all failed" wording is used only when every job in the print batch failed.
				// Otherwise the failed count is shown.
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
				// Each mode-3 call consumes one host's entry, so dataErrorList must hold at least
				// one entry. Call once per host to report every host.
				DataErrorSet errorSet = dataErrorList.remove(0);
				HashSet<String> errorList = errorSet.getErrorList();
				bundle.putString("title", errorSet.getHost());
				messageBuffer.append(this.getString(R.string.txid_prtsjob_d_delete_reason_msg)).append("\n");
				// The set holds one reason per code, so a code never repeats. Codes not matched
				// below add nothing beyond the header line.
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
				// Connection messages collected for this round are discarded once reported.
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
				// The error flag is set before posting, so a second call arriving before the
				// dialog appears is queued instead of opening a second dialog.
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

			Log.println(4, "JLA", "showErrorDialog end");
		}

	/**
	 * Send doc list
	 * preview start
	 * 
	 * @param data
	 */
	synchronized void startPreviewActivityFromList(final GloriaCheetahData data){
		Log.println(4, "JLA", "startPreviewActivityFromList start");

		Intent intent = new Intent(this, PreviewActivity.class);
		// Set before the job is stored in the bean and the intent, so both copies carry the same
		// delete flag.
		data.setIsDelete(!isJobSave);
		bean.setPrintData(data);
		intent.putExtra("Job", data);
		intent.putExtra("User", user);
		intent.putExtra("ServerInfo", serverMap.get(data.getJobHostName()));
		// Keeps error dialogs queued while the preview screen is in front.
		isBackRunning = true;
		// The layout id doubles as the request code for the result callback.
		startActivityForResult(intent, R.layout.layout_preview_activity);

		Log.println(4, "JLA", "startPreviewActivityFromList end");
	}

	/**
	 * selected doc
	 * store doc list start
	 * 
	 * @param printDataList
	 */
	synchronized void startDocManageActivity(ArrayList<GloriaCheetahData> printDataList){
		Log.println(4, "JLA", "startDocManageActivity start");

		((GloriaPrintJobManagerImpl) printJobManager).setSeclectedJobList(printDataList);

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
		Log.println(4, "JLA", "setPassword start");

		user.setLoginPassword(pass);
		// An empty password marks the user as unlocked; any other value marks them as locked. The
		// password must not be null.
		user.setIsLocked((!pass.equals("")));

		Log.println(4, "JLA", "setPassword end");
	}

	/**
	 * was not get pbox folder setting
	 */
	private void pboxSettingFailed(ServerInfo server, int err){
		Log.println(4, "JLA", "pboxSettingFailed start");

		errorNo = err;
		switch(errorNo){
		case 452:
			errorInfoList.add(this.getString(R.string.msg_connecting_failed));
			break;
		case 453:
			errorInfoList.add(this.getString(R.string.msg_setting_failed));
			break;
		case 503:
			// A 503 means retry later. Each server's message is added only once, labelled with its
			// display name or, when that is null or empty, its host name.
			isRetryLater = true;
			String disp = server.getDisplayName();
			if(null == disp || "".equals(disp)){
				disp = server.getHostName();
			}
			if(!errorInfoList.contains(this.getString(R.string.config_dialog_cw0002) + disp)){
				Log.println(4, "JLA", "pboxSettingFailed disp:" + disp);
				errorInfoList.add(this.getString(R.string.config_dialog_cw0002) + disp);
			}
			break;
		default:
			errorInfoList.add(this.getString(R.string.msg_setting_failed));
			break;
		}
		// Dialogs are dismissed on the handler's thread, because this method may be called from
		// another thread.
		handler.post(new Runnable(){
			@Override
			public void run(){
				dismissDialog(R.layout.layout_progress_dialog);
				dismissDialog(R.layout.layout_pbox_setting_dialog);
				showErrorDialog(0);
			}
		});

		Log.println(4, "JLA", "pboxSettingFailed end");
	}

	/**
	 * set side bar button enabled
	 * 
	 * @param isEnable
	 */
	synchronized private void setSideButtonEnable(boolean isEnable){
		// Administrators and ordinary users have different side buttons, so only the buttons of
		// the current role are changed.
		ViewUtility.setEnabledNonShadow((Button) mLinearLayout.findViewById(R.id.removeButton), isEnable);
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
			// Only read when count > 0, so at least one job is selected here. Proof and pause jobs
			// never allow a password change.
			GloriaCheetahData data = getFirstSelectData();
			String docType = data.getDocType();
			if(docType.equals("proof")
				|| docType.equals("pause")){
				canChgPwd = false;
			} else {
				canChgPwd = true;
			}
		}

		// The computation above runs first, but views are left untouched once the activity is
		// finishing.
		if(isFinishing())
			return;

		if(user.isAdministratedUser(AdministrationUser.Administration.DocumentAdministration)){
			ViewUtility.setEnabledNonShadow((Button) mLinearLayout.findViewById(R.id.removeButton), count > 0);
			// A password change needs exactly one selected job of a type that allows it.
			ViewUtility.setEnabledNonShadow((Button) mLinearLayout.findViewById(R.id.chgPwdButton), (canChgPwd && count == 1));
			ViewUtility.setEnabledNonShadow((ImageView) mLinearLayout.findViewById(R.id.chgPwdButton_icon), (canChgPwd && count == 1));
			//ファイル保護が有効な場合きのみLock Offボタンは活性化する
			if(((PrintJobListBean) this.getApplication()).isFileProtectionMode()){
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
		boolean res = true;
		// 100: condition key, 98: stop key
		if(!job_auth && event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN){
			Log.println(4, "JLA", "[menu]");
			this.showDialog(R.layout.layout_pbox_setting_dialog);
			res = super.dispatchKeyEvent(event);
		} else if (job_auth && event.getKeyCode() == KeyEvent.KEYCODE_MENU){

		} else if(event.getKeyCode() == 100 && event.getAction() == KeyEvent.ACTION_DOWN){
			Log.println(4, "JLA", "[condition]");
			if(CommonTitleBar.checkFinishApp())
				CommonTitleBar.finishApp();
		} else if(event.getKeyCode() == 98 && event.getAction() == KeyEvent.ACTION_DOWN){
			Log.println(4, "JLA", "[stop]");
			if(CommonTitleBar.checkFinishApp())
				CommonTitleBar.finishApp();
		} else {
			res = super.dispatchKeyEvent(event);
		}
		return res;
	}

	private void showAlertDialog(int text_id){
		Log.println(4, "JLA", "showAlertDialog start");

        (new AlertDialog.Builder(this))
        	.setTitle(text_id)
            .setNeutralButton(mcontext.getString(R.string.close), new DialogInterface.OnClickListener(){
            	public void onClick(DialogInterface dialog, int which){
            		MyToneGenerator.startToneAck();
            	}
            }).show();

		Log.println(4, "JLA", "showAlertDialog end");
	}


	private void resetUserData(){
		Log.println(4, "JLA", "resetUserData start");

		// Re-reads the user from the launching intent on the handler's thread, then hands it to
		// the folder settings dialog.
		handler.post(new Runnable(){
			@Override
			public void run(){
				Bundle bundle_from_userlist = getIntent().getExtras();
				user = (GloriaCheetahUser) bundle_from_userlist.get("User");
				pboxFolderSettingDialog.setUserData(user);
			}
		});

		Log.println(4, "JLA", "resetUserData end");
	}

	private void toast(String msg){
		Log.println(4, "JLA", "toast start");

		// One Toast is reused, so a new message replaces the one on screen instead of queueing
		// behind it.
		if(t == null){
			t = Toast.makeText(this.getApplicationContext(), msg, Toast.LENGTH_LONG);
		} else {
			t.setText(msg);
		}
		t.show();

		Log.println(4, "JLA", "toast end");
	}

	private void setPreviewButtonEnabled(){
		boolean isAblePreview = false;

		int count = getSelectedJobSize();
		GloriaCheetahData data = getFirstSelectData();

		// Preview needs exactly one previewable selected job. While a preview is being created,
		// only jobs from a host other than this device can be previewed.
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
		Log.println(4, "JLA", "unlockAll");
		// The LCD-off lock is released first, even when lockMap is already null.
		SDKServiceApplication.unLockLcdOff();

		synchronized(mLock){
			if(null != lockMap){
				// Both the key lock and, when present, its paired value lock are released.
				for(Locked l : lockMap.keySet()){
					if(null != lockMap.get(l))
						lockMap.get(l).unlock();
					l.unlock();
				}
				lockMap.clear();
				// Set to null so later calls do nothing until a new map is assigned.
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
		Log.println(4, "JLA", "startChangeDocPwdActivity start");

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

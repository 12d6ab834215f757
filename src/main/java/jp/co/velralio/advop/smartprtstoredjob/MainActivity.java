/*
 * Startup screen that checks the device, the app's enable state and the signed-in user, then opens
 * either UserListViewActivity or JobListActivity. onResume asks for system preparation, and once
 * the HDD status is 1 a chain of asynchronous requests begins in which each listener's success
 * issues the next request: startup info, then prepareShowActivity, machine info, tray info, paper
 * kinds, conflicting settings, machine security, printer auth detail, auth setting and finally the
 * active user. Results are stored on the application object, and the user's role picks the next
 * screen. Retries share retry_counter, which each success resets, while the auth step counts with
 * auth_retry. The update* methods and listeners refresh the same stored data later without running
 * the chain again.
 */
package jp.co.velralio.advop.smartprtstoredjob;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.velralio.advop.printapp.mlp.base.service.conf.ConfService;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectListener;
import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.connection.http.CheetahConnectException;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.PanelStateChangedEventListener;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.SdkServiceConnectionListener;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.SdkServiceConnectionService;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.auth.AuthSettingDetail;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.auth.AuthSettingDetailListener;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SystemPreparation;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SystemPreparationListener;
import jp.co.velralio.advop.printapp.mlp.entity.user.AdministrationUser.Administration;
import jp.co.velralio.advop.printapp.mlp.entity.user.User;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.MyToneGenerator;
import jp.co.velralio.advop.smartprtstoredjob.connection.SHManager;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.entity.MachineInfoData;
import jp.co.velralio.advop.smartprtstoredjob.entity.SmartPrtStoredJobApplication;
import jp.co.velralio.advop.smartprtstoredjob.entity.StartupInfoDataList;
import jp.co.velralio.advop.smartprtstoredjob.entity.TraysInfoDataList;
import jp.co.velralio.advop.smartprtstoredjob.servlet.confservice.GloriaConfService;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManager;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.CommonDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.dialog.ConnectingDialog;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.JobListActivity;
import jp.co.velralio.advop.smartprtstoredjob.ui.preview.CreatePreviewObserver;
import jp.co.velralio.advop.smartprtstoredjob.ui.user.UserListViewActivity;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.GloriaListenerManager;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

/**
 * Receives the SDK service callbacks for auth setting, active user, foreground app and system
 * preparation, so it is both the start and the end of the startup chain. Only the first instance
 * whose onCreate sees rootActivity empty becomes the working root; any later instance finishes
 * itself at once.
 */
public class MainActivity extends BaseActivity implements SdkServiceConnectionListener,
		AuthSettingDetailListener, SystemPreparationListener {

	// Dialog ID
	private static final int ACTIVATOR_FAILED_DIALOG = 1;
	/**
	 * These IDs are passed to showDialog and switched on in onCreateDialog and updateDialogLayout,
	 * so each value must stay unique among them; 7 has no case in onCreateDialog.
	 */
	private static final int NO_PRINTER_PERMISSION_DIALOG = 2;
	private static final int ACTIVATOR_DIALOG = 3;
	private static final int HDD_CONNECT_NG_DIALOG = 4;
	private static final int APP_INVALID_DIALOG = 5;
	private static final int JOBLIST_SCREEN_DISPLAY = 7;
	
	/**
	 * isInvalidModel matches these as substrings of the reported model name, so any longer name
	 * that contains either one is treated as an unsupported model.
	 */
	private static final String MODEL_NAME_C306Z = "C306Z";
	private static final String MODEL_NAME_C406Z = "C406Z";

	// ActivatorManager Retry Config
	private static final int RETRY_INTERVAL = 1000;// 1 sec
	/**
	 * Starting value of retry_counter and auth_retry. Retries continue while the counter is >= 0
	 * and it is decremented once per retry, so a run of failures gets 61 retries: the counts go
	 * 60, 59 … 0, -1, and only then is the dialog shown.
	 */
	private static final int MAX_RETRY_COUNT = 60;

	/**
	 * Sentinel stored in auth_retry when the next activity starts. It is below zero, so
	 * onGetAuthSetting stops retrying, and because it differs from every value reached by counting
	 * down it also suppresses the failure dialog.
	 */
	private static final int AUTH_RETRY_CANCEL = -100;

	/**
	 * Component name of this activity as it appears in a user's disabled-app list; isInvalidUser
	 * looks for an exact entry.
	 */
	private static final String SMART_PRT_STORED_JOB_NAME = "jp.co.velralio.advop.smartprtstoredjob/jp.co.velralio.advop.smartprtstoredjob.MainActivity";

	private static boolean isPushHome = false;

	/**
	 * Static, so it outlives the instance; in the shown code it is only cleared to null when a
	 * connection test ends.
	 */
	private static Thread activatorThread = null;

	/**
	 * Created while the activity is being built, so it posts to the main thread; dialog work from
	 * network callbacks goes through it.
	 */
	private Handler handler = new Handler();
	private ConfService confService = null;
	private ArrayList<ServerInfo> serverList = null;

	private CommonDialog activatorFailedDialog = null;
	private CommonDialog noPrinterPermissionDialog = null;
	private ConnectingDialog progressDialog = null;
	private CommonDialog hddConnectNGDialog = null;
	private CommonDialog appInvalidDialog = null;
	/**
	 * Last startup status read from startup info. It starts as "init" so that
	 * onSystemPreparationResult and receiveHddConnectStatus treat the first run like "preparing"
	 * and fetch startup info.
	 */
	private String appValidStatus = "init";
	

	private final String LOG_TAG = "MAIN";

	private String SrvName = null;
	private String install_app = null;
	/**
	 * Static so that a second MainActivity created in the same process can detect the first one in
	 * onCreate; onDestroy clears it only when the root instance is destroyed.
	 */
	private static Activity rootActivity = null;
	/**
	 * Text shown after the no-permission label in the NO_PRINTER_PERMISSION dialog: a user name
	 * for normal users, a role string for administrators, or null to show no description.
	 */
	private String login_user = "";
	GloriaCheetahUser gloriaUser  = null;

	/**
	 * True only between onResume and onPause; receiveCatsCoonected does nothing while this is
	 * false.
	 */
	private boolean isResumed = false;
	/**
	 * Set when the user list or job list is started so that later onActiveUser replies are
	 * ignored; prepareUpdateStartupInfo clears it.
	 */
	private boolean mIsLaunched = false;
	ServerInfo localServer = GloriaCheetahUtils.MY_DEVICE;

	/**
	 * Marks that the single repeat of the connection test has already run, so a second failure
	 * shows ACTIVATOR_FAILED_DIALOG instead of trying again.
	 */
	private boolean isAfterFailed = false;
	/**
	 * Set by onDestroy so that a connection test still running afterwards ends the app when it
	 * reports a disconnect, instead of showing a dialog; the listener resets it after reading it.
	 */
	private AtomicBoolean isInterruptedPreparing = new AtomicBoolean(false);
	
	/**
	 * Model name of the device, taken first from the value stored on the application and otherwise
	 * from the first machine-info reply that carries one; once it is non-empty the machine-info
	 * listeners stop reading it.
	 */
	private String mModelName = null;
	/**
	 * Once true, showAlertDialog, showProgressDialog, onResume and both start methods return at
	 * once, so the invalid-model screen is not covered or replaced.
	 */
	private boolean mIsInvalidModel = false;

	private final String ACTIVITY_NAME = "com.ricoh.frc.mlp.MainActivity";
	private final String LAUNCHER_NAME = "com.android.launcher2.Launcher";

	GloriaPrintJobManager printJobManager = null;
	/**
	 * Shared by every startup and update listener: each failure that retries decrements it and
	 * each success resets it to MAX_RETRY_COUNT, so the limit applies to consecutive failures
	 * across the chain rather than to one request.
	 */
	private int retry_counter = MAX_RETRY_COUNT;

	PanelStateChangedEventListener mPanelStateChangedEventListener = null;
	/**
	 * Retry budget for onGetAuthSetting when the auth setting is neither 0 nor 1; reset to
	 * MAX_RETRY_COUNT on each decisive answer and set to AUTH_RETRY_CANCEL once a screen is
	 * launched.
	 */
	private int auth_retry = MAX_RETRY_COUNT;
	
	/**
	 * Guards the first startup-info request so that onSystemPreparationResult and
	 * receiveHddConnectStatus, which may both see HDD status 1, issue it only once; checked and
	 * set inside synchronized(this).
	 */
	private boolean mIsStartupInfoStarted = false;


	/**
	 * Result of the device connection test. true starts preview setup and a print-end notice;
	 * false either ends the app (when onDestroy has run), shows the failure dialog (second
	 * failure), or runs the test once more.
	 */
	private ConnectionCompletedListener<Boolean> connectionTestCompletedListener = new ConnectionCompletedListener<Boolean>() {

		@Override
		public void onCompletion(Boolean t) {
			if (t) {
				Log.println(Log.INFO, LOG_TAG, "connectionTest onConnect");
				if (activatorThread != null) {
					activatorThread = null;
				}
				
				// init preview
				SHManager sdkManager = (SHManager) CHDHManager.getInstance().getConnectionService();
				GloriaPrintJobManager printJobManager = (GloriaPrintJobManager)sdkManager.getPrintJobManager();
				// Both listeners below call prepareShowActivity on every outcome, so a preview
				// setup failure never blocks startup; it only delays it until the reply arrives.
				ConnectionCompletedListener<Boolean> listener = 
						new ConnectionCompletedListener<Boolean>(){

							@Override
							public void onCompletion(Boolean t) {
								prepareShowActivity();
							}};
				// Every failure variant is treated like success here: prepareShowActivity runs
				// whichever way asyncInitPreview fails.
				ConnectionFailedListener failedListener = 
						new ConnectionFailedListener(){

							@Override
							public void onIllegalResponseCode(ServerInfo serverInfo,
									int statusCode) {
								prepareShowActivity();
								
							}

							@Override
							public void onIllegalResponseCode(ServerInfo serverInfo,
									CheetahConnectException e) {
								prepareShowActivity();
								
							}

							@Override
							public void onConnectionFailed(ServerInfo serverInfo) {
								prepareShowActivity();
								
							}

							@Override
							public void onConnectFailed() {
								prepareShowActivity();
								
							}};
				// Preview setup and the print-end notice are issued one after the other without
				// waiting, so they run concurrently and the startup path continues only from the
				// preview listeners.
				printJobManager.asyncInitPreview(listener, failedListener);
				
				// notify print end
				GloriaCheetahUser gloriaCheetahUser = new GloriaCheetahUser();
				// The notice is sent for a user object with only this fixed ID set, and its result
				// is ignored by the no-op listeners below.
				gloriaCheetahUser.setUserId("tapUser");
				printJobManager.asyncNotifyPrintEnd(gloriaCheetahUser,
						                            notifyPrintEndCompletedListener,
						                            notifyPrintEndFailedListener);
			} else {
				// A failed test has three outcomes, checked in order: the interrupt flag set by
				// onDestroy wins, then a second failure shows the dialog, and a first failure
				// schedules one more test through processConnectionTestAfterFailed.
				Log.println(Log.INFO, LOG_TAG, "connectionTest onDisconnect");
				// if need to finish application by interrupted Preparing
				// process
				if (isInterruptedPreparing.get()) {
					Log.println(Log.INFO, LOG_TAG,
							"connectionTest check interrupted.");
					isInterruptedPreparing.set(false);
					if (activatorThread != null) {
						activatorThread = null;
					}
					CommonTitleBar.finishApp();
					return;
				}
				if (isAfterFailed) {
					showAlertDialog(ACTIVATOR_FAILED_DIALOG);
				} else {
					processConnectionTestAfterFailed();
				}
			}
		}
	};
	
	/**
	 * Transport or HTTP failure of the connection test; every variant goes through
	 * judgeNextProcess, which gives the same one-retry-then-dialog behaviour as a false result
	 * above, minus the interrupt check.
	 */
	private ConnectionFailedListener connectionTestFailedListener = new ConnectionFailedListener() {

		@Override
		public void onIllegalResponseCode(ServerInfo serverInfo, CheetahConnectException e) {
			judgeNextProcess();
		}

		@Override
		public void onConnectionFailed(ServerInfo serverInfo) {
			judgeNextProcess();
		}

		@Override
		public void onConnectFailed() {
			judgeNextProcess();
		}
		
		@Override
		public void onIllegalResponseCode(ServerInfo serverInfo, int statusCode) {
			judgeNextProcess();
		}
		
		// First call runs processConnectionTestAfterFailed, which sets isAfterFailed; any later
		// call finds it set and shows ACTIVATOR_FAILED_DIALOG, so the test runs at most twice per
		// instance.
		private void judgeNextProcess(){
			if (activatorThread != null) {
				activatorThread = null;
			}
			if (isAfterFailed) {
				showAlertDialog(ACTIVATOR_FAILED_DIALOG);
			} else {
				processConnectionTestAfterFailed();
			}
		}
	};
	
	/**
	 * The print-end notice result does not affect startup, so success is ignored.
	 */
	private ConnectionCompletedListener<Boolean> notifyPrintEndCompletedListener =
			new ConnectionCompletedListener<Boolean>(){

				@Override
				public void onCompletion(Boolean t) {
					//do nothing
				}
	};
	
	/**
	 * Failures of the print-end notice are ignored for the same reason; none of them shows a
	 * dialog.
	 */
	private ConnectionFailedListener notifyPrintEndFailedListener =
			new ConnectionFailedListener(){

				@Override
				public void onConnectFailed() {
					//do nothing
				}
				
				@Override
				public void onConnectionFailed(ServerInfo serverInfo) {
					//do nothing
				}
				
				@Override
				public void onIllegalResponseCode(ServerInfo serverInfo, int statusCode) {
					//do nothing
				}
				
				@Override
				public void onIllegalResponseCode(ServerInfo serverInfo,
						CheetahConnectException e) {
					//do nothing
				}
	};
	
	/**
	 * First link of the data chain. Stores the startup info on the application and branches on its
	 * app-valid status: "on" continues to prepareShowActivity, "preparing" polls again, anything
	 * else shows APP_INVALID_DIALOG.
	 */
	private SmartDocConnectListener<StartupInfoDataList> getStartupInfoListener = 
			new SmartDocConnectListener<StartupInfoDataList>() {

				@Override
				public void onCompletion(StartupInfoDataList startupInfoData) {
					Log.println(Log.INFO, LOG_TAG , "getStartupInfo Succeed");
					((PrintJobListBean)getApplication()).setStartupInfoDataList(startupInfoData);
					//judge App Valid Status
					appValidStatus = startupInfoData.getAppValidStatus();
					Log.println(Log.INFO, LOG_TAG , "appValidStatus = " + appValidStatus);
					// Only these exact lowercase strings are recognised; any other status, such as
					// "off", falls to the final else and shows the invalid dialog.
					if(appValidStatus.equals("on")){
						//start Application
						retry_counter=MAX_RETRY_COUNT;
						prepareShowActivity();
					} else if(appValidStatus.equals("preparing")){
						// Polls once a second while the status stays "preparing"; after 61 such
						// replies in a row retry_counter is -1 and the invalid dialog is shown.
						if(retry_counter >= 0) {
							try {
								Thread.sleep(1000);
								retry_counter--;
								Log.println(Log.INFO, LOG_TAG,
										"STORAGE_PRINT_PREPARING count:"+retry_counter);
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
							printJobManager.asyncGetStartupInfo(getStartupInfoListener);
						} else {
							showAlertDialog(APP_INVALID_DIALOG);
						}
					} else {
						//off 0r other
						showAlertDialog(APP_INVALID_DIALOG);
					}
				}

				@Override
				public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg) {
					Log.println(Log.INFO, LOG_TAG , "statusCode::"+statusCode);
					// 404 retries after one second without touching retry_counter, so it repeats
					// for as long as the server answers 404; 503 uses the shared limit; 403 shows
					// the no-permission dialog.
					if(statusCode == 404) {
						//try again
						try {
							Thread.sleep(1000);
							Log.println(Log.INFO, LOG_TAG,
									"try to get StartupInfo again");
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						printJobManager.asyncGetStartupInfo(getStartupInfoListener);
					} else if (statusCode == 403) {
						showAlertDialog(NO_PRINTER_PERMISSION_DIALOG);
					} else if (statusCode == 503) {
						if (retry_counter >= 0) {
							try {
								Thread.sleep(1000);
								retry_counter--;
								Log.println(Log.INFO, LOG_TAG,
										"Service Unavailable:"+retry_counter);
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
							printJobManager
									.asyncGetStartupInfo(getStartupInfoListener);
						} else {
							showAlertDialog(APP_INVALID_DIALOG);
						}
					} else {
						showAlertDialog(APP_INVALID_DIALOG);
					}
				}

				// A reply that gave only a message, not a status code, stops startup with the
				// failure dialog.
				@Override
				public void onErrorResponseMsg(String message) {
					showAlertDialog(ACTIVATOR_FAILED_DIALOG);
				
				}
	};
	
	/**
	 * Refresh variant of getConflictingSettingsListener: it stores the map and resets the counter
	 * but does not go on to machine security.
	 */
	private SmartDocConnectListener<Map<String, Map<String, Set<String>>>> updateConflictingSettingsListener
	= new SmartDocConnectListener<Map<String, Map<String, Set<String>>>>() {
				
				@Override
				public void onCompletion(Map<String, Map<String, Set<String>>> conflictingSettingsMap)
				{
					Log.println(Log.INFO, LOG_TAG, "getConflictingSettingsListener:onCompletion:" + conflictingSettingsMap);
					((PrintJobListBean)getApplication()).setConflictingSettingsMap(conflictingSettingsMap);
					
					retry_counter = MAX_RETRY_COUNT;
				}

				@Override
				public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg)
				{
					Log.println(Log.ERROR, LOG_TAG, "updateConflictingSettingsListener: onErrorResponseMsg:statusCode:" + statusCode);
					// 404 and 503 share the retry limit here; 403 is handled as a success with a
					// null map.
					if ((statusCode == 404) || (statusCode == 503)) {
						if (retry_counter >= 0) {
							try {
								Thread.sleep(1000);
								retry_counter--;
								Log.println(Log.INFO, LOG_TAG, "Service Unavailable:" + retry_counter);
								Log.println(Log.INFO, LOG_TAG, "try to get ConflictingSetting again");
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							printJobManager
									.asyncGetConflictingSettingsList(updateConflictingSettingsListener);
						} else {
							showAlertDialog(APP_INVALID_DIALOG);
						}
					} else if (statusCode == 403) {
						// Stores null as the conflicting-settings map, the same as the startup
						// listener does on 403.
						onCompletion(null);
					} else {
						showAlertDialog(APP_INVALID_DIALOG);
					}
				}
		
				@Override
				public void onErrorResponseMsg(String message)
				{
					Log.println(Log.ERROR, LOG_TAG, "updateConflictingSettingsListener:onErrorResponseMsg:" + message);
				}
			};
	
	
	/**
	 * Refresh listener used by receiveHddConnectStatus and updateStartUpInfo; success only
	 * replaces the stored startup info, and every code other than 404 is ignored.
	 */
	private SmartDocConnectListener<StartupInfoDataList> updateStartupInfoListener = 
			new SmartDocConnectListener<StartupInfoDataList>() {

		@Override
		public void onCompletion(StartupInfoDataList startupInfoData) {
			Log.println(Log.INFO, LOG_TAG , "updateStartupInfoListener Succeed");
			((PrintJobListBean)getApplication()).setStartupInfoDataList(startupInfoData);
		}

		@Override
		public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg) {
			// The repeat request is sent with getStartupInfoListener, so its reply goes through
			// the startup handling, including prepareShowActivity when the status is "on".
			if(statusCode==404) {
				//try again
				try {
					Thread.sleep(1000);
					Log.println(Log.INFO, LOG_TAG,
							"try to get StartupInfo again");
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				printJobManager.asyncGetStartupInfo(getStartupInfoListener);
			}
		}

		@Override
		public void onErrorResponseMsg(String message) {
		}

};

	/**
	 * Fourth link: stores tray info and requests the paper-kind list. 404 and 503 retry under
	 * retry_counter, 403 shows the no-permission dialog, other codes show the invalid dialog.
	 */
	private SmartDocConnectListener<TraysInfoDataList> getTrayInfoListener =
			new SmartDocConnectListener<TraysInfoDataList>() {

				@Override
				public void onCompletion(TraysInfoDataList tryasInfoData) {
					Log.println(Log.INFO, LOG_TAG , "getTrayInfo Succeed");
					((PrintJobListBean)getApplication()).setTraysInfoDataList(tryasInfoData);
					retry_counter = MAX_RETRY_COUNT;
					printJobManager.asyncGetPaperKindList(getPaperKindListener);
				}

				@Override
				public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg) {
					Log.println(Log.INFO, LOG_TAG , "getTrayInfo statusCode:"+statusCode);
					// The same error branching recurs in the paper-kind, conflicting-settings and
					// machine-security listeners, except that the conflicting-settings lists treat
					// 403 as an empty success.
					if ((statusCode == 404) || (statusCode == 503)) {
						if (retry_counter >= 0) {
							try {
								Thread.sleep(1000);
								retry_counter--;
								Log.println(Log.INFO, LOG_TAG, "Service Unavailable:"
										+ retry_counter);
								Log.println(Log.INFO, LOG_TAG,
										"try to get TrayInfo again");
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							printJobManager.asyncGetTrayInfo(getTrayInfoListener);
						} else {
							showAlertDialog(APP_INVALID_DIALOG);
						}
					} else if (statusCode == 403) {
						showAlertDialog(NO_PRINTER_PERMISSION_DIALOG);
					} else {
						showAlertDialog(APP_INVALID_DIALOG);
					}

				}

				@Override
				public void onErrorResponseMsg(String message) {
				}

			};
	
	// TrayInfo
		private SmartDocConnectListener<TraysInfoDataList> updateTrayInfoListener =
				new SmartDocConnectListener<TraysInfoDataList>() {

					// Refresh variant used by onResume and updateTrayInfo: success stores tray
					// info only, while its errors can still show the same dialogs as at startup.
					@Override
					public void onCompletion(TraysInfoDataList tryasInfoData) {
						Log.println(Log.INFO, LOG_TAG , "updateTrayInfo Succeed");
						((PrintJobListBean)getApplication()).setTraysInfoDataList(tryasInfoData);
						retry_counter = MAX_RETRY_COUNT;
					}

					@Override
					public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg) {
						Log.println(Log.INFO, LOG_TAG , "getTrayInfo statusCode:"+statusCode);
						if ((statusCode == 404) || (statusCode == 503)) {
							if (retry_counter >= 0) {
								try {
									Thread.sleep(1000);
									retry_counter--;
									Log.println(Log.INFO, LOG_TAG, "Service Unavailable:"
											+ retry_counter);
									Log.println(Log.INFO, LOG_TAG,
											"try to get TrayInfo again");
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								printJobManager.asyncGetTrayInfo(updateTrayInfoListener);
							} else {
								showAlertDialog(APP_INVALID_DIALOG);
							}
						} else if (statusCode == 403) {
							showAlertDialog(NO_PRINTER_PERMISSION_DIALOG);
						} else {
							showAlertDialog(APP_INVALID_DIALOG);
						}

					}

					@Override
					public void onErrorResponseMsg(String message) {
					}

				};

				/**
				 * Fifth link: stores the paper-kind list and requests conflicting settings.
				 */
				private SmartDocConnectListener<List<String>> getPaperKindListener = new SmartDocConnectListener<List<String>>()
				{

					@Override
					public void onCompletion(List<String> paperKindList)
					{
						Log.println(Log.INFO, LOG_TAG, "getPaperKindListener:onCompletion:" + paperKindList);
						((PrintJobListBean)getApplication()).setPaperKindList(paperKindList);
						retry_counter = MAX_RETRY_COUNT;
						printJobManager.asyncGetConflictingSettingsList(getConflictingSettingsListener);
					}

					@Override
					public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg)
					{
						Log.println(Log.ERROR, LOG_TAG, "getPaperKindListener: onErrorResponseMsg:statusCode:" + statusCode);

						if ((statusCode == 404) || (statusCode == 503)) {
							if (retry_counter >= 0) {
								try {
									Thread.sleep(1000);
									retry_counter--;
									Log.println(Log.INFO, LOG_TAG, "Service Unavailable:" + retry_counter);
									Log.println(Log.INFO, LOG_TAG, "try to get PaperKind again");
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								printJobManager.asyncGetPaperKindList(getPaperKindListener);
							} else {
								showAlertDialog(APP_INVALID_DIALOG);
							}
						} else if (statusCode == 403) {
							showAlertDialog(NO_PRINTER_PERMISSION_DIALOG);
						} else {
							showAlertDialog(APP_INVALID_DIALOG);
						}
					}

					@Override
					public void onErrorResponseMsg(String message)
					{
						Log.println(Log.ERROR, LOG_TAG, "getPaperKindListener:onErrorResponseMsg:" + message);
					}
				};
				
				/**
				 * Sixth link: stores the conflicting-settings map and requests machine security; a
				 * 403 is turned into a success with a null map, so permission denial does not stop
				 * startup here.
				 */
				private SmartDocConnectListener<Map<String, Map<String, Set<String>>>> getConflictingSettingsListener = new SmartDocConnectListener<Map<String, Map<String, Set<String>>>>()
						{

							@Override
							public void onCompletion(Map<String, Map<String, Set<String>>> conflictingSettingsMap)
							{
								Log.println(Log.INFO, LOG_TAG, "getConflictingSettingsListener:onCompletion:" + conflictingSettingsMap);
								((PrintJobListBean)getApplication()).setConflictingSettingsMap(conflictingSettingsMap);

								retry_counter = MAX_RETRY_COUNT;
								printJobManager.getMachineSecurity(getMachineSecurityListener);
							}

							@Override
							public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg)
							{
								Log.println(Log.ERROR, LOG_TAG, "getConflictingSettingsListener: onErrorResponseMsg:statusCode:" + statusCode);
								if ((statusCode == 404) || (statusCode == 503)) {
									if (retry_counter >= 0) {
										try {
											Thread.sleep(1000);
											retry_counter--;
											Log.println(Log.INFO, LOG_TAG, "Service Unavailable:" + retry_counter);
											Log.println(Log.INFO, LOG_TAG, "try to get ConflictingSetting again");
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
										printJobManager
												.asyncGetConflictingSettingsList(getConflictingSettingsListener);
									} else {
										showAlertDialog(APP_INVALID_DIALOG);
									}
								} else if (statusCode == 403) {
									// Goes through onCompletion, so the counter reset and the
									// machine-security request still happen.
									onCompletion(null);
								} else {
									showAlertDialog(APP_INVALID_DIALOG);
								}
							}

							@Override
							public void onErrorResponseMsg(String message)
							{
								Log.println(Log.ERROR, LOG_TAG, "getConflictingSettingsListener:onErrorResponseMsg:" + message);
							}
						};

	/**
	 * Seventh link: records the file-protection mode and then starts the auth step, whose
	 * callbacks end in onAuthSettingDetail. The auth step starts even when machInfo is null.
	 */
	private SmartDocConnectListener<MachineInfoData> getMachineSecurityListener 
	                          = new SmartDocConnectListener<MachineInfoData>(){

		// Per-listener state: the first non-null reply stores the baseline mode, and later replies
		// compare against that stored value, which is never updated after the first reply.
		private boolean intialFlag = true;
		private boolean oldFileProtection;

		@Override
		public void onCompletion(MachineInfoData machInfo) {
			Log.println(Log.INFO, LOG_TAG , "getMachineSecurityListener Succeed");
			retry_counter = MAX_RETRY_COUNT;
			if(machInfo != null){
				if (intialFlag) {
					oldFileProtection = machInfo.getFileProtection();
					intialFlag = false;
				} else {
					// File protection changed during Stored job
					if (oldFileProtection != machInfo.getFileProtection()) {
						// A change of file protection from the first value seen calls finishApp,
						// but only when checkFinishApp allows it; the new mode is stored either
						// way.
						if(CommonTitleBar.checkFinishApp()) {
							CommonTitleBar.finishApp();
						}
					}
				}
				((PrintJobListBean) getApplication())
						.setFileProtectionMode(machInfo.getFileProtection());
			}
			
			// Starts the auth part of the chain; the result arrives in onAuthSettingDetail.
			AuthSettingDetail auth = new AuthSettingDetail(getApplicationContext(), MainActivity.this);
			auth.getPrinterAuthSettingDetail();
		}

		@Override
		public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg) {
			Log.println(Log.INFO, LOG_TAG, "getMachineSecurityListener error:statusCode[" + statusCode + "], errorMsg["+errorMsg.toString()+"]");

			if ((statusCode == 404) || (statusCode == 503)) {
				if (retry_counter >= 0) {
					try {
						Thread.sleep(1000);
						retry_counter--;
						Log.println(Log.INFO, LOG_TAG, "Service Unavailable:"
								+ retry_counter);
						Log.println(Log.INFO, LOG_TAG,
								"try to get MachineSecurity again");
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					printJobManager.getMachineSecurity(getMachineSecurityListener);
				} else {
					showAlertDialog(APP_INVALID_DIALOG);
				}
			} else if (statusCode == 403) {
				showAlertDialog(NO_PRINTER_PERMISSION_DIALOG);
			} else {
				showAlertDialog(APP_INVALID_DIALOG);
			}
		}

		@Override
		public void onErrorResponseMsg(String message) {
			Log.println(Log.INFO, LOG_TAG, "getMachineSecurityListener error:message[" + message + "]");
		}
};

		/**
		 * Same file-protection tracking as getMachineSecurityListener, but with its own baseline
		 * flag, and success does not start the auth step.
		 */
		private SmartDocConnectListener<MachineInfoData> updateMachineSecurityListener 
		                          = new SmartDocConnectListener<MachineInfoData>(){

			private boolean intialFlag = true;
			private boolean oldFileProtection;

			@Override
			public void onCompletion(MachineInfoData machInfo) {
				Log.println(Log.INFO, LOG_TAG , "updateMachineSecurityListener Succeed");
				retry_counter = MAX_RETRY_COUNT;
				if(machInfo != null){
					if (intialFlag) {
						oldFileProtection = machInfo.getFileProtection();
						intialFlag = false;
					} else {
						// File protection changed during Stored job
						if (oldFileProtection != machInfo.getFileProtection()) {
							if(CommonTitleBar.checkFinishApp()) {
								CommonTitleBar.finishApp();
							}
						}
					}
					((PrintJobListBean) getApplication())
							.setFileProtectionMode(machInfo.getFileProtection());
				}
			}

			@Override
			public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg) {
				Log.println(Log.INFO, LOG_TAG, "getMachineSecurityListener error:statusCode[" + statusCode + "], errorMsg["+errorMsg.toString()+"]");

				if ((statusCode == 404) || (statusCode == 503)) {
					if (retry_counter >= 0) {
						try {
							Thread.sleep(1000);
							retry_counter--;
							Log.println(Log.INFO, LOG_TAG, "Service Unavailable:"
									+ retry_counter);
							Log.println(Log.INFO, LOG_TAG,
									"try to get MachineSecurity again");
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						printJobManager.getMachineSecurity(updateMachineSecurityListener);
					} else {
						showAlertDialog(APP_INVALID_DIALOG);
					}
				} else if (statusCode == 403) {
					showAlertDialog(NO_PRINTER_PERMISSION_DIALOG);
				} else {
					showAlertDialog(APP_INVALID_DIALOG);
				}
			}

			@Override
			public void onErrorResponseMsg(String message) {
				Log.println(Log.INFO, LOG_TAG, "updateMachineSecurityListener error:message[" + message + "]");
			}
	};
	
	/**
	 * Receiver with an empty body; onDestroy unregisters it and catches IllegalArgumentException,
	 * which Android throws when the receiver is not registered.
	 */
	private BroadcastReceiver receiver =new BroadcastReceiver(){
	@Override
		public void onReceive(Context context, Intent intent){
			
		}	
	};

	// MachineInfo
	private SmartDocConnectListener<MachineInfoData> getMachineInfoListener =
			new SmartDocConnectListener<MachineInfoData>() {

				// 3sec*1
				private static final long RETRY_INTERVAL_MSEC = 3000l;
				// Extra machine-info requests allowed when a reply carries no model name; it
				// belongs to this listener object, so the one retry is spent once per activity.
				private int mRetryRestCount = 1;

				@Override
				public void onCompletion(MachineInfoData machInfo) {
					// Destination, tray kinds and colour support are stored on every reply, before
					// the model-name check decides whether the chain continues.
					Log.println(Log.INFO, LOG_TAG , "getMachineInfo Succeed");
					( (PrintJobListBean) getApplication())
							.setDestination(machInfo.getDestination());
					Log.println(Log.INFO, LOG_TAG , "getMachineInfo destination:"
							+machInfo.getDestination());
					( (PrintJobListBean) getApplication())
							.setTrayKindMap(machInfo.getTrayKindMap());
					Log.println(Log.INFO, LOG_TAG , "getMachineInfo destination:"
							+machInfo.getColorSupported());
					( (PrintJobListBean) getApplication())
					        .setColorSupported(machInfo.getColorSupported());

					// Skipped when onCreate already loaded a stored model name, so the model check
					// then runs only in onCreate.
					if (mModelName == null || mModelName.length() == 0) {
						mModelName = machInfo.getModelName();
						Log.println(Log.INFO, LOG_TAG, "getMachineInfo modelName:" + mModelName);
						
						// The model name is read while mModelName is still null or empty. A null or
						// empty name gets one further request after 3 s, because mRetryRestCount
						// starts at 1. After that, the code only logs that no name was found.
						if ((mModelName == null || mModelName.length() == 0)
								&& mRetryRestCount > 0) {
							try {
								Thread.sleep(RETRY_INTERVAL_MSEC);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							--mRetryRestCount;
							printJobManager.getMachineInfo(getMachineInfoListener);
							return;
						} else if (mModelName == null || mModelName.length() == 0) {
							Log.println(Log.WARN, LOG_TAG, "getMachineInfo cannot get modelName");
						} else {
							( (PrintJobListBean) getApplication())
									.setDeviceModelName(mModelName);
							// An unsupported model opens the invalid screen and returns, so the
							// tray-info request below is never sent and startup stops here.
							if (isInvalidModel(mModelName)) {
								showInvalidDialog();
								return;
							}
						}
					}
					// Third link of the chain; also reached when no model name could be read, in
					// which case only the warning above is logged.
					printJobManager.asyncGetTrayInfo(getTrayInfoListener);
				}

				@Override
				public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg) {
					Log.println(Log.INFO, LOG_TAG , "getMachineInfo statusCode:"+statusCode);
					// 404 repeats once a second with no limit; only 503 draws on retry_counter.
					if (statusCode == 404) {
						try {
							Thread.sleep(1000);
							Log.println(Log.INFO, LOG_TAG,
									"try to get MachineInfo again");
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						printJobManager.getMachineInfo(getMachineInfoListener);
					} else if (statusCode == 403) {
						showAlertDialog(NO_PRINTER_PERMISSION_DIALOG);
					} else if (statusCode == 503) {
						if (retry_counter >= 0) {
							try {
								Thread.sleep(1000);
								retry_counter--;
								Log.println(Log.INFO, LOG_TAG,
										"Service Unavailable:"+retry_counter);
								Log.println(Log.INFO, LOG_TAG ,
										"try to get MachineInfo again");
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
							printJobManager.getMachineInfo(getMachineInfoListener);
						} else {
							showAlertDialog(APP_INVALID_DIALOG);
						}
					} else {
						showAlertDialog(APP_INVALID_DIALOG);
					}

				}

				@Override
				public void onErrorResponseMsg(String message) {
				}

			};

			// MachineInfo
			private SmartDocConnectListener<MachineInfoData> updateMachineInfoListener =
					new SmartDocConnectListener<MachineInfoData>() {

						// 3sec*1
						private static final long RETRY_INTERVAL_MSEC = 3000l;
						// Separate budget from getMachineInfoListener's, used by
						// updateMachineData; success stores data but never continues to tray info.
						private int mRetryRestCount = 1;

						@Override
						public void onCompletion(MachineInfoData machInfo) {
							Log.println(Log.INFO, LOG_TAG , "updateMachineInfoListener Succeed");
							( (PrintJobListBean) getApplication())
									.setDestination(machInfo.getDestination());
							Log.println(Log.INFO, LOG_TAG , "updateMachineInfoListener destination:"
									+machInfo.getDestination());
							( (PrintJobListBean) getApplication())
									.setTrayKindMap(machInfo.getTrayKindMap());
							Log.println(Log.INFO, LOG_TAG , "updateMachineInfoListener destination:"
									+machInfo.getColorSupported());
							( (PrintJobListBean) getApplication())
							        .setColorSupported(machInfo.getColorSupported());

							if (mModelName == null || mModelName.length() == 0) {
								mModelName = machInfo.getModelName();
								Log.println(Log.INFO, LOG_TAG, "getMachineInfo modelName:" + mModelName);
								
								if ((mModelName == null || mModelName.length() == 0)
										&& mRetryRestCount > 0) {
									try {
										Thread.sleep(RETRY_INTERVAL_MSEC);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									--mRetryRestCount;
									printJobManager.getMachineInfo(updateMachineInfoListener);
									// Like the startup listener, this returns after the extra
									// request so the rest waits for that reply.
									return;
								}

								if (mModelName == null || mModelName.length() == 0) {
									Log.println(Log.WARN, LOG_TAG, "getMachineInfo cannot get modelName");
								} else {
									( (PrintJobListBean) getApplication())
											.setDeviceModelName(mModelName);
									// Here the invalid screen is opened without stopping anything
									// else, because this refresh listener starts no further
									// request.
									if (isInvalidModel(mModelName)) {
										showInvalidDialog();
									}
								}
							}
						}

						@Override
						public void onErrorResponseMsg(int statusCode, Map<String, String> errorMsg) {
							Log.println(Log.INFO, LOG_TAG , "getMachineInfo statusCode:"+statusCode);
							// Same status handling as getMachineInfoListener, with retries sent
							// back to this refresh listener.
							if (statusCode == 404) {
								try {
									Thread.sleep(1000);
									Log.println(Log.INFO, LOG_TAG,
											"try to get MachineInfo again");
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								printJobManager.getMachineInfo(updateMachineInfoListener);
							} else if (statusCode == 403) {
								showAlertDialog(NO_PRINTER_PERMISSION_DIALOG);
							} else if (statusCode == 503) {
								if (retry_counter >= 0) {
									try {
										Thread.sleep(1000);
										retry_counter--;
										Log.println(Log.INFO, LOG_TAG,
												"Service Unavailable:"+retry_counter);
										Log.println(Log.INFO, LOG_TAG ,
												"try to get MachineInfo again");
									} catch (InterruptedException e1) {
										e1.printStackTrace();
									}
									printJobManager.getMachineInfo(updateMachineInfoListener);
								} else {
									showAlertDialog(APP_INVALID_DIALOG);
								}
							} else {
								showAlertDialog(APP_INVALID_DIALOG);
							}

						}

						@Override
						public void onErrorResponseMsg(String message) {
						}

					};

	/**
	 * Sets up the SDK connection and crash handling for the root instance. Startup data is not
	 * requested here; onResume starts that.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.println(Log.INFO, LOG_TAG, "onCreate");

		super.onCreate(savedInstanceState);

		// rootActivity is static, so a second launch in the same process finds the first instance
		// and closes the new one without touching shared state.
		if (rootActivity != null && rootActivity instanceof MainActivity) {
            Log.println(Log.INFO, LOG_TAG, "MainActivity is finished");
			finish();
		} else {
			rootActivity = this;

			CommonTitleBar.addNonActivitySet(this);
			
			// init invalid model name
			mModelName = ((PrintJobListBean) getApplication()).getDeviceModelName();
			Log.println(Log.INFO, LOG_TAG, "onCreate stored modelName=" + mModelName);
			// A model name stored by an earlier run is checked before any SDK setup, so an
			// unsupported device never registers listeners or installs the crash handler.
			if (mModelName != null && isInvalidModel(mModelName)) {
				showInvalidDialog();
				return;
			}
			( (PrintJobListBean) getApplication()).setMainActivityCreated(false);
			
			// SDK service setup must come before getInstance is used by the panel-state
			// registration and by onResume, because newInstance creates that instance here.
			SDKServiceApplication.onCreate(this, getApplicationContext());
			SDKServiceApplication.setReceivePrinterInfoEvent();
			SDKServiceApplication.setReceiveTrayEvent();
			SdkServiceConnectionService.newInstance();
			mPanelStateChangedEventListener = new PanelStateChangedEventListener(
					( (SmartPrtStoredJobApplication) getApplication()));
			SdkServiceConnectionService.getInstance().registerPanelStateChangedListener(
					mPanelStateChangedEventListener);
			
			isPushHome = false;
			Thread.getDefaultUncaughtExceptionHandler();
			// Replaces the process-wide handler: any uncaught exception on any thread is logged
			// with its stack trace, the app's screens are ended and the process is killed.
			Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
				boolean exec = true;

				public void uncaughtException(Thread th, Throwable ex) {
					StringWriter sw = new StringWriter();
					PrintWriter pw = new PrintWriter(sw);
					ex.printStackTrace(pw);
					Log.println(Log.ERROR, null, "invoked " + sw.toString());
					SDKServiceApplication.showBannerMessage(new ArrayList<String>());
					CommonTitleBar.finishApp();
					// exec limits onTerminate to one run per handler, even if several threads fail
					// before the process is killed.
					if (exec) {
						SDKServiceApplication.onTerminate();
						exec = false;
					}
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			});

			// If initialisation from the assets fails, printJobManager stays null and the failure
			// dialog is queued; onSystemPreparationResult checks for null before its startup-info
			// request.
			if (!CHDHManager.initialize(getResources().getAssets())) {
				if (activatorThread != null) {
					activatorThread = null;
				}
				showAlertDialog(ACTIVATOR_FAILED_DIALOG);
			} else {
			    SHManager sdkManager = (SHManager) CHDHManager.getInstance().getConnectionService();
			    printJobManager = (GloriaPrintJobManager) sdkManager.getPrintJobManager();
				GloriaListenerManager.clearAllListeners();
			}
		}
	}
	
	/**
	 * Repeats the connection test on a new thread after one failure; isAfterFailed is set first so
	 * that the outcome of this repeat leads to the dialog instead of another repeat.
	 */
	private void processConnectionTestAfterFailed() {
		isAfterFailed = true;
		(new Thread(new Runnable() {

			@Override
			public void run() {
				// With RETRY_INTERVAL 1000 and MAX_RETRY_COUNT 60 this is (1000/1000)*60/6 = 10,
				// in integer arithmetic.
				int seconds = (RETRY_INTERVAL / 1000) * MAX_RETRY_COUNT / 6;
				int retry = 59;
				if (SrvName.equals("SHManager")) {
					SHManager sdkManager = (SHManager) CHDHManager.getInstance().getConnectionService();
					sdkManager.getConnectionTestManager().asyncConnectionTest(GloriaCheetahUtils.MY_DEVICE, seconds, retry, connectionTestCompletedListener, connectionTestFailedListener);
				}
			}
		})).start();
	}

	/**
	 * Looks at up to 30 running tasks and returns the activity count of the first task whose top
	 * activity belongs to the given package, or 0 when none matches.
	 */
	private int getNumActivities(String string) {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(30);
		for (ActivityManager.RunningTaskInfo task : tasks) {
			if (string.equals(task.topActivity.getPackageName()))
				return task.numActivities;
		}
		return 0;
	}

	/**
	 * Second link of the chain, reached when startup info reports "on" or from the preview
	 * listeners. It rebuilds serverList to hold only the local device and then, unless the HDD
	 * status is 0, requests machine info.
	 */
	private void prepareShowActivity() {

		CreatePreviewObserver.getInstance().setCreatePreviewStatus(false);
		Log.println(Log.INFO, LOG_TAG, "-----------------------     START ELP  -----------------------");
		Log.println(Log.INFO, LOG_TAG, "Build version="+SDKServiceApplication.getBuildVersion());

		ArrayList<ServerInfo> sl = new ArrayList<ServerInfo>();
		sl.add(GloriaCheetahUtils.MY_DEVICE);
		serverList = sl;

			Log.println(Log.INFO, LOG_TAG, "authSetting:" + SDKServiceApplication.authSetting);
			// Status 0 stops startup with the HDD dialog; any other value marks the main activity
			// as created on the application and continues.
			if (SDKServiceApplication.HDDConnectStauts == 0) {
				showAlertDialog(HDD_CONNECT_NG_DIALOG);
			} else {
				((PrintJobListBean) getApplication()).setMainActivityCreated(true);
				auth_retry = MAX_RETRY_COUNT;
				
				// The foreground-app request runs alongside the machine-info chain; its answer
				// arrives in onGetForegroundAppRes.
				printJobManager.getMachineInfo(getMachineInfoListener);
	 	        SdkServiceConnectionService.getInstance().getNotifyForegroundAppRes(getBaseContext(), this);
			}
	}
	
	/** 
	 * getAuthSetting callback.<br> 
	 */
	@Override
	public void onGetAuthSetting(Map<String, Boolean> authSetMap) {

		// The map is handed to SDKServiceApplication first, and the branch below then reads
		// SDKServiceApplication.authSetting rather than the map.
		SDKServiceApplication.setAuthSetting(authSetMap);
		
		Log.println(Log.INFO, LOG_TAG,
				"AUTH_SETTING_USER_ADMIN_AUTH:" + String.valueOf(authSetMap.get("USER_ADMIN_AUTH") )
				+ " AUTH_SETTING_MACHINE_ADMIN_AUTH:"+ String.valueOf(authSetMap.get("MACHINE_ADMIN_AUTH") )
				+ " AUTH_SETTING_NETWORK_ADMIN_AUTH:"+ String.valueOf(authSetMap.get("NETWORK_ADMIN_AUTH") )
				+ " AUTH_SETTING_DOCUMENT_ADMIN_AUTH:"+ String.valueOf(authSetMap.get("DOCUMENT_ADMIN_AUTH") )
				+ " AUTH_SETTING_USER_AUTH:"+ String.valueOf(authSetMap.get("USER_AUTH") ) );
		
		// 0 goes straight to the user list; 1 asks for the active user, whose reply arrives in
		// onActiveUser.
		if (SDKServiceApplication.authSetting == 0) {
			auth_retry = MAX_RETRY_COUNT;
			startUserListViewActivity();
		} else if (SDKServiceApplication.authSetting == 1) { // AuthSettin:ON
			auth_retry = MAX_RETRY_COUNT;
	         SdkServiceConnectionService.getInstance().activeUser(getBaseContext(), this);
		} else {
			// Any other value is asked for again once a second. After 61 repeats the failure
			// dialog is shown, unless a screen has already been started and set auth_retry to
			// AUTH_RETRY_CANCEL, in which case the step stops silently.
			if (auth_retry >= 0) {
				try {
					Thread.sleep(1000);
					auth_retry--;
					Log.println(Log.INFO, LOG_TAG,
							"onGetAuthSetting count:" + auth_retry);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				SdkServiceConnectionService.getInstance().getAuthSetting(getBaseContext(), this);
			} else if (auth_retry != AUTH_RETRY_CANCEL)
      {
				auth_retry = MAX_RETRY_COUNT;
				showAlertDialog(ACTIVATOR_FAILED_DIALOG);
			}
		}
	}

	/** 
	 * activeUser callback.<br> 
	 */
	@Override
	public void onActiveUser(User user) {

		// Prevents a second screen from starting when an active-user reply arrives after the user
		// list or job list has been opened.
		if(mIsLaunched){
			Log.println(Log.INFO, LOG_TAG, "ignore onActiveUser. app is launched.");
			return;
		}
		
		// The cast assumes the SDK returns GloriaCheetahUser; a null user is reported as a
		// permission problem.
		gloriaUser = (GloriaCheetahUser) user;

		if (gloriaUser == null) {
			Log.println(Log.INFO, LOG_TAG, "An unexpected error");
			showAlertDialog(NO_PRINTER_PERMISSION_DIALOG);
		} else {
			SDKServiceApplication.setLoginStatus(gloriaUser.getLoginState());
            Log.println(Log.INFO, "MA", "User:" + gloriaUser.getPrinterPermission());
			login_user = gloriaUser.getUserName();

			// Signed-in users are routed by disabled-app list, then administrator role, then
			// printer permission; users who are not signed in depend only on the user-auth and
			// printer-auth settings.
			if (gloriaUser.getLoginState()) {

				// A user whose disabled-app list holds this activity's component name gets the
				// no-permission dialog whatever their role.
				if (!isInvalidUser()) {

					// Only a document administrator may reach the job list among administrators;
					// the other roles get the no-permission dialog with their role name as
					// login_user.
					if(gloriaUser.isAdministratedUser()){
						// Authority administrator is login.
						if (gloriaUser.isAdministratedUser(Administration.DocumentAdministration)) {
							Log.println(Log.INFO, LOG_TAG, "Login: DocumentAdmin");
							login_user = getString(R.string.txid_prtsjob_f_no_authority_doc_admin);
							SDKServiceApplication.isDocumentAdmin = true;
							startJobListActivity(gloriaUser);
						} else {
							if(gloriaUser.isAdministratedUser(Administration.MachineAdministration)){
								Log.println(Log.INFO, LOG_TAG, "Login: MachineAdmin");
								login_user = getString(R.string.txid_prtsjob_f_no_authority_machine_admin);
								showAlertDialog(NO_PRINTER_PERMISSION_DIALOG);
							}else if(gloriaUser.isAdministratedUser(Administration.NetworkAdministration)){
								Log.println(Log.INFO, LOG_TAG, "Login: NetworkAdmin");
								login_user = getString(R.string.txid_prtsjob_f_no_authority_network_admin);
								showAlertDialog(NO_PRINTER_PERMISSION_DIALOG);
							}else if(gloriaUser.isAdministratedUser(Administration.Supervisor)){
								Log.println(Log.INFO, LOG_TAG, "Login: Supervisor");
								login_user = getString(R.string.txid_prtsjob_f_no_authority_supervisor);
								showAlertDialog(NO_PRINTER_PERMISSION_DIALOG);
							}else if(gloriaUser.isAdministratedUser(Administration.UserAdministration)){
								Log.println(Log.INFO, LOG_TAG, "Login: UserAdmin");
								login_user = getString(R.string.txid_prtsjob_f_no_authority_user_admin);
								showAlertDialog(NO_PRINTER_PERMISSION_DIALOG);
							}else{
								Log.println(Log.ERROR, LOG_TAG, "Login: InvalidAdmin");
								login_user = null;
								showAlertDialog(NO_PRINTER_PERMISSION_DIALOG);
							}
						}
					}else{
						// Normal users
						if (gloriaUser.getPrinterPermission().equals("none")) {
							// With printer auth off, permission does not matter and the user list
							// opens; with it on, "none" blocks and any other value opens the job
							// list for this user.
							Log.println(Log.INFO, LOG_TAG, "Login: NormalUser without PrinterPermission");
							if( SDKServiceApplication.isPrinterAuth ) {
							    showAlertDialog(NO_PRINTER_PERMISSION_DIALOG);
							} else {
			                     startUserListViewActivity();
			                }
						} else {
							Log.println(Log.INFO, LOG_TAG, "Login: NormalUser with PrinterPermission");
							if( SDKServiceApplication.isPrinterAuth ) {
			                     startJobListActivity(gloriaUser);
			                } else {
			                     startUserListViewActivity();
			                }
						}
					}
				} else {
					Log.println(Log.INFO, LOG_TAG, "app invalid user");
					showAlertDialog(NO_PRINTER_PERMISSION_DIALOG);
				}
			} else {
				// Not signed in: if user auth is on and printer auth is on, the dialog blocks;
				// otherwise the user list opens.
				if (SDKServiceApplication.authSettingUser) {
					Log.println(Log.INFO, LOG_TAG, "NotLogin and AuthSettingUserON");
					if (SDKServiceApplication.isPrinterAuth) {
						showAlertDialog(NO_PRINTER_PERMISSION_DIALOG);
					} else {
						startUserListViewActivity();
					}
				} else {
					Log.println(Log.INFO, LOG_TAG, "NotLogin and AuthSettingUserOFF");
					startUserListViewActivity();
				}
			}
		}
	}

	/**
	 * Reply to the printer auth-detail request made after machine security. A null bundle stops
	 * startup; otherwise printer auth is stored, defaulting to true when the key is missing, and
	 * the auth setting is requested next.
	 */
	@Override
	public void onAuthSettingDetail(Bundle bundle) {
      if(bundle == null) {
          Log.println(Log.ERROR, LOG_TAG, "onAuthSettingDetail:bundle is null");
          showAlertDialog(ACTIVATOR_FAILED_DIALOG);
      } else {
          SDKServiceApplication.isPrinterAuth = bundle.getBoolean("PRINTER_AUTH", true);
          Log.println(Log.INFO, LOG_TAG, "onAuthSettingDetail isPrinterAuth:" + SDKServiceApplication.isPrinterAuth);
          SdkServiceConnectionService.getInstance().getAuthSetting(getBaseContext(), this);
      }
	}
	
	/** 
	 * getSystemPreparation callback.<br> 
	 */
	@Override
	public void onSystemPreparationResult(Bundle bundle) {

		// Reply to startApplication; a missing bundle is treated as a startup failure.
		if (bundle == null) {
			Log.println(Log.ERROR, LOG_TAG, "onSystemPreparationResult is null");
			showAlertDialog(ACTIVATOR_FAILED_DIALOG);
			return;
		}
		// When the device reports it is ready to shut down the app ends here, before the HDD
		// status is looked at.
		boolean isShutdown = bundle.getBoolean("jp.co.velralio.isdk.sdkservice.system.SystemManager.GET_SHUTDOWN_READY", false);
		Log.println(Log.INFO, LOG_TAG, "onSystemPreparationResult:isShutdown:" + isShutdown);
		if (isShutdown) {
			CommonTitleBar.finishApp();		
		} else {
			Log.println(Log.INFO, LOG_TAG, "HDDConnectStauts:" + SDKServiceApplication.HDDConnectStauts);
			Log.println(Log.INFO, LOG_TAG, "appValidStatus:" + appValidStatus);
			// -1 asks for the system configuration again, 0 or 2 show the HDD dialog, and 1 lets
			// startup continue.
			if (SDKServiceApplication.HDDConnectStauts == -1) {
				SdkServiceConnectionService.getInstance().getSysconfig(getBaseContext());
			} else if ((SDKServiceApplication.HDDConnectStauts == 0)
					|| (SDKServiceApplication.HDDConnectStauts == 2)) {
				showAlertDialog(HDD_CONNECT_NG_DIALOG);
			} else if (SDKServiceApplication.HDDConnectStauts == 1) {
				// "off" shows the invalid dialog, while the other known statuses start the
				// startup-info request; an unknown status does nothing here.
				if (appValidStatus.equals("init") || appValidStatus.equals("preparing") || appValidStatus.equals("on")) {
					// restart get machine info
					synchronized(this) {
						// The synchronized check-and-set makes sure only one of this method and
						// receiveHddConnectStatus sends the first request; the null check covers a
						// failed initialize in onCreate.
						if (!mIsStartupInfoStarted && printJobManager != null) {
							mIsStartupInfoStarted = true;
							printJobManager.asyncGetStartupInfo(getStartupInfoListener);
						}
					}
				} else if (appValidStatus.equals("off")) {
					showAlertDialog(APP_INVALID_DIALOG);
				}
			}
		}
	}
	/*
	 * Start UserListViewActivity
	 */
	private void startUserListViewActivity() {
		// Last step for most routes. It is skipped entirely once the model is found unsupported,
		// so the invalid screen stays in front.
		Log.println(Log.INFO, LOG_TAG, "startUserListViewActivity");
		if(mIsInvalidModel) {
			return;
		}

		// Marks the auth step finished so that any retry still pending in onGetAuthSetting stops
		// without a dialog.
		auth_retry = AUTH_RETRY_CANCEL;
		// The dismiss is posted so that it runs on the main thread, because this method can be
		// called from a network callback.
		if (progressDialog != null && progressDialog.isShowing()) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					progressDialog.dismiss();
				}
			});

		}
		// Set before startActivity so that a concurrent onActiveUser is ignored from here on.
		mIsLaunched = true;

		Intent intent = new Intent(this, UserListViewActivity.class);
		// The new screen is kept out of the recent-tasks list; this activity is not finished and
		// stays beneath it.
		intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		intent.putExtra("CheetahConfService", (GloriaConfService) confService);
		intent.putExtra("ServerInfo", serverList);
		startActivity(intent);
	}

	/*
	 * Start JobListActivity
	 */
	private void startJobListActivity(GloriaCheetahUser gloriaUser) {
		// Same guards and bookkeeping as startUserListViewActivity, with the signed-in user added
		// to the extras.
		Log.println(Log.INFO, LOG_TAG, "startJobListActivity");
		if(mIsInvalidModel) {
			return;
		}
		auth_retry = AUTH_RETRY_CANCEL;
		if (progressDialog != null && progressDialog.isShowing()) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					progressDialog.dismiss();
				}
			});

		}
		mIsLaunched = true;

		Intent nextIntent = new Intent(this, JobListActivity.class);
		nextIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		nextIntent.putExtra("CheetahConfService", (GloriaConfService) confService);
		nextIntent.putExtra("ServerInfo", serverList);
		nextIntent.putExtra("User", gloriaUser);
		startActivity(nextIntent);
	}

	@Override
	public void onGetForegroundAppRes(int result)
	{
		// Only a result of 7 sends this task to the back; every other value is ignored.
		if (result == 7) {
			Log.println(Log.INFO, LOG_TAG, "moveTaskToBack");
			moveTaskToBack(true);
		}
	}
	
	/*
	 * showProgressDialog
	 */
	private void showProgressDialog() {
		// Posted through the handler because it is called from onResume and from connection events
		// that may not run on the main thread.
		if(mIsInvalidModel) {
			return;
		}
        Log.println(Log.ERROR, LOG_TAG, "showProgressDialog");
		handler.post(new Runnable() {

			@Override
			public void run() {
				showDialog(ACTIVATOR_DIALOG);
			}
		});
	}

	/*
	 * showAlertDialog
	 */
	private void showAlertDialog(final int dialogId) {
		// Every failure path goes through here, so an unsupported model suppresses all later
		// dialogs.
		if(mIsInvalidModel) {
			return;
		}
        Log.println(Log.ERROR, LOG_TAG, "showAlertDialog");
		// On the main thread the progress dialog is closed first, so the alert is not shown behind
		// it.
		handler.post(new Runnable() {

			@Override
			public void run() {
				// Progress Dialog dismiss
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				showDialog(dialogId);
			}
		});
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Called once per ID by the managed-dialog mechanism; each dialog is built once, cached in
		// its field and reused, and an unknown ID returns null.
		Dialog ret = null;

		switch (id) {
			case ACTIVATOR_FAILED_DIALOG:
				if (activatorFailedDialog == null) {
					// Each alert's confirm button (common_dialog_button3) plays an acknowledge
					// tone, dismisses the dialog and calls finishApp, so every alert ends the app.
					activatorFailedDialog = new CommonDialog(this);
					activatorFailedDialog.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							switch (v.getId()) {
								case R.id.common_dialog_button3:
									MyToneGenerator.startToneAck();
									dismissDialog(ACTIVATOR_FAILED_DIALOG);
									CommonTitleBar.finishApp();
									break;
							}
						}
					});
				}
				ret = activatorFailedDialog;
				break;
			case NO_PRINTER_PERMISSION_DIALOG:
				if (noPrinterPermissionDialog == null) {
					noPrinterPermissionDialog = new CommonDialog(this);
					// The dialog is registered as its own key listener, unlike the other alerts.
					noPrinterPermissionDialog.setOnKeyListener(noPrinterPermissionDialog);
					noPrinterPermissionDialog.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							switch (v.getId()) {
								case R.id.common_dialog_button3:
									MyToneGenerator.startToneAck();
									dismissDialog(NO_PRINTER_PERMISSION_DIALOG);
									CommonTitleBar.finishApp();
									break;
							}
						}
					});
				}
				ret = noPrinterPermissionDialog;
				break;
			case ACTIVATOR_DIALOG:
				if (progressDialog == null) {
					progressDialog = new ConnectingDialog(this);
					// The progress dialog cannot be cancelled by the user; it closes only through
					// code in this class.
					progressDialog.setCancelable(false);
					progressDialog.setCanceledOnTouchOutside(false);
				}
				ret = progressDialog;
				break;
			case HDD_CONNECT_NG_DIALOG:
				if (hddConnectNGDialog == null) {
					hddConnectNGDialog = new CommonDialog(this);
					hddConnectNGDialog.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							switch (v.getId()) {
								case R.id.common_dialog_button3:
									MyToneGenerator.startToneAck();
									dismissDialog(HDD_CONNECT_NG_DIALOG);
									CommonTitleBar.finishApp();
									break;
							}
						}
					});
				}
				ret = hddConnectNGDialog;
				break;
			case APP_INVALID_DIALOG:
				if (appInvalidDialog == null) {
					appInvalidDialog = new CommonDialog(this);
					appInvalidDialog.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							switch (v.getId()) {
								case R.id.common_dialog_button3:
									MyToneGenerator.startToneAck();
									dismissDialog(APP_INVALID_DIALOG);
									CommonTitleBar.finishApp();
									break;
							}
						}
					});
				}
				ret = appInvalidDialog;
				break;
		}
		return ret;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		// Runs before every showing, so the text is refreshed for the current locale and the
		// current login_user each time.
		super.onPrepareDialog(id, dialog);
		updateDialogLayout(id);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returning false for the back key, on both press and release, keeps it from reaching the
		// default activity handling, so back never closes this screen.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
			return false;

		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.println(Log.INFO, LOG_TAG, "onStart");
	}

	@Override
	protected void onResume() {
		super.onResume();

		( (PrintJobListBean) getApplication()).countOnResume(getIntent());

		Log.println(Log.INFO, LOG_TAG, "onResume");
		Log.println(Log.INFO, LOG_TAG, "isCatsConnected:" + SDKServiceApplication.isCatsConnected);

		// After an unsupported model is found, resuming does nothing beyond the resume count
		// above.
		if(mIsInvalidModel) {
			return;
		}
		
		// Without the connection the progress dialog is shown, and startApplication waits for
		// receiveCatsCoonected.
		if (!SDKServiceApplication.isCatsConnected) {
			showProgressDialog();
		}

		// When isGetStartUp is true only system preparation runs; otherwise the flag below blocks
		// a new startup-info request and the auth detail and tray info are refreshed instead.
		if (CommonTitleBar.isGetStartUp()) {
			SdkServiceConnectionService.getInstance().getSysconfig(getBaseContext());
			if (SDKServiceApplication.isCatsConnected) {
				startApplication();
			}
		} else {
			// Set before startApplication so that its reply does not start the startup-info chain
			// again.
			mIsStartupInfoStarted = true;
			SdkServiceConnectionService.getInstance().getSysconfig(getBaseContext());
			if (SDKServiceApplication.isCatsConnected) {
				startApplication();
			}
			// Its reply leads to onGetAuthSetting, which may start a screen again depending on the
			// auth setting.
			AuthSettingDetail auth = new AuthSettingDetail(getApplicationContext(), this);
			auth.getPrinterAuthSettingDetail();
			updateTrayInfo();
		}

		isResumed = true;
	}
	
	public void receiveCatsCoonected() {
		// Acts only while resumed: a live connection starts system preparation, a lost one shows
		// the progress dialog.
		if(isResumed) {
			if (SDKServiceApplication.isCatsConnected) {
				startApplication();
			} else {
				showProgressDialog();
			}
		}
	}

	public void receiveHddConnectStatus() {
            Log.println(Log.INFO, LOG_TAG, "receiveHddConnectStatus:" +
                          SDKServiceApplication.HDDConnectStauts);
            // Any status other than 1 shows the HDD dialog. For status 1, the startup-info request
            // goes to the startup listener for "init" or "preparing" and to the refresh listener
            // for "on".
            if (SDKServiceApplication.HDDConnectStauts == 1) {
        		if (appValidStatus.equals("init") || appValidStatus.equals("preparing")) {
        			// restart get machine info
        			synchronized(this) {
        				// Same once-only guard as in onSystemPreparationResult, under the same
        				// lock.
        				if (!mIsStartupInfoStarted) {
        					mIsStartupInfoStarted = true;
        					printJobManager.asyncGetStartupInfo(getStartupInfoListener);
        				}
        			}
        		} else if (appValidStatus.equals("off")) {
        			showAlertDialog(APP_INVALID_DIALOG);
        		} else if (appValidStatus.equals("on")) {
        			//update
        			printJobManager.asyncGetStartupInfo(updateStartupInfoListener);
        		}
            } else {
                showAlertDialog(HDD_CONNECT_NG_DIALOG);
            }
	}
	
	
	public void startApplication() {
		Log.println(Log.INFO, LOG_TAG, "startApplication");

        // The result arrives asynchronously in onSystemPreparationResult.
        SystemPreparation systemPreparation = new SystemPreparation(getApplicationContext(), this);
        systemPreparation.getSystemPreparation();
       
	}

	public void updateStartUpInfo() {
		Log.println(Log.INFO, LOG_TAG, "updateStartUpInfo");
        // Startup info and machine security are refreshed in parallel with the refresh listeners,
        // which do not continue the startup chain.
        printJobManager.asyncGetStartupInfo(updateStartupInfoListener);
        printJobManager.getMachineSecurity(updateMachineSecurityListener);
	}
	
	public void updateTrayInfo() {
		Log.println(Log.INFO, LOG_TAG, "updateTrayInfo");
		// Uses the tray refresh listener, so only the stored tray info changes.
		printJobManager.asyncGetTrayInfo(updateTrayInfoListener);
	}
	
	public void updateMachineData()
	{
		Log.println(Log.INFO, LOG_TAG, "updateMachineData");
		// Machine info and conflicting settings are refreshed in parallel, both through refresh
		// listeners.
		printJobManager.getMachineInfo(updateMachineInfoListener);
		printJobManager.asyncGetConflictingSettingsList(updateConflictingSettingsListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
		( (PrintJobListBean) getApplication()).checkOnPause(this);
		Log.println(Log.INFO, LOG_TAG, "onPause");
		// Cleared so that connection events are not acted on while another screen is in front.
		isResumed = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.println(Log.INFO, LOG_TAG, "onStop");
	}

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    Log.println(Log.INFO, LOG_TAG, "onDestroy");
    // Only the root instance cleans up; a duplicate finished in onCreate leaves shared state
    // untouched.
    if (rootActivity == this) {
      Log.println(Log.INFO, LOG_TAG, "rootActivity is this");
      rootActivity = null;

      // finish screen library if there is queuing thread.
      isInterruptedPreparing.set(true);

      // unregisterReceiver throws IllegalArgumentException when the receiver is not registered, so
      // that case is only logged.
      try {
        unregisterReceiver(receiver);
        receiver = null;
      } catch (IllegalArgumentException e) {
        Log.println(Log.ERROR, LOG_TAG, e.getLocalizedMessage());
      }

      // After this the SDK service connection is ended with onTerminate and the application flag
      // is cleared, so a new MainActivity starts from a clean state.
      SdkServiceConnectionService.getInstance().unregisterReceiver();
	  GloriaListenerManager.clearAllListeners();
      CommonTitleBar.finishAppWithoutMainActivity();
      CommonTitleBar.initStartUpFlag();
      SDKServiceApplication.onTerminate();
      ( (PrintJobListBean) getApplication()).setMainActivityCreated(false);
    }
  }

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.println(Log.INFO, LOG_TAG, "onRestart");
		// Clears the rebooting flag whenever this stopped activity comes back.
		CommonTitleBar.setIsRebooting(false);
	}

	public void dismissAllDialog() {
		// Closes the four alerts that are showing; the progress dialog is not included.
		if (activatorFailedDialog != null && activatorFailedDialog.isShowing()) {
			activatorFailedDialog.dismiss();
		}
		if (noPrinterPermissionDialog != null && noPrinterPermissionDialog.isShowing()) {
			noPrinterPermissionDialog.dismiss();
		}
		if (hddConnectNGDialog != null && hddConnectNGDialog.isShowing()) {
			hddConnectNGDialog.dismiss();
		}
		if (appInvalidDialog != null && appInvalidDialog.isShowing()) {
			appInvalidDialog.dismiss();
		}
	}
	
	private boolean isInvalidModel(String modelName) {
		// Null gives false. Example: a name that contains C406Z anywhere returns true.
		return ((modelName != null) && (modelName.contains(MODEL_NAME_C306Z) || modelName.contains(MODEL_NAME_C406Z)));
	}

	private void showInvalidDialog() {
		// Set first so that no alert or screen launch issued after this can replace the invalid
		// screen.
		mIsInvalidModel = true;

		// Progress Dialog dismiss
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		});

		// A separate activity shows the invalid-model message; nothing in this class closes it.
		Intent intent = new Intent(this, InvalidDialogActivity.class);
		startActivity(intent);
	}
	
	private boolean isInvalidUser(){
		// Exact entry match; a null disabled-app list is not checked here.
		return gloriaUser.getDisableAppList().contains(SMART_PRT_STORED_JOB_NAME);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		Log.println(Log.INFO, LOG_TAG, "onConfigurationChanged locale change start");

		// Only dialogs currently shown are refreshed, so their text follows the new locale right
		// away.
		if (progressDialog != null && progressDialog.isShowing()) {
			updateDialogLayout(ACTIVATOR_DIALOG);
		}
		if (activatorFailedDialog != null && activatorFailedDialog.isShowing()) {
			updateDialogLayout(ACTIVATOR_FAILED_DIALOG);
		}
		if (noPrinterPermissionDialog != null && noPrinterPermissionDialog.isShowing()) {
			updateDialogLayout(NO_PRINTER_PERMISSION_DIALOG);
		}
		if (hddConnectNGDialog != null && hddConnectNGDialog.isShowing()) {
			updateDialogLayout(HDD_CONNECT_NG_DIALOG);
		}
		if (appInvalidDialog != null && appInvalidDialog.isShowing()) {
		    updateDialogLayout(APP_INVALID_DIALOG);
		}
	}

	private void updateDialogLayout(int id)
	{
		// Each case assumes its dialog field was already built by onCreateDialog.
		switch (id) {
			case ACTIVATOR_DIALOG:
				progressDialog.setTitle(getString(R.string.txid_prtsjob_d_app_preparing_msg));
				progressDialog.setDescription(null);
				break;
			case ACTIVATOR_FAILED_DIALOG:
				activatorFailedDialog.setOk(getString(R.string.txid_prtsjob_b_confirm));
				activatorFailedDialog.setTitle(getString(R.string.txid_prtsjob_d_failed_start_msg));
				// onPrepareDialog runs before the dialog appears, so the error tone sounds when it
				// first shows and not on a locale refresh.
				if (!activatorFailedDialog.isShowing()) {
					MyToneGenerator.startToneNack();
				}
				break;
			case NO_PRINTER_PERMISSION_DIALOG:
				// The role string is worked out again so that a locale change also translates the
				// administrator label; normal users keep their user name.
				if (gloriaUser != null && gloriaUser.isAdministratedUser()) {
					if(gloriaUser.isAdministratedUser(Administration.DocumentAdministration)){
						login_user = getString(R.string.txid_prtsjob_f_no_authority_doc_admin);
					}else{
						if(gloriaUser.isAdministratedUser(Administration.MachineAdministration)){
							login_user = getString(R.string.txid_prtsjob_f_no_authority_machine_admin);
						}else if(gloriaUser.isAdministratedUser(Administration.NetworkAdministration)){
							login_user = getString(R.string.txid_prtsjob_f_no_authority_network_admin);
						}else if(gloriaUser.isAdministratedUser(Administration.Supervisor)){
							login_user = getString(R.string.txid_prtsjob_f_no_authority_supervisor);
						}else if(gloriaUser.isAdministratedUser(Administration.UserAdministration)){
							login_user = getString(R.string.txid_prtsjob_f_no_authority_user_admin);
						}else{
							login_user = null;
						}
					}
				}
				noPrinterPermissionDialog.setOk(getString(R.string.txid_prtsjob_b_confirm));
				noPrinterPermissionDialog.setTitle(getString(R.string.txid_prtsjob_d_no_app_authority_msg));
				// Null, for an administrator of unknown role, leaves the dialog without a
				// description line.
				if (login_user == null) {
					noPrinterPermissionDialog.setDescription(null);
				} else {
					noPrinterPermissionDialog.setDescription(getString(R.string.txid_prtsjob_g_no_authority_login) + " " + login_user);
				}
				if (!noPrinterPermissionDialog.isShowing()) {
					MyToneGenerator.startToneNack();
				}
				break;
			case HDD_CONNECT_NG_DIALOG:
				hddConnectNGDialog.setOk(getString(R.string.txid_prtsjob_b_confirm));
				hddConnectNGDialog.setTitle(getString(R.string.txid_prtsjob_d_not_connect_hdd));
				if (!hddConnectNGDialog.isShowing()) {
					MyToneGenerator.startToneNack();
				}
				break;
			case APP_INVALID_DIALOG:
				appInvalidDialog.setOk(getString(R.string.txid_prtsjob_b_confirm));
				appInvalidDialog.setTitle(getString(R.string.txid_prtsjob_d_invalidity_contact_administrator));
				if (!appInvalidDialog.isShowing()) {
					MyToneGenerator.startToneNack();
				}
				break;
		}
	}
	
	public void prepareUpdateStartupInfo() {
		// Clears both guards so that a new startup-info run and a new onActiveUser reply are
		// accepted again.
		mIsLaunched = false;
		mIsStartupInfoStarted = false;
	}
}

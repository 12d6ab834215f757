/*
 * Keeps the app-wide state shared by the screens: startup info, tray info, paper kinds, tray
 * kinds, destination and conflicting settings. Each of these is read and written under the
 * instance lock, and listeners are told when startup or tray data are replaced. A bit-flag status
 * tracks whether the app is in front; countOnResume sets it and calls sendNotifyLaunch, which
 * holds the app-counter broadcast until setPanelStateResult reports ON. Power-mode requests are
 * held the same way, then sent from a worker thread as ordered broadcasts. Their results arrive on
 * the HandlerThread started in onCreate and are waited for through SDKServiceResultReceiver.
 */
package jp.co.velralio.advop.smartprtstoredjob.entity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.SdkServiceReceiver;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.utils.Log;

public class SmartPrtStoredJobApplication extends Application {

	/**
	 * Pause in milliseconds between the attempts of the power-mode request loop in
	 * requestSendReqPowerModeActState.
	 */
	private static final int API_RETRY_TIME = 500;

	private static final String DESTINATION_JAPAN = "japan";

	/**
	 * Counter index that callers can pass to sendCountUpAct, which puts it in the COUNTER_INDEX
	 * extra.
	 */
	public static final int KEY_COUNTER_INDEX_PRINT_SUCCESS = 0;

	private static final String TAG = "KBP:ETY:SmrtPrtStrdJbApp";

	/**
	 * AppCounterReceiver is registered for GET_COUNTER_RESULT, and the PACKAGE_NAME key carries
	 * this app's package on the launch, get-counter and count-up intents.
	 */
	private static final String ACTION_APP_COUNTER_NOTIFY_LAUNCH = "jp.co.velralio.isdk.sdkservice.system.AppCounter.NOTIFY_LAUNCH";
	private static final String ACTION_APP_COUNTER_GET_COUNTER = "jp.co.velralio.isdk.sdkservice.system.AppCounter.GET_COUNTER";
	private static final String ACTION_APP_COUNTER_GET_COUNTER_RESULT = "jp.co.velralio.isdk.sdkservice.system.AppCounter.GET_COUNTER_RESULT";
	private static final String EXTRA_APP_COUNTER_NOTIFY_LAUNCH_PACKAGE_NAME = "PACKAGE_NAME";
	private static final String ACTION_APP_COUNT_UP = "jp.co.velralio.isdk.sdkservice.system.AppCounter.COUNT_UP";
	private static final String KEY_COUNTER_INDEX = "COUNTER_INDEX";

	/**
	 * SharedPreferences file and key shared by setDeviceModelName and getDeviceModelName.
	 */
	private static final String PREFERENCE_DEVICE_INFO = "preference_device_info";
	private static final String PREFERENCE_MODEL_NAME_KEY = "preference_model_name_key";

	/**
	 * Static, so one looper thread delivers every power-mode result; it is created in onCreate,
	 * which must run before requestSendReqPowerModeActState builds a Handler on it.
	 */
	private static HandlerThread mResultReceiveThread = null;
	private static final String RESULT_RECEIVER_THREAD_NAME = "resultReceiverThreadName";

	/**
	 * Their accessors guard these fields with the instance lock; the getters return the stored
	 * references themselves, not copies.
	 */
	StartupInfoDataList mStartupInfoDataList = null;
	TraysInfoDataList mTraysInfoDataList = null;
	List<String> mPaperKindList = null;

	Map<String, String> mTrayKindMap = null;
	Map<String, Map<String, Set<String>>> mConflictingSettingsMap = null;
	String mDestination = null;

	/**
	 * When false, the next sendNotifyLaunch is skipped and resets this to true, so one false value
	 * suppresses exactly one launch notification.
	 */
	private boolean mSendNotifyLaunchFlag = true;

	protected static final int PANEL_STATE_RESULT_ON = 0;
	protected static final int PANEL_STATE_RESULT_OFF = 1;
	protected static final int PANEL_STATE_RESULT_SLEEP = 2;

	/**
	 * UNKNOWN is the starting value; any value other than ON defers both launch notifications and
	 * power-mode requests.
	 */
	public enum PANEL_STATE_RESULT {
		ON, OFF, SLEEP, UNKNOWN
	}

	/**
	 * Bit within mApliStatus; countOnResume sets it and checkOnPause clears it.
	 */
	public static final int APLI_STATE_FRONT = 1;
	//状態管理
	private int mApliStatus = 0;

	private boolean isMainActivityCreated = false;

	private boolean isFileProtectionMode = false;

	/**
	 * Set to true by setTraysInfoDataList when a tray has type "paper_roll_trayType"; no code here
	 * sets it back to false.
	 */
	private boolean mIsSupportedRollPaperTray = false;

	/**
	 * Marks a power-mode request recorded while the panel was not ON; setPanelStateResult(ON)
	 * replays it.
	 */
	private boolean mIsReceivedSendReqPowerModeActState = false;
	/**
	 * Marks a launch notification deferred while the panel was not ON; it is sent when the panel
	 * turns ON.
	 */
	private boolean mIsCountPanelOn = false;

	/**
	 * Compared with "two_color" by isTwoColorSupported; it stays empty until setColorSupported is
	 * called.
	 */
	private String mColorSupported = "";

	/**
	 * Kept so that sendRequestGetCounter registers the receiver only on its first call.
	 */
	private BroadcastReceiver mAppCounterReceiver = null;

	public boolean isMainActivityCreated() {
		return isMainActivityCreated;
	}

	public void setMainActivityCreated(boolean isCreated) {
		isMainActivityCreated = isCreated;
	}

	public interface StartupInfoChangeListener {
		void onDataChanged();
	}

	public interface TrayInfoChangeListener {
		void onDataChanged(TraysInfoDataList traysInfoDataList);
	}

	/**
	 * Backed by a HashSet, so a listener registered twice is stored once and notified once.
	 */
	private Set<StartupInfoChangeListener> mSyncStartupInfoListeners =  Collections.synchronizedSet(new HashSet<StartupInfoChangeListener>());
	private Set<TrayInfoChangeListener> mSyncTrayInfoListeners =  Collections.synchronizedSet(new HashSet<TrayInfoChangeListener>());

	public void registerStartupInfoChangeListener(StartupInfoChangeListener lintener) {
		mSyncStartupInfoListeners.add(lintener);
	}

	public void registerTrayInfoChangeListener(TrayInfoChangeListener lintener) {
		mSyncTrayInfoListeners.add(lintener);
	}

	public void unregisterStartupInfoChangeListener(StartupInfoChangeListener listener) {
		mSyncStartupInfoListeners.remove(listener);
	}

	public void unregisterTrayInfoChangeListener(TrayInfoChangeListener listener) {
		mSyncTrayInfoListeners.remove(listener);
	}

	public void setStartupInfoDataList(StartupInfoDataList startupInfoDataList) {
		synchronized (this){
			// Listeners are notified while the lock is still held, so a listener that calls a
			// synchronized getter on the same thread re-enters the lock without blocking.
			mStartupInfoDataList = startupInfoDataList;
			notifyStartupInfoChangeListeners();
		}
	}

	public StartupInfoDataList getStartupInfoDataList() {
		synchronized (this){
			return mStartupInfoDataList;
		}
	}

	public boolean isForceShowUserId(){
		synchronized (this){
			// Finds the bit switch entry named "12" and returns true when bit 5 of its parsed
			// detail is set. For example, 0x25 & 0x20 = 0x20 gives true, while 0x1F & 0x20 = 0
			// gives false. A null list, or no matching entry, gives false.
			List<BitSwitchSettingsData> bitSwitchSettingsDataList = mStartupInfoDataList.getBitSwitchSettingsDataList();

			if ( null != bitSwitchSettingsDataList ) {
				final String TARGET_KEY = "12";
				final int MASK_BIT = 0x20;// 0x20は、0000 0000 0010 0000（制御に使うビットが1）
				for(BitSwitchSettingsData data: bitSwitchSettingsDataList) {
					String name = data.getName();
					if (name.equals(TARGET_KEY)) {
						int detail = data.parseDetail();
						if((detail&MASK_BIT)==MASK_BIT){
							Log.println(android.util.Log.INFO, TAG, "BitSwitch#12 bit5 is 1");
							return true;
						}
					}
				}
			}
		}
			return false;
	}

	private void notifyStartupInfoChangeListeners() {
		for (StartupInfoChangeListener lintener : mSyncStartupInfoListeners) {
			lintener.onDataChanged();
		}
	}

	public void setTraysInfoDataList(TraysInfoDataList traysInfoDataList) {
		synchronized (this){
			// Only the store is locked; the roll-paper scan and the listener calls run outside the
			// lock, using the list that was passed in.
			mTraysInfoDataList = traysInfoDataList;
		}
		for (TraysInfoData data : traysInfoDataList.getDataList()) {
			// めくり機が存在するか判定
			if ("paper_roll_trayType"
					.equals(data
							.getTrayType())) {
				mIsSupportedRollPaperTray = true;
			}
		}
		notifyTrayInfoChangeListeners(traysInfoDataList);
	}

	public TraysInfoDataList getTraysInfoDataList() {
		synchronized (this){
			return mTraysInfoDataList;
		}
	}

	private void notifyTrayInfoChangeListeners(TraysInfoDataList traysInfoDataList) {
		for (TrayInfoChangeListener lintener : mSyncTrayInfoListeners) {
			lintener.onDataChanged(traysInfoDataList);
		}
	}

	public void setPaperKindList(List<String> paperKindList) {
		synchronized (this){
			mPaperKindList = paperKindList;
		}
	}

	public List<String> getPaperKindList() {
		synchronized (this){
			return mPaperKindList;
		}
	}

	public void setTrayKindMap(Map<String, String> trayKindMap) {
		synchronized (this){
			mTrayKindMap = trayKindMap;
		}
	}

	public Map<String, String> getTrayKindMap() {
		synchronized (this){
			return mTrayKindMap;
		}
	}

	public void setDestination(String destination) {
		synchronized (this){
			mDestination = destination;
		}
	}

	public String getDestination() {
		synchronized (this){
			return mDestination;
		}
	}

	public void setConflictingSettingsMap(Map<String, Map<String, Set<String>>> conflictingSettingsMap) {
		synchronized (this){
			mConflictingSettingsMap = conflictingSettingsMap;
		}
	}

	public Map<String, Map<String, Set<String>>> getConflictingSettingsMap() {
		synchronized (this){
			return mConflictingSettingsMap;
		}
	}

	public void setNotifyLaunchFlag(boolean flag){
		mSendNotifyLaunchFlag = flag;
	}

	/**
	 * AppCounter機能通知（アプリ起動イベント）を送信する
	 */
	public void sendNotifyLaunch(){
		// The one-shot suppression flag is consumed first, even when the panel is not ON. After
		// that, a panel that is not ON sets mIsCountPanelOn, so setPanelStateResult(ON) calls this
		// method again later.
		Log.println(android.util.Log.INFO,TAG,"sendNotifyLaunch: mSendNotifyLaunchFlag["+mSendNotifyLaunchFlag+"]");
		if( mSendNotifyLaunchFlag == false ){
			mSendNotifyLaunchFlag = true;
			return;
		}

		if(PANEL_STATE_RESULT.ON != mPanelStateResult){
			Log.println(android.util.Log.INFO,TAG,"sendNotifyLaunch: panel off");
			mIsCountPanelOn = true;
			return;
		}

		Intent intent = new Intent(ACTION_APP_COUNTER_NOTIFY_LAUNCH);
		intent.putExtra(EXTRA_APP_COUNTER_NOTIFY_LAUNCH_PACKAGE_NAME,getPackageName());
		sendBroadcast(intent);
	}

	/**
	 * AppCounter機能通知（アプリカウント要求イベント）を送信する
	 */
	public void sendRequestGetCounter(){
		Log.println(android.util.Log.INFO,TAG,"sendRequestGetCounter");

		// The receiver is registered lazily on the first call, and later calls reuse it; no code
		// here unregisters it.
		if (mAppCounterReceiver == null) {
			BroadcastReceiver appCounterReceiver = new AppCounterReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ACTION_APP_COUNTER_GET_COUNTER_RESULT);
			super.registerReceiver(appCounterReceiver, intentFilter);
			mAppCounterReceiver = appCounterReceiver;
		}

		Intent getCounterIntent = new Intent(ACTION_APP_COUNTER_GET_COUNTER);
		getCounterIntent.putExtra(EXTRA_APP_COUNTER_NOTIFY_LAUNCH_PACKAGE_NAME,getPackageName());
		// 自身宛てのブロードキャストくる為通知する
		// アプリカウントイベントを通知する
		sendBroadcast(getCounterIntent);
	}

	/**
	 * AppCounter機能通知（アプリカウントアップイベント）を送信する
	 * @param udpCounter : 更新するカウンタ
	 */
	public void sendCountUpAct(int udpCounter){
		Log.println(android.util.Log.INFO,TAG,"sendCountUpAct:" + getPackageName());

		Intent sendIntent = new Intent(ACTION_APP_COUNT_UP);
		sendIntent.putExtra(EXTRA_APP_COUNTER_NOTIFY_LAUNCH_PACKAGE_NAME,getPackageName());
		sendIntent.putExtra(KEY_COUNTER_INDEX,udpCounter);
		// アプリカウントアップを通知する
		sendBroadcast(sendIntent, "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION");
	}

	//アプリの状態格納
	public void setApliStatus(int status, boolean set) {
		synchronized (this) {
			// Sets or clears the bits on a copy, and writes and logs only when the value changes.
			// For example, status 0x1 with set=true turns 0x0 into 0x1, and repeating the call
			// logs nothing.
			int tmp_status = mApliStatus;
			if (set) {
				tmp_status |= status;
			} else {
				tmp_status &= ~status;
			}

			if (tmp_status != mApliStatus) {
				Log.println(android.util.Log.INFO, TAG, "setApliStatus() " + Integer.toHexString(mApliStatus) + "->" + Integer.toHexString(tmp_status));
				mApliStatus = tmp_status;
			}
		}
	}

	//アプリの状態取得
	public int getApliStatus() {
		synchronized (this) {
			return mApliStatus;
		}
	}

	//アプリの状態確認
	public boolean chkApliStatus(int status) {
		synchronized (this) {
			// True when any of the given bits is set, so passing several bits tests for any of
			// them, not all.
			return ((mApliStatus & status) != 0);
		}
	}

	public void countOnResume(Intent intent) {
		Bundle params = intent.getExtras();
		if( params != null ){
			Log.println(android.util.Log.INFO,TAG,"countOnResume Extras:" + params);

			// HIDE_ALERT_DIALOG, RETURN_FROM_LEGACY or DO_NOT_COUNT_UP=true each mark the next
			// launch notification as suppressed; this must happen before sendNotifyLaunch below
			// consumes the flag.
			if( params.containsKey("START_REASON") == true ){
				String startReason = params.getString("START_REASON");
				if( "HIDE_ALERT_DIALOG".equals(startReason) == true || "RETURN_FROM_LEGACY".equals(startReason) == true ){
					setNotifyLaunchFlag( false );
				}
			}
			if( params.containsKey("DO_NOT_COUNT_UP") == true ){
				Boolean flagCountup = params.getBoolean("DO_NOT_COUNT_UP");
				if( flagCountup == true ){
					setNotifyLaunchFlag( false );
				}
			}
		}
		// Only a move into front sends a notification, so resuming while already in front sends
		// nothing, and a suppression set above stays pending until the next send.
		if (chkApliStatus(APLI_STATE_FRONT) == false) {
			Log.println(android.util.Log.INFO,TAG,"countOnResume: SmartPrtStoredJob is Top");
			setApliStatus(APLI_STATE_FRONT, true);
			sendNotifyLaunch();
		}
	}

	public void checkOnPause(Activity activity){
		if (chkApliStatus(APLI_STATE_FRONT) == true) {
			ActivityManager activityManager = (ActivityManager)activity.getSystemService(Activity.ACTIVITY_SERVICE);
			// Clears the front bit only when the top activity of the most recent task is not of
			// this activity's class.
			ComponentName myActivityComponentName = activityManager.getRunningTasks(1).get(0).topActivity;
			if (myActivityComponentName.getClassName().equals(activity.getClass().getName()) == false) {
				Log.println(android.util.Log.INFO,TAG,"checkOnPause: SmartPrtStoredJob is not Top");
				setApliStatus(APLI_STATE_FRONT, false);
			}
		}
	}

	public void setFileProtectionMode(boolean isFileProtectionMode) {
		Log.println(android.util.Log.INFO, "TAG", " isFileProtectionMode: "+isFileProtectionMode);
		this.isFileProtectionMode = isFileProtectionMode;
	}

	public boolean isFileProtectionMode() {
		return isFileProtectionMode;
	}

	/**
	 * Lets a caller block until an ordered broadcast completes or the timeout passes, 5000 ms by
	 * default. onReceive runs on the handler thread, stores the final extras and wakes the waiter.
	 */
	public static final class SDKServiceResultReceiver extends BroadcastReceiver {

		private int mTimeout;
		private Bundle resultExtras = null;

		public SDKServiceResultReceiver() {
			mTimeout = 5000;
		}

		public SDKServiceResultReceiver(int timeout) {
			mTimeout = timeout;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			synchronized (this) {
				// getResultExtras(true) creates an empty Bundle when none was set, so a completed
				// broadcast always yields a non-null result.
				resultExtras = getResultExtras(true);
				notifyAll();
			}
		}

		public Bundle getResultExtras() throws InterruptedException {
			synchronized (this) {
				if (resultExtras == null) {
					// The caller waits once; if the timeout passes before onReceive runs, null is
					// returned.
					wait(mTimeout);
				}
				return resultExtras;
			}
		}

	}

	public void requestSendReqPowerModeActState() {
		synchronized (this) {
			Log.println(android.util.Log.INFO, TAG, "requestSendReqPowerModeActState() entry mPanelStateResult="+mPanelStateResult);
			// The request is only recorded when the panel is not ON and nothing is pending yet.
			// Otherwise the pending mark is cleared and the request is sent at once, which also
			// happens on a second call with the panel still off.
			if (mPanelStateResult != PANEL_STATE_RESULT.ON && mIsReceivedSendReqPowerModeActState == false) {
				mIsReceivedSendReqPowerModeActState = true;
				Log.println(android.util.Log.INFO, TAG, "requestSendReqPowerModeActState() reserved request for recevering power mode.");
			} else {
				mIsReceivedSendReqPowerModeActState = false;
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						Log.println(android.util.Log.INFO, TAG, "requestSendReqPowerModeActState() start to request to return power mode.");
						boolean ret = true;
						int retry_count = 0;
						// Makes up to five attempts. Each attempt sends CONTROLLER_STATE_REQUEST
						// with the HEATER_OFF ordinal and waits for the result. A RESULT of true
						// stops the loop; otherwise the thread sleeps 500 ms and tries again. A
						// timeout or an interrupt while waiting ends the thread without a retry.
						for (retry_count = 0; retry_count < 5; retry_count++) {
							int currentPowerMode = SdkServiceReceiver.getPowerMode();
							Log.println(android.util.Log.INFO, TAG, "requestSendReqPowerModeActState() currentPowerMode:"+currentPowerMode);
							Log.println(android.util.Log.INFO, TAG, "PowerMode: \"" + currentPowerMode + "\" request to return power mode.");
							SDKServiceResultReceiver resultReceiver = new SDKServiceResultReceiver();
							String action = "jp.co.velralio.isdk.sdkservice.system.PowerMode.CONTROLLER_STATE_REQUEST";
							Intent intent = new Intent(action);
							intent.putExtra("PACKAGE_NAME", getApplicationContext().getPackageName());
							intent.putExtra("STATE", SDKServiceApplication.ControllerState.CONTROLLER_STATE_HEATER_OFF.ordinal());
							// Results are delivered on mResultReceiveThread's looper, because this
							// worker thread is blocked in getResultExtras and cannot run onReceive
							// itself.
							Handler handler = new Handler(mResultReceiveThread.getLooper());
							sendOrderedBroadcast(intent, "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION", resultReceiver, handler, Activity.RESULT_OK, null, null);
							try {
								Bundle result = resultReceiver.getResultExtras();
								if (result == null) {
									return;
								}
								//リトライ機能(成功の場合は抜ける失敗の場合は500msごとにリトライする。5回までリトライする。失敗の場合は何もしない)
								ret = result.getBoolean("RESULT", false);
							} catch (InterruptedException e) {
								e.printStackTrace();
								return;
							}
							if (ret) {
								break;
							}
							try {
								Thread.sleep(API_RETRY_TIME);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Log.println(android.util.Log.INFO, TAG, "request retry_count: " + (retry_count + 1) + "/5");
						}
						Log.println(android.util.Log.INFO, TAG, "requestSendReqPowerModeActState() finished request to return power mode.");
					}
				});
				thread.start();
			}
			Log.println(android.util.Log.INFO, TAG, "requestSendReqPowerModeActState() exit");
		}
	}

	public void cancelSendReqPowerModeActState() {
		// Drops a recorded request so that the next switch to ON does not replay it.
		mIsReceivedSendReqPowerModeActState = false;
	}

	private PANEL_STATE_RESULT mPanelStateResult = PANEL_STATE_RESULT.UNKNOWN;

	public void setPanelStateResult(PANEL_STATE_RESULT panelStateResult) {
		this.mPanelStateResult = panelStateResult;
		// On ON, a deferred launch notification is sent first, then a pending power-mode request
		// is replayed; that call sends at once, because the panel is now ON.
		if(mPanelStateResult == PANEL_STATE_RESULT.ON){
			if( mIsCountPanelOn) {
				mIsCountPanelOn = false;
				sendNotifyLaunch();
			}
			synchronized (this) {
				if (mIsReceivedSendReqPowerModeActState) {
					requestSendReqPowerModeActState();
				}
			}
		}
	}

	// 対象機種の仕向け地判定
	public boolean isDomMachine() {
		// True only for the exact, case-sensitive value "japan"; a null destination gives false.
		return DESTINATION_JAPAN.equals(mDestination) ;
	}

	public void setDeviceModelName(String modelName) {
		// apply() writes in the background; getDeviceModelName returns null until a name has been
		// stored.
		SharedPreferences sp = getSharedPreferences(PREFERENCE_DEVICE_INFO, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(PREFERENCE_MODEL_NAME_KEY, modelName);
		editor.apply();
	}

	public String getDeviceModelName() {
		SharedPreferences sp = getSharedPreferences(PREFERENCE_DEVICE_INFO, Activity.MODE_PRIVATE);
		String modelName = sp.getString(PREFERENCE_MODEL_NAME_KEY, null);
		return modelName;
	}

	public boolean isSupportedRollPaperTray(){
		return mIsSupportedRollPaperTray;
	}

	public PANEL_STATE_RESULT getPanelStateResult(){
		return mPanelStateResult;
	}

	/**
	 * Only logs the fields of the GET_COUNTER_RESULT broadcast; it stores nothing.
	 */
	public class AppCounterReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			Log.println(android.util.Log.INFO,TAG,"AppCounterReceiver.onReceive start");
			Log.println(android.util.Log.INFO,TAG,"RESULT: " + bundle.getInt("RESULT"));
			Log.println(android.util.Log.INFO,TAG,"PACKAGE_NAME: " + bundle.getString("PACKAGE_NAME"));
			Log.println(android.util.Log.INFO,TAG,"FIRST_USED: " + bundle.getInt("FIRST_USED"));
			Log.println(android.util.Log.INFO,TAG,"LAST_USED: " + bundle.getInt("LAST_USED"));
			Log.println(android.util.Log.INFO,TAG,"USE_COUNT: " + bundle.getInt("USE_COUNT"));
			Log.println(android.util.Log.INFO,TAG,"AppCounterReceiver.onReceive end");

		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Started here so the looper exists before any power-mode request builds a Handler on it.
		mResultReceiveThread = new HandlerThread(RESULT_RECEIVER_THREAD_NAME);
		mResultReceiveThread.start();
	}

	public void sendHelpServiceAppStart() {
		final String HELP_SERVICE_ACTION_AP_START = "jp.co.velralio.advop.helpservice.APP_START";
		final String HELP_SERVICE_RESPONSE_KEY = "package_name";
		// The app start and end broadcasts carry this package name under the "package_name" key.
		Intent intent = new Intent(HELP_SERVICE_ACTION_AP_START);
		intent.putExtra(HELP_SERVICE_RESPONSE_KEY, getPackageName());
		sendBroadcast(intent);
	}

	public void sendHelpServiceAppEnd() {
		final String HELP_SERVICE_ACTION_AP_END = "jp.co.velralio.advop.helpservice.APP_END";
		final String HELP_SERVICE_RESPONSE_KEY = "package_name";
		Intent intent = new Intent(HELP_SERVICE_ACTION_AP_END);
		intent.putExtra(HELP_SERVICE_RESPONSE_KEY, getPackageName());
		sendBroadcast(intent);
	}

	public void setColorSupported(String colorSupported) {
		mColorSupported = colorSupported;
	}

	public boolean isTwoColorSupported() {
		// Case-sensitive comparison; the empty default gives false.
		return STRING_TWO_COLOR.equals(mColorSupported);//two color
	}

	private static final String STRING_TWO_COLOR = "two_color";
}

/*
 * Receives the SDK service's broadcasts and dispatches each one by its action string. The actions
 * cover shutdown, power mode, panel state, auth state and settings, login-user info, system
 * config, tray events and printer events. Results go out through three kinds of listener and into
 * static fields and methods of SDKServiceApplication and CommonTitleBar. reqLogin and reqSysconfig
 * send request broadcasts, and their replies come back through onReceive. Auth-state changes are
 * ignored until login state is established, either by a login-user-info reply or by an
 * auth-setting reply while SDKServiceApplication.authSetting is 0.
 */
package jp.co.velralio.advop.printapp.mlp.connection.sdkservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.entity.user.AdministrationUser;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.LogBuilder;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;

/**
 * smartSDKのServiceがbroadcastしてきたintentを受け取るクラス
 */
public class SdkServiceReceiver extends BroadcastReceiver {
	private final static int PANEL_ON = 0;
	/**
	 * The PANEL_STATE value that, once listeners are told, clears the connected flag in
	 * SDKServiceApplication.
	 */
	private final static int PANEL_SLEEP = 2;

	/**
	 * Static, so it is shared by every receiver instance. -1 means no POWER_MODE_RESULT has
	 * arrived since the class loaded or since clearSmartSdkListener. The atomic lets getPowerMode
	 * read it from any thread.
	 */
	private static AtomicInteger powerMode = new AtomicInteger(-1);

	/**   ログ用TAG */
	private String LOG_TAG = "SSR";

	/** smartSDKから受信する通知をActivityに通知するリスナ */
	private SdkServiceConnectionListener listener = null;
	
	/** パネル状態通知をActivityに通知するリスナ */
	private PanelStateChangedListener panelStateChangedListener = null;

	/**
	 * A set, so registering the same listener twice still gives it one callback per power-mode
	 * result.
	 */
	private Set<PowerModeChangedListener> powerModeChangedListener = new HashSet<PowerModeChangedListener>();

	/** 認証設定通知初回フラグ*/
	private boolean authIntialFlag = true;

	/**
	 * Gates SYS_NOTIFY_AUTH_STATE_CHANGED handling. It becomes true on a login-user-info reply or
	 * on an auth-setting reply with authSetting 0, and nothing in this class sets it back to
	 * false.
	 */
	private boolean mIsEstablishedLoginState = false;

	/**
	 * スマートSDKの通知レシーバー登録です。<br>
	 *
	 * @param listener 通知をActivityに通知するリスナ
	 */
	public void setSmartSdkListener(SdkServiceConnectionListener listener) {
		// Holds a single listener, so setting a new one replaces the old. Every use checks for
		// null, so null simply silences these callbacks.
		this.listener = listener;
	}

	public void registerPowerModeChangedListener(PowerModeChangedListener listener) {
		powerModeChangedListener.add(listener);
	}

	public void unregisterPowerModeChangedListener(PowerModeChangedListener listener) {
		powerModeChangedListener.remove(listener);
	}

	/**
	 * パネル状態通知リスナを登録します。<br>
	 *
	 * @param listener パネル状態通知リスナ
	 */
	public void registerPanelStateChangedListener(PanelStateChangedListener listener) {
		// A null argument is ignored and leaves the current listener in place; only
		// unregisterPanelStateChangedListener clears it.
		if (listener != null) {
			panelStateChangedListener = listener;
		}
	}
	
	/**
	 * パネル状態通知リスナを解除します。<br>
	 *
	 */
	public void unregisterPanelStateChangedListener() {
		panelStateChangedListener = null;
	}
		
	/**
	 * ログインユーザ情報を要求する
	 * @param context コンテキスト
	 */
	public void reqLogin(Context context) {
		Log.println(Log.INFO, LOG_TAG, "reqLogin");
		// The reply comes back as SYS_RES_LOGIN_USER_INFO, which builds the user and establishes
		// login state.
		reqLoginUserInfo(context, null);
	}

	public void reqSysconfig(Context context) {
		Log.println(Log.INFO, LOG_TAG, "reqSysconfig");
		// The reply comes back as GET_SYSCONFIG_RESULT, whose HDD_CONNECT value is stored in
		// SDKServiceApplication.
		reqGetSysconfig(context, null);
	}

	/**
	 * onReceive.
	 * @param context コンテキスト
	 * @param intent インテント
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.println(Log.INFO, LOG_TAG, "action=" + action);
		// シャットダウン準備通知を受信
		if ("jp.co.velralio.isdk.sdkservice.system.SystemManager.SHUTDOWN_READY".equals(action)) {

			//アプリがLockしている場合には、終了動作を行わずこのまま動作する。
			if (CommonTitleBar.checkFinishApp()) {
				CommonTitleBar.finishApp();
			}

		} else if ("jp.co.velralio.isdk.sdkservice.auth.SYS_NOTIFY_AUTH_STATE_CHANGED"
				.equals(action)) {
			Log.println(Log.INFO, LOG_TAG, "SYS_NOTIFY_AUTH_STATE_CHANGED");

			//ログイン状態が確立している場合のみ、認証状態変化を処理する
			if(mIsEstablishedLoginState) {
				rcvAuthStateChanged(context, intent.getExtras());
			}

		} else if ("jp.co.velralio.isdk.sdkservice.auth.SYS_RES_LOGIN_USER_INFO"
				.equals(action)) {
			Log.println(Log.INFO, LOG_TAG, "SYS_RES_LOGIN_USER_INFO");
			// The user is built and handed to the listener first, and only then is login state
			// marked established, which lets later auth-state notifications through.
			setCerStatePrint(context, intent.getExtras());
			// ログイン状態のステータスを保持する
			mIsEstablishedLoginState = true;
		} else if(action.equals("jp.co.velralio.isdk.service.auth.GET_AUTH_STATE")) {
			Log.println(Log.INFO, LOG_TAG, "ACTIVE_USER");

			// For an ordered broadcast, getResultExtras(true) returns the result extras and
			// creates an empty Bundle if there are none. reqLoginUserInfo does not read it, so the
			// effect here is just a new login-user-info request.
			Bundle extra = getResultExtras(true);

			reqLoginUserInfo(context, extra);


		} else if ("jp.co.velralio.isdk.sdkservice.system.PowerMode.POWER_MODE_RESULT"
				.equals(action)) {
			Bundle ret = intent.getExtras();
			// Bundle.getInt returns 0 when POWER_MODE is absent, which lands in the cases that
			// take no action.
			int temppowermode = ret.getInt("POWER_MODE");
			Log.println(Log.INFO, LOG_TAG, "POWER_MODE is " + temppowermode);

			// Modes 0 through 4 pass through untouched. Any other value, for example 5, makes the
			// app end unless it is locked. Either way the mode is then stored and broadcast to
			// listeners.
			switch(temppowermode) {

			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				break;
			default:
				//アプリがLockしている場合には、終了動作を行わずこのまま動作する。
				if (CommonTitleBar.checkFinishApp()) {
					CommonTitleBar.finishApp();
				}
				break;
			}

			powerMode.set(temppowermode);

			if (null != powerModeChangedListener && 0 < powerModeChangedListener.size()) {
				// The value is read once so every listener in the loop receives the same mode.
				int mode = powerMode.get();
				for (PowerModeChangedListener p : powerModeChangedListener) {
					if (null != p) {
						p.onPowerModeChanged(mode);
					}
				}
			}


		} else if ("jp.co.velralio.isdk.sdkservice.auth.custom.ui.SYS_RES_LOGOUT"
				.equals(action)) {
			// ログアウト応答では何もしない
		} else if ("jp.co.velralio.isdk.sdkservice.auth.GET_AUTH_SETTING".equals(action)) {
			Map<String, Boolean> authSetMap = getAuthSettingMap(getResultExtras(true));
			if (this.listener != null) {
				this.listener.onGetAuthSetting(authSetMap);
			}

			
			// With authSetting 0, no login-user-info reply is awaited before auth-state changes
			// are handled.
			if (SDKServiceApplication.authSetting == 0) {
				// ログイン状態のステータスを保持する
				mIsEstablishedLoginState = true;
			}
			// The result comes on the thread that getAuthSetting started for this request, which
			// ends here.
			Looper.myLooper().quit();
		} else if ("jp.co.velralio.isdk.sdkservice.panel.PANEL_STATE_RESULT".equals(action)) {

			Bundle ret = intent.getExtras();
			// Defaults to 0 when PANEL_STATE is absent; the listener is told before the sleep
			// check.
			int panelState = ret.getInt("PANEL_STATE");
			Log.println(Log.INFO, LOG_TAG, "panelState is " + panelState);
			if (panelStateChangedListener != null) {
				panelStateChangedListener.onPanelStateChanged(panelState);
			}

			if (panelState == PANEL_SLEEP) {
				SDKServiceApplication.setCatsConnected(false);
			}

		} else if ("jp.co.velralio.isdk.sdkservice.system.SystemManager.SYSTEM_RESET_INFO".equals(action)) {
			Log.println(Log.INFO, LOG_TAG, "SYSTEM_RESET_INFO");
			CommonTitleBar.onSystemResetSmartApp();

		} else if ("jp.co.velralio.isdk.sdkservice.system.SystemManager.GET_SYSCONFIG_RESULT".equals(action)) {

			Log.println(Log.INFO, LOG_TAG, "GET_SYSCONFIG_RESULT");

			Bundle ret = intent.getExtras();
			// Defaults to 0 when HDD_CONNECT is absent.
			int hdd_connect = ret.getInt("HDD_CONNECT");
			SDKServiceApplication.setHddConnectStatus(hdd_connect);

		}else  if ("jp.co.velralio.isdk.sdkservice.auth.SYS_NOTIFY_AUTH_SETTING_CHANGED".equals(action)) {

			Log.println(Log.INFO, LOG_TAG, "SYS_NOTIFY_AUTH_SETTING_CHANGED");

			Map<String, Boolean> authSetMap = changeAuthSettingMap(intent.getExtras());
			// changeAuthSetting reports whether the new map differs from the stored settings.
			boolean isChange = SDKServiceApplication.changeAuthSetting(authSetMap);

			// 初回通知時と変更なしの場合は除く
			if (!this.authIntialFlag && isChange) {
				//アプリがLockしている場合には、終了動作を行わずこのまま動作する。
				if (CommonTitleBar.checkFinishApp()) {
					CommonTitleBar.finishApp();
				}

			} else {
				// The flag is cleared on the first notification, changed or not. Example: a first
				// notification with a change takes this branch and does not end the app; a second
				// one with a change ends it unless the app is locked.
				this.authIntialFlag = false;
			}

		} else if("jp.co.velralio.isdk.sdkservice.panel.NOTIFY_FOREGROUND_APP_RES".equals(action) ) {

			Bundle extras = intent.getExtras();
			if(extras != null) {
				String requestCmp = extras.getString("REQUEST_CMP");
				Log.println(Log.INFO, LOG_TAG, "notifyForegroundAppRes:requestCmp[" + requestCmp + "]");

				// Only replies whose REQUEST_CMP equals this package's name are forwarded; replies
				// meant for other packages are dropped.
				if( (context.getPackageName()).equals(requestCmp) ) {
					// -5 is the value forwarded when RESULT is absent.
					int result = extras.getInt("RESULT", -5);
					Log.println(Log.INFO, LOG_TAG, "notifyForegroundAppRes[" + result + "]");

					if (this.listener != null) {
						this.listener.onGetForegroundAppRes(result);
					}
				}
			}

		} else if("jp.co.velralio.isdk.sdkservice.auth.SYS_NOTIFY_AUTH_SETTING_CHANGED_DETAIL".equals(action)) {

			Bundle extras = intent.getExtras();
			if(extras != null) {
				boolean isPrinterAuth = extras.getBoolean("PRINTER_AUTH");
				Log.println(Log.INFO, LOG_TAG, "SYS_NOTIFY_AUTH_SETTING_CHANGED_DETAIL:PRINTER_AUTH is " + isPrinterAuth);

				SDKServiceApplication.isPrinterAuth = isPrinterAuth;
			}

		} else if("jp.co.velralio.isdk.sdkservice.system.AsyncTrayEvent.TRAY_EVENT".equals(action)) {
			Log.println(Log.INFO, LOG_TAG, "RECEIVE_TRAY_EVENT");

			// トレイ情報を更新する
			SDKServiceApplication.updateTrayInfo();
			// A tray event refreshes both tray and start-up info, while a printer-info event
			// refreshes only start-up info.
			SDKServiceApplication.updateStartUpInfo();
		} else if("jp.co.velralio.isdk.sdkservice.function.print.AsyncPrinterInfoEvent.PRINTER_INFO_EVENT".equals(action)) {
			Log.println(Log.INFO, LOG_TAG, "RECEIVE_PRINTER_INFO_EVENT");

			// プリンター情報を更新する
			SDKServiceApplication.updateStartUpInfo();
		}
	}

	public static int getPowerMode() {
		// Returns -1 until a POWER_MODE_RESULT arrives, and again after clearSmartSdkListener.
		return powerMode.get();
	}

	/**
	 * 認証状態変化通知の受信動作です。<br>
	 *
	 * ログイン状態が切り替わった場合、ログイン状態を更新し、<br>
	 * ジョブをキャンセルしてメイン画面以外の画面を終了します。<br>
	 *
	 * @param context [in] コンテキスト
	 *
	 * @param bundle パラメータセット
	 */
	private void rcvAuthStateChanged(Context context, Bundle bundle) {

		// Bundle.getBoolean returns false when LOGIN_STATUS is absent, so a missing value counts
		// as logged out.
		boolean isLogin = bundle.getBoolean("LOGIN_STATUS");

		Log.println(Log.INFO, LOG_TAG, "rcvAuthStateChanged:isLogin=" + isLogin);

		// Only a real transition acts; a repeated notification of the current state does nothing.
		if( SDKServiceApplication.isLogined != isLogin) {

			SDKServiceApplication.setLoginStatus(isLogin);
			if (!isLogin) {
				// 一度でもLogOutが通知されたら管理者権限は消す
				SDKServiceApplication.isDocumentAdmin = false;
			}

			// ログイン状態が切り替わった場合は、ジョブをキャンセルし、
			// メイン画面以外の画面を終了する。
			CommonTitleBar.cancelJobs();
			// Jobs are cancelled before the screens close, so nothing keeps running for the
			// previous login state.
			CommonTitleBar.finishAppWithoutMainActivity();
		}

	}

	/**
	 * ログインユーザ設定通知受診時の設定アクセスユーザセットを実施します。<br>
	 *
	 * 受診データより設定アクセス情報とユーザ情報を取得します。<br>
	 *
	 * @param context
	 */
	private void setCerStatePrint(Context context,Bundle bundle) {
		Log.println(Log.INFO, LOG_TAG, "setCerStatePrint");

		String limitFuncPrinter = bundle.getString("PRINTER_PERMISSION");

		GloriaCheetahUser user = new GloriaCheetahUser();
		// RESULT gives the login state and defaults to false when absent.
		user.setLoginState(bundle.getBoolean("RESULT"));
		Log.println(Log.INFO, LOG_TAG,
				"getLogintUser :RESULT=" + user.getLoginState());
		user.setUserId(bundle.getString("USER_ID"));
		user.setUserName(bundle.getString("USER_NAME"));
		user.setPrinterPermission(limitFuncPrinter);

		List<String> disableAppList = bundle
				.getStringArrayList("DISABLE_APP_LIST");
		// When DISABLE_APP_LIST is absent the user keeps whatever list it started with.
		if (disableAppList != null) {
			user.setDisableAppList(disableAppList);
		}
		// 管理者権限情報をセットする
		String isMachineAdmin = bundle.getString("MACHINE_ADMIN_PERMISSION");
		// Each permission string is compared with "all"; each match calls setAdministratedUser
		// with the matching administration kind.
		if (isMachineAdmin.equals("all")) {
			Log.println(Log.INFO, LOG_TAG,"MACHINE_ADMIN_PERMISSION:"+isMachineAdmin);
			user.setAdministratedUser(AdministrationUser.Administration.MachineAdministration);
		}

		String isNetworkAdmin = bundle.getString("NETWORK_ADMIN_PERMISSION");
		if (isNetworkAdmin.equals("all")) {
			Log.println(Log.INFO, LOG_TAG,"NETWORK_ADMIN_PERMISSION:"+isNetworkAdmin);
			user.setAdministratedUser(AdministrationUser.Administration.NetworkAdministration);
		}

		String isDocumentAdmin = bundle.getString("DOCUMENT_ADMIN_PERMISSION");
		if (isDocumentAdmin.equals("all")) {
			Log.println(Log.INFO, LOG_TAG,"DOCUMENT_ADMIN_PERMISSION:"+isDocumentAdmin);
			user.setAdministratedUser(AdministrationUser.Administration.DocumentAdministration);
		}

		String isUserAdmin = bundle.getString("USER_ADMIN_PERMISSION");
		if (isUserAdmin.equals("all")) {
			Log.println(Log.INFO, LOG_TAG,"USER_ADMIN_PERMISSION:"+isUserAdmin);
			user.setAdministratedUser(AdministrationUser.Administration.UserAdministration);
		}

		String isSupervisor = bundle.getString("SUPERVISOR_PERMISSION");
		if (isSupervisor.equals("all")) {
			Log.println(Log.INFO, LOG_TAG,"SUPERVISOR_PERMISSION:"+isSupervisor);
			user.setAdministratedUser(AdministrationUser.Administration.Supervisor);
		}
		// デバッグログ
		Log.println(Log.INFO, LOG_TAG, "setCerStatePrint:userid=****");
		// The printer permission is logged through LogBuilder.appendLdapinfo, and concatenating
		// with "" turns a null permission into the text null.
		LogBuilder ld_limit = new LogBuilder();
		ld_limit.appendLdapinfo(limitFuncPrinter + "");
		Log.println(Log.INFO, LOG_TAG, "setCerStatePrint:username=****");
		Log.println(Log.INFO, LOG_TAG, "setCerStatePrint:limitFuncPrinter="
				+ ld_limit);

		if (this.listener != null) {
			// ログインユーザ情報を渡す
			this.listener.onActiveUser(user);
		}
	}

	/**
	 * 認証設定通知のMapを生成します。<br>
	 * @param bundle 受信データ
	 * @return 認証設定通知Map
	 */
	private Map<String, Boolean> getAuthSettingMap(Bundle bundle) {
		Map<String, Boolean> authSetMap = new HashMap<String, Boolean>();

		// When RESULT is false the map holds only RESULT. When it is true, five auth keys are
		// added, each false if absent.
		boolean result = bundle.getBoolean("RESULT");
		authSetMap.put("RESULT", result);

		if (result) {
			authSetMap.put("MACHINE_ADMIN_AUTH",
					bundle.getBoolean("MACHINE_ADMIN_AUTH"));
			authSetMap.put("DOCUMENT_ADMIN_AUTH",
					bundle.getBoolean("DOCUMENT_ADMIN_AUTH"));
			authSetMap.put("NETWORK_ADMIN_AUTH",
					bundle.getBoolean("NETWORK_ADMIN_AUTH"));
			authSetMap.put("USER_ADMIN_AUTH",
					bundle.getBoolean("USER_ADMIN_AUTH"));
			authSetMap.put("USER_AUTH", bundle.getBoolean("USER_AUTH"));
		}

		return authSetMap;
	}


	/**
	 * 認証設定変更通知のMapを生成します。<br>
	 * @param bundle 受信データ
	 * @return 認証設定通知Map
	 */

	private Map<String, Boolean> changeAuthSettingMap(Bundle bundle) {
		// Unlike getAuthSettingMap, there is no RESULT key and all five keys are always present,
		// each false if absent.
		Map<String, Boolean> authSetMap = new HashMap<String, Boolean>();
		authSetMap.put("MACHINE_ADMIN_AUTH",
				bundle.getBoolean("MACHINE_ADMIN_AUTH"));
		authSetMap.put("DOCUMENT_ADMIN_AUTH",
				bundle.getBoolean("DOCUMENT_ADMIN_AUTH"));
		authSetMap.put("NETWORK_ADMIN_AUTH",
				bundle.getBoolean("NETWORK_ADMIN_AUTH"));
		authSetMap.put("USER_ADMIN_AUTH",
				bundle.getBoolean("USER_ADMIN_AUTH"));
		authSetMap.put("USER_AUTH", bundle.getBoolean("USER_AUTH"));

		return authSetMap;
	}

	/**
	 * ログインユーザ情報要求パケットの送信です。<br>
	 *
	 * スマートSDKへログインユーザ情報要求パケットを送信します。<br>
	 *
	 * @param context コンテキスト
	 * @param bundle プロセスパラメータ
	 */
	private void reqLoginUserInfo(Context context, Bundle bundle) {

		// The bundle parameter is not used; the request carries only this package's name.
		Intent intent = new Intent(
				"jp.co.velralio.isdk.sdkservice.auth.REQUEST_LOGIN_USER_INFO");
		intent.putExtra("PACKAGE_NAME", context.getPackageName());
		Log.println(Log.INFO, LOG_TAG, "reqLoginUserInfo");

		context.sendBroadcast(intent);
	}

	private void reqGetSysconfig(Context context, Bundle bundle) {

		Intent intent = new Intent("jp.co.velralio.isdk.sdkservice.system.SystemManager.GET_SYSCONFIG");
		intent.putExtra("PACKAGE_NAME", context.getPackageName());
		Log.println(Log.INFO, LOG_TAG, "reqGetSysconfig");

		context.sendBroadcast(intent);
	}

	/**
	 * smartSDKのlistenerを解除します。<br>
	 */
	public void clearSmartSdkListener() {
		// The listener set is emptied and then dropped, and the panel-state and SDK listeners are
		// cleared. powerMode goes back to -1, so getPowerMode reports that no mode is known.
		this.powerModeChangedListener.clear();
		this.powerModeChangedListener = null;
		this.panelStateChangedListener = null;
		this.listener = null;
		powerMode.set(-1);
	}
	/**
	 * インターフェースの定義です。<br>
	 *
	 * パネル状態通知をActivityに通知するためのインターフェースです。<br>
	 */
	public interface PanelStateChangedListener {
		/**
		 * パネル状態変更時の処理です。<br>
		 *
		 * @param panelState パネルの状態
		 */
		public void onPanelStateChanged(final int panelState);
	}

	/**
	 * インターフェースの定義です。<br>
	 *
	 * パワーモード変更をActivityに通知するためのインターフェースです。<br>
	 */
	public interface PowerModeChangedListener {
		/**
		 * パワーモード変更時の処理です。<br>
		 *
		 * @param powerMode パワーモード
		 */
		public void onPowerModeChanged(final int powerMode);
	}

}

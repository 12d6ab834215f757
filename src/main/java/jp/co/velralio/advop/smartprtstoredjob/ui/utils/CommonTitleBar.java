/*
 * Installs the shared custom title bar on activities and records each one in static registries.
 * These are a set of all registered activities, a map from package-qualified class name to
 * activity, and a list of those that implement LockFromUI. applyCommonTitleBar fills the
 * registries. finishApp, finishAppWithoutMainActivity, onSystemResetSmartApp, onSystemReset and
 * onLogout walk them to release locks, clear the banner and finish activities. The printing and
 * deleting flags decide which activities survive a reset, and further static flags record startup,
 * visibility and reboot state.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.utils;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.InvalidDialogActivity;
import jp.co.velralio.advop.smartprtstoredjob.MainActivity;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.JobListActivity;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.LockFromUI;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.SettingPrintActivity;
import jp.co.velralio.advop.smartprtstoredjob.ui.user.UserListViewActivity;

/**
 * 共通タイトルバーを各Activityに関連付ける為のユーティリティです。<br>
 *
 */
public class CommonTitleBar {

	private static final String LOG_TAG = "CTB";

	// Startされたactivityを格納するSet。
	private static Set<Activity> activitySet = new HashSet<Activity>();
	
	// Activityを格納するMap。
	private static final Map<String, Activity> activityMap = new HashMap<String, Activity>();

	// 印刷中フラグ/削除中フラグ
	private static AtomicBoolean isPrinting = new AtomicBoolean(false);
	/**
	 * Read by checkFinishApp, onSystemResetSmartApp and onSystemReset; while either flag is true,
	 * the reset paths keep activities instead of finishing them.
	 */
	private static AtomicBoolean isDeleting = new AtomicBoolean(false);
	/**
	 * Set only through setActivityIsShow, and forced to false by both system reset handlers.
	 */
	private static boolean isShown = false;
	/**
	 * Set to true by finishAppWithoutMainActivity; it changes otherwise only through
	 * setIsRebooting.
	 */
	private static boolean sIsRebooting = false;

	// ロック依頼クラスのリスト
	private static ArrayList<LockFromUI> lockList = new ArrayList<LockFromUI>();

	//ApplicationStart時のonCreate判定用のフラグ
	private static boolean sIsGetStartUp = true;

	/**
	 * 共通タイトルバーを対象のActivityに対して適用します。<br>
	 *
	 * @param activity 適用の対象とするActivity。{@code setContentView}に使用するActivityオブジェクト
     * @param contentView タイトルバーを除くコンテントとなるView
	 */
	public static void applyCommonTitleBar(Activity activity, View contentView) {
		// Android requires requestWindowFeature before setContentView. The title layout is set
		// after the content so the title views exist when setDefaultButtonAction looks them up.
		activity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		activity.setContentView(contentView);
		activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.layout_common_title_bar);
		setDefaultButtonAction(activity);
	}

	/**
	 * 共通タイトルバーを対象のActivityに対して適用します。<br>
	 *
	 * @param activity 適用の対象とするActivity。{@code setContentView}に使用するActivityオブジェクト
     * @param contentLayoutResId タイトルバーを除くコンテントとなるレイアウトのResource ID
	 */
	public static void applyCommonTitleBar(Activity activity, int contentLayoutResId) {
		// Same sequence as the View overload, but the content comes from a layout resource.
		activity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		activity.setContentView(contentLayoutResId);
		activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.layout_common_title_bar);
		setDefaultButtonAction(activity);
	}

	/**
	 * Setにないダイアログに対しActivityを追加
	 */
	public static void addNonActivitySet(Activity activity) {
		// Adds the activity to activitySet only, not to activityMap or lockList. The finish paths
		// therefore reach it, but getActivity and cancelJobs cannot find it.
		if(!activitySet.contains(activity)) {
			activitySet.add(activity);
		}
	}

	/** タッチ時に子Viewの押下状態を親Viewに合わせるリスナ. */
	private static class TitleButtonTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// v must be a ViewGroup. During a gesture each child is shown pressed, and on
			// ACTION_UP each child copies the parent's own pressed state.
			ViewGroup button = (ViewGroup)v;
			for (int i = 0; i < button.getChildCount(); i++) {
				button.getChildAt(i).setPressed(
					v.isPressed() || event.getAction() != MotionEvent.ACTION_UP);
			}
			// Returning false leaves the event unconsumed, so the view's normal touch and click
			// handling still runs.
			return false;
		}
	}
	/**
	 * タイトルバーの各コントロールに対してデフォルトの処理を登録します。<br>
	 *
	 * @param activity 適用するActivity
	 */
	private static void setDefaultButtonAction(Activity activity) {
		// タイトルバーがタッチされたときPressedステータスにするようにListenerを設定する(押下状態の時LayoutView(親)も押下状態にするため)
		activity.findViewById(R.id.title_clickable_area).setOnTouchListener(new TitleButtonTouchListener());
		// All three ids must exist in the activity once the title layout is set, because the
		// findViewById results are used without a null check.
		activity.findViewById(R.id.job_update_button).setOnTouchListener(new TitleButtonTouchListener());
		activity.findViewById(R.id.logout_button_area).setOnTouchListener(new TitleButtonTouchListener());

		// SYSTEM_RESET時のActivity検索用にActivity保持
		if(!activitySet.contains(activity)) {
			activitySet.add(activity);
		}
		// The key equals the class's full name when the class lives under the application package,
		// and cancelJobs depends on this when it looks up JobListActivity.class.getName(). A
		// second activity of the same class overwrites the earlier map entry under that key.
		if(!activityMap.containsValue(activity)){
			activityMap.put(activity.getPackageName() + "." + activity.getLocalClassName(), activity);
		}
		if (activity instanceof LockFromUI) {
			// Unlike the set and the map, this list has no duplicate check, so an activity that
			// applies the title bar twice is listed twice; onLogout's removal loop handles that.
			lockList.add((LockFromUI)activity);
		}
	}

	/**
	 * Activityを終了させる。
	 */
	public static void finishApp() {
		Log.println(android.util.Log.INFO,LOG_TAG,"finishApp");
		// Sets the startup flag back to true, so a later isGetStartUp call reports a fresh start.
		sIsGetStartUp = true;

		// 全ての情報をunlock
		for (LockFromUI targetActivity : lockList) {
			// Locks are released before any activity is finished. The list and the map are then
			// emptied, so neither keeps references to finished activities.
			targetActivity.unlockAll();
		}
		lockList.clear();
		activityMap.clear();

		// バナー表示の停止
		SDKServiceApplication.showBannerMessage(new ArrayList<String>());
		Activity act;
		// SmartAppが起動中に取得したActivityのListを回してfinishさせる。
		Iterator iterset = activitySet.iterator();
		while ( iterset.hasNext() ) {
			act = (Activity) iterset.next();
			act.finish();
		}
		activitySet.clear();

		try{
			// Blocks the calling thread for 300 ms after the finish requests. An interrupt ends
			// the wait early and is only logged.
			Thread.sleep(300);
		} catch (InterruptedException e) {
			Log.println(android.util.Log.ERROR,LOG_TAG,"InterruptedException occured. @finishApp sleep ");
			e.printStackTrace();
		}
	}

	/**
	 * メインActivity以外のActivityを終了させる。
	 */
	public static void finishAppWithoutMainActivity() {
		Log.println(android.util.Log.INFO,LOG_TAG,"finishAppWithoutMainActivity");
		// Marks a reboot as in progress and sets the startup flag to false, the opposite of
		// finishApp, so isGetStartUp returns false afterwards.
		setIsRebooting(true);
		sIsGetStartUp = false;

		// 全ての情報をunlock
		for (LockFromUI targetActivity : lockList) {
			targetActivity.unlockAll();
		}
		lockList.clear();
		activityMap.clear();
		// バナー表示の停止
		SDKServiceApplication.showBannerMessage(new ArrayList<String>());
		Activity act;
		Set<Activity> tmpListSet = new HashSet<Activity>();
		tmpListSet.clear();
		// Activityのリストを回してupdateさせ、ダイアログをdismissさせる。
		Iterator iterset = activitySet.iterator();
		while ( iterset.hasNext() ) {
			act = (Activity) iterset.next();
			// In a first pass, each MainActivity prepares its startup info and dismisses its
			// dialogs. No activity is finished until the second pass.
			if(act instanceof MainActivity){
				((MainActivity)act).prepareUpdateStartupInfo();
				((MainActivity)act).dismissAllDialog();
			}
		}

		// Activityのリストを回してfinishさせる。
		iterset = activitySet.iterator();
		while ( iterset.hasNext() ) {
			act = (Activity) iterset.next();
			if(!(act instanceof MainActivity)){
				act.finish();
			}else{
				// Surviving MainActivity instances are collected and re-added after the set is
				// cleared, so activitySet ends up holding only them. activityMap stays empty after
				// the earlier clear.
				tmpListSet.add(act);
			}
		}
		activitySet.clear();
		activitySet.addAll(tmpListSet);
		try{
			Thread.sleep(300);
		} catch (InterruptedException e) {
			Log.println(android.util.Log.ERROR,LOG_TAG,"InterruptedException occured. @finishApp sleep ");
			e.printStackTrace();
		}
	}

	/**
	 * ApplicationStart時のonCreate判定フラグを返す
	 * @return 判定フラグ
	 */
	public static boolean isGetStartUp() {
		return sIsGetStartUp;
	}

	/**
	 * GetStartUp関係のフラグを初期化するメソッド
	 */
	public static void initStartUpFlag() {
		// Application起動時に初期化と同じ状態に戻す
		// 更新タイマーの設定はここでは行わない
		sIsGetStartUp = true;
		Log.println(android.util.Log.INFO,LOG_TAG,"initStartUpFlag()");

	}

	/**
	 * 印刷中のセットメソッドです。
	 * @param printState true=印刷中
	 */
	public static void setPrinting(boolean printState){
		isPrinting.set(printState);
	}

	/**
	 * 印刷中取得メソッドです。
	 * @return true=印刷中
	 */
	public static boolean isPrinting(){
		return isPrinting.get();
	}

	/**
	 * 削除中のセットメソッドです。
	 * @param deleteState true=削除中
	 */
	public static void setDeleting(boolean deleteState){
		isDeleting.set(deleteState);
	}

	/**
	 * 削除中取得メソッドです。
	 * @return true=削除中
	 */
	public static boolean isDeleting(){
		return isDeleting.get();
	}

	/**
	 * 印刷と削除のステータスを見てfinishAppして良いかチェックする
	 *
	 * @return true=印刷も削除もしてないのでfinishAppして良い
	 */
	public static boolean checkFinishApp(){
		// 印刷と削除のステータスを見てfinishAppして良いかチェックする
		boolean nowPrinting = isPrinting.get();
		boolean nowDeleting = isDeleting.get();

		// Example: printing true and deleting false returns false; only when both flags are false
		// does it return true.
		if(nowPrinting || nowDeleting) {
			// 印刷か削除をしているのでfinishAppしない
			return false;
		}else{
			// 印刷も削除もしてないのでfinishAppして良い
			return true;
		}
	}

	/**
	 * 動作中のActivtiyからジョブの取消しを行う
	 */
	public static void cancelJobs(){

		Activity activity = null;

		// Does nothing when no JobListActivity is registered under its full name, for example
		// after finishApp or finishAppWithoutMainActivity has cleared the map.
		activity = (Activity) activityMap.get( JobListActivity.class.getName() );
		if(activity != null) {
			((JobListActivity) activity).cancelJobs();
		}
	}

	/**
	 * このアプリのActivityが表示状態かどうかをセットします。
	 */
	public static final void setActivityIsShow(boolean showFlag){
		isShown = showFlag;
	}
	/**
	 * このアプリのActivityが表示状態かどうかを取得します。
	 * @return true=表示中activityがある
	 */
	public static boolean getActivityIsShow(){
		return isShown;
	}

	/**
	 * 再起動が始まってるかどうかをセットします。
	 */
	public static void setIsRebooting (boolean isRebooting){
		sIsRebooting = isRebooting;
	}

	/**
	 * 再起動が始まってるかどうか
	 * @return 再起動開始：true
	 */
	public static final boolean isRebooting (){
		return sIsRebooting;
	}

	/**
	 * システムリセットのイベントが飛んだときにSmartAppを途中保持させて再開できる様にする
	 */
	public static void onSystemResetSmartApp() {
		Log.println(android.util.Log.INFO,LOG_TAG,"onSystemResetSmartApp");

		// バナー表示の停止
		SDKServiceApplication.showBannerMessage(new ArrayList<String>());
		// 残ったActivityを格納するSetを定義
		Set<Activity> tmpActivitySet = new HashSet<Activity>();
		tmpActivitySet.clear();
		// 残ったActivityを格納
		Map<String, Activity> tmpActivityMap = new HashMap<String, Activity>();
		tmpActivityMap.clear();
		String classname;
		// Activityのリストを回す
		for ( Activity act : activitySet ) {
			// 取り出したActivityのクラスネームを取得
			classname = act.getClass().getSimpleName();
			Log.println(android.util.Log.INFO,LOG_TAG,"class name[" + classname + "]");
			// When neither printing nor deleting is in progress, each activity is kept or finished
			// according to its class; otherwise every activity is kept.
			if ( !isPrinting.get() && !isDeleting.get() ) {
				// 印刷中か削除中でないときのみ、以下の処理が走る
				Log.println(android.util.Log.INFO,LOG_TAG,"not Printing/Deleting, authSetting[" + SDKServiceApplication.authSetting + "]");
				// Classes are matched by simple name. UserListViewActivity is kept unless the user
				// is a document admin or printer authentication applies: authSetting 1,
				// isPrinterAuth true, and either logged in or authSettingUser true without a
				// login. Example: with authSetting 0 and no document admin it is kept; with
				// authSetting 1, logged in and isPrinterAuth true, it falls through and is
				// finished.
				if ( classname.equals(UserListViewActivity.class.getSimpleName()) && !((SDKServiceApplication.authSetting == 1 && SDKServiceApplication.isLogined && SDKServiceApplication.isPrinterAuth)
																			|| (SDKServiceApplication.authSetting == 1 && SDKServiceApplication.authSettingUser && !SDKServiceApplication.isLogined && SDKServiceApplication.isPrinterAuth)) && !(SDKServiceApplication.isDocumentAdmin) ) {
					// UserListViewActivityは残す
					Log.println(android.util.Log.INFO,LOG_TAG,"not finish");
					tmpActivitySet.add(act);
					// Kept activities also go into the replacement map, under the same key format
					// that setDefaultButtonAction uses.
					tmpActivityMap.put(act.getPackageName() + "." + act.getLocalClassName(), act);
					// ユーザ一覧画面に対して処理停止を依頼
					if (act instanceof UserListViewActivity) {
						((UserListViewActivity)act).cleanupActivity();
					}
					continue;
				} else if ( classname.equals(JobListActivity.class.getSimpleName()) && ((SDKServiceApplication.authSetting == 1 && SDKServiceApplication.isLogined && (SDKServiceApplication.isDocumentAdmin || SDKServiceApplication.isPrinterAuth))
																				|| (SDKServiceApplication.authSetting == 1 && SDKServiceApplication.authSettingUser && !SDKServiceApplication.isLogined && SDKServiceApplication.isPrinterAuth)) ) {
					// JobListActivityは残す
					Log.println(android.util.Log.INFO,LOG_TAG,"not finish");
					// JobListActivity is kept only when authSetting is 1 and one of two conditions
					// holds. Either the user is logged in and is a document admin or has printer
					// auth, or authSettingUser is true, there is no login, and printer auth is
					// set. In any other case it reaches the finish branch.
					tmpActivitySet.add(act);
					tmpActivityMap.put(act.getPackageName() + "." + act.getLocalClassName(), act );
					// ジョブ一覧画面に対して処理停止を依頼
					if (act instanceof JobListActivity) {
						((JobListActivity)act).cleanupActivity();
					}
					continue;
				} else if( classname.equals(MainActivity.class.getSimpleName()) || classname.equals(InvalidDialogActivity.class.getSimpleName()) ) {
					// MainActivityは残す
					Log.println(android.util.Log.INFO,LOG_TAG,"not finish");
					// MainActivity and InvalidDialogActivity are kept in the set only, so after
					// the reset they are absent from activityMap.
					tmpActivitySet.add(act);
					continue;
				}else{
					// この条件に当てはまらないActivityはfinish
					Log.println(android.util.Log.INFO,LOG_TAG,"finish");
					act.finish();
					continue;
				}
			} else {
				// 印刷中削除中のときは以下の処理が走る
				Log.println(android.util.Log.INFO,LOG_TAG,"Printing/Deleting");
				// 残ったActivityをSetに格納
				tmpActivitySet.add(act);
				// 残ったActivityをMapに格納
				if (activityMap.containsValue(act)) {
					// While printing or deleting, every activity stays in the set. Only those
					// already present in activityMap are copied into the new map.
					tmpActivityMap.put(act.getPackageName() + "." + act.getLocalClassName(), act );
				}
			}
		}
		// 一つ前のActivityのSetの情報をクリアしておく
		activitySet.clear();
		// システムリセット時に残すActivityの情報を格納
		activitySet.addAll(tmpActivitySet);

		// 一つ前のActivityのMapの情報をクリアしておく
		activityMap.clear();
		// システムリセット時に残すActivityの情報を格納
		activityMap.putAll(tmpActivityMap);

		// 表示中という認識をやめる
		isShown = false;
	}

	/**
	 * SettingPrintActivity is finished in every case. Other activities are finished only when
	 * neither printing nor deleting is in progress. If any activity was kept, both registries are
	 * left untouched, including entries for activities that were just finished.
	 */
	static void onSystemReset() {
		Log.println(android.util.Log.INFO,LOG_TAG,"onSystemReset");

		// Stays true unless an activity other than SettingPrintActivity is skipped because
		// printing or deleting is in progress; an empty activitySet also leaves it true.
		boolean isServiceTerminate = true;

		// バナー表示の停止
		SDKServiceApplication.showBannerMessage(new ArrayList<String>());

		Activity act;

		// Activityのリストを回してfinishさせる。
		Iterator iterset = activitySet.iterator();
		while ( iterset.hasNext() ) {
			act = (Activity) iterset.next();

			String classname = act.getClass().getSimpleName();
			if(classname.equals(SettingPrintActivity.class.getSimpleName())) {
				act.finish();
				continue;
			}
			if ( !isPrinting.get() && !isDeleting.get() ) {
				act.finish();
			}else {
				isServiceTerminate = false;
			}
		}
		isShown = false;

		if ( isServiceTerminate ) {
			//残ったActivityのSetをクリア
			activitySet.clear();
			// 残ったActivityのMapをクリア
			activityMap.clear();
		}
	}

	/**
	 * Finishes every activity whose simple name is not MainActivity and removes it from all three
	 * registries. Removing through the iterator lets activitySet shrink without breaking the loop.
	 */
	public static void onLogout() {
		Activity act;
		Log.println(android.util.Log.INFO,LOG_TAG,"onLogout");

		// MainActivity以外のActivityをfinishさせる。
		Iterator iterset = activitySet.iterator();
		while ( iterset.hasNext() ) {
			act = (Activity) iterset.next();

			String classname = act.getClass().getSimpleName();
			Log.println(android.util.Log.INFO,LOG_TAG,"classname" + classname);
			// Finished activities are removed from activitySet, activityMap and lockList here.
			if(!classname.equals(MainActivity.class.getSimpleName())) {
				act.finish();
				iterset.remove();
				// Removes one map entry whose value is act, if there is one.
				activityMap.values().remove(act);
				// List.remove(Object) drops one occurrence per call and returns false once none
				// remain, so this loop clears repeated registrations.
				while (lockList.remove(act)) {
					// 重複登録分も取り除く
				}
			}
		}
	}

	/**
	 * 対象のViewとその子要素階層以下のViewのリソースを開放します.
	 */
	public static final void cleanupView(View view) {
		// Releases the view's drawables, listeners and animation, then recurses depth first into
		// every child when the view is a ViewGroup.
		if ( view instanceof ImageButton ) {
			ImageButton imageButton = (ImageButton)view;
			imageButton.setImageDrawable(null);
		} else if ( view instanceof ImageView ) {
			ImageView imageView = (ImageView)view;
			imageView.setImageDrawable(null);
		} else if ( view instanceof Button ) {
			Button imageButton = (Button)view;
			imageButton.setCompoundDrawables(null, null, null, null);
		}
		// AdapterView throws on setOnClickListener, so for an AdapterView the item-click listener
		// and the adapter are cleared instead.
		if( view instanceof AdapterView ) {
			AdapterView adapterView = (AdapterView)view;
			adapterView.setOnItemClickListener(null);
			adapterView.setAdapter(null);
		} else {
			view.setOnClickListener(null);
		}
		view.setBackgroundDrawable(null);
		view.setOnTouchListener(null);
		view.clearAnimation();

		if ( view instanceof ViewGroup ) {
			ViewGroup group = (ViewGroup)view;
			for ( int loop = 0; loop < group.getChildCount(); ++loop ) {
				cleanupView(group.getChildAt(loop));
			}
		}
	}


	/**
	 * 指定した起動中のActivity返す
	 * @param className 指定クラス名
	 * @return 存在しない場合null
	 */
	@Deprecated
	public static Activity getActivity(String className){
		// Keys are the package-plus-local-class-name strings built when the title bar is applied.
		// Returns null for unknown names and after the map has been cleared.
		return activityMap.get(className);
	}
}

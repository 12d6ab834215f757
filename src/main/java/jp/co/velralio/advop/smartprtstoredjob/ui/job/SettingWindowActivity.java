/*
 * Shows one print-setting editor, chosen by the SettingId passed in the SelectIndex extra, inside
 * the container_setprt fragment slot, and returns the chosen index to the caller when OK is
 * pressed. onCreate checks that the connection manager and MainActivity are ready (otherwise it
 * restarts MainActivity), reads the job, exclusion results and setting id from the intent, starts
 * an asynchronous tray-info request and registers listeners for startup-info and tray-info
 * changes. Those listeners post setFragmentDatas to the main handler. That method patches the
 * manual tray, rebuilds the shared SettingWindowData, and swaps in the matching fragment through a
 * pausable handler. Fragments report selections back through the notify callbacks, and
 * notifyOkKeyPress packs them into the result intent.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectListener;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.BaseActivity;
import jp.co.velralio.advop.smartprtstoredjob.CHDHManager;
import jp.co.velralio.advop.smartprtstoredjob.MainActivity;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.connection.SHManager;
import jp.co.velralio.advop.smartprtstoredjob.entity.ConfigurationTraySettingsData;
import jp.co.velralio.advop.smartprtstoredjob.entity.FileSettingData;
import jp.co.velralio.advop.smartprtstoredjob.entity.PrinterInfoInputTraysData;
import jp.co.velralio.advop.smartprtstoredjob.entity.SmartPrtStoredJobApplication;
import jp.co.velralio.advop.smartprtstoredjob.entity.StartupInfoDataList;
import jp.co.velralio.advop.smartprtstoredjob.entity.TraysInfoData;
import jp.co.velralio.advop.smartprtstoredjob.entity.TraysInfoDataList;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManager;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.GloriaListenerManager;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PauseHandler;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

public class SettingWindowActivity extends BaseActivity implements SettingPrintOperationManagerInterface{

	public static final String SETPRT_CUR_FLAGMENT = "SETPRT_CUR_FLAGMENT";
	public static final int SETPRT_CUR_FLAGMENT_DEFVAL = 0;
	public static final int SETPRT_CUR_FLAGMENT_COLOR = 1;
	public static final int SETPRT_CUR_FLAGMENT_DUPLEX = 0;
	private final String LOG_TAG = "SWA";

	/**
	 * Starts as the opened setting's index on first display and is then overwritten by
	 * notifySettingChange; it is always returned under SelectIndex on OK.
	 */
	private int mSelectIndex;
	private Fragment mCurrentFragment;
	private SettingWindowData mData;
	/**
	 * Both combine indices stay -1 until the combine row is first displayed or a fragment reports
	 * a change.
	 */
	private int mCombineOrderSelectIndex = -1;
	private int mCombineSepLineSelectIndex = -1;
	/**
	 * Becomes true only through notifySetCombineOrder or notifySetCombineSepLine, not on first
	 * display, so the combine extras are returned only after the user actually changed one of
	 * them.
	 */
	private boolean mIsCombineChanged = false;
	private GloriaPrintJobManager printJobManager = null;
	private FileSettingData dataList = null;
	private HashMap<SettingPrintActivity.SettingId, ArrayList<SettingPrintExclusionTable.Result>> resultListMap = null;
	/**
	 * Built during activity construction, so posted runnables run on the main thread, where
	 * fragment work and setFragmentDatas must happen.
	 */
	private Handler handler = new Handler();
	/**
	 * Decides which fragment setFragmentDatas shows, through its layoutID and getSelectIndex.
	 */
	private SettingPrintActivity.SettingId nowSetting = null;
	private StartupInfoDataList mStartupInfoData = null;
	/**
	 * Kept so setFragmentDatas can read the combine extras later, after onCreate has returned.
	 */
	private Intent intent = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.println(Log.INFO, LOG_TAG, "onCreate");
		
        // Listen for the HOME button (close system dialogs).
        IntentFilter closeDialog = new IntentFilter();
        // Paired with unregisterReceiver in onDestroy; the receiver only logs the event.
        closeDialog.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(receiver, closeDialog);
        
        SHManager cm;
        // If the manager has no connection service yet, it throws IllegalStateException. The
        // activity then relaunches MainActivity with CLEAR_TOP and finishes, and returns before
        // any listener, back-key handler or content view is set up.
        try {
            cm = (SHManager)CHDHManager.getInstance().getConnectionService();
        } catch (IllegalStateException e) {
        	Log.println(Log.ERROR, LOG_TAG, e.toString() + ":CHDHManager is not Initialized. Restart MainActivity.");
        	Intent mainIntent = new Intent(this, MainActivity.class);
          	mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(mainIntent);
			finish();
        	return;
        }
        // A second readiness gate. Even with a live connection, the screen cannot work unless
        // MainActivity has populated the application state.
        if(!((PrintJobListBean)getApplication()).isMainActivityCreated()){
        	Log.println(Log.ERROR, LOG_TAG, "MainActivity is not Initialized. Restart MainActivity.");
			Intent mainIntent = new Intent(this, MainActivity.class);
          	mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(mainIntent);
			finish();
			return;
        }
        printJobManager = (GloriaPrintJobManager) cm.getPrintJobManager();
        mStartupInfoData = ((SmartPrtStoredJobApplication)getApplication()).getStartupInfoDataList();
        // The reply goes to getTrayInfoListener, which stores the list in the application instead
        // of touching this screen directly.
        printJobManager.asyncGetTrayInfo(getTrayInfoListener);
        
        ((SmartPrtStoredJobApplication)getApplication()).registerStartupInfoChangeListener(mStartupInfoChangeListener);
        ((SmartPrtStoredJobApplication)getApplication()).registerTrayInfoChangeListener(mTrayInfoChangeListener);

		setContentView(R.layout.setting_window_activity);

		intent = getIntent();
		// Assumes the intent carries extras and that Job holds a FileSettingData.
		dataList = (FileSettingData) intent.getExtras().get("Job");
		resultListMap = (HashMap<SettingPrintActivity.SettingId, ArrayList<SettingPrintExclusionTable.Result>>) intent
				.getSerializableExtra("RESULT_MAP");
		// SelectIndex must be present, because a switch on a null enum throws
		// NullPointerException.
		nowSetting = (SettingPrintActivity.SettingId) intent.getExtras().get("SelectIndex");

		// Only the listed settings get the custom back-key handler. For any other SettingId
		// nothing is registered, which is why onDestroy checks isRegistedBackkey before
		// unregistering.
		switch (nowSetting) {
		case DUPLEX:
		case DATAMODE:
		case TRAY:
		case SORT:
		case STAPLE:
		case PUNCH:
		case TONER:
		case COMBINE:
		case UPSIDEDOWN:
		case FOLD:
			registBackkey(true);
			break;
		}
		
		CommonTitleBar.addNonActivitySet(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Log.println(Log.INFO, LOG_TAG, "onStart start");

		CommonTitleBar.setActivityIsShow(true);

		Log.println(Log.INFO, LOG_TAG, "onStart end");
	}

	@Override
	protected void onResume() {
		super.onResume();

		SDKServiceApplication.notifyForegroundApp();
		
		((PrintJobListBean)getApplication()).countOnResume(super.getIntent());
		
		// resume and pause bracket the foreground period, so the ReplaceFragmentHandler's fragment
		// commits are tied to it rather than to raw message timing.
		mReplaceFragmentHandler.resume();

		Log.println(Log.INFO, LOG_TAG, "onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();

		((PrintJobListBean)getApplication()).checkOnPause(this);
		
		mReplaceFragmentHandler.pause();

		Log.println(Log.INFO, LOG_TAG, "onPause");
	}

	@Override
	protected void onDestroy() {
        Log.println(Log.INFO, LOG_TAG, "onDestroy");
		super.onDestroy();
		
        // Stop listening for the HOME button.
        try {
            // A second unregister throws IllegalArgumentException, which is caught and ignored.
            // Clearing the field drops the reference to the receiver.
            this.unregisterReceiver(this.receiver);
            this.receiver = null;
        } catch (IllegalArgumentException e) {
            // already unregistered.
        }
        
        if (isRegistedBackkey()) {
        	registBackkey(false);
        }
        removeListeners();
	}

    private void removeListeners() {
    	GloriaListenerManager.unregisterSmartDocConnectListener(getTrayInfoListener);
    	((SmartPrtStoredJobApplication)getApplication()).unregisterStartupInfoChangeListener(mStartupInfoChangeListener);
        ((SmartPrtStoredJobApplication)getApplication()).unregisterTrayInfoChangeListener(mTrayInfoChangeListener);
	}
    
	///////////// implement SettingPrintOperationManagerInterface ////////////
	
	@Override
	public void notifyCancelKeyPress() {
		Log.println(Log.INFO, LOG_TAG, "notifyCancelKeyPress");
		
		finish();
	}

	@Override
	public void notifyOkKeyPress() {
		Log.println(Log.INFO, LOG_TAG, "notifyOkKeyPress");
		
		Intent resultIntent = new Intent();
		// The separator value goes back as an int under IsCombineSepLine, although the same key
		// arrives in the incoming intent as a SettingId.
		resultIntent.putExtra("SelectIndex", mSelectIndex);
		if (mIsCombineChanged) {
			resultIntent.putExtra("CombineOrderSelectIndex", mCombineOrderSelectIndex);
			resultIntent.putExtra("IsCombineSepLine", mCombineSepLineSelectIndex);
		}

		setResult(RESULT_OK, resultIntent);

		finish();
	}
	
	@Override
	public void notifyAskOpenCombineOptSetting() {
		Log.println(Log.INFO, LOG_TAG,  "notifyAskOpenCombineOptSetting");
		
		// Set directly here rather than through mReplaceFragmentHandler, so the back-key handler
		// sees the option fragment at once.
		mCurrentFragment = new SettingWindowCombineOptFragment();
		
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.container_setprt, mCurrentFragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Putting this on the back stack lets notifyBackKeyPress pop back to the combine fragment
        // instead of closing the activity.
        ft.addToBackStack(null);
        ft.commit();
	}

	///////////// end implement SettingPrintOperationManagerInterface ////////////

	////////////// implements each fragment callback ///////////
	@Override
	public void notifySettingChange(int selectIndex) {
		// 現在のフラグメントからの通知
		mSelectIndex = selectIndex;
	}
	
	@Override
	public void notifyBackKeyPress() {
		Log.println(Log.INFO, LOG_TAG, "notifyBackKeyPress");
		if(getFragmentManager().getBackStackEntryCount() > 0)
		{
			Log.println(Log.INFO, LOG_TAG,  "notifyBackKeyPress1 " + getFragmentManager().getBackStackEntryCount() );
			// popBackStack runs asynchronously, so mCurrentFragment is refreshed in the back-stack
			// callback once the restored fragment is back in the container, not right after the
			// pop. With an empty back stack nothing happens.
			getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
				
				@Override
				public void onBackStackChanged() {
					mCurrentFragment = getFragmentManager().findFragmentById(R.id.container_setprt);
				}
			});
			
			getFragmentManager().popBackStack();
		}
		Log.println(Log.INFO, LOG_TAG, "notifyBackKeyPress2" );
	}

	/**
	 * 組み合わせ設定の順序の変更通知
	 */
	@Override
	public void notifySetCombineOrder(int selectIndex) {
		mIsCombineChanged = true;
		mCombineOrderSelectIndex = selectIndex;
	}

	/**
	 * 組み合わせ設定の間に区切り線を挿入するかの変更通知
	 */
	@Override
	public void notifySetCombineSepLine(int selectIndex) {
		mIsCombineChanged = true;
		mCombineSepLineSelectIndex = selectIndex;
	}

	public int getSelectIndex() {
		return mSelectIndex;
	}
	
	public int getCombineOrderSelectIndex() {
		return mCombineOrderSelectIndex;
	}
	
	public int getCombineSepLineSelectIndex() {
		return mCombineSepLineSelectIndex;
	}

	/**
	 * fragment からデータを取得するためのインターフェース
	 */
	public SettingWindowData getSettingWindowData() {
		return mData;
	}
	// ====== end each fragment callback ========
	
    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		Log.println(Log.INFO, LOG_TAG, "onConfigurationChanged locale change start");
		
		CommonTitleBar.finishAppWithoutMainActivity();
	}
    
    public void setFragmentDatas(TraysInfoDataList tryasInfoData) {
		Log.println(Log.INFO, LOG_TAG, "SetWindowDatas start");
		
    	// Mutates the manual tray inside the passed list first, so the copies collected below
    	// already carry the patched attributes.
    	changeTrayInfo(tryasInfoData);
		Map<String, String> trayKindMap = ((PrintJobListBean)getApplication()).getTrayKindMap();
		ArrayList<TraysInfoData> traylist = new ArrayList<TraysInfoData>();
		for (TraysInfoData data : tryasInfoData.getDataList()) {
			// When the application has no kind map, the kind attribute is left untouched. A tray
			// name missing from the map gets a null kind.
			if (trayKindMap != null) {
				data.setTrayAttribute("kind", trayKindMap.get(data.getTrayName()));
			}
			traylist.add(data);
		}
    	List<String> paperKindList = ((PrintJobListBean)getApplication()).getPaperKindList();
		// Rebuilt on every call, so fragments reading getSettingWindowData see the latest trays
		// even when no fragment is replaced.
		mData = new SettingWindowData(dataList, traylist, resultListMap, paperKindList, getApplicationContext());
		
		Log.println(Log.INFO, LOG_TAG, "SetWindowDatas mData");

		Fragment newFragment = null;
		// There are three cases. On first display the fragment is chosen by row. A showing tray
		// fragment is recreated with its scroll state kept. Any other already-shown fragment is
		// left in place with newFragment null.
		if (mCurrentFragment == null) {
			// nowSettingで渡されたfragmentを表示
			mSelectIndex = nowSetting.getSelectIndex();
			if (nowSetting.layoutID == R.id.setting_tray_row) {
				// トレイ設定の場合

				newFragment = new SettingWindowTrayFragment();
			} else if (nowSetting.layoutID == R.id.setting_combine_row) {
				// 組み合わせの場合
				newFragment = new SettingWindowCombineFragmen();

				// The combine order and separator-line values arrive as SettingId extras, not
				// ints. They are read only on first display, from the intent set in onCreate.
				mCombineOrderSelectIndex = ((SettingPrintActivity.SettingId) intent.getExtras().get("CombineOrderSelectIndex")).getSelectIndex();
				mCombineSepLineSelectIndex = ((SettingPrintActivity.SettingId) intent.getExtras().get("IsCombineSepLine")).getSelectIndex();
			} else if (nowSetting.layoutID == R.id.setting_fold_row) {
				// 折り曲げの場合 fragmeantを表示
				newFragment = new SettingWindowFoldFragment();
			} else {
				// それ以外が選択された場合
				newFragment = new SettingWindowFragment();
			}

		} else if (mCurrentFragment instanceof SettingWindowTrayFragment &&
				nowSetting.layoutID == R.id.setting_tray_row) {
			// This resets mSelectIndex to the index the screen was opened with, while
			// DEFAULT_INDEX carries over the fragment's own default.
			mSelectIndex = nowSetting.getSelectIndex();
			// 引き継ぎが必要なパラーメタ(topY, firstPos)
			int topY = ((SettingWindowTrayFragment)mCurrentFragment).getChildTopY();
			int firstVisiblePosition = ((SettingWindowTrayFragment)mCurrentFragment).getFirstVisiblePosition();
			int defaultIndex = ((SettingWindowTrayFragment)mCurrentFragment).getDefaultIndex();
			

			// Suppose the list was scrolled to first visible row 3 with its top child at y -12.
			// The new fragment then receives FIRST_POS 3 and TOP_Y -12 and can restore the same
			// scroll position.
			Bundle bundle = new Bundle();
			bundle.putInt("TOP_Y", topY);
			bundle.putInt("FIRST_POS", firstVisiblePosition);
			bundle.putInt("DEFAULT_INDEX", defaultIndex);
			newFragment = new SettingWindowTrayFragment();
			newFragment.setArguments(bundle);
		}
		
		if (newFragment != null) {
			// The fragment is stored on the handler and message 0 only triggers the commit. If a
			// second update comes before the first message is handled, both messages commit the
			// newer fragment.
			mReplaceFragmentHandler.setFragment(newFragment);
			Message msg = mReplaceFragmentHandler.obtainMessage(0);
			mReplaceFragmentHandler.sendMessage(msg);
		}
    }
    
    /**
     * Performs the replace transaction as a PauseHandler message rather than inline, using the
     * pause and resume calls made in onPause and onResume.
     */
    public class ReplaceFragmentHandler extends PauseHandler {
    	Fragment mNewFragment = null;
    	
		protected ReplaceFragmentHandler(int maxQueue) {
			super(maxQueue);
		}

		@Override
		protected void processMessage(Message message) {
			if (mNewFragment != null) {
				// The replacement is not added to the back stack, so back navigation never returns
				// to a stale copy of the same editor.
				FragmentTransaction ft =  getFragmentManager().beginTransaction();
				ft.replace(R.id.container_setprt, mNewFragment).commit();
				mCurrentFragment = mNewFragment;
			}
		}
		
		public void setFragment(Fragment fragment) {
			mNewFragment = fragment;
		}
    }
    
    /**
     * Fills the manual tray's attributes from startup info rather than from the tray query.
     * Priority comes from the configuration tray list and the other values from the printer-info
     * tray list, and only the first manual entry of each list is used.
     */
    private void changeTrayInfo(TraysInfoDataList tryasInfoData) {
    	Log.println(Log.INFO, LOG_TAG, "changeTrayInfo start");
    	// These stay empty strings when no manual entry exists, and the manual tray then gets
    	// empty attributes.
    	String printManualPaperSize = "";
        String printManualPaperOrient = "";
        String priority = "";
        String printManualIsTrayLock = "";
        String printManualIsTraySc = "";
        String printManualIsDpxForbidden = "";
    	for(ConfigurationTraySettingsData configurationTrayData : mStartupInfoData.getConfigurationTrayDataList()) {
			if (configurationTrayData.getTrayName().equals("manual")) {
				priority =  configurationTrayData.getPriority();
				break;
			}
    	}
    	
    	for (PrinterInfoInputTraysData printerInfoTrayData : mStartupInfoData.getPrinterInfoTraysDataList()) {
    		if(printerInfoTrayData.getTrayName().equals("manual")) {
    			printManualPaperSize = printerInfoTrayData.getPaperSize();
    			printManualPaperOrient = printerInfoTrayData.getPaperOrient();
    			printManualIsTrayLock = printerInfoTrayData.getIsTrayLock();
    			printManualIsTraySc = printerInfoTrayData.getIsTraySc();
    			printManualIsDpxForbidden = printerInfoTrayData.getIsDpxForbidden();
    			break;
    		}
    	}
    	for(TraysInfoData data : tryasInfoData.getDataList()) {
    		if(data.getTrayName().equals("manual")) {
    			data.setTrayAttribute("paperSize", printManualPaperSize);
    			data.setTrayAttribute("paperOrient", printManualPaperOrient);
    			data.setTrayAttribute("switchForbidden", printManualIsTrayLock);
    			// parseBoolean is true only for "true", case-insensitive. So "TRUE" marks the tray
    			// as error, while "1" or an empty value marks it ready.
    			if(Boolean.parseBoolean(printManualIsTraySc)) {
    				data.setTrayAttribute("status", "error");
    			} else {
    				data.setTrayAttribute("status", "ready");
    			}
    			data.setTrayAttribute("dpxForbidden", printManualIsDpxForbidden);
    			data.setTrayPriority(priority);
    			
    			Log.println(Log.INFO, LOG_TAG, "Tray data:"
    					+ "PaperSize[" + data.getPaperSize() + "], "
    					+ "PaperOrient[" + data.getPaperOrient() + "], "
    					+ "PaperRemain[" + data.getPaperRemain() + "], "
    					+ "SwitchForbidden[" + data.isSwitchForbidden() + "], "
    					+ "Status[" + data.getStatus() + "], "
    	    			+ "DpxForbidden[" + data.isDpxForbidden() + "], ");
    			
    			break;
    		}
    	}
    }
    
    /**
     * Constructed with a maximum queue of 1, passed to PauseHandler.
     */
    private ReplaceFragmentHandler mReplaceFragmentHandler = new ReplaceFragmentHandler(1);
    
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context org, Intent intent) {
            Log.println(Log.INFO, LOG_TAG, "home button start");
        }
    };

    /**
     * On success it only stores the list in the application. The screen is refreshed only when the
     * tray-info change listener fires.
     */
    private SmartDocConnectListener<TraysInfoDataList> getTrayInfoListener = new SmartDocConnectListener<TraysInfoDataList>() {
    	@Override
        public void onCompletion(TraysInfoDataList tryasInfoData) {
    		Log.println(Log.INFO, LOG_TAG, "getTrayInfo Succeed");
            ((PrintJobListBean)getApplication()).setTraysInfoDataList(tryasInfoData);
        }
		@Override
		public void onErrorResponseMsg(String message) {
			// do nothing
		}
		@Override
		public void onErrorResponseMsg(int statusCode, Map<String, String> body) {
			Log.println(Log.INFO, LOG_TAG, "getTrayInfo statusCode:"+ statusCode);
			// A 404 sleeps one second on the callback's thread and re-sends the same request, so
			// repeated 404s keep retrying. Other status codes are only logged, and
			// onErrorResponseMsg(String) ignores its message.
			if(statusCode == 404) {
				try {
					Thread.sleep(1000);
					Log.println(Log.INFO, LOG_TAG, "try to get TrayInfo again");
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				printJobManager.asyncGetTrayInfo(getTrayInfoListener);
			}
		}
    };
    
    private final SmartPrtStoredJobApplication.StartupInfoChangeListener mStartupInfoChangeListener = new SmartPrtStoredJobApplication.StartupInfoChangeListener() {
        @Override
        public void onDataChanged() {
        	// Refreshed at once on the calling thread so that changeTrayInfo reads the new startup
        	// data. The rebuild itself is posted to the main handler.
        	mStartupInfoData = ((SmartPrtStoredJobApplication)getApplication()).getStartupInfoDataList();
        	handler.post(new Runnable() {
                @Override
                public void run() {
                    // Posted work may arrive after finish() or destruction, and this check skips
                    // it so no fragment transaction targets a dead activity.
                    if (!isFinishing() && !isDestroyed()) {
                        setFragmentDatas(((PrintJobListBean)getApplication()).getTraysInfoDataList());
                    }
                }
            });
        }
    };

    private final SmartPrtStoredJobApplication.TrayInfoChangeListener mTrayInfoChangeListener = new SmartPrtStoredJobApplication.TrayInfoChangeListener() {
        @Override
        public void onDataChanged(final TraysInfoDataList tryasInfoData) {
            handler.post(new Runnable() {
				@Override
				public void run() {
                    if (!isFinishing() && !isDestroyed()) {
                        // Uses the list delivered with the event rather than the copy stored in
                        // the application.
                        setFragmentDatas(tryasInfoData);
                    }
				}
            });
        }
    };
    
	/**
	 * Overloads the inherited registBackkey(BackPressedListener). true installs the dispatcher
	 * below, and false removes it.
	 */
	private void registBackkey(boolean isRegister) {
		Log.println(Log.INFO, LOG_TAG, "registBackkey() isRegister:" + isRegister);
		
		if (isRegister) {
			registBackkey(new BackPressedListener() {
				@Override
				public void onBackPressed() {
					Log.println(Log.INFO, LOG_TAG, "onBackPressed()");
					
					// The combine option fragment is checked first and steps back with
					// screenToBack. Every other editor cancels through performCancelButton. If no
					// fragment is shown yet, a back press does nothing.
					if (mCurrentFragment instanceof SettingWindowCombineOptFragment) {
						SettingWindowCombineOptFragment fragment = (SettingWindowCombineOptFragment)mCurrentFragment;
						fragment.screenToBack();
					} else if (mCurrentFragment instanceof SettingWindowTrayFragment) {
						SettingWindowTrayFragment fragment = (SettingWindowTrayFragment)mCurrentFragment;
						fragment.performCancelButton();
					} else if (mCurrentFragment instanceof SettingWindowFragment) {
						SettingWindowFragment fragment = (SettingWindowFragment)mCurrentFragment;
						fragment.performCancelButton();
					} else if (mCurrentFragment instanceof SettingWindowCombineFragmen) {
						SettingWindowCombineFragmen fragment = (SettingWindowCombineFragmen)mCurrentFragment;
						fragment.performCancelButton();
					} else if (mCurrentFragment instanceof SettingWindowFoldFragment) {
						SettingWindowFoldFragment fragment = (SettingWindowFoldFragment)mCurrentFragment;
						fragment.performCancelButton();
					}
				}
			});
		} else {
			unregistBackkey();
		}
	}
}

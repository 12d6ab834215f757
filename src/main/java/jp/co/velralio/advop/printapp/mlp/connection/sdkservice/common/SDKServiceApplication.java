/*
 * Acts as a static bridge between the app and the device's SDK service. onCreate stores the
 * activity and context, reads product ids from manifest metadata and broadcasts unlocks for this
 * package. It also builds the lock controllers and, if the service package is installed, gets a
 * SystemEventReceiver and registers a listener that copies power, offline, HDD and shutdown
 * replies into static fields. Lock calls ask the service once, then start a controller thread, and
 * later keys are only added to that controller. Commands go out as broadcasts, and
 * ordered-broadcast results run on the handler thread started in onCreate. onTerminate undoes all
 * of this, and several setters forward events to the activity cast to MainActivity.
 */
package jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.impl.SystemEventReceiver;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.system.impl.service.ServiceListener;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.system.impl.service.SystemMessageDispatcher;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.MainActivity;

public class SDKServiceApplication {
	
    /**
     * onCreate reassigns this to the product id, so every log written after that uses the product
     * id as its tag.
     */
    private static String TAG = "SmartDocPrt";

    /**
     * Null before onCreate and after onTerminate; nearly every sender checks it and only logs when
     * it is null. onCreate replaces the passed context with its application context.
     */
    private static Context mApplicationContext = null;
    
    /**
     * Non-null only when the service package was found in onCreate. When it is null, the lock and
     * HDD methods return mIsDebuggable instead of asking the service.
     */
    private static SystemEventReceiver mSystem = null;

    /**
     * Computed only on the branch where the service package is missing; otherwise it keeps its
     * last value, which starts as false.
     */
    private static boolean mIsDebuggable = false;

    public static final String REQ_POWER_MODE_ACT_CURRENT_POWER_MODE = "CURRENT_POWER_MODE";
    /**
     * Boolean key read from the result extras of the reqPowerModeAct and lockLcdOff ordered
     * broadcasts; a missing key is logged as false.
     */
    public static final String REQ_POWER_MODE_ACT_RESULT = "RESULT";
    public static final String REQ_POWER_MODE_ACT_STATE = "STATE";

    private static final String RESULT_RECEIVER_THREAD_NAME = "resultReceiverThreadName";

    /**
     * Ordinals are significant: onPowerModeResult maps code n to values()[n], so "4" becomes
     * SYS_PWR_KILL. onCreate and onTerminate also send SYS_PWR_KILL.ordinal() in the unlock
     * broadcast, so reordering constants changes both the mapping and the broadcast.
     */
    public static enum PowerModeState {
        SYS_PWR_STBY, SYS_PWR_LOW, SYS_PWR_NIGHT, SYS_PWR_CUT, SYS_PWR_KILL, SYS_PWR_STR, SYS_PWR_UNKNOWN
    };

    /**
     * onOfflineResult maps by ordinal too. With six constants, "0" gives SYS_APLI_ONLINE, "5"
     * gives SYS_APLI_OFFLINE_INIT, and "6" or "-1" fall outside the range and give
     * SYS_APLI_OFFLINE_UNKNOWN.
     */
    public static enum OfflineModeState {
    	SYS_APLI_ONLINE, SYS_APLI_OFFLINE1, SYS_APLI_OFFLINE2, SYS_APLI_OFFLINE3, SYS_APLI_OFFLINE_UNKNOWN, SYS_APLI_OFFLINE_INIT
    };
    
	/**
	 * Filled by the explicit switch in updateOfflineStateDetail (codes 0 to 7), not by ordinal. No
	 * code maps to UNKNOWN or INIT, so INIT appears only as the starting value.
	 */
	public static enum OfflineModeStateDetail {
		SYS_APLI_ONLINE,
		SYS_APLI_OFFLINE_SP,
		SYS_APLI_OFFLINE_UP,
		SYS_APLI_OFFLINE_EX,
		SYS_APLI_OFFLINE_SYS,
		SYS_APLI_OFFLINE_NET,
		SYS_APLI_OFFLINE_PAPER,
		SYS_APLI_OFFLINE_ADDRESS_BOOK,
		SYS_APLI_OFFLINE_UNKNOWN,
		SYS_APLI_OFFLINE_INIT
	};

    /**
     * reqPowerModeAct sends the ordinal as the STATE extra: HEATER_OFF as 0, STANDBY as 1.
     */
    public static enum ControllerState {
        CONTROLLER_STATE_HEATER_OFF, CONTROLLER_STATE_STANDBY
    };

    /**
     * Written by the listener when a power reply arrives; reads return SYS_PWR_STBY until the
     * first reply.
     */
    private static PowerModeState mPowerMode = PowerModeState.SYS_PWR_STBY;

    private static OfflineModeState mOfflineMode = OfflineModeState.SYS_APLI_OFFLINE_INIT;
    
    /**
     * Null means no HDD reply has arrived since the last reset. Together with mSyncHddAvailable it
     * forms the wait/notify handshake between getCtlHddAvailability and onCtlHddAvailability.
     */
    private static String mHddAvailable = null;
    
    /**
     * Last shutdown-ready reply from the listener. onCreate resets it to null and only the
     * listener sets it again.
     */
    private static String mShutdownReady = null;
    
	/**
	 * Each controller has a thread field that is set when its first lock succeeds; the matching
	 * reset method clears it again.
	 */
	private static LockPowerModeControll mLockPowerCtrl = null;
	private static Thread mLockPowerCtrlThread = null;

	private static LockOfflineModeControll mLockOfflineCtrl = null;
	private static Thread mLockOfflineCtrlThread = null;
	
	private static LockLogoutControll mLockLogoutCtrl = null;
	private static Thread mLockLogoutCtrlThread = null;
	
	/**
	 * Its looper runs the result receivers of every ordered broadcast sent here. It must be
	 * started before any of those methods build a Handler from it, so it is started first in
	 * onCreate.
	 */
	private static HandlerThread mResultReceiveThread = null;

	/**
	 * Milliseconds that getResultExtras waits for the HDD reply before returning what it has.
	 */
	static final int TIME_GET_RESULT_EXTRAS = 3000;
    private static final Object mSyncHddAvailable = new Object();

    /**
     * Takes the system events relayed by SystemMessageDispatcher: power and offline codes become
     * the states of the same ordinal (UNKNOWN when out of range), the HDD reply wakes
     * getResultExtras.
     */
    private static final ServiceListener mServiceListener = new ServiceListener() {
    	@Override
    	public void onPowerModeResult(String result) {
    		// Integer.parseInt throws NumberFormatException for a non-numeric reply, and that
    		// exception leaves the listener before mPowerMode is touched.
    		int mode = Integer.parseInt(result);
    		mPowerMode = (mode >= 0 && mode < PowerModeState.values().length)
    				? PowerModeState.values()[mode] : PowerModeState.SYS_PWR_UNKNOWN;
    	}

    	@Override
    	public void onOfflineResult(String result) {
    		int mode = Integer.parseInt(result);
    		mOfflineMode = (mode >= 0 && mode < OfflineModeState.values().length)
    				? OfflineModeState.values()[mode] : OfflineModeState.SYS_APLI_OFFLINE_UNKNOWN;
    	}

    	@Override
    	public void onCtlHddAvailability(String result) {
    		// Storing the value and calling notifyAll under the same monitor guarantees that a
    		// thread woken in getResultExtras sees the new value.
    		synchronized (mSyncHddAvailable) {
    			mHddAvailable = result;
    			mSyncHddAvailable.notifyAll();
    		}
    	}

    	@Override
    	public void onShutdownReady(String result) {
    		mShutdownReady = result;
    	}
    };

    private static String mProductId = null;
    private static String mDeviceProductId = null;
	private static String mBuildVersion = null;
	
    /**
     * Tracks only receivers registered through this class, so onTerminate can unregister them all
     * in one pass.
     */
    private static final List<BroadcastReceiver> receiverList = new ArrayList<BroadcastReceiver>();
	
	/**
	 * getContext waits on this monitor while the context is null; onCreate notifies it after
	 * publishing the application context.
	 */
	private static final Object contextLock = new Object();
	
	/**
	 * The order matters. It starts the result thread, resets per-run state, resolves ids,
	 * publishes the context, clears old locks and builds controllers, and only then probes for the
	 * service. A null context logs an error and leaves all state untouched.
	 */
	public static void onCreate(Activity act, Context cont) {
        println(Log.INFO, TAG, "invoked ");
        
        if (cont == null) {
            println(Log.ERROR, TAG, "Context is null.");
        } else {
            // Started before unLockLcdOff below, because that call builds a Handler on this
            // thread's looper.
            mResultReceiveThread = new HandlerThread(RESULT_RECEIVER_THREAD_NAME);
            mResultReceiveThread.start();
            
            mActivity = act;
            
            mApplicationContext = cont;
            // These fields are static and outlive one run, so values from an earlier run are
            // cleared here.
            mHddAvailable = null;
            mShutdownReady = null;
            isCatsConnected = false;
            isPrinterAuth = true;
            isDocumentAdmin = false;
            
        	ApplicationInfo appInfo;
			try {
				appInfo = mApplicationContext.getPackageManager().getApplicationInfo(
						mApplicationContext.getPackageName(),
						PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES);
				if (appInfo.metaData == null) {
					println(Log.WARN, TAG, "metaData is null.");
					mProductId = "SmartDocPrt";
					mDeviceProductId = "";
				} else {
					// getInt returns 0 for a missing key, so an absent productId becomes the
					// string "0", not the fallback.
					mProductId = String.valueOf(appInfo.metaData.getInt("productId", 0));
					mDeviceProductId = String.valueOf(appInfo.metaData.getInt("deviceProductId", 0));
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				mProductId = "SmartDocPrt";
				mDeviceProductId = "";
			}
			// From here on, log lines use the product id (or the fallback) as their tag.
			TAG = mProductId;
        
            // The application context is published under contextLock so that a caller blocked in
            // getContext wakes and reads the final value.
            synchronized (contextLock) {
                mApplicationContext = mApplicationContext.getApplicationContext();
                contextLock.notifyAll();
            }

    		// Unlock broadcasts for this package go out before new controllers with no recorded
    		// keys are created, so the controllers do not start locked.
    		sendUnlockPowerMode(mApplicationContext.getPackageName(), PowerModeState.SYS_PWR_KILL.ordinal());
    		sendUnlockOfflineMode(mApplicationContext.getPackageName());
    		unLockLcdOff();
            mLockPowerCtrl = new LockPowerModeControll();
            mLockOfflineCtrl = new LockOfflineModeControll();
            mLockLogoutCtrl = new LockLogoutControll();
    		
            // The lookup decides the mode. If the package is missing, the method returns early:
            // mSystem stays null, no listener is registered, and the debuggable flag decides what
            // the lock methods report.
            String appId = "jp.co.velralio.isdk.sdkservice";
			try {
				appInfo = mApplicationContext.getPackageManager().getApplicationInfo(appId,
						PackageManager.GET_META_DATA);
				println(Log.INFO, TAG, appInfo.packageName + " is installed");

			} catch (PackageManager.NameNotFoundException e) {
				println(Log.ERROR, TAG, appId + " is not installed");
				e.printStackTrace();
	            ApplicationInfo info = mApplicationContext.getApplicationInfo();
	            // Bit test on the flags: true only when the FLAG_DEBUGGABLE bit is set.
	            mIsDebuggable = (ApplicationInfo.FLAG_DEBUGGABLE == (info.flags & ApplicationInfo.FLAG_DEBUGGABLE));
	            println(Log.ERROR, TAG, "debuggable is " + mIsDebuggable);
				return;		
			}
            
			// The listener is registered only on this path, so power, offline and HDD replies are
			// delivered only when the service package exists.
			mSystem = SystemMessageDispatcher.getInstance().getSystemEventReceiver();
			SystemMessageDispatcher.getInstance().addServiceListener(mServiceListener);
	        println(Log.INFO, TAG, "end");
		}
    }

    /**
     * Releases this package's power, offline, logout and panel locks before the context is
     * cleared, because every sender needs the context.
     */
    public static void onTerminate() {
        println(Log.INFO, TAG, "invoked ");
        
        
        if (mApplicationContext != null) {
        	sendUnlockPowerMode(mApplicationContext.getPackageName(), PowerModeState.SYS_PWR_KILL.ordinal());
        	sendUnlockOfflineMode(mApplicationContext.getPackageName());
        	sendUnlockLogout(mApplicationContext.getPackageName());
        	unLockLcdOff();
        }
        
	    // The lock stays held for the whole loop; unregisterReceiver takes the same monitor, which
	    // works because Java monitors are reentrant.
	    synchronized (receiverList) {
			// iterate over a copy, unregisterReceiver removes entries from the list
			for (BroadcastReceiver receiver : new ArrayList<BroadcastReceiver>(receiverList)) {
				unregisterReceiver(receiver);
			}
		}
		
		// Auth and login flags are static, so they return to their starting values for the next
		// onCreate. mAuthSetMap is not reset here.
		authSetting = AUTH_INIT;
		authSettingUser = false;
		isLogined = false;
		mApplicationContext = null;
		mLockPowerCtrl = null;
		mLockOfflineCtrl = null;
		mLockLogoutCtrl = null;
		mSystem = null;
		
		SystemMessageDispatcher.getInstance().removeServiceListener();
		
		if (mResultReceiveThread != null) {
			// Stops the looper of this run's result thread; onCreate starts a new one.
			mResultReceiveThread.quit();
		}
		
		println(Log.INFO, TAG, "end");
		
		// Closed last, because the println calls above still write through Log.
		Log.close();
    }
    
    /**
     * Returns whatever Context.registerReceiver returns. Without a context it registers nothing
     * and returns null. A receiver is added to receiverList only after registration, so only
     * registered receivers are unregistered at shutdown.
     */
    public static Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission,
            Handler scheduler) {
    	
        Intent ret = null;
        if (mApplicationContext == null) {
            println(Log.INFO, TAG, "return [ret=null]");
        } else {
            ret = mApplicationContext.registerReceiver(receiver, filter, broadcastPermission, scheduler);
        	synchronized (receiverList) {
                receiverList.add(receiver);
            }
        }
        return ret;
    }

    /**
     * Same bookkeeping as registerReceiver, but without a permission or handler.
     */
    public static Intent registerReceiverWithNoPermission(BroadcastReceiver receiver, IntentFilter filter) {
        Intent ret = null;
        if (mApplicationContext == null) {
        	println(Log.INFO, TAG, "return [ret=null]");
        } else {
            ret = mApplicationContext.registerReceiver(receiver, filter);
        	synchronized (receiverList) {
                receiverList.add(receiver);
            }
        }
        return ret;
    }

    /**
     * Removes the receiver from the list first, then unregisters it. An IllegalArgumentException
     * from a receiver that is not registered is logged, not thrown.
     */
    public static void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (receiverList) {
            receiverList.remove(receiver);
        }        
        try {
        	mApplicationContext.unregisterReceiver(receiver);
        	
		} catch (IllegalArgumentException e) {
            println(Log.ERROR, TAG, e.getLocalizedMessage());
		}
    }

    /**
     * Waits at most 5000 ms for onCreate to publish the context, using a single wait, and returns
     * null if it is still absent. The wait releases contextLock but keeps the class monitor, so
     * concurrent callers queue behind each other.
     */
    public synchronized static Context getContext() {
        println(Log.INFO, TAG, "start");
        synchronized (contextLock) {
            println(Log.INFO, TAG, "synch.in.");
            if (mApplicationContext == null) {
                try {
                    contextLock.wait(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        println(Log.INFO, TAG, "end");
        return mApplicationContext;
    }
    
    public static String getProductId() {
    	return mProductId;
    }
    
    public static String getDeviceProductId() {
    	return mDeviceProductId;
    }
    
    public static String getBuildVersion() {
		return mBuildVersion;
    }
    
    public static PowerModeState getPowerModeState() {
    	
    	return mPowerMode;
    }
    
    public static OfflineModeState getOfflineModeState() {
    	return mOfflineMode;
    }

	/**
	 * Returns the cached reply only; it does not request a new one. Use getCtlHddAvailability to
	 * query.
	 */
	public static String getHddAvailable() {
		println(Log.INFO, TAG, "invoked [mHddAvailable=" + ((mHddAvailable != null) ? mHddAvailable : "null") + "]");
		
		return mHddAvailable;
	}
	
	public static String getShutdownReady() {
		println(Log.INFO, TAG, "invoked [mShutdownReady=" + ((mShutdownReady != null) ? mShutdownReady : "null") + "]");
		
		return mShutdownReady;
	}
    
	/**
	 * The first call asks the service to lock logout, or uses mIsDebuggable when there is no
	 * service. On success it marks the controller, records the key and starts its thread. While
	 * the lock is held, later calls only add their key and return true. Returns false when
	 * onCreate has not run.
	 */
	public static boolean lockLogout(String lockKey) {
		println(Log.INFO, TAG, "start [lockKey=" + lockKey + "]");
		boolean ret = false;

		if ((mLockLogoutCtrl != null) && (mApplicationContext != null)) {
			if (mLockLogoutCtrl.isLockLogout() == false) {
				if (mSystem != null) {
					ret = mSystem.lockLogout(mApplicationContext
							.getPackageName());
				} else {
					if (mIsDebuggable) {
						ret = true;
						println(Log.INFO, TAG,
								"invoked SystemEventReceiver.lockLogout("
										+ mApplicationContext.getPackageName()
										+ ")");

					} else {
						ret = false;
					}
				}

				if (ret == true) {
					mLockLogoutCtrl.setLockLogout(true);
					mLockLogoutCtrl.putLockLogout(lockKey);

					mLockLogoutCtrlThread = new Thread(mLockLogoutCtrl);
					mLockLogoutCtrlThread.start();
					// The name is set after start, so the thread's first instructions may run
					// under its default name.
					mLockLogoutCtrlThread.setName(mLockLogoutCtrl.getClass()
							.getSimpleName()
							+ mLockLogoutCtrl.hashCode());
				}

			} else {
				mLockLogoutCtrl.putLockLogout(lockKey);

				ret = true;
			}
			println(Log.INFO, TAG, "end [ret=" + ret + "]");

		} else {
			println(Log.INFO, TAG, "return [ret=" + ret + "]");
		}

		return ret;
	}

	/**
	 * Only removes the key from the controller; no broadcast is sent from here.
	 */
	public static void unlockLogout(String lockKey) {
		println(Log.INFO, TAG, "start [lockKey=" + lockKey + "]");
		if (mLockLogoutCtrl != null) {
			mLockLogoutCtrl.removeLockLogout(lockKey);
		}
		
		println(Log.INFO, TAG, "end");
	}
	
    /**
     * Broadcast only, with no result receiver; the list goes in the ERR_MESSAGE extra together
     * with this package's name.
     */
    public static void showBannerMessage(ArrayList<String> list) {
        if (mApplicationContext == null) {
            println(Log.INFO, TAG, "return");
        } else {
            Intent intent = new Intent("jp.co.velralio.isdk.sdkservice.panel.Banner.BANNER_MESSAGE");
            intent.putExtra("PACKAGE_NAME", mApplicationContext.getPackageName());
            intent.putStringArrayListExtra("ERR_MESSAGE", list);
            mApplicationContext.sendBroadcast(intent);
        }
    }
    
    /**
     * lockKey is sent as the PACKAGE_NAME extra; the callers in this class pass this app's package
     * name.
     */
    static void sendUnlockLogout(String lockKey) {
    	if (mApplicationContext == null) {
    		println(Log.INFO, TAG, "return");
        } else {
            Intent intent = new Intent("jp.co.velralio.isdk.sdkservice.auth.UNLOCK_LOGOUT");  
		    intent.putExtra("PACKAGE_NAME", lockKey);
		    mApplicationContext.sendBroadcast(intent);
        }
    }
    
    /**
     * Follows the same pattern as lockLogout. Only the first successful call sends powerMode to
     * the service; later calls while locked store their key and mode as a string in the
     * controller, without asking the service again.
     */
    public static boolean lockPowerMode(String lockKey, int powerMode) {
        println(Log.INFO, TAG, "start [lockKey=" + lockKey + " powerMode="+ powerMode + "]");
        boolean ret = false;
		
        if ((mLockPowerCtrl != null) && (mApplicationContext != null)) {
			if (mLockPowerCtrl.isLockPowerOff() == false) {
				if (mSystem != null) {
					ret = mSystem.lockPowerMode(
							mApplicationContext.getPackageName(), powerMode);
				} else {
					if (mIsDebuggable) {
						ret = true;
						println(Log.INFO, TAG,
								"invoked SystemEventReceiver.lockPowerMode("
										+ mApplicationContext.getPackageName()
										+ "," + String.valueOf(powerMode) + ")");
					} else {
						ret = false;
					}
				}
               
                if (ret == true) {
					mLockPowerCtrl.setLockPowerOff(true);
					mLockPowerCtrl.putLockPowerOff(lockKey, String.valueOf(powerMode));
	            
					mLockPowerCtrlThread = new Thread(mLockPowerCtrl);
					mLockPowerCtrlThread.start();
					mLockPowerCtrlThread.setName(mLockPowerCtrl.getClass().getSimpleName() + mLockPowerCtrl.hashCode());
                }
            } else {
            	mLockPowerCtrl.putLockPowerOff(lockKey, String.valueOf(powerMode));

            	ret = true;
            }
            println(Log.INFO, TAG, "end [ret=" + ret + "]");
		} else {
            println(Log.INFO, TAG, "return [ret=" + ret + "]");
		}
        return ret;
	}
    
    /**
     * powerMode is only logged; the controller removes the entry by key alone.
     */
    public static void unlockPowerMode(String lockKey, int powerMode) {
        println(Log.INFO, TAG, "start [lockKey=" + lockKey + " powerMode="+ powerMode + "]");
  
		if (mLockPowerCtrl != null) {
			mLockPowerCtrl.removeLockPowerOff(lockKey);
		}
        
		println(Log.INFO, TAG, "end");
		
    }
    
    /**
     * Sends the given mode as an int extra; onCreate and onTerminate pass SYS_PWR_KILL's ordinal.
     */
    static void sendUnlockPowerMode(String lockKey, int powerMode) {
    	println(Log.INFO, TAG, "start [lockKey=" + lockKey + "]");
    	
        if (mApplicationContext == null) {
            println(Log.INFO, TAG, "return");
        } else {
            Intent intent = new Intent("jp.co.velralio.isdk.sdkservice.system.PowerMode.UNLOCK_POWER_MODE");  
		    intent.putExtra("PACKAGE_NAME", lockKey);
		    intent.putExtra("POWER_MODE", powerMode);
		    println(Log.INFO, TAG, "UNLOCK_POWER_MODE:" + intent.getExtras().getString("PACKAGE_NAME"));
		    println(Log.INFO, TAG, "UNLOCK_POWER_MODE:" + intent.getExtras().getInt("POWER_MODE"));
		    mApplicationContext.sendBroadcast(intent);
		    println(Log.INFO, TAG, "end");
        }
    }
    
    /**
     * Same pattern as lockPowerMode, but the service call is lockOfflineDetailMode.
     */
    public static boolean lockOfflineMode(String lockKey) {
        println(Log.INFO, TAG, "start [lockKey=" + lockKey + "]");
        boolean ret = false;

		if ((mLockOfflineCtrl != null) && (mApplicationContext != null)) {
			if (mLockOfflineCtrl.isLockOffline() == false) {
				if (mSystem != null) {
					ret = mSystem.lockOfflineDetailMode(mApplicationContext
							.getPackageName());
				} else {
					if (mIsDebuggable) {
						ret = true;
						println(Log.INFO, TAG,
								"invoked SystemEventReceiver.lockOfflineMode("
										+ mApplicationContext.getPackageName()
										+ ")");
					} else {
						ret = false;
					}
				}
               
                if (ret == true) {
					mLockOfflineCtrl.setLockOffline(true);
					mLockOfflineCtrl.putLockOffline(lockKey);
	            
					mLockOfflineCtrlThread = new Thread(mLockOfflineCtrl);
					mLockOfflineCtrlThread.start();
					mLockOfflineCtrlThread.setName(mLockOfflineCtrl.getClass().getSimpleName() + mLockOfflineCtrl.hashCode());
                }
            } else {
            	mLockOfflineCtrl.putLockOffline(lockKey);

            	ret = true;
            }
            println(Log.INFO, TAG, "end [ret=" + ret + "]");
		} else {
            println(Log.INFO, TAG, "return [ret=" + ret + "]");
		}
        return ret;
    }
    
    /**
     * Unlike unlockPowerMode, it leaves mLockOfflineCtrl untouched and broadcasts straight away.
     * The extra carries this app's package name, and lockKey is only logged.
     */
    public static void unlockOfflineMode(String lockKey) {
        println(Log.INFO, TAG, "start [lockKey=" + lockKey + "]");
    	
    	if(mApplicationContext == null) {
    		println(Log.INFO, TAG, "return");
    		
    	} else {
            Intent intent = new Intent("jp.co.velralio.isdk.sdkservice.system.OfflineManager.UNLOCK_OFFLINE_DETAIL");  
		    intent.putExtra("PACKAGE_NAME", mApplicationContext.getPackageName());
		    println(Log.INFO, TAG, "UNLOCK_OFFLINE_DETAIL:" + intent.getExtras().getString("PACKAGE_NAME"));
		    mApplicationContext.sendBroadcast(intent);
		    println(Log.INFO, TAG, "end");
    	}
    }
    
    /**
     * Same action as unlockOfflineMode, but the caller's key goes in the PACKAGE_NAME extra.
     */
    static void sendUnlockOfflineMode(String lockKey) {
    	println(Log.INFO, TAG, "start [lockKey=" + lockKey + "]");
    	
    	if(mApplicationContext == null) {
    		println(Log.INFO, TAG, "return");
    		
    	} else {
            Intent intent = new Intent("jp.co.velralio.isdk.sdkservice.system.OfflineManager.UNLOCK_OFFLINE_DETAIL");  
		    intent.putExtra("PACKAGE_NAME", lockKey);
		    println(Log.INFO, TAG, "UNLOCK_OFFLINE:" + intent.getExtras().getString("PACKAGE_NAME"));
		    mApplicationContext.sendBroadcast(intent);
		    println(Log.INFO, TAG, "end");
    	}
    }
    
    /**
     * With the service present, it clears the cached value, broadcasts the request and waits up to
     * TIME_GET_RESULT_EXTRAS for the listener. Only the exact reply "true" gives true, so "false",
     * "TRUE", a timeout or an interrupt all give false. Without the service it returns
     * mIsDebuggable.
     */
    public static boolean getCtlHddAvailability() {
    	println(Log.INFO, TAG, "start");
    	
        boolean ret = false;		
        if (mSystem != null) {
			String hddAvailable = null;
			// Cleared before the request goes out, so a reply from an earlier query cannot be
			// taken as the answer.
			mHddAvailable = null;
				try {
					Intent intent = new Intent("jp.co.velralio.isdk.sdkservice.system.Hdd.GET_CTL_HDD_AVAILABILITY");
					mApplicationContext.sendBroadcast(intent);

					hddAvailable = getResultExtras();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					// Runs in finally, so an interrupt still produces a result; hddAvailable is
					// still null then, which gives false.
					if ((hddAvailable != null) && (hddAvailable.equals("true")) ) {
						ret = true;
					} else {
						ret = false;
					}
				}
				
				
        } else {
            if (mIsDebuggable) {
        		ret = true;
                println(Log.INFO, TAG, "invoked SystemEventReceiver.getCtlHddAvailability()");
            } else {
            	ret = false;
            }
        }
        println(Log.INFO, TAG, "end [ret=" + ret + "]");
        return ret;
	}
    
    /**
     * Waits once and only while nothing has arrived; on timeout it returns null. The check runs
     * under the monitor, so a reply stored before the wait is returned at once.
     */
    private static String getResultExtras() throws InterruptedException {
    	Log.println(Log.INFO, TAG, "start");
    
        synchronized (mSyncHddAvailable) {
        	if (mHddAvailable == null) {
                mSyncHddAvailable.wait(TIME_GET_RESULT_EXTRAS);
            }
            println(Log.INFO, TAG, "mHddAvailable=" + 
            		(((mHddAvailable != null)) ? mHddAvailable : "null"));

            Log.println(Log.INFO, TAG, "end");
            return mHddAvailable;
        }
	}
    
    
    public static boolean isSDKService() {
        if (mSystem != null) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isDebuggable() {
        return mIsDebuggable;
    }

	/**
	 * Package-private hooks that drop the stored thread reference for each lock controller.
	 */
	static void resetLockPowerCtrlThread() {
		mLockPowerCtrlThread = null;
	}
	
	static void resetLockOfflineCtrlThread() {
		mLockOfflineCtrlThread = null;
	}
	
	static void resetLockLogoutCtrlThread() {
		mLockLogoutCtrlThread = null;
	}
	
	
	public static void println(int priority, String tag, String msg) {
 
		if (android.util.Log.isLoggable(tag, priority)) {
  
			StackTraceElement[] stacks = new Throwable().getStackTrace();
			if ((stacks != null) && (stacks.length < 2)) {
			}
			// prefix the message with the caller's class, method and line
			String[] sClassNames = stacks[1].getClassName().split("\\.");
 
			String[] split = sClassNames[sClassNames.length - 1].split("\\$");
			StringBuilder buf = new StringBuilder(50);
  
			// cnt takes the values 3 and 2, so only the two names before the class name are added;
			// packages with fewer parts are skipped by the bound check.
			for (int cnt = 3; 1 < cnt; cnt--) {
 
				if (cnt <= sClassNames.length) {

					buf.append(sClassNames[sClassNames.length - cnt]).append(".");

				}
			}
			// The part before the first '$' drops the inner or anonymous class suffix, so Foo$1 is
			// logged as Foo.
			buf.append(split[0]);
			String fName = String.format("@%s:%s[%s]) ", buf.toString(), stacks[1].getMethodName(), stacks[1].getLineNumber());

			Log.println(priority, tag, fName + msg);
 
		}
 
	}

	/**
	 * Same prefix format as the public println, but the frame is chosen by stackIndex (1 is the
	 * direct caller) and no isLoggable check is made.
	 */
	private static void println(int priority, int stackIndex, String tag, String msg) {
 
		StackTraceElement[] stacks = new Throwable().getStackTrace();
		if ((stacks != null) && (stacks.length < stackIndex + 1)) {
		}
		String[] sClassNames = stacks[stackIndex].getClassName().split("\\.");

		String[] split = sClassNames[sClassNames.length - 1].split("\\$");
		StringBuilder buf = new StringBuilder(50);
 
		for (int cnt = 3; 1 < cnt; cnt--) {
 
			if (cnt <= sClassNames.length) {
  
				buf.append(sClassNames[sClassNames.length - cnt]).append(".");
 
			}
		}
		buf.append(split[0]);
		String fName = String.format("@%s:%s[%s]) ", buf.toString(), stacks[stackIndex].getMethodName(), stacks[stackIndex].getLineNumber());
 
		Log.println(priority, tag, fName + msg);
 
	}
	
 
	/**
	 * Sends the state's ordinal as an ordered broadcast under the command permission and returns
	 * without waiting. The result receiver runs later on mResultReceiveThread and only logs the
	 * RESULT boolean.
	 */
	public static void reqPowerModeAct(ControllerState state) {
    	if(mApplicationContext == null) {
    		println(Log.INFO, TAG, "return");
    		
    	} else {
            Intent intent = new Intent("jp.co.velralio.isdk.sdkservice.system.PowerMode.CONTROLLER_STATE_REQUEST");
		    intent.putExtra("PACKAGE_NAME", mApplicationContext.getPackageName());
		    intent.putExtra("STATE", state.ordinal());
		    BroadcastReceiver receiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
		    		// getResultExtras(false) returns null when no receiver in the chain set
		    		// extras, and then nothing is logged.
		    		Bundle data = getResultExtras(false);
					if (data != null) {
						Log.println(Log.INFO, TAG, "CONTROLLER_STATE_REQUEST result = "
								+ data.getBoolean(REQ_POWER_MODE_ACT_RESULT, false));
					}
				}
		    	
		    };
		    
		    Handler handler = new Handler(mResultReceiveThread.getLooper());
			mApplicationContext.sendOrderedBroadcast(intent,
					"jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION", receiver, handler,
					Activity.RESULT_OK, null, null);
    	}
    }
    
    /**
     * Same ordered-broadcast pattern as reqPowerModeAct; the service's answer is only logged.
     */
    public static void lockLcdOff() {
    	if(mApplicationContext == null) {
    		println(Log.INFO, TAG, "return");
    		
    	} else {
            Intent intent = new Intent("jp.co.velralio.isdk.sdkservice.system.PowerMode.LOCK_PANEL_OFF");
		    intent.putExtra("PACKAGE_NAME", mApplicationContext.getPackageName());
		    BroadcastReceiver receiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
		    		Bundle data = getResultExtras(false);
					if (data != null) {
						Log.println(Log.INFO, TAG, "LOCK_PANEL_OFF result = "
								+ data.getBoolean(REQ_POWER_MODE_ACT_RESULT, false));
					}
				}
		    	
		    };
		    
		    Handler handler = new Handler(mResultReceiveThread.getLooper());
			mApplicationContext.sendOrderedBroadcast(intent,
					"jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION", receiver, handler,
					Activity.RESULT_OK, null, null);
    	}
    }
    
    /**
     * The result receiver ignores the answer; it is passed so the ordered broadcast completes on
     * the result thread.
     */
    public static void unLockLcdOff() {
    	if(mApplicationContext == null) {
    		println(Log.INFO, TAG, "return");
    		
    	} else {
            Intent intent = new Intent("jp.co.velralio.isdk.sdkservice.system.PowerMode.UNLOCK_PANEL_OFF");
		    intent.putExtra("PACKAGE_NAME", mApplicationContext.getPackageName());
		    BroadcastReceiver receiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
				}
		    	
		    };
		    
		    Handler handler = new Handler(mResultReceiveThread.getLooper());
			mApplicationContext.sendOrderedBroadcast(intent,
					"jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION", receiver, handler,
					Activity.RESULT_OK, null, null);
    	}
    }
    
    /**
     * onCreate resets this to false and setCatsConnected updates it.
     */
    public static boolean isCatsConnected = false;
    public static final int HDD_CONNECT_OK = 1;
    public static final int HDD_CONNECT_NG = 0;
    public static final int HDD_CONNECT_INIT = -1;
    public static final int HDD_CONNECT_UNKNOWN = 2;
    /**
     * Starts as HDD_CONNECT_OK and only setHddConnectStatus changes it; onTerminate does not reset
     * it.
     */
    public static int HDDConnectStauts = HDD_CONNECT_OK;
    
    public static final int REQUEST_PRINT_JOB_COUNTS = 10;
    public static final int REQUEST_DELETE_JOB_COUNTS = 10;
    
	private static final String	REQ_RECEVE_SETTING_RESULT_KEY = "ERROR_CODE";	
    
  	/**
  	 * Snapshot of the five auth flags from the last changeAuthSetting call. onTerminate leaves it
  	 * as is, so a later run compares against the earlier run's flags.
  	 */
  	private static Map<String, Boolean> mAuthSetMap;
	

    public static final int AUTH_INVALID = 0;
    public static final int AUTH_VALID = 1;
    public static final int AUTH_UNKNOWN = 2;
    /**
     * Marker for "no auth result yet"; it differs from the three other codes. onTerminate restores
     * it.
     */
    public static final int AUTH_INIT = 0xFFFFFFFF;
    public static int authSetting = AUTH_INIT;
    public static boolean authSettingUser = false;
    
    public static boolean isPrinterAuth = true;
    public static boolean isDocumentAdmin = false;
    
    public static boolean isLogined = false;
    private static OfflineModeStateDetail mOfflineModeDetail = OfflineModeStateDetail.SYS_APLI_OFFLINE_INIT;
    private static final Object mOfflineModeDetailLock = new Object();
	/**
	 * Stored by onCreate. setHddConnectStatus, setCatsConnected and the startApplication/update*
	 * methods cast it to MainActivity, so onCreate must receive that activity before any of them
	 * run.
	 */
	private static Activity mActivity = null;
    
    /**
     * Stores the status, then calls MainActivity so it can react to it.
     */
    public static void setHddConnectStatus(int HddConnectStatus) {
    	HDDConnectStauts = HddConnectStatus;
    	Log.println(Log.INFO, TAG, "HDDConnectStauts="+HDDConnectStauts);
    	((MainActivity)mActivity).receiveHddConnectStatus();
    	
    }
    
    /**
     * Values are unboxed, so a missing RESULT key throws NullPointerException, as does a missing
     * flag when RESULT is true. Example: RESULT true with only DOCUMENT_ADMIN_AUTH true gives
     * AUTH_VALID; RESULT false gives AUTH_UNKNOWN and leaves authSettingUser unchanged.
     */
    public static void setAuthSetting(Map<String, Boolean> map) {
    
		boolean result = map.get("RESULT");
		if (result == true) {
			if (map.get("USER_ADMIN_AUTH") || map.get("MACHINE_ADMIN_AUTH")
					|| map.get("NETWORK_ADMIN_AUTH") || map.get("DOCUMENT_ADMIN_AUTH")) {
				authSetting = AUTH_VALID;
			} else {
				authSetting = AUTH_INVALID;
			}

			authSettingUser = map.get("USER_AUTH");
		} else {
			authSetting = AUTH_UNKNOWN;
		}
		Log.println(Log.INFO, TAG,
				"setAuthSetting:authSetting=" + authSetting);		
		
    }
    
    /**
     * The first call copies the whole map and reports a change. Later calls compare the five known
     * keys with the snapshot and copy only values that differ. Any difference recomputes
     * authSetting and authSettingUser with the same rule as setAuthSetting, and the method returns
     * whether anything changed.
     */
    public static boolean changeAuthSetting(Map<String, Boolean> map) {
    	boolean isChange = false;
    	
    	if (mAuthSetMap == null) {
    		mAuthSetMap = new HashMap<String, Boolean>(map);
    		isChange = true;
    		
    	} else {
    		if(map.get("USER_ADMIN_AUTH") != mAuthSetMap.get("USER_ADMIN_AUTH")) {
    			mAuthSetMap.put("USER_ADMIN_AUTH", map.get("USER_ADMIN_AUTH"));
    			isChange = true;
    		}
    	
    		if(map.get("MACHINE_ADMIN_AUTH") != mAuthSetMap.get("MACHINE_ADMIN_AUTH")) {
    			mAuthSetMap.put("MACHINE_ADMIN_AUTH", map.get("MACHINE_ADMIN_AUTH"));
    			isChange = true;
    		}
    	
    		if(map.get("NETWORK_ADMIN_AUTH") != mAuthSetMap.get("NETWORK_ADMIN_AUTH")) {
    			mAuthSetMap.put("NETWORK_ADMIN_AUTH", map.get("NETWORK_ADMIN_AUTH"));
    			isChange = true;
    		}
    	
    		if(map.get("DOCUMENT_ADMIN_AUTH") != mAuthSetMap.get("DOCUMENT_ADMIN_AUTH")) {
    			mAuthSetMap.put("DOCUMENT_ADMIN_AUTH", map.get("DOCUMENT_ADMIN_AUTH"));
    			isChange = true;
    		}
    	
    		if(map.get("USER_AUTH") != mAuthSetMap.get("USER_AUTH")) {
    			mAuthSetMap.put("USER_AUTH", map.get("USER_AUTH"));
    			isChange = true;
    		}
    	}
    	
    	if(isChange) {
    		// Logged before the recomputation below, so this line shows the previous authSetting.
    		Log.println(Log.INFO, TAG, "changeAuthSetting:authSetting=" + authSetting);		
    	
			if (mAuthSetMap.get("USER_ADMIN_AUTH") || mAuthSetMap.get("MACHINE_ADMIN_AUTH")
					|| mAuthSetMap.get("NETWORK_ADMIN_AUTH") || mAuthSetMap.get("DOCUMENT_ADMIN_AUTH")) {
				authSetting = AUTH_VALID;
			} else {
				authSetting = AUTH_INVALID;
			}

			authSettingUser = mAuthSetMap.get("USER_AUTH");
		
    	} else {
    		Log.println(Log.INFO, TAG, "changeAuthSetting ... but no change.");		
    	}
    	
    	return isChange;
    }
    
    /**
     * Stores the flag first, then tells MainActivity, so the activity reads the new value.
     */
    public static void setCatsConnected(boolean isCatsAvailable) {
    	Log.println(Log.INFO, TAG, "setCatsConnected:" + isCatsAvailable);
    	isCatsConnected = isCatsAvailable;

		((MainActivity) mActivity).receiveCatsCoonected();
    }
    
    public static void setLoginStatus(boolean isLoginStatus) {

    	isLogined = isLoginStatus;
    }
    
    /**
     * Codes 0 to 7 select a detail state; any other code leaves the previous state in place.
     * Writes go through mOfflineModeDetailLock, the same lock isEnableCallMethodOnlineState reads
     * under.
     */
    public static void updateOfflineStateDetail(int state) {
    	synchronized (mOfflineModeDetailLock) {
			switch (state) {
			case 0:
				mOfflineModeDetail = OfflineModeStateDetail.SYS_APLI_ONLINE;
				break;

			case 1:
				mOfflineModeDetail = OfflineModeStateDetail.SYS_APLI_OFFLINE_SP;
				break;

			case 2:
				mOfflineModeDetail = OfflineModeStateDetail.SYS_APLI_OFFLINE_UP;
				break;

			case 3:
				mOfflineModeDetail = OfflineModeStateDetail.SYS_APLI_OFFLINE_EX;
				break;

			case 4:
				mOfflineModeDetail = OfflineModeStateDetail.SYS_APLI_OFFLINE_SYS;
				break;

			case 5:
				mOfflineModeDetail = OfflineModeStateDetail.SYS_APLI_OFFLINE_NET;
				break;

			case 6:
				mOfflineModeDetail = OfflineModeStateDetail.SYS_APLI_OFFLINE_PAPER;
				break;

			case 7:
				mOfflineModeDetail = OfflineModeStateDetail.SYS_APLI_OFFLINE_ADDRESS_BOOK;
				break;
			default:
				break;
			}
		}
    }
    
    /**
     * Returns false only for SP, UP, EX and NET; the fall-through from those cases into default
     * only breaks. ONLINE, SYS, PAPER, ADDRESS_BOOK and the INIT and UNKNOWN states, which reach
     * default, keep true.
     */
    @Deprecated
    public static boolean isEnableCallMethodOnlineState() {
		Log.println(Log.INFO, TAG, "isEnableCallMethodOnlineState:"
				+ mOfflineModeDetail);		
		boolean bRet = true;

		synchronized (mOfflineModeDetailLock) {

			switch (mOfflineModeDetail) {
			case SYS_APLI_ONLINE:
			case SYS_APLI_OFFLINE_SYS:
			case SYS_APLI_OFFLINE_PAPER:
			case SYS_APLI_OFFLINE_ADDRESS_BOOK:
				bRet = true;
				break;

			case SYS_APLI_OFFLINE_SP:
			case SYS_APLI_OFFLINE_UP:
			case SYS_APLI_OFFLINE_EX:
			case SYS_APLI_OFFLINE_NET:
				bRet = false;

			default:
				break;
			}
		}

		return bRet;

    }	
    
    /**
     * Reports this app as the foreground HOME app through an ordered broadcast. The receiver logs
     * the RESULT int, or -5 when the key is missing. It uses a different permission string from
     * the other ordered broadcasts here.
     */
    public static void notifyForegroundApp() {
		if (mApplicationContext == null) {
            println(Log.INFO, TAG, "return");
        } else {
            Intent intent = new Intent("jp.co.velralio.isdk.sdkservice.panel.NOTIFY_FOREGROUND_APP");
            intent.putExtra("REQUEST_CMP", mApplicationContext.getPackageName());
    		intent.putExtra("APP_TYPE", "HOME");
    		BroadcastReceiver receiver = new BroadcastReceiver() {

    			@Override
    			public void onReceive(Context context, Intent intent) {
    				Bundle data = getResultExtras(false);
    				if (data != null) {
    					int result = data
    							.getInt("RESULT", -5);
    					Log.println(Log.INFO, TAG,
    							"notifyForegroundApp:result[" + result + "]");
    				}
    			}
    		};

    		Log.println(Log.INFO, TAG, "notifyForegroundApp:send");

    		Handler handler = new Handler(mResultReceiveThread.getLooper());
    		mApplicationContext.sendOrderedBroadcast(intent,
    				"jp.co.velralio.isdk.sdkservice.common.SdkService.RICOH_APP_CMD_PERMISSION", receiver, handler,
    				Activity.RESULT_OK, null, null);
    	}
    }
    
    /**
     * Asks the service to send tray events for this product id; RECEIVE_SETTING true turns
     * delivery on. The ERROR_CODE result is only logged, with -1 when it is absent.
     */
    public static void setReceiveTrayEvent() {
		if (mApplicationContext == null) {
            println(Log.INFO, TAG, "return");
        } else {
            Intent intent = new Intent("jp.co.velralio.isdk.sdkservice.system.AsyncTrayEvent.RECEIVE_TRAY_EVENT");
            intent.putExtra("PRODUCT_ID", getProductId());
			intent.putExtra("RECEIVE_SETTING", true);
    		BroadcastReceiver receiver = new BroadcastReceiver() {
    			@Override
    			public void onReceive(Context context, Intent intent) {
    				Bundle data = getResultExtras(false);
    				if (data != null) {
    					int result = data
    							.getInt(REQ_RECEVE_SETTING_RESULT_KEY, -1);
    					Log.println(Log.INFO, TAG,
    							"setReceiveTrayEvent:result[" + result + "]");
    				}
    			}
    		};

    		Log.println(Log.INFO, TAG, "setReceiveTrayEvent:send");

    		Handler handler = new Handler(mResultReceiveThread.getLooper());
    		mApplicationContext.sendOrderedBroadcast(intent,
    				"jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION", receiver, handler,
    				Activity.RESULT_OK, null, null);
    	}
    }
    
    /**
     * Same request as setReceiveTrayEvent, but for app-state events; the result is again only
     * logged.
     */
    public static void setReceivePrinterInfoEvent() {
		if (mApplicationContext == null) {
            println(Log.INFO, TAG, "return");
        } else {
            Intent intent = new Intent("jp.co.velralio.isdk.sdkservice.function.print.AsyncAppState.RECEIVE_APP_STATE");
            intent.putExtra("PRODUCT_ID", getProductId());
			intent.putExtra("RECEIVE_SETTING", true);
    		BroadcastReceiver receiver = new BroadcastReceiver() {
    			@Override
    			public void onReceive(Context context, Intent intent) {
    				Bundle data = getResultExtras(false);
    				if (data != null) {
    					int result = data
    							.getInt(REQ_RECEVE_SETTING_RESULT_KEY, -1);
    					Log.println(Log.INFO, TAG,
    							"setReceivePrinterInfoEvent:result[" + result
    									+ "]");
    				}
    			}
    		};

    		Log.println(Log.INFO, TAG, "setReceivePrinterInfoEvent:send");

    		Handler handler = new Handler(mResultReceiveThread.getLooper());
    		mApplicationContext.sendOrderedBroadcast(intent,
    				"jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION", receiver, handler,
    				Activity.RESULT_OK, null, null);
    	}
    }
    
    /**
     * Forwards to the activity stored by onCreate; the call needs that activity to be a
     * MainActivity.
     */
    public static void startApplication() {
    	Log.println(Log.INFO, TAG, "startApplication");
    	((MainActivity)mActivity).startApplication();
    }

    public static void updateStartUpInfo() {
    	Log.println(Log.INFO, TAG, "updateStartUpInfo");
    	((MainActivity)mActivity).updateStartUpInfo();
    }
    
    public static void updateMachineData() {
    	Log.println(Log.INFO, TAG, "updateMachineData");
    	((MainActivity)mActivity).updateMachineData();
    }
    
    public static void updateTrayInfo() {
    	Log.println(Log.INFO, TAG, "updateTrayInfo");
    	((MainActivity)mActivity).updateTrayInfo();
    }


	/**
	 * Static flag that starts as false; the two methods below are its only accessors and log every
	 * read and write.
	 */
	private static boolean mIsEnabledBackkey = false;

	public static void setEnabledBackkey(boolean isEnabled) {
		
		Log.println(Log.INFO, TAG, "setEnabledBackkey() " + 
				"isEnabled: " + isEnabled);
		
		mIsEnabledBackkey = isEnabled;
	}

	public static boolean isEnabledBackkey() {
		Log.println(Log.INFO, TAG, "isEnabledBackkey() " + 
				"mIsEnabledBackkey: " + mIsEnabledBackkey);		
		return mIsEnabledBackkey;
	}

}

/*
 * Holds a power-off lock while any key is registered, and releases it when the key map becomes
 * empty. putLockPowerOff and removeLockPowerOff maintain the map, and setLockPowerOff(true) sets
 * the flag and raises a counter. run sleeps, so it is meant for its own thread. It first waits 5
 * s, then checks about every second. When no keys remain, it calls
 * SDKServiceApplication.sendUnlockPowerMode for this package with the SYS_PWR_KILL ordinal, clears
 * the flag, calls resetLockPowerCtrlThread, lowers the counter and returns. The flag, counter and
 * map are static and shared by all instances, and map access here is synchronized on each
 * instance's contextLock.
 */
package jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import jp.co.velralio.advop.printapp.mlp.utils.Log;

public class LockPowerModeControll implements Runnable {
	private final int LOCKTIME_FIRST = 5000;			// ms.
	private final int LOCKTIME_NEXT  = 1000;			// ms.

    // lock
    private static AtomicBoolean mIslockPowerOff = new AtomicBoolean(false); 
    // lock/unlock count 
    private static AtomicInteger mCnt = new AtomicInteger(0);
    // lock powerOff cancel map
    private static HashMap<String, String> mPowerOffMap = new HashMap<String, String>();
    
    private static String TAG = Log.TAG;
    private final Object contextLock = new Object();
	
    // SDKServiceApplication.sendUnlockPowerMode call loop
	@Override
	public void run() {
		// The start time in ms tags this run's start, repeat and end logs.
		final long st = System.currentTimeMillis();
		Log.println(Log.INFO, TAG, "start ["+st+"]");
		
		final String ownPkgname = SDKServiceApplication.getContext().getPackageName();
		
		// call sendUnlockPowerMode() until all lock is unlocked.
		for(int loop=0;;){
			try{
				// Waits 5000 ms before the first check and 1000 ms before each later one, so the
				// fifth check comes at about 9 s.
				if(loop == 0)
					Thread.sleep(LOCKTIME_FIRST);
				else
					Thread.sleep(LOCKTIME_NEXT);
			}catch(Exception e){
				// A failed sleep is logged only, and the map is still checked afterwards.
				Log.println(Log.ERROR, TAG, "Thread.sleep exception error occured." +
						" [loop="+loop+"]");
				e.printStackTrace();
			}
			// Counted before the check, so the first check sees 1.
			++loop;

			Log.println(Log.DEBUG, TAG, "synch.");
			synchronized(contextLock){
				Log.println(Log.DEBUG, TAG, "synch.in.");
				
				// Unlock powerOff when all lock is unlocked.
				if( mPowerOffMap.size() == 0){
					// Reached only with an empty map. The unlock is sent while contextLock is
					// held, so putLockPowerOff cannot add a key between the size check and the
					// send.
					Log.println(Log.INFO, TAG, "SDKServiceApplication.sendUnlockPowerMode("+ownPkgname+")");
					// The mode argument is the ordinal of PowerModeState.SYS_PWR_KILL, so it
					// follows that enum's declaration order.
					SDKServiceApplication.sendUnlockPowerMode(ownPkgname, 
							SDKServiceApplication.PowerModeState.SYS_PWR_KILL.ordinal());
					
					// Unlocked(or not locked)
					mIslockPowerOff.set(false);
					
					SDKServiceApplication.resetLockPowerCtrlThread();
					
					// Each setLockPowerOff(true) adds one and each finished run subtracts one. A
					// leftover such as 1, from two set(true) calls before one run, is only logged.
					mCnt.getAndDecrement();
					if(mCnt.get() != 0)
						Log.println(Log.WARN, TAG,"lock/unlock count warning! [cnt="+mCnt+"]");
					break;
				}else{ // If no roll back, until all lock is unlocked to continue.
					// output loop and lock info.
					// The output interval differs between debug and release builds.
					int term = SDKServiceApplication.isDebuggable() ? 5 : 600;    // 5sec. : 10min.
					// With checks about 1 s apart, term 5 logs the keys every fifth check and term
					// 600 every 600th, about every 10 minutes.
					if(loop % term == 0)
						Log.println(Log.INFO, TAG, "repeat. ["+st+"]"+lockInfo());
				}
			}
			Log.println(Log.DEBUG, TAG, "synch.out.");
		} // for
		
		Log.println(Log.INFO, TAG, "end ["+st+"]");
	
  }
	
	// shows lock info.
	private String lockInfo(){
		String lineSep = System.getProperty("line.separator"); // default separator
		if(lineSep == null)
			lineSep = "\n";   // Safety
		
		// Builds the line separator followed by every key, with nothing between keys. It is only
		// called from run, while the synchronized block holds the lock.
		Iterator<Map.Entry<String, String>> k  =  mPowerOffMap.entrySet().iterator();
		StringBuffer sb = new StringBuffer(lineSep);
		while (k.hasNext()) {
			Map.Entry<String, String> entry = k.next();
			String lock = entry.getKey();
			sb.append(lock);
		}
		return sb.toString();
	}
	
	// flag management
	void setLockPowerOff(boolean onoff){
	   // Only true increments mCnt, so false clears the flag without changing the count.
	   Log.println(Log.INFO, TAG, "start [onoff="+onoff+"]");
		  mIslockPowerOff.set(onoff);
		  if(mIslockPowerOff.get()){
			  mCnt.getAndIncrement();
		  }
		Log.println(Log.INFO, TAG, "end");
   }
   boolean isLockPowerOff(){
	   Log.println(Log.INFO, TAG, "start");
	   Log.println(Log.INFO, TAG, "end");
	   return mIslockPowerOff.get();
   } 
   /**
    * Unlike the other lock maps, the value is stored separately from the key. A second put with
    * the same key replaces the value.
    */
   void putLockPowerOff(String key, String value){
	   Log.println(Log.INFO, TAG, "start [key="+key+", value="+value+"]");
		synchronized (contextLock) {
			mPowerOffMap.put(key, value);
		}
	   Log.println(Log.INFO, TAG, "end");
   }
   void removeLockPowerOff(String key){
	   Log.println(Log.INFO, TAG, "start ["+key+"]");
	   // Removing an absent key leaves the map unchanged.
	   synchronized (contextLock) {
		   mPowerOffMap.remove(key);
	   }
	   Log.println(Log.INFO, TAG, "end");
   }
}

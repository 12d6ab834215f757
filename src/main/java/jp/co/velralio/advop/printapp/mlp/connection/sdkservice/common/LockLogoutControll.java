/*
 * Holds a logout lock while any key is registered, and releases it once none remain. Keys are
 * added with putLockLogout and dropped with removeLockLogout, and setLockLogout(true) raises the
 * flag and a counter. run sleeps, so it is meant for its own thread. It waits 5 s and then checks
 * about once a second. When the key map is empty, it sends the unlock for this app's package,
 * clears the flag, calls SDKServiceApplication.resetLockLogoutCtrlThread, lowers the counter and
 * returns. The flag, counter and map are static and shared by all instances, while map access here
 * is synchronized on each instance's contextLock.
 */
package jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import jp.co.velralio.advop.printapp.mlp.utils.Log;

public class LockLogoutControll implements Runnable {
	private final int LOCKTIME_FIRST = 5000;			// ms.
	private final int LOCKTIME_NEXT  = 1000;			// ms.
   
   // lock
   private static AtomicBoolean mIslockLogout = new AtomicBoolean(false);  
   // lock/unlock count 
   private static AtomicInteger mCnt = new AtomicInteger(0);
   // lock cancel map
   private static HashMap<String, String> mLogoutMap = new HashMap<String, String>();
   
   private static String TAG = Log.TAG;
   private final Object contextLock = new Object();
    
   // SDKServiceApplication.sendUnlockLogout call loop
   @Override
   public void run() {
	   // st is the start time in ms; it tags this run's start, repeat and end logs.
	   final long st = System.currentTimeMillis();
	   Log.println(Log.INFO, TAG, "start ["+st+"]");
	   
	   final String ownPkgname = SDKServiceApplication.getContext().getPackageName();
	   
	   // logout call lock/unlock until all lock is unlocked.
	   for(int loop=0;;){
		   try{
			   // The first check comes after 5000 ms and each later one after 1000 ms, so the
			   // fourth check comes at about 8 s.
			   if(loop == 0)
				   Thread.sleep(LOCKTIME_FIRST);
			   else
				   Thread.sleep(LOCKTIME_NEXT);
		   }catch(Exception e){
			   // A failed or interrupted sleep is only logged, and the loop still goes on to check
			   // the map.
			   Log.println(Log.ERROR, TAG, "Thread.sleep exception error occured." +
		                   " [loop="+loop+"]");
			   e.printStackTrace();
		   }
		   // loop counts finished waits, so it is 1 at the first check.
		   ++loop;
   
		   Log.println(Log.DEBUG, TAG, "synch.");
		   synchronized(contextLock){
			   Log.println(Log.DEBUG, TAG, "synch.in.");
			   
			   // Unlock logout when all lock is unlocked.
			   if( mLogoutMap.size() == 0){
				   // Reached only when no keys remain. The unlock is sent while contextLock is
				   // held, so putLockLogout cannot add a key between the empty check and the
				   // unlock.
				   Log.println(Log.INFO, TAG, "SDKServiceApplication.sendUnlockLogout("+ownPkgname+")");
				   SDKServiceApplication.sendUnlockLogout(ownPkgname);
				   
				   // unlocked(or not locked)
				   mIslockLogout.set(false);
				   
				   SDKServiceApplication.resetLockLogoutCtrlThread();
				   
				   // Each setLockLogout(true) adds one and each finished run subtracts one. For
				   // example, two set(true) calls before one finished run leave 1, which is only
				   // logged as a warning.
				   mCnt.getAndDecrement();
				   if(mCnt.get() != 0)	
					   Log.println(Log.WARN, TAG,"lock/unlock count warning! [cnt="+mCnt+"]");
				   break;
			   }else{ // If no roll back, until all lock is unlocked to continue.
				   // output loop and lock info.
				   // The output interval differs between debug and release builds.
				   int term = SDKServiceApplication.isDebuggable() ? 5 : 600;    // 5sec.  : 10min.
				   // term counts checks of about 1 s each. With 5, the keys are logged every fifth
				   // check; with 600, every 600th, about every 10 minutes.
				   if(loop % term == 0)
					   Log.println(Log.INFO, TAG, "repeat. ["+st+"]"+lockInfo());
			   }
		   }
		   Log.println(Log.DEBUG, TAG, "synch.out.");
	   } // for
	   
	   Log.println(Log.INFO, TAG, "end ["+st+"]");
   }

   // Shows lock info.
   private String lockInfo(){
	   String lineSep = System.getProperty("line.separator"); // default separator
	   if(lineSep == null)
		   lineSep = "\n";   // Safety
	   
	   // Builds the line separator followed by every key, with nothing between keys. Its only
	   // caller is run, inside the synchronized block.
	   Iterator<Map.Entry<String, String>> k  =  mLogoutMap.entrySet().iterator();
	   StringBuffer sb = new StringBuffer(lineSep);
	   while (k.hasNext()) {
		   Map.Entry<String, String> entry = k.next();
		   String lock = entry.getKey();
		   sb.append(lock);
	   }
	   return sb.toString();
   }
   
   // flag management
   void setLockLogout(boolean onoff){
	   // Only true increments mCnt, so false clears the flag without changing the count.
	   Log.println(Log.INFO, TAG, "start [onoff="+onoff+"] synch.in.");
		  mIslockLogout.set(onoff);
		  if(mIslockLogout.get()){
			  mCnt.getAndIncrement();
		  }
		Log.println(Log.INFO, TAG, "end synch.out.");
   }
   boolean isLockLogout(){
	   Log.println(Log.INFO, TAG, "start");
	   Log.println(Log.INFO, TAG, "end");
	   return mIslockLogout.get();
   }
   
   /**
    * The key is stored as both key and value, so adding it twice keeps one entry and one remove
    * clears it.
    */
   void putLockLogout(String key){
	   Log.println(Log.INFO, TAG, "start [key="+key+"]");
	   synchronized (contextLock) {
		   mLogoutMap.put(key, key);
	   }
	   Log.println(Log.INFO, TAG, "end");
   }
   void removeLockLogout(String  key){
	   Log.println(Log.INFO, TAG, "start ["+key+"]");
	   synchronized (contextLock) {
		   // Removing a key that is not present leaves the map unchanged.
		   mLogoutMap.remove(key);
	   }
	   Log.println(Log.INFO, TAG, "end");
   }
}

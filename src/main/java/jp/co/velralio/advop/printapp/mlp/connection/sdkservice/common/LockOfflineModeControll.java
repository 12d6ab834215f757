/*
 * Holds an offline-mode lock while any key is registered, and releases it when none are left.
 * putLockOffline and removeLockOffline maintain the key map, and setLockOffline(true) sets the
 * flag and raises a counter. run, which sleeps and so belongs on its own thread, waits 5 s and
 * then checks about every second. When the map is empty, it sends
 * SDKServiceApplication.sendUnlockOfflineMode for this app's package, clears the flag, calls
 * resetLockOfflineCtrlThread, lowers the counter and ends. The flag, counter and map are static
 * and shared across instances, and map access in this class is synchronized on the instance's
 * contextLock.
 */
package jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import jp.co.velralio.advop.printapp.mlp.utils.Log;

public class LockOfflineModeControll implements Runnable {
	private final int LOCKTIME_FIRST = 5000;			// ms.
	private final int LOCKTIME_NEXT  = 1000;			// ms.
   
   // lock
   private static AtomicBoolean mIslockOffline = new AtomicBoolean(false);  
   // lock/unlock count
   private static AtomicInteger mCnt = new AtomicInteger(0);
   // lock offline cancel map
   private static HashMap<String, String> mOfflineMap = new HashMap<String, String>();
   
   private static String TAG = Log.TAG;
   private final Object contextLock = new Object();
    
   // SDKServiceApplication.sendUnlockOfflineMode call loop
   @Override
   public void run() {
	   // The start time in ms tags the start, repeat and end logs of one run.
	   final long st = System.currentTimeMillis();
	   Log.println(Log.INFO, TAG, "start ["+st+"]");
	   
	   final String ownPkgname = SDKServiceApplication.getContext().getPackageName();
	   
	   // call SendUnlockOfflineMode until all lock is unlocked.
	   for(int loop=0;;){
		   try{
			   // The first wait is 5000 ms and every later one is 1000 ms, so the third check
			   // comes at about 7 s.
			   if(loop == 0)
				   Thread.sleep(LOCKTIME_FIRST);
			   else
				   Thread.sleep(LOCKTIME_NEXT);
		   }catch(Exception e){
			   // A failed sleep is logged and the loop still checks the map.
			   Log.println(Log.ERROR, TAG, "Thread.sleep exception error occured." +
		                   " [loop="+loop+"]");
			   e.printStackTrace();
		   }
		   // Incremented before the check, so the first check sees loop equal to 1.
		   ++loop;
   
		   Log.println(Log.DEBUG, TAG, "synch.");
		   synchronized(contextLock){
			   Log.println(Log.DEBUG, TAG, "synch.in.");
			   
			   // Unlock offline when all lock is unlocked. 
			   if( mOfflineMap.size() == 0){
				   // Only an empty map gets here. The unlock is sent under contextLock, so
				   // putLockOffline cannot slip a key in between the size check and the send.
				   Log.println(Log.INFO, TAG, "SDKServiceApplication.sendUnlockOfflineMode("+ownPkgname+")");
				   SDKServiceApplication.sendUnlockOfflineMode(ownPkgname);
				   
				   // unlocked(or not locked)
				   mIslockOffline.set(false);
				   
				   SDKServiceApplication.resetLockOfflineCtrlThread();
				   
				   // setLockOffline(true) adds one and a finished run subtracts one. Any value
				   // other than 0 afterwards is only logged, for example 1 when the flag was set
				   // twice before this run.
				   mCnt.getAndDecrement();
				   if(mCnt.get() != 0)	
					   Log.println(Log.WARN, TAG,"lock/unlock count warning! [cnt="+mCnt+"]");
				   break;
			   }else{ // if no roll back, until all lock is unlocked to continue.
				   // output loop and lock info.
				   // The output interval differs between debug and release builds.
				   int term = SDKServiceApplication.isDebuggable() ? 5 : 600;    // 5sec. / 10min.
				   // Checks are about 1 s apart, so term 5 logs the keys every fifth check and
				   // term 600 every 600th, roughly every 10 minutes.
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
		   lineSep = "\n";   // safety
	   
	   // Returns the line separator followed by all keys joined with no separator. Its only caller
	   // is run, inside the synchronized block.
	   Iterator<Map.Entry<String, String>> k  =  mOfflineMap.entrySet().iterator();
	   StringBuffer sb = new StringBuffer(lineSep);
	   while (k.hasNext()) {
		   Map.Entry<String, String> entry = k.next();
		   String lock = entry.getKey();
		   sb.append(lock);
	   }
	   return sb.toString();
   }
   
   // flag management
   void setLockOffline(boolean onoff){
	   // The counter rises only when the flag is set to true; false just clears the flag.
	   Log.println(Log.INFO, TAG, "start [onoff="+onoff+"] synch.in.");
		  mIslockOffline.set(onoff);
		  if(mIslockOffline.get()){
			  mCnt.getAndIncrement();
		  }
		Log.println(Log.INFO, TAG, "end synch.out.");
   }
   boolean isLockOffline(){
	   Log.println(Log.INFO, TAG, "start");
	   Log.println(Log.INFO, TAG, "end");
	   return mIslockOffline.get();
   }
   
   /**
    * Using the key as its own value means a duplicate put keeps a single entry, which one remove
    * clears.
    */
   void putLockOffline(String key){
	   Log.println(Log.INFO, TAG, "start [key="+key+"]");
	   synchronized (contextLock) {
		   mOfflineMap.put(key, key);
	   }
	   Log.println(Log.INFO, TAG, "end");
   }
   void removeLockOffline(String  key){
	   Log.println(Log.INFO, TAG, "start ["+key+"]");
	   // Removing a key that is not present changes nothing.
	   synchronized (contextLock) {
		   mOfflineMap.remove(key);
	   }
	   Log.println(Log.INFO, TAG, "end");
   }
}

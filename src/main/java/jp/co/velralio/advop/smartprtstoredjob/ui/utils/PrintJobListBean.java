/*
 * Application object that holds the shared list of print data and, at startup, asks for the back
 * key to be enabled. onCreate creates and registers an EventReceiver, installs a listener on it,
 * then sends an ordered broadcast whose final result reaches that receiver on a dedicated
 * HandlerThread. The listener applies the result to SDKServiceApplication and stops the thread.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.EventReceiver;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;
import jp.co.velralio.advop.smartprtstoredjob.entity.SmartPrtStoredJobApplication;

public class PrintJobListBean extends SmartPrtStoredJobApplication {

	private final String LOG_TAG = "PrintJobListBean";

    /**
     * The list object never changes and the setters replace its contents, so references obtained
     * from getPrintDataList see later updates.
     */
    private final List<GloriaCheetahData> printDataList = Collections.synchronizedList(new ArrayList<GloriaCheetahData>());
    private EventReceiver mEventReceiver = null;

	private final static String BACKKEY_ENABLE_THREAD_NAME = "backkeyEnableThread";
	private volatile HandlerThread mBackkeyEnableThread = null;

    public synchronized void setPrintDataList(List<GloriaCheetahData> list) {
        printDataList.clear();
        printDataList.addAll(list);
    }

    public synchronized void setPrintData(GloriaCheetahData data) {
        printDataList.clear();
        printDataList.add(data);
    }
	
    public synchronized void clear() {
    	printDataList.clear();
    }
    
    /**
     * Returns the live synchronized list, not a copy; per Collections.synchronizedList, callers
     * must hold the list's lock while iterating it.
     */
    public  synchronized List<GloriaCheetahData> getPrintDataList() {
		return printDataList;
	}

    public synchronized boolean isEmpty() {
		return printDataList.isEmpty();
	}

    public synchronized int size() {
    	return printDataList.size();
    }

    @Override
	public void onCreate() {
		Log.println(Log.INFO, LOG_TAG, "onCreate()");
		super.onCreate();

		// Must run before registBackkeyEnableChangeResceiver, which sets a listener on this
		// receiver.
		mEventReceiver = new EventReceiver(this);
		mEventReceiver.registerEventReceiver();

		// registerEventReceiver for backkey
		registBackkeyEnableChangeResceiver();
	}

    @Override
    public void onTerminate() {
        Log.println(Log.INFO, LOG_TAG, "onTerminate()");
		super.onTerminate();

		if (mEventReceiver != null) {
			mEventReceiver.unregisterEventReceiver();
			mEventReceiver = null;
		}
    }


	/**
	 * regist EventReceiver for backkey event
	 */
	private void registBackkeyEnableChangeResceiver() {
		Log.println(Log.INFO, LOG_TAG, "registBackkeyEnableChangeResceiver()");

		// The listener is set before the broadcast is sent, so the final result cannot arrive
		// while no listener is set.
		mEventReceiver.setBackkeyEnableChangeListener(new EventReceiver.BackkeyEnableChangeListener() {
			@Override
			public void onBackkeyEnableChange(boolean isEnabled) {

				Log.println(Log.INFO, LOG_TAG, "onBackkeyEnableChange() isEnabled:" + isEnabled);
				SDKServiceApplication.setEnabledBackkey(isEnabled);
				// Reads the volatile field once and nulls it before quitting, so the thread is
				// quit only once even if the callback fires again.
				HandlerThread backkeyThread = mBackkeyEnableThread;
				if (backkeyThread != null) {
					mBackkeyEnableThread = null;
					backkeyThread.quit();
				}
			}
		});

		// Sendbroadcast
		Intent intent = new Intent("jp.co.velralio.advop.settings2.ENABLE_BACKKEY");
		HandlerThread thread = new HandlerThread(BACKKEY_ENABLE_THREAD_NAME);
		thread.start();
		mBackkeyEnableThread = thread;
		Handler thread_handler = new Handler(thread.getLooper());
		sendOrderedBroadcast(intent, null, mEventReceiver, thread_handler,
				Activity.RESULT_OK, null, null);
	}

}

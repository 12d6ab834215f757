/*
 * Receives SDK service broadcasts for the actions a subclass returns from getActions, and forwards
 * those events to registered AsyncEventListener objects. The receiver is registered on the
 * application context under a receive permission. Incoming events are handed to a
 * MessageDispatchThread through postEvent, and notifyAsyncEvent maps each numeric event type to
 * one listener callback. Outgoing lock commands go out as ordered broadcasts: the caller blocks
 * for up to five seconds while an SDKServiceResultReceiver, running on a dedicated HandlerThread,
 * collects the result extras. The constructor starts both threads and registers the receiver, and
 * destroy stops the threads and unregisters the receiver.
 */
package jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.utils.Log;

/**
 * This class is abstract event receiver.
 */
public abstract class AbstractEventReceiver extends BroadcastReceiver {

	public static final String SDK_SERVICE_SYSTEM_PREFIX = "jp.co.velralio.isdk.sdkservice.system.";
	public static final String SDK_SERVICE_RECEIVE_PERMISSION = "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_EVENT_PERMISSION";
	public static final String SDK_SERVICE_SEND_CMD_PERMISSION = "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION";

	private static String TAG = Log.TAG;

	/**
	 * Number of milliseconds SDKServiceResultReceiver.getResultExtras waits for the ordered
	 * broadcast's result before it gives up and returns null.
	 */
	static final int TIME_GET_RESULT_EXTRAS = 5000;

	private MessageDispatchThread mMessageThread = null;
	
	/**
	 * Looper thread on which the result receivers run. It must be a different thread from the one
	 * calling the set* methods, because that caller blocks in wait until the result arrives.
	 */
	private HandlerThread broadcastResultReceiveThread  = null;

	/**
	 * Guarded by synchronizing on the list itself, and final so that every thread locks the same
	 * object.
	 */
	private final List<AsyncEventListener> mListeners;

	/**
	 * Constructor.
	 */
	AbstractEventReceiver() {
		Log.println(Log.INFO, TAG, "start");

		//create thread
		this.mMessageThread = new MessageDispatchThread();
		this.mMessageThread.start();
		this.mMessageThread.setName(this.mMessageThread.getClass()
				.getSimpleName() + this.hashCode());

		//regist received
		this.registerApplicationContext();

		this.mListeners = new ArrayList<>();
		
		//create thread for sdk
		this.broadcastResultReceiveThread = new HandlerThread(this.getClass()
				.getSimpleName() + this.hashCode());
		// Started here so that getLooper returns a live looper when a set* method builds its
		// Handler.
		this.broadcastResultReceiveThread.start();

		Log.println(Log.INFO, TAG, "end");
	}

	/**
	 * Destroy.
	 */
	public void destroy() {
		// Each thread is stopped once and its field is cleared, so a second destroy only repeats
		// the unregister step. After this, postEvent logs and drops any event.
		if (this.mMessageThread != null) {
			this.mMessageThread.stopThread();
			this.mMessageThread = null;
		}
		
		if (this.broadcastResultReceiveThread != null) {
			this.broadcastResultReceiveThread.quit();
			this.broadcastResultReceiveThread = null;
		}

		// Runs even when the threads were already cleared; a failed unregister is caught inside
		// the call.
		this.unregisterApplicationContext();
	}

	/**
	 * add async event listener.
	 * 
	 * @param listener
	 *            AsyncEventListener
	 */
	public void addAsyncEventListener(AsyncEventListener listener) {
		synchronized (this.mListeners) {
			this.mListeners.add(listener);
		}
	}

	/**
	 * remove async event listener.
	 * 
	 * @param listener
	 *            AsyncEventListener
	 */
	public void removeAsyncEventListener(AsyncEventListener listener) {
		synchronized (this.mListeners) {
			// Removes only one occurrence. addAsyncEventListener accepts the same listener twice,
			// so each add needs its own remove.
			if (this.mListeners.contains(listener)) {
				this.mListeners.remove(listener);
			}
		}
	}

	/**
	 * Is called when the context is registered with IntentFilter.
	 */
	void registerApplicationContext() {
		// With no application context nothing is registered, and this receiver gets no events.
		if (SDKServiceApplication.getContext() != null) {

			IntentFilter filter = new IntentFilter();
			for (String action : this.getActions()) {
				filter.addAction(action);
			}

			// Only senders holding SDK_SERVICE_RECEIVE_PERMISSION can deliver to this receiver.
			// The null scheduler makes onReceive run on the main thread.
			SDKServiceApplication.getContext().registerReceiver(this, filter,
					SDK_SERVICE_RECEIVE_PERMISSION, null);
			Log.println(Log.INFO, TAG, "this=" + this);

		}
	}

	abstract String[] getActions();

	/**
	 * Is called when unregister the context.
	 */
	void unregisterApplicationContext() {
		// unregisterReceiver throws for a receiver that was never registered, and a null context
		// throws a NullPointerException. Both are caught and printed.
		try {
			SDKServiceApplication.getContext().unregisterReceiver(this);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Log.println(Log.INFO, TAG, "this=" + this);
		}
	}

	/**
	 * Post an event message.
	 * 
	 * @param type
	 *            event type (1: power mode, 2: offline mode, 3: HDD availability, 4: shutdown ready)
	 * @param data
	 *            event data
	 */
	void postEvent(int type, String data) {
		// The thread is null after destroy; events that arrive then are dropped with a log line.
		if (mMessageThread != null) {
			mMessageThread.post(type, data, this);
		} else {
			Log.println(Log.INFO, TAG, "this.mMessageThread is null.");
		}
	}

	/**
	 * Notify an asynchronous event to listeners.
	 * 
	 * @param evType
	 *            event type
	 * @param evData
	 *            event data
	 */
	void notifyAsyncEvent(int evType, String evData) {
		Log.println(Log.INFO, TAG, "start evType=" + String.valueOf(evType));
		AsyncEventListener[] listenerArray;
		// Copies the listeners while holding the lock, so the callbacks run without the lock and
		// can add or remove listeners without disturbing this loop.
		synchronized (this.mListeners) {
			listenerArray = this.mListeners
					.toArray(new AsyncEventListener[this.mListeners.size()]);
			Log.println(Log.INFO, TAG,
					"mListeners.size=" + this.mListeners.size());
		}
		// The type codes match those SystemEventReceiver posts: 1 power mode, 2 offline mode, 3
		// HDD availability, 4 shutdown ready. For example, type 3 with "true" calls
		// onReceiveHddAvailability("true") on each listener in the copy.
		switch (evType) {
		case 1:
			for (AsyncEventListener listener : listenerArray) {
				listener.onReceivePowerModeReceiveEvent(evData);
			}
			break;
		case 2:
			for (AsyncEventListener listener : listenerArray) {
				listener.onReceiveOfflineModeReceiveEvent(evData);
			}
			break;
		case 3:
			for (AsyncEventListener listener : listenerArray) {
				listener.onReceiveHddAvailability(evData);
			}
			break;
		case 4:
			for (AsyncEventListener listener : listenerArray) {
				listener.onShutdownReady(evData);
			}
			break;
		default:
			Log.println(Log.WARN, TAG, "ignore action.");
			break;
		}
		Log.println(Log.INFO, TAG, "end");
	}

	/**
	 * Returns "true" or "false" from the RESULT extra. It returns null when the intent or context
	 * is null, or when no result arrives within TIME_GET_RESULT_EXTRAS. The two methods below
	 * follow the same steps.
	 */
	String setReceiveSystemLockPowerMode(Intent intent) {
		String ret = null;
		if ((intent != null) && (SDKServiceApplication.getContext() != null)) {
			SDKServiceResultReceiver receiver = new SDKServiceResultReceiver();
			// The result receiver runs on broadcastResultReceiveThread. If it were posted to the
			// calling thread, it could never run while that thread waits.
			Handler mHandler = new Handler(this.broadcastResultReceiveThread.getLooper());
			SDKServiceApplication
					.getContext()
					.sendOrderedBroadcast(intent,
							SDK_SERVICE_SEND_CMD_PERMISSION, receiver,
							mHandler, Activity.RESULT_OK, null, null);
			try {
				// Blocks until onReceive stores the extras or the timeout ends.
				Bundle resultData = receiver.getResultExtras();
				if (resultData != null) {
					// A result that lacks the RESULT key counts as false.
					if (resultData.getBoolean("RESULT", false)) {
						ret = Boolean.toString(true);
					} else {
						ret = Boolean.toString(false);
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	String setReceiveSystemLockOfflineMode(Intent intent) {
		String ret = null;
		if ((intent != null) && (SDKServiceApplication.getContext() != null)) {
			SDKServiceResultReceiver receiver = new SDKServiceResultReceiver();
			Handler mHandler = new Handler(this.broadcastResultReceiveThread.getLooper());
			SDKServiceApplication
					.getContext()
					.sendOrderedBroadcast(intent,
							SDK_SERVICE_SEND_CMD_PERMISSION, receiver,
							mHandler, Activity.RESULT_OK, null, null);
			try {
				Bundle resultData = receiver.getResultExtras();
				if (resultData != null) {
					if (resultData.getBoolean("RESULT", false)) {
						ret = Boolean.toString(true);
					} else {
						ret = Boolean.toString(false);
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	String setReceiveSystemLockLogout(Intent intent) {
		String ret = null;
		if ((intent != null) && (SDKServiceApplication.getContext() != null)) {
			SDKServiceResultReceiver receiver = new SDKServiceResultReceiver();
			Handler mHandler = new Handler(this.broadcastResultReceiveThread.getLooper());
			SDKServiceApplication
					.getContext()
					.sendOrderedBroadcast(intent,
							SDK_SERVICE_SEND_CMD_PERMISSION, receiver,
							mHandler, Activity.RESULT_OK, null, null);
			try {
				Bundle resultData = receiver.getResultExtras();
				if (resultData != null) {
					if (resultData.getBoolean("RESULT", false)) {
						ret = Boolean.toString(true);
					} else {
						ret = Boolean.toString(false);
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * A new instance is made for each command. It passes the ordered broadcast's final result
	 * extras from the handler thread to the waiting caller.
	 */
	class SDKServiceResultReceiver extends BroadcastReceiver {
		private Bundle resultExtras = null;

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.println(Log.INFO, TAG, "action=" + action);
			synchronized (this) {
				// getResultExtras(true) creates an empty Bundle when none is set, so the field is
				// non-null from here on and a waiting caller sees a result.
				resultExtras = getResultExtras(true);
				notifyAll();
			}
		}

		public Bundle getResultExtras() throws InterruptedException {
			Log.println(Log.INFO, TAG, "start");
			Bundle extras = null;
			synchronized (this) {
				// If onReceive already ran, the stored extras are returned at once without
				// waiting.
				if (resultExtras == null) {
					this.wait(TIME_GET_RESULT_EXTRAS);
				}
				Log.println(Log.INFO, TAG, "end");
				extras = resultExtras;
			}
			return extras;
		}
	}

}

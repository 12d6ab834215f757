/*
 * Relays system events from one SystemEventReceiver to at most one ServiceListener. A single
 * shared instance is built when the class loads. Its constructor creates the receiver and
 * registers itself as that receiver's listener, so events flow from receiver to dispatcher to
 * listener. destroy tears the receiver down and clears the shared instance, after which
 * getInstance builds a new dispatcher with a new receiver. One lock guards the listener slot, and
 * the event callbacks also hold it while calling out.
 */
package jp.co.velralio.advop.printapp.mlp.connection.sdkservice.system.impl.service;

import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.impl.AsyncEventListener;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.impl.SystemEventReceiver;
import jp.co.velralio.advop.printapp.mlp.utils.Log;

public class SystemMessageDispatcher implements AsyncEventListener {

	private static String TAG = Log.TAG;

	private static SystemMessageDispatcher mInstance = null;

	private ServiceListener mServiceListener = null;
	private final Object mServiceListenerLock = new Object();

	private SystemEventReceiver mSystemAsyncEventReceiver;

	private static final int LOGLEVEL = 4;

	static {
		Log.println(LOGLEVEL, TAG, "start");
		mInstance = new SystemMessageDispatcher();
		Log.println(LOGLEVEL, TAG, "end");
	}

	private SystemMessageDispatcher() {
		Log.println(LOGLEVEL, TAG, "start");
		mSystemAsyncEventReceiver = new SystemEventReceiver();
		mSystemAsyncEventReceiver.addAsyncEventListener(this);
		Log.println(LOGLEVEL, TAG, "end");
	}

	public void destroy() {
		Log.println(LOGLEVEL, TAG, "start");
		mSystemAsyncEventReceiver.destroy();
		mSystemAsyncEventReceiver.removeAsyncEventListener(this);
		mSystemAsyncEventReceiver = null;
		// Clearing the instance makes the next getInstance call create a fresh dispatcher instead
		// of returning this one, whose receiver is now null.
		mInstance = null;
		Log.println(LOGLEVEL, TAG, "end");
	}

	public static SystemMessageDispatcher getInstance() {
		Log.println(LOGLEVEL, TAG, "invoked(mInstance=" + mInstance + ")");

		if (mInstance == null) {
			mInstance = new SystemMessageDispatcher();
		}
		return mInstance;
	}

	/**
	 * Holds a single listener: a second call replaces the first instead of adding to it, and the
	 * result is always true.
	 */
	public boolean addServiceListener(ServiceListener listener) {
		synchronized (mServiceListenerLock) {
			mServiceListener = listener;
			return true;
		}
	}

	public boolean removeServiceListener() {
		synchronized (mServiceListenerLock) {
			mServiceListener = null;
			return true;
		}
	}

	public SystemEventReceiver getSystemEventReceiver() {
		return mSystemAsyncEventReceiver;
	}

	@Override
	public void onReceivePowerModeReceiveEvent(String result) {
		// Null results are dropped. The listener runs while the lock is held, so
		// addServiceListener and removeServiceListener wait until it returns.
		if (result != null) {
			synchronized (mServiceListenerLock) {
				if (mServiceListener != null) {
					mServiceListener.onPowerModeResult(result);
				}
			}
		}
	}

	@Override
	public void onReceiveOfflineModeReceiveEvent(String result) {
		if (result != null) {
			synchronized (mServiceListenerLock) {
				if (mServiceListener != null) {
					mServiceListener.onOfflineResult(result);
				}
			}
		}
	}

	@Override
	public void onReceiveHddAvailability(String result) {
		if (result != null) {
			synchronized (mServiceListenerLock) {
				if (mServiceListener != null) {
					mServiceListener.onCtlHddAvailability(result);
				}
			}
		}
	}

	@Override
	public void onShutdownReady(String result) {
		if (result != null) {
			synchronized (mServiceListenerLock) {
				if (mServiceListener != null) {
					mServiceListener.onShutdownReady(result);
				}
			}
		}
	}

}

/*
 * Keeps process-wide registries of four kinds of connection listeners, each a concurrent map keyed
 * by the listener's runtime class name. Because of that key, at most one listener per concrete
 * class is held for each kind. Registering a second instance of the same class replaces the first,
 * and unregistering or querying with any instance of that class acts on whichever one is stored.
 * Null listeners are ignored on register and unregister and report false on lookup, and
 * clearAllListeners empties all four maps.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.utils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocCancelListener;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;

/**
 * handle Listeners for listen to SmartDoc
 *
 */
public class GloriaListenerManager {

	/**
	 * Keys are Class.getName() values, so each anonymous or nested listener class gets its own
	 * key.
	 */
	private static final ConcurrentMap<String, ConnectionCompletedListener<?>> mConnectionCompletedListenerMap = new ConcurrentHashMap<>();
	private static final ConcurrentMap<String, ConnectionFailedListener> mConnectionFailedListenerMap = new ConcurrentHashMap<>();
	/**
	 * The wildcard lets one map hold connect listeners of any result type, as with the completed
	 * listeners.
	 */
	private static final ConcurrentMap<String, SmartDocConnectListener<?>> mSmartDocConnectListenerMap = new ConcurrentHashMap<>();
	private static final ConcurrentMap<String, SmartDocCancelListener> mSmartDocCancelListenerMap = new ConcurrentHashMap<>();

	/**
	 * Not synchronized: the four clears run one by one, each relying only on its own map's thread
	 * safety.
	 */
	public static void clearAllListeners() {
		clearConnectionCompletedListeners();
		clearConnectionFailedListeners();
		clearSmartDocConnectListeners();
		clearSmartDocCancelListeners();
	}

	/**
	 * The register, unregister and has methods all lock on the class object, so they are
	 * serialized against each other across all four kinds, but not against the clear methods.
	 */
	public static synchronized <T> void registerConnectionCompletedListener(ConnectionCompletedListener<T > listener) {
		if (listener != null) {
			mConnectionCompletedListenerMap.put(listener.getClass().getName(), listener);
		}
	}

	/**
	 * Removes by class name, so passing a different instance of the registered class also removes
	 * the stored one.
	 */
	public static synchronized <T> void unregisterConnectionCompletedListener(ConnectionCompletedListener<T > listener) {
		if ((listener != null) && !mConnectionCompletedListenerMap.isEmpty()) {
			mConnectionCompletedListenerMap.remove(listener.getClass().getName());
		}
	}

	public static void clearConnectionCompletedListeners() {
		if (!mConnectionCompletedListenerMap.isEmpty()) {
			mConnectionCompletedListenerMap.clear();
		}
	}

	/**
	 * Tests for the class name, not for identity: any instance of the stored class returns true.
	 */
	public static synchronized  <T> boolean hasConnectionCompletedListener(ConnectionCompletedListener<T> listener) {
		return (listener != null) && !mConnectionCompletedListenerMap.isEmpty() && (mConnectionCompletedListenerMap.get(listener.getClass().getName()) != null);
	}

	public static synchronized void registerConnectionFailedListener(ConnectionFailedListener listener) {
		if (listener != null) {
			mConnectionFailedListenerMap.put(listener.getClass().getName(), listener);
		}
	}

	public static synchronized void unregisterConnectionFailedListener(ConnectionFailedListener listener) {
		if ((listener != null) && !mConnectionFailedListenerMap.isEmpty()) {
			mConnectionFailedListenerMap.remove(listener.getClass().getName());
		}
	}

	public static void clearConnectionFailedListeners() {
		if (!mConnectionFailedListenerMap.isEmpty()) {
			mConnectionFailedListenerMap.clear();
		}
	}

	public static synchronized boolean  hasConnectionFailedListener(ConnectionFailedListener listener) {
		return (listener != null) && !mConnectionFailedListenerMap.isEmpty() && (mConnectionFailedListenerMap.get(listener.getClass().getName()) != null);
	}

	public static synchronized <T> void registerSmartDocConnectListener(SmartDocConnectListener<T> listener) {
		if (listener != null) {
			mSmartDocConnectListenerMap.put(listener.getClass().getName(), listener);
		}
	}

	public static synchronized <T> void unregisterSmartDocConnectListener(SmartDocConnectListener<T> listener) {
		if ((listener != null) && !mSmartDocConnectListenerMap.isEmpty()) {
			mSmartDocConnectListenerMap.remove(listener.getClass().getName());
		}
	}

	public static void clearSmartDocConnectListeners() {
		if (!mSmartDocConnectListenerMap.isEmpty()) {
			mSmartDocConnectListenerMap.clear();
		}
	}

	/**
	 * After an unregister with one instance, has returns false for every instance of that class,
	 * since only one slot exists per class.
	 */
	public static synchronized <T> boolean hasSmartDocConnectListener(SmartDocConnectListener<T> listener) {
		return (listener != null) && !mSmartDocConnectListenerMap.isEmpty() && (mSmartDocConnectListenerMap.get(listener.getClass().getName()) != null);
	}

	public static synchronized void registerSmartDocCancelListener(SmartDocCancelListener listener) {
		if (listener != null) {
			mSmartDocCancelListenerMap.put(listener.getClass().getName(), listener);
		}
	}

	public static synchronized void unregisterSmartDocCancelListener(SmartDocCancelListener listener) {
		if ((listener != null) && !mSmartDocCancelListenerMap.isEmpty()) {
			mSmartDocCancelListenerMap.remove(listener.getClass().getName());
		}
	}

	public static void clearSmartDocCancelListeners() {
		if (!mSmartDocCancelListenerMap.isEmpty()) {
			mSmartDocCancelListenerMap.clear();
		}
	}

	public static synchronized boolean hasSmartDocCancelListener(SmartDocCancelListener listener) {
		return (listener != null) && !mSmartDocCancelListenerMap.isEmpty() && (mSmartDocCancelListenerMap.get(listener.getClass().getName()) != null);
	}
}

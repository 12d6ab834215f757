package jp.co.velralio.advop.printapp.mlp.utils.energy.core;

import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.energy.Locked;

/**
 * Holds one lock under a key of the form "requester:millis". The same key is passed to every lock
 * and unlock call, so it must not change while the lock is held.
 */
class LockedImpl implements Locked{

	/** Whether offline mode is locked */
	boolean mLockOffline = false;

	/** Result of locking */
	boolean mLockResult = false;

	/** key for lock */
	String mLockKey = null;


	/**
	 * Lock offline mode with a lock key built from the given key and the current time.
	 *
	 * @param lockKey lock key
	 */
	LockedImpl(String lockKey) {
		Log.println(Log.WARN, "LockedImpl", "LockedImpl Offline");

		if ( mLockKey == null ) {
			String strKey = "";
			if ( lockKey != null ) {
				strKey = lockKey;
			}
			mLockKey = strKey+":"+System.currentTimeMillis();

			mLockResult = false;
			mLockOffline = true;
			if( mLockOffline == true) {
				if (SDKServiceApplication.lockOfflineMode(mLockKey)) {
					mLockResult = true;
				}
			}
		}
	}


	/**
	 * Lock power mode, and offline mode if requested, with a lock key built from the given key and the current time.
	 *
	 * @param lockKey lock key
	 * @param offline whether offline mode is locked as well
	 */
	LockedImpl(String lockKey, boolean offline) {
		Log.println(Log.WARN, "LockedImpl", "LockedImpl");

		if (mLockKey == null) {
			String strKey = "";
			if (lockKey != null) {
				strKey = lockKey;
			}

			mLockOffline = offline;
			mLockKey = strKey+":"+System.currentTimeMillis();

			mLockResult = false;
			if (SDKServiceApplication.lockPowerMode(mLockKey, SDKServiceApplication.PowerModeState.SYS_PWR_KILL.ordinal())) {
				if (mLockOffline) {
					if (SDKServiceApplication.lockOfflineMode(mLockKey)) {
						mLockResult = true;
					} else {
						// The offline lock failed, so the power lock just taken is released and
						// the failed object holds nothing.
						SDKServiceApplication.unlockPowerMode(mLockKey, SDKServiceApplication.PowerModeState.SYS_PWR_KILL.ordinal());
					}
				} else {
					mLockResult = true;
				}
			}
		}
	}


	/**
	 * Unlock offline mode (if locked) and power mode.
	 */
	@Override
		public void unlock() {
		Log.println(Log.WARN, "LockedImpl", "unlock");

		// The key and result are cleared afterwards, so a second call does nothing.
		if ( mLockKey != null || mLockResult ) {
			if (mLockOffline) {
				SDKServiceApplication.unlockOfflineMode(mLockKey);
			}
			SDKServiceApplication.unlockPowerMode(mLockKey, SDKServiceApplication.PowerModeState.SYS_PWR_KILL.ordinal());

			mLockKey = null;
			mLockResult = false;
		}
	}


	/**
	 * Unlock offline mode (if locked) only.
	 */
	@Override
	public void unlockOffline() {
		Log.println(Log.WARN, "LockedImpl", "unlockOffline");

		if ( mLockKey != null || mLockResult ) {
			if (mLockOffline) {
				SDKServiceApplication.unlockOfflineMode(mLockKey);
			}
			// The key is kept, so power mode held by this object is still released by a later unlock().
			mLockOffline = false;
		}
	}


	/**
	 * Return mLockResult
	 *
	 * @return mLockResult
	 */
	@Override
	public boolean isLockResult() {
		Log.println(Log.WARN, "LockedImpl", "isLockResult:" + mLockResult );

		return mLockResult;
	}
}

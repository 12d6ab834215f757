package jp.co.velralio.advop.printapp.mlp.utils.energy.core;

import jp.co.velralio.advop.printapp.mlp.utils.energy.Locked;
import jp.co.velralio.advop.printapp.mlp.utils.energy.Power;

/**
 * All three methods build a LockedImpl and return it only when isLockResult() is true. Null means
 * this call left no lock held.
 */
public class PowerImpl implements Power {


	/**
	 * Return instance of LockedImpl, or null if locking failed.
	 *
	 */
	@Override
	public Locked lockPowerOff(String lockKey) {
		Locked lockedImpl = null;
		lockedImpl = new LockedImpl(lockKey,false);
		if ( lockedImpl != null && !(lockedImpl.isLockResult()) ) {
			lockedImpl = null;
		}
		return lockedImpl;
	}


	/**
	 * Return instance of LockedImpl, or null if locking failed.
	 *
	 */
	@Override
	public Locked lockPowerOff(String lockKey, boolean offlineFlag) {
		Locked lockedImpl = null;
		lockedImpl = new LockedImpl(lockKey,offlineFlag);
		if ( lockedImpl != null && !(lockedImpl.isLockResult()) ) {
			lockedImpl = null;
		}
		return lockedImpl;
	}


	/**
	 * Return instance of LockedImpl, or null if locking failed.
	 *
	 */
	@Override
	public Locked lockOffline(String lockKey) {
		Locked lockedImpl = null;
		lockedImpl = new LockedImpl(lockKey);
		if ( lockedImpl != null && !(lockedImpl.isLockResult()) ) {
			lockedImpl = null;
		}
		return lockedImpl;
	}

}

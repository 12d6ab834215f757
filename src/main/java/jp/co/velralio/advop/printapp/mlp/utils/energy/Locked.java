package jp.co.velralio.advop.printapp.mlp.utils.energy;

/**
 * Handle returned only for a successful lock. unlock releases everything, and unlockOffline
 * releases only offline mode.
 */
public interface Locked {


	/**
	 * Unlock.
	 */
	public void unlock();


	/**
	 * Unlock offline.
	 */
	public void unlockOffline();


	/**
	 * Return result of locking.
	 *
	 * @return true/false result of locking
	 */
	public boolean isLockResult();
}

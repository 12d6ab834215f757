package jp.co.velralio.advop.printapp.mlp.utils.energy;

/**
 * The implementations shown return null when the lock fails. A non-null Locked must later be
 * released through unlock or unlockOffline.
 */
public interface Power {


	/**
	 * Lock power off.
	 *
	 * @param lockKey the value of lock key
	 * @return Instance of Locked
	 */
	public Locked lockPowerOff(String lockKey);


	/**
	 * Lock power off.
	 *
	 * @param lockKey
	 * 		the value of lock key
	 * @param offlineFlag
	 *      whether offline mode is locked as well
	 * @return Instance of Locked
	 */
	public Locked lockPowerOff(String lockKey, boolean offlineFlag);


	/**
	 * Lock offline mode only.
	 *
	 * @param lockKey the value of lock key
	 * @return Instance of Locked
	 */
	public Locked lockOffline(String lockKey);

}

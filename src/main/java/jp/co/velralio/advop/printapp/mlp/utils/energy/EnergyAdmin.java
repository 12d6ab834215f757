/*
 * Gives callers power-off, offline and HDD-access locks through one shared instance. Each lock
 * method returns null at once if there is no power object or the shutdown-ready flag is the string
 * "true". Otherwise it builds a requester string from the call stack and passes it to Power, which
 * returns a Locked only when locking succeeded, or null. A caller holding a non-null result must
 * later call unlock on it to release what was taken.
 */
package jp.co.velralio.advop.printapp.mlp.utils.energy;

import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.energy.core.PowerImpl;

public class EnergyAdmin {
	private final  String LOG_TAG           = "EnergyAdmin";

	/** Power */
	Power power;

	/** Instance of EnergyAdmin */
	private static EnergyAdmin mInstance = new EnergyAdmin();


	/**
	 * Create instance of PowerImpl.
	 */
	public EnergyAdmin(){
		power = new PowerImpl();
	}

	/**
	 * Return instance of EnergyAdmin
	 * @return mInstance
	 */
	public synchronized static EnergyAdmin getInstance() {
		return mInstance;
	}


	/**
	 * Lock power off.
	 *
	 * @return lockedImpl
	 */
	public Locked lockPowerOff(){
		if (power != null) {
			// A shutdown already under way blocks every new lock, so callers must treat null as
			// "not locked".
			String shutdownFlag = SDKServiceApplication.getShutdownReady();
			if (shutdownFlag != null && shutdownFlag.equals("true")) {
				return null;

			} else {
				Locked lockedImpl = null;
				String requester = "";
				StackTraceElement [] stackTraceElements = Thread.currentThread().getStackTrace();
				// Frame 3 of the current stack names the requester as "class:method:line". If the
				// stack is shorter, the requester stays empty, and LockedImpl still appends the
				// current time to form the lock key.
				if (stackTraceElements != null && 4 <= stackTraceElements.length) {
					requester = stackTraceElements[3].getClassName() + ":" + stackTraceElements[3].getMethodName() + ":" + stackTraceElements[3].getLineNumber();
				}
				// False takes only the power-mode lock. Offline mode is left free.
				lockedImpl = power.lockPowerOff( requester, false );
				return lockedImpl;
			}
		}else{
			return null;
		}
	}


	/**
	 * Lock power and offline.
	 *
	 * @return lockedImpl
	 */
	public Locked lockPowerAndOffline(){
		Log.println(Log.WARN, LOG_TAG, "lockPowerAndOffline start");

		if (power != null) {
			String shutdownFlag = SDKServiceApplication.getShutdownReady();
			if (shutdownFlag != null && shutdownFlag.equals("true")) {
				return null;

			} else {
				Locked lockedImpl = null;
				String requester = "";
				StackTraceElement [] stackTraceElements = Thread.currentThread().getStackTrace();
				if (stackTraceElements != null && 4 <= stackTraceElements.length) {
					requester = stackTraceElements[3].getClassName() + ":" + stackTraceElements[3].getMethodName() + ":" + stackTraceElements[3].getLineNumber();
				}
				// True also locks offline mode. If that second lock fails, LockedImpl releases the
				// power lock, so a null result means neither lock is held.
				lockedImpl = power.lockPowerOff( requester, true );
				return lockedImpl;
			}
		}else{
			return null;
		}
	}

	/**
	 * Lock offline mode with a lock key naming the caller.
	 *
	 * @return locked that has result information of locking
	 */
	public Locked lockOffline() {
		if (power != null) {
			String shutdownFlag = SDKServiceApplication.getShutdownReady();
			if (shutdownFlag != null && shutdownFlag.equals("true")) {
				return null;

			} else {
				Locked lockedImpl = null;
				String requester = "";
				StackTraceElement [] stackTraceElements = Thread.currentThread().getStackTrace();
				if (stackTraceElements != null && 4 <= stackTraceElements.length) {
					requester = stackTraceElements[3].getClassName() + ":" + stackTraceElements[3].getMethodName() + ":" + stackTraceElements[3].getLineNumber();
				}
				lockedImpl = power.lockOffline( requester );
				return lockedImpl;
			}
		}else{
			return null;
		}
	}


	/**
	 * Lock HDD access.
	 *
	 * @return lockedImpl
	 */
	public Locked lockHddAccess() {
		String strAppHddUse;
		Locked lockedImpl = null;
		if (power != null) {
			String shutdownFlag = SDKServiceApplication.getShutdownReady();
			if (shutdownFlag != null && shutdownFlag.equals("true")) {
				return null;

			}else {
				// HDD locking goes ahead when this value is non-null and not "false", or when the
				// controller reports HDD availability. Otherwise null is returned without locking.
				strAppHddUse = SDKServiceApplication.getHddAvailable();
				if((strAppHddUse != null && !strAppHddUse.equals("false"))
					|| SDKServiceApplication.getCtlHddAvailability()) {
					String requester = "";
					StackTraceElement [] stackTraceElements = Thread.currentThread().getStackTrace();
					if (stackTraceElements != null && 4 <= stackTraceElements.length) {
						requester = stackTraceElements[3].getClassName() + ":" + stackTraceElements[3].getMethodName() + ":" + stackTraceElements[3].getLineNumber();
					}
					// HDD access is guarded by the same power-and-offline lock as
					// lockPowerAndOffline.
					lockedImpl = power.lockPowerOff( requester, true );
				}
				return lockedImpl;
			}
		}else{
			return null;
		}
	}

}

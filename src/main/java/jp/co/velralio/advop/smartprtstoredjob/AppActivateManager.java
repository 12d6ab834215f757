package jp.co.velralio.advop.smartprtstoredjob;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Class AppActivateManager.
 */
public class AppActivateManager {

	/** The is app activate. */
	private AtomicBoolean isAppActivate = new AtomicBoolean(false);

	/**
	 * Instantiates a new app activate manager.
	 */
	private AppActivateManager(){
	}

	/**
	 * The instance of this Singleton class.
	 */
	private static class InstanceHolder{
		/**
		 * Built on the first getInstance() call. Class initialization gives one instance per class
		 * loader without explicit locking.
		 */
		static final AppActivateManager instance = new AppActivateManager();
	}

	/**
	 * Returns instances for singleton object.
	 * @return the singleton instance
	 */
	public static AppActivateManager getInstance(){
		return InstanceHolder.instance;
	}




	/**
	 * Checks for if app activate.
	 *
	 * @return the checks if app activate
	 */
	public boolean getIsAppActivate(){
		return this.isAppActivate.get();
	}

	/**
	 * Change app activate.
	 *
	 * @param isAppActivate the new app activate
	 */
	void setIsAppActive(boolean isAppActivate){
		// Package-private, so only this package changes the flag. AtomicBoolean lets other threads
		// read the latest value.
		this.isAppActivate.set(isAppActivate);
	}
}

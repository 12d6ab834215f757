package jp.co.velralio.advop.smartprtstoredjob.ui.job;

/**
 * Declares a single no-argument, no-result callback, unlockAll, for implementers.
 */
public interface LockFromUI {
	void unlockAll();
}

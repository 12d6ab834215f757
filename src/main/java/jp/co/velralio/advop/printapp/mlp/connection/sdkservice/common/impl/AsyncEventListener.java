package jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.impl;

/**
 * This interface is listener of the asynchronous event.
 */
public interface AsyncEventListener {

	/**
	 * Is called, when the power mode was changed.
	 * 
	 * @param pmode
	 *            power mode
	 */
	void onReceivePowerModeReceiveEvent(String pmode);

	/**
	 * Is called, when the offline mode is received.
	 * 
	 * @param offlineMode
	 *            offline mode
	 */
	void onReceiveOfflineModeReceiveEvent(String offlineMode);

	/**
	 * Is called, when the availability of HDD is received.
	 * 
	 * @param availabilityHdd
	 *            availability of hdd
	 */
	void onReceiveHddAvailability(String availabilityHdd);

	/**
	 * Is called, when the SHUTDOWN_READY is received.
	 * 
	 * @param shutDownReady
	 *            shutdown ready
	 */
	void onShutdownReady(String shutDownReady);

}

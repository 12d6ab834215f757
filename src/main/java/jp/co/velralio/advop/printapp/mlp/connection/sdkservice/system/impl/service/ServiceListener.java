/*
 * Receives system event results as strings; SystemMessageDispatcher forwards each non-null result
 * to the matching method.
 */
package jp.co.velralio.advop.printapp.mlp.connection.sdkservice.system.impl.service;

public interface ServiceListener {
	public void onPowerModeResult(String result);

	public void onOfflineResult(String result);

	public void onCtlHddAvailability(String result);

	public void onShutdownReady(String result);
}

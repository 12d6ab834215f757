/*
 * Translates the integer panel state from the SDK receivers into the application's panel-state
 * enum and stores it on the application object given at construction. Code 0 is ON, 1 is OFF, 2 is
 * SLEEP and any other code is UNKNOWN.
 */
package jp.co.velralio.advop.printapp.mlp.connection.sdkservice;

import jp.co.velralio.advop.smartprtstoredjob.entity.SmartPrtStoredJobApplication;

public class PanelStateChangedEventListener implements SdkServiceReceiver.PanelStateChangedListener {

	protected static final int PANEL_STATE_RESULT_ON = 0;
	protected static final int PANEL_STATE_RESULT_OFF = 1;
	protected static final int PANEL_STATE_RESULT_SLEEP = 2;

	private SmartPrtStoredJobApplication mApplication = null;

	/**
	 * Constructor
	 * @param application
	 */
	public PanelStateChangedEventListener(final SmartPrtStoredJobApplication application) {
		super();
		this.mApplication = application;
		// The state is reset to UNKNOWN here, so it stays unknown until the first callback
		// arrives.
		this.mApplication.setPanelStateResult(SmartPrtStoredJobApplication.PANEL_STATE_RESULT.UNKNOWN);
	}

	@Override
	public void onPanelStateChanged(int result) {
		if (result == PANEL_STATE_RESULT_ON) {
			this.mApplication.setPanelStateResult(SmartPrtStoredJobApplication.PANEL_STATE_RESULT.ON);
        } else if (result == PANEL_STATE_RESULT_OFF) {
        	this.mApplication.setPanelStateResult(SmartPrtStoredJobApplication.PANEL_STATE_RESULT.OFF);
        } else if (result == PANEL_STATE_RESULT_SLEEP) {
        	this.mApplication.setPanelStateResult(SmartPrtStoredJobApplication.PANEL_STATE_RESULT.SLEEP);
        } else {
        	this.mApplication.setPanelStateResult(SmartPrtStoredJobApplication.PANEL_STATE_RESULT.UNKNOWN);
        }
	}
}

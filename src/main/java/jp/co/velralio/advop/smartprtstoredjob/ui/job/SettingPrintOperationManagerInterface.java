package jp.co.velralio.advop.smartprtstoredjob.ui.job;

/**
 * Declares seven void callbacks, four taking no arguments and three taking one int, for key-press
 * and setting notifications.
 */
public interface SettingPrintOperationManagerInterface {
	public void notifyBackKeyPress();
	public void notifyOkKeyPress();
	public void notifyCancelKeyPress();
	public void notifyAskOpenCombineOptSetting();
	public void notifySetCombineOrder(int order);
	public void notifySetCombineSepLine(int separate);
	public void notifySettingChange(int order);
}

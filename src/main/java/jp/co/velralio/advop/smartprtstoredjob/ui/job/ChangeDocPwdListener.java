/*
 * Callbacks a password input dialog uses to report entered text or cancellation.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.job;

public interface ChangeDocPwdListener {

	public void getInputInfo(String str);

	public void cancelChgDocPwd();

}

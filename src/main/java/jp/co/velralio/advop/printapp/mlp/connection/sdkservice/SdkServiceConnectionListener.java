package jp.co.velralio.advop.printapp.mlp.connection.sdkservice;

import java.util.Map;

import jp.co.velralio.advop.printapp.mlp.entity.user.User;

/**
*
* SDK Service of Splash callback setting class
*
*/
public interface SdkServiceConnectionListener {

	/**
	 *
	 * Authentication setting process
	 *
	 * @param smartPrtStoredJobAuthSetting
	 * Map of authentication information
	 */
	void onGetAuthSetting(Map<String, Boolean> smartPrtStoredJobAuthSetting);

	/**
	 *
	 * Active user
	 *
	 * @param user
	 * Acquisition user information
	 */
	void onActiveUser(User user);

	/**
	 *
	 * Result of Foreground notification procedure
	 *
	 * @param result
	 * Result of foreground applications.
	 */
	void onGetForegroundAppRes(int result);

}

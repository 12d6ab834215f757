package jp.co.velralio.advop.smartprtstoredjob.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.printapp.mlp.entity.user.AdministrationUser;
import jp.co.velralio.advop.printapp.mlp.entity.user.AuthorizedUser;
import jp.co.velralio.advop.printapp.mlp.entity.user.IdentifiedUser;
import jp.co.velralio.advop.printapp.mlp.entity.user.IndexedUser;
import jp.co.velralio.advop.printapp.mlp.entity.user.MDFLockedUser;
import jp.co.velralio.advop.printapp.mlp.entity.user.StoredUser;
import jp.co.velralio.advop.printapp.mlp.utils.Log;

/**
 * Class that{@link IdentifiedUser} and {@link MDFLockedUser} interface implements. ユーザ情報を保持します。
 *
 */
public class GloriaCheetahUser
		implements IdentifiedUser, MDFLockedUser, AuthorizedUser, IndexedUser, StoredUser, AdministrationUser,
		Serializable {

	/** Serial number of this class. */
	private static final long serialVersionUID = 1L;

	private String user_id;
	private String display_name;
	private String pc_name;
	private boolean is_locked;
	/**
	 * Both password fields are non-transient, so they are written out whenever this object is
	 * serialized.
	 */
	private String login_Password;
	private String printer_permission;
	private String user_name;
	/**
	 * Stays -1 until setColorIndex is called, so -1 means no color index has been assigned. Both
	 * char indexes start at 0.
	 */
	private int color_index = -1;
	private int char_index_jp;
	private int char_index_en;
	/**
	 * Starts as an empty string, so getUserType returns "" rather than null unless
	 * setUserType(null) is called.
	 */
	private String userType = "";
	private int hostLoginNameNumber = 0;
	private int userIdNumber = 0;
	private boolean isSetPassword = false;
	private boolean isNeedPassword = false;
	/**
	 * Holds only true entries, because setAdministratedUser only ever puts true. A missing key
	 * means the role is not granted, and nothing here removes a role once granted.
	 */
	private Map<Administration, Boolean> adminMap = new HashMap<>();
	private String userid_password;
	/**
	 * Created empty in the constructor, so getDisableAppList returns an empty list until
	 * setDisableAppList replaces it.
	 */
	private List<String> disable_app_list;
	private boolean login_state = false;


	public GloriaCheetahUser() {
		is_locked = false;
		disable_app_list = new ArrayList<>();
	}

	@Override
	public String getUserId() {
		return this.user_id;
	}

	@Override
	public String getDisplayName() {
		return this.display_name;
	}

	/**
	 * set user id.
	 *
	 * @param id
	 *            user id.
	 */
	public void setUserId(String id) {
		this.user_id = id;
	}

	/**
	 * set user display name.
	 *
	 * @param name
	 *            display name.
	 */
	public void setDisplayName(String name) {
		this.display_name = name;
	}

	@Override
	public String getClientPCName() {
		return this.pc_name;
	}

	/**
	 * set PC name user is logged with.
	 *
	 * @param pc_name
	 *            PC name.
	 */
	@Override
	public void setClientPCName(String pc_name) {
		this.pc_name = pc_name;
	}

	@Override
	public boolean getIsLocked() {
		return this.is_locked;
	}

	/**
	 * set 'lock' status.
	 *
	 * @param is_locked
	 *            'lock' status.
	 */
	@Override
	public void setIsLocked(boolean is_locked) {
		this.is_locked = is_locked;
	}

	@Override
	public String getLoginPassword() {
		return this.login_Password;
	}

	/**
	 * set login password.
	 *
	 * @param pass
	 *            login password.
	 */
	@Override
	public void setLoginPassword(String pass) {
		this.login_Password = pass;
	}

	@Override
	public String getUserIdPassword() {
		return this.userid_password;
	}

	/**
	 * set password corresponding to 'user id'.
	 *
	 * @param userIdPassword
	 *            password.
	 */
	@Override
	public void setUserIdPassword(String userIdPassword) {
		this.userid_password = userIdPassword;
	}

	@Override
	public String getUserName() {
		if (this.user_name == null) {
			// Logs the missing value but still returns null, so callers must handle null
			// themselves.
			Log.println(Log.ERROR, Log.getClassMethodName(), "user_name is null.");
		}
		return this.user_name;
	}

	/**
	 * set user name.
	 *
	 * @param userName
	 *            user name.
	 */
	@Override
	public void setUserName(String userName) {
		this.user_name = userName;
	}

	@Override
	public String getPrinterPermission() {
		if (this.printer_permission == null) {
			// Logs the missing value but still returns null, so callers must handle null
			// themselves.
			Log.println(Log.ERROR, Log.getClassMethodName(), "printer_permission is null.");
		}
		return this.printer_permission;
	}

	/**
	 * set printer permission info.
	 *
	 * @param printerPermission
	 *            printer permission info.
	 */
	@Override
	public void setPrinterPermission(String printerPermission) {
		this.printer_permission = printerPermission;
	}

	@Override
	public int getColorIndex() {
		return this.color_index;
	}

	@Override
	public int getCharIndexJp() {
		return char_index_jp;
	}

	@Override
	public int getCharIndexEn() {
		return char_index_en;
	}

	/**
	 * set color index corresponding to user.
	 *
	 * @param color_index
	 *            color index.
	 */
	@Override
	public void setColorIndex(int color_index) {
		this.color_index = color_index;
	}

	/**
	 * set char index corresponding to JP user.
	 *
	 * @param char_index
	 *            char index.
	 */
	@Override
	public void setCharIndexJp(int char_index) {
		this.char_index_jp = char_index;
	}

	/**
	 * set char index corresponding to EN user.
	 *
	 * @param char_index
	 *            char index.
	 */
	@Override
	public void setCharIndexEn(int char_index) {
		this.char_index_en = char_index;
	}

	/**
	 * check whether user has at least one of {@link Administration} or not.
	 *
	 * @return -
	 */
	@Override
	public boolean isAdministratedUser() {

		// Each lookup returns null for a role that was never set. Each null is turned into false
		// before the OR below, because unboxing a null Boolean would throw NullPointerException.
		// The result is true if any of the five roles was granted.
		boolean result = false;

		Boolean isMachineAdmin = this.adminMap.get(Administration.MachineAdministration);
		if (isMachineAdmin == null) {
			isMachineAdmin = false;
		}

		Boolean isNetworkAdmin = this.adminMap.get(Administration.NetworkAdministration);
		if (isNetworkAdmin == null) {
			isNetworkAdmin = false;
		}

		Boolean isDocumentAdmin = this.adminMap.get(Administration.DocumentAdministration);
		if (isDocumentAdmin == null) {
			isDocumentAdmin = false;
		}

		Boolean isUserAdmin = this.adminMap.get(Administration.UserAdministration);
		if (isUserAdmin == null) {
			isUserAdmin = false;
		}

		Boolean isSupervisor = this.adminMap.get(Administration.Supervisor);
		if (isSupervisor == null) {
			isSupervisor = false;
		}

		if (isMachineAdmin || isNetworkAdmin || isDocumentAdmin || isUserAdmin || isSupervisor) {
			result = true;
		}

		return result;
	}

	@Override
	public boolean isAdministratedUser(Administration admin) {
		// A role that was never set maps to false, so the unboxing on return never throws.
		Boolean isAdmin = this.adminMap.get(admin);
		if (isAdmin == null) {
			isAdmin = false;
		}
		return isAdmin;
	}

	@Override
	public void setAdministratedUser(Administration admin) {
		this.adminMap.put(admin, true);
	}

	/**
	 * set host login name number.
	 *
	 * @param number
	 *            host login name number.
	 */
	public void setHostLoginNameNumber(int number) {
		this.hostLoginNameNumber = number;
	}

	/**
	 * get host login name number.
	 *
	 * @return host login name number.
	 */
	public int getHostLoginNameNumber() {
		return this.hostLoginNameNumber;
	}

	/**
	 * set user id number.
	 *
	 * @param number
	 *            user id number.
	 */
	public void setUserIdNumber(int number) {
		this.userIdNumber = number;
	}

	/**
	 * get user id number.
	 *
	 * @return the user id number
	 */
	public int getUserIdNumber() {
		return this.userIdNumber;
	}

	/**
	 * set user type flag string.
	 *
	 * @param type
	 *            the new user type.
	 */
	public void setUserType(String type) {
		this.userType = type;
	}

	/**
	 * @return the user type
	 */
	public String getUserType() {
		return this.userType;
	}

	/**
	 * set whether user has set a password or not.
	 *
	 * @param user_authentication
	 *            true, if password is set.
	 */
	public void setIsSetPassword(boolean user_authentication) {
		this.isSetPassword = user_authentication;
	}

	/**
	 * check user setted a password or not.
	 *
	 * @return true, if password is setted. otherwise, return false.
	 */
	public boolean getIsSetPassword() {
		return this.isSetPassword;
	}

	/**
	 * set whether user is need password or not.
	 *
	 * @param user_authentication
	 *            -
	 */
	public void setIsNeedPassword(boolean user_authentication) {
		this.isNeedPassword = user_authentication;
	}

	/**
	 * check user is need password or not.
	 *
	 * @return true, if user is need password. otherwise, return false.
	 */
	public boolean getIsNeedPassword() {
		return this.isNeedPassword;
	}

	/**
	 * set login state.
	 *
	 * @param loginState
	 *            login state.
	 */
	public void setLoginState(boolean loginState) {
		this.login_state = loginState;
	}
	/**
	 * get login state.
	 *
	 * @return login state.
	 */
	public boolean getLoginState() {
		return this.login_state;
	}
	/**
	 * set disable app list.
	 *
	 * @param disable_app_list
	 *            disable_app list.
	 */
	public void setDisableAppList(List<String> disable_app_list) {
		// Stores the caller's list reference rather than a copy, so later changes on either side
		// are shared. Passing null makes the getter return null.
		this.disable_app_list = disable_app_list;
	}
	/**
	 * get disable app list.
	 *
	 * @return disable app list
	 */
	public List<String> getDisableAppList() {
		return this.disable_app_list;
	}
}

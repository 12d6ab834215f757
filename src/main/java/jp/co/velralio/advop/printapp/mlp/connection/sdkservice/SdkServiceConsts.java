/*
 * Collects the fixed strings used with the SDK service into three holder classes: action strings
 * (Intent), key and value strings (Extra), and permission names (Permission). The classes have no
 * methods or state. Every field is a public static final String compile-time constant, read as
 * SdkServiceConsts.Intent.NAME. The compiler copies each value into the classes that use it, so an
 * edited value takes effect only in callers that are recompiled.
 */
package jp.co.velralio.advop.printapp.mlp.connection.sdkservice;

/**
 * Constants of the SDK service.
 *
 */
public class SdkServiceConsts {

	/**
	 * Most action strings use the isdk.sdkservice prefix followed by a component segment, which
	 * keeps them distinct, but a few use other prefixes. Copy the exact value rather than
	 * rebuilding one from the pattern.
	 */
	public class Intent {

		/** System reset information */
		public final static String SYSTEM_RESET_INFO = "jp.co.velralio.isdk.sdkservice.system.SystemManager.SYSTEM_RESET_INFO";
		/** Authentication state changed notification */
		public final static String SYS_NOTIFY_AUTH_STATE_CHANGED = "jp.co.velralio.isdk.sdkservice.auth.SYS_NOTIFY_AUTH_STATE_CHANGED";
		/** Authentication setting changed notification */
		public final static String SYS_NOTIFY_AUTH_SETTING_CHANGED = "jp.co.velralio.isdk.sdkservice.auth.SYS_NOTIFY_AUTH_SETTING_CHANGED";
		/** Authentication setting changed notification (detail) */
		public final static String SYS_NOTIFY_AUTH_SETTING_CHANGED_DETAIL = "jp.co.velralio.isdk.sdkservice.auth.SYS_NOTIFY_AUTH_SETTING_CHANGED_DETAIL";

		/** Obtain shutdown status */
		public final static String GET_SHUTDOWN_READY = "jp.co.velralio.isdk.sdkservice.system.SystemManager.GET_SHUTDOWN_READY";
		/** Obtain authentication setting */
		public final static String GET_AUTH_SETTING = "jp.co.velralio.isdk.sdkservice.auth.GET_AUTH_SETTING";
		/** Obtain authentication setting (detail) */
		public static final String GET_AUTH_SETTING_DETAIL = "jp.co.velralio.isdk.sdkservice.auth.GET_AUTH_SETTING_DETAIL";

		/** Login user information result */
		public final static String SYS_RES_LOGIN_USER_INFO = "jp.co.velralio.isdk.sdkservice.auth.SYS_RES_LOGIN_USER_INFO";
		/** Request login user information */
		public final static String REQUEST_LOGIN_USER_INFO = "jp.co.velralio.isdk.sdkservice.auth.REQUEST_LOGIN_USER_INFO";
		/** Log out result */
		public final static String LOGOUT_RESULT = "jp.co.velralio.isdk.sdkservice.auth.custom.ui.SYS_RES_LOGOUT";
		/** Display a banner message */
		public static final String BANNER_MESSAGE = "jp.co.velralio.isdk.sdkservice.panel.Banner.BANNER_MESSAGE";

		/**
		 * The name does not match the value. The string is a GET_AUTH_STATE action under
		 * isdk.service.auth rather than the isdk.sdkservice prefix the neighbouring constants
		 * share.
		 */
		public static final String ACTIVE_USER = "jp.co.velralio.isdk.service.auth.GET_AUTH_STATE";

		/**
		 * CONTROLLER_STATE_REQUEST and POWER_MODE_RESULT share the PowerMode component segment
		 * with the power-mode and panel-off lock strings below.
		 */
		public static final String CONTROLLER_STATE_REQUEST = "jp.co.velralio.isdk.sdkservice.system.PowerMode.CONTROLLER_STATE_REQUEST";

		public static final String POWER_MODE_RESULT = "jp.co.velralio.isdk.sdkservice.system.PowerMode.POWER_MODE_RESULT";

		/**
		 * The last segment is the same as POWER_MODE_RESULT, but the prefix is
		 * advop.monitorservice, so these are two different strings and a comparison against one
		 * never matches the other.
		 */
		public static final String MONITOR_POWER_MODE_RESULT = "jp.co.velralio.advop.monitorservice.POWER_MODE_RESULT";

		public static final String PRINTER_INFO_EVENT = "jp.co.velralio.isdk.sdkservice.function.print.AsyncPrinterInfoEvent.PRINTER_INFO_EVENT";

		/**
		 * RECEIVE_TRAY_EVENT and TRAY_EVENT both sit under AsyncTrayEvent and differ only in their
		 * last segment.
		 */
		public static final String RECEIVE_TRAY_EVENT = "jp.co.velralio.isdk.sdkservice.system.AsyncTrayEvent.RECEIVE_TRAY_EVENT";

		public static final String TRAY_EVENT = "jp.co.velralio.isdk.sdkservice.system.AsyncTrayEvent.TRAY_EVENT";

		/**
		 * The lock strings come in pairs: power mode, panel off, logout, offline and offline
		 * detail. Each LOCK_ value has an UNLOCK_ partner that differs only by the UN at the start
		 * of its last segment.
		 */
		public static final String LOCK_POWER_MODE = "jp.co.velralio.isdk.sdkservice.system.PowerMode.LOCK_POWER_MODE";

		public static final String UNLOCK_POWER_MODE = "jp.co.velralio.isdk.sdkservice.system.PowerMode.UNLOCK_POWER_MODE";

		public static final String LOCK_PANEL_OFF = "jp.co.velralio.isdk.sdkservice.system.PowerMode.LOCK_PANEL_OFF";

		public static final String UNLOCK_PANEL_OFF = "jp.co.velralio.isdk.sdkservice.system.PowerMode.UNLOCK_PANEL_OFF";

		public static final String LOCK_LOGOUT = "jp.co.velralio.isdk.sdkservice.auth.LOCK_LOGOUT";

		public static final String UNLOCK_LOGOUT = "jp.co.velralio.isdk.sdkservice.auth.UNLOCK_LOGOUT";

		/**
		 * CATS_CONNECTED and APPLI_OFFLINE_RESULT use the advop.monitorservice prefix, like
		 * MONITOR_POWER_MODE_RESULT.
		 */
		public static final String CATS_CONNECTED = "jp.co.velralio.advop.monitorservice.CATS_CONNECTED";

		public static final String APPLI_OFFLINE_RESULT = "jp.co.velralio.advop.monitorservice.APPLI_OFFLINE_RESULT";

		public static final String RECEIVE_APP_STATE = "jp.co.velralio.isdk.sdkservice.function.print.AsyncAppState.RECEIVE_APP_STATE";

		public static final String PANEL_STATE_RESULT = "jp.co.velralio.isdk.sdkservice.panel.PANEL_STATE_RESULT";

		public static final String GET_CTL_HDD_AVAILABILITY = "jp.co.velralio.isdk.sdkservice.system.Hdd.GET_CTL_HDD_AVAILABILITY";

		public static final String LOCK_OFFLINE = "jp.co.velralio.isdk.sdkservice.system.OfflineManager.LOCK_OFFLINE";

		public static final String UNLOCK_OFFLINE = "jp.co.velralio.isdk.sdkservice.system.OfflineManager.UNLOCK_OFFLINE";

		/**
		 * The literal sits on the next line only for width. Its value is LOCK_OFFLINE's with
		 * _DETAIL appended.
		 */
		public static final String LOCK_OFFLINE_DETAIL =
				"jp.co.velralio.isdk.sdkservice.system.OfflineManager.LOCK_OFFLINE_DETAIL";

		public static final String UNLOCK_OFFLINE_DETAIL =
				"jp.co.velralio.isdk.sdkservice.system.OfflineManager.UNLOCK_OFFLINE_DETAIL";

		/** Read system configuration */
		public static final String GET_SYSCONFIG = "jp.co.velralio.isdk.sdkservice.system.SystemManager.GET_SYSCONFIG";
		/** Read system configuration result */
		public static final String GET_SYSCONFIG_RESULT = "jp.co.velralio.isdk.sdkservice.system.SystemManager.GET_SYSCONFIG_RESULT";

		/** Notify the foreground application */
		public static final String ACTION_NOTIFY_FOREGROUND_APP = "jp.co.velralio.isdk.sdkservice.panel.NOTIFY_FOREGROUND_APP";

		/**
		 * This and the next two strings are short names with no dotted prefix, unlike the actions
		 * around them. The RESULT and REQUEST_CMP values have the same text as
		 * SYS_NOTIFY_FOREGROUND_APP_RES_RESULT and SYS_NOTIFY_FOREGROUND_APP_RES_REQUEST_CMP.
		 */
		public static final String ACTION_NOTIFY_FOREGROUND_APP_APP_TYPE = "APP_TYPE";

		public static final String ACTION_NOTIFY_FOREGROUND_APP_RESULT = "RESULT";

		public static final String ACTION_NOTIFY_FOREGROUND_APP_REQUEST_CMP = "REQUEST_CMP";

		/** Response to the foreground application notification */
		public static final String SYS_NOTIFY_FOREGROUND_APP_RES = "jp.co.velralio.isdk.sdkservice.panel.NOTIFY_FOREGROUND_APP_RES";

		/**
		 * This also equals Extra.KEY_RESULT and Extra.AUTH_SETTING_RESULT, so swapping among these
		 * four "RESULT" constants changes nothing at run time.
		 */
		public static final String SYS_NOTIFY_FOREGROUND_APP_RES_RESULT = "RESULT";

		public static final String SYS_NOTIFY_FOREGROUND_APP_RES_REQUEST_CMP = "REQUEST_CMP";

		/** Shutdown ready */
		public static final String ACTION_SHUTDOWN_READY ="jp.co.velralio.isdk.sdkservice.system.SystemManager.SHUTDOWN_READY";
	}

	/**
	 * Key strings here are uppercase with no dotted prefix. Value strings carry the VAL_ prefix in
	 * their names and are lowercase.
	 */
	public class Extra {

		public static final String CURRENT_POWER_MODE = "CURRENT_POWER_MODE";
		/** The user name of the authenticated user */
		public static final String KEY_USER_NAME = "USER_NAME";

		public static final String KEY_USERID = "USER_ID";

		public static final String KEY_RESULT = "RESULT";

		/** Key of the disabled application list */
		public static final String KEY_DISABLE_APP_LIST = "DISABLE_APP_LIST";
		/**
		 * These permission keys end in _PERMISSION, while the AUTH_SETTING_ keys below end in
		 * _AUTH (for example DOCUMENT_ADMIN_PERMISSION versus DOCUMENT_ADMIN_AUTH), so the two
		 * families never share a value.
		 */
		public static final String DOCUMENT_ADMINISTRATOR = "DOCUMENT_ADMIN_PERMISSION";
		public static final String MACHINE_ADMINISTRATOR = "MACHINE_ADMIN_PERMISSION";
		public static final String NETWORK_ADMINISTRATOR = "NETWORK_ADMIN_PERMISSION";
		public static final String USER_ADMINISTRATOR = "USER_ADMIN_PERMISSION";
		public static final String SUPERVISOR = "SUPERVISOR_PERMISSION";
		/**
		 * The VAL_ strings are lowercase, and String.equals is case-sensitive, so a received "ALL"
		 * would not equal VAL_ALL.
		 */
		public static final String VAL_ALL = "all";
		/** Printer function permission */
		public static final String PRINTER_PERMISSION = "PRINTER_PERMISSION";

		public static final String VAL_NONE = "none";
		public static final String VAL_MONOCHRO = "monochro";
		public static final String VAL_COLOR = "color";
		public static final String VAL_TWCOLOR = "twocolor";
		/**
		 * Same text as KEY_RESULT, so the two names are interchangeable in value.
		 */
		public static final String AUTH_SETTING_RESULT = "RESULT";
		public static final String AUTH_SETTING_DOCUMENT_ADMIN_AUTH = "DOCUMENT_ADMIN_AUTH";

		public static final String AUTH_SETTING_USER_ADMIN_AUTH = "USER_ADMIN_AUTH";
		public static final String AUTH_SETTING_MACHINE_ADMIN_AUTH = "MACHINE_ADMIN_AUTH";
		public static final String AUTH_SETTING_NETWORK_ADMIN_AUTH = "NETWORK_ADMIN_AUTH";
		public static final String AUTH_SETTING_USER_AUTH = "USER_AUTH";

		/**
		 * Application package name
		 */
		public static final String PACKAGE_NAME = "PACKAGE_NAME";

		public static final String PRODUCT_ID = "PRODUCT_ID";

		public static final String LOGIN_STATUS = "LOGIN_STATUS";

		public static final String RECEIVE_SETTING = "RECEIVE_SETTING";

	}

	/**
	 * Permission names split into command permissions (last segment ending _CMD_PERMISSION) and
	 * event permissions (ending _EVENT_PERMISSION). The second pair repeats the first with an
	 * extra leading word in that last segment.
	 */
	public class Permission {
		public static final String APP_PERMISSION = "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_CMD_PERMISSION";
		public static final String APP_EVENT_PERMISSION = "jp.co.velralio.isdk.sdkservice.common.SdkService.APP_EVENT_PERMISSION";
		public static final String RICOH_APP_PERMISSION = "jp.co.velralio.isdk.sdkservice.common.SdkService.RICOH_APP_CMD_PERMISSION";
		public static final String RICOH_APP_EVENT_PERMISSION = "jp.co.velralio.isdk.sdkservice.common.SdkService.RICOH_APP_EVENT_PERMISSION";
	}
}

/*
 * Holds fixed setting values grouped by topic into nested static classes, read by name such as
 * `ParamConstants.Sync.SYNC_ON`. Nearly every value is a String of digits rather than an int, so
 * callers compare strings, for example `"1".equals(value)`. Many groups name one member as
 * `*_DEFAULT`, and several add a separate `*_DEFAULT_JP` that can pick a different member.
 */
package jp.co.velralio.advop.smartprtstoredjob.settings;

public interface ParamConstants {
	
	public static class LoadApp {
		/**
		 * load and print application
		 */
		public static final boolean SMART_PRINT_APP = true;
	}
	
	public static class UserIdentifyNo {
		/**
		 * Both identify numbers start at zero.
		 */
		public static final int IDHINFO_ZERO = 0;
        public static final int IDUINFO_ZERO = 0;
	}

	public static class UserType {
		public static final String NONE = "none";
		public static final String USERID_SET = "user_id";
		public static final String HOST_LOGIN_NAME_SET = "host_login_name";
	}
	
	public static class  FsyncExecuteSize {
		public static final String FSYNCEXECUTESIZE_1024K	= "1024";
		/**
		 * Aliases the 1024 value, so the default is "1024". `FSYNCEXECUTESIZE_OFF` is "0".
		 */
		public static final String FSYNCEXECUTESIZE_DEFAULT = FSYNCEXECUTESIZE_1024K;
		public static final String FSYNCEXECUTESIZE_OFF = "0";
	}
	
	public static class DebugMode {
		public static final String DEBUGMODE_OFF = "0";
		public static final String RECEIVED_TO_DEBUGOUT = "1";
		public static final String RECEIVED_TO_FILE = "2";
		public static final String SENDED_TO_DEBUGOUT = "3";
		public static final String SENDED_TO_FILE = "4";
		/**
		 * Modes "1" to "4" pair two directions with two outputs. The default is "0", meaning off.
		 */
		public static final String DEBUGMODE_DEFAULT = DEBUGMODE_OFF;
	}
	
	public static class PrinterC{
		public static final String MIB = "public";
	}
	
	public static class ServerTimer{
		/**
		 * Timer and retry defaults are stored as text and must be parsed before use. The units are
		 * not stated here.
		 */
		public static final String CONNECTTIMER_DEFAULT = "3000";
		public static final String CONNECTRETRY_DEFAULT = "3";
		public static final String SENDTIMER_DEFAULT    = "60000";
	}
	
	public static class DiscoveryPort{
		public static final String DISCOVERYPORT_DEFAULT = "50007";
	}
	
	public static  class Sync{
		public static final String SYNC_ON      = "1";
		public static final String SYNC_OFF     = "0";
		public static final String SYNC_DEFAULT = SYNC_ON;
	}

	public static  class  AnalyzeReadSize{
		public static final String ANALYZEREADSIZE_DEFAULT = "32";
	}
	
	public static class PrintReadSize{
		public static final String PRINTREADSIZE_DEFAULT = "64";
	}
	
	public static class  UsbPrint{
		public static final String USBPRINT_ON      = "1";
		public static final String USBPRINT_OFF     = "0";
		public static final String USBPRINT_DEFAULT = USBPRINT_ON;
	}

	public static class AdminTools{
		/**
		 * Three version strings are "1.2.3". Only `P_VERSION_EN` differs, at "2.2.3".
		 */
		public static final String VERSION       = "1.2.3";
		public static final String INNER_VERSION = "1.2.3";
		public static final String P_VERSION     = "1.2.3";
		public static final String P_VERSION_EN  = "2.2.3";
	}
	
	public static class  MaxSpoolSize{
		public static final String MAXSPOOLSIZE_DEFAULT = "0";
	}
	
	public static class MaxPrintNum{
		public static final String MAXPRINTNUM_DEFAULT = "500";
	}
	
	public static class  HideJobName{
		/**
		 * Here ON is "0" and OFF is "1", the reverse of `Sync`, `UsbPrint` and `HostService`.
		 * Don't assume "1" means on. The default is "0".
		 */
		public static final String HIDEJOBNAME_ON      = "0";
		public static final String HIDEJOBNAME_OFF     = "1";
		public static final String HIDEJOBNAME_DEFAULT = HIDEJOBNAME_ON;
	}
	
	public static class  FunctionLevel {
		public static final String FUNCTIONLEVEL_LOW     = "0";
		/**
		 * Levels rise from "0" to "2", and the default is the lowest.
		 */
		public static final String FUNCTIONLEVEL_HIGHT   = "1";
		public static final String FUNCTIONLEVEL_HIGHT2  = "2";
		public static final String FUNCTIONLEVEL_DEFAULT = FUNCTIONLEVEL_LOW;
	}
	
	public static class CutLetter{
		/**
		 * Each default prefix ends in space, hyphen, space, so text matched against it must
		 * include that separator.
		 */
		public static final String CUTLETTER1_DEFAULT = "Microsoft Word - ";
		public static final String CUTLETTER2_DEFAULT = "Microsoft Excel - ";
		public static final String CUTLETTER3_DEFAULT = "Microsoft PowerPoint - ";
	}
	
	public static class MagicCode{
		public static final String MAGICCODE1_DEFAULT = "COMMENT Z";
		public static final String MAGICCODE2_DEFAULT = "RGATEUSERID";
		public static final String MAGICCODE3_DEFAULT = "";
		public static final String MAGICCODE4_DEFAULT = "";
		public static final String MAGICCODE5_DEFAULT = "";
	}
	
	public static class ConsoleOut {
		public static final String CONSOLOUT_OFF = "0";
		public static final String CONSOLEOUT_ON = "1";
		/**
		 * The default aliases the member spelled `CONSOLOUT_OFF`, so it is "0".
		 */
		public static final String CONSOLEOUT_DEFAULT = CONSOLOUT_OFF;
	}
	
	public static class LogFormatHost{
		public static final String LOGFORMATHOST_DEFAULT = "HST";
	}
	public static class LogFormtUsr{
		public static final String LOGFORMATUSER_DEFAULT = "USR";
	}
	public static class LogFormatJob{
		public static final String LOGFORMATJOB_DEFAULT ="JOB";
	}
	
	public static class LogDelimiter{
		/**
		 * One delimiter string with `#` around the commas, not a single character.
		 */
		public static final String LOGDELIMITER_DEFAULT = "#,#,#";
	}
	
	public static class HddNum {
		public static final String HDDINODENUM_DEFAULT = "100";
	}
	
	public static class LogSaveDays{
		public static final String LOGPRINTSAVEDAYS_DEFAULT = "20160";
		/**
		 * The lowercase names alias the defaults, so "20160" and "86400" come back whichever name
		 * is used.
		 */
		public static final String printlogsavedays = LOGPRINTSAVEDAYS_DEFAULT;
		public static final String LOGSAVEDAYS_DEFAULT = "86400";
		public static final String logsavedays = LOGSAVEDAYS_DEFAULT;
	}
	
	public static class LogSize{
		public static final String LOGSIZE_DEFAULT = "60";
		public static final String logsize = LOGSIZE_DEFAULT;
	}
	
	public static class DebugLogLevel{
		/**
		 * Levels run from "0" for trace to "5" for fatal. Since each is one digit, comparing the
		 * strings orders them the same as their numbers. The default is "2".
		 */
		public static final String TRACE = "0";
		public static final String DEBUG = "1";
		public static final String INFO  = "2";
		public static final String WARN  = "3";
		public static final String ERROR = "4";
		public static final String FATAL = "5";
		public static final String DEBUGLOGLEVEL_DEFAULT = INFO;
	}
	
	public static class HostService{
		public static final String HOSTSERVICE_ON = "1";
		public static final String HOSTSERVICE_OFF = "0";
		public static final String HOSTSERVICE_DEFAULT = HOSTSERVICE_ON;
	}
	
	public static class HddSpace{
		public static final String HDDSPACE_DEFAULT = "50";
	}
	
	public static class SaveJobTime{
		public static final String JOBSAVETIME_DEFAULT = "10080";
	}
	
	public static class JobAuth{
		public static final String ALL_JOB = "0";
		public static final String SIMPLE_JOB = "1";
		public static final String JOBAUTH_DEFAULT = ALL_JOB;
	}
	
	public static class ExSpoolJob{
		/**
		 * `ExSpoolJob` and `SpoolJob` share `PRINT_JOB` = "1", but their destroy codes differ: "0"
		 * here and "2" in `SpoolJob`. Don't mix the two groups.
		 */
		public static final String DESTORY_JOB = "0";
		public static final String PRINT_JOB = "1";
		public static final String EXSPOOLJOB_DEFAULT = PRINT_JOB;
	}
	
	public static class SavePrintCompress{
		public static final String NO_COMPRESS = "0";
		public static final String YES_COMPRESS = "1";
		public static final String NO_COMPRESS_HI = "2";
		/**
		 * The general default is "2" (`NO_COMPRESS_HI`), while the JP default is "0"
		 * (`NO_COMPRESS`).
		 */
		public static final String SAVEPRINTCOMPRESS_DEFAULT = NO_COMPRESS_HI;
		public static final String SAVEPRINTCOMPRESS_DEFAULT_JP = NO_COMPRESS;
	}
	
	public static class SavePrintKeySize{
		public static final String SAVEPRINTKEYSIZE_DEFAULT = "32";
	}
	
	public static class SavePrintCode{
		public static final String NO_CODE = "0";
		public static final String YES_CODE = "1";
		/**
		 * The general default is "1" and the JP default is "0", the same split as `UserIdPin`.
		 */
		public static final String SAVEPRINTCODE_DEFAULT = YES_CODE;
		public static final String SAVEPRINTCODE_DEFAULT_JP = NO_CODE;
	}
	
	public static class SpoolJob{
		public static final String STORE_JOB = "0";
		public static final String PRINT_JOB = "1";
		public static final String DESTROY_JOB = "2";
		public static final String SPOOLJOB_DEFAULT = PRINT_JOB;
		/**
		 * The general default prints ("1"), while the JP default stores ("0").
		 */
		public static final String SPOOLJOB_DEFAULT_JP = STORE_JOB;
	}
	
	public static class PrintLocale{
		/**
		 * Three entries, so valid indexes are 0 to 2.
		 */
		public static final String LOCALE[] = {"RPCS", "PCL", "PS"};
	}
	
	public static class SamePobDiffPwd{
		public static final String NO_Distinction = "0";
		public static final String YES_Distinction = "1";
	}
	
	public static class UserIdPin{
		public static final String NO_PIN = "0";
		public static final String YES_PIN = "1";
		public static final String USERIDPIN_DEFAULT = YES_PIN;
		public static final String USERIDPIN_DEFAULT_JP = NO_PIN;
	}
	
	public static class UserIdRule {
		public static final String PC_USERNAME = "0";
		public static final String USERNAME = "1";
		public static final String USERIDRULE_DEFAULT = PC_USERNAME;
	}
	
	public static class UserSortOrder {
		/** 字符编码升序 */
		public static final String CHARACTER_CODE_ASCEND = "0";
		/** 按 spool 顺序降序 */
		public static final String SPOOL_DEASCEND = "1";
		/**
		 * The general default sorts ascending ("0"), and the JP default uses "1".
		 */
		public static final String USERSORTORDER_DEFAULT = CHARACTER_CODE_ASCEND;
		public static final String USERSORTORDER_DEFAULT_JP = SPOOL_DEASCEND;
	}
	
	public static class UserList{
		public static final String COLOR_TAB = "0";
		public static final String INDEX_TAB_9 = "1";
		public static final String INDEX_TAB_25 = "2";
		/**
		 * Both defaults are written as literals rather than aliases. "2" equals `INDEX_TAB_25` and
		 * "0" equals `COLOR_TAB`, so changing a tab value does not change these defaults.
		 */
		public static final String USERLIST_DEFAULT ="2";
		public static final String USERLIST_DEFAULT_JP ="0";
	}
	
	public static class SSL{
		public static final String YES = "1";
		public static final String NO  = "0";
	}
	
	public static class TabConnection{
		public static final String LOCAL_HDD = "0";
		public static final String REMOTE_HDD = "1";
		public static final String REMOTE_SERVER = "2";
	}
	
	public static class DefaultTab{
		public static final String DEFAULTTAB = "1";
	}
	
	public static class PrinterCheck{
		public static final String NO_CHECK = "0";
		public static final String YES_CHECK = "1";
		/**
		 * The general default is "0", no check, while the JP default is "1".
		 */
		public static final String PRINTERCHECH_DERAULT = NO_CHECK;
		public static final String PRINTERCHECK_DEFAULT_JP = YES_CHECK;
	}
	
	public static class DisableDeleteMsg{
		public static final String YES_DELETE_MSG = "1";
		public static final String NO_DELETE_MSG = "0";
		public static final String DISABLEDELETEMSG_DEFAULT = YES_DELETE_MSG;
	}
	
	public static class DisablePrintMsg{
		public static final String YES_PRINT_MSG = "1";
		public static final String NO_PRINT_MSG = "0";
		public static final String DISABLEPRINTMSG_DEFAULT = YES_PRINT_MSG;
	}
	
	public static class JobSelection{
		public static final String ALLSELECT = "0";
		public static final String NONESELECT = "1";
		public static final String PRINTNOTSELECT = "2";
		public static final String JOBSELECTION_DEFAULT = ALLSELECT;
		/**
		 * The general default selects all ("0"), and the JP default selects none ("1").
		 */
		public static final String JOBSELECTION_DEFAULT_JP = NONESELECT;
	}
	
	public static class JobSortOrder{
		public static final String ASCEND = "0";
		public static final String DEASCEND ="1";
		public static final String JOBSORTORDER_DEFAULT = DEASCEND;
	}
	
	public static class InstallApp{
		public static final String INSTALL_A = "0";
		public static final String INSTALL_P = "1";
		public static final String INSTALLAP = "2";
	}
	
	public static class SystemUserName{
		public static final String SYSTEM_USERNAME_DEFAULT = "(system)";
	}
	
	public static class SaveUser{
		public static final String DELETE_USER = "0";
		/**
		 * Only "-1" keeps users, and it is the default. "0" deletes.
		 */
		public static final String NO_DELETE_USER = "-1";
		public static final String DELETE_USER_DEFAULT =  NO_DELETE_USER;
	}
	
	public static class DateShow{
		/**
		 * Date display order is chosen by code "0" to "2".
		 */
		public static final String YYYYMMDD = "0";
		public static final String DDMMYYYY = "1";
		public static final String MMDDYYYY = "2";
	}
	
	public static class   ConversionRule{
		public static final String CONVERSION = "1";
		public static final String NO_CONVERSION = "0";
		public static final String CONVERSION_RULE_DEFAULT = NO_CONVERSION;
	}
	
	public static class RegularMode{
		public static final String STARETUP = "1";
		public static final String SETTIME = "2";
		public static final String INTERVAL = "3";
		/**
		 * The default mode is "2", a set time, backed by `DEFAULT_TIME`. `DEFAULT_INTERVAL`
		 * supplies the value for mode "3".
		 */
		public static final String REGULARMODE_DEFAULT = SETTIME;
		public static final String DEFAULT_INTERVAL = "15";
		/**
		 * The hour is not zero-padded, so any parser must accept a one-digit hour.
		 */
		public static final String DEFAULT_TIME  ="5:30";
	}
}

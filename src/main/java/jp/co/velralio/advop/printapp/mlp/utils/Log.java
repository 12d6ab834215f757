/*
 * A static logging facade that decides per call whether an entry qualifies for logcat and for file
 * output. The decision depends on the output mode, the device power state, the configured debug
 * log level and whether the app runs as the SDK service. open() loads the tag, the product ids and
 * the level from a ConfService, and the println and printJSON variants temporarily swap the output
 * mode. All of these share static state guarded by the class lock. Qualifying entries are built as
 * one line from the time, a level letter, the tag or caller location, the message and an optional
 * stack trace.
 */
package jp.co.velralio.advop.printapp.mlp.utils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.velralio.advop.printapp.mlp.base.service.conf.ConfService;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.utils.energy.EnergyAdmin;
import jp.co.velralio.advop.printapp.mlp.utils.energy.Locked;
import jp.co.velralio.advop.smartprtstoredjob.CHDHManager;

public class Log {

	public static final String MASK = "****";
	/**
	 * AUTO picks the target by power state, LOGCAT limits output to logcat, and BOTH lets an entry
	 * qualify for file and logcat independently.
	 */
	public static enum LogOutputType {
		LOG_OUTPUT_AUTO,
		LOG_OUTPUT_LOGCAT,
		LOG_OUTPUT_BOTH
	}

	public static final String TAG_INIT = "SmartDocPrt";
	/**
	 * Falls back to TAG_INIT when the product id is null or empty; open() recomputes this the same
	 * way.
	 */
	public static String TAG = (SDKServiceApplication.getProductId() != null && !SDKServiceApplication.getProductId().equals(""))
				? SDKServiceApplication.getProductId() : TAG_INIT;
	public static final String APP_TAG = TAG_INIT + " ";
	/**
	 * These values match android.util.Log priorities, so they can be passed straight to
	 * android.util.Log.println.
	 */
	public static final int VERBOSE = 2;
	public static final int DEBUG = 3;
	public static final int INFO = 4;
	public static final int WARN = 5;
	public static final int ERROR = 6;
	public static final int ASSERT = 7;
	private static final String PARAM_DEBUG_LOG_LEVEL = "debug_log_level";
	private static ConfService mConfService = null;
	/**
	 * mConfService is still null when this runs, so the level starts as "2" until open() reloads
	 * it.
	 */
	private static String mDebugLogLevel = (mConfService != null) ? mConfService.getValue(PARAM_DEBUG_LOG_LEVEL,"2") :"2";
	private static String mDeviceProductId = SDKServiceApplication.getDeviceProductId();

	/**
	 * Log file path format (device product id, date)
	 */
	private static final String LOG_LOCATION = "/mnt/hdd/sdk/dsdk/server/%s/home/log/%s-multiLinkPanel.log";

	/**
	 * Energycontrol
	 */
	static boolean mEnergyControl = true;

	/**
	 * LogLevelControl switch
	 */
	static boolean mLevelControl = false;

	/**
	 * Keeps the output stream open between writes
	 */
	private static boolean mStreamPool = true;
	private static OutputStream mOutputStream = null;
	private static String mOutputStreamPath = "";
	private static LogOutputType mLogOutputType = LogOutputType.LOG_OUTPUT_AUTO;

	public static void v(String tag, String msg) {
		printLog(VERBOSE, tag, msg, null);
	}

	public static void d(String tag, String msg) {
		printLog(DEBUG, tag, msg, null);
	}

	public static void i(String tag, String msg) {
		printLog(INFO, tag, msg, null);
	}

	public static void w(String tag, String msg) {
		printLog(WARN, tag, msg, null);
	}

	public static void w(String tag, String msg, Throwable err) {
		printLog(WARN, tag, msg, err);
	}

	public static void e(String tag, String msg) {
		printLog(ERROR, tag, msg, null);
	}

	public static void e(String tag, String msg, Throwable err) {
		printLog(ERROR, tag, msg, err);
	}

	public static void a(String tag, String msg) {
		printLog(ASSERT, tag, msg, null);
	}

	public static void a(String tag, String msg, Throwable err) {
		printLog(ASSERT, tag, msg, err);
	}

	/**
	 * Forces logcat mode for a single call and then restores the previous mode. Holding the class
	 * lock keeps other threads from logging under the swapped mode.
	 */
	public static synchronized void println(int error, String tag, String msg) {
		LogOutputType mem = mLogOutputType;
		mLogOutputType = LogOutputType.LOG_OUTPUT_LOGCAT;

		printLog(error, tag, msg, null);
		mLogOutputType = mem;
	}

	public static synchronized void println(int error, String tag, String msg,
			Throwable err) {
		LogOutputType mem = mLogOutputType;
		mLogOutputType = LogOutputType.LOG_OUTPUT_LOGCAT;

		printLog(error, tag, msg, err);
		mLogOutputType = mem;
	}

	public static synchronized void println(LogOutputType logtype, int error,
			String tag, String msg, Throwable err) {
		LogOutputType mem = mLogOutputType;
		mLogOutputType = logtype;

		printLog(error, tag, msg, err);
		mLogOutputType = mem;
	}

	public static synchronized void setEnergyControl(boolean onoff) {
		mEnergyControl = onoff;
	}

	/**
	 * Masks sensitive string fields in the JSON and then logs it to logcat only, with the same
	 * mode swap as println.
	 */
	public static synchronized void printJSON(int error, String tag, String msg) {
		LogOutputType mem = mLogOutputType;
		mLogOutputType = LogOutputType.LOG_OUTPUT_LOGCAT;

		printLog(error, tag, getMaskedJSON(msg), null);
		mLogOutputType = mem;
	}

	/**
	 * stacks[0] is this method and stacks[1] is its caller. For example, a caller a.b.Foo$Bar.run
	 * yields "Foo.run", and an empty string is returned if the stack is too short.
	 */
	public static String getClassMethodName() {
		StackTraceElement[] stacks = (new Throwable()).getStackTrace();
		if (stacks != null && stacks.length >= 2) {
			String[] pkg = stacks[1].getClassName().split("\\.");
			String[] cls = pkg[pkg.length - 1].split("\\$");
			return cls[0] + "." + stacks[1].getMethodName();
		} else {
			return "";
		}
	}

	public static synchronized void open(LogOutputType type, boolean streamPool) {
		open(type, streamPool, null);
	}

	/**
	 * Must run before logging relies on the configured level; with no confService it uses the one
	 * from CHDHManager.
	 */
	public static synchronized void open(LogOutputType type, boolean streamPool, ConfService confService) {

		TAG = (SDKServiceApplication.getProductId() != null && !SDKServiceApplication.getProductId().equals(""))
				? SDKServiceApplication.getProductId() : TAG_INIT;
		mDeviceProductId = SDKServiceApplication.getDeviceProductId();
		if(confService == null) {
			mConfService = CHDHManager.getInstance().getConfService();
		} else {
			mConfService = confService;
		}
		mLogOutputType = type;
		mStreamPool = streamPool;
		// If there is no ConfService, the level falls back to "2", which lets INFO and above pass
		// isDebugLogLevel.
		if (mConfService != null) {
			mDebugLogLevel = mConfService.getValue(PARAM_DEBUG_LOG_LEVEL, "2");
		} else {
			mDebugLogLevel = "2";
		}
	}

	/**
	 * The stream is set to null in finally, even if flush or close throws, so no closed stream is
	 * kept.
	 */
	public static synchronized void close() {
		if (mOutputStream != null) {
			try {
				mOutputStream.flush();
				mOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				mOutputStream = null;
			}
		}
	}

	/**
	 * Each branch either sets the output flags or returns early, so an entry that qualifies for
	 * nothing is never formatted.
	 */
	private static synchronized void printLog(int error, String tag, String msg, Throwable err) {
		boolean outputFile = false;
		boolean outputLog = false;
		boolean isPowerMod = false;

		SDKServiceApplication.PowerModeState pms = SDKServiceApplication.getPowerModeState();
		// Enum compareTo orders by declaration, so any power state declared before SYS_PWR_CUT
		// counts as power mode.
		if (0 > pms.compareTo(SDKServiceApplication.PowerModeState.SYS_PWR_CUT)) {
			isPowerMod = true;
		}

		switch (mLogOutputType) {
		case LOG_OUTPUT_LOGCAT:
			if (isLoggable(error)) {
				outputLog = true;
			} else {
				return;
			}
			break;

		// Returns only if the entry qualifies for neither target; if either flag is set, the
		// switch breaks.
		case LOG_OUTPUT_BOTH:
			if (isPowerMod && isDebugLogLevel(error)) {
				outputFile = true;
			}
			if (isLoggable(error)) {
				outputLog = true;
			}
			if (outputFile || outputLog) {
				break;
			} else {
				return;
			}

		// In power mode only file output is considered, otherwise only logcat, and each is gated
		// by its own level check.
		case LOG_OUTPUT_AUTO:
		default:
			if (isPowerMod) {
				if (isDebugLogLevel(error)) {
					outputFile = true;
				} else {
					return;
				}
			} else {
				if (isLoggable(error)) {
					outputLog = true;
				} else {
					return;
				}
			}
			break;
		}

		// Outside the SDK service, file output is cleared and the entry goes to logcat only if it
		// is loggable.
		if (!SDKServiceApplication.isSDKService()) {
			outputFile = false;
			if (outputLog || isLoggable(error)) {
				outputLog = true;
			} else {
				return;
			}
		}

		StringBuilder log = new StringBuilder(1024);
		// Index 1 is the time part, e.g. "12:34:56.789" when DEBUG is enabled, followed by a level
		// letter such as "i".
		log.append(getDateTime().get(1)).append(getLogLevel(error));
		if (tag != null && !tag.equals("")) {
			// With a tag "Net" the line reads "...i@Net) msg".
			log.append("@" + tag) .append(") ");
		} else {
			log.append(getCallerInfo());
		}
		log.append(msg).append(getErrorStackTrace(err));
		if (outputLog) {
			// With level control on, entries go out under the bare TAG with the given priority.
			// Otherwise the tag is prefixed with APP_TAG, e.g. "SmartDocPrt " + TAG.
			if (mLevelControl) {
				android.util.Log.println(error, TAG, log.toString());
			} else {
				switch (error) {
				case VERBOSE:
					android.util.Log.v(APP_TAG + TAG, log.toString());
					break;
				case DEBUG:
					android.util.Log.d(APP_TAG + TAG, log.toString());
					break;
				default:
					android.util.Log.println(error, APP_TAG + TAG, log.toString());
					break;
				}

			}
		}
	}

	private static String getMaskedJSON(String json) {
		String maskedLog = json;
		if(null == json || json.isEmpty()) {
			/* do nothing */
		} else {
			String[] MASK_KEYS = {"fileName", "documentName", "userId", "authUserId"};
			for(String searchKey: MASK_KEYS) {
				// The non-greedy group stops at the next quote, so only string values written
				// exactly as "key":"value" are matched. For example, {"userId":"u1","n":1} becomes
				// {"userId":"****","n":1}.
				String regex = "\"" + searchKey + "\":\"(.*?)\"";
				Pattern p = Pattern.compile(regex);
				Matcher m = p.matcher(maskedLog);
				maskedLog = m.replaceAll("\"" + searchKey + "\":\"" + MASK + "\"");
			}
		}
		return maskedLog;
	}

	/**
	 * With level control on, the Android tag level decides. Otherwise the configured debug log
	 * level does.
	 */
	private static boolean isLoggable(int error) {
		if (mLevelControl) {
			return android.util.Log.isLoggable(TAG, error);
		} else {
			return isDebugLogLevel(error);
		}
	}

	/**
	 * Checks the level against the configured debug log level.
	 * @param error log level
	 * @return true if the level is to be output
	 */
	private static boolean isDebugLogLevel(int error) {
		try {
			// The level is counted from VERBOSE. With setting "2", DEBUG gives 3-2=1<2 and is
			// rejected, while INFO gives 4-2=2 and passes; setting "0" lets everything through.
			if (error - VERBOSE >= Integer.parseInt(mDebugLogLevel)) {
				return true;
			}
		} catch (NumberFormatException e) {
			// A non-numeric setting is treated as the default 2.
			if (error - VERBOSE >= Integer.parseInt("2")) {
				return true;
			}
		}
		return false;
	}

	private static String getErrorStackTrace(Throwable err) {
		if (err == null) {
			return "";
		} else {
			StringBuilder msg = new StringBuilder(512);
			msg.append("\r\n");
			msg.append(android.util.Log.getStackTraceString(err));
			return msg.toString();
		}
	}

	/**
	 * Frames are this method, printLog, the public logging method, then the code being logged from
	 * at index 3; the short stack check protects that index.
	 */
	private static String getCallerInfo() {
		StackTraceElement[] stacks = (new Throwable()).getStackTrace();
		if (stacks != null && stacks.length >= 4) {
			if (isLoggable(DEBUG) || isDebugLogLevel(DEBUG)) {
				String[] pkg = stacks[3].getClassName().split("\\.");
				String[] cls = pkg[pkg.length - 1].split("\\$");
				StringBuilder msg = new StringBuilder(50);
				// Prepends up to two package segments before the class. For example,
				// com.a.b.c.Foo$Inner gives "b.c.Foo", giving "@b.c.Foo:run[42]) ".
				for (int cnt = 3; 1 < cnt; cnt--) {
					if (cnt <= pkg.length) {
						msg.append(pkg[pkg.length - cnt]).append(".");
					}
				}
				msg.append(cls[0]);
				return String.format("@%s:%s[%s]) ", msg.toString(),stacks[3].getMethodName(), stacks[3].getLineNumber());
			} else {
				// Without DEBUG, only the source file name and line are shown, e.g. "@Foo:42) ".
				return String.format("@%s:%s) ",
						stacks[3].getFileName().split("\\.")[0],
						stacks[3].getLineNumber());
			}
		} else {
			return ")";
		}
	}

	/**
	 * Returns the date as yyyyMMdd at index 0 and the time at index 1; milliseconds are added only
	 * when DEBUG is enabled.
	 */
	private static List<String> getDateTime() {
		List<String> list = new ArrayList<String>(2);
		long millis = System.currentTimeMillis();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		list.add(sdf.format(new Date(millis)));
		if (isLoggable(DEBUG) ||isDebugLogLevel(DEBUG)) {
			sdf =  new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
		} else {
			sdf =  new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
		}
		list.add(sdf.format(new Date(millis)));
		return list;
	}

	/**
	 * Maps priorities to one-letter codes: VERBOSE becomes "t", ASSERT becomes "f", and unknown
	 * values become "?".
	 */
	private static String getLogLevel(int error) {
		switch (error) {
		case INFO:
			return "i";
		case DEBUG:
			return "d";
		case WARN:
			return "w";
		case ERROR:
			return "e";
		case VERBOSE:
			return "t";
		case ASSERT:
			return "f";
		default:
			return "?";
		}
	}

	@SuppressWarnings("unused")
	private static boolean writeLog(int error, String fileName, StringBuilder log) {
		boolean ret = false;
		IOException exce = null;

		if (mDeviceProductId == null) {
			return ret;
		}
		String path = String.format(LOG_LOCATION, mDeviceProductId, fileName);

		Locked lockInfo = null;
		try {
			if (mEnergyControl) {
				lockInfo = EnergyAdmin.getInstance().lockHddAccess();
				if (lockInfo == null) {
					throw new IOException("HDD Access Lock failure.");
				}
			}
			if (mOutputStream == null) {
				mOutputStream = new FileOutputStream(path, true);
				mOutputStreamPath = path;
			} else if (!mOutputStreamPath.equals(path)) {
				mOutputStream.flush();
				mOutputStream.close();
				mOutputStream = new FileOutputStream(path, true);
				mOutputStreamPath = path;
			}
			log.append("\r\n");
			String msg = log.toString();
			mOutputStream.write(msg.getBytes());
			mOutputStream.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			exce = e;
		} catch (IOException e) {
			e.printStackTrace();
			exce = e;
		} finally {
			if (!mStreamPool) {
				close();
			}
			if (null != lockInfo) {
				lockInfo.unlock();
			}
		}

		if (exce == null) {
			ret = true;
		}
		return ret;
	}

}

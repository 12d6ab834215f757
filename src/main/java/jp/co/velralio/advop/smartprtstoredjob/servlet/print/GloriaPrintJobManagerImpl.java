/*
 * Sends stored-print-job requests to HTTP endpoints on the local device
 * (GloriaCheetahUtils.MY_DEVICE) and reports the results through listener callbacks. The requests
 * cover job lists, printing, job and log deletion, previews, and JSON operations on storage files.
 * Most public methods build the query string or JSON body on the caller's thread and register
 * their listeners with GloriaListenerManager. They then hand the request to a worker: the
 * single-thread exec, which runs tasks one at a time in submit order, the getJobExec pool created
 * lazily from configuration, or a new Thread for previews. Most callbacks fire only while
 * GloriaListenerManager still reports the listener as registered, so unregistering it silences
 * late results. The shared isCancel flag is read when the print, delete and notify tasks start,
 * and a successful PrintJob request is followed on the same exec thread by CheckPrintingJob
 * polling.
 */
package jp.co.velralio.advop.smartprtstoredjob.servlet.print;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocCancelListener;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectListener;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectSubListener;
import jp.co.velralio.advop.printapp.mlp.connection.ConnectionBean;
import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.connection.http.CheetahConnectException;
import jp.co.velralio.advop.printapp.mlp.connection.http.PrintException;
import jp.co.velralio.advop.printapp.mlp.connection.http.PrintResponseException;
import jp.co.velralio.advop.printapp.mlp.connection.parser.ExtendSecurityJsonParser;
import jp.co.velralio.advop.printapp.mlp.connection.parser.GetConfigurationTraySettingsJsonParser;
import jp.co.velralio.advop.printapp.mlp.connection.parser.GetConflictingSettingsJsonParser;
import jp.co.velralio.advop.printapp.mlp.connection.parser.GetDataListJSONParser;
import jp.co.velralio.advop.printapp.mlp.connection.parser.GetDataListXMLParser;
import jp.co.velralio.advop.printapp.mlp.connection.parser.GetPaperKindJsonParser;
import jp.co.velralio.advop.printapp.mlp.connection.parser.GetPrinterInfoInputTraysJsonParser;
import jp.co.velralio.advop.printapp.mlp.connection.parser.GetRequestedJobsResponseJsonParser;
import jp.co.velralio.advop.printapp.mlp.connection.parser.GetTrayInfoJsonParser;
import jp.co.velralio.advop.printapp.mlp.connection.parser.MachineInfoJsonParser;
import jp.co.velralio.advop.printapp.mlp.entity.data.Data;
import jp.co.velralio.advop.printapp.mlp.entity.data.PreviewObject;
import jp.co.velralio.advop.printapp.mlp.entity.data.SortBean;
import jp.co.velralio.advop.printapp.mlp.entity.user.User;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.LogBuilder;
import jp.co.velralio.advop.printapp.mlp.utils.LogoutAdmin;
import jp.co.velralio.advop.printapp.mlp.utils.energy.EnergyAdmin;
import jp.co.velralio.advop.printapp.mlp.utils.energy.Locked;
import jp.co.velralio.advop.smartprtstoredjob.CHDHManager;
import jp.co.velralio.advop.smartprtstoredjob.GloriaCheetahUtils;
import jp.co.velralio.advop.smartprtstoredjob.entity.BitSwitchSettingsData;
import jp.co.velralio.advop.smartprtstoredjob.entity.ConfigurationTraySettingsData;
import jp.co.velralio.advop.smartprtstoredjob.entity.FileSettingData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.entity.MachineInfoData;
import jp.co.velralio.advop.smartprtstoredjob.entity.MsgDataList;
import jp.co.velralio.advop.smartprtstoredjob.entity.PrinterInfoInputTraysData;
import jp.co.velralio.advop.smartprtstoredjob.entity.RequestedJobResponseResult;
import jp.co.velralio.advop.smartprtstoredjob.entity.StartupInfoDataList;
import jp.co.velralio.advop.smartprtstoredjob.entity.TraysInfoData;
import jp.co.velralio.advop.smartprtstoredjob.entity.TraysInfoDataList;
import jp.co.velralio.advop.smartprtstoredjob.servlet.ServletConnectionUtils;
import jp.co.velralio.advop.smartprtstoredjob.servlet.confservice.GloriaConfService;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.GloriaListenerManager;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetJobList プリントサーブレットとの処理を担うクラスです。
 * NotifyPrintEnd プリントサーブレットとの処理を担うクラスです。
 * DeleteJob プリントサーブレットとの処理を担うクラスです。
 * DeleteLog プリントサーブレットとの処理を担うクラスです。
 * PrintJob プリントサーブレットとの処理を担うクラスです。
 */
public class GloriaPrintJobManagerImpl implements GloriaPrintJobManager {
	/** クラス名 */
	private static final String LOG_TAG = "GPJManagerImpl";
	/** MAX RETRY COUNT */
	private static final int RETRY_COUNT = 120;
	/** INTERVAL RETRY TIME */
	private static final int RETRY_INTERVAL_MSEC = 1000;

	/** プロセスキャンセラーエラーコード */
	public static final int PROCESS_CANCEL_CODE = 600;

	/** ステータスコード Success */
	public static final int STATUS_SUCCEED = 200;
	/** ステータスコード Forbidden */
	public static final int STATUS_FORBIDDEN = 403;
	/** ステータスコード Unauthorized */
	public static final int STATUS_UNAUTH = 401;
	/** ステータスコード Not Found */
	public static final int STATUS_NOTFOUND = 404;
	/** ステータスコード Busy */
	public static final int STATUS_BUSY = 503;
	/** ステータスコード Connection Failed */
	public static final int STATUS_CONNECT_FAILED = 510;

	/**
	 * Values placed under the changedField key of storage request bodies, naming the operation a
	 * request carries; for example, verifyFilePwd sends changedField=verify_password.
	 */
	public static final String IS_SECURITY_LOCKED = "is_security_locked";
	public static final String VERIFY_PASSWORD = "verify_password";
	public static final String NEW_PASSWORD = "new_password";
	public static final String PRINTING_TIME = "printing_time";
	public static final String DELETE_REQUEST = "delete_request";

	/**
	 * JSON key names used to build the storage request bodies. FILE_ID_LIST holds the array of
	 * file IDs and FILE_INFO holds the nested object with the new field value.
	 */
	public static final String IS_SECURITY_LOCKED_KEY = "isSecurityLocked";
	public static final String FILE_ID_LIST = "fileIdList";
	public static final String CHANGED_FIELD = "changedField";
	public static final String NEW_PASSWORD_KEY = "newPassword";
	public static final String PRINTING_TIME_KEY = "printingTime";
	public static final String FILE_INFO = "fileInfo";
	public static final String JOB_SETTING = "jobSetting";
	public static final String DELETE_RESULT_ID = "deleteResultId";
	public static final String FILE_ID = "fileId";

	/**
	 * One worker thread. Print, delete, notify, settings and most storage-file tasks queue here
	 * and run strictly one after another. A long task, such as the CheckPrintingJob polling
	 * started by asyncPrintdata, delays every task queued behind it.
	 */
	private final ExecutorService exec = Executors.newFixedThreadPool(1);
	/**
	 * Pool for job-list, file-info and file-owner requests. It stays null until the first such
	 * request calls createGetJobExecPool, and after that the same pool is reused.
	 */
	private ExecutorService getJobExec;
	/** 認証済みかチェックするフラグを設定する */
	private boolean isAuth = false;
	/** キャンセルのフラグ */
	private AtomicBoolean isCancel = new AtomicBoolean(false);

	/**
	 * Jobs the caller selected, stored and returned by reference through the synchronized
	 * setSeclectedJobList and getSeclectedJobList.
	 */
	private ArrayList<GloriaCheetahData> selectedJobList = null;

	/**
	 * ジョブリスト取得を行うスレッド数を取得して、スレッドプールを作成する
	 *
	 */
	private void createGetJobExecPool() {
		// The pool size comes from configuration key ch_getjoblist_settion and defaults to 5 when
		// unset. With no setting, up to five list or file-info requests run at once while further
		// ones wait in the pool queue.
		int GETJOBLIST_THREAD_NUM = ((GloriaConfService) CHDHManager.getInstance().getConfService())
				.getInt("ch_getjoblist_settion", 5);
		getJobExec = Executors.newFixedThreadPool(GETJOBLIST_THREAD_NUM);
	}

	/**
	 * Validates the arguments, builds the GetJobList query and picks single- or multi-host
	 * retrieval. Any null argument, or maxNum below 1, only logs an error and returns, so no
	 * listener is called in those cases. The user ID and password are combined, optionally
	 * hex-converted, and URL-encoded before being sent as userName.
	 */
	@Override
	public void asyncGetJobListAndErrMsg(final ServerInfo serverInfo, final User user, final SortBean sort,
			final int maxNum, ConnectionCompletedListener<MsgDataList> listener, ConnectionFailedListener failedListener) {
		if (serverInfo == null) {
			Log.println(Log.ERROR, Log.getClassMethodName(), "serverInfo is null.");
			return;
		}
		if (user == null) {
			Log.println(Log.ERROR, Log.getClassMethodName(), "user is null.");
			return;
		}
		if (maxNum < 1) {
			Log.println(Log.ERROR, Log.getClassMethodName(), "maxNum is negative.");
			return;
		}
		if (sort == null) {
			Log.println(Log.ERROR, Log.getClassMethodName(), "sort is null.");
			return;
		}
		if (listener == null) {
			Log.println(Log.ERROR, Log.getClassMethodName(), "listener is null.");
			return;
		}
		if (failedListener == null) {
			Log.println(Log.ERROR, Log.getClassMethodName(), "failedListener is null.");
			return;
		}

		final GloriaConfService confService = (GloriaConfService) CHDHManager.getInstance().getConfService();
		String auth;
		// auth is ON only when install_appli equals "2". The default "1" and any other value give
		// OFF, which also rules out the multi-host path below.
		if (confService.getValue("install_appli", "1").equals("2")) {
			auth = "ON";
		} else {
			auth = "OFF";
		}
		// パラメータ
		final StringBuilder param = new StringBuilder();

		String userName;
		String tmp_user;
		String userId_pwd;

		// The cast requires a GloriaCheetahUser; any other User type throws ClassCastException
		// here. A non-empty password is appended to the user ID after a single separator character
		// built from byte value 28; an empty password sends the ID alone.
		if (((GloriaCheetahUser) user).getUserIdPassword() != null) {
			if (!((GloriaCheetahUser) user).getUserIdPassword().equals(""))
			{
				userId_pwd = ((GloriaCheetahUser) user).getUserId();
				// new String(byte[]) uses the platform default charset to turn the single byte
				// into the separator character.
				byte[] connect = new byte[] { 28 };
				tmp_user = userId_pwd + new String(connect) + ((GloriaCheetahUser) user).getUserIdPassword();
			}
			else
				tmp_user = ((GloriaCheetahUser) user).getUserId();
			// Hex conversion applies only when install_appli is "1" and samepob_diffpwd is "1".
			// With the defaults ("1" and "0") the combined string is left as it is, and the step
			// is skipped entirely when the password is null.
			String auth_mode = confService.getValue("install_appli", "1");
			String distinction = confService.getValue("samepob_diffpwd", "0");
			if (auth_mode.equals("1") && distinction.equals("1")) {
				tmp_user = ServletConnectionUtils.toHexString(tmp_user);
			}
		} else {
			// A null password sends the bare user ID, with no separator and no hex conversion.
			tmp_user = ((GloriaCheetahUser) user).getUserId();
		}


		try {
			// Every Java runtime must support UTF-8, so the encoded value is what the servlet
			// receives; the catch keeps the raw string only for the checked exception.
			userName = URLEncoder.encode(tmp_user, "utf-8");
		} catch (UnsupportedEncodingException e) {
			userName = tmp_user;
		}

		// 引数をセット
		param.append("auth=").append(auth)
				.append("&isSSL=").append(Boolean.toString(serverInfo.getIsSSL()).toUpperCase())
				.append("&userName=").append(userName)
				.append("&limit=").append(String.valueOf(maxNum))
				.append("&sortKey=").append(ServletConnectionUtils.getSortKey(sort.getSortKey()))
				.append("&sortOrder=").append(ServletConnectionUtils.getSortOrder(sort.getSortOrder()));
		// Each comma-separated virtual port name becomes its own portName parameter; for example,
		// "A,B" appends &portName=A&portName=B. A null or empty value adds none, and names are
		// appended without URL encoding.
		if (serverInfo.getVPortName() != null && !serverInfo.getVPortName().equals("")) {
			final String[] vPortNames = serverInfo.getVPortName().split(",");
			for (int i = 0; i < vPortNames.length; i++) {
				param.append("&portName=").append(vPortNames[i]);
			}
		}
		// ファイルサーバーからの収集時にフェイルセーフ判定を行う
		if (auth.equals("ON") && serverInfo.getConnectionType() == ServerInfo.ConnectionType.REMOTE_SERVER
				&& serverInfo.getHostName().indexOf(",") != -1) {
			// Multi-host failover is used only when auth is ON, the connection type is
			// REMOTE_SERVER and the host name contains a comma, as in "hostA,hostB". The raw user
			// string, not the URL-encoded one, is passed on and later set as each job's user.
			asyncGetDataListMultiConnection(serverInfo, param, tmp_user, listener, failedListener);
		} else {
			asyncGetDataListSingleConnection(serverInfo, param, tmp_user, listener, failedListener);
		}
	}

	/**
	 * GetJobList プリントアプリとの通信処理を担います。
	 *
	 * @param serverInfo サーバ情報
	 * @param param 引数
	 * @param userName ユーザ名
	 * @param listener コネクションリスナ
	 * @param failedListener コネクション失敗時のリスナ
	 */
	private void asyncGetDataListSingleConnection(final ServerInfo serverInfo, final StringBuilder param,
			final String userName, ConnectionCompletedListener<MsgDataList> listener, ConnectionFailedListener failedListener) {
		// A "host:port" value is split and written back into the caller's ServerInfo; for example,
		// "hostA:9100" becomes host hostA and port 9100, and later users of the same object see
		// the split values. The host and port parameters are appended only after this split.
		String hostName = serverInfo.getHostName();
		int offset = hostName.indexOf(":");
		if (-1 != offset) {
			serverInfo.setHostName(hostName.substring(0, offset));
			serverInfo.setPortNo(hostName.substring(offset + 1));
		}
		param.append("&host=").append(serverInfo.getHostName());
		param.append("&port=").append(serverInfo.getPortNo());
		ConnectionBean base = null;
		// The comparison uses the host string read before the split. Exactly "gw.machine.address"
		// selects GetJobList; any other value, including one that carried a port, selects
		// GetJobListViaSelf.
		if (hostName.equals("gw.machine.address")) {
			base = new ConnectionBean(
					GloriaCheetahUtils.MY_DEVICE.getURL() + "/frprint/GetJobList",
					ServletConnectionUtils.connectTimeout,
					ServletConnectionUtils.connectRetry,
					ServletConnectionUtils.socketTimeout);
		} else {
			base = new ConnectionBean(GloriaCheetahUtils.MY_DEVICE.getURL()
					+ "/frprint/GetJobListViaSelf",
					ServletConnectionUtils.connectTimeout,
					ServletConnectionUtils.connectRetry,
					ServletConnectionUtils.socketTimeout);
		}

		// The pool is created on first use, and later calls reuse it.
		if (getJobExec == null)
			createGetJobExecPool();

		// Listeners are registered before the task is queued, so the hasConnection...Listener
		// checks inside the task find them. A listener removed from GloriaListenerManager in the
		// meantime receives nothing.
		if (listener != null) {
			GloriaListenerManager.registerConnectionCompletedListener(listener);
		}
		if (failedListener != null) {
			GloriaListenerManager.registerConnectionFailedListener(failedListener);
		}
		// スレッドを起動する
		final ConnectionBean bean = base;
		getJobExec.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// XML解析
					GetDataListXMLParser xmlParser = new GetDataListXMLParser();
					// The HTTP body stream is read and parsed on the pool thread. The parser also
					// exposes the authentication mode, error list, host and job address through
					// the getters used below.
					List<Data> dataList = xmlParser
							.parseXMLDataList(serverInfo,
									ServletConnectionUtils.getBodyAsStream(bean, param.toString()));
					// 認証一致チェック
					if (!xmlParser.getAuthMode()) {
						// When the authentication mode does not match, the failure listener gets
						// the fixed code 554 and onCompletion is not called.
						if (failedListener != null
								&& GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
							failedListener.onIllegalResponseCode(serverInfo, 554);
						}
					} else {
						// ジョブユーザを設定
						for (int i = 0; i < dataList.size(); i++) {
							((GloriaCheetahData) dataList.get(i)).setJobUser(userName);
						}
						// Every parsed job is tagged with the user string first, then wrapped
						// together with the parser's error list, host and job address.
						MsgDataList msgDataList = new MsgDataList(dataList, xmlParser.getErrList(), xmlParser.getHost(), xmlParser.getJob_address());
						// onCompletion通知
						if (listener != null
								&& GloriaListenerManager.hasConnectionCompletedListener(listener)) {
							listener.onCompletion(msgDataList);
						}
					}
				} catch (CheetahConnectException e) {
					// The stack trace goes to standard output rather than the Log utility, and
					// then the failure listener receives the exception itself.
					StringWriter sw = new StringWriter();
					PrintWriter pw = new PrintWriter(sw);
					e.printStackTrace(pw);
					System.out.println("CheetahConnectException : " + sw.toString());

					// onIllegalResponseCode 通知
					if (failedListener != null
							&& GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
						failedListener.onIllegalResponseCode(serverInfo, e);
					}
				} catch (IllegalArgumentException e) {
					// onIllegalResponseCode 通知
					if (failedListener != null
							&& GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
						// An IllegalArgumentException raised during the request or parse is
						// reported with the same fixed code 554 as an authentication mismatch.
						failedListener.onIllegalResponseCode(serverInfo, 554);
					}
				}
			}
		});
	}

	/**
	 * asyncGetDataListMultiConnection 複数のホストが指定されている場合、
	 * 先頭から順に接続を試み、失敗したら次のホストへ接続する
	 *
	 * @param serverInfo プリントアプリ情報
	 * @param param 引数
	 * @param userName ユーザ名
	 * @param listener コネクションリスナ
	 * @param failedListener コネクション失敗時のリスナ
	 */
	private void asyncGetDataListMultiConnection(final ServerInfo serverInfo, StringBuilder param, final String userName,
			final ConnectionCompletedListener<MsgDataList> listener, final ConnectionFailedListener failedListener) {
		// 接続メッセージ
		Log.println(Log.INFO, "GPJManagerImpl", "asyncGetDataListMultiConnection");
		// The base query is frozen as a string so that each host attempt starts from a fresh copy.
		// process appends subHosts, host and port to its own copy; reusing one builder would stack
		// the parameters of earlier attempts.
		final String tempParam = param.toString();
		// 接続先ホスト一覧
		final String[] hostNames = serverInfo.getHostName().split(",");
		// hostCnt counts the comma-separated entries, including empty ones between commas; for
		// example, "hostA,,hostB" gives 3.
		final int hostCnt = hostNames.length;
		// listenerの登録
		if (listener != null) {
			// The listeners are registered once here, and every host attempt shares these two.
			GloriaListenerManager.registerConnectionCompletedListener(listener);
		}
		if (failedListener != null) {
			GloriaListenerManager.registerConnectionFailedListener(failedListener);
		}
		// ホストを順に試行するリスナー
		GetJobListFromFsListener fromFSlistener = new GetJobListFromFsListener() {
			// 再接続試行のインデクス数
			int mainIndex = 0;

			// Success from any host goes straight to the caller's listener and ends the failover
			// chain, because no further attempt is queued.
			@Override
			public void onCompletion(MsgDataList dataList) {
				if (listener != null && GloriaListenerManager.hasConnectionCompletedListener(listener)) {
					listener.onCompletion(dataList);
				}
			}

			@Override
			public void onIllegalStatusCode(CheetahConnectException e, int statusCode) {
				// Moves to the next host on an error status. Trace with three hosts: a failure at
				// index 0 sets mainIndex to 1 and queues host 1; a failure there sets it to 2 and
				// queues host 2; a third failure sets it to 3, which reaches hostCnt, so that
				// exception goes to the failure listener. mainIndex lives in this one listener
				// object, and each attempt is queued from the previous attempt's pool thread, so
				// attempts never overlap.
				mainIndex++;
				// 全ホストを試行済みの場合は失敗を通知する
				if (hostCnt <= mainIndex) {
					if (failedListener != null && GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
						failedListener.onIllegalResponseCode(serverInfo, e);
					}
				} else {
					// 次のホストへ接続を試みる
					StringBuilder paramBld = new StringBuilder(tempParam);
					createProcessThread(serverInfo, userName, paramBld, mainIndex, this);
				}
			}

			@Override
			public void onFailed() {
				// Follows the same advance-and-retry rule as onIllegalStatusCode. Once all hosts
				// have been tried, it reports onConnectionFailed instead of an exception.
				mainIndex++;
				// 全ホストを試行済みの場合は失敗を通知する
				if (hostCnt <= mainIndex) {
					if (failedListener != null && GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
						failedListener.onConnectionFailed(serverInfo);
					}
				} else {
					// 次のホストへ接続を試みる
					StringBuilder paramBld = new StringBuilder(tempParam);
					createProcessThread(serverInfo, userName, paramBld, mainIndex, this);
				}
			}

			@Override
			public void onAuthModeUnMatch(ServerInfo serverInfo) {
				if (failedListener != null && GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
					failedListener.onIllegalResponseCode(serverInfo, 554);
				}
			}
		};
		// 先頭のホストから処理を開始する
		StringBuilder param1stHost = new StringBuilder(tempParam);
		// Failover begins with index 0, the first entry of the comma-separated host list.
		createProcessThread(serverInfo, userName, param1stHost, 0, fromFSlistener);
	}

	/**
	 * Queues one host attempt on the job-list pool, creating the pool on first use.
	 */
	private void createProcessThread(final ServerInfo serverInfo, final String userName, final StringBuilder param,
			final int index, final GetJobListFromFsListener listener) {

		if (getJobExec == null)
			createGetJobExecPool();

		// マルチスレッドでのプロセス処理を開始する
		getJobExec.execute(new Runnable() {
			@Override
			public void run() {
				process(serverInfo, userName, param, index, listener);
			}
		});
	}

	/**
	 * Runs one host attempt. The entry at index becomes the connection target, and every other
	 * non-empty entry is sent as a subHosts parameter. A ServerInfo is built for each host and
	 * collected in a map keyed by bare host name, which the XML parser receives together with the
	 * target's ServerInfo.
	 */
	private void process(final ServerInfo settingServerInfo, final String userName, final StringBuilder param,
			int index, GetJobListFromFsListener listener) {
		
		// 複製するServerInfoを保持するためのマップを作成
		Map<String, ServerInfo> serverInfoMap = new HashMap<String, ServerInfo>();

		// 設定されたホストリスト情報を利用して処理を継続する
		final String[] hostNames = settingServerInfo.getHostName().split(",");
		// index stays below the number of entries, because the failover listener stops queueing
		// once mainIndex reaches hostCnt.
		String main_ip = hostNames[index];
		String port;

		// An entry with its own port keeps it. An entry without one uses the configured port, or
		// "8080" when that is null or empty; for example, "hostB" with no configured port becomes
		// hostB on 8080.
		int offset = main_ip.indexOf(":");
		if (-1 != offset) {
			port = main_ip.substring(offset + 1);
			main_ip = main_ip.substring(0, offset);
		} else {
			if (settingServerInfo.getPortNo() == null || settingServerInfo.getPortNo().equals("")) {
				port = "8080";
			} else {
				port = settingServerInfo.getPortNo();
			}
		}
		// subIP群を設定する。
		List<String> subIPList = new ArrayList<String>();
		// Sub hosts keep their list order and skip the target index and empty entries; for
		// example, "hostA,hostB,hostC" at index 1 gives hostA and hostC.
		for (int j = 0; j < hostNames.length; j++) {
			if (j != index && hostNames[j] != null && !hostNames[j].equals(""))
				subIPList.add(hostNames[j]);
		}

		// 接続先ホストの ServerInfo を作成
		ServerInfo connectServerInfo = new ServerInfo(2, main_ip, port,
				settingServerInfo.getVPortName(), settingServerInfo.getDisplayName(), settingServerInfo.getIsSSL());
		// The map is keyed by host without port, so two entries for the same host on different
		// ports leave only the later ServerInfo in the map.
		serverInfoMap.put(main_ip, connectServerInfo);

		// subIPsをセット
		for (int k = 0; k < subIPList.size(); k++) {
			// 一応subIPs初期化
			StringBuffer subHosts = new StringBuffer();
			// An entry with a port is sent as given; one without gets ":" plus the configured port
			// or 8080, so "hostC" becomes subHosts=hostC:8080. Each sub host adds its own subHosts
			// parameter.
			offset = subIPList.get(k).indexOf(":");
			if (-1 != offset) {
				subHosts.append(subIPList.get(k));

				ServerInfo childServerInfo = new ServerInfo(2,
						subIPList.get(k).substring(0, offset), subIPList.get(k).substring(offset + 1),
						settingServerInfo.getVPortName(), settingServerInfo.getDisplayName(),
						settingServerInfo.getIsSSL());
				serverInfoMap.put(subIPList.get(k).substring(0, offset), childServerInfo);
			} else {
				subHosts.append(subIPList.get(k));
				subHosts.append(":");

				String subHostPortNo;
				if (settingServerInfo.getPortNo() == null || settingServerInfo.getPortNo().equals("")) {
					subHostPortNo = "8080";
				} else {
					subHostPortNo = settingServerInfo.getPortNo();
				}
				subHosts.append(subHostPortNo);

				ServerInfo childServerInfo = new ServerInfo(2, subIPList.get(k),
						subHostPortNo, settingServerInfo.getVPortName(), settingServerInfo.getDisplayName(),
						settingServerInfo.getIsSSL());
				serverInfoMap.put(subIPList.get(k), childServerInfo);
			}
			param.append("&subHosts=").append(subHosts.toString());
		}
		// 引数をセット
		param.append("&host=").append(connectServerInfo.getHostName());
		param.append("&port=").append(port);

		// The multi-host path always uses GetJobListViaSelf, even for the gateway host name.
		final ConnectionBean base = new ConnectionBean(
				GloriaCheetahUtils.MY_DEVICE.getURL() + "/frprint/GetJobListViaSelf",
				ServletConnectionUtils.connectTimeout,
				ServletConnectionUtils.connectRetry,
				ServletConnectionUtils.socketTimeout);
		// A CheetahConnectException from the request or parse is turned into onIllegalStatusCode,
		// carrying the exception's error number as the status, which moves the chain to the next
		// host.
		try {
			// XML解析
			GetDataListXMLParser xmlParser = new GetDataListXMLParser();
			List<Data> dataList = null;

			// The parser receives both the target's ServerInfo and the map of all hosts'
			// ServerInfo objects built above.
			dataList = xmlParser.parseXMLDataList(connectServerInfo, serverInfoMap,
					ServletConnectionUtils.getBodyAsStream(base, param.toString()));

			// 認証一致チェック
			if (!xmlParser.getAuthMode()) {
				// The mismatch callback gets the original multi-host ServerInfo, not the per-host
				// copy.
				listener.onAuthModeUnMatch(settingServerInfo);
			} else {
				// ジョブユーザを設定
				for (int i = 0; i < dataList.size(); i++)
					((GloriaCheetahData) dataList.get(i)).setJobUser(userName);
				// Unlike the single-host path, the host stored in MsgDataList is the attempted
				// target rather than the host read by the parser.
				MsgDataList msgDataList = new MsgDataList(dataList, xmlParser.getErrList(), connectServerInfo.getHostName(), xmlParser.getJob_address());
				listener.onCompletion(msgDataList);
			}
		} catch (CheetahConnectException e) {
			// onIllegalStatusCode 通知
			listener.onIllegalStatusCode(e, e.getErrorNo());
		}

	}

	/**
	 * Neither listener is called, so a caller waiting on this method receives no result.
	 */
	@Override
	public void asyncGetJobList(ServerInfo serverInfo, User user, int maxNum, SortBean sort,
			ConnectionCompletedListener<List<Data>> listener, ConnectionFailedListener failedListener) {
		// 実装無し
	}

	/**
	 * PrintJob プリントアプリとの通信処理を担います。
	 *
	 * @param serverInfo サーバ情報
	 * @param user ユーザ情報
	 * @param data 印刷するジョブ
	 * @param isFirst 最初のジョブかどうか
	 * @param listener コネクションリスナ
	 * @param failedListener コネクション失敗時のリスナ
	 */
	@Override
	public void asyncPrintdata(final ServerInfo serverInfo, final User user, final Data data, final boolean isFirst,
			final ConnectionCompletedListener<Boolean> listener, final ConnectionFailedListener failedListener) {
		// 引数
		final StringBuilder param = new StringBuilder();
		// The same job object is kept as checkData for the CheckPrintingJob polling that follows a
		// successful request.
		final GloriaCheetahData pdata = (GloriaCheetahData) data;
		final Data checkData = data;
		String userId_pwd;
		String tmp_user;

		String userName;

		// 引数をセット
		String jobId;
		String jobName;
		try {
			// Only jobId and jobName are URL-encoded; the other attributes below are appended as
			// stored.
			jobId = URLEncoder.encode(pdata.getJobUniqueID(), "utf-8");
			jobName = URLEncoder.encode(pdata.getOriginalAttribute("JOBNAME"), "utf-8");
		} catch (UnsupportedEncodingException e) {
			jobId = pdata.getJobUniqueID();
			jobName = pdata.getOriginalAttribute("JOBNAME");
		}

		String hostName = pdata.getJobHostName();
		// ゲートウェイだったら127.0.0.1へ変換
		if (hostName.equals("gw.machine.address")) {
			hostName = "127.0.0.1";
		}
		// saveJob is the negation of getIsDelete, so a job marked for deletion sends
		// saveJob=FALSE, and booleans are upper-cased to TRUE or FALSE. The string ends with "&"
		// so that the optional and user parameters can be appended directly.
		param.append("jobId=").append(jobId)
				.append("&")
				.append("host=").append(hostName)
				.append("&")
				.append("port=").append(serverInfo.getPortNo())
				.append("&")
				.append("isSSL=").append(Boolean.toString(serverInfo.getIsSSL()).toUpperCase())
				.append("&")
				.append("jobName=").append(jobName)
				.append("&")
				.append("page=").append(pdata.getOriginalAttribute("PAGE"))
				.append("&")
				.append("date=").append(pdata.getOriginalAttribute("DATE"))
				.append("&")
				.append("size=").append(pdata.getSize())
				.append("&")
				.append("pdl=").append(pdata.getOriginalAttribute("PDL"))
				.append("&")
				.append("dataMode=").append(pdata.getOriginalAttribute("DATAMODE"))
				.append("&")
				.append("duplex=").append(pdata.getOriginalAttribute("DUPLEX"))
				.append("&")
				.append("qty=").append(pdata.getOriginalAttribute("QTY"))
				.append("&")
				.append("nup=").append(pdata.getOriginalAttribute("NUP"))
				.append("&")
				.append("saveJob=").append(Boolean.toString(!pdata.getIsDelete()).toUpperCase())
				.append("&")
				.append("isFirst=").append(Boolean.toString(isFirst).toUpperCase())
				.append("&");

		// 設定値が存在するかチェックする
		if (pdata.getUpdatedAttribute("DATAMODE") != null) {
			// Each update parameter is sent only when its own updated attribute is non-null,
			// independently of the others. The delete methods instead tie all three to DATAMODE.
			param.append("updateDataMode=");
			param.append(pdata.getUpdatedAttribute("DATAMODE"));
			param.append("&");
		}
		if (pdata.getUpdatedAttribute("DUPLEX") != null) {
			param.append("updateDuplex=");
			param.append(pdata.getUpdatedAttribute("DUPLEX"));
			param.append("&");
		}
		if (pdata.getUpdatedAttribute("QTY") != null) {
			param.append("updateQty=");
			param.append(pdata.getUpdatedAttribute("QTY"))
					.append("&");
		}

		// パスワードがある場合はユーザIDとパスワードを連結して送信
		if (((GloriaCheetahUser) user).getUserIdPassword() != null) {

			// Follows the same user-string rules as asyncGetJobListAndErrMsg. A non-empty password
			// is appended to the ID after the separator, and the result is hex-converted when
			// install_appli is "1" and samepob_diffpwd is "1".
			if (!((GloriaCheetahUser) user).getUserIdPassword().equals(""))
			{
				userId_pwd = ((GloriaCheetahUser) user).getUserId();
				byte[] connect = new byte[] { 28 };
				tmp_user = userId_pwd + new String(connect) + ((GloriaCheetahUser) user).getUserIdPassword();
			}
			else
				tmp_user = ((GloriaCheetahUser) user).getUserId();

			final GloriaConfService confService = (GloriaConfService) CHDHManager.getInstance().getConfService();
			String auth_mode = confService.getValue("install_appli", "1");
			String distinction = confService.getValue("samepob_diffpwd", "0");
			if (auth_mode.equals("1") && distinction.equals("1")) {
				tmp_user = ServletConnectionUtils.toHexString(tmp_user);
			}
		} else {
			tmp_user = ((GloriaCheetahUser) user).getUserId();
		}

		String tmp_userId = tmp_user;
		try {
			userName = URLEncoder.encode(tmp_userId, "utf-8");
		} catch (UnsupportedEncodingException e) {
			userName = tmp_userId;
		}
		// userName is the final parameter and has no trailing "&".
		param.append("userName=").append(userName);

		// リスナー登録
		if (failedListener != null) {
			// Only the failure listener is registered here. The completion listener is registered
			// by asyncCheckPrintingData once the PrintJob request returns 200.
			GloriaListenerManager.registerConnectionFailedListener(failedListener);
		}

		// スレッドを起動する
		exec.execute(new Runnable() {
			@Override
			public void run() {
				// The cancel flag is read when the task starts, not when it was queued, so
				// setCancelFlag(true) also stops jobs already waiting in exec. A cancelled job
				// reports PROCESS_CANCEL_CODE (600) against MY_DEVICE.
				if (isCancel.get()) {
					Log.println(Log.WARN, LOG_TAG, "print cancel");
					if (failedListener != null && GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
						failedListener.onIllegalResponseCode(GloriaCheetahUtils.MY_DEVICE, PROCESS_CANCEL_CODE);
					}
				}
				else {
					// PrintJob リクエスト
					try {
						ConnectionBean base = new ConnectionBean(
								GloriaCheetahUtils.MY_DEVICE.getURL()
								+ "/frprint/PrintJob",
								ServletConnectionUtils.connectTimeout,
								ServletConnectionUtils.connectRetry,
								ServletConnectionUtils.socketTimeout);

						// connectServlet returns the HTTP status. A connection failure arrives
						// instead as CheetahConnectException and is passed to the failure listener
						// with the exception.
						int statusCode = ServletConnectionUtils.connectServlet(base, param.toString());
						if (statusCode == STATUS_SUCCEED) {
							// asyncCheckPrintingData runs synchronously on this exec thread and
							// polls until printing ends, so the next queued print job is not sent
							// before this one finishes. Only that check reports success to
							// listener.
							asyncCheckPrintingData(serverInfo, checkData, listener, failedListener);
						} else  {
							Log.println(Log.WARN, LOG_TAG, "print illegal responce code:" + statusCode);
							if (failedListener != null && GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
								// Any status other than 200 goes to the failure listener with that
								// code, reported against MY_DEVICE rather than serverInfo.
								failedListener.onIllegalResponseCode(GloriaCheetahUtils.MY_DEVICE, statusCode);
							}
						}
					} catch (CheetahConnectException e) {
						Log.println(Log.WARN, LOG_TAG, "print CheetahConnectException:" + e.getErrorNo());
						if (failedListener != null && GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
							failedListener.onIllegalResponseCode(GloriaCheetahUtils.MY_DEVICE, e);
						}
					}
				}
			}
		});
	}

	/**
	 * Sets the shared flag read by the PrintJob, DeleteJob, DeleteLog and NotifyPrintEnd tasks. It
	 * stays set until called again with false, and every such task that starts in the meantime is
	 * skipped or reported as cancelled.
	 */
	public void setCancelFlag(boolean cancel) {
		isCancel.set(cancel);
	}

	/**
	 * NotifyPrintEnd プリントアプリとの通信処理を担います。
	 *
	 * @param user ユーザ情報
	 * @param listener コネクションリスナ
	 * @param failedListener コネクション失敗時のリスナ
	 */
	@Override
	public boolean asyncNotifyPrintEnd(final User user, final ConnectionCompletedListener<Boolean> listener,
			final ConnectionFailedListener failedListener) {
		// Returns false without queueing anything or calling a listener when an argument is null.
		// A return of true means only that the request was queued, not that it succeeded.
		if (user == null) {
			Log.println(Log.ERROR, "asyncNotifyJobEnd", "user is null");
			return false;
		} else if (listener == null) {
			Log.println(Log.ERROR, "asyncNotifyJobEnd", "listener is null");
			return false;
		} else if (failedListener == null) {
			Log.println(Log.ERROR, "asyncNotifyJobEnd", "failedListener is null");
			return false;
		} else {
			// 引数
			final StringBuilder param = new StringBuilder();
			String userId_pwd;
			String tmp_user;
			// 引数をセット
			String userName;

			// パスワードがある場合はユーザIDとパスワードを連結して送信
			if (((GloriaCheetahUser) user).getUserIdPassword() != null) {
				// Unlike the list and print paths, no hex conversion is applied here; the string
				// is only URL-encoded.
				if (!((GloriaCheetahUser) user).getUserIdPassword().equals(""))
				{
					userId_pwd = ((GloriaCheetahUser) user).getUserId();
					byte[] connect = new byte[] { 28 };
					tmp_user = userId_pwd + new String(connect) + ((GloriaCheetahUser) user).getUserIdPassword();
				}
				else
					tmp_user = ((GloriaCheetahUser) user).getUserId();
			} else {
				tmp_user = ((GloriaCheetahUser) user).getUserId();
			}

			String tmp_userId = tmp_user;
			try {
				userName = URLEncoder.encode(tmp_userId, "utf-8");
			} catch (UnsupportedEncodingException e) {
				userName = tmp_userId;
			}
			param.append("userName=").append(userName);

			// リスナー登録
			if (listener != null) {
				GloriaListenerManager.registerConnectionCompletedListener(listener);
			}
			if (failedListener != null) {
				GloriaListenerManager.registerConnectionFailedListener(failedListener);
			}

			// スレッドを起動する
			exec.execute(new Runnable() {
				@Override
				public void run() {
					// A cancelled notification ends silently, and neither listener is called.
					if (isCancel.get()) {
						return;
					}
					// NotifyPrintEnd リクエスト
					try {
						ConnectionBean base = new ConnectionBean(
								GloriaCheetahUtils.MY_DEVICE.getURL() + "/frprint/NotifyPrintEnd",
								ServletConnectionUtils.connectTimeout,
								ServletConnectionUtils.connectRetry,
								ServletConnectionUtils.socketTimeout);
						int statusCode = ServletConnectionUtils.connectServlet(base, param.toString());
						if (statusCode == STATUS_SUCCEED)  {
							if (listener != null && GloriaListenerManager.hasConnectionCompletedListener(listener)) {
								// Only status 200 counts as success. Other codes and connection
								// exceptions go to the failure listener, reported against
								// MY_DEVICE.
								listener.onCompletion(true);
							}
						} else  {
							if (failedListener != null && GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
								failedListener.onIllegalResponseCode(GloriaCheetahUtils.MY_DEVICE, statusCode);
							}
						}
					} catch (CheetahConnectException e) {
						if (failedListener != null && GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
							failedListener.onIllegalResponseCode(GloriaCheetahUtils.MY_DEVICE, e);
						}
					}
				}
			});
		}
		return true;
	}

	/**
	 * DeleteJob プリントアプリとの通信処理を担います。
	 *
	 * @param serverInfo サーバ情報
	 * @param user ユーザ情報
	 * @param data 削除するジョブ
	 * @param listener コネクションリスナ
	 * @param failedListener コネクション失敗時のリスナ
	 */
	@Override
	public void asyncDeletejob(final ServerInfo serverInfo, User user, Data data,
			final ConnectionCompletedListener<Boolean> listener, final ConnectionFailedListener failedListener) {
		// 引数
		final GloriaCheetahData pdata = (GloriaCheetahData) data;

		String userId_pwd;
		String tmp_user;
		// 引数をセット
		String jobId;
		String jobName;

		try {
			jobId = URLEncoder.encode(pdata.getJobUniqueID(), "utf-8");
			jobName = URLEncoder.encode(pdata.getOriginalAttribute("JOBNAME"), "utf-8");
		} catch (UnsupportedEncodingException e) {
			jobId = pdata.getJobUniqueID();
			jobName = pdata.getOriginalAttribute("JOBNAME");
		}

		if (((GloriaCheetahUser) user).getUserIdPassword() != null) {
			if (!((GloriaCheetahUser) user).getUserIdPassword().equals(""))
			{
				userId_pwd = ((GloriaCheetahUser) user).getUserId();
				byte[] connect = new byte[] { 28 };
				tmp_user = userId_pwd + new String(connect) + ((GloriaCheetahUser) user).getUserIdPassword();
			}
			else
				tmp_user = ((GloriaCheetahUser) user).getUserId();
		} else {
			tmp_user = ((GloriaCheetahUser) user).getUserId();
		}

		String tmp_userId = tmp_user;
		// The user string is always hex-converted here before URL encoding, whatever install_appli
		// or samepob_diffpwd say.
		tmp_userId = ServletConnectionUtils.toHexString(tmp_userId);
		String userName;
		try {
			userName = URLEncoder.encode(tmp_userId, "utf-8");
		} catch (UnsupportedEncodingException e) {
			userName = tmp_userId;
		}

		String hostName = pdata.getJobHostName();
		// ゲートウェイだったら127.0.0.1へ変換
		if (hostName.equals("gw.machine.address")) {
			hostName = "127.0.0.1";
		}
		// 引数
		final StringBuilder param = new StringBuilder();
		// 引数をセット
		param.append("userName=").append(userName)
				.append("&")
				.append("jobId=").append(jobId)
				.append("&")
				.append("host=").append(hostName)
				.append("&")
				.append("port=").append(serverInfo.getPortNo())
				.append("&")
				.append("isSSL=").append(Boolean.toString(serverInfo.getIsSSL()).toUpperCase())
				.append("&")
				.append("jobName=").append(jobName)
				.append("&")
				.append("page=").append(pdata.getOriginalAttribute("PAGE"))
				.append("&")
				.append("date=").append(pdata.getOriginalAttribute("DATE"))
				.append("&")
				.append("size=").append(pdata.getSize())
				.append("&")
				.append("pdl=").append(pdata.getOriginalAttribute("PDL"))
				.append("&")
				.append("dataMode=").append(pdata.getOriginalAttribute("DATAMODE"))
				.append("&")
				.append("duplex=").append(pdata.getOriginalAttribute("DUPLEX"))
				.append("&")
				.append("qty=").append(pdata.getOriginalAttribute("QTY"))
				.append("&")
				.append("nup=").append(pdata.getOriginalAttribute("NUP"))
				.append("&")
				.append("saveJob=").append(pdata.isSample())
				.append("&");

		// All three update parameters are tied to DATAMODE. When DATAMODE is set, DUPLEX and QTY
		// are sent too, and StringBuilder writes a null value as the text null; when DATAMODE is
		// null, none of the three is sent.
		if (pdata.getUpdatedAttribute("DATAMODE") != null) {
			param.append("updateDataMode=");
			param.append(pdata.getUpdatedAttribute("DATAMODE"));
			param.append("&");
			param.append("updateDuplex=");
			param.append(pdata.getUpdatedAttribute("DUPLEX"));
			param.append("&");
			param.append("updateQty=");
			param.append(pdata.getUpdatedAttribute("QTY"))
					.append("&");
		}
		if (listener != null) {
			GloriaListenerManager.registerConnectionCompletedListener(listener);
		}
		if (failedListener != null) {
			GloriaListenerManager.registerConnectionFailedListener(failedListener);
		}
		// スレッドを起動する
		exec.execute(new Runnable() {
			@Override
			public void run() {
				// A cancelled delete reports PROCESS_CANCEL_CODE against serverInfo. It calls the
				// failure listener without the registration check used in the callbacks below.
				if (isCancel.get()) {
					if (failedListener != null) {
						failedListener.onIllegalResponseCode(serverInfo, PROCESS_CANCEL_CODE);
					}
					return;
				}
				// DeleteJob リクエスト
				try {
					ConnectionBean base = new ConnectionBean(
							GloriaCheetahUtils.MY_DEVICE.getURL() + "/frprint/DeleteJob",
							ServletConnectionUtils.connectTimeout,
							ServletConnectionUtils.connectRetry,
							ServletConnectionUtils.socketTimeout);
					int statusCode = ServletConnectionUtils.connectServlet(base, param.toString());
					// Status 200 gives onCompletion(true). Other codes and exceptions are reported
					// against serverInfo, whereas asyncPrintdata and asyncDeletelog report against
					// MY_DEVICE.
					if (statusCode == STATUS_SUCCEED) {
						if (listener != null && GloriaListenerManager.hasConnectionCompletedListener(listener)) {
							listener.onCompletion(true);
						}
					} else {
						if (failedListener != null && GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
							failedListener.onIllegalResponseCode(serverInfo, statusCode);
						}
					}
				} catch (CheetahConnectException e) {
					if (failedListener != null && GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
						failedListener.onIllegalResponseCode(serverInfo, e);
					}
				}
			}
		});
	}

	/**
	 * DeleteLog プリントアプリとの通信処理を担います。
	 *
	 * @param serverInfo サーバ情報
	 * @param user ユーザ情報
	 * @param data 対象のジョブ
	 * @param listener コネクションリスナ
	 * @param failedListener コネクション失敗時のリスナ
	 */
	@Override
	public boolean asyncDeletelog(final ServerInfo serverInfo, final User user, final Data data,
			final ConnectionCompletedListener<Boolean> listener, final ConnectionFailedListener failedListener) {
		// 引数
		final StringBuilder param = new StringBuilder();
		// Builds a query like DeleteJob's, but without port and isSSL, and with the user name as
		// the last parameter.
		final GloriaCheetahData pdata = (GloriaCheetahData) data;

		String tmp_user;
		// 引数をセット
		String jobId;
		String jobName;

		try {
			jobId = URLEncoder.encode(pdata.getJobUniqueID(), "utf-8");
			jobName = URLEncoder.encode(pdata.getOriginalAttribute("JOBNAME"), "utf-8");
		} catch (UnsupportedEncodingException e) {
			jobId = pdata.getJobUniqueID();
			jobName = pdata.getOriginalAttribute("JOBNAME");
		}

		String hostName = pdata.getJobHostName();
		// ゲートウェイだったら127.0.0.1へ変換
		if (hostName.equals("gw.machine.address")) {
			hostName = "127.0.0.1";
		}
		param.append("jobId=").append(jobId)
				.append("&")
				.append("host=").append(hostName)
				.append("&")
				.append("jobName=").append(jobName)
				.append("&")
				.append("page=").append(pdata.getOriginalAttribute("PAGE"))
				.append("&")
				.append("date=").append(pdata.getOriginalAttribute("DATE"))
				.append("&")
				.append("size=").append(pdata.getSize())
				.append("&")
				.append("pdl=").append(pdata.getOriginalAttribute("PDL"))
				.append("&")
				.append("dataMode=").append(pdata.getOriginalAttribute("DATAMODE"))
				.append("&")
				.append("duplex=").append(pdata.getOriginalAttribute("DUPLEX"))
				.append("&")
				.append("qty=").append(pdata.getOriginalAttribute("QTY"))
				.append("&")
				.append("nup=").append(pdata.getOriginalAttribute("NUP"))
				.append("&")
				.append("saveJob=").append(pdata.isSample())
				.append("&");

		// 設定値が存在するかチェックする
		if (pdata.getUpdatedAttribute("DATAMODE") != null) {
			// As in asyncDeletejob, DUPLEX and QTY are sent only together with a non-null
			// DATAMODE.
			param.append("updateDataMode=");
			param.append(pdata.getUpdatedAttribute("DATAMODE"));
			param.append("&");
			param.append("updateDuplex=");
			param.append(pdata.getUpdatedAttribute("DUPLEX"));
			param.append("&");
			param.append("updateQty=");
			param.append(pdata.getUpdatedAttribute("QTY"))
					.append("&");
		}

		// パスワードがある場合はユーザIDとパスワードを連結して送信
		if (((GloriaCheetahUser) user).getUserIdPassword() != null) {

			// ID and password are joined with the byte-28 separator only when the password is
			// non-empty; a null or empty password sends the bare ID.
			if (!((GloriaCheetahUser) user).getUserIdPassword().equals(""))
			{
				tmp_user = ((GloriaCheetahUser) user).getUserId();
				byte[] connect = new byte[] { 28 };
				tmp_user = tmp_user + new String(connect) + ((GloriaCheetahUser) user).getUserIdPassword();
			}
			else
				tmp_user = ((GloriaCheetahUser) user).getUserId();
		} else {
			tmp_user = ((GloriaCheetahUser) user).getUserId();
		}

		// userName is URL-encoded here, without hex conversion.
		String userName;
		try {
			userName = URLEncoder.encode(tmp_user, "utf-8");
		} catch (UnsupportedEncodingException e) {
			userName = tmp_user;
		}
		param.append("userName=").append(userName);

		if (listener != null) {
			GloriaListenerManager.registerConnectionCompletedListener(listener);
		}
		if (failedListener != null) {
			GloriaListenerManager.registerConnectionFailedListener(failedListener);
		}

		// スレッドを起動する
		exec.execute(new Runnable() {
			@Override
			public void run() {
				// A cancelled DeleteLog returns with no callback at all, while DeleteJob reports
				// code 600 in the same case.
				if (isCancel.get()) {
					return;
				}
				// DeleteLog リクエスト
				try {
					ConnectionBean base = new ConnectionBean(
							GloriaCheetahUtils.MY_DEVICE.getURL() + "/frprint/DeleteLog",
							ServletConnectionUtils.connectTimeout,
							ServletConnectionUtils.connectRetry,
							ServletConnectionUtils.socketTimeout);
					int statusCode = ServletConnectionUtils.connectServlet(base, param.toString());
					// Failures are reported against MY_DEVICE, not the serverInfo passed in.
					if (statusCode == STATUS_SUCCEED) {
						if (listener != null && GloriaListenerManager.hasConnectionCompletedListener(listener)) {
							listener.onCompletion(true);
						}
					} else {
						if (failedListener != null
								&& GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
							failedListener.onIllegalResponseCode(GloriaCheetahUtils.MY_DEVICE, statusCode);
						}
					}
				} catch (CheetahConnectException e) {
					if (failedListener != null
							&& GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
						failedListener.onIllegalResponseCode(GloriaCheetahUtils.MY_DEVICE, e);
					}
				}
			}
		});
		// Returns true once the task is queued; apart from a failing cast or null job field, the
		// method has no other exit.
		return true;
	}

	/**
	 * プレビュー作成の確認. The stored-file preview (asyncPreviewImageForSmartDoc) is made on
	 * request, so no page is ever being created beforehand: the check completes at once.
	 */
	@Override
	public void asyncCheckCreatePreview(final Data data, final int page,
			final ConnectionCompletedListener<Boolean> listener, final ConnectionFailedListener failedListener) {
		// Runs on the caller's thread and does not register the listener, so onCompletion arrives
		// before this method returns; a null listener throws NullPointerException.
		listener.onCompletion(true);
	}

	/**
	 * プレビューのリクエスト送信を担う
	 *
	 * @param serverInfo サーバ情報
	 * @param data 対象のジョブ
	 * @param page ページ番号
	 * @param listener コネクションリスナ
	 * @param failedListener コネクション失敗時のリスナ
	 */
	@Override
	public void asyncPreviewImage(final ServerInfo serverInfo, final Data data, final int page,
			final ConnectionCompletedListener<PreviewObject> listener, final ConnectionFailedListener failedListener) {
		// The job ID and the job's own user name are URL-encoded; page is appended as a plain
		// integer.
		String jobId;
		String userName;
		try {
			jobId = URLEncoder.encode(data.getJobUniqueID(), "utf-8");
			userName = URLEncoder.encode(data.getJobUserName(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			jobId = data.getJobUniqueID();
			userName = data.getJobUserName();
		}
		// 引数
		final StringBuilder param = new StringBuilder();
		// 引数をセット
		param.append("jobId=").append(jobId)
				.append("&")
				.append("userName=").append(userName)
				.append("&")
				.append("page=").append(page);

		String hostName = serverInfo.getHostName();
		ConnectionBean base = null;
		// Exactly "gw.machine.address" uses GetJobImage without host parameters. Any other host is
		// split from "host:port" into serverInfo, as in the single-host list path, and sent to
		// GetJobImageViaSelf with host, port and isSSL.
		if (hostName.equals("gw.machine.address")) {
			base = new ConnectionBean(
					GloriaCheetahUtils.MY_DEVICE.getURL() + "/frprint/GetJobImage",
					ServletConnectionUtils.connectTimeout,
					ServletConnectionUtils.connectRetry,
					ServletConnectionUtils.socketTimeout);
		} else {
			int offset = hostName.indexOf(":");
			if (-1 != offset) {
				serverInfo.setHostName(hostName.substring(0, offset));
				serverInfo.setPortNo(hostName.substring(offset + 1));
			}
			param.append("&host=").append(serverInfo.getHostName())
					.append("&port=").append(serverInfo.getPortNo())
					.append("&isSSL=").append(Boolean.toString(serverInfo.getIsSSL()).toUpperCase());
			base = new ConnectionBean(
					GloriaCheetahUtils.MY_DEVICE.getURL() + "/frprint/GetJobImageViaSelf",
					ServletConnectionUtils.connectTimeout,
					ServletConnectionUtils.connectRetry,
					ServletConnectionUtils.socketTimeout);
		}

		if (listener != null) {
			GloriaListenerManager.registerConnectionCompletedListener(listener);
		}
		if (failedListener != null) {
			GloriaListenerManager.registerConnectionFailedListener(failedListener);
		}
		final ConnectionBean finalBean = base;
		// Each preview request gets its own new thread instead of a pool thread, so the number of
		// concurrent preview requests is not capped here.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Locked lockedpowerOff = null;
				Locked lockedLogout = null;
				OutputStream previewOutputStream = null;
				try {

					// Both locks are taken before the request and released in finally, whichever
					// of them was obtained. A null power lock ends the task with onConnectFailed
					// before any request is made; a null logout lock does not stop the request.
					lockedpowerOff = EnergyAdmin.getInstance().lockPowerAndOffline();
					lockedLogout = LogoutAdmin.getInstance().lockLogout();
					// プレビューがリクエストできる状態にない場合は終了処理
					if (lockedpowerOff == null) {
						if (failedListener != null
								&& GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
							failedListener.onConnectFailed();
						}
						return;
					}

					// A null response stream is reported with the fixed code 462, and no listener
					// receives a preview.
					final InputStream previewInputStream = ServletConnectionUtils.getBodyAsStreamAndCreateHeader(finalBean, param.toString());
					if (null == previewInputStream) {
						Log.println(Log.ERROR, "GPJManagerImpl", "previewInputStream is null.");
						if (failedListener != null
								&& GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
							failedListener.onIllegalResponseCode(serverInfo, 462);
						}
						return;
					}
					// 角度指定を取得する
					int angle;
					// The rotation comes from the first header's value: "90" gives 90, while no
					// header or a non-numeric value such as "abc" gives 0. Any further headers are
					// ignored.
					final Header[] header = ServletConnectionUtils.getHeaders();
					if (null != header && header.length > 0) {
						try {
							angle = Integer.parseInt(header[0].getValue());
						} catch (NumberFormatException nfe) {
							angle = 0;
						}
					} else {
						angle = 0;
					}

					// The whole image is buffered in memory before the listener sees it, read in
					// 512 KiB chunks until read returns -1.
					previewOutputStream = new ByteArrayOutputStream();
					// 読み込み用のバッファ
					byte[] buff = new byte[512 * 1024];
					int readSize = 0;
					while ((readSize = previewInputStream.read(buff)) != -1) {
						previewOutputStream.write(buff, 0, readSize);
					}
					// 取得したプレビュー情報を画面へ通知する
					PreviewObject previewObject = new PreviewObject();
					// The page number echoes the requested page, not a value from the response.
					previewObject.setPageNo(page);
					previewObject.setAngle(angle);
					// バッファリング
					previewObject.setOutputStream(previewOutputStream);

					// onCompletion 通知
					if (listener != null
							&& GloriaListenerManager.hasConnectionCompletedListener(listener)) {
						listener.onCompletion(previewObject);
					}
				} catch (IOException ioEx) {
					// onIllegalResponseCode 通知
					if (failedListener != null
							&& GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
						// A read error reports the fixed code 490, while connection exceptions are
						// passed on as the exception itself.
						failedListener.onIllegalResponseCode(serverInfo, 490);
					}
				} catch (CheetahConnectException e) {
					// The log line includes the full query: job ID, user name, page and, for
					// remote hosts, host, port and isSSL.
					LogBuilder exceptionLb = new LogBuilder();
					exceptionLb.appendUserId("asyncPreviewImage CheetahConnectException param:" + param.toString());
					Log.println(Log.ERROR, "GPJManagerImpl", exceptionLb.toString());
					// onIllegalResponseCode 通知
					if (failedListener != null
							&& GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
						failedListener.onIllegalResponseCode(serverInfo, e);
					}
				} finally {
					// Closing a ByteArrayOutputStream does not discard its contents, so the buffer
					// handed to the listener stays readable after this close. The locks are
					// released only after the listener returns, because the listener is called
					// inside the try.
					if (previewOutputStream != null) {
						try {
							previewOutputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (lockedpowerOff != null) {
						lockedpowerOff.unlock();
					}
					if (lockedLogout != null) {
						lockedLogout.unlock();
					}
				}
			}
		}).start();
	}

	/**
	 * プレビュー画像のキャンセル（実装無し）
	 */
	@Override
	public void asyncCancelPreviewImage(final ServerInfo serverInfo, final Data data, final int page,
			final ConnectionCompletedListener<Boolean> listener, final ConnectionFailedListener failedListener) {
	}

	/**
	 * プレビューの初期化（実装無し）
	 */
	@Override
	public void asyncInitPreview(final ConnectionCompletedListener<Boolean> listener,
			final ConnectionFailedListener failedListener) {
	}

	/**
	 * プレビューキャッシュの削除（実装無し）
	 */
	@Override
	public void asyncRemovePreviewCache(final ConnectionCompletedListener<Boolean> listener,
			final ConnectionFailedListener failedListener) {
	}

	/**
	 * CheckPrintingData プリントアプリとの通信処理を担います。
	 *
	 * @param serverInfo サーバ情報
	 * @param data 対象のジョブ
	 * @param listener コネクションリスナ
	 * @param failedListener コネクション失敗時のリスナ
	 */
	@Override
	public void asyncCheckPrintingData(final ServerInfo serverInfo, final Data data, final ConnectionCompletedListener<Boolean> listener, final ConnectionFailedListener failedListener) {
		// Blocks the calling thread until printing ends; asyncPrintdata calls it on the exec
		// thread. Only the job ID is sent.
		StringBuilder param = new StringBuilder();
		GloriaCheetahData pdata = (GloriaCheetahData) data;
		String jobId;
		try {
			jobId = URLEncoder.encode(pdata.getJobUniqueID(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			jobId = pdata.getJobUniqueID();
		}
		param.append("jobId=").append(jobId);

		try {
			ConnectionBean base = new ConnectionBean(
					GloriaCheetahUtils.MY_DEVICE.getURL() + "/frprint/CheckPrintingJob",
					ServletConnectionUtils.connectTimeout,
					ServletConnectionUtils.connectRetry,
					ServletConnectionUtils.socketTimeout);

			// In the print path, this is the only place the completion listener is registered.
			if (listener != null) {
				GloriaListenerManager.registerConnectionCompletedListener(listener);
			}
			if (failedListener != null) {
				GloriaListenerManager.registerConnectionFailedListener(failedListener);
			}

			// Polls CheckPrintingJob. A 202 response sends the request again at once with no
			// pause; 200 and 551 end the loop with onCompletion(true); any other code ends it with
			// that code to the failure listener. For example, responses 202, 202, 200 make three
			// requests and one success callback.
			boolean printing = true;
			// リクエストを実施し プリントアプリで印刷中の制御を待つ
			while (printing) {
				int statusCode = ServletConnectionUtils.connectServlet(base, param.toString());
				Log.println(Log.INFO, "GPJManagerImpl", "asyncCheckPrintingData:statusCode=" + statusCode);
				switch (statusCode) {
				case STATUS_SUCCEED:
					printing = false;
					if (listener != null
							&& GloriaListenerManager.hasConnectionCompletedListener(
									listener)) {
						listener.onCompletion(true);
					}
					break;
				case 202:
					// 印刷中のため再リクエスト
					break;
				case 551:
					// 551 も正常として扱う
					printing = false;
					if (listener != null
							&& GloriaListenerManager.hasConnectionCompletedListener(
									listener)) {
						listener.onCompletion(true);
					}
					break;
				default:
					printing = false;
					if (failedListener != null && GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
						failedListener.onIllegalResponseCode(serverInfo, statusCode);
					}
					break;
				}
			}
		} catch (CheetahConnectException e) {
			if (failedListener != null
					&& GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
				// onIllegalResponseCode 通知
				failedListener.onIllegalResponseCode(serverInfo, e);
			}
		}
	}

	/**
	 * 認証済みかチェックするフラグを設定する
	 *
	 * @param isAuth
	 *            認証を済みのは- true 済みていないのは- false
	 */
	public void setAuth(boolean isAuth) {
		this.isAuth = isAuth;
	}

	/**
	 * プレビュージョブの確認（実装無し）
	 */
	@Override
	public void asyncCheckPrewviewJob(ServerInfo serverInfo, Data data, int page,
			ConnectionCompletedListener<Boolean> listener, ConnectionFailedListener failedListener) {
		// 実装無し
	}

	/**
	 * asyncGetJobListForSmartDoc SmartDoc連携用の印刷ジョブ取得構築処理を担います。
	 *
	 * @param user 引数
	 * @param listener コネクションリスナ
	 */
	@Override
	public void asyncGetJobListForSmartDoc(User user, final SmartDocConnectListener<MsgDataList> listener) {
		// Logs its start at ERROR level, and a null user or listener returns without any callback.
		Log.println(Log.ERROR, LOG_TAG, "asyncGetJobListForSmartDoc start");
		if (user == null) {
			Log.println(Log.ERROR, LOG_TAG, "user is null.");
			return;
		}
		if (listener == null) {
			Log.println(Log.ERROR, LOG_TAG, "listener is null.");
			return;
		}
		// パラメータ
		final StringBuilder param_url = new StringBuilder();

		final GloriaCheetahUser tmp_user = (GloriaCheetahUser) user;
		String tmp_userType = tmp_user.getUserType();
		int tmp_userIdNumber = tmp_user.getUserIdNumber();
		int tmp_user_hostLoginNameNumber = tmp_user.getHostLoginNameNumber();
		String param_pwd = tmp_user.getLoginPassword();
		// Administrators send no user filter. Other users send hostLoginNameNumber when the user
		// type is "host_login_name" with a non-zero host number, or when the user ID number is 0
		// and the host number is non-zero; otherwise they send userIdNumber. For example, type
		// "user_id" with ID 0 and host 7 gives hostLoginNameNumber=7, while ID 3 and host 7 gives
		// userIdNumber=3.
		if (!tmp_user.isAdministratedUser()) {
			if ((tmp_userType.equals("host_login_name") && (tmp_user_hostLoginNameNumber != 0))
					|| ((tmp_userIdNumber == 0) && (tmp_user_hostLoginNameNumber != 0))) {
				param_url.append("hostLoginNameNumber=").append(tmp_user_hostLoginNameNumber);
			} else {
				param_url.append("userIdNumber=").append(tmp_userIdNumber);
			}
		}
		// The endpoint already carries operationType=files; the filter string and the login
		// password are passed to getJobList separately.
		final ConnectionBean base = new ConnectionBean(GloriaCheetahUtils.MY_DEVICE.getURL() + "/rws/service/printer/storage/files?operationType=files", ServletConnectionUtils.connectTimeout,
				ServletConnectionUtils.connectRetry,
				ServletConnectionUtils.socketTimeout);

		if (getJobExec == null)
			createGetJobExecPool();

		if (listener != null) {
			GloriaListenerManager.registerSmartDocConnectListener(listener);
		}

		getJobExec.execute(new Runnable() {
			@Override
			public void run() {
				Map<String, String> errorMsg = null;
				try {
					GetDataListJSONParser jsonParser = new GetDataListJSONParser();
					List<Data> dataList = jsonParser
							.parseJSONDataList(GloriaCheetahUtils.MY_DEVICE,
									ServletConnectionUtils.getJobList(base, param_url.toString(), param_pwd));
					Log.println(Log.INFO, LOG_TAG, "parsedata ended");

					// This MsgDataList carries only the job list and the parser's error list, with
					// no host or job address.
					MsgDataList msgDataList = new MsgDataList(dataList, jsonParser.getErrList());

					if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
						listener.onCompletion(msgDataList);
					}
				} catch (PrintException e) {
					// Failures are reported once, with no retry. An error response passes its
					// status and its error map, which stays null when the exception holds none;
					// any other PrintException becomes STATUS_CONNECT_FAILED (510).
					if (e instanceof PrintResponseException) {
						if (((PrintResponseException) e).hasErrors()) {
							errorMsg = ((PrintResponseException) e).getErrors();
						}
						int statusCode = ((PrintResponseException) e).getStatusCode();
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onErrorResponseMsg(statusCode, errorMsg);
						}
					} else {
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onErrorResponseMsg(STATUS_CONNECT_FAILED, Collections.emptyMap());
						}
					}
				}
			}
		});
	}

	/**
	 * asyncPrintdataForSmartDoc SmartDoc連携用の印刷実行処理を担当する
	 *
	 * @param user ログインユーザ情報
	 * @param fileList 印刷ファイルIDリスト
	 * @param updateSettingData 属性情報
	 * @param listener コネクションリスナ
	 */
	@Override
	public void asyncPrintdataForSmartDoc(final User user, List<String> fileList, FileSettingData updateSettingData, final SmartDocConnectSubListener<Boolean> listener) {
		// Builds the JSON body with fileIdList and jobSetting on the caller's thread. jobSetting
		// holds only the attributes that have an updated value.
		JSONObject jobAttri = new JSONObject();
		final GloriaCheetahUser tmp_user = (GloriaCheetahUser) user;

		final JSONObject requestBody = new JSONObject();
		final JSONArray requestArrayList= new JSONArray();
		// File IDs are sent in list order, and duplicates are kept.
		for (String file : fileList) {
		    requestArrayList.put(file);
		}
		try {
			requestBody.put(FILE_ID_LIST, requestArrayList);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		try {
			// With a null updateSettingData, jobSetting is sent as an empty object.
			if (updateSettingData != null) {
				FileSettingData setData = updateSettingData;

				String printColor = setData.getUpdatedAttribute("printColor");
				String tonerSave = setData.getUpdatedAttribute("tonerSave");
				String printSide = setData.getUpdatedAttribute("printSide");
				String copies = setData.getUpdatedAttribute("copies");
				String sheetCollate = setData.getUpdatedAttribute("sheetCollate");
				String combine = setData.getUpdatedAttribute("combine");
				String combineOrder = setData.getUpdatedAttribute("combineOrder");
				String combineSeparatorLine = setData.getUpdatedAttribute("combineSeparatorLine");
				String paperTray = setData.getUpdatedAttribute("paperTray");
				String staple = setData.getUpdatedAttribute("staple");
				String punch = setData.getUpdatedAttribute("punch");
				String upsideDown = setData.getUpdatedAttribute("upsideDown");
				String fold = setData.getUpdatedAttribute("fold");

				if (printColor != null) {
					jobAttri.put("printColor", printColor);
				}
				if (tonerSave != null) {
					// Boolean.parseBoolean gives true only for "true" in any letter case; for
					// example, "TRUE" gives true and "yes" gives false.
					boolean tonerSaveBool = Boolean.parseBoolean(tonerSave);
					jobAttri.put("tonerSave", tonerSaveBool);
				}
				if (printSide != null) {
					jobAttri.put("printSide", printSide);
				}
				if (copies != null) {
					// copies is sent as a JSON number. A non-numeric value throws
					// NumberFormatException, which the JSONException catch does not handle, so it
					// leaves this method before any request is queued.
					Number copiesNum = Integer.parseInt(copies);
					jobAttri.put("copies", copiesNum);
				}
				if (sheetCollate != null) {
					jobAttri.put("sheetCollate", sheetCollate);
				}
				if (combine != null) {
					jobAttri.put("combine", combine);
					// combineOrder and combineSeparatorLine are sent only when combine is neither
					// "none" nor empty. The separator flag is true only for exactly "true",
					// case-sensitive, unlike the parseBoolean fields.
					if (!combine.equals("none") && !combine.equals("")) {
						if (combineOrder != null) {
							jobAttri.put("combineOrder", combineOrder);
						}
						if (combineSeparatorLine != null) {
							jobAttri.put("combineSeparatorLine", combineSeparatorLine.equals("true") ? Boolean.TRUE : Boolean.FALSE);
						}
					}
				}
				if (paperTray != null) {
					jobAttri.put("paperTray", paperTray);
				}
				if (staple != null) {
					jobAttri.put("staple", staple);
				}
				if (punch != null) {
					jobAttri.put("punch", punch);
				}
				if (upsideDown != null) {
					boolean upsideDownBool = Boolean.parseBoolean(upsideDown);
					jobAttri.put("upsideDown", upsideDownBool);
				}
				if (fold != null) {
					jobAttri.put("fold", fold);
				}
			}
			// jobSetting is added even when no attribute was set.
			requestBody.put(JOB_SETTING, jobAttri);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// The full request body, including the file IDs and settings, is logged at ERROR level.
		Log.println(Log.ERROR, LOG_TAG, "printSetting: " + requestBody.toString());
		if (listener != null) {
			GloriaListenerManager.registerSmartDocConnectListener(listener);
		}
		// スレッドを起動する
		exec.execute(new Runnable() {
			@Override
			public void run() {
				Map<String, String> errorMsg = null;
				// The login password is read when the task runs, not when the request was queued.
				String tmp_pwd = tmp_user.getLoginPassword();
				// リクエスト送信
				try {
					ConnectionBean base = new ConnectionBean(
							GloriaCheetahUtils.MY_DEVICE.getURL() + "/rws/service/printer/storage/jobs",
							ServletConnectionUtils.connectTimeout,
							ServletConnectionUtils.connectRetry,
							ServletConnectionUtils.socketTimeout);
					GetRequestedJobsResponseJsonParser jsonParser = new GetRequestedJobsResponseJsonParser();
					List<RequestedJobResponseResult> resultList = jsonParser
							.parseJSON(ServletConnectionUtils.postBatchJobsOperate(base, requestBody.toString(), tmp_pwd));
					jsonParser.setResultList(resultList);
					Log.println(Log.ERROR, LOG_TAG, "jsonParser: " + jsonParser.toString());
					if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
						listener.onCompletion(true, jsonParser);
					}
				} catch (PrintException e) {
					if (e instanceof PrintResponseException) {
						if (((PrintResponseException) e).hasErrors()) {
							errorMsg = ((PrintResponseException) e).getErrors();
						}
						int statusCode = ((PrintResponseException) e).getStatusCode();
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onErrorResponseMsg(statusCode, errorMsg);
						}
					} else {
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onErrorResponseMsg(STATUS_CONNECT_FAILED, Collections.emptyMap());
						}
					}
				}
			}
		});
	}

	/**
	 * cancelSelectedJobs キャンセルしたジョブ数を通知します。
	 *
	 * @param numOfCanceledJob キャンセルしたジョブ数
	 * @param listener キャンセルリスナ
	 */
	@Override
	public void cancelSelectedJobs(final int numOfCanceledJob, SmartDocCancelListener listener) {
		// listenerの登録
		if (listener != null) {
			// No request is sent. The count is only echoed back through the exec queue, so it
			// arrives after every task queued before it.
			GloriaListenerManager.registerSmartDocCancelListener(listener);
		}
		// スレッドを起動する
		exec.execute(new Runnable() {
			@Override
			public void run() {
				if (listener != null && GloriaListenerManager.hasSmartDocCancelListener(listener)) {
					listener.onCancelResponseMsg(numOfCanceledJob);
				}
			}
		});
	}

	/**
	 * The list is stored by reference, so later changes made by the caller are visible through
	 * getSeclectedJobList.
	 */
	public synchronized void setSeclectedJobList(ArrayList<GloriaCheetahData> dataList) {
		selectedJobList = null;
		selectedJobList = dataList;
	}

	public synchronized List<GloriaCheetahData> getSeclectedJobList() {
		return selectedJobList;
	}

	/**
	 * getPaperKindList ペーパーキンド情報を取得します。
	 *
	 * @param listener コネクションリスナ
	 */
	@Override
	public void asyncGetPaperKindList(final SmartDocConnectListener<List<String>> listener) {
		// Logs its start at ERROR level, then fetches the paper kinds with a retry loop on the
		// exec thread.
		Log.println(Log.ERROR, Log.getClassMethodName(), "asyncGetPaperKindList start");

		final ConnectionBean base = new ConnectionBean(
				GloriaCheetahUtils.MY_DEVICE.getURL() + "/rws/service/printer/capability", 
				ServletConnectionUtils.connectTimeout,
				ServletConnectionUtils.connectRetry,
				ServletConnectionUtils.socketTimeout);

		if (listener != null) {
			GloriaListenerManager.registerSmartDocConnectListener(listener);
		}
		exec.execute(new Runnable() {
			@Override
			public void run() {
				Map<String, String> errorMsg = null;
				GetPaperKindJsonParser jsonParser = new GetPaperKindJsonParser();
				List<String> paperKindList;
				// Makes up to RETRY_COUNT (120) attempts, RETRY_INTERVAL_MSEC (1000 ms) apart. An
				// error response from the server stops at once with its status; other
				// PrintExceptions are retried; the 120th failure reports -1 with an empty map. For
				// example, two connection failures and then success give onCompletion after about
				// two seconds. While retrying, this holds the single exec thread for up to about
				// 119 seconds.
				for (int retry=0; retry<RETRY_COUNT; retry++) {
					try {
						paperKindList = jsonParser.parseJSON(
								ServletConnectionUtils.getResponesForPaperKind(base, "pdl=tiff", null));
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onCompletion(paperKindList);
						}
						break;
					} catch (PrintException e) {
						if (e instanceof PrintResponseException) {
							if (((PrintResponseException) e).hasErrors()) {
								errorMsg = ((PrintResponseException) e).getErrors();
							}
							int statusCode = ((PrintResponseException) e).getStatusCode();
							if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
								listener.onErrorResponseMsg(statusCode, errorMsg);
							}
							break;
						} else {
							// retry + 1 reaching RETRY_COUNT marks the last attempt, so the final
							// failure reports instead of sleeping.
							if ((RETRY_COUNT) <= (retry + 1)) {
								Log.println(Log.INFO, LOG_TAG, "retry out get PaperKind:" + retry);
								if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
									listener.onErrorResponseMsg(-1, Collections.emptyMap());
								}
								break;
							} else {
								try {
									// An interrupt only prints its stack trace, and the loop goes
									// on with the next attempt.
									Thread.sleep(RETRY_INTERVAL_MSEC);
									Log.println(Log.INFO, LOG_TAG, "ttry to get PaperKind again:" + retry);
								} catch (InterruptedException ie) {
									ie.printStackTrace();
								}
							}
						}
					}
				}
			}
		});
	}

	/**
	 * getConflictingSettingsLsit Conflicting情報を取得します。
	 *
	 * @param listener コネクションリスナ
	 */
	@Override
	public void asyncGetConflictingSettingsList(final SmartDocConnectListener<Map<String, Map<String, Set<String>>>> listener) {
		// Uses the same retry policy as asyncGetPaperKindList, against the conflictingSettings
		// endpoint with pdl=tiff.
		Log.println(Log.ERROR, Log.getClassMethodName(), "asyncGetConflictingSettingsList start");

		final ConnectionBean base = new ConnectionBean(
				GloriaCheetahUtils.MY_DEVICE.getURL() + "/rws/service/printer/conflictingSettings", 
				ServletConnectionUtils.connectTimeout,
				ServletConnectionUtils.connectRetry,
				ServletConnectionUtils.socketTimeout);

		if (listener != null) {
			GloriaListenerManager.registerSmartDocConnectListener(listener);
		}
		exec.execute(new Runnable() {
			@Override
			public void run() {
				Map<String, String> errorMsg = null;
				GetConflictingSettingsJsonParser jsonParser = new GetConflictingSettingsJsonParser();
				for (int retry=0; retry<RETRY_COUNT; retry++) {
					try {
						Map<String, Map<String, Set<String>>> conflictingMap;
						conflictingMap = jsonParser.parseJSON(
								ServletConnectionUtils.getResponesForConflictingSettings(base, "pdl=tiff", null));
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onCompletion(conflictingMap);
						}
						break;
					} catch (PrintException e) {
						if (e instanceof PrintResponseException) {
							if (((PrintResponseException) e).hasErrors()) {
								errorMsg = ((PrintResponseException) e).getErrors();
							}
							int statusCode = ((PrintResponseException) e).getStatusCode();
							if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
								listener.onErrorResponseMsg(statusCode, errorMsg);
							}
							break;
						} else {
							if ((RETRY_COUNT) <= (retry + 1)) {
								Log.println(Log.INFO, LOG_TAG, "retry out get ConflictingSetting:" + retry);
								if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
									listener.onErrorResponseMsg(-1, Collections.emptyMap());
								}
								break;
							} else {
								try {
									Thread.sleep(RETRY_INTERVAL_MSEC);
									Log.println(Log.INFO, LOG_TAG, "try to get ConflictingSetting again:" + retry);
								} catch (InterruptedException ie) {
									ie.printStackTrace();
								}
							}
						}
					}
				}
			}
		});
	}

	/**
	 * 複数ホストからのジョブ取得結果を通知するインタフェース
	 *
	 *
	 */
	interface GetJobListFromFsListener {
		/**
		 * onCompletion ジョブ取得結果を通知する
		 *
		 * @param msgDataList
		 */
		public void onCompletion(final MsgDataList msgDataList);

		/**
		 * onIllegalStatusCode ファイルサーバーからのジョブ収集時にステータスコードにより異常があった場合
		 *
		 * @param statusCode
		 */
		public void onIllegalStatusCode(CheetahConnectException e, int statusCode);

		/**
		 * onFailed 通信等で異常があった場合
		 */
		void onFailed();

		/**
		 * onAuthModeUnMatch 収集時に対象のMFPの認証状態が異なる場合
		 */
		void onAuthModeUnMatch(ServerInfo serverInfo);
	}

	/**
	 * asyncGetNonfilteredJobListForSmartDoc SmartDoc連携用の印刷ジョブ取得構築処理を担います。
	 * リクエストパラメーターにfilterByPassword=offの設定を追加して、パスワード設定されてるファイルも取得です。
	 *
	 * @param user 引数
	 * @param listener コネクションリスナ
	 */
	@Override
	public void asyncGetNonfilteredJobListForSmartDoc(User user, final SmartDocConnectListener<MsgDataList> listener) {
		// Works like asyncGetJobListForSmartDoc, except that filterByPassword=off is always added.
		// Administrators send it alone; other users send it after their hostLoginNameNumber or
		// userIdNumber filter.
		Log.println(Log.ERROR, LOG_TAG, "asyncGetNonfilteredJobListForSmartDoc start");
		if (user == null) {
			Log.println(Log.ERROR, LOG_TAG, "user is null.");
			return;
		}
		if (listener == null) {
			Log.println(Log.ERROR, LOG_TAG, "listener is null.");
			return;
		}
		// パラメータ
		final StringBuilder param_url = new StringBuilder();

		final GloriaCheetahUser tmp_user = (GloriaCheetahUser) user;
		String tmp_userType = tmp_user.getUserType();
		int tmp_userIdNumber = tmp_user.getUserIdNumber();
		int tmp_user_hostLoginNameNumber = tmp_user.getHostLoginNameNumber();
		String param_pwd = tmp_user.getLoginPassword();
		if (tmp_user.isAdministratedUser()) {
			param_url.append("filterByPassword=off");
		} else {
			if ((tmp_userType.equals("host_login_name") && (tmp_user_hostLoginNameNumber != 0))
					|| ((tmp_userIdNumber == 0) && (tmp_user_hostLoginNameNumber != 0))) {
				param_url.append("hostLoginNameNumber=").append(tmp_user_hostLoginNameNumber);
				param_url.append("&filterByPassword=off");
			} else {
				param_url.append("userIdNumber=").append(tmp_userIdNumber);
				param_url.append("&filterByPassword=off");
			}
		}
		final ConnectionBean base = new ConnectionBean(GloriaCheetahUtils.MY_DEVICE.getURL() + "/rws/service/printer/storage/files?operationType=files", ServletConnectionUtils.connectTimeout,
				ServletConnectionUtils.connectRetry,
				ServletConnectionUtils.socketTimeout);

		if (getJobExec == null)
			createGetJobExecPool();

		if (listener != null) {
			GloriaListenerManager.registerSmartDocConnectListener(listener);
		}

		getJobExec.execute(new Runnable() {
			@Override
			public void run() {
				Map<String, String> errorMsg = null;
				try {
					GetDataListJSONParser jsonParser = new GetDataListJSONParser();
					List<Data> dataList = jsonParser
							.parseJSONDataList(GloriaCheetahUtils.MY_DEVICE,
									ServletConnectionUtils.getJobList(base, param_url.toString(), param_pwd));
					Log.println(Log.INFO, LOG_TAG, "parsedata ended");

					MsgDataList msgDataList = new MsgDataList(dataList, jsonParser.getErrList());

					if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
						listener.onCompletion(msgDataList);
					}
				} catch (PrintException e) {
					if (e instanceof PrintResponseException) {
						if (((PrintResponseException) e).hasErrors()) {
							errorMsg = ((PrintResponseException) e).getErrors();
						}
						int statusCode = ((PrintResponseException) e).getStatusCode();
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onErrorResponseMsg(statusCode, errorMsg);
						}
					} else {
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onErrorResponseMsg(STATUS_CONNECT_FAILED, Collections.emptyMap());
						}
					}
				}
			}
		});
	}

	/**
	 * asyncGetFileInfoAndErrMsg 指定したファイルIDに対応するファイル情報を返します。
	 *
	 * @param serverInfo サーバー情報
	 * @param user ログインユーザ情報
	 * @param data 対象のファイル
	 * @param listener コネクションリスナ
	 * @param failedListener コネクション失敗時のリスナ
	 */
	@Override
	public void asyncGetFileInfoAndErrMsg(final ServerInfo serverInfo, final User user, final Data data,
			final ConnectionCompletedListener<MsgDataList> listener, final ConnectionFailedListener failedListener) {
		// Only a null user or a null failure listener stops the call; a null completion listener
		// is allowed and simply receives nothing. Unlike the list methods, administrators are
		// filtered by number too.
		if (user == null) {
			Log.println(Log.ERROR, Log.getClassMethodName(), "user is null.");
			return;
		}
		if (failedListener == null) {
			Log.println(Log.ERROR, Log.getClassMethodName(), "failedListener is null.");
			return;
		}
		// パラメータ
		final StringBuilder param_url = new StringBuilder();
		final GloriaCheetahUser tmp_user = (GloriaCheetahUser) user;
		final String tmp_userType = tmp_user.getUserType();
		int tmp_userIdNumber = tmp_user.getUserIdNumber();
		int tmp_user_hostLoginNameNumber = tmp_user.getHostLoginNameNumber();
		String param_pwd = tmp_user.getLoginPassword();

		if ((tmp_userType.equals("host_login_name") && (tmp_user_hostLoginNameNumber != 0))
				|| ((tmp_userIdNumber == 0) && (tmp_user_hostLoginNameNumber != 0))) {
			param_url.append("hostLoginNameNumber=").append(tmp_user_hostLoginNameNumber);
		} else {
			param_url.append("userIdNumber=").append(tmp_userIdNumber);
		}

		// The filter and password are handed to asyncGetFileInfo, which queues the request on the
		// job-list pool.
		asyncGetFileInfo(serverInfo, param_url, param_pwd, data, listener, failedListener);
	}

	/**
	 * asyncGetFileInfo 指定したファイルIDに対応するファイル情報を返します。
	 *
	 * @param serverInfo サーバー情報
	 * @param param_url パラメータ
	 * @param param_pwd パスワード
	 * @param data 対象のファイル
	 * @param listener コネクションリスナ
	 * @param failedListener コネクション失敗時のリスナ
	 */
	private void asyncGetFileInfo(final ServerInfo serverInfo, final StringBuilder param_url, final String param_pwd, final Data data,
			final ConnectionCompletedListener<MsgDataList> listener, final ConnectionFailedListener failedListener) {
		// The file is addressed by getSmtStorePrintUniqueID in the URL path, and the user filter
		// goes as a separate query.
		final GloriaCheetahData tmp_data = (GloriaCheetahData) data;
		final ConnectionBean base = new ConnectionBean(GloriaCheetahUtils.MY_DEVICE.getURL() + "/rws/service/printer/storage/files/"
				+ tmp_data.getSmtStorePrintUniqueID(), ServletConnectionUtils.connectTimeout,
				ServletConnectionUtils.connectRetry, ServletConnectionUtils.socketTimeout);
		if (listener != null)
			GloriaListenerManager.registerConnectionCompletedListener(listener);
		if (failedListener != null)
			GloriaListenerManager.registerConnectionFailedListener(failedListener);

		if (getJobExec == null)
			createGetJobExecPool();

		// スレッドを起動する
		getJobExec.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// JSON解析
					GetDataListJSONParser jsonParser = new GetDataListJSONParser();
					// parseJSONFileList builds the result list from the response, which is
					// delivered together with the parser's error list.
					List<Data> dataList = jsonParser
							.parseJSONFileList(serverInfo,
									ServletConnectionUtils.getResponesFileInfo(base, param_url.toString(), param_pwd));

					MsgDataList msgDataList = new MsgDataList(dataList, jsonParser.getErrList());

					// onCompletion通知
					if (listener != null && GloriaListenerManager.hasConnectionCompletedListener(listener))
						listener.onCompletion(msgDataList);
				} catch (CheetahConnectException e) {
					StringWriter sw = new StringWriter();
					PrintWriter pw = new PrintWriter(sw);
					e.printStackTrace(pw);
					System.out.println("CheetahConnectException : " + sw.toString());

					// onIllegalResponseCode 通知
					if (failedListener != null && GloriaListenerManager.hasConnectionFailedListener(failedListener))
						failedListener.onIllegalResponseCode(serverInfo, e);
				}
			}
		});
	}

	/**
	 * asyncGetFileCapability ファイルと印刷ジョブの取得可能最大数情報を返します。
	 *
	 * @param serverInfo サーバー情報
	 * @param listener コネクションリスナ
	 * @param failedListener コネクション失敗時のリスナ
	 */
	@Override
	public void asyncGetFileCapability(final ServerInfo serverInfo,
			final ConnectionCompletedListener<MsgDataList> listener, final ConnectionFailedListener failedListener) {
		// No filter or password is sent, and the response is parsed with the same file-list parser
		// as a file-info request.
		final ConnectionBean base = new ConnectionBean(GloriaCheetahUtils.MY_DEVICE.getURL() + "/rws/service/printer/storage/capability",
				ServletConnectionUtils.connectTimeout, ServletConnectionUtils.connectRetry, ServletConnectionUtils.socketTimeout);
		if (listener != null)
			GloriaListenerManager.registerConnectionCompletedListener(listener);
		if (failedListener != null)
			GloriaListenerManager.registerConnectionFailedListener(failedListener);

		if (getJobExec == null)
			createGetJobExecPool();

		// スレッドを起動する
		getJobExec.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// JSON解析
					GetDataListJSONParser jsonParser = new GetDataListJSONParser();
					List<Data> dataList = jsonParser.parseJSONFileList(serverInfo,
							ServletConnectionUtils.getResponesFileInfo(base, null, null));

					MsgDataList msgDataList = new MsgDataList(dataList, jsonParser.getErrList());

					// onCompletion通知
					if (listener != null && GloriaListenerManager.hasConnectionCompletedListener(listener))
						listener.onCompletion(msgDataList);
				} catch (CheetahConnectException e) {
					StringWriter sw = new StringWriter();
					PrintWriter pw = new PrintWriter(sw);
					e.printStackTrace(pw);
					System.out.println("CheetahConnectException : " + sw.toString());

					// onIllegalResponseCode 通知
					if (failedListener != null && GloriaListenerManager.hasConnectionFailedListener(failedListener))
						failedListener.onIllegalResponseCode(serverInfo, e);
				}
			}
		});
	}

	/**
	 * getTrayInfo トレイ情報を取得します。
	 *
	 * @param listener コネクションリスナ
	 */
	@Override
	public void asyncGetTrayInfo(final SmartDocConnectListener<TraysInfoDataList> listener) {
		// Reads tray status with the same retry policy as asyncGetPaperKindList, but sends no
		// query.
		Log.println(Log.ERROR, Log.getClassMethodName(), "asyncGetTrayInfo start");

		final ConnectionBean base = new ConnectionBean(
				GloriaCheetahUtils.MY_DEVICE.getURL() + "/rws/status/trays", 
				ServletConnectionUtils.connectTimeout,
				ServletConnectionUtils.connectRetry,
				ServletConnectionUtils.socketTimeout);

		if (listener != null) {
			GloriaListenerManager.registerSmartDocConnectListener(listener);
		}
		exec.execute(new Runnable() {
			@Override
			public void run() {
				Map<String, String> errorMsg = null;
				GetTrayInfoJsonParser jsonParser = new GetTrayInfoJsonParser();
				for (int retry=0; retry<RETRY_COUNT; retry++) {
					try {
						List<TraysInfoData> trayInfo = jsonParser.parseJSON(
								ServletConnectionUtils.getResponesForSmartDoc(base, null, null));
						// The parsed trays are wrapped in TraysInfoDataList before delivery.
						TraysInfoDataList traysInfoDataList = new TraysInfoDataList(trayInfo);
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onCompletion(traysInfoDataList);
						}
						break;
					} catch (PrintException e) {
						if (e instanceof PrintResponseException) {
							if (((PrintResponseException) e).hasErrors()) {
								errorMsg = ((PrintResponseException) e).getErrors();
							}
							int statusCode = ((PrintResponseException) e).getStatusCode();
							if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
								listener.onErrorResponseMsg(statusCode, errorMsg);
							}
							break;
						} else {
							if ((RETRY_COUNT) <= (retry + 1)) {
								Log.println(Log.INFO, LOG_TAG, "retry out get TrayInfo:" + retry);
								if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
									listener.onErrorResponseMsg(-1, Collections.emptyMap());
								}
								break;
							} else {
								try {
									Thread.sleep(RETRY_INTERVAL_MSEC);
									Log.println(Log.INFO, LOG_TAG, "try to get TrayInfo again:" + retry);
								} catch (InterruptedException ie) {
									ie.printStackTrace();
								}
							}
						}
					}
				}
			}
		});
	}

	/**
	 * getStartupInfo アプリ共通情報を取得します。
	 *
	 * @param listener コネクションリスナ
	 */
	@Override
	public void asyncGetStartupInfo(final SmartDocConnectListener<StartupInfoDataList> listener) {
		// Logs its start at ERROR level, then reads startupInfo with the same retry policy as
		// asyncGetPaperKindList.
		Log.println(Log.ERROR, Log.getClassMethodName(), "asyncGetStartupInfo start");

		final ConnectionBean base = new ConnectionBean(
				GloriaCheetahUtils.MY_DEVICE.getURL() + "/rws/service/printer/startupInfo", 
				ServletConnectionUtils.connectTimeout,
				ServletConnectionUtils.connectRetry,
				ServletConnectionUtils.socketTimeout);

		if (listener != null) {
			GloriaListenerManager.registerSmartDocConnectListener(listener);
		}
		exec.execute(new Runnable() {
			@Override
			public void run() {
				Map<String, String> errorMsg = null;
				GetConfigurationTraySettingsJsonParser configurationJsonParser = new GetConfigurationTraySettingsJsonParser();
				GetPrinterInfoInputTraysJsonParser printerInfoJsonParser = new GetPrinterInfoInputTraysJsonParser();
				for (int retry=0; retry<RETRY_COUNT; retry++) {
					try {
						// Each attempt requests startupInfo twice, once for the configuration tray
						// parser and once for the input tray parser. A failure of either request
						// fails the whole attempt, and both requests are repeated on retry.
						List<ConfigurationTraySettingsData> configurationTrayInfo = configurationJsonParser.parseJSON(
								ServletConnectionUtils.getResponesForSmartDoc(base, null, null));
						String appValidStatus = configurationJsonParser.getStoragePrint_valid();
						List<BitSwitchSettingsData> bitSwitchSettingsData = configurationJsonParser.getBitSwitchSettingsData();

						List<PrinterInfoInputTraysData> printerInfoTrayInfo = printerInfoJsonParser.parseJSON(
								ServletConnectionUtils.getResponesForSmartDoc(base, null, null));

						// Combines the tray configuration, the input trays, the bit-switch
						// settings and the storage-print valid status taken from the first parser.
						StartupInfoDataList startupInfoDataList = new StartupInfoDataList(configurationTrayInfo, printerInfoTrayInfo, bitSwitchSettingsData, appValidStatus);

						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onCompletion(startupInfoDataList);
						}
						break;
					} catch (PrintException e) {
						if (e instanceof PrintResponseException) {
							if (((PrintResponseException) e).hasErrors()) {
								errorMsg = ((PrintResponseException) e).getErrors();
							}
							int statusCode = ((PrintResponseException) e).getStatusCode();
							if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
								listener.onErrorResponseMsg(statusCode, errorMsg);
							}
							break;
						} else {
							if ((RETRY_COUNT) <= (retry + 1)) {
								Log.println(Log.INFO, LOG_TAG, "retry out get StartupInfo:" + retry);
								if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
									listener.onErrorResponseMsg(-1, Collections.emptyMap());
								}
								break;
							} else {
								try {
									Thread.sleep(RETRY_INTERVAL_MSEC);
									Log.println(Log.INFO, LOG_TAG, "try to get StartupInfo again:" + retry);
								} catch (InterruptedException ie) {
									ie.printStackTrace();
								}
							}
						}
					}
				}
			}
		});
	}

	/**
	 * 指定したファイルに対してファイルのパスワードを変更する。<br>
	 *
	 * @param listener リスナー
	 */
	@Override
	public void changeFilePwd(final User user, final Data data, String pwd, final SmartDocConnectSubListener<Boolean> listener) {
		// The body is changedField new_password with fileInfo.newPassword set to the given pwd. It
		// is sent to the file's URL together with the login password.
		Log.println(Log.INFO, LOG_TAG, "new changeFilePwd start");

		final GloriaCheetahData tmp_data = (GloriaCheetahData) data;
		final GloriaCheetahUser tmp_user = (GloriaCheetahUser) user;

		final JSONObject changedField = new JSONObject();
		final JSONObject fileInfo = new JSONObject();
		try {
			changedField.put(CHANGED_FIELD, NEW_PASSWORD);
			fileInfo.put(NEW_PASSWORD_KEY, pwd);
			changedField.put(FILE_INFO, fileInfo);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		final String param_pwd = tmp_user.getLoginPassword();

		final ConnectionBean base = new ConnectionBean(
				GloriaCheetahUtils.MY_DEVICE.getURL() + "/rws/service/printer/storage/files/" + tmp_data.getSmtStorePrintUniqueID(),
				ServletConnectionUtils.connectTimeout,
				ServletConnectionUtils.connectRetry,
				ServletConnectionUtils.socketTimeout);
		if (listener != null) {
			GloriaListenerManager.registerSmartDocConnectListener(listener);
		}

		// スレッドを起動する
		exec.execute(new Runnable() {
			@Override
			public void run() {
				Map<String, String> errorMsg = null;
				try {
					// Reaching the next line without an exception counts as success; nothing
					// returned by the call is used.
					ServletConnectionUtils.changeFileSetting(base, changedField.toString(), param_pwd);
					if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
						listener.onCompletion(true, tmp_data);
					}
				} catch (PrintException e) {
					if (e instanceof PrintResponseException) {
						if (((PrintResponseException) e).hasErrors()) {
							errorMsg = ((PrintResponseException) e).getErrors();
						}
						int statusCode = ((PrintResponseException) e).getStatusCode();
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							// Response errors pass the file data back to the listener. Other
							// failures use the two-argument form with 510 and no file data.
							listener.onErrorResponseMsg(statusCode, errorMsg, tmp_data);
						}
					} else {
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onErrorResponseMsg(STATUS_CONNECT_FAILED, Collections.emptyMap());
						}
					}
				}
			}
		});
	}

	/**
	 * 指定したファイルに対して印刷時刻を設定する。<br>
	 *
	 * @param listener リスナー
	 */
	@Override
	public void setPrintTime(final User user, final Data data, final String printTime, final SmartDocConnectSubListener<Boolean> listener) {
		// Uses the same request shape as changeFilePwd, with changedField printing_time and
		// fileInfo.printingTime set to printTime.
		Log.println(Log.INFO, LOG_TAG, " setPrintTime start");

		final GloriaCheetahData tmp_data = (GloriaCheetahData) data;
		final GloriaCheetahUser tmp_user = (GloriaCheetahUser) user;

		final JSONObject changedField = new JSONObject();
		final JSONObject fileInfo = new JSONObject();
		try {
			changedField.put(CHANGED_FIELD, PRINTING_TIME);
			fileInfo.put(PRINTING_TIME_KEY, printTime);
			changedField.put(FILE_INFO, fileInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		final String param_pwd = tmp_user.getLoginPassword();

		final ConnectionBean base = new ConnectionBean(
				GloriaCheetahUtils.MY_DEVICE.getURL() + "/rws/service/printer/storage/files/" + tmp_data.getSmtStorePrintUniqueID(),
				ServletConnectionUtils.connectTimeout,
				ServletConnectionUtils.connectRetry,
				ServletConnectionUtils.socketTimeout);
		if (listener != null) {
			GloriaListenerManager.registerSmartDocConnectListener(listener);
		}

		// スレッドを起動する
		exec.execute(new Runnable() {
			@Override
			public void run() {
				Map<String, String> errorMsg = null;

				try {
					ServletConnectionUtils.changeFileSetting(base, changedField.toString(), param_pwd);
					if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
						listener.onCompletion(true, tmp_data);
					}
				} catch (PrintException e) {
					if (e instanceof PrintResponseException) {
						if (((PrintResponseException) e).hasErrors()) {
							errorMsg = ((PrintResponseException) e).getErrors();
						}
						int statusCode = ((PrintResponseException) e).getStatusCode();
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onErrorResponseMsg(statusCode, errorMsg, tmp_data);
						}
					} else {
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onErrorResponseMsg(STATUS_CONNECT_FAILED, Collections.emptyMap());
						}
					}
				}
			}
		});
	}

	/**
	 * 指定したファイルのロック状態を変更する。<br>
	 *
	 * @param listener リスナー
	 */
	@Override
	public void lockOff(final User user, final List<String> fileList, final Boolean isSecurityLocked, final SmartDocConnectSubListener<Boolean> listener) {
		// The body is changedField is_security_locked, fileInfo.isSecurityLocked and the
		// fileIdList array. It is sent by PUT to the files collection URL with the login password.
		Log.println(Log.INFO, LOG_TAG, "lockOff start");
		final GloriaCheetahUser tmp_user = (GloriaCheetahUser) user;
		final JSONObject fileInfo = new JSONObject();
		final JSONObject requestBody = new JSONObject();
		final JSONArray requestArrayList= new JSONArray();
		for (String file : fileList) {
		    requestArrayList.put(file);
		}
		try {
			requestBody.put(CHANGED_FIELD, IS_SECURITY_LOCKED);
			fileInfo.put(IS_SECURITY_LOCKED_KEY, isSecurityLocked);
			requestBody.put(FILE_INFO, fileInfo);
			requestBody.put(FILE_ID_LIST, requestArrayList);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		final String param_pwd = tmp_user.getLoginPassword();

		final ConnectionBean base = new ConnectionBean(
				GloriaCheetahUtils.MY_DEVICE.getURL() + "/rws/service/printer/storage/files/",
				ServletConnectionUtils.connectTimeout,
				ServletConnectionUtils.connectRetry,
				ServletConnectionUtils.socketTimeout);
		if (listener != null) {
			GloriaListenerManager.registerSmartDocConnectListener(listener);
		}

		// スレッドを起動する
		exec.execute(new Runnable() {
			@Override
			public void run() {
				Log.println(Log.INFO, LOG_TAG, "lockOff_run");
				Map<String, String> errorMsg = null;
				// リクエスト送信
				try {
					GetRequestedJobsResponseJsonParser jsonParser = new GetRequestedJobsResponseJsonParser();
					List<RequestedJobResponseResult> resultList = jsonParser
							.parseJSON(ServletConnectionUtils.putBatchJobsOperate(base, requestBody.toString(), param_pwd));
					jsonParser.setResultList(resultList);

					if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
						listener.onCompletion(true, jsonParser);
					}
				} catch (PrintException e) {
					if (e instanceof PrintResponseException) {
						if (((PrintResponseException) e).hasErrors()) {
							errorMsg = ((PrintResponseException) e).getErrors();
							Log.println(Log.INFO, LOG_TAG, "lockOff_getErrors");
						}
						int statusCode = ((PrintResponseException) e).getStatusCode();
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onErrorResponseMsg(statusCode, errorMsg);
						}
					} else {
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onErrorResponseMsg(STATUS_CONNECT_FAILED, Collections.emptyMap());
						}
					}
				}
			}
		});
	}

	/**
	 * 指定したファイル単位に対してパスワードの照合を行う。<br>
	 *
	 * @param listener リスナー
	 */
	@Override
	public void verifyFilePwd(final User user, final Data data, final SmartDocConnectSubListener<Boolean> listener){
		// The body holds only changedField=verify_password; the file ID travels in the URL and the
		// login password with the request.
		Log.println(Log.INFO, LOG_TAG, "verifyFilePwd start");

		final GloriaCheetahData tmp_data = (GloriaCheetahData) data;
		final GloriaCheetahUser tmp_user = (GloriaCheetahUser) user;

		final JSONObject changedField = new JSONObject();
		try {
			changedField.put(CHANGED_FIELD, VERIFY_PASSWORD);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		final String param_pwd = tmp_user.getLoginPassword();

		final ConnectionBean base = new ConnectionBean(
				GloriaCheetahUtils.MY_DEVICE.getURL() + "/rws/service/printer/storage/files/" + tmp_data.getSmtStorePrintUniqueID(),
				ServletConnectionUtils.connectTimeout,
				ServletConnectionUtils.connectRetry,
				ServletConnectionUtils.socketTimeout);
		if (listener != null) {
			GloriaListenerManager.registerSmartDocConnectListener(listener);
		}

		// スレッドを起動する
		exec.execute(new Runnable() {
			@Override
			public void run() {
				Map<String, String> errorMsg = null;
				try {
					ServletConnectionUtils.changeFileSetting(base, changedField.toString(),param_pwd);
					if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
						listener.onCompletion(true, tmp_data);
					}
				} catch (PrintException e) {
					if (e instanceof PrintResponseException) {
						if (((PrintResponseException) e).hasErrors()) {
							errorMsg = ((PrintResponseException) e).getErrors();
						}
						int statusCode = ((PrintResponseException) e).getStatusCode();
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onErrorResponseMsg(statusCode, errorMsg, tmp_data);
						}
					} else {
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onErrorResponseMsg(STATUS_CONNECT_FAILED, Collections.emptyMap());
						}
					}
				}
			}
		});
	}

	/**
	 * getMachineInfo SDKデバイス情報を取得します。
	 *
	 * @param listener コネクションリスナ
	 */
	@Override
	public void getMachineInfo(final SmartDocConnectListener<MachineInfoData> listener) {
		// Logs its start at ERROR level, then reads device info with the retry policy of
		// asyncGetPaperKindList; no query is sent.
		Log.println(Log.ERROR, Log.getClassMethodName(), "getMachineInfo start");

		final ConnectionBean base = new ConnectionBean(
				GloriaCheetahUtils.MY_DEVICE.getURL() + "/rws/property/deviceInfo", 
				ServletConnectionUtils.connectTimeout,
				ServletConnectionUtils.connectRetry,
				ServletConnectionUtils.socketTimeout);

		if (listener != null) {
			GloriaListenerManager.registerSmartDocConnectListener(listener);
		}
		exec.execute(new Runnable() {
			@Override
			public void run() {
				Map<String, String> errorMsg = null;
				MachineInfoJsonParser jsonParser = new MachineInfoJsonParser();
				// The initial empty MachineInfoData is replaced by the parsed one before any
				// callback, so the empty object is never delivered.
				MachineInfoData machInfo = new MachineInfoData();
				for (int retry=0; retry<RETRY_COUNT; retry++) {
					try {
						machInfo = jsonParser.parseJSON(ServletConnectionUtils.getMachineInfo(base));
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onCompletion(machInfo);
						}
						break;
					} catch (PrintException e) {
						if (e instanceof PrintResponseException) {
							if (((PrintResponseException) e).hasErrors()) {
								errorMsg = ((PrintResponseException) e).getErrors();
							}
							int statusCode = ((PrintResponseException) e).getStatusCode();
							if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
								listener.onErrorResponseMsg(statusCode, errorMsg);
							}
							break;
						} else {
							if ((RETRY_COUNT) <= (retry + 1)) {
								Log.println(Log.INFO, LOG_TAG, "retry out get MachineInfo:" + retry);
								if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
									listener.onErrorResponseMsg(-1, Collections.emptyMap());
								}
								break;
							} else {
								try {
									Thread.sleep(RETRY_INTERVAL_MSEC);
									Log.println(Log.INFO, LOG_TAG, "try to get MachineInfo again:" + retry);
								} catch (InterruptedException ie) {
									ie.printStackTrace();
								}
							}
						}
					}
				}
			}
		});
	}

	/**
	 * asyncDeleteJobsForSmartDoc SmartDoc連携用のファイル一括削除処理を担います。
	 *
	 * @param serverInfo サーバ情報
	 * @param user 引数
	 * @param fileList 複数削除
	 * @param listener コネクションリスナ
	 */
	@Override
	public void asyncDeleteJobsForSmartDoc(final ServerInfo serverInfo, User user, final List<String> fileList, final SmartDocConnectSubListener<Boolean> listener) {
		// The body is fileIdList plus changedField delete_request. It is sent by PUT to the files
		// collection URL with the login password.
		final GloriaCheetahUser tmp_user = (GloriaCheetahUser) user;
		final String param_pwd = tmp_user.getLoginPassword();
		final JSONObject requestBody = new JSONObject();
		final JSONArray requestArrayList= new JSONArray();
		for (String file : fileList) {
		    requestArrayList.put(file);
		}
		try {
			requestBody.put(FILE_ID_LIST, requestArrayList);
			requestBody.put(CHANGED_FIELD, DELETE_REQUEST);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		final ConnectionBean base = new ConnectionBean(
				GloriaCheetahUtils.MY_DEVICE.getURL() + "/rws/service/printer/storage/files/",
				ServletConnectionUtils.connectTimeout,
				ServletConnectionUtils.connectRetry,
				ServletConnectionUtils.socketTimeout);
		if (listener != null) {
			GloriaListenerManager.registerSmartDocConnectListener(listener);
		}

		// スレッドを起動する
		exec.execute(new Runnable() {
			@Override
			public void run() {
				Map<String, String> errorMsg = null;

				// リクエスト送信
				try {
					GetRequestedJobsResponseJsonParser jsonParser = new GetRequestedJobsResponseJsonParser();
					List<RequestedJobResponseResult> resultList = jsonParser
							.parseJSON(ServletConnectionUtils.putBatchJobsOperate(base, requestBody.toString(), param_pwd));
					jsonParser.setResultList(resultList);

					if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
						listener.onCompletion(true, jsonParser);
					}
				} catch (PrintException e) {
					if (e instanceof PrintResponseException) {
						if (((PrintResponseException) e).hasErrors()) {
							errorMsg = ((PrintResponseException) e).getErrors();
						}
						int statusCode = ((PrintResponseException) e).getStatusCode();
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onErrorResponseMsg(statusCode, errorMsg);
						}
					} else {
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onErrorResponseMsg(STATUS_CONNECT_FAILED, Collections.emptyMap());
						}
					}
				}
			}
		});
	}

	/**
	 * asyncPreviewImageForSmartDoc ファイルのプレビュー画像を要求します。
	 *
	 * @param serverInfo サーバー情報
	 * @param user ログインユーザ情報
	 * @param data 対象のファイル
	 * @param page ページ番号
	 * @param listener コネクションリスナ
	 * @param failedListener コネクション失敗時のリスナ
	 */
	@Override
	public void asyncPreviewImageForSmartDoc(final ServerInfo serverInfo, User user, final Data data, final int page, final ConnectionCompletedListener<PreviewObject> listener, final ConnectionFailedListener failedListener) {
		// Requests the thumbnail of the file's getThumbnailId with type=preview, passing the login
		// password to getPreviewStream.
		final GloriaCheetahData tmp_data = (GloriaCheetahData) data;
		final GloriaCheetahUser tmp_user = (GloriaCheetahUser) user;
		// パラメータ
		final String param_addinfo = tmp_user.getLoginPassword();
		final StringBuilder param = new StringBuilder();
		param.append("type=").append("preview");

		final ConnectionBean bean = new ConnectionBean(
				GloriaCheetahUtils.MY_DEVICE.getURL() + "/rws/service/storage/files/" + tmp_data.getThumbnailId() + "/thumbnail",
				ServletConnectionUtils.connectTimeout,
				ServletConnectionUtils.connectRetry,
				ServletConnectionUtils.socketTimeout);

		if (listener != null) {
			GloriaListenerManager.registerConnectionCompletedListener(listener);
		}
		if (failedListener != null) {
			GloriaListenerManager.registerConnectionFailedListener(failedListener);
		}

		// Unlike asyncPreviewImage, no power or logout lock is taken, and each request still gets
		// its own new thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				OutputStream previewOutputStream = null;
				try {
					InputStream previewInputStream = ServletConnectionUtils.getPreviewStream(bean, param.toString(), param_addinfo);
					if (null == previewInputStream) {
						Log.println(Log.ERROR, "GPJManagerImpl", "previewInputStream is null.");
						if (failedListener != null
								&& GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
							failedListener.onIllegalResponseCode(serverInfo, 462);
						}
						return;
					}
					final Header[] header = ServletConnectionUtils.getHeaders();
					String angleStr = "0";
					// The angle is taken from the first header. Missing, empty or non-numeric
					// headers give 0.
					if (header != null && header.length > 0) {
						angleStr = header[0].getValue();
					}
					int angle;
					try {
						angle = Integer.parseInt(angleStr);
					} catch (NumberFormatException nfe) {
						angle = 0;
					}

					previewOutputStream = new ByteArrayOutputStream();
					// 読み込み用のバッファ
					byte[] buff = new byte[512 * 1024];
					int readSize = 0;
					while ((readSize = previewInputStream.read(buff)) != -1) {
						previewOutputStream.write(buff, 0, readSize);
					}
					// 取得したプレビュー情報を画面へ通知する
					PreviewObject previewObject = new PreviewObject();
					previewObject.setPageNo(page);
					previewObject.setAngle(angle);
					previewObject.setOutputStream(previewOutputStream);

					// onCompletion 通知
					if (listener != null
							&& GloriaListenerManager.hasConnectionCompletedListener(listener)) {
						listener.onCompletion(previewObject);
					}
				} catch (IOException ioEx) {
					// onConnectFailed 通知
					if (failedListener != null
							&& GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
						// A read error here reports onConnectFailed, while asyncPreviewImage
						// reports code 490 in the same case.
						failedListener.onConnectFailed();
					}
				} catch (CheetahConnectException e) {
					LogBuilder exceptionLb = new LogBuilder();
					// The logged query holds only type=preview, so no user data reaches the log
					// from this path.
					exceptionLb.appendUserId("CheetahConnectException param:" + param.toString());
					Log.println(Log.ERROR, "GPJManagerImpl", exceptionLb.toString());
					// onIllegalResponseCode 通知
					if (failedListener != null
							&& GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
						failedListener.onIllegalResponseCode(serverInfo, e);
					}
				} finally {
					if (previewOutputStream != null) {
						try {
							previewOutputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}).start();
	}

	/**
	 * 指定したファイルの所有者情報を取得する。<br>
	 *
	 * @param user ログインユーザ情報
	 * @param data 対象のファイル
	 * @param listener コネクションリスナ
	 */
	@Override
	public void getFileOwnerInfo(final User user, final Data data, final SmartDocConnectListener<Data> listener) {

		// パラメータ
		final StringBuilder param_url = new StringBuilder();
		// A null user sends no filter and no password. An administrator sends the password but no
		// filter. Other users send the usual hostLoginNameNumber or userIdNumber filter.
		final String param_pwd;
		if (null != user) {
			final GloriaCheetahUser tmp_user = (GloriaCheetahUser) user;
			final String tmp_userType = tmp_user.getUserType();
			final int tmp_userIdNumber = tmp_user.getUserIdNumber();
			final int tmp_user_hostLoginNameNumber = tmp_user.getHostLoginNameNumber();
			param_pwd = tmp_user.getLoginPassword();

			if (!tmp_user.isAdministratedUser()) {
				if ((tmp_userType.equals("host_login_name") && (tmp_user_hostLoginNameNumber != 0))
						|| ((tmp_userIdNumber == 0) && (tmp_user_hostLoginNameNumber != 0))) {
					param_url
							.append("hostLoginNameNumber=")
							.append(tmp_user_hostLoginNameNumber);
				} else {
					param_url.append("userIdNumber=").append(tmp_userIdNumber);
				}
			}
		} else {
			param_url.setLength(0);
			param_pwd = null;
		}

		final GloriaCheetahData tmp_data = (GloriaCheetahData) data;
		final ConnectionBean base;
		// The filter is added to the URL after "?" only when it is non-empty; for example,
		// files/ID?userIdNumber=3.
		if (param_url.length() == 0) {
			base = new ConnectionBean(
					GloriaCheetahUtils.MY_DEVICE.getURL() + "/rws/service/printer/storage/files/" + tmp_data.getSmtStorePrintUniqueID(),
					ServletConnectionUtils.connectTimeout,
					ServletConnectionUtils.connectRetry,
					ServletConnectionUtils.socketTimeout);
		} else {
			base = new ConnectionBean(
					GloriaCheetahUtils.MY_DEVICE.getURL() + "/rws/service/printer/storage/files/" + tmp_data.getSmtStorePrintUniqueID() + "?" + param_url,
					ServletConnectionUtils.connectTimeout,
					ServletConnectionUtils.connectRetry,
					ServletConnectionUtils.socketTimeout);
		}

		if (listener != null) {
			GloriaListenerManager.registerSmartDocConnectListener(listener);
		}

		final String pwd = param_pwd;
		final ConnectionBean bean = base;

		if (getJobExec == null)
			createGetJobExecPool();

		// スレッドを起動する
		getJobExec.execute(new Runnable() {
			@Override
			public void run() {
				Map<String, String> errorMsg = null;
				try {
					GetDataListJSONParser jsonParser = new GetDataListJSONParser();
					Data fileData;
					// Both branches call getFileInfo the same way except for the password
					// argument, which is null in the first.
					if (pwd == null) {
						fileData = jsonParser.parseJSONFileBasicInfo(GloriaCheetahUtils.MY_DEVICE,
									ServletConnectionUtils.getFileInfo(bean, null, null));
					} else {
						fileData = jsonParser.parseJSONFileBasicInfo(GloriaCheetahUtils.MY_DEVICE,
								ServletConnectionUtils.getFileInfo(bean, null, pwd));
					}

					if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
						listener.onCompletion(fileData);
					}
				} catch (PrintException e) {
					// A response error passes the server's status and error map. Any other
					// PrintException is reported as 510 with an empty map.
					if (e instanceof PrintResponseException) {
						if (((PrintResponseException) e).hasErrors()) {
							errorMsg = ((PrintResponseException) e).getErrors();
						}
						int statusCode = ((PrintResponseException) e).getStatusCode();
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onErrorResponseMsg(statusCode, errorMsg);
						}
					} else {
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onErrorResponseMsg(STATUS_CONNECT_FAILED, Collections.emptyMap());
						}
					}
				}
			}
		});
	}

	/**
	 * 指定した複数ファイルに対してパスワードの照合を行う。<br>
	 *
	 * @param listener リスナー
	 */
	@Override
	public void verifyFileListPwd(final User user, final List<String> fileList, final SmartDocConnectSubListener<Boolean> listener) {
		// The body is fileIdList plus changedField verify_password. It is sent by PUT to the URL
		// carrying operationType=delete_result.
		Log.println(Log.INFO, LOG_TAG, "verifyFileListPwd start");

		final GloriaCheetahUser tmp_user = (GloriaCheetahUser) user;
		final JSONObject requestBody = new JSONObject();
		final JSONArray requestArrayList= new JSONArray();
		for (String file : fileList) {
		    requestArrayList.put(file);
		}
		try {
			requestBody.put(FILE_ID_LIST, requestArrayList);
			requestBody.put(CHANGED_FIELD, VERIFY_PASSWORD);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		final String param_pwd = tmp_user.getLoginPassword();

		final ConnectionBean base = new ConnectionBean(GloriaCheetahUtils.MY_DEVICE.getURL() + "/rws/service/printer/storage/files?operationType=delete_result",
				ServletConnectionUtils.connectTimeout,
				ServletConnectionUtils.connectRetry,
				ServletConnectionUtils.socketTimeout);
		if (listener != null) {
			GloriaListenerManager.registerSmartDocConnectListener(listener);
		}

		// スレッドを起動する
		exec.execute(new Runnable() {
			@Override
			public void run() {
				Map<String, String> errorMsg = null;
				try {
					GetRequestedJobsResponseJsonParser jsonParser = new GetRequestedJobsResponseJsonParser();
					List<RequestedJobResponseResult> resultList = jsonParser
							.parseJSON(ServletConnectionUtils.putBatchJobsOperate(base, requestBody.toString(),param_pwd));
					jsonParser.setResultList(resultList);

					if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
						listener.onCompletion(true, jsonParser);
					}
				} catch (PrintException e) {
					if (e instanceof PrintResponseException) {
						if (((PrintResponseException) e).hasErrors()) {
							errorMsg = ((PrintResponseException) e).getErrors();
						}
						int statusCode = ((PrintResponseException) e).getStatusCode();
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onErrorResponseMsg(statusCode, errorMsg);
						}
					} else {
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onErrorResponseMsg(STATUS_CONNECT_FAILED, Collections.emptyMap());
						}
					}
				}
			}
		});
	}

	/**
	 * ファイル削除結果を取得します<br>
	 * [GET] /rws/service/printer/storage/files?operationType=delete_result<br>
	 * 「一括ファイル削除」、「一括印刷」時返されたdeleteResultIdを引数に使ってファイル削除結果を取得しているので、return type は List<RequestedJobResponseResult> とします。
	 *
	 * @param deleteResultId 削除ID
	 * @param listener リスナー
	 */
	@Override
	public void getDeleteFilesResult(final String deleteResultId, final SmartDocConnectSubListener<Boolean> listener) {
		Log.println(Log.INFO, LOG_TAG, "getDeleteFilesResult start");

		// deleteResultId is concatenated into the query as given, without URL encoding; for
		// example, "abc" gives operationType=delete_result&deleteResultId=abc.
		final ConnectionBean base = new ConnectionBean(GloriaCheetahUtils.MY_DEVICE.getURL() + "/rws/service/printer/storage/files?operationType=delete_result" + "&" + DELETE_RESULT_ID + "=" + deleteResultId,
				ServletConnectionUtils.connectTimeout,
				ServletConnectionUtils.connectRetry,
				ServletConnectionUtils.socketTimeout);
		if (listener != null) {
			GloriaListenerManager.registerSmartDocConnectListener(listener);
		}

		// スレッドを起動する
		exec.execute(new Runnable() {
			@Override
			public void run() {
				Map<String, String> errorMsg = null;
				try {
					GetRequestedJobsResponseJsonParser jsonParser = new GetRequestedJobsResponseJsonParser();
					List<RequestedJobResponseResult> resultList = jsonParser
							.parseJSON(ServletConnectionUtils.getBatchJobsOperate(base, null, null));
					jsonParser.setResultList(resultList);

					if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
						listener.onCompletion(true, jsonParser);
					}
				} catch (PrintException e) {
					if (e instanceof PrintResponseException) {
						if (((PrintResponseException) e).hasErrors()) {
							errorMsg = ((PrintResponseException) e).getErrors();
						}
						int statusCode = ((PrintResponseException) e).getStatusCode();
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onErrorResponseMsg(statusCode, errorMsg);
						}
					} else {
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onErrorResponseMsg(STATUS_CONNECT_FAILED, Collections.emptyMap());
						}
					}
				}
			}
		});
	}

	/**
	 * getMachineSecurity 拡張セキュリティ情報を取得します。
	 *
	 * @param listener コネクションリスナ
	 */
	@Override
	public void getMachineSecurity(final SmartDocConnectListener<MachineInfoData> listener) {
		// Logs "getMachineProperty start" at ERROR level, then reads extendedSecurity with the
		// retry policy of getMachineInfo, parsed by ExtendSecurityJsonParser into a
		// MachineInfoData.
		Log.println(Log.ERROR, Log.getClassMethodName(), "getMachineProperty start");

		final ConnectionBean base = new ConnectionBean(
				GloriaCheetahUtils.MY_DEVICE.getURL() + "/rws/property/extendedSecurity", 
				ServletConnectionUtils.connectTimeout,
				ServletConnectionUtils.connectRetry,
				ServletConnectionUtils.socketTimeout);

		if (listener != null) {
			GloriaListenerManager.registerSmartDocConnectListener(listener);
		}
		exec.execute(new Runnable() {
			@Override
			public void run() {
				Map<String, String> errorMsg = null;
				ExtendSecurityJsonParser jsonParser = new ExtendSecurityJsonParser();
				MachineInfoData machInfo = new MachineInfoData();
				for (int retry=0; retry<RETRY_COUNT; retry++) {
					try {
						machInfo = jsonParser.parseJSON(ServletConnectionUtils.getMachineInfo(base));
						if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
							listener.onCompletion(machInfo);
						}
						break;
					} catch (PrintException e) {
						if (e instanceof PrintResponseException) {
							if (((PrintResponseException) e).hasErrors()) {
								errorMsg = ((PrintResponseException) e).getErrors();
							}
							int statusCode = ((PrintResponseException) e).getStatusCode();
							if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
								listener.onErrorResponseMsg(statusCode, errorMsg);
							}
							break;
						} else {
							// On the 120th failure it reports -1. There is no break here, but the
							// for condition ends the loop because this was the last index.
							if ((RETRY_COUNT) <= (retry + 1)) {
								Log.println(Log.INFO, LOG_TAG, "retry out get MachineSecurity" + retry);
								if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
									listener.onErrorResponseMsg(-1, Collections.emptyMap());
								}
							} else {
								try {
									Thread.sleep(RETRY_INTERVAL_MSEC);
									Log.println(Log.INFO, LOG_TAG, "try to get MachineSecurity again:" + retry);
								} catch (InterruptedException ie) {
									ie.printStackTrace();
								}
							}
						}
					}
				}
			}
		});
	}
}

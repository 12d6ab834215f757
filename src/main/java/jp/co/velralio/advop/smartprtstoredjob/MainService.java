/*
 * Android service that, on each start command, reloads CHDHManager, takes the User from the intent
 * extra named USER, and runs an asynchronous connection test against MY_DEVICE. When the test
 * completes, whatever its result, the ConfService from CHDHManager is cast to GloriaConfService
 * and kept in a static field. Failures go to a listener whose callbacks do nothing. The job list
 * and the configuration service are static fields read through the two static getters; onBind
 * returns null, so no binding is offered.
 */
package jp.co.velralio.advop.smartprtstoredjob;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jp.co.velralio.advop.printapp.mlp.base.service.connection.ConnectionService;
import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.connection.http.CheetahConnectException;
import jp.co.velralio.advop.printapp.mlp.entity.data.Data;
import jp.co.velralio.advop.printapp.mlp.entity.data.SortBean;
import jp.co.velralio.advop.printapp.mlp.entity.user.User;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.LogBuilder;
import jp.co.velralio.advop.smartprtstoredjob.connection.SHManager;
import jp.co.velralio.advop.smartprtstoredjob.entity.MsgDataList;
import jp.co.velralio.advop.smartprtstoredjob.servlet.confservice.GloriaConfService;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManager;

public class MainService extends Service {
	/**
	 * Replaced with a fresh empty list on each successful start and set to null in onDestroy, so
	 * getCreatedJobList can return null after the service is destroyed.
	 */
	private static List<Data> jobDataList = new ArrayList<Data>();
	private User user = null;
	private static GloriaConfService confService = null;
	private ConnectionService connectService;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Log.println(Log.INFO, "MainService", "onCreate");
		// The result is only logged; onStartCommand initializes again and acts on that second
		// result.
		if (CHDHManager.initialize(getResources().getAssets()) == false) {
			Log.println(Log.INFO, "MainService", "CHDHManager.initialize failed");
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 0 is Service.START_STICKY_COMPATIBILITY; START_NOT_STICKY is returned when initialization fails.
		int ret = 0;
		if (intent == null) {
			Log.println(Log.INFO, "MainService", "intent is null.");
		} else {
			user = (User) intent.getSerializableExtra(GloriaCheetahUtils.USER);

			LogBuilder lb = new LogBuilder();
			lb.append("onStartCommand user:");
			lb.appendUserId("" + user.getUserName());
			Log.println(Log.INFO, "MainService" ,lb.toString());

			// Rebuilds the manager on every start; on failure, START_NOT_STICKY asks Android not
			// to recreate the service after it is killed.
			if (CHDHManager.initialize(getResources().getAssets()) == false) {
				ret = START_NOT_STICKY;
			} else {
				jobDataList = new ArrayList<Data>();
				final ConnectionCompletedListener<Boolean> connectionListener = new ConnectionCompletedListener<Boolean>() {
					@Override
					public void onCompletion(Boolean t) {
						// initConfServiceManager runs for both true and false; the flag only
						// controls the log line.
						if (t) {
							Log.println(Log.INFO, "MainService", "initConfServiceManager");
						}
						initConfServiceManager();
					}
				};
				connectService = CHDHManager.getInstance().getConnectionService();
				// The test runs only when the configured connection service is an SHManager;
				// otherwise confService keeps its previous value.
				if (connectService instanceof SHManager){
					((SHManager)connectService).getConnectionTestManager().asyncConnectionTest(GloriaCheetahUtils.MY_DEVICE, connectionListener, failedListener);
				}
			}
		}
		return ret;
	}

	@Override
	public void onDestroy() {
		if (user != null) {
			user = null;
		}

		if (jobDataList != null) {
			jobDataList = null;
		}
	}

	private void initConfServiceManager() {
		confService = (GloriaConfService) CHDHManager.getInstance().getConfService();
	}

	/**
	 * All callbacks are empty, so a failed test leaves confService unchanged and logs nothing.
	 */
	private ConnectionFailedListener failedListener = new ConnectionFailedListener() {
		@Override
		public void onIllegalResponseCode(ServerInfo serverInfo, CheetahConnectException exception) {
		}

		@Override
		public void onIllegalResponseCode(ServerInfo serverInfo, int statusCode) {
		}

		@Override
		public void onConnectionFailed(ServerInfo serverInfo) {
		}

		@Override
		public void onConnectFailed() {
		}
	};

	// 未使用：GET JobList＋エラーメッセージ
	private void processGetJobList(GloriaConfService confService) {
		List<ServerInfo> serverInfoList = confService.getServers();

		Map<String, MsgDataList> serverdataList = new TreeMap<String, MsgDataList>();
		connectService = CHDHManager.getInstance().getConnectionService();
		GloriaPrintJobManager printJobManager = (GloriaPrintJobManager) ((SHManager) connectService).getPrintJobManager();

		Log.println(Log.INFO, "MainService", "processGetJobList");

		final ConnectionCompletedListener<MsgDataList> getJobListCompletedListener = new ConnectionCompletedListener<MsgDataList>() {
			@Override
			public void onCompletion(MsgDataList msgDataList) {
				setMsgDataList(msgDataList);
			}
		};

		// Sends one request per server with a default SortBean and a count argument of 100; each
		// completion appends that server's data to jobDataList.
		for(ServerInfo s:serverInfoList){
			printJobManager.asyncGetJobListAndErrMsg(s,user,new SortBean(),100,getJobListCompletedListener,failedListener);
		}
	}

	// 未使用
	private void setMsgDataList(MsgDataList createMsgDataList) {
		jobDataList.addAll(createMsgDataList.getDataList());
	}

	/**
	 * Get Job list.<br>
	 */
	public static List<Data> getCreatedJobList() {
		return jobDataList;
	}

	public static GloriaConfService getCreatedConfService() {
		return confService;
	}

}

/*
 * Declares the asynchronous print-job operations of a document server client, on top of the base
 * `PrintJobManager`. Every method returns void, so each result reaches the caller only through the
 * listener argument. Two callback styles are used. Some methods take one SmartDoc listener typed
 * by the result. Others take a `ConnectionCompletedListener` plus a separate
 * `ConnectionFailedListener`, and those are also the ones given an explicit `ServerInfo`.
 * Implementations decide the threading and the server calls.
 */
package jp.co.velralio.advop.smartprtstoredjob.servlet.print;

import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocCancelListener;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectListener;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectSubListener;
import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.entity.data.Data;
import jp.co.velralio.advop.printapp.mlp.entity.data.PreviewObject;
import jp.co.velralio.advop.printapp.mlp.entity.data.SortBean;
import jp.co.velralio.advop.printapp.mlp.entity.user.User;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.print.PrintJobManager;
import jp.co.velralio.advop.smartprtstoredjob.entity.FileSettingData;
import jp.co.velralio.advop.smartprtstoredjob.entity.MachineInfoData;
import jp.co.velralio.advop.smartprtstoredjob.entity.MsgDataList;
import jp.co.velralio.advop.smartprtstoredjob.entity.StartupInfoDataList;
import jp.co.velralio.advop.smartprtstoredjob.entity.TraysInfoDataList;

public interface GloriaPrintJobManager extends PrintJobManager {
	
	public void getMachineSecurity(SmartDocConnectListener<MachineInfoData> listener);

	public void getMachineInfo(SmartDocConnectListener<MachineInfoData> listener);

	public void asyncGetStartupInfo(SmartDocConnectListener<StartupInfoDataList> listener);

	/**
	 * Delivers a `Data` back through the listener rather than a plain flag, so the owner details
	 * arrive as a filled-in data object.
	 */
	public void getFileOwnerInfo(User user, Data data, SmartDocConnectListener<Data> listener);

	/**
	 * Success and failure go to different listeners here. A caller must pass both, or failures
	 * have nowhere to be reported.
	 */
	public void asyncGetFileInfoAndErrMsg(ServerInfo serverInfo, User user, Data filterSmartDocJob,
			ConnectionCompletedListener<MsgDataList> connectionCompletedListener,
			ConnectionFailedListener connectionFailedListener);

	/**
	 * The int `jobType` is the same kind of value that `cancelSelectedJobs` takes. The `SortBean`
	 * carries the ordering for the returned `MsgDataList`.
	 */
	public void asyncGetJobListAndErrMsg(ServerInfo serverInfo, User user, SortBean sortBean, int jobType,
			ConnectionCompletedListener<MsgDataList> connectionCompletedListener,
			ConnectionFailedListener connectionFailedListener);

	public void asyncGetPaperKindList(SmartDocConnectListener<List<String>> listener);

	public void asyncGetJobListForSmartDoc(User user, SmartDocConnectListener<MsgDataList> listener);

	/**
	 * Same parameters and result type as `asyncGetJobListForSmartDoc`, so the two can only be told
	 * apart by which method is called.
	 */
	public void asyncGetNonfilteredJobListForSmartDoc(User user, SmartDocConnectListener<MsgDataList> listener);

	/**
	 * `printTime` is passed as a String. Its format is left to the implementation.
	 */
	public void setPrintTime(User user, Data data, String printTime, SmartDocConnectSubListener<Boolean> listener);

	/**
	 * `forceExecute` is a boxed `Boolean`, so a null value is possible at the type level. How null
	 * is handled is up to the implementation.
	 */
	public void lockOff(User user, List<String> jobuidList, Boolean forceExecute, SmartDocConnectSubListener<Boolean> listener);

	public void asyncGetTrayInfo(SmartDocConnectListener<TraysInfoDataList> listener);

	/**
	 * `dataList` holds String identifiers, and `FileSettingData` applies to the whole batch rather
	 * than per entry.
	 */
	public void asyncPrintdataForSmartDoc(User user, List<String> dataList,
			FileSettingData fileSettingData,
			SmartDocConnectSubListener<Boolean> listener);

	/**
	 * Checks the password of one `Data`. `verifyFileListPwd` does the same for a list of ids.
	 */
	public void verifyFilePwd(User user, Data filterSmartDocJob, SmartDocConnectSubListener<Boolean> listener);

	public void changeFilePwd(User user, Data file, String newPassword, SmartDocConnectSubListener<Boolean> listener);

	/**
	 * Keyed only by the `userIdentify` string, without a `User` or `ServerInfo`.
	 */
	public void getDeleteFilesResult(String userIdentify, SmartDocConnectSubListener<Boolean> listener);

	public void verifyFileListPwd(User user, List<String> imageIds, SmartDocConnectSubListener<Boolean> listener);

	/**
	 * Unlike most SmartDoc-listener methods, this one names its server explicitly.
	 */
	public void asyncDeleteJobsForSmartDoc(ServerInfo smartDocServerInfo, User currentUser, List<String> jobuidList, SmartDocConnectSubListener<Boolean> listener);

	public void cancelSelectedJobs(int jobType, SmartDocCancelListener cancelListener );

	/**
	 * The result shape is: outer key to an inner map, and each inner key to a set of strings.
	 */
	public void asyncGetConflictingSettingsList(SmartDocConnectListener<Map<String, Map<String, Set<String>>>> smartListener);

	public void asyncGetFileCapability(ServerInfo serverInfo,
			ConnectionCompletedListener<MsgDataList> connectionCompletedListener,
			ConnectionFailedListener connectionFailedListener);

	/**
	 * Uses `pageNum`, while `asyncPreviewImageForSmartDoc` uses `pageIndex`. Whether either is
	 * zero-based is not fixed here.
	 */
	public void asyncCheckCreatePreview(Data data, int pageNum,
			ConnectionCompletedListener<Boolean> connectionCompletedListener,
			ConnectionFailedListener connectionFailedListener);

	public void asyncPreviewImageForSmartDoc(ServerInfo serverInfo, User user, Data data, int pageIndex,
			ConnectionCompletedListener<PreviewObject> connectionCompletedListener,
			ConnectionFailedListener connectionFailedListener);

	/**
	 * Takes no input. Only the completion or failure callbacks report the outcome.
	 */
	public void asyncInitPreview(ConnectionCompletedListener<Boolean> connectionCompletedListener,
			ConnectionFailedListener connectionFailedListener);

	public void asyncRemovePreviewCache(ConnectionCompletedListener<Boolean> connectionCompletedListener,
			ConnectionFailedListener connectionFailedListener);
}

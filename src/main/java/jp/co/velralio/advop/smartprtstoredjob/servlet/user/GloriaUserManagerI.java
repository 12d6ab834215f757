/*
 * Extends the base `UserManager` with user-list, index-settings and password-requirement lookups
 * for a document server, each returning void and answering through listeners. Like the print-job
 * interface, it mixes single SmartDoc listeners with completed/failed listener pairs plus an
 * explicit `ServerInfo`.
 */
package jp.co.velralio.advop.smartprtstoredjob.servlet.user;

import java.util.List;

import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectListener;
import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.entity.data.FilterBean;
import jp.co.velralio.advop.printapp.mlp.entity.data.SortBean;
import jp.co.velralio.advop.printapp.mlp.entity.user.User;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.user.UserManager;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

public interface GloriaUserManagerI extends UserManager {

	void asyncGetUserListForSmartDoc(SmartDocConnectListener<List<User>> listener);

	void asyncGetIndexSettings(ServerInfo serverInfo,
			ConnectionCompletedListener<List<String>> connectionCompletedListener,
			ConnectionFailedListener connectionFailedListener);

	/**
	 * The only synchronous-looking member. It hands over a `PrintJobListBean` and has no listener.
	 */
	void setApplication(PrintJobListBean application);

	void asyncGetIsPwdNeedForJobList(SmartDocConnectListener<Boolean> listener);

	/**
	 * `userAuthority` is a plain String. `FilterBean` and `SortBean` narrow and order the returned
	 * list of `User`.
	 */
	void asyncGetUserList(ServerInfo serverInfo, FilterBean filterBean, SortBean sortBean, String userAuthority,
			ConnectionCompletedListener<List<User>> connectionCompletedListener,
			ConnectionFailedListener connectionFailedListener);

}

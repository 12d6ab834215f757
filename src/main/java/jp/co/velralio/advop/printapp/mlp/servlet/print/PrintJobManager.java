/*
 * Declares asynchronous operations on print jobs held by a server: listing a user's jobs, deleting
 * jobs and their log entries, printing, previewing job images and checking job state. Every method
 * takes a completion listener typed to its result and a failure listener, so callers carry on from
 * those callbacks rather than from a return value. Two methods, asyncDeletelog and
 * asyncNotifyPrintEnd, also return a boolean. asyncNotifyPrintEnd is the only method that takes no
 * ServerInfo.
 */
package jp.co.velralio.advop.printapp.mlp.servlet.print;

import java.util.List;

import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.entity.data.Data;
import jp.co.velralio.advop.printapp.mlp.entity.data.PreviewObject;
import jp.co.velralio.advop.printapp.mlp.entity.data.SortBean;
import jp.co.velralio.advop.printapp.mlp.entity.user.User;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;

public interface PrintJobManager {

    /**
     * The completion listener receives the whole job list as one List<Data>, shaped by mode and
     * sort.
     */
    void asyncGetJobList(ServerInfo serverInfo, User user, int mode, SortBean sort,
            ConnectionCompletedListener<List<Data>> connectionCompletedListener,
            ConnectionFailedListener connectionFailedListener);

    void asyncDeletejob(ServerInfo serverInfo, User user, Data data,
            ConnectionCompletedListener<Boolean> connectionCompletedListener,
            ConnectionFailedListener connectionFailedListener);

    void asyncPrintdata(ServerInfo serverInfo, User user, Data data, boolean isPrivate,
            ConnectionCompletedListener<Boolean> connectionCompletedListener,
            ConnectionFailedListener connectionFailedListener);

    void asyncPreviewImage(ServerInfo serverInfo, Data data, int requestId,
            ConnectionCompletedListener<PreviewObject> connectionCompletedListener,
            ConnectionFailedListener connectionFailedListener);

    /**
     * A preview is cancelled by imageID, not by the requestId used to start it in
     * asyncPreviewImage.
     */
    void asyncCancelPreviewImage(ServerInfo serverInfo, Data data, int imageID,
            ConnectionCompletedListener<Boolean> connectionCompletedListener,
            ConnectionFailedListener connectionFailedListener);

    void asyncCheckPrewviewJob(ServerInfo serverInfo, Data data, int requestId,
            ConnectionCompletedListener<Boolean> connectionCompletedListener,
            ConnectionFailedListener connectionFailedListener);

    /**
     * Returns a boolean directly in addition to reporting the outcome through the listeners.
     */
    boolean asyncDeletelog(ServerInfo serverInfo, User user, Data data,
            ConnectionCompletedListener<Boolean> connectionCompletedListener,
            ConnectionFailedListener connectionFailedListener);

    boolean asyncNotifyPrintEnd(User user,
            ConnectionCompletedListener<Boolean> connectionCompletedListener,
            ConnectionFailedListener connectionFailedListener);

    void asyncCheckPrintingData(ServerInfo serverInfo, Data data,
            ConnectionCompletedListener<Boolean> connectionCompletedListener,
            ConnectionFailedListener connectionFailedListener);

}

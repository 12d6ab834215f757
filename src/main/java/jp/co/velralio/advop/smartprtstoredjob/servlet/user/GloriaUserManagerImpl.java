/*
 * Sends user-profile updates to print-service servlets on the local device, and fetches user
 * lists, index settings and a password-required flag from them, returning every result through
 * listener callbacks. The servlet-backed methods validate their arguments and split any
 * "host:port" in the ServerInfo, writing the parts back into it. They then build a form-style
 * query string, choose a direct or "ViaSelf" endpoint, and run the request on a new thread that
 * holds a power/offline lock from EnergyAdmin. The SmartDoc methods instead call fixed storage
 * URLs, parse JSON and map failures to status codes. Listeners are registered with
 * GloriaListenerManager before each thread starts, and each callback fires only while its listener
 * is still registered there.
 */
package jp.co.velralio.advop.smartprtstoredjob.servlet.user;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.SmartDocConnectListener;
import jp.co.velralio.advop.printapp.mlp.connection.ConnectionBean;
import jp.co.velralio.advop.printapp.mlp.connection.CryptUtils;
import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.connection.http.CheetahConnectException;
import jp.co.velralio.advop.printapp.mlp.connection.http.PrintException;
import jp.co.velralio.advop.printapp.mlp.connection.http.PrintResponseException;
import jp.co.velralio.advop.printapp.mlp.connection.parser.GetIndexSettingsXMLParser;
import jp.co.velralio.advop.printapp.mlp.connection.parser.GetServerInfoXMLParser;
import jp.co.velralio.advop.printapp.mlp.connection.parser.UserJsonParser;
import jp.co.velralio.advop.printapp.mlp.connection.parser.UserXmlParser;
import jp.co.velralio.advop.printapp.mlp.entity.data.FilterBean;
import jp.co.velralio.advop.printapp.mlp.entity.data.SortBean;
import jp.co.velralio.advop.printapp.mlp.entity.user.User;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.energy.EnergyAdmin;
import jp.co.velralio.advop.printapp.mlp.utils.energy.Locked;
import jp.co.velralio.advop.smartprtstoredjob.CHDHManager;
import jp.co.velralio.advop.smartprtstoredjob.GloriaCheetahUtils;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;
import jp.co.velralio.advop.smartprtstoredjob.servlet.ServletConnectionUtils;
import jp.co.velralio.advop.smartprtstoredjob.servlet.confservice.GloriaConfService;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.GloriaListenerManager;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

/**
 * Each public operation returns at once, and its request and callbacks run on a fresh worker
 * thread, so results arrive off the caller's thread. Argument checks and a few early failures
 * happen synchronously, before that thread exists.
 */
public class GloriaUserManagerImpl implements GloriaUserManagerI {

    private final String LOG_TAG = "GUserManagerImpl";

    /**
     * Status code given to SmartDoc listeners when a request fails without a usable server
     * response: a plain PrintException or any other IOException.
     */
    public static final int STATUS_CONNECT_FAILED = 510;
    /**
     * Application bean read only by asyncGetUserListForSmartDoc, on its worker thread, to decide
     * whether user IDs are forced visible; while it is null that flag is false.
     */
    private PrintJobListBean mAplication;

    @Override
    public void setApplication(PrintJobListBean application) {
        mAplication = application;
    }

    /**
     * Sends the encoded user name, optional user-ID password and login password, together with
     * display name, PC name and VKB indexes, to the SetUserProfile servlet, and reports true on
     * HTTP 200. A null argument only logs and returns, so no listener is called in that case.
     */
    @Override
    public void updateUserProfile(final ServerInfo serverInfo,final User user, final ConnectionCompletedListener<Boolean> listener, final ConnectionFailedListener failedListener) {
        if (serverInfo == null) {
            Log.println(Log.ERROR, "updateUserProfile", "serverInfo is null");
            return;
        }

        if (user == null) {
            Log.println(Log.ERROR, "updateUserProfile", "user is null");
            return;
        }

        if (listener == null) {
            Log.println(Log.ERROR, "updateUserProfile", "listener is null");
            return;
        }

        if (failedListener == null) {
            Log.println(Log.ERROR, "updateUserProfile", "failedListener is null");
            return;
        }

        // Callers must pass a GloriaCheetahUser; any other User subtype throws ClassCastException
        // here, on the caller's thread.
        GloriaCheetahUser gloriaUser = (GloriaCheetahUser) user;
        StringBuilder param = new StringBuilder();

        //ログインユーザー名未暗号化
        String userName = ServletConnectionUtils.indentUser(gloriaUser.getUserName());
        StringBuffer dbUser = new StringBuffer();
        dbUser.append(userName);
        // When a user-ID password is present, it is appended after a one-character delimiter built
        // from byte 28. For name "abc" and password "pw" the value is "abc", the delimiter, then
        // "pw"; with a null or empty password only the name is sent.
        if (gloriaUser.getUserIdPassword() != null && !gloriaUser.getUserIdPassword().equals("")) {
            byte[] connect = { 28 };
            dbUser.append(new String(connect));
            dbUser.append(gloriaUser.getUserIdPassword());
        }
        String tmp_user = dbUser.toString();

        // When the conf value samepob_diffpwd is "1" (default "0" when absent), the combined
        // name-and-password string is hex-encoded before URL encoding; otherwise it goes out as
        // text.
        if (((GloriaConfService) CHDHManager.getInstance().getConfService()).getValue("samepob_diffpwd", "0").equals("1")) {
            tmp_user = ServletConnectionUtils.toHexString(tmp_user);
        }

        String password = "";

        // The login password is trimmed, so one made only of spaces counts as empty, and
        // newPassword is then sent with no value.
        if (gloriaUser.getLoginPassword() != null) {
            password = new String(gloriaUser.getLoginPassword()).trim();
        }

        //ログインパスワード暗号化
        if (!password.equals("")) {
            String tmp = password;

            // The password's UTF-8 bytes are encrypted with CryptUtils and then hex-encoded. Any
            // exception here calls onConnectFailed synchronously on the caller's thread, before
            // the listeners are registered, and no request is made.
            try {
                byte[] plain = tmp.getBytes("UTF-8");
                byte[] ciph = CryptUtils.encode(plain);
                tmp = ServletConnectionUtils.toHexString(ciph);
                password = tmp;

            } catch (Exception e) {
                failedListener.onConnectFailed();
                return;
            }
        }

        String userName_Encode;
        String displayName_Encode;
        String clientPCName_Encode;

        // All three values are URL-encoded as UTF-8, so characters such as & or = inside them stay
        // within their own parameter. If the charset were refused, the raw strings are used
        // instead.
        try {
            userName_Encode = URLEncoder.encode(tmp_user, "utf-8");
            displayName_Encode = URLEncoder.encode(gloriaUser.getDisplayName(), "utf-8");
            clientPCName_Encode = URLEncoder.encode(gloriaUser.getClientPCName(), "utf-8");
        } catch (UnsupportedEncodingException e2) {
            userName_Encode = tmp_user;
            displayName_Encode = gloriaUser.getDisplayName();
            clientPCName_Encode = gloriaUser.getClientPCName();
        }

        //ログインユーザー名(文字コードindent変換済み)
        param.append("userName=").append(userName_Encode).append(
                "&").append("pcName=").append(clientPCName_Encode).append("&").append("displayName=").append(
                        displayName_Encode)
                .append("&").append("encode=").append("1").append("&")
                //vkbインデックス(英数字)
                .append("charIndexEn=").append(gloriaUser.getCharIndexEn()).append("&").append("charIndexJp=")
                .append(gloriaUser.getCharIndexJp()).append("&").append("colorIndex=").append(gloriaUser.getColorIndex());
        //新ログインパスワード(暗号化済み)
        param.append("&").append("newPassword=").append(password);
        // Splits "host:port" at the first colon and writes both parts back into the caller's
        // ServerInfo, so "printsrv:8080" becomes host "printsrv" and port "8080". The local
        // hostName keeps the unsplit text, and without a colon the ServerInfo is left unchanged.
        String hostName = serverInfo.getHostName();
        int offset = hostName.indexOf(":");
        if (-1 != offset) {
            serverInfo.setHostName(hostName.substring(0, offset));
            serverInfo.setPortNo(hostName.substring(offset + 1));
        }

        // Host, port and SSL flag follow the profile fields; the flag is sent upper-case, as
        // "TRUE" or "FALSE".
        param.append("&").append("host=").append(serverInfo.getHostName()).append("&").append("port=").append(serverInfo.getPortNo())
                .append("&").append("isSSL=").append(Boolean.toString(serverInfo.getIsSSL()).toUpperCase());


        final ConnectionBean base;
        // The endpoint is chosen from the host string as first read, before the split. Exactly
        // "gw.machine.address" selects SetUserProfile; anything else, including that name followed
        // by a port, selects SetUserProfileViaSelf. Both use the device URL from
        // GloriaCheetahUtils.MY_DEVICE with the shared timeouts and retry count.
        if (hostName.equals("gw.machine.address")) {
            base = new ConnectionBean(
                    GloriaCheetahUtils.MY_DEVICE.getURL() + "/frprint/SetUserProfile", ServletConnectionUtils.connectTimeout,
                    ServletConnectionUtils.connectRetry, ServletConnectionUtils.socketTimeout);
        } else {
            base = new ConnectionBean(
                    GloriaCheetahUtils.MY_DEVICE.getURL() + "/frprint/SetUserProfileViaSelf", ServletConnectionUtils.connectTimeout,
                    ServletConnectionUtils.connectRetry, ServletConnectionUtils.socketTimeout);
        }

        // Registration must happen before the thread starts, because the worker checks
        // GloriaListenerManager before every callback. A listener removed there in the meantime
        // receives no result.
        if (listener != null) {
            GloriaListenerManager.registerConnectionCompletedListener(listener);
        }
        if (failedListener != null) {
            GloriaListenerManager.registerConnectionFailedListener(failedListener);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                Locked locked = null;
                try {
                    // The power/offline lock is held for the whole request. If it cannot be
                    // obtained (null), the request is skipped and onConnectFailed is reported;
                    // once taken, the finally block releases it on every exit path.
                    locked = EnergyAdmin.getInstance().lockPowerAndOffline();
                    if (locked == null) {
                        if (failedListener != null && GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
                            failedListener.onConnectFailed();
                        }

                        return;
                    }
                    // Normal
                    int result = ServletConnectionUtils.connectServlet(base, param.toString());
                    // 200 : OK
                    if (result == 200) {
                        if (listener != null && GloriaListenerManager.hasConnectionCompletedListener(listener)) {
                            listener.onCompletion(true);
                        }
                    } else {
                        Log.println(Log.INFO, "updateUserProfile", "result:" + result);
                        if (failedListener != null && GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
                            failedListener.onIllegalResponseCode(serverInfo, result);
                        }
                    }

                } catch (CheetahConnectException e) {
                    // A CheetahConnectException logs its error number and is passed whole to
                    // onIllegalResponseCode, so the listener can read its details.
                    Log.println(Log.INFO, "updateUserProfile", "result:" + e.getErrorNo());
                    if (failedListener != null && GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
                        failedListener.onIllegalResponseCode(serverInfo, e);
                    }
                } finally {
                    if (locked != null) {
                        locked.unlock();
                    }
                }
            }
        }).start();
    }

    /**
     * Overload that passes the caller's password-distinction policy through unchanged; only "1"
     * turns the policy ON.
     */
    @Override
    public void asyncGetUserList(ServerInfo serverInfo, FilterBean filterBean, SortBean sortBean,
            String passwordDistinctionPolicy, ConnectionCompletedListener<List<User>> listener,
            ConnectionFailedListener failedListener) {
        processGetUserList(serverInfo, filterBean, sortBean, passwordDistinctionPolicy, listener, failedListener);
    }

    /**
     * Overload with the policy fixed to "0", which is sent as OFF.
     */
    @Override
    public void asyncGetUserList(final ServerInfo serverInfo, final FilterBean filterBean, final SortBean sortBean,
            final ConnectionCompletedListener<List<User>> listener, final ConnectionFailedListener failedListener) {
        processGetUserList(serverInfo, filterBean, sortBean, "0", listener, failedListener);
    }

    /**
     * Builds a user-list query and a separate host/port/SSL query. On the worker thread it first
     * asks GetServerInfo whether authentication is on, and only when it is off does it fetch and
     * parse the user list. A null argument only logs and returns.
     */
    private void processGetUserList(final ServerInfo serverInfo, final FilterBean filterBean,
            final SortBean sortBean, String passwordDistinctionPolicy,
            final ConnectionCompletedListener<List<User>> listener, final ConnectionFailedListener failedListener) {
        if (serverInfo == null) {
            Log.println(Log.ERROR, "processGetUserList", "serverInfo is null");
            return;
        }

        if (filterBean == null) {
            Log.println(Log.ERROR, "processGetUserList", "filterBean is null");
            return;
        }

        if (sortBean == null) {
            Log.println(Log.ERROR, "processGetUserList", "sortBean is null");
            return;
        }

        if (listener == null) {
            Log.println(Log.ERROR, "processGetUserList", "listener is null");
            return;
        }

        if (failedListener == null) {
            Log.println(Log.ERROR, "processGetUserList", "failedListener is null");
            return;
        }

        // passwordDistinctionPolicy must be non-null here; "1" maps to ON and every other value
        // maps to OFF.
        String password = passwordDistinctionPolicy.equals("1") ? "ON" : "OFF";
        final StringBuilder param = new StringBuilder();
        // The query always asks for the first page of at most 500 entries (limit=500, offset=0).
        // ServletConnectionUtils converts the index type, sort key and sort order, and an index of
        // 0 is sent as an empty value, giving "index=&".
        param.append("indexType=")
        .append(ServletConnectionUtils.getIndexType(filterBean.getType()))
        .append("&").append("limit=")
        .append(String.valueOf("500"))
        .append("&").append("sortKey=")
        .append(ServletConnectionUtils.getSortKey(sortBean.getSortKey()))
        .append("&").append("sortOrder=")
        .append(ServletConnectionUtils.getSortOrder(sortBean.getSortOrder()))
        .append("&").append("index=")
        .append(filterBean.getIndex() == 0 ? "" : filterBean.getIndex())
        .append("&").append("passwordDistinctionPolicy=")
        .append(password)
        .append("&").append("offset=")
        .append("0");

        // A comma-separated vPortName becomes one URL-encoded portName parameter per entry, so
        // "A,B" adds "&portName=A&portName=B"; a null or empty value adds none.
        if (serverInfo.getVPortName() != null && !serverInfo.getVPortName().equals("")) {
            String[] aryPort = serverInfo.getVPortName().split(",");
            for (int i = 0; i < aryPort.length; i++) {
                String encodePort;
                try {
                    encodePort = URLEncoder.encode(aryPort[i], "UTF-8");
                } catch (UnsupportedEncodingException e2) {
                    encodePort = aryPort[i];
                }
                param.append("&").append("portName=").append(encodePort);
            }
        }

        // Same host:port split as in updateUserProfile. It must run before both queries are built
        // so that they carry the split host and port.
        String hostName = serverInfo.getHostName();

        int offset = hostName.indexOf(":");

        if (-1 != offset) {
            serverInfo.setHostName(hostName.substring(0, offset));
            serverInfo.setPortNo(hostName.substring(offset+1));
        }
        param.append("&").append("host=").append(serverInfo.getHostName()).append("&")
        .append("port=").append(serverInfo.getPortNo())
        .append("&").append("isSSL=").append(Boolean.toString(serverInfo.getIsSSL()).toUpperCase());

        // The server-info request needs only host, port and SSL flag, so its query is built apart
        // from the user-list query; as built, it begins with "&".
        final StringBuilder serverInfoParam = new StringBuilder();
        serverInfoParam.append("&").append("host=").append(serverInfo.getHostName()).append("&")
        .append("port=").append(serverInfo.getPortNo())
        .append("&").append("isSSL=").append(Boolean.toString(serverInfo.getIsSSL()).toUpperCase());

        // Both endpoint pairs are chosen from the unsplit host string, by the same exact match
        // used in updateUserProfile.
        final ConnectionBean base;
        if (hostName.equals("gw.machine.address")) {
            base = new ConnectionBean(
                    GloriaCheetahUtils.MY_DEVICE.getURL() + "/frprint/GetServerInfo",ServletConnectionUtils.connectTimeout,
                    ServletConnectionUtils.connectRetry, ServletConnectionUtils.socketTimeout);
        } else {
            base = new ConnectionBean(
                    GloriaCheetahUtils.MY_DEVICE.getURL() + "/frprint/GetServerInfoViaSelf",ServletConnectionUtils.connectTimeout,
                    ServletConnectionUtils.connectRetry, ServletConnectionUtils.socketTimeout);
        }


        final ConnectionBean userListBase;
        if (hostName.equals("gw.machine.address")) {
            userListBase = new ConnectionBean(
                    GloriaCheetahUtils.MY_DEVICE.getURL() + "/frprint/GetUserList",ServletConnectionUtils.connectTimeout,
                    ServletConnectionUtils.connectRetry, ServletConnectionUtils.socketTimeout);
        } else {
            userListBase = new ConnectionBean(
                    GloriaCheetahUtils.MY_DEVICE.getURL() + "/frprint/GetUserListViaSelf",ServletConnectionUtils.connectTimeout,
                    ServletConnectionUtils.connectRetry, ServletConnectionUtils.socketTimeout);
        }
        if (listener != null) {
            GloriaListenerManager.registerConnectionCompletedListener(listener);
        }
        if (failedListener != null) {
            GloriaListenerManager.registerConnectionFailedListener(failedListener);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                Locked locked = null;
                try {
                    // As in updateUserProfile, a null lock means onConnectFailed is reported and
                    // neither request is sent.
                    locked = EnergyAdmin.getInstance().lockPowerAndOffline();
                    if (locked == null) {
                        if (failedListener != null && GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
                            failedListener.onConnectFailed();
                        }

                        return;
                    }

                    //ユーザー情報取得処理前の序盤で認証機能ON/OFFを取得
                    GetServerInfoXMLParser parser_serverInfo = new GetServerInfoXMLParser(
                            ServletConnectionUtils.getBodyAsStream(base, serverInfoParam.toString()));
                    // Error authUserName/Password setting is ON
                    if (parser_serverInfo.getIsAuthOn()) {
                        // When the server reports authentication on, the user list is never
                        // requested, and the failure listener receives code 554 instead.
                        if (failedListener != null && GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
                            failedListener.onIllegalResponseCode(serverInfo, 554);
                        }
                        return;
                    }

                    // Reached only when authentication is off. UserXmlParser reads the user-list
                    // response stream, and its list goes to onCompletion unchanged.
                    UserXmlParser parser = new UserXmlParser(
                            ServletConnectionUtils.getBodyAsStream(userListBase, param.toString()));

                    List<User> userList = parser.getUser();

                    if (listener != null && GloriaListenerManager.hasConnectionCompletedListener(listener)) {
                        listener.onCompletion(userList);
                    }

                } catch (CheetahConnectException e) {
                    // Errors that carry a connection error number go to onIllegalResponseCode
                    // together with the exception.
                    if (failedListener != null && GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
                        failedListener.onIllegalResponseCode(serverInfo, e);
                    }
                } catch (IOException e) {
                    // An IOException from either request or from parsing is printed and reported
                    // as onConnectFailed, without a response code.
                    e.printStackTrace();
                    if (failedListener != null && GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
                        failedListener.onConnectFailed();
                    }
                } finally {
                    if (locked != null) {
                        locked.unlock();
                    }
                }
            }
        }).start();
    }

    /**
     * Fetches the index settings using only host, port and SSL flag as parameters, following the
     * same pattern of validating, splitting, registering, locking and threading. A null argument
     * only logs and returns.
     */
    @Override
    public void asyncGetIndexSettings(final ServerInfo serverInfo,
            final ConnectionCompletedListener<List<String>> listener, final ConnectionFailedListener failedListener) {
        if (serverInfo == null) {
            Log.println(Log.ERROR, "asyncGetIndexSettings", "serverInfo is null");
            return;
        }
        if (listener == null) {
            Log.println(Log.ERROR, "asyncGetIndexSettings", "listener is null");
            return;
        }
        if (failedListener == null) {
            Log.println(Log.ERROR, "asyncGetIndexSettings", "failedListener is null");
            return;
        }

        String hostName = serverInfo.getHostName();

        int offset = hostName.indexOf(":");

        // The split writes host and port back into serverInfo before the query is built, so the
        // query carries the port separately.
        if (-1 != offset) {
            serverInfo.setHostName(hostName.substring(0, offset));
            serverInfo.setPortNo(hostName.substring(offset+1));
        }

        final StringBuilder param = new StringBuilder();
        param.append("host=").append(serverInfo.getHostName()).append("&")
        .append("port=").append(serverInfo.getPortNo())
        .append("&").append("isSSL=").append(Boolean.toString(serverInfo.getIsSSL()).toUpperCase());

        final ConnectionBean base;
        if (hostName.equals("gw.machine.address")) {
            base = new ConnectionBean(
                    GloriaCheetahUtils.MY_DEVICE.getURL() + "/frprint/GetIndexSettings",ServletConnectionUtils.connectTimeout,
                    ServletConnectionUtils.connectRetry, ServletConnectionUtils.socketTimeout);
        } else {
            base = new ConnectionBean(
                    GloriaCheetahUtils.MY_DEVICE.getURL() + "/frprint/GetIndexSettingsViaSelf",ServletConnectionUtils.connectTimeout,
                    ServletConnectionUtils.connectRetry, ServletConnectionUtils.socketTimeout);
        }

        if (listener != null) {
            GloriaListenerManager.registerConnectionCompletedListener(listener);
        }
        if (failedListener != null) {
            GloriaListenerManager.registerConnectionFailedListener(failedListener);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                Locked locked = null;
                try {
                    locked = EnergyAdmin.getInstance().lockPowerAndOffline();
                    if (locked == null) {
                        if (failedListener != null && GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
                            failedListener.onConnectFailed();
                        }
                        return;
                    }

                    // GetIndexSettingsXMLParser reads the response stream into a list of strings,
                    // which goes unchanged to onCompletion.
                    GetIndexSettingsXMLParser parser = new GetIndexSettingsXMLParser();
                    List<String> indexList = parser.parseXMLIndexSettings(
                            ServletConnectionUtils.getBodyAsStream(base, param.toString()));

                    if (listener != null && GloriaListenerManager.hasConnectionCompletedListener(listener)) {
                        listener.onCompletion(indexList);
                    }
                } catch (CheetahConnectException e) {
                    // A CheetahConnectException logs its error number and goes to
                    // onIllegalResponseCode together with the exception.
                    Log.println(Log.INFO, "asyncGetIndexSettings", "result:" + e.getErrorNo());
                    if (failedListener != null && GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
                        failedListener.onIllegalResponseCode(serverInfo, e);
                    }
                } finally {
                    if (locked != null) {
                        locked.unlock();
                    }
                }
            }
        }).start();
    }

    /**
     * Asks the storage files service, with operationType=is_need_password, whether the job list
     * needs a password, and takes the answer from the parsed JSON auth user. No power lock is
     * taken and there is no separate failure listener; every error arrives through
     * onErrorResponseMsg.
     */
    @Override
    public void asyncGetIsPwdNeedForJobList(final SmartDocConnectListener<Boolean> listener) {
        Log.println(Log.ERROR, Log.getClassMethodName(), "asyncGetIsPwdNeedForJobL start");
        if (listener == null) {
            Log.println(Log.ERROR, Log.getClassMethodName(), "listener is null.");
            // SmartDocConnectListener listener is null.
            return;
        }

        // The operation type is part of the fixed URL, so getUserList is called below with null
        // extra data.
        final ConnectionBean base = new ConnectionBean(GloriaCheetahUtils.MY_DEVICE.getURL() + "/rws/service/printer/storage/files?operationType=is_need_password",
                ServletConnectionUtils.connectTimeout, ServletConnectionUtils.connectRetry,
                ServletConnectionUtils.socketTimeout);


        if (listener != null) {
            GloriaListenerManager.registerSmartDocConnectListener(listener);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> errorMsg = null;
                try {
                    UserJsonParser parser = new UserJsonParser(
                                                ServletConnectionUtils.getUserList(base, null));
                    // The auth user is cast to GloriaCheetahUser, and its isNeedPassword flag is
                    // the value handed to onCompletion.
                    GloriaCheetahUser authUser = (GloriaCheetahUser)parser.getAuthUser();
                    Log.println(Log.ERROR, Log.getClassMethodName(), "asyncGetIsPwdNeedForJobL authIsNeedPassword:"+authUser.getIsNeedPassword());
                    if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
                        listener.onCompletion(authUser.getIsNeedPassword());
                    }
                } catch (PrintException e) {
                    // PrintException is caught before IOException, so it always takes this branch.
                    // A PrintResponseException passes on its HTTP status and its error map, which
                    // stays null when it has no errors; any other PrintException yields
                    // STATUS_CONNECT_FAILED with an empty map.
                    if (e instanceof PrintResponseException) {
                        /* check response errors. */
                        if (((PrintResponseException)e).hasErrors()) {
                            errorMsg = ((PrintResponseException)e).getErrors();
                        }
                        int statusCode = ((PrintResponseException)e).getStatusCode();
                        /* call onErrorResponseMsg method */
                        if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
                            listener.onErrorResponseMsg(statusCode, errorMsg);
                        }
                    } else {
                        /* Because in the case of “PrintException extends IOException”, for the following processing. */
                        if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
                            listener.onErrorResponseMsg(STATUS_CONNECT_FAILED, Collections.<String, String>emptyMap());
                        }
                    }
                } catch (IOException e) {
                    // Any remaining IOException also yields STATUS_CONNECT_FAILED with an empty
                    // map, so listeners see the same code for both kinds of transport failure.
                    if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
                        listener.onErrorResponseMsg(STATUS_CONNECT_FAILED, Collections.<String, String>emptyMap());
                    }
                }
            }
        }).start();
    }

    /**
     * Fetches the user list as JSON from the storage files service with operationType=users. It
     * applies the same error mapping as asyncGetIsPwdNeedForJobList and takes no power lock.
     */
    @Override
    public void asyncGetUserListForSmartDoc(final SmartDocConnectListener<List<User>> listener) {
        if (listener == null) {
            Log.println(Log.ERROR, "processGetUserList", "listener is null");
            return;
        }

        final ConnectionBean getUserListBean = new ConnectionBean(GloriaCheetahUtils.MY_DEVICE.getURL() + "/rws/service/printer/storage/files?operationType=users",
                ServletConnectionUtils.connectTimeout, ServletConnectionUtils.connectRetry, ServletConnectionUtils.socketTimeout);



        if (listener != null) {
            GloriaListenerManager.registerSmartDocConnectListener(listener);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> errorMsg = null;
                try {
                    UserJsonParser parser = new UserJsonParser(
                                                ServletConnectionUtils.getUserList(getUserListBean, null));
                    boolean isShowUser = false;
                    // mAplication is read here, on the worker thread; if setApplication has not
                    // been called, the list is parsed with isShowUser false.
                    if (null != mAplication) {
                        isShowUser = mAplication.isForceShowUserId();
                    }
                    // The force-show flag is passed to UserJsonParser.getUser, which builds the
                    // list returned through onCompletion.
                    List<User> userList = parser.getUser(isShowUser);
                    if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
                        listener.onCompletion(userList);
                    }
                } catch (PrintException e) {
                    // A server response passes its status code and error map through; any other
                    // PrintException becomes STATUS_CONNECT_FAILED with an empty map.
                    if (e instanceof PrintResponseException) {
                        /* check response errors. */
                        if (((PrintResponseException)e).hasErrors()) {
                            errorMsg = ((PrintResponseException)e).getErrors();
                        }
                        int statusCode = ((PrintResponseException)e).getStatusCode();
                        /* call onErrorResponseMsg method */
                        if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
                            listener.onErrorResponseMsg(statusCode, errorMsg);
                        }
                    } else {
                        /* Because in the case of “PrintException extends IOException”, for the following processing. */
                        if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
                            listener.onErrorResponseMsg(STATUS_CONNECT_FAILED, Collections.<String, String>emptyMap());
                        }
                    }
                } catch (IOException e) {
                    if (listener != null && GloriaListenerManager.hasSmartDocConnectListener(listener)) {
                        listener.onErrorResponseMsg(STATUS_CONNECT_FAILED, Collections.<String, String>emptyMap());
                    }
                }
            }
        }).start();
    }
}

package jp.co.velralio.advop.smartprtstoredjob.ui.preview;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.connection.http.CheetahConnectException;
import jp.co.velralio.advop.printapp.mlp.entity.data.Data;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.CHDHManager;
import jp.co.velralio.advop.smartprtstoredjob.GloriaCheetahUtils;
import jp.co.velralio.advop.smartprtstoredjob.connection.SHManager;
import jp.co.velralio.advop.smartprtstoredjob.servlet.print.GloriaPrintJobManager;

/**
 * Singleton that polls the print job manager until a preview for one job page is ready, then
 * notifies a single listener. One request is outstanding at a time; each retry issues a fresh
 * request.
 */
public class CreatePreviewObserver {
    // Log tag
    private final String LOG_TAG = "CPO";
    /**
     * Atomic so the flag can be read from any thread; it is cleared just before the completion
     * listener runs.
     */
    private AtomicBoolean isCreatingPreview = new AtomicBoolean(false);
    private GloriaPrintJobManager printJobManager = null;
    private CreatePrintPlusPreviewCompletedListener listener = null;
    private Data data = null;
    /**
     * -1 means no page has been set; startCheckPreview sends no request until setObservePreviewJob
     * has supplied both data and page.
     */
    private int page = -1;

    /**
     * private constructor.
     */
    private CreatePreviewObserver() {
        // Runs once, on the first getInstance call. The casts throw ClassCastException if the
        // connection service or its job manager is of another type.
        SHManager connectService = (SHManager) CHDHManager.getInstance().getConnectionService();
        this.printJobManager = (GloriaPrintJobManager) connectService.getPrintJobManager();
    }

    /**
     * get instance.
     *
     * @return singleton instance
     */
    public final static CreatePreviewObserver getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * the static holder class which create singleton instance.
     */
    private static class InstanceHolder {
        /**
         * Holder idiom: the instance is built lazily on first access, and JVM class initialization
         * makes that creation thread-safe.
         */
        static final CreatePreviewObserver instance
                = new CreatePreviewObserver();
    }

    /**
     * start observing whether preview is created. This method requests asyncCheckCreatePreview
     * to the print job manager.
     *
     * @return if PrintPlus preview observing starts successfully, return TRUE.
     */
    public boolean startCheckPreview() {
        boolean isRequested = false;
        // Returns false without sending anything when the job or page is missing.
        if (data != null && page != -1) {
            processCheckPreview();
            isRequested = true;
        }
        return isRequested;
    }

    /**
     * Be set a target job for preview observe and create to a page to create preview.
     *
     * @param data target print job data.
     * @param page the page to create preview.
     */
    public void setObservePreviewJob(Data data, int page) {
        this.data = data;
        this.page = page;
    }

    /**
     * stop observing printPlus preview is created.
     *
     * @return if PrintPlus preview observing stops successfully, return TRUE.
     */
    public boolean stopCheckPreview() {
        return true;
    }

    /**
     * whenever a printPlus preview is created for observing, this method will be
     * invoked. And it corresponding process.
     */
    private void notifyCreatePreviewCompleted() {
        // The flag is cleared before the callback, so a listener that queries
        // isCreatingPreviewStatus sees false.
        setCreatePreviewStatus(false);
        if (this.listener != null) {
            this.listener.onPreviewCompleted();
        }
    }

    private void processCheckPreview() {
        // New callback objects per request; the failure callbacks call back into this method to
        // retry.
        final ConnectionCompletedListener<Boolean> listener = new CompletedListener<Boolean>();
        final ConnectionFailedListener failedListener = new FailedListener<Boolean>();
        if (data != null) {
            this.printJobManager.asyncCheckCreatePreview(data, page, listener, failedListener);
        }
    }

    /**
     * return creating preview status.
     *
     * @return creating preview status.
     */
    public boolean isCreatingPreviewStatus() {
        return this.isCreatingPreview.get();
    }

    /**
     * set preview creating status.
     */
    public void setCreatePreviewStatus(boolean isCreating) {
        this.isCreatingPreview.set(isCreating);
        Log.println(Log.INFO, this.LOG_TAG,
                "setCreatePreviewStatus invoked : " + this.isCreatingPreview);
    }

    /**
     * set listener to listen that preview is created.
     *
     * @param listener CreatePrintPlusPreviewCompletedListener
     */
    public void setCreatePreviewCompletedListener(CreatePrintPlusPreviewCompletedListener listener) {
        this.listener = listener;
    }

    public void clearCreatePreviewCompletedListener() {
        this.listener = null;
    }

    /**
     * Boolean here is a type parameter of this class, not java.lang.Boolean.
     */
    private class CompletedListener<Boolean> implements ConnectionCompletedListener<Boolean> {

        @Override
        public void onCompletion(Boolean t) {
            notifyCreatePreviewCompleted();
        }
    }

    private class FailedListener<Boolean> implements ConnectionFailedListener {

        /**
         * Connection failures end observing silently: no retry and no notification, and the
         * creating flag is left as it was.
         */
        @Override
        public void onConnectionFailed(ServerInfo serverInfo) {
        }

        @Override
        public void onIllegalResponseCode(ServerInfo serverInfo, CheetahConnectException ex) {
            try {
                // Waits one second before retrying and blocks the callback thread meanwhile. An
                // interrupt only prints a trace and the retry check still runs.
                Thread.sleep(1 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ServerInfo myDevice = GloriaCheetahUtils.MY_DEVICE;
            // Retries only for the local device, and only on a socket timeout or an IOException
            // carrying 202 (Accepted). There is no retry limit.
            if (serverInfo.getHostName().equals(myDevice.getHostName())) {
                Throwable cause = ex.getCause();
                if (cause != null && (cause.getClass().equals(SocketTimeoutException.class) || (
                        cause.getClass().equals(IOException.class) && ex.getErrorNo() == HttpURLConnection.HTTP_ACCEPTED))) {
                    processCheckPreview();
                }
            }
        }

        @Override
        public void onIllegalResponseCode(ServerInfo serverInfo, int responseCode) {
            try {
                Thread.sleep(1 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ServerInfo myDevice = GloriaCheetahUtils.MY_DEVICE;
            // Same rule for a plain response code: only 202 from the local device triggers another
            // request.
            if (serverInfo.getHostName().equals(myDevice.getHostName()) && (responseCode == HttpURLConnection.HTTP_ACCEPTED)) {
                processCheckPreview();
            }
        }

        @Override
        public void onConnectFailed() {
        }
    }
}

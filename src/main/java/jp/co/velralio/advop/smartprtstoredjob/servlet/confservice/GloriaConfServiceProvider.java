/*
 * Supplies GloriaConfService instances through ConfServiceManager. asyncCreateConfService
 * registers the caller's listeners with GloriaListenerManager, then builds the service on a new
 * thread. A CreateConfServiceListener stores the result, opens logging and calls the completion
 * listener if it is still registered. On failure it counts down retries, sleeping between
 * attempts, and calls the failed listener once they run out. getConfServiceOnHdd fills a service
 * from a per-product properties file while holding an HDD access lock.
 */
package jp.co.velralio.advop.smartprtstoredjob.servlet.confservice;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import jp.co.velralio.advop.printapp.mlp.base.service.conf.ConfService;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionCompletedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.ConnectionFailedListener;
import jp.co.velralio.advop.printapp.mlp.servlet.confservice.ConfServiceManager;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.energy.EnergyAdmin;
import jp.co.velralio.advop.printapp.mlp.utils.energy.Locked;
import jp.co.velralio.advop.smartprtstoredjob.settings.ParamSettingUtils;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.GloriaListenerManager;

public class GloriaConfServiceProvider implements ConfServiceManager{

	/**
	 * The %s is replaced with the device product id in getConfServiceOnHdd.
	 */
	private final String SETTING_FILE_PATH = "/mnt/hdd/sdk/dsdk/server/%s/home/setting.properties";

	private ConfService confService = null;
	/**
	 * Read once when the provider is constructed; a null here makes getConfServiceOnHdd throw
	 * IllegalStateException before any file is opened.
	 */
	private String mDeviceProductId = SDKServiceApplication.getDeviceProductId();

	@Override
	public void initialize() {
		pastTap = false;
	}

	@Override
	public void asyncCreateConfService(ConnectionCompletedListener<ConfService> listener, ConnectionFailedListener failedListener) {
		// Defaults to a one-second wait between attempts and ten attempts in all.
		asyncCreateConfService(1 ,10 , listener, failedListener);
	}

	@Override
	public void asyncCreateConfService(final int temp_seconds, final int temp_retry, final ConnectionCompletedListener<ConfService> listener, final ConnectionFailedListener failedListener){
		// Registration matters because the callbacks below fire only if the listener is still
		// registered with GloriaListenerManager when the result arrives.
		if(listener != null){
			GloriaListenerManager.registerConnectionCompletedListener(listener);
		}
		if(failedListener != null){
			GloriaListenerManager.registerConnectionFailedListener(failedListener);
		}

		final CreateConfServiceListener createListener = new CreateConfServiceListener() {
			// Kept as fields of the one listener instance so the countdown carries across retries,
			// since the same instance is handed to each new thread.
			private int seconds = temp_seconds;
			private int getConfCnt = temp_retry;

			@Override
			public void onSucceededConfServiceCreated(ConfService confService) {
				GloriaConfServiceProvider.this.setConfService(confService);
				Log.open(Log.LogOutputType.LOG_OUTPUT_AUTO, true);
				if(listener != null && GloriaListenerManager.hasConnectionCompletedListener(listener)) {
					listener.onCompletion(confService);
				}
			}

			@Override
			public void onFailedConfServiceCreated() {
				Log.println(Log.INFO,"GloriaConfServiceManager","onFailedConfServiceCreated");
				// With temp_retry 10, failures one to nine lead to a retry, and the tenth, which
				// takes the count to 0, reports failure.
				getConfCnt--;
				if (getConfCnt < 1) {
					Log.println(Log.ERROR,"GloriaConfServiceManager","onConnectFailed");
					if(failedListener != null && GloriaListenerManager.hasConnectionFailedListener(failedListener)) {
						failedListener.onConnectFailed();
					}
				} else{
					try {
						// Sleeps on the worker thread that reported the failure, so the original
						// caller is not blocked.
						Thread.sleep(seconds*1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					createProcessThread(this);
				}
			}
		};
		createProcessThread(createListener);
	}


	private void setConfService(ConfService confService){
		this.confService = confService;
	}



	/**
	 * 新しい空のGloriaConfServiceを生成して返す。
	 */
	@Override
	public ConfService getConfService() throws IllegalStateException {
		// Each call replaces the stored confService with a new empty service.
		confService = new GloriaConfService();
		return confService;
	}


	public interface CreateConfServiceListener{
		void onFailedConfServiceCreated();

		void onSucceededConfServiceCreated(ConfService confService);

	}


	/**
	 * Each attempt runs on its own new thread, so both callbacks run off the caller's thread.
	 */
	private void createProcessThread(final CreateConfServiceListener listener){
		new Thread(new Runnable() {
			@Override
			public void run() {
				process(listener);
			}
		}).start();
	}

	private void process(CreateConfServiceListener createConfServiceListener){
		// Writes the field directly; the success callback then stores the same instance again
		// through setConfService.
		confService = new GloriaConfService();

		if(confService != null){
			createConfServiceListener.onSucceededConfServiceCreated(confService);
		} else {
			createConfServiceListener.onFailedConfServiceCreated();
		}
	}


	/**
	 * Reset to false by both initialize and destroy.
	 */
	private volatile boolean pastTap;

	private ConfService getConfServiceOnHdd() throws FileNotFoundException, IOException,
	IllegalStateException {
		Log.println(Log.INFO, "GloriaConfServiceProvider", "getConfServiceOnHdd");
		Properties pro = new Properties();
		InputStream fileIn = null;
		GloriaConfService confService = new GloriaConfService();
		Locked lockedpoweroff = null;
		try {

			// The lock is held until the finally block; a null lock aborts before the file is
			// touched.
			lockedpoweroff = EnergyAdmin.getInstance().lockHddAccess();
			if (lockedpoweroff == null) {
				throw new IllegalStateException("lockHddAccess is failed.");
			}

			ParamSettingUtils psu = ParamSettingUtils.getInstance();
			String path;
			if (mDeviceProductId != null) {
				path = String.format(SETTING_FILE_PATH, mDeviceProductId);
			} else {
				throw new IllegalStateException("SDK Service API has not created.");
			}
			fileIn = new FileInputStream(path);
			pro.load(fileIn);
			String key;
			String value;
			// Only keys in the first column of param_arry are copied; a key absent from the file
			// is stored as null, which the getters treat as missing.
			for (int i = 0; i < psu.param_arry.length; ++i) {
				key = psu.param_arry[i][0];
				value = pro.getProperty(key);
				confService.setValue(key, value);
			}
		} catch (FileNotFoundException ex) {
			throw ex;
		} catch (IOException ex) {
			throw ex;
		} finally {
			// The stream is closed before the HDD lock is released, and any close error is
			// swallowed so unlock still runs.
			if (fileIn != null) {
				try {
					fileIn.close();
				} catch (Exception ex) {
				}
			}
			if (lockedpoweroff != null) {
				lockedpoweroff.unlock();
			}
		}
		return confService;
	}


	@Override
	public void destroy() {
		pastTap = false;
	}

}

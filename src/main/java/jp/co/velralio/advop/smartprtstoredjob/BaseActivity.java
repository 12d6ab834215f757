package jp.co.velralio.advop.smartprtstoredjob;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.utils.Buzzer;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.PrintJobListBean;

/**
 * Base for screens. The back key is routed to one registered listener or view, and the help
 * service is told of start on resume and end on pause.
 */
public class BaseActivity extends Activity {
	private final String LOG_TAG = "BaseActivity";

	/**
	 * BackPressedListener which can registed a source how to work(not View).
	 * use registBackkey()
	 */
	private BackPressedListener mBackPressedListener = null;


	/**
	 * Interface definition for a callback to receive on back key pressed.
	 * use registBackkey()
	 */
	protected interface BackPressedListener {

		/**
		 * Called back key pressed.
		 */
		void onBackPressed();
	}


	/**
	 * Called when the back key has been pressed.
	 */
	@Override
	public void onBackPressed() {
		Log.println(Log.INFO, LOG_TAG, "onBackPressed()");
		if (isEnabledBackkey()) {
			// super.onBackPressed() is never called, so back never finishes the activity here.
			// When the key is disabled or nothing is registered, the buzzer sounds instead.
			if (!performResistedBackkeyClick()) {
				Buzzer.onBuzzer(1);
			}
		} else {
			Buzzer.onBuzzer(1);
		}
	}


	/**
	 * View which can registed a source how to work(not Listener).
	 * use registBackkey()
	 */
	private View mBackkey = null;


	/**
	 * When resumed, notifies the help service that the app started.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// getApplication() must be a PrintJobListBean, or these casts throw ClassCastException.
		Log.println(Log.INFO, LOG_TAG, "onResume()");
		((PrintJobListBean) getApplication()).sendHelpServiceAppStart();
	}


	/**
	 * When paused, notifies the help service that the app ended.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		Log.println(Log.INFO, LOG_TAG, "onPause()");
		((PrintJobListBean) getApplication()).sendHelpServiceAppEnd();
	}

	/**
	 * Register a source as BackkeyPressedListener.
	 * An Instance is implements BackPressedListener class, the method can be used.
	 * The instance will receive an interrupt on the back, and can process as one for one.
	 * Warning : Only one registration. If there is already a resisted, older was discarded.
	 * @param listener
	 * 		  implements of b BackPressedListener class
	 */
	protected void registBackkey(BackPressedListener listener){
		Log.println(Log.INFO, LOG_TAG, "registBackkey() callback");
		// Only one source is kept: a new listener drops any view, and a view drops any listener.
		this.mBackPressedListener = listener;
		this.mBackkey = null;
	}


	/**
	 * Register a source as BackkeyView.
	 * Warning : Only one registration. If there is already a resisted, older was discarded.
	 *
	 * @param view
	 *            the View
	 */
	protected void registBackkey(View view){
		Log.println(Log.INFO, LOG_TAG, "registBackkey() view");
		this.mBackkey = view;
		this.mBackPressedListener = null;
	}


	/**
	 * Unregister an already registed a source.Unregister both.
	 */
	protected void unregistBackkey(){
		Log.println(Log.INFO, LOG_TAG, "unregistBackkey()");
		this.mBackkey = null;
		this.mBackPressedListener = null;
	}


	/**
	 * Return a source is registed in.
	 *
	 * @return true, if a source(BackPressedListener or View) is registed in. otherwise false;
	 */
	public boolean isRegistedBackkey(){
		boolean isRegisted = false;

		if (mBackPressedListener != null || mBackkey != null) {
			isRegisted = true;
		}

		Log.println(Log.INFO, LOG_TAG, "isRegistedBackkey() isRegisted:" + isRegisted);
		return isRegisted;
	}


	/**
	 * Return a back key is enable in.
	 *
	 * @return true, if a back key works, otherwise false;
	 */
	private boolean isEnabledBackkey(){
		boolean isEnabled = SDKServiceApplication.isEnabledBackkey();
		Log.println(Log.INFO, LOG_TAG, "isEnabledBackkey() isEnabled:" + isEnabled);
		return isEnabled;
	}


	/**
	 * Perform this action when back key is pressed.
	 * @return true:resisted which can registed a source how to work is found.
	 *         false:in other cases.
	 */
	private boolean performResistedBackkeyClick() {
		boolean isPerformed = false;

		if (this.mBackPressedListener != null) {
			this.mBackPressedListener.onBackPressed();
			isPerformed = true;

		} else if (this.mBackkey != null) {
			// Runs the view's click handling as if it were tapped, so the view's own listener
			// decides what back does.
			this.mBackkey.performClick();
			isPerformed = true;
		}

		Log.println(Log.INFO, LOG_TAG, "performResistedBackkeyClick() isPerformed:" + isPerformed);
		return isPerformed;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Power mode state is requested on creation and on every restart, except while
		// CommonTitleBar.isRebooting() is true.
		super.onCreate(savedInstanceState);
		((PrintJobListBean) getApplication()).requestSendReqPowerModeActState();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		if(!CommonTitleBar.isRebooting()){
			((PrintJobListBean) getApplication()).requestSendReqPowerModeActState();
		}
	}
}

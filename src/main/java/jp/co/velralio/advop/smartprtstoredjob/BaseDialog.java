package jp.co.velralio.advop.smartprtstoredjob;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.utils.Buzzer;
import jp.co.velralio.advop.printapp.mlp.utils.Log;

/**
 * BaseDialog.java
 *
 */
public class BaseDialog extends Dialog {
	/**
	 * A dialog whose back key runs one registered listener or view instead of the default
	 * handling. It has its own BackPressedListener type, separate from the activity's.
	 */
	private final String LOG_TAG = "BaseDialog";
	/**
	 * BackPressedListener which can registed a source how to work(not View).
	 * use registBackkey()
	 */
	private BackPressedListener mBackPressedListener = null;
	/**
	 * View which can registed a source how to work(not Listener).
	 * use registBackkey()
	 */
	private View mBackkey = null;

	/**
	 * Instantiates a new base dialog.
	 *
	 * @param context
	 *            Context the context
	 */
	public BaseDialog(Context context) {
		super(context);
		Log.println(Log.INFO, LOG_TAG, "BaseDialog()");
	}

	/**
	 * Instantiates a new base dialog.
	 *
	 * @param context
	 *            Context the context
	 * @param theme
	 *            int the theme
	 */
	public BaseDialog(Context context, int theme) {
		super(context, theme);
		Log.println(Log.INFO, LOG_TAG, "BaseDialog()");
	}

	/**
	 * Called when back key is pressed.
	 *
	 */
	@Override
	public void onBackPressed() {
		Log.println(Log.INFO, LOG_TAG, "onBackPressed()");

		if (isEnabledBackkey()) {
			// super.onBackPressed() is not called, so back never cancels the dialog. The buzzer
			// sounds when the key is disabled or nothing is registered.
			if (!performResistedBackkeyClick()) {
				Buzzer.onBuzzer(1);
			}

		} else {
			Buzzer.onBuzzer(1);
		}
	}

	/**
	 * Register a source as BackkeyPressedListener.
	 * An Instance is implements BackPressedListener class, the method can be used.
	 * The instance will receive an interrupt on the back, and can process as one for one.
	 * Warning : Only one registration. If there is already a resisted, older was discarded.
	 * @param callback
	 * 		  implements of b BackPressedListener class
	 */
	public void registBackkey(BackPressedListener callback){
		Log.println(Log.INFO, LOG_TAG, "registBackkey() callback");
		// Only one source is kept: a new listener drops the view, and a view drops the listener.
		// Passing null clears both.
		this.mBackPressedListener = callback;
		this.mBackkey = null;
	}

	/**
	 * Register a source as BackkeyView.
	 * Warning : Only one registration. If there is already a resisted, older was discarded.
	 *
	 * @param view
	 *            the View
	 */
	public void registBackkey(View view){
		Log.println(Log.INFO, LOG_TAG, "registBackkey() view");
		this.mBackkey = view;
		this.mBackPressedListener = null;
	}

	/**
	 * Unregister all already registed a source: BackPressedListener or View.
	 */
	protected void unregistBackkey(){
		Log.println(Log.INFO, LOG_TAG, "unregistBackkey()");
		this.mBackkey = null;
		this.mBackPressedListener = null;
	}


	/**
	 * Check a any source is registed in.
	 *
	 * @return True if any source(BackPressedListener or View) is registed in, otherwise return false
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
	 * Checks if is enabled backkey.
	 *
	 * @return true, if is enabled backkey
	 */
	private boolean isEnabledBackkey(){
		boolean isEnabled = SDKServiceApplication.isEnabledBackkey();
		Log.println(Log.INFO, LOG_TAG, "isEnabledBackkey() isEnabled:" + isEnabled);
		return isEnabled;
	}

	/**
	 * Perform resisted backkey click.
	 *
	 * @return true, if successful
	 */
	private boolean performResistedBackkeyClick() {
		boolean isPerformed = false;

		if (this.mBackPressedListener != null) {
			// The listener is tried first, though registration keeps at most one of the two set.
			this.mBackPressedListener.onBackPressed();
			isPerformed = true;

		} else if (this.mBackkey != null) {
			// Runs the view's click handling as if it were tapped.
			this.mBackkey.performClick();
			isPerformed = true;
		}

		Log.println(Log.INFO, LOG_TAG, "performResistedBackkeyClick() isPerformed:" + isPerformed);
		return isPerformed;
	}

	/**
	 * Interface definition for a callback to receive on back key pressed.
	 * use registBackkey()
	 */
	public interface BackPressedListener {

		/**
		 * Process when back pressed.
		 */
		void onBackPressed();
	}
}

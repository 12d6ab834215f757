package jp.co.velralio.advop.smartprtstoredjob;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.utils.Buzzer;
import jp.co.velralio.advop.printapp.mlp.utils.Log;

/**
 * BaseTimePickerDialog.java
 *
 */
public class BaseTimePickerDialog extends TimePickerDialog {
	/**
	 * A time picker whose back key runs one registered listener or view instead of the default
	 * handling. Its BackPressedListener is its own type, not the one from BaseDialog.
	 */
	private final String LOG_TAG = "BaseTimePickerDialog";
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
	 * Construct a new TimePickerDialog with the given parent.
	 *
	 * @param context
	 * @param theme
	 * @param callBack
	 * @param hourOfDay
	 * @param minute
	 * @param is24HourView
	 */
	public BaseTimePickerDialog(Context context, int theme, OnTimeSetListener callBack,int hourOfDay, int minute,boolean is24HourView) {
		// The arguments go straight to TimePickerDialog, and hourOfDay and minute set the time
		// first shown.
		super(context, theme, callBack, hourOfDay, minute, is24HourView);
		Log.println(Log.INFO, LOG_TAG, "BaseTimePickerDialog()");
	}


	/**
	 * The callers set their flags in the button and back handlers and expect the time to be
	 * reported once the picker closes, as TimePickerDialog did up to Android 4.4 (in onStop).
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which != BUTTON_POSITIVE) {
			super.onClick(dialog, which);
		}
	}

	@Override
	protected void onStop() {
		super.onClick(this, BUTTON_POSITIVE);
		super.onStop();
	}

	/**
	 * Called when back key is pressed.
	 */
	@Override
	public void onBackPressed() {
		Log.println(Log.INFO, LOG_TAG, "onBackPressed()");

		if (isEnabledBackkey()) {
			// super.onBackPressed() is not called, so back never cancels the picker. The buzzer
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
		// One source at a time: a listener replaces any view, and a view replaces any listener.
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
	 * Unregister an already registed a source.Unregister both.
	 */
	protected void unregistBackkey(){
		Log.println(Log.INFO, LOG_TAG, "unregistBackkey()");
		this.mBackkey = null;
		this.mBackPressedListener = null;
	}

	/**
	 * Check a any source is registed in.
	 *
	 * @return return True when any source(BackPressedListener or View) is registed in,otherwise return false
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
	 * Perform this view's click and notifies the registered listener that the back button was pressed.
	 *
	 * @return true, if perform resisted backkey click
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
		 * Called whenever backkey is pressed.
		 */
		public void onBackPressed();
	}
}

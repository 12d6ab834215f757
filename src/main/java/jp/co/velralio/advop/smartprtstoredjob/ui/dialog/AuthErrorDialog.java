/*
 * Shows an error dialog whose only content is the layout_auth_err_dialog layout, styled with
 * theme_dialog; it adds no buttons, listeners or key handling of its own.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import jp.co.velralio.advop.smartprtstoredjob.R;

public class AuthErrorDialog extends Dialog {

	/**
	 * @brief Constructor
	 * @param context
	 */
	public AuthErrorDialog(Context context) {
		super(context,R.style.theme_dialog);
	}

	/**
	 * (non-Javadoc)
	 * @see android.app.Dialog#onCreate(Bundle)
	 * @param savedInstanceState
	 * @return void
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView (R.layout.layout_auth_err_dialog);
	}

}

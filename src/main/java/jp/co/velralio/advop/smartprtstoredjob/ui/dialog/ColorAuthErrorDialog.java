/*
 * Dialog that shows a color authentication error layout with delete and cancel buttons, whose
 * clicks both go to one listener set by setOnClickListener; with no listener set, a click does
 * nothing. The window is given a fixed size of 1024 by 520 pixels after the content is set. onKey
 * treats key codes 100 and 98 as requests to finish the app, which are granted only when
 * CommonTitleBar.checkFinishApp returns true.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;

public class ColorAuthErrorDialog extends Dialog implements View.OnClickListener,
DialogInterface.OnKeyListener {
	private ViewGroup dialogLayout;
	private Context context;
	private LayoutInflater _inflater = null;
	private ArrayList<GloriaCheetahData> candidateJob = new ArrayList<>();

	/** View.OnClickListener */
	private View.OnClickListener onClickListener;

	/**
	 * @brief Constructor
	 * @param context
	 */
	public ColorAuthErrorDialog(Context context) {
		super(context, R.style.theme_dialog);
		this.context = context;
	}

	/**
	 * (non-Javadoc)
	 * @see android.app.Dialog#onCreate(Bundle)
	 * @param savedInstanceState
	 * @return void
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		dialogLayout = (ViewGroup)inflater.inflate(R.layout.layout_color_auth_err_dialog, null, false);

		// Both buttons route to this dialog's onClick, and the outside listener can tell them
		// apart only by the view it receives.
		dialogLayout.findViewById(R.id.color_err_dialog_delete).setOnClickListener(this);
		dialogLayout.findViewById(R.id.color_err_dialog_cancel).setOnClickListener(this);

		setContentView(dialogLayout);

		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams winparam = dialogWindow.getAttributes();

		winparam.width = 1024;
		winparam.height = 520;
	}
	/**
	 * setOnClickListener
	 *
	 * @param onClickListener
	 *            クリックリスナ
	 * @return void
	 */
	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}


	@Override
	public void onClick(View v) {
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Both codes are consumed on key-down even when the app may not finish; all other events
		// return false so default handling goes on.
		if (keyCode == 100 && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			Log.println(Log.INFO,"DLG", "[condition]");

			if(CommonTitleBar.checkFinishApp()){
				CommonTitleBar.finishApp();
			}
			return true;
		} else if(keyCode == 98 && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			Log.println(Log.INFO,"DLG", "[stop]");

			if(CommonTitleBar.checkFinishApp()){
				CommonTitleBar.finishApp();
			}
			return true;
		}
		return false;
	}

}

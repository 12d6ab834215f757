/*
 * General-purpose dialog on the common layout whose title, description, icon and up to three
 * buttons are filled in by chained setters. The three buttons, the title and the main description
 * all start hidden; a setter given text shows its view, and one given null hides it again. Button
 * clicks all go to one listener set by setOnClickListener. Every setter looks up views in the
 * layout inflated by onCreate, so callers must create or show the dialog first. Key codes 100 and
 * 98 request finishing the app, and the menu key is swallowed.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.BaseDialog;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;

public class CommonDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnKeyListener{

	/** DialogIF.OnKeyListener */
	private DialogInterface.OnKeyListener onKeyListener = null;

	/** View.OnClickListener */
	private View.OnClickListener onClickListener = null;

	private ViewGroup dialogLayout = null;


	public CommonDialog(Context context) {
		super(context, R.style.theme_dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		dialogLayout = (ViewGroup)inflater.inflate(R.layout.layout_common_dialog, null, false);
		// Everything starts hidden so only what the caller sets appears; the second description
		// line is not hidden here and keeps its layout default.
		dialogLayout.findViewById(R.id.common_dialog_button1).setVisibility(View.INVISIBLE);
		dialogLayout.findViewById(R.id.common_dialog_button2).setVisibility(View.INVISIBLE);
		dialogLayout.findViewById(R.id.common_dialog_button3).setVisibility(View.INVISIBLE);
		dialogLayout.findViewById(R.id.common_dialog_description).setVisibility(View.INVISIBLE);
		dialogLayout.findViewById(R.id.common_dialog_title).setVisibility(View.INVISIBLE);
		dialogLayout.findViewById(R.id.common_dialog_button1).setOnClickListener(this);
		dialogLayout.findViewById(R.id.common_dialog_button2).setOnClickListener(this);
		dialogLayout.findViewById(R.id.common_dialog_button3).setOnClickListener(this);

		setContentView(dialogLayout);

		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams winparam = dialogWindow.getAttributes();

		winparam.width = 1024;
		winparam.height = 520;
	}

	/**
	 * resID must be a drawable resource; the method replaces the icon image and returns this for
	 * chaining.
	 */
	public CommonDialog setIcon(int resID) {
		((ImageView)dialogLayout.findViewById(R.id.common_dialog_icon))
		.setImageDrawable(this.getContext().getResources().getDrawable(resID));
		return this;
	}

	/**
	 * button3 acts as OK, button2 as neutral and button1 as cancel.
	 */
	public CommonDialog setOk(String text) {
		return setText((Button)dialogLayout.findViewById(R.id.common_dialog_button3), text);
	}

	/**
	 * [処理概要]
	 * OKボタンの制御
	 * [引数]
	 * isEnable OKボタンを活性化するかどうか
	 * @return なし
	 */
	public void setEnabledOk(boolean isEnable) {
		// Changes only the enabled state; visibility stays as setOk left it.
		dialogLayout.findViewById(R.id.common_dialog_button3).setEnabled(isEnable);
	}

	/**
	 * [処理概要]
	 * 全てのボタンの制御
	 * [引数]
	 * isEnable すべてのボタンを活性化するかどうか
	 * @return なし
	 */
	public synchronized void setButtonEnable(boolean isEnable)
	{
		// Enables or disables all three buttons together, for example to block taps while work is
		// running; the method is synchronized on this dialog.
		dialogLayout.findViewById(R.id.common_dialog_button1).setEnabled(isEnable);
		dialogLayout.findViewById(R.id.common_dialog_button2).setEnabled(isEnable);
		dialogLayout.findViewById(R.id.common_dialog_button3).setEnabled(isEnable);
	}

	public CommonDialog setNeutral(String text) {
		return setText((Button)dialogLayout.findViewById(R.id.common_dialog_button2), text);
	}

	public CommonDialog setCancel(String text) {
		return setText((Button)dialogLayout.findViewById(R.id.common_dialog_button1), text);
	}

	public CommonDialog setTitle(String text) {
		return setText((TextView)dialogLayout.findViewById(R.id.common_dialog_title), text);
	}

	public CommonDialog setDescription(String text) {
		return setText((TextView)dialogLayout.findViewById(R.id.common_dialog_description), text);
	}

	/**
	 * [処理概要]
	 * ２行目の説明文
	 * [引数]
	 * text　表示する文字列
	 * @return this
	 */
	public CommonDialog setSecondDescription(String text) {
		return setText((TextView)dialogLayout.findViewById(R.id.common_dialog_description_2nd), text);
	}

	/**
	 * setOnClickListener
	 *
	 * @param onClickListener Click Listener
	 * @return void
	 */
	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	/**
	 * Uses INVISIBLE rather than GONE, so hidden views still keep their space in the layout.
	 */
	private CommonDialog setText(TextView v, String text) {
		if (text == null) {
			v.setVisibility(View.INVISIBLE);
		} else {
			v.setVisibility(View.VISIBLE);
			v.setText(text);
		}
		return this;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, clicks are ignored and the dialog stays open.
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
	}

	/**
	 * (Non-Javadoc)<br>
	 * @see android.content.DialogInterface.OnKeyListener#onKey(DialogInterface, int,KeyEvent)
	 */
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Consumed on key-down whether or not checkFinishApp allows finishing; other events return
		// false so default handling goes on.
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the menu key so it has no effect on the dialog.
		if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}

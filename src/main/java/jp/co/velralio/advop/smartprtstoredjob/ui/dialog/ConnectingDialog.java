/*
 * Shows a modal progress message with a title line and a description line, both found in an
 * inflated layout and set through chainable setters. The text views exist only after onCreate has
 * run, so setTitle and setDescription must follow the dialog's creation, for example by show().
 * The menu key is swallowed while the dialog is up.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import jp.co.velralio.advop.smartprtstoredjob.BaseDialog;
import jp.co.velralio.advop.smartprtstoredjob.R;

/**
 * 接続中ダイアログのクラスです。<br>
 */
public class ConnectingDialog extends BaseDialog {
	private final String LOG_TAG = "[Cheetah:" + ConnectingDialog.class.getSimpleName() + "]";

	private ViewGroup dialogLayout = null;
	private TextView titleTextView = null;
	private TextView descTextView = null;

	/**
	 * コンストラクタ
	 * @param context コンテキスト
	 */
	public ConnectingDialog(Context context) {
		super(context, R.style.theme_dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dialogLayout = (ViewGroup)((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.layout_progress_dialog, null, false);
		titleTextView		= (TextView)dialogLayout.findViewById(R.id.progress_dialog_title);
		descTextView		= (TextView)dialogLayout.findViewById(R.id.progress_dialog_desc);

		setContentView(dialogLayout);
		
		// The returned window attributes object is edited in place with a fixed width of 1024 and
		// height of 520.
		WindowManager.LayoutParams param = getWindow().getAttributes();
		param.width		= 1024;
		param.height	= 520;

	}

	/**
	 * 指定されたTextViewに文字列を設定します
	 * 
	 * @param textView TextViewオブジェクト
	 * @param text     設定する文字列
	 */
	protected ConnectingDialog setText(TextView textView, String text){
		// A null text hides the view with INVISIBLE, which keeps its layout space, so the dialog
		// does not reflow; any non-null text, empty included, makes it visible again.
		if(text == null){
			textView.setVisibility(View.INVISIBLE);
		} else {
			textView.setVisibility(View.VISIBLE);
			textView.setText(text);
		}
		return this;
	}
	
	/**
	 * タイトルを設定
	 * @param text タイトルとする文字列
	 */
	public ConnectingDialog setTitle(String text) {
		return setText(titleTextView, text);
	}
	
	/**
	 * タイトルから下の説明文を設定
	 * @param text 説明文とする文字列
	 */
	public ConnectingDialog setDescription(String text) {
		return setText(descTextView, text);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event){
		// Consumes MENU before any view or the base dialog sees it; every other key goes through
		// normal dispatch.
		if(event.getKeyCode() == KeyEvent.KEYCODE_MENU){
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}		
}

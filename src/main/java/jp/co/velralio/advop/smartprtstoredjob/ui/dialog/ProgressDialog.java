/*
 * Shows a fixed-size progress window with a title line and a description line, each hidden when
 * given null. The setters return the dialog for chaining, but they use text views that exist only
 * after onCreate has inflated the layout. PboxSelectDialog registers an instance as its own key
 * listener, so the onKey handling below applies while that instance is shown.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.BaseDialog;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;

public class ProgressDialog extends BaseDialog implements DialogInterface.OnKeyListener {
	private final String LOG_TAG = "[Cheetah:" + ProgressDialog.class.getSimpleName() + "]";
	private ViewGroup dialogLayout = null;
	private TextView titleTextView = null;
	private TextView descTextView = null;

	public ProgressDialog(Context context) {
		super(context, R.style.theme_dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// dialogLayout ビューの作成
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialogLayout = (ViewGroup) layoutInflater.inflate(R.layout.layout_progress_dialog, null, false);

		titleTextView = (TextView) dialogLayout.findViewById(R.id.progress_dialog_title);
		descTextView = (TextView) dialogLayout.findViewById(R.id.progress_dialog_desc);

		setContentView(dialogLayout);

		// ダイアログの設定
		getWindow().getAttributes().width = 1024;
		getWindow().getAttributes().height = 520;
	}

	protected ProgressDialog setText(TextView textView, String text) {
		if (text == null) {
			// INVISIBLE rather than GONE keeps the line's space, so the layout does not shift when
			// text comes and goes.
			textView.setVisibility(View.INVISIBLE);
		} else {
			textView.setVisibility(View.VISIBLE);
			textView.setText(text);
		}
		return this;
	}

	public ProgressDialog setTitle(String text) {
		return this.setText(this.titleTextView, text);
	}

	public ProgressDialog setDescription(String text) {
		return this.setText(this.descTextView, text);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Menu is swallowed for both key-down and key-up before any handler sees it; every other
		// key takes the normal route.
		return (event.getKeyCode() == KeyEvent.KEYCODE_MENU) ? true : super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

		boolean ret = false;

		// Key codes 100 and 98 on key-down may end the app through CommonTitleBar and are
		// consumed.
		if (keyCode == 100 && event.getAction() == KeyEvent.ACTION_DOWN) {
			Log.println(Log.INFO, "DLG", "[condition]");
			if (CommonTitleBar.checkFinishApp()) {
				CommonTitleBar.finishApp();
			}
			ret = true;

		} else if (keyCode == 98 && event.getAction() == KeyEvent.ACTION_DOWN) {
			Log.println(Log.INFO, "DLG", "[stop]");

			if (CommonTitleBar.checkFinishApp()) {
				CommonTitleBar.finishApp();
			}
			ret = true;

		}

		return ret;
	}

}

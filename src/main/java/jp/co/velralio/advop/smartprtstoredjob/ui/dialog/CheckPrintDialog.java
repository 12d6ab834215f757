/*
 * Confirmation dialog built on the common dialog layout, with three buttons whose clicks all go to
 * one listener set by setOnClickListener. Chained setters fill in the title, the description and
 * the button labels. preShow builds the description from a job list: for a single job it shows the
 * clipped document name and the quantity left after this print. A null text hides the view but
 * keeps its space. The setters and preShow use views found in onCreate, so they must run after the
 * dialog is created, and isSaveJob is a flag stored only for callers.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.BaseDialog;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;

public class CheckPrintDialog extends BaseDialog implements View.OnClickListener,
DialogInterface.OnKeyListener {
	private ViewGroup dialogLayout = null;
	private Context context;
	/** View.OnClickListener */
	private View.OnClickListener onClickListener = null;
	private boolean isSaveJob = false;

	/**
	 * コンストラクタ
	 *
	 * @param context
	 *            コンテキスト
	 * @return なし
	 */
	public CheckPrintDialog(Context context) {
		super(context, R.style.theme_dialog);
		this.context = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		dialogLayout = (ViewGroup)inflater.inflate(R.layout.layout_common_dialog, null, false);

		setContentView(dialogLayout);

		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams winparam = dialogWindow.getAttributes();

		winparam.width = 1024;
		winparam.height = 520;

		dialogLayout.findViewById(R.id.common_dialog_button1).setOnClickListener(this);
		dialogLayout.findViewById(R.id.common_dialog_button2).setOnClickListener(this);
		dialogLayout.findViewById(R.id.common_dialog_button3).setOnClickListener(this);

	}

	/**
	 * In the common layout, button3 is OK, button2 is neutral and button1 is cancel; each setter
	 * returns this so calls can be chained.
	 */
	public CheckPrintDialog setOk(String text) {
		return setText((Button) dialogLayout.findViewById(R.id.common_dialog_button3), text);
	}

	public CheckPrintDialog setNeutral(String text) {
		return setText((Button) dialogLayout.findViewById(R.id.common_dialog_button2), text);
	}

	public CheckPrintDialog setCancel(String text) {
		return setText((Button) dialogLayout.findViewById(R.id.common_dialog_button1), text);
	}

	public CheckPrintDialog setTitle(String text)
	{
		return setText((TextView)dialogLayout.findViewById(R.id.common_dialog_title), text);
	}

	public CheckPrintDialog setDescription(String text)
	{
		return setText((TextView)dialogLayout.findViewById(R.id.common_dialog_description), text);
	}

	/**
	 * setOnClickListener
	 *
	 * @param onClickListener
	 *            クリックリスナ
	 */
	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	/**
	 * preShow
	 *
	 * @param jobs
	 *            ジョブ一覧
	 */
	public void preShow(List<GloriaCheetahData> jobs) {
		if (jobs.size() == 1) {
			StringBuilder builder = new StringBuilder();

			// Document name
			String docNameStr = context.getString(R.string.doc_name)
					+ "\t"
					+ jobs.get(0).getOriginalAttribute("JOBNAME");
			// The leftover count is QTY minus one, so a QTY of "3" shows 2. QTY must parse as an
			// integer or parseInt throws NumberFormatException. Only the name line is clipped, not
			// the quantity line.
			builder.append(ellipText(docNameStr))
					.append("\n")
					.append(context.getString(R.string.leftover_qty))
					.append("\t")
					.append(Integer.parseInt(jobs.get(0).getUpdatedAttribute("QTY")) - 1);

			this.setDescription(builder.toString());
		} else {
			// Any other size, including an empty list, hides the description.
			this.setDescription(null);
		}
	}

	public boolean isSaveJob() {
		return isSaveJob;
	}

	public void setSaveJob(boolean isSaveJob) {
		this.isSaveJob = isSaveJob;
	}

	/**
	 * Uses INVISIBLE rather than GONE, so a hidden view still takes up its place in the layout.
	 */
	private CheckPrintDialog setText(TextView v, String text) {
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
		// With no listener set, button clicks do nothing and the dialog stays open.
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
	}

	/**
	 * textを表示幅に収まるように末尾から切り詰める
	 */
	private String ellipText(String text) {
		// Measures with the description view's paint so the width matches how the text will be
		// drawn.
		TextView tx = (TextView) dialogLayout.findViewById(R.id.common_dialog_description);
		TextPaint txPaint = tx.getPaint();
		float width = txPaint.measureText(text);
		float maxWidth = 818.0F;
		if (width < maxWidth) {
			return text;
		}

		String reString = text;
		// Drops one trailing character per pass until the width falls below 818 pixels, adding no
		// ellipsis. The loop ends because an empty string measures zero.
		while (width >= maxWidth) {
			reString = reString.substring(0, reString.length() - 1);
			width = txPaint.measureText(reString);
		}

		return reString;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key is consumed here and never handled by the dialog.
		if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// On key-down, key codes 100 and 98 ask CommonTitleBar whether the app may finish, and
		// finish it if so. Both are consumed even when it may not finish, and every other event
		// returns false.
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

/*
 * Shows a two-row picker for the job sort order, newest first or oldest first, and records the
 * label of the chosen row. onCreate inflates the layout, attaches the caller's click listener to
 * both rows and preselects a row from the order passed to the constructor. onPrepareShow then
 * fills in the labels and the title. getButtonText returns the label set by the last accepted
 * setSelectIndex call.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.BaseDialog;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;

public class SortSettingDialog extends BaseDialog implements View.OnClickListener,
		DialogInterface.OnKeyListener {

	private final String LOG_TAG = "SortSettingDialog";
	private ViewGroup dialogLayout;
	private android.view.View.OnClickListener onClickListener = null;
	private DialogInterface.OnKeyListener onKeyListener = null;
	private String title;
	private boolean job_auth;
	private String jobSortOrder;
	private String buttonText = "";

	/**
	 * Row indices, which are also positions in labelText: 0 is newest first and 1 is oldest first.
	 */
	private final int SORT_NEW = 0;
	private final int SORT_OLD = 1;
	
	private String[] labelText;

	public SortSettingDialog(Context context, Boolean job_auth,
			String jobSortOrder) {
		super(context, R.style.theme_dialog);
		this.job_auth = job_auth;
		this.jobSortOrder = jobSortOrder;

		// The title and labels come from resources here; onCreate uses the labels for the
		// preselection and onPrepareShow displays them.
		title = context.getString(R.string.txid_prtsjob_t_sort_title);
		labelText = new String[] {
				context.getString(R.string.txid_prtsjob_b_sort_new),
				context.getString(R.string.txid_prtsjob_b_sort_old) };
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// dialogLayout ビューの作成
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialogLayout = (ViewGroup) layoutInflater.inflate(
				R.layout.sort_setting_dialog_smartdoc, null, false);

		// 1つ目のレイアウト
		LinearLayout first = (LinearLayout) dialogLayout
				.findViewById(R.id.setting_sort_new);
		// Only a listener set before onCreate reaches the rows.
		first.setOnClickListener(onClickListener);

		// 2つ目のレイアウト
		LinearLayout second = (LinearLayout) dialogLayout
				.findViewById(R.id.setting_sort_old);
		second.setOnClickListener(onClickListener);

		setContentView(dialogLayout);

		// ダイアログの設定
		getWindow().getAttributes().width = 980;
		getWindow().getAttributes().height = 506;

		// ソート順を表示する
		{
			int index;
			// Only exactly "DESC" selects the newest-first row; any other order, such as "ASC",
			// selects oldest first. This also sets buttonText before the dialog is shown.
			if (jobSortOrder.equals("DESC")) {
				index = SORT_NEW;
			}
			else {
				index = SORT_OLD;
			}

			setSelectIndex(index);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// EventCodeがMENUの場合
		if (event.getKeyCode() == event.KEYCODE_MENU) {
			return true;
		} else {
			// Unlike the other dialogs here, Back goes through the superclass; only Menu is
			// consumed.
			return super.onKeyDown(keyCode, event);
		}

	}

	public void setTitle(String name) {
		// タイトルテキストの文言を設定
		((TextView) dialogLayout.findViewById(R.id.sort_setting_dialog_title))
				.setText(name);
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	@Override
	public void onClick(View v) {
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
	}

	public void setSelectIndex(int index) {

		Log.println(Log.INFO, "setSelectIndex", String.valueOf(index));
		
		// Out-of-range indices are logged and ignored, leaving buttonText unchanged, and it stays
		// empty until a valid call. For example, 1 selects the oldest row and sets buttonText to
		// the oldest-first label.
		if ((index >= SORT_NEW) && (index <= SORT_OLD)) {
			dialogLayout.findViewById(R.id.setting_sort_new).setSelected(index == SORT_NEW);
			dialogLayout.findViewById(R.id.setting_sort_old).setSelected(index == SORT_OLD);
			this.buttonText = labelText[index];
		}
	}

	public String getButtonText() {
		return buttonText;
	}

	public void onPrepareShow() {
		LinearLayout first = (LinearLayout) dialogLayout
				.findViewById(R.id.setting_sort_new);
		LinearLayout second = (LinearLayout) dialogLayout
				.findViewById(R.id.setting_sort_old);

		((TextView) first.findViewById(R.id.setting_param_name))
				.setText(labelText[0]);
		((TextView) second.findViewById(R.id.setting_param_name))
				.setText(labelText[1]);

		first.setClickable(true);
		second.setClickable(true);
		
		// タイトルの文言を設定
		setTitle(title);
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean ret = false;

		// Key codes 100 and 98 on key-down may end the app through CommonTitleBar and are
		// consumed; other keys return false.
		if (keyCode == 100
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			Log.println(Log.INFO, "DLG", "[condition]");
			if (CommonTitleBar.checkFinishApp()) {
				CommonTitleBar.finishApp();
			}
			ret = true;

		} else if (keyCode == 98
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			Log.println(Log.INFO, "DLG", "[stop]");

			if (CommonTitleBar.checkFinishApp()) {
				CommonTitleBar.finishApp();
			}
			ret = true;

		}

		return ret;
	}

}

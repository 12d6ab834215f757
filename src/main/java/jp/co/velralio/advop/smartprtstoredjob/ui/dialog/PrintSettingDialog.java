/*
 * Shows a two-row setting picker whose rows come from a list of SettingParam entries and whose
 * clicks go to one listener supplied by the caller. setOnClickListener must come before the dialog
 * is shown, because onCreate attaches the listener to both rows at that point. setResouces and
 * onPrepareShow then fill the rows, and setSelectIndex marks the current one. Methods that touch
 * dialogLayout work only after onCreate has inflated it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;

public class PrintSettingDialog extends Dialog implements View.OnClickListener, DialogInterface.OnKeyListener {

	private ViewGroup dialogLayout;
	private ArrayList<SettingParam> resouceList = new ArrayList<SettingParam>();
	/**
	 * Read only in onCreate and onClick, so a listener set after onCreate never reaches the rows.
	 */
	private android.view.View.OnClickListener onClickListener = null;
	private boolean isShowIcon = true;

	public PrintSettingDialog(Context context) {
		super(context, R.style.theme_dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// dialogLayout ビューの作成
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialogLayout = (ViewGroup) layoutInflater.inflate(R.layout.print_setting_dialog, null, false);

		// 1つ目のレイアウト
		LinearLayout first = (LinearLayout) dialogLayout.findViewById(R.id.setting_job_param_1);
		first.setOnClickListener(onClickListener);

		// 2つ目のレイアウト
		LinearLayout second = (LinearLayout) dialogLayout.findViewById(R.id.setting_job_param_2);
		second.setOnClickListener(onClickListener);

		setContentView(dialogLayout);

		// ダイアログの設定
		getWindow().getAttributes().width = 970;
		getWindow().getAttributes().height = 510;
		getWindow().getAttributes().x = -2;
		getWindow().getAttributes().y = -20;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// EventCodeがBACKの場合
		if (event.getKeyCode() == event.KEYCODE_BACK) {
			// Back returns false without calling the superclass, so Dialog's back handling in
			// onKeyDown is skipped; Menu is consumed.
			return false;
		}
		// EventCodeがMENUの場合
		else if (event.getKeyCode() == event.KEYCODE_MENU) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void setTitle(String name) {
		// タイトルテキストの文言を設定
		((TextView) dialogLayout.findViewById(R.id.print_setting_dialog_title)).setText(name);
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
		// Only 0 and 1 are accepted. For example, 1 selects the second row and clears the first,
		// while 2 leaves both rows as they were.
		if ((index == 0) || (index == 1)) {
			dialogLayout.findViewById(R.id.setting_job_param_1).setSelected(index == 0);
			dialogLayout.findViewById(R.id.setting_job_param_2).setSelected(index == 1);
		}
	}

	public void setResouces(List<SettingParam> resouces, boolean isShowIcon) {
		// Copies the entries into the dialog's own list, so later changes to the caller's list do
		// not reach the dialog.
		resouceList.clear();
		resouceList.addAll(resouces);
		this.isShowIcon = isShowIcon;

	}

	/**
	 * Needs onCreate to have run and at least two entries in resouceList, or get(1) throws. Only
	 * the first row's icon follows isShowIcon, where resource 0 clears its background; the second
	 * row always shows its icon.
	 */
	public void onPrepareShow() {
		LinearLayout first = (LinearLayout) dialogLayout.findViewById(R.id.setting_job_param_1);
		LinearLayout second = (LinearLayout) dialogLayout.findViewById(R.id.setting_job_param_2);

		((TextView) first.findViewById(R.id.setting_param_name)).setText(resouceList.get(0).getParamName());

		if (this.isShowIcon) {
			((ImageView) first.findViewById(R.id.param_icon)).setBackgroundResource(resouceList.get(0).getIconId());
		} else {
			((ImageView) first.findViewById(R.id.param_icon)).setBackgroundResource(0);
		}

		((TextView) second.findViewById(R.id.setting_param_name)).setText(resouceList.get(1).getParamName());
		((ImageView) second.findViewById(R.id.param_icon)).setBackgroundResource(resouceList.get(1).getIconId());
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean ret = false;

		// Key codes 100 and 98 on key-down may end the app through CommonTitleBar and are
		// consumed; anything else returns false.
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

/*
 * Lets the user pick one of two job sort orders, newest or oldest first, shown as two selectable
 * rows whose labels come from string resources. The constructor reads the labels, the title and
 * the current order. onCreate inflates the layout, wires both rows to the listener held at that
 * moment and preselects a row from the order. onPrepareShow then fills in the labels and title,
 * and setSelectIndex keeps the row highlight and getButtonText's result in step. A listener must
 * be set before creation, since later calls reach only onClick.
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;

/**
 * Getjobソート選択ダイアログクラス
 */
public class GetJobSortSettingDialog extends Dialog implements View.OnClickListener,DialogInterface.OnKeyListener {
	/**
	 * コンストラクタ
	 * @param context コンテキスト
	 * @param jobSortOrder Sort Order
	 */
	public GetJobSortSettingDialog(Context context ,String jobSortOrder) {
		super(context, R.style.theme_dialog);
		labelText[0]=context.getString(R.string.job_sort_new);
		labelText[1]=context.getString(R.string.job_sort_old);
		sortOrder=jobSortOrder;
		title = context.getString(R.string.GLR_Chth_02_00022); //$NON-NLS-1$
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialogLayout = (ViewGroup) ((LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.getjob_sort_setting_dialog, null, false);
		LinearLayout sortParam1 = (LinearLayout) dialogLayout.findViewById(R.id.getjob_setting_sort_param_1);
		sortParam1.setOnClickListener(onClickListener);		
		LinearLayout sortParam2 = (LinearLayout) dialogLayout.findViewById(R.id.getjob_setting_sort_param_2);
		sortParam2.setOnClickListener(onClickListener);
		setContentView(dialogLayout);
		final WindowManager.LayoutParams param = getWindow().getAttributes();
		param.width = 970;
		param.height = 506;
		param.x=-4;
		param.y=-22;
		// Only the exact string "DESC" selects index 0 (newest first). Any other value selects
		// index 1, and a null order throws NullPointerException here.
		if(!sortOrder.equals("DESC")){
			setSelectIndex(1);
		}else{
			setSelectIndex(0);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// BACK returns false without calling the superclass, so the base dialog's own back
		// handling in onKeyDown is skipped. MENU is consumed.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			return false;
		} else if(event.getKeyCode() == KeyEvent.KEYCODE_MENU){
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * ダイアログのタイトルを設定するメソッド
	 * @param title 設定タイトル
	 */
	public void setTitle(String title) {
		final TextView title_text = (TextView) dialogLayout.findViewById(R.id.getjob_sort_setting_dialog_title);
		title_text.setText(title);
	}
	
	/**
	 * 選択ボタンを押したときのイベントリスナを設定
	 * @param listener イベントリスナ
	 */
	public void setOnClickListener(View.OnClickListener listener){
		this.onClickListener = listener;
	}
	
	@Override
	public void onClick(View v) {
		if(onClickListener != null) {
			onClickListener.onClick(v);
		}
	}

	/**
	 * 指定位置を選択状態にします
	 * @param i インデックス
	 */
	public void setSelectIndex(int i){
		// Indexes outside 0 and 1 are ignored, which leaves the selection and the button text as
		// they were.
		if(i<0 || i>1){
			return;
		}
		
		final View params = dialogLayout.findViewById(R.id.getjob_setting_sort_param_1);
		// Each row is selected only when i equals its index. For i = 1, row one is cleared, row
		// two is selected and buttonText becomes labelText[1].
		params.setSelected(false == (0 != i));
		final View params_1 = dialogLayout.findViewById(R.id.getjob_setting_sort_param_2);
		params_1.setSelected(false == (1 != i));
		buttonText=labelText[i];

	}
	
	/**
	 * 選択中の項目を取得します
	 * @return 選択中の項目
	 */
	public String getButtonText(){
		return buttonText;
	}
	
	/**
	 * 表示する前に呼び出して、ラベルのリストを登録、再設定する
	 */
	public void onPrepareShow() {
		// Needs onCreate to have run, because dialogLayout is null before it. Each row's child
		// with id setting_param_name receives its label.
		final LinearLayout params = (LinearLayout) dialogLayout.findViewById(R.id.getjob_setting_sort_param_1);
		final LinearLayout params_1 = (LinearLayout) dialogLayout.findViewById(R.id.getjob_setting_sort_param_2);
		((TextView) params.findViewById(R.id.setting_param_name)).setText(labelText[0]);
		((TextView) params_1.findViewById(R.id.setting_param_name)).setText(labelText[1]);
		setTitle(title);
	}	
	
    /**
     * CondをリモートごとSCSに捨てられたときの終了処理
     */
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean shutdown = false;
		// A press of key code 100 or 98 counts as a shutdown request. The app is finished only
		// when CommonTitleBar.checkFinishApp agrees, but the key is reported as handled either
		// way.
		if (keyCode == 100 &&
		    event.getAction() == KeyEvent.ACTION_DOWN) {
		    Log.println(Log.INFO, "DLG", "[condition]");
			shutdown=true;
		} else if (keyCode == 98 &&
				event.getAction() == KeyEvent.ACTION_DOWN) {
		    Log.println(Log.INFO, "DLG", "[stop]");
			shutdown=true;
		}
		
		if (shutdown &&
			CommonTitleBar.checkFinishApp()) {
			CommonTitleBar.finishApp();
		}
		return shutdown;
	}
	
	private ViewGroup dialogLayout = null;
	private View.OnClickListener onClickListener = null; // リスナ
	/**
	 * Starts empty and holds a label only after setSelectIndex accepts an index.
	 */
	private String buttonText = ""; //$NON-NLS-1$
	private String[] labelText = new String[2];
	private String sortOrder;
	private String title;
}

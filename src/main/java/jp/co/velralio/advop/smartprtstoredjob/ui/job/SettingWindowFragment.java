/*
 * Shows a single-choice list for one print setting and reports the choice to the host activity
 * through the operation manager. onAttach reads the setting data, the SettingId carried in the
 * intent extra "SelectIndex" and the activity's current index. onActivityCreated marks that index
 * selected and fills an adapter with the displayed entries only. Taps move the selected flag, and
 * nothing is reported until OK, which scans the full list for the first selected entry and sends
 * its index before the OK notification. Cancel sends only the cancel notification. When the
 * setting data is null, view creation and list setup return early.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.MyToneGenerator;
import jp.co.velralio.advop.printapp.mlp.utils.ViewUtility;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.SettingPrintActivity.SettingId;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.SettingWindowData.ListData;

public class SettingWindowFragment extends ListFragment {
	private static final String LOG_TAG = "SWF";

	/* package */private SettingPrintOperationManagerInterface mOpeManager;
	/* package */private SettingWindowData mSettingWindowData;
	/* package */private SettingPrintActivity.SettingId mNowSetting = null;

	/**
	 * Root of the inflated layout; the button handlers look their buttons up again through it.
	 */
	private View mRoot;
	/**
	 * Index into mBindData.selectList, hidden entries included, not an adapter position. It starts
	 * from the activity's getSelectIndex and is overwritten when OK is pressed.
	 */
	private int mSelectIndex = 0;
	private SettingWindowData.BindData mBindData = null;

	/**
	 * Backing list of the adapter. It holds only displayed entries, so adapter positions can
	 * differ from selectList indexes.
	 */
	private List<SettingWindowData.ListData> mListDataList;
	private SettingListArrayAdapter mAdapter;

	@Override
	public void onAttach(Activity activity) {
		Log.println(Log.INFO, LOG_TAG, "onAttach");
		super.onAttach(activity);
		try {
			// The host must implement the operation manager interface; a failed cast is rethrown
			// with a message that names the activity.
			mOpeManager = (SettingPrintOperationManagerInterface) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement SettingPrintOperationManagerInterface");
		}

		// The host must also be a SettingWindowActivity; any other activity makes this cast throw.
		mSettingWindowData = ((SettingWindowActivity) activity).getSettingWindowData();
		if (null == mSettingWindowData) {
			Log.println(Log.ERROR, LOG_TAG,
					"mSettingWindowData is null. Skip all callback methods.");
			// Returning here leaves mBindData and mNowSetting null, so later callbacks test
			// mSettingWindowData before using them.
			return;
		} else {
			Log.println(Log.INFO, LOG_TAG, "mSettingWindowData: " + mSettingWindowData);
		}

		// Despite its name, the "SelectIndex" extra carries the SettingId itself, and its layoutID
		// chooses the bind data below.
		mNowSetting = (SettingId) ((SettingWindowActivity) activity).getIntent().getExtras()
				.get("SelectIndex");
		Log.println(Log.INFO, LOG_TAG, "mNowSetting: " + mNowSetting);
		mBindData = mSettingWindowData.getBindData(mNowSetting.layoutID);
		Log.println(Log.INFO, LOG_TAG, "mBindData: " + mBindData);

		mSelectIndex = ((SettingWindowActivity) mOpeManager).getSelectIndex();

		Log.println(Log.INFO, LOG_TAG, "mNowSetting: " + mNowSetting + " mSelectIndex: "
				+ mSelectIndex);
		Log.println(Log.INFO, LOG_TAG, "mBindData: " + mBindData);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.println(Log.INFO, LOG_TAG, "onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.println(Log.INFO, LOG_TAG, "onCreateView");

		// Without setting data no view is made, and onActivityCreated makes the same check before
		// it calls getListView.
		if (null == mSettingWindowData) {
			return null;
		}
		mRoot = inflater.inflate(R.layout.frg_setting_print, container, false);

		// 中止ボタン設定
		Button cancel_button = (Button) mRoot.findViewById(R.id.cancel_button);
		cancel_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				performCancelButton();
			}
		});

		// OKボタン設定
		Button ok_button = (Button) mRoot.findViewById(R.id.ok_button);
		ok_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// OK is disabled at once and never re-enabled here, so a repeated tap cannot send
				// the change and OK notifications twice.
				ViewUtility.setEnabledNonShadow((Button) mRoot.findViewById(R.id.ok_button), false);
				MyToneGenerator.startToneAck();

				// Scans the full selectList, and the first selected entry wins; if none is
				// selected, the index from onAttach is sent. Example: entry 1 hidden and adapter
				// position 1 tapped, which is selectList entry 2, so 2 is sent.
				for (int i = 0; i < mBindData.selectList.size(); ++i) {
					if (mBindData.getIsSelected(i) == true) {
						mSelectIndex = i;
						break;
					}
				}
				// The change is reported before the OK notification.
				mOpeManager.notifySettingChange(mSelectIndex);
				mOpeManager.notifyOkKeyPress();
			}
		});

		TextView txt_title = (TextView) mRoot.findViewById(R.id.print_setting_title);
		txt_title.setText(mBindData.title_textId);
		return mRoot;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.println(Log.INFO, LOG_TAG, "onActivityCreated");

		if (null == mSettingWindowData) {
			return;
		}

		ListView listView = getListView();

		// リストスクロール時の明るさ復帰処理を Listener 登録
		listView.setOnScrollListener(new ListOnScrollListener());

		mListDataList = new ArrayList<SettingWindowData.ListData>();
		mAdapter = new SettingListArrayAdapter(getActivity().getApplicationContext(),
				mListDataList);

		// Marks the initial choice before the rows are built, so the first draw shows it checked.
		mBindData.setIsSelected(mSelectIndex, true);
		// Entries whose getIsDisp is false stay in selectList and keep their indexes, but get no
		// row.
		for (ListData data : mBindData.selectList) {
			if (true == data.getIsDisp()) {
				mAdapter.add(data);
			}
		}

		listView.setAdapter(mAdapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// Taps are ignored when the row has no parent or its parent list is disabled.
		if ((v.getParent() == null) || (((ViewGroup) v.getParent()).isEnabled() == false)) {
			return;
		}

		// Tapping the row that is already selected only logs; there is no tone and no redraw.
		if (mAdapter.getItem(position).getIsSelected()) {
			Log.println(Log.INFO, LOG_TAG, "listClick pos:" + position + " ListItem was selected ");
		} else {
			MyToneGenerator.startToneAck();

			// Every entry, hidden ones included, is cleared before one is marked, which keeps a
			// single selection. Nothing is reported until OK.
			for (int i = 0; i < mBindData.selectList.size(); ++i) {
				mBindData.setIsSelected(i, false);
			}
			// The adapter holds the same ListData objects that selectList contains, because it was
			// filled from that list.
			mAdapter.getItem(position).setIsSelected(true);
			// Redraws the rows so each radio mark follows the new flags.
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * ビューの有効/無効の設定。キーの点灯/薄灯を実現する。(Settingアクティビティ共通メソッド)
	 * 
	 * @param v
	 *            ビュー
	 * @param enable
	 *            有効/無効
	 */
	public static void setKeyAvailability(View v, boolean enable) {
		// Null, invisible or gone views are left untouched, enabled state included.
		if (v == null || v.getVisibility() == View.INVISIBLE || v.getVisibility() == View.GONE)
			return;

		// Clears the pressed highlight first so that a disabled view does not stay drawn as
		// pressed.
		if (v.isPressed() && !enable)
			v.setPressed(false);
		v.setEnabled(enable);

		// カスタムボタンダウンは無効にしない
		if ((enable == false) && !(v.isSelected())) {
			// A zero-length animation with fill-after holds the alpha at 0.3 to dim the view. A
			// selected view keeps full brightness even when it is disabled.
			AlphaAnimation animation = new AlphaAnimation(0.3f, 0.3f);
			animation.setDuration(0);
			animation.setFillBefore(false);
			animation.setFillAfter(true);
			v.startAnimation(animation);
		} else {
			// Alpha 1.0 is applied explicitly because a recycled row may still hold the 0.3 fill
			// from an earlier bind.
			AlphaAnimation animation = new AlphaAnimation(1.0f, 1.0f);
			animation.setDuration(0);
			animation.setFillBefore(false);
			animation.setFillAfter(true);
			v.startAnimation(animation);
		}
	}

	/**
	 * Disables Cancel against repeated taps, plays the tone and notifies cancel; no setting change
	 * is sent.
	 */
	void performCancelButton() {
		ViewUtility.setEnabledNonShadow((Button) mRoot.findViewById(R.id.cancel_button), false);
		MyToneGenerator.startToneAck();
		mOpeManager.notifyCancelKeyPress();
	}

	private class SettingListArrayAdapter extends ArrayAdapter<SettingWindowData.ListData> {
		private LayoutInflater inflater;

		public SettingListArrayAdapter(Context context, List<SettingWindowData.ListData> vt) {
			// Resource id 0 is enough because getView inflates its own row layout.
			super(context, 0, vt);
			Log.println(Log.INFO, LOG_TAG, "SettingListArrayAdapter");
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Log.println(Log.INFO, LOG_TAG, "getView");

			ListData data = mAdapter.getItem(position);

			ViewHolder viewHolder;
			// A new row is inflated only when none is recycled; its child views are cached in a
			// ViewHolder tag.
			if (null == convertView) {
				convertView = inflater.inflate(R.layout.listview_setting_print_row, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.img_list = (ImageView) convertView.findViewById(R.id.img_list);
				viewHolder.setting_param_name = (TextView) convertView
						.findViewById(R.id.setting_param_name);
				viewHolder.param_icon = (ImageView) convertView.findViewById(R.id.param_icon);
				viewHolder.img_radio = (ImageView) convertView.findViewById(R.id.img_radio);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			ListView listView = (ListView) parent;
			viewHolder.setting_param_name.setText(data.getTextId());
			viewHolder.param_icon.setImageResource(data.getIconId());

			if (data.getIsSelected()) {
				viewHolder.img_radio.setSelected(true);
				viewHolder.img_list.setSelected(true);
			} else {
				viewHolder.img_radio.setSelected(false);
				viewHolder.img_list.setSelected(false);
			}
			// setKeyAvailability also disables the row view itself, not only its look.
			setKeyAvailability(convertView, data.getIsEnable());

			listView.invalidateViews();
			return convertView;
		}

		@Override
		public boolean isEnabled(int position) {
			// Returning false makes the ListView treat the row as not clickable.
			ListData item = (ListData) getItem(position);
			return item.getIsEnable();
		}
	}

	private class ViewHolder {
		ImageView img_list;
		TextView setting_param_name;
		ImageView param_icon;
		ImageView img_radio;
	}

	/**
	 * ListView将来のリファレンス用に各共通項目のメソッドを実装したリスナクラス
	 */
	private class ListOnScrollListener implements OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				// On a touch scroll, rebinding runs getView again for the visible rows, which
				// reapplies each row's alpha and selection.
				mAdapter.notifyDataSetChanged();
				break;

			case OnScrollListener.SCROLL_STATE_FLING:
			case OnScrollListener.SCROLL_STATE_IDLE:
				break;
			default:
				break;
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount) {
			// Nothing
		}
	}
}

/*
 * Shows a single-choice list of paper trays, with paper details in each row, and reports each tap
 * to the host at once. onAttach reads the setting data, the SettingId from the intent extra and
 * the current index, and also fixes a default index, taken from the DEFAULT_INDEX argument or else
 * from the current index. onActivityCreated marks the current index, fills the adapter with
 * displayed trays and restores the scroll position from the FIRST_POS and TOP_Y arguments. A tap
 * writes the new index into mNowSetting and sends notifySettingChange. Cancel writes the default
 * index back and sends it before the cancel notification, and OK sends the first selected index
 * before the OK notification. The public getters return the scroll position and the default index
 * under the same meanings as the argument keys.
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

import jp.co.velralio.advop.printapp.mlp.utils.ImageResource;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.MyToneGenerator;
import jp.co.velralio.advop.printapp.mlp.utils.ViewUtility;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.SettingPrintActivity.SettingId;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.SettingWindowData.TrayData;

public class SettingWindowTrayFragment extends ListFragment {
	private static final String LOG_TAG = "SWTF";

	/* package */private SettingPrintOperationManagerInterface mOpeManager;
	/* package */private SettingWindowData mSettingWindowData;
	/* package */private SettingPrintActivity.SettingId mNowSetting = null;

	private View mRoot;
	private int mSelectIndex = 0;
	/**
	 * -1 means unset; onAttach replaces any negative value with mSelectIndex, so it stays -1 only
	 * when the setting data is null.
	 */
	private int mDefaultSelectIndex = -1;
	/**
	 * Argument key read in onAttach; getDefaultIndex returns the resulting value.
	 */
	public static final String DEFAULT_INDEX = "DEFAULT_INDEX";
	/**
	 * Argument keys for the scroll position, read in onActivityCreated; getFirstVisiblePosition
	 * and getChildTopY return values of the same kinds.
	 */
	public static final String FIRST_POS = "FIRST_POS";
	public static final String TOP_Y = "TOP_Y";
	private SettingWindowData.BindData mBindData = null;

	private List<SettingWindowData.TrayData> mTrayDataList;
	private SettingListArrayAdapter mAdapter;

	@Override
	public void onAttach(Activity activity) {
		Log.println(Log.INFO, LOG_TAG, "onAttach");
		super.onAttach(activity);
		try {
			mOpeManager = (SettingPrintOperationManagerInterface) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement SettingPrintOperationManagerInterface");
		}

		mSettingWindowData = ((SettingWindowActivity) activity).getSettingWindowData();
		if (null == mSettingWindowData) {
			Log.println(Log.ERROR, LOG_TAG,
					"mSettingWindowData is null. Skip all callback methods.");
			// This early return skips the default-index setup, so mDefaultSelectIndex stays -1.
			return;
		}

		mNowSetting = (SettingId) ((SettingWindowActivity) activity).getIntent().getExtras()
				.get("SelectIndex");
		mBindData = mSettingWindowData.getBindData(mNowSetting.layoutID);

		mSelectIndex = ((SettingWindowActivity) mOpeManager).getSelectIndex();

		Bundle arguments = getArguments();
		if (null != arguments) {
			// getInt returns -1 when the key is absent.
			mDefaultSelectIndex = arguments.getInt(DEFAULT_INDEX, -1);
		}
		// Any negative value falls back to the current index. Example: no DEFAULT_INDEX and
		// getSelectIndex returning 2 give a default of 2.
		if (0 > mDefaultSelectIndex) {
			mDefaultSelectIndex = mSelectIndex;
		}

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
				ViewUtility.setEnabledNonShadow((Button) mRoot.findViewById(R.id.ok_button), false);
				MyToneGenerator.startToneAck();

				// Scans the full selectTrayList, and the first selected entry wins; with none
				// selected, mSelectIndex is sent unchanged.
				for (int i = 0; i < mBindData.selectTrayList.size(); ++i) {
					if (mBindData.getIsSelected(i) == true) {
						mSelectIndex = i;
						break;
					}
				}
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

		mTrayDataList = new ArrayList<SettingWindowData.TrayData>();
		mAdapter = new SettingListArrayAdapter(getActivity().getApplicationContext(), mTrayDataList);

		// Marks the initial choice before the rows are built so the first draw shows it.
		mBindData.setIsSelected(mSelectIndex, true);
		// Trays whose getIsDisp is false get no row but keep their index in selectTrayList.
		for (TrayData data : mBindData.selectTrayList) {
			if (true == data.getIsDisp()) {
				mAdapter.add(data);
			}
		}

		listView.setAdapter(mAdapter);

		// Restores the scroll only when FIRST_POS is 0 or more; TOP_Y defaults to 0. Example:
		// FIRST_POS 5 with TOP_Y -20 puts row 5 twenty pixels above the list top, partly scrolled
		// off.
		Bundle args = getArguments();
		if (null != args) {
			int pos = args.getInt(FIRST_POS, -1);
			if (0 <= pos) {
				int topY = args.getInt(TOP_Y, 0);
				listView.setSelectionFromTop(pos, topY);
			}
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// setKeyAvailability disables rows for unavailable or disabled trays, so taps on those
		// rows stop here.
		if ((v == null) || (v.isEnabled() == false)) {
			return;
		}

		TrayData data = mAdapter.getItem(position);
		if (data.getIsSelected()) {
			Log.println(Log.INFO, LOG_TAG, "listClick pos:" + position + " ListItem was selected ");
		} else {
			MyToneGenerator.startToneAck();

			// Clears every tray, hidden ones included, before marking one, which keeps a single
			// selection.
			for (int i = 0; i < mBindData.selectTrayList.size(); ++i) {
				mBindData.selectTrayList.get(i).setIsSelected(false);
			}
			mAdapter.getItem(position).setIsSelected(true);
			mAdapter.notifyDataSetChanged();

			// Maps the tapped row back to its index in the full selectTrayList by resource id; the
			// first match wins, and the tapped tray's getResourceId must not be null. Example: [A
			// hidden, B, C] shows [B, C], so tapping position 1 picks C at index 2.
			for (int i = 0; i < mBindData.selectTrayList.size(); ++i) {
				if (data.getResourceId().equals(mBindData.selectTrayList.get(i).getResourceId())) {
					Log.println(Log.INFO, LOG_TAG, "onListItemClick select index:" + i);
					mSelectIndex = i;
					// Writes the index into the SettingId object taken from the intent and reports
					// it at once, without waiting for OK.
					mNowSetting.selectIndex = i;
					mOpeManager.notifySettingChange(mSelectIndex);
					break;
				}
			}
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
		if (v == null || v.getVisibility() == View.INVISIBLE || v.getVisibility() == View.GONE)
			return;

		if (v.isPressed() && !enable)
			v.setPressed(false);
		v.setEnabled(enable);

		// カスタムボタンダウンは無効にしない
		if ((enable == false) && !(v.isSelected())) {
			AlphaAnimation animation = new AlphaAnimation(0.3f, 0.3f);
			animation.setDuration(0);
			animation.setFillBefore(false);
			animation.setFillAfter(true);
			v.startAnimation(animation);
		} else {
			AlphaAnimation animation = new AlphaAnimation(1.0f, 1.0f);
			animation.setDuration(0);
			animation.setFillBefore(false);
			animation.setFillAfter(true);
			v.startAnimation(animation);
		}
	}

	void performCancelButton() {
		// Writes the default index back and reports it, which undoes any change a tap already
		// reported; this happens before the cancel notification.
		mNowSetting.selectIndex = mDefaultSelectIndex;
		mOpeManager.notifySettingChange(mDefaultSelectIndex);

		ViewUtility.setEnabledNonShadow((Button) mRoot.findViewById(R.id.cancel_button), false);
		MyToneGenerator.startToneAck();
		mOpeManager.notifyCancelKeyPress();
	}

	/**
	 * Adapter position of the first row on screen, which counts displayed trays only.
	 */
	public int getFirstVisiblePosition() {
		return getListView().getFirstVisiblePosition();
	}

	public int getChildTopY() {
		// Pixel top of the first row on screen, which is negative when that row is partly scrolled
		// off; at least one row must be on screen, since getChildAt(0) is null otherwise.
		return getListView().getChildAt(0).getTop();
	}

	public int getDefaultIndex() {
		return mDefaultSelectIndex;
	}

	private class SettingListArrayAdapter extends ArrayAdapter<SettingWindowData.TrayData> {
		private LayoutInflater inflater;

		public SettingListArrayAdapter(Context context, List<SettingWindowData.TrayData> vt) {
			super(context, 0, vt);
			Log.println(Log.INFO, LOG_TAG, "SettingListArrayAdapter");
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Log.println(Log.INFO, LOG_TAG, "getView");

			TrayData data = mAdapter.getItem(position);

			ViewHolder viewHolder;
			if (null == convertView) {
				convertView = inflater
						.inflate(R.layout.listview_setting_print_tray, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.img_list = (ImageView) convertView.findViewById(R.id.img_list);
				viewHolder.setting_param_name = (TextView) convertView
						.findViewById(R.id.setting_param_name);
				viewHolder.param_icon = (ImageView) convertView.findViewById(R.id.param_icon);
				viewHolder.img_radio = (ImageView) convertView.findViewById(R.id.img_radio);
				viewHolder.setting_paper_size = (TextView) convertView
						.findViewById(R.id.setting_paper_name);
				viewHolder.orientation_icon = (ImageView) convertView.findViewById(R.id.orientation_icon);				
				viewHolder.setting_paper_kind = (TextView) convertView.findViewById(R.id.setting_paper_kind);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			ListView listView = (ListView) parent;
			viewHolder.setting_param_name.setText(data.getTextId());
			
			if (data.getIsSelected()) {
				viewHolder.img_radio.setSelected(true);
				viewHolder.img_list.setSelected(true);
			} else {
				viewHolder.img_radio.setSelected(false);
				viewHolder.img_list.setSelected(false);
			}

			// A negative icon id means no icon; INVISIBLE keeps the row layout aligned.
			if (data.getPaperRemainIconId() < 0) {
				viewHolder.param_icon.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.param_icon.setImageDrawable(ImageResource.getImageDrawable(getResources(), data.getPaperRemainIconId()));
				viewHolder.param_icon.setVisibility(View.VISIBLE);
			}
			
			// With a negative size id the mode string chooses the text. "command" shows the
			// priority text, "panel" and "media_free_mode" hide the field, and the free modes join
			// two strings with a newline. Any other mode shows "*" only when the size id is
			// exactly -10 and hides the field otherwise.
			if (data.getPaperSizeId() < 0) {
				// The string literal is the receiver of equals, so a null mode id safely falls
				// through to the final branch.
				if ("command".equals(data.getManualPriorityModeId())) {
					viewHolder.setting_paper_size.setText(R.string.txid_prtsjob_b_tray_setting_priority_command);
					viewHolder.setting_paper_size.setVisibility(View.VISIBLE);
				} else if ("panel".equals(data.getManualPriorityModeId())) {
					// Don't show any paper name
					viewHolder.setting_paper_size.setVisibility(View.INVISIBLE);
				} else if ("media_free_mode".equals(data.getManualPriorityModeId())) {
					// Don't show any paper name
					viewHolder.setting_paper_size.setVisibility(View.INVISIBLE);
				} else if ("free_mode".equals(data.getManualPriorityModeId())) {
					String freeMode = getText(R.string.txid_prtsjob_f_tray_setting_paper_free_mode_1).toString() + "\n" + 
										getText(R.string.txid_prtsjob_f_tray_setting_paper_free_mode_2).toString();
					viewHolder.setting_paper_size.setText(freeMode);
					viewHolder.setting_paper_size.setVisibility(View.VISIBLE);
				} else if ("custom_free_mode".equals(data.getManualPriorityModeId())) {
					String customfreeMode = getText(R.string.txid_prtsjob_f_tray_setting_paper_custom_free_mode_1).toString() + "\n" + 
										getText(R.string.txid_prtsjob_f_tray_setting_paper_custom_free_mode_2).toString();
					viewHolder.setting_paper_size.setText(customfreeMode);
					viewHolder.setting_paper_size.setVisibility(View.VISIBLE);
				} else {
					if (-10 == data.getPaperSizeId()) {
						viewHolder.setting_paper_size.setText("*");
						viewHolder.setting_paper_size.setVisibility(View.VISIBLE);
					} else {
						viewHolder.setting_paper_size.setVisibility(View.INVISIBLE);
					}
				}
			} else {
				// A size id of 0 or more is used as a string resource id.
				viewHolder.setting_paper_size.setText(data.getPaperSizeId());
				viewHolder.setting_paper_size.setVisibility(View.VISIBLE);
			}
			
			if (data.getOrientIconId() < 0) {
				viewHolder.orientation_icon.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.orientation_icon.setImageDrawable(ImageResource.getImageDrawable(getResources(), data.getOrientIconId()));
				viewHolder.orientation_icon.setVisibility(View.VISIBLE);
			}

			if (data.getPaperKindId() < 0) {
				viewHolder.setting_paper_kind.setVisibility(View.INVISIBLE);
			} else {
				// A non-empty custom paper name takes the place of the paper kind resource text.
				String paperName = data.getCustomPaperName();
				if (null == paperName || "".equals(paperName)) {
					viewHolder.setting_paper_kind.setText(data.getPaperKindId());
				} else {
					viewHolder.setting_paper_kind.setText(paperName);
				}
				viewHolder.setting_paper_kind.setVisibility(View.VISIBLE);
			}

			// An unavailable tray is always dimmed and disabled, whatever getIsEnable returns.
			if (data.isAvailable()) {
				setKeyAvailability(convertView, data.getIsEnable());
			} else {
				setKeyAvailability(convertView, false);
			}

			listView.invalidateViews();
			return convertView;
		}

		@Override
		public boolean isEnabled(int position) {
			// Returning false makes the ListView treat the row as not clickable.
			TrayData item = (TrayData) getItem(position);
			return item.getIsEnable();
		}
	}

	private class ViewHolder {
		ImageView img_list;
		TextView setting_param_name;
		ImageView param_icon;
		ImageView img_radio;
		TextView setting_paper_size;
		ImageView orientation_icon;
		TextView setting_paper_kind;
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
				// reapplies alpha, icons and selection.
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

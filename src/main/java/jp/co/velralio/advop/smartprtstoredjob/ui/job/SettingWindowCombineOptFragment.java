/*
 * Shows the combine (N-up) print options as two grids: one for print order, where a single choice
 * is allowed, and one for the separator line, which is an on/off toggle. onAttach keeps the
 * hosting activity as the operation manager. onCreateView inflates the layout and records the
 * container width for slide animations. onActivityCreated loads the order and separator bind data
 * for the current layout, marks the stored selections and fills both adapters with the ListData
 * objects that are shown. Touches change those objects' selection flags directly, and screenToBack
 * reads the result back from the bind data and reports it to the manager before signalling back.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.MyToneGenerator;
import jp.co.velralio.advop.printapp.mlp.utils.ViewUtility;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.SettingPrintActivity.SettingId;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.SettingWindowData.BindData;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.SettingWindowData.ListData;

public class SettingWindowCombineOptFragment extends Fragment{

	private static final String LOG_TAG = "SWCoF";
	/**
	 * Separator choice as reported to the manager: index 0 means the line is printed and index 1
	 * means it is not. In the separator adapter, index 0 is also the first entry whose resource_id
	 * is "true".
	 */
	private static final int SEPLINE_TRUE_INDEX = 0;
	private static final int SEPLINE_FALSE_INDEX = 1;
	private static final int TITLE_RES_ID = R.string.txid_prtsjob_t_nup_setting_title;

	/* メンバ */
	private SettingPrintOperationManagerInterface	mOpeManager				= null; // オペレーションマネージャー
	private GridView								mOrderGridView			= null;
	private OrderListArrayAdapter					mOrderAdapter			= null;
	private List<SettingWindowData.ListData>		mOrderListDataList		= null;
	private GridView								mSepLineGridView		= null;
	private SepLineListArrayAdapter					mSepLineAdapter			= null;
	private List<SettingWindowData.ListData>		mSepLineListDataList	= null;
	private SettingWindowData						mSettingWindowData		= null;
	private SettingId								mCombineSetting			= null;
	private View									mRoot					= null;
	/**
	 * A value of -1 means no stored selection. onActivityCreated replaces -1 with 0 for the print
	 * order, but it does not do the same for the separator index.
	 */
	private int										mCombineSelectIndex		= -1;
	private int										mCombineOrderSelectIndex	= -1;
	private int										mCombineSepLineSelectIndex	= -1;
	private BindData								mCombineOrderBindData	= null;
	private BindData								mCombineSepLineBindData	= null;
	/**
	 * Signed horizontal slide distance used by onCreateAnimator. It stays 0 if the container had
	 * not been measured when the view was created.
	 */
	private int 									containerWidth 			= 0;

	@Override
	public void onAttach(Activity activity) {
		Log.println(Log.INFO, LOG_TAG, "onAttach");
		super.onAttach(activity);
		// The activity must implement the operation manager interface
		try {
			// If the host does not implement the interface, the exception is rethrown with the
			// activity's name so the cause is clear.
			mOpeManager = (SettingPrintOperationManagerInterface) activity;
		} catch (final ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement SettingPrintOperationManagerInterface");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.println(Log.INFO, LOG_TAG, "onCreate");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Log.println(Log.INFO, LOG_TAG, "onCreateView");

		// With no container there is nothing to attach to, so no view is created.
		if (container == null) {
			Log.println(Log.ERROR, LOG_TAG, "container is null.");
			return null;
		}

		mRoot = inflater.inflate(R.layout.frg_setting_combineopt_print,
				container, false);

		// Under RTL the width is negated so that slides mirror. For example, a width of 800
		// becomes -800, and an opening enter then runs x from -800 to 0 instead of from 800 to 0.
		containerWidth = container.getWidth();
		if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL){
			containerWidth *= -1;
		}

		RelativeLayout back_button = (RelativeLayout) mRoot
				.findViewById(R.id.back_button);
		back_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The button is disabled at once, so a second tap cannot report the settings again
				// while the screen is leaving.
				ViewUtility.setEnabledNonShadow((RelativeLayout) mRoot.findViewById(R.id.back_button), false);

				screenToBack();
			}
		});

		TextView setting_title = (TextView) mRoot
				.findViewById(R.id.print_setting_title);
		setting_title.setText(TITLE_RES_ID);

		mOrderGridView = (GridView) mRoot.findViewById(R.id.grid_view);
		if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
				&& Build.VERSION.SDK_INT < 21) {
			// RTL では水平間隔を反転させる
			if (mOrderGridView.getRequestedHorizontalSpacing() > 0) {
				// On older platforms under RTL, a requested spacing of 10 is set as -10.
				mOrderGridView.setHorizontalSpacing(0-mOrderGridView.getRequestedHorizontalSpacing());
			}
		}
		mSepLineGridView = (GridView) mRoot.findViewById(R.id.grid_view2);

		mOrderGridView.setVerticalFadingEdgeEnabled(true);
		mSepLineGridView.setVerticalFadingEdgeEnabled(true);

		return mRoot;
	}

	// Back
	public void screenToBack() {

		Log.println(Log.INFO, LOG_TAG, "screenToBack()");

		// 戻る ボタンは必ずToneGeneratorに関して調整
		MyToneGenerator.startToneAck();

		// The acknowledge tone has already played, but nothing is reported unless the fragment is
		// resumed.
		if (isResumed() == false) {
			return;
		}

		// The first selected entry in the bind data wins. If none is selected, the index loaded in
		// onActivityCreated is reported unchanged.
		for (int i = 0; i < mCombineOrderBindData.selectList.size(); i++) {
			final boolean bIsSelect = mCombineOrderBindData.getIsSelected(i);
			if (bIsSelect) {
				// 印刷順序
				mCombineOrderSelectIndex = i;
				break;
			}
		}

		// The separator result collapses to one of the two index constants, depending only on
		// whether entry 0 of the bind data is selected.
		if (mCombineSepLineBindData.getIsSelected(SEPLINE_TRUE_INDEX)) {
			// 区切り線を印刷する
			mCombineSepLineSelectIndex = SEPLINE_TRUE_INDEX;
		} else {
			// 区切り線を印刷しない
			mCombineSepLineSelectIndex = SEPLINE_FALSE_INDEX;
		}

		// Both values are sent before the back notification, so the manager has them when it
		// handles the return.
		mOpeManager.notifySetCombineOrder(mCombineOrderSelectIndex);
		mOpeManager.notifySetCombineSepLine(mCombineSepLineSelectIndex);

		mOpeManager.notifyBackKeyPress();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.println(Log.INFO, LOG_TAG, "onActivityCreated");

		// The operation manager must also be a SettingWindowActivity, because the data, the intent
		// and the stored indices are all read through it.
		mSettingWindowData = ((SettingWindowActivity) mOpeManager)
				.getSettingWindowData();

		// Returning here leaves the adapters unset, so both grids stay empty.
		if (mSettingWindowData == null) {
			Log.println(Log.ERROR, LOG_TAG, "mSettingWindowData is null.");
			return;
		}

		// The "SelectIndex" extra carries a SettingId, and its layoutID selects the order and
		// separator bind data.
		mCombineSetting = (SettingId) ((SettingWindowActivity) mOpeManager)
				.getIntent().getExtras().get("SelectIndex");
		mCombineOrderBindData = mSettingWindowData
				.getCombineOrderData(mCombineSetting.layoutID);
		mCombineSepLineBindData = mSettingWindowData
				.getCombineSepLineData(mCombineSetting.layoutID);
		// The combine index is only logged in this fragment.
		mCombineSelectIndex = ((SettingWindowActivity) mOpeManager)
				.getSelectIndex();
		mCombineOrderSelectIndex = ((SettingWindowActivity) mOpeManager)
				.getCombineOrderSelectIndex();
		mCombineSepLineSelectIndex = ((SettingWindowActivity) mOpeManager)
				.getCombineSepLineSelectIndex();

		Log.println(Log.INFO, LOG_TAG, "mCombineSetting: " + mCombineSetting
				+ " mCombineSelectIndex: " + mCombineSelectIndex);

		Log.println(Log.INFO, LOG_TAG, "mCombineOrderSelectIndex: "
				+ mCombineOrderSelectIndex);
		Log.println(Log.INFO, LOG_TAG, "mCombineSepLineSelectIndex: "
				+ mCombineSepLineSelectIndex);

		mOrderListDataList = new ArrayList<ListData>();
		mSepLineListDataList = new ArrayList<ListData>();

		mOrderAdapter = new OrderListArrayAdapter(getActivity()
				.getApplicationContext(), mOrderListDataList);

		mSepLineAdapter = new SepLineListArrayAdapter(getActivity()
				.getApplicationContext(), mSepLineListDataList);

		if (mCombineOrderSelectIndex == -1) {
			// 未設定時は先頭の項目を選択する
			mCombineOrderSelectIndex = 0;
		}

		// The stored separator index is used as it is. With the constants, 0 selects the "print
		// line" entry.
		mCombineOrderBindData.setIsSelected(mCombineOrderSelectIndex, true);
		mCombineSepLineBindData
				.setIsSelected(mCombineSepLineSelectIndex, true);

		// Hidden entries are skipped, so adapter positions can differ from selectList indices,
		// which screenToBack uses. The adapter holds the same ListData objects, so flags set by
		// touches show up in the bind data.
		for (ListData orderData : mCombineOrderBindData.selectList) {
			Log.println(Log.INFO, LOG_TAG, "orderData:" + orderData.resource_id);
			if (orderData.getIsDisp()) {
				mOrderAdapter.add(orderData);
			}
		}

		for(ListData sepLineData: mCombineSepLineBindData.selectList) {
			Log.println(Log.INFO, LOG_TAG, "sepLineData:" + sepLineData.resource_id);
			// Only entries whose resource_id equals "true" and are displayed are added. The
			// separator grid therefore shows a toggle row rather than a pair of radio choices.
			if ("true".equals(sepLineData.resource_id) && sepLineData.getIsDisp()) {
				mSepLineAdapter.add(sepLineData);
			}
		}

		// grid_view要素OnScrollListener
		mOrderGridView.setOnScrollListener(new ListOnScrollListener());
		// Each grid gets its own listener instance, but every instance refreshes both adapters.
		mSepLineGridView.setOnScrollListener(new ListOnScrollListener());

		// The adapters are attached after they are filled, so the first layout already has every
		// row.
		mOrderGridView.setAdapter(mOrderAdapter);
		mSepLineGridView.setAdapter(mSepLineAdapter);

	}

	/**
	 * Grid view 要素用データ。
	 */
	private class ViewHolder {
		/**
		 * One holder per inflated row caches its child views. Separator rows never set param_icon,
		 * so it stays null there.
		 */
		TextView	setting_param_name;
		ImageView	img_list;
		ImageView	param_icon;
		ImageView	img_radio;
	}

	private class OrderListArrayAdapter extends ArrayAdapter<ListData> {

		// List 表示用 Inflater
		private LayoutInflater	inflater;

		// コンストラクタ
		public OrderListArrayAdapter(Context context,
				List<SettingWindowData.ListData> objects) {
			// Key Itemリストを引数で渡す
			super(context, 0, objects);
			Log.println(Log.INFO, LOG_TAG, "OrderListArrayAdapter");
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		// List 表示時処理
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Log.println(Log.INFO, LOG_TAG, "Order getView");

			ViewHolder holder;
			View view;

			// The touch listener is attached only when a row is inflated. Because rows are
			// recycled, it reads the position from the image's tag, which every bind refreshes.
			if (convertView == null) {
				// 表示の生成
				view = inflater.inflate(R.layout.gridview_setting_print_row,
						parent, false);
				holder = new ViewHolder();

				holder.img_list = (ImageView) view.findViewById(R.id.img_list);
				holder.img_list.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Masking the action keeps only the action code, so pointer-index bits do
						// not break the switch.
						int nMotionEvent = event.getAction() & MotionEvent.ACTION_MASK;
						// Touches are consumed but ignored when the image's parent is missing or
						// disabled.
						if(v.getParent() == null || ((ViewGroup) v.getParent()).isEnabled() == false) {
							return true;
						}
						final int position = (Integer) v.getTag();
						// Touching the entry that is already selected is consumed and does
						// nothing, so one order entry always stays chosen.
						if( ((ListData) mOrderAdapter.getItem(position)).getIsSelected() ){
							Log.println(Log.INFO, LOG_TAG, "listClick pos:"+position+" ListItem was selected ");
							// 選択済みの項目を再度選択しても何もしない
							return true;
						} else {
							// ACTION_DOWN only gives visual press feedback. The choice is applied
							// on ACTION_UP, and only when exactly one pointer is down.
							switch(nMotionEvent){
								case MotionEvent.ACTION_DOWN:
									// 押下時の処理
									v.setSelected(true);
									break;
								case MotionEvent.ACTION_UP:
									// 解放時の処理
									int nPointerCnt = event.getPointerCount();
									if( nPointerCnt != 1 ){
										return true;
									}
									// 操作音を鳴らす
									MyToneGenerator.startToneAck();

									// Clearing every flag before setting the touched one makes the
									// choice exclusive. For example, after a tap on position 2 in
									// a list of 4, only entry 2 is selected.
									int nCnt = mOrderAdapter.getCount();
									for( int i=0; i < nCnt; i++ ){
										((ListData) mOrderAdapter.getItem(i)).setIsSelected(false);
									}
									((ListData)
											mOrderAdapter
											.getItem(position)).setIsSelected(true);
									// Rebinding redraws the radio and image state from the updated
									// flags.
									mOrderAdapter.notifyDataSetChanged();
									break;
								default:
									break;
							}
						}
						return true;
					}
				});

				holder.setting_param_name = (TextView) view
						.findViewById(R.id.setting_param_name);
				holder.param_icon = (ImageView) view
						.findViewById(R.id.param_icon);
				holder.img_radio = (ImageView) view
						.findViewById(R.id.img_radio);
				view.setTag(holder);

			} else {
				// 表示の再利用
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			ListData listData = (ListData) mOrderAdapter.getItem(position);
			// The tag must be set on every bind, because a recycled row may now show a different
			// position.
			holder.img_list.setTag(position);

			holder.setting_param_name.setText(listData.getTextId());
			holder.param_icon.setImageResource(listData.getIconId());

			// The radio and the list image both mirror the item's flag. This also clears any press
			// highlight left on a recycled row.
			if ( listData.getIsSelected() ) {
				holder.img_radio.setSelected(true);
				holder.img_list.setSelected(listData.getIsSelected());
			} else {
				holder.img_radio.setSelected(false);
				holder.img_list.setSelected(listData.getIsSelected());
			}

			// Disabled items are greyed unless they are selected, as setKeyAvailability decides.
			setKeyAvailability(view, listData.getIsEnable());

			return view;
		}

		@Override
		public boolean isEnabled(int pos) {
			// Disabled items are not clickable as grid entries either.
			ListData listData = (ListData) getItem(pos);
			return listData.getIsEnable();
		}
	}

	private class SepLineListArrayAdapter
			extends ArrayAdapter<ListData> {

		// List 表示用 Inflater
		private LayoutInflater	inflater;

		// コンストラクタ
		public SepLineListArrayAdapter(Context context,
				List<SettingWindowData.ListData> objects) {
			// Key Itemリストを引数で渡す
			super(context, 0, objects);
			Log.println(Log.INFO, LOG_TAG, "SepLineListArrayAdapter");
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		// List 表示時処理
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Log.println(Log.INFO, LOG_TAG, "SepLine getView");

			ViewHolder holder;
			View view;

			if (convertView == null) {
				// 表示の生成
				view = inflater.inflate(
						R.layout.checkedtextview_setting_print_row, parent, false);

				holder = new ViewHolder();
				holder.img_list = (ImageView) view.findViewById(R.id.img_list);
				holder.img_list.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						int nMotionEvent = event.getAction() & MotionEvent.ACTION_MASK;
						if( v.getParent() == null ||  ((ViewGroup) v.getParent()).isEnabled() == false ){
							return true;
						}

						// This follows the order grid's press and release handling, but the
						// release toggles instead of making an exclusive choice.
						switch(nMotionEvent){
							case MotionEvent.ACTION_DOWN:
								// 押下時の処理
								v.setSelected(true);
								break;
							case MotionEvent.ACTION_UP:
								// 解放時の処理
								int nPointerCnt = event.getPointerCount();
								if( nPointerCnt != 1 ){
									return true;
								}
								// 操作音を鳴らす
								MyToneGenerator.startToneAck();

								// 選択状態を変更

								if( ((ListData)
										mSepLineAdapter
										.getItem(SEPLINE_TRUE_INDEX)).getIsSelected()){
									((ListData)
											mSepLineAdapter.getItem(SEPLINE_TRUE_INDEX)).setIsSelected(false);
								}else{
									((ListData)
											mSepLineAdapter.getItem(SEPLINE_TRUE_INDEX)).setIsSelected(true);
								}

								// Redraws the toggle so that it shows the new flag.
								mSepLineAdapter.notifyDataSetChanged();

								break;
							default:
								break;
						}
						return true;
					}
				 });
				holder.setting_param_name = (TextView) view
						.findViewById(R.id.setting_param_name);
				holder.img_radio = (ImageView) view
						.findViewById(R.id.img_radio);
				view.setTag(holder);

			} else {
				// 表示の再利用
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			// Separator rows have no icon, so only the text, the radio and the image state are
			// bound.
			ListData listData =
					(ListData)
					mSepLineAdapter.getItem(position);
			holder.setting_param_name.setText(listData.getTextId());

			if (listData.getIsSelected()) {
				holder.img_radio.setSelected(true);
				holder.img_list.setSelected(listData.getIsSelected());
			} else {
				holder.img_radio.setSelected(false);
				holder.img_list.setSelected(listData.getIsSelected());
			}

			setKeyAvailability(view, listData.getIsEnable());

			return view;
		}

		@Override
		public boolean isEnabled(int pos) {
			ListData listData = (ListData) getItem(pos);
			return listData.getIsEnable();
		}
	}

	private class ListOnScrollListener implements
										OnScrollListener {

		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case OnScrollListener.SCROLL_STATE_FLING:
				// Flick 操作
				break;
			case OnScrollListener.SCROLL_STATE_IDLE:
				// スクロール停止
				break;
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				// タッチスクロール
				mOrderAdapter.notifyDataSetChanged();
				mSepLineAdapter.notifyDataSetChanged();
				break;
			}
		}

		/**
		 * Only state changes matter, so per-frame scroll callbacks are ignored.
		 */
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			/*
			 * スクロール状態の変化 firstVisibleItem:最初の項目のインデックス。
			 * visibleItemCount：表示されている項目数 totalItemCount:項目数
			 */
		}
	}



	/**
	 * 表示中のViewの有効/無効状態と見た目を設定する。
	 *
	 * @param view
	 *            対象のView
	 * @param isEnable
	 *            有効にする場合 true
	 */
	public static void setKeyAvailability(View view, boolean isEnable) {

		// A null view is ignored.
		if( view == null ){
			return;
		}

		// Hidden or gone views are left untouched.
		if ( view.getVisibility() != View.INVISIBLE
				&& view.getVisibility() != View.GONE) {

			// Clearing the press before disabling keeps a disabled row from staying drawn as
			// pressed.
			if(view.isPressed() && (! isEnable) ){
				view.setPressed(false);
			}

			view.setEnabled(isEnable);

			// グレーアウト/通常へ画面見た目を変更
			if (isEnable != true && ! view.isSelected() ) {
				// グレーアウト処理
				AlphaAnimation anim = new AlphaAnimation(0.3f, 0.3f);
				anim.setDuration(0);
				anim.setFillBefore(false);
				anim.setFillAfter(true);
				view.startAnimation(anim);
			} else {
				// 通常処理
				AlphaAnimation anim = new AlphaAnimation(1.0f, 1.0f);
				anim.setDuration(0);
				anim.setFillBefore(false);
				anim.setFillAfter(true);
				view.startAnimation(anim);
			}
		}


		return;
	}

	/**
	 * Fragmentにアニメ設定を行う。
	 *
	 * @param transit
	 *            トランジットタイプ（開く/閉じる）
	 * @param enter
	 *            動作（開始/終了）
	 * @param nextAnim
	 *            その他の遷移時に親クラスへ渡す
	 */
		@Override
		public Animator onCreateAnimator(final int transit, final boolean enter, int nextAnim) {
			// Opening slides the new screen in from +containerWidth to 0 and the old one out to
			// -containerWidth. With a width of 800, the entering view moves from x 800 to 0.
			if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
				return enter ?
					ObjectAnimator.ofFloat(getView(), "x", new float[] { containerWidth, 0f }) :
					ObjectAnimator.ofFloat(getView(), "x", new float[] { 0f, -containerWidth });
			} else if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
				// Closing reverses the direction: the entering view comes from -containerWidth and
				// the leaving view moves to +containerWidth.
				return enter ?
					ObjectAnimator.ofFloat(getView(), "x", new float[] { -containerWidth, 0f }) :
					ObjectAnimator.ofFloat(getView(), "x", new float[] { 0f, containerWidth });
			}
			// Other transition types get the default animator.
			return super.onCreateAnimator(transit, enter, nextAnim);
	}

}

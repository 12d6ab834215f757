/*
 * Runs a two-screen picker for the fold print setting. The first screen lists one fold kind per
 * category and summarises the current choice. Tapping its feedback area slides in a detail screen,
 * where print side and open side grids narrow the choice within that category. Both screens report
 * the chosen index of mBindData.mSelectFoldList to the hosting activity through
 * notifySettingChange. onAttach must run first to fetch SettingWindowData, then onCreateView binds
 * views and listeners and onActivityCreated fills the lists. While a slide animation runs, or
 * while a view belongs to the hidden screen, onTouch swallows its touches.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.MyToneGenerator;
import jp.co.velralio.advop.printapp.mlp.utils.ViewUtility;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.SettingPrintActivity.SettingId;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.SettingWindowData.BindData;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.SettingWindowData.FoldData;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.SettingWindowData.ListData;

/**
 * The fragment is its own animation listener, which keeps mIsAnimating, and its own touch
 * listener, which filters touches by screen.
 */
public class SettingWindowFoldFragment extends ListFragment implements
		AnimationListener, OnTouchListener {

	private static final String LOG_TAG = "SWFF";

	/**
	 * Read from the activity intent extra "SelectIndex"; its layoutID chooses which bind data and
	 * side lists are read from SettingWindowData.
	 */
	private SettingId mNowSetting = null;

	/**
	 * Position of the chosen fold setting in mBindData.mSelectFoldList, not a position in the fold
	 * kind adapter, which holds only one entry per category.
	 */
	private int mSelectIndex = 0;

	/**
	 * Holds mSelectFoldList, the full list of fold settings with their selection flags, for the
	 * layout of mNowSetting.
	 */
	private BindData mBindData = null;

	/**
	 * Recreated on every updateFoldKindList call, so any code holding an older adapter sees a
	 * stale list.
	 */
	private FoldKindArrayAdapter mAdapter = null;

	private List<FoldData> mFoldDataList = null;

	private SettingPrintOperationManagerInterface mOpeManager = null;

	private View mRootView = null;

	/**
	 * Feedback area on the fold kind screen that opens the detail screen; it is disabled while the
	 * detail screen is open and when the selected setting has resource id "none".
	 */
	RelativeLayout mDetailFeedbackLayout = null;

	private TextView mSelectedFoldTextView = null;
	private TextView mSelectedPrintSideTextView = null;
	private TextView mSelectedOpenSideTextView = null;
	private TextView mFoldKindTitleTextView = null;
	private TextView mFoldDetailTitleTextView = null;

	private SettingWindowData mSettingWindowData = null;

	/**
	 * Print side choices for the layout; only entries used by some setting in
	 * mAvailableFoldDataList reach the grid.
	 */
	private BindData mFoldPrintSideData = null;

	/**
	 * Open side choices for the layout, filtered the same way as the print side choices.
	 */
	private BindData mFoldOpenSideData = null;

	/**
	 * Fold setting shown on the detail screen; the side adapters compare row text ids against it
	 * to set the radio state.
	 */
	private FoldData mCurrentFoldData = null;

	private GridView mPrintSideGridView = null;

	private GridView mOpenSideGridView = null;

	private ImageView mSelectedFoldImageView = null;

	private ImageView mSelectedFoldDetailImageView = null;

	private PrintSideArrayAdapter mPrintSideAdapter = null;

	private OpenSideArrayAdapter mOpenSideAdapter = null;

	private View mFoldKindView = null;
	private View mFoldDetailView = null;

	/**
	 * Set and cleared only by mAnimLeftIn and mAnimLeftOut, the two animations with this fragment
	 * as listener; each screen change starts one of them.
	 */
	private boolean mIsAnimating = false;

	/**
	 * Tells onTouch and performCancelButton which of the two screens is showing.
	 */
	private ScreenType mCurrentScreen = null;

	/**
	 * Current print side text id on the detail screen; -1 matches any setting in
	 * updateCurrentFoldSetting.
	 */
	private int mCurrentPrintSideTextId;
	/**
	 * Current open side text id on the detail screen; -1 matches any setting, as for the print
	 * side.
	 */
	private int mCurrentOpenSideTextId;

	/**
	 * Fold settings of the current category that can be chosen on the detail screen.
	 */
	private ArrayList<FoldData> mAvailableFoldDataList = new ArrayList<FoldData>();

	@Override
	public void onAttach(Activity activity) {
		Log.println(Log.INFO, LOG_TAG, "onAttach");

		super.onAttach(activity);
		try {
			// The host must implement SettingPrintOperationManagerInterface; the cast failure is
			// rethrown with a message naming the activity.
			mOpeManager = (SettingPrintOperationManagerInterface) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement SettingPrintOperationManagerInterface");
		}

		// The host is also assumed to be a SettingWindowActivity, both here and in
		// updateFoldKindList.
		mSettingWindowData = ((SettingWindowActivity) activity)
				.getSettingWindowData();

		// A null data object leaves mNowSetting unset, and onCreateView and onActivityCreated then
		// return early, so the fragment shows nothing.
		if (mSettingWindowData == null) {
			Log.println(Log.ERROR, LOG_TAG,
					"mSettingWindowData is null. Skip all callback methods.");
		} else {
			mNowSetting = (SettingId) ((SettingWindowActivity) activity)
					.getIntent().getExtras().get("SelectIndex");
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

		// Returning null gives the fragment no view; onActivityCreated checks the same condition
		// and skips building the lists.
		if (mSettingWindowData == null)
			return null;

		mRootView = inflater.inflate(R.layout.frg_setting_fold_print,
				container, false);

		mFoldKindView = mRootView.findViewById(R.id.frg_setting_fold_kind_layout);
		mFoldDetailView = mRootView
				.findViewById(R.id.fold_setting_fold_detail_layout);
		// The fold kind screen is shown first; the detail screen stays hidden until
		// showNextScreen.
		mFoldDetailView.setVisibility(View.INVISIBLE);

		mSelectedFoldTextView = (TextView) mFoldKindView
				.findViewById(R.id.fold_func_text);
		mSelectedPrintSideTextView = (TextView) mFoldKindView
				.findViewById(R.id.fold_opt_print_side);
		mSelectedOpenSideTextView = (TextView) mFoldKindView
				.findViewById(R.id.fold_opt_open_side);
		mFoldKindTitleTextView = (TextView) mFoldKindView
				.findViewById(R.id.print_setting_title);
		mSelectedFoldImageView = (ImageView) mFoldKindView
				.findViewById(R.id.fold_image);

		mFoldDetailTitleTextView = (TextView) mFoldDetailView
				.findViewById(R.id.print_setting_detail_title);
		mSelectedFoldDetailImageView = (ImageView) mFoldDetailView
				.findViewById(R.id.fold_detail_image);

		// Needs mNowSetting, which onAttach set when the data was present.
		mBindData = mSettingWindowData.getBindData(mNowSetting.layoutID);
		
		mFoldKindTitleTextView.setText(mBindData.title_textId);
		
		// Screen transition animations
		mAnimLeftIn = AnimationUtils.loadAnimation(
				SettingWindowFoldFragment.this.getActivity(),
				R.anim.slide_close_enter);
		// Only the two left animations get a listener, so mIsAnimating tracks them alone;
		// mAnimRightIn and mAnimRightOut run beside them without touching the flag.
		mAnimLeftIn.setAnimationListener(this);
		mAnimLeftOut = AnimationUtils.loadAnimation(
				SettingWindowFoldFragment.this.getActivity(),
				R.anim.slide_open_exit);
		mAnimLeftOut.setAnimationListener(this);
		mAnimRightIn = AnimationUtils.loadAnimation(
				SettingWindowFoldFragment.this.getActivity(),
				R.anim.slide_open_enter);
		mAnimRightOut = AnimationUtils.loadAnimation(
				SettingWindowFoldFragment.this.getActivity(),
				R.anim.slide_close_exit);

		mCurrentScreen = ScreenType.FoldKind;

		Button okButton = (Button) mFoldKindView
				.findViewById(R.id.ok_button);
		okButton.setOnTouchListener(this);
		// Disables the feedback area before passing the OK press to the manager, so it cannot open
		// the detail screen afterwards.
		okButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				ViewUtility.setEnabledNonShadow(mDetailFeedbackLayout, false);
				MyToneGenerator.startToneAck();
				mOpeManager.notifyOkKeyPress();
			}
		});

		RelativeLayout backButton = (RelativeLayout) mFoldDetailView
				.findViewById(R.id.back_button);
		backButton.setOnTouchListener(this);
		// Rebuilds the kind list before sliding back, so the first screen shows any choice made on
		// the detail screen.
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				ViewUtility.setEnabledNonShadow(mDetailFeedbackLayout, true);
				MyToneGenerator.startToneAck();
				updateFoldKindList();
				showPrevScreen();
			}
		});

		mDetailFeedbackLayout = (RelativeLayout) mFoldKindView
				.findViewById(R.id.feedback_area);
		mDetailFeedbackLayout.setOnTouchListener(this);
		// The detail lists are built before the slide starts, so the grids already hold their rows
		// while the detail screen animates in.
		mDetailFeedbackLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				ViewUtility.setEnabledNonShadow(mDetailFeedbackLayout, false);
				MyToneGenerator.startToneAck();
				updateFoldDetailList();
				showNextScreen();
			}
		});

		mPrintSideGridView = (GridView) mFoldDetailView
				.findViewById(R.id.print_side_grid_view);
		mPrintSideGridView.setOnTouchListener(this);

		mOpenSideGridView = (GridView) mFoldDetailView
				.findViewById(R.id.open_side_grid_view);
		mOpenSideGridView.setOnTouchListener(this);

		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Log.println(Log.INFO, LOG_TAG, "onActivityCreated");

		if (mSettingWindowData == null) {
			return;
		}

		updateFoldKindList();

		// Placeholder adapters with empty lists; updateFoldDetailList replaces both each time the
		// detail screen opens.
		mPrintSideAdapter = new PrintSideArrayAdapter(
				this.getActivity().getApplicationContext(),
				new ArrayList<ListData>());

		mOpenSideAdapter = new OpenSideArrayAdapter(
				this.getActivity().getApplicationContext(),
				new ArrayList<ListData>());

		// The listener reads mPrintSideAdapter at click time, so it follows the adapter that
		// updateFoldDetailList installs later.
		mPrintSideGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent,
					final View view, final int position, final long id) {

				if (mIsAnimating)
					return;

				ListData listData = mPrintSideAdapter.getItem(position);

				int newTextId = listData.getTextId();

				// Tapping the side that is already chosen does nothing, not even a tone.
				if (newTextId != mCurrentPrintSideTextId) {
					MyToneGenerator.startToneAck();

					mCurrentPrintSideTextId = newTextId;

					// Picks the setting that matches both sides and reports its index to the
					// manager.
					updateCurrentFoldSetting();

					// Both grids are refreshed because each side's icons depend on the other
					// side's current id in getIconID.
					mPrintSideAdapter.notifyDataSetChanged();
					mOpenSideAdapter.notifyDataSetChanged();
				}
			}
		});

		mOpenSideGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent,
					final View view, final int position, final long id) {

				// Unlike the print side grid, this listener does not check mIsAnimating; onTouch
				// still swallows grid touches while animating.
				ListData listData = mOpenSideAdapter.getItem(position);

				int newTextId = listData.getTextId();

				if (newTextId != mCurrentOpenSideTextId) {
					MyToneGenerator.startToneAck();

					mCurrentOpenSideTextId = newTextId;

					updateCurrentFoldSetting();

					// Refreshes both grids for the same reason as the print side handler.
					mOpenSideAdapter.notifyDataSetChanged();
					mPrintSideAdapter.notifyDataSetChanged();
				}
			}
		});

		mPrintSideGridView.setAdapter(mPrintSideAdapter);
		mOpenSideGridView.setAdapter(mOpenSideAdapter);
	}

	@Override
	public void onListItemClick(final ListView l, final View v,
			final int position, final long id) {

		if (mIsAnimating) {
			return;
		}

		super.onListItemClick(l, v, position, id);

		// The parent is the list view; a null or disabled parent drops the tap.
		ViewGroup parentView = (ViewGroup) v.getParent();

		if (parentView == null || parentView.isEnabled() == false) {
			return;
		}

		FoldData selectedFoldData = mAdapter.getItem(position);

		// Nothing to do when the item is already selected
		if (selectedFoldData == null || selectedFoldData.getIsSelected()) {
			return;
		}

		MyToneGenerator.startToneAck();

		// Clears the flag on every entry shown, so only the tapped entry's radio is on after
		// notifyDataSetChanged.
		for (int index = 0; index < mAdapter.getCount(); ++index) {
			mAdapter.getItem(index).setIsSelected(false);
		}

		selectedFoldData.setIsSelected(true);

		// Maps the category entry back to its position in the full list by resource id. For
		// example, if the tapped entry's resource id matches entry 4, mSelectIndex becomes 4 and
		// the manager hears 4. With no match, mSelectIndex stays unchanged and nothing is
		// reported.
		for (int index = 0; index < mBindData.mSelectFoldList.size(); index++) {
			FoldData foldData = mBindData.mSelectFoldList.get(index);
			if (selectedFoldData.getResourceId().equals(
					foldData.getResourceId())) {
				Log.println(Log.INFO, LOG_TAG, "onListItemClick select index:"
						+ index);
				this.mSelectIndex = index;
				this.mOpeManager.notifySettingChange(mSelectIndex);
				break;
			}
		}

		// Refreshes the summary texts, the image and the feedback area state for the new choice.
		updateView(selectedFoldData);

		this.mAdapter.notifyDataSetChanged();
	}

	/**
	 * Package-private entry for the cancel key. On the detail screen it acts like the back button.
	 * On the fold kind screen it only plays the negative tone.
	 */
	void performCancelButton() {
		if (mIsAnimating) {
			return;
		}

		if (ScreenType.FoldDetail.equals(mCurrentScreen)) {
			MyToneGenerator.startToneAck();
			ViewUtility.setEnabledNonShadow(mDetailFeedbackLayout, true);
			updateFoldKindList();
			showPrevScreen();
		} else {
			MyToneGenerator.startToneNack();
		}
	}

	/**
	 * Shows the selected fold setting on the fold kind screen.
	 */
	private void updateView(FoldData selectedFoldData) {

		if (selectedFoldData == null) {
			return;
		}

		// A setting with resource id "none" has no detail to choose, so the feedback area that
		// opens the detail screen is disabled.
		if ("none".equals(selectedFoldData.getResourceId())) {
			SettingWindowFragment.setKeyAvailability(mDetailFeedbackLayout, false);
		} else {
			SettingWindowFragment.setKeyAvailability(mDetailFeedbackLayout, true);
		}

		// A text id of -1 means there is no text; setText(null) then clears whatever text the view
		// held before.
		if (selectedFoldData.getFoldTextId() != -1) {
			if ("none".equals(selectedFoldData.getResourceId())) {
				mSelectedFoldTextView
						.setText(R.string.txid_prtsjob_f_main_no_folding_feedback);
			} else {
				mSelectedFoldTextView.setText(selectedFoldData
						.getFoldTextId());
			}
		} else {
			mSelectedFoldTextView.setText(null);
		}
		if (selectedFoldData.getPrintSideTextId() != -1) {
			mSelectedPrintSideTextView.setText(selectedFoldData
					.getPrintSideTextId());
		} else {
			mSelectedPrintSideTextView.setText(null);
		}
		if (selectedFoldData.getOpenSideTextId() != -1) {
			mSelectedOpenSideTextView.setText(selectedFoldData
					.getOpenSideTextId());
		} else {
			mSelectedOpenSideTextView.setText(null);
		}
		// With no feedback image, the view is hidden rather than left showing the previous image.
		if (selectedFoldData.getFeecbackImgId() != -1) {
			mSelectedFoldImageView.setImageResource(selectedFoldData
					.getFeecbackImgId());
			mSelectedFoldImageView.setVisibility(View.VISIBLE);
		} else {
			mSelectedFoldImageView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Looks up the icon of a print side or open side item, matched against the
	 * other side's current selection.
	 *
	 * @return the icon resource id, or -1 if none matches
	 */
	private int getIconID(ListData listData, IconType iconType) {
		// Returns the first setting whose own side matches the row and whose other side matches
		// the current choice. For example, a print side row with text id A, with
		// mCurrentOpenSideTextId B, yields the print side icon of the first available setting with
		// print side A and open side B. The left and right cases differ only in which icon getter
		// is used.
		for (FoldData foldData : mAvailableFoldDataList) {
			switch (iconType) {
			case PrintSideLeft:
				if (foldData.getPrintSideTextId() == listData.getTextId()
						&& foldData.getOpenSideTextId() == mCurrentOpenSideTextId) {
					return foldData.getPrintSideIconId();
				}
				break;
			case PrintSideRight:
				if (foldData.getPrintSideTextId() == listData.getTextId()
						&& foldData.getOpenSideTextId() == mCurrentOpenSideTextId) {
					return foldData.getPrintSideRightIconId();
				}
				break;
			case OpenSideLeft:
				if (foldData.getOpenSideTextId() == listData.getTextId()
						&& foldData.getPrintSideTextId() == mCurrentPrintSideTextId) {
					return foldData.getLeftIconId();
				}
				break;
			case OpenSideRight:
				if (foldData.getOpenSideTextId() == listData.getTextId()
						&& foldData.getPrintSideTextId() == mCurrentPrintSideTextId) {
					return foldData.getRightIconId();
				}
				break;
			default:
				break;
			}
		}

		return -1;
	}

	/**
	 * Picks the fold setting matching the current print side and open side and
	 * marks it as selected.
	 */
	private void updateCurrentFoldSetting() {

		// Takes the first available setting that matches both current side ids, with -1 matching
		// any id. If none matches, mCurrentFoldData and the detail image keep their previous
		// values.
		for (FoldData foldData : mAvailableFoldDataList) {
			if ((mCurrentPrintSideTextId == -1 || mCurrentPrintSideTextId == foldData
					.getPrintSideTextId())
					&& (mCurrentOpenSideTextId == -1 || mCurrentOpenSideTextId == foldData
							.getOpenSideTextId())) {
				mCurrentFoldData = foldData;
				mSelectedFoldDetailImageView.setImageResource(mCurrentFoldData
						.getFeecbackImgId());
				break;
			}
		}

		// Marks as selected every entry whose resource id equals the chosen setting's, and clears
		// all the others. The manager is notified for each match.
		for (int index = 0; index < mBindData.mSelectFoldList.size(); index++) {

			FoldData foldData = mBindData.mSelectFoldList.get(index);
			if (mCurrentFoldData.getResourceId().equals(
					foldData.getResourceId())) {
				this.mSelectIndex = index;
				this.mOpeManager.notifySettingChange(mSelectIndex);
				mBindData.setIsSelected(mSelectIndex, true);
			} else {
				mBindData.setIsSelected(index, false);
			}
		}
	}

	/**
	 * Builds the fold kind list with one entry per category.
	 */
	private void updateFoldKindList() {

		// getListView needs the fragment's view, so this runs only after onCreateView: from
		// onActivityCreated and on the way back from the detail screen.
		ListView listView = this.getListView();
		mFoldDataList = new ArrayList<FoldData>();

		mAdapter = new FoldKindArrayAdapter(this.getActivity()
				.getApplicationContext(), mFoldDataList);
		// Takes the index from the activity rather than from the local field, so the list starts
		// from the activity's current choice.
		mSelectIndex = ((SettingWindowActivity) mOpeManager)
				.getSelectIndex();
		mBindData.setIsSelected(mSelectIndex, true);
		Log.println(Log.INFO, LOG_TAG, "mSelectIndex:" + mSelectIndex);

		// The selected setting; it fills the summary and stands for its own category in the list.
		FoldData foldData = mBindData.mSelectFoldList.get(mSelectIndex);
		Log.println(Log.INFO, LOG_TAG, "selectedData:"
				+ foldData.getResourceId());

		updateView(foldData);

		// One entry per category order among displayed settings. The selected setting represents
		// its category only if some displayed setting shares that category. In every other
		// category, the entry with the highest getPrioInCategory wins, and ties keep the one met
		// first. For example, priorities 1 then 3 in an unselected category show the priority 3
		// entry.
		Map<Integer, FoldData> foldDataMap = new HashMap<Integer, FoldData>();
		for (FoldData foldData2 : mBindData.mSelectFoldList) {

			if (foldData2.getIsDisp()) {

				int key = foldData2.getCategoryOrder();

				// The selected setting represents its own category
				if (key == foldData.getCategoryOrder()) {
					foldDataMap.put(key, foldData);
				} else {

					if (foldDataMap.get(key) == null) {
						foldDataMap.put(key, foldData2);
					} else {
						// Otherwise keep the entry with the highest priority
						if (foldDataMap.get(key) == null
								|| foldDataMap.get(key).getPrioInCategory() < foldData2
										.getPrioInCategory()) {
							foldDataMap.put(key, foldData2);
						}
					}
				}
			}
		}

		List<FoldData> sortedList = new ArrayList<FoldData>(
				foldDataMap.values());

		// Category orders are unique keys in the map, so the sort yields ascending category order
		// without ties.
		Collections.sort(sortedList, new FoldDataComparator());

		Iterator<FoldData> itr = sortedList.iterator();
		while (itr.hasNext()) {
			mAdapter.add(itr.next());
		}

		// Installs the new adapter and touch listener each time, replacing those from the previous
		// build.
		listView.setAdapter(this.mAdapter);
		listView.setOnTouchListener(this);
	}

	/**
	 * Builds the print side and open side lists of the detail screen.
	 */
	private void updateFoldDetailList() {

		// mSelectIndex was set by updateFoldKindList or by a tap on the fold kind list before this
		// screen opens.
		Log.println(Log.INFO, LOG_TAG, "mSelectIndex:" + mSelectIndex);

		mFoldPrintSideData = mSettingWindowData
				.getFoldPrintSideData(mNowSetting.layoutID);

		mFoldOpenSideData = mSettingWindowData
				.getFoldOpenSideData(mNowSetting.layoutID);
		
		mBindData = mSettingWindowData.getBindData(mNowSetting.layoutID);
		// Marks the current index as selected in the bind data before the detail screen reads it.
		mBindData.setIsSelected(mSelectIndex, true);

		mBindData = mSettingWindowData.getBindData(mNowSetting.layoutID);
		mCurrentFoldData = mBindData.mSelectFoldList.get(mSelectIndex);

		mSelectedFoldDetailImageView.setImageResource(mCurrentFoldData
				.getFeecbackImgId());

		mFoldDetailTitleTextView.setText(mCurrentFoldData.getFoldTextId());

		// Seeds both current side ids from the selected setting, so each grid's radio starts on
		// that setting's sides.
		mCurrentPrintSideTextId = mCurrentFoldData.getPrintSideTextId();
		mCurrentOpenSideTextId = mCurrentFoldData.getOpenSideTextId();

		// Refills the list with the displayed settings in the same category as the current one;
		// getIconID and updateCurrentFoldSetting search only these.
		mAvailableFoldDataList.clear();

		for (FoldData printSideData : mBindData.mSelectFoldList) {

			Log.println(Log.INFO, LOG_TAG,
					"printSideData:" + printSideData.getResourceId());

			if (printSideData.getIsDisp()) {
				if (mCurrentFoldData.getCategoryOrder() == printSideData
						.getCategoryOrder()) {
					Log.println(Log.INFO, LOG_TAG,
							"Add printSideData:" + printSideData.getResourceId());
					mAvailableFoldDataList.add(printSideData);
				}
			}
		}

		// New adapters replace the previous ones; the grid click listeners read the fields at
		// click time, so they use these.
		mPrintSideAdapter = new PrintSideArrayAdapter(
				SettingWindowFoldFragment.this.getActivity()
						.getApplicationContext(), new ArrayList<ListData>());

		mOpenSideAdapter = new OpenSideArrayAdapter(SettingWindowFoldFragment.this
				.getActivity().getApplicationContext(), new ArrayList<ListData>());

		LinearLayout printSideLayout = (LinearLayout) mFoldDetailView
				.findViewById(R.id.print_side_layout);
		LinearLayout openSideLayout = (LinearLayout) mFoldDetailView
				.findViewById(R.id.open_side_layout);
		// Both side sections start hidden and are shown only when at least one of their rows is
		// added, so a category without, say, any open side shows no open side section.
		printSideLayout.setVisibility(View.GONE);
		openSideLayout.setVisibility(View.GONE);

		// Only offer the sides that some available fold setting uses
		for (ListData displayData : mFoldPrintSideData.selectList) {
			for (FoldData availableData : mAvailableFoldDataList) {
				// Rows keep the order of selectList, and the break adds each side at most once
				// even when several settings share it.
				if (displayData.getTextId() == availableData
						.getPrintSideTextId()) {
					mPrintSideAdapter.add(displayData);
					if (printSideLayout.getVisibility() != View.VISIBLE) {
						printSideLayout.setVisibility(View.VISIBLE);
					}
					break;
				}
			}
		}
		for (ListData displayData : mFoldOpenSideData.selectList) {
			for (FoldData availableData : mAvailableFoldDataList) {
				if (displayData.getTextId() == availableData
						.getOpenSideTextId()) {
					mOpenSideAdapter.add(displayData);
					if (openSideLayout.getVisibility() != View.VISIBLE) {
						openSideLayout.setVisibility(View.VISIBLE);
					}
					break;
				}
			}
		}

		mPrintSideGridView.setAdapter(mPrintSideAdapter);
		mOpenSideGridView.setAdapter(mOpenSideAdapter);
	}

	/**
	 * Stops any running slide before starting the new pair, so a quick back-and-forth does not
	 * leave a stale animation on either view.
	 */
	private void showNextScreen() {
		mCurrentScreen = ScreenType.FoldDetail;
		clearAnimation(mFoldKindView);
		clearAnimation(mFoldDetailView);
		mFoldKindView.startAnimation(mAnimLeftOut);
		mFoldDetailView.startAnimation(mAnimRightIn);
		// Final visibilities are set at once; the animations only change how the views are drawn
		// during the slide.
		mFoldDetailView.setVisibility(View.VISIBLE);
		mFoldKindView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Mirror of showNextScreen; mAnimLeftIn carries the listener that keeps mIsAnimating during
	 * this slide.
	 */
	private void showPrevScreen() {
		mCurrentScreen = ScreenType.FoldKind;
		clearAnimation(mFoldKindView);
		clearAnimation(mFoldDetailView);
		mFoldKindView.startAnimation(mAnimLeftIn);
		mFoldDetailView.startAnimation(mAnimRightOut);
		mFoldDetailView.setVisibility(View.INVISIBLE);
		mFoldKindView.setVisibility(View.VISIBLE);
	}

	/**
	 * Cancels and detaches an animation still set on the view; a view with none is left alone.
	 */
	private void clearAnimation(View v) {
		if (v.getAnimation() != null) {
			v.getAnimation().cancel();
			v.setAnimation(null);
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
		mIsAnimating = true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		mIsAnimating = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * Swallows touches while animating or while the view's screen is hidden.
	 *
	 * @return true if the touch is consumed
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes the touch, so neither the click nor the list and grid item
		// handlers see it.
		boolean result = false;

		switch (v.getId()) {
		// The back button belongs to the detail screen, so it is blocked while the fold kind
		// screen shows.
		case R.id.back_button:
			if (mIsAnimating || ScreenType.FoldKind.equals(mCurrentScreen)) {
				result = true;
			}
			break;

		// The list, the OK button and the feedback area belong to the fold kind screen, so they
		// are blocked while the detail screen shows.
		case android.R.id.list:
		case R.id.ok_button:
		case R.id.feedback_area:
			if (mIsAnimating || ScreenType.FoldDetail.equals(mCurrentScreen)) {
				result = true;
			}
			break;

		// The grids belong to the detail screen and are blocked on the fold kind screen or during
		// a slide.
		case R.id.print_side_grid_view:
		case R.id.open_side_grid_view:

			if (mIsAnimating || ScreenType.FoldKind.equals(mCurrentScreen)) {
				result = true;
			}
			break;
		}
		return result;
	}

	/**
	 * Adapter for the open side grid; each row shows the side text, two icons and a radio marked
	 * when it matches mCurrentFoldData's open side.
	 */
	private class OpenSideArrayAdapter extends ArrayAdapter<ListData> {
		private LayoutInflater inflater;

		public OpenSideArrayAdapter(Context context, List<ListData> objects) {
			super(context, 0, objects);
			Log.println(Log.INFO, LOG_TAG, "OpenSideArrayAdapter");

			inflater = (LayoutInflater) context
					.getSystemService("layout_inflater");
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Log.println(Log.INFO, LOG_TAG, "OpenSideArrayAdapter getView");
			View foldDetailItemView = convertView;
			FoldDetailViewHolder holder;
			// Reuses a recycled row through the holder in its tag, and inflates a new one only
			// when none is passed in.
			if (foldDetailItemView == null) {
				foldDetailItemView = (View) inflater.inflate(
						R.layout.setting_print_fold_row, parent, false);
				holder = new FoldDetailViewHolder();
				holder.mImgBackground = (ImageView) foldDetailItemView
						.findViewById(R.id.img_list);
				holder.mItemName = (TextView) foldDetailItemView
						.findViewById(R.id.setting_param_name);
				holder.mLandIcon = (ImageView) foldDetailItemView
						.findViewById(R.id.param_icon_first);
				holder.mPortIcon = (ImageView) foldDetailItemView
						.findViewById(R.id.param_icon_second);
				holder.mImgRadio = (ImageView) foldDetailItemView
						.findViewById(R.id.img_radio);
				foldDetailItemView.setTag(holder);
			} else {
				holder = (FoldDetailViewHolder) foldDetailItemView.getTag();
			}

			ListData listData = mOpenSideAdapter.getItem(position);
			if (listData.getTextId() != -1) {
				holder.mItemName.setText(listData.getTextId());
			} else {
				holder.mItemName.setText(null);
			}

			// The first icon slot shows the open side right icon and the second the left icon,
			// each looked up against the current print side.
			int landIconId = getIconID(listData, IconType.OpenSideRight);
			if (landIconId != -1) {
				holder.mLandIcon.setImageResource(landIconId);
			} else {
				holder.mLandIcon.setImageDrawable(null);
			}

			int portIconId = getIconID(listData, IconType.OpenSideLeft);
			if (portIconId != -1) {
				holder.mPortIcon.setImageResource(portIconId);
			} else {
				holder.mPortIcon.setImageDrawable(null);
			}

			if (listData.getTextId() == mCurrentFoldData.getOpenSideTextId()) {
				holder.mImgRadio.setSelected(true);
				holder.mImgBackground.setSelected(true);
			} else {
				holder.mImgRadio.setSelected(false);
				holder.mImgBackground.setSelected(false);
			}

			return foldDetailItemView;
		}

		@Override
		public boolean isEnabled(int position) {
			return true;
		}
	}

	/**
	 * Adapter for the print side grid; it mirrors the open side adapter but matches rows against
	 * the print side of mCurrentFoldData.
	 */
	private class PrintSideArrayAdapter extends ArrayAdapter<ListData> {

		private LayoutInflater mInflater;

		public PrintSideArrayAdapter(Context context, List<ListData> objects) {
			super(context, 0, objects);
			Log.println(Log.INFO, LOG_TAG, "PrintSideArrayAdapter");
			mInflater = (LayoutInflater) context
					.getSystemService("layout_inflater");
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Log.println(Log.INFO, LOG_TAG, "PrintSideArrayAdapter getView");
			View foldDetailItemView = convertView;
			FoldDetailViewHolder holder;
			if (foldDetailItemView == null) {
				foldDetailItemView = (View) mInflater.inflate(
						R.layout.setting_print_fold_row, parent, false);
				holder = new FoldDetailViewHolder();
				holder.mImgBackground = (ImageView) foldDetailItemView
						.findViewById(R.id.img_list);
				holder.mItemName = (TextView) foldDetailItemView
						.findViewById(R.id.setting_param_name);
				holder.mLandIcon = (ImageView) foldDetailItemView
						.findViewById(R.id.param_icon_first);
				holder.mPortIcon = (ImageView) foldDetailItemView
						.findViewById(R.id.param_icon_second);
				holder.mImgRadio = (ImageView) foldDetailItemView
						.findViewById(R.id.img_radio);
				foldDetailItemView.setTag(holder);
			} else {
				holder = (FoldDetailViewHolder) foldDetailItemView.getTag();
			}

			ListData listData = mPrintSideAdapter.getItem(position);
			if (listData.getTextId() != -1) {
				holder.mItemName.setText(listData.getTextId());
			} else {
				holder.mItemName.setText(null);
			}

			// The first icon slot shows the print side icon and the second the right print side
			// icon, each looked up against the current open side.
			int printsideIconId = getIconID(listData, IconType.PrintSideLeft);
			if (printsideIconId != -1) {
				holder.mLandIcon.setImageResource(printsideIconId);
			} else {
				holder.mLandIcon.setImageDrawable(null);
			}

			int printsideRightIconId = getIconID(listData,
					IconType.PrintSideRight);
			if (printsideRightIconId != -1) {
				holder.mPortIcon.setImageResource(printsideRightIconId);
			} else {
				holder.mPortIcon.setImageDrawable(null);
			}

			if (listData.getTextId() == mCurrentFoldData.getPrintSideTextId()) {
				holder.mImgRadio.setSelected(true);
				holder.mImgBackground.setSelected(true);
			} else {
				holder.mImgRadio.setSelected(false);
				holder.mImgBackground.setSelected(false);
			}

			return foldDetailItemView;
		}

		@Override
		public boolean isEnabled(int position) {
			return true;
		}
	}

	/**
	 * Caches the views of a detail grid row so recycled rows skip findViewById.
	 */
	private class FoldDetailViewHolder {
		ImageView mImgBackground = null;

		ImageView mImgRadio = null;

		TextView mItemName = null;

		ImageView mLandIcon = null;

		ImageView mPortIcon = null;
	}

	/**
	 * Caches the views of a fold kind row; it fills only the first icon slot, which holds the
	 * category icon.
	 */
	private class FoldViewHolder {
		ImageView mImgBackground = null;

		ImageView mImgRadio = null;

		TextView mItemName = null;

		ImageView mCategoryIcon = null;
	}

	/**
	 * Adapter for the fold kind list, one entry per category, built by updateFoldKindList.
	 */
	private class FoldKindArrayAdapter extends ArrayAdapter<FoldData> {

		private LayoutInflater mInflater = null;

		public FoldKindArrayAdapter(Context context, List<FoldData> objects) {
			super(context, 0, objects);

			Log.println(Log.INFO, LOG_TAG, "FoldKindArrayAdapter");

			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Log.println(Log.INFO, LOG_TAG, "FoldKindArrayAdapter getView");
			FoldData foldData = mAdapter.getItem(position);

			View foldItemView = convertView;
			FoldViewHolder holder;

			if (foldItemView == null) {
				foldItemView = (View) mInflater.inflate(
						R.layout.setting_print_fold_row, parent, false);

				holder = new FoldViewHolder();

				holder.mImgBackground = (ImageView) foldItemView
						.findViewById(R.id.img_list);

				holder.mItemName = (TextView) foldItemView
						.findViewById(R.id.setting_param_name);

				holder.mCategoryIcon = (ImageView) foldItemView
						.findViewById(R.id.param_icon_first);
				holder.mImgRadio = (ImageView) foldItemView
						.findViewById(R.id.img_radio);

				foldItemView.setTag(holder);
			} else {
				holder = (FoldViewHolder) foldItemView.getTag();
			}

			ListView listView = (ListView) parent;

			// Unlike the side adapters, this one sets the fold text without checking for -1.
			holder.mItemName.setText(foldData.getFoldTextId());

			if (foldData.getIconCategoryId() != -1) {
				holder.mCategoryIcon.setImageResource(foldData
						.getIconCategoryId());
			} else {
				holder.mCategoryIcon.setImageDrawable(null);
			}

			if (foldData.getIsSelected()) {
				holder.mImgRadio.setSelected(true);
				holder.mImgBackground.setSelected(true);
			} else {
				holder.mImgRadio.setSelected(false);
				holder.mImgBackground.setSelected(false);
			}

			// Shows the row as enabled or disabled to match isEnabled below.
			SettingWindowFragment.setKeyAvailability(foldItemView, foldData.getIsEnable());

			listView.invalidateViews();

			return foldItemView;
		}

		@Override
		public boolean isEnabled(int position) {

			// Disabled entries cannot be clicked, so onListItemClick is never called for them.
			FoldData data = (FoldData) getItem(position);
			return data.getIsEnable();
		}
	}

	/**
	 * Orders fold settings by category.
	 */
	private class FoldDataComparator implements Comparator<FoldData> {

		@Override
		public int compare(FoldData data1, FoldData data2) {
			// Ascending by category order; equal orders return 1, which does not arise for the
			// unique keys sorted in updateFoldKindList.
			return (data1.getCategoryOrder() < data2.getCategoryOrder()) ? -1
					: 1;
		}
	}

	/**
	 * The two screens; showNextScreen and showPrevScreen switch between them.
	 */
	private enum ScreenType {
		FoldKind,
		FoldDetail,
	}

	/**
	 * Chooses which side and which icon getter getIconID uses.
	 */
	private enum IconType {
		PrintSideRight,
		PrintSideLeft,
		OpenSideRight,
		OpenSideLeft,
	}

	/**
	 * The four slide animations, loaded in onCreateView before any screen change can run.
	 */
	private Animation mAnimLeftIn;
	private Animation mAnimLeftOut;
	private Animation mAnimRightIn;
	private Animation mAnimRightOut;

}

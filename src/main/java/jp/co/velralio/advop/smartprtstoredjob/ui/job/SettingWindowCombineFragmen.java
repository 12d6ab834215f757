/*
 * A ListFragment that shows the choices of one print setting as a radio-style list with OK and
 * Cancel buttons, and reports each choice to its host activity. onAttach stores the activity as
 * the operation-manager interface. onActivityCreated casts the same object to
 * SettingWindowActivity to read the SettingWindowData, the SettingId and the starting index, then
 * fills the adapter with the displayable entries of one BindData. Row taps and the OK button
 * report indexes into the full selectList through notifySettingChange. The selected flag lives on
 * the shared ListData objects, and the adapter reads it each time it draws a row.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.job;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import jp.co.velralio.advop.smartprtstoredjob.ui.job.SettingWindowData.BindData;
import jp.co.velralio.advop.smartprtstoredjob.ui.job.SettingWindowData.ListData;

/**
 * 集約設定画面のフラグメント。
 */
public class SettingWindowCombineFragmen extends ListFragment {

    private static final String LOG_TAG = "SWCF";
    /**
     * String resource that onCreateView puts into the print_setting_title view.
     */
    private static final int TITLE_RES_ID = R.string.txid_prtsjob_t_nup_setting_title;
    private static boolean isClickable = true;
    /** 印刷設定操作メソッドインターフェース */
    private SettingPrintOperationManagerInterface mOpeManager;
    /** フラグメントのルートビュー */
    private View mRoot;
    /** リストアダプタ。 */
    private SettingListArrayAdapter mAdapter;
    /** リストビューデータのリスト。 */
    private List<ListData> mListDataList;
    /** 設定においてキーとなるID。 */
    private SettingId mNowSetting = null;
    /** 現在選択されているアイテムのindex。 */
    private int mSelectIndex = 0;
    /** 設定値のリストとそれぞれの選択状態を保持するクラス。 */
    private BindData mBindData = null;
    /** BindDataのソースを管理するクラス。 */
    private SettingWindowData mSettingWindowData;

    /**
     * Handles a row tap, using the adapter's ListData for that position.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (v == null) {
            return;
        }
        // The row view's enabled state comes from setKeyAvailability in getView, so entries whose
        // getIsEnable() is false do nothing here.
        if (v.isEnabled()) {
            MyToneGenerator.startToneAck();
            ListData data = mAdapter.getItem(position);
            // For an entry that shows an arrow, the request to open the combine option setting is
            // sent before the index change is reported.
            if (data.getIsDispArrow()) {
                mOpeManager.notifyAskOpenCombineOptSetting();
            }
            // The adapter holds only the entries whose getIsDisp() was true, so the tapped
            // entry's index in the full selectList is reported, not the row position.
            mOpeManager.notifySettingChange(mBindData.selectList.indexOf(data));
            // チェック状態とする。
            int list_size = mAdapter.getCount();
            // Clears the flag only on entries held by the adapter, then marks the tapped one, so
            // exactly one displayed row is checked.
            for (int i = 0; i < list_size; i++) {
                mAdapter.getItem(i).setIsSelected(false);
            }
            mAdapter.getItem(position).setIsSelected(true);
            // Rebinds the rows so getView redraws the radio and row images from the new flags.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the host as the operation manager; every later notification goes through it.
     */
    @Override
    public void onAttach(Activity activity) {
        Log.println(Log.INFO, LOG_TAG, "onAttach");
        super.onAttach(activity);
        try {
            mOpeManager = (SettingPrintOperationManagerInterface) activity;
        } catch (ClassCastException e) {
            // Rethrows with the activity's description so the message names the host that lacks
            // the interface.
            throw new ClassCastException(activity.toString()
                    + " must implement SettingPrintOperationManagerInterface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.println(Log.INFO, LOG_TAG, "onCreate");
    }

    /**
     * Inflates the shared setting layout, wires both buttons, sets the title and sets isClickable
     * to true.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Log.println(Log.INFO, LOG_TAG, "onCreateView");
        mRoot = inflater.inflate(R.layout.frg_setting_print, container, false);
        // Cancelボタンの設定
        Button cancel_button = (Button) mRoot.findViewById(R.id.cancel_button);
        cancel_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performCancelButton();
            }
        });
        // OKボタンの設定
        Button ok_button = (Button) mRoot.findViewById(R.id.ok_button);
        ok_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes false to ViewUtility.setEnabledNonShadow for the OK button before the
                // tone and the notifications.
                ViewUtility.setEnabledNonShadow((Button) mRoot.findViewById(R.id.ok_button), false);
                MyToneGenerator.startToneAck();
                // Takes the first selected entry in the full selectList, hidden entries included.
                // If none is selected, mSelectIndex keeps the value read from the activity. For
                // example, with four entries where entry 2 is selected, 2 is reported.
                for (int index = 0; index < mBindData.selectList.size(); index++) {
                    if (mBindData.getIsSelected(index)) {
                        mSelectIndex = index;
                        break;
                    }
                }
                // The chosen index is reported before the OK key press, so the host sees the final
                // value first.
                mOpeManager.notifySettingChange(mSelectIndex);
                mOpeManager.notifyOkKeyPress();
            }
        });
        // タイトルを設定
        TextView print_setting_title = (TextView) mRoot.findViewById(R.id.print_setting_title);
        print_setting_title.setText(TITLE_RES_ID);
        isClickable = true;
        return mRoot;
    }

    /**
     * Runs after onCreateView, so getListView can find the list in the inflated layout.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.println(Log.INFO, LOG_TAG, "onActivityCreated");
        ListView listView = getListView();
        listView.setOnScrollListener(new ListOnScrollListener());
        // Assumes the host is a SettingWindowActivity as well as the interface implementer.
        mSettingWindowData =
                ((SettingWindowActivity) mOpeManager).getSettingWindowData();
        // With no data the list gets no adapter and mBindData and mAdapter stay null.
        if (mSettingWindowData == null) {
        	//データ異常
            Log.println(Log.ERROR, LOG_TAG, "mSettingWindowData is null.");
        } else {
            // The extra named "SelectIndex" holds a SettingId. Its layoutID picks which BindData
            // is shown.
            mNowSetting =
                    (SettingId) ((SettingWindowActivity) mOpeManager).getIntent().getExtras()
                            .get("SelectIndex");
            mBindData = mSettingWindowData.getBindData(mNowSetting.layoutID);
            mSelectIndex = ((SettingWindowActivity) mOpeManager).getSelectIndex();
            Log.println(Log.INFO, LOG_TAG, "mNowSetting: " + mNowSetting + " mSelectIndex: " + mSelectIndex);
            Log.println(Log.INFO, LOG_TAG, "mBindData: " + mBindData);
            // The adapter wraps mListDataList, so each add() below also fills that list.
            mListDataList = new ArrayList<ListData>();
            mAdapter = new SettingListArrayAdapter(getActivity().getApplicationContext(),
                    mListDataList);
            // 選択状態を設定。
            mBindData.setIsSelected(mSelectIndex, true);
            // リストデータ
            for (ListData data : mBindData.selectList) {
                // Only entries whose getIsDisp() is true become rows, so row positions can differ
                // from selectList indexes. For example, with selectList [A, B hidden, C] the rows
                // are [A, C], and tapping C at position 1 reports indexOf 2.
                if (data.getIsDisp()) {
                    mAdapter.add(data);
                }
            }
            // リストビュー
            listView.setAdapter(mAdapter);
        }
    }

    /**
     * ボタンの押下可/不可を設定する。
     *
     * @param target_view 対象となるView。
     * @param can_press 押下可能にする場合、true。 押下不可にする場合、false。
     */
    public static void setKeyAvailability(View target_view, boolean can_press) {
        // Leaves null, invisible and gone views untouched.
        if (target_view == null
                || target_view.getVisibility() == View.INVISIBLE
                || target_view.getVisibility() == View.GONE) {
            return;
        }
        // Clears the pressed look before disabling, so a view disabled mid-press does not stay
        // highlighted.
        if (target_view.isPressed() && !can_press) {
            target_view.setPressed(false);
        }
        target_view.setEnabled(can_press);
        // A disabled, unselected view is dimmed to alpha 0.3. Every other case is set to full
        // alpha. A zero-duration animation with fillAfter holds that alpha after it ends.
        if (!can_press && !target_view.isSelected()) {
            AlphaAnimation aa = new AlphaAnimation(0.3F, 0.3F);
            aa.setDuration(0);
            aa.setFillBefore(false);
            aa.setFillAfter(true);
            target_view.startAnimation(aa);
        } else {
            AlphaAnimation aa = new AlphaAnimation(1.0F, 1.0F);
            aa.setDuration(0);
            aa.setFillBefore(false);
            aa.setFillAfter(true);
            target_view.startAnimation(aa);
        }
    }

    /**
     * Package-visible so other code in the package can trigger the same cancel path. It disables
     * the cancel button, plays the tone and notifies the host.
     */
    void performCancelButton() {
        ViewUtility.setEnabledNonShadow((Button) mRoot.findViewById(R.id.cancel_button), false);
        MyToneGenerator.startToneAck();
        mOpeManager.notifyCancelKeyPress();
    }

    /**
     * リストアダプタ。
     */
    private class SettingListArrayAdapter extends ArrayAdapter<ListData> {

        /** インフレータ。 */
        private LayoutInflater inflater;

        /**
         * 設定をリスト表示する際に指定したListビューに表示するadapterクラス
         *
         * @param context レイアウト表示に利用する
         * @param objects リストデータ
         */
        public SettingListArrayAdapter(Context context, List<ListData> objects) {
            // Resource 0 is passed because getView inflates its own row layout.
            super(context, 0, objects);
            Log.println(Log.INFO, LOG_TAG, "SettingListArrayAdapter");
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.println(Log.INFO, LOG_TAG, "getView() position:" + position);
            // Reads through mAdapter, which is this same adapter once onActivityCreated has
            // assigned it.
            ListData data = mAdapter.getItem(position);
            // 矢印アイコン表示する場合はtrue
            boolean is_dispArrow = data.getIsDispArrow();
            // ViewHolderの取得
            ViewHolder holder;
            // Reuses a recycled row and its cached ViewHolder when one is given, and only inflates
            // and looks up the child views for new rows.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listview_setting_print_row_combine, parent,
                        false);
                // ViewHolderの生成
                holder = new ViewHolder();
                holder.img_list = (ImageView) convertView.findViewById(R.id.img_list);
                holder.setting_param_name =
                        (TextView) convertView.findViewById(R.id.setting_param_name);
                holder.param_icon = (ImageView) convertView.findViewById(R.id.param_icon);
                holder.img_radio = (ImageView) convertView.findViewById(R.id.img_radio);
                holder.arrow_icon = (ImageView) convertView.findViewById(R.id.arrow_icon);
                // ViewにholderをセットしてViewIDをキーにアクセスしないようにする
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ListView listView = (ListView) parent;
            // タイトル
            holder.setting_param_name.setText(data.getTextId());
            // 先頭行以外は設定のアイコンを設置する。
            if (position != 0) {
                holder.param_icon.setImageResource(data.getIconId());
            } else {
                holder.param_icon.setImageDrawable(null);
            }
            // The selected flag drives the selected state of both the radio image and the row
            // image.
            if (data.getIsSelected()) {
                holder.img_radio.setSelected(true);
                holder.img_list.setSelected(true);
            } else {
                holder.img_radio.setSelected(false);
                holder.img_list.setSelected(false);
            }
            // Rows without an arrow use INVISIBLE rather than GONE.
            if (is_dispArrow) {
                // 矢印アイコンを表示
                holder.arrow_icon.setImageResource(R.drawable.com_icon_act_slide02);
                holder.arrow_icon.setVisibility(View.VISIBLE);
            } else {
                holder.arrow_icon.setVisibility(View.INVISIBLE);
            }
            // Enables or dims the whole row from the entry's enable flag. onListItemClick checks
            // the same flag through v.isEnabled().
            setKeyAvailability(convertView, data.getIsEnable());
            listView.invalidateViews();
            return convertView;
        }

        /**
         * ListView treats positions reported false here as not clickable, matching the dimming
         * done in getView.
         */
        @Override
        public boolean isEnabled(int position) {
            ListData item = getItem(position);
            return item.getIsEnable();
        }
    }

    /**
     * ViewHolderクラス。
     */
    private class ViewHolder {
        // 行の画像
        ImageView img_list;
        // テキスト
        TextView setting_param_name;
        // 設定値のアイコン
        ImageView param_icon;
        // ラジオボタン
        ImageView img_radio;
        // 矢印アイコン
        ImageView arrow_icon;
    }

    /**
     * ListViewのスクロールイベント展開用
     */
    private class ListOnScrollListener implements OnScrollListener {

        /**
         * Only a touch-driven scroll rebinds the rows. Fling and idle states do nothing.
         */
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_FLING:
                break;
            case OnScrollListener.SCROLL_STATE_IDLE:
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
            }
        }

        /**
         * Left empty. It is present only because OnScrollListener requires it.
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
        }
    }
}

/*
 * Draws index labels into user_index_list_row rows, optionally with a colored triangle per
 * position, and highlights one selected row. Callers steer it through setSelectedIndexPosition and
 * setVisibleIndexList, whose effects show on the next getView pass.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.user;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.velralio.advop.smartprtstoredjob.R;

public class IndexListAdapter extends ArrayAdapter<String> {

    private LayoutInflater mInflater;
    private Context context = null;
    private List<String> indexList;
    private boolean isColorTab = false;
    /**
     * Position 0 maps to resource 0, which removes the label background; positions 1 to 6 get a
     * triangle, and positions 7 and up keep whatever the recycled row showed.
     */
    private int[] indexLabels = { 0, R.drawable.com_icon_label02_triangle01,
            R.drawable.com_icon_label02_triangle02,
            R.drawable.com_icon_label02_triangle03,
            R.drawable.com_icon_label02_triangle04,
            R.drawable.com_icon_label02_triangle05,
            R.drawable.com_icon_label02_triangle06 };
    private int selectedIndex = 0;
    /**
     * Atomic so it can be toggled from a thread other than the one drawing rows.
     */
    private AtomicBoolean isVisibleIndexList = new AtomicBoolean(true);

    public IndexListAdapter(Context context, int textViewResourceId, List<String> list,
            boolean isColorTab) {
        super(context, textViewResourceId, list);
        this.context = context;
        this.isColorTab = isColorTab;
        indexList = list;
        // For a color-tab adapter given an empty list, seven empty labels are appended to the
        // caller's own list, one per label slot.
        if (isColorTab && list.size() == 0) {
            int indexTab = 7;
            for (int i = 0; i < indexTab; i++) {
                indexList.add("");
            }
        }
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = mInflater.inflate(R.layout.user_index_list_row, null);
        }
        if (!isVisibleIndexList.get()) {
            // Hidden rows stay in the list but draw nothing, and their minimum height is dropped
            // to zero.
            v.setVisibility(View.INVISIBLE);
            v.setMinimumHeight(0);
        } else {
            v.setVisibility(View.VISIBLE);
            ImageView labelColor = (ImageView) v.findViewById(R.id.user_list_label);
            if (isColorTab) {
                labelColor.setVisibility(View.VISIBLE);
                if (position > -1 && position < indexLabels.length) {
                    labelColor.setBackgroundResource(indexLabels[position]);
                }
            } else {
                labelColor.setVisibility(View.INVISIBLE);
            }

            TextView labelName = (TextView) v.findViewById(R.id.user_list_name);
            // The row count comes from the list given to the super constructor, while text comes
            // from indexList, which setIndexList may replace; the size check gives an empty label
            // past its end.
            if (position < indexList.size()) {
                labelName.setText(indexList.get(position));
            } else {
                labelName.setText("");
            }
            if (selectedIndex == position) {
                v.setBackgroundColor(getContext().getResources()
                        .getColor(R.color.pressed_color));
            } else {
                v.setBackgroundColor(Color.WHITE);
            }
        }
        return v;
    }

    public void setIndexList(List<String> list) {
        indexList = list;
    }

    /**
     * 選択中のインデックスリストのポジションを設定.<br>
     *
     * @param position
     *            設定するポジション
     */
    public void setSelectedIndexPosition(int position) {
        selectedIndex = position;
    }

    public void setVisibleIndexList(boolean isVisible) {
        isVisibleIndexList.set(isVisible);

    }

}

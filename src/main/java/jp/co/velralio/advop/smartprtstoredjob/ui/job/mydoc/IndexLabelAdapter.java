package jp.co.velralio.advop.smartprtstoredjob.ui.job.mydoc;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the index label list: icon, label and check mark. The row views are built here, so the
 * resource id given to the constructor is never inflated. Item ids are the positions.
 */
public class IndexLabelAdapter extends ArrayAdapter<IndexLabel> {

	public IndexLabelAdapter(Context context, int resource, List<IndexLabel> list) {
		super(context, resource, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(getContext());
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.addView(new ImageView(getContext()));
			row.addView(new TextView(getContext()), new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			CheckBox check = new CheckBox(getContext());
			// The row, not the check box, takes the click, so the list's item click still fires.
			check.setFocusable(false);
			check.setClickable(false);
			row.addView(check);
		}
		IndexLabel item = getItem(position);
		((ImageView) row.getChildAt(0)).setImageBitmap(item.getIcon());
		((TextView) row.getChildAt(1)).setText(item.getLabel());
		((CheckBox) row.getChildAt(2)).setChecked(item.isChecked());
		return row;
	}
}

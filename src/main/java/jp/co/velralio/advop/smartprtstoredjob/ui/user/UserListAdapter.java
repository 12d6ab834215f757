/*
 * Renders GloriaCheetahUser entries into user_list_row rows, each with a display name and a lock
 * icon shown when the user has a password set. Null or empty names fall back to a placeholder
 * string, and right-to-left layouts get a direction mark ahead of the name.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;

public class UserListAdapter extends ArrayAdapter<GloriaCheetahUser> {

    private LayoutInflater mInflater = null;
    private ArrayList<GloriaCheetahUser> userList;
    private final String LOG_TAG = "UserListAdapter";
    private boolean isColorTab = false;
    View v = null;

    public UserListAdapter(Context context, int textViewResourceId, List<GloriaCheetahUser> list,
            boolean isColorTab) {
        super(context, textViewResourceId, list);
        // Because of this cast, callers must pass an ArrayList; any other List type fails here
        // with ClassCastException.
        userList = (ArrayList<GloriaCheetahUser>) list;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.isColorTab = isColorTab;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        v = convertView;
        if (v == null) {
            v = mInflater.inflate(R.layout.user_list_row, null);
        }
        // A null entry leaves the row exactly as inflated or recycled, with its earlier text and
        // icon.
        if (userList.size() > 0) {
            GloriaCheetahUser user = userList.get(position);
            if (user != null) {
                TextView ntv = (TextView) v.findViewById(R.id.user_list_display_name);
                boolean isPassword = user.getIsSetPassword();
                ImageView lockView = (ImageView) v.findViewById(R.id.lock_icon);
                if (isPassword) {
                    lockView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the icon's space, so names stay aligned whether or not a
                    // lock is shown.
                    lockView.setVisibility(View.INVISIBLE);
                }
                String name = user.getDisplayName();
                if (name == null || name.equals("")) {
                    name = getContext().getString(R.string.txid_prtsjob_b_userlist_no_id);
                }

                if (getContext().getResources().getConfiguration().getLayoutDirection()
                        == View.LAYOUT_DIRECTION_RTL) {
                    // U+200F is the Unicode right-to-left mark; placing it first sets the text's
                    // direction to right-to-left even when the name begins with Latin letters or
                    // digits.
                    ntv.setText(new String(Character.toChars(0x200f)) + name);
                } else {
                    ntv.setText(name);
                }
            }
        }
        return v;
    }

}

/*
 * Renders ServerInfo entries into user_index_list_row rows and highlights the row the ListView
 * reports as checked. The label is the display name, falling back to the host name, and one
 * resource string is shown without indenting.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.user;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.utils.WordFormat;
import jp.co.velralio.advop.smartprtstoredjob.R;

public class ServerListAdapter extends ArrayAdapter<ServerInfo> {

    private LayoutInflater mInflater;
    private List<ServerInfo> serverList;

    public ServerListAdapter(Context context, int textViewResourceId, List<ServerInfo> servers) {
        super(context, textViewResourceId, servers);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        serverList = servers;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = mInflater.inflate(R.layout.user_index_list_row, null);
        }
        // parent must be a ListView or the cast throws; the highlight is recomputed on every call,
        // so recycled rows never keep an old selection.
        ListView lv = (ListView) parent;
        int selectItemPosition = lv.getCheckedItemPosition();
        if (selectItemPosition == position) {
            v.setBackgroundColor(getContext().getResources()
                    .getColor(R.color.pressed_color));
        } else {
            v.setBackgroundColor(Color.WHITE);
        }
        TextView labelName = (TextView) v.findViewById(R.id.user_list_name);
        String hostLabel = null;
        ServerInfo server = serverList.get(position);
        // A display name equal to the user_list_word014 string is shown as it is; every other
        // label passes through WordFormat.indentString with 10. getDisplayName must not return
        // null here.
        if (server.getDisplayName().equals(
                getContext().getString(R.string.user_list_word014))) {
            hostLabel = getContext().getString(R.string.user_list_word014);
        } else {
            // 表示名が空の場合はホスト名を表示する
            if (server.getDisplayName().equals("")) {
                hostLabel = server.getHostName();
            } else {
                hostLabel = server.getDisplayName();
            }
            hostLabel = WordFormat.indentString(10, hostLabel);
        }
        labelName.setText(hostLabel);
        return v;
    }
}

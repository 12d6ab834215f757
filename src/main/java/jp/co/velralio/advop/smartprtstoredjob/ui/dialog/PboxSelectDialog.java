/*
 * Shows a side dialog with two lists: the servers, and the user-list index for the chosen server.
 * When either list is tapped, it asks the owning UserListViewActivity for a filtered, sorted user
 * list. The constructor reads configuration and builds the server adapter, and onCreate reads the
 * sort settings and wires both lists. A tap fetches through getUserList and then dismisses. The
 * activity feeds index state in through setIndexList, setSelectIndex and setInvisibleIndexList,
 * which may run before or after onCreate. The isConnectableServerInfo flag carries a hidden state
 * across that gap, and selectedIndex and serverInfo keep the last choice for the caller.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.entity.data.FilterBean;
import jp.co.velralio.advop.printapp.mlp.entity.data.SortBean;
import jp.co.velralio.advop.printapp.mlp.servlet.user.UserManager;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.MyToneGenerator;
import jp.co.velralio.advop.smartprtstoredjob.CHDHManager;
import jp.co.velralio.advop.smartprtstoredjob.R;
import jp.co.velralio.advop.smartprtstoredjob.connection.SHManager;
import jp.co.velralio.advop.smartprtstoredjob.servlet.confservice.GloriaConfService;
import jp.co.velralio.advop.smartprtstoredjob.ui.user.IndexListAdapter;
import jp.co.velralio.advop.smartprtstoredjob.ui.user.ServerListAdapter;
import jp.co.velralio.advop.smartprtstoredjob.ui.user.UserListViewActivity;
import jp.co.velralio.advop.smartprtstoredjob.ui.utils.CommonTitleBar;

public class PboxSelectDialog extends Dialog implements View.OnClickListener, DialogInterface.OnKeyListener {

	private final String LOG_TAG = "PBSD";
	private ServerListAdapter serverListAdapter;
	private List<ServerInfo> serverList = new ArrayList<ServerInfo>();
	private List<String> indexList = new ArrayList<String>();
	private IndexListAdapter indexListAdapter;
	/**
	 * True when the user_list setting is 0. The index list then starts empty and is later filled,
	 * and possibly padded, by setIndexList instead of holding the twelve fixed words.
	 */
	private boolean isColorTab = false;
	/**
	 * False hides the index list. It is kept as a flag so a hide requested before onCreate, when
	 * no adapter exists yet, is applied once the adapter is built.
	 */
	private AtomicBoolean isConnectableServerInfo = new AtomicBoolean(true);

	private UserManager userManager = null;

	private GloriaConfService conf_service = null;

	private Context context = null;
	private String sort_key = "Date";
	private String sort_order = "ASC";
	/**
	 * Used as the first argument of every FilterBean. onCreate reloads it from the same user_list
	 * setting that decides isColorTab.
	 */
	private int list_type = FilterBean.Type.COLOR_TAB;
	private ServerInfo serverInfo = null;
	private ListView groupListView = null;
	private ListView serverListView = null;
	private UserListViewActivity listener = null;
	private ProgressDialog progressDialog = null;
	private final int PROGRESS_DIALOG_ID = R.layout.layout_progress_dialog;
	private int selectedIndex = 0;

	/**
	 * コンストラクタ
	 *
	 * @param context
	 *            Context
	 * @param serverList
	 *            サーバ情報
	 */
	public PboxSelectDialog(Context context, List<ServerInfo> serverList) {
		super(context, R.style.theme_main_tab_dialog);

		conf_service = (GloriaConfService) CHDHManager.getInstance().getConfService();

		SHManager connectService = (SHManager) CHDHManager.getInstance().getConnectionService();
		userManager = connectService.getUserManager();
		
		// The context must be a UserListViewActivity, since tap results and title updates go to
		// it; any other context fails this cast.
		listener = (UserListViewActivity) context;

		this.serverList = serverList;
		// The first server is preselected, so serverList must hold at least one entry or get(0)
		// throws.
		this.serverInfo = this.serverList.get(0);

		this.context = context;
		progressDialog = new ProgressDialog(context);
		progressDialog.setOnKeyListener(progressDialog);

		int index_type = conf_service.getInt("user_list", 2);
		// Only index type 0 selects the colour-tab layout; the default of 2, used when the key is
		// missing, does not.
		isColorTab = (index_type == Integer.parseInt("0"));
		// Indexリストの取得
		if (!isColorTab) {
			// Twelve fixed index words fill the list up front, and the tapped row position is
			// later sent as the FilterBean value.
			indexList.add(this.context.getString(R.string.user_list_word001));
			indexList.add(this.context.getString(R.string.user_list_word002));
			indexList.add(this.context.getString(R.string.user_list_word003));
			indexList.add(this.context.getString(R.string.user_list_word004));
			indexList.add(this.context.getString(R.string.user_list_word005));
			indexList.add(this.context.getString(R.string.user_list_word006));
			indexList.add(this.context.getString(R.string.user_list_word007));
			indexList.add(this.context.getString(R.string.user_list_word008));
			indexList.add(this.context.getString(R.string.user_list_word009));
			indexList.add(this.context.getString(R.string.user_list_word010));
			indexList.add(this.context.getString(R.string.user_list_word011));
			indexList.add(this.context.getString(R.string.user_list_word012));
		}
		serverListAdapter = new ServerListAdapter(getContext(), android.R.layout.simple_list_item_1, serverList);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.println(Log.INFO, LOG_TAG, "onCreate");

		setContentView(R.layout.layout_pbox_select_tab);

		// ダイアログの設定
		getWindow().getAttributes().gravity = Gravity.START;

		// Japanese locales default the sort setting to 1 and others to 0. For example, an English
		// device with no stored value gets 0, which maps to Date DESC, while a Japanese one gets
		// 1, which maps to UserName ASC.
		Locale locale = Locale.getDefault();
		int tmp;
		if (locale.equals(Locale.JAPAN) || locale.equals(Locale.JAPANESE)) {
			tmp = Integer.parseInt(conf_service.getValue("user_sort_order", "1"));
		} else {
			tmp = Integer.parseInt(conf_service.getValue("user_sort_order", "0"));
		}
		if (tmp == 0) {
			sort_key = "Date";
			sort_order = "DESC";
		} else {
			sort_key = "UserName";
			sort_order = "ASC";
		}

		list_type = conf_service.getInt("user_list", 2);

		// The index adapter is only created here, so setIndexList or setInvisibleIndexList called
		// earlier change only the fields and the flag.
		indexListAdapter = new IndexListAdapter(getContext(), android.R.layout.simple_list_item_1, indexList, isColorTab);

		serverListView = (ListView) findViewById(R.id.connect_list);
		serverListView.setAdapter(serverListAdapter);

		// Applies a hide that was requested before the dialog was created.
		if (!isConnectableServerInfo.get()) {
			indexListAdapter.setVisibleIndexList(isConnectableServerInfo.get());
		}

		groupListView = (ListView) findViewById(R.id.group_list);
		groupListView.setAdapter(indexListAdapter);

		// リストビュークリック時の処理
		serverListView.setItemChecked(0, true);
		// Choosing a server resets the index selection to the first row, fetches that server's
		// list with position 0 and closes the dialog.
		serverListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						MyToneGenerator.startToneAck();

						Log.println(Log.INFO, LOG_TAG, "[ServerList]");
						serverInfo = (ServerInfo) parent.getItemAtPosition(position);
						indexListAdapter.setSelectedIndexPosition(0);
						selectedIndex = 0;

						getUserList(list_type, 0);
						
						dismiss();
					}
				});

		// リストビュークリック時の処理
		groupListView.setItemChecked(0, true);
		// Choosing an index row keeps the current server and fetches with the tapped position as
		// the filter value.
		groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						MyToneGenerator.startToneAck();

						Log.println(Log.INFO, LOG_TAG, "[IndexList]");
						indexListAdapter.setSelectedIndexPosition(position);

						getUserList(list_type, position);
						selectedIndex = position;
						dismiss();
					}
				});

		setCanceledOnTouchOutside(true);

		Log.println(Log.INFO, LOG_TAG, "onCreate end");
	}


	/**
	 * ユーザリストを取得する
	 * 
	 * @param list_type
	 *            リストタイプ
	 * @param position
	 *            選択された行
	 */
	private void getUserList(int list_type, int position) {
		Log.println(Log.INFO, LOG_TAG, "getUserList start");
		// IndexListからユーザリストを取得する

		if (serverInfo != null) {
			String indexName = null;
			// An empty index list leaves indexName null. An empty name at position 0, such as a
			// padded entry from setIndexList, is shown as the first fixed index word instead.
			if (indexList.size()!=0) {
				indexName = indexList.get(position);
				if (position == 0 && indexName.equals(""))   indexName = context.getString(R.string.user_list_word001);
			}
			
			// サーバ名は表示名があれば表示名を利用する
			listener.updateTitle(serverInfo.getDisplayName().equals("") ? serverInfo.getHostName() : serverInfo.getDisplayName(), indexName);

			// The title is updated before the fetch is requested. The filter pairs the list type
			// with the row position, and the sort uses the values read in onCreate.
			listener.getUserList(serverInfo, new FilterBean(list_type, position), new SortBean(sort_key, sort_order));
			Log.println(Log.INFO, LOG_TAG, "getUserList end");
		}
	}

	@Override
	public void onClick(View v) {
		MyToneGenerator.startToneAck();
	}

	public ServerInfo getServerInfo() {
		return this.serverInfo;
	}
	
	public void setSelectIndex(int indexNum) {
		Log.println(Log.INFO, LOG_TAG, "setSelectIndex start index:" + indexNum);

		// Selecting an index also makes the index list visible again.
		isConnectableServerInfo.set(true);

		// Before onCreate, groupListView is null, so only the flag changes and selectedIndex keeps
		// its old value.
		if (groupListView != null) {
			indexListAdapter.setVisibleIndexList(isConnectableServerInfo.get());
			indexListAdapter.setSelectedIndexPosition(indexNum);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
			indexListAdapter.notifyDataSetInvalidated();
			selectedIndex = indexNum;
		}

		Log.println(Log.INFO, LOG_TAG, "setSelectIndex end");
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setIndexList(List<String> indexList) {
		Log.println(Log.INFO, LOG_TAG, "setIndexList start");

		// In colour-tab mode, a list shorter than seven gets empty strings appended by the loop
		// below; other lists are used as given.
		if (isColorTab && (indexList.size() != 7)) {
			for (int i = indexList.size(); i <= 7; i++) {
				indexList.add("");
			}
		}
		
		// The caller's list object, including any padding added above, is stored and also handed
		// to the current server.
		this.indexList = indexList;

		this.serverInfo.setIndexList(indexList);

		isConnectableServerInfo.set(true);

		// The adapter learns the new list only once onCreate has run; before that, onCreate builds
		// the adapter from this stored list.
		if (indexListAdapter != null && groupListView != null) {
			indexListAdapter.setVisibleIndexList(isConnectableServerInfo.get());
			indexListAdapter.setIndexList(indexList);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
			indexListAdapter.notifyDataSetInvalidated();
		}
		Log.println(Log.INFO, LOG_TAG, "setIndexList end");
	}

	public void setInvisibleIndexList() {
		// Hides the index list. If this is called before onCreate, the flag alone carries the
		// state into onCreate.
		isConnectableServerInfo.set(false);

		if (indexListAdapter != null && groupListView != null) {
			indexListAdapter.setVisibleIndexList(isConnectableServerInfo.get());
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}

			indexListAdapter.notifyDataSetInvalidated();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// EventCodeがMENUの場合
		if (event.getKeyCode() == event.KEYCODE_MENU) {
			Log.println(Log.INFO, LOG_TAG, "[menu]");
			// Menu is consumed, so it has no effect while the dialog is open.
			return true;
		}
		// EventCodeがBACKの場合
		else if (event.getKeyCode() == event.KEYCODE_BACK) {
			Log.println(Log.INFO, LOG_TAG, "[back]");
			// Back returns false without calling the superclass, so Dialog's own back handling in
			// onKeyDown is skipped.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

		boolean ret = false;

		// Key codes 100 and 98 on key-down both end the app when CommonTitleBar allows it, and are
		// consumed either way. Every other key, and every key-up, returns false.
		if (keyCode == 100 && event.getAction() == KeyEvent.ACTION_DOWN) {
			Log.println(Log.INFO, "DLG", "[condition]");
			if (CommonTitleBar.checkFinishApp()) {
				CommonTitleBar.finishApp();
			}
			ret = true;

		} else if (keyCode == 98 && event.getAction() == KeyEvent.ACTION_DOWN) {
			Log.println(Log.INFO, "DLG", "[stop]");

			if (CommonTitleBar.checkFinishApp()) {
				CommonTitleBar.finishApp();
			}
			ret = true;

		}

		return ret;
	}

}

/*
 * Stores configuration as a map of string keys to string values and reads it back as strings,
 * ints, booleans or comparisons. Each read falls back to a default, or to false, when the key has
 * no value. getServers scans numbered tab keys 01 to 30 and turns each configured connection type
 * into a ServerInfo, putting the default tab first. Values enter only through setValue, and
 * getConfFilePath returns null, so the service has no file of its own.
 */
package jp.co.velralio.advop.smartprtstoredjob.servlet.confservice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.printapp.mlp.base.service.conf.ConfService;
import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.GloriaCheetahUtils;

public class GloriaConfService implements ConfService,Serializable{
	private static final long serialVersionUID = 1L;
	private final String VERSION = "1.00";
	private final String SERVICE_NAME = "GloriaConfService";

	/**
	 * Filled only by setValue; a key stored with a null value behaves like an absent key in every
	 * getter.
	 */
	private Map<String, String> confMap = new HashMap<>();
	/**
	 * Number of tab slots getServers scans, numbered from 1 up to and including this value.
	 */
	private final int numOfServerTab = 30;

	/**
	 * Package-private, so instances are created from this package, as GloriaConfServiceProvider
	 * does.
	 */
	GloriaConfService(){
	}

	/**
	 * key - valueをセットする。
	 *
	 * @param key 保存したいキーを指定する。
	 * @param value valueを指定する。  null指定時は前のvalueをnullで上書きする。
	 */
	@Override
	public void setValue(String key, String value){
		if(key == null || key.equals("")){Log.println(Log.ERROR,"GloriaConfService","key is null.");}
		confMap.put(key, value);
	}

	/**
	 * キーに対応するvalueを取得する。
	 *
	 * @param key 取得したいvalueのキーを指定する。
	 * @param default_value 指定した値がnullの場合の戻り値を指定する。
	 */
	@Override
	public String getValue(String key,String default_value){
		if(key == null || key.equals("")){Log.println(Log.ERROR,"GloriaConfService","key is null.");}
		// A stored null and a missing key both give default_value, but an empty string is returned
		// as is.
		String temp_value = confMap.get(key);
		if(temp_value == null){
			temp_value = default_value;
		}
		return temp_value;
	}

	/**
	 * キーに対応する値をint型で取得する。
	 * int型に変換できない場合はdefault_valueを返す。
	 *
	 * @param key 取得したいvalueのキーを指定する。
	 * @param default_value 指定したkeyがnullの場合の戻り値を指定する。
	 * @return int値が帰る。
	 */
	public int getInt(String key,int default_value){
		if(key == null || key.equals("")){Log.println(Log.ERROR,"GloriaConfService","key is null.");}
		int ret;
		String temp_value = confMap.get(key);
		if(temp_value != null){
			try{
				// For example "42" gives 42, while "4.2", " 42" or "" fall to default_value.
				ret = Integer.parseInt(temp_value);
			}catch(NumberFormatException ex){
				ret = default_value;
			}
		}else{
			ret = default_value;
		}
		return ret;
	}


	/**
	 * keyに紐づいたvalueとcompare文字列を比較し結果を判断する。
	 *
	 * @param key 取得したいvalueのキーを指定する。
	 * @param comp 比較する文字列を指定する。
	 * @return boolean値(:true / false)が帰る。
	 */
	public boolean equals(String key,String comp){
		if(key == null || key.equals("")){Log.println(Log.ERROR,"GloriaConfService","key is null.");}
		boolean ret;
		String temp_value = confMap.get(key);
		if(temp_value != null){
			// A null comp gives false, because String.equals(null) is false.
			ret =  temp_value.equals(comp);
		}else{
			ret = false; //指定したキーのバリューが存在しない。
		}
		return ret;
	}

	/**
	 * キーに対応する値をbooleanで返す。
	 * 値が"1"の場合にtrueとなる。
	 *
	 * @param key 取得したいvalueのキーを指定する。
	 * @param default_value 指定したkeyがnullの場合の戻り値を指定する。
	 * @return boolean値(:true / false)が帰る。
	 */
	public boolean getBoolean(String key,boolean default_value){
		if(key == null || key.equals("")){Log.println(Log.ERROR,"GloriaConfService","key is null.");}
		boolean ret;
		String temp_value = confMap.get(key);
		if(temp_value != null){
			// Only the exact string "1" is true; "0", "true" or "" give false, and default_value
			// is used only when the key has no value.
			ret =  temp_value.equals("1");
		}else{
			ret = default_value;
		}
		return ret;
	}

	/**
	 * サーバタブのリストを取得する。
	 * @return サーバ情報を格納したserverInfoのリストを返す。
	 */
	public List<ServerInfo> getServers(){
		List<ServerInfo> list = new ArrayList<ServerInfo>();

		// Tab number whose server is moved to the front of the returned list.
		int default_tab_no = Integer.parseInt(confMap.get("default_tab"));

		for(int cnt = 1; cnt <= numOfServerTab; cnt++){
			StringBuilder sb_connection = new StringBuilder();
			StringBuilder sb_hostName = new StringBuilder();
			StringBuilder sb_tabName = new StringBuilder();
			StringBuilder sb_portnum = new StringBuilder();
			StringBuilder sb_vportname = new StringBuilder();
			StringBuilder sb_is_ssl = new StringBuilder();

			sb_connection.append("connection");
			sb_hostName.append("tab_hostname");
			sb_tabName.append("tab_name");
			sb_portnum.append("portnum");
			sb_vportname.append("v_portname");
			sb_is_ssl.append("ssl");

			// Keys get a two-digit suffix: cnt 7 gives "connection07" and "tab_hostname07", cnt 12
			// gives "connection12".
			if(cnt < 10){
				sb_connection.append("0").append(cnt);
				sb_hostName.append("0").append(cnt);
				sb_tabName.append("0").append(cnt);
				sb_portnum.append("0").append(cnt);
				sb_vportname.append("0").append(cnt);
				sb_is_ssl.append("0").append(cnt);
			}else{
				sb_connection.append(cnt);
				sb_hostName.append(cnt);
				sb_tabName.append(cnt);
				sb_portnum.append(cnt);
				sb_vportname.append(cnt);
				sb_is_ssl.append(cnt);

			}

			String string_connection = confMap.get(sb_connection.toString());
			// Tabs with no connection value are skipped, so configured tabs need not be
			// contiguous.
			if(string_connection == null || string_connection.equals("")){
				continue;
			}
			int type_connection = Integer.parseInt(string_connection);

			ServerInfo server = null;
			// Type 0 sets MY_DEVICE and falls through to the break shared with 1 and 2, so a
			// non-null server skips the build below. Types 1 and 2 leave server null so it is
			// built from the tab's keys, and any other type drops the tab.
			switch(type_connection){

			case 0:

				server = GloriaCheetahUtils.MY_DEVICE;

			case 1:

			case 2:

				break;

			default:

				continue;
			}

			if(server == null){
				String ssl_device = confMap.get(sb_is_ssl.toString());
				boolean flag_ssl;
				// Only "0" turns SSL off; a missing value or any other value turns it on.
				if("0".equals(ssl_device)){
					flag_ssl = false;
				}else{
					flag_ssl = true;
				}
				// A missing v_portname becomes an empty string, while hostname, port and tab name
				// are passed as stored and may be null.
				String vportname = "";
				if(confMap.get(sb_vportname.toString()) != null){
					vportname = confMap.get(sb_vportname.toString());
				}
				server = new ServerInfo(type_connection,
						confMap.get(sb_hostName.toString()),
						confMap.get(sb_portnum.toString()),
						vportname,
						confMap.get(sb_tabName.toString()),
						flag_ssl);
			}

			// With default_tab 3 and tabs 1, 3 and 5 configured, the list grows [1], then [3,1],
			// then [3,1,5].
			if(cnt == default_tab_no){
				list.add(0,server);
			}else{
				list.add(server);
			}

		}

		// Ensures the caller always gets at least one server entry.
		if(list.isEmpty()){
			list.add(GloriaCheetahUtils.MY_DEVICE);
		}

		return list;
	}


	@Override
	public String getServiceName(){
		return SERVICE_NAME;
	}
	@Override
	public String getConfFilePath(){
		return null;
	}
	@Override
	public String getVersion(){
		return VERSION;
	}

}

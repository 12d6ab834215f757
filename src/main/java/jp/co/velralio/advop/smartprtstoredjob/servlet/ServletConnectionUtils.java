/*
 * Sends requests to the device's REST services and returns bodies or status codes, all through the
 * PetraCheetahHttpClientImpl singleton, with paths taken from the constants above. One group of
 * methods passes its own ResponseHandler: StreamHandler and StreamAndHeaderHandler copy a 200 body
 * into memory and, 462 aside, throw IOException for other statuses, while HTTPStatusLineHandler
 * returns the status itself. That group logs CheetahConnectException and rethrows it. The other
 * group calls dedicated client methods and converts IOException and InvalidResponseException into
 * PrintException and PrintResponseException. StreamAndHeaderHandler also stores the X-Rotate
 * headers in a per-thread slot, so getHeaders must be called on the same thread after the request.
 */
package jp.co.velralio.advop.smartprtstoredjob.servlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.common.InvalidResponseException;
import jp.co.velralio.advop.printapp.mlp.connection.ConnectionBean;
import jp.co.velralio.advop.printapp.mlp.connection.http.CheetahConnectException;
import jp.co.velralio.advop.printapp.mlp.connection.http.PetraCheetahHttpClientImpl;
import jp.co.velralio.advop.printapp.mlp.connection.http.PrintException;
import jp.co.velralio.advop.printapp.mlp.connection.http.PrintResponseException;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.printapp.mlp.utils.LogBuilder;
import jp.co.velralio.advop.smartprtstoredjob.CHDHManager;
import jp.co.velralio.advop.smartprtstoredjob.servlet.confservice.GloriaConfService;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;

/**
 * SERVLETとHTTP接続するユーティリティクラス
 *
 */
public class ServletConnectionUtils {
	/**
	 * LOG TAG
	 */
	private static final String LOG_TAG = "SCU";
	/**
	 * URL
	 */
	public static final String URL = "/frprint";
	/**
	 * 本体ローカルIPアドレス
	 */
	public static final String LOCAL_HOST = "127.0.0.1";
	/**
	 * プリント実行のURL
	 */
	public static final String URL_PRINTER_PRINT_JOBS = "/rws/service/printer/storage/jobs";
	/**
	 * ファイル削除結果取得のURL
	 */
	public static final String URL_PRINTER_GETDELETERESULT = "/rws/service/printer/storage/files?operationType=delete_result";
	/**
	 * ファイル一覧取得のURL
	 */
	public static final String URL_PRINTER_FILELIST = "/rws/service/printer/storage/files?operationType=files";
	/**
	 * ユーザー一覧取得のURL
	 */
	public static final String URL_PRINTER_USRLIST = "/rws/service/printer/storage/files?operationType=users";
	/**
	 * パスワード要否確認のURL
	 */
	public static final String URL_PRINTER_ISNEEDPASSWORD =
			"/rws/service/printer/storage/files?operationType=is_need_password";
	/**
	 * ファイル情報一覧取得のURL
	 */
	public static final String URL_PRINTER_FILES = "/rws/service/printer/storage/files/";
	/**
	 * プリンター機能情報のURL
	 */
	public static final String URL_PRINTER_SERVICE_CAPABILITY = "/rws/service/printer/capability";
	/**
	 * 設定の禁則情報のURL
	 */
	public static final String URL_PRINTER_CONFLICTING_SETTINGS = "/rws/service/printer/conflictingSettings";

	/**
	 * プリンター起動情報のURL
	 */
	public static final String URL_PRINTER_STARTUPINFO = "/rws/service/printer/startupInfo";
	/**
	 * 機器情報のURL
	 */
	public static final String URL_MACHINE_INFO = "/rws/property/deviceInfo";
	/**
	 * 拡張セキュリティ設定のURL
	 */
	public static final String URL_MACHINE_SECURITY = "/rws/property/extendedSecurity";
	/**
	 * 蓄積プリンター機能情報のURL
	 */
	public static final String URL_PRINTER_CAPABILITY = "/rws/service/printer/storage/capability";
	/**
	 * トレイ情報のURL
	 */
	public static final String URL_TRAY_INFO = "/rws/status/trays";
	/**
	 * ファイルプレビューのURL
	 */
	public static final String URL_STRAGE_PREVIEW = "/rws/service/storage/files/";

	/**
	 * 本体への接続のタイムアウト値<br>
	 * ミリ秒 <br>
	 * 値は設定から読み込む
	 */
	public static int connectTimeout = ((GloriaConfService)CHDHManager.getInstance().getConfService()).getInt(
			"server_connect_timer", Integer.parseInt("3000"));
	/**
	 * 本体への接続失敗時のリトライ回数
	 * 値は設定から読み込む
	 */
	public static int connectRetry = ((GloriaConfService)CHDHManager.getInstance().getConfService()).getInt(
			"server_connect_retry", Integer.parseInt("3"));

	/**
	 * 本体との送受信のタイムアウト値<br>
	 * ミリ秒<br>
	 * 値は設定から読み込む
	 */
	public static int socketTimeout = ((GloriaConfService) CHDHManager.getInstance().getConfService())
					.getInt("server_send_timer", Integer.parseInt("60000"));

	/**
	 * Shared by getBodyAsStream and getResponesFileInfo across all calls; its ErrorNo field keeps
	 * the last non-200 status any of them saw.
	 */
	private static StreamHandler handler = new StreamHandler();
	/**
	 * Shared by getBodyAsStreamAndCreateHeader and getPreviewStream; what it captures is stored
	 * per thread in the headers ThreadLocal.
	 */
	private static StreamAndHeaderHandler streamAndHeaderHandler = new StreamAndHeaderHandler();

	/**
	 * Kept per thread, so each caller reads only its own request's headers. StreamAndHeaderHandler
	 * sets it only on a 200 response. getBodyAsStreamAndCreateHeader clears it to null before each
	 * request.
	 */
	private static final ThreadLocal<Header[]> headers = new ThreadLocal<Header[]>();

	/**
	 * Posts param to base's URL with StreamHandler, so a successful result is the whole 200 body
	 * already buffered in memory.
	 */
	public static InputStream getBodyAsStream(ConnectionBean base,String param)
			throws CheetahConnectException {

		// URLs under the local gateway prefix plus URL are logged with that prefix replaced by
		// "Lo". For example, a URL ending in /frprint/list logs as "URL:Lo/list". Any other URL is
		// logged through LogBuilder.appendHost.
		if(base.getUrl().startsWith("http://gw.machine.address:8080" + URL)){
			Log.println(Log.INFO, LOG_TAG,"URL:"+
							base.getUrl()
							.replace("http://gw.machine.address:8080" + URL, "Lo")
					);
		}else{
			LogBuilder lb = new LogBuilder();
			lb.append("URL:");
			lb.appendHost(""+base.getUrl());
			Log.println(Log.INFO, LOG_TAG,lb.toString());
		}

		InputStream body = null;
		try {
			body = PetraCheetahHttpClientImpl.getInstance().SimplePostRequest(
					base,
					param,
					handler
					);
		} catch (CheetahConnectException e) {
			// The message is also passed through appendHost before logging, and the same exception
			// object is rethrown to the caller.
			LogBuilder errorLb = new LogBuilder();
			errorLb.appendHost(e.getMessage());
			Log.println(Log.ERROR, LOG_TAG,
					"CheetahConnectException :" + errorLb.toString());
			throw e;
		}
		return body;

	}
	/**
	 * 本体側へHTTP通信を開始する
	 * @param base basic-authentication情報を取得する
	 * @param param URLを取得する
	 * @return InputStream
	 * @exception CheetahConnectException
	 */
	public static InputStream getBodyAsStreamAndCreateHeader(ConnectionBean base,String param)
			throws CheetahConnectException {
		// Cleared first, so that if this request fails or gets a 462, getHeaders on this thread
		// yields null rather than headers from an earlier request.
		headers.set(null);

		if(base.getUrl().startsWith("http://gw.machine.address:8080" + URL)){
			Log.println(Log.INFO, LOG_TAG,"URL:"+
							base.getUrl()
							.replace("http://gw.machine.address:8080" + URL, "Lo")
					);
		}else{
			LogBuilder lb = new LogBuilder();
			lb.append("URL:");
			lb.appendHost(""+base.getUrl());
			Log.println(Log.INFO, LOG_TAG,lb.toString());
		}

		InputStream body = null;
		try {
			body = PetraCheetahHttpClientImpl.getInstance().SimplePostRequest(
					base,
					param,
					streamAndHeaderHandler);
		} catch (CheetahConnectException e) {
			LogBuilder errorLb = new LogBuilder();
			errorLb.appendHost(e.getMessage());
			Log.println(Log.ERROR, LOG_TAG,
					"CheetahConnectException :" + errorLb.toString());
			throw e;
		}
		return body;

	}

	/**
	 * connect servlet
	 * @param base
	 *            basic-authentication info.
	 * @param param
	 *            url param
	 * @return HTTP status code
	 * @exception CheetahConnectException
	 */
	public static int connectServlet(ConnectionBean base,String param)
			throws CheetahConnectException {
		// A fresh handler is made on each call; it returns the status code for any response
		// instead of throwing on non-200.
		HTTPStatusLineHandler handler = new HTTPStatusLineHandler();

		if(base.getUrl().startsWith("http://gw.machine.address:8080" + URL)){
			Log.println(Log.INFO, LOG_TAG,"URL:"+
							base.getUrl()
							.replace("http://gw.machine.address:8080" + URL, "Lo")
					);
		}else{
			LogBuilder lb = new LogBuilder();
			lb.append("URL:");
			lb.appendHost(""+base.getUrl());
			Log.println(Log.INFO, LOG_TAG,lb.toString());
		}
		// 200 is only an initial value; it is replaced by the handler's result, or the method
		// leaves by exception.
		int response = 200;
		try {
			// The cast relies on HTTPStatusLineHandler producing an Integer. The value can be any
			// status, for example 404, so callers must check it themselves.
			response = (Integer) PetraCheetahHttpClientImpl.getInstance().SimplePostRequest(
					base,
					param.toString(),
					handler);
		} catch (CheetahConnectException e) {
			LogBuilder errorLb = new LogBuilder();
			errorLb.appendHost(e.getMessage());
			Log.println(Log.ERROR, LOG_TAG,
					"CheetahConnectException :" + errorLb.toString());
			throw e;
		} finally {
		}
		return response;

	}
	/**
	 * 文字列をUTF-8のバイトごとに16進法に変換する。
	 *
	 * @param s
	 *            変換する文字列。
	 * @return 変換された文字列。
	 */
	public static String toHexString(String s) {
		String str = "";
		try {
			// １．getBytesでバイト配列に変換する。
			byte[] byte_str = s.getBytes("UTF-8");
			/**
			 * ２．バイト配列の中のバイトを一つずつInterger.toHexString()し、文字列をつくっていく。
			 *
			 */
			for (int i = 0; i < byte_str.length; i++) {
				// ★byteをIntegerに変換しなければかならない！
				Byte b = new Byte(byte_str[i]);
				// Masking with 0xff turns a negative byte into 0-255 before formatting. For
				// example, byte -61 becomes 195 and prints "c3"; the sign-extended int would print
				// "ffffffc3".
				str += java.lang.Integer.toHexString(b.intValue() & 0xff);
			}
		} catch (UnsupportedEncodingException e) {
		}
		return str.trim();
	}



	/**
	 * 配列Byteから16進法に変換する。
	 *
	 * @param b
	 *            配列Byte。
	 * @return 変換されたString
	 */
	public static String toHexString(byte[] b) {
		// Every byte becomes exactly two lowercase digits, for example {0x0A, (byte) 0xFF} gives
		// "0aff".
		final char[] DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
				'9', 'a', 'b', 'c', 'd', 'e', 'f' };

		// Two output chars per input byte; an empty array yields an empty string, and a null array
		// throws NullPointerException.
		char[] out = new char[b.length << 1];
		int j = 0;
		for (int i = 0; i < b.length; i++) {
			// High nibble: for byte -1 the int is all ones, 0xF0 & it is 0xF0, and >>> 4 gives
			// index 15, 'f'.
			out[j++] = DIGITS[(0xF0 & b[i]) >>> 4];
			out[j++] = DIGITS[0x0F & b[i]];
		}
		return new String(out);

	}

	/**
	 * Maps 0 to "COLOR" and 1 or 2 to a language-dependent char type; any other index gives an
	 * empty string.
	 */
	public static String getIndexType(int index){
		String ret = "";
		String indexType = String.valueOf(index);
		if(indexType.equals("0")){
			ret = "COLOR";

		}else if(indexType.equals("1") || indexType.equals("2")){
			// Uses exact Locale equality: only ja_JP or plain ja selects CHAR_JP. Every other
			// default locale, including longer Japanese variants, gets CHAR_EN.
			if(Locale.getDefault().equals(Locale.JAPAN)
					|| Locale.getDefault().equals(Locale.JAPANESE)){
				ret = "CHAR_JP";
			}else{
				ret = "CHAR_EN";
			}
		}
		return ret;
	}

	/**
	 * Converts "1" to "Date" and "0" to "JobName", and passes any other value through unchanged,
	 * so an already named key is accepted. A null sortKey throws NullPointerException.
	 */
	public static String getSortKey(String sortKey){
		String ret;
		if(sortKey.equals("1")){
			ret = "Date";
		}else if(sortKey.equals("0")){
			ret = "JobName";
		}else{
			ret = sortKey;
		}
		return ret;
	}

	/**
	 * Same mapping as getSortKey except that "0" becomes "UserName".
	 */
	public static String getUserSortKey(String sortKey){
		String ret;
		if(sortKey.equals("1")){
			ret = "Date";
		}else if(sortKey.equals("0")){
			ret = "UserName";
		}else{
			ret = sortKey;
		}
		return ret;
	}

	/**
	 * The numbering differs from the sort keys: "0" is "ASC" and "1" is "DESC"; other values pass
	 * through, and null throws NullPointerException.
	 */
	public static String getSortOrder(String sortOrder){
		String ret;
		if(sortOrder.equals("0")){
			ret = "ASC";
		}else if(sortOrder.equals("1")){
			ret = "DESC";
		}else{
			ret = sortOrder;
		}
		return ret;
	}

	public static String indentUser(String user){
		boolean indent_flag = false;
		int index = user.indexOf("@");
		if (indent_flag && index > 0)
		{
			return user.substring(0, index);
		}else{
			return user;
		}
	}
	/**
	 * Returns the array itself: the X-Rotate headers from this thread's last 200 response, or null.
	 */
	public static Header[] getHeaders(){
		return headers.get();
	}

	/**
	 * ファイル情報を取得する
	 * @param bean basic-authentication情報を取得する
	 * @param url URLを取得する
	 * @param param param
	 * @return InputStream
	 * @throws CheetahConnectException
	 */
	public static InputStream getResponesFileInfo(ConnectionBean bean,String url,String param) throws CheetahConnectException {
		// Always logs through appendHost, without the local-gateway shortening used by the POST
		// helpers, then sends a GET using the shared StreamHandler.
		InputStream body = null;
		LogBuilder lb = new LogBuilder();
		lb.append("URL:");
		lb.appendHost(""+bean.getUrl());
		Log.println(Log.INFO, LOG_TAG,lb.toString());

		try {
			body = PetraCheetahHttpClientImpl.getInstance().SimpleGetRequestFileInfo(bean, url,param, handler);
		} catch (CheetahConnectException e) {
			LogBuilder errorLb = new LogBuilder();
			errorLb.appendHost(e.getMessage());
			Log.println(Log.ERROR, LOG_TAG, "CheetahConnectException :" + errorLb.toString());
			throw e;
		}
		return body;
	}

	/**
	 * SmartDoc向けのGETリクエストを送信する。
	 *
	 * @param bean
	 * @param url
	 * @param param
	 * @return InputStream
	 * @throws PrintException
	 */
	public static InputStream getResponesForSmartDoc(ConnectionBean bean,
			String url,String param) throws PrintException {
		try {
			try {
				return PetraCheetahHttpClientImpl.getInstance()
						.SimpleGetRequestForSmartDoc(bean, url,param);
			} catch (java.io.IOException e) {
				// This and the wrappers below share one error shape. IOException becomes a
				// PrintException around a new IOException holding only the message, so the
				// original type and stack trace are not kept. InvalidResponseException becomes
				// PrintResponseException.
				throw new PrintException(new java.io.IOException(e.getMessage()));
			} catch (InvalidResponseException e) {
				throw new PrintResponseException(e);
			}

		} finally {
		}
	}

	/**
	 *
	 * 用紙サイズ情報を取得します
	 *
	 * @param bean
	 * @param url
	 * @param param
	 * @return InputStream
	 * @throws PrintException
	 */
	public static InputStream getResponesForPaperKind(ConnectionBean bean,
			String url,String param) throws PrintException {
		try {
			try {
				return PetraCheetahHttpClientImpl.getInstance()
						.SimpleGetRequestForPaperKind(bean, url,param);
			} catch (java.io.IOException e) {
				throw new PrintException(new java.io.IOException(e.getMessage()));
			} catch (InvalidResponseException e) {
				throw new PrintResponseException(e);
			}

		} finally {
		}
	}

	/**
	 * getResponesForConflictingSettings
	 *
	 * @param bean
	 * @param url
	 * @param param
	 * @return InputStream
	 * @throws PrintException
	 */
	public static InputStream getResponesForConflictingSettings(
			ConnectionBean bean, String url,String param) throws PrintException {
		try {
			try {
				return PetraCheetahHttpClientImpl.getInstance()
					.SimpleGetRequestForConflictingSettings(bean, url,param);
			} catch (java.io.IOException e) {
				throw new PrintException(new java.io.IOException(e.getMessage()));
			} catch (InvalidResponseException e) {
				throw new PrintResponseException(e);
			}

		} finally {
		}
	}

	/**
	 * printSelectedJobs
	 * @param bean
	 * @param param
	 * @param addinfo
	 * @return int
	 * @throws PrintException
	 */
	public static int printSelectedJobs(ConnectionBean bean, String param,
			String addinfo) throws PrintException {
		try {
			try {
				return PetraCheetahHttpClientImpl.getInstance()
						.SimplePostRequestWithAddInfo(
								bean, param.toString(),addinfo);
			} catch (java.io.IOException e) {
				throw new PrintException(new java.io.IOException(e.getMessage()));
			} catch (InvalidResponseException e) {
				throw new PrintResponseException(e);
			}
		} finally {
		}

	}

	/**
	 * SIMPPLE DELETE　メソッド
	 * @param bean
	 * @param addinfo
	 * @return int
	 * @throws PrintException
	 *
	 */
	public static int getResponesWithDelete(ConnectionBean bean, String addinfo)
			throws PrintException {
		try {
			try {
				return PetraCheetahHttpClientImpl.getInstance()
						.SimpleDeleteRequest(bean, addinfo);
			} catch (java.io.IOException e) {
				throw new PrintException(new java.io.IOException(e.getMessage()));
			} catch (InvalidResponseException e) {
				throw new PrintResponseException(e);
			}
		} finally {
		}
	}
	/**
	 *
	 * get JobList
	 *
	 * @param bean
	 * @param url
	 * @param param
	 * @return InputStream
	 * @throws PrintException
	 */
	public static InputStream getJobList(ConnectionBean bean, String url,String param)
			throws PrintException {
		InputStream bodyStream = null;
		try {
			try {
				Log.println(Log.INFO, LOG_TAG, "getJobList start");

				// Same client call as getResponesForSmartDoc; only the start log line differs.
				bodyStream = PetraCheetahHttpClientImpl.getInstance()
						.SimpleGetRequestForSmartDoc(bean, url,param);
				return bodyStream;
			} catch (java.io.IOException e) {
				throw new PrintException(new java.io.IOException(e.getMessage()));
			} catch (InvalidResponseException e) {
				throw new PrintResponseException(e);
			}
		} finally {
		}
	}
	/**
	 *
	 * ファイル情報更新
	 *
	 * @param bean
	 * @param url
	 * @param param
	 * @return int
	 * @throws PrintException
	 */
	public static int changeFileSetting(ConnectionBean bean, String url,
			String param) throws PrintException {
		try {
			try {
				return PetraCheetahHttpClientImpl.getInstance()
						.SimplePutRequest(
								bean, url,param);
			} catch (java.io.IOException e) {
				throw new PrintException(new java.io.IOException(e.getMessage()));
			} catch (InvalidResponseException e) {
				throw new PrintResponseException(e);
			}
		} finally {
		}
	}

	/**
	 *
	 * machine info
	 *
	 * @param bean
	 * @return InputStream
	 * @throws PrintException
	 */
	public static InputStream getMachineInfo(ConnectionBean bean)
			throws PrintException {
		InputStream body = null;
		try {
			try {
				body = PetraCheetahHttpClientImpl.getInstance()
						.SimpleGetRequestForSmartDoc(bean, null,null);
				return body;
			} catch (java.io.IOException e) {
				throw new PrintException(new java.io.IOException(e.getMessage()));
			} catch (InvalidResponseException e) {
				throw new PrintResponseException(e);
			}
		} finally {
		}
	}

	/**
	 * ユーザー一覧を取得する
	 * @param bean
	 * @param param
	 * @return InputStream
	 * @throws PrintException
	 */
	public static InputStream getUserList(ConnectionBean bean,String param)
			throws PrintException {
		try {
			try {
				// param goes into the client's url position, and no query parameter is sent.
				return PetraCheetahHttpClientImpl.getInstance()
						.SimpleGetRequestForSmartDoc(bean, param,null);
			} catch (java.io.IOException e) {
				throw new PrintException(new java.io.IOException(e.getMessage()));
			} catch (InvalidResponseException e) {
				throw new PrintResponseException(e);
			}
		} finally {
		}
	}

	/**
	 * getFileInfo
	 *
	 * @param bean
	 * @param addinfo
	 * @param param
	 * @return InputStream
	 * @throws PrintException
	 */
	public static InputStream getFileInfo(ConnectionBean bean, String addinfo,
			String param) throws PrintException {
		InputStream body = null;
		try {
			try {
				body = PetraCheetahHttpClientImpl.getInstance()
						.SimpleGetRequestForSmartDoc(bean, addinfo,param);
				return body;
			} catch (java.io.IOException e) {
				throw new PrintException(new java.io.IOException(e.getMessage()));
			} catch (InvalidResponseException e) {
				throw new PrintResponseException(e);
			}
		} finally {
		}
	}

	/**
	 * preview
	 *
	 * @param bean
	 * @param addinfo
	 * @param param
	 * @return InputStream
	 * @throws CheetahConnectException
	 */
	public static InputStream getPreviewStream(ConnectionBean bean,
			String addinfo, String param) throws CheetahConnectException {
		InputStream body = null;
		try {
			{
			  // Uses StreamAndHeaderHandler, so a 200 also stores this thread's X-Rotate headers
			  // for getHeaders, and a 462 makes this method return null.
			  body = PetraCheetahHttpClientImpl.getInstance()
						.SimpleGetRequest(
								bean, addinfo,param,streamAndHeaderHandler);
			}
			return body;
		} catch (CheetahConnectException e) {
			LogBuilder errorLb = new LogBuilder();
			errorLb.appendHost(e.getMessage());
			Log.println(Log.ERROR, LOG_TAG, "CheetahConnectException :" + errorLb.toString());
			throw e;
		}
	}

	/**
	 *
	 * ジョブ操作用のPUTメソッド
	 *
	 * @param bean
	 * @param addinfo
	 * @param param
	 * @return InputStream
	 * @throws PrintException
	 */
	public static InputStream putBatchJobsOperate(ConnectionBean bean,
			String addinfo, String param) throws PrintException {
		InputStream body = null;
		try {
			try {
			   body = PetraCheetahHttpClientImpl.getInstance()
				.SimplePutRequestForSmartDoc(bean, addinfo,param);
				return body;
			} catch (java.io.IOException e) {
				throw new PrintException(new java.io.IOException(e.getMessage()));
			} catch (InvalidResponseException e) {
				throw new PrintResponseException(e);
			}
		} finally {
		}
	}

	/**
	 *
	 * ジョブ操作用のPOSTメソッド
	 *
	 * @param bean
	 * @param addinfo
	 * @param param
	 * @return InputStream
	 * @throws PrintException
	 */
	public static InputStream postBatchJobsOperate(ConnectionBean bean,
			String addinfo, String param) throws PrintException {
		InputStream body = null;
		try {
			try {
				body = PetraCheetahHttpClientImpl.getInstance()
						.SimplePostRequestForSmartDoc(bean,addinfo, param);
				return body;
			} catch (java.io.IOException e) {
				throw new PrintException(new java.io.IOException(e.getMessage()));
			} catch (InvalidResponseException e) {
				throw new PrintResponseException(e);
			}
		} finally {
		}
	}

	/**
	 * ジョブ操作用のGETメソッド
	 *
	 * @param bean
	 * @param addinfo
	 * @param param
	 * @return InputStream
	 * @throws PrintException
	 */
	public static InputStream getBatchJobsOperate(ConnectionBean bean,
			String addinfo, String param) throws PrintException {
		try {
			try {
				// Same client call as getJobList and getFileInfo, without the log line.
				return PetraCheetahHttpClientImpl.getInstance()
						.SimpleGetRequestForSmartDoc(bean,addinfo,param);
			} catch (java.io.IOException e) {
				throw new PrintException(new java.io.IOException(e.getMessage()));
			} catch (InvalidResponseException e) {
				throw new PrintResponseException(e);
			}
		} finally {
		}
	}
	/**
	 * HTTP-Get/Post handle
	 */
	private static class StreamHandler implements
			ResponseHandler<InputStream> {
		/**
		 * Last non-200 status seen; it starts at 200, and because the single instance is shared,
		 * any later failure overwrites it.
		 */
		private int ErrorNo = 200;

		@Override
		public InputStream handleResponse(HttpResponse resopnse)
				throws ClientProtocolException, IOException {
			// Only exactly 200 counts as success; a 204 or a 404, for example, throws IOException
			// with message "HTTP Status is 404".
			if (resopnse.getStatusLine().getStatusCode() == 200) {

				// The entity is copied into memory in 1024-byte chunks and then closed, so the
				// returned ByteArrayInputStream no longer depends on the response.
				InputStream input = resopnse.getEntity().getContent();
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				while (true) {
					int read = input.read(buf, 0, buf.length);
					if (read == -1) {
						break;
					} else {
						bout.write(buf, 0, read);
					}
				}
				input.close();
				return new ByteArrayInputStream(bout.toByteArray());
			} else {
				ErrorNo = resopnse.getStatusLine().getStatusCode();
				throw new IOException("HTTP Status is " + ErrorNo);
			}
		}

		public int getErrorNo() {
			return ErrorNo;
		}
	}

	/**
	 * HTTP-Get/Post handle (X-Rotateヘッダーも保持する)
	 */
	private static class StreamAndHeaderHandler implements
			ResponseHandler<InputStream> {
		private int ErrorNo = 200;

		@Override
		public InputStream handleResponse(HttpResponse resopnse)
				throws ClientProtocolException, IOException {

			// Same in-memory buffering as StreamHandler, plus header capture on success.
			if (resopnse.getStatusLine().getStatusCode() == 200) {
				InputStream input = resopnse.getEntity().getContent();
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				while (true) {
					int read = input.read(buf, 0, buf.length);
					if (read == -1) {
						break;
					} else {
						bout.write(buf, 0, read);
					}
				}
				input.close();
				// Captured only on success, into the calling thread's own slot.
				headers.set(resopnse.getHeaders("X-Rotate"));
				return new ByteArrayInputStream(bout.toByteArray());
			} else {
				// A 462 neither throws nor stores headers; control falls to the final return, so
				// callers get a null body.
				if (resopnse.getStatusLine().getStatusCode() == 462) { // 462はnullを返す
				} else {
					ErrorNo = resopnse.getStatusLine().getStatusCode();
					throw new IOException("HTTP Status is " + ErrorNo);
				}
			}

			return null;
		}
	}

	/**
	 * HTTPステータスコードを返すhandle
	 *
	 */
	private static class HTTPStatusLineHandler implements
			ResponseHandler<Integer> {
		@Override
		public Integer handleResponse(HttpResponse response)
				throws ClientProtocolException, IOException {
			// Returns the status without reading the entity, whatever the code is.
			return Integer.valueOf(response.getStatusLine().getStatusCode());
		}
	}
}

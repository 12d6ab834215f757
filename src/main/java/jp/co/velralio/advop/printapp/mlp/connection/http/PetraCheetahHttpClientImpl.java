package jp.co.velralio.advop.printapp.mlp.connection.http;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client.RestResponse;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.common.GenericJsonDecoder;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.common.InvalidResponseException;
import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.common.Utils;
import jp.co.velralio.advop.printapp.mlp.connection.ConnectionBean;
import jp.co.velralio.advop.printapp.mlp.connection.sdkservice.common.SDKServiceApplication;
import jp.co.velralio.advop.printapp.mlp.utils.Log;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Singleton Class Http communication client
 */
public class PetraCheetahHttpClientImpl implements PetraCheetahHttpClient,Serializable{
	// ログタグ
	private final String LOG_TAG = Log.getClassMethodName();
	private static final long serialVersionUID = 1L;
	
	private Map<HttpPost, DefaultHttpClient> getJoblistMethods = 
			Collections.synchronizedMap(new HashMap<HttpPost, DefaultHttpClient>());
	
	/**
	 * コンストラクタ
	 * シングルトンのためコンストラクタはprivate
	 */
	private PetraCheetahHttpClientImpl(){

	}

	private static class InstanceHolder {
		static final PetraCheetahHttpClient instance = new PetraCheetahHttpClientImpl();
	}	
	
	/**
	 * インスタンス取得
	 * @return PetraCheetahHttpClient
	 */
	public static PetraCheetahHttpClient getInstance(){

		return InstanceHolder.instance;
	}

	/**
	 * リソース定義クラス
	 */
	public class ResorceDefine{
		/** アプリケーションタイプ(プリンタ) */
		public static final String APPLICATION_TYPE_PRINTER = "Printer";
		/** HTTPの場合のスキーマ */
		public static final String HTTP = "http";
		/** HTTPSの場合のスキーマ */
		public static final String HTTPS = "https";
		/** Accept */
		public static final String ACCEPT = "Accept";
		/** Authorization */
		public static final String AUTHORIZATION = "Authorization";
		/** Content_Length */
		public static final String CONTENT_LENGTH = "Content_Length";
		/** Content-Type */
		public static final String CONTENT_TYPE = "Content-Type";
		/** Host */
		public static final String HOST = "Host";
		/** X_SS_APPLICATION_TYPE */
		public static final String X_SS_APPLICATION_TYPE = "X-SS-ApplicationType";
		/** X_APPRICATION_ID */
		public static final String X_APPRICATION_ID = "X-Application-Id";
		/** X_FILE_PASSWORD */
		public static final String X_FILE_PASSWORD = "X-File-Password";
		/** X_TARGET */
		public static final String X_TARGET = "X-Target";
		/** INTERNAL */
		public static final String INTERNAL = "Internal";
		/** application/json */
		public static final String APPLICATION_JSON = "application/json";
		/** application/json; charset=utf-8 */
		public static final String APPLICATION_JSON_CHARSET_UTF_8 = "application/json; charset=utf-8";
		/** application/xml */
		public static final String APPLICATION_XML = "application/xml";
		/** XML */
		public static final String XML = "xml";
		/** JSON */
		public static final String JSON = "json";
		public static final String STREAMING_SOCKET_FILE_PATH = "using_stream_socket";
		/** X_SUBSCRIPTION_ID */
		public static final String X_SUBSCRIPTION_ID = "X-Subscription-Id";
		/** OCTET STREAM */
		public static final String APPLICATION_OCTET_STREAM = "application/octet-stream";

	}

	/**
	 * POST Method呼び出し
	 * @param connectionBean 接続情報ブラン
	 * @param param 引数
	 * @param handler コールバック
	 * @return 処理結果
	 * @throws CheetahConnectException
	 */
	@Override
	public <T> T SimplePostRequest(
			ConnectionBean connectionBean,
			String param ,
			ResponseHandler<T> handler)
					throws CheetahConnectException{
		// リクエストURI
		HttpPost method;
		method = new HttpPost(connectionBean.getUrl());

		HttpParams params = new BasicHttpParams();
		
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(
                new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

        ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
        
		DefaultHttpClient httpClient = new DefaultHttpClient(cm, params);
		if(connectionBean.getUrl().contains("GetJobList")){
			synchronized (getJoblistMethods) {
				getJoblistMethods.put(method, httpClient);
			}
		}
		HttpConnectionParams.setConnectionTimeout(params,
				connectionBean.getConnectTimeout());
		HttpConnectionParams.setSoTimeout(params,
				connectionBean.getSocketTimeout());
		httpClient.setHttpRequestRetryHandler(
				new DefaultHttpRequestRetryHandler(connectionBean.getConnectRetry(), true));

		createIgnoreCertificate(httpClient);
		// リクエストパラメータのエンコード
		StringEntity paramEntity;
		try {
			paramEntity = new StringEntity(param , "UTF-8" );
		} catch (IOException e) {
			Log.println(Log.ERROR, LOG_TAG,"IOException.faild new StringEntity");
			throw new CheetahConnectException(e,452);
		}
		paramEntity.setChunked(false);
		paramEntity.setContentType("application/x-www-form-urlencoded");
		method.setEntity(paramEntity);
		try {
			return httpClient.execute(method, handler);
		} catch (ClientProtocolException e) {
			Log.println(Log.ERROR, LOG_TAG,"ClientProtocolException.faield httpClient.execute");
			throw new CheetahConnectException(e,453);
		} catch (IOException e) {
			Log.println(Log.ERROR, LOG_TAG,"IOException.faild httpClient.execute");
			// エラー番号設定
			String err = e.getMessage();
			int errorNo = 452;
			if (err != null){
				if(err.endsWith("555") || err.endsWith("450")){					
					errorNo = 555;
				}else if(err.endsWith("554")){
					errorNo = 554;
				}else if(err.endsWith("556")){
					errorNo = 554;
				}else if(err.endsWith("453")){
					errorNo = 453;
				}else if(err.endsWith("454")){
					errorNo = 454;
				} else if(err.endsWith("202")){
					errorNo = 202;
				} else if(err.endsWith("503")){
					errorNo = 503;
				} else if(err.endsWith("203")){
					errorNo = 203;
				}
			}
			Log.println(Log.ERROR, LOG_TAG,"errorNo:"+errorNo);
			throw new CheetahConnectException(e,errorNo);
		} catch (IllegalArgumentException e1) {
			Log.println(Log.ERROR, LOG_TAG,"IllegalArgumentException httpClient.execute");
			throw new CheetahConnectException(e1,452);
		}finally{
			synchronized (getJoblistMethods) {
				getJoblistMethods.remove(method);
			}
			httpClient.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * GET Method呼び出し
	 * @param connectionBean 接続情報ブラン
	 * @param param 引数
	 * @param handler コールバック
	 * @return 処理結果
	 * @throws CheetahConnectException
	 */
	@Override
	public <T> T SimpleGetRequest(ConnectionBean connectionBean, String param,
			String param_addinfo, ResponseHandler<T> handler)
					throws CheetahConnectException {
		Log.println(Log.INFO, "PetraCheetahHttpClientImpl", connectionBean.getUrl().toString() + "?" + param);
		// リクエストを作成
		HttpGet method;
		if(param != null){
			method = new HttpGet(connectionBean.getUrl() + "?" + param); 
		}else{
			method = new HttpGet(connectionBean.getUrl()); 
		}
		Log.println(Log.INFO, LOG_TAG, "method " + method.toString());
		
		ArrayList<Header> headerList = new ArrayList<Header>();
		String productId = SDKServiceApplication.getDeviceProductId();

		// ACCEPT
		headerList.add(new BasicHeader(ResorceDefine.ACCEPT, ResorceDefine.APPLICATION_JSON));
		// X_TARGET
		headerList.add(new BasicHeader(ResorceDefine.X_TARGET, ResorceDefine.INTERNAL));
		// X_SS_APPLICATION_TYPE
		headerList.add(new BasicHeader(ResorceDefine.X_SS_APPLICATION_TYPE, ResorceDefine.APPLICATION_TYPE_PRINTER));
		// X_APPRICATION_ID
		if(productId != null && !productId.equals("")){
			headerList.add(new BasicHeader(ResorceDefine.X_APPRICATION_ID, productId));
		}
		// X_FILE_PASSWORD
		if(param_addinfo != null){
			headerList.add(new BasicHeader(ResorceDefine.X_FILE_PASSWORD, param_addinfo));
		}
		// HEADERS
		Header[] headers = headerList.toArray(new BasicHeader[0]);
		method.setHeaders(headers);
		
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpParams httpParams = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, connectionBean.getConnectTimeout());
		HttpConnectionParams.setSoTimeout(httpParams, connectionBean.getSocketTimeout());
		httpClient.setHttpRequestRetryHandler(
				new DefaultHttpRequestRetryHandler(connectionBean.getConnectRetry(), true));

		try {
			return httpClient.execute(method, handler);
		} catch (ClientProtocolException e) {
			Log.println(Log.ERROR, LOG_TAG,"ClientProtocolException.faield httpClient.execute");
			throw new CheetahConnectException(e,453);
		} catch (IOException e) {
			Log.println(Log.ERROR, LOG_TAG,"IOException.faild httpClient.execute");
			// エラー番号設定
			String err = e.getMessage();
			int errorNo = 452;

			if (err != null){
				if(err.endsWith("555") || err.endsWith("450")){
					errorNo = 555;
				}else if(err.endsWith("554")){
					errorNo = 554;
				}else if(err.endsWith("556")){
					errorNo = 554;
				}else if(err.endsWith("453")){
					errorNo = 453;
				}else if(err.endsWith("454")){
					errorNo = 454;
				}else if(err.endsWith("404")){
					errorNo = 404;
				}else if(err.endsWith("202")){
					errorNo = 202;
				}
			}
			Log.println(Log.ERROR, LOG_TAG,"errorNo:"+errorNo);
			throw new CheetahConnectException(e,errorNo);
		}
	}
	
	/**
	 * POST Method呼び出し
	 * @param connectionBean 接続情報ブラン
	 * @param is 送信データ
	 * @return レスポンスコード
	 * @throws CheetahConnectException
	 */
	@Override
	public int SimplePostRequest(ConnectionBean connectionBean,InputStream is) throws CheetahConnectException{

		URL url;
		try {
			url = new URL(connectionBean.getUrl());
		} catch (MalformedURLException e) {
			Log.println(Log.ERROR, LOG_TAG,"MalformedURLException ");
			throw new CheetahConnectException(e,453);
		}

		HttpURLConnection uc;
		try {
			uc = (HttpURLConnection)url.openConnection();
		} catch (IOException e) {
			Log.println(Log.ERROR, LOG_TAG,"IOException");
			throw new CheetahConnectException(e,453);
		}
		uc.setDoOutput(true);
		uc.setRequestProperty("Content-Type", "binary/octet-stream");
		uc.setRequestProperty("pdl","RPCS");

		
		OutputStream os;
		try {
			os = uc.getOutputStream();
		} catch (IOException e) {
			Log.println(Log.ERROR, LOG_TAG,"IOException ");
			throw new CheetahConnectException(e,452);
		}
		
		PrintStream ps = new PrintStream(os);
		
		byte[] b = new byte[65536];
		
		int size;
		try {
			while((size = is.read(b))!=-1){
				ps.write(b, 0, size);
			}
			ps.flush();
			ps.close();
			BufferedReader in = new BufferedReader(
					new InputStreamReader(
							uc.getInputStream()));
			String decodedString;
			// レスポンスを読み捨てる
			while ((decodedString = in.readLine()) != null) {

			}
			in.close();
			
			is.close();
			
			return uc.getResponseCode();
		} catch (IOException e) {
			e.printStackTrace();
			Log.println(Log.ERROR, LOG_TAG,"IOException ");
			throw new CheetahConnectException(e,452);
		}
	}
	
	private synchronized void createIgnoreCertificate(HttpClient httpClient)
			throws CheetahConnectException {
		Scheme https;
		KeyStore trustStore = null;
		try {
			trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
		} catch (KeyStoreException e) {
			throw new CheetahConnectException(e,450);
		}
		try {
			trustStore.load(null, null);
		} catch (NoSuchAlgorithmException e) {
			Log.println(Log.ERROR, LOG_TAG,"NoSuchAlgorithmException");
			throw new CheetahConnectException(e,450);
		} catch (CertificateException e) {
			Log.println(Log.ERROR, LOG_TAG,"CertificateException");
			throw new CheetahConnectException(e,450);
		} catch (IOException e) {
			Log.println(Log.ERROR, LOG_TAG,"IOException");
			throw new CheetahConnectException(e,452);
		}
		SSLSocketFactory sf = null;
		try {
			sf = new MySSLSocketFactory(trustStore);
		} catch (KeyManagementException e) {
			Log.println(Log.ERROR, LOG_TAG,"KeyManagementException");
			throw new CheetahConnectException(e, 451);
		} catch (UnrecoverableKeyException e) {
			Log.println(Log.ERROR, LOG_TAG,"UnrecoverableKeyException");
			throw new CheetahConnectException(e,450);
		} catch (NoSuchAlgorithmException e) {
			Log.println(Log.ERROR, LOG_TAG,"NoSuchAlgorithmException");
			throw new CheetahConnectException(e,450);
		} catch (KeyStoreException e) {
			Log.println(Log.ERROR, LOG_TAG,"KeyStoreException");
			throw new CheetahConnectException(e, 450);
		}

		sf.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
		https = new Scheme("https", sf, 443);
		httpClient.getConnectionManager().getSchemeRegistry().register(https);
	}

	/**
	 * joblist通信を中止
	 * @return Joblistの中止数
	 */
	public int abortGetJobList(){
		int abortCount = 0;
		synchronized (getJoblistMethods) {
			for(Map.Entry<HttpPost, DefaultHttpClient> set : getJoblistMethods.entrySet()){
				HttpPost post = set.getKey();
				post.abort();
				DefaultHttpClient client = set.getValue();
				client.getConnectionManager().shutdown();
				abortCount++;
			}
			getJoblistMethods.clear();
			return abortCount;
		}
	}

	@Override
	public <T> T SimpleGetRequestFileInfo(ConnectionBean connectionBean,
			String param_url, String param_pwd, ResponseHandler<T> handler) throws CheetahConnectException {
		Log.println(Log.INFO, "SimpleGetRequestFileInfo ", connectionBean.getUrl().toString() + "?" + param_url);
		// リクエストを作成
		HttpGet method;
		if(param_url != null && !param_url.equals("")){
			method = new HttpGet(connectionBean.getUrl() + "?" + param_url); 
		}else{
			method = new HttpGet(connectionBean.getUrl()); 
		}
		Log.println(Log.INFO, LOG_TAG, "method " + method.toString());
		
		ArrayList<Header> headerList = new ArrayList<Header>();
		String productId = SDKServiceApplication.getDeviceProductId();
		
		// ACCEPT
		headerList.add(new BasicHeader(ResorceDefine.ACCEPT, ResorceDefine.APPLICATION_JSON));
		// X_TARGET
		headerList.add(new BasicHeader(ResorceDefine.X_TARGET, ResorceDefine.INTERNAL));

		// X_APPRICATION_ID
		if(productId != null && !productId.equals("")){
			headerList.add(new BasicHeader(ResorceDefine.X_APPRICATION_ID, productId));
		}
		// X_FILE_PASSWORD
		if(param_pwd != null){
			headerList.add(new BasicHeader(ResorceDefine.X_FILE_PASSWORD, param_pwd));
		}
		
		// HEADERS
		Header[] headers = headerList.toArray(new BasicHeader[0]);
		method.setHeaders(headers);
		
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpParams httpParams = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, connectionBean.getConnectTimeout());
		HttpConnectionParams.setSoTimeout(httpParams, connectionBean.getSocketTimeout());
		httpClient.setHttpRequestRetryHandler(
				new DefaultHttpRequestRetryHandler(connectionBean.getConnectRetry(), true));

		try {
			return httpClient.execute(method, handler);
		} catch (ClientProtocolException e) {
			Log.println(Log.ERROR, LOG_TAG,"ClientProtocolException.faield httpClient.execute");
			throw new CheetahConnectException(e,453);
		} catch (IOException e) {
			Log.println(Log.ERROR, LOG_TAG,"IOException.faild httpClient.execute");
			// エラー番号設定
			String err = e.getMessage();
			int errorNo = 452;

			if (err != null){
				if(err.endsWith("404")){
					errorNo = 404;
				}
			}
			Log.println(Log.ERROR, LOG_TAG,"errorNo:"+errorNo);
			throw new CheetahConnectException(e,errorNo);
		}
	}

	@Override
	public int SimpleDeleteRequest(ConnectionBean connectionBean, String param)
			throws IOException, InvalidResponseException {
		HttpDelete method;
		method = new HttpDelete(connectionBean.getUrl());
		
		Log.println(Log.INFO, "PetraCheetahHttpClientImpl:put", connectionBean.getUrl().toString() + "?" + param);
		
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpParams httpParams = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, connectionBean.getConnectTimeout());
		HttpConnectionParams.setSoTimeout(httpParams, connectionBean.getSocketTimeout());
		httpClient.setHttpRequestRetryHandler(
				new DefaultHttpRequestRetryHandler(connectionBean.getConnectRetry(), true));

		ArrayList<Header> headerList = new ArrayList<Header>();
		String productId = SDKServiceApplication.getDeviceProductId();

		// ACCEPT
		headerList.add(new BasicHeader(ResorceDefine.ACCEPT, ResorceDefine.APPLICATION_JSON));
		// X_TARGET
		headerList.add(new BasicHeader(ResorceDefine.X_TARGET, ResorceDefine.INTERNAL));
		
		if(productId != null && !productId.equals("")){
			headerList.add(new BasicHeader(ResorceDefine.X_APPRICATION_ID, productId));
		}
		// X_FILE_PASSWORD
		if(param != null){
			headerList.add(new BasicHeader(ResorceDefine.X_FILE_PASSWORD, param));
		}
		
		// HEADERS
		Header[] headers = headerList.toArray(new BasicHeader[0]);
		method.setHeaders(headers);

		try{
			HttpResponse res = httpClient.execute(method);
			RestResponse restResponse = new RestResponse(res);
			Map<String, Object> body = GenericJsonDecoder.decodeToMap(restResponse.makeContentString("UTF-8"));
			switch (restResponse.getStatusCode()) {
			case 200:
				break;
			default:
				throw Utils.createInvalidResponseException(restResponse, body);
			}
			
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		
		return 200;
	}

	@Override
	public int SimplePostRequestWithAddInfo(ConnectionBean connectionBean,
			String param, String param_addinfo) throws IOException, InvalidResponseException {
		HttpPost method;
		method = new HttpPost(connectionBean.getUrl());
		
		Log.println(Log.INFO, "SimplePostRequestWithAddInfo ", connectionBean.getUrl().toString() + "?" + param);
		
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpParams httpParams = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, connectionBean.getConnectTimeout());
		HttpConnectionParams.setSoTimeout(httpParams, connectionBean.getSocketTimeout());
		httpClient.setHttpRequestRetryHandler(
				new DefaultHttpRequestRetryHandler(connectionBean.getConnectRetry(), true));
		
		StringEntity paramEntity = new StringEntity(param , "UTF-8" );
		paramEntity.setChunked(false);
		paramEntity.setContentType("application/x-www-form-urlencoded");
		method.setEntity(paramEntity);
		
		ArrayList<Header> headerList = new ArrayList<Header>();
		// CONTENT TYPE
		headerList.add(new BasicHeader(ResorceDefine.CONTENT_TYPE, ResorceDefine.APPLICATION_JSON_CHARSET_UTF_8));
		// CONTENT_Length
		headerList.add(new BasicHeader(ResorceDefine.CONTENT_LENGTH, String.valueOf(paramEntity.getContentLength())));
		// X_FILE_PASSWORD
		headerList.add(new BasicHeader(ResorceDefine.X_FILE_PASSWORD, param_addinfo));
		// X_TARGET
		headerList.add(new BasicHeader(ResorceDefine.X_TARGET, ResorceDefine.INTERNAL));

		Header[] headers = headerList.toArray(new BasicHeader[0]);
		method.setHeaders(headers);
		
		try{
			HttpResponse res = httpClient.execute(method);
			RestResponse restResponse = new RestResponse(res);
			Map<String, Object> body = GenericJsonDecoder.decodeToMap(restResponse.makeContentString("UTF-8"));
			switch (restResponse.getStatusCode()) {
			case 200:
				break;
			default:
				throw Utils.createInvalidResponseException(restResponse, body);
			}
			
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		
		return 200;
	}

	@Override
	public int SimplePutRequest(ConnectionBean connectionBean, String param, String parma_info)
			throws IOException, InvalidResponseException {
		HttpPut method;
		method = new HttpPut(connectionBean.getUrl());
		
		Log.println(Log.INFO, "PetraCheetahHttpClientImpl:put", connectionBean.getUrl().toString());
		
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpParams httpParams = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, connectionBean.getConnectTimeout());
		HttpConnectionParams.setSoTimeout(httpParams, connectionBean.getSocketTimeout());
		httpClient.setHttpRequestRetryHandler(
				new DefaultHttpRequestRetryHandler(connectionBean.getConnectRetry(), true));
		
		StringEntity paramEntity = new StringEntity(param , "UTF-8" );
		paramEntity.setChunked(false);
		paramEntity.setContentType("application/x-www-form-urlencoded");
		method.setEntity(paramEntity);
		
		ArrayList<Header> headerList = new ArrayList<Header>();
		String productId = SDKServiceApplication.getDeviceProductId();

		// ACCEPT
		headerList.add(new BasicHeader(ResorceDefine.ACCEPT, ResorceDefine.APPLICATION_JSON));
		if(productId != null && !productId.equals("")){
			headerList.add(new BasicHeader(ResorceDefine.X_APPRICATION_ID, productId));
		}
		// X_FILE_PASSWORD
		if(parma_info != null && !parma_info.equals("")){
			headerList.add(new BasicHeader(ResorceDefine.X_FILE_PASSWORD, parma_info));
		}
		// CONTENT TYPE
		headerList.add(new BasicHeader(ResorceDefine.CONTENT_TYPE, ResorceDefine.APPLICATION_JSON_CHARSET_UTF_8));
		// CONTENT_Length
		headerList.add(new BasicHeader(ResorceDefine.CONTENT_LENGTH, String.valueOf(paramEntity.getContentLength())));
		// X_TARGET
		headerList.add(new BasicHeader(ResorceDefine.X_TARGET, ResorceDefine.INTERNAL));
		
		Header[] headers = headerList.toArray(new BasicHeader[0]);
		method.setHeaders(headers);
		
		try{
			HttpResponse res = httpClient.execute(method);
			RestResponse restResponse = new RestResponse(res);
			Map<String, Object> body = GenericJsonDecoder.decodeToMap(restResponse.makeContentString("UTF-8"));
			switch (restResponse.getStatusCode()) {
			case 200:
				break;
			default:
				throw Utils.createInvalidResponseException(restResponse, body);
			}
			
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		
		return 200;
	}

	@Override
	public InputStream SimpleGetRequestForSmartDoc( 
			ConnectionBean connection,
			String param_url, String param_head) throws IOException, InvalidResponseException {
		Log.println(Log.INFO, "SimpleGetRequestForSmartDoc::", connection.getUrl().toString() + "?" + param_url);
		// リクエストを作成
		HttpGet method;
		if(param_url != null){
			method = new HttpGet(connection.getUrl() + "&" + param_url); 
		}else{
			method = new HttpGet(connection.getUrl()); 
		}
				
		ArrayList<Header> headerList = new ArrayList<Header>();
		String productId = SDKServiceApplication.getDeviceProductId();
		
		// ACCEPT
		headerList.add(new BasicHeader(ResorceDefine.ACCEPT, ResorceDefine.APPLICATION_JSON));
		// X_TARGET
		headerList.add(new BasicHeader(ResorceDefine.X_TARGET, ResorceDefine.INTERNAL));

		// X_APPRICATION_ID
		if(productId != null && !productId.equals("")){
			headerList.add(new BasicHeader(ResorceDefine.X_APPRICATION_ID, productId));
		}
		// X_FILE_PASSWORD
		if(param_head != null){
			headerList.add(new BasicHeader(ResorceDefine.X_FILE_PASSWORD, param_head));
		}
		// HEADERS
		Header[] headers = headerList.toArray(new BasicHeader[0]);
		method.setHeaders(headers);
		
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpParams httpParams = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, connection.getConnectTimeout());
		HttpConnectionParams.setSoTimeout(httpParams, connection.getSocketTimeout());
		httpClient.setHttpRequestRetryHandler(
				new DefaultHttpRequestRetryHandler(connection.getConnectRetry(), true));
		
		try{
			HttpResponse res = httpClient.execute(method);
			RestResponse restResponse = new RestResponse(res);
			Map<String, Object> body = GenericJsonDecoder.decodeToMap(restResponse.makeContentString("UTF-8"));
			switch (restResponse.getStatusCode()) {
			case 200:
				return new ByteArrayInputStream(restResponse.getBytes());
			default:
				throw Utils.createInvalidResponseException(restResponse, body);
			}
			
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	@Override
	public InputStream SimpleGetRequestForPaperKind( ConnectionBean connection,
			String param_url, String param_head) throws IOException, InvalidResponseException {
		Log.println(Log.INFO, "SimpleGetRequestForPaperKind::", connection.getUrl().toString() + "?" + param_url);
		HttpGet method;
		if(param_url != null){
			method = new HttpGet(connection.getUrl() + "?" + param_url); 
		}else{
			method = new HttpGet(connection.getUrl()); 
		}
		
		ArrayList<Header> headerList = new ArrayList<Header>();
		String productId = SDKServiceApplication.getDeviceProductId();
		
		// ACCEPT
		headerList.add(new BasicHeader(ResorceDefine.ACCEPT, ResorceDefine.APPLICATION_JSON));
		// X_TARGET
		headerList.add(new BasicHeader(ResorceDefine.X_TARGET, ResorceDefine.INTERNAL));

		// X_APPRICATION_ID
		if(productId != null && !productId.equals("")){
			headerList.add(new BasicHeader(ResorceDefine.X_APPRICATION_ID, productId));
		}
		// X_FILE_PASSWORD
		if(param_head != null){
			headerList.add(new BasicHeader(ResorceDefine.X_FILE_PASSWORD, param_head));
		}
		// HEADERS
		Header[] headers = headerList.toArray(new BasicHeader[0]);
		method.setHeaders(headers);
		
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpParams httpParams = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, connection.getConnectTimeout());
		HttpConnectionParams.setSoTimeout(httpParams, connection.getSocketTimeout());
		httpClient.setHttpRequestRetryHandler(
				new DefaultHttpRequestRetryHandler(connection.getConnectRetry(), true));
		
		try{
			HttpResponse res = httpClient.execute(method);
			RestResponse restResponse = new RestResponse(res);
			Map<String, Object> body = GenericJsonDecoder.decodeToMap(restResponse.makeContentString("UTF-8"));
			switch (restResponse.getStatusCode()) {
			case 200:
				return new ByteArrayInputStream(restResponse.getBytes());
			default:
				throw Utils.createInvalidResponseException(restResponse, body);
			}
			
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	@Override
	public InputStream SimpleGetRequestForConflictingSettings( ConnectionBean connection,
			String param_url, String param_head) throws IOException, InvalidResponseException {
		Log.println(Log.INFO, "SimpleGetRequestForConflictingSettings::", connection.getUrl().toString() + "?" + param_url);
		HttpGet method;
		if(param_url != null){
			method = new HttpGet(connection.getUrl() + "?" + param_url); 
		}else{
			method = new HttpGet(connection.getUrl()); 
		}
		
		ArrayList<Header> headerList = new ArrayList<Header>();
		String productId = SDKServiceApplication.getDeviceProductId();
		
		// ACCEPT
		headerList.add(new BasicHeader(ResorceDefine.ACCEPT, ResorceDefine.APPLICATION_JSON));
		// X_TARGET
		headerList.add(new BasicHeader(ResorceDefine.X_TARGET, ResorceDefine.INTERNAL));

		// X_APPRICATION_ID
		if(productId != null && !productId.equals("")){
			headerList.add(new BasicHeader(ResorceDefine.X_APPRICATION_ID, productId));
		}
		// X_FILE_PASSWORD
		if(param_head != null){
			headerList.add(new BasicHeader(ResorceDefine.X_FILE_PASSWORD, param_head));
		}
		// HEADERS
		Header[] headers = headerList.toArray(new BasicHeader[0]);
		method.setHeaders(headers);
		
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpParams httpParams = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, connection.getConnectTimeout());
		HttpConnectionParams.setSoTimeout(httpParams, connection.getSocketTimeout());
		httpClient.setHttpRequestRetryHandler(
				new DefaultHttpRequestRetryHandler(connection.getConnectRetry(), true));
		
		try{
			HttpResponse res = httpClient.execute(method);
			RestResponse restResponse = new RestResponse(res);
			Map<String, Object> body = GenericJsonDecoder.decodeToMap(restResponse.makeContentString("UTF-8"));
			switch (restResponse.getStatusCode()) {
			case 200:
				return new ByteArrayInputStream(restResponse.getBytes());
			default:
				throw Utils.createInvalidResponseException(restResponse, body);
			}
			
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	@Override
	public InputStream SimplePutRequestForSmartDoc(ConnectionBean connection, String param, String param_addinfo)
			throws IOException, InvalidResponseException {
		HttpPut method;
		method = new HttpPut(connection.getUrl());
		
		Log.println(Log.INFO, "SimplePutRequestForSmartDoc", connection.getUrl().toString() + param);
		
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpParams httpParams = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, connection.getConnectTimeout());
		HttpConnectionParams.setSoTimeout(httpParams, connection.getSocketTimeout());
		httpClient.setHttpRequestRetryHandler(
				new DefaultHttpRequestRetryHandler(connection.getConnectRetry(), true));
				
		StringEntity paramEntity = new StringEntity(param , "UTF-8" );
		paramEntity.setChunked(false);
		paramEntity.setContentType("application/x-www-form-urlencoded");
		method.setEntity(paramEntity);
		
		ArrayList<Header> headerList = new ArrayList<Header>();
		String productId = SDKServiceApplication.getDeviceProductId();

		// ACCEPT
		headerList.add(new BasicHeader(ResorceDefine.ACCEPT, ResorceDefine.APPLICATION_JSON));
		if(productId != null && !productId.equals("")){
			headerList.add(new BasicHeader(ResorceDefine.X_APPRICATION_ID, productId));
		}
		// X_FILE_PASSWORD
		if(param_addinfo != null && !param_addinfo.equals("")){
			headerList.add(new BasicHeader(ResorceDefine.X_FILE_PASSWORD, param_addinfo));
		}
		// CONTENT TYPE
		headerList.add(new BasicHeader(ResorceDefine.CONTENT_TYPE, ResorceDefine.APPLICATION_JSON_CHARSET_UTF_8));
		// CONTENT_Length
		headerList.add(new BasicHeader(ResorceDefine.CONTENT_LENGTH, String.valueOf(paramEntity.getContentLength())));
		// X_TARGET
		headerList.add(new BasicHeader(ResorceDefine.X_TARGET, ResorceDefine.INTERNAL));
		
		Header[] headers = headerList.toArray(new BasicHeader[0]);
		method.setHeaders(headers);
		
		try{
			HttpResponse res = httpClient.execute(method);
			RestResponse restResponse = new RestResponse(res);
			Map<String, Object> body = GenericJsonDecoder.decodeToMap(restResponse.makeContentString("UTF-8"));
			switch (restResponse.getStatusCode()) {
			case 200:
			case 202:
				
				return new ByteArrayInputStream(restResponse.getBytes());
			default:
				throw Utils.createInvalidResponseException(restResponse, body);
			}
			
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	@Override
	public InputStream SimplePostRequestForSmartDoc( ConnectionBean connection, String param, String param_addinfo)
			throws IOException, InvalidResponseException {
		HttpPost method;
		method = new HttpPost(connection.getUrl());
		
		Log.println(Log.INFO, "SimplePostRequestForSmartDoc ", connection.getUrl().toString() + "?" + param);
		
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpParams httpParams = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, connection.getConnectTimeout());
		HttpConnectionParams.setSoTimeout(httpParams, connection.getSocketTimeout());
		httpClient.setHttpRequestRetryHandler(
				new DefaultHttpRequestRetryHandler(connection.getConnectRetry(), true));
		
		StringEntity paramEntity = new StringEntity(param , "UTF-8" );
		paramEntity.setChunked(false);
		paramEntity.setContentType("application/x-www-form-urlencoded");
		method.setEntity(paramEntity);
		
		ArrayList<Header> headerList = new ArrayList<Header>();
		// CONTENT TYPE
		headerList.add(new BasicHeader(ResorceDefine.CONTENT_TYPE, ResorceDefine.APPLICATION_JSON_CHARSET_UTF_8));
		// CONTENT_Length
		headerList.add(new BasicHeader(ResorceDefine.CONTENT_LENGTH, String.valueOf(paramEntity.getContentLength())));
		// X_FILE_PASSWORD
		headerList.add(new BasicHeader(ResorceDefine.X_FILE_PASSWORD, param_addinfo));
		// X_TARGET
		headerList.add(new BasicHeader(ResorceDefine.X_TARGET, ResorceDefine.INTERNAL));

		Header[] headers = headerList.toArray(new BasicHeader[0]);
		method.setHeaders(headers);
		
		try{
			HttpResponse res = httpClient.execute(method);
			RestResponse restResponse = new RestResponse(res);
			Map<String, Object> body = GenericJsonDecoder.decodeToMap(restResponse.makeContentString("UTF-8"));
			switch (restResponse.getStatusCode()) {
			case 200:
				return new ByteArrayInputStream(restResponse.getBytes());
			default:
				throw Utils.createInvalidResponseException(restResponse, body);
			}
			
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
}

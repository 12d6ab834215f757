/*
 * Request methods of the HTTP client used against the print server, each taking a ConnectionBean
 * for the target and its settings. Two error styles appear: the handler-based calls and the
 * InputStream upload throw CheetahConnectException, which carries an error number, while the
 * delete, put and add-info post calls and the SmartDoc, paper-kind and conflicting-settings calls
 * throw IOException or InvalidResponseException, the latter holding the HTTP status and the error
 * map.
 */
package jp.co.velralio.advop.printapp.mlp.connection.http;

import java.io.IOException;
import java.io.InputStream;

import jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.common.InvalidResponseException;
import jp.co.velralio.advop.printapp.mlp.connection.ConnectionBean;

import org.apache.http.client.ResponseHandler;

/**
 * Http communication client
 */
public interface PetraCheetahHttpClient {

	<T> T SimplePostRequest(ConnectionBean connectionBean, String param, ResponseHandler<T> handler)
			throws CheetahConnectException;

	<T> T SimpleGetRequest(ConnectionBean connectionBean, String param, String param_addinfo,
			ResponseHandler<T> handler) throws CheetahConnectException;

	/**
	 * Overload of the handler-based post that sends a stream as the body and returns an int
	 * instead of a handled result.
	 */
	int SimplePostRequest(ConnectionBean connectionBean, InputStream is) throws CheetahConnectException;

	<T> T SimpleGetRequestFileInfo(ConnectionBean connectionBean, String param_url, String param_pwd,
			ResponseHandler<T> handler) throws CheetahConnectException;

	int SimpleDeleteRequest(ConnectionBean connectionBean, String param)
			throws IOException, InvalidResponseException;

	int SimplePostRequestWithAddInfo(ConnectionBean connectionBean, String param, String param_addinfo)
			throws IOException, InvalidResponseException;

	int SimplePutRequest(ConnectionBean connectionBean, String param, String parma_info)
			throws IOException, InvalidResponseException;

	InputStream SimpleGetRequestForSmartDoc(ConnectionBean connection, String param_url, String param_head)
			throws IOException, InvalidResponseException;

	InputStream SimpleGetRequestForPaperKind(ConnectionBean connection, String param_url, String param_head)
			throws IOException, InvalidResponseException;

	InputStream SimpleGetRequestForConflictingSettings(ConnectionBean connection, String param_url,
			String param_head) throws IOException, InvalidResponseException;

	InputStream SimplePutRequestForSmartDoc(ConnectionBean connection, String param, String param_addinfo)
			throws IOException, InvalidResponseException;

	InputStream SimplePostRequestForSmartDoc(ConnectionBean connection, String param, String param_addinfo)
			throws IOException, InvalidResponseException;
}

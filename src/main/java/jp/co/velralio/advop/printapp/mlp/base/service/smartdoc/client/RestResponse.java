package jp.co.velralio.advop.printapp.mlp.base.service.smartdoc.client;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * REST response with its body read into memory, so it can be read as text and as bytes.
 */
public class RestResponse {
	private int statusCode;
	private byte[] bytes;

	public RestResponse(HttpResponse response) throws IOException {
		this.statusCode = response.getStatusLine().getStatusCode();
		HttpEntity entity = response.getEntity();
		this.bytes = (entity != null) ? EntityUtils.toByteArray(entity) : new byte[0];
	}

	public String makeContentString(String charset) throws UnsupportedEncodingException {
		return new String(bytes, charset);
	}

	public int getStatusCode() {
		return statusCode;
	}

	public byte[] getBytes() {
		return bytes;
	}
}

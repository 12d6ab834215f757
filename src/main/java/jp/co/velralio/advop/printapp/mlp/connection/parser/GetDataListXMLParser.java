/*
 * Turns an XML job-list response into a list of Data entries and collects error codes from Message
 * elements. Each public entry point records the host name and supplies a host-to-ServerInfo map.
 * parse then reads the whole stream and walks the document, handing each Job start tag to
 * parseJobList and each Message start tag to parseMessageId. Results stay in instance fields (the
 * returned list, the error set, the auth flag and the last job host), which callers read through
 * the getters after a parse.
 */
package jp.co.velralio.advop.printapp.mlp.connection.parser;

import android.util.Xml;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.connection.http.CheetahConnectException;
import jp.co.velralio.advop.printapp.mlp.entity.data.Data;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetDataListXMLParser {

	private HashSet<String> errlist = new HashSet<>();
	private final List<Data> dataList = new ArrayList<Data>();
	/**
	 * Starts true and is only ever set to false, by a Message id whose hex form ends in 0021;
	 * neither entry point resets it, so once false it stays false for this instance.
	 */
	private boolean authMode = true;
	private String host = "";
	private String job_address = "";

	/**
	 * The one-entry map is keyed by this server's host name, so a Job whose host attribute names a
	 * different host gets null from the map lookup when the connection type is not LOCAL_HDD.
	 */
	public List<Data> parseXMLDataList(ServerInfo serverInfo, InputStream responsebody) throws CheetahConnectException{
		dataList.clear();
		errlist.clear();
		host = serverInfo.getHostName();
		Map<String, ServerInfo> serverInfoMap = new HashMap<String, ServerInfo>();
		serverInfoMap.put(host, serverInfo);
		return parse(serverInfoMap, responsebody);
	}

	/**
	 * The map must hold serverInfo's host name as a key, because parseJobList looks that key up
	 * for each Job's default ServerInfo and calls getConnectionType on the result when a host
	 * attribute appears.
	 */
	public List<Data> parseXMLDataList(ServerInfo serverInfo, Map<String, ServerInfo> serverInfoMap, InputStream responsebody) throws CheetahConnectException{
		dataList.clear();
		errlist.clear();
		host = serverInfo.getHostName();
		return parse(serverInfoMap, responsebody);
	}

	/**
	 * The returned list is the dataList field itself, so the next call on this instance empties
	 * it. XML and I/O failures are only printed, and the Jobs completed before the failure are
	 * returned.
	 */
	private List<Data> parse(Map<String, ServerInfo> serverInfoMap, InputStream responsebody) throws CheetahConnectException {
		XmlPullParser xpp = android.util.Xml.newPullParser();
		BufferedInputStream bin = null;
		try {
			bin = new BufferedInputStream(responsebody);

			ByteArrayOutputStream bout = new ByteArrayOutputStream(1024);
			byte[] bbuf = new byte[1024];
			int sz = 0;
			while ((sz = bin.read(bbuf, 0, bbuf.length)) != -1) {
				bout.write(bbuf, 0, sz); // write to buffer
			}
			String input = bout.toString("UTF-8");
			// Each "&#27;" reference becomes "+" before parsing. trim removes leading whitespace
			// so that an XML declaration starts the input.
			input = input.replace("&#27;", "+").trim();

			xpp.setInput(new StringReader(input));
			// With namespace processing on, getName returns the local name, so a prefixed element
			// such as p:Job still matches the checks below.
			xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES,true);

			int eventType = xpp.getEventType();
			xpp.getName();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tagName = xpp.getName();
					if (tagName.equals("Job")) {
						parseJobList(serverInfoMap, xpp);
					}
					else if (tagName.equals("Message")) {
						parseMessageId(xpp);
					}
					break;
				}
				eventType = xpp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bin != null) {
				try {
					bin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return dataList;
	}

	/**
	 * Expects the parser on a Job start tag. It reads that tag's attributes into a new
	 * GloriaCheetahData, then advances to a Job end tag, where the entry is added and the method
	 * returns with the parser on that end tag. A parse error before the end tag is only logged,
	 * and the entry is dropped.
	 */
	private void parseJobList(Map<String, ServerInfo> serverInfoMap, XmlPullParser parser){
		ServerInfo serverInfo = serverInfoMap.get(host);
		GloriaCheetahData data = new GloriaCheetahData(serverInfo);

		try {
			int eventType = parser.getEventType();
			while (eventType!= XmlPullParser.END_DOCUMENT){
				String tagName = parser.getName();
				switch(eventType){
				case XmlPullParser.START_TAG:
					if (tagName.equals("Job")){
						for(int i=0; i<parser.getAttributeCount(); i++){
							String attribute = parser.getAttributeName(i);
							String value = parser.getAttributeValue(i);
							if(attribute.equals("id")){
								data.setUniqueID(value);
							}
							else if(attribute.equals("printed")){
								// Boolean.valueOf is true only for "true" in any case; any other
								// value leaves the printed count untouched.
								boolean printed_flag = Boolean.valueOf(value);
								if (printed_flag) {
									data.setPrintedCount(1);
								}
							}
							else if(attribute.equals("host")){
								job_address = value;
								// For LOCAL_HDD connections the Job keeps the ServerInfo found
								// under host; otherwise it takes the map entry for its own host
								// attribute, which is null for an unlisted host.
								if(serverInfo.getConnectionType() != ServerInfo.ConnectionType.LOCAL_HDD) {
									data.setServerInfo(serverInfoMap.get(value));
								}
							}
							else if(attribute.equals("name")){
								data.setOriginalAttribute("JOBNAME", value);
							}
							else if(attribute.equals("page")){
								data.setOriginalAttribute("PAGE", value);
							}
							else if(attribute.equals("date")){
								data.setOriginalAttribute("DATE", value);
							}
							else if(attribute.equals("dataMode")){
								// Example: dataMode="TWIN" stores GRAYSCALE, and an unlisted value
								// such as "SEPIA" stores an empty string.
								if(value.equals("COLOR")){
									data.setOriginalAttribute("DATAMODE", "COLOR");
								}
								else if(value.equals("MONO") ||
										value.equals("GRAYSCALE") || value.equals("TWIN")){
									data.setOriginalAttribute("DATAMODE", "GRAYSCALE");
								}
								else {
									data.setOriginalAttribute("DATAMODE", "");
								}
							}
							else if(attribute.equals("dataSize")){
								// A non-numeric dataSize throws NumberFormatException, which
								// neither this method nor parse catches, so it reaches the caller.
								data.setSize(Integer.parseInt(value));
							}
							else if(attribute.equals("duplex")){
								data.setOriginalAttribute("DUPLEX", value);
							}
							else if(attribute.equals("pdl")){
								data.setOriginalAttribute("PDL", value);
							}
							else if(attribute.equals("qty")){
								data.setOriginalAttribute("QTY", value);
							}
							else if(attribute.equals("nup")){
								data.setOriginalAttribute("NUP", value);
							}
							else if(attribute.equals("previewEnabled")){
								boolean isPreviewable = Boolean.parseBoolean(value);
								data.setPreviewable(isPreviewable);
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:
					if (tagName.equals("Job")){
						dataList.add(data);
						return;
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			Log.println(Log.ERROR, "GerDataListXMLParser", "XmlPullParserException", e);
		} catch (IOException e) {
			Log.println(Log.ERROR, "GerDataListXMLParser", "IOException", e);
		}
	}

	/**
	 * Maps each numeric id attribute to an error code by the last four digits of its hexadecimal
	 * form. Example: id 65538 is 10002 in hex, ends in 0002 and adds ED0010, while id 2 is just
	 * "2" and matches nothing. A non-numeric id is logged and skipped. The result is false only
	 * when an id ends in 0021.
	 */
	private boolean parseMessageId(XmlPullParser parser) {
		boolean ret = true;

		int attri_count = parser.getAttributeCount();
		for (int j = 0 ; j < attri_count ; j++) {
			String att_key = parser.getAttributeName(j);
			if (att_key.equals("host")) {

			} else if (att_key.equals("id")) {
				String val = parser.getAttributeValue(j);
				int dec_err;
				try {
					dec_err = Integer.parseInt(val);
				} catch (NumberFormatException e) {
					Log.println(Log.WARN, "DataXmlParser", "***MessageID parse failed:["+ val +"]***");
					continue;
				}
				String err = Integer.toString(dec_err, 16);

				// The suffixes are distinct four-character strings, so at most one branch matches
				// an id; the 0011 branch adds nothing.
				if (err.endsWith("0006")) {
					errlist.add("ED0013");
				} else if (err.endsWith("0002")) {
					errlist.add("ED0010");
				} else if (err.endsWith("0003")) {
					errlist.add("ED0011");
				} else if (err.endsWith("0004")) {
					errlist.add("ED0012");
				} else if (err.endsWith("0001")) {
					errlist.add("ED0010");
				} else if (err.endsWith("0007")) {
					errlist.add("ED0014");
				} else if (err.endsWith("0005")) {
					errlist.add("ED0014");
				} else if (err.endsWith("0011")) {
				} else if (err.endsWith("0021")) {
					authMode = false;
					ret = false;
				}

			} else if (att_key.equals("date")) {

			} else if (att_key.equals("option")) {

			}
		}
		return ret;
	}

	public HashSet<String> getErrList() {
		return errlist;
	}
	public boolean getAuthMode() {
		return authMode;
	}
	public String getHost() {
		return host;
	}
	public String getJob_address() {
		return job_address;
	}
}

/*
 * Collects the text of every Name element in an XML response, in document order, into a list of
 * strings.
 */
package jp.co.velralio.advop.printapp.mlp.connection.parser;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.printapp.mlp.connection.http.CheetahConnectException;

import org.xmlpull.v1.XmlPullParser;

public class GetIndexSettingsXMLParser {
	public List<String> parseXMLIndexSettings(InputStream responsebody) throws CheetahConnectException{
		return parse(responsebody);
	}
	private List<String> parse(InputStream responsebody) throws CheetahConnectException {
		List<String> settingsList = new ArrayList<String>();
		XmlPullParser xpp = Xml.newPullParser();
		try {
			// For Responsebody InputStream
			xpp.setInput(responsebody,null);

			// Setting of Responsebody data
			int eventType = xpp.getEventType();
			// Holds the most recent text event, so for <Name>Color</Name> the Name end tag adds
			// "Color"; it is reset to empty only after a Name is added.
			String text = "";
			while (eventType != XmlPullParser.END_DOCUMENT){
				switch (eventType){
				case XmlPullParser.TEXT: // Retreive text of enabled properties
					text = xpp.getText();
					break;
				case XmlPullParser.END_TAG://Add text value
					String tagName = xpp.getName();
					if (tagName.equals("Name")) {
						settingsList.add(text);
						text = "";
					}
					break;
				}
				eventType = xpp.next();
			}
		} catch(Exception e){
			// Any parse or I/O failure discards the collected entries and is rethrown as a
			// CheetahConnectException with code 481.
			settingsList.clear();
			throw new CheetahConnectException(e,481);
		}
		return settingsList;
	}
}

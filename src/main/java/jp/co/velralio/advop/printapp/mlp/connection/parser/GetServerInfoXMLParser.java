/*
 * Parses an XML server-info response during construction and records whether any
 * ServerInfo/ServerList/Server/Status element with id authMode has the body ON.
 */
package jp.co.velralio.advop.printapp.mlp.connection.parser;

import android.sax.Element;
import android.sax.RootElement;
import android.sax.TextElementListener;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import jp.co.velralio.advop.printapp.mlp.connection.http.CheetahConnectException;
import jp.co.velralio.advop.printapp.mlp.utils.Log;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;

public class GetServerInfoXMLParser {
	private XmlPullParser xpp = null;
	private boolean isAuthOn = false;

	public GetServerInfoXMLParser(InputStream responsebody) throws CheetahConnectException {
		RootElement root = new RootElement("ServerInfo");
		Element serverInfo = root.getChild("ServerList").getChild("Server").getChild("Status");
		// start marks a Status whose id is authMode, and end checks its body and clears the mark
		// so the next Status starts fresh. The match is case-sensitive, and once any Status sets
		// isAuthOn it stays true.
		serverInfo.setTextElementListener(new TextElementListener() {
			boolean isAuthCheck = false;
			@Override
			public void start(Attributes attributes) {
				if(attributes.getValue("id").equals("authMode")){
					this.isAuthCheck = true;
				}
			}
			@Override
			public void end(String body) {
				if(isAuthCheck){
					isAuthCheck = false;
					if(body.equals("ON")){
						isAuthOn = true;
					}
				}
			}
		});

		try{
			// I/O failures become code 452 and XML errors become code 481; in every case the
			// constructor closes the stream it was given.
			Xml.parse(responsebody, Xml.Encoding.UTF_8,root.getContentHandler() );
		}catch(IOException e){
			Log.println(Log.ERROR, "GetServerInfoXMLParser", "IOException",e);
			throw new CheetahConnectException(e,452);
		}catch(SAXException e){
			Log.println(Log.ERROR, "GetServerInfoXMLParser", "IOException",e);
			throw new CheetahConnectException(e,481);

		} finally {
			try {
				responsebody.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Return whether the server reports auth mode as ON
	 * @return isAuthOn
	 */
	public boolean getIsAuthOn(){
		return this.isAuthOn;
	}

}

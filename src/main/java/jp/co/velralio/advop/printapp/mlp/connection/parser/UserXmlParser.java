/*
 * Turns an XML user-list response into a list of user entities. The constructor reads the whole
 * stream into a UTF-8 string, adjusts it and hands it to a namespace-aware pull parser. getUser
 * then walks the document once through parseXML. parseXML stores the TotalUserNum cap and the
 * NameFormat flag in fields and passes each UserProfileList to parseUserList. Those fields are
 * read while profiles are parsed, so they only take effect when their elements come before the
 * list.
 */
package jp.co.velralio.advop.printapp.mlp.connection.parser;

import android.util.Xml;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.co.velralio.advop.printapp.mlp.connection.http.CheetahConnectException;
import jp.co.velralio.advop.printapp.mlp.entity.user.User;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 *　Parse the xml document to get UserList
 *
 */
public class UserXmlParser {
	/** Max no. of users that can be handled */
	private static final int MAX_USER = 500;

	/**
	 * Upper bound on the profiles parseUserList keeps. It stays 0 unless a TotalUserNum element is
	 * read first, and in that case no profile is added.
	 */
	private int total_users = 0;

	private XmlPullParser xpp;

	/**
	 * Set from the NameFormat element. Only the value "1" turns on hex decoding and the charset
	 * round trips of the name attribute.
	 */
	private String nameFormat = "0";

	/**
	 * Constructor
	 * @param is  Input stream (xml document)
	 * @throws IOException
	 */
	public UserXmlParser(InputStream is) throws IOException {
		String xml = "";
		BufferedInputStream bis = null;
		this.xpp = Xml.newPullParser();

		try {
			bis = new BufferedInputStream(is);
			ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
			byte[] bbuf = new byte[1024];

			int bread = 0;
			// Copies the stream in 1 KB chunks until read returns -1, so the whole document is in
			// memory before parsing starts.
			while( (bread = bis.read(bbuf, 0, bbuf.length)) != -1 ) {
				bos.write(bbuf, 0, bread);
			}
			xml = bos.toString("UTF-8");

			// The text &#27; is replaced by a plus sign before parsing, so that character
			// reference never reaches attribute values.
			xml = xml.replace("&#27;", "+");
			// Trimming removes whitespace ahead of the first markup, because XML allows nothing
			// before an XML declaration.
			xml = xml.trim();

			this.xpp.setInput(new StringReader(xml));
			this.xpp.setFeature(
				XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			throw new IOException(e);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Closing the buffered wrapper also closes the caller's stream. A failure to close is
			// only printed.
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Get the list of Users
	 * @return List of Users
	 * @throws CheetahConnectException
	 */
	public List<User> getUser() throws CheetahConnectException {
		List<User> userlist;
		try {
			userlist = parseXML();
		} catch (IllegalArgumentException e) {
			Log.println(Log.ERROR, Log.getClassMethodName(),
					"IllegalArgumentException", e);
			// IllegalArgumentException arrives here from bad hex names or from Integer.parseInt on
			// the index attributes, since NumberFormatException is its subclass. Either one
			// becomes the connection exception with code 490.
			throw new CheetahConnectException(e, 490);
		}
		return userlist;
	}

	/**
	 * Method to parse the xml document
	 * @return List of Users
	 * @throws IllegalArgumentException
	 */
	private List<User> parseXML() throws IllegalArgumentException {
		List<User> user = new ArrayList<User>();

		try {
			int eventType = this.xpp.getEventType();
			if (eventType == XmlPullParser.END_DOCUMENT) {
				return user;
			}
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tag = xpp.getName();
					if (tag.equals("UserProfileList")) {
						// parseUserList consumes events up to the list's end tag, or up to the
						// profile that reaches the cap. The loop resumes from there, so profiles
						// past the cap match no branch and are skipped.
						user.addAll(parseUserList(this.xpp));
						break;
					} else if (tag.equals("TotalUserNum")) {
						String users = this.xpp.nextText();
						try {
							// The count is capped at MAX_USER, so 750 becomes 500 and 120 stays
							// 120. A non-number is logged and leaves the previous value.
							if (Integer.parseInt(users) > MAX_USER) {
								this.total_users = MAX_USER;
							} else {
								this.total_users = Integer.parseInt(users);
							}
						} catch (NumberFormatException e) {
							Log.println(Log.ERROR, Log.getClassMethodName(),
									"NumberFormatException", e);
						}
						break;
					} else if (tag.equals("NameFormat")) {
						this.nameFormat = this.xpp.nextText();
						break;
					} else if (tag.equals("Offset")) {
						break;
					}
					break;
				}
				eventType = this.xpp.next();
			}
		} catch (XmlPullParserException e) {
			// Parse errors end the walk but are only logged, so the caller gets the users
			// collected before the error.
			Log.println(Log.ERROR, Log.getClassMethodName(),
					"XmlPullParserException", e);
		} catch (IOException e) {
			Log.println(Log.ERROR, Log.getClassMethodName(),
					"IOException", e);
		} catch (IllegalArgumentException e) {
			throw e;
		}
		return user;
	}

	/**
	 * Method to parse the xml document
	 * @param parser XmlPullParser object
	 * @return List of Users
	 * @throws IllegalArgumentException
	 */
	private List<User> parseUserList(XmlPullParser parser) throws IllegalArgumentException {
		String locale_format;
		Locale locale = Locale.getDefault();

		// The charset for name round trips follows the default locale. Locale.equals compares
		// language and country, so a locale such as zh_HK falls through to the last branch.
		if (locale.equals(Locale.JAPAN) || locale.equals(Locale.JAPANESE)) {
			locale_format = "MS932";
		} else if (locale.equals(Locale.CHINA) || locale.equals(Locale.CHINESE)
			|| locale.equals(Locale.SIMPLIFIED_CHINESE)) {
			locale_format = "MS936";
		} else if (locale.equals(Locale.TRADITIONAL_CHINESE)
			|| locale.equals(Locale.TAIWAN)) {
			locale_format = "MS950";
		} else {
			locale_format = "Cp1252";
		}
		List<User> userlist = new ArrayList<User>();

		try {
			// Starts at the current event, the UserProfileList start tag, which matches no branch
			// below.
			int eventType = parser.getEventType();
			GloriaCheetahUser user = null;
			int user_num = 0;

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String key = parser.getName();
				switch (eventType) {
				case XmlPullParser.END_TAG:
					if (key.equals("UserProfileList")) {
						return userlist;
					} else if (key.equals("UserProfile")) {
						// With total_users 2, the first two profiles are added and the third one's
						// end tag returns the list. With 0, the first end tag returns an empty
						// list.
						if (user_num < this.total_users) {
							userlist.add(user);
							user_num++;
						} else {
							return userlist;
						}
						break;
					}
					break;
				case XmlPullParser.START_TAG:
					if (key.equals("UserProfile")) {
						user = new GloriaCheetahUser();

						for (int i = 0; i < parser.getAttributeCount(); i++) {
							String att_key = parser.getAttributeName(i);
							String value = parser.getAttributeValue(i);

							if (att_key.equals("name")) {
								Log.getClassMethodName();
								String str_user = value;
								if (this.nameFormat.equals("1")) {
									try {
										// With NameFormat "1" the name is hex, so "414243" decodes
										// to the bytes of "ABC". That UTF-8 text is then encoded
										// to the locale charset and decoded back, so characters
										// the charset cannot hold are replaced.
										byte[] hex_spuser = hex_convert(str_user);
										byte[] utf8_stream = (new String(hex_spuser, "UTF8"))
												.getBytes(locale_format);
										str_user = new String(utf8_stream,
												0, utf8_stream.length,
												locale_format);
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									} catch (IllegalArgumentException e) {
										throw e;
									}
								}
								byte[] connect = { 0x1c };
								// The 0x1C character separates name from password: bob<0x1C>secret
								// gives name bob and password secret. Limit -1 keeps a trailing
								// empty part, and only the first two parts are used.
								int offset = str_user.indexOf(connect[0]);
								if (-1 != offset) {
									String[] split = str_user
											.split(new String(connect), -1);
									user.setUserIdPassword(split[1]);
									str_user = split[0];
								} else {
									user.setUserIdPassword("");
								}
								if (this.nameFormat.equals("1")) {
									try {
										byte[] user_stream = str_user
												.getBytes(locale_format);

										user.setUserName(new String(
												user_stream, 0,
												user_stream.length,
												locale_format));
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
								} else {
									user.setUserName(str_user);
								}
							} else {
								if (att_key.equals("pcName")) {
									user.setClientPCName(value);
								} else {
									if (att_key.equals("displayName")) {
										user.setDisplayName(value);
									} else {
										if (att_key.equals("isLocked")) {
											// new Boolean gives true only for "true" in any letter
											// case. Any other text gives false.
											user.setIsLocked(new Boolean(value));
										} else {
											if (att_key.equals("charIndexEn")) {
												user.setCharIndexEn(Integer
														.parseInt(value));
											} else {
												if (att_key.equals("charIndexJp")) {
													user.setCharIndexJp(Integer
															.parseInt(value));
												} else {
													if (att_key.equals("colorIndex")) {
														user.setColorIndex(Integer
																.parseInt(value));
													}
												}
											}
										}
									}
								}
							}
						}
						// Without a PC name the user ID is the user name. Otherwise it is the PC
						// name, a 0x1B character and the user name, so PC01 and bob give
						// PC01<0x1B>bob.
						if (user.getClientPCName().equals("")) {
							user.setUserId(user.getUserName());
						} else {
							StringBuffer dbUser = new StringBuffer();
							dbUser.append(user.getClientPCName());
							byte[] connect = { 0x1b };
							dbUser.append(new String(connect));
							dbUser.append(user.getUserName());
							user.setUserId(dbUser.toString());
						}
						break;
					}
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			Log.println(Log.ERROR, Log.getClassMethodName(),
					"XmlPullParserException", e);
		} catch (IOException e) {
			Log.println(Log.ERROR, Log.getClassMethodName(),
					"IOException", e);
		}
		return userlist;
	}

	/**
	 * Method to convert Hexadecimal string to bytes
	 * @param digits
	 * @return Byte array
	 * @throws IllegalArgumentException
	 */
	public static byte[] hex_convert(String digits) throws IllegalArgumentException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// Each pair of characters makes one byte, high digit first: "4a" gives 4*16+10 = 74. For
		// "ff" the byte cast wraps to -1, which write stores as 0xFF. An empty string yields an
		// empty array.
		for (int i = 0; i < digits.length(); i += 2) {
			char c1 = digits.charAt(i);
			if (i + 1 >= digits.length()) {
				// A lone final digit is rejected, so an odd length always fails.
				throw new IllegalArgumentException("hexUtil.odd");
			}
			char c2 = digits.charAt(i + 1);
			byte b = 0;

			if ((c1 >= '0') && (c1 <= '9')) {
				b = (byte) (b + (c1 - '0') * 16);
			} else if ((c1 >= 'a') && (c1 <= 'f')) {
				b = (byte) (b + (c1 - 'a' + 10) * 16);
			} else if ((c1 >= 'A') && (c1 <= 'F')) {
				b = (byte) (b + (c1 - 'A' + 10) * 16);
			} else {
				throw new IllegalArgumentException("hexUtil.bad");
			}

			if ((c2 >= '0') && (c2 <= '9')) {
				b = (byte) (b + (c2 - '0'));
			} else if ((c2 >= 'a') && (c2 <= 'f')) {
				b = (byte) (b + (c2 - 'a' + 10));
			} else if ((c2 >= 'A') && (c2 <= 'F')) {
				b = (byte) (b + (c2 - 'A' + 10));
			} else {
				throw new IllegalArgumentException("hexUtil.bad");
			}

			baos.write(b);
		}
		return baos.toByteArray();
	}

	/**
	 * Cleanup method
	 */
	public void destroy(){}
}

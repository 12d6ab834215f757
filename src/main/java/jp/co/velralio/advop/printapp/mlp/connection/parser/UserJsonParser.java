/*
 * Reads a user listing or authentication reply once at construction and turns it into User objects
 * on demand. getUser parses the "userList" array, building one GloriaCheetahUser per element
 * through parseUserList, while getAuthUser reads only "isNeedPassword". Each getter re-parses the
 * stored text. The flag passed to getUser(boolean) persists for later getUser() calls. hex_convert
 * is a standalone static helper that turns hex text into bytes.
 */
package jp.co.velralio.advop.printapp.mlp.connection.parser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.printapp.mlp.entity.user.User;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserJsonParser {

    private String jsonText;
    /**
     * Selects userId instead of hostLoginName as the display name for host-login users. It is
     * false until getUser(true) is called and then keeps its last value.
     */
    private boolean mIsShowUser = false;

    public UserJsonParser(InputStream in) throws IOException {
        StringBuilder sb = InputStreamConverter.toStringBuilder(in);
        jsonText = sb.toString();
    }


    public List<User> getUser() {
        return parseJSON();
    }

    public List<User> getUser(boolean isShowUser) {
        mIsShowUser = isShowUser;
        return parseJSON();
    }


    public User getAuthUser() {
        return parseJSONAuth();
    }

    private User parseJSONAuth() {
        final String isNeedPassword_key = "isNeedPassword";
        GloriaCheetahUser auth = new GloriaCheetahUser();

        // If the root is malformed, or isNeedPassword is missing or not a boolean, the user is
        // returned without setIsNeedPassword having been called.
        try {
            JSONObject rootObject = new JSONObject(jsonText);
            auth.setIsNeedPassword(rootObject.getBoolean(isNeedPassword_key));
        } catch (JSONException e) {
            e.printStackTrace();
            return auth;
        }

        return auth;
    }
    
    /**
     * Parse JSON
     */
    private List<User> parseJSON() {
    	JSONObject rootObject;
    	JSONArray UserProfileList;
    	List<User> userList = new ArrayList<User>();
        
		rootObject = null;
		UserProfileList = null;
		try {
			rootObject = new JSONObject(jsonText);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Malformed JSON gives null; a valid root without "userList" gives an empty list.
		if (rootObject == null) {
			Log.println(Log.ERROR, "UserJsonParser", "rootObject is null");
			return null;
        }
		
		try {
			// The count is read but its value is discarded; a missing totalUser only logs a stack
			// trace.
			rootObject.getInt("totalUser");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		try {
            UserProfileList = rootObject.getJSONArray("userList");
        } catch (JSONException e) {
        }
        for (int i = 0; UserProfileList != null
                && i < UserProfileList.length(); i++) {
            try {
                // An element that throws, for example one without isSetPassword, is skipped, so
                // the list may hold fewer users than the array.
                userList.addAll(parseUserList(UserProfileList.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    	
        return userList;
    }

    /**
     * 解析JSON
     */
    private List<User> parseUserList(JSONObject object) throws JSONException {

        final String userType_key = "userType";
        final String hostLoginNameNumber_key = "hostLoginNameNumber";
        final String userIdNumber_key = "userIdNumber";
        final String hostLoginName_key = "hostLoginName";
        final String userId_key = "userId";
        final String isSetPassword_key = "isSetPassword";
        List<User> userList = new ArrayList<User>();

        if (object != null) {
            GloriaCheetahUser user = new GloriaCheetahUser();

            // Missing keys fall back to empty strings and zero counts, and these defaults feed the
            // display-name rule below.
            String userType = "";
            int hostLoginNameNumber = 0;
            int userIdNumber = 0;
            String hostLoginName = "";
            String userId = "";

            if (object.has(userType_key)) {
                userType = object.getString(userType_key);
            }
            if (object.has(hostLoginNameNumber_key)) {
                hostLoginNameNumber = object.getInt(hostLoginNameNumber_key);
            }
            if (object.has(userIdNumber_key)) {
                userIdNumber = object.getInt(userIdNumber_key);
            }
            if (object.has(hostLoginName_key)) {
                hostLoginName = object.getString(hostLoginName_key);
            }
            if (object.has(userId_key)) {
                userId = object.getString(userId_key);
            }

            // && binds tighter than ||, so this reads as (host_login_name type with a nonzero
            // hostLoginNameNumber) or (nonzero hostLoginNameNumber with userIdNumber 0). Example:
            // userType "user_id", hostLoginNameNumber 3, userIdNumber 0 takes this branch and
            // shows hostLoginName unless mIsShowUser is set. userType "host_login_name" with
            // hostLoginNameNumber 0 falls to the else branch and shows userId.
            if (userType.equals("host_login_name") && hostLoginNameNumber != 0 || hostLoginNameNumber != 0 && userIdNumber == 0) {
               if(mIsShowUser) {
                   user.setDisplayName(userId);
               }
               else {
                   user.setDisplayName(hostLoginName);
               }
            } else {
                user.setDisplayName(userId);
            }

            user.setUserType(userType);
            user.setHostLoginNameNumber(hostLoginNameNumber);
            user.setUserIdNumber(userIdNumber);
            // getBoolean throws when isSetPassword is absent, which discards the whole user.
            user.setIsSetPassword(object.getBoolean(isSetPassword_key));
            user.setIsLocked(object.getBoolean(isSetPassword_key));
            user.setClientPCName(hostLoginName);
            user.setUserId(userId);
            // Unlike the display name, userName depends only on userType.
            user.setUserName(userType.equals("host_login_name") ? hostLoginName : userId);
            userList.add(user);
        }
        return userList;
    }
    
    /**
     * Converts each pair of hex digits, in either case, to one byte. Empty input gives an empty
     * array, an odd length throws "hexUtil.odd" and any non-hex character throws "hexUtil.bad".
     * Example: "A0" gives 16*10 = 160, which as a byte is -96; write keeps the low 8 bits, so the
     * output byte is 0xA0.
     */
    public static byte[]  hex_convert(String s) {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    		for(int i = 0;i < s.length(); i += 2) {
    			char char_hi = s.charAt(i);
    			// An odd length is only detected at the final lone character, after the earlier
    			// pairs have been converted, and none of those bytes are returned.
    			if(i+1 >= s.length())
    				throw new IllegalArgumentException("hexUtil.odd");
    			char char_lo = s.charAt(i+1);
    
    			byte byte_hi = 0;
    			if(char_hi >= '0' && char_hi <= '9')
    				byte_hi = (byte)(16 * (int)(char_hi - '0'));
    			else if(char_hi >= 'a' && char_hi <= 'f')
    				byte_hi = (byte)(16 * (int)(char_hi - 'a' + 10));
    			else if(char_hi >= 'A' && char_hi <= 'F')
    				byte_hi = (byte)(16 * (int)(char_hi - 'A' + 10));
    			else
    				throw new IllegalArgumentException("hexUtil.bad");
    
    			if(char_lo >= '0' && char_lo <= '9')
    				byte_hi += (byte)(char_lo - '0');
    			else if(char_lo >= 'a' && char_lo <= 'f')
    				byte_hi += (byte)(char_lo - 'a' + 10);
    			else if(char_lo >= 'A' && char_lo <= 'F')
    				byte_hi += (byte)(char_lo - 'A' + 10);
    			else
    				throw new IllegalArgumentException("hexUtil.bad");
    
    			baos.write(byte_hi);
    		}
    	return baos.toByteArray();
    }

    public void destroy() {

    }

}

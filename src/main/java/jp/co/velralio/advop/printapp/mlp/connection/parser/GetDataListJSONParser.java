/*
 * Turns JSON responses read from an InputStream into Data objects for one server: a list of stored
 * jobs, one file's print settings with the options the server allows, or a single record carrying
 * a display name. Each public method hands the stream to a private parser, which reads it into
 * text, builds a JSONObject and walks the nested objects and arrays, mapping known keys onto
 * setters. Results and error codes live in instance fields, so every list call clears them first
 * and returns those same list instances. Callers read the error codes with getErrList after a
 * parse; a static helper also decodes hex text into bytes.
 */
package jp.co.velralio.advop.printapp.mlp.connection.parser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.entity.data.Data;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.entity.FileSettingData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDataListJSONParser {

    /**
     * Error codes gathered from MessageList entries by parseMessageId; being a set, a code
     * reported by several messages is stored once. The two list parsers clear it, but
     * parseJSONFileBasicInfo does not.
     */
    private HashSet<String> errlist = new HashSet<>();
    /**
     * Gets one GloriaCheetahData per fileList entry and is returned as is, so a list held by a
     * caller is emptied by the next parseJSONDataList call.
     */
    private final List<Data> dataList = new ArrayList<>();
    /**
     * Holds the result of parseJSONFileList, which adds at most one FileSettingData per call.
     */
    private final List<Data> fileSettingData = new ArrayList<>();

    public List<Data> parseJSONDataList(ServerInfo serverInfo, InputStream rowData) {
        // Clearing both fields first keeps jobs and error codes from an earlier response out of
        // this result.
        dataList.clear();
        errlist.clear();
        return parse(serverInfo, rowData);

    }

    public List<Data> parseJSONFileList(ServerInfo serverInfo, InputStream rowData) {
        fileSettingData.clear();
        errlist.clear();
        return parseFileInfo(serverInfo, rowData);
    }

    /**
     * Neither the lists nor errlist are touched here, and MessageList is not read, so getErrList
     * afterwards still shows the codes from the previous list parse.
     */
    public Data parseJSONFileBasicInfo(ServerInfo serverInfo, InputStream rowData) {
        return parseFileBasicInfo(serverInfo, rowData);
    }

    private List<Data> parse(ServerInfo serverInfo, InputStream is) {
        // The whole body is buffered as text before any JSON parsing begins.
        StringBuilder responseData = InputStreamConverter.toStringBuilder(is);
        JSONObject rootObject = null;
        JSONArray MessageList = null;
        JSONArray JobList = null;
        try {
            rootObject = new JSONObject(responseData.toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // A body that is not a JSON object leaves rootObject null, and the method then returns
        // null rather than an empty list, so callers can tell a bad response from one with no
        // jobs.
        if (rootObject != null) {
            Log.printJSON(7, "parse", "rootObject:" + rootObject.toString());

            try {
                // An absent MessageList throws; the exception is ignored and the null array makes
                // the loop below run zero times.
                MessageList = rootObject.getJSONArray("MessageList");
            } catch (JSONException e) {
            }
            for (int i = 0; MessageList != null && i < MessageList.length(); i++) {
                try {
                    // Only JSONException is caught here; a NumberFormatException thrown inside
                    // parseMessageId leaves this method.
                    parseMessageId(MessageList.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            try {
                JobList = rootObject.getJSONArray("fileList");
            } catch (JSONException e) {
            }
            for (int i = 0; JobList != null && i < JobList.length(); i++) {
                try {
                    // parseJobList appends only after reading every key, so an entry that throws
                    // partway is dropped whole while the remaining entries are still parsed.
                    parseJobList(serverInfo, JobList.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return dataList;
        } else {
            Log.println(Log.ERROR, "GetDataListJSONParser", "rootObject is null");
            return null;
        }
    }

    private Data parseFileBasicInfo(ServerInfo serverInfo, InputStream is) {
        String hostLoginName = "";
        String userId = "";
        String userType = "";
        StringBuilder responseData = InputStreamConverter.toStringBuilder(is);
        JSONObject rootObject = null;
        try {
            rootObject = new JSONObject(responseData.toString());
        } catch (JSONException e1) {
        }
        if (rootObject != null) {
            // The record is built up front and replaced by null if a name check below fails.
            GloriaCheetahData data = new GloriaCheetahData(serverInfo);
            // All three reads share one try block, so if reading hostLoginName throws, userId and
            // userType keep their "" defaults.
            try {
                if (rootObject.has("hostLoginName"))
                    hostLoginName = rootObject.getString("hostLoginName");
                if (rootObject.has("userId"))
                    userId = rootObject.getString("userId");
                if (rootObject.has("userType"))
                    userType = rootObject.getString("userType");
            } catch (JSONException e) {
            }
            if (hostLoginName == null) {
                Log.println(Log.ERROR, "GetDataListJSONParser", "hostLoginName is null");
                data = null;
            } else if (userId == null) {
                Log.println(Log.ERROR, "GetDataListJSONParser", "userId is null");
                data = null;
            } else {
                if ((userType.equals("host_login_name")) && ((hostLoginName != null) && !hostLoginName.isEmpty())) {
                    data.setDisplayName(hostLoginName);
                } else {
                    data.setDisplayName(userId);
                }
                // This second choice always overwrites the first, so the final display name is
                // userId when userType is "user_id" or "none" and userId is non-empty, and
                // hostLoginName otherwise; for example, userType "none" with userId "u1" gives
                // "u1", and userType "host_login_name" gives hostLoginName.
                if (((userType.equals("user_id")) || (userType.equals("none")))
                        && ((userId != null) && !userId.isEmpty())) {
                    data.setDisplayName(userId);
                } else {
                    data.setDisplayName(hostLoginName);
                }
            }
            return data;
        } else {
            Log.println(Log.ERROR, "GetDataListJSONParser", "rootObject is null");
            return null;
        }
    }

    private List<Data> parseFileInfo(ServerInfo serverInfo, InputStream is) {
        String hostLoginName = "";
        String userId = "";
        String userType = "";
        String displayName = "";
        StringBuilder responseData = InputStreamConverter.toStringBuilder(is);
        JSONObject rootObject = null;
        JSONArray MessageList = null;
        try {
            rootObject = new JSONObject(responseData.toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        if (rootObject != null) {
            // The full response is logged at ASSERT level before any field is read.
            Log.println(Log.ASSERT, "parse", "file rootObject:" + rootObject.toString());
            try {
                if (rootObject.has("hostLoginName"))
                    hostLoginName = rootObject.getString("hostLoginName");
                if (rootObject.has("userId"))
                    userId = rootObject.getString("userId");
                if (rootObject.has("userType"))
                    userType = rootObject.getString("userType");
            } catch (JSONException e) {
            }
            try {
                MessageList = rootObject.getJSONArray("MessageList");
            } catch (JSONException e) {
            }
            // Message codes are collected before the name checks, so errlist is filled even when
            // this method later returns null.
            for (int i = 0; MessageList != null && i < MessageList.length(); i++) {
                try {
                    parseMessageId(MessageList.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (hostLoginName == null) {
                Log.println(Log.ERROR, "GetDataListJSONParser", "hostLoginName is null");
                return null;
            } else if (userId == null) {
                Log.println(Log.ERROR, "GetDataListJSONParser", "userId is null");
                return null;
            } else {
                if ((userType.equals("host_login_name")) && ((hostLoginName != null) && !hostLoginName.isEmpty())) {
                    displayName = hostLoginName;
                }
                // As in parseFileBasicInfo, this test decides the final name: userId for "user_id"
                // or "none" with a non-empty userId, hostLoginName in every other case.
                if (((userType.equals("user_id")) || (userType.equals("none")))
                        && ((userId != null) && !userId.isEmpty())) {
                    displayName = userId;
                } else {
                    displayName = hostLoginName;
                }
                try {
                    // A missing or non-object fileInfo makes getJSONObject throw; the exception is
                    // caught below and the empty fileSettingData list is returned.
                    JSONObject fileInfo = rootObject.getJSONObject("fileInfo");
                    if (fileInfo != null) {
                        parseFileInfo(serverInfo, fileInfo, displayName);
                    } else
                        Log.println(Log.ASSERT, "parse", "fileInfo:null");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Returns the shared list holding the one parsed entry, or no entry if fileInfo could
            // not be read.
            return fileSettingData;
        } else {
            Log.println(Log.ERROR, "GetDataListJSONParser", "rootObject is null");
            return null;
        }
    }

    /**
     * Converts one fileList entry into a GloriaCheetahData for the same server; a null entry adds
     * nothing.
     */
    private void parseJobList(ServerInfo serverInfo, JSONObject Job) throws JSONException {
        if (Job != null) {
            GloriaCheetahData data = new GloriaCheetahData(serverInfo);
            // Every key is optional; an absent key leaves that setter uncalled, while a present
            // key with a value of the wrong type throws and drops the entry.
            if (Job.has("fileId"))
                data.setSmtStorePrintUniqueID(Job.getInt("fileId"));
            if (Job.has("thumbnailFileId"))
                data.setThumbnailId(Job.getInt("thumbnailFileId"));
            if (Job.has("fileType"))
                data.setDocType(Job.getString("fileType"));
            if (Job.has("printColorType"))
                data.setOriginalAttribute("DATAMODE", Job.getString("printColorType"));
            // The numeric date is multiplied by 1000 and stored as text, turning a count of
            // seconds into milliseconds; 1500 becomes "1500000".
            if (Job.has("date"))
                data.setOriginalAttribute("DATE", String.valueOf(Job.getLong("date") * 1000));
            if (Job.has("fileName"))
                data.setOriginalAttribute("JOBNAME", Job.getString("fileName"));
            if (Job.has("printSide"))
                data.setOriginalAttribute("DUPLEX", Job.getString("printSide"));
            if (Job.has("combineType"))
                data.setOriginalAttribute("NUP", String.valueOf(Job.getString("combineType")));
            if (Job.has("pages"))
                data.setOriginalAttribute("PAGE", String.valueOf(Job.getString("pages")));
            if (Job.has("setCopies"))
                data.setOriginalAttribute("QTY", String.valueOf(Job.getString("setCopies")));
            if (Job.has("pjlDate"))
                data.setOriginalAttribute("PJLDATE", Job.getString("pjlDate"));
            if (Job.has("pjlTime"))
                data.setOriginalAttribute("PJLTIME", Job.getString("pjlTime"));
            if (Job.has("isSetPassword"))
                data.setIsSetPassword(Job.getBoolean("isSetPassword"));
            if (Job.has("isFileLocked"))
                data.setIsFileLocked((Job.getBoolean("isFileLocked")));
            if (Job.has("printingTimeStatus"))
                data.setPrintingTimeStatus(Job.getString("printingTimeStatus"));
            if (Job.has("printingTime"))
                data.setPrintingTime(Job.getString("printingTime"));
            if (Job.has("isDuplex"))
                data.setIsDuplex(Job.getBoolean("isDuplex"));
            // Added last, so only entries whose keys were all read without error reach dataList.
            dataList.add(data);
        }
    }

    /**
     * Builds one FileSettingData from fileInfo: the current values go into original attributes and
     * the allowed values into per-setting lists.
     */
    private void parseFileInfo(ServerInfo serverInfo, JSONObject fileInfo, String displayName)
            throws JSONException {
        if (fileInfo != null) {
            FileSettingData data = new FileSettingData();
            data.setDisplayName(displayName);
            JSONObject tmpObj;
            // Both sub-objects are required: getJSONObject throws if either is missing, and this
            // happens before anything is added, so fileSettingData stays empty.
            JSONObject fileSettings = fileInfo.getJSONObject("fileSettings");
            JSONObject fileSettingsCapability = fileInfo.getJSONObject("fileSettingsCapability");
            JSONArray tmpArray;

            if (fileSettings != null) {
                Log.println(Log.ASSERT, "parse", "fileSettings:" + fileSettings.toString());
                // Each current setting is stored under the same key name it has in the JSON.
                if (fileSettings.has("printColor"))
                    data.setOriginalAttribute("printColor", fileSettings.getString("printColor"));
                if (fileSettings.has("tonerSave"))
                    data.setOriginalAttribute("tonerSave", fileSettings.getString("tonerSave"));
                if (fileSettings.has("printSide"))
                    data.setOriginalAttribute("printSide", fileSettings.getString("printSide"));
                if (fileSettings.has("copies"))
                    data.setOriginalAttribute("copies", String.valueOf(fileSettings.getString("copies")));
                if (fileSettings.has("sheetCollate"))
                    data.setOriginalAttribute("sheetCollate", fileSettings.getString("sheetCollate"));
                if (fileSettings.has("combine"))
                    data.setOriginalAttribute("combine", fileSettings.getString("combine"));
                if (fileSettings.has("combineOrder"))
                    data.setOriginalAttribute("combineOrder", fileSettings.getString("combineOrder"));
                if (fileSettings.has("combineSeparatorLine"))
                    data.setOriginalAttribute("combineSeparatorLine", fileSettings.getString("combineSeparatorLine"));
                if (fileSettings.has("paperTray"))
                    data.setOriginalAttribute("paperTray", fileSettings.getString("paperTray"));
                if (fileSettings.has("staple"))
                    data.setOriginalAttribute("staple", fileSettings.getString("staple"));
                if (fileSettings.has("punch"))
                    data.setOriginalAttribute("punch", fileSettings.getString("punch"));
                if (fileSettings.has("upsideDown"))
                    data.setOriginalAttribute("upsideDown", fileSettings.getString("upsideDown"));
                if (fileSettings.has("fold"))
                    data.setOriginalAttribute("fold", fileSettings.getString("fold"));
            }

            if (fileSettingsCapability != null) {
                Log.println(Log.ASSERT, "parse", "fileSettingsCapability:" + fileSettingsCapability.toString());

                // optJSONArray returns null when the key is absent or not an array, so each
                // capability list is optional, unlike the two parent objects; a non-string element
                // still throws and drops the whole record.
                if ((tmpArray = fileSettingsCapability.optJSONArray("printColorList")) != null) {
                    for (int i = 0; i < tmpArray.length(); i++) {
                        data.addPrintColorList(tmpArray.getString(i));
                    }
                }
                if ((tmpArray = fileSettingsCapability.optJSONArray("tonerSaveList")) != null) {
                    for (int i = 0; i < tmpArray.length(); i++) {
                        data.addTonerSaveList(tmpArray.getString(i));
                    }
                }
                // Only the range's maxValue is read; if the range object or that key is absent,
                // setCopiesRange is not called.
                if ((tmpObj = fileSettingsCapability.optJSONObject("copiesRange")) != null
                        && tmpObj.has("maxValue"))
                    data.setCopiesRange(tmpObj.getInt("maxValue"));

                if ((tmpArray = fileSettingsCapability.optJSONArray("sheetCollateList")) != null) {
                    for (int i = 0; i < tmpArray.length(); i++) {
                        data.addSheetCollateList(tmpArray.getString(i));
                    }
                }
                if ((tmpArray = fileSettingsCapability.optJSONArray("printSideList")) != null) {
                    for (int i = 0; i < tmpArray.length(); i++) {
                        data.addPrintSideList(tmpArray.getString(i));
                    }
                }
                if ((tmpArray = fileSettingsCapability.optJSONArray("combineList")) != null) {
                    for (int i = 0; i < tmpArray.length(); i++) {
                        data.addCombineList(tmpArray.getString(i));
                    }
                }
                if ((tmpArray = fileSettingsCapability.optJSONArray("combineOrderList")) != null) {
                    for (int i = 0; i < tmpArray.length(); i++) {
                        data.addCombineOrderList(tmpArray.getString(i));
                    }
                }
                if ((tmpArray = fileSettingsCapability.optJSONArray("combineSeparatorLineList")) != null) {
                    for (int i = 0; i < tmpArray.length(); i++) {
                        data.addCombineSeparatorLineList(tmpArray.getString(i));
                    }
                }
                if ((tmpArray = fileSettingsCapability.optJSONArray("paperTrayList")) != null) {
                    for (int i = 0; i < tmpArray.length(); i++) {
                        data.addPaperTrayList(tmpArray.getString(i));
                    }
                }
                if ((tmpArray = fileSettingsCapability.optJSONArray("stapleList")) != null) {
                    for (int i = 0; i < tmpArray.length(); i++) {
                        data.addStapleList(tmpArray.getString(i));
                    }
                }
                if ((tmpArray = fileSettingsCapability.optJSONArray("punchList")) != null) {
                    for (int i = 0; i < tmpArray.length(); i++) {
                        data.addPunchList(tmpArray.getString(i));
                    }
                }
                if ((tmpArray = fileSettingsCapability.optJSONArray("upsideDownList")) != null) {
                    for (int i = 0; i < tmpArray.length(); i++) {
                        data.addUpsideDownList(tmpArray.getString(i));
                    }
                }
                if ((tmpArray = fileSettingsCapability.optJSONArray("foldList")) != null) {
                    for (int i = 0; i < tmpArray.length(); i++) {
                        data.addFoldList(tmpArray.getString(i));
                    }
                }
            }
            fileSettingData.add(data);
        }
    }

    /**
     * Turns one message's numeric id into an error code in errlist, chosen by the last four hex
     * digits of the id; returns false only for ids ending in 0021.
     */
    private boolean parseMessageId(JSONObject message) {
        boolean ret = true;
        String value = null;
        String error = null;
        try {
            // A missing id prints a trace and leaves value null, which leads to the "error is
            // null" branch and adds no code.
            value = (String) message.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (value != null) {
            // The id is read as decimal text; text that is not a decimal number throws
            // NumberFormatException, which is not caught anywhere in this class.
            int id = Integer.parseInt(value);
            // Re-expresses the id in lowercase hex so its low digits can be matched below; for
            // example, id "65542" is 0x10006, giving "10006", which ends in "0006" and maps to
            // ED0013.
            error = Integer.toString(id, 16);
        }
        if (error == null) {
            Log.println(Log.ERROR, "GetDataListJSONParser", "error is null");
            ret = ret ? true : false;
        } else {
            // Suffixes are checked in a fixed order but never overlap, so at most one code is
            // added; an id with fewer than four hex digits, such as 6 ("6"), matches no suffix.
            if (error.endsWith("0006")) {
                errlist.add("ED0013");
            } else if (error.endsWith("0002")) {
                errlist.add("ED0010");
            } else if (error.endsWith("0003")) {
                errlist.add("ED0011");
            } else if (error.endsWith("0004")) {
                errlist.add("ED0012");
            } else if (error.endsWith("0001")) {
                errlist.add("ED0010");
            } else if (error.endsWith("0007")) {
                errlist.add("ED0014");
            } else if (error.endsWith("0005")) {
                errlist.add("ED0014");
            } else if (error.endsWith("0011")) {
            } else if (error.endsWith("0021")) {
                // Ids ending in 0011 are recognised but add no code; those ending in 0021 add none
                // either and only make the result false.
                ret = false;
            }
            try {
                message.getString("description");
                message.getString("host");
                message.getString("date");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ret = ret ? true : false;
        }
        return ret ? true : false;
    }

    /**
     * Returns the live set, not a copy; its contents change when the next list parse clears and
     * refills it.
     */
    public HashSet<String> getErrList() {
        return errlist;
    }

    /**
     * Decodes text such as "0aFF" into bytes, two hex digits per byte with the high digit first
     * and either letter case allowed; an empty string yields an empty array.
     */
    public static byte[] hex_convert(String digits) {
        byte s = 0;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        for (int i = 0; i < digits.length(); i += 2) {
            final char c1 = digits.charAt(i);
            final char c2;
            // s is reset for each pair so the value from the previous byte does not carry over.
            s = 0;
            if (i + 1 < digits.length()) {
                c2 = digits.charAt(i + 1);
            } else {
                // An odd number of digits is only found when the last, unpaired digit is reached,
                // after the earlier pairs have already been decoded.
                throw new IllegalArgumentException("hexUtil.odd");
            }
            if ((c1 >= '0') && (c1 <= '9')) {
                // The compound assignment narrows the sum back to a byte, so values above 127 wrap
                // to negative numbers; for "ff", the high digit adds 240, stored as -16, and the
                // low digit then adds 15, leaving -1.
                s += (byte) (c1 - '0') * 16;
            } else if ((c1 >= 'a') && (c1 <= 'f')) {
                s += ((byte) (c1 - 'a') + 10) * 16;
            } else if ((c1 >= 'A') && (c1 <= 'F')) {
                s += ((byte) (c1 - 'A') + 10) * 16;
            } else {
                throw new IllegalArgumentException("hexUtil.bad");
            }
            if ((c2 >= '0') && (c2 <= '9')) {
                s += (byte) (c2 - '0');
            } else if ((c2 >= 'a') && (c2 <= 'f')) {
                s += (byte) (c2 - 'a') + 10;
            } else if ((c2 >= 'A') && (c2 <= 'F')) {
                s += (byte) (c2 - 'A') + 10;
            } else {
                throw new IllegalArgumentException("hexUtil.bad");
            }
            // write(int) keeps only the low eight bits, so a wrapped value such as -1 is written
            // as 0xFF.
            baos.write(s);
        }
        return baos.toByteArray();
    }
}

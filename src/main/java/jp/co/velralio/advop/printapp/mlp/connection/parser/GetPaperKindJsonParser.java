/*
 * Reads a JSON response and returns the strings of jobSettingCapability.paperKindList, in array
 * order.
 */
package jp.co.velralio.advop.printapp.mlp.connection.parser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.printapp.mlp.utils.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPaperKindJsonParser {

    private static final String LOG_TAG = "GetPaperKind";
    private static final String JOB_SETTING_CAPABILITY_KEY = "jobSettingCapability";
    private static final String PAPER_KIND_KEY = "paperKindList";

    /**
     * Reused across calls: parseJSON clears it and returns this same instance.
     */
    private final List<String> mPaperKind = new ArrayList<String>();

    public List<String> parseJSON(InputStream in){
        mPaperKind.clear();
        StringBuilder sb = InputStreamConverter.toStringBuilder(in);

        Log.println(Log.INFO, LOG_TAG, "GetPaperKindJsonParser:" + sb.toString());

        JSONObject rootObject = null;
        try {
            rootObject = new JSONObject(sb.toString());
            // getJSONObject throws when jobSettingCapability is missing or not an object; the
            // exception is printed and an empty list is returned.
            parsePaperKind(rootObject.getJSONObject(JOB_SETTING_CAPABILITY_KEY));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mPaperKind;
    }

    private void parsePaperKind(JSONObject jsonObject) throws JSONException {
        // A missing paperKindList yields an empty list. Example: {"paperKindList":["A","B"]} under
        // jobSettingCapability gives [A, B]. If an element fails partway through, the entries
        // added before it remain.
        if(jsonObject != null && jsonObject.has(PAPER_KIND_KEY)) {
            JSONArray paperKindArray = jsonObject.getJSONArray(PAPER_KIND_KEY);
            for(int i = 0; i < paperKindArray.length(); i++) {
                mPaperKind.add(paperKindArray.getString(i));
            }
        }
    }


}

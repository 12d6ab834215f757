/*
 * Reads a JSON printer-info response and turns each element of
 * printerInfo.inputTraysInfo.inputTrays into a PrinterInfoInputTraysData holding the known tray
 * keys as string attributes. parseJSON builds the root object and walks the array.
 * parsePrinterInfo converts one element and appends it to the shared list that parseJSON returns.
 */
package jp.co.velralio.advop.printapp.mlp.connection.parser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.entity.PrinterInfoInputTraysData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPrinterInfoInputTraysJsonParser {
    private final String LOG_TAG = "GetPrinterInfoInputTrays";

    /**
     * Cleared at the start of each parseJSON and returned directly, so the next call empties a
     * previous result.
     */
    private final List<PrinterInfoInputTraysData> mPrinterInfoInputDataList = new ArrayList<PrinterInfoInputTraysData>();

    public List<PrinterInfoInputTraysData> parseJSON(InputStream in) {
        mPrinterInfoInputDataList.clear();
        StringBuilder sb = InputStreamConverter.toStringBuilder(in);

        Log.printJSON(4, LOG_TAG, "GetPrinterInfoInputTraysJsonParser:" + sb.toString());

        JSONObject rootObject = null;
        try {
            rootObject = new JSONObject(sb.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<PrinterInfoInputTraysData> result;
        // Unparseable input gives null, while valid JSON without the tray path gives an empty
        // list; callers must handle both.
        if(rootObject == null){
            result = null;
            Log.println(Log.ERROR, LOG_TAG,"rootObject is null");
        } else {
            // optJSONObject and optJSONArray return null for a missing or mistyped level, and the
            // loop condition then stops before the first element.
            JSONObject printerInfo = rootObject.optJSONObject("printerInfo");
            JSONObject json = printerInfo == null ? null : printerInfo.optJSONObject("inputTraysInfo");
            JSONArray printerInfoArray = json == null ? null : json.optJSONArray("inputTrays");
            for (int i = 0; printerInfoArray != null && i < printerInfoArray.length(); i++) {
                try {
                    // An element that is not an object, or whose conversion throws, is skipped,
                    // and the remaining trays are still read.
                    parsePrinterInfo(printerInfoArray.getJSONObject(i));
                } catch (JSONException e) {}
            }
            result = mPrinterInfoInputDataList;
        }

        return result;
    }

    /**
     * Only keys present in the element are stored, so an element with none of them still adds a
     * tray with no attributes. If getString throws for one key, the method exits before the add
     * and that tray is dropped.
     */
    private void parsePrinterInfo(JSONObject jsonObject) throws JSONException {
        PrinterInfoInputTraysData printerInfoInputTrays = new PrinterInfoInputTraysData();
        if(jsonObject != null) {
            Log.println(Log.ASSERT, "parse", "PrinterInfo:"+jsonObject.toString());

            if (jsonObject.has("name")) {
                String name = jsonObject.getString("name");
                printerInfoInputTrays.setPrinterInfoAttribute("name", name);
            }

            if (jsonObject.has("paperSize")) {
                String size = jsonObject.getString("paperSize");
                printerInfoInputTrays.setPrinterInfoAttribute("paperSize", size);
            }

            if (jsonObject.has("paperOrient")) {
                String orient = jsonObject.getString("paperOrient");
                printerInfoInputTrays.setPrinterInfoAttribute("paperOrient", orient);
            }

            if (jsonObject.has("paperRemain")) {
                String paperRemain = jsonObject.getString("paperRemain");
                printerInfoInputTrays.setPrinterInfoAttribute("paperRemain", paperRemain);
            }

            if (jsonObject.has("isTrayLock")) {
                String isTrayLock = jsonObject.getString("isTrayLock");
                printerInfoInputTrays.setPrinterInfoAttribute("isTrayLock", isTrayLock);
            }

            if (jsonObject.has("isTraySc")) {
                String isTraySc = jsonObject.getString("isTraySc");
                printerInfoInputTrays.setPrinterInfoAttribute("isTraySc", isTraySc);
            }

            if (jsonObject.has("isDpxForbidden")) {
                String isDpxForbidden = jsonObject.getString("isDpxForbidden");
                printerInfoInputTrays.setPrinterInfoAttribute("isDpxForbidden", isDpxForbidden);
            }

        }
        mPrinterInfoInputDataList.add(printerInfoInputTrays);
    }
}

/*
 * Parses a JSON response for requested jobs into a list of per-file results, and keeps the total
 * and failed counts and a delete result id for the getters. parseJSON fills these from the root
 * object, and parseJobResponseInfo converts each resultList element.
 */
package jp.co.velralio.advop.printapp.mlp.connection.parser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.entity.RequestedJobResponseResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRequestedJobsResponseJsonParser {
    private final String LOG_TAG = "GetRequestedJobsResponseJsonParse";

    /**
     * Separate from the parsed results: only setResultList changes it, and getResultList returns
     * it.
     */
    private List<RequestedJobResponseResult> mJobResponseList = new ArrayList<RequestedJobResponseResult>();
    private List<RequestedJobResponseResult> responseList= new ArrayList<RequestedJobResponseResult>();

    /**
     * parseJSON does not reset these three fields, so a response lacking a key leaves the value
     * from an earlier call.
     */
    int totalFileId = 0;
    int totalFailedFileId = 0;
    String deleteResultId = null;

    public List<RequestedJobResponseResult> parseJSON(InputStream in)
    {
        // A new list is made on each call, so a list returned earlier is not altered by later
        // parses.
        responseList = new ArrayList<RequestedJobResponseResult>();

        StringBuilder sb = InputStreamConverter.toStringBuilder(in);

        Log.println(Log.INFO, LOG_TAG, "responsebody:" + sb.toString());


        JSONObject rootObject = null;
        try {
            rootObject = new JSONObject(sb.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(rootObject != null) {
            JSONArray responseResultList = null;
            try {
                // Keys are read in order: totals, then results, then deleteResultId. A
                // JSONException at any step skips the rest, so deleteResultId is not read if a
                // result element fails, and the returned list holds only the elements parsed
                // before the failure.
                if(rootObject.has("totalFileId")){
                    totalFileId = rootObject.getInt("totalFileId");
                }
                if(rootObject.has("totalFailedFileId")){
                    totalFailedFileId = rootObject.getInt("totalFailedFileId");
                }
                if(rootObject.has("resultList")){
                    responseResultList = rootObject.optJSONArray("resultList");
                }

                for (int i = 0; responseResultList != null && i < responseResultList.length(); i++) {
                    parseJobResponseInfo(responseResultList.getJSONObject(i));
                }
                if(rootObject.has("deleteResultId")){
                    deleteResultId = rootObject.getString("deleteResultId");
                }
            } catch (JSONException e){
                e.printStackTrace();
            }
        }

        return responseList;
    }

    private void parseJobResponseInfo(JSONObject jsonObject) throws JSONException {
        String fileId_key = "fileId";
        String result_key = "result";
        RequestedJobResponseResult resultInfo = new RequestedJobResponseResult();
        // A missing fileId or result key leaves that field unset, but the entry is still added.
        if(jsonObject != null){
            Log.println(Log.ASSERT, "parse", "parseJobResponseInfo:"+jsonObject.toString());
            if(jsonObject.has(fileId_key)){
                String jobId = jsonObject.getString(fileId_key);
                resultInfo.setJobID(jobId);
            }

            if(jsonObject.has(result_key)){
                String jobResult = jsonObject.getString(result_key);
                resultInfo.setJobResult(jobResult);
            }
        }
        responseList.add(resultInfo);
    }

    public List<RequestedJobResponseResult> getResultList() {
        return mJobResponseList;
    }

    public void setResultList(List<RequestedJobResponseResult> responseList) {
        // Clears the list it currently holds before replacing the reference, so a list passed in
        // an earlier call is emptied.
        mJobResponseList.clear();
        mJobResponseList = responseList;

    }

    public int getTotalFileCounts(){
        return totalFileId;
    }

    public int getTotalFailedCounts(){
        return totalFailedFileId;
    }

    public String getDeleteResultId(){return deleteResultId;}

}

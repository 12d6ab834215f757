/*
 * Builds a MachineInfoData from a device information JSON reply. parseJSON reads the stream as
 * text, then fills the object from three independent sections: deviceDescription through
 * parseDeviceDesc, the plotter's connected feed tray list through parseTrayConfig, and
 * plotter.colorSupported. Only malformed root JSON returns null. A missing section just leaves its
 * fields unset, and the remaining sections are still read.
 */
package jp.co.velralio.advop.printapp.mlp.connection.parser;

import java.io.InputStream;

import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.entity.MachineInfoData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MachineInfoJsonParser {

  private final String LOG_TAG = "MachineInfo";

  /**
   * Constructor.
   */
  public MachineInfoJsonParser() {
      
  }

  public MachineInfoData parseJSON(InputStream in) {
      JSONObject deviceInfo;
      JSONObject deviceDesc;
      JSONArray trayConfigArray;
      MachineInfoData machInfo = new MachineInfoData();
      // Stays null when plotter or colorSupported is missing or unreadable, in which case
      // setColorSupported is never called.
      String colorSupported = null;
      
      final String plotter_key = "plotter";
      final String plotter_color_supported_key = "colorSupported";
      final String feedTrayInfo_key = "feedTrayInfo";
      final String connectedFeedTrayConfigInfo_key = "connectedFeedTrayConfigInfo";

      StringBuilder sb = InputStreamConverter.toStringBuilder(in);
      Log.println(Log.INFO, LOG_TAG, "MachineInfoJsonParser::"+sb.toString());

      deviceInfo = null;
      deviceDesc = null;
      trayConfigArray = null;
      try {
        deviceInfo = new JSONObject(sb.toString());
      } catch (JSONException e1) {
          e1.printStackTrace();
      }
      if (deviceInfo == null) {
          Log.println(Log.ERROR, LOG_TAG, "deviceInfo is null");
          return null;
      }
      
      // A missing or non-object deviceDescription is treated as absent without logging.
      try {
        deviceDesc = deviceInfo.getJSONObject("deviceDescription");
      } catch (JSONException e) {
        deviceDesc = null;
      }
      if (deviceDesc != null) {
        machInfo = this.parseDeviceDesc(deviceDesc, machInfo);
      }

      try {
          // A missing plotter or feedTrayInfo throws and is logged, while a missing
          // connectedFeedTrayConfigInfo just yields null from optJSONArray. Both cases leave the
          // tray map untouched.
          trayConfigArray = deviceInfo.getJSONObject(plotter_key).getJSONObject(feedTrayInfo_key)
              .optJSONArray(connectedFeedTrayConfigInfo_key);
    } catch (JSONException e) {
        e.printStackTrace();
    }
    if(trayConfigArray!=null) {
        machInfo = this.parseTrayConfig(trayConfigArray, machInfo);
    }
    
    try {
        colorSupported =  deviceInfo.getJSONObject(plotter_key).getString(plotter_color_supported_key);
    } catch (JSONException e) {
        e.printStackTrace();
    }
    if(colorSupported!=null) {
        machInfo.setColorSupported(colorSupported);
    }

    return machInfo;
  }
  
  /**
   * Mutates and returns the same MachineInfoData it was given. destination and modelName are each
   * set only when present and readable as strings, and a failure on one does not stop the other.
   */
  private MachineInfoData parseDeviceDesc(JSONObject deviceDesc, MachineInfoData machInfo) {
      final String destination_key = "destination";
      final String modelName_key = "modelName";
      
      if(deviceDesc.has(destination_key)) {
            try {
                machInfo.setDestination(deviceDesc.getString(destination_key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
      }
      if(deviceDesc.has(modelName_key)) {
          try {
              machInfo.setModelName(deviceDesc.getString(modelName_key));
          } catch (JSONException e) {
              e.printStackTrace();
          }
      }
      return machInfo;  
  }
  
  /**
   * Each array element that has both name and kind adds one name-to-kind entry. Elements missing
   * either key, or that are not objects, are skipped without stopping the loop.
   */
  private MachineInfoData parseTrayConfig(JSONArray trayConfigArray, MachineInfoData machInfo) {
      JSONObject trayInfo;
      final String name_key = "name";
      final String kind_key = "kind";
      for (int i = 0; trayConfigArray != null && i < trayConfigArray.length(); i++) {
          try {
              trayInfo = trayConfigArray.getJSONObject(i);
              if(trayInfo!=null&&trayInfo.has(name_key)&&trayInfo.has(kind_key)) {
                  machInfo.putTrayKindMap(trayInfo.getString(name_key), trayInfo.getString(kind_key));
              }
          } catch (JSONException e) {
              e.printStackTrace();
          }
      }
      return machInfo;
  }
}

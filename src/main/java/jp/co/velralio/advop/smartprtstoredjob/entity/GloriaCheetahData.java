/*
 * Describes one stored print job: its identity (unique id, user, host), several status flags, and
 * two attribute maps, one of originals seeded with defaults and one of pending changes. The host
 * name is not a field of its own. It is read and written on whichever ServerInfo the job currently
 * holds, so setServerInfo changes what getJobHostName and toString return. The constructor needs a
 * non-null ServerInfo. For a LOCAL_HDD connection it swaps in GloriaCheetahUtils.MY_DEVICE, sets a
 * fixed host name on it and marks the job previewable.
 */
package jp.co.velralio.advop.smartprtstoredjob.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.entity.data.DeletetableData;
import jp.co.velralio.advop.printapp.mlp.entity.data.PrintData;
import jp.co.velralio.advop.printapp.mlp.utils.Log;
import jp.co.velralio.advop.smartprtstoredjob.GloriaCheetahUtils;

public class GloriaCheetahData implements PrintData, DeletetableData, Serializable {
    private static final long serialVersionUID = 4656832376974263160L;
    private String displayName;
    private String unique_id = null;
    private int printCount = 0;
    private String user_name;
    private boolean is_sample = false;
    private int size = 0;
    private boolean is_selected = false;
    /**
     * New jobs start marked for deletion; setIsDelete(false) is needed to clear the mark.
     */
    private boolean is_delete = true;
    private boolean isPreviewable = false;

    /**
     * Stays 0 until setSmtStorePrintUniqueID is called.
     */
    private int SmtStorePrint_unique_id = 0;
    private boolean isSetPassword = false;
    private boolean isDuplex = false;
    private boolean isFileLocked = false;
    private String docType = "";
    private int thumbnail_id = 0;
    private String printing_time_status = "";
    private String printing_time = "";

    private boolean printCompleted = false;

    /**
     * Seeded by the constructor with seven keys: JOBNAME, PDL, PAGE, NUP, DUPLEX, DATAMODE and
     * QTY.
     */
    private final Map<String, String> local_map = new HashMap<String, String>();
    /**
     * Holds only keys updated with a non-null value.
     */
    private final Map<String, String> changed_map = new HashMap<String, String>();

    private ServerInfo serverInfo;

    /**
     * The argument is dereferenced at the connection-type check, so null throws
     * NullPointerException. The four assignments below repeat the field initializers.
     */
    public GloriaCheetahData(ServerInfo serverInfo) {
        this.unique_id = null;
        this.printCount = 0;
        this.is_sample = false;
        this.size = 0;

        // set JOBNAME
        local_map.put("JOBNAME", "");
        // set PDL
        local_map.put("PDL", "UNKNOWN");
        // set PAGE
        local_map.put("PAGE", "0"); // Page
        // set NUP
        local_map.put("NUP", "0");
        // set DUPLEX
        local_map.put("DUPLEX", "UNKNOWN");
        // Defaults to the empty string, like JOBNAME, while PDL and DUPLEX default to "UNKNOWN".
        local_map.put("DATAMODE", "");
        // set QTY
        local_map.put("QTY", "0");

        // Must be stored before the check below, because that check reads this field.
        this.serverInfo = serverInfo;

        // For a local job, the passed ServerInfo is replaced, and the host name is then written
        // onto the object that GloriaCheetahUtils.MY_DEVICE refers to, so any other code holding
        // that object sees the same host name.
        if (this.serverInfo.getConnectionType() == ServerInfo.ConnectionType.LOCAL_HDD) {
            setServerInfo(GloriaCheetahUtils.MY_DEVICE);
            setJobHostName("gw.machine.address");
            this.isPreviewable = true;
        }
    }

    public void setUniqueID(String unique_id) {
        this.unique_id = unique_id;
    }

    /**
     * The host name is written to the current ServerInfo object, not copied, so every other holder
     * of that object sees the new name.
     */
    public void setJobHostName(String host) {
        serverInfo.setHostName(host);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setPrintedCount(int printCount) {
        this.printCount = printCount;
    }

    @Override
    public String getUserId() {
        return this.user_name;
    }


    @Override
    public String getJobUniqueID() {
        return this.unique_id;
    }

    public String getJobHostName() {
        return this.serverInfo.getHostName();
    }

    public ServerInfo getServerInfo() {
        return this.serverInfo;
    }

    /**
     * A null key is logged but still stored, under HashMap's null key.
     */
    public void setOriginalAttribute(String key, String value) {
        if (key == null) {
            Log.println(Log.ERROR, Log.getClassMethodName(), "key is null.");
        }
        local_map.put(key, value);
    }

    @Override
    public String getOriginalAttribute(String key) {
        if (key == null) {
            Log.println(Log.ERROR, Log.getClassMethodName(), "key is null.");
        }
        return local_map.get(key);
    }

    /**
     * A null value removes the pending change, so getUpdatedAttribute returns null again for that
     * key.
     */
    @Override
    public void updateAttribute(String key, String value) {
        if (key == null) {
            Log.println(Log.ERROR, Log.getClassMethodName(), "key is null.");
        }
        if (value == null) {
            changed_map.remove(key);
        }
        else {
            changed_map.put(key, value);
        }
    }

    @Override
    public String getUpdatedAttribute(String key) {
        if (key == null) {
            Log.println(Log.ERROR, Log.getClassMethodName(), "key is null.");
        }
        return changed_map.get(key);
    }

    @Override
    public int getPrintedCount() {
        return this.printCount;
    }

    @Override
    public int getSize() {
        return this.size;
    }

    /**
     * Returns true for every job, whatever its flags.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isSample() {
        return this.is_sample;
    }

    @Override
    public void setSample(boolean is_sample) {
        this.is_sample = is_sample;
    }

    /**
     * getUserId and getJobUserName both return the name given to setJobUser, and null before it is
     * called.
     */
    @Override
    public String getJobUserName() {
        return this.user_name;
    }

    public void setJobUser(String user_name) {
        this.user_name = user_name;
    }

    @Override
    public void destroy() {
    }

    public boolean isSelected() {
        return this.is_selected;
    }

    /**
     * is_selected starts false and changes only through this setter.
     */
    public void setSelected(boolean isSelected) {
        this.is_selected = isSelected;
    }

    @Override
    public void setIsDelete(boolean isDelete) {
        this.is_delete = isDelete;
    }

    @Override
    public boolean getIsDelete() {
        return this.is_delete;
    }

    public ServerInfo.ConnectionType getConnectionType() {
        return this.serverInfo.getConnectionType();
    }

    public void setServerInfo(ServerInfo serverInfo) {
        this.serverInfo = serverInfo;
    }

    public boolean isPreviewable() {
        return isPreviewable;
    }

    public void setPreviewable(boolean isPreviewable) {
        this.isPreviewable = isPreviewable;
    }

    /**
     * Returns the host name, so string concatenation or list display of a job shows its host.
     */
    @Override
    public String toString() {
        return getJobHostName();
    }

    public void setIsSetPassword(boolean isSetPassword) {
        this.isSetPassword = isSetPassword;
    }

    public boolean getIsSetPassword() {
        return this.isSetPassword;
    }

    public void setIsDuplex(boolean isDuplex) {
        this.isDuplex = isDuplex;
    }

    public boolean getIsDuplex() {
        return this.isDuplex;
    }

    /**
     * The argument named file_id is stored as the stored-print unique id and read back unchanged.
     */
    public void setSmtStorePrintUniqueID(int file_id) {
        this.SmtStorePrint_unique_id = file_id;
    }

    public int getSmtStorePrintUniqueID() {
        return this.SmtStorePrint_unique_id;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getDocType() {
        return this.docType;
    }

    public void setThumbnailId(int thumbnail_id) {
        this.thumbnail_id = thumbnail_id;
    }

    public int getThumbnailId() {
        return this.thumbnail_id;
    }

    public void setIsFileLocked(boolean isFileLocked) {
        this.isFileLocked = isFileLocked;
    }

    public boolean getIsFileLocked() {
        return this.isFileLocked;
    }

    /**
     * Both printing-time values are stored as raw strings and default to "".
     */
    public void setPrintingTimeStatus(String printing_time_status) {
        this.printing_time_status = printing_time_status;
    }

    public String getPrintingTimeStatus() {
        return this.printing_time_status;
    }

    public void setPrintingTime(String printing_time) {
        this.printing_time = printing_time;
    }

    public String getPrintingTime() {
        return this.printing_time;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Starts false; only this setter changes it.
     */
    public void setPrintCompleted(boolean printCompleted) {
        this.printCompleted = printCompleted;
    }

    public boolean isPrintCompleted() {
        return this.printCompleted;
    }

}

/*
 * Serializable pair of a tray name and its priority, both kept as unparsed strings; each stays
 * null until its setter is called.
 */
package jp.co.velralio.advop.smartprtstoredjob.entity;

import java.io.Serializable;

public class ConfigurationTraySettingsData implements Serializable {

    private static final long serialVersionUID = 1L;
    private String mTrayName;
    private String mPriority;

    public void setTrayName(String trayName) {
        mTrayName = trayName;
    }

    public void setPriority(String priority) {
        mPriority = priority;
    }

    public String getTrayName() {
        return mTrayName;
    }

    public String getPriority() {
        return mPriority;
    }

}

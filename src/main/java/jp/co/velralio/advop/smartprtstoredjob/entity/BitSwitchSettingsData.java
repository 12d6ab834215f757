/*
 * Holds a named bit switch and its detail text, and parseDetail reads that detail as a decimal
 * int.
 */
package jp.co.velralio.advop.smartprtstoredjob.entity;

import java.io.Serializable;

public class BitSwitchSettingsData implements Serializable {

    private static final long serialVersionUID = 1L;
    private String mName;
    private String mDetail;

    public void setName(String switchNname) {
        mName = switchNname;
    }

    public void setDetail(String detail) {
        mDetail = detail;
    }

    public String getName() {
        return mName;
    }

    public String getDetail() {
        return mDetail;
    }

    /**
     * Returns 0 when the detail is null or not a decimal integer, such as "1a", because parseInt
     * throws NumberFormatException in both cases. A stored "0" therefore looks the same as bad
     * input.
     */
    public int parseDetail() {
        int result = 0;
        try {
            result = Integer.parseInt(mDetail);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }
}

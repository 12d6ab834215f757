/*
 * Holds the selectable print settings for one file. Each setting has its own list of offered
 * values, filled through the add methods. Two string maps sit alongside the lists: local_map holds
 * original values seeded with defaults, and changed_map holds only the values the caller has
 * updated. The getters return the internal lists themselves, so anything a caller does to a
 * returned list changes this object. The Data identity methods return fixed null or 0 values.
 */
package jp.co.velralio.advop.smartprtstoredjob.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.printapp.mlp.entity.data.Data;
import jp.co.velralio.advop.printapp.mlp.utils.Log;

public class FileSettingData implements Data, Serializable{
    private static final long serialVersionUID = 4659145138781094865L;
    private String displayName;
    /**
     * The option lists start empty and only grow: duplicates are kept, entries stay in insertion
     * order, and no method removes entries.
     */
    private ArrayList<String> printColorList = new ArrayList<String>();
    private ArrayList<String> tonerSaveList = new ArrayList<String>();
    /**
     * Stays 0 until setCopiesRange is called; the value is not checked.
     */
    private int copiesRange = 0;
    private ArrayList<String> sheetCollateList = new ArrayList<String>();
    private ArrayList<String> printSideList = new ArrayList<String>();
    private ArrayList<String> combineList = new ArrayList<String>();
    private ArrayList<String> combineOrderList = new ArrayList<String>();
    private ArrayList<String> combineSeparatorLineList = new ArrayList<String>();
    private ArrayList<String> paperTrayList = new ArrayList<String>();
    private ArrayList<String> stapleList = new ArrayList<String>();
    private ArrayList<String> punchList = new ArrayList<String>();
    private ArrayList<String> upsideDownList = new ArrayList<String>();
    private ArrayList<String> mFoldList = new ArrayList<String>();

    /**
     * The constructor seeds thirteen keys with "", except "copies" with "0". getOriginalAttribute
     * therefore returns non-null for those keys before any set, and null for any other key.
     */
    private final Map<String, String> local_map = new HashMap<String, String>();
    /**
     * Holds only keys passed to updateAttribute with a non-null value; an absent key means no
     * change has been recorded.
     */
    private final Map<String, String> changed_map = new HashMap<String, String>();

    public FileSettingData() {
        local_map.put("printColor", "");
        local_map.put("tonerSave", "");
        local_map.put("printSide", "");
        local_map.put("copies", "0");
        local_map.put("sheetCollate", "");
        local_map.put("combine", "");
        local_map.put("combineOrder", "");
        local_map.put("combineSeparatorLine", "");
        local_map.put("paperTray", "");
        local_map.put("staple", "");
        local_map.put("punch", "");
        local_map.put("upsideDown", "");
        local_map.put("fold", "");
    }

    /**
     * A null key is ignored without any log. A null value is stored, so a later get returns null
     * just as it does for an unknown key.
     */
    public void setOriginalAttribute(String key, String value) {
        if (key != null) {
            local_map.put(key, value);
        }
    }

    @Override
    public String getOriginalAttribute(String key) {
        return local_map.get(key);
    }

    /**
     * A null key is logged but not rejected, and HashMap then stores or removes it under the null
     * key. A null value drops any earlier change for that key.
     */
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

    /**
     * Returns null both for a key never updated and for one whose update was cleared with a null
     * value.
     */
    public String getUpdatedAttribute(String key) {
        if (key == null) {
            Log.println(Log.ERROR, Log.getClassMethodName(), "key is null.");
        }
        return changed_map.get(key);
    }

    /**
     * Each add method appends to its own list without checking the value; null is accepted.
     */
    public void addPrintColorList(String printColor) {
        printColorList.add(printColor);
    }

    public ArrayList<String> getPrintColorList() {
        return printColorList;
    }

    public void addTonerSaveList(String tonerSave) {
        tonerSaveList.add(tonerSave);
    }

    public ArrayList<String> getTonerSaveList() {
        return tonerSaveList;
    }

    /**
     * No range check is made; negative values are stored as given.
     */
    public void setCopiesRange(int copiesRange) {
        this.copiesRange = copiesRange;
    }

    public int getCopiesRange() {
        return copiesRange;
    }

    public void addSheetCollateList(String sheetCollate) {
        sheetCollateList.add(sheetCollate);
    }

    public ArrayList<String> getSheetCollateList() {
        return sheetCollateList;
    }

    public void addPrintSideList(String printSide) {
        printSideList.add(printSide);
    }

    public ArrayList<String> getPrintSideList() {
        return printSideList;
    }

    public void addCombineList(String combine) {
        combineList.add(combine);
    }

    public ArrayList<String> getCombineList() {
        return combineList;
    }

    public void addCombineOrderList(String combineOrder) {
        combineOrderList.add(combineOrder);
    }

    public ArrayList<String> getCombineOrderList() {
        return combineOrderList;
    }

    public void addCombineSeparatorLineList(String combineSeparatorLine) {
        combineSeparatorLineList.add(combineSeparatorLine);
    }

    public ArrayList<String> getCombineSeparatorLineList() {
        return combineSeparatorLineList;
    }

    public void addPaperTrayList(String paperTray) {
        paperTrayList.add(paperTray);
    }

    public ArrayList<String> getPaperTrayList() {
        return paperTrayList;
    }

    public void addStapleList(String staple) {
        stapleList.add(staple);
    }

    public ArrayList<String> getStapleList() {
        return stapleList;
    }

    public void addPunchList(String punch) {
        punchList.add(punch);
    }

    public ArrayList<String> getPunchList() {
        return punchList;
    }

    public void addUpsideDownList(String upsideDown) {
        upsideDownList.add(upsideDown);
    }

    public ArrayList<String> getUpsideDownList() {
        return upsideDownList;
    }


    public void addFoldList(String fold) {
        this.mFoldList.add(fold);
    }

    public ArrayList<String> getFoldList() {
        return mFoldList;
    }


    /**
     * These Data methods carry no job identity here: the three identity getters return null,
     * getSize returns 0, and destroy leaves the lists and maps untouched.
     */
    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public String getJobUniqueID() {
        return null;
    }

    @Override
    public String getJobUserName() {
        return null;
    }

    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public void destroy() {

    }

    /**
     * Stays null until set; no other method reads it.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

}

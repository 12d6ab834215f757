/*
 * Holds a sort key and order that no method changes after construction. The no-argument
 * constructor gives UserName ascending, and the other constructor stores its arguments without
 * checking them against the constants.
 */
package jp.co.velralio.advop.printapp.mlp.entity.data;

public class SortBean {
    public static final String SORT_BY_NAME = "UserName";
    public static final String SORT_BY_DATE = "Date";

    public static final String ASCENDING = "ASC";
    public static final String DESCENDING = "DESC";


    private String sort_key = SORT_BY_NAME;
    private String sort_order = ASCENDING;

    public SortBean(String sort_key, String sort_order) {
        this.sort_key = sort_key;
        this.sort_order = sort_order;
    }

    public SortBean() {
        this(SORT_BY_NAME, ASCENDING);
    }

    public String getSortKey() {
        return sort_key;
    }

    public String getSortOrder() {
        return sort_order;
    }
}

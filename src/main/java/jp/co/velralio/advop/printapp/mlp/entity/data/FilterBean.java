/*
 * Pairs a filter tab type with a selected index value, and defines the integer constants for both.
 * Type gives the tab as 0, 1 or 2, or -1 for undefined. Index gives 0 for all entries, plus
 * per-tab groups numbered from 1: six colours, eleven Japanese character groups and eleven English
 * character groups.
 */
package jp.co.velralio.advop.printapp.mlp.entity.data;

public class FilterBean {

    private int type = -1;
    private int value = -1;

    public FilterBean(int type, int value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the second constructor argument; getIndex and setIndex read and write the field
     * named value.
     */
    public int getIndex() {
        return this.value;
    }

    public void setIndex(int value) {
        this.value = value;
    }

    public static class Type {
        public static final int UNDEFINED = -1;

        /**
         * Each constant is parsed from a string at class initialisation, so these are not
         * compile-time constants and cannot be used as switch case labels.
         */
        public static final int COLOR_TAB = Integer.parseInt("0");
        public static final int INDEX_TAB_9 = Integer.parseInt("1");
        public static final int INDEX_TAB_25 = Integer.parseInt("2");

    }

    public static class Index {
        public static final int UNDEFINED = -1;
        /**
         * ALL is 0, while the Color, JP and EN groups below start at 1, so it cannot clash with
         * any of their values.
         */
        public static final int ALL = 0;

        public static class Color {
            public static final int NAVY = 1;
            public static final int BLUE = 2;
            public static final int GREEN = 3;
            public static final int PINK = 4;
            public static final int RED = 5;
            public static final int BLACK = 6;
        }

        public static class JP {
            public static final int NUM = 1;
            public static final int A = 2;
            public static final int K = 3;
            public static final int S = 4;
            public static final int T = 5;
            public static final int N = 6;
            public static final int H = 7;
            public static final int M = 8;
            public static final int Y = 9;
            public static final int R = 10;
            public static final int W = 11;
        }

        public static class EN {
            public static final int NUM = 1;
            public static final int AB = 2;
            public static final int CD = 3;
            public static final int EF = 4;
            public static final int GH = 5;
            public static final int IJK = 6;
            public static final int LMN = 7;
            public static final int OPQ = 8;
            public static final int RST = 9;
            public static final int UVW = 10;
            public static final int XYZ = 11;
        }
    }
}

/*
 * Holds five level tables of two-value rows and a default-curve table, all built by initTables.
 * initTables must run before lookupEntry or getDefaultTable, since until then both static arrays
 * are null and any access throws NullPointerException. lookupEntry picks a table by 1-based mode
 * and clamps an index past the end to that table's last row. getDefaultTable returns the first
 * default table.
 */
package com.melnovia.mtstc.goal;

/**
 * Level / stat tables.
 */
public final class StatTables {
    /**
     * Indexed by mode minus one; each row is a two-element int array read by callers.
     */
    private static int[][][] levelTables;

    /** Returns an entry of the given 1-based table, clamped to its last entry. */
    public static int[] lookupEntry(int mode, int idx) {
        // Mode 2's table has 30 rows, so idx 45 becomes 29 and returns {24, 100}. A negative idx,
        // or a mode outside 1 to 5, is not clamped and throws ArrayIndexOutOfBoundsException.
        int maxIdx = levelTables[mode - 1].length;
        if (maxIdx <= idx) {
            idx = maxIdx - 1;
        }
        // The stored row array itself is returned, not a copy, so writing into it changes later
        // lookups.
        return levelTables[mode - 1][idx];
    }

    /**
     * Sized for 60 tables, of which initTables fills only slot 0.
     */
    private static int[][][] defaultTables;

    /** Default-stat curves. */
    public static int[][] getDefaultTable() {
        return defaultTables[0];
    }

    public static void initTables() {
        // Row counts for modes 1 to 5 are 32, 30, 25, 48 and 31. Calling initTables again replaces
        // every table with fresh arrays.
        levelTables = new int[5][][];
        levelTables[0] = new int[][]{
                {0, 6}, {0, 5}, {0, 4}, {0, 3}, {0, 2},
                {0, 1}, {1, 500}, {1, 480}, {1, 460}, {1, 440},
                {1, 420}, {1, 400}, {1, 380}, {1, 360}, {1, 340},
                {1, 320}, {1, 300}, {1, 280}, {1, 260}, {1, 240},
                {1, 220}, {1, 200}, {1, 180}, {1, 160}, {1, 140},
                {1, 120}, {1, 100}, {1, 80}, {1, 60}, {1, 40},
                {1, 20}, {1, 10}};
        levelTables[1] = new int[][]{
                {24, 4}, {24, 5}, {24, 6}, {24, 7}, {24, 8},
                {24, 9}, {24, 10}, {24, 11}, {24, 12}, {24, 13},
                {24, 14}, {24, 15}, {24, 16}, {24, 17}, {24, 18},
                {24, 19}, {24, 20}, {24, 21}, {24, 22}, {24, 23},
                {24, 24}, {24, 25}, {24, 26}, {24, 27}, {24, 28},
                {24, 29}, {24, 30}, {24, 35}, {24, 40}, {24, 100}};
        levelTables[2] = new int[][]{
                {25, 1400}, {25, 1500}, {25, 1550}, {25, 1600}, {25, 1650},
                {25, 1700}, {25, 1750}, {25, 1800}, {25, 1850}, {25, 1900},
                {25, 2000}, {25, 2100}, {25, 2200}, {25, 2300}, {25, 2400},
                {25, 2500}, {25, 2600}, {25, 2700}, {25, 2800}, {25, 2900},
                {25, 3000}, {25, 3500}, {25, 4000}, {25, 4500}, {25, 10000}};
        levelTables[3] = new int[][]{
                {1, 1200}, {1, 1160}, {1, 1120}, {1, 1080}, {1, 1040},
                {1, 1000}, {1, 960}, {1, 920}, {1, 880}, {1, 850},
                {1, 820}, {1, 790}, {1, 760}, {1, 730}, {1, 700},
                {1, 670}, {1, 640}, {1, 610}, {1, 580}, {1, 550},
                {1, 520}, {1, 500}, {1, 480}, {1, 460}, {1, 440},
                {1, 420}, {1, 400}, {1, 380}, {1, 360}, {1, 340},
                {1, 320}, {1, 300}, {1, 280}, {1, 260}, {1, 240},
                {1, 220}, {1, 200}, {1, 180}, {1, 160}, {1, 140},
                {1, 120}, {1, 100}, {1, 90}, {1, 80}, {1, 70},
                {1, 60}, {1, 50}, {1, 10}};
        levelTables[4] = new int[][]{
                {25, 1200}, {25, 1400}, {25, 1600}, {25, 1800}, {25, 2000},
                {25, 2200}, {25, 2400}, {25, 2600}, {25, 2800}, {25, 3000},
                {25, 3200}, {25, 3400}, {25, 3600}, {25, 3800}, {25, 4000},
                {25, 4200}, {25, 4400}, {25, 4600}, {25, 4800}, {25, 5000},
                {25, 5500}, {25, 6000}, {25, 6500}, {25, 7000}, {25, 7500},
                {25, 10000}, {25, 15000}, {25, 20000}, {25, 30000},
                {25, 50000}, {25, 100000}};
        defaultTables = new int[60][][];
        // Three rows that getDefaultTable returns directly.
        defaultTables[0] = new int[][]{{0, 5}, {0, 3}, {0, 1}};
    }
}

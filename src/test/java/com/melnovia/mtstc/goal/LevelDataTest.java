package com.melnovia.mtstc.goal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelDataTest {
    /**
     * Sums every entry after checking each row has 21 levels, each between 0 and the count of the
     * matching LevelTable config.
     */
    private static int total(int[][] rows) {
        int sum = 0;
        for (int[] row : rows) {
            assertEquals(21, row.length);
            for (int j = 0; j < 21; j++) {
                // Runner.configure indexes each LevelTable array with this level.
                assertTrue(row[j] >= 0 && row[j] <= LevelTable.getConfig(j).count);
                sum += row[j];
            }
        }
        return sum;
    }

    @Test
    public void rivalRowsFitTheTablesAndGetHarder() {
        LevelTable.initConfigs();
        int last = -1;
        // Samples stages 0, 15, 30 and 45, and each sample's total must rise strictly above the
        // one before.
        for (int stage = 0; stage < 60; stage += 15) {
            int[][] rows = LevelData.buildRows(stage);
            // seven rivals give the eight places the finish voices and stage goals know
            assertEquals(7, rows.length);
            int sum = total(rows);
            assertTrue(sum > last);
            last = sum;
        }
        // Stage 59 must still beat stage 45, the last sample.
        assertTrue(total(LevelData.buildRows(59)) > last);
        last = -1;
        for (int mode = 1; mode <= 5; mode++) {
            int[][] rows = LevelData.buildStageRows(mode);
            assertEquals(mode == 4 ? 9 : 7, rows.length);
            // Scales each total to seven rows so mode 4's nine rows compare fairly: a total of 90
            // over 9 rows counts as 70 (integer division).
            int sum = total(rows) * 7 / rows.length;
            assertTrue(sum > last);
            last = sum;
        }
        // The first stage's rivals cannot rush (level 0 costs 200 energy) or turbo (threshold 200).
        for (int[] row : LevelData.buildRows(0)) {
            assertEquals(0, row[15]);
            assertEquals(0, row[18]);
        }
    }

    @Test
    public void trackDataSuitsTheGenerator() {
        for (int i = 0; i < 65; i++) {
            // Indexes 0..59 are stages, and 60..64 map to modes 1..5.
            int[] data = i < 60 ? LevelData.forStage(i) : LevelData.forMode(i - 59);
            assertTrue(data[0] > 0 && data[1] > 0 && data[2] >= 0 && data[2] < 400);
            // The weighted pick walks the five weights while the roll (0..99) stays non-negative.
            assertEquals(100, data[3] + data[4] + data[5] + data[6] + data[7]);
            assertTrue(data[8] > 0 && data[8] <= 100);
        }
        assertTrue(LevelData.forStage(59)[0] > LevelData.forStage(0)[0]);
        assertTrue(LevelData.forStage(59)[1] > LevelData.forStage(0)[1]);
        // Mode 3 hides the item bar and refuses to fire, so it has no item pickups (types 1, 3, 4).
        int[] timing = LevelData.forMode(3);
        assertEquals(0, timing[4] + timing[6] + timing[7]);
    }
}

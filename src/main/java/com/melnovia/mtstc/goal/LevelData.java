package com.melnovia.mtstc.goal;

/**
 * Race data. Track arrays are read by TrackView and TrackGenerator: [0] length in thousands of
 * units, [1] maxGap, [2] minGap, [3..7] pickup weights for types 0, 1, 2, 4, 3 (sum 100) and [8]
 * pickup chance in percent. Rival rows are 21 upgrade levels each, as Runner.configure reads them.
 * Career stages run 0 to 59 (15 per season); modes 1 to 5 are harder in turn.
 */
public final class LevelData {
    /** Career stage: the track gets longer and rougher with the stage. */
    public static int[] forStage(int stage) {
        // Stage 59 gives length 6 + 59 / 6 = 15 and roughness 59.
        return track(6 + stage / 6, stage, true);
    }

    /** Season mode: mode 3 has no item pickups, since items are not used in it. */
    public static int[] forMode(int mode) {
        // Roughness mode * 10 + 9, so mode 5 gives 59, as rough as the last career stage.
        return track(mode == 1 ? 12 : 3, mode * 10 + 9, mode != 3);
    }

    /** Seven rivals (eight places), from 0% of the upgrade levels at stage 0 up to 90% at stage 59. */
    public static int[][] buildRows(int stage) {
        // Integer division: stage 30 gives 30 * 90 / 59 = 45.
        return rows(7, stage * 90 / 59);
    }

    /** Seven rivals, or nine spread ahead in mode 4 (catch them all), from 42% up to 90%. */
    public static int[][] buildStageRows(int mode) {
        // Mode 1 gives 42 percent, mode 5 gives 90.
        return rows(mode == 4 ? 9 : 7, 30 + mode * 12);
    }

    private static int[] track(int length, int hard, boolean items) {
        // Both weight sets sum to 100; pickup chance falls from 60 at roughness 0 to 41 at 59.
        return items ? new int[]{length, 40 + hard * 2, 100 + hard * 3, 30, 15, 25, 15, 15, 60 - hard / 3}
                : new int[]{length, 40 + hard * 2, 100 + hard * 3, 60, 0, 40, 0, 0, 60 - hard / 3};
    }

    /** Each rival is 3 points weaker than the one before it; level = count * percent / 100. */
    private static int[][] rows(int count, int percent) {
        int[][] rows = new int[count][21];
        for (int i = 0; i < count; i++) {
            // Clamped to 0..100: at 90 percent the rivals get 96, 93, 90 and so on down to 78.
            int p = Math.max(0, Math.min(100, percent + 6 - i * 3));
            for (int j = 0; j < 21; j++) {
                // Integer division rounds each level down.
                rows[i][j] = LevelTable.getConfig(j).count * p / 100;
            }
        }
        return rows;
    }
}

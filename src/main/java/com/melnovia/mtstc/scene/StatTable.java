/*
 * Keeps a global table of 50 run counters and two lookups that map outside stat ids 0 to 25 onto
 * its slots. getStat returns the raw counter, and meetsCondition checks it against a threshold,
 * either as a minimum or, for ids 0, 1, 2, 4, 13, 18 and 23, as a maximum. Several ids share one
 * slot (13 and 14 use slot 4, 17 and 18 use slot 0, 9 and 23 use slot 9), so one counter can be
 * tested from both sides. resetStats zeroes every slot.
 */
package com.melnovia.mtstc.scene;

/**
 * Static table of per-run stat counters.
 */
public final class StatTable {
    /**
     * Other classes write slots directly, for example ShotManager increments 1, 19 and 20 and
     * raises 3. These lookups read only slots 0 to 22.
     */
    public static int[] statValues = new int[50];

    /**
     * Gets the counter value behind a stat id.
     */
    public static int getStat(int statId) {
        // Any id outside 0 to 25 returns 0.
        switch (statId) {
            case 0:
                return statValues[15];
            case 1:
                return statValues[17];
            case 2:
                return statValues[7];
            case 3:
                return statValues[1];
            case 4:
                return statValues[2];
            case 5:
                return statValues[3];
            case 6:
                return statValues[5];
            case 7:
                return statValues[6];
            case 8:
                return statValues[14];
            case 9:
                return statValues[9];
            case 10:
                return statValues[10];
            case 11:
                return statValues[11];
            case 12:
                return statValues[16];
            case 13:
                return statValues[4];
            case 14:
                return statValues[4];
            case 15:
                return statValues[12];
            case 16:
                return statValues[13];
            case 17:
                return statValues[0];
            case 18:
                return statValues[0];
            case 19:
                return statValues[8];
            case 20:
                return statValues[18];
            case 21:
                return statValues[19];
            case 22:
                return statValues[20];
            case 23:
                return statValues[9];
            case 24:
                return statValues[21];
            case 25:
                return statValues[22];
            default:
                return 0;
        }
    }

    public static void resetStats() {
        // Zeroes the existing array in place, so references already held to it stay valid.
        for (int i = 0; i < statValues.length; i++) {
            statValues[i] = 0;
        }
    }

    /**
     * Checks if a stat meets a threshold condition.
     * Some stats must reach the threshold, others must stay at or below it.
     */
    public static boolean meetsCondition(int statId, int threshold) {
        // Any id not listed returns false, so an unknown id never counts as met.
        switch (statId) {
            case 3:
                return statValues[1] >= threshold;
            case 5:
                return statValues[3] >= threshold;
            case 6:
                return statValues[5] >= threshold;
            case 7:
                return statValues[6] >= threshold;
            case 8:
                return statValues[14] >= threshold;
            case 9:
                return statValues[9] >= threshold;
            case 10:
                return statValues[10] >= threshold;
            case 11:
                // Id 11 ignores the threshold and is met as soon as slot 11 is positive, even with
                // threshold 5 and a count of 1.
                return statValues[11] > 0;
            case 12:
                return statValues[16] >= threshold;
            case 14:
                return statValues[4] >= threshold;
            case 15:
                return statValues[12] >= threshold;
            case 16:
                return statValues[13] >= threshold;
            case 17:
                return statValues[0] >= threshold;
            case 19:
                return statValues[8] >= threshold;
            case 20:
                return statValues[18] >= threshold;
            case 21:
                return statValues[19] >= threshold;
            case 22:
                return statValues[20] >= threshold;
            case 24:
                return statValues[21] >= threshold;
            case 25:
                return statValues[22] >= threshold;

            // Upper limits
            case 0:
                // Maximum checks pass while the counter stays at or under the threshold: slot 15
                // at 2 passes threshold 3 but fails threshold 1.
                return statValues[15] <= threshold;
            case 1:
                return statValues[17] <= threshold;
            case 2:
                return statValues[7] <= threshold;
            case 4:
                return statValues[2] <= threshold;
            case 13:
                // Id 13 caps slot 4, while id 14 above requires slot 4 to reach its threshold.
                return statValues[4] <= threshold;
            case 18:
                return statValues[0] <= threshold;
            case 23:
                return statValues[9] <= threshold;

            default:
                return false;
        }

    }

}

package com.melnovia.mtstc.goal;

/**
 * Upgrade cost / limit helpers.
 */
public final class UpgradeCosts {
    /**
     * Sums the step values of all levels below the given one. Each step is
     * 10 plus the level index, with the index capped at 10.
     */
    public static int totalUpgradeCost(int upgradeIndex) {
        // Returns 0 for an index of 0 or below. For index 3 the steps are 10 + 11 + 12 = 33, and
        // from index 10 on each further level adds 20.
        int total = 0;
        for (int i = 0; i < upgradeIndex; i++) {
            int inc = i;
            if (inc > 10) {
                inc = 10;
            }
            total += inc + 10;
        }
        return total;
    }

    /**
     * Step cost curve. Levels 0-6: cost = 26000 - 1000*level (26k down to 20k).
     * Later: 20000 - 500 per level above 6, at least 10k.
     */
    public static int upgradeCost(int level) {
        if (level < 7) {
            return 26000 - level * 1000;
        }
        // Level 7 gives 19500. The cost drops by 500 per level and reaches the 10000 floor at
        // level 26.
        int cost = 20000 - (level - 6) * 500;
        if (cost < 10000) {
            cost = 10000;
        }
        return cost;
    }
}

/*
 * Plain data holder filled by LevelTable.initConfigs: a level count, an enabled flag, per-level
 * int arrays and the owning table.
 */
package com.melnovia.mtstc.goal;

public final class LevelConfig {
    final LevelTable owner;
    public int count;
    public int enabled;
    public int[] times;
    public int[] limits;
    public int[] rewards;
    public int[] multipliers;
    public int[] chances;
    public int[] extra;

    public LevelConfig(LevelTable owner) {
        this.owner = owner;
    }
}

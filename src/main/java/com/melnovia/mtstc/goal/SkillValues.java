package com.melnovia.mtstc.goal;

/**
 * Skill / passive level value curve.
 */
public final class SkillValues {
    private static int baseSpeed;
    private static int speedStep;
    private static int baseRange;
    private static int rangeStep;
    private static int altStep;

    /**
     * Level value, with the level clamped to 4.
     * type 0: baseRange + rangeStep * level
     * type 1: baseSpeed + speedStep * level
     * type 2: baseSpeed + altStep   * level
     */
    public static int levelValue(int type, int level) {
        // Levels above 4 count as 4. Negative levels are not clamped and pull the value below its
        // base.
        if (level > 4) {
            level = 4;
        }
        switch (type) {
            case 0:
                return baseRange + rangeStep * level;
            case 1:
                return baseSpeed + speedStep * level;
            case 2:
                return baseSpeed + altStep * level;
            default:
                return 0;
        }
    }

    /**
     * The values stay 0 until this runs, so levelValue returns only 0 before then. With these
     * values level 4 gives 50 for type 0, 65 for type 1 and 25 for type 2.
     */
    public static void resetDefaults() {
        baseSpeed = 5;
        baseRange = 10;
        altStep = 5;
        rangeStep = 10;
        speedStep = 15;
    }
}

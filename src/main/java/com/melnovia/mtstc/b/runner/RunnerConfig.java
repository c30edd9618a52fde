package com.melnovia.mtstc.b.runner;

/**
 * Plain holder of one runner's skill values, filled from LevelTable by Runner.configure.
 */
final class RunnerConfig {
    /**
     * Plain zero-initialised fields; a value left unset reads 0.
     */
    int startEnergy;
    int beatInterval;
    int bonusValue;
    int comboWindow;
    int chargeCost;
    int stunDuration;
    int fallDelay;
    int speedValue;
    int multiplierValue;
    int flashValue;
    int gravityValue;
    int boostValue;
    int dropRange;
    int resetValue;
    int jumpCost;
    int queueCost;
    int cooldownMax;
    int bounceValue;
    int chargeThreshold;
    int turboDuration;
    int turboBonusValue;
}

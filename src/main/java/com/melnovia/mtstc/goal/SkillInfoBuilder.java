/*
 * Builds the text of a skill or equipment upgrade panel on a TextLabel: a heading, the value at
 * the player's current level, and the value at the next level if there is one. skillType selects
 * both the player's level in GameState.skillLevels and the per-type config from
 * LevelTable.getConfig. The current level indexes that config's arrays for the shown values.
 * Headings come from Android string resources through localize, which fills the "**" placeholder.
 * Types 8 to 20 are single skills shown as a percent, whole seconds or a bare number. Types 0 to 7
 * are equipment, with each case serving two types.
 */
package com.melnovia.mtstc.goal;

import android.content.Context;

import com.app.ui.TextLabel;
import com.melnovia.mtstc.ActivityHolder;
import com.melnovia.mtstc.GameState;
import com.melnovia.mtstc.R;

public final class SkillInfoBuilder {
    // Loads a string resource and fills its "**" placeholder with the given value.
    private static String localize(int id, String value) {
        // The context comes from ActivityHolder, and the string is fetched from resources on every
        // call rather than cached.
        Context c = ActivityHolder.getContext();
        // String.replace substitutes every "**" occurrence, not just the first. Passing "" deletes
        // the placeholder, which is how all heading lines here call it.
        return c.getString(id).replace("**", value);
    }

    /**
     * The next-level entry, at index level + 1, is read only while the level is below the config's
     * count, so each array used must hold count + 1 entries. A skillType with no matching case
     * gets only the white, size-18 setup below and no text.
     */
    public static void addUpgradeLines(int skillType, TextLabel label) {
        // 0xFFFFFFFF is opaque white in ARGB and is used for the heading; each value line first
        // switches to opaque yellow, 0xFFFFFF00.
        label.setColor(0xFFFFFFFF).setTextSize(18);

        switch (skillType) {
            case 9: {
                label.setText(localize(R.string.skl_boost_dur, ""));
                // The table entry is shown raw with a percent sign, so an entry of 15 reads as the
                // localized current label followed by "15%".
                int cur = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType]];
                label.setColor(0xFFFFFF00).setText(localize(R.string.skl_current, "") + cur + "%");
                // A level equal to count is the top level, so the next-level line is left out
                // there.
                if (GameState.skillLevels[skillType] < LevelTable.getConfig(skillType).count) {
                    int nxt = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType] + 1];
                    // The next-level value is prefixed with three spaces and uses the same unit as
                    // the current value.
                    label.setText("   " + localize(R.string.skl_next, "") + nxt + "%");
                }
                break;
            }
            // Same percent layout as type 9, with its own heading string.
            case 10: {
                label.setText(localize(R.string.skl_boost_cnt, ""));
                int cur = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType]];
                label.setColor(0xFFFFFF00).setText(localize(R.string.skl_current, "") + cur + "%");
                if (GameState.skillLevels[skillType] < LevelTable.getConfig(skillType).count) {
                    int nxt = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType] + 1];
                    label.setText("   " + localize(R.string.skl_next, "") + nxt + "%");
                }
                break;
            }
            // Same percent layout as type 9, with its own heading string.
            case 8: {
                label.setText(localize(R.string.skl_boost_spd, ""));
                int cur = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType]];
                label.setColor(0xFFFFFF00).setText(localize(R.string.skl_current, "") + cur + "%");
                if (GameState.skillLevels[skillType] < LevelTable.getConfig(skillType).count) {
                    int nxt = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType] + 1];
                    label.setText("   " + localize(R.string.skl_next, "") + nxt + "%");
                }
                break;
            }
            // Same percent layout as type 9, with its own heading string.
            case 12: {
                label.setText(localize(R.string.skl_rocket_spd, ""));
                int cur = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType]];
                label.setColor(0xFFFFFF00).setText(localize(R.string.skl_current, "") + cur + "%");
                if (GameState.skillLevels[skillType] < LevelTable.getConfig(skillType).count) {
                    int nxt = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType] + 1];
                    label.setText("   " + localize(R.string.skl_next, "") + nxt + "%");
                }
                break;
            }
            // Same percent layout as type 9, with its own heading string.
            case 11: {
                label.setText(localize(R.string.skl_rocket_height, ""));
                int cur = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType]];
                label.setColor(0xFFFFFF00).setText(localize(R.string.skl_current, "") + cur + "%");
                if (GameState.skillLevels[skillType] < LevelTable.getConfig(skillType).count) {
                    int nxt = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType] + 1];
                    label.setText("   " + localize(R.string.skl_next, "") + nxt + "%");
                }
                break;
            }
            // Same percent layout as type 9, with its own heading string.
            case 13: {
                label.setText(localize(R.string.skl_rocket_cnt, ""));
                int cur = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType]];
                label.setColor(0xFFFFFF00).setText(localize(R.string.skl_current, "") + cur + "%");
                if (GameState.skillLevels[skillType] < LevelTable.getConfig(skillType).count) {
                    int nxt = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType] + 1];
                    label.setText("   " + localize(R.string.skl_next, "") + nxt + "%");
                }
                break;
            }
            case 14: {
                // Type 14 shows two description strings, and its values are plain numbers with no
                // unit appended.
                label.setText(localize(R.string.skl_dj_des1, ""));
                // cur is read before the level check, so the stored level must already be a valid
                // index at this point.
                int cur = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType]];
                // Any non-negative level passes, including 0. This differs from types 18 and 15,
                // which require at least level 1 before showing values.
                if (GameState.skillLevels[skillType] >= 0) {
                    label.setText(localize(R.string.skl_dj_des2, ""));
                    label.setColor(0xFFFFFF00).setText(localize(R.string.skl_current, "") + cur);
                    if (GameState.skillLevels[skillType] < LevelTable.getConfig(skillType).count) {
                        int nxt = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType] + 1];
                        label.setText("   " + localize(R.string.skl_next, "") + nxt);
                    }
                }
                break;
            }
            case 19: {
                // Same percent layout as type 9, with its own heading string.
                label.setText(localize(R.string.skl_turbo_spd, ""));
                int cur = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType]];
                label.setColor(0xFFFFFF00).setText(localize(R.string.skl_current, "") + cur + "%");
                if (GameState.skillLevels[skillType] < LevelTable.getConfig(skillType).count) {
                    int nxt = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType] + 1];
                    label.setText("   " + localize(R.string.skl_next, "") + nxt + "%");
                }
                break;
            }
            case 18: {
                label.setText(localize(R.string.skl_turbo_cost1, ""));
                // As with type 14, the current entry is read before the learned check, so it is
                // also looked up at level 0.
                int cur = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType]];
                // Level 0 counts as not learned. The second description and both value lines are
                // replaced by the yellow not-learned message, and the first description still
                // shows.
                if (GameState.skillLevels[skillType] > 0) {
                    label.setText(localize(R.string.skl_turbo_cost2, ""));
                    label.setColor(0xFFFFFF00).setText(localize(R.string.skl_current, "") + cur);
                    if (GameState.skillLevels[skillType] < LevelTable.getConfig(skillType).count) {
                        int nxt = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType] + 1];
                        label.setText("   " + localize(R.string.skl_next, "") + nxt);
                    }
                } else {
                    label.setColor(0xFFFFFF00).setText(localize(R.string.skl_hvnt_learn, ""));
                }
                break;
            }
            case 20: {
                label.setText(localize(R.string.skl_turbo_dur, ""));
                // Entries are milliseconds, and integer division truncates toward zero, so 2500
                // shows as "2s" and 999 as "0s".
                int cur = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType]] / 1000;
                label.setColor(0xFFFFFF00).setText(localize(R.string.skl_current, "") + cur + "s");
                if (GameState.skillLevels[skillType] < LevelTable.getConfig(skillType).count) {
                    int nxt = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType] + 1] / 1000;
                    label.setText("   " + localize(R.string.skl_next, "") + nxt + "s");
                }
                break;
            }
            case 15: {
                label.setText(localize(R.string.skl_rush_cost1, ""));
                // Same learned check and layout as type 18: a cost shown as a bare number, with
                // the not-learned message at level 0.
                int cur = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType]];
                if (GameState.skillLevels[skillType] > 0) {
                    label.setText(localize(R.string.skl_rush_cost2, ""));
                    label.setColor(0xFFFFFF00).setText(localize(R.string.skl_current, "") + cur);
                    if (GameState.skillLevels[skillType] < LevelTable.getConfig(skillType).count) {
                        int nxt = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType] + 1];
                        label.setText("   " + localize(R.string.skl_next, "") + nxt);
                    }
                } else {
                    label.setColor(0xFFFFFF00).setText(localize(R.string.skl_hvnt_learn, ""));
                }
                break;
            }
            case 17: {
                label.setText(localize(R.string.skl_rush_spd, ""));
                // Same percent layout as type 9, with its own heading string.
                int cur = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType]];
                label.setColor(0xFFFFFF00).setText(localize(R.string.skl_current, "") + cur + "%");
                if (GameState.skillLevels[skillType] < LevelTable.getConfig(skillType).count) {
                    int nxt = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType] + 1];
                    label.setText("   " + localize(R.string.skl_next, "") + nxt + "%");
                }
                break;
            }
            case 16: {
                label.setText(localize(R.string.skl_rush_cd, ""));
                // Same millisecond-to-whole-second truncation as type 20, so 1500 shows as "1s".
                int cur = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType]] / 1000;
                label.setColor(0xFFFFFF00).setText(localize(R.string.skl_current, "") + cur + "s");
                if (GameState.skillLevels[skillType] < LevelTable.getConfig(skillType).count) {
                    int nxt = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType] + 1] / 1000;
                    label.setText("   " + localize(R.string.skl_next, "") + nxt + "s");
                }
                break;
            }
            case 0:
            // The times and limits entries at the same level are placed side by side. Each goes
            // into its own "**" placeholder through the "" + int string conversion.
            case 4: {
                label.setText(localize(R.string.eq_hat_des, ""));
                int spd = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType]];
                int hp = LevelTable.getConfig(skillType).limits[GameState.skillLevels[skillType]];
                label.setColor(0xFFFFFF00).setText(
                        localize(R.string.eq_hat_p1, "" + spd) + "   " + localize(R.string.eq_hat_p2, "" + hp));
                if (GameState.skillLevels[skillType] < LevelTable.getConfig(skillType).count) {
                    spd = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType] + 1];
                    hp = LevelTable.getConfig(skillType).limits[GameState.skillLevels[skillType] + 1];
                    // A white eq_nl line is emitted between the current and next-level pairs
                    // before the color switches back to yellow for the values.
                    label.setColor(0xFFFFFFFF).setText(localize(R.string.eq_nl, ""));
                    label.setColor(0xFFFFFF00).setText(
                            localize(R.string.eq_hat_p1, "" + spd) + "   " + localize(R.string.eq_hat_p2, "" + hp));
                }
                break;
            }
            case 1:
            case 5: {
                label.setText(localize(R.string.eq_glove_des, ""));
                int spd = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType]];
                int hp = LevelTable.getConfig(skillType).limits[GameState.skillLevels[skillType]];
                // Gloves also read the extra array, so their config needs times, limits and extra,
                // all of the same usable length.
                int pot = LevelTable.getConfig(skillType).extra[GameState.skillLevels[skillType]];
                // The times entry is displayed offset by 100, so an entry of 20 reads "120";
                // limits and extra are shown unchanged.
                label.setTextSize(18).setColor(0xFFFFFF00).setText(
                        localize(R.string.eq_glove_p1, "" + (spd + 100)) + " "
                                + localize(R.string.eq_glove_p2, "" + hp) + " "
                                + localize(R.string.eq_glove_p3, "" + pot));
                if (GameState.skillLevels[skillType] < LevelTable.getConfig(skillType).count) {
                    // Next-level values apply the same +100 offset to times before display.
                    spd = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType] + 1];
                    hp = LevelTable.getConfig(skillType).limits[GameState.skillLevels[skillType] + 1];
                    pot = LevelTable.getConfig(skillType).extra[GameState.skillLevels[skillType] + 1];
                    label.setColor(0xFFFFFFFF).setTextSize(18).setText(localize(R.string.eq_nl, ""));
                    label.setColor(0xFFFFFF00).setTextSize(18).setText(
                            localize(R.string.eq_glove_p1, "" + (spd + 100)) + " "
                                    + localize(R.string.eq_glove_p2, "" + hp) + " "
                                    + localize(R.string.eq_glove_p3, "" + pot));
                }
                break;
            }
            case 2:
            case 6: {
                label.setText(localize(R.string.eq_cloth_des, ""));
                int spd = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType]];
                int hp = LevelTable.getConfig(skillType).limits[GameState.skillLevels[skillType]];
                // Values are thousandths shown with one decimal place. 1250 gives spdI 1 and spdD
                // 2, so "1.2"; hundredths and below are dropped, so 1050 shows "1.0".
                int spdI = spd / 1000;
                int spdD = spd % 1000 / 100;
                int hpI = hp / 1000;
                int hpD = hp % 1000 / 100;
                label.setColor(0xFFFFFF00).setText(
                        localize(R.string.eq_cloth_p1, "" + spdI + "." + spdD)
                                + "   " + localize(R.string.eq_cloth_p2, "" + hpI + "." + hpD));
                if (GameState.skillLevels[skillType] < LevelTable.getConfig(skillType).count) {
                    // The next-level entries are split into whole and tenths parts in the same
                    // way.
                    spd = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType] + 1];
                    hp = LevelTable.getConfig(skillType).limits[GameState.skillLevels[skillType] + 1];
                    spdI = spd / 1000;
                    spdD = spd % 1000 / 100;
                    hpI = hp / 1000;
                    hpD = hp % 1000 / 100;
                    label.setColor(0xFFFFFFFF).setText(localize(R.string.eq_nl, ""));
                    label.setColor(0xFFFFFF00).setText(
                            localize(R.string.eq_cloth_p1, "" + spdI + "." + spdD)
                                    + "   " + localize(R.string.eq_cloth_p2, "" + hpI + "." + hpD));
                }
                break;
            }
            case 3:
            case 7: {
                // Shoes read only the times array and show one value per level.
                label.setText(localize(R.string.eq_shoe_des, ""));
                int spd = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType]];
                label.setColor(0xFFFFFF00).setText(localize(R.string.eq_shoe_p1, "" + spd));
                if (GameState.skillLevels[skillType] < LevelTable.getConfig(skillType).count) {
                    spd = LevelTable.getConfig(skillType).times[GameState.skillLevels[skillType] + 1];
                    // The same white separator line as the other equipment cases comes before the
                    // next-level value.
                    label.setColor(0xFFFFFFFF).setText(localize(R.string.eq_nl, ""));
                    label.setColor(0xFFFFFF00).setText(localize(R.string.eq_shoe_p1, "" + spd));
                }
                break;
            }
        }
    }
}

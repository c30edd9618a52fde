/*
 * Builds the on-screen text and button sprites for the twelve achievement kinds. Descriptions and
 * names load a localized string and replace its "**" marker with a threshold from UpgradeRules or
 * a one-based level number. initButtons fills a shared 12 by 3 sprite table from the given
 * textures, and getButton reads from that table. initButtons must therefore run before any
 * getButton call, since until then the table is null and the lookup throws.
 */
package com.melnovia.mtstc.goal;

import com.app.gl.Sprite;
import com.app.scale.ScaleMode;
import com.melnovia.mtstc.ActivityHolder;
import com.melnovia.mtstc.GameTextures;
import com.melnovia.mtstc.R;

public final class UpgradeUi {
	private static Sprite[][] buttons;

	/**
	 * Known kinds need a level from 0 to 2, because getThreshold throws otherwise; an unknown kind
	 * returns an empty string without reading the tables.
	 */
	public static String getDescription(final int kind, final int level){
        switch(kind){
        case 0:return formatText(R.string.cr_wk_des, "" + UpgradeRules.getThreshold(kind, level));
        case 1:return formatText(R.string.cr_s_des, "" + UpgradeRules.getThreshold(kind, level));
        case 2:return formatText(R.string.cr_ts_des, "" + UpgradeRules.getThreshold(kind, level));
        case 3:return formatText(R.string.cr_nfe_des, "" + UpgradeRules.getThreshold(kind, level));
        case 4:return formatText(R.string.cr_gc_des, "" + UpgradeRules.getThreshold(kind, level));
        case 5:return formatText(R.string.cr_c_des, "" + UpgradeRules.getThreshold(kind, level));
        case 6:return formatText(R.string.cr_sc_des, "" + UpgradeRules.getThreshold(kind, level));
        case 7:return formatText(R.string.cr_cs_des, "" + UpgradeRules.getThreshold(kind, level));
        // Kinds 8 and 10 show their threshold in thousands using integer division, so 150000
        // becomes "150" and 8000 becomes "8".
        case 8:return formatText(R.string.cr_tk_des, "" + (UpgradeRules.getThreshold(kind, level)/1000));
        case 9:return formatText(R.string.cr_bh_des, "" + UpgradeRules.getThreshold(kind, level));
        case 10:return formatText(R.string.cr_tkx_des, "" + (UpgradeRules.getThreshold(kind, level)/1000));
        case 11:return formatText(R.string.cr_bhx_des, "" + UpgradeRules.getThreshold(kind, level));
        default: return "";
        }
	}
	
	/**
	 * String.replace swaps every occurrence of the marker, so a text holding two markers shows the
	 * value twice, and a text without one comes back unchanged.
	 */
	private static String formatText(int textId, String value){
        return ActivityHolder.getContext().getString(textId).replace("**", value);
	}

	public static void initButtons(GameTextures textures){
        // Kinds 0 to 9 get one sprite per level, from three consecutive texture indexes. Kinds 10
        // and 11 get only a level-0 sprite, so their other two cells stay null.
        buttons = new Sprite[12][3];

        buttons[9][0] = new Sprite(textures, 130, ScaleMode.KeepRatio);
        buttons[9][1] = new Sprite(textures, 131, ScaleMode.KeepRatio);
        buttons[9][2] = new Sprite(textures, 132, ScaleMode.KeepRatio);

        buttons[8][0] = new Sprite(textures, 134, ScaleMode.KeepRatio);
        buttons[8][1] = new Sprite(textures, 135, ScaleMode.KeepRatio);
        buttons[8][2] = new Sprite(textures, 136, ScaleMode.KeepRatio);

        buttons[3][0] = new Sprite(textures, 137, ScaleMode.KeepRatio);
        buttons[3][1] = new Sprite(textures, 138, ScaleMode.KeepRatio);
        buttons[3][2] = new Sprite(textures, 139, ScaleMode.KeepRatio);

        buttons[4][0] = new Sprite(textures, 140, ScaleMode.KeepRatio);
        buttons[4][1] = new Sprite(textures, 141, ScaleMode.KeepRatio);
        buttons[4][2] = new Sprite(textures, 142, ScaleMode.KeepRatio);

        buttons[0][0] = new Sprite(textures, 149, ScaleMode.KeepRatio);
        buttons[0][1] = new Sprite(textures, 150, ScaleMode.KeepRatio);
        buttons[0][2] = new Sprite(textures, 151, ScaleMode.KeepRatio);

        buttons[2][0] = new Sprite(textures, 126, ScaleMode.KeepRatio);
        buttons[2][1] = new Sprite(textures, 127, ScaleMode.KeepRatio);
        buttons[2][2] = new Sprite(textures, 128, ScaleMode.KeepRatio);

        buttons[5][0] = new Sprite(textures, 146, ScaleMode.KeepRatio);
        buttons[5][1] = new Sprite(textures, 147, ScaleMode.KeepRatio);
        buttons[5][2] = new Sprite(textures, 148, ScaleMode.KeepRatio);

        buttons[6][0] = new Sprite(textures, 152, ScaleMode.KeepRatio);
        buttons[6][1] = new Sprite(textures, 153, ScaleMode.KeepRatio);
        buttons[6][2] = new Sprite(textures, 154, ScaleMode.KeepRatio);

        buttons[7][0] = new Sprite(textures, 155, ScaleMode.KeepRatio);
        buttons[7][1] = new Sprite(textures, 156, ScaleMode.KeepRatio);
        buttons[7][2] = new Sprite(textures, 157, ScaleMode.KeepRatio);

        buttons[1][0] = new Sprite(textures, 143, ScaleMode.KeepRatio);
        buttons[1][1] = new Sprite(textures, 144, ScaleMode.KeepRatio);
        buttons[1][2] = new Sprite(textures, 145, ScaleMode.KeepRatio);

        buttons[10][0] = new Sprite(textures, 133, ScaleMode.KeepRatio);
        buttons[11][0] = new Sprite(textures, 129, ScaleMode.KeepRatio);
	}
	
	/**
	 * There is no bounds or null check here. An id outside 0 to 11 or a level outside 0 to 2
	 * throws, and levels 1 and 2 of ids 10 and 11 return null.
	 */
	public static Sprite getButton(int id, int level) {
		return buttons[id][level];
	}

	/**
	 * The shown number is level plus one, so level 0 reads as 1; kinds 10 and 11 have a single
	 * level and replace the marker with an empty string.
	 */
	public static String getName(final int kind, final int level){
        switch(kind){
        case 0:return formatText(R.string.cr_wk_name, "" + (level+1));
        case 1:return formatText(R.string.cr_s_name, "" + (level+1));
        case 2:return formatText(R.string.cr_ts_name, "" + (level+1));
        case 3:return formatText(R.string.cr_nfe_name, "" + (level+1));
        case 4:return formatText(R.string.cr_gc_name, "" + (level+1));
        case 5:return formatText(R.string.cr_c_name, "" + (level+1));
        case 6:return formatText(R.string.cr_sc_name, "" + (level+1));
        case 7:return formatText(R.string.cr_cs_name, "" + (level+1));
        case 8:return formatText(R.string.cr_tk_name, "" + (level+1));
        case 9:return formatText(R.string.cr_bh_name, "" + (level+1));
        case 10:return formatText(R.string.cr_tkx_name, "");
        case 11:return formatText(R.string.cr_bhx_name, "");
        default: return "";
        }
	}
}

/*
 * Turns game events into string key and value maps describing costume equips, race results and
 * stage results.
 */
package com.melnovia.mtstc;

import java.util.HashMap;
import java.util.Map;

public final class StatsLogger {
	
	public static void logCostumeEquip(int type, int level) {
		Map data = new HashMap();
		// Types 0 to 3 are the boy's items and 4 to 7 the girl's; any other type adds no type
		// entry, though the level is still put.
		switch (type) {
			case 0:
				data.put("type", "Boy_Hat");
				break;
			case 1:
				data.put("type", "Boy_Glove");
				break;
			case 2:
				data.put("type", "Boy_Clothes");
				break;
			case 3:
				data.put("type", "Boy_Boot");
				break;
			case 4:
				data.put("type", "Girl_Hat");
				break;
			case 5:
				data.put("type", "Girl_Glove");
				break;
			case 6:
				data.put("type", "Girl_Clothes");
				break;
			case 7:
				data.put("type", "Girl_Boot");
				break;
		}
		data.put("level", "" + level);
	}
	
	public static void logRaceResult(int raceType, int result) {
		Map data = new HashMap();
		switch (raceType) {
		case 1:
			data.put("raceMode", "regular(spring)");
			data.put("result", "place " + result);
			break;
		case 2:
			data.put("raceMode", "relay(summer)");
			data.put("result", "cp "+result);
			break;
		case 3:
			data.put("raceMode", "timing(autumn)");
			// Integer division by 100: a result of 12345 gives "123hm". Race types other than 1 to
			// 4 add no entries.
			data.put("result", result/100 + "hm");
			break;
		case 4:
			data.put("raceMode", "chase(winter)");
			data.put("result", result/100 + " tenSec");
			break;
		}
	}

	public static void logStage(int subStage, int place) {
		Map data = new HashMap();
		data.put("stage", String.valueOf(subStage));
		// Place 0 is recorded as "retry" and not as a place number.
		if(place == 0) {
			data.put("place", "retry");
		} else {
			data.put("place", String.valueOf(place));
		}
	}
	
}

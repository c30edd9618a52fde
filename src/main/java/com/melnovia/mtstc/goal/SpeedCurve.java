/*
 * Maps elapsed milliseconds to a speed that climbs in three straight phases: 4, then 2, then 1 per
 * second. The phases meet without a jump, giving 510 at 40000 ms and 730 at 150000 ms.
 */
package com.melnovia.mtstc.goal;

public final class SpeedCurve {
	public static int speedFor(long ms) {
		long v;
		if (ms < 40000L) v = 350L + 4L*ms/1000L; // phase 1
		else if (ms < 150000L) v = 510L + 2L*(ms - 40000L)/1000L; // phase 2
		else v = 730L + 1L*(ms - 150000L)/1000L; // phase 3
		return (int) v;
	}
}

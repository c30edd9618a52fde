/*
 * The start command's driver (host side, test classpath only): starts the game on the Robolectric
 * phone as Phone.start() does, then runs the steps given in -Dsteps, printing the stage after each.
 *   mvn -q test -Dtest=Start -Dsteps="tap:400,240@1500 back@3000"
 * Its name matches no test pattern, so a plain "mvn test" does not run it.
 */
package com.melnovia.mtstc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Start {
	@Test
	public void run() {
		Phone.start().run(System.getProperty("steps", ""));
	}
}

/*
 * Stand-in for the config service's client (the banner config and the install's sub id). The real
 * service is not rebuilt here: fetchConfig reads the config from the URL that the system property
 * "gameinfo.config" names (a file: URL will do) and returns null when that setting is unset; subId
 * is the referrer's gensub, which GameActivity hands on from the "mtsstore" preferences.
 */
package com.melnovia.cache;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public final class GameInfo {
	public static String subId = "";

	public static String fetchConfig() throws ConfigException {
		String source = System.getProperty("gameinfo.config");
		if (source == null) {
			return null;
		}
		try (InputStream in = new URL(source).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toString("UTF-8");
		} catch (Exception e) {
			throw new ConfigException("cannot read " + source + ": " + e);
		}
	}
}

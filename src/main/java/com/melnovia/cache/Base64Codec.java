package com.melnovia.cache;

import java.util.Base64;

/**
 * Base64 for the banner cache's file names, on one line with no wrapping.
 */
public final class Base64Codec {

	public static String encode(byte[] data) {
		// Basic encoder: standard alphabet, padded, never line-wrapped.
		return Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decode(String text) {
		// Input that is not valid Base64 throws IllegalArgumentException.
		return Base64.getDecoder().decode(text);
	}
}

/*
 * Guard that throws IllegalArgumentException with the given message when the argument is null.
 */
package com.mirevio.json.utils;

public class Assert {

	public static void notNull(Object obj, String message) {
		if (obj == null) {
			throw new IllegalArgumentException(message);
		}
	}
}

package com.dalriren.tools;

import java.util.Random;

public class RandomUtil {

	//STATIC FIELDS
	//==========================
	private static final Random random = new Random();

	/**
	 * @return a random int from 0 to bound - 1.
	 */
	public static int nextInt(int bound) {
		// The bound must be positive; zero or a negative bound throws IllegalArgumentException.
		return random.nextInt(bound);
	}
}

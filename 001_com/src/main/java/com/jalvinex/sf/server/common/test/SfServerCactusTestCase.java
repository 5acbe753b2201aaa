package com.jalvinex.sf.server.common.test;

import java.util.Random;

/**
 * Helpers shared by the platform's server-side tests: random names for test data.
 */
public abstract class SfServerCactusTestCase {

    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyz";

    /**
     * java.util.Random is thread-safe, so tests may share this one generator.
     */
    private static final Random smRandom = new Random();

    /**
     * Generates a string of random lower-case letters, fit for names, URLs and prefixes.
     *
     * @param length the number of letters
     * @return the string
     */
    public static String generateRandomString(int length) {
        // Length 0 gives an empty string, and a negative length throws. Eight letters allow 26^8 ≈
        // 2.1e11 strings, but they are not guaranteed distinct.
        StringBuilder text = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            text.append(LETTERS.charAt(smRandom.nextInt(LETTERS.length())));
        }
        return text.toString();
    }
}

package com.beltetec.reader.util;

import java.util.Random;

public class RandomUtils {

    private static final Random RANDOM = new Random();

    /**
     * A random int from 0 to n - 1.
     */
    public static int getRandomValueBelow(int n) {
        return RANDOM.nextInt(n);
    }
}

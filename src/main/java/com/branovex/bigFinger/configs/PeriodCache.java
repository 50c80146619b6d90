package com.branovex.bigFinger.configs;

/**
 * Flags of the carriers' period payments, as the server last reported them.
 */
public class PeriodCache {
    /**
     * Process-wide and not persisted; each starts false until set.
     */
    public static boolean isChinaNetZeroAdd;
    public static boolean isCmccAvaliableByCharge;
    public static boolean isCmccMothPayAvaliableByServer;
}

/*
 * Holds a single permission-name string constant inside a nested permission class.
 */
package com.branovex.bigFinger.gamecenter;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.lezhi.farmgirlsalon.egame.permission.MIPUSH_RECEIVE";
    }
}

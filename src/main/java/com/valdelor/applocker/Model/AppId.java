/*
 * Holds the banner ad unit id that the lock screen's ad view uses.
 */
package com.valdelor.applocker.Model;

public class AppId {
    private static final String IDQUANGCAOBANER = "ca-app-pub-0000000000000000/1111111111";

    public static String getIdquangcaobaner() {
        return IDQUANGCAOBANER;
    }
}

/*
 * Holds the strings "light" and "dark" as shared public constants.
 */
package com.valdelor.applocker.Util;

public class Statics {
    public static String LIGHT = "light";

    public static String DARK = "dark";

}

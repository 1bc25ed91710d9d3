/*
 * Declares the ColorManager class, which has no fields or methods.
 */
package com.valdelor.applocker.Util;

public class ColorManager {
}

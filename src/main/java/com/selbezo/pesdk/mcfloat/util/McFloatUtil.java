/*
 * Joins three floats with commas, so 10.5, 64 and -3 give "10.5,64.0,-3.0".
 */
package com.selbezo.pesdk.mcfloat.util;

public class McFloatUtil {

    public static String getLocationString(float x, float y, float z) {
        return x + "," + y + "," + z;
    }
}

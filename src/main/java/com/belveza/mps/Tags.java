/*
 * Holds the version string read by the mod annotation.
 */
package com.belveza.mps;

public class Tags {
    public static final String VERSION = "1.0";

    private Tags() {
    }
}

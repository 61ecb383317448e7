// Stand-in for the code scanner library's scan modes (com.budiyev.android.codescanner.ScanMode).
package com.budiyev.android.codescanner;

public enum ScanMode {
    /** The preview stops after the first decoded code. */
    SINGLE,
    /** Every code seen is decoded, and the preview keeps running. */
    CONTINUOUS
}

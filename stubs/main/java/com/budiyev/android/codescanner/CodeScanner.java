// Stand-in for the code scanner library (com.budiyev.android.codescanner.CodeScanner): no camera; a run shows it codes through scan(text).
package com.budiyev.android.codescanner;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class CodeScanner {
    public static final List<BarcodeFormat> ALL_FORMATS =
            Collections.unmodifiableList(Arrays.asList(BarcodeFormat.values()));

    /** Scanners whose preview runs, i.e. whose camera would see a code held in front of it. */
    private static final Set<CodeScanner> previewing = new CopyOnWriteArraySet<>();

    private volatile DecodeCallback decodeCallback;
    private volatile ScanMode scanMode = ScanMode.SINGLE;

    public CodeScanner(Context context, CodeScannerView view) {
    }

    /**
     * Stands for the camera seeing a code with the given text: every scanner whose preview runs
     * decodes it and hands it to its decode callback, on the calling thread (the library uses a
     * decoder thread). In single mode the preview stops after a decode. Returns whether any
     * scanner saw it.
     */
    public static boolean scan(String text) {
        Result result = new Result(text, text.getBytes(), null, BarcodeFormat.QR_CODE);
        boolean seen = false;
        for (CodeScanner scanner : previewing) {
            seen = true;
            if (scanner.scanMode == ScanMode.SINGLE) {
                scanner.stopPreview();
            }
            DecodeCallback callback = scanner.decodeCallback;
            if (callback != null) {
                callback.onDecoded(result);
            }
        }
        return seen;
    }

    public DecodeCallback getDecodeCallback() {
        return decodeCallback;
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public ScanMode getScanMode() {
        return scanMode;
    }

    public void setScanMode(ScanMode scanMode) {
        this.scanMode = scanMode;
    }

    public void startPreview() {
        previewing.add(this);
    }

    public void stopPreview() {
        previewing.remove(this);
    }

    public void releaseResources() {
        previewing.remove(this);
    }
}

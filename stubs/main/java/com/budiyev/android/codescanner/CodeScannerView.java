// Stand-in for the code scanner library's preview view (com.budiyev.android.codescanner.CodeScannerView): an empty frame with the overlay switches.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike the library's view, this draws no preview, mask or buttons, and the setters only store
 * flags.
 */
public final class CodeScannerView extends FrameLayout {
    private boolean flashButtonVisible = true;
    private boolean autoFocusButtonVisible = true;
    private boolean maskVisible = true;

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isFlashButtonVisible() {
        return flashButtonVisible;
    }

    public void setFlashButtonVisible(boolean visible) {
        flashButtonVisible = visible;
    }

    public boolean isAutoFocusButtonVisible() {
        return autoFocusButtonVisible;
    }

    public void setAutoFocusButtonVisible(boolean visible) {
        autoFocusButtonVisible = visible;
    }

    public boolean isMaskVisible() {
        return maskVisible;
    }

    public void setMaskVisible(boolean visible) {
        maskVisible = visible;
    }
}

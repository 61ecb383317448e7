// Stand-in for the cocos2d-x engine's host activity (org.cocos2dx.lib.Cocos2dxActivity): no GL view, no native library.
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class Cocos2dxActivity extends AppCompatActivity {
    private static Context sContext = null;
    private boolean hideVirtualButton = false;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        if (hideVirtualButton) {
            hideVirtualButton();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && hideVirtualButton) {
            hideVirtualButton();
        }
    }

    public void setEnableVirtualButton(boolean value) {
        this.hideVirtualButton = !value;
    }

    /** There is no GL thread here: the runnable runs on the main thread. */
    public void runOnGLThread(final Runnable pRunnable) {
        runOnUiThread(pRunnable);
    }

    /**
     * Hides only the navigation bars and lets a swipe bring them back for a moment, unlike
     * cocos2d-x, whose immersive-sticky flags also hide the status bar.
     */
    protected void hideVirtualButton() {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.hide(WindowInsetsCompat.Type.navigationBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}

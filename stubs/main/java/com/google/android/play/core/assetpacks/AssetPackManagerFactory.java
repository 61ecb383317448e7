// Stand-in for Play Asset Delivery's factory (com.google.android.play.core.assetpacks.AssetPackManagerFactory).
package com.google.android.play.core.assetpacks;

import android.content.Context;

public final class AssetPackManagerFactory {
    private AssetPackManagerFactory() {
    }

    /**
     * Ignores the context; each call returns a separate manager with its own listeners.
     */
    public static AssetPackManager getInstance(Context context) {
        return new AssetPackManager();
    }
}

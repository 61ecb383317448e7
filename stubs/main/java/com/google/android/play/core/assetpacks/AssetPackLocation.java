// Stand-in for Play Asset Delivery's pack location (com.google.android.play.core.assetpacks.AssetPackLocation).
package com.google.android.play.core.assetpacks;

public class AssetPackLocation {
    private final String assetsPath;

    AssetPackLocation(String assetsPath) {
        this.assetsPath = assetsPath;
    }

    public String assetsPath() {
        return assetsPath;
    }
}

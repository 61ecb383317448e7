// Stand-in for Play Asset Delivery's state listener (com.google.android.play.core.assetpacks.AssetPackStateUpdateListener).
package com.google.android.play.core.assetpacks;

public interface AssetPackStateUpdateListener {
    void onStateUpdate(AssetPackState state);
}

// Stand-in for Play Asset Delivery (com.google.android.play.core.assetpacks.AssetPackManager): no Play Store here, so no pack is installed or available.
package com.google.android.play.core.assetpacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AssetPackManager {
    /** Play's error code for a pack that the app's store listing does not offer. */
    private static final int PACK_UNAVAILABLE = -2;

    private final List<AssetPackStateUpdateListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    AssetPackManager() {
    }

    /** No pack is installed. */
    public AssetPackLocation getPackLocation(String packName) {
        return null;
    }

    /** Each requested pack fails on the main thread as unavailable. */
    public void fetch(List<String> packNames) {
        for (String packName : packNames) {
            AssetPackState state = new AssetPackState(packName, AssetPackStatus.FAILED, PACK_UNAVAILABLE, 0, 0);
            mainHandler.post(() -> {
                for (AssetPackStateUpdateListener listener : listeners) {
                    listener.onStateUpdate(state);
                }
            });
        }
    }

    public void registerListener(AssetPackStateUpdateListener listener) {
        listeners.add(listener);
    }

    /** No dialog is shown, so the user never accepts. */
    public Task<Integer> showCellularDataConfirmation(Activity activity) {
        return Tasks.forResult(Activity.RESULT_CANCELED);
    }
}

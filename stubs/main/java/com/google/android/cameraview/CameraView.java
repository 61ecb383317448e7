// Stand-in for the cameraview library's camera preview (com.google.android.cameraview.CameraView): no camera; takePicture delivers a small JPEG.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraView extends FrameLayout {
    private static final int PICTURE_WIDTH = 64;
    private static final int PICTURE_HEIGHT = 48;

    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean cameraOpened = false;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /**
     * Unlike the library, start opens no camera and shows no preview; it only sets the flag that
     * takePicture checks.
     */
    public void start() {
        cameraOpened = true;
    }

    public void stop() {
        cameraOpened = false;
    }

    public boolean isCameraOpened() {
        return cameraOpened;
    }

    /** The picture reaches every callback on the main thread, as the camera's shutter result. */
    public void takePicture() {
        if (!cameraOpened) {
            throw new IllegalStateException("Camera is not ready. Call start() before takePicture().");
        }
        // In place of a photo, each picture is a plain gray 64 by 48 frame.
        Bitmap bitmap = Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        bitmap.recycle();
        byte[] data = stream.toByteArray();
        mainHandler.post(() -> {
            for (Callback callback : callbacks) {
                callback.onPictureTaken(this, data);
            }
        });
    }

    public abstract static class Callback {
        public abstract void onPictureTaken(CameraView cameraView, byte[] data);
    }
}

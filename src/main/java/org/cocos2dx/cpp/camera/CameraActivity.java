/*
 * Full-screen camera screen that takes one photo, crops it to a centered square, may scale it,
 * encodes it as PNG and passes the bytes to native code, or tells native code the capture was
 * canceled. The hasCompleted flag makes sure only one of these two outcomes is sent per screen.
 * The preview starts in onStart and stops in onStop. Image processing runs through the
 * application's async helper, and the result is delivered back on the UI thread.
 */
package org.cocos2dx.cpp.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.core.view.WindowCompat;

import com.google.android.cameraview.CameraView;
import com.valdetor.hcr.R;

import java.io.ByteArrayOutputStream;

import org.cocos2dx.cpp.CocosJniInterface;
import org.cocos2dx.cpp.Const;
import org.cocos2dx.cpp.Linker;
import org.cocos2dx.cpp.utils.Utils;

public class CameraActivity extends Activity {
    private CameraView cameraView;
    /**
     * Set once a picture arrives or the user cancels. After that, later picture callbacks are
     * ignored and a cancel only closes the screen.
     */
    private boolean hasCompleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_camera);
        // Lets the layout draw under the system bars, which hideSystemUI then hides so the preview
        // fills the screen.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        hideSystemUI();
        cameraView = findViewById(R.id.camera);
        cameraView.addCallback(new CameraView.Callback() {
            @Override
            public void onPictureTaken(CameraView cameraView, byte[] data) {
                // Drops a second picture callback, and any picture that arrives after the user has
                // already canceled.
                if (hasCompleted) return;
                hasCompleted = true;

                Utils.INSTANCE.playSound(CameraActivity.this, R.raw.camera);
                findViewById(R.id.fl_progress).setVisibility(View.VISIBLE);

                Linker.INSTANCE.getApplication().async(() -> {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    int x, y;
                    // The shorter side becomes the side of the square crop.
                    int newSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    Matrix scaleMatrix = new Matrix();
                    float scale = newSize > Const.PHOTO_MAX_SIZE ? Const.PHOTO_MAX_SIZE / newSize : 1;
                    scaleMatrix.postScale(scale, scale);
                    // Centers the crop. A 4000x3000 photo gives newSize 3000, x = 500 and y = 0.
                    x = (bitmap.getWidth() - newSize) / 2;
                    y = (bitmap.getHeight() - newSize) / 2;
                    Bitmap newBitmap = Bitmap.createBitmap(bitmap, x, y, newSize, newSize, scaleMatrix, false);
                    // createBitmap can return the source itself when nothing changes, so the
                    // source is recycled only when a separate bitmap was made.
                    if (newBitmap != bitmap) bitmap.recycle();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so Android ignores the quality value of 70 for this format.
                    newBitmap.compress(Bitmap.CompressFormat.PNG, 70, stream);
                    byte[] byteArray = stream.toByteArray();
                    newBitmap.recycle();

                    runOnUiThread(() -> {
                        // Delivers the image even if the screen was closed while it was being
                        // processed, since no cancel was sent for it.
                        CocosJniInterface.INSTANCE.nativeHandleCameraImage(byteArray, byteArray.length);
                        // The screen may already be finishing, so finish is only called if it is
                        // still open.
                        if (!isFinishing() && !isDestroyed()) finish();
                    });
                });
            }
        });
        findViewById(R.id.iv_take_photo).setOnClickListener(view -> {
            if (cameraView.isCameraOpened()) {
                // The button is disabled before capture so a second tap cannot request another
                // picture. A tap while the camera is not open does nothing.
                view.setClickable(false);
                cameraView.takePicture();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(view -> cancelAndFinish());
    }

    @Override
    public void onBackPressed() {
        cancelAndFinish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A start failure is only logged. The screen stays open, and taps do nothing because the
        // camera never reports itself as open.
        try {
            cameraView.start();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        // The camera is released while the screen is hidden, and onStart opens it again.
        cameraView.stop();
        super.onStop();
    }

    private void cancelAndFinish() {
        // After a photo has been taken, its result is already on its way to native code, so the
        // screen closes without sending a cancel.
        if (hasCompleted) {
            finish();
        } else {
            hasCompleted = true;
            CocosJniInterface.INSTANCE.nativeHandleCameraImageCanceled();
            finish();
        }
    }

    private void hideSystemUI() {
        // API 30 and later use WindowInsetsController, and older versions fall back to the
        // immersive-sticky flags. Either way, a swipe shows the bars only briefly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }
    }
}

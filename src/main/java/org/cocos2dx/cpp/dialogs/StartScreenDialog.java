/*
 * Shows a full-screen, immersive start screen with a looping video, links to the terms of use and
 * the privacy policy, and an install button. A click on that button is forwarded to the
 * StartScreenInterface set with setListener. The back button is swallowed, so back does not close
 * the screen. onPause and onResume are plain methods, not Dialog lifecycle callbacks. The hosting
 * code has to call them to pause the video and to restore looping.
 */
package org.cocos2dx.cpp.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import com.valdetor.hcr.R;

import java.util.Map;

public class StartScreenDialog extends Dialog {
    private VideoView videoView;

    private final String lang;

    /**
     * Set through setListener, and it must be set before the install button is clicked, since
     * onInstallClicked calls it without a null check.
     */
    private StartScreenInterface listener;

    private static Map<String, String> cachedTranslations;
    private static String cachedLang;

    private static final String KEY_CLOSE = "CLOSE";


    public interface StartScreenInterface {
        void onInstallClicked();
    }

    public void setListener(StartScreenInterface listener) {
        this.listener = listener;
    }

    public StartScreenDialog(Context context, String lang) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        this.lang = lang;
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // Hides the status and navigation bars; IMMERSIVE_STICKY lets an edge swipe reveal them
        // briefly before they hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                    }
                });

        setContentView(R.layout.layout_start_screen);
        videoView = findViewById(R.id.videoView);

        findViewById(R.id.txt_terms_of_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUrl("https://play.google.com/intl/ALL_ru/about/developer-distribution-agreement.html");
            }
        });
        findViewById(R.id.txt_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUrl("https://studio.example/privacy-policy");
            }
        });


        playVideo();

        findViewById(R.id.btn_install).setOnClickListener(view -> onInstallClicked());
    }


    /**
     * Opens the url with ACTION_VIEW through the dialog's context, leaving it to whichever app
     * handles that intent.
     */
    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        getContext().startActivity(intent);
    }

    /**
     * Only registers a prepared listener that switches on looping; onResume calls it again.
     */
    private void playVideo() {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
    }

    private void onInstallClicked() {
        listener.onInstallClicked();
    }

    @Override
    public void onBackPressed() {
        //Ignore back button on start screen
    }

    /**
     * Safe to call before onCreate, when videoView is still null, because of the null check.
     */
    public void onPause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * Looks up the VideoView if it is not assigned yet, then registers looping again.
     */
    public void onResume() {
        if (videoView == null) {
            videoView = findViewById(R.id.videoView);
        }
        playVideo();
    }
}

/*
 * Shows a full-screen gate that asks the user to perform one randomly chosen swipe gesture before
 * continuing. Gesture and button labels come from a localized string table. Both constructors load
 * that table into static fields shared by every instance, and they reload it only when the
 * language changes. onCreate picks the gesture, and the touch listener compares each detected
 * swipe against it. A match either reports success (to the ParentControlListener or, without one,
 * to the native side) or, when a link was given, opens that link; a mismatch runs the close path
 * that reports failure.
 */
package org.cocos2dx.cpp.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdetor.hcr.R;

import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.cocos2dx.cpp.CocosJniInterface;
import org.cocos2dx.cpp.moreapps.GestureListener;
import org.cocos2dx.cpp.utils.ListUtils;
import org.cocos2dx.cpp.utils.LocalizableStringParser;
import org.cocos2dx.cpp.utils.Utils;

public class ParentControlDialog extends Dialog {
    private static final String KEY_CLOSE = "CLOSE";

    private final String lang;
    private final String link;

    /**
     * Translation table shared by all instances; cachedLang records which language it holds, so a
     * new dialog in the same language skips parsing.
     */
    private static Map<String, String> cachedTranslations;
    private static String cachedLang;

    /**
     * Link-mode constructor: callback stays null, so a matching swipe opens the link instead of
     * reporting, and closing reports nothing.
     */
    public ParentControlDialog(Context context, String lang, String link) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        this.lang = lang;
        this.link = link;

        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        if (cachedTranslations == null || !lang.equals(cachedLang)) {
            LocalizableStringParser parser = new LocalizableStringParser();
            try {
                // Requested keys are the text key of every gesture plus HOME and CLOSE, which
                // covers every lookup onCreate makes; the set drops duplicate keys.
                Set<String> keys = new HashSet<>(ListUtils.concat(ListUtils.map(GestureListener.Gesture.values(),
                        (ListUtils.Mapper<GestureListener.Gesture, String>) gesture -> gesture.textKey)));
                keys.add("HOME");
                keys.add(KEY_CLOSE);

                cachedTranslations = parser.parse(context.getAssets().open("Localizable.xml"), keys, lang);
                cachedLang = lang;
            } catch (Throwable e) {
                // Any asset or parse failure, checked exceptions included, is rethrown unchecked,
                // so construction fails instead of leaving the table null.
                throw new RuntimeException(e);
            }
        }
    }

    private ParentControlListener callback;

    /**
     * Callback-mode constructor: link is null, so the outcome goes to callback.onPass or onFailed
     * and the native bridge is not called.
     */
    public ParentControlDialog(Context context, String lang, ParentControlListener callback) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        this.lang = lang;
        this.link = null;
        this.callback = callback;

        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        if (cachedTranslations == null || !lang.equals(cachedLang)) {
            LocalizableStringParser parser = new LocalizableStringParser();
            try {
                Set<String> keys = new HashSet<>(ListUtils.concat(ListUtils.map(GestureListener.Gesture.values(),
                        (ListUtils.Mapper<GestureListener.Gesture, String>) gesture -> gesture.textKey)));
                keys.add("HOME");
                keys.add(KEY_CLOSE);

                cachedTranslations = parser.parse(context.getAssets().open("Localizable.xml"), keys, lang);
                cachedLang = lang;
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // From Android P on, lets the layout extend into the display cutout along the short edges
        // and draw under a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        setContentView(R.layout.layout_parent_control);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvClose = findViewById(R.id.tv_close);
        // The close label shows the HOME entry, not CLOSE.
        tvClose.setText(cachedTranslations.get("HOME"));

        TextView tvAction = findViewById(R.id.tv_action);

        // Font chosen by language code; any code other than KR or CH gets the default font.
        String fontName;
        switch (lang) {
            case "KR":
                fontName = "KR.ttf";
                break;
            case "CH":
                fontName = "CH.ttf";
                break;
            default:
                fontName = "VALDETOR-Regular.ttf";
                break;
        }

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "Shared/Fonts/".concat(fontName));
        tvClose.setTypeface(typeface);
        tvAction.setTypeface(typeface);

        float scale = CocosJniInterface.INSTANCE.nativeGetGuiScale();
        // A scale of exactly 1 is reduced to 0.8; every other value is used as given.
        if (scale == 1f) scale *= 0.8;

        ImageView icHome = findViewById(R.id.ic_home);
        ConstraintLayout.LayoutParams iconHomeLayoutParams = (ConstraintLayout.LayoutParams) icHome.getLayoutParams();
        iconHomeLayoutParams.width = Math.round(234f * scale);
        iconHomeLayoutParams.height = Math.round(234f * scale);
        // The margins grow with icon size. Example: scale 1 becomes 0.8, so the size is
        // round(187.2) = 187 and marginFix = 1.06 × (187.2 / 1.1 − 117) ≈ 56.4, giving margins of
        // 56.
        float marginFix = 1.06f * (234f * scale / 1.1f - 117f);
        iconHomeLayoutParams.rightMargin = Math.round(marginFix);
        iconHomeLayoutParams.topMargin = Math.round(marginFix);
        icHome.setLayoutParams(iconHomeLayoutParams);

        View rlParentControl = findViewById(R.id.rl_parent_control);
        // One gesture is drawn per onCreate, uniformly from all Gesture values; only a swipe of
        // this gesture counts as a pass.
        GestureListener.Gesture randomGesture = GestureListener.Gesture.values()[new Random().nextInt(GestureListener.Gesture.values().length)];
        // Escaped \n sequences in the table become HTML line breaks before rendering.
        tvAction.setText(Html.fromHtml(cachedTranslations.get(randomGesture.textKey).replace("\\n", "<br />")));

        // Failure path: false goes to the callback or, without one, to native; in link mode
        // nothing is reported. Removing the touch listener before dismiss stops further swipes
        // from being handled.
        View.OnClickListener closeListener = (v) -> {
            if (callback != null) {
                callback.onFailed();
            } else if (link == null) {
                CocosJniInterface.INSTANCE.nativeParentControlCallback(false);
            }
            rlParentControl.setOnTouchListener(null);
            dismiss();
        };

        rlParentControl.setOnClickListener(closeListener);
        rlParentControl.setOnTouchListener(new GestureListener() {
            @Override
            protected void onSwipe(GestureListener.Gesture swipedGesture) {
                if (swipedGesture != randomGesture) {
                    // Posted so the dismissal runs after the current touch event has finished
                    // being dispatched.
                    rlParentControl.post(() -> closeListener.onClick(null));
                } else {
                    if (link == null) {
                        if (callback == null) {
                            CocosJniInterface.INSTANCE.nativeParentControlCallback(true);
                        } else {
                            callback.onPass();
                        }
                        rlParentControl.setOnTouchListener(null);
                        dismiss();

                    } else {
                        // In link mode the dialog and its touch listener stay in place after the
                        // link is opened.
                        getContext().startActivity(Utils.INSTANCE.getViewIntent(link));
                    }
                }
            }
        });
    }

    /**
     * Outcome receiver in callback mode: onPass follows a matching swipe, onFailed a wrong swipe
     * or a click.
     */
    public interface ParentControlListener {

        void onPass();

        void onFailed();

    }
}

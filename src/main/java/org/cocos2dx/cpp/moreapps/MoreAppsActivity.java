/*
 * Lists the apps fetched for the language passed in the _lang extra. Every outbound link, from
 * list items and from the header icon, goes through ParentControlDialog, so a gesture check comes
 * before opening it.
 */
package org.cocos2dx.cpp.moreapps;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdetor.hcr.R;

import java.util.List;

import org.cocos2dx.cpp.dialogs.ParentControlDialog;
import org.cocos2dx.cpp.network.ApiService;

public class MoreAppsActivity extends Activity {
    private static final String TAG = MoreAppsActivity.class.getSimpleName();
    private String lang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_more_apps);

        // The language is required; without it the activity fails during creation.
        lang = getIntent().getStringExtra("_lang");
        if(lang == null) {
            throw new IllegalStateException();
        }

        RecyclerView rv = findViewById(R.id.rv);

        LinearLayoutManager mLayoutManager
                = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        rv.setLayoutManager(mLayoutManager);

        // The result arrives asynchronously, and the adapter is attached only when apps arrive, so
        // the list stays empty until then.
        new ApiService().getMoreApps(lang, new ApiService.SimpleCallback<List<App>>() {
            @Override
            public void onSuccess(List<App> apps) {
                // An error response arrives here as null: the list then stays empty.
                if (apps != null) {
                    rv.setAdapter(new MoreAppsAdapter(apps, app -> showParentControl(app.applink)));
                }
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(view -> onBackPressed());

        findViewById(R.id.iv_hey_clay).setOnClickListener(v -> showParentControl("https://studio.example"));
    }

    /**
     * Uses the link constructor: a matching swipe opens the link, and a wrong swipe just closes
     * the dialog.
     */
    public void showParentControl(String link) {
        new ParentControlDialog(this, lang, link).show();
    }
}

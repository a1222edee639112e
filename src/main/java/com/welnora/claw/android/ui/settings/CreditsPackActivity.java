/*
 * Shows a list of credits packs in a RecyclerView, using the same activity_package_list layout as
 * PackageListActivity with its own title and navigation handler. onCreate sets up the toolbar,
 * attaches an ItemAdapter built with an activity callback, and then starts CreditsPackLoader in
 * the activity's lifecycle scope.
 */
package com.welnora.claw.android.ui.settings;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.apk.claw.R;
import com.welnora.claw.android.widget.CommonToolbar;

import unnamed.ActivityCallback;
import unnamed.BaseActivity;
import unnamed.CoroutineLauncher;
import unnamed.CreditsPackLoader;
import unnamed.ItemAdapter;
import unnamed.NavigationAction;

public final class CreditsPackActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public ItemAdapter creditsAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_list);

        CommonToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.credits_pack_list_title));
        toolbar.setNavigation(true, new NavigationAction(this, 2));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        creditsAdapter = new ItemAdapter(new ActivityCallback(this, 1));
        recyclerView.setAdapter(creditsAdapter);
        // The adapter is set on the list before the loader starts, and lifecycleScope cancels the
        // coroutine when the activity is destroyed, so a load still running then does not
        // continue.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new CreditsPackLoader(this, null), 3);
    }
}

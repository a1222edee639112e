/*
 * Shows a list of packages in a RecyclerView in the activity_package_list layout, built the same
 * way as CreditsPackActivity but with its own title, navigation handler and loader.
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
import unnamed.ItemAdapter;
import unnamed.NavigationAction;
import unnamed.PackageListLoader;

public final class PackageListActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public ItemAdapter packageAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_list);

        CommonToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.package_list_title));
        toolbar.setNavigation(true, new NavigationAction(this, 5));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is stored in a field so it stays reachable after onCreate returns.
        packageAdapter = new ItemAdapter(new ActivityCallback(this, 5));
        recyclerView.setAdapter(packageAdapter);
        // PackageListLoader runs in the activity's lifecycleScope after the adapter is attached,
        // so the coroutine is cancelled if the activity is destroyed first.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new PackageListLoader(this, null), 3);
    }
}

/*
 * Lets the user pick an AI model from a list that supports pull-to-refresh and retry but not
 * loading more. onCreate registers ModelItemViewBinder for AIModel items, passing it the id from
 * the "selected_model_id" extra, wires the RefreshListLayout's swipe and retry to one shared
 * action, pads the list, and then calls loadModels. loadModels marks the layout as LOADING and
 * launches ModelListLoader in the lifecycle scope.
 */
package com.welnora.claw.android.ui.settings;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.apk.claw.R;
import com.welnora.claw.android.network.model.AIModel;
import com.welnora.claw.android.ui.settings.modelselect.ModelItemViewBinder;
import com.welnora.claw.android.widget.CommonToolbar;
import com.welnora.claw.android.widget.loadstate.LoadStateView;
import com.welnora.claw.android.widget.loadstate.RefreshListLayout;

import unnamed.ActivityAction;
import unnamed.ActivityCallback;
import unnamed.BaseActivity;
import unnamed.CoroutineLauncher;
import unnamed.ItemAdapter;
import unnamed.LoadState;
import unnamed.ModelListLoader;
import unnamed.RefreshListener;

public final class ModelSelectActivity extends BaseActivity {
    public RefreshListLayout refreshList;
    public ItemAdapter modelAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_select);

        CommonToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.model_select_title));
        toolbar.setNavigation(true, new ActivityAction(this, 1));

        refreshList = findViewById(R.id.refreshList);
        // getStringExtra returns null when the extra is absent, and that null goes straight to the
        // binder.
        String selectedModelId = getIntent().getStringExtra("selected_model_id");
        modelAdapter = new ItemAdapter();
        modelAdapter.register(AIModel.class, new ModelItemViewBinder(new ActivityCallback(this, 4), selectedModelId));

        // Pull-to-refresh and retry both reload the model list
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ActivityAction onRefresh = new ActivityAction(this, 0);
        LoadStateView loadStateView = refreshList.loadStateView;
        SwipeRefreshLayout swipeRefreshLayout = refreshList.swipeRefresh;
        RecyclerView listView = refreshList.recyclerView;
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(modelAdapter);
        refreshList.loadMoreEnabled = false;
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(refreshList, onRefresh));
        loadStateView.setOnRetryListener(onRefresh);

        RecyclerView recyclerView = refreshList.getRecyclerView();
        // With clipToPadding off, rows scroll through the padding area, so the padding acts as an
        // inset around the content rather than a fixed frame.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(recyclerView.getResources().getDimensionPixelSize(R.dimen.list_padding_horizontal),
                recyclerView.getResources().getDimensionPixelSize(R.dimen.list_padding_vertical),
                recyclerView.getResources().getDimensionPixelSize(R.dimen.list_padding_horizontal),
                recyclerView.getResources().getDimensionPixelSize(R.dimen.list_padding_vertical));
        // loadModels is called last, once the adapter, layout manager and listeners are all in
        // place.
        loadModels();
    }

    /**
     * Public, so it can run again after onCreate; it sets LOADING before launching so the load
     * state view reflects the pending request, and each call starts a new coroutine without
     * cancelling an earlier one.
     */
    public final void loadModels() {
        refreshList.setState(LoadState.LOADING);
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new ModelListLoader(this, null), 3);
    }
}

/*
 * Combines a swipe-to-refresh container, a vertical RecyclerView and a LoadStateView overlay, all
 * inflated from one layout, and switches their visibility according to a LoadState. setState is
 * the central path. It checks whether the adapter currently has items and then, depending on the
 * state's ordinal, shows the list, hands the state to the overlay, or stops the refresh spinner
 * and clears isLoadingMore. The constructor attaches a ScrollListener that is given this layout.
 * isLoadingMore, loadMoreEnabled and noMore are public flags, and setNoMore updates noMore and
 * clears isLoadingMore.
 */
package com.welnora.claw.android.widget.loadstate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.apk.claw.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.Config;
import unnamed.LoadState;
import unnamed.ScrollListener;

public final class RefreshListLayout extends FrameLayout {

    public static final int STABILITY;

    static {
        STABILITY = 0;
    }

    public final SwipeRefreshLayout swipeRefresh;

    public final RecyclerView recyclerView;

    public final LoadStateView loadStateView;

    /**
     * Cleared by setNoMore and by setState for ordinals 2 and 3.
     */
    public boolean isLoadingMore;

    /**
     * Starts as true, and no method in this class changes it.
     */
    public boolean loadMoreEnabled = true;

    public boolean noMore;

    public RefreshListLayout(Context context) {
        // Mask 6 defaults both attrs and defStyleAttr.
        this(context, null, 0, 6, null);
    }

    public RefreshListLayout(Context context, AttributeSet attrs) {
        // Mask 4 defaults only defStyleAttr.
        this(context, attrs, 0, 4, null);
    }

    public RefreshListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_refresh_list, this, true);
        View findViewById = findViewById(R.id.swipeRefresh);
        this.swipeRefresh = (SwipeRefreshLayout) findViewById;
        View findViewById2 = findViewById(R.id.recyclerView);
        this.recyclerView = (RecyclerView) findViewById2;
        View findViewById3 = findViewById(R.id.loadStateView);
        this.loadStateView = (LoadStateView) findViewById3;
        // RecyclerView lays out no items without a layout manager, and LinearLayoutManager
        // defaults to a vertical list.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.recyclerView.addOnScrollListener(new ScrollListener(this, 1));
    }

    public final Config getConfig() {
        return null;
    }

    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public final LoadStateView getLoadStateView() {
        return this.loadStateView;
    }

    public final SwipeRefreshLayout getSwipeRefresh() {
        return this.swipeRefresh;
    }

    public final void setConfig(Config config) {
    }

    public final void setNoMore(boolean noMore) {
        this.noMore = noMore;
        // isLoadingMore is reset whether noMore becomes true or false.
        this.isLoadingMore = false;
    }

    public final void setState(LoadState state) {
        RecyclerView recyclerView = this.recyclerView;
        // True only when an adapter is attached and reports at least one item. For example, no
        // adapter or an item count of 0 gives false.
        boolean hasDataForDisplay = (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() <= 0) ? false : true;
        // Handles ordinals 0 to 4. A null state throws, and any other ordinal throws
        // NoWhenBranchMatchedException.
        switch (state.ordinal()) {
            // Ordinal 0 always hides the list and passes the state to the overlay, and
            // LoadStateView.setState also hides itself for ordinal 0.
            case 0:
                recyclerView.setVisibility(View.GONE);
                this.loadStateView.setState(state);
                break;
            // Ordinal 1 keeps existing rows on screen: with items the overlay is hidden and the
            // list is shown, and without items the overlay replaces the list.
            case 1:
                if (!hasDataForDisplay) {
                    recyclerView.setVisibility(View.GONE);
                    this.loadStateView.setState(state);
                    break;
                } else {
                    this.loadStateView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    break;
                }
            // Ordinal 2 stops the spinner and load-more, then shows the list, and the overlay
            // hides itself because LoadStateView.setState hides the view for ordinal 2.
            case 2:
                this.swipeRefresh.setRefreshing(false);
                this.isLoadingMore = false;
                recyclerView.setVisibility(View.VISIBLE);
                this.loadStateView.setState(state);
                break;
            // Ordinal 3 stops the spinner and load-more like ordinal 2, but shows the overlay only
            // when the list has no items.
            case 3:
                this.swipeRefresh.setRefreshing(false);
                this.isLoadingMore = false;
                if (hasDataForDisplay) {
                    this.loadStateView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    this.loadStateView.setState(state);
                }
                break;
            // Ordinal 4 stops the spinner and always replaces the list with the overlay, leaving
            // isLoadingMore unchanged.
            case 4:
                this.swipeRefresh.setRefreshing(false);
                recyclerView.setVisibility(View.GONE);
                this.loadStateView.setState(state);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    // Applies the default values for the parameters flagged in the mask.
    public /* synthetic */ RefreshListLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 from the one-argument constructor: 6 & 2 is 2, so attributeSet
        // becomes null, and 6 & 4 is 4, so defStyleAttr becomes 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}

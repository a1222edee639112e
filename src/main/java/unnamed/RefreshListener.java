/*
 * A pull-to-refresh hook that reopens paging on the list before running the caller's reload.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welnora.claw.android.widget.loadstate.RefreshListLayout;

import kotlin.jvm.functions.Function0;

/** Pull to refresh: the list may load more again, then the action reloads it. */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RefreshListLayout layout;
    public final Function0 action;

    public RefreshListener(RefreshListLayout layout, Function0 action) {
        this.layout = layout;
        this.action = action;
    }

    @Override
    public final void onRefresh() {
        // noMore is cleared first so that ScrollListener, which checks it, can trigger loading
        // more again once the reloaded list is scrolled to its end.
        layout.setNoMore(false);
        action.invoke();
    }
}

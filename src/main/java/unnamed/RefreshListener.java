package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welnora.claw.android.widget.loadstate.RefreshListLayout;

/** Pull to refresh: the list may load more again, then the action reloads it. */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RefreshListLayout layout;
    public final Action action;

    public RefreshListener(RefreshListLayout layout, Action action) {
        this.layout = layout;
        this.action = action;
    }

    @Override
    public final void onRefresh() {
        layout.setNoMore(false);
        action.invoke();
    }
}

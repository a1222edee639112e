/*
 * A scroll handler for the refresh list that, for id 1, flags the list as loading more when a
 * downward scroll reaches the last row.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnora.claw.android.widget.loadstate.RefreshListLayout;

/** The refresh list's scrolling (id 1): reaching the last row starts loading more, when that is on and not done. */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final RefreshListLayout layout;
    public final int id;

    public ScrollListener(RefreshListLayout layout, int id) {
        this.layout = layout;
        this.id = id;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (id) {
            case 1:
                // The list must use a LinearLayoutManager or a subclass of it; any other manager
                // fails this cast.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // All conditions must hold: paging is on, the end has not been reached, no load is
                // running, the scroll moves down, and the last row is visible. With 20 rows, last
                // visible position 19 matches 20 - 1.
                if (layout.loadMoreEnabled && !layout.noMore && !layout.isLoadingMore && dy > 0
                        && manager.findLastVisibleItemPosition() == manager.getItemCount() - 1) {
                    // Only the flag is set here. It stays set, blocking further triggers, until
                    // other code clears it.
                    layout.isLoadingMore = true;
                }
                return;
        }
    }
}

/*
 * A click handler for the load-state view that decides its action by an id given at construction.
 */
package unnamed;

import android.view.View;

import com.welnora.claw.android.widget.loadstate.LoadStateView;

/** The load-state view's clicks: 0 is its retry button, which runs the retry listener if one is set. */
public final class RetryClickListener implements View.OnClickListener {
    public final LoadStateView view;
    public final int id;

    public RetryClickListener(LoadStateView view, int id) {
        this.view = view;
        this.id = id;
    }

    @Override
    public final void onClick(View clicked) {
        // Only id 0 acts; any other id makes the click a no-op. The retry listener is read at
        // click time, so one set after this handler is attached is still used, and a null one is
        // skipped.
        switch (id) {
            case 0:
                if (view.retryListener != null) {
                    view.retryListener.invoke();
                }
                return;
        }
    }
}

package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.ComponentActivity;

import java.util.concurrent.Executor;

/**
 * Holds a single task and runs it on the next draw. The listener detaches once the owner's
 * FullyDrawnReporter reports fully drawn, or when a draw happens after the ten-second deadline.
 */
public final class OnDrawExecutor implements ViewTreeObserver.OnDrawListener, Runnable, Executor {
    public Runnable pendingTask;
    public final ComponentActivity owner;
    public final long deadlineMillis;
    public boolean drawn;

    public OnDrawExecutor(ComponentActivity owner) {
        this.owner = owner;
        // The deadline is measured in uptime, 10000 ms after construction.
        this.deadlineMillis = SystemClock.uptimeMillis() + 10000l;
        this.drawn = false;
    }

    @Override
    public final void execute(Runnable task) {
        // Only one task is kept, so a second execute before the next draw replaces the first.
        this.pendingTask = task;
        View decorView = owner.getWindow().getDecorView();
        // Once drawn is set, a redraw is requested: invalidate on the main thread, postInvalidate
        // from any other thread.
        if (this.drawn) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate();
            } else {
                decorView.postInvalidate();
            }
            return;
        }
        decorView.postOnAnimation(() -> {
            if (pendingTask != null) {
                pendingTask.run();
                pendingTask = null;
            }
        });
    }

    @Override
    public final void onDraw() {
        Runnable task = pendingTask;
        if (task != null) {
            task.run();
            this.pendingTask = null;
            boolean ready = owner.getFullyDrawnReporter().isFullyDrawnReported();
            // While the owner has not reported fully drawn, the listener stays attached and waits
            // for further tasks.
            if (!ready) {
                return;
            }
            this.drawn = false;
            owner.getWindow().getDecorView().post(this);
            return;
        }
        // With no task pending, the listener removes itself at the first draw past the deadline.
        if (SystemClock.uptimeMillis() > this.deadlineMillis) {
            this.drawn = false;
            owner.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        ViewTreeObserver observer = owner.getWindow().getDecorView().getViewTreeObserver();
        // Removal happens from a posted run(), outside the onDraw call itself.
        observer.removeOnDrawListener(this);
    }
}

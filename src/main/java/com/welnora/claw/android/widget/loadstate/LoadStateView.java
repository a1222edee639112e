/*
 * A frame-layout overlay, inflated from a layout resource, that shows a loading, empty or failed
 * panel according to a LoadState and can hide itself entirely. The constructors chain down to the
 * three-argument one. It inflates the layout, caches the three panels and the retry button, and
 * wires the button to a RetryClickListener that is given this view. Callers register a retry
 * callback through setOnRetryListener and switch panels through setState.
 */
package com.welnora.claw.android.widget.loadstate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.apk.claw.R;
import com.welnora.claw.android.widget.KButton;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;

import unnamed.LoadState;
import unnamed.RetryClickListener;

/**
 * 加载状态占位视图，覆盖在列表区域上。
 */
public final class LoadStateView extends FrameLayout {

    /**
     * Holds the callback passed to setOnRetryListener and is null until one is set.
     */
    public Function0 retryListener;

    public final LinearLayout loadingLayout;

    public final LinearLayout emptyLayout;

    public final LinearLayout failedLayout;

    public final KButton retryButton;

    public LoadStateView(Context context) {
        // Mask 6 gives both attrs and defStyleAttr their defaults.
        this(context, null, 0, 6, null);
    }

    public LoadStateView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and defaults only defStyleAttr.
        this(context, attrs, 0, 4, null);
    }

    public LoadStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, the inflated views become children of this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.widget_load_state, this, true);
        View findViewById = findViewById(R.id.layoutLoading);
        this.loadingLayout = (LinearLayout) findViewById;
        View findViewById2 = findViewById(R.id.layoutEmpty);
        this.emptyLayout = (LinearLayout) findViewById2;
        View findViewById3 = findViewById(R.id.layoutFailed);
        this.failedLayout = (LinearLayout) findViewById3;
        findViewById(R.id.tvLoadingHint);
        findViewById(R.id.tvEmptyHint);
        findViewById(R.id.ivEmptyIcon);
        findViewById(R.id.tvFailedHint);
        findViewById(R.id.ivFailedIcon);
        View findViewById6 = findViewById(R.id.btnRetry);
        KButton button = (KButton) findViewById6;
        this.retryButton = button;
        button.setOnClickListener(new RetryClickListener(this, 0));
    }

    public final KButton getBtnRetry() {
        return this.retryButton;
    }

    public final void setOnRetryListener(Function0 listener) {
        this.retryListener = listener;
    }

    public final void setState(LoadState state) {
        // LOADING, EMPTY and FAILED each make exactly one panel visible, and any other state hides
        // all three panels.
        this.loadingLayout.setVisibility(state == LoadState.LOADING ? View.VISIBLE : View.GONE);
        this.emptyLayout.setVisibility(state == LoadState.EMPTY ? View.VISIBLE : View.GONE);
        this.failedLayout.setVisibility(state == LoadState.FAILED ? View.VISIBLE : View.GONE);
        int ordinal = state.ordinal();
        // Ordinals 0 and 2 hide this whole view, so a panel made visible above for those states is
        // not seen. A null state gets through the comparisons above but throws
        // NullPointerException at ordinal().
        setVisibility((ordinal == 0 || ordinal == 2) ? View.GONE : View.VISIBLE);
    }

    // Applies the default values for the parameters flagged in the mask.
    public /* synthetic */ LoadStateView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 4: 4 & 2 is 0, so attributeSet is kept, and 4 & 4 is 4, so
        // defStyleAttr becomes 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}

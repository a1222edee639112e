/*
 * Builds a horizontal row in code. The title takes all spare width (weight 1), which pushes the
 * trailing text and the 16-pixel dot to the right edge. After construction, callers change only
 * the trailing text and the dot's visibility; the title stays fixed.
 */
package com.welnora.claw.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: its title, a trailing text and a red dot, which starts hidden.
 */
public final class MenuItem extends LinearLayout {
    public final TextView trailingView;
    public final View redDot;

    public MenuItem(Context context, String title) {
        super(context);
        setPadding(48, 36, 48, 36);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        trailingView = new TextView(context);
        addView(trailingView);
        redDot = new View(context);
        redDot.setBackgroundColor(Color.RED);
        // GONE rather than INVISIBLE, so a hidden dot takes no space and the trailing text sits at
        // the edge.
        redDot.setVisibility(GONE);
        addView(redDot, new LayoutParams(16, 16));
    }

    public void setTrailingText(String text) {
        trailingView.setText(text);
    }

    public void setShowRedDot(boolean show) {
        redDot.setVisibility(show ? VISIBLE : GONE);
    }
}

/*
 * Lays out a horizontal bar with the back text first and the title after it, both centered
 * vertically. Screens set the title, and set through setNavigation whether back shows and what it
 * runs.
 */
package com.welnora.claw.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.android.apk.claw.R

/** Title bar: a back button (shown on request) and a title. */
class CommonToolbar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val back = TextView(context).apply {
        setText(R.string.toolbar_back)
        textSize = 22f
        setPadding(32, 16, 32, 16)
    }
    private val title = TextView(context).apply { textSize = 18f }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(back)
        addView(title)
    }

    fun setTitle(text: String) {
        title.text = text
    }

    fun setNavigationAction(showBack: Boolean, onBack: () -> Any?) {
        back.visibility = if (showBack) VISIBLE else GONE
        // The listener is set even when back is hidden. A later call replaces both the visibility
        // and the listener.
        back.setOnClickListener { onBack() }
    }

    /**
     * Same as setNavigationAction, under a second name.
     */
    fun setNavigation(showBack: Boolean, onBack: () -> Any?) = setNavigationAction(showBack, onBack)
}

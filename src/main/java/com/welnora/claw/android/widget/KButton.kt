/*
 * A plain AppCompatButton whose only addition, setBgColor, replaces the background with a flat
 * color.
 */
package com.welnora.claw.android.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** The app's button. */
class KButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    fun setBgColor(color: Int) = setBackgroundColor(color)
}

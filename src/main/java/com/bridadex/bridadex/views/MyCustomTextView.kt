/*
 * A text view whose typeface comes from the myFontFamily XML attribute, one of four weights, and
 * whose background setColor replaces with a filled, stroked rounded rectangle.
 */
package com.bridadex.bridadex.views

import android.content.Context
import android.util.AttributeSet
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import app.lifecycle.Fonts
import com.bridadex.bridadex.R

class MyCustomTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Every value needed is read from the TypedArray before recycle hands it back to the
        // system pool, after which the array must not be used.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyCustomTextView)
        // Defaults to 2, the medium weight.
        val fontFamily = typedArray.getInt(R.styleable.MyCustomTextView_myFontFamily, 2)
        typedArray.recycle()

        // Values outside 1 to 4 leave the typeface unchanged.
        when (fontFamily) {
            1 -> typeface = ResourcesCompat.getFont(this.context, Fonts.albert_sans_regular)
            2 -> typeface = ResourcesCompat.getFont(this.context, Fonts.albert_sans_medium)
            3 -> typeface = ResourcesCompat.getFont(this.context, Fonts.albert_sans_semibold)
            4 -> typeface = ResourcesCompat.getFont(this.context, Fonts.albert_sans_bold)
        }
        // Without the font's extra top and bottom padding, the view's height follows the font's
        // ascent plus descent, so the text box is no taller than the glyphs need.
        includeFontPadding = false
    }

    /** Background as MyCustomConstraintLayout.setColor draws it: top corners, then one bottom radius. */
    fun setColor(
        color: Int, strokeColor: Int, topLeft: Float, topRight: Float, bottom: Float, bottomLeft: Float, storkWidth: Int
    ) {
        val shape = GradientDrawable()
        shape.setStroke(storkWidth, strokeColor)
        shape.setColor(color)
        // Radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left; e.g.
        // topLeft 16, topRight 16 and bottom 0 give a shape rounded only along its top.
        shape.cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottom, bottom, bottom, bottom)
        background = shape
    }
}

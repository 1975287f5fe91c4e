/*
 * A radio button that applies one of four fonts chosen by an XML attribute and turns off font
 * padding.
 */
package com.bridadex.bridadex.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.res.ResourcesCompat
import app.lifecycle.Fonts
import com.bridadex.bridadex.R

class MyCustomRadioButton : AppCompatRadioButton {

    constructor(mContext: Context, attrs: AttributeSet?) : super(mContext, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyCustomRadioButton)

        // Codes 1 to 4 map to regular, medium, semibold and bold. 2 (medium) is the default, and
        // other values keep the theme's typeface.
        val fontFamily = typedArray.getInt(
            R.styleable.MyCustomTextView_myFontFamily,
            2
        )

        typedArray.recycle()

        when (fontFamily) {
            1 -> typeface = ResourcesCompat.getFont(context, Fonts.albert_sans_regular)
            2 -> typeface = ResourcesCompat.getFont(context, Fonts.albert_sans_medium)
            3 -> typeface = ResourcesCompat.getFont(context, Fonts.albert_sans_semibold)
            4 -> typeface = ResourcesCompat.getFont(context, Fonts.albert_sans_bold)
        }
        includeFontPadding = false
    }
}

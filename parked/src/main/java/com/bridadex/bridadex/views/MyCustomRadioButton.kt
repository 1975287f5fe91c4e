package com.bridadex.bridadex.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import j0.k_2
import app.lifecycle.Fonts
import res.Styleables

class MyCustomRadioButton : AppCompatRadioButton {

    constructor(mContext: Context, attrs: AttributeSet?) : super(mContext, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.MyCustomRadioButton)

        // Defaults to 2, the medium weight.
        val fontFamily = typedArray.getInt(
            Styleables.MyCustomTextView_myFontFamily,
            2
        )

        typedArray.recycle()

        // Values outside 1 to 4 leave the typeface unchanged.
        when (fontFamily) {
            1 -> typeface = k_2.a(context, Fonts.albert_sans_regular)
            2 -> typeface = k_2.a(context, Fonts.albert_sans_medium)
            3 -> typeface = k_2.a(context, Fonts.albert_sans_semibold)
            4 -> typeface = k_2.a(context, Fonts.albert_sans_bold)
        }
        includeFontPadding = false
    }
}

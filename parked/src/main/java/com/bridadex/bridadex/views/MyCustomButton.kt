package com.bridadex.bridadex.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import j0.k_2
import res.Dimens
import app.lifecycle.Fonts
import res.Styleables

class MyCustomButton : androidx.appcompat.widget.AppCompatButton {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(
            attrs, Styleables.MyCustomButton
        )
        // Defaults to 2, the medium weight.
        val fontFamily = typedArray.getInt(
            Styleables.MyCustomButton_myFontFamily, 2
        )

        val defaultCornerRadius: Float = resources.getDimension(
            Dimens.default_corner_radius
        )

        val backgroundColor = typedArray.getColor(Styleables.MyCustomButton_MyBtnBackgroundColor,
            Color.TRANSPARENT)

        val backgroundStrokeColor = typedArray.getColor(
            Styleables.MyCustomButton_MyBtnBackgroundStrokeColor,
            Color.TRANSPARENT)

        // Stroke width is read as a plain integer, not a dimension.
        val backgroundStrokeSize = typedArray.getInt(
            Styleables.MyCustomButton_MyBtnBackgroundStrokeSize, 0)

        // Each corner falls back to default_corner_radius when its attribute is absent.
        val cornerRadiusTopLeft = typedArray.getDimension(Styleables.MyCustomButton_MyBtnCorRadiusTopLeft,
            defaultCornerRadius)

        val cornerRadiusTopRight = typedArray.getDimension(Styleables.MyCustomButton_MyBtnCorRadiusTopRight,
            defaultCornerRadius)

        val cornerRadiusBottomRight = typedArray.getDimension(Styleables.MyCustomButton_MyBtnCorRadiusBottomRight,
            defaultCornerRadius)

        val cornerRadiusBottomLeft = typedArray.getDimension(Styleables.MyCustomButton_MyBtnCorRadiusBottomLeft,
            defaultCornerRadius)


        //Rectangle Drawable
        if (backgroundColor != Color.TRANSPARENT || backgroundStrokeColor != Color.TRANSPARENT) {
            // The background is replaced only if a fill or stroke colour is set; otherwise the
            // theme background stays. Radii are truncated to whole pixels, e.g. 12.7 becomes 12.
            val cTopLeft = cornerRadiusTopLeft.toInt()
            val cTopRight = cornerRadiusTopRight.toInt()
            val cBottomRight = cornerRadiusBottomRight.toInt()
            val cBottomLeft = cornerRadiusBottomLeft.toInt()
            val shape = GradientDrawable()
            shape.setStroke(backgroundStrokeSize, backgroundStrokeColor)
            shape.setColor(backgroundColor)
            // GradientDrawable takes x and y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left.
            shape.cornerRadii =
                floatArrayOf(
                    cTopLeft.toFloat(),
                    cTopLeft.toFloat(),
                    cTopRight.toFloat(),
                    cTopRight.toFloat(),
                    cBottomRight.toFloat(),
                    cBottomRight.toFloat(),
                    cBottomLeft.toFloat(),
                    cBottomLeft.toFloat()
                )

            background = shape
        }

        // No attribute is read after this.
        typedArray.recycle()

        // Values outside 1 to 4 leave the typeface unchanged.
        when (fontFamily) {
            1 -> typeface = k_2.a(this.context, Fonts.albert_sans_regular)
            2 -> typeface = k_2.a(this.context, Fonts.albert_sans_medium)
            3 -> typeface = k_2.a(this.context, Fonts.albert_sans_semibold)
            4 -> typeface = k_2.a(this.context, Fonts.albert_sans_bold)
        }
        includeFontPadding = false
    }
}

/*
 * A button styled from XML attributes: a font code, a fill color, a stroke color and width, and
 * four corner radii. It builds a rounded rectangle background when a fill or stroke color is set,
 * then applies the chosen font. Every attribute is read before the TypedArray is recycled, and the
 * font is applied afterwards from the value already read.
 */
package com.bridadex.bridadex.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import app.lifecycle.Fonts
import com.bridadex.bridadex.R

class MyCustomButton : androidx.appcompat.widget.AppCompatButton {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.MyCustomButton
        )
        // Codes 1 to 4 pick regular, medium, semibold and bold. The default 2 gives medium, and
        // any other value keeps the theme's typeface.
        val fontFamily = typedArray.getInt(
            R.styleable.MyCustomButton_myFontFamily, 2
        )

        // Fallback radius for each corner the XML leaves unset.
        val defaultCornerRadius: Float = resources.getDimension(
            R.dimen.default_corner_radius
        )

        val backgroundColor = typedArray.getColor(R.styleable.MyCustomButton_MyBtnBackgroundColor,
            Color.TRANSPARENT)

        val backgroundStrokeColor = typedArray.getColor(
            R.styleable.MyCustomButton_MyBtnBackgroundStrokeColor,
            Color.TRANSPARENT)

        // Read with getInt, so the stroke width is a whole number of pixels, 0 when absent.
        val backgroundStrokeSize = typedArray.getInt(
            R.styleable.MyCustomButton_MyBtnBackgroundStrokeSize, 0)

        val cornerRadiusTopLeft = typedArray.getDimension(R.styleable.MyCustomButton_MyBtnCorRadiusTopLeft,
            defaultCornerRadius)

        val cornerRadiusTopRight = typedArray.getDimension(R.styleable.MyCustomButton_MyBtnCorRadiusTopRight,
            defaultCornerRadius)

        val cornerRadiusBottomRight = typedArray.getDimension(R.styleable.MyCustomButton_MyBtnCorRadiusBottomRight,
            defaultCornerRadius)

        val cornerRadiusBottomLeft = typedArray.getDimension(R.styleable.MyCustomButton_MyBtnCorRadiusBottomLeft,
            defaultCornerRadius)


        //Rectangle Drawable
        if (backgroundColor != Color.TRANSPARENT || backgroundStrokeColor != Color.TRANSPARENT) {
            // This shape is built only when the fill or stroke color is non-transparent; otherwise
            // the default button background stays. Radii are truncated to whole pixels, so 7.8
            // becomes 7.
            val cTopLeft = cornerRadiusTopLeft.toInt()
            val cTopRight = cornerRadiusTopRight.toInt()
            val cBottomRight = cornerRadiusBottomRight.toInt()
            val cBottomLeft = cornerRadiusBottomLeft.toInt()
            val shape = GradientDrawable()
            shape.setStroke(backgroundStrokeSize, backgroundStrokeColor)
            shape.setColor(backgroundColor)
            // Eight values, an x and a y radius per corner, in the order top-left, top-right,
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

        // Recycled only after the last attribute read, since reads are not allowed afterwards.
        typedArray.recycle()

        when (fontFamily) {
            1 -> typeface = ResourcesCompat.getFont(this.context, Fonts.albert_sans_regular)
            2 -> typeface = ResourcesCompat.getFont(this.context, Fonts.albert_sans_medium)
            3 -> typeface = ResourcesCompat.getFont(this.context, Fonts.albert_sans_semibold)
            4 -> typeface = ResourcesCompat.getFont(this.context, Fonts.albert_sans_bold)
        }
        includeFontPadding = false
    }
}

/*
 * An edit text styled from XML attributes: a font code, a fill color, a stroke color and width,
 * and four corner radii that default to a shared dimension. A rounded rectangle background is
 * built only when the fill or stroke color is not transparent; otherwise the default edit text
 * background stays. All values are read before the TypedArray is recycled, and then the font is
 * applied.
 */
package com.bridadex.bridadex.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import app.lifecycle.Fonts
import com.bridadex.bridadex.R

class MyCustomEditText : androidx.appcompat.widget.AppCompatEditText {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyCustomEditText)

        // Codes 1 to 4 map to regular, medium, semibold and bold. The default 2 gives medium, and
        // other values keep the theme's typeface.
        val fontFamily = typedArray.getInt(R.styleable.MyCustomEditText_myFontFamily, 2)

        val defaultCornerRadius = resources.getDimension(R.dimen.default_corner_radius)

        // Read with getInt as a whole pixel width, 0 when absent.
        val backgroundStrokeSize =
            typedArray.getInt(
                R.styleable.MyCustomEditText_MyEdtBackgroundStrokeSize,
                0
            )

        val backgroundColor = typedArray.getColor(
            R.styleable.MyCustomEditText_MyEdtBackgroundColor,
            Color.TRANSPARENT
        )

        val backgroundStrokeColor = typedArray.getColor(
            R.styleable.MyCustomEditText_MyEdtBackgroundStrokeColor,
            Color.TRANSPARENT
        )

        val cornerRadiusTopLeft = typedArray.getDimension(
            R.styleable.MyCustomEditText_MyEdtCorRadiusTopLeft,
            defaultCornerRadius
        )

        val cornerRadiusTopRight = typedArray.getDimension(
            R.styleable.MyCustomEditText_MyEdtCorRadiusTopRight,
            defaultCornerRadius
        )

        val cornerRadiusBottomRight = typedArray.getDimension(
            R.styleable.MyCustomEditText_MyEdtCorRadiusBottomRight,
            defaultCornerRadius
        )

        val cornerRadiusBottomLeft = typedArray.getDimension(
            R.styleable.MyCustomEditText_MyEdtCorRadiusBottomLeft,
            defaultCornerRadius
        )


        //Rectangle Drawable
        if (backgroundColor != Color.TRANSPARENT || backgroundStrokeColor != Color.TRANSPARENT) {
            // Radii are truncated to whole pixels, so 10.5 becomes 10.
            val cTopLeft = cornerRadiusTopLeft.toInt()
            val cTopRight = cornerRadiusTopRight.toInt()
            val cBottomRight = cornerRadiusBottomRight.toInt()
            val cBottomLeft = cornerRadiusBottomLeft.toInt()
            val shape = GradientDrawable()
            shape.setStroke(backgroundStrokeSize, backgroundStrokeColor)
            shape.setColor(backgroundColor)
            // Eight values, an x and a y radius per corner, ordered top-left, top-right,
            // bottom-right, bottom-left.
            shape.cornerRadii = floatArrayOf(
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

        // Recycled after the last read, since the TypedArray must not be read afterwards.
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

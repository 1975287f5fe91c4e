/*
 * A ConstraintLayout that always paints its own rounded rectangle background from XML attributes.
 * These give a fill color, a stroke color and width, and one radius per corner, each corner
 * falling back to the shared default radius. setColor can later replace that background from code
 * with new colors, stroke width and radii. Both paths build a fresh GradientDrawable and assign
 * it, so the latest call decides the look.
 */
package com.bridadex.bridadex.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.bridadex.bridadex.R
import androidx.constraintlayout.widget.ConstraintLayout

class MyCustomConstraintLayout : ConstraintLayout {

    /**
     * attrs is non-null, so this constructor serves XML inflation.
     */
    constructor(mContext: Context, attrs: AttributeSet) : super(mContext, attrs) {
        // All four fallbacks read the same dimension resource.
        val defaultCornerRadiusTopLeft: Float = resources.getDimension(
            R.dimen.default_corner_radius
        )

        val defaultCornerRadiusTopRight: Float = resources.getDimension(
            R.dimen.default_corner_radius
        )

        val defaultCornerRadiusBottomRight: Float = resources.getDimension(
            R.dimen.default_corner_radius
        )

        val defaultCornerRadiusBottomLeft: Float = resources.getDimension(
            R.dimen.default_corner_radius
        )

        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.MyCustomConstraintLayout
        )

        val backgroundStrokeSize = typedArray.getInt(
            R.styleable.MyCustomConstraintLayout_MyConBackgroundStrokeSize,
            0
        )

        val backgroundStrokeColor = typedArray.getColor(
            R.styleable.MyCustomConstraintLayout_MyConBackgroundStrokeColor,
            Color.TRANSPARENT
        )

        val backgroundColor = typedArray.getColor(
            R.styleable.MyCustomConstraintLayout_MyConBackgroundColor,
            Color.TRANSPARENT)

        val cornerRadiusTopLeft = typedArray.getDimension(
            R.styleable.MyCustomConstraintLayout_MyConCorRadiusTopLeft,
            defaultCornerRadiusTopLeft
        )

        val cornerRadiusTopRight = typedArray.getDimension(
            R.styleable.MyCustomConstraintLayout_MyConCorRadiusTopRight,
            defaultCornerRadiusTopRight
        )

        val cornerRadiusBottomRight = typedArray.getDimension(
            R.styleable.MyCustomConstraintLayout_MyConCorRadiusBottomRight,
            defaultCornerRadiusBottomRight
        )

        val cornerRadiusBottomLeft = typedArray.getDimension(
            R.styleable.MyCustomConstraintLayout_MyConCorRadiusBottomLeft,
            defaultCornerRadiusBottomLeft
        )

        // Rectangle Drawable
        val shape = GradientDrawable()
        // The shape is assigned even when every color is transparent, replacing any background set
        // through the view's own attributes.
        shape.setStroke(backgroundStrokeSize, backgroundStrokeColor)
        shape.setColor(backgroundColor)
        // Radii are truncated to whole pixels before use, so 6.9 becomes 6.0.
        val cTopLeft = cornerRadiusTopLeft.toInt().toFloat()
        val cTopRight = cornerRadiusTopRight.toInt().toFloat()
        val cBottomRight = cornerRadiusBottomRight.toInt().toFloat()
        val cBottomLeft = cornerRadiusBottomLeft.toInt().toFloat()
        // An x and a y radius per corner, ordered top-left, top-right, bottom-right, bottom-left.
        shape.cornerRadii = floatArrayOf(
            cTopLeft, cTopLeft, cTopRight, cTopRight,
            cBottomRight, cBottomRight, cBottomLeft, cBottomLeft
        )

        background = shape

        typedArray.recycle()
    }


    /**
     * Replaces the background with a new shape: topLeft and topRight set the top corners, and
     * bottom sets both bottom corners. For example, setColor(c, s, 8f, 8f, 12f, 12f, 2) gives top
     * radii of 8, bottom radii of 12 and a 2 px stroke. Fractions are truncated as in the
     * constructor.
     */
    fun setColor(
        color: Int, strokeColor: Int, topLeft: Float, topRight: Float, bottom: Float, bottomLeft: Float, storkWidth: Int
    ) {
        val cBottom = bottom.toInt()

        // Rectangle Drawable
        val shape = GradientDrawable()
        shape.setStroke(storkWidth, strokeColor)
        shape.setColor(color)
        val cTopLeft = topLeft.toInt().toFloat()
        val cTopRight = topRight.toInt().toFloat()
        shape.cornerRadii = floatArrayOf(
            cTopLeft, cTopLeft, cTopRight, cTopRight,
            cBottom.toFloat(), cBottom.toFloat(), cBottom.toFloat(), cBottom.toFloat()
        )

        background = shape
    }
}

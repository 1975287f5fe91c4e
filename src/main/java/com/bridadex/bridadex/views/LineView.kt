package com.bridadex.bridadex.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

class LineView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 5f
        style = Paint.Style.STROKE
    }

    val points = ArrayList<Pair<*, *>>()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (particiapntInfo in points) {
            // Both first and second must be PointF, or drawing throws ClassCastException. Each entry draws
            // one 5 px white line.
            val s = particiapntInfo.first as PointF
            val t = particiapntInfo.second as PointF
            canvas.drawLine(s.x, s.y, t.x, t.y, paint)
        }
    }
}

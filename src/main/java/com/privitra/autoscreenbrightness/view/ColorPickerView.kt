/*
 * Draws a rounded colour field for the current hue, with a thin white border. Horizontally it
 * fades from white to the pure hue, and vertically it fades from full brightness to black. setHue
 * changes the hue and invalidates the view, and onDraw then rebuilds both gradients at the view's
 * measured size.
 */
package com.privitra.autoscreenbrightness.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class ColorPickerView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {


    private var hueShader: Shader? = null
    private var valueShader: Shader? = null
    private var strokeWidth: Int = 1
    private var cornerRadius: Int = 30
    /**
     * Only the hue entry changes. Saturation and value stay at 1, so HSVToColor gives the
     * brightest, fully saturated colour, e.g. setHue(120f) yields pure green.
     */
    private val hsv: FloatArray = floatArrayOf(1f, 1f, 1f)
    private var strokePaint: Paint? = null
    private var fillPaint: Paint? = null

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (strokePaint == null) {
            strokePaint = Paint().also {
                it.style = Paint.Style.STROKE
                it.color = Color.WHITE
                it.strokeWidth = strokeWidth.toFloat()
            }
        }
        if (fillPaint == null) fillPaint = Paint()
        val hueColor = Color.HSVToColor(hsv)
        valueShader = LinearGradient(
            0f,
            0f,
            0f,
            measuredHeight.toFloat(),
            Color.WHITE,
            Color.BLACK,
            Shader.TileMode.CLAMP
        )
        hueShader = LinearGradient(
            0f,
            0f,
            measuredWidth.toFloat(),
            0f,
            Color.WHITE,
            hueColor,
            Shader.TileMode.CLAMP
        )
        // MULTIPLY takes the per-channel product. The top row is white times the hue gradient,
        // running from white to the pure hue, and the bottom row is black times anything, so it is
        // black.
        val shader = ComposeShader(valueShader as LinearGradient, hueShader as LinearGradient, PorterDuff.Mode.MULTIPLY)
        fillPaint!!.shader = shader
        // The rectangle is inset by the stroke width so the border stroke stays inside the view's
        // bounds.
        RectF(
            strokeWidth.toFloat(),
            strokeWidth.toFloat(),
            (measuredWidth - strokeWidth).toFloat(),
            (measuredHeight - strokeWidth).toFloat()
        ).let {
            canvas.drawRoundRect(it, cornerRadius.toFloat(), cornerRadius.toFloat(), fillPaint!!)
            canvas.drawRoundRect(it, cornerRadius.toFloat(), cornerRadius.toFloat(), strokePaint!!)
        }
        setLayerType(
            LAYER_TYPE_SOFTWARE,
            fillPaint
        ) // Disable hardware acceleration for this view
    }

    fun setHue(hue: Float) {
        hsv[0] = hue
        invalidate()
    }
}

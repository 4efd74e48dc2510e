/*
 * Text view that, when its XML attributes give a start or end colour differing from the default
 * black resource, paints its text with a horizontal linear gradient across the view width instead
 * of the normal text drawing. The attributes are read once in the constructor; onDraw then either
 * leaves drawing to the normal text view or draws the whole text as one centred line with the
 * gradient shader.
 */
package com.dalrevex.dj.business_api.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dalrevex.dj.business_api.R;

public class GradientTextView extends AppCompatTextView {
    @ColorInt
    private int startColor;
    @ColorInt
    private int endColor;
    private boolean hasGradient = false;

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public GradientTextView(Context context) {
        this(context, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Returns early in the layout editor and when no attributes are supplied, so hasGradient stays
     * false and the view draws like a plain text view.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        if (isInEditMode()) {
            return;
        }
        if (attributeSet == null) {
            return;
        }
        @ColorInt
        int defColor = ContextCompat.getColor(context, R.color.color_000000);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.GradientTextView);
        startColor = typedArray.getColor(R.styleable.GradientTextView_startColor, defColor);
        endColor = typedArray.getColor(R.styleable.GradientTextView_endColor, defColor);
        typedArray.recycle();

        // A gradient is enabled only if at least one colour differs from the default; leaving both
        // at the default, or setting both to exactly that colour, keeps normal drawing.
        if (startColor != defColor || endColor != defColor) {
            hasGradient = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasGradient) {
            super.onDraw(canvas);
            return;
        }
        // The view's own paint is changed in place, so the centre alignment and the shader stay on
        // it after this call.
        TextPaint textPaint = getPaint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        int width = getWidth();
        int height = getHeight();
        // The gradient runs from x 0 to the view width, so the start colour sits at the left edge
        // and the end colour at the right edge however wide the text is.
        LinearGradient linearGradient = new LinearGradient(0, 0, width, 0,
                new int[]{startColor, endColor}, null, Shader.TileMode.REPEAT);
        textPaint.setShader(linearGradient);
        String text = getText().toString();
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        // Centre alignment makes width / 2 the text's horizontal midpoint, and the baseline
        // centres the text bounds vertically: with height 100 and bounds top -30, bottom 8 (height
        // 38), y = (100 - 38) / 2 + 30 = 61. The whole text is drawn as one line here.
        canvas.drawText(text, width / 2, (height - rect.height()) / 2 - rect.top, textPaint);
    }
}

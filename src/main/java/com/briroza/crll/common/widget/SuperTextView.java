/*
 * Draws a second string, right-aligned against the right padding, on top of the normal TextView
 * text. setRightString stores the string and invalidates the view. onDraw then paints it with a
 * paint whose size follows the current text size and whose colour comes from a resource.
 */
package com.briroza.crll.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.briroza.crll.R;

/**
 * Settings row: its own text on the left and a value set with setRightString drawn at the right.
 */
public class SuperTextView extends TextView {
    private String rightString;
    private final Paint rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightPaint.setColor(getResources().getColor(R.color.text_color_8));
        rightPaint.setTextAlign(Paint.Align.RIGHT);
    }

    public void setRightString(String rightString) {
        this.rightString = rightString;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(rightString)) {
            return;
        }
        rightPaint.setTextSize(getTextSize());
        Paint.FontMetrics fm = rightPaint.getFontMetrics();
        // Centres the text vertically, using the fact that ascent is negative. For height 100,
        // ascent -20 and descent 5, the baseline is 50 - (-7.5) = 57.5.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(rightString, getWidth() - getPaddingRight(), baseline, rightPaint);
    }
}

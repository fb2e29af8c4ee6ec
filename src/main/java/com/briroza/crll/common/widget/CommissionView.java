/*
 * Draws one legend entry: a small rounded square in viewColor followed by a text, the pair
 * centered horizontally in a view exactly one text line tall. All settings are read from XML in
 * the constructor and have no setters afterwards.
 */
package com.briroza.crll.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.briroza.crll.R;

/**
 * 佣金概况view
 */
public class CommissionView extends View {
    private Paint circlePaint;
    private Paint textPaint;
    private float textHeight = 0;
    private float textPadding = 0;
    private int textSize = 0;
    private int textColor;
    private int viewColor;
    private float mHeight;
    private float mWidth;
    private String text="";

    public CommissionView(Context context) {
        this(context, null);
    }

    public CommissionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommissionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Attributes are read by position, so the indices must follow the styleable's declared
        // order: 0 text size, 1 gap between square and text, 2 text color, 3 square color, 4 text.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CommissionView, 0, 0);
        textPadding = array.getDimensionPixelSize(1, getResources().getDimensionPixelSize(R.dimen.dp_6));
        this.textSize = array.getDimensionPixelSize(0, getResources().getDimensionPixelSize(R.dimen.dp_14));
        this.text = array.getString(4);
        // A missing (null) or whitespace-only text becomes "", which drawText skips and
        // measureText sizes as 0.
        if(TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())){
            text="";
        }
        this.textColor = array.getColor(2, Color.parseColor("#a6a6a6"));
        this.viewColor = array.getColor(3, Color.parseColor("#a6a6a6"));
        array.recycle();
        initCirclePaint();
    }

    private void initCirclePaint() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStrokeWidth(1f);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(viewColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textHeight = getFontHeight(textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height is one text line from the font metrics, whatever heightMeasureSpec asks for.
        mHeight = textHeight;
        setMeasuredDimension((int) mWidth, (int) mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBottomText(canvas);
    }

    private void drawBottomText(Canvas canvas) {

        // Square side is the view height less dp_4; placed dp_2 from the top, it leaves dp_2 above
        // and below.
        float radius = mHeight - getResources().getDimension(R.dimen.dp_4);
        // Width of square, gap and text together, used to center the group. For mWidth 300, height
        // 40, dp_4 8, dp_2 4, a 60 px text and a 12 px gap: side 32, group 104, square from x 98
        // to 130, text starting at 142.
        float width = radius + getTextWidth(text) + this.textPadding;
        drawBottomText(canvas, text, new Point((mWidth - width) / 2, getResources().getDimension(R.dimen.dp_2)), new Point((mWidth - width) / 2 + radius, getResources().getDimension(R.dimen.dp_2) + radius));
    }

    private void drawBottomText(Canvas canvas, String text, Point top, Point bottom) {
        RectF rect = new RectF(top.x, top.y, bottom.x, bottom.y);
        // Corner radius is a fixed 6 px, not scaled by density.
        canvas.drawRoundRect(rect, (float) (gun_rm_radius), (float) (gun_rm_radius), circlePaint);

        // A baseline at the ascent puts the text's top at the view's top edge.
        drawText(canvas, textPaint, text, new Point(bottom.x + textPadding, Math.abs(textPaint.getFontMetrics().ascent)));
    }

    private void drawText(Canvas canvas, Paint textPaint, String text, Point baseLinePoint) {
        if (!TextUtils.isEmpty(text)) {
            canvas.drawText(text, baseLinePoint.x, baseLinePoint.y, textPaint);
        }
    }


    private final float gun_rm_radius = 6f;

    private int getTextWidth(String text) {
        return (int) textPaint.measureText(text);
    }

    public float getFontHeight(Paint textPaint) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    class Point {
        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float x;
        public float y;
    }
}

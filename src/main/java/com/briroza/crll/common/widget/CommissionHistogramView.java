/*
 * Draws a commission summary: a ring split into three colored parts (upper-left quarter,
 * upper-right quarter, lower half), each with a leader line, an end dot, a label below the line
 * and an amount string above it. onMeasure derives all geometry from the width alone and sets its
 * own height, and onDraw then reads those fields, so drawing relies on a prior measure. The ring
 * split is fixed; the three setters change only the amount texts.
 */
package com.briroza.crll.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.briroza.crll.R;

public class CommissionHistogramView extends View {
    private Paint arcPaint;
    private Paint linePaint;
    private Paint circlePaint;
    private Paint textPaint;
    private int radius;
    /**
     * Color resource ids, not color values; each draw resolves them through
     * getResources().getColor.
     */
    private int waitColor = R.color.blue;
    private int inIsusingColor = R.color.primary_yellow;
    private int pickedColor = R.color.primary_green;
    private float splashWidth = 0f;
    private float lineWidth = 0f;
    private int smallRadius = 0;
    private float textHeight = 0;
    private float textPadding = 0;

    private float topTextHeght;
    private float arcHeight;
    private float pickedHeght;
    private float mHeight;
    private float mWidth;

    /**
     * Amount strings drawn above each label; null or empty values are skipped when drawing.
     */
    private String waitValue = "";
    private String inIsussingValue = "";
    private String pickedValue = "";

    private String waitString = "待提拥";
    private String inIsussibfString = "发放中";
    private String pickedString = "已提拥";

    public CommissionHistogramView(Context context) {
        this(context, null);
    }

    public CommissionHistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommissionHistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        textPadding = getResources().getDimensionPixelSize(R.dimen.dp_6);
        initCirclePaint();
    }

    private void initCirclePaint() {
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dp_8));
        arcPaint.setStyle(Paint.Style.STROKE);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dp_1));
        linePaint.setStyle(Paint.Style.STROKE);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStrokeWidth(1f);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#a6a6a6"));
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.dp_14));
        textHeight = getFontHeight(textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Half the arc stroke is subtracted so the stroke's outer edge fits a circle of diameter
        // mWidth / 3; for mWidth 600 and a 24 px stroke, radius is 100 - 12 = 88.
        radius = (int) (mWidth / 6 - arcPaint.getStrokeWidth() / 2);
        splashWidth = getResources().getDimensionPixelSize(R.dimen.dp_20);//45度斜拉值
        // Horizontal part of each leader line, chosen so that with its 45 degree end the line
        // spans mWidth / 3; with a 60 px splashWidth, cos 45 gives about 42.4 and lineWidth
        // becomes (int)(200 - 42.4) = 157.
        lineWidth = (int) (mWidth / 3 - splashWidth * getCosValue(45));
        smallRadius = getResources().getDimensionPixelSize(R.dimen.dp_4);
        topTextHeght = textHeight;//文字高度

        arcHeight = mWidth / 3;

        // Bottom band: the value text, the line stroke, then the label below the line.
        pickedHeght = textHeight + linePaint.getStrokeWidth() + textHeight;
        // Height ignores heightMeasureSpec: top text line, the ring band of mWidth / 3, then the
        // bottom band; with text height 40, a 3 px line stroke and mWidth 600 that is 40 + 200 +
        // 83 = 323.
        mHeight = topTextHeght + arcHeight + pickedHeght;
        setMeasuredDimension((int) mWidth, (int) mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Arcs come first, so the leader lines and dots paint over them.
        drawArc(canvas);
        drawWaitLine(canvas);
        drawInIsussingLine(canvas);
        drawWaitLine(canvas);
        drawPickedLine(canvas);
    }

    private void drawPickedLine(Canvas canvas) {
        linePaint.setColor(getResources().getColor(pickedColor));
        circlePaint.setColor(getResources().getColor(pickedColor));

        canvas.save();
        float rightPadding = mWidth / 9;//线的右边padding
        // Origin moves to the start of the bottom band, mWidth / 9 in from the right edge, and
        // both texts are right-aligned by drawing them at minus their width; with the numbers
        // above this is (533.3, 240).
        canvas.translate((mWidth - rightPadding), mHeight - pickedHeght);

        drawText(canvas, textPaint, this.pickedValue, new Point(-getTextWidth(pickedValue), Math.abs(textPaint.getFontMetrics().ascent)));

        canvas.translate(0, textHeight + linePaint.getStrokeWidth());

        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(-lineWidth, 0);
        // The slanted end rises toward the lower half of the ring, while the other two lines fall
        // toward the upper quarters.
        path.lineTo(-(lineWidth + (float) (splashWidth * getCosValue(45))), -(float) (splashWidth * getSinWith(45)));
        canvas.drawPath(path, linePaint);

        canvas.drawCircle(-(lineWidth + (float) (splashWidth * getCosValue(45))), -(float) (splashWidth * getSinWith(45)), smallRadius, circlePaint);

        drawText(canvas, textPaint, pickedString, new Point(-getTextWidth(pickedString), linePaint.getStrokeWidth() + Math.abs(textPaint.getFontMetrics().ascent)));
        canvas.restore();
    }

    private void drawInIsussingLine(Canvas canvas) {
        linePaint.setColor(getResources().getColor(inIsusingColor));
        circlePaint.setColor(getResources().getColor(inIsusingColor));


        canvas.save();
        // Origin at the top-right corner; text drawn at minus its width ends at the edge, and the
        // line runs leftward, mirroring the wait line.
        canvas.translate(mWidth, 0);

        drawText(canvas, textPaint, inIsussingValue, new Point(-getTextWidth(inIsussingValue), Math.abs(textPaint.getFontMetrics().ascent)));

        canvas.translate(0, textHeight + linePaint.getStrokeWidth());

        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(-lineWidth, 0);
        path.lineTo(-(lineWidth + (float) (splashWidth * getCosValue(45))), (float) (splashWidth * getSinWith(45)));
        canvas.drawPath(path, linePaint);

        canvas.drawCircle(-(lineWidth + (float) (splashWidth * getCosValue(45))), (float) (splashWidth * getSinWith(45)), smallRadius, circlePaint);

        drawText(canvas, textPaint, inIsussibfString, new Point(-getTextWidth(inIsussibfString), linePaint.getStrokeWidth() + Math.abs(textPaint.getFontMetrics().ascent)));


        canvas.restore();
    }


    private void drawWaitLine(Canvas canvas) {
        linePaint.setColor(getResources().getColor(waitColor));
        circlePaint.setColor(getResources().getColor(waitColor));

        // Drawn before save and translate, so the value sits at the view's top-left corner; a
        // baseline at the ascent puts the text's top at y 0.
        drawText(canvas, textPaint, this.waitValue, new Point(0, Math.abs(textPaint.getFontMetrics().ascent)));
        canvas.save();
        canvas.translate(0, textHeight + linePaint.getStrokeWidth());

        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(lineWidth, 0);
        // With the numbers above the line ends about 199.4 across and 42.4 down from its start,
        // near x = mWidth / 3.
        path.lineTo(lineWidth + (float) (splashWidth * getCosValue(45)), (float) (splashWidth * getSinWith(45)));
        canvas.drawPath(path, linePaint);

        canvas.drawCircle(lineWidth + (float) (splashWidth * getCosValue(45)), (float) (splashWidth * getSinWith(45)), smallRadius, circlePaint);

        drawText(canvas, textPaint, waitString, new Point(0, linePaint.getStrokeWidth() + Math.abs(textPaint.getFontMetrics().ascent)));
        canvas.restore();
    }

    /**
     * Skips null or empty text.
     */
    private void drawText(Canvas canvas, Paint textPaint, String text, Point baseLinePoint) {
        if (!TextUtils.isEmpty(text)) {
            canvas.drawText(text, baseLinePoint.x, baseLinePoint.y, textPaint);
        }
    }

    private void drawArc(Canvas canvas) {
        canvas.save();
        // Ring center: horizontally centered, one text line plus half the ring band down, so (300,
        // 140) with the numbers above.
        canvas.translate(mWidth / 2, textHeight + mWidth / 6);
        /****
         * 直接用三个画后面的会覆盖前面的
         */
        drawArc(canvas, arcPaint, 180, 90, getResources().getColor(waitColor));//待提拥
        // Canvas angles run clockwise from 3 o'clock, so these calls cover the upper-left quarter,
        // the upper-right quarter and the lower half, whatever the values are.
        drawArc(canvas, arcPaint, 270, 90, getResources().getColor(inIsusingColor));//发放中
        drawArc(canvas, arcPaint, 0, 180, getResources().getColor(pickedColor));//已提拥
        canvas.restore();
    }

    private void drawArc(Canvas canvas, Paint arcPaint, float startAngle, float sweepAngle, int color) {
        arcPaint.setColor(color);
        RectF rectf = new RectF(-radius, -radius, radius, radius);
        canvas.drawArc(rectf, startAngle, sweepAngle, false, arcPaint);
    }

    private double getCosValue(int angel) {
        // Converts degrees to radians before taking the cosine.
        return Math.cos((Math.PI * angel / 180));
    }

    private double getSinWith(int angel) {
        return Math.sin((Math.PI * angel / 180));
    }

    private int getTextWidth(String text) {
        // Null or empty text measures 0, so a right-aligned empty value stays at its anchor.
        return TextUtils.isEmpty(text) ? 0 : (int) textPaint.measureText(text);
    }

    public float getFontHeight(Paint textPaint) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so this gives the full line height of the font.
        return fm.descent - fm.ascent;
    }

    public void setWaitValue(String waitValue) {
        this.waitValue = waitValue;
        // Only a redraw is requested; the size depends on width alone, so no relayout is needed.
        invalidate();
    }

    public void setInIsussingValue(String inIsussingValue) {
        this.inIsussingValue = inIsussingValue;
        invalidate();
    }

    public void setPickedValue(String pickedValue) {
        this.pickedValue = pickedValue;
        invalidate();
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

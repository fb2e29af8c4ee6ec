/*
 * Image view whose height follows its width times a scale read from XML, so images keep a fixed
 * aspect ratio; when either size works out to zero, normal measuring is used.
 */
package com.briroza.crll.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.briroza.crll.R;

/**
 * 按比例显示照片
 * scale  高度目标缩放比例
 **/
public class ScaleIamgeView extends ImageView {

    private float scale = 1f;

    public ScaleIamgeView(Context context) {
        this(context, null);
    }

    public ScaleIamgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleIamgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ScaleIamgeView, 0, 0);
        // Index 0 is the scale attribute; when it is absent the scale stays 1, giving a square
        // view.
        scale       = typedArray.getFloat(0, 1);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // E.g. width 400 with scale 0.75 gives 300, passed as an exact height spec; the cast
        // truncates any fraction.
        int heigt = (int) (width * scale);
        if(width>0&&heigt>0){
            int heigtSpec= MeasureSpec.makeMeasureSpec(heigt, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heigtSpec);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

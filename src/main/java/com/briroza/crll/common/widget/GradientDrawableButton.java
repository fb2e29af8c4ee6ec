/*
 * Button whose background is built in code from XML attributes: normal, pressed and disabled
 * GradientDrawables share one corner radius and stroke width and are combined in a
 * StateListDrawable. Only the constructor that takes attributes builds it; with no attributes the
 * default Button background stays.
 */
package com.briroza.crll.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.briroza.crll.R;

public class GradientDrawableButton extends Button {
    private float bu_corner_radius=0;
    private float bu_stroke_width=0;
    private int bu_stroke_color;
    private int bu_fillColor;
    private int bu_stroke_click_color;
    private int bu_fill_click_Color;
    private int bu_not_enable_color;
    private Context context;
    public GradientDrawableButton(Context context) {
        super(context);
        this.context=context;
        init(null);
    }

    public GradientDrawableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init(attrs);

    }

    private void init(AttributeSet attrs) {
        if(attrs!=null) {
            // Attributes are read by position: 0 corner radius, 1 stroke width, 2 stroke color, 3
            // pressed stroke color, 4 fill color, 5 pressed fill color, 6 disabled color; colors
            // fall back to the special_btn color resources.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GRADIENT_DRAWABLE_BUTTON);
            bu_corner_radius = array.getDimension(0, 0);
            bu_stroke_width = array.getDimension(1, 0);
            bu_stroke_color = array.getColor(2,getResources().getColor(R.color.special_btn_color));
            bu_stroke_click_color = array.getColor(3,getResources().getColor(R.color.special_btn_color));
            bu_fillColor = array.getColor(4,getResources().getColor(R.color.special_btn_color));
            bu_fill_click_Color = array.getColor(5,getResources().getColor(R.color.special_btn_color));
            bu_not_enable_color= array.getColor(6,getResources().getColor(R.color.special_btn_not_enable));

            setAngles();
            array.recycle();
        }
    }

    private void setAngles() {
        GradientDrawable gradientDrawable;
        GradientDrawable Bgound_pressed;
        Bgound_pressed = new GradientDrawable();
        gradientDrawable = new GradientDrawable();
        GradientDrawable Bgound_not_enable =new GradientDrawable();
        // Stroke width is truncated to whole pixels.
        gradientDrawable.setStroke((int)bu_stroke_width, bu_stroke_color);
        gradientDrawable.setCornerRadius(bu_corner_radius);
        gradientDrawable.setColor(bu_fillColor);
        Bgound_pressed.setStroke((int)bu_stroke_width, bu_stroke_click_color);
        Bgound_pressed.setCornerRadius(bu_corner_radius);
        Bgound_pressed.setColor(bu_fill_click_Color);
        Bgound_not_enable.setStroke((int)bu_stroke_width, bu_not_enable_color);
        Bgound_not_enable.setCornerRadius(bu_corner_radius);
        // The disabled look uses one color for both stroke and fill.
        Bgound_not_enable.setColor(bu_not_enable_color);
        Drawable drawable;
        StateListDrawable bg = new StateListDrawable();
        // The first matching state set wins in insertion order, so the disabled look takes
        // precedence even while pressed, and the empty set added last matches any state left over.
        bg.addState(new int[]{-android.R.attr.state_enabled}, Bgound_not_enable);
        bg.addState(new int[]{android.R.attr.state_pressed}, Bgound_pressed);
        // Not pressed and the catch-all both show the normal look.
        bg.addState(new int[]{-android.R.attr.state_pressed}, gradientDrawable);
        bg.addState(new int[]{}, gradientDrawable);
        drawable = (Drawable) bg;
        drawable.setCallback(this);
        setBackgroundDrawable(drawable);
    }



}

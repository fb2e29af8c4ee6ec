/*
 * Quick-menu entry that renders a text label: the builder-style with methods store text color,
 * background, gravity, margins and a click listener, and getView later inflates a TextView
 * applying them all. The inflated view is kept so its text can be changed afterwards, and the
 * listener receives that view.
 */
package com.briroza.crll.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briroza.crll.R;

import imangazaliev.quickmenu.interfaces.QuickMenuItem;

public class TextMenuItemExt implements QuickMenuItem {
    private String mText;

    private TextView textView;
    private int mTextColor;
    private Drawable mBackground;
    private int mGravity;

    private OnItemClickListener mItemClickListener;

    private int mMarginLeft;
    private int mMarginTop;
    private int mMarginRight;
    private int mMarginBottom;

    /**
     * Defaults are black text, no background and centered gravity; margins start at zero.
     */
    public TextMenuItemExt(String name) {
        mText = name;

        mTextColor = Color.BLACK;
        mBackground = null;
        mGravity = Gravity.CENTER;
    }

    public TextMenuItemExt withTextColor(int textColor) {
        mTextColor = textColor;
        return this;
    }

    public TextMenuItemExt withTextBackground(Drawable background) {
        mBackground = background;
        return this;
    }

    public TextMenuItemExt withGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public TextMenuItemExt withMargins(int left, int top, int right, int bottom) {
        mMarginLeft = left;
        mMarginTop = top;
        mMarginRight = right;
        mMarginBottom = bottom;
        return this;
    }

    /**
     * Returns this, so calls chain, e.g. new
     * TextMenuItemExt(name).withTextColor(c).withListener(l).
     */
    public TextMenuItemExt withListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
        return this;
    }


    @Override
    public View getView(Context context, ViewGroup parent) {
        // The label fills the row width and wraps its text height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        layoutParams.setMargins(mMarginLeft, mMarginTop, mMarginRight, mMarginBottom);

        // Each call inflates a fresh view and overwrites the stored one, so setmText affects only
        // the latest.
        textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_menu_layout, parent, false);
        textView.setText(mText);
        textView.setTextColor(mTextColor);
        textView.setBackgroundDrawable(mBackground);
        textView.setGravity(mGravity);
        textView.setLayoutParams(layoutParams);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, clicks do nothing.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(textView);
                }
            }
        });

        return textView;
    }

    /**
     * Must follow getView, as textView is only assigned there; mText is not updated, so a later
     * getView shows the old text.
     */
    public void setmText(String text){
        textView.setText(text);
    }

    public interface OnItemClickListener {
        public void onItemClick(View itemLayout);
    }
}

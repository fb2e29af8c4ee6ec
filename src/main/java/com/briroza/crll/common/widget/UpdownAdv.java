/*
 * Vertically flipping text ticker: each message becomes a TextView styled from XML attributes,
 * entries slide up every three seconds, and a tap reports the entry's index to the click listener.
 * notifyDatas rebuilds the children and restarts flipping, clear empties them; start and stop
 * guard against repeated calls.
 */
package com.briroza.crll.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.briroza.crll.R;
import com.briroza.crll.entity.Message;

import java.util.List;

public class UpdownAdv extends ViewFlipper {
	private List<Message> mdatas;
	private int textColor;
	private int textSize = 0;
	private int textPaddingLeft = 0;
	private int textPaddingTop = 0;
	private int textPaddingRight = 0;
	private int textPaddingBottom = 0;

	public UpdownAdv(Context context) {
		this(context, null);
	}

	public UpdownAdv(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attr) {
		setInAnimation();
		setOutAnimation();
		// Interval in milliseconds between entries; each slide animation lasts 500 ms.
		setFlipInterval(3000);
		// Attributes are read by index: 0 color, 1 text size, 2 to 5 padding left, top, right,
		// bottom.
		TypedArray ta = getContext().obtainStyledAttributes(attr, R.styleable.UpdownAdv);
		textColor = ta.getColor(0, Color.parseColor("#000000"));
		// Default size is 16 dp converted to pixels, e.g. 32 px at a density of 2.
		textSize = ta.getDimensionPixelSize(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
		textPaddingLeft = ta.getDimensionPixelOffset(2, 0);
		textPaddingTop = ta.getDimensionPixelOffset(3, 0);
		textPaddingRight = ta.getDimensionPixelOffset(4, 0);
		textPaddingBottom = ta.getDimensionPixelOffset(5, 0);
	}

	/**
	 * 设置顶部消失动画
	 */
	private void setOutAnimation() {
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.top_out);
		animation.setDuration(500);
		setOutAnimation(animation);
	}

	/**
	 * 设置底部显示动画
	 */
	private void setInAnimation() {
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);
		animation.setDuration(500);
		setInAnimation(animation);
	}
	
	public void notifyDatas(List<Message> datas) {
		// Old views are dropped and flipping halted before the new entries are added.
		removeAllViews();
		mdatas = datas;
		stop();
		if (mdatas != null && mdatas.size() > 0) {
			for (int i = 0; i < mdatas.size(); i++) {
				// Copied into a final local so each click handler reports its own index.
				final int position = i;
				TextView textView = new TextView(getContext());
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				// textSize already holds pixels, so the px unit avoids scaling it a second time.
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				textView.setTextColor(textColor);
				textView.setText(mdatas.get(i).getAdvString());
				param.gravity = Gravity.CENTER_VERTICAL;
				textView.setGravity(Gravity.CENTER_VERTICAL);
				textView.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom);
				textView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (mclickListener != null) {
							mclickListener.click(position);
						}
					}
				});
				addView(textView, param);
			}
		}
		// Shows the first entry and resumes flipping, even when the list was empty or null.
		setDisplayedChild(0);
		start();
	}

	public void clear() {
		removeAllViews();
		if (mdatas != null) {
			// Empties the caller's list itself, since notifyDatas keeps the passed reference.
			mdatas.clear();
			stop();
		}
	}

	public void start() {
		// The check keeps repeated calls from restarting the flipper.
		if (!isFlipping()) {
			startFlipping();
		}
	}

	public void stop() {
		if (isFlipping()) {
			stopFlipping();
		}
	}

	public interface ClickListener {
		void click(int position);
	}

	public ClickListener getClickListener() {
		return mclickListener;
	}

	public void setClickListener(ClickListener clickListener) {
		this.mclickListener = clickListener;
	}

	private ClickListener mclickListener;

}

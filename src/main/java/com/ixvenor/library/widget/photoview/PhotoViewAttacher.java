/*
 * Makes an ImageView zoomable and pannable by driving its image matrix. The displayed matrix is
 * the fit matrix mBaseMatrix, set by update, followed by the user's zoom and pan in mSuppMatrix,
 * which the gesture callbacks change; apply combines them, shifts the pan so the picture stays in
 * view, and pushes the result to the view. onTouch feeds every event to a scale detector and a
 * gesture detector. update must run again whenever the drawable or the view size changes, and it
 * drops any zoom.
 */
package com.ixvenor.library.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: the picture is fitted to the view, then a double tap toggles 2x
 * zoom at the tap point, a pinch scales between 1x and 3x, and a drag pans while zoomed. A single
 * tap goes to the OnViewTapListener.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    /**
     * Scales are read from mSuppMatrix alone, so 1 means the fitted size, not the drawable's pixel
     * size.
     */
    static final float MIN_SCALE = 1f;
    static final float MID_SCALE = 2f;
    static final float MAX_SCALE = 3f;

    public interface OnViewTapListener {
        /**
         * x and y are in the view's coordinates.
         */
        void onViewTap(View view, float x, float y);
    }

    private final ImageView mImageView;
    /**
     * Fit-to-view transform, recomputed only by update.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * User zoom and pan applied after the base; reset by update and by a double tap at 2x or more.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Reused by apply for the combined matrix that is handed to setImageMatrix.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private OnViewTapListener mViewTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        // setImageMatrix only takes effect with the MATRIX scale type; any touch listener already
        // on the view is replaced.
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        mImageView.setOnTouchListener(this);
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mViewTapListener != null) {
                    mViewTapListener.onViewTap(mImageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2x the picture zooms to exactly 2x around the tap, e.g. at 1.5x the factor
                // is 2 / 1.5 ≈ 1.33; at 2x or more, including after a pinch to 3x, the zoom drops
                // back to the fit.
                if (getScale() < MID_SCALE) {
                    float factor = MID_SCALE / getScale();
                    mSuppMatrix.postScale(factor, factor, e.getX(), e.getY());
                } else {
                    mSuppMatrix.reset();
                }
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging is ignored during a pinch and at 1x, where apply would centre the
                // picture anyway.
                if (!mScaleDetector.isInProgress() && getScale() > MIN_SCALE) {
                    mSuppMatrix.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // The new scale is clamped to 1..3 and the matrix is scaled by its ratio to the
                // current one: at 2.5x a factor of 1.4 would give 3.5, clamped to 3, so the step
                // is 3 / 2.5 = 1.2 about the fingers' focus.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                mSuppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    /**
     * Fits the current drawable into the view (centred, whole picture visible) and drops any zoom.
     */
    public void update() {
        Drawable drawable = mImageView.getDrawable();
        int viewWidth = mImageView.getWidth();
        int viewHeight = mImageView.getHeight();
        // Both matrices are reset even when no fit can be computed, so a drawable change or resize
        // always drops the user's zoom.
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        // Before layout the view is 0 wide, and a drawable with no intrinsic size reports -1; the
        // base then stays the identity.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER scales uniformly by the smaller ratio and centres: a 400x200 drawable in a
            // 200x200 view is scaled by 0.5 to 200x100 and moved down 50.
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    /**
     * Reading only the x scale is enough because mSuppMatrix only ever receives uniform scales and
     * translations.
     */
    public float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While zoomed, a parent such as a ViewPager must leave the drag to the picture.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            // Decided once per gesture at the down event, from the zoom before it: at 1x the
            // parent may take the drag, and when zoomed it may not.
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        }
        // The scale detector sees each event first, so isInProgress is current when onScroll runs.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    /**
     * Keeps the picture on screen: centred on an axis where it is smaller than the view, with no
     * gap at the edges where it is larger.
     */
    private void apply() {
        Drawable drawable = mImageView.getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && mImageView.getWidth() > 0 && mImageView.getHeight() > 0) {
            // The drawable's bounds are mapped through base then supplement to find where the
            // picture lands in the view.
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
            mDrawMatrix.mapRect(rect);
            // The correction goes into mSuppMatrix, so the adjusted pan is kept for the next
            // gesture.
            mSuppMatrix.postTranslate(correction(rect.left, rect.right, mImageView.getWidth()),
                    correction(rect.top, rect.bottom, mImageView.getHeight()));
        }
        // Rebuilt after the correction, which the matrix computed above does not yet include;
        // without a drawable or size the two matrices are applied uncorrected.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mImageView.setImageMatrix(mDrawMatrix);
    }

    private static float correction(float start, float end, int viewSize) {
        // Picture no larger than the view: centre it, e.g. start 10 and end 110 in a 200 px view
        // give (200 - 100) / 2 - 10 = 40, moving it to 50..150.
        if (end - start <= viewSize) {
            return (viewSize - (end - start)) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

}

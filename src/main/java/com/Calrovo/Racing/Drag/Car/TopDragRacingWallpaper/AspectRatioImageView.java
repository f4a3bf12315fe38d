/*
 * Sizes an ImageView so its box follows the drawable's intrinsic aspect ratio along the dimensions
 * picked by the matchDimension attribute. The constructor reads the attributes once into final
 * fields. onMeasure first finds the space left after padding and may cap it by a chosen ancestor's
 * size times the ratio attributes. It then turns the drawable's proportions into EXACTLY measure
 * specs for super.onMeasure. Without a drawable, with no dimension matched, or when a needed
 * intrinsic size is not positive, measuring falls back to the plain ImageView behaviour.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Image view that matches its width, height or both to the drawable.
 */
public class AspectRatioImageView extends ImageView {
    private final boolean matchHeight;
    private final double heightRatio;
    private final boolean matchWidth;
    /**
     * Id of the ancestor whose size scales the limits; -1 when the attribute is absent, which
     * turns the cap off.
     */
    private final int ratioViewId;
    private final double widthRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyle, 0);
        // matchDimension is a bit set where bit 1 matches width and bit 2 matches height, so a
        // value of 3 sets both flags and 0 sets neither.
        this.matchWidth = (a.getInt(R.styleable.AspectRatioImageView_matchDimension, 0) & 1) == 1;
        this.matchHeight = (a.getInt(R.styleable.AspectRatioImageView_matchDimension, 0) & 2) == 2;
        this.ratioViewId = a.getResourceId(R.styleable.AspectRatioImageView_ratioViewId, -1);
        this.widthRatio = a.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1.0f);
        this.heightRatio = a.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1.0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        double maxWidth = MeasureSpec.getSize(widthSpec) - horizontalPadding;
        double maxHeight = MeasureSpec.getSize(heightSpec) - verticalPadding;
        // The ancestor search runs only when an id is given and at least one ratio differs from 1.
        if (!(this.ratioViewId == -1 || (this.widthRatio == 1.0d && this.heightRatio == 1.0d))) {
            // Limit the available size by the configured ancestor's size scaled by the ratios
            ViewParent parent = getParent();
            while (true) {
                View p = parent instanceof View ? (View) parent : null;
                if (p == null) {
                    break;
                } else if (p.getId() == this.ratioViewId) {
                    ViewGroup.LayoutParams lp = p.getLayoutParams();
                    if (lp != null) {
                        // A positive layout width is an explicit pixel size, while MATCH_PARENT
                        // and WRAP_CONTENT are negative and fall back to the ancestor's last
                        // measured width. For example, a measured width of 1000, widthRatio 0.5
                        // and 20 px of padding give a canvas width of 480.
                        double ancestorWidth = lp.width > 0 ? lp.width : p.getMeasuredWidth();
                        double canvasWidth = (ancestorWidth * this.widthRatio) - horizontalPadding;
                        double canvasHeight = (lp.height > 0 ? lp.height : p.getMeasuredHeight()) * this.heightRatio - verticalPadding;
                        // The cap only shrinks a limit and ignores non-positive results, so a
                        // small ancestor or large padding never enlarges or zeroes it.
                        if (canvasWidth > 0.0d && maxWidth > canvasWidth) {
                            maxWidth = canvasWidth;
                        }
                        if (canvasHeight > 0.0d && maxHeight > canvasHeight) {
                            maxHeight = canvasHeight;
                        }
                    }
                    // Only the nearest ancestor with the id is used; the loop stops there even
                    // when that ancestor has no layout params.
                    break;
                } else {
                    parent = p.getParent();
                }
            }
        }
        Drawable drawable = getDrawable();
        if (drawable != null) {
            if (this.matchWidth && this.matchHeight) {
                double drawableWidth = drawable.getIntrinsicWidth();
                double drawableHeight = drawable.getIntrinsicHeight();
                if (drawableWidth <= 0.0d || drawableHeight <= 0.0d) {
                    super.onMeasure(widthSpec, heightSpec);
                    return;
                }
                // The smaller scale fits the drawable inside both limits, and abs keeps the scale
                // non-negative if padding exceeds the spec size. For example, limits of 300x100
                // and a 200x100 drawable give scales 1.5 and 1.0, so the view measures 200x100
                // plus padding.
                double scale = Math.min(Math.abs(maxWidth / drawableWidth), Math.abs(maxHeight / drawableHeight));
                // Adding 0.5 rounds to the nearest pixel.
                super.onMeasure(MeasureSpec.makeMeasureSpec(((int) (drawableWidth * scale + 0.5d)) + horizontalPadding, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(((int) (drawableHeight * scale + 0.5d)) + verticalPadding, MeasureSpec.EXACTLY));
            } else if (this.matchWidth) {
                double drawableWidth = drawable.getIntrinsicWidth();
                if (drawableWidth <= 0.0d) {
                    super.onMeasure(widthSpec, heightSpec);
                    return;
                }
                // Height follows the possibly capped width while the width spec passes through
                // unchanged; a 200x100 drawable with 300 px available gives a height of 150.
                double height = (maxWidth * drawable.getIntrinsicHeight()) / drawableWidth;
                super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(((int) (height + 0.5d)) + verticalPadding, MeasureSpec.EXACTLY));
            } else if (this.matchHeight) {
                double drawableHeight = drawable.getIntrinsicHeight();
                if (drawableHeight <= 0.0d) {
                    super.onMeasure(widthSpec, heightSpec);
                    return;
                }
                // Mirror of the width case: width is derived from the available height and the
                // height spec is kept as given.
                double width = (maxHeight * drawable.getIntrinsicWidth()) / drawableHeight;
                super.onMeasure(MeasureSpec.makeMeasureSpec(((int) (width + 0.5d)) + horizontalPadding, MeasureSpec.EXACTLY), heightSpec);
            } else {
                super.onMeasure(widthSpec, heightSpec);
            }
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }
}

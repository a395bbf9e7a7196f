/*
 * Arranges child views left to right and wraps them into rows when the width runs out, optionally
 * capping the number of rows; setTexts fills it with styled, clickable TextViews built from
 * strings. onMeasure rebuilds the shared lines list, and onLayout only reads it, so a measure pass
 * must come before each layout. Each Line records its children, the width used, and the height of
 * its tallest child, and places them in order. Clicks on a generated TextView go through
 * dispatchTextClick to the optional OnTextClickListener.
 */
package com.core.base.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.util.DensityUtils;

import com.core.base.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * Rebuilt on every onMeasure and read by onLayout; it holds only children that were placed, so
     * children dropped by the row limit are never laid out.
     */
    private List<Line> lines = new ArrayList<>();
    private Context context;

    private float textSize;
    private int textColor;
    private int textBackground;
    private float paddingX;
    private float paddingY;

    private float verticalSpace = 10;   //行距
    private float horizontalSpace = 10;

    /**
     * -1 (the default) means no limit on the number of rows.
     */
    private int maxLine;

    /**
     * Holds the TextViews created by the last setTexts call, in input order; getTextViewList
     * returns this live list, and setTexts clears it.
     */
    private List<TextView> textViews = new ArrayList<>();

    private OnTextClickListener onTextClickListener;

    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        this.onTextClickListener = onTextClickListener;
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // With null attrs (the one-argument constructor), every read below falls back to its
        // default value.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // getDimension returns pixels, so the fallback of 12 is 12 px, not 12 sp.
        textSize = typedArray.getDimension(R.styleable.FlowLayout_textSize, 12f);
        textColor = typedArray.getColor(R.styleable.FlowLayout_textColor, Color.parseColor("#333333"));
        // A resource id of 0 makes setBackgroundResource clear the background.
        textBackground = typedArray.getResourceId(R.styleable.FlowLayout_textBackground, 0);
        paddingX = typedArray.getDimension(R.styleable.FlowLayout_paddingx, 10f);
        paddingY = typedArray.getDimension(R.styleable.FlowLayout_paddingy, 10f);
        verticalSpace = typedArray.getDimension(R.styleable.FlowLayout_verticalSpace, 10f);
        horizontalSpace = typedArray.getDimension(R.styleable.FlowLayout_horizontalSpace, 10f);
        maxLine = typedArray.getInteger(R.styleable.FlowLayout_maxLine, -1);
        typedArray.recycle();
    }

    private void dispatchTextClick(TextView textView, View v) {
        if (onTextClickListener != null) {
            onTextClickListener.onTextClick(textView, textView.getText().toString());
        }
    }

    public void setTexts(List<String> mDatas) {
        removeAllViews();
        textViews.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            String text = mDatas.get(i);
            final TextView mTv = new TextView(context);
            textViews.add(mTv);
            mTv.setText(text);
            mTv.setTextColor(textColor);
            // textSize is held in pixels and setTextSize(float) takes sp, so it is converted back
            // before being applied.
            mTv.setTextSize(DensityUtils.px2sp(context, textSize));
            mTv.setGravity(Gravity.CENTER);
            mTv.setBackgroundResource(textBackground);
            mTv.setClickable(false);
            mTv.setPadding((int) paddingX, (int) paddingY, (int) paddingX, (int) paddingY);
            // setOnClickListener makes the view clickable again, so clicks still reach
            // dispatchTextClick after setClickable(false).
            mTv.setOnClickListener((v) -> dispatchTextClick(mTv, v));
            addView(mTv);
        }
    }

    public List<TextView> getTextViewList() {
        return textViews;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int curL, curT;

        curL = getPaddingLeft();
        curT = getPaddingTop();

        // Each row starts at the left padding, and the next row begins verticalSpace below the
        // current row's height.
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            line.layoutChildren(curL, curT);
            curT += verticalSpace + line.lineHeight;
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every child must be measured first, because canFit, addChild and the width sums all read
        // getMeasuredWidth and getMeasuredHeight.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int selfWidth = 0, selfHeight = 0;
        // With AT_MOST width, every child goes on a single line with no wrapping. The width is the
        // sum of the children's widths with horizontalSpace between them, and the height is the
        // tallest child's height, both with this view's padding.
        if (mode == MeasureSpec.AT_MOST) {

            lines.clear();

            Line line = new Line(0, (int) horizontalSpace);
            int cCount = getChildCount();
            for (int i = 0; i < cCount; i++) {
                selfWidth += (getChildAt(i).getMeasuredWidth() + (i == 0 ? 0 : horizontalSpace));
                selfHeight = Math.max(selfHeight, getChildAt(i).getMeasuredHeight());
                line.addChild(getChildAt(i));
            }
            selfWidth += getPaddingLeft() + getPaddingRight();
            selfHeight += getPaddingTop() + getPaddingBottom();

            lines.add(line);
        } else {
            lines.clear();
            // Under EXACTLY or UNSPECIFIED, the width is taken from the spec. If that size leaves
            // cMaxWidth at 0 or less, any child after the first fails canFit and starts a new row.
            selfWidth = MeasureSpec.getSize(widthMeasureSpec);
            int cMaxWidth = selfWidth - getPaddingLeft() - getPaddingRight();

            int cCount = getChildCount();

            Line line = null;
            View cView = null;

            for (int i = 0; i < cCount; i++) {
                cView = getChildAt(i);
                if (cView.getVisibility() == GONE) {
                    continue;
                }

                // The first visible child always opens a row, even when maxLine is 0.
                if (line == null) {
                    line = new Line(cMaxWidth, (int) horizontalSpace);
                    lines.add(line);
                    line.addChild(cView);
                    continue;
                }

                if (line.canFit(cView)) {
                    line.addChild(cView);
                } else {
                    // Once the row limit is reached, a child that doesn't fit is skipped. The loop
                    // still tries later children, so a narrower one can still join the last row.
                    if (lines.size() < maxLine || maxLine == -1) {
                        line = new Line(cMaxWidth, (int) horizontalSpace);
                        lines.add(line);
                        line.addChild(cView);
                    }
                }
            }

            // Sums the row heights plus one verticalSpace between each pair, e.g. three rows of 40
            // with a gap of 10 give 140, then adds padding and rounds.
            float linesHeight = 0;
            for (int i = 0; i < lines.size(); i++) {
                linesHeight += lines.get(i).lineHeight;
                if (i != 0) {
                    linesHeight += verticalSpace;
                }
            }
            selfHeight = (int) (linesHeight + getPaddingTop() + getPaddingBottom() + 0.5f);
        }
        setMeasuredDimension(selfWidth, selfHeight);
    }

    /**
     * One row of children, filled by onMeasure and placed by onLayout.
     */
    public class Line {

        private List<View> children = new ArrayList<>();

        private float maxWidth;
        private float usedWidth;
        private float lineHeight;
        private float horizontalSpace;

        private Line(int maxWidth, int horizontalSpace) {
            this.maxWidth = maxWidth;
            this.horizontalSpace = horizontalSpace;
        }

        /**
         * A row with no children accepts anything. Otherwise, with maxWidth 300, usedWidth 250 and
         * spacing 10, a child 40 wide fits (300 is not over 300) and one 41 wide does not.
         */
        private boolean canFit(View v) {
            if (children.size() == 0) {
                return true;
            }
            int targetW = v.getMeasuredWidth();
            if (usedWidth + horizontalSpace + targetW > maxWidth) {
                return false;
            }
            return true;
        }

        public void addChild(View v) {
            int cCount = children.size();
            int targetW = v.getMeasuredWidth();
            int targetH = v.getMeasuredHeight();

            if (cCount == 0) {
                // A first child wider than the row is counted as exactly maxWidth, so with
                // positive spacing nothing else fits after it.
                if (targetW > maxWidth) {
                    usedWidth = maxWidth;
                } else {
                    usedWidth = targetW;
                }
                lineHeight = targetH;
            } else {
                usedWidth += (targetW + horizontalSpace);
                // The row's height is the height of its tallest child.
                lineHeight = lineHeight < targetH ? targetH : lineHeight;
            }

            children.add(v);
        }

        public void layoutChildren(int curL, int curT) {

            int cCount = children.size();
            for (int i = 0; i < cCount; i++) {
                View child = children.get(i);
                int cW = child.getMeasuredWidth();
                int cH = child.getMeasuredHeight();

                // vertically center the child within the line
                int cT = (int) (curT + (lineHeight - cH) / 2 + 0.5f);

                child.layout(curL, cT, curL + cW, cT + cH);
                curL += (cW + horizontalSpace);
            }

        }
    }

    public interface OnTextClickListener {
        void onTextClick(TextView v, String text);
    }
}

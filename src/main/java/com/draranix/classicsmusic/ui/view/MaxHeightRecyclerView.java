/*
 * A RecyclerView that caps its own height at an optional maxHeight read from XML, by replacing the
 * height measure spec before the normal measurement.
 */
package com.draranix.classicsmusic.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.draranix.classicsmusic.R;

/**
 * 可以设置最大高度的RecyclerView
 */

public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    /**
     * This constructor skips readAttributes, so maxHeight stays 0 and no cap applies.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // The fallback is the current maxHeight of 0, so leaving the attribute out keeps the cap
        // off, and so do negative values such as wrap_content.
        maxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int tempHeightSpec = heightSpec;

        // The spec becomes AT_MOST maxHeight whatever the parent's mode and size are. With
        // maxHeight 600 px, the height cannot pass 600 even if the parent offers exactly 900.
        if (maxHeight > 0) {
            tempHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, tempHeightSpec);
    }
}

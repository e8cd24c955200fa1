/*
 * Arranges child views in a grid of equal square cells. cellSize splits the width left after
 * horizontal padding and the gaps between columns evenly among the columns. onMeasure forces every
 * child to exactly that square and sizes the grid to the rows its children need. onLayout puts
 * child i in column i % columns and row i / columns. setColumns and setDividerMargin change the
 * shared column count and gap, then request a new layout.
 */
package com.js.cjyh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out as square cells, a fixed number per row, with a gap between cells. */
public class GridWrapLayout extends ViewGroup {
    private int columns = 3;
    private int divider;

    public GridWrapLayout(Context context) {
        this(context, null);
    }

    public GridWrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColumns(int columns) {
        this.columns = columns;
        requestLayout();
    }

    /** Takes a dimension resource id. */
    public void setDividerMargin(int dimenRes) {
        divider = getResources().getDimensionPixelSize(dimenRes);
        requestLayout();
    }

    private int cellSize(int width) {
        // Integer division drops any remainder: width 330 with no padding, 3 columns and a 15 px
        // gap gives (330 - 30) / 3 = 100 px. columns must not be zero.
        return (width - getPaddingLeft() - getPaddingRight() - divider * (columns - 1)) / columns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int count = getChildCount();
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Rounds up: 7 children in 3 columns give (7 + 2) / 3 = 3 rows.
        int rows = (count + columns - 1) / columns;
        // Gaps go only between rows, so 3 rows of 100 px with a 15 px gap make 330 px. No children
        // give height 0.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * divider;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // With 3 columns, child 4 lands in column 1, row 1, one cell plus one gap in from the
            // left padding.
            int left = getPaddingLeft() + (i % columns) * (cell + divider);
            int top = getPaddingTop() + (i / columns) * (cell + divider);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}

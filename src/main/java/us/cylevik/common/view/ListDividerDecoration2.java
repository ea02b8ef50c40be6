/*
 * Draws a divider drawable under each attached RecyclerView child except the last one on screen,
 * spanning the parent's padded width with a left inset.
 */
package us.cylevik.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView item decoration - draws a divider below every child except the last one
 */
public class ListDividerDecoration2 extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private final int leftOffset;
    private int rightOffset;
    private Drawable divider;

    /**
     * divider is a drawable resource id resolved once here; leftOffset moves the divider's left
     * edge past the parent's left padding.
     */
    public ListDividerDecoration2(Context context, int divider, final int leftOffset) {
        this.leftOffset = leftOffset;
        this.divider = ContextCompat.getDrawable(context, divider);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + this.leftOffset;
        int right = parent.getWidth() - parent.getPaddingRight() - rightOffset;


        final int childCount = parent.getChildCount();
        // Stopping at childCount - 1 skips the last attached child, so with zero or one child
        // nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            // The divider starts just below the child's bottom margin; for example, bottom 120,
            // margin 8 and a 2px drawable give bounds 128 to 130.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}

/*
 * Draws the theme's list divider drawable after RecyclerView children and reserves space for it.
 * getItemOffsets adds the drawable's intrinsic height below each item in vertical mode, or its
 * width to the right in horizontal mode. onDraw then paints the drawable in that gap, offset by
 * each child's margin and translation so dividers follow animated items. The constructor routes
 * orientation and padding through the validating setters, so bad values fail at construction.
 * Start padding and includeLast affect only vertical drawing.
 */
package dispatch.digital.zoroandroid.ui.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Sample divider decoration. Can be drawn as a vertical or horizontal List.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute read once in the constructor to obtain the divider drawable.
     */
    private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

    private final Drawable divider;

    /**
     * When true, the start inset is applied on the right side instead of the left.
     */
    private final boolean reversePadding;
    /**
     * When false, the vertical pass skips the divider after the last attached child.
     */
    private final boolean includeLast;
    private float paddingStart;
    private int orientation;

    public DividerItemDecoration(Context context, int orientation, float paddingStart,
            boolean reversePadding, boolean includeLast) {
        super();
        this.reversePadding = reversePadding;
        this.includeLast = includeLast;
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        // The drawable has already been read out, so the TypedArray can be returned to the system
        // here.
        styledAttributes.recycle();
        setOrientation(orientation);
        setPaddingStart(paddingStart);
    }

    /**
     * Sets a LinearLayout orientation (either VERTICAL or HORIZONTAL) so that the DividerItemDecoration
     * can draw an Divider of correct type (horizontal or vertical).
     *
     * @param orientation LinearLayout orientation (either VERTICAL or HORIZONTAL).
     */
    public void setOrientation(int orientation) {
        if (orientation != LinearLayout.HORIZONTAL && orientation != LinearLayout.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }

        this.orientation = orientation;
    }

    public void setPaddingStart(float paddingStart) {
        if (paddingStart < 0) {
            throw new IllegalArgumentException("paddingStart < 0");
        }

        this.paddingStart = paddingStart;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayout.VERTICAL) {
            drawVertical(canvas, parent);
        } else {
            drawHorizontal(canvas, parent);
        }
    }

    public void drawVertical(Canvas canvas, RecyclerView parent) {

        // Example: with paddingStart 16 and reversePadding false, left moves in by 16 and right
        // stays at the padded edge. With reversePadding true, left stays at the padded edge and
        // right grows by 16, because dpRight is added.
        final float dpLeft = reversePadding ? 0 : paddingStart;
        final float dpRight = reversePadding ? paddingStart : 0;

        // The int cast truncates any fractional padding.
        final int left = (int) (parent.getPaddingLeft() + dpLeft);
        final int right = (int) (parent.getWidth() - parent.getPaddingRight() + dpRight);

        final int childCount = parent.getChildCount();

        // getChildCount counts only attached children, so "last" means the last child on screen,
        // not the last adapter item. With no children and includeLast false, count is -1 and the
        // loop does not run.
        final int count = includeLast ? childCount : childCount - 1;

        for (int i = 0; i < count; i++) {

            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child
                    .getLayoutParams();

            // The divider starts just below the child's bottom margin, shifted by its translationY
            // so it moves with the item during animations.
            final int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    public void drawHorizontal(Canvas canvas, RecyclerView parent) {

        // Horizontal dividers span the padded height and are drawn after every child, whatever the
        // values of paddingStart and includeLast.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child
                    .getLayoutParams();

            final int left = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayout.VERTICAL) {
            // The space is reserved for every item, including the last, even when includeLast is
            // false.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}

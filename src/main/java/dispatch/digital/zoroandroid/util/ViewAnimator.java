/*
 * Animates a view's height open or shut by rewriting its layout height on every frame. expand
 * measures the natural content height at the parent's width, starts at 1 pixel and ends at
 * WRAP_CONTENT, while collapse shrinks from the current measured height and sets GONE at the end.
 * Durations grow with height, about one density-independent pixel per millisecond, and collapse
 * takes twice as long.
 */
package dispatch.digital.zoroandroid.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

public final class ViewAnimator {

    public static void expand(final View view) {
        // The parent must already be laid out for its width to be valid. An exact width and an
        // unspecified height yield the content's full natural height.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int height = view.getMeasuredHeight();
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float defaultInterpolatedTime, Transformation t) {
                // On the last frame the height switches to WRAP_CONTENT, so later content changes
                // still resize the view.
                view.getLayoutParams().height = defaultInterpolatedTime == 1.0F? FrameLayout.LayoutParams.WRAP_CONTENT :
                        (int) (height * defaultInterpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // 1dp/ms
        a.setDuration((int) (height / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(a);
    }

    public static void collapse(final View view) {
        final int height = view.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float defaultInterpolatedTime, Transformation t) {
                // On the last frame the view is hidden instead of given height 0; its layout
                // height stays at the last value set.
                if (defaultInterpolatedTime == 1.0F) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = height - (int) (height * defaultInterpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // 1dp/ms * multiplier
        a.setDuration((int) (height / view.getContext().getResources().getDisplayMetrics().density) * 2);
        view.startAnimation(a);
    }

    /**
     * Acts only on a mismatch: an expanded request for a GONE view, or a collapse request for a
     * VISIBLE one. An INVISIBLE view is never changed.
     */
    public static void setExpanded(boolean expanded, View v) {
        if (expanded) {
            if (v.getVisibility() == View.GONE) {
                expand(v);
            }

        } else if (v.getVisibility() == View.VISIBLE) {
            collapse(v);
        }
    }


}

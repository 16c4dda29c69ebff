/*
 * Replacement for the it.sephiroth tooltip library (it can't be had here). A tooltip is a small
 * TextView in a popup above its anchor, with the builder's text, style and maximum width; it
 * closes on a touch inside or outside as its close policy says, and after the policy's timeout.
 * Arrow, overlay, delays and the floating animation are taken and not drawn.
 */
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * make copies the builder's fields into a TextView inside a wrap-content PopupWindow. show
 * measures that text to place it and, for a positive timeout, schedules the dismissal on the view.
 * hide and an inside click both cancel that scheduled dismissal before closing.
 */
public final class Tooltip {

    public enum Gravity { TOP }

    public interface TooltipView {
        void show();

        void hide();

        boolean isShown();
    }

    public static final class AnimationBuilder {
        public static final AnimationBuilder DEFAULT = new AnimationBuilder();
    }

    public static final class ClosePolicy {
        boolean closeInside;
        boolean closeOutside;

        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            closeInside = close;
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            closeOutside = close;
            return this;
        }
    }

    public static final class Builder {
        int styleId;
        View anchor;
        ClosePolicy closePolicy = new ClosePolicy();
        long closeTimeout;
        CharSequence text;
        int maxWidth;

        public Builder(int id) {
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder anchor(View anchor, Gravity gravity) {
            this.anchor = anchor;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long timeout) {
            this.closePolicy = policy;
            this.closeTimeout = timeout;
            return this;
        }

        public Builder activateDelay(long millis) {
            return this;
        }

        public Builder showDelay(long millis) {
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            return this;
        }

        public Builder floatingAnimation(AnimationBuilder animation) {
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    public static TooltipView make(Context context, final Builder builder) {
        final TextView text = new TextView(context, null, 0, builder.styleId);
        text.setText(builder.text);
        if (builder.maxWidth > 0)
            text.setMaxWidth(builder.maxWidth);
        final PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(builder.closePolicy.closeOutside);
        final Runnable close = new Runnable() {
            @Override
            public void run() {
                popup.dismiss();
            }
        };
        if (builder.closePolicy.closeInside) {
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    text.removeCallbacks(close);
                    popup.dismiss();
                }
            });
        }
        return new TooltipView() {
            @Override
            public void show() {
                text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // showAsDropDown puts the popup below the anchor, so shifting it up by the
                // anchor's height plus the measured text height places its bottom at the anchor's
                // top, the only gravity offered here.
                popup.showAsDropDown(builder.anchor, 0, -(builder.anchor.getHeight() + text.getMeasuredHeight()));
                if (builder.closeTimeout > 0)
                    text.postDelayed(close, builder.closeTimeout);
            }

            @Override
            public void hide() {
                text.removeCallbacks(close);
                popup.dismiss();
            }

            @Override
            public boolean isShown() {
                return popup.isShowing();
            }
        };
    }
}

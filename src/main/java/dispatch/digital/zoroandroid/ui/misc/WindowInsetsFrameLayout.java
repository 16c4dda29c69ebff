/*
 * FrameLayout that passes the full window insets it receives to each child in turn, so every
 * stacked child can apply them independently.
 */
package dispatch.digital.zoroandroid.ui.misc;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * A FrameLayout that dispatches window insets changes to its children.
 */
public class WindowInsetsFrameLayout extends FrameLayout {

  public WindowInsetsFrameLayout(Context context) {
    super(context);
  }

  public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * onApplyWindowInsets and dispatchApplyWindowInsets exist only from API 20, hence the target
   * annotation.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
  @Override
  public WindowInsets onApplyWindowInsets(WindowInsets insets) {
    final int childCount = getChildCount();
    for (int index = 0; index < childCount; index++) {
      final View child = getChildAt(index);
      child.dispatchApplyWindowInsets(insets);
    }
    // Each child gets the same incoming insets, and the insets are returned as received, not as
    // any child altered them.
    return insets;
  }
}

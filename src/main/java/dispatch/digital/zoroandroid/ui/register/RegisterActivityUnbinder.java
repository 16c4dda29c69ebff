/*
 * Binds RegisterActivity's toolbar, pager, footer buttons, labels, arrows, page dots and bottom
 * bar into the activity's fields. It also puts debounced listeners on Next and Back that call
 * onNextClicked and onBackClicked. The constructor does all binding at once. unbind nulls every
 * field and detaches both listeners, and it can run only once, because a second call throws.
 */
package dispatch.digital.zoroandroid.ui.register;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.widget.NonSwipeableViewPager;

/**
 * Binds the views and click handlers of {@link RegisterActivity}.
 *
 * @param <T> Class being bound.
 */
public class RegisterActivityUnbinder<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the Next listener.
   */
  private View btnNextView;

  private View btnBackView;

  public RegisterActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", NonSwipeableViewPager.class);
    // Each button is looked up once and then used twice: castView checks its type for the field,
    // and the same view gets the listener. The description names both uses for the error message.
    View view;
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextClicked'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'", LinearLayout.class);
    btnNextView = view;
    // Debounced, so a rapid double tap reaches onNextClicked once, which keeps a form from being
    // submitted twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextClicked();
      }
    });
    target.tvNext = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClicked();
      }
    });
    target.ivNext = finder.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivDot1 = finder.findRequiredViewAsType(source, R.id.dot_1, "field 'ivDot1'", ImageView.class);
    target.ivDot2 = finder.findRequiredViewAsType(source, R.id.dot_2, "field 'ivDot2'", ImageView.class);
    target.rlBot = finder.findRequiredViewAsType(source, R.id.rl_bot, "field 'rlBot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, and the call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.viewPager = null;
    target.btnNext = null;
    target.tvNext = null;
    target.tvBack = null;
    target.btnBack = null;
    target.ivNext = null;
    target.ivBack = null;
    target.ivDot1 = null;
    target.ivDot2 = null;
    target.rlBot = null;

    // The listeners are removed before their views are dropped, so the views no longer reference
    // the activity through the captured target.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    // Cleared last because the guard tests it.
    this.target = null;
  }
}

/*
 * Wires AddressActivity's annotated fields and click handlers to views found in a layout source.
 * The constructor looks up each required view by id, failing with the given field or method
 * description if one is missing, and attaches click listeners that call back() and onClearClick().
 * unbind reverses this by nulling the fields and listeners, and a second call throws.
 */
package dispatch.digital.zoroandroid.ui.address;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class AddressActivityViewBinding<T extends AddressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listeners.
   */
  private View backButton;

  private View clearButton;

  public AddressActivityViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.llFavViews = finder.findRequiredViewAsType(source, R.id.ll_fav_views, "field 'llFavViews'", LinearLayout.class);
    target.llGoogleViews = finder.findRequiredViewAsType(source, R.id.ll_google_views, "field 'llGoogleViews'", LinearLayout.class);
    target.aivHome = finder.findRequiredViewAsType(source, R.id.aiv_home, "field 'aivHome'", AddressItemView.class);
    target.aivWork = finder.findRequiredViewAsType(source, R.id.aiv_work, "field 'aivWork'", AddressItemView.class);
    target.cvHomeAndWork = finder.findRequiredViewAsType(source, R.id.cv_home_and_work, "field 'cvHomeAndWork'", CardView.class);
    target.cvFav = finder.findRequiredViewAsType(source, R.id.cv_fav, "field 'cvFav'", CardView.class);
    target.etAddress = finder.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_back, "method 'back'");
    backButton = view;
    // ButterKnife's DebouncingOnClickListener routes clicks through doClick, suppressing rapid
    // repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_clear, "method 'onClearClick'");
    clearButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llFavViews = null;
    target.llGoogleViews = null;
    target.aivHome = null;
    target.aivWork = null;
    target.cvHomeAndWork = null;
    target.cvFav = null;
    target.etAddress = null;

    // Listeners are cleared before the references are dropped, so the buttons no longer hold the
    // activity.
    backButton.setOnClickListener(null);
    backButton = null;
    clearButton.setOnClickListener(null);
    clearButton = null;

    this.target = null;
  }
}

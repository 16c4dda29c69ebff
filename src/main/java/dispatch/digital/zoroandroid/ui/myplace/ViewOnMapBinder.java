/*
 * Connects ViewOnMapActivity to its layout: four view fields are filled, and taps on btn_drawer go
 * through a debounced listener to onBackClicked. unbind nulls those fields, detaches that listener
 * and throws if called a second time.
 */
package dispatch.digital.zoroandroid.ui.myplace;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class ViewOnMapBinder<T extends ViewOnMapActivity> implements Unbinder {
  protected T target;

  private View drawerView;

  public ViewOnMapBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.backBtn = finder.findRequiredViewAsType(source, R.id.iv_drawer, "field 'backBtn'", ImageView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.btnMyLocation = finder.findRequiredView(source, R.id.btn_my_location, "field 'btnMyLocation'");
    target.btnBookMark = finder.findRequiredView(source, R.id.btn_bookmark, "field 'btnBookMark'");
    // The clicked view has a different id from iv_drawer, which is stored in backBtn. drawerView
    // is kept only so unbind can remove its listener.
    drawerView = finder.findRequiredView(source, R.id.btn_drawer, "method 'onBackClicked'");
    drawerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.tvAddress = null;
    target.btnMyLocation = null;
    target.btnBookMark = null;

    // Removing the listener drops the view's hold on the activity.
    drawerView.setOnClickListener(null);
    drawerView = null;

    this.target = null;
  }
}

/*
 * Binds MainActivity's views and click handlers, and later releases them. The constructor assigns
 * eleven view fields on the target by id and type, and installs a debouncing click listener on
 * seven ids, each forwarding to an activity method. Three of those seven ids also fill a field;
 * four are bound only for their click. The View fields keep each clicked view so that unbind can
 * remove its listener, and unbind may run only once.
 */
package dispatch.digital.zoroandroid.ui.bookingmap;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import dds.zoro.taxi.cab.R;

public class MainActivityUnbinder<T extends dispatch.digital.zoroandroid.ui.bookingmap.MainActivity> implements Unbinder {
  protected T target;

  private View fabTrackView;

  private View zoroPayBannerView;

  private View pickMeUpView;

  private View trackView;

  private View drawerView;

  private View addressBarView;

  private View bookmarkView;

  public MainActivityUnbinder(final T target, butterknife.internal.Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType requires the id and checks the class, failing with the quoted field
    // name if the view in the layout has a different type.
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // btnMyLocation gets a field but no click listener here, unlike the other buttons.
    target.btnMyLocation = finder.findRequiredViewAsType(source, R.id.btn_my_location, "field 'btnMyLocation'", FrameLayout.class);
    target.coordinatorLayout = finder.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", ProgressBar.class);
    // Views that serve both a field and a click are looked up once and then cast, so the field and
    // the listener refer to the same view.
    view = finder.findRequiredView(source, R.id.fab_track, "field 'fabTrack' and method 'onTrackActionClick'");
    target.fabTrack = finder.castView(view, R.id.fab_track, "field 'fabTrack'", FloatingActionButton.class);
    fabTrackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTrackActionClick();
      }
    });
    target.tvZoroCode = finder.findRequiredViewAsType(source, R.id.tv_zoro_code, "field 'tvZoroCode'", TextView.class);
    view = finder.findRequiredView(source, R.id.zoro_pay_banner, "field 'zoroPayBanner' and method 'onZoroCodeToolTipClick'");
    target.zoroPayBanner = finder.castView(view, R.id.zoro_pay_banner, "field 'zoroPayBanner'", RelativeLayout.class);
    zoroPayBannerView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onZoroCodeToolTipClick();
      }
    });
    // toolTipAnchor is kept as a plain View, with no type check.
    target.toolTipAnchor = finder.findRequiredView(source, R.id.zoro_code_tooltip, "field 'toolTipAnchor'");
    target.ivActiveJobDot = finder.findRequiredViewAsType(source, R.id.iv_active_job_dot, "field 'ivActiveJobDot'", ImageView.class);
    view = finder.findRequiredView(source, R.id.btn_pick_me_up, "field 'btnPickMeUp' and method 'pickMeUpClicked'");
    target.btnPickMeUp = finder.castView(view, R.id.btn_pick_me_up, "field 'btnPickMeUp'", Button.class);
    pickMeUpView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickMeUpClicked();
      }
    });
    target.ivBookMark = finder.findRequiredViewAsType(source, R.id.iv_bookmark, "field 'ivBookMark'", ImageView.class);
    view = finder.findRequiredView(source, R.id.btn_track, "method 'onTrackClick'");
    trackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTrackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_drawer, "method 'onDrawerClick'");
    drawerView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDrawerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.address_bar, "method 'addressBarOnClick'");
    addressBarView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addressBarOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bookmark, "method 'addFavouriteAddress'");
    bookmarkView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // addFavouriteAddress is the only handler that receives the clicked view.
        target.addFavouriteAddress(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag and is nulled last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are nulled so the activity holds no references to the views after
    // unbinding.
    target.tvAddress = null;
    target.btnMyLocation = null;
    target.coordinatorLayout = null;
    target.mProgressBar = null;
    target.fabTrack = null;
    target.tvZoroCode = null;
    target.zoroPayBanner = null;
    target.toolTipAnchor = null;
    target.ivActiveJobDot = null;
    target.btnPickMeUp = null;
    target.ivBookMark = null;

    // The listeners are removed from the kept views, because each anonymous listener holds the
    // target.
    fabTrackView.setOnClickListener(null);
    fabTrackView = null;
    zoroPayBannerView.setOnClickListener(null);
    zoroPayBannerView = null;
    pickMeUpView.setOnClickListener(null);
    pickMeUpView = null;
    trackView.setOnClickListener(null);
    trackView = null;
    drawerView.setOnClickListener(null);
    drawerView = null;
    addressBarView.setOnClickListener(null);
    addressBarView = null;
    bookmarkView.setOnClickListener(null);
    bookmarkView = null;

    this.target = null;
  }
}

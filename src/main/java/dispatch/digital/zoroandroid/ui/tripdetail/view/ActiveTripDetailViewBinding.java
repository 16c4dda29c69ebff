/*
 * Binds the views, click handlers, colours, pixel sizes and title strings of an
 * ActiveTripDetailFragment. The constructor looks up each view by id in source through the Finder
 * and writes it straight into the fragment's fields, then reads resources into the remaining
 * fields. Three views also get click listeners that call back into the fragment, and this class
 * keeps their View references so unbind can detach those listeners. unbind nulls the view fields
 * and listeners and then clears target, so it may run only once; a second call throws
 * IllegalStateException.
 */
package dispatch.digital.zoroandroid.ui.tripdetail.view;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import dds.zoro.taxi.cab.R;

public class ActiveTripDetailViewBinding<T extends ActiveTripDetailFragment> implements Unbinder {
  protected T target;

  /**
   * viewZoroPayBanner, viewTvJobCount and viewBtnShowMore hold the clickable views themselves,
   * because unbind nulls the fragment's fields first and btn_show_more has no fragment field at
   * all.
   */
  private View viewZoroPayBanner;

  private View viewTvJobCount;

  private View viewBtnShowMore;

  public ActiveTripDetailViewBinding(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
    this.target = target;

    View view;
    // The same lookup serves both the field and the click method, so the description names both;
    // if the required view is missing, findRequiredView fails with that description.
    view = finder.findRequiredView(source, R.id.zoro_pay_banner, "field 'zoroPayBanner' and method 'showToolTip'");
    target.zoroPayBanner = finder.castView(view, R.id.zoro_pay_banner, "field 'zoroPayBanner'", ViewGroup.class);
    viewZoroPayBanner = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks on such
    // listeners until it re-arms, so a quick double tap calls showToolTip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showToolTip(v);
      }
    });
    target.tvZoroCode = finder.findRequiredViewAsType(source, R.id.tv_zoro_code, "field 'tvZoroCode'", TextView.class);
    target.toolTipAnchor = finder.findRequiredView(source, R.id.zoro_code_tooltip, "field 'toolTipAnchor'");
    target.zoroPayBannerSuccess = finder.findRequiredViewAsType(source, R.id.zoro_pay_banner_success, "field 'zoroPayBannerSuccess'", ViewGroup.class);
    target.bottomSheet = finder.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", ViewGroup.class);
    target.bottomSheetLabel = finder.findRequiredViewAsType(source, R.id.bottom_sheet_label, "field 'bottomSheetLabel'", ViewGroup.class);
    target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.ivCarNumber = finder.findRequiredViewAsType(source, R.id.iv_car_number, "field 'ivCarNumber'", ImageView.class);
    target.tvCarNumber = finder.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.ivArrow = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tv_job_count, "field 'tvJobCount' and method 'forwardJob'");
    target.tvJobCount = finder.castView(view, R.id.tv_job_count, "field 'tvJobCount'", TextView.class);
    viewTvJobCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forwardJob();
      }
    });
    target.rowShowMore = finder.findRequiredViewAsType(source, R.id.row_show_more, "field 'rowShowMore'", ViewGroup.class);
    target.layoutToExpand = finder.findRequiredViewAsType(source, R.id.layout_to_expand, "field 'layoutToExpand'", ViewGroup.class);
    // ll_attributes is looked up with findOptionalViewAsType, so a layout without it leaves
    // llAttributes null instead of failing; showAttributes in BaseTripDetailFragment checks for
    // that null.
    target.llAttributes = finder.findOptionalViewAsType(source, R.id.ll_attributes, "field 'llAttributes'", LinearLayout.class);
    target.flMapContainer = finder.findRequiredViewAsType(source, R.id.map_container, "field 'flMapContainer'", FrameLayout.class);
    // btn_show_more binds only a method, so its view is kept solely in viewBtnShowMore, where
    // unbind can reach it.
    view = finder.findRequiredView(source, R.id.btn_show_more, "method 'expandLayout'");
    viewBtnShowMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.expandLayout();
      }
    });

    // Utils.getColor resolves each colour against theme, so a themed colour resource takes the
    // theme's value.
    target.colorWhite = Utils.getColor(res, theme, R.color.colorWhite);

    target.colorBlack = Utils.getColor(res, theme, R.color.colorBlack);

    target.colorAccent = Utils.getColor(res, theme, R.color.colorZoroAccent);

    // getDimensionPixelSize converts each dimension to whole pixels for the device density,
    // rounding so that a non-zero size is at least one pixel.
    target.toolBarHeight = res.getDimensionPixelSize(R.dimen.toolbar_height);
    target.zoroCodeBannerHeight = res.getDimensionPixelSize(R.dimen.zoro_code_banner_height);
    target.bottomSheetPeekHeight = res.getDimensionPixelSize(R.dimen.bottom_sheet_peek_height);
    target.defaultMarkerPadding = res.getDimensionPixelSize(R.dimen.default_marker_padding);
    target.smallWindowMarkerPadding = res.getDimensionPixelSize(R.dimen.small_window_marker_padding);

    // Each title is read once here, so the fragment can switch between trip stages without further
    // resource lookups.
    target.strTitleBooked = res.getString(R.string.title_active_trip_detail_finding);
    target.strTitleAccepted = res.getString(R.string.title_active_trip_detail_dispatched);
    target.strTitleArrived = res.getString(R.string.title_active_trip_detail_arrived);
    target.strTitleInService = res.getString(R.string.title_active_trip_detail_in_service);
    target.strTitleCompleted = res.getString(R.string.title_active_trip_detail_completed);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is cleared at the end of unbind, so a second call fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Colours, sizes and strings are plain values and stay on the fragment; only view references
    // are dropped, so the fragment no longer holds the old view hierarchy.
    target.zoroPayBanner = null;
    target.tvZoroCode = null;
    target.toolTipAnchor = null;
    target.zoroPayBannerSuccess = null;
    target.bottomSheet = null;
    target.bottomSheetLabel = null;
    target.tvCompanyName = null;
    target.ivCarNumber = null;
    target.tvCarNumber = null;
    target.ivArrow = null;
    target.tvJobCount = null;
    target.rowShowMore = null;
    target.layoutToExpand = null;
    target.llAttributes = null;
    target.flMapContainer = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture target and would otherwise keep the fragment reachable from the views.
    viewZoroPayBanner.setOnClickListener(null);
    viewZoroPayBanner = null;
    viewTvJobCount.setOnClickListener(null);
    viewTvJobCount = null;
    viewBtnShowMore.setOnClickListener(null);
    viewBtnShowMore = null;

    this.target = null;
  }
}

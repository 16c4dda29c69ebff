/*
 * Shows an active taxi booking: a toolbar title chosen from the booking status, a map with the
 * car, pickup, drop-off and the user's location, and a bottom sheet of trip details. The presenter
 * pushes data in through showTripInfo, showItems, showProgress and the banner methods, and map
 * work is shared through the fields carMarker, bounds and availablePadding. showItems rebuilds
 * every marker, works out the map padding and then calls fitMapToBounds. Sheet state changes,
 * banner animations and showRoute all feed back into the map, so the camera is re-fitted whenever
 * the space around the map changes. onCreateView must run before any of these calls, and the
 * bottom sheet callback is attached in onStart and removed in onStop.
 */
package dispatch.digital.zoroandroid.ui.tripdetail.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.maps.internal.model.MapIcon;
import com.google.android.maps.internal.model.MapIconFactory;
import com.google.android.maps.internal.model.MapCircleOptions;
import com.google.android.maps.internal.model.GeoPoint;
import com.google.android.maps.internal.model.GeoBounds;
import com.google.android.maps.internal.model.MapMarker;
import com.google.android.maps.internal.model.MapMarkerOptions;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.databinding.FragmentActiveTripDetailBinding;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.booking.BookingStatus;
import dispatch.digital.zoroandroid.ui.dialog.ModifyTipDialogFragment;
import dispatch.digital.zoroandroid.ui.tripdetail.TripItem;
import dispatch.digital.zoroandroid.ui.tripdetail.TripItem.PointType;
import dispatch.digital.zoroandroid.ui.tripdetail.act.BaseTripDetailActivity;
import dispatch.digital.zoroandroid.ui.tripdetail.TripDetailContract.TripDetailClickListener;
import dispatch.digital.zoroandroid.util.AddressFormatter;
import dispatch.digital.zoroandroid.util.DistanceUtils;
import dispatch.digital.zoroandroid.util.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

public class ActiveTripDetailFragment extends BaseTripDetailFragment {

  @BindDimen(R.dimen.default_marker_padding) int defaultMarkerPadding;
  @BindDimen(R.dimen.small_window_marker_padding) int smallWindowMarkerPadding;
  @BindDimen(R.dimen.toolbar_height) int toolBarHeight;

  // Bottom Sheet
  @BindDimen(R.dimen.bottom_sheet_peek_height) int bottomSheetPeekHeight;
  /**
   * Bottom map padding in pixels while the sheet is expanded; holds 800 until
   * updateBottomSheetHeight sets it from the screen height in onStart.
   */
  private int bottomSheetHeight = 800;
  /**
   * Slide offset from the previous onSlide call; starting at 0 means the first slide away from
   * collapsed triggers the light-to-dark recolor.
   */
  private float lastSlideOffset = 0.0f;

  // Zoro Code Banner
  @BindDimen(R.dimen.zoro_code_banner_height) int zoroCodeBannerHeight;

  @BindColor(R.color.colorBlack) int colorBlack;
  @BindColor(R.color.colorWhite) int colorWhite;
  @BindColor(R.color.colorZoroAccent) int colorAccent;

  // Binding with data in the view
  @BindString(R.string.title_active_trip_detail_in_service) String strTitleInService;
  @BindString(R.string.title_active_trip_detail_arrived) String strTitleArrived;
  @BindString(R.string.title_active_trip_detail_finding) String strTitleBooked;
  @BindString(R.string.title_active_trip_detail_dispatched) String strTitleAccepted;
  @BindString(R.string.title_active_trip_detail_completed) String strTitleCompleted;

  //Booking Attributes
  @BindView(R.id.layout_to_expand) ViewGroup layoutToExpand;
  @BindView(R.id.ll_attributes) LinearLayout llAttributes;
  @BindView(R.id.row_show_more) ViewGroup rowShowMore;
  @BindView(R.id.zoro_pay_banner) ViewGroup zoroPayBanner;
  @BindView(R.id.zoro_pay_banner_success) ViewGroup zoroPayBannerSuccess;
  @BindView(R.id.map_container) FrameLayout flMapContainer;

  // Bottom Sheet
  @BindView(R.id.bottom_sheet) ViewGroup bottomSheet;
  @BindView(R.id.bottom_sheet_label) ViewGroup bottomSheetLabel;
  @BindView(R.id.tv_company_name) TextView tvCompanyName;
  @BindView(R.id.tv_car_number) TextView tvCarNumber;

  @BindView(R.id.tv_zoro_code) TextView tvZoroCode;
  @BindView(R.id.zoro_code_tooltip) View toolTipAnchor;
  /**
   * Kept so onDestroyView can hide a tooltip that is still on screen.
   */
  private it.sephiroth.android.library.tooltip.Tooltip.TooltipView tooltip;

  private FragmentActiveTripDetailBinding binding;
  private Unbinder unbinder;

  @OnClick void forwardJob(){
    presenter.forwardJob();
  }

  @OnClick void expandLayout(){
    rowShowMore.setVisibility(View.GONE);
    layoutToExpand.setVisibility(View.VISIBLE);
  }

  /**
   * Builds a new tooltip above the anchor on every tap; a touch inside or outside closes it, and
   * 8000 ms is given to its close policy.
   */
  @OnClick void showToolTip(View view){
    tooltip = it.sephiroth.android.library.tooltip.Tooltip.make(
        getActivity(),
        new it.sephiroth.android.library.tooltip.Tooltip.Builder(101)
            .withStyleId(R.style.ToolTipLayoutCustomStyle)
            .anchor(toolTipAnchor, it.sephiroth.android.library.tooltip.Tooltip.Gravity.TOP)
            .closePolicy(new it.sephiroth.android.library.tooltip.Tooltip.ClosePolicy()
                .insidePolicy(true, false)
                .outsidePolicy(true, false), 8000L)
            .activateDelay(0L)
            .showDelay(0L)
            .text(getString(R.string.zorocode_tooltip))
            .maxWidth(820)
            .withArrow(true)
            .withOverlay(true)
            .floatingAnimation(it.sephiroth.android.library.tooltip.Tooltip.AnimationBuilder.DEFAULT)
            .build()
    );

    if (!tooltip.isShown()) tooltip.show();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding =
        android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_active_trip_detail, container, false);

    // A presenter has to be attached before the view is inflated, because the layout binds it as
    // its click listener.
    if (presenter == null) throw new RuntimeException();
    binding.setPresenter((TripDetailClickListener) presenter);
    // Gives the binding an empty view model at once, so showTripInfo finds one and updates it in
    // place rather than creating another.
    binding.setViewModel(new TripDetailViewModel(null, null));
    View view = binding.getRoot();
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Teardown order: hide the tooltip, release the data binding, null the binding field, clear
    // the ButterKnife views, then detach the presenter. After this the binding field is null until
    // onCreateView runs again.
    if (tooltip != null) tooltip.hide();
    binding.unbind();
    binding = null;
    unbinder.unbind();
    presenter.detach();
  }

  /**
   * The view model is updated even when booking is null, so the bound views still refresh before
   * the early return.
   */
  @Override public void showTripInfo(DBBooking booking, DBCompany company) {
    TripDetailViewModel prevViewModel = binding.getViewModel();
    TripDetailViewModel viewModel;
    if (prevViewModel == null) {
      viewModel = new TripDetailViewModel(booking, company);
      binding.setViewModel(viewModel);
    } else {
      prevViewModel.update(booking, company);
      viewModel = prevViewModel;
    }

    if (booking == null) return;

    // Attributes the view model reports as missing are fetched through the presenter; otherwise
    // they are drawn straight into llAttributes.
    if (viewModel.needsAttributes()) {
      presenter.loadAttributes();
    } else {
      showAttributes(llAttributes, booking);
    }

    String title;
    Boolean buttonEnabled;
    BaseTripDetailActivity activity = ((BaseTripDetailActivity) getActivity());
    // ARRIVED and COMPLETED pass false for the toolbar button, while BOOKED, DISPATCHED and
    // IN_SERVICE pass true. Any other status leaves the toolbar unchanged.
    switch (BookingStatus.fromBooking(booking)) {
      case BOOKED:
        title = strTitleBooked;
        buttonEnabled = true;
        activity.setToolbarTitle(title, buttonEnabled);
        break;
      case DISPATCHED:
        title = strTitleAccepted;
        buttonEnabled = true;
        activity.setToolbarTitle(title, buttonEnabled);
        break;
      case ARRIVED:
        title = strTitleArrived;
        buttonEnabled = false;
        activity.setToolbarTitle(title, buttonEnabled);
        break;
      case IN_SERVICE:
        title = strTitleInService;
        buttonEnabled = true;

        activity.setToolbarTitle(title, buttonEnabled);
        break;
      case COMPLETED:
        title = strTitleCompleted;
        buttonEnabled = false;
        activity.setToolbarTitle(title, buttonEnabled);
        break;
      default:
        break;
    }
  }

  @BindView(R.id.tv_job_count) TextView tvJobCount;

  @BindView(R.id.iv_arrow) ImageView ivArrow;
  @BindView(R.id.iv_car_number) ImageView ivCarNumber;

  /**
   * With index 2 and total 3 the label shows the formatted "2 of 3" style string. With total 1 or
   * 0 it is made INVISIBLE, so it keeps its space in the layout.
   */
  @Override public void showProgress(int index, int total) {
    String string =
        getContext().getString(R.string.job_index_and_count, index, total);
    tvJobCount.setText(string);
    tvJobCount.setVisibility(total <= 1 ? View.INVISIBLE : View.VISIBLE);
  }

  /**
   * Drives both the map refresh when the sheet settles and the label recoloring while it slides.
   */
  private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
    // showItems and fitMapToBounds pick the map padding from the sheet's state, so once the sheet
    // settles expanded or collapsed the presenter is asked to refresh the map.
    @Override public void onStateChanged(View bottomSheet, int newState) {
      timber.log.Timber.v("new State: %d", newState);
      switch (newState) {
        case BottomSheetBehavior.STATE_EXPANDED:
        case BottomSheetBehavior.STATE_COLLAPSED:
          presenter.refreshMap();
          break;
        default:
          break;
      }
    }

    @Override public void onSlide(View bottomSheet, float slideOffset) {
      timber.log.Timber.v("slideOffset: %f", slideOffset);

      if (getActivity() == null) return;

      // recolor the label only when the sheet leaves or reaches its collapsed position
      if (slideOffset == 0 || lastSlideOffset == 0) {
        Resources appResources = getActivity().getResources();
        Resources.Theme currentTheme = getActivity().getTheme();

        Drawable carNumberDrawable = VectorDrawableCompat.create(appResources, R.drawable.ic_local_taxi_24dp, currentTheme);

        ValueAnimator colorAnimation;
        ValueAnimator textAnimation;
        Drawable arrowDrawable;
        int colorTo;
        // Collapsing fades the label from accent to white, fades the text from white to black and
        // tints the icons black with an up arrow; leaving collapsed does the reverse with a down
        // arrow.
        if (slideOffset == 0) {
          timber.log.Timber.v("From dark to light");
          colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorAccent, colorWhite);
          textAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorWhite, colorBlack);
          colorTo = colorBlack;
          arrowDrawable = VectorDrawableCompat.create(appResources, R.drawable.ic_keyboard_arrow_up_24dp, currentTheme);
        } else {
          timber.log.Timber.v("From light to dark");
          colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorWhite, colorAccent);
          textAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorBlack, colorWhite);
          colorTo = colorWhite;
          arrowDrawable = VectorDrawableCompat.create(appResources, R.drawable.ic_keyboard_arrow_down_24dp, currentTheme);
        }

        // If a vector drawable cannot be created, the matching icon is hidden instead of tinted.
        if (arrowDrawable == null) {
          ivArrow.setVisibility(View.INVISIBLE);
        } else {
          Drawable drawableArrow = android.support.v4.graphics.drawable.DrawableCompat.wrap(arrowDrawable);
          android.support.v4.graphics.drawable.DrawableCompat.setTint(drawableArrow, colorTo);
          ivArrow.setImageDrawable(drawableArrow);
        }

        if (carNumberDrawable == null) {
          ivCarNumber.setVisibility(View.GONE);
        } else {
          Drawable drawableCarNumber = android.support.v4.graphics.drawable.DrawableCompat.wrap(carNumberDrawable);
          android.support.v4.graphics.drawable.DrawableCompat.setTint(drawableCarNumber, colorTo);
          ivCarNumber.setImageDrawable(drawableCarNumber);
        }

        colorAnimation.setDuration(150);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override public void onAnimationUpdate(ValueAnimator animator) {
            // The 150 ms animation may outlive the view; ButterKnife's unbind nulls these fields,
            // so each frame checks them first.
            if (bottomSheetLabel != null) {
              bottomSheetLabel.setBackgroundColor((int) animator.getAnimatedValue());
            }
          }
        });

        textAnimation.setDuration(150);
        textAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override public void onAnimationUpdate(ValueAnimator animator) {
            if (tvCompanyName != null && tvCarNumber != null && tvJobCount != null) {
              tvCompanyName.setTextColor((int) animator.getAnimatedValue());
              tvCarNumber.setTextColor((int) animator.getAnimatedValue());
              tvJobCount.setTextColor((int) animator.getAnimatedValue());
            }
          }
        });

        colorAnimation.start();
        textAnimation.start();
      }

      lastSlideOffset = slideOffset;
    }
  };

  /**
   * Rebuilds the map from nothing on each call. It returns early without touching the map when
   * there are no items, the fragment is not attached or there is no presenter.
   */
  @Override public void showItems(Map<PointType, TripItem> items) {
    if (items.isEmpty() || !isAdded()) {
      hideMap();
      return;
    }

    if (presenter == null) return;

    // map.clear() removes the old car marker too, so the reference is dropped first; showTitle and
    // dismiss then do nothing until a new car marker is added.
    carMarker = null;
    map.clear();
    GeoBounds.Builder builder = new GeoBounds.Builder();

    BookingStatus bookingStatus = BookingStatus.fromBooking(presenter.getTripRecord());
    GeoPoint pickupLatLng = null;

    int countValidBound = 0;
    for (Map.Entry<PointType, TripItem> entry : items.entrySet()) {
      // skip the points that are not shown for the current status
      if (
          (bookingStatus == BookingStatus.BOOKED && entry.getKey() == PointType.Car)
              || (
              (bookingStatus == BookingStatus.DISPATCHED || bookingStatus == BookingStatus.ARRIVED || bookingStatus == BookingStatus.BOOKED)
                  && entry.getKey() == PointType.DropOff
          )

              || (bookingStatus == BookingStatus.IN_SERVICE && entry.getKey() == PointType.Pickup)
          ) {
        continue;
      }

      TripItem item = entry.getValue();
      MapIcon bitmapDescriptor = MapIconFactory.fromResource(item.iconRes);
      if (entry.getKey() == PointType.Car) {
        carMarker = map.addMarker(new MapMarkerOptions()
            .position(item.location)
            .draggable(false)
            .icon(bitmapDescriptor));
        builder.include(carMarker.getPosition());
        countValidBound++;
      } else {
        // The pickup gets no marker; it only widens the bounds and is remembered for directions,
        // the ARRIVED circle and the route.
        if (entry.getKey() == PointType.Pickup) {
          pickupLatLng = item.location;
          builder.include(pickupLatLng);
        } else {
          MapMarker marker = map.addMarker(new MapMarkerOptions()
              .position(item.location)
              .draggable(false)
              .icon(bitmapDescriptor));
          builder.include(marker.getPosition());
        }

        countValidBound++;
      }
    }

    // While the car is on its way, directions are requested from the car to the pickup, both
    // formatted by AddressFormatter.
    if (carMarker != null && bookingStatus == BookingStatus.DISPATCHED) {
      presenter.requestDirections(AddressFormatter.format(carMarker.getPosition()), AddressFormatter.format(pickupLatLng));
    }

    Location myLocation = map.isMyLocationEnabled() ? map.getMyLocation() : null;

    // draw the route between my location and the car
    if (bookingStatus == BookingStatus.ARRIVED && carMarker != null) {
      bounds = builder.build();
      if (myLocation != null) {
        showRoute(AddressFormatter.toLatLng(myLocation), carMarker.getPosition());

        MapCircleOptions line = new MapCircleOptions()
            .center(pickupLatLng)
            .fillColor(getContext().getResources().getColor(R.color.colorZoroOrange))
            .strokeColor(-1)
            .strokeWidth(6.0f)
            .radius(2.0);
        map.addCircle(line);
      } else {
        showRoute(pickupLatLng, carMarker.getPosition());
      }
    }

    // for showing direction only
    if (bookingStatus == BookingStatus.BOOKED && pickupLatLng != null) {
      builder.include(pickupLatLng);
      if (myLocation != null) {
        builder.include(AddressFormatter.toLatLng(myLocation));
      }

      presenter.requestDirections(pickupLatLng, AddressFormatter.toLatLng(myLocation));
    }

    // my location
    if (map != null && myLocation != null) {
      builder.include(AddressFormatter.toLatLng(myLocation));
      countValidBound += 1;
    }

    if (countValidBound == 0) {
      hideMap();
      return;
    } else {
      showMap();
    }

    boolean bannerShowing = zoroPayBanner.getVisibility() == View.VISIBLE
        || zoroPayBannerSuccess.getVisibility() == View.VISIBLE;

    boolean sheetExpanded = BottomSheetBehavior.from(bottomSheet).getState() == BottomSheetBehavior.STATE_EXPANDED;

    // Example: banner visible with height 48 and marker padding 32 gives a top of 48 + 64 = 112
    // for DISPATCHED with a car, and 48 + 32 = 80 otherwise.
    int topPadding;
    if (bookingStatus == BookingStatus.DISPATCHED && carMarker != null) {
      topPadding = (bannerShowing ? zoroCodeBannerHeight : 0) + (defaultMarkerPadding * 2);
    } else {
      topPadding = (bannerShowing ? zoroCodeBannerHeight : 0) + defaultMarkerPadding;
    }

    int bottomPadding = sheetExpanded ? bottomSheetHeight : bottomSheetPeekHeight;

    timber.log.Timber.d("left %d\ntop %d\nright %d\nbottom %d", 0, topPadding, 0, bottomPadding);

    timber.log.Timber.d("total %d", flMapContainer.getHeight());
    // Height left for markers between the paddings, e.g. 1600 − 112 − 864 = 624; fitMapToBounds
    // uses it to shrink its own padding.
    availablePadding = flMapContainer.getHeight() - topPadding - bottomPadding;
    timber.log.Timber.d("availablePadding %d", availablePadding);

    map.setPadding(0, topPadding, 0, bottomPadding);

    // Rebuilt from the builder, which replaces any bounds set earlier in this call.
    bounds = builder.build();

    fitMapToBounds();
  }

  /**
   * Stays at -1 until showItems has measured the map container; a value that is not positive turns
   * off the padding shrink in fitMapToBounds.
   */
  private int availablePadding = -1;
  private MapMarker carMarker;
  private GeoBounds bounds;

  /**
   * Needs map, bounds and a status code; otherwise it returns without moving the camera.
   */
  private void fitMapToBounds() {
    if (map == null || bounds == null || presenter.getStatusCode() == null) return;

    boolean sheetExpanded = BottomSheetBehavior.from(bottomSheet).getState() == BottomSheetBehavior.STATE_EXPANDED;
    // The expanded sheet leaves a smaller window, so it uses the smaller marker padding.
    int preferPadding = sheetExpanded ? smallWindowMarkerPadding : defaultMarkerPadding;
    timber.log.Timber.d("preferPadding padding %d", preferPadding);

    GeoPoint myLocation = new GeoPoint(0.0, 0.0);

    // shrink the padding when it would not leave room for the markers
    if (availablePadding > 0 && ((preferPadding * 2) >= availablePadding)) {
      preferPadding = Math.max(((availablePadding - 20) / 2), 0);
    }

    timber.log.Timber.d("final padding %d", preferPadding);

    com.google.android.maps.internal.CameraUpdateWrapper cameraBounds = com.google.android.maps.internal.CameraUpdateFactory.newLatLngBoundsWithSize(
        bounds, this.flMapContainer.getWidth(), this.flMapContainer.getHeight(), preferPadding);

    try {
      // A camera whose target equals latitude 0, longitude 0 jumps to the bounds; any other
      // position animates there over 600 ms.
      if (map.getCameraPosition().target.equals(myLocation)) {
        map.moveCamera(cameraBounds);
      } else {
        map.animateCamera(cameraBounds, 600, null);
      }
    } catch (IllegalStateException e) {
      e.printStackTrace();
      com.google.android.maps.internal.CameraUpdateWrapper centerZoom = com.google.android.maps.internal.CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 14f);
      map.moveCamera(centerZoom);
    }
  }

  /**
   * Swaps the success banner for the pay banner. Without animation the pay banner just appears;
   * with animation it starts transparent so it does not flash before sliding in.
   */
  @Override public void setMapVisible(final boolean animation) {
    zoroPayBannerSuccess.setVisibility(View.GONE);

    if (!animation) {
      zoroPayBanner.setVisibility(View.VISIBLE);
      return;
    }

    zoroPayBanner.setVisibility(View.VISIBLE);
    zoroPayBanner.setAlpha(0.0f);

    zoroPayBanner.postDelayed(new Runnable() {
        public void run() {
          // The 200 ms delay can outlast the activity, so the slide is skipped once it is gone or
          // finishing.
          if (getActivity() == null || getActivity().isFinishing()) return;

          AnimationSet slide =  createSlideDownAnimation();

          slide.setAnimationListener(new Animation.AnimationListener() {
            // Made opaque only when the slide starts, so the banner shows up already moving from
            // above.
            @Override public void onAnimationStart(Animation animation) {
              if (zoroPayBanner == null) return;
              zoroPayBanner.setAlpha(1);
            }

            // Top map padding depends on whether a banner is visible, so the map is refreshed
            // after the banner settles.
            @Override public void onAnimationEnd(Animation animation) {
              if (presenter != null) {
                presenter.refreshMap();
              }
            }

            @Override public void onAnimationRepeat(Animation animation) {
            }
          });

          zoroPayBanner.startAnimation(slide);
        }}, 200);
  }

  /**
   * Hides the pay banner. With animation the success banner shows for 1500 ms, then slides up and
   * is set to GONE; without animation it is hidden at once.
   */
  @Override public void setButtonEnabled(final boolean animation) {
    zoroPayBanner.setVisibility(View.GONE);

    if (!animation) {
      zoroPayBannerSuccess.setVisibility(View.GONE);
      return;
    }

    zoroPayBannerSuccess.setVisibility(View.VISIBLE);

    zoroPayBannerSuccess.postDelayed(new Runnable() {
      public void run() {
        if (getActivity() == null || getActivity().isFinishing()) return;

        AnimationSet slide =  createSlideUpAnimation();
        slide.setAnimationListener(new Animation.AnimationListener(){
          @Override public void onAnimationStart(Animation animation) {
          }

          // fillAfter is false, so the view would spring back when the slide ends; hiding it here
          // keeps it off screen before the map is refreshed with the new top padding.
          @Override public void onAnimationEnd(Animation animation) {
            if (getActivity() == null || getActivity().isFinishing()) return;

            if (zoroPayBannerSuccess != null) {
              zoroPayBannerSuccess.setVisibility(View.GONE);
            }

            if (presenter != null) {
              presenter.refreshMap();
            }
          }

          @Override public void onAnimationRepeat(Animation animation) {
          }
        });

        zoroPayBannerSuccess.startAnimation(slide);
      }
    }, 1500);
  }

  /**
   * Opens ModifyTipDialogFragment for the given value under the tag "modify_tip".
   */
  @Override public void showStatus(int tutorialStatus) {
    ModifyTipDialogFragment dialog = ModifyTipDialogFragment.newInstance(tutorialStatus);
    dialog.show(getActivity().getSupportFragmentManager(), "modify_tip");
  }

  /**
   * Only shows the ETA when a car marker exists from the last showItems and the text is not empty.
   */
  @Override public void showTitle(String eta) {
    timber.log.Timber.i("eta: %s", eta);
    if (carMarker != null && !StringUtils.isEmpty(eta)) {
      carMarker.setTitle(eta);
      carMarker.showInfoWindow();
    }
  }

  @Override public void dismiss() {
    if (carMarker != null) {
      carMarker.setTitle("");
    }
  }

  /**
   * Depends on bounds built by showItems. It widens them to the target and re-fits the camera
   * before drawing: a circle at the start, optional dots in between and a circle at the target.
   */
  @Override public void showRoute(GeoPoint startPosition, GeoPoint targetPosition) {
    if (map == null || bounds == null) return;

    bounds = bounds.including(targetPosition);
    fitMapToBounds();

    MapCircleOptions outline = new MapCircleOptions()
        .center(startPosition)
        .fillColor(getContext().getResources().getColor(R.color.colorZoroOrange))
        .strokeColor(-1)
        .strokeWidth(6.0f)
        .radius(2.0);

    map.addCircle(outline);

    double distance = calculateDistance(startPosition, targetPosition);
    timber.log.Timber.i("start stop distance %f", distance);

    // dotted line made of small circles between start and target
    if (distance > 0.01 && distance < 0.5) {

      int sections = (int) (distance / 0.01);
      double latitude = (targetPosition.latitude - startPosition.latitude) / sections;
      double longitude = (targetPosition.longitude - startPosition.longitude) / sections;

      GeoPoint previousSegment = new GeoPoint(startPosition.latitude, startPosition.longitude);
      for (int i = 0; i < sections; i++) {
        GeoPoint currentSegment =
            new GeoPoint(previousSegment.latitude + latitude, previousSegment.longitude + longitude);

        timber.log.Timber.i("drawing %s", previousSegment.toString());
        MapCircleOptions line = new MapCircleOptions()
            .center(currentSegment)
            .fillColor(getContext().getResources().getColor(R.color.colorZoroOrange))
            .strokeColor(getContext().getResources().getColor(R.color.colorZoroOrange))
            .radius(1.0);

        map.addCircle(line);

        previousSegment = currentSegment;
      }
    }

    MapCircleOptions line = new MapCircleOptions()
        .center(targetPosition)
        .fillColor(-1)
        .strokeColor(0xFF000000)
        .strokeWidth(6.0f)
        .radius(2.0);

    map.addCircle(line);
  }

  /**
   * Truncates toward zero to three decimals, e.g. 0.01099 becomes 0.010. That value is not above
   * 0.01, so showRoute draws no dots for it.
   */
  private double calculateDistance(GeoPoint loca, GeoPoint locb) {
    double output = DistanceUtils.distanceBetween(loca.latitude, loca.longitude, locb.latitude, locb.longitude);
    return new BigDecimal(output).setScale(3, RoundingMode.DOWN).doubleValue();
  }

  @Override public void onStart() {
    super.onStart();
    // Attaches the sheet callback and sets the sheet height each time the fragment starts,
    // matching the removal in onStop.
    setupBottomSheet();
    updateBottomSheetHeight();
  }

  @Override public void onStop() {
    super.onStop();
    timber.log.Timber.v("onStop");

    // Removes the callback so slide and state events do not reach this fragment while it is
    // stopped.
    try {
      BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
      if (behavior != null) {
        behavior.setBottomSheetCallback(null);
      }
    } catch (NullPointerException ex) {
      ex.printStackTrace();
    }
  }

  private void setupBottomSheet() {
    final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
    if (bottomSheetBehavior != null) {
      bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
    }

    // Tapping the label collapses an expanded sheet; from any other state, including dragging or
    // settling, it expands it.
    bottomSheetLabel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        timber.log.Timber.i("bottom sheet label onClick");
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        timber.log.Timber.i("current state: %d", behavior.getState());
        switch (behavior.getState()) {
          case BottomSheetBehavior.STATE_EXPANDED :
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            break;
          default :
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            break;

        }
      }
    });

    // Posted so the expand runs on the sheet after the current layout pass.
    bottomSheet.post(new Runnable() {
      @Override public void run() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      }
    });
  }

  /**
   * The sheet takes 54% of the display height, e.g. 1920 × 0.54 = 1036 pixels. The same value
   * becomes the bottom map padding while the sheet is expanded.
   */
  private void updateBottomSheetHeight() {
    Point size = new Point();
    getActivity().getWindowManager().getDefaultDisplay().getSize(size);

    final double currentMultiplier = 0.54;
    bottomSheetHeight = (int) (size.y * currentMultiplier);

    timber.log.Timber.v("Screen height: %d", size.y);
    timber.log.Timber.v("BottomSheet height: %d", bottomSheetHeight);

    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
    params.height = bottomSheetHeight;
  }

  /**
   * Slides the view from one of its own heights above into its place over 750 ms. fillAfter is
   * false, so nothing is held after the animation ends.
   */
  protected AnimationSet createSlideDownAnimation() {
    TranslateAnimation anim = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f
    );

    AnimationSet set = new AnimationSet(true);
    set.addAnimation(anim);
    set.setFillAfter(false);
    set.setInterpolator(new AccelerateDecelerateInterpolator());
    set.setDuration(750);
    return set;
  }

  /**
   * Slides the view from its place to one of its own heights above over 750 ms. Because fillAfter
   * is false, callers hide the view when the animation ends.
   */
  protected AnimationSet createSlideUpAnimation() {
    TranslateAnimation anim = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f
    );

    AnimationSet set = new AnimationSet(true);
    set.addAnimation(anim);
    set.setFillAfter(false);
    set.setInterpolator(new AccelerateDecelerateInterpolator());
    set.setDuration(750);
    return set;
  }
}

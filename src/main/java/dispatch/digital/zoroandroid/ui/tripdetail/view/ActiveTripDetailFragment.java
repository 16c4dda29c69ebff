package dispatch.digital.zoroandroid.ui.tripdetail.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.a.a.g_2;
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

import com.google.android.a.a.co.a_2;
import com.google.android.a.a.co.b_2;
import com.google.android.a.a.co.f_2;
import com.google.android.a.a.co.j_2;
import com.google.android.a.a.co.k_2;
import com.google.android.a.a.co.p;
import com.google.android.a.a.co.q;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.databinding.FragmentActiveTripDetailBinding;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.booking.BookingStatus;
import dispatch.digital.zoroandroid.ui.dialog.ModifyTipDialogFragment;
import dispatch.digital.zoroandroid.ui.tripdetail.TripItem;
import dispatch.digital.zoroandroid.ui.tripdetail.TripItem.PointType;
import dispatch.digital.zoroandroid.ui.tripdetail.act.BaseTripDetailActivity;
import dispatch.digital.zoroandroid.ui.tripdetail.TripDetailClickListener;
import dispatch.digital.zoroandroid.util.AddressFormatter;
import dispatch.digital.zoroandroid.util.DistanceUtils;
import dispatch.digital.zoroandroid.util.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

public class ActiveTripDetailFragment extends BaseTripDetailFragment {

  @BindDimen int defaultMarkerPadding;
  @BindDimen int smallWindowMarkerPadding;
  @BindDimen int toolBarHeight;

  // Bottom Sheet
  @BindDimen int bottomSheetPeekHeight;
  private int bottomSheetHeight = 800;
  /**
   * Starts at 0, so the first slide away from the collapsed position triggers a recolor.
   */
  private float lastSlideOffset = 0.0f;

  // Zoro Code Banner
  @BindDimen int zoroCodeBannerHeight;

  @BindColor int colorBlack;
  @BindColor int colorWhite;
  @BindColor int colorAccent;

  // Binding with data in the view
  @BindString String strTitleInService;
  @BindString String strTitleArrived;
  @BindString String strTitleBooked;
  @BindString String strTitleAccepted;
  @BindString String strTitleCompleted;

  //Booking Attributes
  @BindView ViewGroup layoutToExpand;
  @BindView LinearLayout llAttributes;
  @BindView ViewGroup rowShowMore;
  @BindView ViewGroup zoroPayBanner;
  @BindView ViewGroup zoroPayBannerSuccess;
  @BindView FrameLayout flMapContainer;

  // Bottom Sheet
  @BindView ViewGroup bottomSheet;
  @BindView ViewGroup bottomSheetLabel;
  @BindView TextView tvCompanyName;
  @BindView TextView tvCarNumber;

  @BindView TextView tvZoroCode;
  @BindView View toolTipAnchor;
  private it.sephiroth.android.library.tooltip.b_2.f_2 tooltip;

  private FragmentActiveTripDetailBinding binding;
  private Unbinder unbinder;

  @OnClick void forwardJob(){
    presenter.forwardJob();
  }

  @OnClick void expandLayout(){
    rowShowMore.setVisibility(View.GONE);
    layoutToExpand.setVisibility(View.VISIBLE);
  }

  @OnClick void showToolTip(View view){
    tooltip = it.sephiroth.android.library.tooltip.b_2.a(
        B_(),
        new it.sephiroth.android.library.tooltip.b_2.b_3(101)
            .a(R.style.ToolTipLayoutCustomStyle)
            .a(toolTipAnchor, it.sephiroth.android.library.tooltip.b_2.e_2.TOP)
            .a(new it.sephiroth.android.library.tooltip.b_2.d_2()
                .a(true, false)
                .b(true, false), 8000L)
            .a(0L)
            .b(0L)
            .a(a(R.string.zorocode_tooltip))
            .b(820)
            .b(true)
            .a(true)
            .a(it.sephiroth.android.library.tooltip.b_2.a_2.f)
            .a()
    );

    // Shows the tooltip only when it is not already on screen.
    if (!tooltip.isShown()) tooltip.a();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding =
        android.a.e_2.a(inflater, R.layout.fragment_active_trip_detail, container, false);

    // The presenter must be attached before the view is created, and it must implement
    // TripDetailClickListener or the cast fails.
    if (presenter == null) throw new RuntimeException();
    binding.setPresenter((TripDetailClickListener) presenter);
    // This placeholder view model makes showTripInfo take the update path instead of creating a
    // new one.
    binding.setViewModel(new TripDetailViewModel(null, null));
    View view = binding.g();
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // tooltip is null when showToolTip never ran.
    if (tooltip != null) tooltip.b();
    binding.f();
    binding = null;
    unbinder.unbind();
    presenter.detach();
  }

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

    // The view model is updated even for a null booking, but attributes and the title are left as
    // they are.
    if (booking == null) return;

    if (viewModel.needsAttributes()) {
      presenter.loadAttributes();
    } else {
      showAttributes(llAttributes, booking);
    }

    String title;
    Boolean buttonEnabled;
    BaseTripDetailActivity activity = ((BaseTripDetailActivity) B_());
    // Statuses without a case leave the toolbar title unchanged.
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

  @BindView TextView tvJobCount;

  @BindView ImageView ivArrow;
  @BindView ImageView ivCarNumber;

  @Override public void showProgress(int index, int total) {
    String string =
        z_().getString(R.string.job_index_and_count, index, total);
    tvJobCount.setText(string);
    // INVISIBLE keeps the counter's space when there are no further jobs.
    tvJobCount.setVisibility(total <= 1 ? View.INVISIBLE : View.VISIBLE);
  }

  private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
    @Override public void onStateChanged(View bottomSheet, int newState) {
      k.a.a_2.a("new State: %d", newState);
      switch (newState) {
        case BottomSheetBehavior.STATE_EXPANDED:
        case BottomSheetBehavior.STATE_COLLAPSED:
          // Map padding depends on the sheet state, so the map is refreshed once the sheet
          // settles.
          presenter.refreshMap();
          break;
        default:
          break;
      }
    }

    @Override public void onSlide(View bottomSheet, float slideOffset) {
      k.a.a_2.a("slideOffset: %f", slideOffset);

      // Slide events can arrive after the fragment has lost its activity.
      if (B_() == null) return;

      // recolor the label only when the sheet leaves or reaches its collapsed position
      if (slideOffset == 0 || lastSlideOffset == 0) {
        Resources appResources = B_().getResources();
        Resources.Theme currentTheme = B_().getTheme();

        Drawable carNumberDrawable = g_2.a(appResources, R.drawable.ic_local_taxi_24dp, currentTheme);

        ValueAnimator colorAnimation;
        ValueAnimator textAnimation;
        Drawable arrowDrawable;
        int colorTo;
        if (slideOffset == 0) {
          k.a.a_2.a("From dark to light");
          colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorAccent, colorWhite);
          textAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorWhite, colorBlack);
          colorTo = colorBlack;
          arrowDrawable = g_2.a(appResources, R.drawable.ic_keyboard_arrow_up_24dp, currentTheme);
        } else {
          k.a.a_2.a("From light to dark");
          colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorWhite, colorAccent);
          textAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorBlack, colorWhite);
          colorTo = colorWhite;
          arrowDrawable = g_2.a(appResources, R.drawable.ic_keyboard_arrow_down_24dp, currentTheme);
        }

        // A missing arrow keeps its space, while a missing car icon gives its space up.
        if (arrowDrawable == null) {
          ivArrow.setVisibility(View.INVISIBLE);
        } else {
          Drawable drawableArrow = android.support.v4.d.a.a_2.g(arrowDrawable);
          android.support.v4.d.a.a_2.a(drawableArrow, colorTo);
          ivArrow.setImageDrawable(drawableArrow);
        }

        if (carNumberDrawable == null) {
          ivCarNumber.setVisibility(View.GONE);
        } else {
          Drawable drawableCarNumber = android.support.v4.d.a.a_2.g(carNumberDrawable);
          android.support.v4.d.a.a_2.a(drawableCarNumber, colorTo);
          ivCarNumber.setImageDrawable(drawableCarNumber);
        }

        colorAnimation.setDuration(150);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override public void onAnimationUpdate(ValueAnimator animator) {
            // Views are unbound in onDestroyView while the 150 ms animation may still be running.
            if (bottomSheetLabel != null) {
              bottomSheetLabel.setBackgroundColor((int) animator.getAnimatedValue());
            }
          }
        });

        textAnimation.setDuration(150);
        textAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override public void onAnimationUpdate(ValueAnimator animator) {
            // All three text views are recolored together or not at all.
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

  @Override public void showItems(Map<PointType, TripItem> items) {
    if (items.isEmpty() || !c()) {
      hideMap();
      return;
    }

    if (presenter == null) return;

    // Reset so carMarker refers only to a marker made in this pass. It stays null when the car
    // point is skipped, which also gates the direction, route and ETA calls.
    carMarker = null;
    map.b();
    k_2.a_2 builder = new k_2.a_2();

    BookingStatus bookingStatus = BookingStatus.fromCode(presenter.getStatusCode());
    j_2 pickupLatLng = null;

    int countValidBound = 0;
    // Visible points depend on status. BOOKED hides the car and the drop-off. DISPATCHED and
    // ARRIVED hide the drop-off. IN_SERVICE hides the pickup. Every other status keeps all points.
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
      a_2 bitmapDescriptor = b_2.a(item.index);
      if (entry.getKey() == PointType.Car) {
        carMarker = map.a(new q()
            .a(item.location)
            .a(false)
            .a(bitmapDescriptor));
        builder.a(carMarker.b());
        countValidBound++;
      } else {
        // The pickup only widens the bounds and gets no marker here. It still counts toward
        // countValidBound and is kept for the direction and route calls below.
        if (entry.getKey() == PointType.Pickup) {
          pickupLatLng = item.location;
          builder.a(pickupLatLng);
        } else {
          p marker = map.a(new q()
              .a(item.location)
              .a(false)
              .a(bitmapDescriptor));
          builder.a(marker.b());
        }

        countValidBound++;
      }
    }

    if (carMarker != null && bookingStatus == BookingStatus.DISPATCHED) {
      presenter.requestDirections(AddressFormatter.format(carMarker.b()), AddressFormatter.format(pickupLatLng));
    }

    Location myLocation = map.c() ? map.d() : null;

    // draw the route between my location and the car
    if (bookingStatus == BookingStatus.ARRIVED && carMarker != null) {
      if (myLocation != null) {
        showRoute(AddressFormatter.toLatLng(myLocation), carMarker.b());

        f_2 line = new f_2()
            .a(pickupLatLng)
            .b(z_().getResources().getColor(R.color.colorZoroOrange))
            .a(-1)
            .a(6.0f)
            .a(2.0);
        map.a(line);
      } else {
        showRoute(pickupLatLng, carMarker.b());
      }
    }

    // for showing direction only
    if (bookingStatus == BookingStatus.BOOKED && pickupLatLng != null) {
      builder.a(pickupLatLng);
      if (myLocation != null) {
        builder.a(AddressFormatter.toLatLng(myLocation));
      }

      presenter.requestDirections(pickupLatLng, AddressFormatter.toLatLng(myLocation));
    }

    // my location
    if (map != null && myLocation != null) {
      builder.a(AddressFormatter.toLatLng(myLocation));
      countValidBound += 1;
    }

    // When no point was added, the map is hidden and bounds keeps its previous value. showRoute
    // and fitMapToBounds then work with that older value.
    if (countValidBound == 0) {
      hideMap();
      return;
    } else {
      showMap();
    }

    // Either banner pushes the top padding down by its height.
    boolean bannerShowing = zoroPayBanner.getVisibility() == View.VISIBLE
        || zoroPayBannerSuccess.getVisibility() == View.VISIBLE;

    boolean sheetExpanded = BottomSheetBehavior.from(bottomSheet).getState() == BottomSheetBehavior.STATE_EXPANDED;

    int topPadding;
    if (bookingStatus == BookingStatus.DISPATCHED && carMarker != null) {
      // A dispatched trip with a visible car gets double marker padding. With a banner of 48 and a
      // padding of 16 that is 48 + 32 = 80.
      topPadding = (bannerShowing ? zoroCodeBannerHeight : 0) + (defaultMarkerPadding * 2);
    } else {
      topPadding = (bannerShowing ? zoroCodeBannerHeight : 0) + defaultMarkerPadding;
    }

    // bottomSheetHeight is 800 until onStart replaces it with the screen-based value.
    int bottomPadding = sheetExpanded ? bottomSheetHeight : bottomSheetPeekHeight;

    k.a.a_2.b("left %d\ntop %d\nright %d\nbottom %d", 0, topPadding, 0, bottomPadding);

    k.a.a_2.b("total %d", flMapContainer.getHeight());
    availablePadding = flMapContainer.getHeight() - topPadding - bottomPadding;
    k.a.a_2.b("availablePadding %d", availablePadding);

    map.a(0, topPadding, 0, bottomPadding);

    bounds = builder.a();

    fitMapToBounds();
  }

  /**
   * -1 means no measurement has been taken yet.
   */
  private int availablePadding = -1;
  private p carMarker;
  private k_2 bounds;

  private void fitMapToBounds() {
    if (map == null || bounds == null || presenter.getStatusCode() == null) return;

    boolean sheetExpanded = BottomSheetBehavior.from(bottomSheet).getState() == BottomSheetBehavior.STATE_EXPANDED;
    int preferPadding = sheetExpanded ? smallWindowMarkerPadding : defaultMarkerPadding;
    k.a.a_2.b("preferPadding padding %d", preferPadding);

    j_2 myLocation = new j_2(0.0, 0.0);

    // shrink the padding when it would not leave room for the markers
    if (availablePadding > 0 && ((preferPadding * 2) >= availablePadding)) {
      // Shrinks the padding so the two sides leave at least 20 px for the markers, never below 0.
      // With availablePadding 300 and preferPadding 160, 320 >= 300 gives (300 - 20) / 2 = 140.
      // With availablePadding 10 it gives max(-5, 0) = 0.
      preferPadding = Math.max(((availablePadding - 20) / 2), 0);
    }

    k.a.a_2.b("final padding %d", preferPadding);

    com.google.android.a.a.a_2 cameraBounds = com.google.android.a.a.b_2.a(
        bounds, this.flMapContainer.getWidth(), this.flMapContainer.getHeight(), preferPadding);

    try {
      // On a match with the 0,0 point the bounds are applied by the one-argument call. Otherwise
      // the 600 ms call is used.
      if (map.a().a.equals(myLocation)) {
        map.a(cameraBounds);
      } else {
        map.a(cameraBounds, 600, null);
      }
    } catch (IllegalStateException e) {
      e.printStackTrace();
      com.google.android.a.a.a_2 centerZoom = com.google.android.a.a.b_2.a(bounds.a(), 14f);
      map.a(centerZoom);
    }
  }

  @Override public void setMapVisible(final boolean animation) {
    zoroPayBannerSuccess.setVisibility(View.GONE);

    if (!animation) {
      zoroPayBanner.setVisibility(View.VISIBLE);
      return;
    }

    zoroPayBanner.setVisibility(View.VISIBLE);
    // Visible at zero alpha, the banner already takes its layout space during the 200 ms delay. It
    // becomes opaque only when the slide starts.
    zoroPayBanner.setAlpha(0.0f);

    zoroPayBanner.postDelayed(new Runnable() {
        public void run() {
          // The delayed run can fire after the activity is gone or finishing.
          if (B_() == null || B_().isFinishing()) return;

          AnimationSet slide =  createSlideDownAnimation();

          slide.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
              if (zoroPayBanner == null) return;
              zoroPayBanner.setAlpha(1);
            }

            @Override public void onAnimationEnd(Animation animation) {
              if (presenter != null) {
                // The banner changes the top padding, so the map is refitted once it has slid in.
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
   * Without animation both banners end up hidden. With animation the success banner shows for 1500
   * ms, then slides up and is hidden.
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
        if (B_() == null || B_().isFinishing()) return;

        AnimationSet slide =  createSlideUpAnimation();
        slide.setAnimationListener(new Animation.AnimationListener(){
          @Override public void onAnimationStart(Animation animation) {
          }

          @Override public void onAnimationEnd(Animation animation) {
            if (B_() == null || B_().isFinishing()) return;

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

  @Override public void showStatus(int tutorialStatus) {
    ModifyTipDialogFragment dialog = ModifyTipDialogFragment.newInstance(tutorialStatus);
    // The dialog is added under the tag "modify_tip".
    dialog.a(B_().e(), "modify_tip");
  }

  @Override public void showTitle(String eta) {
    k.a.a_2.c("eta: %s", eta);
    // An empty ETA leaves the previous title in place. dismiss clears it with an empty string.
    if (carMarker != null && !StringUtils.isEmpty(eta)) {
      carMarker.a(eta);
      carMarker.c();
    }
  }

  @Override public void dismiss() {
    if (carMarker != null) {
      carMarker.a("");
    }
  }

  @Override public void showRoute(j_2 startPosition, j_2 targetPosition) {
    if (map == null || bounds == null) return;

    // The target is added to the stored bounds before fitting, so the route end stays in view.
    // Before the first showItems, bounds is null and nothing is drawn.
    bounds = bounds.a(targetPosition);
    fitMapToBounds();

    f_2 outline = new f_2()
        .a(startPosition)
        .b(z_().getResources().getColor(R.color.colorZoroOrange))
        .a(-1)
        .a(6.0f)
        .a(2.0);

    map.a(outline);

    double distance = calculateDistance(startPosition, targetPosition);
    k.a.a_2.c("start stop distance %f", distance);

    // dotted line made of small circles between start and target
    if (distance > 0.01 && distance < 0.5) {

      // Requiring distance > 0.01 guarantees at least one section, so the division below never
      // divides by zero. A distance of 0.057 gives 5 sections, and each step adds one fifth of the
      // latitude and longitude difference.
      int sections = (int) (distance / 0.01);
      double latitude = (targetPosition.a - startPosition.a) / sections;
      double longitude = (targetPosition.b - startPosition.b) / sections;

      j_2 previousSegment = new j_2(startPosition.a, startPosition.b);
      for (int i = 0; i < sections; i++) {
        j_2 currentSegment =
            new j_2(previousSegment.a + latitude, previousSegment.b + longitude);

        k.a.a_2.c("drawing %s", previousSegment.toString());
        f_2 line = new f_2()
            .a(currentSegment)
            .b(z_().getResources().getColor(R.color.colorZoroOrange))
            .a(z_().getResources().getColor(R.color.colorZoroOrange))
            .a(1.0);

        map.a(line);

        previousSegment = currentSegment;
      }
    }

    f_2 line = new f_2()
        .a(targetPosition)
        .b(-1)
        .a(0xFF000000)
        .a(6.0f)
        .a(2.0);

    map.a(line);
  }

  private double calculateDistance(j_2 loca, j_2 locb) {
    double output = DistanceUtils.distanceBetween(loca.a, loca.b, locb.a, locb.b);
    // Truncates to three decimals rather than rounding, so 0.0199 becomes 0.019. A NaN or infinite
    // distance makes the BigDecimal constructor throw NumberFormatException.
    return new BigDecimal(output).setScale(3, RoundingMode.DOWN).doubleValue();
  }

  @Override public void onStart() {
    super.onStart();
    setupBottomSheet();
    updateBottomSheetHeight();
  }

  /**
   * The callback is detached while stopped and attached again in onStart.
   */
  @Override public void onStop() {
    super.onStop();
    k.a.a_2.a("onStop");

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

    bottomSheetLabel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        k.a.a_2.c("bottom sheet label onClick");
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        k.a.a_2.c("current state: %d", behavior.getState());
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

    // Deferred to the view's message queue so the state is set after the current pass rather than
    // during setup.
    bottomSheet.post(new Runnable() {
      @Override public void run() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      }
    });
  }

  private void updateBottomSheetHeight() {
    Point size = new Point();
    B_().getWindowManager().getDefaultDisplay().getSize(size);

    final double currentMultiplier = 0.54;
    // Truncates toward zero, so a screen height of 1920 gives 1036 (1920 * 0.54 = 1036.8).
    bottomSheetHeight = (int) (size.y * currentMultiplier);

    k.a.a_2.a("Screen height: %d", size.y);
    k.a.a_2.a("BottomSheet height: %d", bottomSheetHeight);

    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
    params.height = bottomSheetHeight;
  }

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

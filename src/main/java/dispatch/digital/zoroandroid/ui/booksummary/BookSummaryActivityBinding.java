/*
 * Wires BookSummaryActivity to its layout: the constructor looks up each required view by id
 * through the Finder, writes the typed views into the activity's fields and attaches debounced
 * click listeners that call the activity's handlers. Each view that gets a listener is also kept
 * in a field here so unbind can detach that listener later. unbind runs once after the
 * constructor; it nulls the activity's view fields and removes the listeners, and a second call
 * throws. The activity's bound fields and handler methods must be visible from this package, since
 * they are assigned and called directly.
 */
package dispatch.digital.zoroandroid.ui.booksummary;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import dds.zoro.taxi.cab.R;

/**
 * The type parameter lets the same binding serve any subclass of BookSummaryActivity.
 */
public class BookSummaryActivityBinding<T extends BookSummaryActivity> implements Unbinder {
  /**
   * Stays set from construction until unbind, which nulls it; that null is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Each of these view fields holds a view that got a click listener, kept only so unbind can
   * remove that listener.
   */
  private View viewEstFare;

  private View viewChooseCompany;

  private View viewClear;

  private View viewBook;

  private View viewUseZoroPay;

  private View viewDeleteDate;

  private View viewDeleteTime;

  private View viewPickup;

  private View viewDropOff;

  private View viewTime;

  private View viewDate;

  private View viewDriverNote;

  /**
   * findRequiredView and findRequiredViewAsType fail when an id is absent from source, and the
   * quoted text names the field or method for that error; castView fails when the view is not of
   * the requested class, so layout and activity field types must agree.
   */
  public BookSummaryActivityBinding(final T target, butterknife.internal.Finder finder, Object source) {
    this.target = target;

    View view;
    // tv_est_fare is both the tvETA field and a click target that opens the fare disclaimer.
    view = finder.findRequiredView(source, R.id.tv_est_fare, "field 'tvETA' and method 'showFareDisclaimer'");
    target.tvETA = finder.castView(view, R.id.tv_est_fare, "field 'tvETA'", TextView.class);
    viewEstFare = view;
    // ButterKnife's DebouncingOnClickListener collapses rapid repeat taps into one call, so a
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFareDisclaimer();
      }
    });
    target.spinnerCarType = finder.findRequiredViewAsType(source, R.id.spinner_car_type, "field 'spinnerCarType'", Spinner.class);
    target.llRegisterZoroPay = finder.findRequiredViewAsType(source, R.id.ll_zoro_pay_not_register, "field 'llRegisterZoroPay'", LinearLayout.class);
    target.spinnerCreditCard = finder.findRequiredViewAsType(source, R.id.spinner_credit_card, "field 'spinnerCreditCard'", Spinner.class);
    target.rlAttr = finder.findRequiredViewAsType(source, R.id.rl_car_attribute, "field 'rlAttr'", RelativeLayout.class);
    target.coordinatorLayout = finder.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.llPayment = finder.findRequiredViewAsType(source, R.id.ll_payment, "field 'llPayment'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ll_choose_company, "field 'companyLayout' and method 'chooseCompanyOnClick'");
    target.companyLayout = finder.castView(view, R.id.ll_choose_company, "field 'companyLayout'", ViewGroup.class);
    viewChooseCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCompanyOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onDropOffClearClick'");
    // btn_clear is cast to FrameLayout, so the layout must use a FrameLayout or a subclass for it.
    target.btnClear = finder.castView(view, R.id.btn_clear, "field 'btnClear'", FrameLayout.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDropOffClearClick();
      }
    });
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // spinner_attr_type must be a DetectableSpinner; a plain Spinner would fail the cast.
    target.spinnerAttrType = finder.findRequiredViewAsType(source, R.id.spinner_attr_type, "field 'spinnerAttrType'", DetectableSpinner.class);
    view = finder.findRequiredView(source, R.id.btn_book, "field 'btnBook' and method 'bookJob'");
    target.btnBook = finder.castView(view, R.id.btn_book, "field 'btnBook'", Button.class);
    viewBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookJob();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_use_zoro_pay, "field 'btnUseZoroPay' and method 'onRegisterZoroPayClick'");
    target.btnUseZoroPay = finder.castView(view, R.id.btn_use_zoro_pay, "field 'btnUseZoroPay'", Button.class);
    viewUseZoroPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterZoroPayClick();
      }
    });
    // The date and time delete icons both call onDateDeleted; from here on, views are bound only
    // for clicks and have no activity field.
    view = finder.findRequiredView(source, R.id.iv_delete_date, "method 'onDateDeleted'");
    viewDeleteDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateDeleted();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_time, "method 'onDateDeleted'");
    viewDeleteTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateDeleted();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pickup, "method 'onPickUpClick'");
    viewPickup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickUpClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_drop_off, "method 'onDropoffClick'");
    viewDropOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDropoffClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "method 'onTimeClick'");
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date, "method 'onDateClick'");
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_driver_note, "method 'onDriverNoteClick'");
    viewDriverNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDriverNoteClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind can run only once, because target is nulled at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Afterwards the activity holds no references to the views bound above.
    target.tvETA = null;
    target.spinnerCarType = null;
    target.llRegisterZoroPay = null;
    target.spinnerCreditCard = null;
    target.rlAttr = null;
    target.coordinatorLayout = null;
    target.llPayment = null;
    target.companyLayout = null;
    target.btnClear = null;
    target.mToolbar = null;
    target.spinnerAttrType = null;
    target.btnBook = null;
    target.btnUseZoroPay = null;

    // Each anonymous listener captures target, so removing it breaks the path from the view back
    // to the activity.
    viewEstFare.setOnClickListener(null);
    viewEstFare = null;
    viewChooseCompany.setOnClickListener(null);
    viewChooseCompany = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewBook.setOnClickListener(null);
    viewBook = null;
    viewUseZoroPay.setOnClickListener(null);
    viewUseZoroPay = null;
    viewDeleteDate.setOnClickListener(null);
    viewDeleteDate = null;
    viewDeleteTime.setOnClickListener(null);
    viewDeleteTime = null;
    viewPickup.setOnClickListener(null);
    viewPickup = null;
    viewDropOff.setOnClickListener(null);
    viewDropOff = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewDriverNote.setOnClickListener(null);
    viewDriverNote = null;

    // Marks the binding as cleared for the check at the top.
    this.target = null;
  }
}

/*
 * Booking summary screen that edits the shared BookingState singleton: pickup and drop-off through
 * AddressActivity, date and time pickers, driver note, car type, attributes and payment method.
 * Booking, company choice and fare estimates are left to BookSummaryPresenter, which reports back
 * through the BookSummaryView callbacks below. onCreate injects, binds and attaches the presenter,
 * then restores any booking passed in the intent. onStart rebuilds the spinners and the book
 * button on every return to the screen. onStop and onStart toggle the presenter's started state,
 * and onDestroy detaches it. Request codes 999 (driver note) and 998 (payment card) come back
 * through onActivityResult.
 */
package dispatch.digital.zoroandroid.ui.booksummary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.calendardatepicker.MonthAdapter;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dds.zoro.taxi.cab.R;
import dispatch.digital.zoroandroid.databinding.ActivityBookBinding;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.greenDaoGenerated.PaymentCard;
import dispatch.digital.zoroandroid.model.BookingAddressUtils;
import dispatch.digital.zoroandroid.model.BookingState;
import dispatch.digital.zoroandroid.model.cartype.CarType;
import dispatch.digital.zoroandroid.model.cartype.DefaultCarType;
import dispatch.digital.zoroandroid.model.cartype.UkCarType;
import dispatch.digital.zoroandroid.task.CompanyTask;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.ui.misc.EnumSpinnerAdapter;
import dispatch.digital.zoroandroid.util.ActivityUtils;
import dispatch.digital.zoroandroid.util.DialogUtils;
import dispatch.digital.zoroandroid.ui.address.AddressActivity;
import dispatch.digital.zoroandroid.ui.company.ChooseCompanyActivity;
import dispatch.digital.zoroandroid.ui.creditcard.PaymentActivity;
import dispatch.digital.zoroandroid.ui.drivernote.DriverNoteActivity;
import dispatch.digital.zoroandroid.ui.register.LoginActivity;
import dispatch.digital.zoroandroid.ui.register.RegisterActivity;
import dispatch.digital.zoroandroid.ui.tripdetail.act.ActiveTripDetailActivity;
import dispatch.digital.zoroandroid.ui.tripdetail.act.FutureTripDetailActivity;

import org.joda.time.DateTime;

public class BookSummaryActivity extends BaseActivity implements CalendarDatePickerDialogFragment.OnDateSetListener, RadialTimePickerDialogFragment.OnTimeSetListener, CompanyTask.CompanySelectionListener, BookSummaryView {

    /**
     * Same object as BookingState.getInstance(), and also the data-binding view model, so changes
     * made here show in the bound layout.
     */
    private BookingState booking;
    @BindView(R.id.tvETA)
    TextView tvETA;
    @BindView(R.id.spinner_cartype)
    Spinner spinnerCarType;
    @BindView(R.id.spinner_creditcard)
    Spinner spinnerCreditCard;
    @BindView(R.id.btn_book)
    Button btnBook;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.spinner_attr_type)
    DetectableSpinner spinnerAttrType;
    @BindView(R.id.rl_attr)
    RelativeLayout rlAttr;
    @BindView(R.id.ll_payment)
    LinearLayout llPayment;
    @BindView(R.id.btn_use_zoro_payment)
    Button btnUseZoroPay;
    @BindView(R.id.ll_register_zoropay)
    LinearLayout llRegisterZoroPay;
    @BindView(R.id.btn_clear_dropoff)
    FrameLayout btnClear;
    @BindView(R.id.main_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.bs_wraptop)
    ViewGroup companyLayout;
    /**
     * Filled by getComponent().inject in onCreate, which runs before presenter.attach.
     */
    @Inject
    BookSummaryPresenter presenter;

    @OnClick
    void showFareDisclaimer() {
        DialogUtils.showDialog(R.string.disclaimer, R.string.fare_disclaimer, this);
    }

    @OnClick
    void onDateDeleted() {
        booking.setDate(null);
    }

    @OnClick
    void onRegisterZoroPayClick() {
        // The result arrives with code 998, and onActivityResult then re-reads the saved card.
        startActivityForResult(new Intent(this, PaymentActivity.class), 998);
    }

    @OnClick
    void onDropOffClearClick() {
        // Hides the clear button along with the destination, since there is then nothing left to
        // clear.
        btnClear.setVisibility(View.GONE);
        booking.setDestination(null);
    }

    @OnClick
    void bookJob() {
        // The presenter checks registration first and may call back openRegister or openLogin. The
        // confirm-address dialog also calls this again after saving the house number.
        presenter.checkRegistrationAndProceed();
    }

    @OnClick
    void onPickUpClick() {
        Intent intent = new Intent(this, AddressActivity.class);
        // false marks the pickup address; onDropoffClick passes true for the destination.
        intent.putExtra("IS_DESTINATION", false);
        startActivity(intent);
    }

    @OnClick
    void onDropoffClick() {
        Intent intent = new Intent(this, AddressActivity.class);
        intent.putExtra("IS_DESTINATION", true);
        startActivity(intent);
    }

    @OnClick
    void onTimeClick() {
        int hour = 0;
        int min = 0;

        // The time picker opens ten minutes ahead only when no date is set or its day-of-month equals
        // today's. Any other day opens at 00:00.
        DateTime now = DateTime.now();

        // Only the day is compared, so the same day number in another month also counts as today.
        if (booking.date == null || booking.date.getDayOfMonth() == now.getDayOfMonth()) { // today

            // no date set || date set is today --> change time only
            hour = now.plusMinutes(10).getHourOfDay();
            // Both values come from the same now, so they agree across an hour change: at 14:55
            // the picker opens at hour 15, minute 5.
            min = now.plusMinutes(10).getMinuteOfHour();

        } else { // any other days

            hour = 0;
            min = 0;

        }

        RadialTimePickerDialogFragment tpb = new RadialTimePickerDialogFragment()
                .setOnTimeSetListener(this)
                .setStartTime(hour, min);

        tpb.setThemeDark().show(getSupportFragmentManager(), BookSummaryActivity.class.getName() + "_TIME");
    }

    @OnClick
    void onDateClick() {
        DateTime now = DateTime.now();
        // Selectable days run from today through seven days ahead. If today is the 28th of a
        // 31-day month, the last selectable day is the 4th of the next month.
        DateTime lastDayCanBook = now.plusDays(7);

        // The picker's months are one less than the date object's. This is why month - 1 is used
        // here and onDateSet adds 1 back.
        MonthAdapter.CalendarDay before = new MonthAdapter.CalendarDay();
        MonthAdapter.CalendarDay after = new MonthAdapter.CalendarDay();
        before.setDay(now.getYear(), now.getMonthOfYear() - 1, now.getDayOfMonth());
        after.setDay(lastDayCanBook.getYear(), lastDayCanBook.getMonthOfYear() - 1, lastDayCanBook.getDayOfMonth());

        CalendarDatePickerDialogFragment datePicker = new CalendarDatePickerDialogFragment()
                .setOnDateSetListener(this)
                .setFirstDayOfWeek(1)
                .setPreselectedDate(now.getYear(), now.getMonthOfYear() - 1, now.getDayOfMonth())
                .setDateRange(before, after) // earliestSelectableDate, latestSelectableDate
                .setThemeDark();

        datePicker.show(getSupportFragmentManager(), BookSummaryActivity.class.getName() + "_date");
    }

    @OnClick
    void onDriverNoteClick() {
        Intent intent = new Intent(this, DriverNoteActivity.class);
        // Prefills the current note. The edited text returns under OUTPUT_MESSAGE with request
        // code 999.
        intent.putExtra("INPUT_MESSAGE", booking.note);
        intent.putExtra("SEND_REQUEST_DIRECTLY", false);
        startActivityForResult(intent, 999);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Regaining focus while the flag still says open is taken as the drop-down having closed.
        // closeDropdown then fires onSpinnerClosed, which refreshes the attribute header.
        if (spinnerAttrType.isDropdownOpen() && hasFocus) {
            spinnerAttrType.closeDropdown();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getComponent().inject(this);
        booking = BookingState.getInstance();

        setContentView(R.layout.activity_book);
        ActivityBookBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_book);
        dataBinding.setViewModel(booking);
        // Fields such as mToolbar are only set after this, so it must run before
        // setSupportActionBar and before onStart builds the spinners.
        ButterKnife.bind(this);
        presenter.attach(this);

        setSupportActionBar(mToolbar);
        // Creation fails at once if no action bar was set from mToolbar, since the next line calls
        // into it.
        if (getSupportActionBar() == null) throw new RuntimeException("Can not find toolbar in new book summary activity");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Restores only when the intent carries a booking; otherwise the screen keeps whatever the
        // singleton already holds.
        DBBooking dbBooking = getBookingFromIntent();

        if (dbBooking != null) {
            presenter.restoreBooking(dbBooking);
        }

        // Show payment if shouldShowZoroPay
        updatePaymentView();
    }

    @OnClick
    void chooseCompanyOnClick() {
        // The company list opens only when there is at least one option; an empty or null list
        // shows the no-cab snackbar instead.
        if (booking.options != null && booking.options.size() > 0) {
            startActivity(new Intent(this, ChooseCompanyActivity.class));
        } else {
            showNoCabAvailable();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilt on every start so a pickup changed in AddressActivity switches between UK and
        // default car types. The button text is refreshed too, since the user may have registered
        // in the meantime.
        setupAttributes();
        updateBookButtonText();
        presenter.markStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.markStopped();
    }

    protected DBBooking getBookingFromIntent() {
        // A serialized DBBOOKING extra wins. Otherwise TRIP_ID is looked up, with -1 meaning no id
        // was passed, and null is returned when neither is present.
        DBBooking dbBooking = (DBBooking) getIntent().getSerializableExtra("DBBOOKING");
        if (dbBooking == null) {
            int tripId = getIntent().getIntExtra("TRIP_ID", -1);
            if (tripId != -1) {
                dbBooking = jobRepository.getBookingById(tripId);
            }
        }
        return dbBooking;
    }

    private void setupCarTypeSpinner(final EnumSpinnerAdapter<? extends CarType> adapter) {
        spinnerCarType.setAdapter(adapter);
        // Shows the booked type's index, or the first entry when no type is set yet.
        spinnerCarType.setSelection(booking.type == null ? 0 : booking.type.getIndex());
        // RxBinding emits the current selection on subscribe. skip(1) drops that emission so
        // restoring the selection above does not pick a new company.
        addSubscription(
                com.jakewharton.rxbinding.widget.RxAdapterView.itemSelections(spinnerCarType)
                        .map((i) -> adapter.getItemAt(i))
                        .skip(1)
                        .subscribe(new rx.functions.Action1<CarType>() {
                            @Override
                            public void call(CarType carType) {
                                selectCarType(carType);
                            }

                            public void selectCarType(CarType carType) {
                                // Picking the type that is already booked, compared by code,
                                // changes nothing and triggers no new company search.
                                if (booking.type == null || !booking.type.getCode().equals(carType.getCode())) {
                                    booking.type = carType;
                                    presenter.selectDefaultCompany();
                                }
                            }
                        })
        );
    }

    private void setupGbAttributes() {
        // GB pickups offer UkCarType entries and hide the attribute row entirely.
        setupCarTypeSpinner(new EnumSpinnerAdapter<>(this, UkCarType.class));
        //disable attribute spinner
        rlAttr.setVisibility(View.GONE);
    }

    private void setupAttributeSpinner() {
        setupCarTypeSpinner(new EnumSpinnerAdapter<>(this, DefaultCarType.class));

        final AttributeAdapter adapter = new AttributeAdapter(this, booking, presenter);

        spinnerAttrType.setAdapter(adapter);
        spinnerAttrType.setSpinnerEventsListener(new DetectableSpinner.SpinnerEventsListener() {
            @Override
            public void onSpinnerOpened() {

            }

            @Override
            public void onSpinnerClosed() {
                // The header is redrawn only on close, so attributes ticked in the drop-down
                // appear in the closed spinner afterwards.
                adapter.refreshHeader();
            }
        });
    }

    @Override
    public void onInvalidPickupAddress() {
        timber.log.Timber.d(new IllegalStateException("Pickup address is null"));
        Toast.makeText(this, getString(R.string.invalid_pickup_address), Toast.LENGTH_SHORT).show();
        // After the toast the screen is left, since no booking can go ahead without a pickup.
        onBackPressed();
    }

    private void setupAttributes() {
        DBAddress dbAddress = booking.getOrigin();
        // is GB or not
        if (dbAddress != null && dbAddress.getCountryCode() != null
                && dbAddress.getCountryCode().equalsIgnoreCase("GB")) {
            setupGbAttributes();
        } else {
            setupAttributeSpinner();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored. A null note from the note screen also leaves the existing
        // note unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 999) { //edit driver note
                String driverNote = data.getStringExtra("OUTPUT_MESSAGE");
                if (driverNote != null) booking.setNote(driverNote);
            } else if (requestCode == 998) {
                updatePaymentView();
            }
        }
    }

    private void updateBookButtonText() {
        // Defaults to false, so a missing flag shows the register prompt instead of book.
        if (sharedPreferences.getBoolean("SHARE_ALREADY_REGISTER", false)) {
            btnBook.setText(getString(R.string.book));
        } else {
            btnBook.setText(getString(R.string.register_to_book));
        }
    }

    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        timber.log.Timber.v("onDateSet year: %d, month: %d, day: %d", year, monthOfYear, dayOfMonth);

        if (booking.date == null) {
            // With no date yet, the time part defaults to 20 minutes from now and only the day
            // comes from the picker.
            booking.date = DateTime.now().plusMinutes(20);
        }

        // Adds 1 to the picker's month: a monthOfYear of 2 becomes month 3 in the DateTime.
        booking.setDate(new DateTime(year, monthOfYear + 1, dayOfMonth,
                booking.date.getHourOfDay(), booking.date.getMinuteOfHour()));
    }

    @Override
    public void onTimeSet(RadialTimePickerDialogFragment timePickerDialog, int hour, int min) {
        timber.log.Timber.v("onTimeSet hour: %d, min: %d", hour, min);

        if (booking.date == null) {
            // The fallback is 20 minutes from now, so at 23:50 it lands on the next day and the
            // picked time is set on tomorrow.
            booking.date = DateTime.now().plusMinutes(20);
        }

        booking.setDate(new DateTime(booking.date.getYear(), booking.date.getMonthOfYear(), booking.date.getDayOfMonth(),
                hour, min));
    }

    /**
     * Position 0 is the saved card and position 1 is pay in vehicle, matching the item order in
     * updatePaymentView. The company is only re-selected when autoSelect actually flips.
     */
    private final AdapterView.OnItemSelectedListener creditCardSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            boolean oldValue = (booking.isAutoSelect());
            booking.setAutoSelect(position == 0);
            if (oldValue != booking.isAutoSelect()) {
                presenter.selectDefaultCompany();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };


    @Override
    public void showEta(String etaStr) {
        tvETA.setText(getString(R.string.eta_format, etaStr));
    }

    @Override
    public void clearEta() {
        tvETA.setText("");
    }

    @Override
    public void onCompanySelected(DBCompany selected) {
        // A null selection shows the snackbar when there are no options at all, or a toast when
        // options exist but none fit. The ETA is cleared in both cases.
        if (selected == null) {
            timber.log.Timber.i("No company selected");

            if (booking.options == null || booking.options.isEmpty()) {
                showNoCabAvailable();
            } else {
                Toast.makeText(this, R.string.vehicle_option_not_available, Toast.LENGTH_LONG).show();
            }

            clearEta();
        } else {
            timber.log.Timber.i("Company selected: %s", selected.getCompanyName());

            presenter.loadFareEstimate(selected);

            // disable zoro pay if company does not support
            if (booking.isAutoSelect() && selected.getCcPayEnable().equalsIgnoreCase("N")) {
                booking.setAutoSelect(false);
                spinnerCreditCard.setSelection(1, false);
            }

            if (presenter.shouldShowAeroCarDialog()) {
                // Records that the dialog has been shown before showing it.
                sharedPreferences.edit().putBoolean("HAS_SHOWN_AERO_CAR_EVENT_DIALOG", true).apply();
                MaterialDialog dialog = new MaterialDialog.Builder(this).title((CharSequence) null)
                        .customView(R.layout.dialog_aero_car_event, false)
                        .positiveText(R.string.ok).show();
                try {
                    int width = getResources().getDimensionPixelSize(R.dimen.aero_car_w);
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for the height. Any failure while
                    // resizing is only logged, and the dialog stays on screen.
                    dialog.getWindow().setLayout(width, -2);
                } catch (Exception e) {
                    timber.log.Timber.v(e);
                }
            }
        }
    }

    @Override
    public void onRemoveSelectedCompany(boolean isRemove) {
        if (isRemove) {
            try {
                // Drops the current company from the options so the next default pick skips it. A
                // failed removal is printed and the reset still continues.
                booking.options.remove(booking.getCompany());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            booking.setCompany(null);
            booking.ready = false;
            presenter.selectDefaultCompany();
        }
    }

    public void showNoCabAvailable() {
        DialogUtils.makeSnackbar(coordinatorLayout, R.string.snack_bar_no_cab_available).show();
    }

    private void updatePaymentView() {
        // Without the flag, which defaults to false, the whole payment section is hidden and card
        // payment is forced off.
        if (sharedPreferences.getBoolean("SHARE_SHOULD_SHOW_ZORO_PAY", false)) {
            llPayment.setVisibility(View.VISIBLE);

            PaymentCard paymentCard = presenter.getSavedPaymentCard();
            if (paymentCard != null) {
                // With a saved card, card payment starts on, matching the spinner's first entry,
                // which is the card.
                booking.setAutoSelect(true);
                spinnerCreditCard.setVisibility(View.VISIBLE);
                llRegisterZoroPay.setVisibility(View.GONE);
                String[] items = new String[]{
                        getString(R.string.zoro_pay_format, paymentCard.getCardBrand(), paymentCard.getSpan()),
                        getString(R.string.pay_in_vehicle)};
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, items);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerCreditCard.setAdapter(adapter);
                // The listener is attached after the adapter, and its first callback at position 0
                // agrees with autoSelect being true, so no re-selection happens.
                spinnerCreditCard.setOnItemSelectedListener(creditCardSelectedListener);
            } else {
                booking.setAutoSelect(false);
                spinnerCreditCard.setVisibility(View.GONE);
                llRegisterZoroPay.setVisibility(View.VISIBLE);

                boolean isRegister = sharedPreferences.getBoolean("SHARE_ALREADY_REGISTER", false);
                // The use-card button only shows for registered users; others just see the
                // register prompt.
                btnUseZoroPay.setVisibility(isRegister ? View.VISIBLE : View.GONE);
            }
        } else {
            booking.setAutoSelect(false);
            llPayment.setVisibility(View.GONE);
        }
    }

    @Override
    public void showConfirmAddressDialog() {
        final DBAddress dbAddress = booking.getOrigin();
        // Without a pickup address no dialog is shown.
        if (dbAddress != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final LayoutInflater inflater = this.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_confirm_address, null);
            final EditText houseNumberEdit = (EditText) dialogView.findViewById(R.id.et_house_number);
            TextView pickupAddressEdit = (TextView) dialogView.findViewById(R.id.tv_pickup_address);
            houseNumberEdit.setText(dbAddress.getHouseNumber());
            pickupAddressEdit.setText(dbAddress.getStreetName());

            // The positive button's real handler is set in onShow, so invalid input keeps the
            // dialog open instead of closing it.
            builder.setPositiveButton(R.string.confirm, null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            builder.setView(dialogView);
            final Dialog dialog = builder.create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button b = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String houseNumber = houseNumberEdit.getText().toString();
                            // Rejects more than ten characters, then anything that is not digits.
                            // An empty field passes both checks.
                            if (houseNumber.length() > 10) {
                                houseNumberEdit.setError(getString(R.string.err_street_number_too_long));
                            } else if (!TextUtils.isDigitsOnly(houseNumber)) {
                                houseNumberEdit.setError(getString(R.string.err_street_number_invalid));
                            } else {
                                // After the house number is saved to the pickup, bookJob runs
                                // again, so the presenter continues the booking with the corrected
                                // address.
                                BookingAddressUtils.renameAddress(dbAddress, houseNumber);
                                booking.setOrigin(dbAddress, false);
                                booking.immediate = false;
                                dialog.dismiss();
                                bookJob();
                            }
                        }
                    });
                }
            });
            dialog.show();
            // Posted so focus, cursor placement and the keyboard happen after the dialog's views
            // are laid out.
            houseNumberEdit.post(new Runnable() {
                @Override
                public void run() {
                    houseNumberEdit.requestFocus();
                    houseNumberEdit.setSelection(houseNumberEdit.getText().length());
                    ActivityUtils.showKeyboard(getApplicationContext());
                }
            });
        }
    }

    @Override
    public void onInvalidPickupTime() {
        Toast.makeText(this, R.string.invalid_pickup_time, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDuplicateJob() {
        DialogUtils.showDialog(R.string.dup_job_title, R.string.dup_job_content, this);
    }

    @Override
    public void onInvalidDropOff() {
        DialogUtils.showDialog(-1, R.string.invalid_drop_off_content, this);
    }

    @Override
    public void openRegister() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @Override
    public void openLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void onBookingConfirmed(DBBooking dbBooking) {
        // The shared booking is reset first, so the next summary screen starts empty even if this
        // one is finishing.
        booking.reset();

        if (!isFinishing()) {
            Intent intent;
            // Confirmed bookings go to the active trip screen and others to the future trip
            // screen. Both use the same extra, and this screen then closes.
            if (dbBooking.getConfirmed()) {
                // going to active trip screen
                intent = new Intent(BookSummaryActivity.this, ActiveTripDetailActivity.class);
                intent.putExtra("TRIP_ID", dbBooking.getStatus());
            } else {
                // going to future trip screen
                intent = new Intent(BookSummaryActivity.this, FutureTripDetailActivity.class);
                intent.putExtra("TRIP_ID", dbBooking.getStatus());
            }

            startActivity(intent);
            finish();
        }
    }
}

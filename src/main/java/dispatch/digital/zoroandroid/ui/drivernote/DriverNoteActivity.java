/*
 * Lets the user type a note, shown against a 140-character counter, and either sends it for a
 * booking right away or returns it to the calling activity. onCreate reads the mode from the
 * intent extras, then loads the booking or prefills the text. It also installs a watcher that
 * keeps the counter, underline colour and save item in step with the text. The save item triggers
 * sendMessage. In send mode the task reports back through onSent or onFailed, while in return mode
 * the note goes into the result intent.
 */
package dispatch.digital.zoroandroid.ui.drivernote;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.task.SendDriverMessageTask;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.util.DialogUtils;
import timber.log.Timber;

public class DriverNoteActivity extends BaseActivity
        implements SendDriverMessageTask.DriverMessageListener
{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_remaining)
    TextView tvRemaining;

    @BindColor(R.color.colorZoroAccent)
    int colorAccent;
    @BindColor(R.color.colorZoroOrange)
    int colorZoroOrange;

    /**
     * Assigned in onCreateOptionsMenu, which runs after onCreate, so the text watcher has to allow
     * for it still being null.
     */
    MenuItem saveMenuItem;

    private DBBooking booking;
    /**
     * Stays false when the intent has no extras, and becomes true when extras exist but lack
     * SEND_REQUEST_DIRECTLY.
     */
    private boolean sendDirectly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_note);
        ButterKnife.bind(this);
        setupToolbar();

        String message;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sendDirectly = bundle.getBoolean("SEND_REQUEST_DIRECTLY", true);
        }

        // Send mode needs a booking to attach the note to; without one the activity is finished.
        if (sendDirectly) {
            booking = loadBooking();
            if (booking == null) {
                finish();
            }
        } else {
            // Return mode prefills any earlier note and puts the cursor after it, e.g. a
            // 12-character note leaves the cursor at 12.
            message = bundle == null ? "" : bundle.getString("INPUT_MESSAGE", "");
            etMessage.setText(message);
            etMessage.setSelection(message.length());
        }

        etMessage.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    int length = etMessage.getText().length();
                    updateRemaining(length);
                    // At 140 or more the underline turns orange; e.g. 139 keeps the accent colour
                    // and 140 switches it.
                    if (length >= 140) {
                        line.setBackgroundColor(colorZoroOrange);
                    } else {
                        line.setBackgroundColor(colorAccent);
                    }

                    if (saveMenuItem != null) {
                        // In send mode an empty note hides save, while in return mode save stays
                        // visible so an empty string can still be returned.
                        if (sendDirectly && length == 0) {
                            saveMenuItem.setVisible(false);
                        } else {
                            saveMenuItem.setVisible(true);
                        }
                    } else Timber.e("Save button missing");
                }

                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            });
    }

    @Override
    protected void onResume() {
        // The watcher fires only on edits, so the counter is refreshed here to reflect any
        // prefilled text.
        etMessage.requestFocus();
        updateRemaining(etMessage.getText().length());
        super.onResume();
    }

    private void updateRemaining(int charLength) {
        // Shows the typed count rather than what is left, e.g. 25 characters gives "25/140".
        String remainingStr = charLength + "/140";
        tvRemaining.setText(remainingStr);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() == null) throw new RuntimeException("Can not find toolbar");
        getSupportActionBar().setTitle(R.string.title_activity_driver_note);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.driver_note, menu);
        saveMenuItem = menu.findItem(R.id.action_save);
        // Sets the initial visibility: save is hidden in send mode, where nothing is prefilled,
        // and the watcher shows it once text is typed.
        saveMenuItem.setVisible(!sendDirectly);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            sendMessage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void sendMessage() {
        // The text is trimmed before both paths, so a note of only spaces is sent or returned as
        // an empty string.
        String message = etMessage.getText().toString().trim();
        // Either send the note for the booking right away or hand it back to the caller
        if (sendDirectly) {
            DialogUtils.showProgress(this);
            String formattedMessage = SendDriverMessageTask.formatMessage(this, message);
            new SendDriverMessageTask(this, booking, formattedMessage).execute();
        } else {
            Intent i = new Intent();
            i.putExtra("OUTPUT_MESSAGE", message);
            setResult(RESULT_OK, i);
            finish();
        }
    }

    protected DBBooking loadBooking() {
        // A serialized booking under DBBOOKING wins, and TRIP_ID is read only when it is absent. A
        // value of -1 means no id was passed, in which case the problem is logged and null is
        // returned.
        DBBooking b = (DBBooking) getIntent().getSerializableExtra("DBBOOKING");
        if (b == null) {
            int tripId = getIntent().getIntExtra("TRIP_ID", -1);
            if (tripId == -1) {
                Timber.d(new IllegalStateException("Pass booking object or trip id in intent!"));
            } else {
                b = remoteDataSource.getLocalTrip(tripId);
            }
        }
        return b;
    }

    @Override
    public void onSent(String formattedMessage) {
        DialogUtils.hideProgress();
        Toast.makeText(this, R.string.message_track_send_msg_success, Toast.LENGTH_SHORT).show();
        // The formatted note is stored on the booking through setPromoCode and saved locally
        // before the screen closes.
        booking.setPromoCode(formattedMessage);
        remoteDataSource.saveTrip(booking);
        finish();
    }

    @Override
    public void onFailed() {
        DialogUtils.hideProgress();
        // The screen stays open after a failure, so the typed note is kept and can be sent again.
        DialogUtils.showAlert(getString(R.string.err_msg_no_response), this);
    }
}

/*
 * Screen for editing a saved place's nickname. onCreate reads the place from the "MY_PLACE" extra
 * and the "IS_SAVE_ADDRESS" flag, and shows a toast and finishes if the place is missing. The text
 * field is prefilled with the current nickname, and a watcher shows a count out of 20 that
 * switches to error colors at 20. The accept menu action trims the text and rejects empty input.
 * It then writes the place through the address DAO, inserting or updating according to the flag,
 * and closes the screen.
 */
package dispatch.digital.zoroandroid.ui.myplace;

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
import butterknife.OnClick;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;

public class ChangeMyPlaceNameActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_remaining)
    TextView tvRemaining;

    @BindView(R.id.et_message)
    EditText etMessage;

    @BindView(R.id.line)
    View line;

    @BindColor(R.color.colorZoroAccent)
    int colorAccent;

    @BindColor(R.color.gray_text)
    int colorGrayText;

    @BindColor(R.color.colorZoroError)
    int colorZoroError;

    DBAddress myPlace;
    /**
     * Chooses insert (true) or update (false) when saving.
     */
    boolean saveAddress;

    @OnClick(R.id.btn_clear)
    void onClearClicked() {
        // Clearing fires the text watcher, which resets the counter to 0/20.
        etMessage.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_my_place_name);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        myPlace = (DBAddress) this.getIntent().getSerializableExtra("MY_PLACE");
        // Defaults to false, so callers that omit the flag get an update of an existing record.
        saveAddress = this.getIntent().getBooleanExtra("IS_SAVE_ADDRESS", false);
        if (myPlace == null) {
            Toast.makeText(this, R.string.unable_to_get_my_place, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The watcher is attached before the nickname is set below, so the counter and colors
        // already match the prefilled text.
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                tvRemaining.setText(length + "/20");

                // This branch only recolors the line and counter. The watcher itself does not
                // shorten the text.
                if (length >= 20) {
                    line.setBackgroundColor(colorZoroError);
                    tvRemaining.setTextColor(colorZoroError);
                } else {
                    line.setBackgroundColor(colorAccent);
                    tvRemaining.setTextColor(colorGrayText);
                }
            }
        });
        etMessage.setText(myPlace.getNickName());
        etMessage.setHint(myPlace.getNickName());
        // Puts the cursor after the prefilled nickname, or at 0 when the nickname is null.
        etMessage.setSelection(myPlace.getNickName() == null ? 0 : myPlace.getNickName().length());
    }

    @Override
    protected void onResume() {
        // Focus is requested on every resume, so the editor is active whenever the screen returns.
        etMessage.requestFocus();
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.set_address_nickname, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        int id = item.getItemId();

        if (id == R.id.action_accept) {
            saveNickname();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void saveNickname() {
        // Trimming makes whitespace-only input count as empty, and the trimmed text is what gets
        // stored.
        String nickname = etMessage.getText().toString().trim();
        if (nickname.isEmpty()) {
            Toast.makeText(this, R.string.nickname_cannot_empty, Toast.LENGTH_SHORT).show();
        } else {
            myPlace.setNickName(nickname);

            if (saveAddress) {
                // jobRepository is inherited from BaseActivity.
                jobRepository.getAddressDao().insert(myPlace);
            } else {
                jobRepository.getAddressDao().update(myPlace);
            }

            Toast.makeText(this, getString(R.string.save_to_my_places_success, nickname), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

}

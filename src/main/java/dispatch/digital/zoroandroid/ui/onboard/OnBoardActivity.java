/*
 * Builds its one screen in code, with no layout file: a centred vertical column holding the logo,
 * the app name and a button that closes the activity.
 */
package dispatch.digital.zoroandroid.ui.onboard;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.util.PrefsUtil;

/**
 * First-run page. MainActivity opens it while SHARE_ONBOARD_SHOWN is unset; showing it sets the
 * flag, and its button returns to the main screen.
 */
public class OnBoardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);

        ImageView logo = new ImageView(this);
        logo.setImageResource(R.mipmap.zoro_logo);
        page.addView(logo);

        TextView title = new TextView(this);
        title.setText(R.string.app_name);
        title.setGravity(Gravity.CENTER);
        page.addView(title);

        Button done = new Button(this);
        done.setText(R.string.got_it);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns to the activity below in the back stack; nothing is passed back.
                finish();
            }
        });
        page.addView(done);
        setContentView(page);

        // The flag is written at the end of onCreate, so the page counts as seen once it is
        // created, even if the user leaves without pressing the button. A recreation, for example
        // on rotation, writes the same true again.
        PrefsUtil.putBoolean(PreferenceManager.getDefaultSharedPreferences(this), "SHARE_ONBOARD_SHOWN", true);
    }
}

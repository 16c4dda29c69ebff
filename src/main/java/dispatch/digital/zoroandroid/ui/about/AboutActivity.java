/*
 * Shows the about screen: a version line, a stats line counting service areas and partner
 * companies, and buttons that open social pages, the website or a support email. onCreate binds
 * the views and strings, hides the stats, then runs checkServiceAreaCount. That check either shows
 * the stats from counts kept in shared preferences or starts a ServiceAreaTask. The task's
 * callback stores the area count and runs the check again. Cached counts let later visits skip the
 * network fetch and the database count, and tapping the stats opens AboutServiceAreaActivity.
 */
package dispatch.digital.zoroandroid.ui.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dds.zoro.taxi.cab.R;

import dispatch.digital.request.ServiceAreaRequest.ServiceArea;
import dispatch.digital.zoroandroid.task.ServiceAreaTask;
import dispatch.digital.zoroandroid.task.ServiceAreaTask.ServiceAreaCallback;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.util.DialogUtils;
import dispatch.digital.zoroandroid.util.PrefsUtil;
import dispatch.digital.zoroandroid.util.StringUtils;
import dispatch.digital.zoroandroid.util.VersionUtil;

import java.util.List;

/**
 * Information Screen
 */
public class AboutActivity extends BaseActivity implements ServiceAreaCallback {
    @BindString(R.string.about_text_stats) String strMainInfo;
    @BindString(R.string.about_text_cities) String strCities;
    @BindString(R.string.about_text_partners) String strPartners;
    @BindString(R.string.version_small) String strVersion;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.tv_about_stats) TextView tvAboutStats;
    @BindView(R.id.tv_version) TextView tvVersion;

    /**
     * One handler serves all four buttons and picks the target by view id; an unmatched id falls
     * into the website case. The support case returns early because it starts its own intent
     * rather than viewing a URL.
     */
    @OnClick({R.id.btn_facebook, R.id.btn_twitter, R.id.btn_internet, R.id.btn_customer_service})
    public void socialLink(View source) {

        String url;
        switch (source.getId()) {
            case R.id.btn_facebook:
                url = "https://www.facebook.com/groups/0000000000/";
                break;
            case R.id.btn_twitter:
                url = "https://twitter.com/example_account";
                break;
            case R.id.btn_customer_service:
                // When StringUtils.isEmpty reports the stored support address empty, the tap does
                // nothing.
                String email = PrefsUtil.getString(sharedPreferences, "C_MB_SUPPORT_EMAIL");
                if (!StringUtils.isEmpty(email)) {
                    // ACTION_SENDTO with a mailto URI offers only apps that handle that scheme;
                    // the catch turns a missing handler into a short toast instead of a crash.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:" + email));
                    try {
                        startActivity(Intent.createChooser(intent, getString(R.string.send_mail)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, getString(R.string.no_email_client_installed), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            case R.id.btn_internet:
            default:
                url = "http://www.app.example/";
                break;
        }

        // Reached only from the social and website cases, each of which has set url.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must come first, because setupToolbar, the stats code and showVersion all read
        // the bound views and strings.
        ButterKnife.bind(this);
        setupToolbar();
        // The stats start hidden so they appear only once both counts are known.
        hideStats();
        showVersion();
        checkServiceAreaCount();
        // The stats speak of the cities: a tap lists the service areas.
        tvAboutStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AboutActivity.this, AboutServiceAreaActivity.class));
            }
        });

        if ("prod".equals("dev")) {
            ImageView icon = (ImageView) findViewById(R.id.iv_icon);
            icon.setClickable(true);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                 public void onClick(View view) {
                    Intent intent = new Intent(AboutActivity.this, AboutPartnerActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Throws if the bound toolbar did not become the action bar; the title is cleared so only the
     * up arrow shows.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() == null) {
            throw new RuntimeException("Can not find toolbar");
        }
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * A stored area count of 0 means the count is unknown. In that case areas are fetched in the
     * background and stats stay hidden until onServiceAreasLoaded stores a result. Otherwise the partner
     * count is read from the local database the first time it is needed and cached.
     */
    private void checkServiceAreaCount() {
        int regions = PrefsUtil.getInt(sharedPreferences, "SHARE_SERVICE_AREA_COUNT", 0);
        if(regions == 0) {
            ServiceAreaTask task = new ServiceAreaTask(this, this);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // The dialog stays until onServiceAreasLoaded or onError dismisses it.
            DialogUtils.showProgressDialog(this);
            hideStats();
        } else {
            // Example: a stored area count of 12 and a partner count of 0 make the code read the
            // database, say 40 companies, and store 40; the stats then show 12 and 40, and the
            // next visit reads both from preferences.
            int partners = PrefsUtil.getInt(sharedPreferences, "SHARE_PARTNERS_COUNT", 0);
            if(partners == 0) {
                partners = (int)localDataSource.countCompanies();
                PrefsUtil.putInt(sharedPreferences, "SHARE_PARTNERS_COUNT", partners);
            }

            if(regions == 0 || partners == 0)
                hideStats();
            else
                showStats(regions, partners);
        }
    }

    private void showStats(int regions, int partners) {
        // strMainInfo is filled with two strings, one made from strCities with the area count and
        // one from strPartners with the partner count.
        tvAboutStats.setText(String.format(strMainInfo,
                String.format(strCities, regions), String.format(strPartners, partners)));
        tvAboutStats.setVisibility(View.VISIBLE);
    }

    private void hideStats() {
        tvAboutStats.setVisibility(View.GONE);
    }

    /**
     * The version code is only logged; the visible text uses the version name, and the view is
     * removed (GONE) when that name is empty.
     */
    private void showVersion(){

        String versionName = VersionUtil.getVersionName(this);
        int versionCode = VersionUtil.getVersionCode(this);
        timber.log.Timber.i("versionCode %d", versionCode);

        if(!StringUtils.isEmpty(versionName)){
            String version = String.format(strVersion, versionName);
            tvVersion.setText(version);
        } else {
            tvVersion.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the size even when it is zero, and only a non-zero size reruns the check. With zero
     * the stats stay hidden, and the next visit fetches again because 0 means unknown.
     */
    @Override
    public void onServiceAreasLoaded(List<ServiceArea> serviceAreas) {
        DialogUtils.dismissProgressDialog();
        int size = serviceAreas.size();
        // Writes through the default preferences of this context, while checkServiceAreaCount
        // reads the inherited sharedPreferences field; the rerun sees the new count only if both
        // refer to the same store.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        PrefsUtil.putInt(sharedPreferences, "SHARE_SERVICE_AREA_COUNT", size);
        if(size != 0) {
            checkServiceAreaCount();
        }
    }

    @Override
    public void onError(String message) {
        DialogUtils.dismissProgressDialog();
        Toast.makeText(this, getString(R.string.err_msg_no_response), Toast.LENGTH_SHORT).show();
    }
}

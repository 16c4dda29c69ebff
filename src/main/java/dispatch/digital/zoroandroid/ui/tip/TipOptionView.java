/*
 * Lets the user adjust a default tip percentage and a minimum tip amount, each with minus and plus
 * buttons. The constructor inflates the layout, injects the shared preferences and reads both
 * values; onFinishInflate then binds the views and shows those values. Every click moves the held
 * value within its range, redraws its text and writes it straight back to preferences, so the
 * stored value follows the screen. Two methods switch which of the two title views is visible.
 */
package dispatch.digital.zoroandroid.ui.tip;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.util.AppUtils;
import dispatch.digital.zoroandroid.util.PrefsUtil;

public class TipOptionView extends LinearLayout {

    @BindView(R.id.ll_default_detail) LinearLayout llDetail;
    @BindView(R.id.tv_min_tip) TextView tvMinTip;
    @BindView(R.id.tv_default_tip) TextView tvDefaultTip;
    @BindView(R.id.tv_tip_intro_title) TextView tvTipTitle;
    @BindView(R.id.tv_title) TextView tvTitle;

    /**
     * Holds the store that every click writes to, under the default-tip and minimum-tip keys.
     */
    SharedPreferences prefs;

    /**
     * Whole percent, kept between 0 and 100 by the buttons.
     */
    int defaultTipPercent;
    /**
     * Amount moved in 0.25 steps and capped at 10.0 by the plus button.
     */
    float minTip;

    public TipOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_default_tip, this);
        setOrientation(LinearLayout.VERTICAL);

        // Injection has to come first because the two reads below need prefs.
        ZoroApplication.getInstance(context).getAppComponent().inject(this);
        defaultTipPercent = PrefsUtil.getDefaultTip(prefs);
        minTip = PrefsUtil.getMinTip(prefs);
    }

    @OnClick(R.id.btn_minus_default_tip) void minusDefaultTip() {
        // At 0 the click still redraws and stores the unchanged value.
        if (defaultTipPercent > 0) {
            defaultTipPercent--;
        }

        // Prints the number followed by a percent sign, e.g. 15 becomes "15%".
        tvDefaultTip.setText(String.format("%d%%", defaultTipPercent));
        PrefsUtil.putInt(prefs, "SHARE_DEFAULT_TIP", defaultTipPercent);
    }

    @OnClick(R.id.btn_plus_default_tip) void plusDefaultTip() {
        // Stops at 100: from 99 one click gives 100, and further clicks leave it at 100.
        if (defaultTipPercent < 100) {
            defaultTipPercent++;
        }

        tvDefaultTip.setText(String.format("%d%%", defaultTipPercent));
        PrefsUtil.putInt(prefs, "SHARE_DEFAULT_TIP", defaultTipPercent);
    }

    @OnClick(R.id.btn_minus_min_tip) void minusMinTip() {
        // From 0.25 one click gives 0.0, after which the guard stops further decrements; 0.25 is
        // exact in binary, so a value that starts as a multiple of 0.25 stays exact.
        if (minTip > 0) {
            minTip -= 0.25;
        }

        tvMinTip.setText(AppUtils.formatCurrency(null, minTip));
        PrefsUtil.putFloat(prefs, "SHARE_MIN_TIP", minTip);
    }

    @OnClick(R.id.btn_plus_min_tip) void plusMinTip() {
        // From 9.75 one click reaches 10.0, where the guard stops further increments.
        if (minTip < 10.0) {
            minTip += 0.25;
        }

        tvMinTip.setText(AppUtils.formatCurrency(null, minTip));
        PrefsUtil.putFloat(prefs, "SHARE_MIN_TIP", minTip);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are bound here, not in the constructor, and their text is set from the values the
        // constructor already loaded.
        ButterKnife.bind(this);

        // set values
        tvDefaultTip.setText(String.format("%d%%", defaultTipPercent));
        tvMinTip.setText(AppUtils.formatCurrency(null, minTip));
    }

    public void showTitle() {
        // Hides the intro title and shows the plain title; showTipTitle does the reverse.
        tvTipTitle.setVisibility(GONE);
        tvTitle.setVisibility(VISIBLE);
    }

    public void showTipTitle() {
        tvTipTitle.setVisibility(VISIBLE);
        tvTitle.setVisibility(GONE);
    }

    // The card page calls it hideTitle.
    public void hideTitle() { showTipTitle(); }
}

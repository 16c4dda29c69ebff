/*
 * Shows the driver tip screen: it sets its layout, binds the tip option view, the detail section
 * and the toolbar, passes the toolbar to the base activity's setup, then makes the detail section
 * visible.
 */
package dispatch.digital.zoroandroid.ui.tip;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;

public class DriverTipActivity extends BaseActivity {

    @BindView(R.id.view_tipInfo) TipOptionView tipOptionView;
    @BindView(R.id.ll_default_detail) LinearLayout llDetail;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_tip);
        // Binding must come after setContentView, since the views are looked up in the layout just
        // set; before it the fields are null.
        ButterKnife.bind(this);
        setupToolbar(toolbar);

        llDetail.setVisibility(View.VISIBLE);
    }
}

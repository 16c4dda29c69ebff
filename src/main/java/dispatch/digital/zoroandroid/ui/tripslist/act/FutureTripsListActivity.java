/*
 * Shows the future trips list: after the base setup it configures the toolbar and attaches the
 * list fragment, and its FUTURE type selects the Future filter.
 */
package dispatch.digital.zoroandroid.ui.tripslist.act;

import android.os.Bundle;

import dispatch.digital.zoroandroid.ui.tripslist.TripsListType;

public final class FutureTripsListActivity extends BaseTripsListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();
        attachFragment();
    }

    @Override
    public TripsListType getTripsType() {
        return TripsListType.FUTURE;
    }
}

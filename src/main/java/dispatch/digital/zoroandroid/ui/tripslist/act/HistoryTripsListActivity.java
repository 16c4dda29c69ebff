/*
 * Shows the history trips list, set up like the future screen; its HISTORY type selects the
 * History filter and makes resendJobs throw.
 */
package dispatch.digital.zoroandroid.ui.tripslist.act;

import android.os.Bundle;

import dispatch.digital.zoroandroid.ui.tripslist.TripsListType;

public final class HistoryTripsListActivity extends BaseTripsListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();
        attachFragment();
    }

    @Override
    public TripsListType getTripsType() {
        return TripsListType.HISTORY;
    }

}

package dispatch.digital.zoroandroid.ui.mvp;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;

/**
 * Called by BaseActivity on the foreground activity. The job is never null there, because
 * handleGcmIntent returns before dispatch when no job is found.
 */
public interface JobActionListener {
    void onJobAction(final DBBooking job);

    // A cancelled job is handled like any other job action.
    default void onJobCancelled(final DBBooking job) {
        onJobAction(job);
    }
}

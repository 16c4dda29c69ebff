/*
 * Binds a LateTripDialogFragment's title and message views and routes its wait and cancel buttons
 * to onClickWait and onClickCancel. unbind() clears the two view fields, removes both listeners
 * and drops the target, and throws if the bindings were already cleared.
 */
package dispatch.digital.zoroandroid.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class LateTripDialogUnbinder<T extends LateTripDialogFragment>
    implements Unbinder
{
    protected T target;

    private View waitButton;
    private View cancelButton;

    public LateTripDialogUnbinder(final T target, Finder finder, Object view) {
        this.target = target;

        target.tvTitle = finder.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMessage = finder.findRequiredViewAsType(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
        // Only the button's presence is checked, not its type, because the listener needs just a
        // View. The handlers take no argument, so the clicked view is not passed on.
        waitButton = finder.findRequiredView(view, R.id.btn_wait, "method 'onClickWait'");
        waitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickWait();
            }
        });
        cancelButton = finder.findRequiredView(view, R.id.btn_cancel, "method 'onClickCancel'");
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickCancel();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the null check and the clearing share one reference. A second
        // unbind() finds null here and throws.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.tvTitle = null;
        target.tvMessage = null;

        waitButton.setOnClickListener(null);
        waitButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;

        this.target = null;
    }
}

package dispatch.digital.zoroandroid.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import dds.zoro.taxi.cab.R;

/**
 * Wires the late-trip dialog's title, message and wait/cancel buttons to the fragment.
 */
public class LateTripDialogUnbinder<T extends LateTripDialogFragment>
    implements Unbinder
{
    protected T target;

    private View waitButton;
    private View cancelButton;

    public LateTripDialogUnbinder(final T target, b_2 finder, Object view) {
        this.target = target;

        target.tvTitle = finder.b(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMessage = finder.b(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
        // Only the click handler uses this view. It is stored so unbind can remove the listener.
        waitButton = finder.a(view, R.id.btn_wait, "method 'onClickWait'");
        waitButton.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.onClickWait();
            }
        });
        cancelButton = finder.a(view, R.id.btn_cancel, "method 'onClickCancel'");
        cancelButton.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.onClickCancel();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because target becomes null only after every view is released.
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

package dispatch.digital.zoroandroid.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import dds.zoro.taxi.cab.R;

/**
 * Binds the tip text and four buttons of the tip dialog. Each button forwards its click to one
 * fragment method and does not pass the view.
 */
public class ModifyTipDialogUnbinder<T extends ModifyTipDialogFragment>
    implements Unbinder
{
    protected T target;

    private View cancelButton;
    private View confirmButton;
    private View decreaseTipButton;
    private View increaseTipButton;

    public ModifyTipDialogUnbinder(final T target, b_2 finder, Object view) {
        this.target = target;

        // Only the tip text becomes a field. The buttons exist here just for their listeners.
        target.tvTipForThisTrip = finder.b(view, R.id.tv_tip_percentage, "field 'tvTipForThisTrip'", TextView.class);
        cancelButton = finder.a(view, R.id.btn_cancel, "method 'dismissDialog'");
        cancelButton.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.dismissDialog();
            }
        });
        confirmButton = finder.a(view, R.id.btn_confirm, "method 'btnConfirm'");
        confirmButton.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.btnConfirm();
            }
        });
        decreaseTipButton = finder.a(view, R.id.btn_decrease_tip, "method 'minDefaultTip'");
        decreaseTipButton.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.minDefaultTip();
            }
        });
        increaseTipButton = finder.a(view, R.id.btn_increase_tip, "method 'plusDefaultTip'");
        increaseTipButton.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.plusDefaultTip();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws instead of silently passing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.tvTipForThisTrip = null;

        // Listeners are cleared before the references are dropped, so no click reaches the
        // fragment after unbind.
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        confirmButton.setOnClickListener(null);
        confirmButton = null;
        decreaseTipButton.setOnClickListener(null);
        decreaseTipButton = null;
        increaseTipButton.setOnClickListener(null);
        increaseTipButton = null;

        this.target = null;
    }
}

/*
 * Binds a ModifyTipDialogFragment to its layout: one text view for the tip, plus four buttons
 * whose clicks go to dismissDialog, btnConfirm, minusDefaultTip and plusDefaultTip. Each button is
 * held in a private field only so unbind() can detach its listener. unbind() then nulls the text
 * field and the target, which leaves the instance unusable.
 */
package dispatch.digital.zoroandroid.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class ModifyTipDialogUnbinder<T extends ModifyTipDialogFragment>
    implements Unbinder
{
    protected T target;

    private View cancelButton;
    private View confirmButton;
    private View decreaseTipButton;
    private View increaseTipButton;

    public ModifyTipDialogUnbinder(final T target, Finder finder, Object view) {
        this.target = target;

        // The fragment field is looked up by the tv_tip_percentage id, so whatever the fragment
        // writes to tvTipForThisTrip shows in that view.
        target.tvTipForThisTrip = finder.findRequiredViewAsType(view, R.id.tv_tip_percentage, "field 'tvTipForThisTrip'", TextView.class);
        cancelButton = finder.findRequiredView(view, R.id.btn_cancel, "method 'dismissDialog'");
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.dismissDialog();
            }
        });
        confirmButton = finder.findRequiredView(view, R.id.btn_confirm, "method 'btnConfirm'");
        confirmButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnConfirm();
            }
        });
        // Debouncing drops taps that land before the listener re-enables itself, so a quick double
        // tap on minus or plus changes the tip once.
        decreaseTipButton = finder.findRequiredView(view, R.id.btn_decrease_tip, "method 'minusDefaultTip'");
        decreaseTipButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.minusDefaultTip();
            }
        });
        increaseTipButton = finder.findRequiredView(view, R.id.btn_increase_tip, "method 'plusDefaultTip'");
        increaseTipButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.plusDefaultTip();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.tvTipForThisTrip = null;

        // Listeners are removed before the fields are nulled, because reversing the order would
        // dereference null.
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

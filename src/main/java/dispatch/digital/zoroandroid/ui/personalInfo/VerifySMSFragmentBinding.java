/*
 * Wires a VerifySMSFragment to its layout. The four SMS code EditTexts, the phone-number label and
 * the verify button go into the target's fields, and clicks on the verify and resend buttons are
 * routed to onVerifyClicked and onResendClicked. The two clicked views are kept here so that
 * unbind can detach their listeners as well as null the fields.
 */
package dispatch.digital.zoroandroid.ui.personalInfo;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class VerifySMSFragmentBinding<T extends VerifySMSFragment> implements Unbinder {
  protected T target;

  /**
   * Raw verify view, kept so unbind can still remove its listener after the target's btnVerify
   * field has been nulled.
   */
  private View btnVerifyView;

  /**
   * The resend button has no field on the target, so this is the only reference through which its
   * listener is removed.
   */
  private View btnResendView;

  public VerifySMSFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onVerifyClicked'");
    target.btnVerify = finder.castView(view, R.id.btn_verify, "field 'btnVerify'", AppCompatButton.class);
    btnVerifyView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap does not call onVerifyClicked twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onVerifyClicked();
      }
    });
    target.etSMS1 = finder.findRequiredViewAsType(source, R.id.et_sms_1, "field 'etSMS1'", EditText.class);
    target.etSMS2 = finder.findRequiredViewAsType(source, R.id.et_sms_2, "field 'etSMS2'", EditText.class);
    target.etSMS3 = finder.findRequiredViewAsType(source, R.id.et_sms_3, "field 'etSMS3'", EditText.class);
    target.etSMS4 = finder.findRequiredViewAsType(source, R.id.et_sms_4, "field 'etSMS4'", EditText.class);
    target.tvPhoneNum = finder.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_resend, "method 'onResendClicked'");
    btnResendView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onResendClicked();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnVerify = null;
    target.etSMS1 = null;
    target.etSMS2 = null;
    target.etSMS3 = null;
    target.etSMS4 = null;
    target.tvPhoneNum = null;

    // Removing the listeners stops a late click from calling into a target whose views have been
    // released.
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
    btnResendView.setOnClickListener(null);
    btnResendView = null;

    this.target = null;
  }
}

/*
 * Connects the add-card button of a PaymentIntroFragment to addCardOnClick through a debounced
 * listener and passes the clicked view along. The button is kept so unbind can remove the
 * listener. Unbinding clears the button reference and the target, and a second call throws.
 */
package dispatch.digital.zoroandroid.ui.creditcard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class PaymentIntroFragmentUnbinder<T extends PaymentIntroFragment> implements Unbinder {
  protected T target;

  private View addCardView;

  public PaymentIntroFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    View view = finder.findRequiredView(source, R.id.btn_add_card, "method 'addCardOnClick'");
    addCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCardOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    addCardView.setOnClickListener(null);
    addCardView = null;

    target = null;
  }
}

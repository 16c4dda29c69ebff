/*
 * Wires ChangeMyPlaceNameActivity to its layout: the constructor fills the activity's view fields,
 * routes taps on the clear button to onClearClicked through a debounced listener, and resolves
 * three colours against the given theme. unbind undoes the view part and may run only once.
 */
package dispatch.digital.zoroandroid.ui.myplace;

import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import dds.zoro.taxi.cab.R;

public class ChangeMyPlaceNameBinder<T extends ChangeMyPlaceNameActivity> implements Unbinder {
  protected T target;

  private View clearButton;

  public ChangeMyPlaceNameBinder(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etMessage = finder.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.tvRemaining = finder.findRequiredViewAsType(source, R.id.tv_remaining, "field 'tvRemaining'", TextView.class);
    // Kept in a field only so unbind can detach the listener. The quoted text names the method in
    // the error that findRequiredView raises when the id is absent from the layout.
    clearButton = finder.findRequiredView(source, R.id.btn_clear, "method 'onClearClicked'");
    clearButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClearClicked();
      }
    });
    // The colours are plain ints read through the supplied Resources and Theme, so unbind has
    // nothing to clear for them.
    target.colorAccent = Utils.getColor(res, theme, R.color.colorZoroAccent);
    target.colorZoroError = Utils.getColor(res, theme, R.color.colorZoroError);
    target.colorGrayText = Utils.getColor(res, theme, R.color.gray_text);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.etMessage = null;
    target.line = null;
    target.tvRemaining = null;

    clearButton.setOnClickListener(null);
    clearButton = null;

    this.target = null;
  }
}

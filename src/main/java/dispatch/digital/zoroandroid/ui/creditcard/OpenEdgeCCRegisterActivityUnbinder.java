/*
 * Binds the toolbar, web view and progress bar of an OpenEdgeCCRegisterActivity by id when
 * constructed. On unbind it clears those three fields and the target. No click listeners are set,
 * so nothing else needs detaching, and calling unbind twice throws.
 */
package dispatch.digital.zoroandroid.ui.creditcard;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class OpenEdgeCCRegisterActivityUnbinder<T extends OpenEdgeCCRegisterActivity> implements Unbinder {
  protected T target;

  public OpenEdgeCCRegisterActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.webView = null;
    target.progressBar = null;

    this.target = null;
  }
}

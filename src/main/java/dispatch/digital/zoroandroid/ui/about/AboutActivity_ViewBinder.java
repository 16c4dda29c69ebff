/*
 * Binds AboutActivity: it takes the resources of the source's context and builds an
 * AboutActivityUnbinder, whose constructor does the binding and which is returned for the later
 * unbind.
 */
package dispatch.digital.zoroandroid.ui.about;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutActivity_ViewBinder implements ViewBinder<AboutActivity> {
  @Override public Unbinder bind(Finder finder, AboutActivity target,
      Object source) {
    Resources res = finder.getContext(source).getResources();
    return new AboutActivityUnbinder<>(target, finder, source, res);
  }
}

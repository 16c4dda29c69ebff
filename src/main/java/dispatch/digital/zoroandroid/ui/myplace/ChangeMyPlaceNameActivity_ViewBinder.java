/*
 * ButterKnife binder entry that takes the context, resources and theme from the source, hands them
 * with the target and finder to ChangeMyPlaceNameBinder, and returns that as the Unbinder.
 */
package dispatch.digital.zoroandroid.ui.myplace;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;

@SuppressWarnings("unchecked")
public final class ChangeMyPlaceNameActivity_ViewBinder implements butterknife.internal.ViewBinder<ChangeMyPlaceNameActivity> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, ChangeMyPlaceNameActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new ChangeMyPlaceNameBinder<>(target, finder, source, res, theme);
  }
}

/*
 * ButterKnife binder for the bottom sheet. It looks up Resources from the context behind source
 * and passes them, with the target, finder and source, to TripOptionsDialogBinding, which is
 * returned as the unbinder.
 */
package dispatch.digital.zoroandroid.ui.tripslist.view;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyBottomSheetDialog_ViewBinder implements ViewBinder<MyBottomSheetDialog> {
  @Override
  public Unbinder bind(Finder finder,
      MyBottomSheetDialog target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new TripOptionsDialogBinding<>(target, finder, source, res);
  }
}

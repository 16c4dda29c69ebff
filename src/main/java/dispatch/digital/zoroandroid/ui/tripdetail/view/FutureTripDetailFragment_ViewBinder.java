package dispatch.digital.zoroandroid.ui.tripdetail.view;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.d_2;

public final class FutureTripDetailFragment_ViewBinder implements d_2<FutureTripDetailFragment> {
  @Override public Unbinder a(b_2 finder, FutureTripDetailFragment target,
      Object source) {
    // Only the resources are needed here, for the bound dimension. No theme is passed.
    Resources res = finder.a(source).getResources();
    return new FutureTripDetailViewBinding<>(target, finder, source, res);
  }
}

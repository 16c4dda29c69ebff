package dispatch.digital.zoroandroid.ui.tripdetail.view;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.d_2;

public final class HistoryTripDetailFragment_ViewBinder implements d_2<HistoryTripDetailFragment> {
  @Override public Unbinder a(b_2 finder, HistoryTripDetailFragment target,
      Object source) {
    Resources res = finder.a(source).getResources();
    return new HistoryTripDetailViewBinding<>(target, finder, source, res);
  }
}

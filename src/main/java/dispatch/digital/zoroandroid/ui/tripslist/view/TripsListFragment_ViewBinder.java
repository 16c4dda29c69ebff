/*
 * ButterKnife binder for the trips fragment: bind hands the target, finder and source to
 * TripsListFragmentBinding, whose unbinder the fragment stores for onDestroyView.
 */
package dispatch.digital.zoroandroid.ui.tripslist.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TripsListFragment_ViewBinder implements ViewBinder<TripsListFragment> {
  @Override
  public Unbinder bind(Finder finder,
      TripsListFragment target, Object source) {
    return new TripsListFragmentBinding<>(target, finder, source);
  }
}

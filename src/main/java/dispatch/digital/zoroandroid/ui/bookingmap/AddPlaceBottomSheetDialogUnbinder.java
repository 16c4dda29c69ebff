/*
 * Connects the three save rows of the add-place sheet to its saveHome, saveWork and saveMyPlace
 * methods, and later disconnects them. The constructor looks up each row by id, keeps the view for
 * cleanup and installs a debouncing click listener that forwards to the target. unbind clears
 * those listeners and references, and it may run only once.
 */
package dispatch.digital.zoroandroid.ui.bookingmap;

import android.view.View;

import butterknife.Unbinder;

import dds.zoro.taxi.cab.R;

public class AddPlaceBottomSheetDialogUnbinder<T extends dispatch.digital.zoroandroid.ui.bookingmap.AddPlaceBottomSheetDialog> implements Unbinder {
  protected T target;

  private View saveHomeView;

  private View saveWorkView;

  private View saveMyPlaceView;

  public AddPlaceBottomSheetDialogUnbinder(final T target, butterknife.internal.Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is missing, using the description string in
    // its message.
    view = finder.findRequiredView(source, R.id.row_save_home, "method 'saveHome'");
    saveHomeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveHome();
      }
    });
    view = finder.findRequiredView(source, R.id.row_save_work, "method 'saveWork'");
    saveWorkView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveWork();
      }
    });
    view = finder.findRequiredView(source, R.id.row_save_my_place, "method 'saveMyPlace'");
    saveMyPlaceView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveMyPlace();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    saveHomeView.setOnClickListener(null);
    saveHomeView = null;
    saveWorkView.setOnClickListener(null);
    saveWorkView = null;
    saveMyPlaceView.setOnClickListener(null);
    saveMyPlaceView = null;

    this.target = null;
  }
}

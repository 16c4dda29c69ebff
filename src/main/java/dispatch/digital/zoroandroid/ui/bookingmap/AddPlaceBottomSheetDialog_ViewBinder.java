/*
 * Called when the add-place sheet is bound; it returns an AddPlaceBottomSheetDialogUnbinder, whose
 * constructor wires the row clicks.
 */
package dispatch.digital.zoroandroid.ui.bookingmap;

import butterknife.Unbinder;

public final class AddPlaceBottomSheetDialog_ViewBinder implements butterknife.internal.ViewBinder<dispatch.digital.zoroandroid.ui.bookingmap.AddPlaceBottomSheetDialog> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, AddPlaceBottomSheetDialog target, Object source) {
    return new AddPlaceBottomSheetDialogUnbinder<>(target, finder, source);
  }
}

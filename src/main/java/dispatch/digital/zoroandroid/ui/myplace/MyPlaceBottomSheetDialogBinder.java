/*
 * Besides filling the dialog's own fields, keeps each clickable row so unbind can detach it. The
 * change-name and remove rows are stored on the dialog as FrameLayouts and are also clickable. The
 * item view is stored with no listener, and the drop-off, pickup and map rows exist here only as
 * click targets.
 */
package dispatch.digital.zoroandroid.ui.myplace;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

/**
 * Binds the rows of MyPlaceBottomSheetDialog and routes their clicks to changeName, remove,
 * setAsDropOff, setAsPickUp and viewOnMap.
 */
public class MyPlaceBottomSheetDialogBinder<T extends MyPlaceBottomSheetDialog> implements Unbinder {
  protected T target;

  /**
   * The five View fields mirror the five clickable rows and are used only by unbind.
   */
  private View changeNameView;

  private View removeView;

  private View setAsDropOffView;

  private View setAsPickUpView;

  private View viewOnMapView;

  public MyPlaceBottomSheetDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View changeNameRow;
    changeNameRow = finder.findRequiredView(source, R.id.row_change_name, "field 'rowChangeName' and method 'changeName'");
    // The row found above is cast rather than looked up again. castView fails if it is not a
    // FrameLayout, naming the field in the message.
    target.rowChangeName = finder.castView(changeNameRow, R.id.row_change_name, "field 'rowChangeName'", FrameLayout.class);
    changeNameView = changeNameRow;
    changeNameRow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.changeName();
      }
    });
    View removeRow;
    removeRow = finder.findRequiredView(source, R.id.row_remove, "field 'rowRemove' and method 'remove'");
    target.rowRemove = finder.castView(removeRow, R.id.row_remove, "field 'rowRemove'", FrameLayout.class);
    removeView = removeRow;
    removeRow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.remove();
      }
    });
    // Stored on the dialog with no click listener attached.
    target.myPlaceItemView = finder.findRequiredViewAsType(source, R.id.my_place_item, "field 'myPlaceItemView'", MyPlaceItemView.class);
    // These three rows are not fields on the dialog, so each one is reachable only through the
    // View kept here.
    setAsDropOffView = finder.findRequiredView(source, R.id.row_set_as_drop_off, "method 'setAsDropOff'");
    setAsDropOffView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setAsDropOff();
      }
    });
    setAsPickUpView = finder.findRequiredView(source, R.id.row_set_as_pickup, "method 'setAsPickUp'");
    setAsPickUpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setAsPickUp();
      }
    });
    viewOnMapView = finder.findRequiredView(source, R.id.row_view_on_map, "method 'viewOnMap'");
    viewOnMapView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.viewOnMap();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rowChangeName = null;
    target.rowRemove = null;
    target.myPlaceItemView = null;

    // Clearing each listener drops the view's reference to the dialog, which the anonymous
    // listener holds. The row fields were already nulled above.
    changeNameView.setOnClickListener(null);
    changeNameView = null;

    removeView.setOnClickListener(null);
    removeView = null;

    setAsDropOffView.setOnClickListener(null);
    setAsDropOffView = null;

    setAsPickUpView.setOnClickListener(null);
    setAsPickUpView = null;

    viewOnMapView.setOnClickListener(null);
    viewOnMapView = null;

    this.target = null;
  }
}

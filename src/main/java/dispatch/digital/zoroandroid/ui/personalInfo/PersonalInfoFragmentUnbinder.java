/*
 * Builds the view bindings for a PersonalInfoFragment and holds the fragment until unbind releases
 * it.
 */
package dispatch.digital.zoroandroid.ui.personalInfo;

import android.widget.TextView;

import butterknife.Unbinder;

import dds.zoro.taxi.cab.R;

/**
 * Assigns the fragment's view fields from source by id, and clears them again in unbind().
 */
public class PersonalInfoFragmentUnbinder<T extends PersonalInfoFragment> implements Unbinder {
  protected T target;

  public PersonalInfoFragmentUnbinder(T target, butterknife.internal.Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the layout lacks either id or has a view of another
    // type.
    target.personalInfoView = finder.findRequiredViewAsType(source, R.id.personal_info_view, "field 'personalInfoView'", PersonalInfoView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.personalInfoView = null;
    target.tvTitle = null;

    this.target = null;
  }
}

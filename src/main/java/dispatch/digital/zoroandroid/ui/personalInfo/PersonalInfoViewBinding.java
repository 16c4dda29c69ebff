/*
 * Binds the eight personal-info widgets of a PersonalInfoView (country spinner, detail layout, and
 * the name, email and phone fields with their input layouts) into the target's fields by resource
 * id, and nulls them again on unbind. The constructor must run before the target reads those
 * fields. After unbind the binding holds no target.
 */
package dispatch.digital.zoroandroid.ui.personalInfo;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class PersonalInfoViewBinding<T extends PersonalInfoView> implements Unbinder {
  protected T target;

  /**
   * Every lookup is a required one, so the layout must contain all eight ids with views of the
   * stated classes, or binding fails here.
   */
  public PersonalInfoViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.spinnerCountry = finder.findRequiredViewAsType(source, R.id.spinner_country, "field 'spinnerCountry'", Spinner.class);
    target.llDetail = finder.findRequiredViewAsType(source, R.id.ll_personal_info_detail, "field 'llDetail'", LinearLayout.class);
    target.containerEtName = finder.findRequiredViewAsType(source, R.id.container_et_name, "field 'containerEtName'", TextInputLayout.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextInputEditText.class);
    target.containerEtEmail = finder.findRequiredViewAsType(source, R.id.container_et_email, "field 'containerEtEmail'", TextInputLayout.class);
    target.etEmail = finder.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", TextInputEditText.class);
    target.containerEtPhone = finder.findRequiredViewAsType(source, R.id.container_et_phone, "field 'containerEtPhone'", TextInputLayout.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextInputEditText.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spinnerCountry = null;
    target.llDetail = null;
    target.containerEtName = null;
    target.etName = null;
    target.containerEtEmail = null;
    target.etEmail = null;
    target.containerEtPhone = null;
    target.etPhone = null;

    this.target = null;
  }
}

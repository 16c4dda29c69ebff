/*
 * Binds AboutActivity's toolbar, stats and version views and its four format strings, and gives
 * each of the four link buttons a click listener that calls socialLink. The constructor does all
 * the binding at once. unbind clears the view fields and listeners and works once; after that the
 * target is null, so another call throws.
 */
package dispatch.digital.zoroandroid.ui.about;

import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class AboutActivityUnbinder<T extends AboutActivity> implements Unbinder {
  /**
   * Set to null by unbind; that null marks the bindings as cleared.
   */
  protected T target;

  /**
   * The button views are kept so unbind can detach their listeners.
   */
  private View viewFacebook;

  private View viewTwitter;

  private View viewInternet;

  private View viewCustomerService;

  public AboutActivityUnbinder(final T target, Finder finder, Object source,
      Resources res) {
    this.target = target;

    View view;
    // Each required lookup fails the bind if the layout lacks the id or holds a view of another
    // type.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvAboutStats = finder.findRequiredViewAsType(source, R.id.tv_about_stats, "field 'tvAboutStats'", TextView.class);
    target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_facebook, "method 'socialLink'");
    viewFacebook = view;
    // DebouncingOnClickListener swallows a second click that arrives before the first is handled,
    // so a quick double tap starts the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.socialLink(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_twitter, "method 'socialLink'");
    viewTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.socialLink(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_internet, "method 'socialLink'");
    viewInternet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.socialLink(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_customer_service, "method 'socialLink'");
    viewCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.socialLink(v);
      }
    });
    // Fills the string fields from the resources of the source's context.
    target.strMainInfo = res.getString(R.string.about_text_stats);
    target.strCities = res.getString(R.string.about_text_cities);
    target.strPartners = res.getString(R.string.about_text_partners);
    target.strVersion = res.getString(R.string.version_small);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.tvAboutStats = null;
    target.tvVersion = null;

    // Removing the listeners drops the buttons' hold on the activity, which each anonymous
    // listener captures through target.
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewTwitter.setOnClickListener(null);
    viewTwitter = null;
    viewInternet.setOnClickListener(null);
    viewInternet = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;

    this.target = null;
  }
}

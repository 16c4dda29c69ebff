/*
 * Wires LoginActivity's app bar, toolbar and its two SDK login buttons into the activity's fields,
 * and puts debounced click listeners on four other buttons that call the activity's handlers. All
 * binding happens at once in the constructor. unbind reverses it by nulling the fields and
 * detaching the listeners, and it can run only once because a second call throws. The four
 * clickable views are held here rather than on the activity, since unbind needs them to detach the
 * listeners.
 */
package dispatch.digital.zoroandroid.ui.register;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.login.widget.LoginButton;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import dds.zoro.taxi.cab.R;

/**
 * Binds the views and click handlers of {@link LoginActivity}.
 *
 * @param <T> Class being bound.
 */
public class LoginActivityUnbinder<T extends LoginActivity> implements Unbinder {
  /**
   * Stays non-null while the bindings are live; unbind sets it to null, and that null is what
   * makes a second unbind fail.
   */
  protected T target;

  /**
   * Held only so unbind can remove this view's listener; the activity has no field for it.
   */
  private View btnFacebookView;

  private View btnTwitterView;

  private View btnGoogleView;

  private View btnRegisterView;

  /**
   * Every lookup is a required one, so a missing id fails the binding instead of leaving a null
   * field. The quoted description names the field or method in that failure message.
   */
  public LoginActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.btnFacebookLogin = finder.findRequiredViewAsType(source, R.id.btn_facebook_login, "field 'btnFacebookLogin'", LoginButton.class);
    target.btnTwitterLogin = finder.findRequiredViewAsType(source, R.id.btn_twitter_login, "field 'btnTwitterLogin'", TwitterLoginButton.class);
    btnFacebookView = finder.findRequiredView(source, R.id.btn_facebook, "method 'faceBookOnClick'");
    // The debouncing listener lets a quick double tap reach the handler only once.
    btnFacebookView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.faceBookOnClick();
      }
    });
    btnTwitterView = finder.findRequiredView(source, R.id.btn_twitter, "method 'twitterOnClick'");
    btnTwitterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.twitterOnClick();
      }
    });
    btnGoogleView = finder.findRequiredView(source, R.id.btn_google, "method 'googleOnClick'");
    btnGoogleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.googleOnClick();
      }
    });
    btnRegisterView = finder.findRequiredView(source, R.id.btn_register, "method 'launchRegisterActivity'");
    btnRegisterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.launchRegisterActivity();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind is reported as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.btnFacebookLogin = null;
    target.btnTwitterLogin = null;

    // The listeners are detached before their views are dropped. The anonymous listeners capture
    // target, so this keeps the views from reaching the activity.
    btnFacebookView.setOnClickListener(null);
    btnFacebookView = null;
    btnTwitterView.setOnClickListener(null);
    btnTwitterView = null;
    btnGoogleView.setOnClickListener(null);
    btnGoogleView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;

    // This is cleared last because it is the value the guard above checks.
    this.target = null;
  }
}

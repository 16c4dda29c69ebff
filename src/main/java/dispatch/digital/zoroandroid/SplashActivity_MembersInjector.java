/*
 * Fills the two injected fields of a SplashActivity from a pair of providers. create simply wraps
 * the constructor. injectMembers asks each provider for a value every time it runs, assigning the
 * repository first and then the preferences.
 */
package dispatch.digital.zoroandroid;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import dispatch.digital.zoroandroid.model.BookingRepository;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<BookingRepository> bookingRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SplashActivity_MembersInjector(
      Provider<BookingRepository> bookingRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and throws NullPointerException when injectMembers calls get on it.
    assert bookingRepositoryProvider != null;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<BookingRepository> bookingRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SplashActivity_MembersInjector(bookingRepositoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null activity is refused with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes work because the fields are package-private and this class is in the
    // same package.
    instance.bookingRepository = bookingRepositoryProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}

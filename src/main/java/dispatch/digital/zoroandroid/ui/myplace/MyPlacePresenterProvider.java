/*
 * Builds a new MyPlacePresenter on each get(). The constructor receives a BookingRepository pulled
 * from dataManagerProvider at that moment, and the result goes through the members injector before
 * it is returned.
 */
package dispatch.digital.zoroandroid.ui.myplace;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dispatch.digital.zoroandroid.model.BookingRepository;
import javax.inject.Provider;

public final class MyPlacePresenterProvider implements Factory<MyPlacePresenter> {
  private final MembersInjector<MyPlacePresenter> presenterProvider;
  private final Provider<BookingRepository> dataManagerProvider;

  public MyPlacePresenterProvider(
      MembersInjector<MyPlacePresenter> presenterProvider,
      Provider<BookingRepository> dataManagerProvider) {
    // These null checks hold only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MyPlacePresenter get() {
    // Construction comes before injection, so the repository is already set when any injected
    // members are filled.
    return MembersInjectors.injectMembers(presenterProvider, new MyPlacePresenter(dataManagerProvider.get()));
  }

  public static Factory<MyPlacePresenter> create(
      MembersInjector<MyPlacePresenter> presenterProvider,
      Provider<BookingRepository> dataManagerProvider) {
    return new MyPlacePresenterProvider(presenterProvider, dataManagerProvider);
  }
}

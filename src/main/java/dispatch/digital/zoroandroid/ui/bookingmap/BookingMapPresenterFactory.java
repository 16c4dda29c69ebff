/*
 * Builds BookingMapPresenter instances for the dependency-injection graph. Each call to get or
 * createPresenter takes a fresh repository from the provider, constructs a new presenter with it,
 * and then runs the members injector on that presenter to fill its injected fields.
 */
package dispatch.digital.zoroandroid.ui.bookingmap;

import dispatch.digital.zoroandroid.model.BookingRepository;

public final class BookingMapPresenterFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<BookingMapPresenter> membersInjector;

  private final javax.inject.Provider<BookingRepository> repositoryProvider;

  @Override
  public Object get() {
	return createPresenter();
  }

  public BookingMapPresenterFactory(dagger.MembersInjector<BookingMapPresenter> membersInjector, javax.inject.Provider<BookingRepository> repositoryProvider) {  
    // These asserts run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;  
  }

  public BookingMapPresenter createPresenter() {  
    // Constructor injection comes first, then field injection on the same instance, which
    // injectMembers returns.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new BookingMapPresenter(repositoryProvider.get()));  
  }

  public static dagger.internal.Factory<BookingMapPresenter> create(dagger.MembersInjector<BookingMapPresenter> membersInjector, javax.inject.Provider<BookingRepository> repositoryProvider) {  
    return new BookingMapPresenterFactory(membersInjector, repositoryProvider);  
  }

}

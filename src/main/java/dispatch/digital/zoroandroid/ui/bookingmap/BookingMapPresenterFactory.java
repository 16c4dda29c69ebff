package dispatch.digital.zoroandroid.ui.bookingmap;

import dispatch.digital.zoroandroid.model.BookingRepository;

/**
 * Builds a new BookingMapPresenter on every call and never keeps one between calls.
 */
public final class BookingMapPresenterFactory implements b.a.b_2 {
  private final b.a_2<BookingMapPresenter> membersInjector;

  private final javax.a.a_2<BookingRepository> repositoryProvider;

  @Override
  public Object a() {
	return createPresenter();
  }

  public BookingMapPresenterFactory(b.a_2<BookingMapPresenter> membersInjector, javax.a.a_2<BookingRepository> repositoryProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;  
  }

  public BookingMapPresenter createPresenter() {  
    // A repository is taken from the provider on each call, and the new presenter goes through
    // membersInjector before it is returned.
    return b.a.c_2.a(membersInjector, new BookingMapPresenter(repositoryProvider.a()));  
  }

  public static b.a.b_2<BookingMapPresenter> create(b.a_2<BookingMapPresenter> membersInjector, javax.a.a_2<BookingRepository> repositoryProvider) {  
    return new BookingMapPresenterFactory(membersInjector, repositoryProvider);  
  }

}

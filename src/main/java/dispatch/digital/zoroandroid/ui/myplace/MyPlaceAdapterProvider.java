/*
 * Builds a fresh MyPlaceAdapter on every get() and runs the members injector over it before
 * returning it. The package-private adapter constructor is reachable because this factory sits in
 * the same package.
 */
package dispatch.digital.zoroandroid.ui.myplace;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MyPlaceAdapterProvider implements Factory<MyPlaceAdapter> {
  private final MembersInjector<MyPlaceAdapter> provider;

  public MyPlaceAdapterProvider(MembersInjector<MyPlaceAdapter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public MyPlaceAdapter get() {
    return MembersInjectors.injectMembers(provider, new MyPlaceAdapter());
  }

  public static Factory<MyPlaceAdapter> create(MembersInjector<MyPlaceAdapter> provider) {
    return new MyPlaceAdapterProvider(provider);
  }
}

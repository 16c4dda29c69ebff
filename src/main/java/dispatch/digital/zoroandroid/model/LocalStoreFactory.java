/*
 * Dagger factory that constructs a new LocalStore from the injected Context each time get is
 * called, keeping no instance between calls.
 */
package dispatch.digital.zoroandroid.model;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalStoreFactory implements Factory {
  private final Provider<Context> contextProvider;

  @Override
  public Object get() {
    return createLocalStore();
  }

  public LocalStoreFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call opens the database again through a fresh LocalStore.
   */
  public LocalStore createLocalStore() {    return new LocalStore(contextProvider.get());  }

  public static Factory<LocalStore> create(
      Provider<Context> contextProvider) {
    return new LocalStoreFactory(contextProvider);
  }
}

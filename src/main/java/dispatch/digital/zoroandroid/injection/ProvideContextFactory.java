/*
 * Gives DaggerAppComponent the Context returned by AppModule.provideContext and throws
 * NullPointerException if the module returns null; DaggerAppComponent caches that single Context,
 * and many other providers build on it.
 */
package dispatch.digital.zoroandroid.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  public ProvideContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext();
  }

  public Context provideContext() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new ProvideContextFactory(module);
  }
}

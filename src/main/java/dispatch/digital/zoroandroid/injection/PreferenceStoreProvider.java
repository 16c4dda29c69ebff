/*
 * Factory that turns a Context into the stored BuildType preference through
 * NetworkModule.createSettingsStore.
 */
package dispatch.digital.zoroandroid.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dispatch.digital.zoroandroid.model.BuildType;
import javax.inject.Provider;

public final class PreferenceStoreProvider implements Factory<com.f2prateek.rx.preferences.Preference<BuildType>> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public PreferenceStoreProvider(NetworkModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public com.f2prateek.rx.preferences.Preference<BuildType> get() {
    // Each get() resolves the Context and opens the default SharedPreferences again; the
    // preference sits under the key "useless" and reads BuildType.RELEASE while unset. A null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(module.createSettingsStore(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.f2prateek.rx.preferences.Preference<BuildType>> create(NetworkModule module, Provider<Context> contextProvider) {
    return new PreferenceStoreProvider(module, contextProvider);
  }
}

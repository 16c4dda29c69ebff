package dispatch.digital.zoroandroid.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectionPoolProvider implements Factory<retrofit2.converter.gson.GsonConverterFactory> {
  private final NetworkModule module;

  public ConnectionPoolProvider(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public retrofit2.converter.gson.GsonConverterFactory get() {
    // Takes no inputs. Each get() calls createGsonConverterFactory again, and a null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(module.createGsonConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<retrofit2.converter.gson.GsonConverterFactory> create(NetworkModule module) {
    return new ConnectionPoolProvider(module);
  }
}

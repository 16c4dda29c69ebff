package dispatch.digital.zoroandroid.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectionPoolProvider implements Factory<i.b.a.a_2> {
  private final NetworkModule module;

  public ConnectionPoolProvider(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public i.b.a.a_2 get() {
    // Takes no inputs. Each get() calls createConnectionPool again, and a null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(module.createConnectionPool(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<i.b.a.a_2> create(NetworkModule module) {
    return new ConnectionPoolProvider(module);
  }
}

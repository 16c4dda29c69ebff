package dispatch.digital.zoroandroid.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchedulerProvider implements Factory<retrofit2.adapter.rxjava.RxJavaCallAdapterFactory> {
  private final NetworkModule module;

  public SchedulerProvider(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public retrofit2.adapter.rxjava.RxJavaCallAdapterFactory get() {
    // The value comes from createCallAdapterFactory, which returns RxJavaCallAdapterFactory.create(). This is the same type the
    // builders take as their call adapter.
    return Preconditions.checkNotNull(module.createCallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<retrofit2.adapter.rxjava.RxJavaCallAdapterFactory> create(NetworkModule module) {
    return new SchedulerProvider(module);
  }
}

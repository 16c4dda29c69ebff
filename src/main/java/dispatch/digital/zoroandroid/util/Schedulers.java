/*
 * RxJava 1 helpers: transformers for compose that set where work runs and where results arrive,
 * helpers that create or replace a CompositeSubscription holder, and a debug log that reports the
 * thread.
 */
package dispatch.digital.zoroandroid.util;

import android.os.Looper;

public class Schedulers {

    /**
     * Accepts null, and then does nothing.
     */
    public static void unsubscribe(rx.Subscription subscription) {
        if (subscription != null)
            subscription.unsubscribe();
    }

    /**
     * An unsubscribed CompositeSubscription unsubscribes anything added to it at once, so it has
     * to be replaced before new work is added.
     */
    public static rx.subscriptions.CompositeSubscription ensureSubscriptions(rx.subscriptions.CompositeSubscription subscription) {
        // Returns a fresh instance when the given one is null or already unsubscribed; otherwise
        // returns the same instance.
        if (subscription == null || subscription.isUnsubscribed())
            return new rx.subscriptions.CompositeSubscription();
        return subscription;
    }

    /**
     * A null message logs the thread flag alone.
     */
    public static void log(String message) {
        // Threads without a Looper count as not main.
        boolean isMainThread = Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper();
        if (message == null)
            timber.log.Timber.d("Is main thread: %b", isMainThread);
        else
            timber.log.Timber.d("%s, is main thread: %b", message, isMainThread);
    }

    /**
     * Differs from timerScheduler only in using io() instead of computation() for the first two
     * calls. Both end with the same observeOn(...) call.
     */
    public static <T> rx.Observable.Transformer<T, T> applySchedulers() {
        return new rx.Observable.Transformer<T, T>() {
            @Override
            public rx.Observable<T> call(rx.Observable<T> resultObservable) {
                // subscribeOn moves the subscription and upstream work to the io pool, and
                // unsubscribeOn runs the unsubscribe on io too rather than on the caller's thread.
                // observeOn then delivers onNext, onError and onCompleted on the main thread.
                return resultObservable
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .unsubscribeOn(rx.schedulers.Schedulers.io())

                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> rx.Observable.Transformer<T, T> timerScheduler() {
        return new rx.Observable.Transformer<T, T>() {
            @Override
            public rx.Observable<T> call(rx.Observable<T> resultObservable) {
                // The computation pool is sized to the CPU cores, which suits timers and short CPU
                // work rather than blocking calls.
                return resultObservable
                        .subscribeOn(rx.schedulers.Schedulers.computation())
                        .unsubscribeOn(rx.schedulers.Schedulers.computation())

                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Unsubscribes the given holder, so work still running in it is dropped, and returns a new
     * one for the next request.
     */
    public static rx.subscriptions.CompositeSubscription renew(rx.subscriptions.CompositeSubscription subscription) {
        // Unlike renewIfUnsubscribed, this always drops the old holder, even a live one.
        unsubscribe(subscription);
        return new rx.subscriptions.CompositeSubscription();
    }

    public static rx.subscriptions.CompositeSubscription renewIfUnsubscribed(rx.subscriptions.CompositeSubscription subscription) {
        // Keeps a live holder with its subscriptions, and replaces only a null or unsubscribed
        // one.
        return ensureSubscriptions(subscription);
    }

    /**
     * Delivers on the main thread; the work stays on the thread it was subscribed on.
     */
    public static <T> rx.Observable.Transformer<T, T> mainThread() {
        return new rx.Observable.Transformer<T, T>() {
            @Override
            public rx.Observable<T> call(rx.Observable<T> resultObservable) {
                return resultObservable.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Web and database reads: the same as applySchedulers.
     */
    public static <T> rx.Observable.Transformer<T, T> scheduler() {
        return applySchedulers();
    }

    public static <T> rx.Observable.Transformer<T, T> apiScheduler() {
        // This also runs the work on io and delivers the results on the main thread.
        return applySchedulers();
    }
}

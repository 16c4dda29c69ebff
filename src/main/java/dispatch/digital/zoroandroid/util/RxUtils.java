package dispatch.digital.zoroandroid.util;

import android.os.Looper;

public class RxUtils {

    /**
     * Accepts null, and then does nothing.
     */
    public static void unsubscribe(j.j_2 subscription) {
        if (subscription != null)
            subscription.r_();
    }

    public static j.j.b_2 ensureActive(j.j.b_2 subscription) {
        // Returns a fresh instance when the given one is null or its b() is true; otherwise
        // returns the same instance.
        if (subscription == null || subscription.b())
            return new j.j.b_2();
        return subscription;
    }

    public static void logMainThread(String message) {
        // Threads without a Looper count as not main.
        boolean isMainThread = Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper();
        if (message == null)
            k.a.a_2.b("Is main thread: %b", isMainThread);
        else
            k.a.a_2.b("%s, is main thread: %b", message, isMainThread);
    }

    /**
     * Differs from applyIoSchedulers only in using j.h.a_2.b() instead of a() for the first two
     * calls. Both end with the same .a(...) call.
     */
    public static <T> j.c_2.c_3<T, T> applyBackgroundSchedulers() {
        return new j.c_2.c_3<T, T>() {
            @Override
            public j.c_2<T> a(j.c_2<T> resultObservable) {
                return resultObservable
                        .b(j.h.a_2.b())
                        .c(j.h.a_2.b())

                        .a(j.a.b.a_2.a());
            }
        };
    }

    public static <T> j.c_2.c_3<T, T> applyIoSchedulers() {
        return new j.c_2.c_3<T, T>() {
            @Override
            public j.c_2<T> a(j.c_2<T> resultObservable) {
                return resultObservable
                        .b(j.h.a_2.a())
                        .c(j.h.a_2.a())

                        .a(j.a.b.a_2.a());
            }
        };
    }
}

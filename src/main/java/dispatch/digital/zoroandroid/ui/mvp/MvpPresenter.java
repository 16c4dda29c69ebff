package dispatch.digital.zoroandroid.ui.mvp;

import dispatch.digital.zoroandroid.util.Schedulers;

import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

/**
 * Base presenter holding an optional view, a lazily created subscription container, and a stopped
 * flag.
 */
public abstract class MvpPresenter<V extends MvpView> {
    private V view;
    private CompositeSubscription subscriptions;
    private boolean stopped = false;

    protected void addSubscription(Subscription subscription) {
        subscriptions = Schedulers.ensureSubscriptions(subscriptions);
        subscriptions.add(subscription);
    }

    protected void unsubscribeAll() {
        Schedulers.unsubscribe(subscriptions);
    }

    /**
     * Does nothing when no subscription was ever added, because the container is still null.
     */
    protected void removeSubscription(Subscription subscription) {
        if (subscriptions != null) {
            subscriptions.remove(subscription);
        }
    }

    /**
     * Passing null has the same effect as detachView.
     */
    public void attachView(V mvpView) {
        view = mvpView;
    }

    // The booking summary screen calls it attach.
    public void attach(V mvpView) {
        attachView(mvpView);
    }

    public void detachView() {
        view = null;
    }

    /** Checks if a view is attached to this presenter. */
    protected boolean isViewAttached() {
        return view != null;
    }

    /** Get the attached view, or null if none is attached. */
    public V getView() {
        return view;
    }

    /** Will throw a RuntimeException if the view is not attached. Use this method to ensure that
     * the view is attached. */
    public void checkViewAttached() {
        if (!isViewAttached()) {
            throw new MvpViewNotAttachedException();
        }
    }

    private static class MvpViewNotAttachedException extends RuntimeException {
        MvpViewNotAttachedException() {
            super("Please call MvpPresenter.attachView(MvpView) before" + " requesting data to the MvpPresenter");
        }
    }

    /**
     * The stopped flag is independent of the view. Only these two methods change it, and it starts
     * false.
     */
    public void markStarted() {
        stopped = false;
    }

    public void markStopped() {
        stopped = true;
    }

    public final boolean isStopped() {
        return stopped;
    }
}

package dispatch.digital.zoroandroid.ui.mvp;

/** Marker interface for views attached to an {@link MvpPresenter}. */
public interface MvpView {
}

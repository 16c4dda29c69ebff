/*
 * Callbacks that MyPlacePresenter drives while loading: a loading flag, the place list, an empty
 * state or an error.
 */
package dispatch.digital.zoroandroid.ui.myplace;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.ui.mvp.MvpView;

import java.util.List;

public interface MyPlaceView extends MvpView {
    void showPlaces(List<DBAddress> addresses);

    void setLoading(boolean isLoading);

    void showEmptyState();

    void showError();
}

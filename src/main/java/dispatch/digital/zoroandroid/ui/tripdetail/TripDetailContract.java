package dispatch.digital.zoroandroid.ui.tripdetail;

import android.view.View;

import java.util.Map;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.ui.mvp.MvpPresenter;
import dispatch.digital.zoroandroid.ui.mvp.MvpView;

/**
 * Groups the presenter, view and click contracts of the trip detail screen.
 */
public class TripDetailContract {

	/**
	 * Presenter tied to a TripDetailView through MvpPresenter.
	 */
	public static abstract class TripDetailPresenter extends MvpPresenter <TripDetailView> {

		public abstract void loadTrip(int tripId);

		public abstract void requestRoute(com.google.android.maps.internal.model.GeoPoint from, com.google.android.maps.internal.model.GeoPoint to);

		public abstract void loadTrips(TripType type);

		public abstract void setNames(String company, String driver);

		public abstract void setMultipleTracking(boolean multiple);

		/**
		 * Takes any number of trip ids, including none; openActiveDetail does the same.
		 */
		public abstract void openHistoryDetail(int... states);

		protected abstract void cancelTrip(int reason);

		public abstract void openActiveDetail(int... states);

		public abstract DBBooking getTripRecord();

		public abstract void refresh();

		protected abstract void onStart();

		protected abstract void onStop();

		public abstract void start();

		public void forwardJob() { refresh(); }

		public void refreshMap() { start(); }

		public void detach() { detachView(); }

		/** Reloads the trips of this screen; a booking carries its attributes (service type). */
		public void loadAttributes() { loadTrips(getView().getTrip()); }

		@Override public void unsubscribeAll() { super.unsubscribeAll(); }

		/** The ETA between two formatted points, shown through showTitle. */
		public void requestDirections(String from, String to) { setNames(from, to); }

		/** The route from a point to the road-snapped other point, shown through showRoute. */
		public void requestDirections(com.google.android.maps.internal.model.GeoPoint pickup, com.google.android.maps.internal.model.GeoPoint from) { requestRoute(pickup, from); }

		/** Status code of the selected trip, null while none is loaded. */
		public Integer getStatusCode() { return getTripRecord() == null ? null : getTripRecord().getPassengerCount(); }
	}

	/**
	 * The map part of the trip detail view.
	 */
	public interface MapView {
		void showItems(Map<TripItem.PointType, TripItem> items);
	}

	public interface TripDetailView extends MvpView, MapView {

		void showTripInfo(DBBooking trip, DBCompany company);

		void setPresenter(TripDetailPresenter presenter);

		/**
		 * Holds at most one item per point type, because the map is keyed by type.
		 */
		void showItems(Map<TripItem.PointType, TripItem> items);

		void showProgress(int percent, int min);

		void hideProgress();

		void setMapVisible(boolean mapVisible);

		void showMessage(String message);

		TripType getTrip();

		void setButtonEnabled(boolean enabled);

		void showTitle(String title);

		void setDetailVisible(boolean visible);

		boolean isMapReady();

		void hideLoading();

		android.support.v4.app.FragmentActivity getActivity();

		BaseActivity getBaseActivity();

		void showError();

		void showStatus(int carStatus);

		int getState();

		void showRoute(com.google.android.maps.internal.model.GeoPoint pickup, com.google.android.maps.internal.model.GeoPoint dropOff);

		void dismiss();

	}

	/**
	 * One handler per tappable area: pickup, drop-off, car and detail.
	 */
	public interface TripDetailClickListener {
		void onPickupClick(View v);

		void onDropOffClick(View v);

		void onCarClick(View v);

		void onDetailClick(View v);
	}
}

// Stand-in for the map renderer host (the service that draws the map on a device), which can't be
// had here. Each map keeps its markers, circles, tile overlays, camera, padding, settings and
// listeners in memory, works camera updates out with a Web Mercator projection of its view's size,
// and draws nothing but a plain map area with each marker's icon at its point: a drag pans the
// camera, a tap near a marker clicks it.
package com.google.android.maps.internal.host;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.maps.internal.GoogleMapOptions;
import com.google.android.maps.internal.model.GeoBounds;
import com.google.android.maps.internal.model.GeoPoint;
import com.google.android.maps.internal.model.MapCamera;
import com.google.android.maps.internal.model.MapCircleOptions;
import com.google.android.maps.internal.model.MapIcon;
import com.google.android.maps.internal.model.MapMarkerOptions;
import com.google.android.maps.internal.model.MapTileOverlayOptions;
import com.google.android.maps.internal.model.RemoteCallException;
import com.google.android.maps.internal.model.remote.RemoteMarker;
import com.google.android.maps.internal.objects.RemoteObject;
import com.google.android.maps.internal.remote.RemoteCameraChangeListener;
import com.google.android.maps.internal.remote.RemoteCameraUpdateFactory;
import com.google.android.maps.internal.remote.RemoteCancelableCallback;
import com.google.android.maps.internal.remote.RemoteMap;
import com.google.android.maps.internal.remote.RemoteMapView;
import com.google.android.maps.internal.remote.RemoteMarkerClickListener;
import com.google.android.maps.internal.remote.RemoteUiSettings;

import java.util.ArrayList;
import java.util.List;

public final class MapHost {
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    /** Width of the whole world at zoom 0, in dp. */
    private static final int TILE_DP = 256;
    /** How near a tap must come to a marker's point to click it, in dp. */
    private static final int TAP_DP = 24;

    private MapHost() {
    }

    public static RemoteMapView newMapView(Context context, GoogleMapOptions options) {
        return new HostMap(context, options == null ? new GoogleMapOptions() : options);
    }

    public static RemoteCameraUpdateFactory cameraUpdateFactory() {
        return UPDATES;
    }

    /** A camera update, worked out against the map it is applied to. */
    private interface Update {
        MapCamera apply(HostMap map);
    }

    private static final RemoteCameraUpdateFactory UPDATES = new RemoteCameraUpdateFactory() {
        @Override
        public RemoteObject newLatLngZoom(GeoPoint latLng, float zoom) {
            return RemoteObject.wrap((Update) map -> new MapCamera(latLng, zoom, 0f, 0f));
        }

        @Override
        public RemoteObject newCameraPosition(MapCamera cameraPosition) {
            return RemoteObject.wrap((Update) map -> cameraPosition);
        }

        @Override
        public RemoteObject newLatLngBounds(GeoBounds bounds, int padding) {
            return RemoteObject.wrap((Update) map -> {
                if (map.view.getWidth() == 0 || map.view.getHeight() == 0) {
                    throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occured for the map view.");
                }
                return map.fit(bounds, map.view.getWidth() - map.padding[0] - map.padding[2],
                        map.view.getHeight() - map.padding[1] - map.padding[3], padding);
            });
        }

        @Override
        public RemoteObject newLatLngBoundsWithSize(GeoBounds bounds, int width, int height, int padding) {
            return RemoteObject.wrap((Update) map -> map.fit(bounds, width, height, padding));
        }
    };

    /** Share of the world's width west of the longitude, 0 to 1. */
    private static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Share of the world's height north of the latitude, 0 to 1. */
    private static double y(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static GeoPoint point(double x, double y) {
        return new GeoPoint(90.0 - Math.toDegrees(2 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI))), x * 360.0 - 180.0);
    }

    private static final class HostMap implements RemoteMap, RemoteMapView, RemoteUiSettings {
        private final Context context;
        private final float density;
        private final float minZoom;
        private final float maxZoom;
        private final boolean scrollGestures;
        private final View view;
        private final int[] padding = new int[4];
        private final List<HostMarker> markers = new ArrayList<>();
        private final List<MapCircleOptions> circles = new ArrayList<>();
        private final List<MapTileOverlayOptions> tileOverlays = new ArrayList<>();
        private MapCamera camera;
        private boolean myLocationEnabled;
        private boolean zoomControls = true;
        private boolean compass = true;
        private boolean myLocationButton = true;
        private boolean indoorLevelPicker = true;
        private RemoteCameraChangeListener cameraListener;
        private RemoteMarkerClickListener markerListener;

        HostMap(Context context, GoogleMapOptions options) {
            this.context = context;
            density = context.getResources().getDisplayMetrics().density;
            minZoom = options.getMinZoomPreference() == null ? MIN_ZOOM : Math.max(MIN_ZOOM, options.getMinZoomPreference());
            maxZoom = options.getMaxZoomPreference() == null ? MAX_ZOOM : Math.min(MAX_ZOOM, options.getMaxZoomPreference());
            scrollGestures = options.getScrollGesturesEnabled() == null || options.getScrollGesturesEnabled();
            camera = clamp(options.getCamera() != null ? options.getCamera() : new MapCamera(new GeoPoint(0, 0), 0f, 0f, 0f));
            view = new MapArea(context);
            view.setBackgroundColor(0xFFE5E3DF);
        }

        private MapCamera clamp(MapCamera c) {
            return new MapCamera(c.target, Math.max(minZoom, Math.min(maxZoom, c.zoom)), c.tilt, c.bearing);
        }

        private double scale() {
            return TILE_DP * density * Math.pow(2, camera.zoom);
        }

        /** The camera that shows bounds inside a width × height area less padding on each side. */
        MapCamera fit(GeoBounds bounds, int width, int height, int padding) {
            double w = width - 2.0 * padding;
            double h = height - 2.0 * padding;
            if (w <= 0 || h <= 0) {
                throw new IllegalStateException("View size is too small after padding is applied.");
            }
            double west = x(bounds.southwest.longitude);
            double east = x(bounds.northeast.longitude);
            if (east < west) {
                east += 1;
            }
            double north = y(bounds.northeast.latitude);
            double south = y(bounds.southwest.latitude);
            double tile = TILE_DP * density;
            double zoom = Math.min(Math.log(w / (tile * (east - west))), Math.log(h / (tile * (south - north)))) / Math.log(2);
            return new MapCamera(point((west + east) / 2, (north + south) / 2), (float) zoom, 0f, 0f);
        }

        /** Screen position of a point, in the view's pixels. */
        private double[] toScreen(GeoPoint p) {
            // Tilt and bearing are ignored here, so the map is always shown flat and facing north,
            // while the Maps SDK draws it tilted and rotated.
            double dx = x(p.longitude) - x(camera.target.longitude);
            dx -= Math.floor(dx + 0.5);
            return new double[] {
                    padding[0] + (view.getWidth() - padding[0] - padding[2]) / 2.0 + dx * scale(),
                    padding[1] + (view.getHeight() - padding[1] - padding[3]) / 2.0 + (y(p.latitude) - y(camera.target.latitude)) * scale() };
        }

        private void setCamera(MapCamera next) {
            camera = clamp(next);
            view.invalidate();
            if (cameraListener != null) {
                try {
                    cameraListener.onCameraChange(camera);
                } catch (RemoteException e) {
                    throw new RemoteCallException(e);
                }
            }
        }

        private void pan(float dx, float dy) {
            setCamera(new MapCamera(point(x(camera.target.longitude) - dx / scale(), y(camera.target.latitude) - dy / scale()),
                    camera.zoom, camera.tilt, camera.bearing));
        }

        /** Clicks the marker nearest the tap within reach; unless the listener handles it, shows its info window and centres it. */
        private void tap(float tx, float ty) {
            HostMarker hit = null;
            double best = TAP_DP * density;
            for (HostMarker marker : markers) {
                double[] s = toScreen(marker.position);
                double d = Math.hypot(s[0] - tx, s[1] - ty);
                if (d <= best) {
                    best = d;
                    hit = marker;
                }
            }
            if (hit == null) {
                return;
            }
            try {
                if (markerListener == null || !markerListener.onMarkerClick(hit)) {
                    hit.showInfoWindow();
                    setCamera(new MapCamera(hit.position, camera.zoom, camera.tilt, camera.bearing));
                }
            } catch (RemoteException e) {
                throw new RemoteCallException(e);
            }
        }

        // RemoteMapView

        @Override
        public View getView() {
            return view;
        }

        @Override
        public RemoteMap getMap() {
            return this;
        }

        @Override
        public void whenReady(Runnable ready) {
            new Handler(Looper.getMainLooper()).post(ready);
        }

        // RemoteMap

        @Override
        public void setMyLocationEnabled(boolean enabled) {
            myLocationEnabled = enabled;
        }

        @Override
        public boolean isMyLocationEnabled() {
            return myLocationEnabled;
        }

        /** The newest last-known fix of the device's location providers, while the layer is on. */
        @Override
        public Location getMyLocation() {
            if (!myLocationEnabled) {
                return null;
            }
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location newest = null;
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            }
            return newest;
        }

        @Override
        public MapCamera getCameraPosition() {
            return camera;
        }

        @Override
        public void animateCamera(RemoteObject update) {
            // Unlike the Maps SDK, which animates the camera over time, this stub jumps straight
            // to the new camera.
            moveCamera(update);
        }

        /** Nothing is drawn, so the animation ends at once. */
        @Override
        public void animateCameraWithCallback(RemoteObject update, int durationMs, RemoteCancelableCallback callback)
                throws RemoteException {
            moveCamera(update);
            if (callback != null) {
                callback.onFinish();
            }
        }

        @Override
        public void moveCamera(RemoteObject update) {
            setCamera(((Update) RemoteObject.unwrap(update)).apply(this));
        }

        @Override
        public RemoteObject addTileOverlay(MapTileOverlayOptions options) {
            tileOverlays.add(options);
            return RemoteObject.wrap(options);
        }

        @Override
        public RemoteMarker addMarker(MapMarkerOptions options) {
            HostMarker marker = new HostMarker(options.getPosition(), options.getIcon());
            // A marker with no icon is kept and can be tapped, but onDraw never draws it, whereas
            // the Maps SDK draws a default pin.
            markers.add(marker);
            view.invalidate();
            return marker;
        }

        @Override
        public RemoteObject addCircle(MapCircleOptions options) {
            // Circles, like tile overlays, are only kept in a list and never drawn, unlike the
            // Maps SDK, which renders them on the map.
            circles.add(options);
            return RemoteObject.wrap(options);
        }

        @Override
        public void clear() {
            markers.clear();
            circles.clear();
            tileOverlays.clear();
            view.invalidate();
        }

        @Override
        public void setPadding(int left, int top, int right, int bottom) {
            padding[0] = left;
            padding[1] = top;
            padding[2] = right;
            padding[3] = bottom;
        }

        @Override
        public void setOnCameraChangeListener(RemoteCameraChangeListener listener) {
            cameraListener = listener;
        }

        @Override
        public void setOnMarkerClickListener(RemoteMarkerClickListener listener) {
            markerListener = listener;
        }

        @Override
        public RemoteUiSettings getUiSettings() {
            return this;
        }

        // RemoteUiSettings: kept, nothing is drawn for them

        @Override
        public void setZoomControlsEnabled(boolean enabled) {
            zoomControls = enabled;
        }

        @Override
        public void setCompassEnabled(boolean enabled) {
            compass = enabled;
        }

        @Override
        public void setMyLocationButtonEnabled(boolean enabled) {
            myLocationButton = enabled;
        }

        @Override
        public void setIndoorLevelPickerEnabled(boolean enabled) {
            indoorLevelPicker = enabled;
        }

        private final class HostMarker implements RemoteMarker {
            private final GeoPoint position;
            private final Drawable icon;
            private String title;
            private boolean infoWindowShown;

            HostMarker(GeoPoint position, MapIcon icon) {
                this.position = position;
                this.icon = icon == null ? null : context.getResources().getDrawable(icon.getResourceId(), null);
            }

            @Override
            public void remove() {
                markers.remove(this);
                view.invalidate();
            }

            @Override
            public GeoPoint getPosition() {
                return position;
            }

            @Override
            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public void showInfoWindow() {
                // Only a flag is set, and nothing appears on screen, whereas the Maps SDK shows a
                // window with the marker's title.
                infoWindowShown = true;
            }
        }

        /** The plain map area with the markers' icons: a drag pans the camera, a tap clicks a marker. */
        private final class MapArea extends View {
            private final int touchSlop;
            private float lastX;
            private float lastY;
            private boolean dragging;

            MapArea(Context context) {
                super(context);
                touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            }

            /** Each marker's icon, its bottom centre on the marker's point. */
            @Override
            protected void onDraw(Canvas canvas) {
                for (HostMarker marker : markers) {
                    if (marker.icon == null) {
                        continue;
                    }
                    double[] s = toScreen(marker.position);
                    int w = marker.icon.getIntrinsicWidth();
                    int h = marker.icon.getIntrinsicHeight();
                    marker.icon.setBounds((int) s[0] - w / 2, (int) s[1] - h, (int) s[0] - w / 2 + w, (int) s[1]);
                    marker.icon.draw(canvas);
                }
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // The only gestures handled are a one-finger drag, which pans, and a tap; pinch,
                // double-tap and rotate are ignored, unlike the Maps SDK, where they zoom and
                // rotate by default.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getX();
                        lastY = event.getY();
                        dragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getX() - lastX;
                        float dy = event.getY() - lastY;
                        if (scrollGestures && (dragging || Math.hypot(dx, dy) > touchSlop)) {
                            dragging = true;
                            pan(dx, dy);
                            lastX = event.getX();
                            lastY = event.getY();
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (!dragging) {
                            tap(event.getX(), event.getY());
                        }
                        return true;
                    default:
                        return super.onTouchEvent(event);
                }
            }
        }
    }
}

// Stand-in for the Google Maps GoogleMap (the renderer is not served, nor rebuilt): keeps the
// added markers and the last camera move so a run can read them; SupportMapFragment lists the
// markers and raises the info-window listener when one is tapped.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraUpdate camera;
    private OnInfoWindowClickListener infoWindowClickListener;
    /** Set by SupportMapFragment while its view shows the markers. */
    Runnable onMarkersChanged;

    GoogleMap() {
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
    }

    /** The last camera update moved or animated to, or null before the first. */
    public CameraUpdate getCamera() {
        return camera;
    }

    /** The stand-in shows no my-location layer or button, so this and its listener do nothing. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        markersChanged();
        return marker;
    }

    public void clear() {
        markers.clear();
        markersChanged();
    }

    /** The markers on the map, in the order added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** What tapping a marker's info window does: hands the marker to the listener. */
    void clickInfoWindow(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    private void markersChanged() {
        if (onMarkersChanged != null) {
            onMarkersChanged.run();
        }
    }
}

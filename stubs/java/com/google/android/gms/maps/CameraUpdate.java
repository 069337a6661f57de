// Stand-in for a Google Maps CameraUpdate (the map renderer is not served): the target and zoom
// that GoogleMap keeps as its camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdate {

    public final LatLng target;
    public final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

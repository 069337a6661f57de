// Stand-in for the Google Maps BitmapDescriptor (the map renderer is not served): holds the icon
// bitmap that SupportMapFragment shows beside a marker's title.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}

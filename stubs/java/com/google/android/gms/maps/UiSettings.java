// Stand-in for the Google Maps UiSettings (the map renderer is not served): the stand-in map has
// no toolbar, so there is nothing to turn off.
package com.google.android.gms.maps;

public class UiSettings {

    public void setMapToolbarEnabled(boolean enabled) {
    }
}

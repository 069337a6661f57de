// Stand-in for the Google Maps SupportMapFragment (the renderer is not served, nor rebuilt): a
// support Fragment whose view lists each marker of its GoogleMap (icon and title) in a scrolling
// column; tapping a listed marker raises the map's OnInfoWindowClickListener with that Marker.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

/**
 * Unlike the real fragment, which draws map tiles, its view is a scrolling list rebuilt from the
 * markers on every addMarker or clear while the view exists, and tapping a row stands in for
 * tapping that marker's info window.
 */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private LinearLayout markerList;

    public GoogleMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        markerList = new LinearLayout(inflater.getContext());
        markerList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(markerList);
        map.onMarkersChanged = new Runnable() {
            @Override
            public void run() {
                showMarkers();
            }
        };
        showMarkers();
        return scrollView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map.onMarkersChanged = null;
        markerList = null;
    }

    private void showMarkers() {
        markerList.removeAllViews();
        Context context = markerList.getContext();
        for (final Marker marker : map.getMarkers()) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            if (marker.getIcon() != null) {
                ImageView icon = new ImageView(context);
                icon.setImageBitmap(marker.getIcon().getBitmap());
                row.addView(icon);
            }
            TextView title = new TextView(context);
            title.setText(marker.getTitle());
            row.addView(title);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.clickInfoWindow(marker);
                }
            });
            markerList.addView(row);
        }
    }
}

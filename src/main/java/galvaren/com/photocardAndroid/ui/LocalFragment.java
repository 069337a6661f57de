/*
 * Builds its view from the shared photo layout through a themed inflater, loads every local album
 * once, fills in each album's and photo's thumbnail, and joins all photos into one list behind the
 * grid. The fragment listens to both adapters: an album pick refills that list in place, retitles
 * the activity and toggles the menu, and a photo pick flips its selection and hands it on through
 * Global and the activity. Both callbacks index fields set in onCreateView, so that must run
 * first.
 */
package galvaren.com.photocardAndroid.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.activities.ImageSelectionActivity;
import galvaren.com.photocardAndroid.application.Global;
import galvaren.com.photocardAndroid.models.Image;
import galvaren.com.photocardAndroid.models.LocalAlbum;
import galvaren.com.photocardAndroid.models.LocalAlbumManager;
import galvaren.com.photocardAndroid.models.LocalImage;

/**
 * The device's photos: a 4-column grid of all of them until an album is chosen from the album
 * menu, then of that album's photos. It shares the photo tab layout and grid adapter with
 * FacebookFragment.
 */
public class LocalFragment extends Fragment implements
        AlbumMenuAdapter.OnAlbumClickListener, FacebookImageAdapter.OnImageClickListener {

    /**
     * Found in the inflated layout, so it is null until onCreateView runs.
     */
    private LinearLayout menu;
    private FacebookImageAdapter adapter;
    private ArrayList<LocalAlbum> albums;
    /**
     * The grid's photos: every album's photos in album order at first, then only the picked
     * album's, and a grid position indexes this list. For example, albums of 3 and 2 photos give 5
     * entries, and picking the second album leaves 2.
     */
    private ArrayList<LocalImage> images;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ContextThemeWrapper contextThemeWrapper =
                new ContextThemeWrapper(getActivity(), R.style.ImageFragmentTheme);
        View view = inflater.cloneInContext(contextThemeWrapper)
                .inflate(R.layout.fragment_facebook, container, false);
        // A fixed id on the root tells this tab's view apart from other views inflated from the
        // same layout.
        view.setId(R.id.local);
        menu = (LinearLayout) view.findViewById(R.id.menu);

        albums = new LocalAlbumManager(getContext()).getAllLocalAlbums();
        images = new ArrayList<>();
        for (LocalAlbum album : albums) {
            // Thumbnails are resolved here, before any adapter binds a row.
            album.setThumbnailUrl(album.retrieveThumbnailUrl());
            for (LocalImage image : album.getImages()) {
                image.setThumbnailPath(image.retrieveThumbnailPath());
            }
            images.addAll(album.getImages());
        }

        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.spacing), false));
        adapter = new FacebookImageAdapter(getActivity(), images);
        adapter.setOnImageClickListener(this);
        rv.setAdapter(adapter);
        rv.setHasFixedSize(true);

        RecyclerView menuRV = (RecyclerView) view.findViewById(R.id.menuRV);
        menuRV.setHasFixedSize(true);
        menuRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        AlbumMenuAdapter menuAdapter = new AlbumMenuAdapter(albums, getContext());
        menuAdapter.setOnAlbumClickListener(this);
        menuRV.setAdapter(menuAdapter);
        return view;
    }

    @Override
    public void selected(View v, int position) {
        LocalAlbum album = albums.get(position);
        Global.getInstance().setSelectedAlbum(album);
        images.clear();
        images.addAll(album.getImages());
        // A full refresh, because the whole content of the list was replaced.
        adapter.notifyDataSetChanged();
        ((ImageSelectionActivity) getActivity()).setToolbarTitle(album.getName(), "local");
        toggleMenu();
    }

    public void toggleMenu() {
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE, and GONE also gives
        // up the menu's layout space.
        if (menu.getVisibility() == View.VISIBLE) {
            menu.setVisibility(View.GONE);
        } else {
            menu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void imageSelected(View v, int position) {
        Image currentClickedImage = images.get(position);
        currentClickedImage.toggleSelected();
        Global.getInstance().setSelectedImage(currentClickedImage);
        // Global holds the photo and its source before the host is told, and the host must be an
        // ImageSelectionActivity or the cast below throws ClassCastException.
        Global.getInstance().setSelectedPhotoSource(getString(R.string.local_photo_source_text));
        ((ImageSelectionActivity) getActivity()).imageSelected();
    }
}

package galvaren.com.photocardAndroid.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.activities.ImageSelectionActivity;
import galvaren.com.photocardAndroid.application.Global;
import galvaren.com.photocardAndroid.controllers.social.ImageLoadListener;
import galvaren.com.photocardAndroid.controllers.social.InstagramImageLoader;
import galvaren.com.photocardAndroid.models.Image;
import galvaren.com.photocardAndroid.models.social.FacebookImage;

/**
 * The Instagram tab. Without a token it shows the login prompt, which opens Instagram's sign-in
 * page and, when that redirects back with a token, starts image selection with the token as its
 * ACCESS_TOKEN_EXTRA extra. With a token it shows all pages of the user's recent photos in the
 * same 4-column grid as the Facebook tab.
 */
public class InstagramFragment extends Fragment implements ImageLoadListener,
        FacebookImageAdapter.OnImageClickListener {

    /**
     * The sign-in page (%s: API address, client id, redirect uri). Its token response redirects
     * to REDIRECT_URI#access_token=TOKEN.
     */
    private static final String AUTHORIZE_URL = "%s/oauth/authorize/?client_id=%s&redirect_uri=%s&response_type=token";
    private static final String CLIENT_ID = "YOUR_INSTAGRAM_CLIENT_ID";
    private static final String REDIRECT_URI = "photocard://instagram";
    private static final String TOKEN_KEY = "#access_token=";

    private View view;
    private View login;
    private RecyclerView rv;
    private ProgressBar progressBar;
    private WebView signIn;
    private FacebookImageAdapter adapter;
    private final ArrayList<FacebookImage> images = new ArrayList<>();
    /**
     * A token given before the view exists; its photos load once the view is created.
     */
    private String accessToken;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ContextThemeWrapper contextThemeWrapper =
                new ContextThemeWrapper(getActivity(), R.style.ImageFragmentTheme);
        view = inflater.cloneInContext(contextThemeWrapper)
                .inflate(R.layout.fragment_instagram, container, false);

        login = view.findViewById(R.id.login);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        signIn = (WebView) view.findViewById(R.id.signIn);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });

        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.spacing), false));
        adapter = new FacebookImageAdapter(getActivity(), images);
        adapter.setOnImageClickListener(this);
        rv.setAdapter(adapter);
        rv.setHasFixedSize(true);

        if (accessToken != null) {
            login(accessToken, getContext());
        }
        return view;
    }

    public void setLoginVisible() {
        login.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);
    }

    /**
     * Loads the photos of the token's user, page by page, into the grid.
     */
    public void login(String accessToken, Context context) {
        this.accessToken = accessToken;
        if (view == null) {
            return;
        }
        login.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        new InstagramImageLoader(context, getClass().getSimpleName(), this, accessToken, progressBar).loadImages();
    }

    /**
     * Shows Instagram's sign-in page and catches its redirect back to the app.
     */
    private void signIn() {
        login.setVisibility(View.GONE);
        signIn.setVisibility(View.VISIBLE);
        signIn.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (!url.startsWith(REDIRECT_URI)) {
                    return false;
                }
                signIn.setVisibility(View.GONE);
                // A sign-in that was refused comes back without a token.
                if (!url.contains(TOKEN_KEY)) {
                    setLoginVisible();
                    return true;
                }
                Intent intent = new Intent(getActivity(), ImageSelectionActivity.class);
                intent.putExtra("ACCESS_TOKEN_EXTRA", url.substring(url.indexOf(TOKEN_KEY) + TOKEN_KEY.length()));
                startActivity(intent);
                return true;
            }
        });
        signIn.loadUrl(String.format(AUTHORIZE_URL, InstagramImageLoader.getApiUrl(), CLIENT_ID, Uri.encode(REDIRECT_URI)));
    }

    /**
     * Each call holds every photo loaded so far, so the grid is replaced, not appended to.
     */
    @Override
    public void onComplete(List<? extends Image> loaded) {
        images.clear();
        for (Image image : loaded) {
            images.add((FacebookImage) image);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String error) {
        progressBar.setVisibility(View.GONE);
        setLoginVisible();
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    /**
     * As on the Facebook tab: the photo and its source go to Global, then the activity shows the
     * button to the card editor.
     */
    @Override
    public void imageSelected(View v, int position) {
        Image currentClickedImage = images.get(position);
        currentClickedImage.toggleSelected();
        Global.getInstance().setSelectedImage(currentClickedImage);
        Global.getInstance().setSelectedPhotoSource(getString(R.string.instagram_photo_source_text));
        ((ImageSelectionActivity) getActivity()).imageSelected();
    }
}

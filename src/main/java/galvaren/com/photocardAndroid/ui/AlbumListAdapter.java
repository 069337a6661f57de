package galvaren.com.photocardAndroid.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import galvaren.com.photocardAndroid.models.social.FacebookAlbum;

// SKELETON: finished by the Facebook issue.
public class AlbumListAdapter extends BaseAdapter {
    public AlbumListAdapter(Context context, ArrayList<FacebookAlbum> items) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}

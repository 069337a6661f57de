/*
 * An Album for Instagram that stores nothing. It reports an empty name, zero images, a null
 * thumbnail URL and black for both colours, so only its INSTAGRAM type sets it apart.
 */
package galvaren.com.photocardAndroid.models.social;

import android.graphics.Color;

import galvaren.com.photocardAndroid.models.Album;
import galvaren.com.photocardAndroid.models.AlbumType;

public class InstagramAlbum implements Album {

    @Override
    public String getName() {
        return "";
    }

    @Override
    public int getNumberOfImages() {
        return 0;
    }

    @Override
    public AlbumType getType() {
        return AlbumType.INSTAGRAM;
    }

    @Override
    public String getThumbnailUrl() {
        return null;
    }

    @Override
    public int getAccentColour() {
        return Color.BLACK;
    }

    @Override
    public int getStatusColour() {
        return Color.BLACK;
    }

}

/*
 * Holds one Facebook album's id, cover id, image count and name as fixed values, plus a thumbnail
 * URL and an accent/status colour pair that can change later. Setting the thumbnail URL also picks
 * new colours. Until setThumbnailUrl or setAccentColour is first called, both colours keep the int
 * default of 0.
 */
package galvaren.com.photocardAndroid.models.social;

import java.util.Random;

import galvaren.com.photocardAndroid.controllers.Constants;
import galvaren.com.photocardAndroid.models.Album;
import galvaren.com.photocardAndroid.models.AlbumType;

public class FacebookAlbum implements Album {
    private final String coverId;
    private final int numberOfImages;
    private final String name;

    private final String id;
    private String thumbnailUrl;

    private int accentColour;
    private int statusColour;

    public FacebookAlbum(String id, String coverId, int numberOfImages, String name){
        this.id = id;
        this.coverId = coverId;
        this.numberOfImages = numberOfImages;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getCoverId() {
        return coverId;
    }

    @Override
    public int getNumberOfImages(){
        return numberOfImages;
    }

    public void setThumbnailUrl(String url){
        thumbnailUrl = url;
        // Each call picks the colours again, so setting the same URL twice can change them.
        this.setAccentColour(url);
    }

    @Override
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public int getAccentColour() {
        return accentColour;
    }

    @Override
    public int getStatusColour() {
        return statusColour;
    }

    // Picks a random colour pair; the url is not used
    public void setAccentColour(String url){
        Random r = new Random();
        // nextInt(7) yields 0 to 6, and the same index goes to both lookups. For example, pos 3
        // gives getColour(3) and getStatusColour(3), so the two colours always come from one
        // shared index.
        int pos = r.nextInt(7);
        accentColour = Constants.getColour(pos);
        statusColour = Constants.getStatusColour(pos);
    }

    @Override
    public AlbumType getType() {
        return AlbumType.FACEBOOK;
    }
}

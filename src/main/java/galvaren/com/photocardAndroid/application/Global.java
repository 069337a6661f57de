/*
 * Holds the choices made while building one card in one process-wide object that screens read and
 * write through getters and setters. These include the album, image, theme, inside text, preview
 * bitmap and flat or folded type. getInstance creates the object on first use, and resetSingleton
 * swaps in a fresh one so the next card starts from initial values. Apart from getInstance nothing
 * is synchronized, and every setter stores the reference it is given.
 */
package galvaren.com.photocardAndroid.application;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import galvaren.com.photocardAndroid.models.Album;
import galvaren.com.photocardAndroid.models.Image;
import galvaren.com.photocardAndroid.models.ThemeCategoryItem;
import galvaren.com.photocardAndroid.models.ThemeItem;

public class Global {
    // Singleton instance
    private static Global instance = null;

    // Properties
    private ArrayList<ThemeItem> occassionList;
    private Album selectedAlbum;
    private ThemeItem selectedThemeItem;
    private Image selectedImage;
    private List<ThemeCategoryItem> sortedHolidays;
    /**
     * Bitmaps kept here stay reachable as long as this instance is the shared one, until
     * resetSingleton replaces it.
     */
    private Bitmap imageBitMap;
    /**
     * Starts as an empty string rather than null, as does defaultInsideText, so reads before any
     * set return a non-null String.
     */
    private String imagePath = "";
    private Bitmap cardPreview;
    private String defaultInsideText = "";
    private int themeIndex;
    private ThemeCategoryItem themeCategory;
    private String themeName;
    private String selectedPhotoSource;
    /**
     * Public as well as behind its accessors, and null until set since it has no initial value.
     */
    public CardType cardType;

    public enum CardType {
        FLAT,
        FOLDED
    }

    // Constructor
    private Global() {
    }

    // Returns the Singleton instance
    public synchronized static Global getInstance() {
        // The object is created lazily under the class lock of this synchronized method, so
        // concurrent first calls get the same object.
        if (instance == null) {
            instance = new Global();
        }
        return instance;
    }

    public List<ThemeCategoryItem> getSortedHolidays() {
        return sortedHolidays;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show here
     * too.
     */
    public void setSortedHolidays(List<ThemeCategoryItem> sortedHolidays) {
        this.sortedHolidays = sortedHolidays;
    }

    /**
     * Replaces only the static reference, so code that cached the old object keeps its old
     * selections. Later getInstance calls see null references, 0 for themeIndex and empty strings
     * for the two text fields.
     */
    public void resetSingleton() {
        instance = new Global();
    }

    public Image getSelectedImage() {
        return selectedImage;
    }

    public void setSelectedImage(Image selectedImage) {
        this.selectedImage = selectedImage;
    }

    public String getDefaultInsideText() {
        return defaultInsideText;
    }

    public void setDefaultInsideText(String defaultInsideText) {
        this.defaultInsideText = defaultInsideText;
    }

    public Bitmap getImageBitMap() {
        return imageBitMap;
    }

    public void setImageBitMap(Bitmap imageBitMap) {
        this.imageBitMap = imageBitMap;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public ArrayList<ThemeItem> getOccassionList() {
        return occassionList;
    }

    public void setOccassionList(ArrayList<ThemeItem> occassionList) {
        this.occassionList = occassionList;
    }

    public Album getSelectedAlbum() {
        return selectedAlbum;
    }

    public void setSelectedAlbum(Album selectedAlbum) {
        this.selectedAlbum = selectedAlbum;
    }

    public void setSelectedThemeItem(ThemeItem selectedThemeItem) {
        this.selectedThemeItem = selectedThemeItem;
    }

    public ThemeItem getSelectedThemeItem() {
        return selectedThemeItem;
    }

    public void setThemeCategory(ThemeCategoryItem themeCategory) {
        this.themeCategory = themeCategory;
    }

    public ThemeCategoryItem getThemeCategory() {
        return themeCategory;
    }

    /**
     * themeIndex is still stored, and it reads 0 until set.
     */
    @Deprecated
    public void setThemeIndex(int themeIndex) {
        this.themeIndex = themeIndex;
    }

    @Deprecated
    public int getThemeIndex() {
        return themeIndex;
    }

    public void setThemeName(String name) {
        themeName = name;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getSelectedPhotoSource() {
        return selectedPhotoSource;
    }

    public void setSelectedPhotoSource(String photoSource) {
        this.selectedPhotoSource = photoSource;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public CardType getCardType() {
        return cardType;
    }

    public Bitmap getCardPreview() {
        return cardPreview;
    }

    public void setCardPreview(Bitmap cardPreview) {
        this.cardPreview = cardPreview;
    }
}

package galvaren.com.photocardAndroid.controllers.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;

import galvaren.com.photocardAndroid.controllers.Constants;

public class ImageUtils {
    private static final int IMAGE_QUALITY = 100; // Possible values 0-100.

    private static File savedImage = null;
    private static File insideImage = null;

    /**
     * Writes bm as a full-quality JPEG to dir/filename, replacing any existing file. Only the two
     * filenames from Constants are remembered for getOutsideImage and getInsideImage; any other
     * name is written but not tracked.
     */
    public static void saveBitmapToJPEG(Bitmap bm, File dir, String filename) {
        File path = new File(dir, filename);
        try (FileOutputStream fos = new FileOutputStream(path)) {
            bm.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(filename.equals(Constants.getImageFullName())) {
            savedImage = path;
        }
        else if(filename.equals(Constants.getInsideImageFullname())) {
            insideImage = path;
        }
    }

    public static File getOutsideImage() {
        return savedImage;
    }
    public static File getInsideImage() {
        return insideImage;
    }

    /**
     * Draws bitmap on a white 2850x1950 canvas and saves it upside down as the inside image.
     * Example: a 1000x500 bitmap is drawn at (1637, 725); after the 180 degree turn its left edge
     * sits at 2850 - 1637 - 1000 = 213.
     */
    public static void createInsideOfCard(Bitmap bitmap, File dir) throws OutOfMemoryError{
        final int INSIDE_IMAGE_WIDTH = 2850, INSIDE_IMAGE_HEIGHT = 1950;

        Bitmap blankBitmap = Bitmap.createBitmap(INSIDE_IMAGE_WIDTH, INSIDE_IMAGE_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(blankBitmap);
        canvas.drawColor(Color.WHITE);

        // Centre the text, shifted 712px to the right
        int centreX = (canvas.getWidth() - bitmap.getWidth()) / 2;
        int centreY = (canvas.getHeight() - bitmap.getHeight()) / 2;
        // A bitmap larger than the canvas gives negative offsets and is clipped at the canvas
        // edges.
        canvas.drawBitmap(bitmap, centreX+712, centreY, null);

        // Rotate the card by 180 degrees
        Matrix matrix = new Matrix();
        matrix.postRotate(180);
        Bitmap rotatedBitmap = Bitmap.createBitmap(blankBitmap, 0, 0, blankBitmap.getWidth(), blankBitmap.getHeight(), matrix, true);

        // Save inside image
        saveBitmapToJPEG(rotatedBitmap, dir, Constants.getInsideImageFullname());
    }

    /**
     * Buckets width*height pixels: at least 2778750 is Perfect, 2084063 High, 1389375 Good, 694200
     * Average, anything less Poor.
     */
    public static String getLaymenQuality(int width, int height){
        int dpi = width * height;
        int perfect = 2778750, average = 694200;

        return  dpi >= perfect ? "Perfect" : dpi >= perfect * 0.75 ? "High": dpi >= perfect * 0.5 ?  "Good" : dpi >= average ? "Average" : "Poor";
    }

    /**
     * Gets the bounds of the bitmap files at the given path.
     * @param imagePath bitmap file location
     * @return options holding the decoded image size
     */
    public static BitmapFactory.Options getImageBounds(String imagePath) {
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        //Decode image size only
        bitmapOptions.inJustDecodeBounds = true;
        // With inJustDecodeBounds set no pixels are allocated and decodeFile returns null; only
        // the size and MIME type fields of the options are filled.
        BitmapFactory.decodeFile(imagePath, bitmapOptions);
        return bitmapOptions;
    }

    /**
     * Rotates a given bitmap by a given degrees.
     * @param source the bitmap to rotate
     * @param angle how much to rotate
     * @return rotated bitmap
     */
    public static Bitmap rotate(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // For angles that are not a multiple of 90 the result grows to the rotated bounding box;
        // filtering smooths the resampled pixels.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}

/*
 * Static helpers for an Android UI layer: reading a stream into text, checking network state and
 * showing a toast when offline, clearing a directory, styling an EditText, hiding the soft
 * keyboard, and converting screen measures to pixels. No method keeps state between calls.
 */
package galvaren.com.photocardAndroid.controllers.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.controllers.Constants;

public class Utils {

    private final static String typeface = "lvnm.ttf";
    private static Typeface mFont;

    /**
     * Reads line by line and appends a newline after every line, including the last, so input
     * "a\nb" comes back as "a\nb\n". On a read error it returns whatever was read so far, and the
     * stream is closed either way.
     */
    public static String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    // Check whether we have internet connectivity or not
    public static final boolean isInternetAvailable(Context ctx) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // False when there is no active network; otherwise true while that network is connected or
        // still connecting.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    // Delete all files in directory
    public static void deleteFilesInFolder(File directory) {
        // Only entries listed directly in the directory are deleted, and File.delete fails on a
        // directory that is not empty, so such subfolders stay.
        for (File file : directory.listFiles())
            file.delete();
    }

    /**
     * An exception from any setter, such as a null EditText, is logged and not thrown, so the
     * field may end up only partly styled.
     */
    public static void setCustomText(EditText editText, Typeface mFont, int color, int gravity) {
        try {
            editText.setTypeface(mFont);
            editText.setTextColor(color);
            editText.setGravity(gravity);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("setCustomText EXCEPTION", "Make sure all params are non null");
        }
    }

    public static boolean internetCheckWithErrorToast(Context context) {
        if (!isInternetAvailable(context)) {
            Constants.showToast(context,context.getString(R.string.error_no_internet));
            return false;
        } else {
            return true;
        }
    }

    public static void hideSoftKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = context.getCurrentFocus();
        // With nothing focused there is no window token to hide the keyboard from, so the call is
        // skipped.
        if (view != null) {
            imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
    }

    public static Point getScreenDimensionsInPixels(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        return size;
    }

    /**
     * applyDimension multiplies dp by the display density, and the cast drops the fraction: at
     * density 1.5, 10dp gives 15 and 3dp gives 4.
     */
    public static int getPxFormDp(Context ct, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                ct.getResources().getDisplayMetrics());
    }
}

// Stand-in for the Fabric SDK (not served): starts no kit; each kit it is given is logged
// (tag "Fabric") and kept in RECORDED so that a run or test can see it.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Fabric {

    /** One "with KitName" entry per kit handed to with(). */
    public static final List<String> RECORDED = new ArrayList<>();

    public static synchronized void with(Context context, Object... kits) {
        for (Object kit : kits) {
            String entry = "with " + kit.getClass().getSimpleName();
            Log.i("Fabric", entry);
            RECORDED.add(entry);
        }
    }
}

/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant.
 */
package galvaren.com.photocardAndroid;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "galvaren.com.photocardAndroid.permission.C2D_MESSAGE";
    }
}

/*
 * Holds the Facebook permission names the app needs and checks them against the current access
 * token. Both checks return false when no token is present, for example before login.
 */
package galvaren.com.photocardAndroid.controllers.social;

import android.content.Context;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class FacebookUtils {

    public static final String PROFILE_PERMISSION = "public_profile";
    public static final String EMAIL_PERMISSION = "email";
    public static final String PHOTOS_PERMISSION = "user_photos";

    public static final Set<String> requiredPermissions = new HashSet<>(Arrays.asList(PROFILE_PERMISSION, EMAIL_PERMISSION, PHOTOS_PERMISSION));

    public static void initFacebookSDK(Context context){
        FacebookSdk.sdkInitialize(context);
    }

    /**
     * True only when the granted permissions include all three of profile, email and photos.
     */
    public static boolean permissionAllCheck(){
        if (AccessToken.getCurrentAccessToken() != null) {
            Set<String> permissions = AccessToken.getCurrentAccessToken().getPermissions();
            if(permissions.containsAll(requiredPermissions))
                return true;
        }
        return false;
    }

    /**
     * Checks the photos permission alone, ignoring profile and email.
     */
    public static boolean photoPermissionCheck(){
        if (AccessToken.getCurrentAccessToken() != null) {
            Set<String> permissions = AccessToken.getCurrentAccessToken().getPermissions();
            if(permissions.contains(PHOTOS_PERMISSION))
                return true;
        }
        return false;
    }
}

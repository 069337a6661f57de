package galvaren.com.photocardAndroid.ui;

import android.content.Context;
import android.support.v4.app.Fragment;

// SKELETON: finished by the Instagram issue.
public class InstagramFragment extends Fragment {
    public void setLoginVisible() {
    }

    public void login(String accessToken, Context context) {
    }
}

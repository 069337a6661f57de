package galvaren.com.photocardAndroid.ui;

import android.support.v4.app.Fragment;

// SKELETON: finished by the image selection issue.
public class LocalFragment extends Fragment {
    public void toggleMenu() {
    }
}

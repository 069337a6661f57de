package galvaren.com.photocardAndroid.activities;

// SKELETON: finished by the checkout issue.
public class UserDetails extends BaseActivity {
    @Override
    protected String getScreenName() {
        return "User Details";
    }
}

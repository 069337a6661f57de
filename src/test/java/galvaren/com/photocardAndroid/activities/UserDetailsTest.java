/*
 * A Robolectric test for the UserDetails form, which is prefilled from the user saved by
 * CheckoutActivityTest.storeUser. btnSave checks the phone first and then the email; on a bad
 * value it sets that field's error and leaves the activity open. Only when both pass does it store
 * the user in WAGCheckoutContext and in UserDataStorage, then finish.
 */
package galvaren.com.photocardAndroid.activities;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.models.WAGCheckoutContext;
import galvaren.com.photocardAndroid.ui.TouchZoomDragDropListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserDetailsTest {

    @Test
    public void prefillsStoredDetailsAndRefusesMalformedPhoneAndEmail() {
        // The user must be saved before the activity is built, since the form is filled in at
        // setup.
        CheckoutActivityTest.storeUser();
        final UserDetails activity = Robolectric.buildActivity(UserDetails.class).setup().get();
        final EditText phone = (EditText) activity.findViewById(R.id.etPhone);
        final EditText email = (EditText) activity.findViewById(R.id.etEmail);
        assertEquals("Ann", ((EditText) activity.findViewById(R.id.etFirstName)).getText().toString());
        assertEquals("217-555-0100", phone.getText().toString());

        // "555-01" is too short to be a phone number, so saving stops at the phone check.
        phone.setText("555-01");
        activity.btnSave(null);
        assertEquals(activity.getString(R.string.error_invalid_phone), phone.getError());

        // A phone with a leading + and spaces passes, because the next save fails on the email
        // instead.
        phone.setText("+1 217 555 0111");
        // "ann@example" has no dot after the @ and is refused.
        email.setText("ann@example");
        activity.btnSave(null);
        assertEquals(activity.getString(R.string.error_invalid_email), email.getError());
        assertFalse(activity.isFinishing());

        email.setText("ann.lee@example.com");
        activity.btnSave(null);
        assertTrue(activity.isFinishing());
        assertEquals("ann.lee@example.com", WAGCheckoutContext.getInstance().getUser().getEmail());
        // The phone is read back from the app's stored user info, to show that the save reached
        // storage and not only the context.
        assertEquals("+1 217 555 0111", TouchZoomDragDropListener.UserDataStorage
                .getUserInfo(RuntimeEnvironment.getApplication()).getPhoneNumber());
    }
}

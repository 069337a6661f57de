/*
 * Prefills four fields from the stored user info, then lets btnSave check them in a fixed order:
 * first name, last name, phone, email. The first failing field gets an error and focus, and the
 * screen stays open. When all fields pass, one UserInfoBean goes both to
 * TouchZoomDragDropListener.UserDataStorage and to the WAGCheckoutContext singleton before
 * finish() returns to the calling screen.
 */
package galvaren.com.photocardAndroid.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.models.UserInfoBean;
import galvaren.com.photocardAndroid.models.WAGCheckoutContext;
import galvaren.com.photocardAndroid.ui.TouchZoomDragDropListener;

/**
 * Edits the buyer's first and last name, phone number and email. They are stored for the next
 * order and put into the checkout context, which the checkout screen shows on its return.
 */
public class UserDetails extends BaseActivity {

    private EditText etFirstName, etLastName, etPhone, etEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details);

        // setSupportActionBar must run first, or getSupportActionBar has no toolbar to return; the
        // up arrow it enables is handled in onOptionsItemSelected.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        etFirstName = (EditText) findViewById(R.id.etFirstName);
        etLastName = (EditText) findViewById(R.id.etLastName);
        etPhone = (EditText) findViewById(R.id.etPhone);
        etEmail = (EditText) findViewById(R.id.etEmail);

        // On null the fields keep what the layout gives them.
        UserInfoBean user = TouchZoomDragDropListener.UserDataStorage.getUserInfo(getApplicationContext());
        if (user != null) {
            etFirstName.setText(user.getFirstName());
            etLastName.setText(user.getLastName());
            etPhone.setText(user.getPhoneNumber());
            etEmail.setText(user.getEmail());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key, and returning true marks the item as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the details and returns to checkout, or marks the first field that is empty or
     * malformed and stays.
     */
    public void btnSave(View v) {
        String firstName = text(etFirstName), lastName = text(etLastName);
        String phone = text(etPhone), email = text(etEmail);

        if (firstName.isEmpty()) {
            refuse(etFirstName, R.string.error_field_required);
        } else if (lastName.isEmpty()) {
            refuse(etLastName, R.string.error_field_required);
        } else if (phone.isEmpty()) {
            refuse(etPhone, R.string.error_field_required);
        } else if (!phone.replaceAll("[\\s().-]", "").matches("\\+?1?\\d{10}")) {
            refuse(etPhone, R.string.error_invalid_phone);
        } else if (email.isEmpty()) {
            refuse(etEmail, R.string.error_field_required);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            refuse(etEmail, R.string.error_invalid_email);
        } else {
            UserInfoBean user = new UserInfoBean();
            user.setFirstName(firstName);
            user.setLastName(lastName);
            // The phone is stored as typed and trimmed, not in the stripped form that was checked.
            user.setPhoneNumber(phone);
            user.setEmail(email);
            TouchZoomDragDropListener.UserDataStorage.setUserInfo(getApplicationContext(), user);
            WAGCheckoutContext.getInstance().setUser(user);
            finish();
        }
    }

    private static String text(EditText field) {
        // Because of the trim, a field holding only spaces counts as empty.
        return field.getText().toString().trim();
    }

    private void refuse(EditText field, int message) {
        field.setError(getString(message));
        field.requestFocus();
    }

    @Override
    protected String getScreenName() {
        return "User Details";
    }
}

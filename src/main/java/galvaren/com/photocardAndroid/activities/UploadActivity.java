/*
 * Uploads the outside and inside card images on a background task and shows progress on two bars
 * through an ImagesAPICallback handed to WAGImageUploader. A successful upload yields an order
 * number that opens FinishActivity and starts a mailing-list subscribe task; a failure records the
 * checkout failure and closes the screen. The callback reads uploadTask to answer isCancelled, so
 * destroying the activity, which cancels the task, is also visible to the uploader.
 */
package galvaren.com.photocardAndroid.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.controllers.Constants;
import galvaren.com.photocardAndroid.controllers.apicalls.WAGImageUploader;
import galvaren.com.photocardAndroid.controllers.helpers.ImageUtils;
import galvaren.com.photocardAndroid.controllers.helpers.Utils;
import com.ecwid.mailchimp.MailChimpClient;
import com.ecwid.mailchimp.MailChimpException;
import com.ecwid.mailchimp.method.v2_0.lists.Email;
import com.ecwid.mailchimp.method.v2_0.lists.SubscribeMethod;
import galvaren.com.photocardAndroid.models.MCUserDetails;
import galvaren.com.photocardAndroid.models.UserInfoBean;
import galvaren.com.photocardAndroid.models.WAGCheckoutContext;

/**
 * Uploads the card images and then opens the finish screen
 */

public class UploadActivity extends BaseActivity {
    /**
     * Intent extra key under which FinishActivity receives the order number.
     */
    public final static String EXTRA_ORDER_NUMBER = "EXTRA_ORDER_NUMBER";

    private ProgressBar progressBar;
    private ProgressBar progressBarCloud;

    /**
     * Guards btnFinish so the finish screen is started at most once.
     */
    private boolean hasBeenCalled = false;

    private UploadTask uploadTask;

    private ImagesAPICallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);

        if (!Utils.internetCheckWithErrorToast(getApplicationContext())) {
            finish();
        }

        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        progressBarCloud = (ProgressBar)findViewById(R.id.progressBarCloud);
        // Rotated 270 degrees; its progress mirrors the main bar in updateProgress.
        progressBarCloud.setRotation(270f);

        // Both maxima are the combined length of the inside and outside images, so the bars reach
        // their maximum once progress for both images has been reported.
        progressBar.setMax((int) (ImageUtils.getInsideImage().length() + ImageUtils.getOutsideImage().length()));
        progressBarCloud.setMax((int) (ImageUtils.getInsideImage().length() + ImageUtils.getOutsideImage().length()));

        final TextView tv = (TextView)findViewById(R.id.progressTxt);

        callback = new ImagesAPICallback() {
            @Override public void resultOK(String code) {
                Log.i(Constants.pTAG, "Upload succesful");
            }

            @Override public void resultError(Throwable err) {
                Constants.showToast(getApplicationContext(), getString(R.string.error_upload_failed));
                tv.setText(getString(R.string.upload_screen_upload_failed));
            }

            // progress is a delta added to the current value, not a running total. Example: max
            // 2,000,000, current 400,000 and an update of 100,000 give 500,000, shown as 25%.
            @Override public void updateProgress(Long progress) {
                progressBar.setProgress(progressBar.getProgress() + progress.intValue());
                progressBarCloud.setProgress(progressBar.getProgress());

                Double percentage = getPercentageProgress();

                tv.setText(percentage.intValue() + "% " + getString(R.string.upload_screen_progress_msg_part2));
                Log.i(Constants.pTAG, "Progess = " + percentage);
            }

            // True before uploadTask is assigned and after onDestroy has cancelled it.
            @Override public boolean isCancelled() {
                return (uploadTask == null) || uploadTask.isCancelled();
            }
        };

        if (Utils.isInternetAvailable(getApplicationContext())) {
            uploadTask = new UploadTask();
            uploadTask.execute();
        } else {
            Constants.showNoInternetToast(getApplicationContext());
            failCheckout("no_internet");
            finish();
        }
    }

    /**
     * Gets the percentage of the progress bar
     * @return the number from 0 to 100
     */
    private Double getPercentageProgress() {
        double pSoFar = progressBar.getProgress();
        double max = progressBar.getMax();

        // Uses doubles so a partial fraction is not truncated to 0 by integer division.
        return (pSoFar / max) * 100;
    }

    /**
     * Opens the finish screen once after a successful image upload
     * @param orderNumber the order number passed on to the finish screen
     */
    public void btnFinish(String orderNumber){
        // Any later call is ignored, even one with a different order number.
        if(!hasBeenCalled) {
            hasBeenCalled = true;

            Intent myIntent = new Intent(this, FinishActivity.class);
            myIntent.putExtra(EXTRA_ORDER_NUMBER, orderNumber);
            startActivity(myIntent);
        }
    }

    @Override
    protected String getScreenName() {
        return "Upload Screen";
    }

    /**
     * Interface passed to WAGImageUploader: it reports a result code or an error, sends progress
     * deltas and can ask whether the upload was cancelled.
     */
    public interface ImagesAPICallback {
        void resultOK(String code);
        void resultError(Throwable err);
        void updateProgress(Long progress);
        boolean isCancelled();
    }

    /**
     * Subscribes the checkout user's email, first name and last name to the list named in the
     * string resources, with no double opt-in and updating an existing member; errors are ignored
     * and the task always returns true.
     */
    private class MCTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            MailChimpClient mcc = new MailChimpClient();
            SubscribeMethod sm = new SubscribeMethod();

            UserInfoBean user = WAGCheckoutContext.getInstance().getUser();

            sm.apikey = getResources().getString(R.string.mailchimp_api_key);
            sm.id = getResources().getString(R.string.mailchimp_list_id);
            sm.email = new Email();
            sm.email.email = user.getEmail();
            sm.double_optin = false;
            sm.update_existing = true;
            sm.merge_vars = new MCUserDetails(sm.email.email, user.getFirstName(), user.getLastName());

            try {
                mcc.execute(sm);
            } catch (IOException | MailChimpException e) {
                // no need to handle exceptions
            }

            return true;
        }
    }

    /**
     * Makes up to three upload attempts; the first non-null order number ends the loop with
     * success.
     */
    private class UploadTask extends AsyncTask<Void, Void, Boolean> {
        private String orderNumber;

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                final WAGImageUploader wagImageUploader = new WAGImageUploader(ImageUtils.getOutsideImage(), ImageUtils.getInsideImage(), true, callback);

                // Set GA tracker
                wagImageUploader.setGATracker(tracker);
                for (int i = 0; i < 3; i++) {
                    orderNumber = wagImageUploader.uploadCard();
                    // Cancellation also ends the loop, and the task then returns false.
                    if ((orderNumber != null) || isCancelled()) {
                        return !isCancelled();
                    }
                }
            } catch (Exception e) {
                // Any exception from creating the uploader or from an upload stops all further
                // attempts and counts as a failure.
                e.printStackTrace();
                return false;
            }
            // All three attempts failed.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // On failure it shows a toast, records the checkout failure and closes the screen; on
            // success it starts the subscribe task and opens the finish screen.
            if (!result) {
                Constants.showToast(getApplicationContext(), getString(R.string.error_upload_failed));
                failCheckout("upload_failed");
                finish();
            } else {
                new MCTask().execute();
                btnFinish(orderNumber);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (uploadTask != null) {
            // Once the task is cancelled, the callback's isCancelled returns true.
            uploadTask.cancel(true);
        }
    }

    @Override
    public void onBackPressed() {
        // do nothing
        // this disallows the user to press the back button.
    }
}

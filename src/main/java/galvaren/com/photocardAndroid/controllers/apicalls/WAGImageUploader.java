/*
 * Builds an S3 client, puts the outside image and optionally the inside one under fixed keys, and
 * collects each object's URL. The URLs then go with the buyer, store, product, quantity and coupon
 * from WAGCheckoutContext into a photo order post. Cancellation is checked before each upload and
 * once more before the order. A cancelled run returns null without posting any callback. Otherwise
 * the callback gets either resultOK or resultError through the main-thread handler.
 */
package galvaren.com.photocardAndroid.controllers.apicalls;

import android.os.Handler;
import android.os.Looper;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.PutObjectRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import galvaren.com.photocardAndroid.activities.UploadActivity;
import galvaren.com.photocardAndroid.controllers.Constants;
import galvaren.com.photocardAndroid.models.UserInfoBean;
import galvaren.com.photocardAndroid.models.WAGCheckoutContext;

/**
 * Uploads the card images to the S3 bucket and places the order for them with the Walgreens order
 * service. The callback hears of progress and outcome on the main thread.
 */
public class WAGImageUploader extends WAGServiceCall {

    private final File outsideImage;
    private final File insideImage;
    private final boolean withInsideImage;
    private final UploadActivity.ImagesAPICallback callback;
    /**
     * Callbacks go through this handler, so they run on the main thread whatever thread calls
     * uploadCard.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * @param withInsideImage whether the inside image is uploaded and ordered along with the outside
     */
    public WAGImageUploader(File outsideImage, File insideImage, boolean withInsideImage, UploadActivity.ImagesAPICallback callback) {
        this.outsideImage = outsideImage;
        this.insideImage = insideImage;
        this.withInsideImage = withInsideImage;
        this.callback = callback;
    }

    /**
     * @return the order number, or null when an upload or the order failed or the upload was
     * cancelled
     */
    public String uploadCard() {
        try {
            final AmazonS3Client s3 = new AmazonS3Client(new BasicAWSCredentials(
                    Constants.getS3Credentials().first, Constants.getS3Credentials().second));
            // The system property replaces the S3 endpoint; path-style access then puts the bucket
            // in the path rather than in the host name.
            s3.setEndpoint(System.getProperty("photocard.s3.url", "https://s3.amazonaws.com"));
            s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());

            final JSONArray images = new JSONArray();
            final File[] files = withInsideImage ? new File[] {outsideImage, insideImage} : new File[] {outsideImage};
            // Keys line up with files by index: with only the outside image, the loop uses just
            // the first key.
            final String[] keys = {Constants.getImageFullName(), Constants.getInsideImageFullname()};
            for (int i = 0; i < files.length; i++) {
                if (callback.isCancelled()) {
                    return null;
                }
                final PutObjectRequest put = new PutObjectRequest(Constants.getS3BucketName(), keys[i], files[i]);
                put.setGeneralProgressListener(new ProgressListener() {
                    @Override
                    public void progressChanged(ProgressEvent event) {
                        // Events with no bytes and reset events are skipped; each remaining event
                        // forwards only the byte count it carries.
                        if (event.getBytesTransferred() > 0 && event.getEventCode() != ProgressEvent.RESET_EVENT_CODE) {
                            updateProgress(event.getBytesTransferred());
                        }
                    }
                });
                s3.putObject(put);
                // URLs are added in file order, so the outside image's URL is always first in the
                // order.
                images.put(s3.getUrl(Constants.getS3BucketName(), keys[i]).toString());
            }
            if (callback.isCancelled()) {
                return null;
            }

            // A null order number covers an HTTP error, an "err" answer or a failed post, and each
            // of these becomes an error callback.
            final String orderNumber = placeOrder(images);
            if (orderNumber == null) {
                resultError(new IllegalStateException("the order was refused"));
            } else {
                resultOK(orderNumber);
            }
            return orderNumber;
        } catch (AmazonClientException | JSONException e) {
            e.printStackTrace();
            resultError(e);
            return null;
        }
    }

    /**
     * Reads the user, store and product from the checkout context, so these must be set before the
     * upload starts.
     */
    private String placeOrder(JSONArray images) throws JSONException {
        final WAGCheckoutContext checkout = WAGCheckoutContext.getInstance();
        final UserInfoBean user = checkout.getUser();
        final JSONObject request = new JSONObject();
        request.put("act", "submitphotoorder");
        request.put("storeNum", checkout.getStoreDetails().getNumber());
        request.put("prodId", checkout.getProductDetails().getId());
        request.put("qty", checkout.getQuantityOfProduct());
        request.put("firstName", user.getFirstName());
        request.put("lastName", user.getLastName());
        request.put("phone", user.getPhoneNumber());
        request.put("email", user.getEmail());
        // Without a coupon the order carries an empty coupon code.
        request.put("couponCode", checkout.hasCoupon() ? checkout.getCoupon().getCode() : "");
        request.put("images", images);
        final JSONObject response = post("order", Constants.getNativePhotoOrderUrl(), request);
        // A response without orderNumber throws JSONException, which uploadCard turns into an
        // error callback.
        return response == null ? null : response.getString("orderNumber");
    }

    private void updateProgress(final long bytes) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.updateProgress(bytes);
            }
        });
    }

    private void resultOK(final String orderNumber) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.resultOK(orderNumber);
            }
        });
    }

    private void resultError(final Throwable error) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.resultError(error);
            }
        });
    }
}

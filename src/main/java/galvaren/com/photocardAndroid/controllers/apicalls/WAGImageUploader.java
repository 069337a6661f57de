package galvaren.com.photocardAndroid.controllers.apicalls;

import java.io.File;

import galvaren.com.photocardAndroid.activities.UploadActivity;

// SKELETON: finished by the upload issue.
public class WAGImageUploader extends WAGServiceCall {
    public WAGImageUploader(File outsideImage, File insideImage, boolean b, UploadActivity.ImagesAPICallback callback) {
    }

    public String uploadCard() {
        return null;
    }
}

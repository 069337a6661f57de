package galvaren.com.photocardAndroid.controllers.apicalls;

import android.location.Location;

import java.util.ArrayList;

import galvaren.com.photocardAndroid.models.WAGStoreDetails;

// SKELETON: finished by the store finder issue.
public class WAGStoreSearcher extends WAGServiceCall {
    public ArrayList<WAGStoreDetails> findStores(String address) {
        return new ArrayList<>();
    }

    public ArrayList<WAGStoreDetails> findStores(Location location) {
        return new ArrayList<>();
    }
}

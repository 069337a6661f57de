// Stand-in for the Facebook Graph API request batch (not served): runs its requests' GETs one after
// another on a background thread, then on the main thread calls each request's callback and then
// the batch callbacks.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GraphRequestBatch {

    public interface Callback {
        void onBatchCompleted(GraphRequestBatch batch);
    }

    private final List<GraphRequest> requests = new ArrayList<>();
    private final List<Callback> callbacks = new ArrayList<>();

    public void add(GraphRequest request) {
        requests.add(request);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void executeAsync() {
        final List<GraphRequest> toRun = new ArrayList<>(requests);
        final List<Callback> toCall = new ArrayList<>(callbacks);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<GraphResponse> responses = new ArrayList<>();
                for (GraphRequest request : toRun) {
                    responses.add(request.executeAndWait());
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < toRun.size(); i++) {
                            toRun.get(i).deliver(responses.get(i));
                        }
                        for (Callback callback : toCall) {
                            callback.onBatchCompleted(GraphRequestBatch.this);
                        }
                    }
                });
            }
        }).start();
    }
}

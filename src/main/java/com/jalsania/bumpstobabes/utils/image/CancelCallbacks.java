/*
 * Cancels a Fresco network fetch queued by FrescoInitializer.ExecutorNetworkFetcher, using the
 * Future of the submitted FetchRunnable, when Fresco cancels the request.
 */
package com.jalsania.bumpstobabes.utils.image;

import android.util.Log;

import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;

import java.util.concurrent.Future;

class CancelCallbacks extends BaseProducerContextCallbacks {

    final FrescoInitializer.ExecutorNetworkFetcher fetcher;
    final Future future;
    final FetchState fetchState;
    final NetworkFetcher.Callback callback;

    CancelCallbacks(FrescoInitializer.ExecutorNetworkFetcher fetcher, Future future, FetchState fetchState, NetworkFetcher.Callback callback){
        this.fetcher = fetcher;
        this.future = future;
        this.fetchState = fetchState;
        this.callback = callback;
    }

    @Override
    public void onCancellationRequested() {
        // cancel(false) never interrupts a running download, and it returns false if the task
        // already finished or was cancelled. Only a true result reports onCancellation to Fresco.
        if(future.cancel(false)){
            Log.d(FrescoInitializer.TAG, "fresco image download canceled, uri is: " + fetchState.getUri().toString());
            callback.onCancellation();
        }
    }
}

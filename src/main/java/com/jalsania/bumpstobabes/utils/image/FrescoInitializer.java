/*
 * Starts Fresco with RGB_565 bitmaps and its own network fetcher. Each fetch runs a FetchRunnable
 * on a shared pool and registers CancelCallbacks holding that task's Future, so Fresco can stop a
 * queued download. TAG is shared with both helpers for logging.
 */
package com.jalsania.bumpstobabes.utils.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class FrescoInitializer {
    final static String TAG = FrescoInitializer.class.getSimpleName();

    /**
     * Must run before any BumpsImageView display, since BumpsImageLoader builds its controllers
     * through Fresco.
     */
    public static void initialize(Context context){
        Fresco.initialize(
                context,
                ImagePipelineConfig.newBuilder(context)
                        .setBitmapsConfig(Bitmap.Config.RGB_565)
                        .setNetworkFetcher(new ExecutorNetworkFetcher())
                        .build()
        );
    }

    public static class ExecutorNetworkFetcher extends BaseNetworkFetcher<FetchState> {

        private final ExecutorService executor;

        public ExecutorNetworkFetcher(){
            // At most three downloads run at once; further fetches wait in the pool's queue.
            executor = Executors.newFixedThreadPool(3);
        }

        @Override
        public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
            return new FetchState(consumer, context);
        }

        @Override
        public void fetch(FetchState fetchState, NetworkFetcher.Callback callback) {
            Future<?> future = executor.submit(new FetchRunnable(this, fetchState, callback));
            // Registered after submit, because CancelCallbacks needs the task's Future.
            fetchState.getContext().addCallbacks(new CancelCallbacks(this, future, fetchState, callback));
        }
    }
}

/*
 * Runs one Fresco network fetch on the fetcher's pool and hands the response stream, or the error,
 * to Fresco's callback. HttpURLConnection does not follow redirects that switch between http and
 * https, so the loop follows those by hand and leaves same-scheme redirects to the connection.
 */
package com.jalsania.bumpstobabes.utils.image;

import android.net.Uri;
import android.util.Log;

import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class FetchRunnable implements Runnable {

    final FrescoInitializer.ExecutorNetworkFetcher fetcher;
    final FetchState fetchState;
    final NetworkFetcher.Callback callback;

    FetchRunnable(FrescoInitializer.ExecutorNetworkFetcher fetcher, FetchState fetchState, NetworkFetcher.Callback callback){
        this.fetcher = fetcher;
        this.fetchState = fetchState;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        String url = fetchState.getUri().toString();
        String currentProtocol = fetchState.getUri().getScheme();

        try{
            // 跨协议的重定向需手动跟随
            while (true){
                // getHeaderField below is the call that actually sends the request.
                HttpURLConnection connection2 = (HttpURLConnection) NBSInstrumentation.openConnection(new URL(url).openConnection());
                connection = connection2;

                String next = connection2.getHeaderField("Location");
                String nextProtocol = next == null ? null : Uri.parse(next).getScheme();
                // Stop when there is no redirect or the scheme is unchanged, since the connection
                // follows those itself.
                if(next == null || nextProtocol.equals(currentProtocol)){
                    break;
                }

                currentProtocol = nextProtocol;
                url = next;
                // Drops the old connection before the loop opens one to the new scheme.
                if(connection != null){
                    connection.disconnect();
                }
            }

            InputStream stream = connection.getInputStream();
            // -1 tells Fresco the length is unknown. The stream is used inside onResponse, because
            // the finally block disconnects once it returns.
            callback.onResponse(stream, -1);

        } catch (Exception e){
            Log.d(FrescoInitializer.TAG, "fresco image download error," + "error message: " + e.getMessage());
            Log.d(FrescoInitializer.TAG, "fresco image download error," + "uri: " + url);
            // Any failure, including a malformed redirect URL, reaches Fresco as onFailure.
            callback.onFailure(e);

        } finally {
            if(connection != null){
                connection.disconnect();
            }
        }
    }
}

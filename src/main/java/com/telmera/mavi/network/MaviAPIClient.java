/*
 * Checks the app's version status against a remote service and passes the outcome to a broadcast
 * and to a listener. initialise must run before makeRequest, because it stores the context, the
 * initializer and the listener and records the current app version. On what the data store reports
 * as a first run, makeRequest only marks the app as run. Otherwise it builds a Retrofit client for
 * the environment's URL and enqueues the call with this object as the callback. onResponse then
 * either broadcasts a result or tells the listener the call failed.
 */
package com.telmera.mavi.network;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telmera.mavi.client.MaviInitializer;
import com.telmera.mavi.client.MaviRequestListener;
import com.telmera.mavi.client.Utils;
import com.telmera.mavi.environment.Environment;
import com.telmera.mavi.storage.MaviDataStore;

import java.lang.ref.WeakReference;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MaviAPIClient implements Callback<MaviResponse> {

    /**
     * Static, so it is shared by every instance and overwritten on each request that reaches the
     * network.
     */
    public static String baseURL;

    /**
     * Weakly held so the listener can still be collected, and each use checks get() for null.
     */
    private WeakReference<MaviRequestListener> caller;
    private Context context;
    private MaviInitializer initializer;

    public MaviAPIClient initialise(MaviInitializer initializer) {
        this.context = initializer.getContext();
        this.initializer = initializer;
        this.caller = new WeakReference<MaviRequestListener>(initializer.getClient().get());
        MaviDataStore.setCurrentVersion(initializer.getContext(), initializer.getAppVersion());
        return this;
    }

    public void makeRequest() {
        // On a first run no request is made and neither listener callback fires.
        if (!MaviDataStore.isFirstRun(context)) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

            baseURL = Environment.getURLForEnv(initializer.getEnvironment());

            Gson gson = new GsonBuilder().create();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseURL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClient.build())
                    .build();

            MaviAPI api = retrofit.create(MaviAPI.class);

            Call<MaviResponse> call = api.getVersionInfo(initializer.getAppId(),
                    initializer.getPlatform(), initializer.getAppVersion());
            call.enqueue(this);

        } else {
            MaviDataStore.setAppHasRun(context);
        }
    }

    @Override
    public void onResponse(Call<MaviResponse> call, Response<MaviResponse> response) {
        if (response.code() == 200 && response.body() != null) {
            MaviResponse result = response.body();
            // When the status is 2 and Utils decides no message should be shown, a generic good
            // response is broadcast and nothing is saved.
            if (result.getStatus() == 2 && !Utils.shouldShowMessage(result, context)) {
                broadcastResult(Utils.getGoodResponse());
            } else {
                MaviDataStore.saveVersionInfo(result, context);
                broadcastResult(result);
            }
        } else {
            // A code other than 200, or an empty body, is reported to the listener like a network
            // failure.
            if (caller.get() != null) {
                caller.get().onCallFail();
            }
        }
    }

    private void broadcastResult(MaviResponse result) {
        // This action and extra key are the ones the screen activities read the response back
        // from.
        Intent intent = new Intent("MAVI_RESPONSE");
        intent.putExtra("MAVI_RESPONSE_EXTRA", result);
        context.sendBroadcast(intent);
        if (caller.get() != null) {
            caller.get().onCallSuccess(result);
        }
    }

    @Override
    public void onFailure(Call<MaviResponse> call, Throwable t) {
        if (caller.get() != null) {
            caller.get().onCallFail();
        }
    }
}

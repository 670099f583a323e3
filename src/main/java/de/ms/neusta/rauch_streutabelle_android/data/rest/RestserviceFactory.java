package de.ms.neusta.rauch_streutabelle_android.data.rest;

import android.os.Handler;
import android.os.Looper;

import de.ms.neusta.rauch_streutabelle_android.BuildConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Builds the ApiService against BuildConfig.SERVER_BASE_URL. The system property
 * "server.base.url" replaces that address (for runs and tests against another server); like the
 * default it must end with "/". Callbacks run on the main thread, as Retrofit does by itself only on
 * Android's own VM.
 */
public final class RestserviceFactory {

    private RestserviceFactory() {/* cannot be instantiated */ }

    public static ApiService create() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("server.base.url", BuildConfig.SERVER_BASE_URL))
                .client(new OkHttpClient())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(JacksonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}

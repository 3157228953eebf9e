/*
 * Both public factories end in create, which builds a fresh Retrofit with a Gson converter over a
 * client. That client is the shared one as is or, for session calls, one derived from it that adds
 * the token header through an interceptor. No service is cached, so each caller gets its own.
 */
package io.jallelin.seller.webservice;

import android.content.Context;
import android.text.TextUtils;

import io.jallelin.seller.utils.CommonUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit {@link ApiService} every screen calls the shop's API through. The base URL is
 * the system property {@code api.base.url} when set (it must end with '/'), else
 * {@link WebRequest#BASE_URL}; it is read each time a service is made.
 */
public class APIExecutor {

    /** The property that points the app at another server, e.g. a local one in tests. */
    private static final String BASE_URL_PROPERTY = "api.base.url";

    /** One client for all calls, so they share its connections and threads. */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private APIExecutor() {
    }

    /**
     * For calls that need no session.
     */
    public static ApiService getApiService() {
        return create(CLIENT);
    }

    /**
     * For calls that need the session: each request carries the session token the log-in stored
     * (preference "token") when the service is made, in the HTTP header of the given name, e.g.
     * "authkey", so a log-out that clears it after sending still sends it. While no token is
     * stored the header is left out.
     */
    public static ApiService getApiAuthService(Context context, final String header) {
        // Read once here and kept by the interceptor, so code that signs in again must ask for a
        // new service to send the new token.
        final String token = CommonUtils.getPreferencString(context.getApplicationContext(), "token");
        // newBuilder keeps the shared client's connection pool and dispatcher and adds only the
        // interceptor.
        OkHttpClient client = CLIENT.newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        if (!TextUtils.isEmpty(token)) {
                            // header replaces any header of that name already on the request
                            // rather than adding a second one.
                            request = request.newBuilder().header(header, token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        return create(client);
    }

    private static ApiService create(OkHttpClient client) {
        // Retrofit's baseUrl throws IllegalArgumentException here, when the service is made, if
        // the URL's path doesn't end with '/'.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, WebRequest.BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}

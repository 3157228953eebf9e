/*
 * Gives each subclass test a running shop server and an AppDriver. startServer points external
 * storage at one fixed folder, starts the server on a free local port and publishes its base URL.
 * stopServer cancels the app's calls before stopping that server. Between the two, signIn stores
 * session preferences through the app's blocking API client, and restartShop replaces both the
 * server and the published URL.
 */
package io.jallelin.seller;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.jallelin.seller.otp.GetOtpRequest;
import io.jallelin.seller.otp.VerifyOtpRequset;
import io.jallelin.seller.otp.VerifyOtpResponse;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.webservice.APIExecutor;
import okhttp3.Dispatcher;
import shopserver.ShopServer;

/**
 * Base of the app's tests: the shop's stand-in server runs in-process on a free port with fresh
 * state, and the app's base-URL setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * restartShop replaces this, so read the field again after a restart rather than keeping an
     * old reference.
     */
    protected ShopServer server;
    /**
     * JUnit creates a new instance for each test, so every test starts with a driver that has no
     * current screen.
     */
    protected final AppDriver app = new AppDriver();

    @Before
    public void startServer() {
        // As on a device, Pictures lies inside the external storage root that the FileProvider's
        // external-path names (Robolectric keeps the two in separate temporary folders, and the
        // FileProvider keeps the first root it saw, so one folder serves every test).
        Path storage = Paths.get("target", "external-storage").toAbsolutePath();
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        // Port 0 lets the system choose a free port, and baseUrl reports the chosen one.
        server = ShopServer.start("127.0.0.1", 0);
        System.setProperty("api.base.url", server.baseUrl());
    }

    /**
     * Ends the test's calls before its server: a call still running would otherwise answer into
     * the next test's main looper. All the app's clients share APIExecutor's dispatcher.
     */
    @After
    public void stopServer() throws Exception {
        Dispatcher dispatcher = AppDriver.apiCalls();
        // cancelAll drops queued calls at once, but running calls end on their own threads, so the
        // loop waits up to five seconds for their count to reach zero.
        dispatcher.cancelAll();
        long deadline = System.currentTimeMillis() + 5000;
        while (dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        System.clearProperty("api.base.url");
        server.stop();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Signs in with a phone and the OTP the server sent, through the app's own API client, and
     * stores what the OTP screen and the dashboard store, as after a log-in.
     */
    protected void signIn(String phone) throws IOException {
        GetOtpRequest otpRequest = new GetOtpRequest();
        otpRequest.setPhone(phone);
        // execute() blocks on the test thread rather than the main looper, and its answer is not
        // checked; the server keeps the OTP it sent for lastOtp.
        APIExecutor.getApiService().callLoginPhone(otpRequest).execute();
        VerifyOtpRequset verify = new VerifyOtpRequset();
        verify.setPhone(phone);
        verify.setOtp(server.lastOtp(phone));
        // A refused verification leaves body() null, and the next line then fails the test with a
        // NullPointerException.
        VerifyOtpResponse response = APIExecutor.getApiService().callVerifyOtp(verify).execute().body();
        CommonUtils.savePreferencString(context(), "user_id", response.getUser().getId());
        CommonUtils.savePreferencString(context(), "token", response.getToken());
        CommonUtils.savePreferencString(context(), "login", "Login");
    }

    /** Restarts the stand-in server on its seed as changed by the step, with its images. */
    protected void restartShop(Consumer<JsonObject> change) throws IOException {
        // The seed path is relative to the working directory.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/shop-seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(seed);
        Path file = Paths.get("target/changed-seed/shop-seed.json");
        Files.createDirectories(file.getParent());
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        // Created once and kept across tests, so the images resolve beside the changed seed.
        if (!Files.exists(file.resolveSibling("images"))) {
            Files.createSymbolicLink(file.resolveSibling("images"), Paths.get("stubs/images").toAbsolutePath());
        }
        // The old server stops first; the new one gets a fresh port, so the base URL is set again
        // below.
        server.stop();
        // shop.seed is set only around this start, so starts in later tests use the default seed
        // again.
        System.setProperty("shop.seed", file.toString());
        try {
            server = ShopServer.start("127.0.0.1", 0);
        } finally {
            System.clearProperty("shop.seed");
        }
        System.setProperty("api.base.url", server.baseUrl());
    }
}

package com.dorravo.feiba;

import android.content.Context;
import android.os.Looper;


import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.apputils.AppStatus;
import com.dorravo.feiba.utils.apputils.AppStatusManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import java.time.Duration;

import java.util.concurrent.TimeUnit;

import feiba.server.StubServer;

/** Base of the app's tests: the server stand-in on 127.0.0.1, and ConfigInterFace.Service pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        ConfigInterFace.Service = server.url();
        // as SplashActivity does at a normal start, so screens opened directly don't go back to it
        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
        // the double-tap guard keeps the last tap's clock time in a static; each test's clock starts anew
        try {
            java.lang.reflect.Field last = com.dorravo.feiba.utils.Utils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the main looper run, with pauses for OkHttp's threads, until cond holds or 15 s pass (a loaded machine answers slowly). */
    protected static boolean await(java.util.function.BooleanSupplier cond) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (cond.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return cond.getAsBoolean();
    }

    /** Puts a session of the stand-in's user into the app, as a login does. */
    protected static void loggedInAs(String phone) {
        feiba.server.Store.User u = server.store.findUser("DEMO", phone);
        String record = feiba.server.AccountArea.record(u, server.store.login(u)).toString();
        SharedPreferencesUtils.putUserLogoData(RuntimeEnvironment.getApplication(),
                new com.google.gson.Gson().fromJson(record, com.dorravo.feiba.fragment.model.bean.LoginUserString.class));
    }
}

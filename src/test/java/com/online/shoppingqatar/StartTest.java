package com.online.shoppingqatar;

import android.app.Activity;
import app.util.AppConfig;
import org.junit.Test;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {
    @Test
    public void splashRegistersTheDeviceThenOpensHome() throws Exception {
        Activity splash = open(SplashActivity.class, null);
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(AppConfig.deviceId > 0);
        Activity home = next(splash);
        assertTrue(home instanceof HomeActivity);
        assertTrue(text(home).contains("Latest stores"));
    }
}

/*
 * Robolectric tests that the account refresh service is started by the main screen and used
 * through binding by the profile screen. Each test first saves a LoginInfo row, which is the state
 * the activities read. The test then builds a screen and inspects the application's queues of
 * started intents. The binding test registers a service instance's binder with the shadow
 * application, so that ProfileActivity's bind reaches this instance.
 */
package com.example.raccoon.dialogwidget.app.service;

import static com.example.raccoon.dialogwidget.app.activity.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.example.raccoon.dialogwidget.app.activity.LoginActivity;
import com.example.raccoon.dialogwidget.app.activity.ProfileActivity;
import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** C3: MainActivity starts the daily account refresh for a stored login; the profile binds it. */
@RunWith(RobolectricTestRunner.class)
public class AccountUpdateServiceTest {

    @Test
    public void mainStartsTheDailyRefresh() {
        LoginInfo info = new LoginInfo();
        info.setUserNick("测试用户");
        info.setVipExpiryDate("0");
        // The row must be stored before MainActivity is built, because the activity reads it while
        // it is being set up.
        info.save();
        Robolectric.buildActivity(MainActivity.class).setup();
        boolean started = false;
        // Each getNextStartedService call removes one intent, so the loop drains the queue until
        // it returns null. A match anywhere in the queue sets the flag, whatever else was started.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started |= AccountUpdateService.class.getName().equals(intent.getComponent().getClassName());
        }
        assertTrue(started);
    }

    /**
     * The profile refreshes the account through the bound service. That request rests on hidden
     * header names, so the refresh takes its error path: back to login, the stored login kept.
     */
    @Test
    public void profileRefreshErrorReturnsToLogin() {
        LoginInfo info = new LoginInfo();
        info.setToken("token");
        info.setVipExpiryDate("0");
        info.save();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        AccountUpdateService service = Robolectric.buildService(AccountUpdateService.class).create().get();
        // Without this registration, Robolectric has no service to connect to a bindService call
        // for this component. With it, the profile's bind receives the binder of the service
        // created just above.
        app.setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AccountUpdateService.class), service.onBind(null));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // waitFor's result is asserted, so the test fails if the profile never reaches finishing.
        assertTrue(waitFor(profile::isFinishing));
        boolean loginOpened = false;
        for (Intent intent; (intent = app.getNextStartedActivity()) != null; ) {
            loginOpened |= LoginActivity.class.getName().equals(intent.getComponent().getClassName());
        }
        assertTrue(loginOpened);
        // LoginInfo.get reads the stored row back.
        assertEquals("token", LoginInfo.get().getToken());
    }
}

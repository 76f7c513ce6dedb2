package com.example.raccoon.dialogwidget.app.service;

import static com.example.raccoon.dialogwidget.app.activity.ProfileActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.format.DateUtils;

import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** C3: the daily account refresh that MainActivity starts. */
@RunWith(RobolectricTestRunner.class)
public class AccountUpdateServiceTest {

    @Test
    public void dailyRefreshRewritesAnOldLogin() throws Exception {
        ApiServer.start(0);
        String nick = signIn("daily" + System.nanoTime()).getData().getUserNick();
        LoginInfo old = LoginInfo.get();
        old.setUserNick("旧昵称");
        old.setUpdateTime(System.currentTimeMillis() - 2 * DateUtils.DAY_IN_MILLIS);
        old.save();

        Robolectric.buildActivity(MainActivity.class).setup();
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!AccountUpdateService.class.getName().equals(started.getComponent().getClassName()));
        Robolectric.buildService(AccountUpdateService.class, started).create().get().onHandleIntent(started);

        LoginInfo refreshed = LoginInfo.get();
        assertEquals(nick, refreshed.getUserNick());
        assertTrue(DateUtils.isToday(refreshed.getUpdateTime()));
    }
}

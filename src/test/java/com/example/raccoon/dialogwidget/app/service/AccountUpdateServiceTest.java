package com.example.raccoon.dialogwidget.app.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** C3: MainActivity starts the daily account refresh for a stored login. */
@RunWith(RobolectricTestRunner.class)
public class AccountUpdateServiceTest {

    @Test
    public void mainStartsTheDailyRefresh() {
        LoginInfo info = new LoginInfo();
        info.setUserNick("测试用户");
        info.save();
        Robolectric.buildActivity(MainActivity.class).setup();
        boolean started = false;
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started |= AccountUpdateService.class.getName().equals(intent.getComponent().getClassName());
        }
        assertTrue(started);
    }
}

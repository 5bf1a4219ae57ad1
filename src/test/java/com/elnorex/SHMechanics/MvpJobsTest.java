package com.elnorex.SHMechanics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.model.bean.Account;
import com.elnorex.SHMechanics.ui.mine.LoginActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The older MVP app's jobs, each driven from its screen against the stand-in portal. */
@RunWith(RobolectricTestRunner.class)
public class MvpJobsTest {

    @Before
    public void server() {
        StubServer.shared();
    }

    /** Runs the main looper until the condition holds (requests finish on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void passwordLoginKeepsTheAccountAndClosesTheScreen() throws Exception {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = c.get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000001");
        ((EditText) activity.findViewById(R.id.et_password)).setText("abc12345");
        activity.findViewById(R.id.tv_login).performClick();
        waitFor(activity::isFinishing);
        Account account = App.getInstance().getCurrentAccount();
        assertNotNull(account);
        assertEquals("13900000001", account.getTelphone());
        assertTrue(account.getAccess_token().length() > 10);
    }
}

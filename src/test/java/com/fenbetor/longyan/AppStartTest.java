/*
 * Checks under Robolectric that the application the manifest names is a CommonApplication and is
 * also the instance BaseApplication holds. It also checks that the package's launch intent targets
 * SplashActivity. If the type check fails, its message is the application's actual class name.
 */
package com.fenbetor.longyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.fenbetor.ms.library_common.CommonApplication;
import com.fenbetor.ms.library_framework.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationFromTheManifestStartsBothGenerations() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app.getClass().getName(), app instanceof CommonApplication);
        assertEquals(app, BaseApplication.Companion.getInstance());
        // Returns null when no launcher activity is declared for the package, which assertNotNull
        // reports.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.fenbetor.longyan");
        assertNotNull(launch);
        assertEquals("com.fenbetor.ms.onecard.ui.activity.SplashActivity", launch.getComponent().getClassName());
    }
}

package com.fenbetor.ms.library_common.ui

import android.content.Intent
import com.fenbetor.longyan.testsupport.BackendTest
import com.fenbetor.ms.module_infomation.ui.activity.PayCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The screen a desktop shortcut opens: the shortcut's page marked as opened from it, or the guide. */
class ShortCutActitiyTest : BackendTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun shortcutOpensItsPageMarkedFromTheShortcutAndClosesWhileTheGuideStays() {
        val shortcut = Robolectric.buildActivity(ShortCutActitiy::class.java, Intent(app, ShortCutActitiy::class.java)
            .putExtra(ShortCutActitiy.EXTRA_PATH, "/module_infomation/PayCodeActivity")).setup().get()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(PayCodeActivity::class.java.name, page.component!!.className)
        assertTrue(page.getBooleanExtra("isFromShort", false))
        assertTrue(shortcut.isFinishing)

        val guide = Robolectric.buildActivity(ShortCutActitiy::class.java, Intent(app, ShortCutActitiy::class.java)
            .putExtra(ShortCutActitiy.EXTRA_GUIDE, true)).setup().get()
        assertFalse(guide.isFinishing)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}

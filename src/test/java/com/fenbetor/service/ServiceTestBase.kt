package com.fenbetor.service

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.fenbetor.backend.Store
import com.fenbetor.longyan.testsupport.BackendTest
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Certificate holders of the stand-in's seed (service.json) and the steps the service tests share. */
abstract class ServiceTestBase : BackendTest() {

    /** A logged-in account of a seed holder: 张三 (talent card 13, gold), 李四 (16, silver). */
    protected fun holder(aac002: String, name: String): Store.User {
        val user = createUser("139" + aac002.takeLast(8), "pw")
        user.aac002 = aac002
        user.aac003 = name
        login(user)
        return user
    }

    protected fun zhangSan() = holder("350802199001011234", "张三")

    /** Starts an activity as the app's intent does, up to resumed. */
    protected fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent.setClassName("com.fenbetor.longyan", type.name)).setup().get()

    /** The next activity [from] started, launched. */
    protected fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        check(intent.component!!.className == type.name) { "started ${intent.component}" }
        return launch(type, intent)
    }

    /** Lets [seconds] pass on the main looper (timers tick). */
    protected fun pass(seconds: Long) {
        for (i in 1..seconds) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}

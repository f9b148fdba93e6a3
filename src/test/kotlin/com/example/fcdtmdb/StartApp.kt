package com.example.fcdtmdb

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.example.fcdtmdb.stubs.StubServer
import com.example.fcdtmdb.ui.login.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The start (not part of the plain test run): `mvn -B test -Dtest=StartApp`. Starts the stand-in
 * server with its sample catalogue, launches the launcher activity as a user's start does, follows
 * the activities it starts and writes a screenshot of each screen to target/screenshots/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land")
class StartApp {

    @Test
    fun firstStart() = follow("first")

    @Test
    fun loggedInStart() {
        StubServer.start()
        logIn()
        follow("logged-in")
    }

    private fun follow(name: String) {
        StubServer.start()
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        for (step in 1..3) {
            settle(1500)
            val shot = screenshot(activity, "$name-$step-${activity.javaClass.simpleName}")
            println("start: ${activity.javaClass.simpleName} -> $shot")
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
            val next: Intent = shadowOf(activity).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(cls, next).setup().get()
        }
    }
}

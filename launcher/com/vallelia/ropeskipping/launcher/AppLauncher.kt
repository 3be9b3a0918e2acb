package com.vallelia.ropeskipping.launcher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Starts the app's launcher Activity inside Robolectric without being a unit test:
 * main() runs JUnitCore on this Robolectric-annotated class. Not picked up by Surefire
 * (the name matches none of its include patterns, and it lives in launcher/, not src/test).
 *
 * System properties: launcher.screenshot=path.png, launcher.clicks=id,id,..., launcher.permissions=perm,...
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no MAIN/LAUNCHER activity in the manifest")
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<out Activity>
        // launcher.permissions=perm,perm,...: the user has granted these
        System.getProperty("launcher.permissions")?.let { shadowOf(app).grantPermissions(*it.split(",").toTypedArray()) }
        var activity: Activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        println("Launched ${activity.javaClass.name} in ${app.javaClass.name} (${app.packageName})")
        // launcher.clicks=id,id,...: clicks those views in turn, following each activity they start
        System.getProperty("launcher.clicks")?.split(",")?.forEach { name ->
            activity.findViewById<View>(app.resources.getIdentifier(name, "id", app.packageName)).performClick()
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
            shadowOf(activity).nextStartedActivity?.let { next ->
                @Suppress("UNCHECKED_CAST")
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<out Activity>, next).setup().get()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            }
            println("Clicked $name, now in ${activity.javaClass.simpleName}")
        }

        val root = activity.window.decorView

        dump(activity.findViewById<ViewGroup>(android.R.id.content), "")

        System.getProperty("launcher.screenshot")?.let { path ->
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val out = File(path).absoluteFile
            out.parentFile?.mkdirs()
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot ${bitmap.width}x${bitmap.height} -> $out")
        }
    }

    private fun dump(v: View, indent: String) {
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("$indent${v.javaClass.simpleName}${id?.let { " #$it" } ?: ""} ${v.width}x${v.height}$text")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // what Surefire's argLine passes to the tests
            if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
                System.setProperty("robolectric.usePreinstrumentedJars", "false")
            }
            val start = System.nanoTime()
            val result = JUnitCore.runClasses(AppLauncher::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            println("AppLauncher finished in ${(System.nanoTime() - start) / 1_000_000} ms, ok=${result.wasSuccessful()}")
            // Robolectric's sandbox "SDK 35 Main Thread" is a non-daemon thread: without an explicit exit the JVM
            // (plain java) or Maven (exec:java waits for non-daemon threads) never returns.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}

package com.vallelia.ropeskipping

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dalnolin.fitkit.database.SkippingDb
import com.dalnolin.fitkit.datastore.DataStoreUtils
import com.dalnolin.fitkit.dialog.TipDialogManager
import com.dalnolin.fitkit.sdk.SdkManager
import com.hfmbts.bdtsapp.R
import com.vallelia.ropeskipping.event.DataRefreshEvent
import com.vallelia.ropeskipping.model.entity.SkippingRecord
import com.vallelia.ropeskipping.ui.main.MainActivity
import com.vallelia.ropeskipping.ui.main.sports.MainSportsFragment
import com.vallelia.ropeskipping.ui.skipping.SkippingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick()

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun confirmTip() = TipDialogManager.getInstance().dialog!!.findViewById<View>(R.id.tip_confirm).performClick()

    @Test
    fun appStartsOnTheSportsPageAndAsksConsentOnlyOnTheFirstLaunch() {
        assertTrue(app is App)
        val activity = start()
        assertEquals("01:00", activity.text(R.id.display_value))
        val sdksBefore = SdkManager.getInstance().resolver
        confirmTip()
        assertNotSame(sdksBefore, SdkManager.getInstance().resolver)
        assertFalse(DataStoreUtils.readValue(app, "is_first", true))
        assertNull(TipDialogManager.getInstance().dialog)
        start()
        assertNull(TipDialogManager.getInstance().dialog)
    }

    @Test
    fun modesSwitchAndTheStepsStopAtTheEndsOfTheTargets() {
        val activity = start()
        activity.click(R.id.count_mode)
        assertEquals("100", activity.text(R.id.display_value))
        assertNull(activity.findViewById<android.widget.ImageView>(R.id.time_mode_icon).drawable)
        assertNotNull(activity.findViewById<android.widget.ImageView>(R.id.count_mode_icon).drawable)
        repeat(6) { activity.click(R.id.increase) }
        assertEquals("1000", activity.text(R.id.display_value))
        assertFalse(activity.findViewById<View>(R.id.increase).isEnabled)
        assertTrue(activity.findViewById<View>(R.id.decrease).isEnabled)
        activity.click(R.id.time_mode)
        repeat(3) { activity.click(R.id.decrease) }
        assertEquals("00:30", activity.text(R.id.display_value))
        assertFalse(activity.findViewById<View>(R.id.decrease).isEnabled)
        activity.click(R.id.free_mode)
        assertEquals(app.getString(R.string.free_skipping), activity.text(R.id.display_value))
        assertFalse(activity.findViewById<View>(R.id.increase).isEnabled || activity.findViewById<View>(R.id.decrease).isEnabled)
    }

    @Test
    fun startAsksForTheCameraThenOpensTheSessionForTheChosenModeAndSavesIt() {
        val activity = start()
        confirmTip()
        activity.click(R.id.count_mode)
        activity.click(R.id.increase)
        activity.click(R.id.start)
        confirmTip()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.action)

        val perms = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        shadowOf(app).grantPermissions(*perms)
        val fragment = activity.fragmentManager.findFragmentByTag("sports") as MainSportsFragment
        fragment.onRequestPermissionsResult(100, perms, intArrayOf(0, 0))
        val session = shadowOf(activity).nextStartedActivity
        assertEquals(SkippingActivity::class.java.name, session.component!!.className)
        assertEquals(1, session.getIntExtra("mode", -1))
        assertEquals(200, session.getIntExtra("target", -1))

        assertEquals("200", start().text(R.id.display_value))
    }

    @Test
    fun aRefreshEventReloadsTodaysTotalOrTheDayTarget() {
        val activity = start()
        SkippingDb.dao().insert(SkippingRecord(UUID.randomUUID(), 0, 60, 42, 60, System.currentTimeMillis()))
        DataStoreUtils.saveValue(app, "sports_day", 3)
        DataStoreUtils.saveValue(app, "day_target_num", 500)
        val event = activity.getAppViewModel(DataRefreshEvent::class.java)
        event.input(2)
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.text(R.id.total_num) == "42") break
            Thread.sleep(10)
        }
        assertEquals("42", activity.text(R.id.total_num))
        assertEquals("3", activity.text(R.id.sports_day))
        assertEquals("/0个", activity.text(R.id.day_target))
        event.input(1)
        assertEquals("/500个", activity.text(R.id.day_target))
    }
}

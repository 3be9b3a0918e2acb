package com.vallelia.ropeskipping

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.dalnolin.fitkit.database.SkippingDb
import com.dalnolin.fitkit.datastore.FileUtils
import com.dalnolin.fitkit.dialog.PermissionDialog
import com.hfmbts.bdtsapp.R
import com.vallelia.ropeskipping.event.DataRefreshEvent
import com.vallelia.ropeskipping.event.PageChangeEvent
import com.vallelia.ropeskipping.model.entity.SkippingRecord
import com.vallelia.ropeskipping.ui.share.ShareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ShareActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private val record = SkippingRecord(UUID.randomUUID(), 1, 45, 100, 100, System.currentTimeMillis())
    private val video = File(app.cacheDir, "session.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }

    private fun open(granted: Boolean = true): ActivityController<ShareActivity> {
        SkippingDb.dao().insert(record.copy(videoPath = video.path))
        if (granted) shadowOf(app).grantPermissions(*storage)
        val intent = ShareActivity.createIntent(app, 1, 45, 100, 100, video.path, record.uuid.toString())
        return Robolectric.buildActivity(ShareActivity::class.java, intent).setup().also {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
    }

    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(10)
        }
    }

    private fun savedRecord() = SkippingDb.dao().getRecord(record.uuid)

    @Test
    fun saveImageCopiesTheCardAndUpdatesTheRecord() {
        val activity = open().get()
        activity.findViewById<View>(R.id.save_img).performClick()
        waitFor { savedRecord().imagePath.isNotEmpty() }
        val copy = File(savedRecord().imagePath)
        assertEquals(File(FileUtils.imageDir()), copy.parentFile)
        assertTrue(copy.length() > 0)
    }

    @Test
    fun saveVideoCopiesTheVideoAndUpdatesTheRecord() {
        val activity = open().get()
        activity.findViewById<View>(R.id.save_video).performClick()
        waitFor { savedRecord().videoPath != video.path }
        assertEquals(File(FileUtils.videoDir(), "session.mp4").path, savedRecord().videoPath)
        assertTrue(video.readBytes().contentEquals(File(savedRecord().videoPath).readBytes()))
    }

    @Test
    fun shareSavesTheImageFirstThenOpensTheShareSheet() {
        val activity = open().get()
        activity.findViewById<View>(R.id.share_img).performClick()
        var chooser: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/jpeg", send.type)
        assertEquals(savedRecord().imagePath, send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!.path)
    }

    @Test
    fun withoutStorageTheDialogAsksAndGrantingResumesThePendingSave() {
        val activity = open(granted = false).get()
        activity.findViewById<View>(R.id.save_video).performClick()
        assertTrue(PermissionDialog.getInstance().isShowing)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tip_confirm).performClick()
        assertEquals(storage.toList(), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*storage)
        activity.onRequestPermissionsResult(140, arrayOf<String?>(*storage), intArrayOf(0, 0))
        waitFor { savedRecord().videoPath != video.path }
        assertEquals(File(FileUtils.videoDir(), "session.mp4").path, savedRecord().videoPath)
    }

    @Test
    fun closeSendsPageTwoAndLeavingSendsRefreshTwo() {
        val controller = open()
        val watcher = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val events = mutableListOf<String>()
        controller.get().getAppViewModel(PageChangeEvent::class.java).observeEvent(watcher) { events.add("page $it") }
        controller.get().getAppViewModel(DataRefreshEvent::class.java).observeEvent(watcher) { events.add("refresh $it") }
        controller.get().findViewById<View>(R.id.finish).performClick()
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
        assertEquals(listOf("page 2", "refresh 2"), events)
    }
}

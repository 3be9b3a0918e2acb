package com.vallelia.ropeskipping.ui.share

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.dalnolin.fitkit.a5.m
import com.dalnolin.fitkit.binding.DataBindingConfig
import com.dalnolin.fitkit.constant.Permissions
import com.dalnolin.fitkit.database.SkippingDb
import com.dalnolin.fitkit.datastore.FileUtils
import com.dalnolin.fitkit.datastore.GalleryHelper
import com.dalnolin.fitkit.datastore.ShareHelper
import com.dalnolin.fitkit.dialog.PermissionDialog
import com.dalnolin.fitkit.k3.f1
import com.dalnolin.fitkit.k3.k
import com.dalnolin.fitkit.k3.n
import com.dalnolin.fitkit.k3.p1
import com.dalnolin.fitkit.k3.r0
import com.dalnolin.fitkit.prompt.PermissionPrompt
import com.dotools.umlibrary.UMPostUtils
import com.google.android.exoplayer2.ui.PlayerView
import com.hfmbts.bdtsapp.R
import com.vallelia.base.BaseDataBindingActivity
import com.vallelia.ropeskipping.event.DataRefreshEvent
import com.vallelia.ropeskipping.event.PageChangeEvent
import com.vallelia.ropeskipping.model.bean.SkippingTypeEnum
import com.vallelia.ropeskipping.ui.share.view.ShareImgView
import com.tools.permissions.library.DOPermissions
import java.io.File
import java.text.SimpleDateFormat
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareActivity : BaseDataBindingActivity(), DOPermissions.DOPermissionsCallbacks {
    private var player: p1? = null
    private var videoPath: String? = null
    private var playerView: PlayerView? = null
    private var savedImgPath: String? = null
    private var uuid: UUID? = null
    private lateinit var mDataRefreshEvent: DataRefreshEvent
    private lateinit var mPageEvent: PageChangeEvent

    private lateinit var shareImgView: ShareImgView
    private lateinit var saveImgView: TextView

    companion object IntentBuilder {
        fun createIntent(context: Context, mode: Int, duration: Int, count: Int, quantity: Int, videoPath: String,uuid:String): Intent {
            val intent = Intent(context, ShareActivity::class.java)
            intent.putExtra("mode", mode)
            intent.putExtra("duration", duration)
            intent.putExtra("count", count)
            intent.putExtra("path", videoPath)
            intent.putExtra("quantity", quantity)
            intent.putExtra("uuid",uuid)
            return intent
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig().setLayout(R.layout.activity_share).addBindingParam(2,ClickHandler())
    }

    override fun initData() {
        videoPath = intent.getStringExtra("path")
        val mode = intent.getIntExtra("mode", 0)
        val duration=intent.getIntExtra("duration",0)
        val count=intent.getIntExtra("count",0)
        val quantity=intent.getIntExtra("quantity",0)
        uuid= UUID.fromString(intent.getStringExtra("uuid"))
        shareImgView=findViewById(R.id.shareImgView)
        saveImgView=findViewById(R.id.save_img)
        val dateFormat = SimpleDateFormat("yyyy.MM.dd.HH.mm.ss")
        // The timestamp is taken once per activity, so every save of this screen's image reuses
        // one source file name; files saved in the same second share a name.
        savedImgPath= "${getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath}${File.separator}${dateFormat.format(System.currentTimeMillis())}.jpg"
        val skippingMode=when(mode){
            SkippingTypeEnum.TIME.ordinal->SkippingTypeEnum.TIME
            SkippingTypeEnum.COUNT.ordinal->SkippingTypeEnum.COUNT
            else->SkippingTypeEnum.FREE
        }
        // Binding and playback wait 300 ms after initData rather than running immediately.
        postDelayed({
            shareImgView.bindData(skippingMode,duration,count,quantity,savedImgPath!!)
            playVideo(videoPath!!)
        },300)

    }

    override fun initParam() {
        mDataRefreshEvent = getAppViewModel(DataRefreshEvent::class.java)
        mPageEvent = getAppViewModel(PageChangeEvent::class.java)
    }

    inner class ClickHandler {
        fun onOpenClick(view: View) {
            GalleryHelper.openGallery(this@ShareActivity)
        }

        fun onSaveVideoClick(view: View) {
            UMPostUtils.onEvent(applicationContext, "save_the_video")
            if (DOPermissions.getInstance()
                    .hasPermissions(this@ShareActivity, *Permissions.STORAGE)
            ) {
                saveVideo()
            } else {
                // pendingAction picks the task to resume once permission is granted: 0 saves the
                // image and 1 saves the video.
                pendingAction = 1
                requestStoragePermission()
            }
        }

        fun onSaveImgClick(view: View) {
            UMPostUtils.onEvent(applicationContext, "save_the_picture")
            // This clears any earlier share request, so a plain save shows a toast instead of
            // opening the share sheet.
            pendingShare = false
            if (DOPermissions.getInstance()
                    .hasPermissions(this@ShareActivity, *Permissions.STORAGE)
            ) {
                saveImg()
            } else {
                pendingAction = 0
                requestStoragePermission()
            }
        }

        fun onShareImgClick(view: View) {
            UMPostUtils.onEvent(applicationContext, "share_pictures")
            if (DOPermissions.getInstance()
                    .hasPermissions(this@ShareActivity, *Permissions.STORAGE)
            ) {
                if (imgSaved) {
                    ShareHelper.shareFile(this@ShareActivity, savedImgPath!!,true)
                } else {
                    pendingShare = true
                    saveImg()
                }
            } else {
                // A share without permission comes back through onPermissionsGranted() as an image
                // save that then opens the share sheet.
                pendingShare = true
                pendingAction = 0
                requestStoragePermission()
            }
        }

        fun onCloseClick(view: View) {
            // Closing sends 2 to the page event before finishing; the back button only finishes.
            mPageEvent.sendEvent(2)
            finish()
        }

        fun onBackClick(view: View) {
            finish()
        }
    }

    private val playerListener: f1.a = object : f1.a {
        override fun O(error: n) {
            super.O(error)
            Toast.makeText(applicationContext, "播放失败了", Toast.LENGTH_SHORT).show()
        }

        override fun V(isPlaying: Boolean) {
            super.V(isPlaying)
            // Once playback starts, the share image shrinks into the window decor and the save
            // button is hidden. When the animation ends, the button is shown again and a0 is
            // called on the player.
            if (isPlaying) {
                UMPostUtils.onEvent(applicationContext, "play_video")
                saveImgView.visibility=View.INVISIBLE
                shareImgView.shrinkIntoDecor(window.decorView as ViewGroup, object : ShareImgView.DismissCallback {
                    override fun onFinished() {
                        saveImgView.visibility=View.VISIBLE
                        player?.a0()
                    }

                })

            }
        }
    }

    private val videoListener: m = object : m {
        override fun c(width: Int, height: Int, rotation: Int, pixelRatio: Float) {
            super.c(width, height, rotation, pixelRatio)
            // Square and wider videos switch the screen to landscape; taller videos leave the
            // orientation as it is.
            if (width >= height) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }

    private var videoSaved = false
    private var imgSaved = false
    private var pendingAction = 0
    private var pendingShare = false

    private fun playVideo(path: String) {
        // A path containing ':' is treated as a URI, anything else as a local file
        val pathArr = path.split(":")
        if (player == null) {
            playerView = findViewById(R.id.play_videoView)
            player = p1.b(applicationContext)
                .v(k.a().b(true).a())
                .u()
            playerView!!.setPlayer(player)
            // A path with a ':' goes through r0.c as a URI string; anything else is wrapped as a
            // file URI.
            val dataSource = if (pathArr.size > 1) {
                r0.c(path)
            } else {
                r0.b(Uri.fromFile(File(path)))
            }
            player!!.v(playerListener)
            player!!.B(videoListener)
            player!!.X(dataSource)
            player!!.y(true)
        } else {
            val dataSource = if (pathArr.size > 1) {
                r0.c(path)
            } else {
                r0.b(Uri.fromFile(File(path)))
            }
            // A player already exists after the video is copied, so only its source is replaced
            // and the existing listeners are kept.
            player!!.b0(dataSource)
        }
        // prepare runs on both branches, so a replaced source is reloaded before a0 is called.
        player!!.prepare()
        player?.a0()
    }

    private fun saveImg() {
        if (!imgSaved) {
            CoroutineScope(Dispatchers.IO).launch {
                savedImgPath?.let {
                   val outputs= FileUtils.copyFiles(File(it), File(FileUtils.imageDir()), true)
                    // imgSaved is set before the database update, so a failure in getRecord or
                    // update still blocks a second save in this activity.
                    imgSaved = true
                    // From here on, savedImgPath points at the copy in the image directory, and
                    // sharing uses that copy.
                    savedImgPath=outputs[0]
                    val record=SkippingDb.dao().getRecord(uuid!!)
                    record.imagePath=savedImgPath!!
                    SkippingDb.dao().update(record)
                    withContext(Dispatchers.Main) {
                        // The copy in the image directory is the file the gallery shows.
                        FileUtils.scanFile(applicationContext, savedImgPath!!)
                        if (pendingShare) {
                            // The 500 ms delay comes after the scan call and before the share
                            // sheet opens; pendingShare stays true until onSaveImgClick clears it.
                            postDelayed({
                                ShareHelper.shareFile(this@ShareActivity, savedImgPath!!,true)
                            }, 500)
                        } else {
                            showToast(getString(R.string.img_save_success))
                        }
                    }
                }
            }
        } else {
            showToast(getString(R.string.img_save_success))
        }

    }

    private fun saveVideo() {
        if (!videoSaved) {
            CoroutineScope(Dispatchers.IO).launch {
                // If videoPath is null, nothing is copied, but the success toast below is still
                // shown.
                videoPath?.let {
                    val outputs = FileUtils.copyFiles(File(it), File(FileUtils.videoDir()), true)
                    videoSaved = true
                    // The copied video replaces videoPath, so playVideo below plays the saved copy
                    // and a later save is skipped.
                    videoPath = outputs[0]
                    val record=SkippingDb.dao().getRecord(uuid!!)
                    record.videoPath=videoPath!!
                    SkippingDb.dao().update(record)
                }
                withContext(Dispatchers.Main) {
                    videoPath?.let {
                        FileUtils.scanFile(applicationContext, it)
                        // After onDestroy the player is released, so the copy is not played.
                        if (!isDestroyed) playVideo(it)
                    }
                    showToast(getString(R.string.video_save_success))
                }
            }
        } else {
            showToast(getString(R.string.video_save_success))
        }
    }

    private fun requestStoragePermission() {
        PermissionDialog.getInstance()
            .show(this, getString(R.string.storage_permission_text), object : PermissionPrompt.PermissionCallback {
                override fun onConfirm() {
                    PermissionDialog.getInstance().dismiss()
                    DOPermissions.getInstance().requestPermissions(
                        this@ShareActivity,
                        getString(R.string.storage_permission_text),
                        140,
                        *Permissions.STORAGE
                    )
                }

            })
    }

    /**
     * Both target directories are created before either task runs, so the copy has somewhere to
     * write.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        FileUtils.ensureDir(FileUtils.imageDir())
        FileUtils.ensureDir(FileUtils.videoDir())
        if (pendingAction == 0) {
            saveImg()
        } else {
            saveVideo()
        }
    }

    /**
     * A denied permission does nothing, and pendingAction keeps its value until the next click.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // The listeners are removed before S0 so no callbacks reach views that are being torn
        // down.
        player?.q(playerListener)
        player?.D(videoListener)
        player?.S0()
        if (PermissionDialog.getInstance().isShowing) {
            PermissionDialog.getInstance().dismiss()
        }
        GalleryHelper.release()
        // The value 2 is passed to mDataRefreshEvent whenever this screen is destroyed, whether or
        // not anything was saved.
        mDataRefreshEvent.input(2)
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onActivityPause(this)
        playerView?.B()
        if (player?.isPlaying == true) {
            player?.a0()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        DOPermissions.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onActivityResume(this)
        playerView?.C()
    }

    override fun onStop() {
        super.onStop()
        player?.d0()
    }


}

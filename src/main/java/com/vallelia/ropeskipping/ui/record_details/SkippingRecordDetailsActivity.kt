package com.vallelia.ropeskipping.ui.record_details

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope
import com.dalnolin.fitkit.database.SkippingDb
import com.dalnolin.fitkit.datastore.SportsDataHelper
import com.hfmbts.bdtsapp.R
import com.vallelia.ropeskipping.model.entity.SkippingRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * 训练记录详情：模式、个数、时长、时间，以及保存过的图片
 */
class SkippingRecordDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_details)
        val uuid = UUID.fromString(intent.getStringExtra("uuid"))
        lifecycle.coroutineScope.launch {
            show(withContext(Dispatchers.IO) { SkippingDb.dao().getRecord(uuid) })
        }
    }

    private fun show(record: SkippingRecord) {
        findViewById<TextView>(R.id.detail_mode).text = resources.getStringArray(R.array.skipping_modes)[record.mode]
        findViewById<TextView>(R.id.detail_count).text = "${record.count}${getString(R.string.a)}"
        findViewById<TextView>(R.id.detail_duration).text = SportsDataHelper.formatTime(record.duration)
        findViewById<TextView>(R.id.detail_time).text =
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(record.startTime))
        if (record.imagePath.isNotEmpty()) {
            findViewById<ImageView>(R.id.detail_image).setImageBitmap(BitmapFactory.decodeFile(record.imagePath))
        }
    }

    companion object {
        fun start(context: Context, record: SkippingRecord): Intent =
            Intent(context, SkippingRecordDetailsActivity::class.java).putExtra("uuid", record.uuid.toString())
    }
}

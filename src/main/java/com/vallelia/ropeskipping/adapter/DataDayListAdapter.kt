package com.vallelia.ropeskipping.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalnolin.fitkit.datastore.SportsDataHelper
import com.hfmbts.bdtsapp.R
import com.vallelia.ropeskipping.model.bean.DataStatisticsDayShow
import com.vallelia.ropeskipping.model.entity.SkippingRecord
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 训练记录列表：时间、模式、个数和时长，点击打开记录详情
 */
class DataDayListAdapter(private val listener: OnRecordClickListener) :
    PagingDataAdapter<DataStatisticsDayShow, DataDayListAdapter.Holder>() {

    interface OnRecordClickListener {
        fun onRecordClick(skippingRecord: SkippingRecord, view: View)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_data_day, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val record = getItem(position)?.record ?: return
        val view = holder.itemView
        val modes = view.resources.getStringArray(R.array.skipping_modes)
        view.findViewById<TextView>(R.id.record_time).text =
            SimpleDateFormat("MM-dd HH:mm", Locale.US).format(Date(record.startTime))
        view.findViewById<TextView>(R.id.record_mode).text = modes[record.mode]
        view.findViewById<TextView>(R.id.record_count).text = "${record.count}${view.context.getString(R.string.a)}"
        view.findViewById<TextView>(R.id.record_duration).text = SportsDataHelper.formatTime(record.duration)
        view.setOnClickListener { listener.onRecordClick(record, it) }
    }
}

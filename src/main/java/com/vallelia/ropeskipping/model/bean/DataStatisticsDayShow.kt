package com.vallelia.ropeskipping.model.bean

import com.vallelia.ropeskipping.model.entity.SkippingRecord

/**
 * 训练记录列表的一行
 */
data class DataStatisticsDayShow(val record: SkippingRecord)

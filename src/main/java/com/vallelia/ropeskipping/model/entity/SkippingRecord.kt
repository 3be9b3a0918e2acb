package com.vallelia.ropeskipping.model.entity

import java.util.UUID

/**
 * 一次跳绳记录：模式、时长（秒）、个数、目标、开始时间，以及保存的视频和图片
 */
data class SkippingRecord(
    val uuid: UUID,
    val mode: Int,
    val duration: Int,
    val count: Int,
    val target: Int,
    val startTime: Long,
    var videoPath: String = "",
    var imagePath: String = "",
)

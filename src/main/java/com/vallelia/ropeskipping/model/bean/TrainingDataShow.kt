package com.vallelia.ropeskipping.model.bean

/**
 * 一天的训练数据：总个数、总时长（秒）、训练次数，以及当天的个数和时长目标
 */
data class TrainingDataShow(
    val totalNum: Int,
    val totalTime: Int,
    val trainingTimes: Int,
    val targetNum: Int,
    val targetTime: Int,
)

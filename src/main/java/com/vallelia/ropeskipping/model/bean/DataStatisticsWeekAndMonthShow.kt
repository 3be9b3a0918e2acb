package com.vallelia.ropeskipping.model.bean

/**
 * 一周或一月的统计：总个数、总时长（秒）、训练次数，以及每天的个数（一周 7 个，一月每天一个）
 */
class DataStatisticsWeekAndMonthShow(
    val totalNum: Int = 0,
    val totalTime: Int = 0,
    val trainingTimes: Int = 0,
    val dayNums: Array<Any>? = null,
)

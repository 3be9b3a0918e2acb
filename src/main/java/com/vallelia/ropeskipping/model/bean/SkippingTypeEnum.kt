package com.vallelia.ropeskipping.model.bean

/**
 * 跳绳模式：计时、计数、自由
 */
enum class SkippingTypeEnum {
    TIME,
    COUNT,
    FREE,
}

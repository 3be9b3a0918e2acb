package com.dalnolin.fitkit.skipping

/**
 * 跳绳状态
 */
enum class SkippingState {
    /**
     * 准备
     */
    READY,

    /**
     * 开始
     */
    STARTING,

    /**
     * 暂停
     */
    PAUSED,

    /**
     * 恢复前检测人体
     */
    RESUME_CHECK_HUMAN,

    /**
     * 准备前检测人体
     */
    READY_CHECK_HUMAN,

    /**
     * 进程结束
     */
    STOPPED;
}

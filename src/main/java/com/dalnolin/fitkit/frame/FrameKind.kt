package com.dalnolin.fitkit.frame

/**
 * The track a captured frame belongs to.
 */
enum class FrameKind {
    AUDIO,
    VIDEO,
}

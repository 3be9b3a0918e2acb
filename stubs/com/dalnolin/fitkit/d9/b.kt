// Stand-in for the rolling-text library's scroll direction.
package com.dalnolin.fitkit.d9

enum class b {
    SCROLL_UP,
    SCROLL_DOWN,
}

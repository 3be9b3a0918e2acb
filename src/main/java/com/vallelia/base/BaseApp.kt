package com.vallelia.base

import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 应用基类：持有全应用共享的 ViewModel
 */
open class BaseApp : Application(), ViewModelStoreOwner {
    override val viewModelStore = ViewModelStore()
}

package com.vallelia.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.dalnolin.fitkit.binding.DataBindingConfig

/**
 * 数据绑定 Fragment 基类：initParam 取 ViewModel，按配置绑定布局，initView，首次可见时 onLazyLoad
 */
abstract class BaseDataBindingFragment : Fragment() {
    private val handler = Handler(Looper.getMainLooper())
    private var loaded = false

    abstract fun getDataBindingConfig(): DataBindingConfig
    abstract fun initParam()
    abstract fun initView()
    abstract fun onLazyLoad()

    val appContext: Context get() = hostActivity.applicationContext
    val hostContext: Context get() = hostActivity
    val hostActivity: Activity get() = activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initParam()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val config = getDataBindingConfig()
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, config.layout, container, false)
        binding.lifecycleOwner = this
        config.params.forEach { (id, value) -> binding.setVariable(id, value) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            onLazyLoad()
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    fun <T : ViewModel> getAppViewModel(modelClass: Class<T>): T = hostActivity.appViewModel(modelClass)

    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T = viewModel(modelClass)

    fun postDelayed(block: () -> Unit, delayMillis: Long) {
        handler.postDelayed(block, delayMillis)
    }
}

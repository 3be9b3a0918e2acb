package com.vallelia.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.dalnolin.fitkit.binding.DataBindingConfig

/**
 * 数据绑定 Activity 基类：initParam 取 ViewModel，再按配置绑定布局，最后 initData
 */
abstract class BaseDataBindingActivity : AppCompatActivity() {
    private val handler = Handler(Looper.getMainLooper())

    abstract fun getDataBindingConfig(): DataBindingConfig
    abstract fun initParam()
    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initParam()
        val config = getDataBindingConfig()
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, config.layout)
        binding.lifecycleOwner = this
        config.params.forEach { (id, value) -> binding.setVariable(id, value) }
        initData()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun <T : ViewModel> getAppViewModel(modelClass: Class<T>): T = appViewModel(modelClass)

    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T = viewModel(modelClass)

    fun postDelayed(block: () -> Unit, delayMillis: Long) {
        handler.postDelayed(block, delayMillis)
    }

    fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }
}

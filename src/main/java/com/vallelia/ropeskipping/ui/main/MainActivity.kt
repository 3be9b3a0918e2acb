package com.vallelia.ropeskipping.ui.main

import android.app.Fragment
import android.widget.TextView
import com.dalnolin.fitkit.binding.DataBindingConfig
import com.dalnolin.fitkit.datastore.DataStoreUtils
import com.dalnolin.fitkit.dialog.TipDialogManager
import com.dalnolin.fitkit.widget.TipDialog
import com.hfmbts.bdtsapp.R
import com.vallelia.base.BaseDataBindingActivity
import com.vallelia.ropeskipping.App
import com.vallelia.ropeskipping.event.PageChangeEvent
import com.vallelia.ropeskipping.ui.main.data.DataStatisticsFragment
import com.vallelia.ropeskipping.ui.main.sports.MainSportsFragment

/**
 * 主页：运动页与数据统计页，按 PageChangeEvent 切换（2 今日数据，3 本月数据）；首次启动先征得用户同意
 */
@Suppress("DEPRECATION")
class MainActivity : BaseDataBindingActivity() {
    private lateinit var pageChangeEvent: PageChangeEvent

    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig().setLayout(R.layout.activity_main)

    override fun initParam() {
        pageChangeEvent = getAppViewModel(PageChangeEvent::class.java)
    }

    override fun initData() {
        if (fragmentManager.findFragmentByTag(SPORTS) == null) {
            fragmentManager.beginTransaction()
                .add(R.id.main_container, MainSportsFragment(), SPORTS)
                .add(R.id.main_container, DataStatisticsFragment(), DATA)
                .commitNow()
        }
        showPage(SPORTS)
        findViewById<TextView>(R.id.tab_sports).setOnClickListener { showPage(SPORTS) }
        findViewById<TextView>(R.id.tab_data).setOnClickListener { showPage(DATA) }
        pageChangeEvent.observeEvent(this) { page ->
            showPage(DATA)
            if (page == 3) (fragmentManager.findFragmentByTag(DATA) as DataStatisticsFragment).switchTab(2, true)
        }
        if (DataStoreUtils.readValue(applicationContext, "is_first", true)) {
            TipDialogManager.getInstance().showTipDialog(this, getString(R.string.privacy_tip_text), object : TipDialog.OnConfirmListener {
                override fun onConfirm() {
                    TipDialogManager.getInstance().dismissTipDialog()
                    DataStoreUtils.saveValue(applicationContext, "is_first", false)
                    (application as App).initSdks()
                }
            })
        }
    }

    private fun showPage(tag: String) {
        val transaction = fragmentManager.beginTransaction()
        listOf(SPORTS, DATA).forEach { t ->
            val fragment: Fragment = fragmentManager.findFragmentByTag(t)
            if (t == tag) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitNow()
        findViewById<TextView>(R.id.tab_sports).setTextColor(getColor(if (tag == SPORTS) R.color.orange else R.color.gray_color_two))
        findViewById<TextView>(R.id.tab_data).setTextColor(getColor(if (tag == DATA) R.color.orange else R.color.gray_color_two))
    }

    companion object {
        private const val SPORTS = "sports"
        private const val DATA = "data"
    }
}

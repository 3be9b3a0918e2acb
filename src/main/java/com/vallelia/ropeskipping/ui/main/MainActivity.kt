package com.vallelia.ropeskipping.ui.main

import com.dalnolin.fitkit.binding.DataBindingConfig
import com.dalnolin.fitkit.datastore.DataStoreUtils
import com.dalnolin.fitkit.dialog.TipDialogManager
import com.dalnolin.fitkit.widget.TipDialog
import com.hfmbts.bdtsapp.R
import com.vallelia.base.BaseDataBindingActivity
import com.vallelia.ropeskipping.App
import com.vallelia.ropeskipping.ui.main.sports.MainSportsFragment

/**
 * 主页：运动页；首次启动先征得用户同意
 */
class MainActivity : BaseDataBindingActivity() {

    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig().setLayout(R.layout.activity_main)

    override fun initParam() {}

    override fun initData() {
        if (fragmentManager.findFragmentByTag("sports") == null) {
            fragmentManager.beginTransaction().add(R.id.main_container, MainSportsFragment(), "sports").commit()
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
}

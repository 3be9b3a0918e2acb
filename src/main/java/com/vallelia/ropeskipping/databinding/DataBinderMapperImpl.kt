package com.vallelia.ropeskipping.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.hfmbts.bdtsapp.R

/**
 * The binding of each data-bound layout, as the data binding compiler would map them.
 */
object DataBinderMapperImpl {
    fun getDataBinder(view: View, layoutId: Int): ViewDataBinding = when (layoutId) {
        R.layout.activity_main -> ActivityMainBinding(view)
        R.layout.activity_share -> ActivityShareBinding(view)
        R.layout.fragment_sports -> FragmentSportsBinding(view)
        R.layout.fragment_data_statistics -> FragmentDataStatisticsBinding(view)
        else -> error("layout $layoutId has no binding")
    }
}

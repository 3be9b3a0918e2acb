package com.vallelia.ropeskipping.model.request

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnolin.fitkit.database.SkippingDb
import com.dalnolin.fitkit.datastore.DateUtils
import com.vallelia.base.result.ResultLiveData
import com.vallelia.ropeskipping.model.bean.TrainingDataShow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 首页运动数据请求
 */
class MainSportsRequester : ViewModel() {
    private val trainingData = ResultLiveData<TrainingDataShow>()

    fun getTrainingData(): ResultLiveData<TrainingDataShow> = trainingData

    fun loadTrainingData(year: Int, month: Int, day: Int, targetNum: Int, targetTime: Int, loading: Boolean) {
        viewModelScope.launch {
            trainingData.value = withContext(Dispatchers.IO) { dayTrainingData(year, month, day, targetNum, targetTime) }
        }
    }
}

/** The totals of the records of that day, with the day's targets. */
internal fun dayTrainingData(year: Int, month: Int, day: Int, targetNum: Int, targetTime: Int): TrainingDataShow {
    val start = DateUtils.dayStart(year, month, day)
    val records = SkippingDb.dao().getRecords(start, DateUtils.dayStart(year, month, day + 1))
    return TrainingDataShow(records.sumOf { it.count }, records.sumOf { it.duration }, records.size, targetNum, targetTime)
}

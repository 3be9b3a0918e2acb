package com.vallelia.ropeskipping.model.request

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.dalnolin.fitkit.database.SkippingDb
import com.vallelia.base.result.ResultLiveData
import com.vallelia.ropeskipping.model.bean.DataStatisticsDayShow
import com.vallelia.ropeskipping.model.bean.TrainingDataShow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 今日数据与训练记录列表请求
 */
class DataStatisticsDayRequester : ViewModel() {
    val trainingData = ResultLiveData<TrainingDataShow>()
    val dayListData = ResultLiveData<PagingData<DataStatisticsDayShow>>()

    fun requestTrainingData(year: Int, month: Int, day: Int, targetNum: Int, targetTime: Int, loading: Boolean) {
        viewModelScope.launch {
            trainingData.value = withContext(Dispatchers.IO) { dayTrainingData(year, month, day, targetNum, targetTime) }
        }
    }

    /** All records, newest first, a page at a time. */
    fun requestDayListData() {
        viewModelScope.launch {
            Pager(PagingConfig(pageSize = 20)) { RecordPagingSource() }.flow.cachedIn(viewModelScope)
                .collectLatest { dayListData.value = it }
        }
    }

    private class RecordPagingSource : PagingSource<Int, DataStatisticsDayShow>() {
        init {
            SkippingDb.track(this)
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DataStatisticsDayShow> {
            val offset = params.key ?: 0
            val records = withContext(Dispatchers.IO) { SkippingDb.dao().getRecordsNewestFirst(offset, params.loadSize) }
            val next = if (records.size < params.loadSize) null else offset + records.size
            return LoadResult.Page(records.map(::DataStatisticsDayShow), null, next)
        }

        override fun getRefreshKey(state: PagingState<Int, DataStatisticsDayShow>): Int? = null
    }
}

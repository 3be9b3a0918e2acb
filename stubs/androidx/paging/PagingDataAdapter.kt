// Stand-in for AndroidX paging-runtime's PagingDataAdapter (published only as an Android package): a list adapter
// over the served paging-common's PagingDataPresenter, which loads the pages.
package androidx.paging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        // Every event rebinds the whole list, where AndroidX dispatches item-level changes through
        // DiffUtil.
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) = notifyDataSetChanged()
    }
    private var collecting: Job? = null

    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        collecting?.cancel()
        collecting = lifecycle.coroutineScope.launch { presenter.collectFrom(pagingData) }
    }

    protected fun getItem(position: Int): T? = presenter[position]

    override fun getItemCount(): Int = presenter.size
}

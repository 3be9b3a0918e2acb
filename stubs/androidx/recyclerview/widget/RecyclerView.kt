// Stand-in for AndroidX's RecyclerView (published only as an Android package): a plain vertical list that makes
// and binds a view holder for every item of its adapter, and makes them again when the adapter changes.
package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

class RecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    var adapter: Adapter<*>? = null
        set(value) {
            field = value
            value?.attached = this
            rebuild()
        }

    private fun rebuild() {
        removeAllViews()
        @Suppress("UNCHECKED_CAST")
        val adapter = adapter as Adapter<ViewHolder>? ?: return
        for (position in 0 until adapter.getItemCount()) {
            // viewType is always 0 and every holder is new, where AndroidX recycles holders and
            // asks getItemViewType.
            val holder = adapter.onCreateViewHolder(this, 0)
            adapter.onBindViewHolder(holder, position)
            addView(holder.itemView)
        }
    }

    abstract class ViewHolder(val itemView: View)

    abstract class Adapter<VH : ViewHolder> {
        internal var attached: RecyclerView? = null

        abstract fun getItemCount(): Int
        abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH
        abstract fun onBindViewHolder(holder: VH, position: Int)

        fun notifyDataSetChanged() {
            attached?.let { list -> list.post { list.rebuild() } }
        }
    }
}

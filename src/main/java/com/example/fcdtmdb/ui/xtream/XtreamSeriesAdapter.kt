/*
 * Shows series items as title-and-poster rows, and the item at each index fills the row at the
 * same adapter position. updateData swaps the whole list and redraws every row. A click finds its
 * item from bindingAdapterPosition at the moment of the click, so it follows the current list.
 */
package com.example.fcdtmdb.ui.xtream

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.example.fcdtmdb.R
import com.example.fcdtmdb.databinding.ListItemXtreamMediaBinding
import com.example.fcdtmdb.model.XtreamSeriesItem

class XtreamSeriesAdapter(
    private var items: List<XtreamSeriesItem>,
    private val onItemClicked: (XtreamSeriesItem) -> Unit
) : RecyclerView.Adapter<XtreamSeriesAdapter.SeriesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesViewHolder {
        val binding = ListItemXtreamMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SeriesViewHolder(binding)
    }
    override fun onBindViewHolder(holder: SeriesViewHolder, position: Int) {
        holder.bind(items[position])
    }
    override fun getItemCount() = items.size
    fun updateData(newItems: List<XtreamSeriesItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    inner class SeriesViewHolder(private val binding: ListItemXtreamMediaBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // Clicks that arrive while the holder has no adapter position are dropped, which
                // avoids indexing items with -1.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onItemClicked(items[bindingAdapterPosition])
                }
            }
        }

        fun bind(item: XtreamSeriesItem) {
            binding.mediaTitleTextView.text = item.name
            // Coil fetches the cover asynchronously with a crossfade. The placeholder shows while
            // it loads, and the error drawable shows if the load fails.
            binding.mediaPosterImageView.load(item.cover) {
                crossfade(true)
                placeholder(R.drawable.ic_launcher_background)
                error(R.drawable.ic_launcher_foreground)
            }
        }
    }
}

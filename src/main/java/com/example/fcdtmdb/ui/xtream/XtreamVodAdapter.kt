/*
 * Shows a list of XtreamVodItem rows, each with a title and a poster loaded by Coil, and forwards
 * row taps to onItemClicked. updateData replaces the whole list and rebinds every row. Each holder
 * sets its click listener once and looks up the item by its position at tap time, so a recycled
 * holder reports the item it currently shows.
 */
package com.example.fcdtmdb.ui.xtream

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.example.fcdtmdb.R
import com.example.fcdtmdb.databinding.ListItemXtreamMediaBinding
import com.example.fcdtmdb.model.XtreamVodItem

class XtreamVodAdapter(
    private var items: List<XtreamVodItem>,
    private val onItemClicked: (XtreamVodItem) -> Unit
) : RecyclerView.Adapter<XtreamVodAdapter.VodViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodViewHolder {
        val binding = ListItemXtreamMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VodViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VodViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun updateData(newItems: List<XtreamVodItem>) {
        // The list reference is swapped without diffing, and notifyDataSetChanged then forces
        // every visible row to rebind.
        items = newItems
        notifyDataSetChanged()
    }

    inner class VodViewHolder(private val binding: ListItemXtreamMediaBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // NO_POSITION occurs while the holder is being removed or a layout is pending, so
                // taps in that state are ignored.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClicked(items[position])
                }
            }
        }

        fun bind(item: XtreamVodItem) {
            binding.mediaTitleTextView.text = item.name
            // The placeholder shows while the image loads, and the error drawable replaces it if
            // loading fails.
            binding.mediaPosterImageView.load(item.streamIcon) {
                 crossfade(true)
                 placeholder(R.drawable.ic_launcher_background)
                 error(R.drawable.ic_launcher_foreground)
            }
        }
    }
}

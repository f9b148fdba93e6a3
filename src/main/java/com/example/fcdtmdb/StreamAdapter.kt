/*
 * Shows a list of streams in a RecyclerView, one title row per item, and passes row taps to the
 * caller's callback. updateData swaps in a whole new list and redraws every row.
 */
package com.example.fcdtmdb

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.fcdtmdb.databinding.ListItemStreamBinding
import com.example.fcdtmdb.model.Stream

class StreamAdapter(
    private var streams: List<Stream>,
    private val onItemClicked: (Stream) -> Unit
) : RecyclerView.Adapter<StreamAdapter.StreamViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreamViewHolder {
        val binding = ListItemStreamBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StreamViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StreamViewHolder, position: Int) {
        val stream = streams[position]
        holder.bind(stream)
    }

    override fun getItemCount(): Int = streams.size

    fun updateData(newStreams: List<Stream>) {
        // No per-item diff is computed, so every row is rebound.
        streams = newStreams
        notifyDataSetChanged()
    }

    inner class StreamViewHolder(private val binding: ListItemStreamBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(stream: Stream) {
            binding.streamTitleTextView.text = stream.title
            // The listener is set again on each bind, so a recycled row reports its current stream
            // rather than the one it showed before.
            binding.root.setOnClickListener {
                onItemClicked(stream)
            }
        }
    }
}

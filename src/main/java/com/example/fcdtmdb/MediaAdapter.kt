/*
 * Shows media items as rows with a title, a poster and a click callback. The adapter keeps its own
 * mutable list. setData replaces all of it and redraws the list, while addData appends items and
 * reports only the inserted range, so rows already on screen are not rebound. Each row loads its
 * poster from a fixed image base URL plus the item's poster path.
 */
package com.example.fcdtmdb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.example.fcdtmdb.databinding.ListItemMediaBinding
import com.example.fcdtmdb.model.MediaItem

class MediaAdapter(private val onItemClicked: (MediaItem) -> Unit) : RecyclerView.Adapter<MediaAdapter.MediaViewHolder>() {

    /**
     * Callers' lists are copied into this list, so later changes to the list a caller passed in do
     * not alter the rows shown.
     */
    private val mediaItems = mutableListOf<MediaItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val binding = ListItemMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MediaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        holder.bind(mediaItems[position])
    }

    override fun getItemCount(): Int = mediaItems.size

    /**
     * Clearing the list and then adding the new items gives a full reset; an empty argument leaves
     * the list blank.
     */
    fun setData(newMediaItems: List<MediaItem>) {
        mediaItems.clear()
        mediaItems.addAll(newMediaItems)
        notifyDataSetChanged()
    }

    fun addData(newMediaItems: List<MediaItem>) {
        // The start is read before addAll. With 20 items held and 10 added, rows 20 to 29 are
        // reported as inserted.
        val startPosition = mediaItems.size
        mediaItems.addAll(newMediaItems)
        notifyItemRangeInserted(startPosition, newMediaItems.size)
    }

    inner class MediaViewHolder(private val binding: ListItemMediaBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(mediaItem: MediaItem) {
            // When title is null, the name is shown instead.
            binding.mediaTitleTextView.text = mediaItem.title ?: mediaItem.name
            // The overview isn't shown in the list
            binding.mediaOverviewTextView.visibility = View.GONE

            val imageUrl = "https://image.tmdb.org/t/p/w500${mediaItem.posterPath}"

            // The placeholder drawable shows while the image loads, and the error drawable shows
            // if loading fails.
            binding.mediaPosterImageView.load(imageUrl) {
                crossfade(true)
                placeholder(R.drawable.ic_launcher_background)
                error(R.drawable.ic_launcher_foreground)
            }

            // The row reports the item bound most recently, which stays correct when views are
            // recycled.
            binding.root.setOnClickListener {
                onItemClicked(mediaItem)
            }
        }
    }
}

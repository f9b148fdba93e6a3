/*
 * Lists live channels with their icon, a favourite star, the current EPG programme and a progress
 * bar, and highlights the channel now playing. Channels, favourite IDs, EPG entries and the
 * playing ID are separate pieces of state keyed by streamId, and onBindViewHolder combines them
 * for each row. updateData and updateEpgData redraw every row, while setPlayingChannel redraws
 * only the rows that lose or gain the highlight. Taps and long presses pass the channel at the
 * holder's current position to the callbacks.
 */
package com.example.fcdtmdb.ui.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.example.fcdtmdb.R
import com.example.fcdtmdb.databinding.ListItemLiveChannelBinding
import com.example.fcdtmdb.model.EpgListing
import com.example.fcdtmdb.model.XtreamLiveChannel

/**
 * The channel list is internal and mutable, so code in the same module can read it; assigning it
 * directly does not notify the RecyclerView.
 */
class LiveChannelAdapter(
    internal var channels: List<XtreamLiveChannel>,
    private val onItemClicked: (XtreamLiveChannel) -> Unit,
    private val onItemLongClicked: (XtreamLiveChannel) -> Unit
) : RecyclerView.Adapter<LiveChannelAdapter.ChannelViewHolder>() {

    private var favoriteIds = setOf<String>()
    /**
     * Maps streamId to its EPG entry; a missing key and a null value both mean the row shows no
     * programme line.
     */
    private var epgData: Map<String, EpgListing?> = emptyMap()

    // Property to hold the ID of the currently playing channel
    private var currentPlayingChannelId: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val binding = ListItemLiveChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChannelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channel = channels[position]
        val epg = epgData[channel.streamId]
        // Pass the playing status to the holder's bind method
        val isPlaying = channel.streamId == currentPlayingChannelId
        holder.bind(channel, favoriteIds.contains(channel.streamId), isPlaying, epg)
    }

    override fun getItemCount(): Int = channels.size

    fun updateData(newChannels: List<XtreamLiveChannel>, newFavoriteIds: Set<String>) {
        this.channels = newChannels
        this.favoriteIds = newFavoriteIds
        notifyDataSetChanged()
    }

    fun updateEpgData(newEpgData: Map<String, EpgListing?>) {
        this.epgData = newEpgData
        notifyDataSetChanged()
    }

    // Function to highlight the currently playing channel
    fun setPlayingChannel(channelId: String?) {
        val previousPlayingId = currentPlayingChannelId
        currentPlayingChannelId = channelId

        // Find positions of the old and new channels to update them efficiently
        if (previousPlayingId != null) {
            // The lookup by streamId scans the list in order; -1 means the channel is no longer
            // listed, so nothing is redrawn.
            val oldPosition = channels.indexOfFirst { it.streamId == previousPlayingId }
            if (oldPosition != -1) notifyItemChanged(oldPosition)
        }
        // A null channelId clears the highlight, so only the old row is redrawn.
        currentPlayingChannelId?.let {
            val newPosition = channels.indexOfFirst { ch -> ch.streamId == it }
            if (newPosition != -1) notifyItemChanged(newPosition)
        }
    }

    inner class ChannelViewHolder(private val binding: ListItemLiveChannelBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) onItemClicked(channels[pos])
            }
            binding.root.setOnLongClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    onItemLongClicked(channels[pos])
                    // Returning true consumes the long press so it does not also fire a click.
                    return@setOnLongClickListener true
                }
                // Returning false leaves the long press unhandled.
                false
            }
        }

        fun bind(channel: XtreamLiveChannel, isFavorite: Boolean, isPlaying: Boolean, epg: EpgListing?) {
            // Highlight the view if it's the currently playing channel
            binding.root.isActivated = isPlaying

            if (isFavorite) {
                // Favourites are marked by putting a star before the name, not by a separate view.
                binding.channelNameTextView.text = "★ ${channel.name}"
            } else {
                binding.channelNameTextView.text = channel.name
            }

            if (!channel.streamIcon.isNullOrEmpty()) {
                binding.channelIconImageView.visibility = View.VISIBLE
                binding.channelIconImageView.load(channel.streamIcon) {
                    crossfade(true)
                    placeholder(R.drawable.ic_launcher_background)
                    error(R.drawable.ic_launcher_foreground)
                }
            } else {
                binding.channelIconImageView.visibility = View.GONE
            }

            if (epg != null) {
                binding.programNameTextView.text = epg.title
                binding.programNameTextView.visibility = View.VISIBLE
                // Timestamps arrive as strings and are compared in seconds; missing or unparsable
                // values hide the bar.
                val startTs = epg.startTimestamp?.toLongOrNull()
                val stopTs = epg.stopTimestamp?.toLongOrNull()
                if (startTs != null && stopTs != null && startTs < stopTs) {
                    // Converts the clock to seconds to match the EPG timestamps.
                    val currentTs = System.currentTimeMillis() / 1000
                    // Only a programme airing now gets a bar. For example, start 1000, stop 4600
                    // and now 2800 give max 3600 and progress 1800, so the bar is half full.
                    if (currentTs in startTs..stopTs) {
                        val totalDuration = (stopTs - startTs).toInt()
                        val elapsed = (currentTs - startTs).toInt()
                        binding.programProgressBar.max = totalDuration
                        binding.programProgressBar.progress = elapsed
                        binding.programProgressBar.visibility = View.VISIBLE
                    } else {
                        binding.programProgressBar.visibility = View.GONE
                    }
                } else {
                    binding.programProgressBar.visibility = View.GONE
                }
            } else {
                binding.programNameTextView.visibility = View.GONE
                binding.programProgressBar.visibility = View.GONE
            }
        }
    }
}

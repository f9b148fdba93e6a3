/*
 * Shows a RecyclerView list of live channels, each row with a logo and a name. When EPG data
 * exists for a channel's streamId, the row also shows the programme's title, time range and a
 * progress bar. The caller replaces the channel list and the EPG map together through updateData,
 * which redraws every row. onBindViewHolder looks up each channel's listing by streamId and passes
 * it to the view holder, and a tap passes the channel at the row's current position to the click
 * callback.
 */
package com.example.fcdtmdb.ui.live

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.example.fcdtmdb.R
import com.example.fcdtmdb.databinding.ListItemRecentChannelBinding
import com.example.fcdtmdb.model.EpgListing
import com.example.fcdtmdb.model.XtreamLiveChannel

class RecentChannelsAdapter(
    private val onItemClicked: (XtreamLiveChannel) -> Unit
) : RecyclerView.Adapter<RecentChannelsAdapter.RecentChannelViewHolder>() {

    private var channels: List<XtreamLiveChannel> = emptyList()
    /**
     * Keyed by channel streamId; a channel with no entry here shows only its logo and name.
     */
    private var epgData: Map<String, EpgListing> = emptyMap()

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(newChannels: List<XtreamLiveChannel>, newEpgData: Map<String, EpgListing>) {
        this.channels = newChannels
        this.epgData = newEpgData
        notifyDataSetChanged()
    }

    inner class RecentChannelViewHolder(private val binding: ListItemRecentChannelBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION while a row is being removed or not yet
                // laid out, so such taps are ignored rather than indexing into channels.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClicked(channels[position])
                }
            }
        }

        fun bind(channel: XtreamLiveChannel, epg: EpgListing?) {
            binding.channelLogo.load(channel.streamIcon) {
                crossfade(true)
                error(R.drawable.ic_launcher_foreground)
            }
            binding.channelName.text = channel.name

            if (epg != null) {
                binding.programTitle.text = epg.title
                binding.programTime.text = "${epg.start} - ${epg.end}"
                binding.programTitle.visibility = View.VISIBLE
                binding.programTime.visibility = View.VISIBLE

                // Progress bar logic
                val startTs = epg.startTimestamp?.toLongOrNull()
                val endTs = epg.stopTimestamp?.toLongOrNull()
                // The EPG timestamps are compared in seconds, so the current time is converted
                // from milliseconds.
                val nowTs = System.currentTimeMillis() / 1000

                // The bar appears only while now lies inside the programme window; e.g. start
                // 1000, end 4600 and now 2800 give max 3600 and progress 1800, a half-filled bar.
                if (startTs != null && endTs != null && startTs < endTs && nowTs >= startTs && nowTs <= endTs) {
                    val duration = (endTs - startTs).toInt()
                    val elapsed = (nowTs - startTs).toInt()
                    binding.programProgress.max = duration
                    binding.programProgress.progress = elapsed
                    binding.programProgress.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the bar's layout space, so rows with and without progress
                    // keep the same height.
                    binding.programProgress.visibility = View.INVISIBLE
                }
            } else {
                // Without a listing the text views collapse with GONE, while the bar stays
                // INVISIBLE.
                binding.programTitle.visibility = View.GONE
                binding.programTime.visibility = View.GONE
                binding.programProgress.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentChannelViewHolder {
        val binding = ListItemRecentChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecentChannelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecentChannelViewHolder, position: Int) {
        val channel = channels[position]
        holder.bind(channel, epgData[channel.streamId])
    }

    override fun getItemCount(): Int = channels.size
}

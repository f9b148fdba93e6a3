/*
 * Feeds a RecyclerView with episode rows: onCreateViewHolder inflates a row binding,
 * onBindViewHolder picks the episode at the position, and EpisodeViewHolder.bind fills the title,
 * the optional overview and the optional still image, then wires the row click to the callback
 * given at construction. The episode list is the adapter's only state, and updateData swaps it
 * wholesale and redraws the rows.
 */
package com.example.fcdtmdb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.example.fcdtmdb.databinding.ListItemEpisodeBinding
import com.example.fcdtmdb.model.Episode

class EpisodeAdapter(
    private var episodes: List<Episode>,
    private val onItemClicked: (Episode) -> Unit
) : RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder>() {

    /**
     * Inner so that bind can reach the adapter's onItemClicked; holders are reused across
     * positions, so every branch in bind sets visibility explicitly, otherwise a view hidden for
     * an earlier episode would stay hidden.
     */
    inner class EpisodeViewHolder(private val binding: ListItemEpisodeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(episode: Episode) {
            // Combine episode number and name for the title
            binding.episodeTitleTextView.text = "E${episode.episodeNumber} - ${episode.name}"

            // Show overview if available, otherwise hide the TextView
            if (!episode.overview.isNullOrEmpty()) {
                binding.episodeOverviewTextView.visibility = View.VISIBLE
                binding.episodeOverviewTextView.text = episode.overview
            } else {
                binding.episodeOverviewTextView.visibility = View.GONE
            }

            // Load the still image, or hide the ImageView if no image is available
            if (episode.stillPath != null) {
                // stillPath is appended directly to a fixed w500 base, so it must carry its own
                // leading slash; Coil shows the placeholder while loading and the error drawable
                // if the request fails.
                val imageUrl = "https://image.tmdb.org/t/p/w500${episode.stillPath}"
                binding.episodeFanartImageView.visibility = View.VISIBLE
                binding.episodeFanartImageView.load(imageUrl) {
                    crossfade(true)
                    placeholder(R.drawable.ic_launcher_background)
                    error(R.drawable.ic_launcher_foreground)
                }
            } else {
                binding.episodeFanartImageView.visibility = View.GONE
            }

            // A fresh listener is set on each bind so a click reports the episode currently shown,
            // not the one the recycled view held before.
            binding.root.setOnClickListener {
                onItemClicked(episode)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val binding = ListItemEpisodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EpisodeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episode = episodes[position]
        holder.bind(episode)
    }

    override fun getItemCount(): Int = episodes.size

    /**
     * Replaces the list reference, then notifyDataSetChanged makes the RecyclerView re-query
     * getItemCount and rebind all visible rows.
     */
    fun updateData(newEpisodes: List<Episode>) {
        this.episodes = newEpisodes
        notifyDataSetChanged()
    }
}

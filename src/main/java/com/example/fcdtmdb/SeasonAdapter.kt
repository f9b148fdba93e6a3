/*
 * Shows seasons as rows labelled with their names and passes a tapped season to the caller's
 * callback; the list can be replaced later.
 */
package com.example.fcdtmdb

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.fcdtmdb.databinding.ListItemSeasonBinding
import com.example.fcdtmdb.model.Season

class SeasonAdapter(
    private var seasons: List<Season>,
    private val onItemClicked: (Season) -> Unit
) : RecyclerView.Adapter<SeasonAdapter.SeasonViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonViewHolder {
        val binding = ListItemSeasonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SeasonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {
        holder.bind(seasons[position])
    }

    override fun getItemCount(): Int = seasons.size

    fun updateData(newSeasons: List<Season>) {
        // Swaps the list and tells RecyclerView every row may have changed, so all visible rows
        // rebind.
        seasons = newSeasons
        notifyDataSetChanged()
    }

    inner class SeasonViewHolder(private val binding: ListItemSeasonBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(season: Season) {
            binding.seasonTitleTextView.text = season.name
            // Set on each bind, so a recycled row reports the season it now shows.
            binding.root.setOnClickListener {
                onItemClicked(season)
            }
        }
    }
}

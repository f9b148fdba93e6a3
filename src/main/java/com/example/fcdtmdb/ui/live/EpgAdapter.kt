/*
 * Lists EPG entries in a RecyclerView, each row showing a title and a start-end time range.
 * updateData swaps the whole backing list and redraws every row, so callers pass the complete list
 * each time rather than only the changes.
 */
package com.example.fcdtmdb.ui.live

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.fcdtmdb.databinding.ListItemEpgBinding
import com.example.fcdtmdb.model.EpgListing

class EpgAdapter(private var listings: List<EpgListing>) : RecyclerView.Adapter<EpgAdapter.EpgViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgViewHolder {
        val binding = ListItemEpgBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EpgViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EpgViewHolder, position: Int) {
        holder.bind(listings[position])
    }

    override fun getItemCount(): Int = listings.size

    fun updateData(newListings: List<EpgListing>) {
        listings = newListings
        notifyDataSetChanged()
    }

    inner class EpgViewHolder(private val binding: ListItemEpgBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(listing: EpgListing) {
            binding.epgTitle.text = listing.title
            // Start and end are printed as given, with no formatting, joined by " - ".
            binding.epgTime.text = "${listing.start} - ${listing.end}"
        }
    }
}

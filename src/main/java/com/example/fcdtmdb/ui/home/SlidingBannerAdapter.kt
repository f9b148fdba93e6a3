/*
 * Displays a fixed list of banner images in a RecyclerView, loading each image URL with Coil and
 * reporting taps through a callback. The banner list is given once at construction and never
 * replaced, so the item count stays constant. Each holder sets its click listener once when
 * created and looks its banner up by position only when tapped.
 */
package com.example.fcdtmdb.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.example.fcdtmdb.R
import com.example.fcdtmdb.databinding.ListItemSlidingBannerBinding

class SlidingBannerAdapter(
    private val banners: List<SlidingBannerItem>,
    private val onItemClicked: (SlidingBannerItem) -> Unit
) : RecyclerView.Adapter<SlidingBannerAdapter.BannerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ListItemSlidingBannerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val banner = banners[position]
        holder.bind(banner)
    }

    override fun getItemCount() = banners.size

    inner class BannerViewHolder(private val binding: ListItemSlidingBannerBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                // NO_POSITION means the holder is detached or its position is pending, so the tap
                // is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    onItemClicked(banners[position])
                }
            }
        }

        fun bind(banner: SlidingBannerItem) {
            // The placeholder shows while the image loads, and the error drawable shows if loading
            // fails.
            binding.slidingBannerImageView.load(banner.imageUrl) {
                crossfade(true)
                placeholder(R.drawable.ic_launcher_background)
                error(R.drawable.ic_launcher_foreground)
            }
        }
    }
}

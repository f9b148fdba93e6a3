/*
 * Shows a fixed list of app banners in a RecyclerView, loading each image with Coil, and passes
 * the tapped banner to onItemClicked. The click listener is set once per view holder and looks up
 * the banner at click time.
 */
package com.example.fcdtmdb.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.example.fcdtmdb.databinding.ListItemHomeBannerBinding

/**
 * Adapter over a fixed list of app banners; a click hands the banner to onItemClicked.
 */
class HomeBannerAdapter(
    private val banners: List<AppBannerItem>,
    private val onItemClicked: (AppBannerItem) -> Unit
) : RecyclerView.Adapter<HomeBannerAdapter.BannerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ListItemHomeBannerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bind(banners[position])
    }

    override fun getItemCount() = banners.size

    inner class BannerViewHolder(private val binding: ListItemHomeBannerBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The position is read when the tap happens, so a recycled holder reports its
                // current item. NO_POSITION, seen while the holder is not bound, is ignored.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClicked(banners[position])
                }
            }
        }

        fun bind(banner: AppBannerItem) {
            binding.bannerImageView.load(banner.imageUrl) {
                crossfade(true)
            }
        }
    }
}

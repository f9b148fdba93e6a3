/*
 * Binds a list of AppInfo entries to grid cells that show each app's label and image, and reports
 * taps to a callback. The list is replaced as a whole through updateData, and both binding and
 * click handling read from that current list.
 */
package com.example.fcdtmdb.ui.appdrawer

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.example.fcdtmdb.databinding.ListItemAppBinding

class AppDrawerAdapter(
    private var apps: List<AppInfo>,
    private val onItemClicked: (AppInfo) -> Unit
) : RecyclerView.Adapter<AppDrawerAdapter.AppViewHolder>() {

    inner class AppViewHolder(private val binding: ListItemAppBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The position is read at click time and checked for NO_POSITION, so a tap during
                // a layout change does not index the list with -1.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClicked(apps[position])
                }
            }
        }

        fun bind(appInfo: AppInfo) {
            binding.appName.text = appInfo.label

            // When a banner URL exists, Coil loads it with a crossfade and falls back to the icon
            // drawable if the load fails. Otherwise the icon is shown directly.
            if (appInfo.bannerUrl != null) {
                binding.appImage.scaleType = ImageView.ScaleType.FIT_CENTER
                binding.appImage.load(appInfo.bannerUrl) {
                    crossfade(true)
                    error(appInfo.icon)
                }
            } else {
                binding.appImage.scaleType = ImageView.ScaleType.FIT_CENTER
                binding.appImage.setImageDrawable(appInfo.icon)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val binding = ListItemAppBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AppViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        holder.bind(apps[position])
    }

    override fun getItemCount(): Int = apps.size

    /**
     * notifyDataSetChanged rebinds every visible cell, because no per-item diff is computed.
     */
    fun updateData(newApps: List<AppInfo>) {
        apps = newApps
        notifyDataSetChanged()
    }
}

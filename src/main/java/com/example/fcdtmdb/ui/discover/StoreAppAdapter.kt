/*
 * Shows store apps in a RecyclerView list, one row per wrapper, with name, version, description,
 * icon and an action button labelled from the install status. updateData replaces the list
 * wholesale. Each row forwards clicks to the callback with the wrapper currently at its position.
 */
package com.example.fcdtmdb.ui.discover

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.example.fcdtmdb.R
import com.example.fcdtmdb.databinding.ListItemStoreAppBinding

class StoreAppAdapter(
    private var apps: List<StoreAppWrapper>,
    private val onItemClicked: (StoreAppWrapper) -> Unit
) : RecyclerView.Adapter<StoreAppAdapter.StoreAppViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreAppViewHolder {
        val binding = ListItemStoreAppBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StoreAppViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StoreAppViewHolder, position: Int) {
        holder.bind(apps[position])
    }

    override fun getItemCount() = apps.size

    /**
     * Swaps in the new list and redraws every row; the click handlers read this same field, so
     * they see the new data too.
     */
    fun updateData(newApps: List<StoreAppWrapper>) {
        this.apps = newApps
        notifyDataSetChanged()
    }

    inner class StoreAppViewHolder(private val binding: ListItemStoreAppBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Registered once per holder rather than in bind, so the listener looks up the item at
         * click time by adapter position. NO_POSITION means the row is being removed or not yet
         * laid out, and the click is dropped.
         */
        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClicked(apps[position])
                }
            }
        }

        fun bind(appWrapper: StoreAppWrapper) {
            val app = appWrapper.storeApp

            binding.appName.text = app.name
            binding.appVersion.text = "v" + app.version
            binding.appDescription.text = app.description

            binding.appImage.load(app.icon) {
                crossfade(true)
                placeholder(R.drawable.ic_launcher_background)
                error(R.drawable.ic_launcher_foreground)
            }

            // Set button text based on the install status
            when (appWrapper.status) {
                InstallStatus.NOT_INSTALLED -> {
                    binding.installButton.setText(R.string.install_button)
                }
                InstallStatus.INSTALLED -> {
                    binding.installButton.setText(R.string.open_button)
                }
                InstallStatus.UPDATE_AVAILABLE -> {
                    binding.installButton.setText(R.string.update_button_discover)
                }
            }
        }
    }
}

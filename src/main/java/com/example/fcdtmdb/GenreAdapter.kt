/*
 * Backs a list whose first row is a fixed search entry and whose remaining rows each show one
 * genre. getItemViewType, getItemCount and onBindViewHolder all use the same rule: adapter
 * position 0 is the search row, and position n maps to genres[n - 1]. Each kind of row has its own
 * view holder. A tap on a genre row hands that Genre to onGenreClicked, and a tap on the search
 * row calls onSearchClicked.
 */
package com.example.fcdtmdb

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.fcdtmdb.databinding.ListItemGenreBinding
import com.example.fcdtmdb.databinding.ListItemXtreamSearchBinding
import com.example.fcdtmdb.model.Genre

class GenreAdapter(
    private var genres: List<Genre>,
    private val onGenreClicked: (Genre) -> Unit,
    private val onSearchClicked: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_SEARCH = 0
        private const val VIEW_TYPE_GENRE = 1
    }

    /**
     * Only position 0 is the search row, so it stays first whatever the genre list contains.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) VIEW_TYPE_SEARCH else VIEW_TYPE_GENRE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_SEARCH) {
            val binding = ListItemXtreamSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SearchViewHolder(binding)
        } else {
            val binding = ListItemGenreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            GenreViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Because of the one-row shift, position 3 binds genres[2].
        if (getItemViewType(position) == VIEW_TYPE_GENRE) {
            (holder as GenreViewHolder).bind(genres[position - 1]) // Adjust index for search item
        } else {
            (holder as SearchViewHolder).bind()
        }
    }

    /**
     * An empty genre list still yields a count of 1, so the search row is always shown.
     */
    override fun getItemCount(): Int = genres.size + 1 // +1 for the search item

    /**
     * The list is replaced and the whole list is redrawn, because no per-item change is worked
     * out.
     */
    fun updateData(newGenres: List<Genre>) {
        this.genres = newGenres
        notifyDataSetChanged()
    }

    inner class GenreViewHolder(private val binding: ListItemGenreBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(genre: Genre) {
            binding.genreNameTextView.text = genre.name
            // The listener is set again on every bind so that a recycled holder reports its
            // current genre rather than an earlier one.
            binding.root.setOnClickListener {
                onGenreClicked(genre)
            }
        }
    }

    // Inner class for the search item's ViewHolder
    inner class SearchViewHolder(binding: ListItemXtreamSearchBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The search row has no data, so its listener is attached once here and bind has nothing
         * to do.
         */
        init {
            binding.root.setOnClickListener {
                onSearchClicked()
            }
        }
        fun bind() {
        }
    }
}

/*
 * Shows a fixed search row at position 0, followed by one row for each live category, and tracks
 * which category row is highlighted. getItemViewType splits positions into these two row kinds,
 * and onCreateViewHolder inflates the layout for each kind. onBindViewHolder maps adapter position
 * p to categories[p - 1]. selectedPosition is read when rows are bound and written by the category
 * click handler, updateData and clearSelection. Clicks and clearSelection redraw only the rows
 * whose highlight changes, while updateData redraws every row.
 */
package com.example.fcdtmdb.ui.xtream

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.fcdtmdb.databinding.ListItemXtreamCategoryBinding
import com.example.fcdtmdb.databinding.ListItemXtreamSearchBinding
import com.example.fcdtmdb.model.XtreamLiveCategory

class XtreamCategoryAdapter(
    private var categories: List<XtreamLiveCategory>,
    private val onCategoryClicked: (XtreamLiveCategory) -> Unit,
    private val onSearchClicked: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter position of the highlighted row, counting the search row at 0. 1 is the first
     * category and NO_POSITION means nothing is selected.
     */
    private var selectedPosition = 1

    companion object {
        private const val VIEW_TYPE_SEARCH = 0
        private const val VIEW_TYPE_CATEGORY = 1
    }

    /**
     * Only position 0 is the search row and every later position is a category, which matches the
     * extra row counted in getItemCount.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) VIEW_TYPE_SEARCH else VIEW_TYPE_CATEGORY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SEARCH -> {
                val binding = ListItemXtreamSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchViewHolder(binding)
            }
            else -> {
                val binding = ListItemXtreamCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CategoryViewHolder(binding)
            }
        }
    }

    /**
     * With three categories, positions 1 to 3 map to indices 0 to 2. A row is bound as selected
     * only when its position equals selectedPosition.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_CATEGORY -> {
                val category = categories[position - 1]
                (holder as CategoryViewHolder).bind(category, position == selectedPosition)
            }
            VIEW_TYPE_SEARCH -> {
                (holder as SearchViewHolder).bind()
            }
        }
    }

    /**
     * The search row is always counted, so an empty category list still shows one row.
     */
    override fun getItemCount(): Int = categories.size + 1

    /**
     * Replacing the list moves the highlight back to the first category, or to NO_POSITION when
     * the list is empty, so the old position never outlives the data it pointed into.
     */
    fun updateData(newCategories: List<XtreamLiveCategory>) {
        this.categories = newCategories
        this.selectedPosition = if (newCategories.isNotEmpty()) 1 else RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    fun clearSelection() {
        val oldPosition = selectedPosition
        selectedPosition = RecyclerView.NO_POSITION
        // NO_POSITION is not a real row, so there is nothing to redraw when no selection existed.
        if (oldPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(oldPosition)
        }
    }

    /**
     * On click, selectedPosition is updated before either row is redrawn, so when both rebind they
     * read the new value: the old row loses the highlight and the clicked row gains it.
     */
    inner class CategoryViewHolder(private val binding: ListItemXtreamCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val currentPosition = adapterPosition
                // adapterPosition is NO_POSITION while the holder has no position, and such clicks
                // are ignored.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    val previousSelectedPosition = selectedPosition
                    selectedPosition = currentPosition
                    notifyItemChanged(previousSelectedPosition)
                    notifyItemChanged(selectedPosition)
                    onCategoryClicked(categories[currentPosition - 1]) // Subtract 1 for the search row
                }
            }
        }
        fun bind(category: XtreamLiveCategory, isSelected: Boolean) {
            binding.categoryNameTextView.text = category.categoryName
            // The highlight is shown through the root view's selected state, not through a
            // separate flag.
            binding.root.isSelected = isSelected
        }
    }

    /**
     * The search row carries no data, and its click never changes selectedPosition.
     */
    inner class SearchViewHolder(binding: ListItemXtreamSearchBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                onSearchClicked()
            }
        }
        fun bind() {
            // Nothing to bind for now
        }
    }
}

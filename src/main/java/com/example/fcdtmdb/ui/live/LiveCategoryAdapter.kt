/*
 * Lists live TV categories behind a fixed search entry at position 0 and tracks which category row
 * is selected. Adapter positions are category indices plus one, so every category lookup subtracts
 * one and getItemCount adds one. Tapping a category moves the selection, redraws the old and new
 * rows, then calls onCategoryClicked. Tapping the search entry calls onSearchClicked. updateData
 * replaces the list and either keeps the selection in range or clears it.
 */
package com.example.fcdtmdb.ui.live

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.fcdtmdb.databinding.ListItemLiveCategoryBinding
import com.example.fcdtmdb.databinding.ListItemXtreamSearchBinding
import com.example.fcdtmdb.model.XtreamLiveCategory

class LiveCategoryAdapter(
    private var categories: List<XtreamLiveCategory>,
    private val onCategoryClicked: (XtreamLiveCategory) -> Unit,
    private val onSearchClicked: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the selected adapter position, not a category index; 1 is the first category, right
     * after the search row.
     */
    private var selectedPosition = 1

    companion object {
        private const val VIEW_TYPE_SEARCH = 0
        private const val VIEW_TYPE_CATEGORY = 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only the first row is the search entry; for example, position 3 is a category row
        // showing categories[2].
        return if (position == 0) VIEW_TYPE_SEARCH else VIEW_TYPE_CATEGORY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_SEARCH) {
            val binding = ListItemXtreamSearchBinding.inflate(inflater, parent, false)
            SearchViewHolder(binding)
        } else {
            val binding = ListItemLiveCategoryBinding.inflate(inflater, parent, false)
            CategoryViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_CATEGORY -> {
                // Position 0 is the search item, so categories are offset by one
                val category = categories[position - 1]
                (holder as CategoryViewHolder).bind(category, position == selectedPosition)
            }
            VIEW_TYPE_SEARCH -> {
                (holder as SearchViewHolder).bind()
            }
        }
    }

    override fun getItemCount(): Int = categories.size + 1

    fun updateData(newCategories: List<XtreamLiveCategory>) {
        categories = newCategories
        if (categories.isNotEmpty()) {
            // Keeps the old selection if it still points at a category. For example, a selection
            // of 5 with 3 new categories falls back to 1, while a selection of 2 stays.
            if (selectedPosition == RecyclerView.NO_POSITION || selectedPosition > categories.size) {
                selectedPosition = 1
            }
        } else {
            // With no categories only the search row remains, so nothing can be selected.
            selectedPosition = RecyclerView.NO_POSITION
        }
        notifyDataSetChanged()
    }

    inner class CategoryViewHolder(private val binding: ListItemLiveCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val previousSelectedPosition = selectedPosition
                    selectedPosition = position
                    // Both the old and new rows are rebound so that only the tapped row shows as
                    // selected.
                    notifyItemChanged(previousSelectedPosition)
                    notifyItemChanged(selectedPosition)
                    onCategoryClicked(categories[position - 1])
                }
            }
        }

        fun bind(category: XtreamLiveCategory, isSelected: Boolean) {
            binding.categoryNameTextView.text = category.categoryName
            // Selection is shown through the root view's selected state.
            binding.root.isSelected = isSelected
        }
    }

    inner class SearchViewHolder(binding: ListItemXtreamSearchBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                onSearchClicked()
            }
        }

        fun bind() {
            // No data to bind
        }
    }
}

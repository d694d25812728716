package com.dalbeza.drivstoff.appen.adapters.recycler.admin

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.common.base.Objects
import com.dalbeza.drivstoff.appen.models.ChatViewModel
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener
import com.dalbeza.drivstoff.appen.utils.ViewUtils

/**
 * On click listener for chat to go to chat.
 */
typealias ChatClickListener = (chat: ChatViewModel) -> Unit

/**
 * An implementation of [RecyclerView.Adapter].
 * Adapter implementation to show the dynamic list of chats.
 */
class AdminChatsRecyclerViewAdapter(private var list: List<ChatViewModel>, private var listener: ChatClickListener): RecyclerView.Adapter<AdminChatsViewHolder>() {

    /**
     * The adapter keeps a deep copy of the starting list as the source for filtering, so later
     * changes to the shown list do not alter it.
     */
    private var originals: List<ChatViewModel> = ViewUtils.copyDeepChats(list)

    /**
     * Get the new viewHolder for the chat list item
     *
     * @param parent parent of view holder
     * @param viewType ignored
     * @return viewHolder: new viewHolder for the chat list item
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdminChatsViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return AdminChatsViewHolder(inflater, parent)
    }

    /**
     * Bind the holder to display the correct chat data, i.e. correct userViewModel and latest chatMessageViewModel.
     *
     * @param holder viewHolder
     * @param position position of the chat
     */
    override fun onBindViewHolder(holder: AdminChatsViewHolder, position: Int) {

        val element = list[position]

        holder.bind(element)

        holder.itemView.setOnSingleClickListener {
            listener.invoke(element)
        }
    }

    /**
     * @return the number of chats currently shown.
     */
    override fun getItemCount(): Int {

        return list.size
    }

    /**
     * Reload the data inside the recycler view.
     *
     * @param list list of chats
     */
    fun reloadData(list: List<ChatViewModel>) {

        // Only the filter source is replaced, so the shown list keeps its old rows until
        // filterData runs. The new list is stored as given, without a copy.
        originals = list

        notifyDataSetChanged()
    }

    /**
     * A specific chat item should be updated.
     *
     * @param item chatViewModel (full)
     */
    fun updateItem(item: ChatViewModel) {

        // Objects are updated in place and no notify is sent. Rows already shown refresh only on
        // the next bind or filter.
        originals.forEach {

            if (Objects.equal(it.id, item.id)) {
                it.title = item.title
                it.chatMessages = item.chatMessages
            }
        }
    }

    /**
     * Filter the data.
     *
     * @param searchText search text
     */
    fun filterData(searchText: String) {

        list = when {
            // A blank search shows every chat again, taken from a fresh deep copy of the
            // originals.
            searchText.isBlank() -> ViewUtils.copyDeepChats(originals)
            else -> originals.filter {  searchContainsValues(it, searchText.split(" ")) }.toMutableList()
        }

        notifyDataSetChanged()
    }

    private fun searchContainsValues(chat: ChatViewModel, searchCriteria: List<String>): Boolean {

        // Every space-separated word must appear in the title, ignoring case. Splitting "a  b"
        // gives an empty word, which matches any title.
        return searchCriteria.count {
            chat.title.orEmpty().contains(it, true)
        } >= searchCriteria.size
    }
}

package com.dalbeza.drivstoff.appen.adapters.recycler.admin

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalbeza.drivstoff.appen.models.ChatMessageViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession

/**
 * An implementation of [RecyclerView.Adapter].
 * Adapter implementation for the chat messages list in a chat.
 * Uses the classes [ChatSenderViewHolder] and [ChatInterlocutorViewHolder]
 */
class AdminChatMessageRecyclerViewAdapter(private val list: MutableList<ChatMessageViewModel>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Returns the view type depending on the owner of the message, thus sending to a different holder.
     *
     * @param position position of the item to query for view type
     * @return a integer representing the view type.
     */
    override fun getItemViewType(position: Int): Int {

        // View type 1 marks a message whose sender id equals the current user's id. When both ids
        // are null, such as a message without a user while no one is signed in, they compare equal
        // and also give 1.
        return when (list[position].userViewModel?.id == AppSession.getCurrentUser()?.id) {
            true -> 1
            else -> 0
        }
    }

    /**
     * Create the correct viewHolder depending on the message owner.
     *
     * @param parent parent of the view holder
     * @param viewType view type for the correct viewHolder
     * @return holder: the correct new holder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            1 -> ChatSenderViewHolder(inflater, parent)
            else -> ChatInterlocutorViewHolder(inflater, parent)
        }
    }

    /**
     * Bind the holder to display the correct list item data, i.e. correct chat message model data.
     *
     * @param holder viewHolder
     * @param position position of the message
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        list[position].let {

            when(it.userViewModel?.id == AppSession.getCurrentUser()?.id) {
                // The cast relies on the same ownership test that getItemViewType used. If the
                // current user changes between creating and binding a holder, the cast throws
                // ClassCastException.
                true -> (holder as ChatSenderViewHolder).bind(it)
                else -> (holder as ChatInterlocutorViewHolder).bind(it)
            }
        }
    }

    /**
     * @return the number of chat messages of the chat the user is currently in.
     */
    override fun getItemCount(): Int {

        return list.size
    }

    /**
     * Add a new chat message in the list of messages of the current chat.
     *
     * @param chatMessageViewModel message model
     */
    fun addMessage(chatMessageViewModel: ChatMessageViewModel) {

        list.add(chatMessageViewModel)
        // Sorting after every add keeps messages ordered by id. A message added with no id stays
        // at the end until it gets one.
        sortList()

        // Sorting can move the new message to any position, so the whole data set is refreshed
        // instead of notifying a single insert.
        notifyDataSetChanged()
    }

    /**
     * Reload the data inside the recycler view.
     *
     * @param list list of messages
     */
    fun reloadData(list: List<ChatMessageViewModel>) {

        this.list.clear()
        this.list.addAll(list)
        sortList()

        notifyDataSetChanged()
    }

    // Sorts messages by id, messages without an id go last.
    private fun sortList() {

        list.sortWith(Comparator { message1, message2 ->
            val id1 = message1.id
            val id2 = message2.id

            // Messages without ids compare equal, so the stable sort keeps their order.
            if (id1 == null) return@Comparator if (id2 == null) 0 else 1 else if (id2 == null) return@Comparator -1

            id1.compareTo(id2)
        })
    }
}

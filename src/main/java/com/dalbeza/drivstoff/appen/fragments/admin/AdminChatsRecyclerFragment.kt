/*
 * Shows a searchable list of admin chats: the list given at construction is loaded into an
 * AdminChatsRecyclerViewAdapter and filtered by the text in the search field. Every text change
 * stores the query in searchText and reapplies the adapter filter. Tapping a chat opens
 * ChatMessagingActivity for a result; an edited chat sent back replaces its row, and the filter
 * runs again so that row shows or hides as the query dictates.
 */
package com.dalbeza.drivstoff.appen.fragments.admin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.admin.ChatMessagingActivity
import com.dalbeza.drivstoff.appen.adapters.recycler.admin.AdminChatsRecyclerViewAdapter
import com.dalbeza.drivstoff.appen.models.ChatViewModel

/**
 * Chats arrive through the constructor, so a fragment recreated by the system without this factory
 * starts with none.
 */
class AdminChatsRecyclerFragment(private val chats: List<ChatViewModel> = emptyList()) : Fragment() {

    /**
     * Null until initView runs, so each ?. call is a no-op before then.
     */
    private var adapter: AdminChatsRecyclerViewAdapter? = null
    /**
     * Kept on the fragment instance rather than the view, so the query outlives a rebuilt view and
     * onResume can restore it.
     */
    private var searchText: String = ""
    private lateinit var searchEdit: EditText
    private lateinit var recyclerView: RecyclerView

    companion object {
        /**
         * Ties results in onActivityResult to chats opened from this list.
         */
        private const val REQ_CODE_EDIT_CHAT = 2001

        @JvmStatic
        fun newInstance(chats: List<ChatViewModel>) = AdminChatsRecyclerFragment(chats.toMutableList())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v: View = inflater.inflate(R.layout.fragment_admin_chats_search, container, false)
        // initView must run first because it sets the lateinit fields that initListeners and
        // filterChats read.
        initView(v)
        initListeners()
        initRecyclerViewData()
        return v
    }

    override fun onResume() {
        super.onResume()
        // setText fires afterTextChanged, so restoring the query also reapplies the filter.
        searchEdit.setText(searchText)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only an OK result for an edit request is handled; a cancelled edit or any other
            // request leaves the list unchanged.
            resultCode == Activity.RESULT_OK && requestCode == REQ_CODE_EDIT_CHAT -> {
                if (data == null) return
                // as? yields null when the extra is missing or is not a ChatViewModel, and then no
                // row is updated.
                val chat = data.getSerializableExtra(ChatMessagingActivity.ARG_CHAT) as? ChatViewModel
                if (chat != null) {
                    adapter?.updateItem(chat)
                    // The edited chat may have started or stopped matching the current query, so
                    // the filter is applied again.
                    filterChats()
                    return
                }
            }
            else -> Unit
        }
    }

    private fun initView(v: View) {
        searchEdit = v.findViewById(R.id.admin_chats_search_edit)
        recyclerView = v.findViewById(R.id.admin_chats_search_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Starts empty; the real chats are loaded by initRecyclerViewData once the view is built.
        adapter = AdminChatsRecyclerViewAdapter(emptyList()) {
            val intent = Intent(requireContext(), ChatMessagingActivity::class.java)
            intent.putExtra(ChatMessagingActivity.ARG_CHAT, it)
            startActivityForResult(intent, REQ_CODE_EDIT_CHAT)
        }
        recyclerView.adapter = adapter
    }

    private fun initListeners() {
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                filterChats()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                    Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit
        })
    }

    private fun initRecyclerViewData() {
        adapter?.reloadData(chats)
        // Filtering right after the reload keeps the adapter in step with whatever query is in the
        // field.
        filterChats()
    }

    private fun filterChats() {
        searchText = searchEdit.text.toString()
        adapter?.filterData(searchText)
    }
}

package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the EaseUI conversation list (the chat server can't be had here): the
 * conversations of this process (EMConversation), each shown with its last message; a click goes
 * to the item click listener.
 */
public class EaseConversationListFragment extends Fragment {

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    private final List<EMConversation> conversations = new ArrayList<EMConversation>();
    private final List<String> rows = new ArrayList<String>();
    private ArrayAdapter<String> adapter;
    private EaseConversationListItemClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onListItemClicked(conversations.get(position));
                }
            }
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        conversations.clear();
        rows.clear();
        // Rows keep the order getAllConversations() gives and include conversations with no
        // messages, shown by id alone; EaseUI's own fragment leaves out empty conversations and
        // sorts the rest by the time of their latest message.
        for (EMConversation c : EMConversation.getAllConversations()) {
            List<String> messages = c.getAllMessages();
            conversations.add(c);
            rows.add(messages.isEmpty() ? c.conversationId() : c.conversationId() + ": " + messages.get(messages.size() - 1));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}

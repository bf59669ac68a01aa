package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;

/**
 * Stand-in for the EaseUI chat screen (the chat server can't be had here): the messages of the
 * conversation with the "userId" argument, and an input with a send button. Sent messages are
 * kept in memory (EMConversation); nobody answers.
 */
public class EaseChatFragment extends Fragment {

    private EMConversation conversation;
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        conversation = EMConversation.getConversation(getArguments().getString("userId"));
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, conversation.getAllMessages());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout input = new LinearLayout(getActivity());
        final EditText etMessage = new EditText(getActivity());
        input.addView(etMessage, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button btnSend = new Button(getActivity());
        btnSend.setText("发送");
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etMessage.getText().toString().trim();
                if (text.length() > 0) {
                    conversation.getAllMessages().add(text);
                    adapter.notifyDataSetChanged();
                    etMessage.setText("");
                }
            }
        });
        input.addView(btnSend);
        root.addView(input);
        return root;
    }

    /** Leaves the chat, as EaseUI does when no input panel is open. */
    public void onBackPressed() {
        getActivity().finish();
    }
}

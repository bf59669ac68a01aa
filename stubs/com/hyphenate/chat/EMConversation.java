package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Hyphenate chat SDK's conversation (the chat server can't be had here): a
 * conversation with one user, its messages kept in memory for this process. getConversation and
 * getAllConversations stand in for the SDK's chat manager.
 */
public class EMConversation {

    private static final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();

    private final String id;
    private final List<String> messages = new ArrayList<String>();

    private EMConversation(String id) {
        this.id = id;
    }

    public static synchronized EMConversation getConversation(String id) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public static synchronized List<EMConversation> getAllConversations() {
        return new ArrayList<EMConversation>(conversations.values());
    }

    public String conversationId() {
        return id;
    }

    public List<String> getAllMessages() {
        return messages;
    }
}

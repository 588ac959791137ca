/*
 * Shows one message list in a RecyclerView: every row gets a new MessageViewHolder and is bound by
 * passing it the message at its position. The constructor keeps the caller's list itself, so
 * whoever changes that list must notify the adapter.
 */
package com.jalsania.bumpstobabes.user.message.list;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.entity.UserMessage;

import java.util.List;

/**
 * The rows of one message list, each a MessageViewHolder.
 */
class MessageAdapter extends RecyclerView.Adapter<MessageViewHolder> {

    /**
     * Shared with the owning list; the row count is its current size.
     */
    final List<UserMessage> messages;

    MessageAdapter(List<UserMessage> messages) {
        this.messages = messages;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        holder.setMessage(messages.get(position));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}

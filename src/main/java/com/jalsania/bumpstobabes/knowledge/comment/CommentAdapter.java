/*
 * Supplies comment rows to a RecyclerView on top of HeaderFooterAdapter, which owns the header and
 * footer slots while this class provides only the content rows. Each row inflates the comment item
 * layout and is filled by CommentViewHolder from an internal list. Callers replace or extend that
 * list and must then notify the adapter themselves.
 */
package com.jalsania.bumpstobabes.knowledge.comment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.CommentEntity;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends HeaderFooterAdapter {

    private List<CommentEntity> comments = new ArrayList<>();

    public CommentAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vew_wiki_comment_item, parent, false);
        CommentViewHolder holder = new CommentViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        commentViewHolder.bind(comments.get(position));
    }

    @Override
    public int getContentItemViewType(int position) {
        // Every content row uses the single view type 0.
        return 0;
    }

    @Override
    public int getContentCount() {
        return comments.size();
    }

    public void setComments(List<? extends CommentEntity> comments) {
        // The adapter keeps its own ArrayList instance: a refresh clears it and re-adds, so an
        // empty input leaves zero content rows.
        this.comments.clear();
        this.comments.addAll(comments);
    }

    public void appendComments(List<? extends CommentEntity> comments) {
        this.comments.addAll(comments);
    }

}

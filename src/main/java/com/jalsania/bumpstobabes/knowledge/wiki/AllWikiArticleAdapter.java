/*
 * RecyclerView adapter for the article rows; headers and footers, such as the loading footer, are
 * left to HeaderFooterAdapter. Every content row uses one layout and one view type, bound by
 * DoctorArticleHolder.
 */
package com.jalsania.bumpstobabes.knowledge.wiki;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.net.DoctorArticle;
import com.jalsania.bumpstobabes.knowledge.holders.DoctorArticleHolder;

import java.util.ArrayList;
import java.util.List;

public class AllWikiArticleAdapter extends HeaderFooterAdapter {

    private List<DoctorArticle> articles = new ArrayList<>();

    public void setArticles(List<? extends  DoctorArticle> newArticles) {
        // Copies the items into the adapter's own list, so the caller's list is not shared.
        // Callers must send a change notification afterwards.
        articles.clear();
        articles.addAll(newArticles);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_view_doctor_main_article_item, parent, false);

        return new DoctorArticleHolder(view);
    }

    /**
     * position is used directly as an index into articles.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DoctorArticleHolder) holder).bindData(articles.get(position));
    }

    @Override
    public int getContentItemViewType(int position) {
        return 0;
    }

    @Override
    public int getContentCount() {
        return articles.size();
    }

}

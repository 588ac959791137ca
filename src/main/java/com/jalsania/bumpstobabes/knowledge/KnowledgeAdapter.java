package com.jalsania.bumpstobabes.knowledge;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.KnowledgeEntity;
import com.jalsania.bumpstobabes.home.adapter.FloorHolderFactory;
import com.jalsania.bumpstobabes.home.floorholders.FloorHolder;
import com.jalsania.bumpstobabes.knowledge.holders.DoctorArticleHolder;
import com.jalsania.bumpstobabes.knowledge.holders.SubjectCardHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The knowledge lists (the knowledge tab's pages, a column's articles): each entry a floor of an
 * operating group, an article or a subject card, by its KnowledgeEntity type. The list's owner
 * passes its life cycle on, so that floors with timers run only while the list is seen.
 */
public class KnowledgeAdapter extends HeaderFooterAdapter {

    /** Where the list shows: the knowledge tab, or a column's page. */
    public static final int MODE_KNOWLEDGE = 1;
    public static final int MODE_ZHUANLAN = 2;

    /** Header keys that prepareHeader keeps; any other header goes. */
    private static final int HEADER_ZHUANLAN = 1024;

    private final LayoutInflater inflater;
    private final int mode;
    private final List<KnowledgeEntity> items = new ArrayList<>();
    /** Every holder made, so resume and stop reach them. */
    private final List<FloorHolder> holders = new ArrayList<>();

    private boolean hideShareAndLike;
    private boolean compactMode;
    private boolean listMode;
    /** Whether setData tells the list itself; off when the owner notifies the exact change. */
    private boolean autoNotify = true;

    public KnowledgeAdapter(Context context, int mode) {
        this.inflater = LayoutInflater.from(context);
        this.mode = mode;
    }

    /** Subject cards without their share and like bar. */
    public void setHideShareAndLike(boolean hideShareAndLike) {
        this.hideShareAndLike = hideShareAndLike;
    }

    /** Entries without the divider above them. */
    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    /** Articles as rows of a list, without their author header. */
    public void setListMode(boolean listMode) {
        this.listMode = listMode;
    }

    public void setAutoNotify(boolean autoNotify) {
        this.autoNotify = autoNotify;
    }

    /** Replaces the entries (the owner passes the whole list, the earlier pages included). */
    public void setData(List<KnowledgeEntity> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        if (autoNotify) {
            notifyDataSetChanged();
        }
    }

    /** Before a header is put in: headers other than the column's own go. */
    public void prepareHeader() {
        while (getHeaderCount() > (hasHeader(HEADER_ZHUANLAN) ? 1 : 0)) {
            int removed = removeFirstOtherHeader();
            if (removed < 0) {
                break;
            }
        }
    }

    private boolean hasHeader(int viewType) {
        for (int i = 0; i < getHeaderCount(); i++) {
            if (getItemViewType(i) == viewType) {
                return true;
            }
        }
        return false;
    }

    private int removeFirstOtherHeader() {
        for (int i = 0; i < getHeaderCount(); i++) {
            int viewType = getItemViewType(i);
            if (viewType != HEADER_ZHUANLAN) {
                return removeHeader(viewType);
            }
        }
        return -1;
    }

    public void onResume() {
        for (FloorHolder holder : holders) {
            holder.onResume();
        }
    }

    public void onStop() {
        for (FloorHolder holder : holders) {
            holder.onPause();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        FloorHolder holder;
        View view;
        switch (viewType) {
            case KnowledgeEntity.TYPE_ARTICLE_ITEM:
                view = inflater.inflate(R.layout.item_view_doctor_main_article_item, parent, false);
                DoctorArticleHolder article = new DoctorArticleHolder(view);
                article.setHeaderVisible(!listMode);
                article.setShowTopDivider(!compactMode);
                article.setTrackParam(String.valueOf(mode));
                holder = article;
                break;
            case KnowledgeEntity.TYPE_SPECIAL_SUBJECT:
                view = inflater.inflate(R.layout.item_home_session, parent, false);
                SubjectCardHolder subject = new SubjectCardHolder(view);
                subject.setShowBottomSheet(!hideShareAndLike);
                subject.setShowTopDivider(!compactMode);
                subject.setShowWikiHeader(mode == MODE_KNOWLEDGE);
                subject.setTrackParam(String.valueOf(mode));
                holder = subject;
                break;
            default:
                // A floor: the holder its operating group's style asks for.
                holder = null;
                break;
        }
        if (holder == null) {
            holder = FloorHolderFactory.createFloorHolder(parent, viewType >> 8);
        }
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((FloorHolder) viewHolder).bindData(items.get(position).mBaseHomeItem);
    }

    /**
     * Articles and subjects by their entry type; a floor by its group's style, shifted past the
     * entry types so the two never meet.
     */
    @Override
    public int getContentItemViewType(int position) {
        KnowledgeEntity entity = items.get(position);
        if (entity.type == KnowledgeEntity.TYPE_FlOOR && entity.mBaseHomeItem != null) {
            return (entity.mBaseHomeItem.getType() << 8) | KnowledgeEntity.TYPE_FlOOR;
        }
        return entity.type;
    }

    @Override
    public int getContentCount() {
        return items.size();
    }
}

/*
 * Feeds a RecyclerView list that mixes dictionary entries with home-page floor items, through
 * HeaderFooterAdapter's content-item hooks. getContentItemViewType encodes a floor item as its
 * home item type with the 0x40000000 bit set. onCreateItemViewHolder strips that bit to build the
 * matching FloorHolder, and type 0 gets a ParentDictViewHolder. Each created holder is remembered
 * so resumeHolders and pauseHolders can pass lifecycle calls on to it.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.ParentDictEntity;
import com.jalsania.bumpstobabes.home.adapter.FloorHolderFactory;
import com.jalsania.bumpstobabes.home.floorholders.FloorHolder;

import java.util.ArrayList;
import java.util.List;

public class ParentDictAdapter extends HeaderFooterAdapter {
  private ParentDictViewHolder.DictContentListener listener;
  ArrayList<ParentDictEntity> items = new ArrayList<>();
  /**
   * Every holder ever created, kept so lifecycle calls reach it; entries are added and never
   * removed.
   */
  private List<FloorHolder> holders = new ArrayList<>();

  public ArrayList<ParentDictEntity> getItems() {
    return items;
  }

  public void setListener(ParentDictViewHolder.DictContentListener listener) {
    this.listener = listener;
  }

  /**
   * Replaces the contents by clearing and then copying, so later changes to the caller's list do
   * not reach this one; observers are not notified here.
   */
  public void setItems(List<? extends ParentDictEntity> items) {
    this.items.clear();
    this.items.addAll(items);
  }

  /**
   * Appends after the existing entries for the next page; observers are not notified here.
   */
  public void addItems(List<? extends ParentDictEntity> items) {
    this.items.addAll(items);
  }

  @Override
  public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    FloorHolder holder;
    switch (viewType) {
      case 0:
        // Type 0 is a plain dictionary row built from view_parent_dict_item.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_parent_dict_item, parent, false);
        holder = new ParentDictViewHolder(itemView);
        break;
      default:
        // home floor types carry the 0x40000000 flag, see getContentItemViewType
        holder = FloorHolderFactory.createFloorHolder(parent, 0x40000000 ^ viewType);
        break;
    }
    // Recorded for resumeHolders and pauseHolders.
    holders.add(holder);
    return holder;
  }

  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    // entityType 1 marks a floor item bound from mBaseHomeItem; every other type is cast to
    // ParentDictViewHolder.
    if (items.get(position).entityType == 1) {
      ((FloorHolder) holder).bindData(items.get(position).mBaseHomeItem);
    } else {
      ((ParentDictViewHolder) holder).bind(items.get(position));
      // The listener is only set when present, so a recycled holder keeps whatever listener it had
      // before.
      if (listener != null) {
        ((ParentDictViewHolder) holder).setListener(listener);
      }
    }
  }

  @Override
  public int getContentItemViewType(int position) {
    int type = items.get(position).entityType;
    if (type == 1) {
      // Sets the high bit so floor types cannot collide with entity type 0; e.g. home type 3 gives
      // 0x40000003.
      type = 0x40000000 | items.get(position).mBaseHomeItem.getType();
    }
    return type;
  }

  @Override
  public int getContentCount() {
    return items.size();
  }

  /**
   * Forwards onResume to every created holder, visible or not.
   */
  public void resumeHolders() {
    for (FloorHolder holder : holders) {
      holder.onResume();
    }
  }

  public void pauseHolders() {
    for (FloorHolder holder : holders) {
      holder.onPause();
    }
  }
}

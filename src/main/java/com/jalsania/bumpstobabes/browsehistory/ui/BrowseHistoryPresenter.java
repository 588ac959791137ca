/*
 * Loads the browsing history through BrowseHistoryRepository, 10 records per request, and flattens
 * each page into date header and item entities for the view. loadData starts a request and shows a
 * loading indicator. BrowseHistoryPageCallback reads this class's package fields, appends the
 * result and then calls notifyView and finishLoad.
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

import com.jalsania.bumpstobabes.browsehistory.BrowseHistoryRepository;
import com.jalsania.bumpstobabes.entity.BrowseHistoryEntity;
import com.jalsania.bumpstobabes.entity.BrowseHistoryItem;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.paging.CommonPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowseHistoryPresenter {

  private BrowseHistoryRepository service;

  BrowseHistoryView view;
  ArrayList<BrowseHistoryEntity> entities = new ArrayList<>();
  private Calendar lastCalendar = Calendar.getInstance();
  private Calendar itemCalendar = Calendar.getInstance();
  /**
   * Access time of the last item that got a date header. It carries over between pages, so a page
   * that starts on the same day adds no new header, and loadData resets it to 0 for a first page.
   */
  private long lastAccessTime;
  CommonPager paginator = new CommonPager();

  public BrowseHistoryPresenter(BrowseHistoryView view) {
    this.view = view;
    paginator.setLimit(10);
    service = new BrowseHistoryRepository();
  }

  public void loadData(boolean firstPage, boolean isPullup) {
    if (firstPage) {
      lastAccessTime = 0;
      entities.clear();
      paginator.reset();
    }

    // Read after a first-page reset, so it is false for the first page. The full-screen loading
    // then shows for a first page and the footer loader for later pages.
    boolean canLoadMore = paginator.isNotFirstPage();
    if (isPullup) {
      if (canLoadMore) {
        view.showFooterLoading();
      } else {
        view.showLoading();
      }
    }

    Map<String, String> para = new HashMap<>();
    para.put("limit", paginator.getLimit() + "");
    para.put("offset", paginator.getOffset() + "");

    service.fetchHistory(para, new BrowseHistoryPageCallback(this, firstPage, isPullup, canLoadMore));
  }

  /* package */
  final void finishLoad(boolean isPullup, boolean canLoadMore) {
    if (isPullup) {
      if (canLoadMore) {
        view.cancelFooterLoading();
      } else {
        view.hideLoading();
      }
    }
  }

  List<BrowseHistoryEntity> toEntities(CommonPagerBean<BrowseHistoryItem> pager) {
    List<BrowseHistoryEntity> list;
    if (pager != null && pager.datas != null) {
      list = new ArrayList<>();
      for (BrowseHistoryItem item : pager.datas) {
        itemCalendar.setTimeInMillis(item.accessTime);
        lastCalendar.setTimeInMillis(lastAccessTime);
        // Access times on day A, day A and day B give entity types 1, 2, 2, 1, 2, because each
        // change of day adds a header that shares the item.
        if (itemCalendar.get(Calendar.YEAR) == lastCalendar.get(Calendar.YEAR)
            && itemCalendar.get(Calendar.DAY_OF_YEAR) == lastCalendar.get(Calendar.DAY_OF_YEAR)) {
          // same day as the last history item
          list.add(new BrowseHistoryEntity(2, item));
        } else {
          // will display date for this history item
          list.add(new BrowseHistoryEntity(1, item));
          list.add(new BrowseHistoryEntity(2, item));
          lastAccessTime = item.accessTime;
        }
      }
    } else {
      list = new ArrayList<>();
    }
    return list;
  }

  /* package */
  void notifyView(int startIndex) {
    // A startIndex of 0 hands over the whole list; otherwise the view gets the whole list plus the
    // index where the new entries begin.
    if (entities.size() > 0) {
      if (startIndex == 0) {
        view.onGetData(entities);
      } else {
        view.onLoadMoreData(entities, startIndex);
      }
    } else {
      view.showNoData();
    }
  }

  public CommonPager getPaginator() {
    return paginator;
  }

  public ArrayList<BrowseHistoryEntity> getEntities() {
    return entities;
  }

  public void restoreState(ArrayList<BrowseHistoryEntity> entities, CommonPager paginator) {
    this.paginator = paginator;
    this.entities = entities;
    notifyView(0);
  }

}

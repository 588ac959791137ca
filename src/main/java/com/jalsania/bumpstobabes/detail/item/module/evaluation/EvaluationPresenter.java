/*
 * Drives the evaluation list of one item: it loads a header of per-label counts, then for the
 * selected label either shows a fixed empty state, replays a cached list or requests pages of 20
 * through EvaluationRepository. Answers come back through PresenterHeaderCallback and
 * PresenterItemsCallback, which write header, itemsCache and the view fields of this class
 * directly. Each cache entry holds every page merged so far for one label id. A header must have
 * loaded before selectLabel, loadMore or reloadSelectedLabel run, because all three read header.
 */
package com.jalsania.bumpstobabes.detail.item.module.evaluation;

import android.util.Log;
import android.util.SparseArray;

import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.detail.evaluation.EvaluationHeaderBean;
import com.jalsania.bumpstobabes.entity.net.detail.evaluation.EvaluationItemBean;

import java.util.ArrayList;
import java.util.List;

public class EvaluationPresenter {

    private EvaluationRepository repository = new EvaluationRepository();
    EvaluationStateView view;
    EvaluationHeaderBean header;
    /**
     * Keyed by label id; each value is the merged pager for that label, so switching back to a
     * label shows its list without a new request.
     */
    SparseArray<CommonPagerBean<EvaluationItemBean>> itemsCache = new SparseArray<>();
    /**
     * Starts on label id 1; selectLabel also reads the count under id 1 to tell an item with no
     * evaluations at all apart from a label that is merely empty.
     */
    EvaluationHeaderBean.EvaluationLabelItem selectedLabel = new EvaluationHeaderBean.EvaluationLabelItem(1, "全部", 0);
    private String itemId;

    public EvaluationPresenter(EvaluationStateView view, String itemId) {
        this.view = view;
        this.itemId = itemId;
    }

    /**
     * True when the given size is below the page size of 20, so 12 gives true and 20 gives false.
     */
    public boolean isFullPage(int datasSize) {
        return datasSize < 20;
    }

    public void loadHeader() {
        repository.loadHeader(itemId, new PresenterHeaderCallback(this));
    }

    /**
     * The label is stored before any branch, so a late answer for the previously selected label
     * fails the callback's id check and is not shown.
     */
    public void selectLabel(EvaluationHeaderBean.EvaluationLabelItem item) {
        this.selectedLabel = item;
        if (header.getLabelCount(item.getId()) <= 0) {
            int totoalCount = header.getLabelCount(1);
            Log.d("ItemEvaluationPresenter", "requestEvaluationItems 没有该" + item.getLabel() + "的评价");
            // No evaluations under id 1 either, so the item is treated as new instead of showing
            // an empty label.
            if (totoalCount <= 0) {
                Log.d("ItemEvaluationPresenter", "requestEvaluationItems 一个评价都没有，这是个新商品");
                view.showNewItemOnline();
            } else {
                Log.d("ItemEvaluationPresenter", "requestEvaluationItems " + item.getLabel() + "没有评价,清空列表，显示空文案");
                view.showItems((List<EvaluationItemBean>) null);
                view.showNoEvaluationByNoReply(item);
            }
        } else {
            Log.d("ItemEvaluationPresenter", "requestEvaluationItems " + item.getLabel() + "存在评价,去拿一下");
            // The cache is read only when the header reports items for the label; a label with a
            // zero count never reads or fills it.
            CommonPagerBean<EvaluationItemBean> cachePageBean = itemsCache.get(selectedLabel.getId());
            if (cachePageBean != null) {
                Log.d("ItemEvaluationPresenter", "requestEvaluationItems 已经缓存了，不用联网了");
                view.showItems(cachePageBean.datas);
            } else {
                Log.d("ItemEvaluationPresenter", "requestEvaluationItems 网络去拿一下");
                requestItems(0, 20, selectedLabel);
            }
        }
    }

    public void loadMore() {
        CommonPagerBean<EvaluationItemBean> cachePageBean = itemsCache.get(selectedLabel.getId());
        // Nothing cached yet, because the first request failed, came back empty or is still out,
        // so the first page is asked for again through selectLabel.
        if (cachePageBean == null) {
            Log.d("ItemEvaluationPresenter", "requestMoreEvaluations 去拿第一页");
            selectLabel(selectedLabel);
        } else if (cachePageBean.hasMore()) {
            Log.d("ItemEvaluationPresenter", "requestMoreEvaluations 去拿下一页");
            // getNextOffset on the cached pager gives where the next page of 20 starts.
            requestItems(cachePageBean.getNextOffset(), 20, selectedLabel);
        } else {
            Log.d("ItemEvaluationPresenter", "requestMoreEvaluations 没有更多了");
        }
    }

    private void requestItems(final int offset, int limit, final EvaluationHeaderBean.EvaluationLabelItem labelItem) {
        Log.d("ItemEvaluationPresenter", "requestEvaluations() called with " + "offset = [" + offset + "], limit = [" + limit + "], labelItem = [" + labelItem + "]");
        // The loading indicator is shown before the request; the callback hides the same kind
        // through updateLoadingState with the same offset.
        updateRefreshState(offset);
        repository.loadItemComments(itemId, offset, limit, labelItem.getId(), new PresenterItemsCallback(this, labelItem, offset));
    }

    final void updateLoadingState(int offset) {
        if (offset != 0) {
            view.hideFooterLoading();
        } else {
            view.dismissLoadingDialog();
        }
    }

    private void updateRefreshState(int offset) {
        if (offset != 0) {
            view.showFooterLoading();
        } else {
            view.showLoadingDialog();
        }
    }

    /**
     * Appends newBean's items after oldBean's and stores the combined list in newBean, which is
     * returned. With no old page newBean comes back untouched; with an old page but no new one the
     * result is null. Example: 20 old and 7 new items leave newBean holding 27.
     */
    final CommonPagerBean<EvaluationItemBean> mergePages(CommonPagerBean<EvaluationItemBean> oldBean, CommonPagerBean<EvaluationItemBean> newBean) {
        Log.d("ItemEvaluationPresenter", "mergeEvaluationItems() called with " + "oldBean = [" + oldBean + "], newBean = [" + newBean + "]");
        List<EvaluationItemBean> datas = new ArrayList<>();
        if (oldBean != null) {
            datas.addAll(oldBean.datas);
            if (newBean == null) {
                return null;
            }
            datas.addAll(newBean.datas);
            newBean.datas = datas;
        }
        return newBean;
    }

    public void refresh() {
        // Without a header only the header is loaded; its callback does not request items, so the
        // list waits for a later selection.
        if (header == null) {
            loadHeader();
        } else {
            selectLabel(selectedLabel);
        }
    }

    public void reloadSelectedLabel() {
        selectLabel(selectedLabel);
    }
}

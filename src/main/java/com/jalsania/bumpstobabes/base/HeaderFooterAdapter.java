/*
 * Wraps a subclass's content rows between fixed header and footer rows in one RecyclerView
 * adapter, laid out as headers, then getContentCount() content rows, then footers. Each header and
 * footer is stored as a view type paired with one ready-made holder, which onCreateViewHolder
 * hands back instead of creating a new holder. View creation and binding therefore reach the
 * subclass only for content positions, shifted by the header count. View types are the key for
 * lookup and removal, and getItemViewType throws ViewTypeConflictException if a content type
 * equals one of them. The add and remove methods do not notify the adapter; they return the
 * combined position they affected so the caller can.
 */
package com.jalsania.bumpstobabes.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The unchecked warnings come from using ViewTypeItem as a raw type in both lists.
 */
@SuppressWarnings("unchecked")
public abstract class HeaderFooterAdapter extends RecyclerView.Adapter {

    /**
     * List order is display order; each entry holds the one holder shown for its view type.
     */
    private List<ViewTypeItem> headerItems = new ArrayList<ViewTypeItem>();
    private List<ViewTypeItem> footerItems = new ArrayList<ViewTypeItem>();

    // ------------- headers and footers ------------------

    public int addHeader(int viewType, View headerView) {
        // Wrapping the view in a WrapperViewHolder lets onCreateViewHolder return it as it is.
        return addHeader(viewType, new WrapperViewHolder(headerView));
    }

    public int addFooter(int viewType, View footerView) {
        return addFooter(viewType, new WrapperViewHolder(footerView));
    }

    @SuppressWarnings("rawtypes")
    public int addHeader(int viewType, RecyclerView.ViewHolder headerViewHolder) {
        headerItems.add(new ViewTypeItem(viewType, headerViewHolder));
        // Headers come first, so the list index is also the combined position; with two headers
        // already present, the new one returns 2.
        return headerItems.size() - 1;
    }

    @SuppressWarnings("rawtypes")
    public int addFooter(int viewType, RecyclerView.ViewHolder footerViewHolder) {
        footerItems.add(new ViewTypeItem(viewType, footerViewHolder));
        // The footer is appended last, so its combined position is the new item count minus one;
        // with 1 header, 5 content rows and no footers, this returns 6.
        return getItemCount() - 1;
    }

    public int removeFooter(int viewType) {
        boolean findFooter = false;
        int footerIndex = 0;
        // Only the first footer with a matching view type is removed; if none matches, the method
        // throws.
        for (int i = 0; i < footerItems.size(); i++) {
            if (footerItems.get(i).viewType == viewType) {
                footerIndex = i;
                findFooter = true;
                break;
            }
        }

        if (!findFooter) {
            throw new IllegalArgumentException("no footer view type match");
        }

        footerItems.remove(footerIndex);
        // This is the combined position the removed footer held; with 1 header, 5 content rows and
        // footer index 1, it returns 7.
        return headerItems.size() + getContentCount() + footerIndex;
    }

    public int removeHeader(int viewType) {
        boolean findHeader = false;
        int headerIndex = 0;
        for (int i = 0; i < headerItems.size(); i++) {
            if (headerItems.get(i).viewType == viewType) {
                headerIndex = i;
                findHeader = true;
                break;
            }
        }

        if (!findHeader) {
            throw new IllegalArgumentException("no header view type match");
        }

        headerItems.remove(headerIndex);
        // A header's list index is the same as its former combined position.
        return headerIndex;
    }

    public void clearHeaders() {
        // Footers are left in place.
        headerItems.clear();
    }

    public boolean isHeaderOrFooterView(View view) {
        for (ViewTypeItem viewTypeItem : headerItems) {
            // The check compares by reference, not with equals.
            if (viewTypeItem.viewHolder.itemView == view) {
                return true;
            }
        }

        for (ViewTypeItem viewTypeItem : footerItems) {
            if (viewTypeItem.viewHolder.itemView == view) {
                return true;
            }
        }

        return false;
    }

    public int getHeaderCount() {
        return headerItems.size();
    }

    // --------- implementations of RecyclerView.Adapter -------------------

    @Override
    final public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (ViewTypeItem viewTypeItem : headerItems) {
            if (viewTypeItem.viewType == viewType) {
                // The same holder instance is returned every time, so a given header or footer can
                // occupy only one position; if types repeat, the first match wins.
                return viewTypeItem.viewHolder;
            }
        }

        for (ViewTypeItem viewTypeItem : footerItems) {
            if (viewTypeItem.viewType == viewType) {
                return viewTypeItem.viewHolder;
            }
        }

        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    final public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int contentPos = position - headerItems.size();
        // Header and footer rows get no bind call; content rows get a content-relative position.
        if (contentPos >= 0 && contentPos < getContentCount()) {
            onBindItemViewHolder(holder, contentPos);
        }
    }

    @Override
    final public int getItemViewType(int position) {
        int viewType;

        if (!headerItems.isEmpty() && position < headerItems.size()) {
            viewType = headerItems.get(position).viewType;
        } else if (!footerItems.isEmpty() && position >= headerItems.size() + getContentCount()) {
            // With 2 headers and 3 content rows, position 6 maps to footer index 1.
            viewType = footerItems.get(position - headerItems.size() - getContentCount()).viewType;

        } else {
            // The check runs on every content lookup, so a conflicting type fails the first time
            // that row is asked for.
            int contentPos = position - headerItems.size();
            viewType = getContentItemViewType(contentPos);

            // item view type can not be the same as header view type or footer view type
            for (ViewTypeItem viewTypeItem : headerItems) {
                if (viewTypeItem.viewType == viewType) {
                    throw new ViewTypeConflictException("headerView type can not equals with item view type");
                }
            }
            for (ViewTypeItem viewTypeItem : footerItems) {
                if (viewTypeItem.viewType == viewType) {
                    throw new ViewTypeConflictException("footerView type can not equals with item view type");
                }
            }
        }

        return viewType;
    }

    @Override
    final public int getItemCount() {
        return headerItems.size() + getContentCount() + footerItems.size();
    }

    // ------------- help methods -------------------

    public int toContentPosition(int combinedPosition) {
        // The result is negative for header positions; with 2 headers, position 0 gives -2.
        return combinedPosition - headerItems.size();
    }

    public boolean isHeaderPosition(int combinedPosition) {
        return combinedPosition < getHeaderCount();
    }

    public boolean isFooterPosition(int combinedPosition) {
        return combinedPosition >= getContentCount() + getHeaderCount();
    }

    // ------------- abstract methods --------------------

    public abstract int getContentCount();

    /**
     * This receives a content-relative position, and the result must not equal any header or
     * footer view type.
     */
    public abstract int getContentItemViewType(int position);

    /**
     * This is called only for view types that no header or footer claims.
     */
    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    /**
     * The position is content-relative, counted from the first content row.
     */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    //-------------- helper class ----------------

    public static class WrapperViewHolder extends RecyclerView.ViewHolder {

        public WrapperViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            WrapperViewHolder that = (WrapperViewHolder) o;

            // Two wrappers are equal when their item views are equal, and hashCode follows the
            // wrapped view as well.
            return !(itemView != null ? !itemView.equals(that.itemView) : that.itemView != null);

        }

        @Override
        public int hashCode() {
            return itemView != null ? itemView.hashCode() : 0;
        }
    }

    /**
     * Pairs a view type with the single holder shown for it; equality needs both to match.
     */
    public static class ViewTypeItem<VH extends RecyclerView.ViewHolder> {
        private int viewType;
        private VH viewHolder;

        public ViewTypeItem(int viewType, VH viewHolder) {
            this.viewType = viewType;
            this.viewHolder = viewHolder;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ViewTypeItem<?> that = (ViewTypeItem<?>) o;

            if (viewType != that.viewType) return false;
            return !(viewHolder != null ? !viewHolder.equals(that.viewHolder) : that.viewHolder != null);

        }

        @Override
        public int hashCode() {
            int result = viewType;
            result = 31 * result + (viewHolder != null ? viewHolder.hashCode() : 0);
            return result;
        }
    }

    /**
     * Unchecked, so getItemViewType can throw it without declaring it.
     */
    public static class ViewTypeConflictException extends RuntimeException {
        public ViewTypeConflictException(String detailMessage) {
            super(detailMessage);
        }
    }
}

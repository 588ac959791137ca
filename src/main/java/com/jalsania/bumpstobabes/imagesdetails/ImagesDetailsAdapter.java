/*
 * A pager adapter that builds one ImageDetailView per URL up front, registers each with the given
 * ContextMenuRegistrar, and then serves those same views as pages. Because destroyItem only
 * detaches a view and keeps it in the list, a page scrolled away and back keeps its loaded image
 * and is not fetched again.
 */
package com.jalsania.bumpstobabes.imagesdetails;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ImagesDetailsAdapter extends PagerAdapter {

    Context mContext;
    String[] mUrls;
    List<ImageDetailView> mImageDetailViews;

    /**
     * Implemented by the hosting activity to attach its context menu to each page view.
     */
    public interface ContextMenuRegistrar {
        void registerContextMenu(View view);
    }

    public ImagesDetailsAdapter(Context context, String[] urls, ContextMenuRegistrar registrar) {
        mContext = context;
        mUrls = urls;
        if (mUrls != null) {
            mImageDetailViews = new ArrayList<ImageDetailView>();
            for (int i = 0; i < mUrls.length; i++) {
                ImageDetailView imageDetailView = new ImageDetailView(mContext, mUrls[i]);
                mImageDetailViews.add(imageDetailView);
                if (registrar != null) {
                    registrar.registerContextMenu(imageDetailView);
                }
            }
        }
    }

    public void loadImage(int index) {
        this.loadImage(index, false);
    }

    /**
     * A null URL array and indices outside 0 to size-1 are ignored, so callers can pass the
     * neighbours of the first or last page without checking them.
     */
    public void loadImage(int index, boolean showLoading) {
        if (mImageDetailViews != null &&
                mImageDetailViews.size() > index &&
                index > -1) {
            mImageDetailViews.get(index).loadImage(showLoading);
        }
    }

    @Override
    public int getCount() {
        // A null URL array yields an empty pager.
        return mUrls == null ? 0 : mUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mImageDetailViews.get(position));
        return mImageDetailViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mImageDetailViews.get(position));
    }
}

/*
 * Hands the first content of the group found at index 1 to a listener as the default search
 * content. Whenever visibility changes, whatever the new value, it clears that content by passing
 * null.
 */
package com.jalsania.bumpstobabes.home.operating;

import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.utils.OperatingHelper;

import java.util.List;

public class SearchOperatingAd implements OperatingAdSlot {

    private SearchAdListener listener;

    public SearchOperatingAd(SearchAdListener listener){
        this.listener = listener;
    }

    public int getPriority() {
        return 26;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if(listener!=null){
            listener.setDefaultSearchOperatingContent(null);
        }
    }

    @Override
    public void onGroupLoaded(OperatingGroup group, boolean isSaveAsCache) {
        if(listener!=null){

            List<OperatingGroup.WrapOperatingGroup> groups = OperatingHelper.getWrapOperatingGroups(group);
            OperatingGroup.WrapOperatingGroup searchGroup =OperatingHelper.findWrapGroupByIndex(groups,1);

            List<Operating.OperatingContent> contents = OperatingHelper.getOperatingContents(searchGroup);
            // Only the first content is used; an empty list leaves the listener's current content
            // untouched.
            if(!contents.isEmpty()){
                Operating.OperatingContent content = contents.get(0);
                if(content!=null){
                    listener.setDefaultSearchOperatingContent(content);
                }
            }
        }
    }

    public interface SearchAdListener {

        void setDefaultSearchOperatingContent(Operating.OperatingContent contents);
    }
}

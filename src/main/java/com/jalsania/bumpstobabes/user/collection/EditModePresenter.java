/*
 * Tracks edit mode and the selected items for the collection list, and sends the delete request
 * for them. An item's collected field holds its selection state, 1 for unselected and 2 for
 * selected; selectAll, deselectAll and click events set it and then call updateSelection, which
 * syncs selectedItems and tells the view whether every listed item is selected. registerEventBus
 * must be called before click events can arrive, and the selection is cleared only after the
 * server confirms a delete.
 */
package com.jalsania.bumpstobabes.user.collection;

import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.net.ParamUtil;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.search.EditModeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class EditModePresenter{

    //编辑模式
    private boolean editMode = false;

    private EditModeView view;

    private List<Item> selectedItems = new ArrayList<>();

    public EditModePresenter(EditModeView view) {
        this.view = view;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * The flag flips even with no view attached; leaving edit mode also resets every item to
     * unselected, so the next edit session starts empty.
     */
    public void toggleEditMode(){
        editMode = !editMode;
        if(view==null){
            return;
        }
        view.onChangeEditMode(editMode);
        if(!editMode){
            deselectAll();
        }
    }

    public void clearSelection(){
        selectedItems.clear();
    }

    public boolean hasSelection(){
        return !selectedItems.isEmpty();
    }

    /**
     * Sends the selected item ids, joined by ParamUtil, as one itemIds parameter; the fragment
     * checks hasSelection before offering this, so it is not reached with an empty list from
     * there.
     */
    public void deleteSelected(EditModeListener listener){
        List<Long> ids = new ArrayList<>();
        for(int i=0;i<selectedItems.size();i++){
            ids.add(selectedItems.get(i).itemId);
        }
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("itemIds",ParamUtil.listToString(ids));
        RequestClient.get("/a/user/wishlist/-1/delitems.json", paramsMap, new UnCollectCallback(this, listener));
    }

    public void selectAll(){
        if(view == null){
            return;
        }

        // Only items not already at 2 are touched, so calling selectAll again adds no duplicates.
        for(int i=0;i<view.getItems().size();i++){
            Item item = (Item) view.getItems().get(i);
            if(item.collected != 2){
                item.collected = 2;
                updateSelection(item);
            }
        }

        view.onSelectAllChange(true);
    }

    public void deselectAll(){
        if(view == null){
            return;
        }
        for (int i=0;i<view.getItems().size();i++){
            Item item = (Item) view.getItems().get(i);
            if(item.collected != 1){
                item.collected = 1;
                updateSelection(item);
            }
        }

        view.onSelectAllChange(false);
    }

    public void registerEventBus(){
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus(){
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(CollectedItemEvent event){
        updateSelection(event.item);
    }

    private void updateSelection(Item item){
        if(item.collected == 1){
            removeFromSelection(item);
        }else if(item.collected == 2){
            addToSelection(item);
        }

        if(view!= null){
            view.onSelectAllChange(isAllSelected());
        }
    }

    public boolean isAllSelected(){
        // Compares sizes, not contents: 4 selected against 4 listed items gives true.
        return selectedItems.size() == view.getItems().size();
    }

    private void removeFromSelection(Item item){
        if(selectedItems.contains(item)){
            selectedItems.remove(item);
        }
    }

    private void addToSelection(Item item){
        // The contains check keeps each item at most once, which keeps the size comparison in
        // isAllSelected meaningful.
        if(!selectedItems.contains(item)){
            selectedItems.add(item);
        }
    }

    /**
     * 选中一个商品event
     */
    public static class CollectedItemEvent{
        public Item item;

        public CollectedItemEvent(Item item) {
            this.item = item;
        }
    }

    /**
     * 编辑确定删除  回調
     */
    public interface EditModeListener{
        void onDeleteSuccess();
        void onDeleteFailure();
    }
}

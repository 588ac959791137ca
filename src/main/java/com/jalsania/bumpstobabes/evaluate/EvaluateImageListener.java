/*
 * Relays image-slot events from the picker items to the shared SendEvaluateView state. Pick
 * requests are ignored while an upload is in progress and otherwise ask the view's callback to
 * fill the slot after lastAddedIndex. Removal shifts every later slot's state down by one.
 * onUploadStateChanged keeps the view's loading flag current, and that flag gates the picks.
 */
package com.jalsania.bumpstobabes.evaluate;

class EvaluateImageListener implements PickImageItem.PickImageItemListener {

    final SendEvaluateView view;

    EvaluateImageListener(SendEvaluateView view) {
        this.view = view;
    }

    @Override
    public void onPickRequest(PickImageItem.PickImageAction info) {
        if (view.loading) {
            return;
        }

        view.pickImageInfo = info;
        if (view.callback != null) {
            view.callback.onPickImage(view, view.lastAddedIndex + 1);
        }
    }

    @Override
    public void onRemoveImage(int index) {
        // no removal while any image is still uploading
        for (int i = 0; i <= view.lastAddedIndex; i++) {
            // Slots 0 through lastAddedIndex are scanned, and any item in state 2 aborts the whole
            // removal, leaving every slot unchanged.
            if (view.pickImageItems.get(i).getState().getState() == 2) {
                return;
            }
        }

        // Example: with lastAddedIndex 3 and index 1, i runs 0 to 2; slot 1 takes slot 2's state,
        // slot 2 takes slot 3's, and slot 3 gets the add state.
        for (int i = 0; i <= view.lastAddedIndex - index; i++) {
            PickImageItem item = view.pickImageItems.get(index + i);
            if (index + i + 1 <= view.lastAddedIndex) {
                item.setState(view.pickImageItems.get(index + i + 1).getState());
            } else {
                item.showAddState();
            }
        }

        // The slot after the old last one is hidden, so the freed slot is the one showing the add
        // state; when lastAddedIndex is 4 no higher slot is touched.
        if (view.lastAddedIndex < 4) {
            view.pickImageItems.get(view.lastAddedIndex + 1).showGoneState();
        }
        view.lastAddedIndex--;

    }

    @Override
    public void onUploadStateChanged(boolean loading) {
        view.loading = loading;
    }
}

/*
 * Immutable value that carries an item id and whether that item is now collected. toString labels
 * the fields mItemId and mCollected.
 */
package com.jalsania.bumpstobabes.user.collection;

public class UpdateCollectionEvent {

    private String itemId;
    private boolean collected;

    public UpdateCollectionEvent(String itemId, boolean collected) {
        this.itemId = itemId;
        this.collected = collected;
    }

    public String getItemId() {
        return itemId;
    }

    public boolean isCollected() {
        return collected;
    }

    @Override
    public String toString() {
        return "UpdateCollectionEvent{" +
                "mItemId='" + itemId + '\'' +
                ", mCollected=" + collected +
                '}';
    }
}

/*
 * Reacts to the cover image load started by ParentDictCoverClickListener. It asks the holder's
 * DictContentListener to show a loading state when loading starts and to dismiss it on failure,
 * cancel or completion. Only a completed load opens the images_details screen, so a failed or
 * cancelled load just clears the loading state.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;

class ParentDictImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
  final ParentDictCoverClickListener coverClick;

  ParentDictImageLoadListener(ParentDictCoverClickListener coverClick) {
    this.coverClick = coverClick;
  }

  @Override
  public void onLoadingStarted(String imageUri, View view) {
    // The holder's listener may be unset when the adapter had none, so each callback checks it
    // first.
    if (coverClick.holder.listener != null)
      coverClick.holder.listener.showDictContentLoading(coverClick.entity);
  }

  @Override
  public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    if (coverClick.holder.listener != null)
      coverClick.holder.listener.dismissDictContentLoading(coverClick.entity);
  }

  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    // Loading is dismissed before the viewer is opened.
    if (coverClick.holder.listener != null)
      coverClick.holder.listener.dismissDictContentLoading(coverClick.entity);
    Bundle bundle = new Bundle();
    // The viewer gets a single-URL array and starts at index 0, the only image.
    bundle.putStringArray("urls", new String[]{imageUri});
    bundle.putInt("position", 0);
    BTRouter.startAction(coverClick.holder.itemView.getContext(), "images_details", bundle);
  }

  @Override
  public void onLoadingCancelled(String imageUri, View view) {
    if (coverClick.holder.listener != null)
      coverClick.holder.listener.dismissDictContentLoading(coverClick.entity);
  }
}

/*
 * Builds a list of five ShareData entries from one set of share values, in a fixed order: a full
 * entry, a link entry, a Sina entry, and two equal titled entries. Each builder creates a new
 * ShareData and copies arguments into it. In the full, link and titled entries, shareTitle becomes
 * the content, targetUrl the image URL and shareContent the link.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import android.content.Context;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.ShareData;

import java.util.ArrayList;
import java.util.List;

public class ShareDataHelper {
  public static List<ShareData> createShareDataList(Context context, String imageUrl, String title, String shareTitle, String shareContent, String targetUrl) {
    // Capacity 5 matches the five entries added below.
    List<ShareData> shareDataList = new ArrayList<>(5);
    ShareData data;
    data = buildFullShareData(context, imageUrl, title, shareTitle, shareContent, targetUrl);
    shareDataList.add(data);
    data = buildLinkShareData(context, imageUrl, title, shareTitle, shareContent, targetUrl);
    shareDataList.add(data);
    data = buildSinaShareData(context, imageUrl, title, shareTitle, shareContent, targetUrl);
    shareDataList.add(data);
    // The titled entry is built twice, giving two separate but equal objects at positions four and
    // five.
    data = buildTitledShareData(context, imageUrl, title, shareTitle, shareContent, targetUrl);
    shareDataList.add(data);
    data = buildTitledShareData(context, imageUrl, title, shareTitle, shareContent, targetUrl);
    shareDataList.add(data);
    return shareDataList;
  }

  /**
   * Share type 0 with title, content, image and link all set.
   */
  private static ShareData buildFullShareData(Context context, String imageUrl, String title, String shareTitle, String shareContent, String targetUrl) {
    ShareData data;
    data = new ShareData();
    data.setShareType(0);
    data.setTitle(title);
    data.setContent(shareTitle);
    data.setImageUrl(targetUrl);
    data.setLink(shareContent);
    return data;
  }

  /**
   * Same as the full entry but without a title.
   */
  private static ShareData buildLinkShareData(Context context, String imageUrl, String title, String shareTitle, String shareContent, String targetUrl) {
    ShareData data;
    data = new ShareData();
    data.setShareType(0);
    data.setContent(shareTitle);
    data.setImageUrl(targetUrl);
    data.setLink(shareContent);
    return data;
  }

  /**
   * Sets only content and image. The text is parent_dict_share_sina_content formatted with
   * shareContent, and no share type is set.
   */
  private static ShareData buildSinaShareData(Context context, String imageUrl, String title, String shareTitle, String shareContent, String targetUrl) {
    ShareData data;
    data = new ShareData();
    data.setContent(context.getString(R.string.parent_dict_share_sina_content, shareContent));
    data.setImageUrl(targetUrl);
    return data;
  }

  /**
   * Like the full entry but with no share type set, so ShareData keeps its default there.
   */
  private static ShareData buildTitledShareData(Context context, String imageUrl, String title, String shareTitle, String shareContent, String targetUrl) {
    ShareData data;
    data = new ShareData();
    data.setTitle(title);
    data.setContent(shareTitle);
    data.setImageUrl(targetUrl);
    data.setLink(shareContent);
    return data;
  }
}

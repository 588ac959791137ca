/*
 * Displays one dictionary entry in a list row and wires its actions. bind fills title, date, cover
 * and abstract, then bindActions picks the row's behaviour by showType. Type 0 shows share and
 * zoom controls and makes the cover open the first image URL in the content; type 1 hides them and
 * makes the whole row open the detail page. The share listener reads entity, shareDataList and the
 * share builders of this holder, and the image-load listener reports through the
 * DictContentListener set on it.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.ParentDictEntity;
import com.jalsania.bumpstobabes.entity.ShareData;
import com.jalsania.bumpstobabes.entity.TypedParcelable;
import com.jalsania.bumpstobabes.home.floorholders.FloorHolder;
import com.jalsania.bumpstobabes.net.AppDomain;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.common.date.DateFormatter;
import com.jalsania.text.StringUtils;
import com.jalsania.widgets.image.BumpsImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParentDictViewHolder extends FloorHolder {
  private Context context;
  private TextView titleView;
  private TextView timeView;
  private View dividerView;
  private View shareView;
  private View zoomView;
  private BumpsImageView coverView;
  private TextView contentView;
  /**
   * Reused across share clicks; created and cleared by ParentDictShareClickListener.
   */
  ArrayList<ShareData> shareDataList;
  /**
   * The last bound entry, read by the click listeners and share builders.
   */
  ParentDictEntity entity;
  /**
   * Optional; set by the adapter and checked for null in each image-load callback.
   */
  DictContentListener listener;

  public ParentDictViewHolder(View itemView) {
    super(itemView);
    context = itemView.getContext();
    titleView = (TextView) itemView.findViewById(R.id.mTextViewTitle);
    timeView = (TextView) itemView.findViewById(R.id.mTextViewTime);
    dividerView = itemView.findViewById(R.id.mViewDivider);
    shareView = itemView.findViewById(R.id.mViewShare);
    zoomView = itemView.findViewById(R.id.mViewZoom);
    coverView = (BumpsImageView) itemView.findViewById(R.id.mBumpsImageViewCover);
    contentView = (TextView) itemView.findViewById(R.id.mTextViewContent);
  }

  public void setListener(DictContentListener listener) {
    this.listener = listener;
  }

  public void bind(final ParentDictEntity entity) {
    this.entity = entity;
    if (entity != null) {
      titleView.setText(entity.title);
      // publishTime is taken as epoch milliseconds and shown with pattern yyyy.MM.dd, a four-digit
      // year and two-digit month and day joined by dots.
      timeView.setText(DateFormatter.format(new Date(entity.publishTime), "yyyy.MM.dd"));
      BumpsImageLoader.displayImageWithoutPlaceholder(entity.cover, coverView);
      // An empty abstract hides the content view entirely instead of leaving a blank line.
      if (StringUtils.isEmpty(entity.abstractText)) {
        contentView.setVisibility(View.GONE);
      } else {
        contentView.setText(entity.abstractText);
        contentView.setVisibility(View.VISIBLE);
      }
      bindActions(entity);
    } else {
      // A null entity clears the texts, the cover and the share and cover click handlers;
      // itemView's click listener and the visibility of the divider, share and zoom views are left
      // as they were.
      titleView.setText("");
      timeView.setText("");
      shareView.setOnClickListener(null);
      BumpsImageLoader.displayImageWithoutPlaceholder("", coverView);
      contentView.setText("");
      coverView.setOnClickListener(null);
    }
  }

  private void bindActions(ParentDictEntity entity) {
    // Other showType values change neither visibility nor listeners, so a recycled row keeps its
    // previous setup.
    if (entity.showType == 0) {
      dividerView.setVisibility(View.VISIBLE);
      shareView.setVisibility(View.VISIBLE);
      zoomView.setVisibility(View.VISIBLE);
      shareView.setOnClickListener(new ParentDictShareClickListener(this));
      Pattern pattern = Pattern.compile("http://.*?\\.(png|jpg|jpeg)");
      Matcher matcher = pattern.matcher(entity.content);
      // find rather than matches, so the URL may sit anywhere in the content.
      if (matcher.find()) {
        String url = matcher.group();
        coverView.setOnClickListener(new ParentDictCoverClickListener(this, url, entity));
      } else {
        coverView.setOnClickListener(null);
      }
    } else if (entity.showType == 1) {
      dividerView.setVisibility(View.GONE);
      shareView.setVisibility(View.GONE);
      zoomView.setVisibility(View.GONE);
      itemView.setOnClickListener(new ParentDictDetailClickListener(this, entity));
    }
  }

  @Override
  public void bindData(TypedParcelable item) {}

  /**
   * Returns null when no entry is bound. Otherwise it builds share type 2, image type 1 and a 75
   * by 150 thumbnail, with cover and title joined as the image URL.
   */
  final ShareData buildShareData() {
    ShareData shareData = null;
    if (entity != null) {
      shareData = new ShareData();
      shareData.setShareType(2);
      shareData.setImageType(1);
      shareData.setThumbWidth(75);
      shareData.setThumbHeight(150);
      shareData.setImageUrl(entity.cover + entity.title);
    }
    return shareData;
  }

  /**
   * Expects a bound entity, since it reads cover and title directly. The content is
   * parent_dict_sina_share_content formatted with a link made of the main domain plus
   * share_parentdic_url.
   */
  final ShareData buildSinaShareData() {
    ShareData shareData = new ShareData();
    shareData.setShareType(2);
    shareData.setImageType(1);
    String domain = AppDomain.getInstance().getMainDomain();
    String url = domain + context.getString(R.string.share_parentdic_url);
    shareData.setContent(context.getString(R.string.parent_dict_sina_share_content, url));
    shareData.setImageUrl(entity.cover + entity.title);
    return shareData;
  }

  public interface DictContentListener {
    void showDictContentLoading(ParentDictEntity entity);
    void dismissDictContentLoading(ParentDictEntity entity);
  }
}

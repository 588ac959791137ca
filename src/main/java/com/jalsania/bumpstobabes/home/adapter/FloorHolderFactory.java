/*
 * Turns a floor view type into a ready FloorHolder. Each case inflates one layout into the parent
 * without attaching it and wraps it in the matching holder, and some cases also configure the
 * holder from the type. FloorAdapter calls createFloorHolder from onCreateItemViewHolder with the
 * type its items report through getType. Types with no case fall through to an empty holder, so a
 * non-null holder comes back for any int.
 */
package com.jalsania.bumpstobabes.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.home.floorholders.BabyCategoryBrandHolder;
import com.jalsania.bumpstobabes.home.floorholders.BannerViewHolder;
import com.jalsania.bumpstobabes.home.floorholders.BrandListHolder;
import com.jalsania.bumpstobabes.home.floorholders.BrandOnePullTwoHolder;
import com.jalsania.bumpstobabes.home.floorholders.CategoryTagsViewHolder;
import com.jalsania.bumpstobabes.home.floorholders.EmptyItemHolder;
import com.jalsania.bumpstobabes.home.floorholders.FloorHolder;
import com.jalsania.bumpstobabes.home.floorholders.GlobalItemsHolder;
import com.jalsania.bumpstobabes.home.floorholders.HotSaleOnePullThreeHolder;
import com.jalsania.bumpstobabes.home.floorholders.NewProductHolder;
import com.jalsania.bumpstobabes.home.floorholders.NotificationHolder;
import com.jalsania.bumpstobabes.home.floorholders.OnePullFourHolder;
import com.jalsania.bumpstobabes.home.floorholders.OnePullNHolder;
import com.jalsania.bumpstobabes.home.floorholders.OnePullOneHolder;
import com.jalsania.bumpstobabes.home.floorholders.OnePullThreeHolder;
import com.jalsania.bumpstobabes.home.floorholders.PeopleBuyHolder;
import com.jalsania.bumpstobabes.home.floorholders.PromotionsHolder;
import com.jalsania.bumpstobabes.home.floorholders.RecommendItemsHolder;
import com.jalsania.bumpstobabes.home.floorholders.SecondCategoryHolder;
import com.jalsania.bumpstobabes.home.floorholders.SerialActivitiesHolder;
import com.jalsania.bumpstobabes.home.floorholders.SubChannelFourGridHolder;
import com.jalsania.bumpstobabes.home.floorholders.SubChannelOnePullOneHolder;
import com.jalsania.bumpstobabes.home.floorholders.SubChannelTopicHolder;
import com.jalsania.bumpstobabes.home.floorholders.ThirdCategoryBrandHolder;
import com.jalsania.bumpstobabes.home.floorholders.ThirdCategoryHolder;
import com.jalsania.bumpstobabes.home.floorholders.ThreeGridsHolder;
import com.jalsania.bumpstobabes.home.floorholders.ThreeLongGridHolder;
import com.jalsania.bumpstobabes.home.floorholders.TwoGridHolder;
import com.jalsania.bumpstobabes.home.floorholders.VenueFixBranchHolder;
import com.jalsania.bumpstobabes.home.floorholders.VenueHolder;
import com.jalsania.bumpstobabes.home.floorholders.VenueScrollBranchHolder;
import com.jalsania.bumpstobabes.home.floorholders.WikiTwoGridHolder;
import com.jalsania.bumpstobabes.knowledge.holders.BannerHolder;
import com.jalsania.bumpstobabes.knowledge.holders.KnowledgeGridHolder;

public class FloorHolderFactory {
    public static FloorHolder createFloorHolder(ViewGroup parent, int viewType) {
        // Declared final with no value, so the compiler checks that every case assigns exactly one
        // holder before its break.
        final FloorHolder target;
        // 根据楼层类型创建对应的楼层ViewHolder
        switch (viewType) {
            // Six banner types share one layout and one holder class. They differ only in the
            // aspect derived from the type and in the pair of tags set below.
            case 0:
            case 8:
            case 28:
            case 40:
            case 41:
            case 42:
                target = new BannerViewHolder(inflateLayout(parent, R.layout.item_home_banner));
                final BannerViewHolder holder = (BannerViewHolder) target;
                // The aspect setting is BannerViewHolder.toCategoryIndex applied to this view
                // type, so each banner type can get its own setting within the shared layout.
                holder.setAspectType(BannerViewHolder.toCategoryIndex(viewType));
                String sourceTag = "";
                String detailSourceTag = "";
                // Each banner type has its own pair of tags: the first goes to setSourceTag and
                // the second to setClickUrl. Every type that reaches this case matches one branch
                // here, so both values are always assigned.
                if (viewType == 0) {
                    sourceTag = "10000";
                    detailSourceTag = "10001";
                } else if (viewType == 8) {
                    sourceTag = "10014";
                    detailSourceTag = "10015";
                } else if (viewType == 28) {
                    sourceTag = "19003";
                    detailSourceTag = "19004";
                } else if (viewType == 40) {
                    sourceTag = "21000";
                    detailSourceTag = "21001";
                } else if (viewType == 41) {
                    sourceTag = "20000";
                    detailSourceTag = "20001";
                } else if (viewType == 42) {
                    sourceTag = "22000";
                    detailSourceTag = "22001";
                }

                // These checks skip a setter when no branch above assigned that tag, leaving the
                // holder untouched for it.
                if (!TextUtils.isEmpty(sourceTag)) {
                    holder.setSourceTag(sourceTag);
                }
                if (!TextUtils.isEmpty(detailSourceTag)) {
                    holder.setClickUrl(detailSourceTag);
                }
                break;
            case 1:
                target = new NotificationHolder(inflateLayout(parent, R.layout.item_home_notification));
                break;
            case 2:
            case 9:
                target = new TwoGridHolder(inflateLayout(parent, R.layout.item_home_two_grid));
                ((TwoGridHolder) target).setLayoutType(viewType);
                break;
            case 6:
            case 7:
                target = new OnePullFourHolder(inflateLayout(parent, R.layout.item_home_one_pull_four));
                ((OnePullFourHolder) target).setColumnCount(viewType == 7 ? 8 : 0);
                break;
            case 5:
                target = new ThreeLongGridHolder(inflateLayout(parent, R.layout.item_home_three_long_grid));
                break;
            case 4:
                target = new NewProductHolder(inflateLayout(parent, R.layout.item_home_new_product));
                break;
            case 3:
                target = new PromotionsHolder(inflateLayout(parent, R.layout.item_home_promotions));
                break;
            case 10:
                target = new OnePullThreeHolder(inflateLayout(parent, R.layout.item_home_one_pull_three));
                break;
            case 20:
                target = new OnePullOneHolder(inflateLayout(parent, R.layout.item_home_one_pull_one));
                break;
            case 44:
                target = new OnePullNHolder(inflateLayout(parent, R.layout.item_home_one_pull_n));
                break;
            case 11:
                target = new ThreeGridsHolder(inflateLayout(parent, R.layout.item_home_three_grids));
                break;
            case 12:
                target = new RecommendItemsHolder(inflateLayout(parent, R.layout.item_home_recommend_items));
                break;
            case 13:
                target = new GlobalItemsHolder(inflateLayout(parent, R.layout.item_home_global_items));
                break;
            case 14:
                target = new PeopleBuyHolder(inflateLayout(parent, R.layout.item_home_people_buy));
                ((PeopleBuyHolder) target).setMargin(viewType != 14 ? 0 : 8);
                break;
            case 18:
                target = new CategoryTagsViewHolder(inflateLayout(parent, R.layout.item_home_baby_category_age));
                break;
            case 19:
                target = new BabyCategoryBrandHolder(inflateLayout(parent, R.layout.item_home_baby_category_brand));
                break;
            case 22:
                // Types 22, 23 and 43 build the sub-channel floors, each from its own
                // item_sub_channel layout.
                target = new SubChannelOnePullOneHolder(inflateLayout(parent, R.layout.item_sub_channel_one_pull_one));
                break;
            case 23:
                target = new SubChannelTopicHolder(inflateLayout(parent, R.layout.item_sub_channel_topic));
                break;
            case 43:
                target = new SubChannelFourGridHolder(inflateLayout(parent, R.layout.item_sub_channel_four_grid));
                break;
            case 24:
                // Types 24, 25 and 31 use the item_floor category layouts rather than the
                // item_home ones.
                target = new ThirdCategoryHolder(inflateLayout(parent, R.layout.item_floor_third_category));
                break;
            case 25:
                target = new ThirdCategoryBrandHolder(inflateLayout(parent, R.layout.item_floor_third_category_brand));
                break;
            case 31:
                target = new SecondCategoryHolder(inflateLayout(parent, R.layout.item_floor_second_category));
                break;
            case 29:
                // Types 29 and 30 reuse holders from the knowledge screens; type 30 pairs
                // BannerHolder with the three-grid knowledge layout.
                target = new KnowledgeGridHolder(inflateLayout(parent, R.layout.view_knowledge_four_grid));
                break;
            case 30:
                target = new BannerHolder(inflateLayout(parent, R.layout.view_knowledge_three_grid));
                break;
            case 32:
                target = new SerialActivitiesHolder(inflateLayout(parent, R.layout.item_home_serial_activities));
                break;
            case 33:
                target = new BrandOnePullTwoHolder(inflateLayout(parent, R.layout.item_home_brand_one_pull_two));
                break;
            case 34:
                target = new BrandListHolder(inflateLayout(parent, R.layout.item_home_brand_list));
                break;
            case 35:
                target = new HotSaleOnePullThreeHolder(inflateLayout(parent,
                        R.layout.item_home_hot_sale_one_pull_three));
                break;
            case 36:
                // Types 36, 37 and 38 build the venue floor and its fixed and scrolling branch
                // variants, each with its own layout.
                target = new VenueHolder(inflateLayout(parent, R.layout.item_home_venue));
                break;
            case 37:
                target = new VenueFixBranchHolder(inflateLayout(parent, R.layout.item_home_venue_fix_branch));
                break;
            case 38:
                target = new VenueScrollBranchHolder(inflateLayout(parent, R.layout.item_home_venue_scroll_branch));
                break;
            case 39:
                target = new WikiTwoGridHolder(inflateLayout(parent, R.layout.item_wiki_two_grid));
                break;
            default:
                // Any type without a case, such as 15, 16, 17, 21, 26, 27, a negative number or
                // anything above 44, gets an empty holder instead of failing.
                target = new EmptyItemHolder(inflateLayout(parent, R.layout.item_home_empty));
                break;
        }

        return target;
    }

    private static View inflateLayout(ViewGroup parent, int layout) {
        // Inflates with the parent's context and with the parent supplying layout params, but
        // passes false for attachToRoot. RecyclerView adds the returned view itself, and a view
        // already attached here would already have a parent when it does.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }
}

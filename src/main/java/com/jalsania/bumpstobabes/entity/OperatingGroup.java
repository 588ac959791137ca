/*
 * Holds one configured group of content, with its nested items kept as a raw fastjson JSONArray,
 * and turns its styleAlias string into a numeric type code through a static lookup table that is
 * filled once when the class loads. getType reads that table. equals and hashCode compare the same
 * thirteen instance fields. writeToParcel and the Parcel constructor move those fields in one
 * fixed order, sending contents as a JSON string. Two nested holder classes pair a name, index,
 * type and contentId with either an Operating or a MallEntity payload.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jalsania.bumpstobabes.entity.net.mall.MallEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页运营对象
 */
public class OperatingGroup implements TypedParcelable {

    /**
     * Maps an alias string to a type code and is filled by the static block below. Lookups are
     * exact and case-sensitive, so "AndBanner" finds 0 while "andbanner" finds nothing.
     */
    public static final Map<String, Integer> STYLE_ALIAS_TYPE_MAP = new HashMap<>();
    public static final String STYLE_ALIAS_NAME_BANNER = "AndBanner";
    public static final String STYLE_ALIAS_NAME_TWO_GRID = "AndTwoGrid";
    public static final String STYLE_ALIAS_NAME_THREE_GRID = "AndThreeGrid";
    public static final String STYLE_ALIAS_NAME_ONE_PULL_ONE = "AndOnePullOne";
    /**
     * Differs from STYLE_ALIAS_NAME_ONE_PULL_THREE only by the trailing 1, and the two map to
     * different codes, 35 and 10.
     */
    public static final String STYLE_ALIAS_ONE_PULL_THREE = "AndOnePullThree1";
    public static final String STYLE_ALIAS_NAME_ONE_PULL_THREE = "AndOnePullThree";
    public static final String STYLE_ALIAS_NAME_THREE_LONG_GRID = "AndThreeLongGird";
    public static final String STYLE_ALIAS_NAME_ONE_PULL_FOUR_WITH_TITLE = "AndOnePullFourWithTitle";
    public static final String STYLE_ALIAS_NAME_ONE_PULL_FOUR = "AndOnePullFour";
    public static final String STYLE_ALIAS_NAME_AD = "AndHomePageAd";
    public static final String STYLE_ALIAS_NAME_NEW_PRODUCT = "AndNewProduct";
    public static final String STYLE_ALIAS_NAME_NOTIFICATION = "AndNotification";
    public static final String STYLE_ALIAS_NAME_RECOMMEND_ITEMS = "AndRecommendItems";
    public static final String STYLE_ALIAS_NAME_DAILY_NEW_RECOMMEND = "AndDailyNewRecommend";
    public static final String STYLE_ALIAS_NAME_PROMOTIONS = "AndPromotions";
    public static final String STYLE_ALIAS_NAME_SUB_CHANNEL_BANNER = "AndSubChannelBanner";
    public static final String STYLE_ALIAS_NAME_SUB_CHANNEL_TWO_LONG_GRID = "AndSubChannelTwoLongGrid";
    public static final String STYLE_ALIAS_NAME_CATEGORY_AGE = "AndCategoryTags";
    public static final String STYLE_ALIAS_NAME_CATEGORY_BRAND = "AndCategoryBrand";
    public static final String STYLE_ALIAS_SUB_CHANNEL_ONE_PULL_ONE = "AndSubChannelOnePullOne";
    public static final String STYLE_ALIAS_SUB_CHANNEL_TOPIC = "AndSubChannelTopic";
    public static final String STYLE_ALIAS_CATEGORY = "AndThirdCategory";
    public static final String STYLE_ALIAS_CATEGORY_BRAND = "AndThirdCategoryBrand";
    public static final String STYLE_ALIAS_HOME_DEFAULT_SEARCH_WORD = "AndGuideWords";
    public static final String STYLE_ALIAS_ORDER_NOTICE = "AndMyOrderNotice";
    public static final String STYLE_ALIAS_WIKI_BANNER = "AndWikiBanner";
    public static final String STYLE_ALIAS_WIKI_THREE_GRID = "AndWikiThreeGrid";
    public static final String STYLE_ALIAS_WIKI_FOUR_GRID = "AndWikiFourGrid";
    public static final String STYLE_ALIAS_WIKI_TWO_GRID = "AndWikiTwoGrid";
    public static final String STYLE_ALIAS_SECOND_CATEGORY = "AndSecondCategoryFloor";
    /**
     * This is the only alias constant with no entry in the table, so a group whose styleAlias is
     * "AndHotWords" gets -1 from getType.
     */
    public static final String STYLE_ALIAS_SEARCH_HOT_WORDS = "AndHotWords";
    public static final String STYLE_ALIAS_SERIAL_ACTIVITIES = "AndSerialactivities";
    public static final String STYLE_ALIAS_BRAND_ONE_PULL_TWO = "AndBrandOnePullTwo";
    public static final String STYLE_ALIAS_BRAND_LIST = "AndBrandList";
    public static final String STYLE_ALIAS_VENUE = "AndVenue";
    public static final String STYLE_ALIAS_VENUE1 = "AndBranchVenue1";
    public static final String STYLE_ALIAS_VENUE2 = "AndBranchVenue2";
    public static final String STYLE_ALIAS_ACT_BANNER = "AndActBanner";
    public static final String STYLE_ALIAS_PARENT_DICT_BANNER = "AndParenDicBanner";
    public static final String STYLE_ALIAS_BONUS_POINT_BANNER = "AndMyPointsBanner";
    public static final String STYLE_ALIAS_SUB_CHANNEL_FOUR_GRID = "AndSubChannelFourGrid";
    public static final String STYLE_ALIAS_ONE_PULL_N = "AndOnePullN";

    /**
     * These values, 1 and 2, are the same numbers the alias table gives AndNotification and
     * AndTwoGrid, so a 1 or a 2 on its own does not tell which set of codes it came from.
     */
    public static final int TYPE_OPERATING = 1;
    public static final int TYPE_MALL_ENTITY = 2;

    static{
        // Each alias gets a distinct code. Codes 14 to 17 are not assigned, and the entries are
        // not in numeric order (11 is put before 10), which does not matter for a map. A new alias
        // needs both a constant and a put here, or getType returns -1 for it.
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_NAME_BANNER, 0);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_NAME_NOTIFICATION, 1);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_NAME_TWO_GRID, 2);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_NAME_PROMOTIONS, 3);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_NAME_NEW_PRODUCT, 4);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_NAME_THREE_LONG_GRID, 5);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_NAME_ONE_PULL_FOUR_WITH_TITLE, 6);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_NAME_ONE_PULL_FOUR, 7);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_NAME_SUB_CHANNEL_BANNER, 8);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_NAME_SUB_CHANNEL_TWO_LONG_GRID, 9);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_NAME_THREE_GRID, 11);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_NAME_ONE_PULL_THREE, 10);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_NAME_RECOMMEND_ITEMS, 12);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_NAME_DAILY_NEW_RECOMMEND, 13);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_NAME_CATEGORY_AGE, 18);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_NAME_CATEGORY_BRAND, 19);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_NAME_ONE_PULL_ONE, 20);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_NAME_AD, 21);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_SUB_CHANNEL_ONE_PULL_ONE, 22);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_SUB_CHANNEL_TOPIC, 23);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_CATEGORY, 24);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_CATEGORY_BRAND, 25);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_HOME_DEFAULT_SEARCH_WORD, 26);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_ORDER_NOTICE, 27);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_WIKI_BANNER, 28);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_WIKI_FOUR_GRID, 29);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_WIKI_THREE_GRID, 30);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_SECOND_CATEGORY, 31);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_SERIAL_ACTIVITIES, 32);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_BRAND_ONE_PULL_TWO, 33);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_BRAND_LIST, 34);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_ONE_PULL_THREE, 35);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_VENUE, 36);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_VENUE1, 37);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_VENUE2, 38);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_WIKI_TWO_GRID, 39);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_ACT_BANNER, 40);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_PARENT_DICT_BANNER, 41);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_BONUS_POINT_BANNER, 42);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_SUB_CHANNEL_FOUR_GRID, 43);
        STYLE_ALIAS_TYPE_MAP.put(STYLE_ALIAS_ONE_PULL_N, 44);

    }

    public long id;//主键
    public String aliasName;//别名（唯一标识）
    public String title;//标题
    public String icon;//配图
    public int power;
    public int marginBottom;
    public String extFields;
    public String name;//条目名称
    public String styleAlias;//模块样式别名（样式标识）
    public String remark;//备注
    /**
     * Second-level modules are kept as untyped JSON and carried through a Parcel as their JSON
     * text.
     */
    public JSONArray contents;//内容（二级模块数组）
    public int index;
    public String indexName;

    //用于商城标签区分条目下的数据类型
    public static class WrapOperatingGroup {
        public String name;
        public Operating data;
        public int index;
        public int type;
        public String contentId;
    }

    /**
     * Has the same fields as WrapOperatingGroup, with a MallEntity payload in place of an
     * Operating one.
     */
    public static class WrapMallEntityGroup {
        public String name;
        public MallEntity data;
        public int index;
        public int type;
        public String contentId;
    }

    public OperatingGroup() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; if one side changes without the
     * other, every later field is read from the wrong position.
     */
    protected OperatingGroup(Parcel in) {
        id = in.readLong();
        aliasName = in.readString();
        title = in.readString();
        icon = in.readString();
        power = in.readInt();
        marginBottom = in.readInt();
        extFields = in.readString();
        name = in.readString();
        styleAlias = in.readString();
        remark = in.readString();
        // contents is rebuilt by parsing the JSON text. writeToParcel never writes null here, so a
        // group that had null contents comes back with an empty array.
        contents = JSON.parseArray(in.readString());
        index = in.readInt();
        indexName = in.readString();
    }

    @Override
    public int getType() {
        // A null or empty styleAlias gives -1 without touching the map.
        if (TextUtils.isEmpty(styleAlias)) {
            return -1;
        }

        // Example: styleAlias "AndWikiBanner" returns 28, while an alias absent from the table,
        // such as "AndHotWords", returns -1.
        Integer mapInt = STYLE_ALIAS_TYPE_MAP.get(styleAlias);
        if (mapInt == null) {
            return -1;
        }

        return mapInt.intValue();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // OperatingGroup.
        if (o == null || getClass() != o.getClass()) return false;

        OperatingGroup that = (OperatingGroup) o;

        if (id != that.id) return false;
        if (power != that.power) return false;
        if (marginBottom != that.marginBottom) return false;
        if (index != that.index) {
            return false;
        }

        // Each object field uses the same null-safe pattern: two nulls match, and a null against a
        // non-null does not.
        if (aliasName != null ? !aliasName.equals(that.aliasName) : that.aliasName != null) {
            return false;
        }

        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
            return false;
        }
        if (extFields != null ? !extFields.equals(that.extFields) : that.extFields != null) {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (styleAlias != null ? !styleAlias.equals(that.styleAlias) : that.styleAlias != null) {
            return false;
        }
        if (remark != null ? !remark.equals(that.remark) : that.remark != null) {
            return false;
        }
        // Delegates to JSONArray.equals for the nested content.
        if (contents != null ? !contents.equals(that.contents) : that.contents != null) {
            return false;
        }

        // This is the last field, so true here means all thirteen fields matched.
        return indexName != null ? indexName.equals(that.indexName) : that.indexName == null;

    }

    @Override
    public int hashCode() {
        // Uses the same thirteen fields as equals, so equal groups hash alike. The long id is
        // folded to an int by XOR of its high and low halves; for example, id 4294967301 (2^32 +
        // 5) has halves 1 and 5 and gives 4.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (aliasName != null ? aliasName.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + power;
        result = 31 * result + marginBottom;
        result = 31 * result + (extFields != null ? extFields.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (styleAlias != null ? styleAlias.hashCode() : 0);
        result = 31 * result + (remark != null ? remark.hashCode() : 0);
        result = 31 * result + (contents != null ? contents.hashCode() : 0);
        result = 31 * result + index;
        result = 31 * result + (indexName != null ? indexName.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field.
        dest.writeLong(id);
        dest.writeString(aliasName);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeInt(power);
        dest.writeInt(marginBottom);
        dest.writeString(extFields);
        dest.writeString(name);
        dest.writeString(styleAlias);
        dest.writeString(remark);
        // Replaces a null contents with an empty array on this object itself before writing.
        // Afterwards the field is no longer null, so equals and hashCode can give different
        // results than before the write.
        if (contents == null) {
            contents = new JSONArray();
        }
        // contents travels as one JSON string rather than as parcelled objects.
        dest.writeString(contents.toJSONString());
        dest.writeInt(index);
        dest.writeString(indexName);
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<OperatingGroup> CREATOR = new OperatingGroupCreator();
}

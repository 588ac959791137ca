/*
 * Turns an OperatingGroup's raw JSON contents into typed wrappers and pulls display data out of
 * them. Each entry's "type" field picks the wrapper: 1 becomes an operating wrapper, 2 a
 * mall-entity wrapper, and any other value is skipped. The remaining methods work on those
 * wrappers or groups: finding a group by alias or a wrapper by index, copying contents or items
 * into fresh lists, picking the heaviest content, resolving a color and locating a content's
 * position. Several of them stamp the group's aliasName onto the content objects they return.
 */
package com.jalsania.bumpstobabes.utils;

import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.TypedParcelable;

import java.util.ArrayList;
import java.util.List;

public class OperatingHelper {

    public static List<OperatingGroup.WrapOperatingGroup> getWrapOperatingGroups(TypedParcelable data) {
        // Anything that is not an OperatingGroup, including null, gives an empty list instead of
        // an error.
        if(!(data instanceof OperatingGroup))
            return new ArrayList<>();

        OperatingGroup operatingGroup = (OperatingGroup) data;
        List<OperatingGroup.WrapOperatingGroup> wraps = parseWrapOperatingGroups(operatingGroup);
        return wraps;
    }

    public static List<OperatingGroup.WrapMallEntityGroup> getWrapMallEntityGroups(TypedParcelable data) {
        if(!(data instanceof OperatingGroup))
            return new ArrayList<>();

        OperatingGroup operatingGroup = (OperatingGroup) data;
        List<OperatingGroup.WrapMallEntityGroup> wraps = parseWrapMallEntityGroups(operatingGroup);
        return wraps;
    }

    public static List<OperatingGroup.WrapOperatingGroup> parseWrapOperatingGroups(OperatingGroup operatingGroup) {
        List<OperatingGroup.WrapOperatingGroup> result = new ArrayList<>();
        for (int i = 0; i < operatingGroup.contents.size(); ++i) {
            JSONObject contentJson = operatingGroup.contents.getJSONObject(i);
            int structType = contentJson.getIntValue("type");
            if (structType == 1) {
                // Each matching entry is serialized back to a JSON string and parsed into the
                // wrapper class, so the wrapper's fields come straight from the entry's keys.
                OperatingGroup.WrapOperatingGroup tmp = JSON.parseObject(contentJson.toJSONString(), OperatingGroup.WrapOperatingGroup.class);
                result.add(tmp);
            }
        }
        return result;
    }

    public static List<OperatingGroup.WrapMallEntityGroup> parseWrapMallEntityGroups(OperatingGroup operatingGroup) {
        List<OperatingGroup.WrapMallEntityGroup> result = new ArrayList<>();
        for (int i = 0; i < operatingGroup.contents.size(); ++i) {
            JSONObject contentJson = operatingGroup.contents.getJSONObject(i);
            int structType = contentJson.getIntValue("type");
            if (structType == 2) {
                OperatingGroup.WrapMallEntityGroup tmp = JSON.parseObject(contentJson.toJSONString(), OperatingGroup.WrapMallEntityGroup.class);
                result.add(tmp);
            }
        }
        return result;
    }

    public static OperatingGroup findGroupByAlias(List<OperatingGroup> groups, String alias) {
        for (OperatingGroup group : groups) {
            // The match ignores case and returns the first hit; alias must be non-null, while a
            // group whose styleAlias is null simply does not match.
            if (alias.equalsIgnoreCase(group.styleAlias)) {
                return group;
            }
        }
        return null;
    }

    public static OperatingGroup.WrapOperatingGroup findWrapGroupByIndex(List<OperatingGroup.WrapOperatingGroup> wrapOperatingGroups, int index) {
        for (OperatingGroup.WrapOperatingGroup wrap : wrapOperatingGroups) {
            // Returns the first wrapper whose index field equals the argument, or null when none
            // does.
            if (wrap.index == index) {
                return wrap;
            }
        }
        return null;
    }

    public static List<Operating.OperatingContent> getOperatingContents(OperatingGroup.WrapOperatingGroup wrapOperatingGroup) {
        List<Operating.OperatingContent> contents = new ArrayList<>();
        // Any null link in the chain yields an empty list.
        if(wrapOperatingGroup != null && wrapOperatingGroup.data != null && wrapOperatingGroup.data.contents != null)
        {
            for(Operating.OperatingContent content : wrapOperatingGroup.data.contents)
            {
                // This writes the group's aliasName into the shared content objects, not into
                // copies, so the change is visible to every holder of the same contents.
                content.aliasName = wrapOperatingGroup.data.aliasName;
            }
            contents.addAll(wrapOperatingGroup.data.contents);
        }
        return contents;
    }
    public static List<Item> getMallItems(OperatingGroup.WrapMallEntityGroup wrapMallEntityGroup) {
        List<Item> items = new ArrayList<>();
        // Returns an empty list when any link is null; otherwise it copies the items into a new
        // list.
        if(wrapMallEntityGroup != null && wrapMallEntityGroup.data != null && wrapMallEntityGroup.data.items != null && wrapMallEntityGroup.data.items.datas != null)
        {
            items.addAll(wrapMallEntityGroup.data.items.datas);
        }
        return items;
    }

    public static Operating.OperatingContent getHighestWeightContent(OperatingGroup.WrapOperatingGroup wrapOperatingGroup)
    {
        if(wrapOperatingGroup == null || wrapOperatingGroup.data == null || wrapOperatingGroup.data.contents == null || wrapOperatingGroup.data.contents.isEmpty())
            return null;
        // Two passes: the first finds the largest weight, and the second returns the last content
        // that has it. With weights [3, 5, 5] the first pass gives 5 and the second returns the
        // third element, with its aliasName set.
        int maxWeight = Integer.MIN_VALUE;
        for(Operating.OperatingContent content : wrapOperatingGroup.data.contents)
        {
            if(content.weight > maxWeight)
            {
                content.aliasName = wrapOperatingGroup.data.aliasName;
                maxWeight = content.weight;
            }
        }
        Operating.OperatingContent maxWeightContent = null;
        for(Operating.OperatingContent content : wrapOperatingGroup.data.contents)
        {
            if(content.weight == maxWeight)
            {
                maxWeightContent = content;
                maxWeightContent.aliasName = wrapOperatingGroup.data.aliasName;
            }
        }
        return maxWeightContent;
    }

    public static int resolveColor(String prefixTheme, Operating.OperatingContent content, int defaultValue) {
        try {
            // The content's own "color" in specialParams takes priority over the theme; a value
            // without a leading '#', such as "ff0000", becomes "#ff0000" before parsing.
            String realColor = content.specialParams.getString("color");
            if (realColor != null) {
                if (!realColor.startsWith("#"))
                    realColor = "#" + realColor;
                int themeColor = Color.parseColor(realColor);
                return themeColor;
            } else if (prefixTheme != null) {
                // The theme is read only when the content gives no color, and it is parsed as a
                // JSON object string that may carry its own "color" key.
                JSONObject jsonObject = JSON.parseObject(prefixTheme);
                if (jsonObject.containsKey("color")) {
                    String color = jsonObject.getString("color");
                    if (!color.startsWith("#"))
                        color = "#" + color;
                    int themeColor = Color.parseColor(color);
                    return themeColor;
                }
            }
        } catch (Exception e) {
            //TODO 防止解析有异常
        }

        // Every failure lands here, whether a null content or specialParams, malformed JSON or a
        // string Color.parseColor rejects, as does the case where neither source gives a color.
        return defaultValue;
    }

    public static int findContentIndexById(OperatingGroup operatingGroup,String contentId) {
        // The result is 1-based, and it falls back to 1 when nothing matches: contentId "42" found
        // at i = 2 returns 3.
        int index=1;
        for(int i=0;i<operatingGroup.contents.size();i++){
            // Each entry's contentId is read as an int and compared through its decimal string
            // form against the argument.
            int id = operatingGroup.contents.getJSONObject(i).getIntValue("contentId");
            if(String.valueOf(id).equals(contentId)){
                index=i+1;
                break;
            }
        }
        return index;
    }
}

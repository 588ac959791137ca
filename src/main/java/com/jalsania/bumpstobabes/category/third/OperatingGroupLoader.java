/*
 * Fetches the operating entries for a category and turns them into OperatingGroup objects for a
 * listener. loadOperatings sends a GET with two alias names built from the category id.
 * OperatingListCallback stores the returned list in the operatings field and passes
 * buildOperatingGroups output to the listener. Each Operating becomes one group holding a single
 * wrapped entry, styled by which alias it came from.
 */
package com.jalsania.bumpstobabes.category.third;

import com.alibaba.fastjson.JSONArray;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.net.ParamUtil;
import com.jalsania.bumpstobabes.new_net.RequestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperatingGroupLoader {

    ArrayList<Operating> operatings = new ArrayList<>();

    OperatingGroupListListener listener;

    public OperatingGroupLoader(OperatingGroupListListener listener) {
        this.listener = listener;
    }

    /**
     * For categoryId 42 the request asks for "3Category42" and "3CategoryBrand42", joined by
     * ParamUtil.listToString. The call returns at once, and the result arrives through the
     * callback.
     */
    public void loadOperatings(long categoryId) {
        Map<String, String> aliasNames = new HashMap<>();
        aliasNames.put("aliasNames", ParamUtil.listToString(new String[]{
                String.format("3Category%d", categoryId),
                String.format("3CategoryBrand%d", categoryId)
        }));
        RequestClient.get("/a/oper/list.json", aliasNames, new OperatingListCallback(this, categoryId));
    }

    /**
     * Returns an empty list for null or empty input. Otherwise it returns one group per Operating,
     * in input order, and only the last group gets a bottom margin of 5.
     */
    final List<OperatingGroup> buildOperatingGroups(ArrayList<Operating> operatings, long categoryId) {
        List<OperatingGroup> result = new ArrayList<>();
        if (operatings != null && !operatings.isEmpty()) {
            for (Operating operating : operatings) {
                OperatingGroup.WrapOperatingGroup wrapOperatingGroup = new OperatingGroup.WrapOperatingGroup();
                wrapOperatingGroup.data = operating;
                wrapOperatingGroup.type = 1;
                wrapOperatingGroup.index = 1;
                List<Object> list = new ArrayList<Object>();
                list.add(wrapOperatingGroup);
                JSONArray content = new JSONArray(list);
                OperatingGroup res = new OperatingGroup();
                res.contents = content;
                res.styleAlias = styleAliasFor(operating.aliasName, categoryId);
                res.title = operating.name;
                result.add(res);
            }
            if (!result.isEmpty()) {
                result.get(result.size() - 1).marginBottom = 5;
            }
        }
        return result;
    }

    /**
     * Maps an alias back to a style: for category 42, "3Category42" gives "AndThirdCategory",
     * "3CategoryBrand42" gives "AndThirdCategoryBrand", and anything else gives "".
     */
    private String styleAliasFor(String aliasName, long categoryId) {
        String alias1 = String.format("3Category%d", categoryId);
        String alias2 = String.format("3CategoryBrand%d", categoryId);
        if (alias1.equals(aliasName)) {
            return "AndThirdCategory";
        } else if (alias2.equals(aliasName)) {
            return "AndThirdCategoryBrand";
        } else {
            return "";
        }
    }

    public ArrayList<Operating> getOperatings() {
        return operatings;
    }

    /**
     * Builds groups from the list passed in rather than the stored field, and does nothing when no
     * listener is set.
     */
    public void dispatchOperatingGroups(ArrayList<Operating> operatings, long categoryId) {
        if (listener != null) {
            listener.onGetOperatingGroupList(buildOperatingGroups(operatings, categoryId));
        }
    }
}

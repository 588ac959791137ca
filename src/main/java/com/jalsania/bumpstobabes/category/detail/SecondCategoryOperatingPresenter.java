/*
 * Requests operating content by alias from /a/oper/list.json. It fetches either one category's
 * list through OperatingRequest, or one combined list for all level-2 categories through
 * SecondCategoryOperatingCallback. toOperatingGroups turns each returned Operating into its own
 * single-item floor group for display.
 */
package com.jalsania.bumpstobabes.category.detail;

import com.alibaba.fastjson.JSONArray;
import com.jalsania.bumpstobabes.entity.Category;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.net.ParamUtil;
import com.jalsania.bumpstobabes.new_net.RequestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondCategoryOperatingPresenter {
    /**
     * For example, categoryId 42 gives "2Category42", the same form
     * loadSecondCategoryOperatingList builds per category.
     */
    public static String aliasKey(long categoryId) {
        return String.format("2Category%d", categoryId);
    }

    SecondCategoryOperatingView callback;

    public SecondCategoryOperatingPresenter(SecondCategoryOperatingView callback) {
        this.callback = callback;
    }

    public void loadOperatings(long categoryId) {
        Map<String, String> params = new HashMap<>();
        // This request uses the "1Category" prefix: 42 gives "1Category42", unlike aliasKey.
        params.put("aliasNames", String.format("1Category%d", categoryId));

        RequestClient.get("/a/oper/list.json", params, new OperatingRequest(this));
    }

    public void loadSecondCategoryOperatingList(ArrayList<Category> categories) {
        Map<String, String> params = new HashMap<>();
        List<String> aliases = new ArrayList<>();
        for(int i = 0;i < categories.size();i++){
            Category category = categories.get(i);
            // Only level-2 categories contribute an alias; with none, an empty list is passed to
            // ParamUtil.
            if (category.level == 2) {
                aliases.add(String.format("2Category%d", category.id));
            }
        }
        params.put("aliasNames", ParamUtil.listToString(aliases));

        RequestClient.get("/a/oper/list.json", params, new SecondCategoryOperatingCallback(this));
    }

    ArrayList<OperatingGroup> toOperatingGroups(ArrayList<Operating> operatings) {
        ArrayList<OperatingGroup> groups = new ArrayList<>();
        if (operatings == null || operatings.isEmpty()) {
            return groups;
        }
        for (Operating operating : operatings) {
            // Each Operating becomes one group whose contents is a one-element JSONArray. That
            // array holds a wrapper with type 1 and index 1, and the group is styled with the
            // floor alias and titled with the operating's name.
            OperatingGroup.WrapOperatingGroup wrapOperatingGroup = new OperatingGroup.WrapOperatingGroup();
            wrapOperatingGroup.data = operating;
            wrapOperatingGroup.type = 1;
            wrapOperatingGroup.index = 1;
            List<Object> contents = new ArrayList<>();
            contents.add(wrapOperatingGroup);
            JSONArray jsonArray = new JSONArray(contents);
            OperatingGroup operatingGroup = new OperatingGroup();
            operatingGroup.contents = jsonArray;
            operatingGroup.styleAlias = floorStyleAlias();
            operatingGroup.title = operating.name;
            groups.add(operatingGroup);
        }
        if (!groups.isEmpty()) {
            // Only the last group gets a bottom margin of 5; with three operatings, just the third
            // one.
            groups.get(groups.size() - 1).marginBottom = 5;
        }
        return groups;
    }

    private String floorStyleAlias() {
        return "AndSecondCategoryFloor";
    }
}

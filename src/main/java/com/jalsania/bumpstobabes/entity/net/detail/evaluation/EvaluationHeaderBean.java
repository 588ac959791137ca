/*
 * Turns a review summary's counts into a fixed list of filter tabs, each pairing an id, a display
 * label and a count. isValid builds the list from the count fields and then returns the superclass
 * result. getLabelItems and getLabelCount only read that list, so they see nothing until isValid
 * has run. hasEvaluations looks only at totalCount.
 */
package com.jalsania.bumpstobabes.entity.net.detail.evaluation;

import com.jalsania.android.networking.NetBean;

import java.util.ArrayList;
import java.util.List;

public class EvaluationHeaderBean extends NetBean {

    public int totalCount; // 评价总数
    public int showCount; // 带图的评价总数
    public int goodCount; // 好评总数
    public int poorCount; // 差评总数
    public int generalCount; // 中评总数
    public float score; // 评论总数的得分
    /**
     * Filled only by isValid, in the order all, good, middle, bad, with-images. That order differs
     * from the numeric ids, where middle is 4 and bad is 3.
     */
    private List<EvaluationLabelItem> mLabelItems = new ArrayList<>();

    /**
     * Appends five items built from the counts as they are at the time of the call, then returns
     * the superclass result; counts changed afterwards are not reflected in items already added.
     */
    @Override
    public boolean isValid() {

        // 添加头部
        mLabelItems.add(new EvaluationLabelItem(EvaluationLabelItem.ID_EVALUATION_ALL,
                EvaluationLabelItem.LABEL_EVALUATION_ALL, totalCount));

        mLabelItems.add(new EvaluationLabelItem(EvaluationLabelItem.ID_EVALUATION_GOOD,
                EvaluationLabelItem.LABEL_EVALUATION_GOOD, goodCount));

        mLabelItems.add(new EvaluationLabelItem(EvaluationLabelItem.ID_EVALUATION_MIDDLE,
                EvaluationLabelItem.LABEL_EVALUATION_MIDDLE, generalCount));

        mLabelItems.add(new EvaluationLabelItem(EvaluationLabelItem.ID_EVALUATION_BAD,
                EvaluationLabelItem.LABEL_EVALUATION_BAD, poorCount));

        mLabelItems.add(new EvaluationLabelItem(EvaluationLabelItem.ID_EVALUATION_IMAGES,
                EvaluationLabelItem.LABEL_EVALUATION_IMAGES, showCount));

        return super.isValid();
    }

    public List<EvaluationLabelItem> getLabelItems() {
        return mLabelItems;
    }

    public boolean hasEvaluations() {
        return totalCount > 0;
    }

    /**
     * Linear search by id over the built items, where the first match wins. When no item has the
     * id, as for every id before isValid has run, it returns Integer.MAX_VALUE rather than zero,
     * so a missing id never reads as an empty count.
     */
    public int getLabelCount(int id) {

        for (int i = 0; i < mLabelItems.size(); i++) {
            if (id == mLabelItems.get(i).getId()) {
                return mLabelItems.get(i).getCount();
            }
        }

        return Integer.MAX_VALUE;

    }

    /**
     * One tab entry whose fields are set only in the constructor; getLabelCount matches its ID_
     * constants.
     */
    public static class EvaluationLabelItem {

        public static final int ID_EVALUATION_ALL = 1;
        public static final int ID_EVALUATION_GOOD = 2;
        public static final int ID_EVALUATION_BAD = 3;
        public static final int ID_EVALUATION_MIDDLE = 4;
        public static final int ID_EVALUATION_IMAGES = 5;

        public static final String LABEL_EVALUATION_ALL = "全部";
        public static final String LABEL_EVALUATION_GOOD = "好评";
        public static final String LABEL_EVALUATION_BAD = "差评";
        public static final String LABEL_EVALUATION_MIDDLE = "中评";
        public static final String LABEL_EVALUATION_IMAGES = "有图";

        private int mId;
        private String mLabel;
        private int mCount;

        public EvaluationLabelItem(int id, String label, int count) {
            mId = id;
            mLabel = label;
            mCount = count;
        }

        public int getCount() {
            return mCount;
        }

        public int getId() {
            return mId;
        }

        public String getLabel() {
            return mLabel;
        }

        @Override public String toString() {
            return "EvaluationLabelItem{" +
                    "mId=" + mId +
                    ", mLabel='" + mLabel + '\'' +
                    ", mCount=" + mCount +
                    '}';
        }
    }
}

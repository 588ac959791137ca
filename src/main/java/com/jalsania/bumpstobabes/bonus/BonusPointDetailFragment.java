/*
 * Shows the bonus point log tab: setPointLog only stores the list, and refreshContent rebuilds the
 * detail container with one BonusPointRecordView per log entry.
 */
package com.jalsania.bumpstobabes.bonus;

import android.widget.LinearLayout;

import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.entity.net.bonus.BonusPointLog;

import java.util.List;

public class BonusPointDetailFragment extends BaseFragment {

    protected LinearLayout mLinearLayoutDetail;

    private List<BonusPointLog> mPointLogList;

    public static BonusPointDetailFragment getInstance() {
        return BonusPointDetailFragment_.builder().build();
    }

    public void setPointLog(List<BonusPointLog> pointLog) {
        mPointLogList = pointLog;
    }

    protected void refreshContent() {
        // Clearing first keeps repeated refreshes from stacking rows; a null list leaves the
        // container empty.
        mLinearLayoutDetail.removeAllViews();
        if (mPointLogList != null) {
            for (BonusPointLog bonusPointLog : mPointLogList) {
                new BonusPointRecordView(getActivity(), mLinearLayoutDetail).bind(bonusPointLog);
            }
        }
    }
}

/*
 * Handles the real-name lookup that SettlementPresenter starts for the current consignee name. On
 * success it removes entries of realNameType 2 when the realName config's supportPassport flag is
 * false, then hands the list to the view. On error it passes null instead. Both paths call
 * showRealNames with -1 as the second argument.
 */
package com.jalsania.bumpstobabes.settlement;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.config.RealNameConfig;
import com.jalsania.bumpstobabes.entity.net.realname.RealName;
import com.jalsania.bumpstobabes.entity.net.realname.RealNameSelectionEntity;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

import java.util.List;

/**
 * 获取确认实名制数据
 */
class RealNameRequestHandler extends SimpleNetHandler<RealNameSelectionEntity> {

    final SettlementPresenter presenter;

    RealNameRequestHandler(SettlementPresenter settlementPresenter) {
        this.presenter = settlementPresenter;
    }

    @Override
    public void onResultSuccess(NetResult rs, BTMsg btMsg, RealNameSelectionEntity detail, Object ex) {
        handleSuccess(rs, btMsg, detail, ex);
    }

    public void handleSuccess(NetResult rs, BTMsg msg, RealNameSelectionEntity realNameSelectionEntity, Object ex) {
        removeUnsupportedRealNames(realNameSelectionEntity);
        presenter.view.showRealNames(realNameSelectionEntity, -1);
    }

    /**
     * 移除不支持的实名制
     */
    private void removeUnsupportedRealNames(RealNameSelectionEntity realNameSelectionEntity) {
        // The config is read under the realName key, with a fresh RealNameConfig supplied as the
        // fallback value.
        RealNameConfig realNameConfig = ConfigManager.getInstance().getObject(
                "realName", RealNameConfig.class, new RealNameConfig());
        if (!realNameConfig.supportPassport && realNameSelectionEntity != null && realNameSelectionEntity.conformRealNameV2s != null) {
            List<RealName> realNameList = realNameSelectionEntity.conformRealNameV2s;
            // Iterating from the end lets remove(i) drop items without shifting the indices still
            // to visit. For example, with types [2,2,1], index 2 is kept, then index 1 and index 0
            // are removed, leaving [1].
            for (int i = realNameList.size() - 1; i >= 0; i--) {
                RealName realName = realNameList.get(i);
                if (realName.realNameType == 2) {
                    realNameList.remove(i);
                }
            }
        }
    }

    @Override
    public void onResultError(NetResult rs, BTMsg msg, Object ex) {
        presenter.view.showRealNames(null, -1);
    }
}

/*
 * Handles the reply to a request that removes a brand from the collection. It mirrors
 * AddCollectHandler with the flag set to false. On success it clears the owner's collected flag,
 * refreshes any attached view, and posts a CollectEvent with the parsed brand id and false.
 */
package com.jalsania.bumpstobabes.brand;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;
import com.jalsania.bumpstobabes.user.collectbrand.CollectBrandActivity;

import de.greenrobot.event.EventBus;

class RemoveCollectHandler extends SimpleNetHandler<NetBean> {
    final BrandCollectPresenter owner;

     RemoveCollectHandler(BrandCollectPresenter presenter) {
        super();
        this.owner = presenter;
    }

    public void onResultSuccess(NetResult netResult, BTMsg msg, NetBean bean, Object extra) {
        if(this.owner.view != null) {
            this.owner.collected = false;
            this.owner.view.setIsCollect(this.owner.collected);
        }

        try {
            // A brandId that does not parse as an integer throws here. The catch drops only the
            // event, and the state change above is kept.
            EventBus.getDefault().post(new CollectBrandActivity.CollectEvent(Integer.parseInt(this.owner.brandId), false));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onResultError(NetResult result, BTMsg msg, Object extra) {
        // Code -65 also shows the brand as not collected, but unlike success it posts no event.
        if(result.getCode() == -65) {
            if(this.owner.view != null) {
                this.owner.collected = false;
                this.owner.view.setIsCollect(this.owner.collected);
            }
        }

    }

   
}

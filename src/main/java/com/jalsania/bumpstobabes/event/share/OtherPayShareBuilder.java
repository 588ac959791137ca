/*
 * Builds the ShareData that asks someone else to pay an order. It uses fixed title and content
 * strings and a wap-domain link filled with orderCode.
 */
package com.jalsania.bumpstobabes.event.share;

import android.content.Context;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.ShareData;
import com.jalsania.bumpstobabes.net.AppDomain;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

public class OtherPayShareBuilder {

    public static ShareData buildOtherPayShare(Context context, String orderId, String orderCode){
        ShareData shareData = new ShareData();
        shareData.setTitle(context.getString(R.string.other_pay_share_common_title));
        shareData.setContent(context.getString(R.string.other_pay_share_common_content));
        shareData.setLink(AppDomain.getInstance().getWapDomain() + context.getString(R.string.other_pay_share_common_link, orderCode));
        // The bundled icon is stored in DiskCache under the same key that is then placed in the
        // image URL field, so the two strings must stay equal. The icon is decoded and saved again
        // on every call.
        DiskCache.saveBitmap("icon_other_pay",
                NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.icon_other_pay));
        shareData.setImageUrl("icon_other_pay");
        shareData.setImageType(1);
        return shareData;
    }
}

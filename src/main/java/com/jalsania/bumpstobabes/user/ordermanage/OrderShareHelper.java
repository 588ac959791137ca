/*
 * Builds the share entries for an order. Both overloads end in the id-and-flag version, which
 * first saves the order share image to the disk cache under ORDER_SHARE_URL and then fills five
 * ShareData entries in a fixed order. The entries name that cache key as their image. Each entry
 * builds its link from the static-URL config, the signed-in user's id, the order id and the
 * main-order flag. isShareable separately tells whether an order status appears in
 * Order.STATES_CAN_SHARE.
 */
package com.jalsania.bumpstobabes.user.ordermanage;

import android.content.Context;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.ShareData;
import com.jalsania.bumpstobabes.entity.config.StaticUrl;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * 构建分享数据
 */
public class OrderShareHelper {

    /**
     * 构建分享数据
     */
    public static List<ShareData> buildShareList(Context context, Order order) {
        // Needs the order and its head info to be non-null; it only unpacks the id and main-order
        // flag.
        return buildShareList(context, order.orderHeadInfo.id, order.orderHeadInfo.mainOrder);
    }

    public static List<ShareData> buildShareList(Context context, String orderId, boolean isMainOrder) {
        // Runs before the entries are built, so the cached image exists under the key they point
        // to.
        cacheShareImage(context);
        List<ShareData> shareDataList = new ArrayList<>();
        shareDataList.add(buildWeixinData(context, orderId, isMainOrder));
        shareDataList.add(buildCircleData(context, orderId, isMainOrder));
        shareDataList.add(buildSinaData(context, orderId, isMainOrder));
        shareDataList.add(buildQqZoneData(context, orderId, isMainOrder));
        shareDataList.add(buildQqZoneData(context, orderId, isMainOrder));
        return shareDataList;
    }

    //将图片放进缓存
    private static void cacheShareImage(Context context) {
        // This key string is the one each entry passes to setImageUrl, which ties the entries to
        // this cached bitmap.
        DiskCache.saveBitmap("ORDER_SHARE_URL",
                NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.icon_share_order));
    }

    //微信好友
    private static ShareData buildWeixinData(Context context, String orderId, boolean isMainOrder) {
        ShareData shareData = new ShareData();
        shareData.setImageType(1);
        shareData.setTitle(context.getString(R.string.order_share_weixin_title));
        shareData.setContent(context.getString(R.string.order_share_weixin_content));
        shareData.setImageUrl("ORDER_SHARE_URL");
        shareData.setLink(buildShareLink(orderId, isMainOrder));
        return shareData;
    }

    //微信朋友圈
    private static ShareData buildCircleData(Context context, String orderId, boolean isMainOrder) {
        ShareData shareData = new ShareData();
        // Unlike the friend entry, no title is set here; only content, image and link.
        shareData.setImageType(1);
        shareData.setContent(context.getString(R.string.order_share_circle_content));
        shareData.setImageUrl("ORDER_SHARE_URL");
        shareData.setLink(buildShareLink(orderId, isMainOrder));
        return shareData;
    }

    //微博
    private static ShareData buildSinaData(Context context, String orderId, boolean isMainOrder) {
        ShareData shareData = new ShareData();
        // This entry sets a share type rather than an image type and has no separate link; the
        // share link is formatted into the content string instead.
        shareData.setShareType(2);
        shareData.setContent(context.getString(R.string.order_share_sina_content, buildShareLink(orderId, isMainOrder)));
        shareData.setImageUrl("ORDER_SHARE_URL");
        return shareData;
    }

    //QQ空间
    private static ShareData buildQqZoneData(Context context, String orderId, boolean isMainOrder) {
        ShareData shareData = new ShareData();
        shareData.setImageType(1);
        shareData.setTitle(context.getString(R.string.order_share_qqqzone_title));
        shareData.setContent(context.getString(R.string.order_share_qqqzone_content));
        shareData.setImageUrl("ORDER_SHARE_URL");
        shareData.setLink(buildShareLink(orderId, isMainOrder));
        return shareData;
    }

    //构建分享链接
    private static String buildShareLink(String orderId, boolean isMainOrder) {
        // Falls back to a new StaticUrl when the config has no staticURL object; the base URL is
        // its shareOrderGift field.
        String url = ConfigManager.getInstance().getObject("staticURL", StaticUrl.class, new StaticUrl()).shareOrderGift;
        StringBuilder shareLink = new StringBuilder(url);
        // e.g. base B, user id 7, order A1 and main order true give
        // B?userId=7&orderId=A1&isMainOrder=true; values are appended as they are.
        shareLink.append("?userId=").append(UserSession.getInstance().currentUser.id).append("&orderId=").append(orderId).append("&isMainOrder=")
                .append(isMainOrder);
        return shareLink.toString();
    }

    /**
     * 判断某个订单状态是否能分享
     */
    public static boolean isShareable(int status) {
        boolean isShareable = false;
        // Linear scan that stops at the first match; a status missing from the array, or an empty
        // array, gives false.
        for (int item : Order.STATES_CAN_SHARE) {
            if (item == status) {
                isShareable = true;
                break;
            }
        }
        return isShareable;
    }
}

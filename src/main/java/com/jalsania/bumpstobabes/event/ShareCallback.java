package com.jalsania.bumpstobabes.event;

import com.jalsania.bumpstobabes.entity.ShareData;

/**
 * Implemented by anything that can share; isAvailable reports whether sharing can happen right
 * now.
 */
public interface ShareCallback {
    /**
     * 处理分享
     * @param ShareData 分享数据
     */
    void handleShare(ShareData ShareData);

    /**
     * 获取分享内容的可用性
     * @return 是否可以分享
     */
    boolean isAvailable();
}

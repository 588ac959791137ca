/*
 * Slot that is always enabled and forwards a loaded operating group to its listener only after
 * setShown(true).
 */
package com.jalsania.bumpstobabes.home.operating.ad;

import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.home.operating.OperatingAdSlot;

/**
 * 标记为待展示后，把下一次非缓存加载的运营组交给监听器一次
 */
public class StartupOperatingAd implements OperatingAdSlot {

    private boolean shown;
    private AdBeanListener listener;

    public StartupOperatingAd(AdBeanListener listener) {
        this.listener = listener;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public int getPriority() {
        return 21;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onGroupLoaded(OperatingGroup group, boolean isSaveAsCache) {
        // Cached loads are skipped and leave the flag set; clearing it before the callback means
        // the listener gets one group per setShown(true).
        if (shown && !isSaveAsCache && listener != null) {
            setShown(false);
            listener.onGetAdBean(group);
        }
    }

    public interface AdBeanListener {

        void onGetAdBean(OperatingGroup bean);
    }
}

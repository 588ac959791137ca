package com.jalsania.bumpstobabes.home.wrap;

import com.jalsania.bumpstobabes.entity.Operating;

/**
 * dy is the scroll delta; its sign picks which header is shown.
 */
public interface HomeScrollView {
    void onScrollY(int dy);
    void setDefaultSearchOperatingContent(Operating.OperatingContent operatingContent);
}

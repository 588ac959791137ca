/*
 * Callback for filter choices: new category ids with a sort type, or a reset.
 */
package com.jalsania.bumpstobabes.home;

import java.util.List;

/**
 * 页面触发筛选回调接口
 */
public interface SubChannelSiftFilterListener {

    void onFilterChanged(List<Long> categoryIdList, int sortType);

    void onFilterReset();


}

/*
 * Display operations that the presenter and its network callbacks drive; RealNameManageActivity
 * implements them to switch states and show the loaded list.
 */
package com.jalsania.bumpstobabes.user.realname.manage;

import com.jalsania.bumpstobabes.entity.net.realname.RealNameBean;

public interface RealNameManageView {

    void showNetError(boolean isError);

    void showData(RealNameBean realNames);

    void showLoading();

    void hideLoading();
}

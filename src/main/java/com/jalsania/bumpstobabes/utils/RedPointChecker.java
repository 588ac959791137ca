/*
 * Decides whether an unread marker should show by combining two launch records with the current
 * user's point statuses.
 */
package com.jalsania.bumpstobabes.utils;

import com.jalsania.bumpstobabes.entity.net.user.RedPointStatus;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.user.usercenter.LaunchRecordStore;

public class RedPointChecker {
    public static boolean hasUnreadRedPoint(){
        boolean inviteFriend = LaunchRecordStore.isRecorded("INVITE_FRIEND");
        boolean logined = UserSession.getInstance().isLoggedIn();
        boolean show = false;
        // Point statuses are read only for a logged-in user, and the scan stops at the first
        // type-1 status whose show flag is set.
        if(logined){
            for(RedPointStatus pointStatus : UserSession.getInstance().currentUser.pointStatuses){
                if(pointStatus.type == 1&&pointStatus.show){
                    show = true;
                    break;
                }
            }
        }
        boolean userInfo = LaunchRecordStore.isRecorded("USER_INFO");
        //任一记录缺失，或存在类型为1且显示的红点
        return !userInfo||!inviteFriend||show;
    }
}

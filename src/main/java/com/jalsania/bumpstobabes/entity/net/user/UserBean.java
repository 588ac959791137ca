package com.jalsania.bumpstobabes.entity.net.user;

import com.jalsania.android.networking.NetBean;

import java.util.List;
import java.util.Map;

/**
 * The user as /a/user.json sends it: the sex as its id and the avatar under "avatar"; toUser and
 * User.updateFrom turn it into the User the app keeps.
 */
public class UserBean extends NetBean {
    public long id;
    public String phone;
    public String name;
    public String avatar;
    public int sex = -1;
    public long birthday = Integer.MIN_VALUE;
    public int currentBonusPoint;
    public boolean openSignRemind;
    public List<RedPointStatus> pointStatuses;
    public Map<Integer, UserInfoCounter> infoCountMap;

    public User toUser() {
        return User.unloginUser().updateFrom(this);
    }
}

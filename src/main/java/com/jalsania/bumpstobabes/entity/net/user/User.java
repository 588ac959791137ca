package com.jalsania.bumpstobabes.entity.net.user;

import com.jalsania.bumpstobabes.entity.Sex;
import com.jalsania.bumpstobabes.utils.SexConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user as the app keeps it (UserSession.currentUser, cached in DiskCache as
 * "UserInfoCache"). Two users are equal when their ids are, which is how the placeholder of
 * unloginUser() is told from a real user.
 */
public class User implements Cloneable {
    /** The id of the placeholder; the server's ids are positive. */
    static final long UNLOGIN_ID = -1;

    public long id = UNLOGIN_ID;
    public String phone;
    public String name;
    public String avatarUrl;
    /** Never null: mergeUser and the server's sex id both go through it. */
    public Sex sex = SexConfig.getUnselectedSex();
    /** Integer.MIN_VALUE while not given, as UserSession.mergeUser reads it. */
    public long birthday = Integer.MIN_VALUE;
    public int currentBonusPoint;
    public boolean openSignRemind;
    public List<RedPointStatus> pointStatuses = new ArrayList<>();
    public Map<Integer, UserInfoCounter> infoCountMap = new HashMap<>();

    /**
     * A new placeholder each time, so a caller that fills it in (the phone before login) changes
     * only its own copy.
     */
    public static User unloginUser() {
        return new User();
    }

    public void setCurrentBonusPoint(int currentBonusPoint) {
        this.currentBonusPoint = currentBonusPoint;
    }

    /** Takes every field of the server's answer; a sex id the config does not know keeps the current one. */
    public User updateFrom(UserBean bean) {
        id = bean.id;
        phone = bean.phone;
        name = bean.name;
        avatarUrl = bean.avatar;
        Sex configured = SexConfig.getSex(bean.sex);
        if (configured != null) {
            sex = configured;
        }
        birthday = bean.birthday;
        currentBonusPoint = bean.currentBonusPoint;
        openSignRemind = bean.openSignRemind;
        pointStatuses = bean.pointStatuses != null ? bean.pointStatuses : new ArrayList<RedPointStatus>();
        infoCountMap = bean.infoCountMap != null ? bean.infoCountMap : new HashMap<Integer, UserInfoCounter>();
        return this;
    }

    /** Takes the fields a profile change sends (UserSession.updateUser). */
    public User updateFrom(User user) {
        name = user.name;
        avatarUrl = user.avatarUrl;
        sex = user.sex;
        birthday = user.birthday;
        return this;
    }

    /** The lists and the sex are copied too, so a merge on the clone leaves this user as it is. */
    @Override
    public Object clone() {
        try {
            User user = (User) super.clone();
            user.sex = sex != null ? (Sex) sex.clone() : null;
            user.pointStatuses = new ArrayList<>(pointStatuses);
            user.infoCountMap = new HashMap<>(infoCountMap);
            return user;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof User && ((User) o).id == id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}

/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * A shop account as the data file seeds it (fields named as the file's keys), changed in memory
 * by the endpoints: profile, babies, red points.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

public final class Account {

    /** The app's mark for a birthday not given (Baby.birthday, UserSession.mergeUser). */
    static final long NO_BIRTHDAY = Integer.MIN_VALUE;

    public long id;
    public String phone;
    /** In plain text here; the app sends its MD5 as "pwd". */
    public String password;
    /** The MD5 the app sent when registering or setting a new password; it replaces password. */
    public String passwordHash;
    public String name;
    public String avatar;
    public int sex = -1;
    public long birthday = NO_BIRTHDAY;
    public int currentBonusPoint;
    public boolean openSignRemind;
    public List<RedPoint> redPoints = new ArrayList<>();
    public List<Baby> babies = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();

    /**
     * The user as /a/user.json answers it (read by the app's UserBean and User), without the
     * counters, which UserApi adds.
     */
    JSONObject toJson(ShopState state) {
        JSONArray points = new JSONArray();
        for (RedPoint point : redPoints) {
            points.add(new JSONObject(true).fluentPut("type", point.type).fluentPut("show", point.show));
        }
        return new JSONObject(true).fluentPut("id", id).fluentPut("phone", phone).fluentPut("name", name)
                .fluentPut("avatar", state.absoluteUrl(avatar)).fluentPut("sex", sex).fluentPut("birthday", birthday)
                .fluentPut("currentBonusPoint", currentBonusPoint).fluentPut("openSignRemind", openSignRemind)
                .fluentPut("pointStatuses", points);
    }

    /** Whether the MD5 hex the app sent (either case) is this account's password. */
    boolean passwordMatches(String md5) {
        String hash = passwordHash != null ? passwordHash : UserApi.md5(password);
        return md5 != null && hash.equalsIgnoreCase(md5);
    }

    Baby baby(String id) {
        for (Baby baby : babies) {
            if (String.valueOf(baby.id).equals(id)) {
                return baby;
            }
        }
        return null;
    }

    /** A red point the user has not seen yet; type 1 is the coupon one. */
    public static final class RedPoint {
        public int type;
        public boolean show;
    }

    /**
     * A message to the user, read or not: type 2 activities, 1 and 3 orders and the system, 4
     * comments (MessageActivity's tabs); action is the bumps:// link a tap opens.
     */
    public static final class Message {
        public long id;
        public int type;
        public String title;
        public String content;
        public String action;
        public long createTime;
        public boolean read;

        /** As the app's entity UserMessage reads it. */
        JSONObject toJson() {
            return new JSONObject(true).fluentPut("id", id).fluentPut("categoryId", type).fluentPut("title", title)
                    .fluentPut("content", content).fluentPut("action", action).fluentPut("createTime", createTime)
                    .fluentPut("createTimeStr", createTime == 0 ? "" : LocalDate.ofInstant(Instant.ofEpochMilli(createTime),
                            ZoneId.systemDefault()).toString())
                    .fluentPut("readTag", read);
        }
    }

    public static final class Baby {
        public long id;
        public String nickname;
        /** Millis (noon UTC in the data file, the same date in any zone); in the future for a baby on the way. */
        public long birthday = NO_BIRTHDAY;
        public String avatar;
        public int sex = -1;

        /** As the app's entity Baby reads it (babyId, nickname, avatar, sex, birthdayStr, age). */
        JSONObject toJson(ShopState state) {
            JSONObject json = new JSONObject(true).fluentPut("babyId", id).fluentPut("nickname", nickname)
                    .fluentPut("avatar", state.absoluteUrl(avatar)).fluentPut("sex", sex);
            if (birthday != NO_BIRTHDAY) {
                LocalDate born = Instant.ofEpochMilli(birthday).atZone(ZoneId.systemDefault()).toLocalDate();
                json.fluentPut("birthday", birthday).fluentPut("birthdayStr", born.toString())
                        .fluentPut("age", age(born, Instant.ofEpochMilli(state.now()).atZone(ZoneId.systemDefault()).toLocalDate()));
            }
            return json;
        }

        static String age(LocalDate born, LocalDate today) {
            if (born.isAfter(today)) {
                return "距出生还有" + ChronoUnit.DAYS.between(today, born) + "天";
            }
            Period age = Period.between(born, today);
            if (age.getYears() > 0) {
                return age.getYears() + "岁" + age.getMonths() + "个月";
            }
            return age.getMonths() > 0 ? age.getMonths() + "个月" + age.getDays() + "天" : age.getDays() + "天";
        }
    }
}

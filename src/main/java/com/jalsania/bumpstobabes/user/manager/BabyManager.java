/*
 * Holds the app's single in-memory list of babies and sends the network requests that change it.
 * Each request gets a handler from this package that updates the list on success and then calls
 * back. loadBabies replaces the whole list, addBaby appends, modifyBaby replaces one entry in
 * place and deleteBaby removes one. The modify and delete handlers also post BabyUpdatedEvent or
 * BabyDeletedEvent on the default EventBus. The handlers change the list through the
 * package-private field, so modify and delete act on entries that were loaded or added earlier.
 */
package com.jalsania.bumpstobabes.user.manager;

import com.jalsania.bumpstobabes.d.ReservedHolder;
import com.jalsania.bumpstobabes.entity.net.baby.Baby;
import com.jalsania.bumpstobabes.net.BTTag;
import com.jalsania.bumpstobabes.net.RestFullUtil;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.toast.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BabyManager implements BTTag {
    /**
     * The instance is created eagerly when the class loads, and the private constructor leaves
     * getInstance as the only way to reach it.
     */
    private static BabyManager INSTANCE = new BabyManager();

    private BabyManager() {
    }

    public static BabyManager getInstance() {
        return INSTANCE;
    }

    //baby list
    List<Baby> babies = new ArrayList<>();

    public List<Baby> getBabies() {
        return babies;
    }

    public void clearBabies() {
        babies.clear();
    }

    /**
     * On success LoadBabiesHandler clears this list and refills it from the response, so any
     * babies added locally before the reply are replaced.
     */
    public void loadBabies(LoadBabiesCallback callback) {
        RequestClient.get(this, "/a/user/baby.json", null, new LoadBabiesHandler(this, callback));
    }

    /**
     * A null baby is ignored silently, and then no callback ever runs. nickname and sex are always
     * sent. avatar is sent only when non-null, and birthday only when it is not Integer.MIN_VALUE,
     * which this method treats as unset. For example, a baby with no avatar and birthday
     * Integer.MIN_VALUE sends just nickname and sex.
     */
    public void addBaby(Baby baby, AddBabyCallback callback) {
        if (baby != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("nickname", baby.name);
            params.put("sex", String.valueOf(baby.sexId));
            if (baby.avatarUrl != null) params.put("avatar", baby.avatarUrl);
            if (baby.birthday != Integer.MIN_VALUE) params.put("birthday", String.valueOf(baby.birthday));
            RequestClient.get(this, "/a/user/baby.json", params, new AddBabyHandler(this, baby, callback));
        }
    }

    public interface LoadBabiesCallback {
        void onFailure(Code code);

        void onSuccess(List<Baby> babies);
    }

    public interface AddBabyCallback {
        void onSuccess(Baby result);

        void onFailure(Code code);
    }

    /**
     * The baby must already be in the list by equals, because ModifyBabyHandler finds its slot
     * with indexOf. If it is missing, a toast is shown and neither callback runs. Unlike addBaby,
     * all four fields are always put in the map, even a null avatar or an Integer.MIN_VALUE
     * birthday.
     */
    public void modifyBaby(Baby baby, ModifyBabyCallback callback) {
        if (baby != null) {
            if (!babies.contains(baby)) {
                ToastHelper.show("修改的宝宝本地不存在！", 0);
                return;
            }

            // The baby's id fills the {babyId} placeholder in the path.
            String url = RestFullUtil.convertUrl("/a/user/baby/{babyId}/mod.json", baby.id);
            Map<String, String> params = new HashMap<String, String>();
            params.put("nickname", baby.name);
            params.put("avatar", baby.avatarUrl);
            params.put("birthday", String.valueOf(baby.birthday));
            params.put("sex", String.valueOf(baby.sexId));
            RequestClient.get(this, url, params, new ModifyBabyHandler(this, baby, callback));
        }
    }

    public interface ModifyBabyCallback {
        void onSuccess(Baby baby);

        void onFailure(Code code);
    }

    /**
     * ModifyBabyHandler posts this after a successful modify, once the list and the callback have
     * been updated.
     */
    public static class BabyUpdatedEvent extends ReservedHolder {
        public Baby baby;

        public BabyUpdatedEvent(Baby baby) {
            this.baby = baby;
        }
    }

    /**
     * A null baby is ignored and no callback runs. There is no local membership check here, and
     * the list entry is removed only after the server reports success.
     */
    public void deleteBaby(Baby baby, DeleteBabyCallback callback) {
        if (baby != null) {
            String url = RestFullUtil.convertUrl("/a/user/baby/{babyId}/del.json", baby.id);
            RequestClient.get(this, url, null, new DeleteBabyHandler(this, baby, callback));
        }
    }

    public static interface DeleteBabyCallback {
        void onSuccess(Baby baby);

        void onFailure(Code code);
    }

    /**
     * Only the id is carried, because by the time this is posted the baby has already been removed
     * from the list.
     */
    public static class BabyDeletedEvent extends ReservedHolder {
        public long babyId;

        public BabyDeletedEvent(long babyId) {
            this.babyId = babyId;
        }
    }

}

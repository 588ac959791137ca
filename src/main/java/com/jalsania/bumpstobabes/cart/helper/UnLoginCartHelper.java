/*
 * Keeps a logged-out user's cart as a list of ModifyItemParams persisted to DiskCache under one
 * fixed key. createWithCache restores it or starts empty. addItem, cleanAll and updateAll each end
 * by writing the whole object back through save. makeParamsString and makeRDiscountJSON turn the
 * stored list into the item array and the per-item discount map.
 */
package com.jalsania.bumpstobabes.cart.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalsania.bumpstobabes.cart.param.ModifyItemParams;
import com.jalsania.bumpstobabes.entity.net.Protectable;
import com.jalsania.bumpstobabes.entity.net.cart.CartPayUnit;
import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;

import java.util.ArrayList;
import java.util.List;

public class UnLoginCartHelper implements Protectable{
    private static final String KEY_CART_SUB_PARAMS="cartSubParams";
    private static final String CACHE_KEY_UN_LOGIN_PARAMS ="cache_un_login_cart_params";
    private static final String[] KEYS_UNUSING ={"chosenDiscountId"};

    public List<ModifyItemParams> mCartParamsList;

    /**
     * Restores the cached object or creates one and guarantees a non-null list. It then marks
     * every entry selected, so a restored cart starts fully selected.
     */
    public static UnLoginCartHelper createWithCache(){
        UnLoginCartHelper unLoginCartHelper= DiskCache.getObject(CACHE_KEY_UN_LOGIN_PARAMS, UnLoginCartHelper.class, null);
        if(unLoginCartHelper==null){
            unLoginCartHelper =new UnLoginCartHelper();
        }
        if(unLoginCartHelper.mCartParamsList==null){
            unLoginCartHelper.mCartParamsList=new ArrayList<>();
        }
        //mark every cached item as selected
        for(ModifyItemParams paramse: unLoginCartHelper.mCartParamsList){
            paramse.selected =true;
        }
        return unLoginCartHelper;
    }

    private void save(){
        DiskCache.saveObject(CACHE_KEY_UN_LOGIN_PARAMS, this);
    }

    public void addItem(WareHouseItem wareHouseItem){
        addItem(ModifyItemParams.newInstance(wareHouseItem));
    }

    /**
     * Merges by cartSubParams: the first match gets num added and selected OR-ed. Example: stored
     * "a" num 1 unselected plus "a" num 2 selected gives "a" num 3 selected. A null argument is
     * ignored and nothing is saved.
     */
    public void addItem(ModifyItemParams modifyItemParams){
        if(modifyItemParams!=null){
            if(mCartParamsList==null){
                mCartParamsList=new ArrayList<>();
            }
            boolean newItem;
            if(mCartParamsList.size()==0){
                newItem=true;
            } else {
                newItem=true;
                for(ModifyItemParams paramse:mCartParamsList){
                    if(paramse.cartSubParams.equals(modifyItemParams.cartSubParams)){
                        paramse.num+=modifyItemParams.num;
                        paramse.selected=paramse.selected||modifyItemParams.selected;
                        newItem=false;
                        break;
                    }
                }
            }
            if(newItem){
                mCartParamsList.add(modifyItemParams);
            }
            save();
        }
    }

    public void cleanAll(){
        mCartParamsList.clear();
        save();
    }

    /**
     * Rebuilds the list with one entry per warehouse item whose num is above zero. Duplicate
     * cartSubParams collapse into one entry with a summed num through addItem. addItem saves on
     * each add, and the final save also covers an empty rebuild. The list must be non-null, which
     * createWithCache guarantees.
     */
    public void updateAll(List<CartPayUnit> payUnits){
        mCartParamsList.clear();
        if(payUnits!=null&&payUnits.size()>0){
            for(CartPayUnit payUnit:payUnits){
                List<WareHouseItem> wareHouseItems=payUnit.subs;
                for(WareHouseItem wareHouseItem:wareHouseItems){
                    if(wareHouseItem.num >0) {
                        addItem(wareHouseItem);
                    }
                }
            }
        }
        save();
    }

    /**
     * Serializes the stored entries without chosenDiscountId; null when the list is null or empty.
     */
    public String makeParamsString(){
        String json;
        if(mCartParamsList !=null&& mCartParamsList.size()>0) {
            Object object=JSON.toJSON(mCartParamsList);
            if(object instanceof JSONArray) {
                JSONArray array = (JSONArray) object;
                for (int i = 0; i < array.size(); i++) {
                    JSONObject subObj = array.getJSONObject(i);
                    if (subObj != null) {
                        for(String key:KEYS_UNUSING){
                            subObj.remove(key);
                        }
                    }
                }
            }
            json=JSON.toJSONString(object);
        } else {
            json=null;
        }
        return json;
    }

    /**
     * Maps every entry's cartSubParams to its chosenDiscountId, including zero ids and unselected
     * entries. Array index i is paired with list index i, since the conversion keeps order. A
     * non-array conversion yields "{}".
     */
    public String makeRDiscountJSON(){
        if(mCartParamsList!=null&&mCartParamsList.size()>0){
            Object json= JSON.toJSON(mCartParamsList);
            JSONObject object=new JSONObject();
            if(json instanceof JSONArray){
                JSONArray array= (JSONArray) json;
                for(int i=0;i<array.size();i++){
                    JSONObject subObj=array.getJSONObject(i);
                    String key=subObj.getString(KEY_CART_SUB_PARAMS);
                    long value= mCartParamsList.get(i).chosenDiscountId;
                    object.put(key,value);
                }
            }
            return object.toJSONString();
        }
        return null;
    }
}

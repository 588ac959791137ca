/*
 * Builds JSON request strings with fastjson from cart and settlement state. Cart-side methods
 * flatten pay units into one ModifyItemParams per warehouse item through collectParams. The result
 * is either an array stripped of chosenDiscountId, or an object mapping each cartSubParams to its
 * chosen discount id for one discount type. Settlement-side methods convert each order's
 * combination goods into IItemParams through toItemParams, either as a MakeOrderParams body or as
 * keys of a discount map. applyOrderDiscounts writes the discount type and id onto settlement
 * goods, and makeOrderDiscountJson reads them, so the former must run first.
 */
package com.jalsania.bumpstobabes.cart.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalsania.bumpstobabes.cart.param.IItemParams;
import com.jalsania.bumpstobabes.cart.param.MakeOrderParams;
import com.jalsania.bumpstobabes.cart.param.ModifyItemParams;
import com.jalsania.bumpstobabes.cart.param.SkuItemParams;
import com.jalsania.bumpstobabes.cart.param.SuitItemParams;
import com.jalsania.bumpstobabes.entity.net.SettlementBean;
import com.jalsania.bumpstobabes.entity.net.cart.CartPayUnit;
import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;
import com.jalsania.bumpstobabes.entity.net.ordermanage.CartSettlementDiscountWrapper;
import com.jalsania.bumpstobabes.entity.net.ordermanage.CombinationGoods;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Goods;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;
import com.jalsania.bumpstobabes.entity.net.ordermanage.OrderHeadInfo;

import java.util.ArrayList;
import java.util.List;

public class CartParamsJsonHelper {
    /**
     * Keys removed from every array element by toJsonWithoutKeys. Chosen discount ids go out
     * through makeDiscountJson's map instead.
     */
    private static final String[] ignoredKeys ={"chosenDiscountId"};

    /**
     * Null when payUnits is null or empty; otherwise the stripped array.
     */
    public static String makeParamsJson(List<CartPayUnit> payUnits){
        String json=null;
        if(payUnits!=null&&payUnits.size()>0){
            List<ModifyItemParams> paramsList=collectParams(payUnits);
            json=toJsonWithoutKeys(paramsList);
        }
        return json;
    }

    /**
     * Merges targetParams into the cart list. Each entry with equal cartSubParams has target.num
     * added; if none matches, the target is appended. Example: cart "a" num 2 plus target "a" num
     * 1 gives a single "a" with num 3. A null or empty payUnits still yields an array holding just
     * the target.
     */
    public static String makeParamsJsonWithItem(List<CartPayUnit> payUnits, ModifyItemParams targetParams){
        List<ModifyItemParams> itemParamseList=collectParams(payUnits);
        boolean replace=false;
        for(ModifyItemParams itemParams:itemParamseList){
            if(itemParams.cartSubParams.equals(targetParams.cartSubParams)){
                itemParams.num+=targetParams.num;
                replace=true;
            }
        }
        if(!replace){
            itemParamseList.add(targetParams);
        }
        return toJsonWithoutKeys(itemParamseList);
    }

    /**
     * One entry per warehouse item across all units, in unit then sub order, selected or not. Each
     * unit's subs must be non-null.
     */
    private static List<ModifyItemParams> collectParams( List<CartPayUnit> payUnits){
        List<ModifyItemParams> itemParamseList=new ArrayList<>();
        if(payUnits!=null&&payUnits.size()>0){
            for(CartPayUnit payUnit:payUnits){
                List<WareHouseItem> warehouseItems= payUnit.subs;
                for(WareHouseItem itemTmp: warehouseItems){
                    itemParamseList.add(ModifyItemParams.newInstance(itemTmp));
                }
            }
        }
        return itemParamseList;
    }

    public static String makeDiscountJsonForUnit(CartPayUnit payUnit, int discountType){
        List<CartPayUnit> payUnits=new ArrayList<>();
        payUnits.add(payUnit);
        return makeDiscountJson(payUnits,discountType);
    }

    /**
     * Only selected entries with a positive chosenDiscountId and the requested type are included.
     * Example: a selected "x" of type 3 with id 42 gives {"x":42} when asked for type 3, and null
     * when asked for type 1. A repeated cartSubParams keeps the last id put. Null is returned when
     * nothing qualifies.
     */
    public static String makeDiscountJson(List<CartPayUnit> payUnits, int discountType){
        List<ModifyItemParams> itemParamseList=collectParams(payUnits);
        String json=null;
        if(itemParamseList!=null&&itemParamseList.size()>0){
            JSONObject jsonObject =new JSONObject();
            for(ModifyItemParams paramse: itemParamseList){
                if(paramse.selected&&paramse.chosenDiscountId >0&&paramse.discountType == discountType){
                    jsonObject.put(paramse.cartSubParams, paramse.chosenDiscountId);
                }
            }
            json=jsonObject.isEmpty()?null: jsonObject.toJSONString();
        }
        return json;
    }

    /**
     * Always returns a string: a null bean or null orders serializes an empty MakeOrderParams.
     * Items are added order by order, in combination order.
     */
    public static String makeOrderJson(SettlementBean bean){
        MakeOrderParams params=new MakeOrderParams();
        if(bean!=null&&bean.orders!=null){
            for(Order order:bean.orders){
                for(CombinationGoods combinationGoods:order.mCombinationListWrapper.mCombinationGoodsList){
                    params.addItem(toItemParams(combinationGoods,order.orderHeadInfo));
                }
            }
        }
        return JSON.toJSONString(params);
    }

    /**
     * Each key is the serialized IItemParams JSON of one combination, and each value is its
     * discount id. Only ids above zero with the matching type are kept. Null is returned when
     * nothing qualifies.
     */
    public static String makeOrderDiscountJson(SettlementBean bean, int discountType){
        JSONObject json=new JSONObject();
        if(bean!=null&&bean.orders!=null){
            for(Order order:bean.orders){
                for(CombinationGoods combinationGoods:order.mCombinationListWrapper.mCombinationGoodsList){
                    String key=JSON.toJSONString(toItemParams(combinationGoods,order.orderHeadInfo));
                    long discount=combinationGoods.getChoosenDisocuntId();
                    if(discount>0&&combinationGoods.getDiscountType()==discountType){
                        json.put(key,discount);
                    }
                }
            }
        }
        return json.isEmpty()?null:json.toJSONString();
    }

    /**
     * Subtype 1 builds suit params from suitId parsed as a long, the suit num, and one
     * SkuItemParams per goods using buyCount and skuCnt. Any exception, such as a non-numeric
     * suitId, yields null. Subtypes 0 and 2 use only the first goods, with the combination num as
     * the count. Other subtypes yield null. Every SKU takes the order head's warehouseCode.
     */
    private static IItemParams toItemParams(CombinationGoods combinationGoods, OrderHeadInfo headInfo){
        IItemParams itemParams=null;
        switch (combinationGoods.subType){
            case 1:
                SuitItemParams.SuitItemBuilder builder=new SuitItemParams.SuitItemBuilder();
                try {
                    long id= Long.parseLong(combinationGoods.suitId);
                    builder.setSuitId(id).setNum(combinationGoods.num);
                    builder.setSuitId(id);
                    for(Goods goods: combinationGoods.mGoodsList){
                        SkuItemParams skuItemParams=new SkuItemParams(goods.itemId,goods.skuId,goods.buyCount,goods.skuCnt,headInfo.warehouseCode);
                        builder.addSku(skuItemParams);
                    }
                    itemParams=builder.build();
                } catch (Exception e) {
                    itemParams=null;
                }
                break;
            case 0:
            case 2:
                Goods goods=combinationGoods.mGoodsList.get(0);
                itemParams=new SkuItemParams(goods.itemId,goods.skuId,combinationGoods.num,combinationGoods.mGoodsList.get(0).skuCnt,headInfo.warehouseCode);
                break;
        }
        return itemParams;
    }

    /**
     * Includes only items passing isSelectedForUser(false) and keeps chosenDiscountId. Null
     * payUnit or subs gives null, but no selected items gives "[]".
     */
    public static String makeSelectedParamsJson(CartPayUnit payUnit){
        if(payUnit==null|| payUnit.subs==null){
            return null;
        }
        List<ModifyItemParams> paramsList=new ArrayList<>();
        for(WareHouseItem item:payUnit.subs){
            if(!item.isSelectedForUser(false)){
                continue;
            }
            paramsList.add(ModifyItemParams.newInstance(item));
        }
        return JSON.toJSONString(paramsList);
    }

    public static String makeItemParamsJson(IItemParams itemParams){
        MakeOrderParams orderParams=new MakeOrderParams();
        orderParams.addItem(itemParams);
        return JSON.toJSONString(orderParams);
    }

    /**
     * Null for a null or empty list, or when fastjson does not produce an array. Otherwise each
     * element object loses the ignoredKeys before serialization.
     */
    private static String toJsonWithoutKeys(List<ModifyItemParams> modifyItemParams) {
        String json;
        if (modifyItemParams == null || modifyItemParams.size() == 0) {
            json = null;
        } else {
            Object object = JSON.toJSON(modifyItemParams);
            if (!(object instanceof JSONArray)) {
                json = null;
            } else {
                JSONArray jsonList = (JSONArray) object;
                for (int i = 0; i < jsonList.size(); i++) {
                    JSONObject subJson = jsonList.getJSONObject(i);
                    if (subJson != null) {
                        for (String key : ignoredKeys) {
                            subJson.remove(key);
                        }
                    }
                }
                json = jsonList.toJSONString();
            }
        }
        return json;
    }

    /**
     * bean and bean.orders must be non-null here, unlike the other methods. Type 1 groups tag
     * their goods with the reduction id and mark the group triggered when reductionPriceTotal is
     * nonzero. Type 3 groups without an optionalDiscount are skipped. Otherwise they tag their
     * goods and store the summed num, e.g. goods with num 2 and 1 give 3.
     */
    public static void applyOrderDiscounts(SettlementBean bean){
        for(Order order:bean.orders){
            for(CartSettlementDiscountWrapper discountWrapper:order.rDiscountGroup){
                List<CombinationGoods> combinationGoodses=filterGoodsByParams(order,discountWrapper.orderSubParams);
                // type 1: reduction discount, type 3: optional discount
                if(discountWrapper.type==1){
                    for(CombinationGoods goods:combinationGoodses){
                        goods.setDiscountType(1);
                        goods.setChoosenDisocuntId(discountWrapper.reductionDiscount.id);
                    }
                    discountWrapper.setTrigger(discountWrapper.reductionPriceTotal!=0);
                }
                if(discountWrapper.type==3){
                    if(discountWrapper.optionalDiscount==null){
                        continue;
                    }
                    int goodsNum=0;
                    for(CombinationGoods goods:combinationGoodses){
                        goodsNum+=goods.num;
                        goods.setDiscountType(3);
                        goods.setChoosenDisocuntId(discountWrapper.optionalDiscount.id);
                    }
                    discountWrapper.setNumSum(goodsNum);
                }
            }
        }
    }

    /**
     * Null or empty orderSubParams gives an empty list. Otherwise matches keep the order's
     * combination order.
     */
    private static List<CombinationGoods> filterGoodsByParams(Order order,List<String> orderSubParams){
        List<CombinationGoods> combinationGoodses=new ArrayList<>();
        if(orderSubParams==null||orderSubParams.size()==0){
            return combinationGoodses;
        }
        for(CombinationGoods goods:order.mCombinationListWrapper.mCombinationGoodsList){
            if(orderSubParams.contains(goods.params)){
                combinationGoodses.add(goods);
            }
        }
        return combinationGoodses;
    }
}

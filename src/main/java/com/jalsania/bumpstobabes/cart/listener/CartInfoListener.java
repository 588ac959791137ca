/*
 * Callback that receives a CartInfoBean and an int status code together in one call.
 */
package com.jalsania.bumpstobabes.cart.listener;

import com.jalsania.bumpstobabes.entity.net.cart.CartInfoBean;

public interface CartInfoListener {

    /**
     * @param cartInfoBean CartInfoBean
     */
    void updateAllInfo(CartInfoBean cartInfoBean, int statusCode);
}

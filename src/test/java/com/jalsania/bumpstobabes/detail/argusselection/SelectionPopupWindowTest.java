package com.jalsania.bumpstobabes.detail.argusselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.detail.item.ItemDetailActivity_;
import com.jalsania.bumpstobabes.detail.item.ItemDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectionPopupWindowTest {

    /**
     * "add to cart" on the item opens the SKU popup; a SKU and a count are picked (a count
     * past the stock is brought back to it, as the code does), and the SKU goes into the cart,
     * whose count goes up.
     */
    @Test
    public void picksSkuAndCountAndAddsToCart() {
        ItemDetailActivity_ detail = ItemDetailActivityTest.open("1006");
        int before = CartManager.getInstance().getCartCount();
        detail.findViewById(R.id.mTextViewAddToCart).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(((TextView) popup.findViewById(R.id.mTextViewTip)).getText().toString().startsWith("请选择"));

        ViewGroup values = popup.findViewById(R.id.mFlowLayout);
        values.getChildAt(1).performClick();
        assertEquals("¥109.00", ((TextView) popup.findViewById(R.id.mTextViewPrice)).getText().toString());
        EditText count = popup.findViewById(R.id.mEditTextNumber);
        count.setText("99");
        assertEquals("10", count.getText().toString());
        count.setText("2");
        popup.findViewById(R.id.mTextViewCommit).performClick();
        MainLooper.until("the cart count", () -> CartManager.getInstance().getCartCount() == before + 2);
        assertEquals("加入购物车成功!", ShadowToast.getTextOfLatestToast());
    }
}

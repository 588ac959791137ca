/*
 * Base for the binding pages; showError shows the message as a short toast.
 */
package com.jalsania.bumpstobabes.user.binding;

import android.widget.Toast;

import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.toast.ToastHelper;

public class BindingBaseFragment extends BaseFragment{

    public void showError(String message) {
        ToastHelper.show(message, Toast.LENGTH_SHORT);
    }
}

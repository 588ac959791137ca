/*
 * List row showing the coudan login prompt; a click anywhere on the row opens login.
 */
package com.jalsania.bumpstobabes.coudan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.jalsania.bumpstobabes.R;

public class LoginViewHolder extends RecyclerView.ViewHolder {

    public LoginViewHolder(Context context) {
        // Inflated without a parent, so the layout root's layout params are not applied.
        super(LayoutInflater.from(context).inflate(R.layout.view_coudan_login, null));
        itemView.setOnClickListener(new LoginButtonClickListener(this));
    }
}

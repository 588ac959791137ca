package com.jalsania.bumpstobabes.user.infomation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.keyboard.KeyboardHelper;

/**
 * Edits a nickname: the field starts with the current one; the host reads the text when its
 * confirm button is tapped.
 */
public class NickNameEditFragment extends BaseFragment {

    private static final String KEY_NICKNAME = "nickName";

    protected EditText mEditTextNickName;

    public static NickNameEditFragment newInstance(String nickName) {
        NickNameEditFragment fragment = new NickNameEditFragment();
        Bundle args = new Bundle();
        args.putString(KEY_NICKNAME, nickName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nickname_edit, container, false);
        mEditTextNickName = (EditText) view.findViewById(R.id.mEditTextNickName);
        String nickName = getArguments().getString(KEY_NICKNAME);
        mEditTextNickName.setText(nickName);
        mEditTextNickName.setSelection(nickName == null ? 0 : nickName.length());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        KeyboardHelper.show(mEditTextNickName);
    }

    /** The text as typed, or the nickname given when the view is not there. */
    public String getCurrentNickName() {
        return mEditTextNickName == null ? getArguments().getString(KEY_NICKNAME) : mEditTextNickName.getText().toString();
    }
}

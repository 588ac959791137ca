package com.jalsania.bumpstobabes.user.realname.edit;

import com.jalsania.bumpstobabes.entity.net.realname.RealName;

import java.util.ArrayList;

/** What RealNamePresenter tells the edit form: the ID photo's upload, and the saved list. */
public interface RealNameView {

    /** A fraction from 0 to 1 of the photo being uploaded. */
    void onUploadImageProgress(float progress);

    void onUploadImageFail();

    /** The user's real names after the save, the new or changed one among them. */
    void onSendAddOrEditSuccess(ArrayList<RealName> list);
}

package com.jalsania.bumpstobabes.user.infomation;

import com.jalsania.bumpstobabes.entity.Sex;
import com.jalsania.bumpstobabes.widgets.dialog.SingleChoiceDialog;

import java.util.List;

/**
 * A sex chosen in the dialog goes to the fragment, and the dialog closes.
 */
class SexChoiceListener implements SingleChoiceDialog.SingleChoiceListener {

    final UserInfomationFragment fragment;
    final List<Sex> sexes;
    /** setCurrentChosenPositon clicks the current item once before the dialog shows. */
    private boolean shown;

    SexChoiceListener(UserInfomationFragment fragment, List<Sex> sexes) {
        this.fragment = fragment;
        this.sexes = sexes;
    }

    @Override
    public void onButtonClick(SingleChoiceDialog dialog, int buttonIndex, int chosenPosition) {
        dialog.dismiss();
    }

    @Override
    public void onItemChoose(SingleChoiceDialog dialog, int index) {
        if (!shown) {
            shown = true;
            return;
        }
        dialog.dismiss();
        fragment.onSexChosen(sexes.get(index).id);
    }
}

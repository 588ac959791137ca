/*
 * Applies an area picked in AddressPickerDialog to UpdateAddressActivity. The code is stored in
 * the Address being edited, which is later sent in the request, and the district field shows the
 * area's full name from AreaRepository.
 */
package com.jalsania.bumpstobabes.user.address.update;

import com.jalsania.bumpstobabes.entity.Area;
import com.jalsania.bumpstobabes.user.address.area.AreaRepository;

class AreaSelectedListener implements AddressPickerDialog.OnAddressSelectedListener {
    final UpdateAddressActivity activity;

    AreaSelectedListener(UpdateAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(Area selectArea) {
        activity.mAddress.areaCode = selectArea.code;
        activity.mEditTextDistrict.setText(AreaRepository.getInstance().getFullName(selectArea.code));
    }
}

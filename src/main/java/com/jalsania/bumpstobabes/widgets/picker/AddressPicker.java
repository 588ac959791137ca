package com.jalsania.bumpstobabes.widgets.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jalsania.bumpstobabes.entity.Area;
import com.jalsania.bumpstobabes.user.address.area.AreaRepository;
import com.jalsania.widgets.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Three wheels side by side, province, city and district, over the area data of AreaRepository.
 * Turning a wheel refills the ones right of it from their first entry; the selection is the
 * deepest area chosen (a district, or a city or province that has no children).
 */
public class AddressPicker extends LinearLayout {

    final NumberPicker mProvincePicker;
    final NumberPicker mCityPicker;
    final NumberPicker mDistrictPicker;
    List<Area> mProvinces = new ArrayList<>();
    List<Area> mCities = new ArrayList<>();
    List<Area> mDistricts = new ArrayList<>();
    /** The index shown on each wheel (NumberPicker reports it only through its listener). */
    final int[] mIndexes = new int[3];

    public AddressPicker(Context context) {
        this(context, null);
    }

    public AddressPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mProvincePicker = addWheel(context, 0);
        mCityPicker = addWheel(context, 1);
        mDistrictPicker = addWheel(context, 2);
        mProvinces = AreaRepository.getInstance().getProvinces();
        showProvinces(0);
    }

    private NumberPicker addWheel(Context context, int level) {
        NumberPicker picker = new NumberPicker(context);
        picker.setFormatter(new AreaNameFormatter(this, level));
        picker.setOnValueChangedListener(new AreaWheelListener(this, level));
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Turns the wheels to the area of "areaCode" (a district, city or province code); an unknown one leaves them. */
    public void setArea(String areaCode) {
        AreaRepository repository = AreaRepository.getInstance();
        Area district = repository.getDistrict(areaCode);
        Area city = repository.getParent(areaCode);
        Area province = repository.getArea(areaCode);
        if (province == null) {
            return;
        }
        showProvinces(indexOf(mProvinces, province.code));
        if (city != null) {
            showCities(indexOf(mCities, city.code));
        }
        if (district != null) {
            showDistricts(indexOf(mDistricts, district.code));
        }
    }

    /** The deepest area chosen, null when there is no area data. */
    public Area getSelectedAddress() {
        Area selected = pick(mDistricts, mIndexes[2]);
        if (selected == null) {
            selected = pick(mCities, mIndexes[1]);
        }
        return selected != null ? selected : pick(mProvinces, mIndexes[0]);
    }

    void onWheelChanged(int level, int value) {
        mIndexes[level] = value;
        if (level == 0) {
            showCitiesOf(value, 0);
        } else if (level == 1) {
            showDistrictsOf(value, 0);
        }
    }

    String nameAt(int level, int value) {
        List<Area> areas = level == 0 ? mProvinces : level == 1 ? mCities : mDistricts;
        return value >= 0 && value < areas.size() ? areas.get(value).name : "";
    }

    private void showProvinces(int index) {
        mIndexes[0] = fill(mProvincePicker, mProvinces, index);
        showCitiesOf(mIndexes[0], 0);
    }

    private void showCities(int index) {
        mIndexes[1] = fill(mCityPicker, mCities, index);
        showDistrictsOf(mIndexes[1], 0);
    }

    private void showDistricts(int index) {
        mIndexes[2] = fill(mDistrictPicker, mDistricts, index);
    }

    private void showCitiesOf(int provinceIndex, int index) {
        mCities = provinceIndex < mProvinces.size()
                ? AreaRepository.getInstance().getCities(mProvinces.get(provinceIndex).code) : new ArrayList<Area>();
        showCities(index);
    }

    private void showDistrictsOf(int cityIndex, int index) {
        mDistricts = cityIndex < mCities.size()
                ? AreaRepository.getInstance().getDistricts(mCities.get(cityIndex).code) : new ArrayList<Area>();
        showDistricts(index);
    }

    /** Answers the index shown, "index" brought into the list. */
    private static int fill(NumberPicker picker, List<Area> areas, int index) {
        int shown = Math.max(0, Math.min(index, areas.size() - 1));
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, areas.size() - 1));
        picker.setValue(shown);
        return shown;
    }

    private static Area pick(List<Area> areas, int index) {
        return index < areas.size() ? areas.get(index) : null;
    }

    private static int indexOf(List<Area> areas, String code) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).code.equals(code)) {
                return i;
            }
        }
        return 0;
    }
}

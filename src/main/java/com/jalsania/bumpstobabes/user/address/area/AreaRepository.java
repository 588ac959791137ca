/*
 * Holds the province, city and district tree parsed from the area JSON in memory and answers
 * lookups by area code. The single instance parses on construction: AreaJsonStore.load supplies
 * the cached or bundled text, and a parse failure retries from the bundled asset. Parsing fills
 * three code-keyed maps in a fixed order, because each city registers its code on its parent
 * province and each district on its parent city. The query methods then walk those child-code
 * lists and parentCode links. Data fetched later is only seen after reset and a new getInstance.
 */
package com.jalsania.bumpstobabes.user.address.area;

import com.jalsania.bumpstobabes.entity.Area;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AreaRepository {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AreaRepository instance;
    private Map<String, Area> provinces = new HashMap<>();
    private Map<String, Area> cities = new HashMap<>();
    private Map<String, Area> districts = new HashMap<>();

    private AreaJsonStore store;

    private AreaRepository() {
        store = new AreaJsonStore();
        load(false);
    }

    public static AreaRepository getInstance() {
        if (instance == null) {
            synchronized (AreaRepository.class) {
                if (instance == null) {
                    instance = new AreaRepository();
                }
            }
        }
        return instance;
    }

    /**
     * The next getInstance call builds a fresh instance, which reloads and reparses the JSON from
     * disk.
     */
    public static void reset() {
        instance = null;
    }

    // Falls back to the bundled asset when the cached data can't be parsed.
    private void load(boolean asset) {
        try {
            String json;
            if (asset) {
                json = store.readAsset();
            } else {
                json = store.load();
            }

            // Expected shape: data.province, data.city and data.area, each an object mapping a
            // code to an array of [name, parentCode].
            JSONObject obj = NBSJSONObjectInstrumentation.init(json);
            obj = obj.getJSONObject("data");
            JSONObject provinceObj = obj.getJSONObject("province");
            JSONObject cityObj = obj.getJSONObject("city");
            JSONObject districtObj = obj.getJSONObject("area");

            // Provinces must exist before cities and cities before districts, since each child
            // parse looks up its parent in the map filled by the previous step.
            parseProvinces(provinceObj);
            parseCities(cityObj);
            parseDistricts(districtObj);

        } catch (Exception e) {
            e.printStackTrace();
            load(true);
        }
    }

    private void parseProvinces(JSONObject obj) {
        Iterator<String> it = obj.keys();
        provinces.clear();
        while (it.hasNext()) {
            String code = it.next();
            try {
                JSONArray arr = obj.getJSONArray(code);
                Area province = new Area();
                province.code = code;
                province.name = arr.getString(0);
                province.parentCode = arr.getString(1);
                provinces.put(code, province);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void parseCities(JSONObject obj) {
        Iterator<String> it = obj.keys();
        cities.clear();
        while (it.hasNext()) {
            String code = it.next();
            try {
                JSONArray arr = obj.getJSONArray(code);
                Area city = new Area();
                city.code = code;
                city.name = arr.getString(0);
                city.parentCode = arr.getString(1);
                cities.put(code, city);

                // The city is stored before this lookup, so a city whose parent province is absent
                // stays in cities, but the failed lookup is logged and the city is left off every
                // province's child list.
                Area province = provinces.get(city.parentCode);
                province.addChildCode(code);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void parseDistricts(JSONObject obj) {
        Iterator<String> it = obj.keys();
        districts.clear();
        while (it.hasNext()) {
            String code = it.next();
            try {
                JSONArray arr = obj.getJSONArray(code);
                Area city = new Area();
                city.code = code;
                city.name = arr.getString(0);
                city.parentCode = arr.getString(1);
                districts.put(code, city);

                Area parent = cities.get(city.parentCode);
                parent.addChildCode(code);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Order follows HashMap iteration, not code or name order.
     */
    public List<Area> getProvinces() {
        List<Area> list = new ArrayList<>();
        for (String code : provinces.keySet()) {
            list.add(provinces.get(code));
        }
        return list;
    }

    /**
     * Cities come back in the order of the province's childrenCodes; an empty list means the
     * province has no parsed cities.
     */
    public List<Area> getCities(String provinceCode) {
        List<Area> list = new ArrayList<>();
        Area province = provinces.get(provinceCode);
        List<String> childrenCodes = province.childrenCodes;
        if (childrenCodes != null && childrenCodes.size() > 0) {
            for (String code : childrenCodes) {
                list.add(cities.get(code));
            }
        }
        return list;
    }

    public List<Area> getDistricts(String cityCode) {
        List<Area> list = new ArrayList<>();
        Area city = cities.get(cityCode);
        List<String> childrenCodes = city.childrenCodes;
        if (childrenCodes != null && childrenCodes.size() > 0) {
            for (String code : childrenCodes) {
                list.add(districts.get(code));
            }
        }
        return list;
    }

    /**
     * Names are joined with no separator, province first; for example, a district code yields
     * province name + city name + district name, and a code found in no map yields an empty
     * string.
     */
    public String getFullName(String code) {
        StringBuilder temp = new StringBuilder();
        if (districts.containsKey(code)) {
            Area d = districts.get(code);
            Area c = cities.get(d.parentCode);
            Area p = provinces.get(c.parentCode);
            temp.append(p.name).append(c.name).append(d.name);
        } else if (cities.containsKey(code)) {
            Area c = cities.get(code);
            Area p = provinces.get(c.parentCode);
            temp.append(p.name).append(c.name);
        } else if (provinces.containsKey(code)) {
            Area p = provinces.get(code);
            temp.append(p.name);
        }

        return temp.toString();
    }

    /**
     * Returns the province a code belongs to, whatever its level: a province code gives itself, a
     * city or district code gives its ancestor province, and an unknown code gives null.
     */
    public Area getArea(String code) {
        if (provinces.containsKey(code)) {
            return provinces.get(code);
        } else if (cities.containsKey(code)) {
            Area parent = cities.get(code);
            return provinces.get(parent.parentCode);
        } else if (districts.containsKey(code)) {
            Area parent = getParent(code);
            if (provinces.containsKey(parent.parentCode)) {
                return provinces.get(parent.parentCode);
            }
        }
        return null;
    }

    /**
     * For a city code this returns that same city, not its province; for a district code it
     * returns the district's city.
     */
    public Area getParent(String code) {
        if (cities.containsKey(code)) {
            return cities.get(code);
        } else if (districts.containsKey(code)) {
            Area district = districts.get(code);
            return cities.get(district.parentCode);
        }
        return null;
    }

    public Area getDistrict(String code) {
        if (districts.containsKey(code)) {
            return districts.get(code);
        }
        return null;
    }
}

/*
 * Holds the image widths from the "imageSize" config, sorted ascending, and picks the width to
 * request. The static block registers a listener so the list reloads on each config change.
 * BumpsImageLoader loads the list during its own class init.
 */
package com.jalsania.bumpstobabes.utils.image;

import com.jalsania.bumpstobabes.config.ConfigManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageSizeConfig {
    private static List<Integer> sizes;

    static {
        ConfigManager.getInstance().addListener(new ImageSizeConfigListener());
    }

    /**
     * Missing config gives an empty list, and then getSuitableSize returns the wish unchanged.
     */
    public static void loadSizes(){
        ImageSizeHolder sizesHolder = ConfigManager.getInstance().getObject("imageSize", ImageSizeHolder.class, null);
        if(sizesHolder != null){
            sizes = sizesHolder.widths;
        } else {
            sizes = new ArrayList<>();
        }

        sortSizes();
    }

    public static void sortSizes(){
        Collections.sort(sizes, new SizeComparator());
    }

    /**
     * Returns the smallest width >= wishSize, else the largest. With [200, 400, 800]: 350 gives
     * 400, 400 gives 400, 900 gives 800.
     */
    public static int getSuitableSize(int wishSize){
        if(sizes == null || sizes.isEmpty()){
            return wishSize;
        }

        for(int i = 0; i < sizes.size(); i++){
            int current = sizes.get(i);
            if(wishSize <= current){
                return current;
            }
        }

        return sizes.get(sizes.size() - 1);
    }

    /**
     * With [200, 400, 800], 801 is too large. An empty list makes nothing too large.
     */
    public static boolean isLargerThanMax(int targetSize) {
        if(sizes == null || sizes.isEmpty()){
            return false;
        }
        int maxSize = sizes.get(sizes.size() - 1);
        return targetSize > maxSize;
    }

    public static class ImageSizeHolder {
        /**
         * Maps the JSON key "width" onto widths.
         */
        @com.alibaba.fastjson.annotation.JSONField(name = "width")
        public List<Integer> widths;
    }
}

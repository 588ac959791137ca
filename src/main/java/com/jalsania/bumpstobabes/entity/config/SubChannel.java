/*
 * Describes one channel tab by its titles, block id and module code. As a LocalizedName it reports
 * title as the Chinese name and titleEn as the English name.
 */
package com.jalsania.bumpstobabes.entity.config;

import com.jalsania.bumpstobabes.f.LocalizedName;

public class SubChannel implements LocalizedName {

    public String title;

    public String titleEn;

    public int blockId;

    public String modelCode;


    @Override
    public String getCnName() {
        return title;
    }

    @Override
    public String getEnName() {
        return titleEn;
    }
}

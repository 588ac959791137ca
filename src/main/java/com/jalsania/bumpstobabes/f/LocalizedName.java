/*
 * Contract for objects with both a Chinese and an English name; NameLocalizer chooses one.
 */
package com.jalsania.bumpstobabes.f;

public interface LocalizedName {
    /**
     * 获取中文名称
     */
    String getCnName();

    /**
     * 获取英文名称
     */
    String getEnName();
}

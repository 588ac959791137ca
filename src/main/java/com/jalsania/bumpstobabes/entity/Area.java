package com.jalsania.bumpstobabes.entity;

import java.util.ArrayList;
import java.util.List;

public class Area {

    public String code;
    public String parentCode;
    public String name;
    public List<String> childrenCodes;

    /**
     * Creates the list lazily, so childrenCodes stays null for an area with no children.
     * Duplicates are not filtered.
     */
    public void addChildCode(String childCode) {
        if (childrenCodes == null) {
            childrenCodes = new ArrayList<>();
        }
        childrenCodes.add(childCode);
    }
}

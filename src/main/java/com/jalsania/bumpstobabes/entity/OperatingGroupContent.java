/*
 * Generic holder pairing a typed data list with a name, an index and an int type code.
 */
package com.jalsania.bumpstobabes.entity;

import java.util.List;

public class OperatingGroupContent<T> {
    public List<T> data;
    public int type;
    public String name;
    public int index;
}

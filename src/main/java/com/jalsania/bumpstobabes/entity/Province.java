/*
 * Plain holder for a province's name and numeric id.
 */
package com.jalsania.bumpstobabes.entity;

public class Province {

    public String name;
    public int id;
}

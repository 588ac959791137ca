/*
 * Plain holder for a city's int id and name, with no behavior.
 */
package com.jalsania.bumpstobabes.entity;

/**
 * 城市
 */
public class City {
    public int id;
    public String name;
}

/*
 * Pairs a Category with an Operating object; a plain holder with no behavior.
 */
package com.jalsania.bumpstobabes.entity;

/**
 *  分类
 */
public class CategoryWrapper {
    public Category category;
    public Operating operating;
}

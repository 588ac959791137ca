package com.jalsania.bumpstobabes.filter.item;

/**
 * A row of the A–Z brand picker (filter.BrandAdapter): a letter header or a brand.
 */
public abstract class FilterRow extends FilterItem {
}

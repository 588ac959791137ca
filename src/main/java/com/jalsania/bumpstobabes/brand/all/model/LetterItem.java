/*
 * Holds a letter header row: the letter text and its list position, reported as type 0.
 */
package com.jalsania.bumpstobabes.brand.all.model;

public class LetterItem extends BrandListItem {

    private String letter;

    public LetterItem(String letter, int position) {
        super(position);
        this.letter = letter;
    }

    // view type of a letter header row
    @Override
    public int getItemType() {
        return 0;
    }

    public String getLetter() {
        return letter;
    }

}

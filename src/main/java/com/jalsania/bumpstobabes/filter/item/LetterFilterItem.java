/*
 * Item for a single character, shown as that character as a string, e.g. 'B' gives "B".
 */
package com.jalsania.bumpstobabes.filter.item;

public class LetterFilterItem extends FilterItem {
    public char letter;
    public LetterFilterItem(char letter){
        this.letter = letter;
    }
    @Override
    public String getDisplayName() {
        return String.valueOf(letter);
    }
}

package com.jalsania.bumpstobabes.filter.item;

/**
 * The header row that opens the brands of one initial; position is its row in the list, where the
 * letter bar scrolls to.
 */
public class LetterHeader extends FilterRow {
    public final char letter;
    public final int position;

    public LetterHeader(char letter, int position) {
        this.letter = letter;
        this.position = position;
    }

    @Override
    public String getDisplayName() {
        return String.valueOf(letter);
    }
}

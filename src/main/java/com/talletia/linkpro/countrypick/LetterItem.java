package com.talletia.linkpro.countrypick;

/**
 * The heading row PyAdapter puts before the first row of each letter.
 */
public class LetterItem implements ListItem {
    public final String letter;

    public LetterItem(String letter) {
        this.letter = letter;
    }

    @Override
    public String getSortKey() {
        return letter;
    }
}

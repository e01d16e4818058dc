/*
 * Flattens a list of ListItems into entities. A LetterItem heading is inserted whenever the first
 * letter of the sort key changes. Items without an A-Z first letter are collected under a single
 * "#" heading at the end. getItemViewType routes each position to the letter or item create and
 * bind methods that subclasses supply, and getLetterPosition lets an index strip jump to a
 * heading. The input must already be sorted by key; otherwise one letter can get several headings.
 */
package com.talletia.linkpro.countrypick;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for a list sorted by name, with a letter row before the first item of each letter.
 * Items whose key does not start with A-Z go under "#" at the end.
 */
public abstract class PyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int TYPE_LETTER = 0;
    public static final int TYPE_ITEM = 1;

    public final ArrayList<ListItem> entities = new ArrayList<>();

    public PyAdapter(List<? extends ListItem> items) {
        update(items);
    }

    /**
     * Rebuilds entities from items and redraws. For example, keys "Albania", "Åland", "Angola",
     * "Benin" give A, Albania, Angola, B, Benin, #, Åland.
     */
    public void update(List<? extends ListItem> items) {
        entities.clear();
        ArrayList<ListItem> others = new ArrayList<>();
        String current = null;
        for (ListItem item : items) {
            String letter = letterOf(item);
            // "#" items wait in others, so they end up after every lettered group wherever they
            // sat in the input.
            if (letter.equals("#")) {
                others.add(item);
                continue;
            }
            // A heading is added only when the letter differs from that of the previous lettered
            // item.
            if (!letter.equals(current)) {
                current = letter;
                entities.add(new LetterItem(letter));
            }
            entities.add(item);
        }
        if (!others.isEmpty()) {
            entities.add(new LetterItem("#"));
            entities.addAll(others);
        }
        notifyDataSetChanged();
    }

    /**
     * Upper-cases the first character with English rules, so "i" becomes "I" in any device locale.
     * A null or empty key, a digit or an accented letter gives "#".
     */
    private static String letterOf(ListItem item) {
        String key = item.getSortKey();
        if (key == null || key.isEmpty()) {
            return "#";
        }
        String letter = key.substring(0, 1).toUpperCase(Locale.ENGLISH);
        char c = letter.charAt(0);
        return c >= 'A' && c <= 'Z' ? letter : "#";
    }

    /**
     * Position of the letter row for letter, or -1 when the list has none.
     */
    public int getLetterPosition(String letter) {
        // Linear scan from the top. The comparison ignores case, so "a" finds the "A" heading.
        for (int i = 0; i < entities.size(); i++) {
            ListItem item = entities.get(i);
            if (item instanceof LetterItem && ((LetterItem) item).letter.equalsIgnoreCase(letter)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        return entities.get(position) instanceof LetterItem ? TYPE_LETTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_LETTER positions get a letter holder; every other type gets an item holder.
        return viewType == TYPE_LETTER ? onCreateLetterHolder(parent, viewType) : onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Dispatches on the row's class, matching the choice made in getItemViewType.
        ListItem item = entities.get(position);
        if (item instanceof LetterItem) {
            onBindLetterHolder(holder, (LetterItem) item, position);
        } else {
            onBindHolder(holder, item, position);
        }
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract VH onCreateLetterHolder(ViewGroup parent, int viewType);

    public abstract void onBindHolder(VH holder, ListItem data, int position);

    public abstract void onBindLetterHolder(VH holder, LetterItem data, int position);
}

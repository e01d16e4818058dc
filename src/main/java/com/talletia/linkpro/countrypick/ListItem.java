package com.talletia.linkpro.countrypick;

/**
 * A row of a PyAdapter list: each row sorts under the letter its key starts with.
 */
public interface ListItem {
    String getSortKey();
}

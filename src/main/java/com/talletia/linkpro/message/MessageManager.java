/*
 * Keeps one lazily created shared instance holding an item list, a list of groups and a fixed
 * limit of 20; getInstance is synchronized so concurrent first calls through it create only one
 * instance.
 */
package com.talletia.linkpro.message;

import java.util.ArrayList;
import java.util.List;

public class MessageManager extends BaseBiz {

    public final int limit = 20;

    public static MessageManager instance;

    public static synchronized MessageManager getInstance() {
        if (null == instance) {
            instance = new MessageManager();
        }
        return instance;
    }

    public void reset() {

    }

    public List<Object> items = new ArrayList<>();

    public ArrayList<ArrayList<Object>> groups = new ArrayList<>();

    public MessageManager() {

    }
}

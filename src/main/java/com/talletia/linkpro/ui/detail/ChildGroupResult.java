/*
 * Wraps the list of child groups returned by the device manager; the list starts empty, so it is
 * non-null until replaced.
 */
package com.talletia.linkpro.ui.detail;

import java.util.ArrayList;
import java.util.List;

public class ChildGroupResult {
    public List<ChildGroupItem> children = new ArrayList<>();

    public List<ChildGroupItem> getChildren() {
        return this.children;
    }

    public void setChildren(List<ChildGroupItem> children) {
        this.children = children;
    }
}

/*
 * Plain data holder for one child group: an id, a name and a description, each starting as an
 * empty string rather than null.
 */
package com.talletia.linkpro.ui.detail;

public class ChildGroupItem {
    public String id = "";

    public String name = "";

    public String description = "";

    public String getName() {
        return this.name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }
}

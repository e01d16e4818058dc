/*
 * Carries a binding value and an id as two plain strings, both null until set and stored with no
 * checks.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

public class BoundStatus {
    private String binding;
    private String id;

    public String getBinding() {
        return this.binding;
    }

    public String getId() {
        return this.id;
    }

    public void setBinding(String binding) {
        this.binding = binding;
    }

    public void setId(String id) {
        this.id = id;
    }
}

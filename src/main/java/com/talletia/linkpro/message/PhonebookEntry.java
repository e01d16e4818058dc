package com.talletia.linkpro.message;

/**
 * One row of the contact suggestions: a phonebook number with its decoded name ("" when none).
 */
public class PhonebookEntry {
    private final String number;
    private final String name;

    public PhonebookEntry(String number, String name) {
        this.number = number == null ? "" : number;
        this.name = name == null ? "" : name;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }
}

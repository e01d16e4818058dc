/*
 * One phonebook entry: a long id that reads 0 until setId runs, and a name and number that start
 * as empty strings and are stored exactly as given.
 */
package com.talletia.ztelink.bean.phonebook;

import com.talletia.ztelink.bean.BeanBase;

public class Phonebook extends BeanBase {
    private long id;
    private String name = "";
    private String number = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}

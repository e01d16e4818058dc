/*
 * Holds one shared instance in a static field named like the class.
 */
package com.talletia.iot.impl.uitls;

public class Dummy {
    public static Dummy Dummy = new Dummy();
}

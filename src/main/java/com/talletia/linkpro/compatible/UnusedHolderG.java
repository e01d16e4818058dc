/*
 * Declares an empty final class with no members of its own.
 */
package com.talletia.linkpro.compatible;

public final class UnusedHolderG {
}

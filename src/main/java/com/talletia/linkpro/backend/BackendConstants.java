/*
 * A final class with no members, so it holds and shares nothing.
 */
package com.talletia.linkpro.backend;

public final class BackendConstants {
}

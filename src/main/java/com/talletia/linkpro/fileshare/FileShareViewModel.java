/*
 * Empty ViewModel with no state or behaviour of its own.
 */
package com.talletia.linkpro.fileshare;

import androidx.lifecycle.ViewModel;

public class FileShareViewModel extends ViewModel {
}

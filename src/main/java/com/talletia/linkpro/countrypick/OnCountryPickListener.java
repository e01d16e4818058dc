/*
 * Callback that receives the CountryInfo the user picked from the country list.
 */
package com.talletia.linkpro.countrypick;

public interface OnCountryPickListener {
    void onCountryPicked(CountryInfo country);
}

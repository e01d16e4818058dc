/*
 * Dialog that lists every country from CountryInfo.loadAll under a search box. Typing narrows the
 * shown list to names that contain the text, ignoring case. Tapping a row dismisses the dialog and
 * then passes the country to the listener given to newInstance.
 */
package com.talletia.linkpro.countrypick;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.linkpro.R;

import java.util.ArrayList;

public class CountryPicker extends DialogFragment {
    /**
     * Set only by newInstance and not kept in the arguments, so an instance rebuilt by the
     * fragment system through the no-argument constructor has it null; the null check at pick time
     * covers that case.
     */
    private OnCountryPickListener onPick;
    private ArrayList<CountryInfo> allCountries = new ArrayList<>();
    private ArrayList<CountryInfo> selectedCountries = new ArrayList<>();

    public static CountryPicker newInstance(Bundle configuration, OnCountryPickListener listener) {
        CountryPicker dialog = new CountryPicker();
        dialog.setArguments(configuration);
        dialog.onPick = listener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.cp_layout_country_picker, container, false);
        EditText searchBar = rootView.findViewById(R.id.search_bar);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler);

        // Both lists are cleared first because onCreateView can run more than once for the same
        // instance, and adding again would duplicate every country.
        allCountries.clear();
        allCountries.addAll(CountryInfo.loadAll(getContext(), null));

        selectedCountries.clear();
        selectedCountries.addAll(allCountries);

        final Adapter adapter = new Adapter(getContext());
        adapter.setListener(country -> {
            dismiss();
            if (onPick != null)
                onPick.onCountryPicked(country);
        });

        // The adapter holds selectedCountries itself, so the filter below edits that list in place
        // and only needs notifyDataSetChanged.
        adapter.setItems(selectedCountries);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "AN" keeps every name containing "an" in any case; an empty box matches
                // every country, since contains with an empty string is true.
                String key = s.toString();
                selectedCountries.clear();
                for (CountryInfo country : allCountries) {
                    if (country.name.toLowerCase().contains(key.toLowerCase())) {
                        selectedCountries.add(country);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        return rootView;
    }
}

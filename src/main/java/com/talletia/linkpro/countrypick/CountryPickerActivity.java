/*
 * Activity that lists countries under letter headers through PyAdapter, with a search box that
 * filters by name and a side bar of letters that scrolls to a section. Which countries load
 * depends on the "is_non_china_url_read" extra. Tapping a country puts it into the result intent
 * under KEY_COUNTRY_OBJECT and finishes, so the caller gets it back as an activity result.
 */
package com.talletia.linkpro.countrypick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.linkpro.R;

import java.util.ArrayList;
import java.util.List;

import app.logging.DebugLog;

/**
 * 国家选择Activity
 */
public class CountryPickerActivity extends AppCompatActivity {

    /**
     * Extra key of the result intent; its value is the picked country's asSerializable() form.
     */
    public static final String KEY_COUNTRY_OBJECT = "country";

    private static final String TAG = "CountryPickerActivity";
    private ArrayList<CountryInfo> selectedCountries = new ArrayList<>();
    private ArrayList<CountryInfo> allCountries = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.site_country_picker_layout);

        // Defaults to false when the extra is absent; true switches loading from
        // CountryInfo.loadAll to CountryInfo.loadForCode with the code 86.
        boolean isNonChinaUrlRead = getIntent().getBooleanExtra("is_non_china_url_read", false);

        RecyclerView recyclerView = findViewById(R.id.country_recycler);
        SideBar sideBar = findViewById(R.id.sidebar);
        EditText searchBar = findViewById(R.id.search_bar);
        TextView letterView = findViewById(R.id.index_letter_float);

        // 初始化数据
        allCountries.clear();
        DebugLog.logDebug(TAG, "isNonChinaUrlRead=" + isNonChinaUrlRead);
        if (isNonChinaUrlRead) {
            allCountries.addAll(CountryInfo.loadForCode(this, null,
                    Integer.parseInt("86")));
        } else {
            allCountries.addAll(CountryInfo.loadAll(this, null));
        }
        selectedCountries.clear();
        // selectedCountries starts as a full copy of allCountries; the search filter always
        // rebuilds it from allCountries, so deleting text brings back countries that were filtered
        // out earlier.
        selectedCountries.addAll(allCountries);


        CAdapter adapter = new CAdapter(selectedCountries);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);

        // 添加Item的分割线
        recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        // 监听输入框的输入变化，对国家数据进行过滤
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text keeps every country, because contains with an empty string is true;
                // adapter.update receives the same selectedCountries list after it is refilled.
                String key = s.toString();
                selectedCountries.clear();
                for (CountryInfo country : allCountries) {
                    if (country.name.toLowerCase().contains(key.toLowerCase())) {
                        selectedCountries.add(country);
                    }
                }
                adapter.update(selectedCountries);
            }
        });

        // Adds "#" at the current size of the side bar's index list, which places it after every
        // existing letter.
        sideBar.addIndex("#", sideBar.indexes.size());
        sideBar.setOnLetterChangeListener(new SideBar.OnLetterChangeListener() {
            @Override
            public void onLetterReleased() {
                letterView.setVisibility(View.GONE);
            }

            @Override
            public void onLetterChanged(String letter) {
                letterView.setVisibility(View.VISIBLE);
                letterView.setText(letter); // 如果是#，直接显示就好，不需要转
                // -1 means there is no section for that letter, and the list stays where it is;
                // otherwise offset 0 brings that position to the top of the list.
                int scrollIndex = adapter.getLetterPosition(letter);

                if (scrollIndex != -1) {
                    llm.scrollToPositionWithOffset(scrollIndex, 0);
                }
            }
        });
    }

    /**
     * Inner, not static, so its rows can use the activity's getLayoutInflater, setResult and
     * finish.
     */
    public class CAdapter extends PyAdapter<RecyclerView.ViewHolder> {

        public CAdapter(List<? extends ListItem> items) {
            super(items);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.cp_item_country1, parent, false);
            return new CountryHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateLetterHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.cp_item_letter, parent, false);
            return new LetterHolder(view);
        }

        @Override
        public void onBindHolder(RecyclerView.ViewHolder holder, ListItem data, int position) {
            // The cast matches onCreateHolder, which builds a CountryHolder for every country row.
            CountryHolder countryHolder = (CountryHolder) holder;
            final CountryInfo country = (CountryInfo) data;
            countryHolder.nameView.setText(country.name);

            // 选中之后返回数据给调用者
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra(KEY_COUNTRY_OBJECT, country.asSerializable());
                // setResult runs before finish, so the result is attached when the activity closes
                // and reaches the caller.
                setResult(Activity.RESULT_OK, intent);
                finish();
            });
        }

        @Override
        public void onBindLetterHolder(RecyclerView.ViewHolder holder, LetterItem data, int position) {
            LetterHolder letterHolder = (LetterHolder) holder;
            // Header letters are shown in upper case, whatever case the item holds.
            letterHolder.letterView.setText(data.letter.toUpperCase());
        }
    }
}

/*
 * Hosts the file-share history screen and keeps a static handle to its latest instance, so other
 * code can finish it or look it up. On a fresh start it adds a FileShareHistoryFragment opened at
 * the tab index from the intent. It also implements the list interaction callback that item
 * fragments require from their host.
 */
package com.talletia.linkpro.fileshare;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.material.R;
import com.talletia.linkpro.ui.BaseActivity;

public class FileShareHistoryActivity extends BaseActivity implements FileShareHistoryItemFragment.OnListFragmentInteractionListener {

    /**
     * Holds the most recently created instance. finishActivity and getInstance read it, and null
     * means none has been created yet or it has been destroyed.
     */
    private static Activity sInstance;

    public static void finishActivity(){

        if (sInstance != null){
            sInstance.finish();
        }
    }

    public static Activity getInstance(){

        if (sInstance != null){
            return sInstance;
        }
        return null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.talletia.linkpro.R.layout.activity_file_share_history);
        // When state is restored, the fragment manager brings back the earlier fragment, so a new
        // one is added only on first creation; the tab extra defaults to 0.
        if (savedInstanceState == null) {
            int position = getIntent().getIntExtra("file_history_tab", 0);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, FileShareHistoryFragment.newInstance(position))
                    .commit();
        }
        sInstance = this;
    }

    @Override
    public void onDestroy() {
        // This check keeps a newer instance registered when an older one is destroyed after the
        // newer one was created.
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    public void onListFragmentInteraction(FileShareItem item) {

    }
}

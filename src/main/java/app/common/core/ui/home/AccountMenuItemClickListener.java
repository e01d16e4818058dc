/*
 * Click handler for one account menu row. It starts the activity of the row's intent through a new
 * Intent copied from it. A row whose intent is null does nothing on click.
 */
package app.common.core.ui.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Opens the screen of an account menu row.
 */
public class AccountMenuItemClickListener implements View.OnClickListener {
    private final RecyclerView.Adapter<?> adapter;
    private final AccountInfoViewModel.AccountMenuItem item;
    private final RecyclerView.ViewHolder holder;

    public AccountMenuItemClickListener(RecyclerView.Adapter<?> adapter, AccountInfoViewModel.AccountMenuItem item,
            RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A row built without an intent is clickable but starts nothing.
        if (item.intent != null) {
            Intent intent = new Intent(item.intent);
            view.getContext().startActivity(intent);
        }
    }
}

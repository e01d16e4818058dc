/*
 * Confirmation dialog for deleting file-share history entries. onCreate inflates the layout and
 * wires the buttons. OK passes the given items and the checkbox state to
 * FileShareManager.removeFiles, reports the outcome through the caller's callback, then closes;
 * Cancel only closes.
 */
package com.talletia.linkpro.fileshare;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.compatible.ZTECallback;
import com.talletia.ztelink.bean.Result;

import java.util.List;

public class DeleteHistoryDialog extends Dialog {

    private Context mContext;

    private CheckBox deleteFileCheckBox;

    /**
     * The caller's selection must hold at least one item, because initComponent reads the first
     * entry to decide whether the checkbox row is shown.
     */
    private List<FileShareItem> deleteItemList;
    private ZTECallback<Result> callback;

    public DeleteHistoryDialog(Context context, List<FileShareItem> items, ZTECallback<Result> cb) {
        super(context);
        mContext = context;
        deleteItemList = items;
        callback = cb;
    }


    /**
     * Must run after setContentView, because every findViewById here looks in the inflated dialog
     * layout and returns null before it exists.
     */
    public void initComponent() {

        deleteFileCheckBox = findViewById(R.id.file_info_delete_file_checkbox);
        LinearLayout checkBoxLayout = findViewById(R.id.file_info_delete_file_checkbox_layout);
        Button cancelBtn = findViewById(R.id.btn_cancel);
        Button okBtn = findViewById(R.id.delete_button);
        TextView textView = findViewById(R.id.delete_dialog_title);
        String text = mContext.getString(R.string.file_delete_history);
        textView.setText(text);
        okBtn.setOnClickListener(new DeleteClickListener());
        cancelBtn.setOnClickListener(new CancelClickListener());

        // Only the first item's type is checked, and it decides for the whole list. Type 0 hides
        // the row with INVISIBLE, which keeps its space in the layout; a hidden row cannot be
        // tapped, so the checkbox stays unchecked.
        if (deleteItemList.get(0).getType() == 0) {
            // 不显示复选框
            checkBoxLayout.setVisibility(View.INVISIBLE);
        } else {
            // 显示复选框
            checkBoxLayout.setVisibility(View.VISIBLE);
        }

        // Tapping anywhere on the row flips the checkbox, so the label acts as part of the
        // control.
        checkBoxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                deleteFileCheckBox.setChecked(!deleteFileCheckBox.isChecked());
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android accepts window features only when they are requested before the content view is
        // set, so this call has to stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_file_share_history_delete);
        initComponent();
    }

    public class CancelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            DeleteHistoryDialog.this.dismiss();
        }
    }

    public class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            boolean removed;
            // The checkbox state is passed straight through as the second argument of removeFiles.
            // For example, a list whose first item has type 0 always goes through with false,
            // because its row was hidden.
            if (deleteFileCheckBox.isChecked()) {

                removed = FileShareManager.getInstance(getContext()).removeFiles(deleteItemList, true);
            } else {

                removed = FileShareManager.getInstance(getContext()).removeFiles(deleteItemList, false);
            }
            // The dialog is dismissed after either outcome, so the callback must be non-null; a
            // failure carries only the code -1.
            if (removed) {

                callback.onSuccess(new Result(true));
            } else {

                callback.onFailure(-1);
            }
            DeleteHistoryDialog.this.dismiss();
        }
    }

}

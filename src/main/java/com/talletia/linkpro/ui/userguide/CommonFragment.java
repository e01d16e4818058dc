/*
 * Serves as the base for user guide pages that show up to nine text rows from one shared layout.
 * Subclasses override initViews to fill in the rows they need. Rows a subclass leaves alone keep
 * whatever the layout gives them.
 */
package com.talletia.linkpro.ui.userguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;

public class CommonFragment extends BaseFragment {
    /**
     * The nine rows are protected so subclasses can set their text directly.
     */
    @BindView(R.id.mContentText_1)
    protected TextView mContentText1;
    @BindView(R.id.mContentText_2)
    protected TextView mContentText2;
    @BindView(R.id.mContentText_3)
    protected TextView mContentText3;
    @BindView(R.id.mContentText_4)
    protected TextView mContentText4;
    @BindView(R.id.mContentText_5)
    protected TextView mContentText5;
    @BindView(R.id.mContentText_6)
    protected TextView mContentText6;
    @BindView(R.id.mContentText_7)
    protected TextView mContentText7;
    @BindView(R.id.mContentText_8)
    protected TextView mContentText8;
    @BindView(R.id.mContentText_9)
    protected TextView mContentText9;

    /**
     * Only delegates to the parent and adds no setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.userguide_common, container, false);
    }

    /**
     * Left empty, so a page that does not override this method shows the layout's rows unchanged.
     */
    @Override
    public void initViews() {

    }

}

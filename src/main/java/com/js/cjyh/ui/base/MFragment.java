/*
 * Base fragment that inflates the layout from getLayoutResID, hands the root to initView, and then
 * calls init. Because of this order, init can use views that initView has already looked up.
 */
package com.js.cjyh.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the findViewById fragments: the view is inflated, then initView and init run.
 */
public abstract class MFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The false flag leaves the view unattached, because the fragment manager adds the
        // returned root to the container itself.
        View root = inflater.inflate(getLayoutResID(), container, false);
        initView(root);
        init();
        return root;
    }

    protected abstract int getLayoutResID();

    protected abstract void initView(View rootView);

    protected abstract void init();
}

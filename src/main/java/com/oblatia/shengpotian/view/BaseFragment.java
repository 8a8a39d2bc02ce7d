/*
 * Base fragment that hands view creation to its subclasses.
 */
package com.oblatia.shengpotian.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onSubViewLoaded(inflater, container);
    }

    /**
     * Subclasses inflate and return the fragment's root view. The saved-state bundle is not passed
     * on.
     */
    protected abstract View onSubViewLoaded(LayoutInflater inflater, ViewGroup container);
}

/*
 * Fragment counterpart of BaseActivity: onCreateView inflates the layout, binds it, fills context
 * and the view model, and runs initView, initViewModel and initData in that order before returning
 * the view. The binding is released in onDestroyView, so the hooks run again on fresh views
 * whenever the view is re-created. Unlike BaseActivity it does not register with EventBus.
 */
package com.hc.friendtrack.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.reflect.ParameterizedType;

/**
 * Inflates layoutId, binds its views, makes the view model of the type argument, then calls
 * initView, initViewModel and initData.
 */
public abstract class BaseFragment<VM extends ViewModel> extends Fragment {

    protected Context context;
    protected VM viewModel;
    private Unbinder unbinder;

    protected abstract int layoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initViewModel();

    protected abstract void initData();

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // context is set here, not in onAttach, so it stays null until the first view is made.
        context = getContext();
        // The model is scoped to the fragment and outlives view re-creation; the type-argument
        // rule is the same as in BaseActivity.
        viewModel = new ViewModelProvider(this).get((Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
        initView(view, savedInstanceState);
        initViewModel();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }
}

/*
 * Gives every screen the same start-up order: content view, view binding, view model, EventBus
 * registration, then the subclass's three init hooks. onDestroy undoes the registration and the
 * binding. Subclasses supply only the layout and the hooks, and the view model's class is taken
 * from the generic argument.
 */
package com.hc.friendtrack.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.reflect.ParameterizedType;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the content view from layoutId, binds its views, makes the view model of the type argument
 * and registers with EventBus, then calls initView, initViewModel and initData.
 */
public abstract class BaseActivity<VM extends ViewModel> extends AppCompatActivity {

    protected VM viewModel;
    private Unbinder unbinder;

    protected abstract int layoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initViewModel();

    protected abstract void initData();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        unbinder = ButterKnife.bind(this);
        // VM is read from the direct superclass's type argument, so a subclass must extend
        // BaseActivity<SomeViewModel> directly with a concrete class, or these casts throw at
        // start-up; the model is scoped to the activity and survives recreation.
        viewModel = new ViewModelProvider(this).get((Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
        // Registering before the hooks means events can arrive as soon as initView runs; EventBus
        // throws on register if the class has no @Subscribe method.
        EventBus.getDefault().register(this);
        initView(savedInstanceState);
        initViewModel();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before unbinding keeps event handlers from reaching views that are already
        // unbound.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }
}

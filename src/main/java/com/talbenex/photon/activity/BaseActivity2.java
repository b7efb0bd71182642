package com.talbenex.photon.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import app.device.callback.AppManager;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

/**
 * T must be given as a concrete type by the direct subclass, as with BaseFragment2. The binding
 * becomes the content view and initViews runs once it is set.
 */
public abstract class BaseActivity2<T extends ViewBinding> extends AppCompatActivity {
    public T binding;

    public abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            Method method = clazz.getDeclaredMethod("inflate", LayoutInflater.class);
            binding = (T) method.invoke(null, getLayoutInflater());
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
        setContentView(binding.getRoot());
        initViews();
    }

    @Override
    public void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}

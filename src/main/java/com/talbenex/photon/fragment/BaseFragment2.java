package com.talbenex.photon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

/**
 * T must be given as a concrete type by the direct subclass, for example FDMFragment extends
 * BaseFragment2<FragmentFdmBinding>.
 */
public abstract class BaseFragment2<T extends ViewBinding> extends Fragment {
    public T binding;

    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding class is the subclass's type argument; its static inflate method is called by reflection.
        Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // Every binding class must have a static inflate(LayoutInflater, ViewGroup, boolean)
            // method.
            Method method = clazz.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // Unlike BaseFragment, a new binding is built on every onCreateView.
            binding = (T) method.invoke(null, getLayoutInflater(), container, false);
            // initView runs only after binding is set. Exceptions from inflate or initView are
            // rethrown, so the cause is not hidden behind a null binding.
            initView();
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.cancelToast();
    }
}

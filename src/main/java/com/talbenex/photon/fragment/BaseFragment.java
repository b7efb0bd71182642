/*
 * Base for fragments that inflate the layout named by getLayoutId once, let initView set up its
 * views, and cancel any shown toast when paused.
 */
package com.talbenex.photon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util.AppUtils;

public abstract class BaseFragment extends Fragment {

    /**
     * Kept for the fragment's lifetime: onCreateView inflates only while this is null, so later
     * calls return the same view and initView runs once.
     */
    public View contentView;

    public abstract int getLayoutId();

    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(this.contentView==null){
            this.contentView = inflater.inflate(getLayoutId(),container,false);
            this.contentView.setClickable(true);//防止点击事件穿透 ;
            initView();//初始化控件
        }
        return this.contentView;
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

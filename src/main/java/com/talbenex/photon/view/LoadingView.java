/*
 * Inflates loading_view directly into this LinearLayout in the constructor, so the layout's views
 * become its children and are reached through binding.
 */
package com.talbenex.photon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talbenex.photon.databinding.LoadingViewBinding;

/**
 * A spinner with a line of text: the layout loading_view.
 */
public class LoadingView extends LinearLayout {
    public LoadingViewBinding binding;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LoadingViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}

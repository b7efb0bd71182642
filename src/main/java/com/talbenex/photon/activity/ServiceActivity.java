/*
 * Static service screen whose only behaviour is closing when the back arrow is tapped.
 */
package com.talbenex.photon.activity;

import android.os.Bundle;

import com.talbenex.photon.databinding.ActivityServiceBinding;

public class ServiceActivity extends BaseActivity2<ActivityServiceBinding> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        binding.ivBack.setOnClickListener(view -> finish());
    }
}

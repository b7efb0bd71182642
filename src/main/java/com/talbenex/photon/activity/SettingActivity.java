/*
 * Settings screen that routes both of its clicks through onClick: the back arrow finishes the
 * activity and the language row opens LanguageActivity. No other setting is handled here.
 */
package com.talbenex.photon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talbenex.photon.R;
import com.talbenex.photon.databinding.ActivitySettingBinding;

public class SettingActivity extends BaseActivity2<ActivitySettingBinding> implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        binding.ivBack.setOnClickListener(this);
        binding.rlLanguage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id; an id matching no case is ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_language:
                Intent languageIntent = new Intent(getApplicationContext(), LanguageActivity.class);
                startActivity(languageIntent);
                break;

        }
    }
}

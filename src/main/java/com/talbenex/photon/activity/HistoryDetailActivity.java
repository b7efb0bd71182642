package com.talbenex.photon.activity;

import android.widget.ArrayAdapter;

import com.talbenex.photon.bean.ConstUtils;
import com.talbenex.photon.databinding.ActivityHistoryDetailBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One print record from the HISTORY_INFO extra, nine "/"-separated fields: the file name (field
 * 1) is the title and the other fields are the rows.
 */
public class HistoryDetailActivity extends BaseActivity2<ActivityHistoryDetailBinding> {

    @Override
    public void initViews() {
        String[] fields = getIntent().getStringExtra(ConstUtils.HISTORY_INFO).split("/");
        binding.tvPageTitle.setText(fields[1]);
        List<String> rows = new ArrayList<>(Arrays.asList(fields));
        rows.remove(1);
        binding.listInfo.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        binding.ivBack.setOnClickListener(v -> finish());
    }
}

/*
 * Lets the user choose between Chinese and English. initViews builds a two-entry list and
 * preselects either the index saved in the cache or, if none was saved, one derived from the
 * current locale. Taps only move the check mark. Save closes the screen when the choice is
 * unchanged; otherwise it calls saveLanguage, which stores the index, switches the locale and
 * restarts the app from MainActivity.
 */
package com.talbenex.photon.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.LocaleUtils;
import app.util.PhotonCache;

import com.talbenex.photon.R;
import com.talbenex.photon.bean.ConstUtils;
import com.talbenex.photon.databinding.ActivityLanguageBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
  *<p>文件描述：语言选择</p>
 */
public class LanguageActivity extends BaseActivity2<ActivityLanguageBinding> {
    /**
     * Fixed order: an entry's position is the index stored in the cache and matched by the switch
     * in saveLanguage (0 Chinese, 1 English).
     */
    public List<String> languages;

    public LanguageAdapter languageAdapter;
    /**
     * Index in effect when the screen opened: the saved value, or a locale-derived default when
     * the cache returns the fallback -1.
     */
    public int selectedLanguageIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        binding.ivBack.setOnClickListener(v->finish());
        languages=new ArrayList<>();
        languages.add(getString(R.string.language_china));
        languages.add(getString(R.string.language_english));

       selectedLanguageIndex = (Integer) PhotonCache.getInstance().getValue(ConstUtils.SP_MultiLanguage,-1);

        Locale locale= LocaleUtils.getCurrentLocale(this);
        String language = locale.getLanguage();
        languageAdapter = new LanguageAdapter(getApplicationContext(), languages);
        // 未保存过语言时，按系统语言选择默认项
        if(selectedLanguageIndex==-1){
            // Example: a locale language of "en" or "fr" gives index 1 (English); only "zh" gives
            // 0.
            if(language.equals("zh"))selectedLanguageIndex=0;
            else selectedLanguageIndex=1;
        }
        languageAdapter.selectedPosition=selectedLanguageIndex;
        binding.listInfo.setAdapter(languageAdapter);

        binding.listInfo.setOnItemClickListener((parent, view, position, id) -> {
            // Nothing is stored here; the choice is only written when Save is tapped.
            languageAdapter.selectedPosition=position;
            languageAdapter.notifyDataSetChanged();
        });

        binding.save.setOnClickListener(v -> {
            // This compares with the index the screen opened with. Picking the already active
            // entry, even a locale-derived default, therefore closes without writing to the cache.
            if(languageAdapter.selectedPosition==selectedLanguageIndex){
                finish();
            }else saveLanguage();
        });
    }

    public final void saveLanguage(){
        PhotonCache.getInstance().put(ConstUtils.SP_MultiLanguage,languageAdapter.selectedPosition);
        switch (languageAdapter.selectedPosition){
            case 0:
                LocaleUtils.changeLanguage(getApplicationContext(),"zh","ZH");
                break;
            case 1:
                LocaleUtils.changeLanguage(getApplicationContext(),"en","US");
                break;
            default:
                // Any position other than 0 or 1 falls back to Chinese.
                LocaleUtils.changeLanguage(getApplicationContext(),"zh","ZH");
                break;
        }
        ConstUtils.isLoad =false;
        Intent intent=new Intent(getApplicationContext(), MainActivity.class);
        // CLEAR_TASK with NEW_TASK removes every activity in the current task, this one included,
        // so the whole UI is rebuilt from MainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * The activity writes selectedPosition directly and then calls notifyDataSetChanged to redraw
     * which row shows the check icon.
     */
    public class LanguageAdapter extends BaseAdapter{
        public int selectedPosition=0;
        public List<String> languages;
        public LanguageAdapter(Context context, List<String> languages) {
            this.languages = languages;
        }


        @Override
        public int getCount() {
            return languages.size();
        }

        @Override
        public Object getItem(int position) {
            return languages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LanguageViewHolder holder;
            // A new row view caches its label and icon in a holder stored as its tag. Recycled
            // views read the holder back instead of searching their children again.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, null);
                holder = new LanguageViewHolder();
                holder.label = convertView.findViewById(R.id.label);
                holder.checkIcon = convertView.findViewById(R.id.checkIcon);
                convertView.setTag(holder);
            } else {
                holder = (LanguageViewHolder) convertView.getTag();
            }

            String text = languages.get(position);
            holder.label.setText(text);
            // Visibility is set in both branches because a recycled row may still show the check
            // from its previous position.
            if (selectedPosition == position) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }
            return convertView;
        }

        public class LanguageViewHolder {
            public TextView label;
            public ImageView checkIcon;
        }
    }
}

/*
 * Binds PrintFileInfo items to rows with a name, a checkbox, a more image and a divider, and draws
 * the row at selectedPosition in a highlighted style. Checkbox changes write into the item and
 * recompute allChecked over the whole list for the optional checkListener; taps on the more image
 * send the row position to itemClickListener. editMode swaps which of the checkbox and the image
 * is visible.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbenex.photon.R;
import com.talbenex.photon.bean.PrintFileInfo;

import java.util.List;

public class SelectableFileAdapter extends BaseAdapter {
    public List<PrintFileInfo> files;
    public Context context;
    /**
     * Positions start at 0, so -1 leaves every row unhighlighted until a caller sets one.
     */
    public int selectedPosition = -1;
    public int checkedCount;
    public boolean editMode = false;
    public boolean allChecked = false;
    /**
     * There is no setter for this one; callers assign the public field.
     */
    public OnItemClickListener itemClickListener;
    public OnCheckChangeListener checkListener;

    public SelectableFileAdapter(List<PrintFileInfo> files, Context context){
        this.files = files;
        this.context = context;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_file_list, null);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.name);
            holder.image = convertView.findViewById(R.id.more);
            holder.checkBox = convertView.findViewById(R.id.checkbox);
            holder.divider = convertView.findViewById(R.id.line);
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Reads the row index from the tag that each bind puts on the checkbox, so
                    // recycled views update the right item.
                    int checkbox_position= (int) compoundButton.getTag();
                    files.get(checkbox_position).setChecked(compoundButton.isChecked());
                    // True only if no item is unchecked: two of two checked gives true, one of two
                    // gives false.
                    allChecked = true;
                    for (int i = 0; i < files.size(); i++) {
                        if (!files.get(i).isChecked()){
                            allChecked = false;
                        }
                    }
                    if (checkListener != null) {
                        checkListener.onCheckChanged(allChecked);
                    }
                }
            });

            convertView.setTag(holder);
            convertView.setTag(R.id.name, holder.name);
            convertView.setTag(R.id.checkbox, holder.checkBox);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set before setChecked, which fires the listener when the state changes; the listener
        // must then see this row's position, not the old one.
        holder.checkBox.setTag(position);
        holder.name.setText(files.get(position).getName());
        holder.checkBox.setChecked(files.get(position).isChecked());
        // The image's click handler is replaced on each bind but still reads the position from the
        // tag when tapped.
        holder.image.setTag(position);
        holder.image.setOnClickListener(view -> {
            if (itemClickListener != null) {
                int clicked_position = (int) view.getTag();
                itemClickListener.onItemClick(clicked_position);
            }
        });

        if(editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
        }
        else{
            holder.image.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
        }

        // Both branches set the colour, text size, divider colour and icon, so a recycled row
        // never keeps the highlight of the row it showed before; setTextSize with a float uses sp
        // units.
        if (selectedPosition == position) { // 判断是否为选中状态
            // 设置选中状态的名称颜色和字体大小
            holder.name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.name.setTextSize(18.0f);
            // 设置选中状态的分割线颜色
            holder.divider.setBackgroundColor(context.getResources().getColor(R.color.blue_light));
            // 设置选中状态的图片
            holder.image.setImageResource(R.mipmap.ic_more_vertical_fill);
        } else {
            // 设置未选中状态的名称颜色和字体大小
            holder.name.setTextColor(context.getResources().getColor(R.color.colorGrayWhite));
            holder.name.setTextSize(16.0f);
            // 设置未选中状态的分割线颜色
            holder.divider.setBackgroundColor(context.getResources().getColor(R.color.gray_code));
            // 设置未选中状态的图片
            holder.image.setImageResource(R.mipmap.ic_more_vertical_outline);
        }

        return convertView;
    }
    public class ViewHolder{
        public TextView name;
        public ImageView image;
        public CheckBox checkBox;
        public View divider;
    }

    public void setOnCheckClickListener(OnCheckChangeListener listener) {
        checkListener = listener;
    }

    public interface OnCheckChangeListener {
        void onCheckChanged(boolean allChecked);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

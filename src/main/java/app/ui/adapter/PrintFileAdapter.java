/*
 * Shows a list of PrintFileInfo as rows with a name, a checkbox and a more image, only one of the
 * last two visible depending on editMode. Checked state lives in each PrintFileInfo, not in the
 * views: a checkbox change writes back to its item, then rescans the whole list to set allChecked
 * and reports it to the optional listener. Because rows are recycled, each bind restores the
 * checkbox from the item.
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

public class PrintFileAdapter extends BaseAdapter {
    public List<PrintFileInfo> files;
    public int selectedPosition;
    public int tappedPosition;
    /**
     * Read only in getView, so a change shows on each row at its next bind, such as after
     * notifyDataSetChanged.
     */
    public boolean editMode = false;
    public boolean allChecked = false;
    public OnCheckAllListener checkListener;

    public PrintFileAdapter(List<PrintFileInfo> files,Context context){
        this.files = files;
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_print_file_list, null);
            holder = new ViewHolder();
            holder.text = convertView.findViewById(R.id.name);
            holder.image = convertView.findViewById(R.id.more);
            holder.checkBox = convertView.findViewById(R.id.checkbox);
            // Added once per inflated view; the position comes from the checkbox tag at change
            // time, so the same listener serves whichever row the view now shows.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    int checkbox_position= (int) compoundButton.getTag();
                    files.get(checkbox_position).setChecked(compoundButton.isChecked());
                    // Starts true and any unchecked item clears it: with three files and one
                    // unchecked, the result is false.
                    allChecked = true;
                    for (int i = 0; i < files.size(); i++) {
                        if (!files.get(i).isChecked()){
                            allChecked = false;
                        }
                    }
                    if (checkListener != null) {
                        checkListener.onAllCheckedChanged(allChecked);
                    }
                }
            });

            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            convertView.setTag(holder);
            convertView.setTag(R.id.name, holder.text);
            convertView.setTag(R.id.checkbox, holder.checkBox);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The tag must be set before setChecked, because setChecked fires the listener when the
        // state differs, and that listener would otherwise write into the row this view showed
        // before. Such a bind-time call also reaches the listener with the freshly computed
        // allChecked.
        holder.checkBox.setTag(position);
        holder.text.setText(files.get(position).getName());
        holder.checkBox.setChecked(files.get(position).isChecked());

        if(editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
        }
        else{
            holder.image.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
        }
        return convertView;
    }
    public class ViewHolder{
        public TextView text;
        public ImageView image;
        public CheckBox checkBox;
    }

    public void setOnCheckClickListener(OnCheckAllListener listener) {
        checkListener = listener;
    }

    public interface OnCheckAllListener {
        void onAllCheckedChanged(boolean allChecked);
    }
}

/*
 * Lists the files on the connected printer and lets the user pick one or delete some. loadFiles
 * points the printer socket's listener at this fragment and sends the file-list request, and every
 * reply is posted to handler. There a text reply is split on commas and handled by its command,
 * and a bitmap is shown as the preview. A preview comes in two steps: pickFile sends getPreview1,
 * the size reply sets the socket's preview size and sends getPreview2, and the socket then
 * delivers a bitmap. onResume reloads the list; onPause clears the preview size.
 */
package com.talbenex.photon.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import app.callback.ImageCallback;
import app.ui.MessageDialog;
import app.ui.adapter.SelectableFileAdapter;
import app.util.AppUtils;

import com.talbenex.photon.PhotonApplication;
import com.talbenex.photon.R;
import com.talbenex.photon.bean.CommandInfo;
import com.talbenex.photon.bean.ConstUtils;
import com.talbenex.photon.bean.PrintFileInfo;
import com.talbenex.photon.databinding.FragmentFilesBinding;
import com.talbenex.photon.view.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The printer's files. Picking one makes it the file the Print tab starts and shows its preview;
 * files are deleted one by swipe or several in multi-select. Replies arrive on the socket's
 * listener and are handled in handler.
 */
public class FilesFragment extends BaseFragment2<FragmentFilesBinding> {
    public PhotonApplication app;
    public SelectableFileAdapter fileAdapter;
    /**
     * fileInfos and fileNums are filled together, so index i in each is the same file.
     */
    public List<PrintFileInfo> fileInfos = new ArrayList<>();
    public List<String> fileNums = new ArrayList<>();
    /**
     * Built once in initView; shown for each delete batch and dismissed once the batch's last
     * reply arrives.
     */
    public MessageDialog loadingDialog;
    /**
     * A delete sends one command and gets one reply per file; the batch ends when deleteCount
     * reaches deleteTotal.
     */
    public int deleteTotal;
    public int deleteCount;
    /**
     * Counts the replies in a batch whose text contains the error marker; a nonzero count goes
     * into the toast.
     */
    public int failCount;

    // what: 105 a text reply from the printer, 106 a preview bitmap
    public Handler handler = new Handler(msg -> {
        // getString needs an attached fragment, so replies that arrive after the fragment has left
        // its activity are dropped.
        if (!isAdded()) return false;
        if (msg.what == 106) {
            binding.fileImage.setImageBitmap((Bitmap) msg.obj);
            return false;
        }
        // Only what 105 carries a String. Fields "X", "a/1" and "b/2" give command X and two
        // files; a reply with nothing after the command is ignored.
        String[] mess = ((String) msg.obj).split(",");
        if (mess.length < 2) return false;
        String command = mess[0].trim();
        if (command.equals(CommandInfo.GETFILE)) {
            if (mess[1].trim().contains(CommandInfo.ERROR)) {
                showFailed(getString(R.string.files_read_failed));
                return false;
            }
            // The list is rebuilt from scratch, so a file that is gone from the printer disappears
            // from it.
            fileInfos.clear();
            fileNums.clear();
            // each file is "name/num"
            for (int i = 1; i < mess.length; i++) {
                String[] nameNum = mess[i].trim().split("/");
                // Fields without exactly one slash, such as an empty field or a name that itself
                // contains a slash, are skipped, which keeps fileInfos and fileNums aligned.
                if (nameNum.length == 2) {
                    PrintFileInfo info = new PrintFileInfo();
                    info.setName(nameNum[0]);
                    fileInfos.add(info);
                    fileNums.add(nameNum[1]);
                }
            }
            // -1 clears the highlight, since a position from the old list may now point at another
            // file.
            fileAdapter.selectedPosition = -1;
            binding.llFailed.setVisibility(View.GONE);
            binding.fileList.setVisibility(View.VISIBLE);
            fileAdapter.notifyDataSetChanged();
        } else if (command.equals(CommandInfo.GETPREVIEW1)) {
            // "getPreview1,width,height": the socket then reads width x height RGB565 pixels.
            // A reply handled after the tab has stopped showing starts no preview.
            if (isResumed() && !mess[1].trim().contains(CommandInfo.ERROR) && mess.length > 2) {
                // Width and height must be decimal integers; parseInt throws NumberFormatException
                // otherwise.
                app.printerSocket.setPreviewSize(Integer.parseInt(mess[1].trim()), Integer.parseInt(mess[2].trim()));
                app.printerSocket.send(CommandInfo.getPreview2(ConstUtils.PRINT_NAME));
            }
        } else if (command.equals(CommandInfo.DELFILE_)) {
            // Every per-file reply counts toward the batch, failed or not. Deleting 3 files with
            // one error reply ends with deleteCount 3 and failCount 1, and the toast starts with
            // 1.
            if (mess[1].trim().contains(CommandInfo.ERROR)) failCount++;
            deleteCount++;
            if (deleteCount == deleteTotal) {
                loadingDialog.dismiss();
                if (failCount == 0) {
                    AppUtils.showToast(getContext(), getString(R.string.delete_success), Toast.LENGTH_SHORT);
                } else {
                    AppUtils.showToast(getContext(), failCount + getString(R.string.delete_failed_count), Toast.LENGTH_SHORT);
                }
                // Leaving multi-select clears the checks, and the list is fetched again so the
                // deleted files drop out.
                setEditMode(false);
                loadFiles();
            }
        }
        // Returning false lets the Handler also run its own handleMessage, which is the empty
        // default here.
        return false;
    });

    @Override
    public void initView() {
        app = (PhotonApplication) requireActivity().getApplication();
        MessageDialog.Builder builder = new MessageDialog.Builder(getContext());
        builder.message = getString(R.string.loading);
        loadingDialog = builder.buildMessageDialog();

        fileAdapter = new SelectableFileAdapter(fileInfos, getContext());
        binding.fileList.setAdapter(fileAdapter);
        // Clicks that the adapter reports pick the file directly, without the edit-mode and
        // delete-button checks that the list's own click applies below.
        fileAdapter.itemClickListener = this::pickFile;
        binding.fileList.setOnItemClickListener((parent, view, position, id) -> {
            // In multi-select a row click is left to the check boxes. While a swipe's delete
            // button shows, MyListView runs this listener with deleteShown still true and hides
            // the button afterwards, so that tap picks nothing.
            if (!fileAdapter.editMode && !binding.fileList.deleteShown) pickFile(position);
        });
        // A swipe delete removes one file: its name alone, with a count of 1.
        binding.fileList.setOnDeleteListener(position -> confirmDelete(getString(R.string.delete_file_confirm),
                1, fileInfos.get(position).getName()));
        // a long click switches the list into multi-select mode
        binding.fileList.setOnItemLongClickListener((parent, view, position, id) -> {
            setEditMode(true);
            return true;
        });
        binding.ivFileBack.setOnClickListener(v -> setEditMode(false));
        binding.cbAllSelect.setOnClickListener(v -> {
            // Applies the select-all box's new state to every file.
            for (PrintFileInfo info : fileInfos) info.setChecked(binding.cbAllSelect.isChecked());
            fileAdapter.notifyDataSetChanged();
        });
        // The adapter reports whether every row is now checked, which keeps the select-all box in
        // step.
        fileAdapter.setOnCheckClickListener(allChecked -> binding.cbAllSelect.setChecked(allChecked));
        binding.btnDelete.setOnClickListener(v -> {
            List<String> names = new ArrayList<>();
            for (PrintFileInfo info : fileInfos) {
                if (info.isChecked()) names.add(info.getName());
            }
            // Nothing is sent when no file is checked. Otherwise the names go into one command,
            // joined by commas, with their count: a and b give count 2 and "a,b".
            if (names.size() != 0) {
                confirmDelete(getString(R.string.delete_files_confirm), names.size(), String.join(",", names));
            }
        });
        binding.refresh.setOnClickListener(v -> loadFiles());
        binding.refreshBtn.setOnClickListener(v -> loadFiles());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume runs loadFiles, which sets this fragment as the socket's listener again
        // before it requests the list.
        loadFiles();
    }

    @Override
    public void onPause() {
        super.onPause();
        // a preview still on its way ends here, so that the other tabs get text replies again
        if (app.printerSocket != null) app.printerSocket.setPreviewSize(0, 0);
    }

    public void loadFiles() {
        if (!ConstUtils.isConnect) {
            showFailed(getString(R.string.files_not_connected));
            return;
        }
        app.printerSocket.setMsgListener(new ImageCallback() {
            @Override
            public void onMessage(String data) {
                // Callbacks post to handler, so the views are touched on the looper of the thread
                // that created the fragment.
                Message message = new Message();
                message.what = 105;
                message.obj = data;
                handler.sendMessage(message);
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // back to text replies before anything else is read
                app.printerSocket.setPreviewSize(0, 0);
                Message message = new Message();
                message.what = 106;
                message.obj = bitmap;
                handler.sendMessage(message);
            }
        });
        app.printerSocket.send(CommandInfo.getFile());
    }

    /**
     * Empties the list and swaps it for the failure panel with the given text; a later successful
     * list reply swaps them back.
     */
    public void showFailed(String text) {
        fileInfos.clear();
        fileAdapter.notifyDataSetChanged();
        binding.fileList.setVisibility(View.GONE);
        binding.llFailed.setVisibility(View.VISIBLE);
        binding.failedInfo.setText(text);
    }

    /**
     * Highlights the file, shows its name, makes it the file to print and asks for its preview.
     */
    public void pickFile(int position) {
        fileAdapter.selectedPosition = position;
        fileAdapter.notifyDataSetChanged();
        String name = fileInfos.get(position).getName();
        binding.fileName.setText(name);
        // These are set even when not connected; only the preview request needs a connection.
        ConstUtils.PRINT_NAME = name;
        ConstUtils.PRINT_NUM = fileNums.get(position);
        if (ConstUtils.isConnect) {
            app.printerSocket.send(CommandInfo.getPreview1(name));
        }
    }

    /**
     * Multi-select shows the bottom bar and the back arrow and turns swipe delete off while it
     * lasts; leaving it unchecks every file.
     */
    public void setEditMode(boolean editMode) {
        fileAdapter.editMode = editMode;
        binding.llBottom.setVisibility(editMode ? View.VISIBLE : View.GONE);
        binding.ivFileBack.setVisibility(editMode ? View.VISIBLE : View.GONE);
        binding.fileList.swipeEnabled = !editMode;
        if (!editMode) {
            for (PrintFileInfo info : fileInfos) info.setChecked(false);
            binding.cbAllSelect.setChecked(false);
        }
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * count must equal the number of comma-separated names, because it becomes deleteTotal and the
     * batch ends only after that many replies.
     */
    public void confirmDelete(String text, int count, String names) {
        CommonDialog commonDialog = new CommonDialog();
        commonDialog.showCancel = true;
        commonDialog.titleInfo = getString(R.string.tips);
        commonDialog.content = text;
        commonDialog.onConfirmListener = () -> {
            commonDialog.dismiss();
            // The connection is checked again on confirm, since it can drop while the dialog is
            // open.
            if (!ConstUtils.isConnect) {
                AppUtils.showToast(getContext(), getString(R.string.not_connected), Toast.LENGTH_SHORT);
                return;
            }
            // The counters are reset before sending, so this batch's replies count from zero.
            deleteTotal = count;
            deleteCount = 0;
            failCount = 0;
            loadingDialog.show();
            app.printerSocket.send(CommandInfo.delfile(count, names));
        };
        commonDialog.onCancelListener = commonDialog::dismiss;
        commonDialog.show(getParentFragmentManager(), "delete_file");
    }
}

/*
 * Shows the printer's print history as a list and lets the user open a record, delete one, or
 * delete many, all over the printer socket. initViews registers a socket listener that forwards
 * each reply to messageHandler with what 104, then requests the history. The handler parses a
 * history reply into three parallel lists: fileInfos for the adapter, rawRecords for the detail
 * screen and historyIds for delete commands. It also handles delete replies. Deletes go through a
 * confirmation dialog, show loadingDialog and send a delete command, and singleDelete tells the
 * handler whether a reply belongs to a swipe delete or a multi-select delete. A successful single
 * delete and a finished batch both request the history again to refresh the list.
 */
package com.talbenex.photon.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.ui.adapter.PrintFileAdapter;
import app.callback.ImageCallback;
import app.util.AppUtils;
import app.ui.MessageDialog;

import com.talbenex.photon.PhotonApplication;
import com.talbenex.photon.R;
import com.talbenex.photon.bean.CommandInfo;
import com.talbenex.photon.bean.ConstUtils;
import com.talbenex.photon.bean.PrintFileInfo;
import com.talbenex.photon.databinding.ActivityMinePrintHistoryBinding;
import com.talbenex.photon.view.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class MinePrintHistoryActivity extends BaseActivity2<ActivityMinePrintHistoryBinding> implements View.OnClickListener {
    public PrintFileAdapter historyAdapter;
    public PhotonApplication app;
    /**
     * fileInfos, rawRecords and historyIds are filled together in one loop, so index i in each
     * refers to the same record; item clicks and deletes rely on that alignment.
     */
    public List<PrintFileInfo> fileInfos = new ArrayList<>();
    public List<String> rawRecords = new ArrayList<>();
    public List<String> historyIds = new ArrayList<>();
    /**
     * True while a swipe delete is pending; the handler reads it to decide whether a delete reply
     * shows a toast and reloads, or is counted towards a batch.
     */
    public boolean singleDelete = false;
    /**
     * Built from the checked items when Delete is pressed; selectedIds.size() is the number of
     * delete replies checkDeleteFinished waits for.
     */
    public List<PrintFileInfo> selectedFiles = new ArrayList<>();
    public List<String> selectedIds = new ArrayList<>();
    /**
     * deleteCount counts delete replies received for the current batch, failCount the ones that
     * reported an error; deleteSelected resets both to zero.
     */
    public int deleteCount;
    public int failCount;

    public MessageDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initViews() {
        app = (PhotonApplication) getApplication();

        // Built once with cancelable off and reused for every request; the handler dismisses it
        // when a history or delete reply arrives.
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.cancelable = false;
        builder.message = getString(R.string.loading);
        loadingDialog = builder.buildMessageDialog();

        binding.tvPageTitle.setText(getString(R.string.print_history));

        // The list stays hidden behind the failure panel until a history reply is parsed
        // successfully.
        binding.myLv.setVisibility(View.GONE);
        binding.llFailed.setVisibility(View.VISIBLE);

        // The adapter is handed fileInfos itself, and the handler refills that same list object in
        // place rather than replacing it.
        historyAdapter = new PrintFileAdapter(fileInfos, getApplicationContext());
        binding.myLv.setAdapter(historyAdapter);
        if (ConstUtils.isConnect) {
            app.printerSocket.setMsgListener(new ImageCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {

                }

                @Override
                public void onMessage(String data) {

                    // hand the printer's reply over to the main thread
                    Message message = new Message();
                    // 104 is the only what value messageHandler acts on.
                    message.what = 104;
                    message.obj = data;
                    messageHandler.sendMessage(message);


                }
            });
            // Sent once the listener is set, so a quick reply is not lost.
            app.printerSocket.send(CommandInfo.getHistory());
        }else {
            binding.llFailed.setVisibility(View.VISIBLE);
            binding.myLv.setVisibility(View.GONE);
        }

        // A tap opens the detail screen only outside multi-select mode, and only when no swipe
        // delete button is showing; otherwise it just clears the highlight. The raw record at the
        // same index is passed, so the detail screen gets all nine fields.
        binding.myLv.setOnItemClickListener((adapterView, view, i, l) -> {
            if (!historyAdapter.editMode) {
                if (!binding.myLv.deleteShown) {
                    historyAdapter.tappedPosition = i;
                    historyAdapter.notifyDataSetChanged();
                    Intent detailIntent = new Intent(getApplicationContext(), HistoryDetailActivity.class);
                    detailIntent.putExtra(ConstUtils.HISTORY_INFO, rawRecords.get(i));
                    startActivity(detailIntent);
                } else {
                    historyAdapter.tappedPosition = -1;
                    historyAdapter.notifyDataSetChanged();
                }
            }
        });

        // A swipe delete asks for confirmation before deleteItem sends the command for that
        // position.
        binding.myLv.setOnDeleteListener(pos -> confirmDeleteItem(pos));

        binding.myLv.setOnClickText(() -> {

            historyAdapter.tappedPosition = -1;
            historyAdapter.notifyDataSetChanged();
        });
        // a long click switches the list into multi-select mode
        binding.myLv.setOnItemLongClickListener((adapterView, view, i, l) -> {
            // Fresh selection lists; swipe is switched off so a swipe delete can't start while
            // items are being checked.
            selectedFiles = new ArrayList<>();
            selectedIds = new ArrayList<>();
            binding.llBottom.setVisibility(View.VISIBLE);
            binding.ivBack.setVisibility(View.GONE);
            binding.ivReturn.setVisibility(View.VISIBLE);
            binding.myLv.swipeEnabled = false;

            historyAdapter.selectedPosition = 0;
            historyAdapter.editMode = true;
            historyAdapter.tappedPosition = -1;
            historyAdapter.notifyDataSetChanged();
            return true;
        });
        // Leaves multi-select mode. It restores the back arrow, re-enables swipe, and unchecks
        // every item along with the select-all box.
        binding.ivReturn.setOnClickListener(view -> {
            binding.ivBack.setVisibility(View.VISIBLE);
            binding.ivReturn.setVisibility(View.GONE);
            binding.llBottom.setVisibility(View.GONE);
            binding.myLv.swipeEnabled = true;

            historyAdapter.editMode = false;

            historyAdapter.selectedPosition = 0;
            historyAdapter.tappedPosition = -1;
            for (int i = 0; i < fileInfos.size(); i++) {
                fileInfos.get(i).setChecked(false);
            }
            binding.cbAllSelect.setChecked(false);
            historyAdapter.notifyDataSetChanged();

        });


        // Copies the select-all box state onto every item, so clicking it checks all or unchecks
        // all.
        binding.cbAllSelect.setOnClickListener(view -> {


            for (int i = 0; i < fileInfos.size(); i++) {

                if (binding.cbAllSelect.isChecked()) {
                    fileInfos.get(i).setChecked(true);
                } else {
                    fileInfos.get(i).setChecked(false);
                }
            }
            historyAdapter.notifyDataSetChanged();
        });

        // The adapter reports whether every item is now checked, keeping the select-all box in
        // step with single checkbox changes.
        historyAdapter.setOnCheckClickListener(isAllSelected -> {
            if (isAllSelected) {
                binding.cbAllSelect.setChecked(true);

            } else {
                binding.cbAllSelect.setChecked(false);

            }
        });

        binding.btnDelete.setOnClickListener(view -> {
            onDeleteClick(view);
        });
        binding.refreshBtn.setOnClickListener(view -> onRefreshClick(view));

        binding.ivBack.setOnClickListener(this);
    }

    //删除选中的记录
    public void onDeleteClick(View view) {
        // Collects checked items and their ids by index, which works because historyIds matches
        // fileInfos position for position. With nothing checked, no dialog is shown.
        selectedFiles = new ArrayList<>();
        selectedIds = new ArrayList<>();
        for (int j = 0; j < fileInfos.size(); j++) {

            if (fileInfos.get(j).isChecked()) {
                selectedFiles.add(fileInfos.get(j));
                selectedIds.add(historyIds.get(j));
            }
        }
        if (selectedIds.size() == 0)
            return;
        final CommonDialog commonDialog = new CommonDialog();

        commonDialog.showCancel = true;
        commonDialog.titleInfo = getString(R.string.tips);
        commonDialog.content = getString(R.string.delete_records_confirm);

        commonDialog.onConfirmListener = () -> {
            deleteSelected(commonDialog);

        };
        commonDialog.onCancelListener = commonDialog::dismiss;
        commonDialog.show(getSupportFragmentManager(), "history_select");
    }

    /**
     * Resends the history request, and the list updates when the reply reaches messageHandler.
     * When not connected it only shows a toast.
     */
    public void onRefreshClick(View view) {
        if (ConstUtils.isConnect) {
            app.printerSocket.send(CommandInfo.getHistory());
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.not_connected), Toast.LENGTH_LONG);
        }

    }

    /**
     * pos is the list position from the swipe; deleteItem looks up its id in historyIds.
     */
    public void confirmDeleteItem(int pos) {

        final CommonDialog commonDialog = new CommonDialog();

        commonDialog.titleInfo = getString(R.string.tips);
        commonDialog.content = getString(R.string.delete_record_confirm);

        commonDialog.onConfirmListener = () -> {
            deleteItem(pos, commonDialog);
        };
        commonDialog.onCancelListener = commonDialog::dismiss;
        commonDialog.showCancel = true;
        commonDialog.show(getSupportFragmentManager(), "history_single");
    }


    /**
     * singleDelete is set before the send so the reply is treated as a single delete. When not
     * connected, the confirmation dialog stays open and only a toast appears.
     */
    public void deleteItem(int pos, CommonDialog commonDialog) {
        if (ConstUtils.isConnect) {
            singleDelete = true;
            app.printerSocket.send(CommandInfo.delHistory(1, historyIds.get(pos)));

            commonDialog.dismiss();
            loadingDialog.show();
        } else {
            AppUtils.showToast(getApplicationContext(), getString(R.string.not_connected), Toast.LENGTH_LONG);
        }

    }

    public void deleteSelected(CommonDialog commonDialog) {
        // Sends one command carrying every selected id joined by commas: ids 3, 7 and 9 give count
        // 3 and "3,7,9".
        deleteCount = 0;
        failCount = 0;

        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < selectedIds.size(); j++) {
            sb.append(selectedIds.get(j));
            if (j < selectedIds.size() - 1) {
                sb.append(",");
            }
        }
        loadingDialog.show();
        app.printerSocket.send(CommandInfo.delHistory(selectedIds.size(), sb.toString()));
        commonDialog.dismiss();

        // Setting this after the send still takes effect first, as long as this runs on the main
        // thread, because messageHandler handles the reply on that same thread only after this
        // method returns.
        singleDelete = false;

        historyAdapter.editMode = false;

        historyAdapter.notifyDataSetChanged();
        binding.llBottom.setVisibility(View.GONE);
        // The back arrow stays hidden until checkDeleteFinished has counted every reply of the
        // batch and shows it again.
        binding.ivBack.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Built with Handler(Callback), so it binds to the looper of the thread that constructs the
     * activity and handles every reply there, where views can be touched.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 104) {
                String data = (String) msg.obj;
                // A reply with the name alone has no mess[1]: an empty history, or a failed delete.
                String[] mess = data.split(",");

                // History reply: the list is rebuilt when there is no second field or the second
                // field carries no error marker; otherwise the failure panel is shown.
                if (mess[0].trim().equals(CommandInfo.GETHISTORY)) {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    if (mess.length < 2 || !mess[1].trim().contains(CommandInfo.ERROR)) {
                        binding.llFailed.setVisibility(View.GONE);
                        historyAdapter.selectedPosition = 0;
                        binding.myLv.setVisibility(View.VISIBLE);
                        // Everything after the first comma is the record list: for "<reply
                        // name>,A,B", rawData is "A,B" and fileRecord is {A, B}. With no comma,
                        // indexOf gives -1, so rawData is the whole reply and still goes through
                        // the nine-field check.
                        String rawData = data.substring(data.indexOf(",") + 1);
                        String[] fileRecord = rawData.split(",");

                        // All three parallel lists are emptied before refilling, so indexes start
                        // again at zero.
                        if (fileInfos.size() != 0) {
                            fileInfos.removeAll(fileInfos);

                            historyAdapter.notifyDataSetChanged();
                            binding.myLv.setAdapter(historyAdapter);

                        }
                        if (historyIds.size() != 0)

                            historyIds.removeAll(historyIds);

                        rawRecords.clear();

                        // each record is "id/name/..." with nine fields
                        for (int i = 0; i < fileRecord.length; i++) {

                            String[] oneFileRecord = fileRecord[i].split("/");
                            // Records with any other field count are skipped in all three lists
                            // alike, which keeps them aligned.
                            if (oneFileRecord.length == 9) {
                                rawRecords.add(fileRecord[i]);
                                PrintFileInfo info = new PrintFileInfo();

                                info.setName(oneFileRecord[1].trim());
                                fileInfos.add(info);
                                historyIds.add(oneFileRecord[0]);

                            }


                        }
                        historyAdapter.notifyDataSetChanged();
                    } else {
                        binding.llFailed.setVisibility(View.VISIBLE);
                        binding.myLv.setVisibility(View.GONE);
                        historyAdapter.notifyDataSetChanged();
                        // Only reached with at least two fields, so mess[1] exists. ERROR2 and
                        // ERROR3 get the "unavailable" message; any other error gets the "read
                        // failed" one.
                        if (mess[1].trim().equals(CommandInfo.ERROR3) || mess[1].trim().equals(CommandInfo.ERROR2)) {
                            binding.failedInfo.setText(getString(R.string.history_unavailable));
                            AppUtils.showToast(getApplicationContext(), getString(R.string.history_unavailable), Toast.LENGTH_LONG);
                        } else {
                            binding.failedInfo.setText(getString(R.string.history_read_failed));
                            AppUtils.showToast(getApplicationContext(), getString(R.string.history_read_failed), Toast.LENGTH_LONG);
                        }
                    }


                } else {
                    // Delete reply: a missing second field or an error marker counts as failure.
                    if (mess[0].trim().equals(CommandInfo.DELHISTORY)) {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        if (mess.length < 2 || mess[1].trim().contains(CommandInfo.ERROR)) {
                            if (singleDelete) {
                                AppUtils.showToast(getApplicationContext(), getString(R.string.delete_failed), Toast.LENGTH_SHORT);

                            } else {
                                // A failed reply in a batch is counted here and also passed to
                                // checkDeleteFinished, so failed and successful replies both move
                                // the batch towards completion.
                                failCount++;

                                checkDeleteFinished(MinePrintHistoryActivity.this);
                            }

                        } else {
                            if (singleDelete) {
                                AppUtils.showToast(getApplicationContext(), getString(R.string.delete_success), Toast.LENGTH_SHORT);

                                // A successful single delete reloads the whole history instead of
                                // removing the row locally.
                                app.printerSocket.send(CommandInfo.getHistory());

                            } else {
                                checkDeleteFinished(MinePrintHistoryActivity.this);
                            }
                        }

                    }
                }

            }
            // Returning false lets Handler.handleMessage run too, which does nothing for a plain
            // Handler.
            return false;
        }
    });

    // counts the replies of a batch delete and reloads the list once all have arrived
    public static void checkDeleteFinished(MinePrintHistoryActivity minePrintHistoryActivity) {
        // The count rises before the empty check. With three ids selected, the third reply brings
        // it to 3, which resets it, restores the back arrow and swipe, and requests the history.
        minePrintHistoryActivity.deleteCount++;

        if (minePrintHistoryActivity.selectedIds.size() == 0)
            return;
        if (minePrintHistoryActivity.deleteCount == minePrintHistoryActivity.selectedIds.size()) {
            minePrintHistoryActivity.binding.ivBack.setVisibility(View.VISIBLE);
            minePrintHistoryActivity.binding.ivReturn.setVisibility(View.GONE);
            minePrintHistoryActivity.deleteCount = 0;
            minePrintHistoryActivity.binding.myLv.swipeEnabled = true;

            minePrintHistoryActivity.app.printerSocket.send(CommandInfo.getHistory());

            if (minePrintHistoryActivity.failCount != 0) {
                // With failCount 2, the toast reads "2" directly followed by the
                // delete_failed_count text.
                AppUtils.showToast(minePrintHistoryActivity.getApplicationContext(), minePrintHistoryActivity.failCount + minePrintHistoryActivity.getString(R.string.delete_failed_count), Toast.LENGTH_SHORT);
            }
        }

    }
}

package com.example.android.dialog.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * Stand-in for the picker-dialog library (not served): a single-choice list of the given items
 * (each shown with the unit after it), titled with the name, opening on the selected row. Confirm
 * hands back the chosen item; the cancel button carries the given title text.
 */
public class DataPickerDialog extends AlertDialog {

    public interface OnDataSelectedListener {
        void onDataSelected(String data);
    }

    private DataPickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String unit = "";
        private List<String> data;
        private int selection;
        private String title = "";
        private String name = "";
        private OnDataSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        public Builder setData(List<String> data) {
            this.data = data;
            return this;
        }

        public Builder setSelection(int selection) {
            this.selection = selection;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DataPickerDialog create() {
            DataPickerDialog dialog = new DataPickerDialog(context);
            CharSequence[] items = new CharSequence[data.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = data.get(i) + unit;
            }
            final int[] chosen = {selection};
            if (!name.isEmpty()) {
                dialog.setTitle(name);
            }
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, title, (d, which) -> d.dismiss());
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", (d, which) -> {
                if (listener != null) {
                    listener.onDataSelected(data.get(chosen[0]));
                }
            });
            ListView list = new ListView(context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
            list.setItemChecked(selection, true);
            list.setOnItemClickListener((parent, view, position, id) -> chosen[0] = position);
            dialog.setView(list);
            return dialog;
        }
    }
}

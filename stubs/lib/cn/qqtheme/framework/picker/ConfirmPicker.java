// Stand-in for qqtheme's picker base: a dialog with cancel and submit buttons around the picker's content.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public abstract class ConfirmPicker {

    protected final Activity activity;
    private int cancelTextColor;
    private int submitTextColor;

    protected ConfirmPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    /** Builds the content anew on every show, starting from the picker's current selection. */
    protected abstract View makeContentView();

    protected abstract void onSubmit();

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(makeContentView())
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSubmit();
                    }
                })
                .create();
        dialog.show();
        // The dialog here is a plain AlertDialog holding lists or platform widgets, where the
        // library shows a bottom popup of wheel views; a colour never set stays 0 and so gives
        // fully transparent button text.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelTextColor);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitTextColor);
    }

    /** A single-choice list; the listener gets the tapped position. */
    protected ListView newColumn(AdapterView.OnItemClickListener listener) {
        ListView column = new ListView(activity);
        column.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        column.setOnItemClickListener(listener);
        return column;
    }

    protected void fillColumn(ListView column, List<?> items, int checked) {
        column.setAdapter(new ArrayAdapter<Object>(activity,
                android.R.layout.simple_list_item_single_choice, new ArrayList<Object>(items)));
        column.setItemChecked(checked, true);
        column.setSelection(checked);
    }
}

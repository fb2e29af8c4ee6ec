/*
 * Shows AssignCustomer entries in a ListView through AssignCustomerAdapter and hands the adapter's
 * selection to a listener on confirm. The views, the mdata list and the adapter are created in
 * onCreate, which Dialog runs on first show or create, so setDatas must come after that or it hits
 * null fields. mdata is the one list the adapter reads, and setDatas refills it in place and then
 * notifies the adapter. Cancel dismisses, while confirm leaves dismissing to the listener.
 */
package com.briroza.crll.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.briroza.crll.R;
import com.briroza.crll.common.adapter.AssignCustomerAdapter;
import com.briroza.crll.entity.AssignCustomer;

import java.util.ArrayList;
import java.util.List;

public class AssignCustomerDialog extends Dialog {
    private ListView listView;
    /**
     * Backing list handed to the adapter when it is created; replace its contents, never the
     * reference, or the adapter keeps showing the old list.
     */
    private ArrayList<AssignCustomer> mdata;
    private AssignCustomerAdapter madapter;
    private TextView txt_cancel;
    private TextView txt_confirm;
    private ClickListerner clickListener;

    /**
     * Uses the app's R.style.Dialog theme.
     */
    public AssignCustomerDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public AssignCustomerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AssignCustomerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_customer);
        setUpView();
    }

    private void setUpView() {
        listView = (ListView) findViewById(R.id.listview);
        mdata = new ArrayList<>();
        madapter = new AssignCustomerAdapter(mdata, getContext());
        listView.setAdapter(madapter);
        txt_cancel = (TextView) findViewById(R.id.txt_cancel);
        txt_confirm = (TextView) findViewById(R.id.txt_confirm);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AssignCustomer assigncustomer = madapter.getSelect();
                // The listener gets whatever getSelect returns; with no listener confirm does
                // nothing, and the dialog stays open either way.
                if (clickListener != null) clickListener.clickConfirm(assigncustomer);
            }
        });
    }

    public interface ClickListerner {
        void clickConfirm(AssignCustomer assignCustomer);
    }

    public void setDatas(List<AssignCustomer> assignCustomers) {
        // A null list is ignored and the current rows stay; an empty list clears them.
        if (assignCustomers != null) {
            mdata.clear();
            mdata.addAll(assignCustomers);
            madapter.notifyDataSetChanged();
        }
    }

    public ClickListerner getClickListener() {
        return clickListener;
    }

    public void setClickListener(ClickListerner clickListener) {
        this.clickListener = clickListener;
    }
}

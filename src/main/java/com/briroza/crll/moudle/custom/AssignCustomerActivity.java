/*
 * Shows a list of assigned customers: onCreate sets the layout, binds views and calls init(), and
 * initView attaches an AssignCustomerAdapter over a list to the ListView and then fills that list
 * with three blank AssignCustomer entries.
 */
package com.briroza.crll.moudle.custom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.adapter.AssignCustomerAdapter;
import com.briroza.crll.entity.AssignCustomer;

import java.util.ArrayList;

public class AssignCustomerActivity extends CLMPBaseActivity {
    private ListView listView;
    private AssignCustomerAdapter madapter;
    private ArrayList<AssignCustomer> mdata;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_customer);
        ButterKnife.bind(this);
        init();

    }

    @Override
    protected void initView() {
        super.initView();
        initTransStatusBar();
        listView = (ListView)findViewById(R.id.listview);
        mdata =new ArrayList<>(3);
        madapter = new AssignCustomerAdapter(mdata,this);
        listView.setAdapter(madapter);
        // Entries are added after the adapter is set, so notifyDataSetChanged must follow for the
        // ListView to show all three blank rows.
        for(int i = 0; i< 3;i++){
            AssignCustomer assignCustomer =new AssignCustomer();
            mdata.add(assignCustomer);
        }
        madapter.notifyDataSetChanged();
    }
}

/*
 * Displays one private message whose title, time and body arrive as the TITLE, TIME and MESSAGE
 * intent extras; the back view finishes the activity. ButterKnife binds the views before init
 * runs, and initView writes the extras straight into them.
 */
package com.briroza.crll.moudle.detail;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

public class PrivateMessageActivity extends CLMPBaseActivity {

    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.txt_info_title)
    TextView txtInfoTitle;
    @Bind(R.id.txt_info_time)
    TextView txtInfoTime;
    @Bind(R.id.txt_info_message)
    TextView txtInfoMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_message);
        ButterKnife.bind(this);
        init();
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    /**
     * Nothing is loaded here; initView reads the intent itself.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        title.setText(R.string.txt_activity_info_detail);
        txtInfoTitle.setText(getIntent().getStringExtra("TITLE"));
        txtInfoTime.setText(getIntent().getStringExtra("TIME"));
        txtInfoMessage.setText(getIntent().getStringExtra("MESSAGE"));
    }
}

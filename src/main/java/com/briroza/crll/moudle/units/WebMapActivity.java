/*
 * Shows a building's location in a WebView by loading a bundled map page, with the coordinates and
 * name passed as query parameters. initData reads the X, Y and buildName extras as strings, and
 * initView builds the asset URL from them. No network call or event listener is set up, and back
 * simply finishes the activity.
 */
package com.briroza.crll.moudle.units;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

public class WebMapActivity extends CLMPBaseActivity {
    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.webview)
    WebView webview;

    /**
     * Kept as the raw extra strings. Unlike MapActivity, nothing checks that they are numbers.
     */
    private String x;
    private String y;
    private String buildName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_map);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {
        // Without an intent, all three fields stay null.
        if (getIntent() != null) {
            x = getIntent().getStringExtra("X");
            y = getIntent().getStringExtra("Y");
            buildName = getIntent().getStringExtra("buildName");
        }
    }

    @Override
    protected void initView() {
        initTransStatusBar();
        title.setText("详情");
        // The coordinates are joined into the query as they are and the name is encoded. A missing
        // extra appears as the text "null".
        webview.loadUrl("file:///android_asset/map.html?x=" + x + "&y=" + y + "&name=" + Uri.encode(buildName));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initNetData() {

    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}

/*
 * Plays the video whose address comes in the url extra in a JZVideoPlayerStandard, with a black
 * status bar. initData reads and logs the url. initView sets up the player, hides its fullscreen
 * button, shows back and starts playback at once. onDestroy stops every player and sets the status
 * bar to colorPrimary.
 */
package com.briroza.crll.moudle.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.ixvenor.library.utils.LogUtils;

import qiu.niorgai.StatusBarCompat;

public class VideoActivity extends CLMPBaseActivity {

    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        init();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black), 0);
    }

    @Override
    protected void initData() {
        super.initData();
        url = getIntent().getStringExtra("url");
        LogUtils.d("url : " + url);
    }

    @Override
    protected void initView() {
        super.initView();
        JZVideoPlayerStandard jzVideoPlayerStandard = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);
        jzVideoPlayerStandard.setUp(url, JZVideoPlayerStandard.NORMAL_ORIENTATION, "");
        jzVideoPlayerStandard.fullscreenButton.setVisibility(View.GONE);
        jzVideoPlayerStandard.backButton.setVisibility(View.VISIBLE);
        // Must come after setUp: the simulated tap on start begins playback without user input.
        jzVideoPlayerStandard.startButton.performClick();
        jzVideoPlayerStandard.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases every JZVideo player, not just this one, before the activity is torn down.
        JZVideoPlayerStandard.releaseAllVideos();
        super.onDestroy();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary), 0);
    }
}

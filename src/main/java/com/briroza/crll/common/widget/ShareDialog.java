/*
 * Share chooser built on a progress dialog: on create it inflates its layout, binds views, fills a
 * grid with WeChat friend and Moments entries, and forwards taps to a listener set by the caller;
 * cancel dismisses it.
 */
package com.briroza.crll.common.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroza.crll.R;
import com.briroza.crll.common.adapter.ShareDialogAdapter;
import com.briroza.crll.entity.ShareItem;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends ProgressDialog {

	@Bind(R.id.gridview)
	GridView gridview;
	@Bind(R.id.cancel)
	AutoRelativeLayout cancel;

	private ShareDialogAdapter shareDialogAdapter;

	private ShareItemClickListening shareItemClickListening;
	
	public ShareDialog(Context context, int theme) {
        super(context,theme);
    }
     
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_layout);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout; initView then relies on gridview being set.
        ButterKnife.bind(this);
		initView();
    }

	private void initView(){
		// List order fixes the grid positions handled in the click switch below.
		List<ShareItem> shareItems = new ArrayList<>();
		shareItems.add(new ShareItem(R.drawable.ssdk_oks_classic_wechat, getContext().getString(R.string.ssdk_wechat)));
		shareItems.add(new ShareItem(R.drawable.ssdk_oks_classic_wechatmoments, getContext().getString(R.string.ssdk_wechatmoments)));
		shareDialogAdapter = new ShareDialogAdapter(getContext(), shareItems);
		gridview.setAdapter(shareDialogAdapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps before a listener is set are ignored; position 0 maps to friend sharing, 1
				// to Moments.
				if(shareItemClickListening != null){

					switch (position){
						case 0:
							shareItemClickListening.shareWeChatFriend();
							break;
						case 1:
							shareItemClickListening.shareWeChatMoments();
							break;
						case 2:
							shareItemClickListening.shareXinLangWeibo();
							break;
					}

				}
			}
		});
	}

	@OnClick(R.id.cancel)
	public void onClick() {
		dismiss();
	}

	public interface ShareItemClickListening{
		void shareWeChatFriend();
		void shareWeChatMoments();
		void shareXinLangWeibo();
	}

	/**
	 * May be set before or after the dialog is shown, as the listener is read on each tap.
	 */
	public void setShareItemClickListening(ShareItemClickListening shareItemClickListening){
		this.shareItemClickListening = shareItemClickListening;
	}
}

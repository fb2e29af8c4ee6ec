/*
 * Builds and fills banner pages. createView inflates a page and keeps its image and play-button
 * views, and UpdateUI loads the page's image URL with a default banner drawable. An optional list
 * of flags, indexed by page position, decides whether the play button shows. Without that list, or
 * when it is empty, the button is hidden.
 */
package com.briroza.crll.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.briroza.crll.R;
import com.ixvenor.library.MTImageLoader;

import java.util.List;

public class NetworkImageHolderView implements Holder<String> {
    private ImageView imageView;
    /**
     * When non-empty, it must have an entry for every banner position, since UpdateUI reads it by
     * position.
     */
    private List<Boolean> videoList=null;
    private ImageView playBtn;

    public NetworkImageHolderView(List<Boolean> videoList) {
        this.videoList = videoList;
    }

    public NetworkImageHolderView() {
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner,null);
        imageView = (ImageView) view.findViewById(R.id.iv);
        playBtn = (ImageView) view.findViewById(R.id.btn_play);
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, String data) {
       // An empty URL loads only the default banner drawable.
       if(!TextUtils.isEmpty(data)){
           MTImageLoader.loadImage(context,imageView,data,R.drawable.banner_default,false);
       }else {
           MTImageLoader.loadImage(context,imageView,R.drawable.banner_default);
       }
        if (videoList!=null&&videoList.size()>0){
            playBtn.setVisibility(videoList.get(position)?View.VISIBLE:View.GONE);

        }else {
            playBtn.setVisibility(View.GONE);
        }
    }
}

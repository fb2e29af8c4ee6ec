/*
 * List adapter that shows cities under group titles and reports taps on a city name to a listener.
 * getView binds the name and title, and shows the title tag only where the title changes from the
 * entry before it. On every bind it attaches a click handler that passes the current entry to the
 * registered ClickListener. The listener is read at click time, so it can be set before or after
 * binding.
 */
package com.briroza.crll.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briroza.crll.R;
import com.briroza.crll.entity.CityInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;

/**
 * City list in which the title tag is shown only on the first position in list order for each title.
 */
public class CityNewAdapter extends BaseAdapter {
    private Context context;
    private List<CityInfo> cityInfos;
    /**
     * Raw map from position to title, filled whenever a row shows its tag.
     */
    private HashMap titleMap = new HashMap();
    private ClickListener mClickListener;

    public CityNewAdapter(Context context,List<CityInfo> cityInfos){
        this.context = context;
        this.cityInfos= cityInfos;
    }
    @Override
    public int getCount() {
        return cityInfos==null?0:cityInfos.size();
    }

    @Override
    public CityInfo getItem(int i) {
        return cityInfos==null?null:cityInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewHoder mhoder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_choose_city, viewGroup, false);
            mhoder= new ViewHoder();
            mhoder.textView = (TextView)view.findViewById(R.id.city_name);
            mhoder.city_tag = (TextView)view.findViewById(R.id.city_tag);
            view.setTag(mhoder);
            AutoUtils.autoSize(view);
        }else {
            mhoder=(ViewHoder)view.getTag();
        }
        if(cityInfos.get(i)!= null){
            if(!TextUtils.isEmpty(cityInfos.get(i).getTitle())){
                // The tag is shown if this is the first position, or if the previous position is
                // null or has a different title, so it depends on list order, not bind order.
                if(i == 0 || cityInfos.get(i - 1) == null || !cityInfos.get(i).getTitle().equals(cityInfos.get(i - 1).getTitle())){
                    // For the titles A, A, B, the tag shows at positions 0 and 2 only, and
                    // titleMap gets keys 0 and 2.
                    titleMap.put(i,cityInfos.get(i).getTitle());
                    mhoder.city_tag.setVisibility(View.VISIBLE);
                }else{
                    mhoder.city_tag.setVisibility(View.GONE);
                }
            }else{
                mhoder.city_tag.setVisibility(View.GONE);
            }

            // Empty names and titles become "". The tag text is set even when the tag is hidden.
            mhoder.textView.setText(TextUtils.isEmpty(cityInfos.get(i).getName()) ? "" : cityInfos.get(i).getName());
            mhoder.city_tag.setText(TextUtils.isEmpty(cityInfos.get(i).getTitle()) ? "" : cityInfos.get(i).getTitle());

        }
        // A new listener is attached on every bind and captures position i, so a recycled row
        // reports its current position. The entry is read again at click time, and a null entry
        // sends nothing.
        mhoder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cityInfos.get(i)!= null) {
                    if(mClickListener!=null) {
                        mClickListener.clickCity(cityInfos.get(i));
                    }
                }
            }

        });

        return view;
    }
    class ViewHoder{
        TextView textView;
        TextView city_tag;
    }
    /**
     * Receives the non-null CityInfo whose name was tapped.
     */
    public interface ClickListener{
        void clickCity(CityInfo cityInfo);
    }

    public ClickListener getmClickListener() {
        return mClickListener;
    }

    public void setmClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }
}

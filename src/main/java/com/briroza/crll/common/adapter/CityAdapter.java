/*
 * List adapter with one row per city, showing only the city name. Rows are reused through a view
 * holder stored as the view's tag. A null list gives zero rows and null items.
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

import java.util.List;

public class CityAdapter extends BaseAdapter {
    private Context context;
    private List<CityInfo> cityInfos;

    public CityAdapter(Context context,List<CityInfo> cityInfos){
        this.context = context;
        this.cityInfos=cityInfos;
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
        // A new row is inflated, its name view is cached in a holder set as the tag, and it is
        // scaled by AutoUtils only once. A recycled view is assumed to carry this adapter's
        // holder.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_choose_city_old, viewGroup, false);
            mhoder=new ViewHoder();
            mhoder.textView = (TextView)view.findViewById(R.id.city_name);
            view.setTag(mhoder);
            AutoUtils.autoSize(view);
        }else {
            mhoder=(ViewHoder)view.getTag();
        }
        // A null city or empty name clears the previous text of a recycled row.
        if(cityInfos.get(i)!=null&&!TextUtils.isEmpty(cityInfos.get(i).getName())){
            mhoder.textView.setText(cityInfos.get(i).getName());
        }else {
            mhoder.textView.setText("");
        }

        return view;
    }
    /**
     * Holds the name view so that recycled rows skip findViewById.
     */
    class ViewHoder{
        TextView textView;
    }
}

/*
 * Abstract list adapter that shows either the subclass's rows or, when the list is empty, one
 * placeholder row whose layout depends on an integer state. getCount reports one row for an empty
 * list so that getView can draw the placeholder. For real data, getView hands each row to the
 * subclass through getConvertView. The state also sets the view type, and when the list is an
 * XListView it decides whether the footer is shown. Callers change state with setState before the
 * list is redrawn; it starts at 3.
 */
package com.briroza.crll.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briroza.crll.R;
import com.briroza.crll.manager.UserManager;
import com.ixvenor.library.widget.pulltorefresh.XListView;

import java.util.ArrayList;

public abstract class CLMPStateAdapter<T> extends BaseAdapter {
    protected ArrayList<T> mdatas;
    protected Context mcontext;
    private ListView mlistView;
    /**
     * Values 1, 2 and 3 each give their own view type and placeholder choice; any other value maps
     * to view type 0 and the no-data layout.
     */
    protected int state = 3 ;

    public CLMPStateAdapter(ListView listView, ArrayList<T> datas, Context mcontext) {
        this.mdatas = datas;
        this.mcontext = mcontext;
        mlistView = listView;
    }
    @Override
    public int getCount() {
        // A null list gives no rows, but an empty list gives one so the placeholder is drawn: size
        // 0 gives 1, size 5 gives 5.
        return mdatas == null ? 0 : (mdatas.size() == 0 ? 1 : mdatas
                .size());
    }
    @Override
    public T getItem(int position) {
        // On an empty list the single placeholder position returns null instead of indexing into
        // the list.
        return mdatas == null || mdatas.size() == 0 ? null
                : mdatas.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on state and not on position, so every row has the same type at
        // any one time. getViewTypeCount returns 4 to cover the values 0 to 3.
        if(state == 1){ return 1;}
        else if(state == 2){return 2;}
        else if(state == 3){return 3;}
        else return 0;
    }
    @Override
    public int getViewTypeCount() {
        return 4;
    }
    public void setState(int state ){
        this.state = state;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        // mdatas must be non-null here. The placeholder is inflated fresh on every call and
        // convertView is ignored, using UserManager.context rather than mcontext.
        if (mdatas.size() == 0) {
            if(state == 3){
                view = LayoutInflater.from(UserManager.context).inflate(R.layout.layout_empty,parent,false);
            }else if(state == 1){
                view = LayoutInflater.from(UserManager.context).inflate(R.layout.no_network_layout,parent,false);
            }else {
                view = LayoutInflater.from(UserManager.context).inflate(R.layout.no_data_layout,parent,false);
            }
            if (mlistView != null && mlistView instanceof XListView) {
                // With no data the footer is hidden for states 3 and 1 and shown for every other
                // state.
                if (state != 3 && state != 1) {
                    ((XListView) mlistView).showFootView();
                } else {
                    ((XListView) mlistView).hideFootView();
                }
            }
        } else {
            // Whenever there is data the footer is shown, whatever the state.
            if (mlistView != null && mlistView instanceof XListView) {
                ((XListView) mlistView).showFootView();
            }
            view = getConvertView(position, convertView, parent);
        }

        return view;
    }
    public abstract View getConvertView(int position, View convertView, ViewGroup parent);
    /**
     * Non-empty text is trimmed; null or empty text is passed to setText unchanged.
     */
    protected void setTextView(TextView txt_view,String text){
        txt_view.setText(!TextUtils.isEmpty(text) ? text.toString().trim() : text);
    }
}

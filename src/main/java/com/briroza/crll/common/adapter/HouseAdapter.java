/*
 * Backs a list of building rows from one of two lists, picked by the constructor: a BuildDetail
 * list in normal mode or a BuildingRespose list in search mode. getCount reports one extra row
 * when the active list is empty. For that row, getView returns a freshly inflated placeholder
 * chosen by the value given to setState. Other rows reuse a ViewHolder kept as the view tag and
 * are filled by initializeViews or initializeSearchViews. Both resolve relative image paths
 * against the configured image host and blank any empty text field. Neither addData overload calls
 * notifyDataSetChanged, so the caller must refresh the list.
 */
package com.briroza.crll.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briroza.crll.R;
import com.briroza.crll.constant.Constant;
import com.briroza.crll.entity.BuildDetail;
import com.briroza.crll.entity.BuildingRespose;
import com.briroza.crll.manager.ConfigManager;
import com.ixvenor.library.MTImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class HouseAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Selects which list every adapter method reads. Only the three-argument constructor can set
     * it to true, so the BuildDetail constructor always gives normal mode.
     */
    private boolean isSearch = false;
    private List<BuildDetail> buildDetails;
    private List<BuildingRespose> buildingResposes;
    /**
     * Read only when the active list is empty, to pick the placeholder layout. It defaults to 0,
     * which selects the no-data layout.
     */
    private int state;
    public HouseAdapter(Context context,List<BuildDetail> buildDetails){
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.buildDetails = buildDetails;
    }
    public HouseAdapter(Context context,List<BuildingRespose> buildingResposes,boolean isSearch){
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.buildingResposes = buildingResposes;
        this.isSearch = isSearch;
    }
    public void setState(int state){
        this.state = state;
    }
    @Override
    public int getCount() {
        if(isSearch){
            if(buildingResposes!=null) {
                // An empty list still reports one row so the placeholder can be shown. For
                // example, 0 items gives 1 and 5 items gives 5.
                return buildingResposes.size()==0?1:buildingResposes.size();
            }
        }else {
            if (buildDetails != null) {
                return buildDetails.size()==0?1:buildDetails.size();
            }
        }
        // Reached only when the list for the current mode is null, so a null list shows nothing at
        // all.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if(isSearch){
            // Returns null for the single placeholder position of an empty list.
            if(buildingResposes!=null&&buildingResposes.size()!=0) {
                return buildingResposes.get(position);
            }
        }else {
            if (buildDetails != null&&buildDetails.size()!=0) {
                return buildDetails.get(position);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when its tag is this adapter's ViewHolder. A placeholder
        // view coming back as convertView has no tag, so it is replaced by a newly inflated row.
        if(convertView==null||!(convertView.getTag() instanceof ViewHolder)){
            // AutoUtils.autoSize runs only on this creation path, never on reuse, so each row is
            // scaled once.
            convertView = layoutInflater.inflate(R.layout.item_build_layout,null);
            convertView.setTag(new ViewHolder(convertView));
            AutoUtils.autoSize(convertView);
        }
        if(isSearch){
          // The placeholder is inflated anew on every call and returned instead of the convertView
          // prepared above.
          if(buildingResposes.size()==0){
              // state 1 means no network
              return state == 1? LayoutInflater.from(context).inflate(R.layout.no_network_layout, parent, false):LayoutInflater.from(context).inflate(R.layout.no_data_layout, parent, false);
          }
            initializeSearchViews((BuildingRespose)getItem(position),(ViewHolder)convertView.getTag());
        }else {
          if(buildDetails.size()==0){
              // state 1 means no network
              return state == 1? LayoutInflater.from(context).inflate(R.layout.no_network_layout, parent, false):LayoutInflater.from(context).inflate(R.layout.no_data_layout, parent, false);
          }else{
              initializeViews((BuildDetail) getItem(position), (ViewHolder) convertView.getTag());
          }
        }

        return convertView;
    }
    private void initializeViews(BuildDetail buildDetail, ViewHolder holder){
        // A path starting with Constant.IMAGE_PREFIX is loaded as it is. Any other path is treated
        // as relative and appended to the image host from ConfigManager.
        if(buildDetail.getListPic().toString().trim().startsWith(Constant.IMAGE_PREFIX)){
            MTImageLoader.loadImage(context,holder.icon, buildDetail.getListPic());
        }else {
            MTImageLoader.loadImage(context,holder.icon, ConfigManager.getINSTANCE().getImgHost() + buildDetail.getListPic());
        }
        // Each field is reset to an empty string in the else branch, because a recycled row would
        // otherwise keep the previous item's text.
        if(!TextUtils.isEmpty(buildDetail.getSalesname())){
            holder.name.setText(buildDetail.getSalesname());
        }else {
            holder.name.setText("");
        }
        if(!TextUtils.isEmpty(buildDetail.getDiscount())){
            holder.discount.setText(buildDetail.getDiscount());
        }else {
            holder.discount.setText("");
        }
        if(!TextUtils.isEmpty(buildDetail.getRatio())){
            holder.commission.setText(buildDetail.getRatio());
        }else {
            holder.commission.setText("");
        }
        if(!TextUtils.isEmpty(buildDetail.getPrice())){
            holder.price.setText(buildDetail.getPrice());
        }else {
            holder.price.setText("");
        }
    }
    private void  initializeSearchViews(BuildingRespose buildingRespose, ViewHolder holder){
        // Unlike initializeViews, this checks for an empty picture path and passes
        // R.drawable.no_data as the fallback on every branch. With an empty path a null URL is
        // loaded together with that drawable.
        if(!TextUtils.isEmpty(buildingRespose.getListPic())) {
            if(buildingRespose.getListPic().trim().startsWith(Constant.IMAGE_PREFIX)){
                MTImageLoader.loadImage(context,holder.icon, buildingRespose.getListPic(),R.drawable.no_data,false);
            }else {
                MTImageLoader.loadImage(context,holder.icon, ConfigManager.getINSTANCE().getImgHost() + buildingRespose.getListPic(),R.drawable.no_data,false);
            }
        }else {
            MTImageLoader.loadImage(context,holder.icon,null,R.drawable.no_data,false);
        }
        if(!TextUtils.isEmpty(buildingRespose.getSalesname())){
            holder.name.setText(buildingRespose.getSalesname());
        }else {
            holder.name.setText("");
        }
        if(!TextUtils.isEmpty(buildingRespose.getDiscount())){
            holder.discount.setText(buildingRespose.getDiscount());
        }else {
            holder.discount.setText("");
        }
        if(!TextUtils.isEmpty(buildingRespose.getRatio())){
            holder.commission.setText(buildingRespose.getRatio());
        }else {
            holder.commission.setText("");
        }
        if(!TextUtils.isEmpty(buildingRespose.getPrice())){
            holder.price.setText(buildingRespose.getPrice());
        }else {
            holder.price.setText("");
        }
    }
    /**
     * Holds the five child views looked up once per inflated row. It is stored as the row's tag,
     * and getView's instanceof check depends on that.
     */
    protected class ViewHolder{
        private ImageView icon;
        private TextView name;
        private TextView discount;
        private TextView commission;
        private TextView price;
        public ViewHolder(View view){
            icon = (ImageView)view.findViewById(R.id.icon);
            name = (TextView)view.findViewById(R.id.name);
            discount = (TextView)view.findViewById(R.id.discount);
            price = (TextView) view.findViewById(R.id.price);
            commission = (TextView)view.findViewById(R.id.commission);
        }
    }
    /**
     * When a list is already held, the new items are appended to it in place, so the list given to
     * the constructor is modified. When none is held, the argument itself is adopted by reference.
     */
    public void addData(List<BuildDetail> buildDetails) {
        if (this.buildDetails == null) {
            this.buildDetails = buildDetails;
        } else {
            this.buildDetails.addAll(buildDetails);
        }
    }
    /**
     * The isSearch argument only tells this overload apart from the other and its value is not
     * read. Items always go to the search list, whatever mode the adapter is in.
     */
    public void addData(List<BuildingRespose> buildingResposes,boolean isSearch) {
        if (this.buildingResposes == null) {
            this.buildingResposes = buildingResposes;
        } else {
            this.buildingResposes.addAll(buildingResposes);
        }
    }
}

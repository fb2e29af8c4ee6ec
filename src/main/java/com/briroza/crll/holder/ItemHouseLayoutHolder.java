/*
 * Gives callers typed access to the fourteen views of a house row, bound once when the holder is
 * built. The constructor hands itself and the row view to ButterKnife, which runs the matching
 * binder to fill every annotated field. The getters then return those references unchanged. There
 * are no setters, so the views stay the ones found in the row until the binder's unbind clears
 * them.
 */
package com.briroza.crll.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briroza.crll.R;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ItemHouseLayoutHolder {

    /**
     * The fields are package-private so that the binder in this package can write them. drive,
     * recommentView and recommentNow are typed as plain View, so callers get no widget methods on
     * them without a cast.
     */
    @Bind(R.id.drive)
    View drive;
    @Bind(R.id.image_layout)
    AutoFrameLayout imageLayout;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.info_layout)
    AutoLinearLayout infoLayout;
    @Bind(R.id.house_name)
    TextView houseName;
    @Bind(R.id.describe)
    TextView describe;
    @Bind(R.id.yong_layout)
    AutoLinearLayout yongLayout;
    @Bind(R.id.iv_tmp)
    TextView ivTmp;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @Bind(R.id.recomment_view)
    View recommentView;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.recomment_now)
    View recommentNow;

    /**
     * The view must contain all fourteen ids with matching widget types, or this constructor
     * fails.
     */
    public ItemHouseLayoutHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public View getDrive() {
        return drive;
    }

    public TextView getAddress() {
        return address;
    }

    public ImageView getImage() {
        return image;
    }

    public TextView getDescribe() {
        return describe;
    }

    public AutoFrameLayout getImageLayout() {
        return imageLayout;
    }

    public TextView getIvTmp() {
        return ivTmp;
    }

    public AutoLinearLayout getInfoLayout() {
        return infoLayout;
    }

    public TextView getHouseName() {
        return houseName;
    }

    public TextView getTvPrice() {
        return tvPrice;
    }

    public TagFlowLayout getFlowlayout() {
        return flowlayout;
    }

    public AutoLinearLayout getYongLayout() {
        return yongLayout;
    }

    public View getRecommentView() {
        return recommentView;
    }

    public TextView getPrice() {
        return price;
    }

    public View getRecommentNow() {
        return recommentNow;
    }
}

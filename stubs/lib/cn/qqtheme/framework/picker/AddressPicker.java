// Stand-in for qqtheme's AddressPicker: picks province, city and county from side-by-side lists.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

public class AddressPicker extends ConfirmPicker {

    private final ArrayList<Province> provinces;
    private boolean hideProvince;
    private int provinceIndex, cityIndex, countyIndex;
    private ListView cityColumn, countyColumn;
    private OnAddressPickListener onAddressPickListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    /** Hidden, the first province's cities are offered. */
    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        onAddressPickListener = listener;
    }

    @Override
    protected View makeContentView() {
        LinearLayout columns = new LinearLayout(activity);
        int height = (int) (240 * activity.getResources().getDisplayMetrics().density);
        if (!hideProvince) {
            // The columns are tappable single-choice lists rather than the library's scrolling
            // wheels; choosing a province here resets the city and county to the first of each
            // list.
            ListView provinceColumn = newColumn(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    provinceIndex = position;
                    cityIndex = 0;
                    countyIndex = 0;
                    fillColumn(cityColumn, cities(), 0);
                    fillColumn(countyColumn, counties(), 0);
                }
            });
            fillColumn(provinceColumn, provinces, provinceIndex);
            columns.addView(provinceColumn, new LinearLayout.LayoutParams(0, height, 1));
        }
        cityColumn = newColumn(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityIndex = position;
                countyIndex = 0;
                fillColumn(countyColumn, counties(), 0);
            }
        });
        countyColumn = newColumn(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                countyIndex = position;
            }
        });
        fillColumn(cityColumn, cities(), cityIndex);
        fillColumn(countyColumn, counties(), countyIndex);
        columns.addView(cityColumn, new LinearLayout.LayoutParams(0, height, 1));
        columns.addView(countyColumn, new LinearLayout.LayoutParams(0, height, 1));
        return columns;
    }

    private List<City> cities() {
        return provinces.get(provinceIndex).getCities();
    }

    private List<County> counties() {
        return cities().get(cityIndex).getCounties();
    }

    @Override
    protected void onSubmit() {
        if (onAddressPickListener != null) {
            onAddressPickListener.onAddressPicked(provinces.get(provinceIndex), cities().get(cityIndex),
                    counties().get(countyIndex));
        }
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}

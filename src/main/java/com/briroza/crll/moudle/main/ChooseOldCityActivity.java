/*
 * Requests a CityClassify from initNetData; its four letter-range groups are written to the local
 * city table and appended in a fixed order to cityInfos, which CityAdapter displays. A tap stores
 * the city and its name in CityManager and finishes with RESULT_CITY. No Intent data is returned,
 * so the caller reads the choice from CityManager.
 */
package com.briroza.crll.moudle.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;


import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.adapter.CityAdapter;
import com.briroza.crll.entity.CityClassify;
import com.briroza.crll.entity.CityInfo;
import com.briroza.crll.manager.CityManager;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.utils.ToastUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 选择城市（旧版）：城市列表按 A-G、H-N、O-T、U-Z 存入本地库并显示，
 * 选中后设为当前城市，以结果码 40000 返回。
 */
public class ChooseOldCityActivity extends CLMPBaseActivity {
    private static final String TAG = "ChooseOldCityActivity";
    /**
     * Public so the caller can compare it in onActivityResult. It is set only on a tap, so leaving
     * through back gives the platform's default result code instead.
     */
    public static final int RESULT_CITY = 40000;

    AutoRelativeLayout back;
    TextView title;
    ListView list;

    private List<CityInfo> cityInfos = new ArrayList<>();
    private CityAdapter cityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_old_city);
        back = (AutoRelativeLayout) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        list = (ListView) findViewById(R.id.list);
        init();
    }

    @Override
    protected void initData() {
        setTAG(TAG);
    }

    @Override
    protected void initView() {
        initTransStatusBar();
        title.setText("选择城市");
        cityAdapter = new CityAdapter(context, cityInfos);
        list.setAdapter(cityAdapter);
    }

    @Override
    protected void initEvent() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is passed straight to the adapter; this class adds no header to the
                // ListView.
                CityInfo cityInfo = cityAdapter.getItem(position);
                CityManager.getInstance().setCurrentCity(cityInfo);
                CityManager.getInstance().setCurrentCityName(cityInfo.getName());
                setResult(RESULT_CITY);
                finish();
            }
        });
    }

    @Override
    protected void initNetData() {
        getCityList();
    }

    private void getCityList() {
        Subscriber<CRLLResponse<CityClassify>> subscriber = new Subscriber<CRLLResponse<CityClassify>>() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog shows before the request, and either terminal callback closes it.
                showLoadingDialog();
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(CRLLResponse<CityClassify> response) {
                // A response that fails checkResult or has a null objValue changes nothing, so the
                // old table and list stay as they were.
                if (getNetHandler().checkResult(ChooseOldCityActivity.this, response) && response.getObjValue() != null) {
                    setContent(response.getObjValue());
                }
            }
        };
        getNetHandler().getCityList(subscriber);
    }

    /**
     * 本地库整体替换为本次的城市，各组以组名为 title
     */
    private void setContent(CityClassify classify) {
        // Wiping first makes the table match this response; the addCities calls below set the
        // display order, with A-G rows first and U-Z rows last.
        CityManager.getInstance().deleteCityInfoTable();
        cityInfos.clear();
        addCities(classify.getA_g(), "A-G");
        addCities(classify.getH_n(), "H-N");
        addCities(classify.getO_t(), "O-T");
        addCities(classify.getU_z(), "U-Z");
        cityAdapter.notifyDataSetChanged();
    }

    private void addCities(List<CityInfo> cities, String title) {
        // A null or empty group is skipped, so no insert runs for it and addAll never receives
        // null; for example, if h_n is null, the A-G cities are followed directly by O-T.
        if (cities != null && !cities.isEmpty()) {
            CityManager.getInstance().insertCItyInfo(cities, title);
            cityInfos.addAll(cities);
        }
    }
}

/*
 * Requests the server city list from initNetData, rebuilds the local city table from it, and shows
 * it through CityNewAdapter. Two lists are kept in step: cityInfos feeds the adapter, and
 * newCityInfos holds the server record at the same index. A tap stores the chosen city in
 * CityManager three ways, as CityInfo, as NewCityInfo and by name, and then posts the event and
 * closes.
 */
package com.briroza.crll.moudle.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.adapter.CityNewAdapter;
import com.briroza.crll.entity.CityInfo;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.entity.NewCityClassify;
import com.briroza.crll.entity.NewCityInfo;
import com.briroza.crll.manager.CityManager;
import com.briroza.crll.network.CRLLResponse;
import com.briroza.crll.util.PingYinUtil;
import com.ixvenor.library.utils.ToastUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 选择城市：服务器城市列表按首字母分组显示，选中后设为当前城市，通知楼盘页(10000)重新加载。
 */
public class ChooseNewCityActivity extends CLMPBaseActivity {
    private static final String TAG = "ChooseNewCityActivity";

    AutoRelativeLayout back;
    TextView title;
    ListView list;

    private List<NewCityInfo> newCityInfos = new ArrayList<>();
    /**
     * cityInfos[i] is always built from newCityInfos[i]. setContent clears and fills both lists in
     * one loop, and the click handler relies on this to map a row back to its server record.
     */
    private List<CityInfo> cityInfos = new ArrayList<>();
    private CityNewAdapter cityNewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_new_city);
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
        cityNewAdapter = new CityNewAdapter(context, cityInfos);
        list.setAdapter(cityNewAdapter);
    }

    @Override
    protected void initEvent() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cityNewAdapter.setmClickListener(new CityNewAdapter.ClickListener() {
            @Override
            public void clickCity(CityInfo cityInfo) {
                CityManager.getInstance().setCurrentCity(cityInfo);
                // indexOf gives the tapped row's position, which selects the matching NewCityInfo;
                // for example, tapping the third row gives index 2 and newCityInfos.get(2). The
                // tapped item must be an element of cityInfos.
                chooseCity(newCityInfos.get(cityInfos.indexOf(cityInfo)));
            }
        });
    }

    @Override
    protected void initNetData() {
        getNewCityList();
    }

    private void chooseCity(NewCityInfo city) {
        CityManager.getInstance().setNewCurrentCity(city);
        CityManager.getInstance().setCurrentCityName(city.getName());
        // The event is posted only after CityManager has been updated, so a handler that reads the
        // current city on this event sees the new one.
        EventBus.getDefault().post(new EventbusMessage(10000));
        finish();
    }

    private void getNewCityList() {
        Subscriber<CRLLResponse<NewCityClassify>> subscriber = new Subscriber<CRLLResponse<NewCityClassify>>() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog opens before the request, and whichever of onCompleted or onError
                // ends the stream closes it.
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
            public void onNext(CRLLResponse<NewCityClassify> response) {
                // Unless checkResult passes and both objValue and its list are non-null, nothing
                // changes, and the local table and the shown list keep their previous cities.
                if (getNetHandler().checkResult(ChooseNewCityActivity.this, response)
                        && response.getObjValue() != null && response.getObjValue().getList() != null) {
                    setContent(response.getObjValue().getList());
                }
            }
        };
        getNetHandler().getNewCityList(subscriber);
    }

    /**
     * 按服务器顺序显示，每个城市以首字母为分组标题
     */
    private void setContent(List<NewCityInfo> cities) {
        newCityInfos.clear();
        cityInfos.clear();
        // 本地库也换成这些城市：各页的城市选择按城市名从库里取城市
        CityManager.getInstance().deleteCityInfoTable();
        // The table was wiped just above, so after this loop it holds exactly this response's
        // cities in server order; an empty list leaves it empty.
        for (NewCityInfo city : cities) {
            CityInfo cityInfo = new CityInfo();
            cityInfo.setId(city.getId());
            cityInfo.setName(city.getName());
            cityInfo.setTitle(getCatalog(city.getName()));
            // Each city is inserted on its own, with its own letter as the group title; for
            // example, 重庆 is stored under C.
            CityManager.getInstance().insertCItyInfo(Collections.singletonList(cityInfo), cityInfo.getTitle());
            newCityInfos.add(city);
            cityInfos.add(cityInfo);
        }
        cityNewAdapter.notifyDataSetChanged();
    }

    /**
     * 城市名首字母；多音的首字按城市名的读音
     */
    private static String getCatalog(String name) {
        // name must be non-empty, because substring(0, 1) throws otherwise; only its first char
        // decides the letter.
        String first = name.substring(0, 1);
        // The listed chars return a fixed letter before the general rule applies; for example, 厦门
        // gives X.
        if (first.equals("重") || first.equals("长")) {
            return "C";
        } else if (first.equals("地")) {
            return "D";
        } else if (first.equals("厦")) {
            return "X";
        } else if (first.equals("沈")) {
            return "S";
        }
        // All other names use the first letter of PingYinUtil's result for that char, upper-cased,
        // which needs a non-empty result.
        return PingYinUtil.getPingYin(first).substring(0, 1).toUpperCase();
    }
}

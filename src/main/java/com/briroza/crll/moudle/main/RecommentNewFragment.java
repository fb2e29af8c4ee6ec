/*
 * Collects a customer recommendation (name, up to three phones, ID card, city, building, optional
 * adviser, viewing time, remark) and submits it for the logged-in broker. City, building and
 * adviser are picked in that order from lists loaded over the network. Each later request is keyed
 * by the id chosen before it, and each new choice clears the ones after it. The choices live in
 * selectCityInfo, selectBuild and selectAdviser, and text watchers re-run allEdit to enable submit
 * once name, primary phone, city and building are set. An EventBus message can prefill the
 * choices, and a permission-gated contact picker can fill name and phone.
 */
package com.briroza.crll.moudle.main;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.TimePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.base.CLMPBaseFragment;
import com.briroza.crll.common.utils.Utils;
import com.briroza.crll.config.AppConfig;
import com.briroza.crll.entity.Adviser;
import com.briroza.crll.entity.BuildingRespose;
import com.briroza.crll.entity.CityClassify;
import com.briroza.crll.entity.CityInfo;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.entity.IntentionBuild;
import com.briroza.crll.entity.NewCityClassify;
import com.briroza.crll.entity.NewCityInfo;
import com.briroza.crll.entity.RecommentMessage;
import com.briroza.crll.manager.CityManager;
import com.briroza.crll.manager.LoginManager;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.moudle.login.LoginActivity;
import com.briroza.crll.moudle.mine.CertificationActivity;
import com.briroza.crll.moudle.units.WebViewActivity;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.utils.DateUtils;
import com.ixvenor.library.utils.LogUtils;
import com.ixvenor.library.utils.ToastUtils;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class RecommentNewFragment extends CLMPBaseFragment {

    /**
     * Handed to setTAG in initData.
     */
    private static final String TAG = "RecommentNewFragment";

    @Bind(R.id.view_phone1)
    View view_phone1;
    @Bind(R.id.view_phone2)
    View view_phone2;
    @Bind(R.id.custom_name)
    EditText customName;
    @Bind(R.id.contact)
    ImageView contact;
    @Bind(R.id.custom_phone)
    EditText customPhone;
    @Bind(R.id.custom_phone1)
    EditText custom_phone1;
    @Bind(R.id.custom_phone2)
    EditText custom_phone2;
    @Bind(R.id.city_name)
    EditText cityName;
    @Bind(R.id.internal_broker)
    EditText internal_broker;
    @Bind(R.id.city_name_layout)
    RelativeLayout cityNameLayout;
    @Bind(R.id.rel_phone2)
    RelativeLayout rel_phone2;
    @Bind(R.id.rel_phone1)
    RelativeLayout rel_phone1;
    @Bind(R.id.del_phone1)
    ImageView del_phone1;
    @Bind(R.id.del_phone2)
    ImageView del_phone2;
    @Bind(R.id.add_phone)
    ImageView add_Phone;
    @Bind(R.id.intention_name)
    EditText intentionName;
    @Bind(R.id.et_idcard)
    EditText et_idcard;
    @Bind(R.id.see_date_layout)
    RelativeLayout seeDateLayout;
    @Bind(R.id.see_date)
    EditText seeDate;
    @Bind(R.id.intention_name_layout)
    RelativeLayout intentionNameLayout;
    @Bind(R.id.mark)
    EditText mark;
    @Bind(R.id.recomment_button)
    View recommentButton;

    /**
     * Built on the first successful city load and then reused, so its city columns reflect that
     * first response only.
     */
    private AddressPicker addressPicker;
    /**
     * Recreated each time a building list loads for a city.
     */
    private OptionPicker buildOptionPicker;
    /**
     * Recreated each time an adviser list loads for a building.
     */
    private OptionPicker adviserOptionPicker;
    /**
     * Built once on first use; its earliest selectable day is fixed at that moment.
     */
    private DatePicker datePicker;

    /**
     * Current choices. A choice counts as missing when the object is null or has an empty name or
     * id; see cityIsNull, buildIsNull and adviserIsNull.
     */
    private CityInfo selectCityInfo;
    private Adviser selectAdviser;
    private BuildingRespose selectBuild;

    /**
     * Last non-empty building list loaded for a city; the building picker indexes into it by
     * position.
     */
    private List<BuildingRespose> buildingResposes;
    private List<Adviser> adviserList;

    /**
     * Source value from the last EventBus prefill; "1" shows the add-phone button.
     */
    private String source;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("-- onCreate --");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.d("-- onCreateView --");
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_recomment, container, false);
        // Fills the @Bind fields and click listeners from this view; anything that touches those
        // fields must run after this call.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    protected void initData() {
        setTAG(TAG);
        // Paired with unregister in onDestroyView; while registered, getEventBusMessage receives
        // posted EventbusMessage objects.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvent() {
        // Each watcher below recomputes allEdit on every change and sets the submit button's
        // background and enabled state to match, so the button follows whichever field changed
        // last.
        customName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (allEdit()) {
                    recommentButton.setBackgroundResource(R.drawable.button_main_bg);
                    recommentButton.setEnabled(true);
                } else {
                    recommentButton.setBackgroundResource(R.drawable.button_grey_bg);
                    recommentButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        customPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (allEdit()) {
                    recommentButton.setBackgroundResource(R.drawable.button_main_bg);
                    recommentButton.setEnabled(true);
                } else {
                    recommentButton.setBackgroundResource(R.drawable.button_grey_bg);
                    recommentButton.setEnabled(false);
                }
            }

            // A number starting with 1 switches the field to numeric input and is capped at 11
            // characters. For example, pasting 12 digits calls setText with the first 11, which
            // re-enters this watcher with 11 characters. Any other text keeps its input type,
            // which returns to plain text once the field is emptied.
            @Override
            public void afterTextChanged(Editable s) {
                String tel = s.toString();
                if (tel.startsWith("1")) {
                    customPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
                    if (tel.length() > 11) {
                        customPhone.setText(tel.substring(0, 11));
                    }
                    // The cursor is clamped to 11 because the setText above may have made the text
                    // shorter than tel.length(); placing it past the end would be out of range.
                    customPhone.setSelection(tel.length() < 11 ? tel.length() : 11);
                } else {
                    if (tel.length() == 0) {
                        customPhone.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    customPhone.setSelection(tel.length());
                }
            }
        });

        custom_phone1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (allEdit()) {
                    recommentButton.setBackgroundResource(R.drawable.button_main_bg);
                    recommentButton.setEnabled(true);
                } else {
                    recommentButton.setBackgroundResource(R.drawable.button_grey_bg);
                    recommentButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same 11-character rule as customPhone, applied to the first extra phone.
                String tel = s.toString();
                if (tel.startsWith("1")) {
                    custom_phone1.setInputType(InputType.TYPE_CLASS_NUMBER);
                    if (tel.length() > 11) {
                        custom_phone1.setText(tel.substring(0, 11));
                    }
                    custom_phone1.setSelection(tel.length() < 11 ? tel.length() : 11);
                } else {
                    if (tel.length() == 0) {
                        custom_phone1.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    custom_phone1.setSelection(tel.length());
                }
            }
        });

        custom_phone2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (allEdit()) {
                    recommentButton.setBackgroundResource(R.drawable.button_main_bg);
                    recommentButton.setEnabled(true);
                } else {
                    recommentButton.setBackgroundResource(R.drawable.button_grey_bg);
                    recommentButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same 11-character rule as customPhone, applied to the second extra phone.
                String tel = s.toString();
                if (tel.startsWith("1")) {
                    custom_phone2.setInputType(InputType.TYPE_CLASS_NUMBER);
                    if (tel.length() > 11) {
                        custom_phone2.setText(tel.substring(0, 11));
                    }
                    custom_phone2.setSelection(tel.length() < 11 ? tel.length() : 11);
                } else {
                    if (tel.length() == 0) {
                        custom_phone2.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    custom_phone2.setSelection(tel.length());
                }
            }
        });

        // City, building and adviser text is set by the pickers and the EventBus handler through
        // setText, so these watchers are how those selections reach the submit button's state.
        cityName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (allEdit()) {
                    recommentButton.setBackgroundResource(R.drawable.button_main_bg);
                    recommentButton.setEnabled(true);
                } else {
                    recommentButton.setBackgroundResource(R.drawable.button_grey_bg);
                    recommentButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        intentionName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (allEdit()) {
                    recommentButton.setBackgroundResource(R.drawable.button_main_bg);
                    recommentButton.setEnabled(true);
                } else {
                    recommentButton.setBackgroundResource(R.drawable.button_grey_bg);
                    recommentButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        internal_broker.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (allEdit()) {
                    recommentButton.setBackgroundResource(R.drawable.button_main_bg);
                    recommentButton.setEnabled(true);
                } else {
                    recommentButton.setBackgroundResource(R.drawable.button_grey_bg);
                    recommentButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initView() {
        // Prefills the city from CityManager when nothing has been chosen yet.
        initCity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Unregistering here stops getEventBusMessage from running after unbind has nulled the
        // view fields.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.see_date_layout, R.id.see_date, R.id.btn_instruction, R.id.contact, R.id.city_name_layout, R.id.city_name,
            R.id.add_phone, R.id.del_phone1, R.id.del_phone2, R.id.intention_name_layout, R.id.intention_name, R.id.internal_broker,
            R.id.recomment_button})
    public void onClick(View view) {
        // One handler serves every clickable view. Each layout and its inner field share a case,
        // so tapping either one opens the same picker.
        switch (view.getId()) {
            case R.id.intention_name_layout:
            case R.id.intention_name: //意向楼盘
                // Buildings are loaded per city, so a city id must be chosen first.
                if (cityIsNull()) {
                    ToastUtils.showToast(getActivity(), "请先选择意向城市");
                } else {
                    getBuildingByCity(selectCityInfo.getId());
                }
                break;
            case R.id.see_date_layout:
            case R.id.see_date: //带看日期
                showDatePicker();
                break;
            case R.id.btn_instruction: //服务说明
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // The page URL is the H5 base from AppConfig followed by a fixed page name.
                intent.putExtra("URL", AppConfig.getBaseH5() + "xieyi.html");
                intent.putExtra("TITLE", getString(R.string.service_provision));
                startActivity(intent);
                break;
            case R.id.contact: //联系人
                showContact();
                break;
            case R.id.city_name: //意向城市
            case R.id.city_name_layout:
                showCityWheel2();
                break;
            case R.id.add_phone: //添加手机
                // Extra phone rows appear in a fixed order, rel_phone2 first and then rel_phone1.
                // Once both are visible, further taps do nothing, which caps the form at three
                // numbers.
                if (rel_phone2.getVisibility() == View.GONE) {
                    rel_phone2.setVisibility(View.VISIBLE);
                    view_phone2.setVisibility(View.VISIBLE);
                } else if (rel_phone1.getVisibility() == View.GONE) {
                    rel_phone1.setVisibility(View.VISIBLE);
                    view_phone1.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.del_phone1: //删除手机2
                rel_phone1.setVisibility(View.GONE);
                view_phone1.setVisibility(View.GONE);
                // The text is cleared as well as hidden because doRecommendClient reads
                // custom_phone1 and custom_phone2 whether or not their rows are visible.
                custom_phone1.setText("");
                break;
            case R.id.del_phone2: //删除手机3
                rel_phone2.setVisibility(View.GONE);
                view_phone2.setVisibility(View.GONE);
                custom_phone2.setText("");
                break;
            case R.id.internal_broker: //内部经纪人
                // Advisers are loaded per building, so a building must be chosen first.
                if (buildIsNull()) {
                    ToastUtils.showToast(getActivity(), "请先选择意向楼盘");
                } else {
                    getAdvisers(selectBuild.getId());
                }
                break;
            case R.id.recomment_button:
                doRecommendClient();
                break;
        }
    }

    private void showCityWheel1() {
        if (addressPicker == null) {

            ArrayList<Province> provinces = new ArrayList<>();
            ArrayList<City> cities = new ArrayList<>();
            City agCity = new City();
            ArrayList<County> agCounties = new ArrayList<>();
            County county = new County();
            county.setAreaId("$603$");
            county.setAreaName("天津");
            agCounties.add(county);
            agCity.setAreaName("T");
            agCity.setCounties(agCounties);
            cities.add(agCity);

            City agCity1 = new City();
            ArrayList<County> agCounties1 = new ArrayList<>();
            County county1 = new County();
            county1.setAreaId("$537$");
            county1.setAreaName("晋城");
            agCounties1.add(county1);
            agCity1.setAreaName("J");
            agCity1.setCounties(agCounties1);
            cities.add(agCity1);

            Province province = new Province();
            province.setCities(cities);
            provinces.add(province);

            addressPicker = new AddressPicker(getActivity(), provinces);

            addressPicker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    LogUtils.d(city + " " + county.getAreaName());
                    selectCityInfo = CityManager.getInstance().getCityInfoForName(county.getAreaName());
                    LogUtils.d("cityInfo " + selectCityInfo.getId() + " " + selectCityInfo.getName());
                    cityName.setText(county.getAreaName());
                    selectBuild = null;
                    intentionName.setText("");
                    selectAdviser = null;
                    internal_broker.setText("");
                }
            });
            addressPicker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
            addressPicker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
            addressPicker.setHideProvince(true);
        }
        addressPicker.show();
    }

    /**
     * Fetches the city list on every tap and stores it in parentData. On the first successful
     * response it groups the list into an AddressPicker: one hidden province, one City per leading
     * letter, and one County per actual city. Later taps reuse that picker and only show it again.
     */
    private void showCityWheel2() {
        Subscriber<CRLLResponse<NewCityClassify>> subscriber = new Subscriber<CRLLResponse<NewCityClassify>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(getActivity(), getString(R.string.server_error));
            }

            @Override
            public void onNext(CRLLResponse<NewCityClassify> listCRLLResponse) {
                try {
                    if (getNetHandler().checkResult(getActivity(), listCRLLResponse)) {
                        NewCityClassify classfiy = listCRLLResponse.getObjValue();
                        if (classfiy != null) {
                            // parentData is updated on every response, but only the response that
                            // builds the picker shapes its columns.
                            parentData = classfiy.getList();
                        }
                        if (addressPicker == null) {
                            ArrayList<Province> provinces = new ArrayList<>();
                            ArrayList<City> cities = new ArrayList<>();
                            ArrayList<County> agCounties = new ArrayList<>();

                            // Only neighbouring entries with the same letter are merged. Letters
                            // C, C, D give two groups, C with two cities and D with one, while C,
                            // D, C gives three groups.
                            if (parentData != null && !parentData.isEmpty()) {
                                for (int i = 0; i < parentData.size(); i++) {
                                    String catalog = "";
                                    // A few leading characters are mapped to fixed letters here
                                    // instead of taking the first letter from
                                    // converterToFirstSpell; all other names go through that
                                    // conversion.
                                    if (parentData.get(i).getName().substring(0, 1).equals("重")) {
                                        catalog = "C";
                                    } else if (parentData.get(i).getName().substring(0, 1).equals("长")) {
                                        catalog = "C";
                                    } else if (parentData.get(i).getName().substring(0, 1).equals("地")) {
                                        catalog = "D";
                                    } else if (parentData.get(i).getName().substring(0, 1).equals("厦")) {
                                        catalog = "X";
                                    } else if (parentData.get(i).getName().substring(0, 1).equals("沈")) {
                                        catalog = "S";
                                    } else {
                                        catalog = converterToFirstSpell(parentData.get(i).getName()).substring(0, 1);
                                    }

                                    County county = new County();
                                    City agCity = new City();
                                    String oldcatalog = "";
                                    if (i == 0) {
                                        agCounties = new ArrayList<>();
                                        county.setAreaId(parentData.get(i).getId());
                                        county.setAreaName(parentData.get(i).getName());
                                        agCounties.add(county);

                                        agCity.setAreaName(catalog);
                                        agCity.setCounties(agCounties);
                                        cities.add(agCity);
                                    } else {
                                        // The previous entry's letter is recomputed with the same
                                        // rules as catalog, so both sides of the comparison below
                                        // agree.
                                        if (parentData.get(i - 1).getName().substring(0, 1).equals("重")) {
                                            oldcatalog = "C";
                                        } else if (parentData.get(i - 1).getName().substring(0, 1).equals("长")) {
                                            oldcatalog = "C";
                                        } else if (parentData.get(i - 1).getName().substring(0, 1).equals("地")) {
                                            oldcatalog = "D";
                                        } else if (parentData.get(i - 1).getName().substring(0, 1).equals("厦")) {
                                            oldcatalog = "X";
                                        } else if (parentData.get(i - 1).getName().substring(0, 1).equals("沈")) {
                                            oldcatalog = "S";
                                        } else {
                                            oldcatalog = converterToFirstSpell(parentData.get(i - 1).getName()).substring(0, 1);
                                        }

                                        // Same letter: the county joins agCounties, the list that
                                        // the last added City already holds, so that City grows in
                                        // place and the fresh agCity made above is left unused.
                                        if (oldcatalog.equals(catalog)) {
                                            county.setAreaId(parentData.get(i).getId());
                                            county.setAreaName(parentData.get(i).getName());
                                            agCounties.add(county);
                                        } else {
                                            // New letter: a new list and a new City labelled with
                                            // that letter are started and appended to cities.
                                            agCounties = new ArrayList<>();
                                            county.setAreaId(parentData.get(i).getId());
                                            county.setAreaName(parentData.get(i).getName());
                                            agCounties.add(county);

                                            agCity.setAreaName(catalog);
                                            agCity.setCounties(agCounties);
                                            cities.add(agCity);
                                        }
                                    }

                                }
                            }

                            Province province = new Province();
                            province.setCities(cities);
                            provinces.add(province);

                            addressPicker = new AddressPicker(getActivity(), provinces);

                            addressPicker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                                @Override
                                public void onAddressPicked(Province province, City city, County county) {
                                    LogUtils.d(city + " " + county.getAreaName());
                                    // The county's areaId was set from the city id above, so it
                                    // becomes the city id later sent with the building request.
                                    selectCityInfo = new CityInfo();
                                    selectCityInfo.setId(county.getAreaId());
                                    selectCityInfo.setName(county.getAreaName());
                                    cityName.setText(county.getAreaName());
                                    // A new city invalidates the building and adviser. Each
                                    // selection is nulled before its field's setText, so the
                                    // watcher sees it gone and disables submit.
                                    selectBuild = null;
                                    intentionName.setText("");
                                    selectAdviser = null;
                                    internal_broker.setText("");
                                }
                            });
                            addressPicker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
                            addressPicker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
                            // Hides the single province column, leaving the letter and city
                            // columns.
                            addressPicker.setHideProvince(true);
                        }
                        addressPicker.show();
                    }
                } catch (Exception e) {
                    LogUtils.d("getCitys " + e.getMessage());
                    ToastUtils.showToast(getActivity(), getString(R.string.server_error));
                }
            }
        };

        getNetHandler().getNewCityList(subscriber);
    }

    private void showCityWheel() {
        Subscriber<CRLLResponse<CityClassify>> subscriber = new Subscriber<CRLLResponse<CityClassify>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CRLLResponse<CityClassify> listCRLLResponse) {
                try {
                    if (getNetHandler().checkResult(getActivity(), listCRLLResponse)) {
                        List<CityInfo> ag = listCRLLResponse.getObjValue().getA_g();
                        List<CityInfo> hn = listCRLLResponse.getObjValue().getH_n();
                        List<CityInfo> ot = listCRLLResponse.getObjValue().getO_t();
                        List<CityInfo> uz = listCRLLResponse.getObjValue().getU_z();
                        if (addressPicker == null) {
                            ArrayList<Province> provinces = new ArrayList<>();
                            ArrayList<City> cities = new ArrayList<>();

                            if (ag != null && !ag.isEmpty()) {
                                City agCity = new City();
                                ArrayList<County> agCounties = new ArrayList<>();
                                for (CityInfo cityInfo : ag) {
                                    County county = new County();
                                    county.setAreaId(cityInfo.getId());
                                    county.setAreaName(cityInfo.getName());
                                    agCounties.add(county);
                                }
                                agCity.setAreaName("A-G");
                                agCity.setCounties(agCounties);
                                cities.add(agCity);
                            }

                            if (hn != null && !hn.isEmpty()) {
                                City hnCity = new City();
                                ArrayList<County> hnCounties = new ArrayList<>();
                                for (CityInfo cityInfo : hn) {
                                    County county = new County();
                                    county.setAreaId(cityInfo.getId());
                                    county.setAreaName(cityInfo.getName());
                                    hnCounties.add(county);
                                }
                                hnCity.setAreaName("H-N");
                                hnCity.setCounties(hnCounties);
                                cities.add(hnCity);
                            }

                            if (ot != null && !ot.isEmpty()) {
                                City otCity = new City();
                                ArrayList<County> otCounties = new ArrayList<>();
                                for (CityInfo cityInfo : ot) {
                                    County county = new County();
                                    county.setAreaId(cityInfo.getId());
                                    county.setAreaName(cityInfo.getName());
                                    otCounties.add(county);
                                }
                                otCity.setAreaName("O-T");
                                otCity.setCounties(otCounties);
                                cities.add(otCity);
                            }

                            if (uz != null && !uz.isEmpty()) {
                                City uzCity = new City();
                                ArrayList<County> uzCounties = new ArrayList<>();
                                for (CityInfo cityInfo : uz) {
                                    County county = new County();
                                    county.setAreaId(cityInfo.getId());
                                    county.setAreaName(cityInfo.getName());
                                    uzCounties.add(county);
                                }
                                uzCity.setAreaName("U-Z");
                                uzCity.setCounties(uzCounties);
                                cities.add(uzCity);
                            }

                            Province province = new Province();
                            province.setCities(cities);
                            provinces.add(province);

                            addressPicker = new AddressPicker(getActivity(), provinces);

                            addressPicker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                                @Override
                                public void onAddressPicked(Province province, City city, County county) {
                                    LogUtils.d(city + " " + county.getAreaName());
                                    selectCityInfo = CityManager.getInstance().getCityInfoForName(county.getAreaName());
                                    LogUtils.d("cityInfo " + selectCityInfo.getId() + " " + selectCityInfo.getName());
                                    cityName.setText(county.getAreaName());
                                    selectBuild = null;
                                    intentionName.setText("");
                                    selectAdviser = null;
                                    internal_broker.setText("");
                                }
                            });
                            addressPicker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
                            addressPicker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
                            addressPicker.setHideProvince(true);
                        }
                        addressPicker.show();
                    }
                } catch (Exception e) {
                    LogUtils.d("getCitys " + e.getMessage());
                }
            }
        };

        getNetHandler().getCityList(subscriber);
    }

    /**
     * Raw city list from the last successful showCityWheel2 response.
     */
    List<NewCityInfo> parentData;

    /**
     * Loads the advisers for a building id behind the host activity's loading dialog, which
     * onCompleted or onError dismisses. The adviser picker opens only for a non-empty list. The
     * casts require the host activity to be a CLMPBaseActivity.
     */
    private void getAdvisers(String buildId) {
        ((CLMPBaseActivity) getActivity()).showLoadingDialog();
        Subscriber<CRLLResponse<List<Adviser>>> subscriber = new Subscriber<CRLLResponse<List<Adviser>>>() {
            @Override
            public void onCompleted() {
                ((CLMPBaseActivity) getActivity()).dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                ((CLMPBaseActivity) getActivity()).dismissLoadingDialog();
                ToastUtils.showToast(UserManager.context, getString(R.string.server_error));
            }

            @Override
            public void onNext(CRLLResponse<List<Adviser>> listCRLLResponse) {
                // Only a response accepted by checkResult is used; otherwise nothing more happens
                // here.
                if (getNetHandler().checkResult(getActivity(), listCRLLResponse)) {
                    List<Adviser> advisers = listCRLLResponse.getObjValue();
                    if (advisers == null || advisers.isEmpty()) {
                        ToastUtils.showToast(getActivity(), "该城市没有内部经纪人～～");
                    } else {
                        showAdviserWheel(advisers);
                    }
                }
            }
        };

        getNetHandler().getRealtyConsultant(subscriber, buildId);
    }

    /**
     * Loads the buildings for a city id behind the loading dialog, stores a non-empty result in
     * buildingResposes, and opens the building picker on it; an empty or null list only shows a
     * toast.
     */
    private void getBuildingByCity(String cityId) {
        ((CLMPBaseActivity) getActivity()).showLoadingDialog();
        Subscriber<CRLLResponse<List<BuildingRespose>>> subscriber = new Subscriber<CRLLResponse<List<BuildingRespose>>>() {
            @Override
            public void onCompleted() {
                ((CLMPBaseActivity) getActivity()).dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                ((CLMPBaseActivity) getActivity()).dismissLoadingDialog();
                ToastUtils.showToast(getActivity(), getString(R.string.server_error));
            }

            @Override
            public void onNext(CRLLResponse<List<BuildingRespose>> listCRLLResponse) {
                if (getNetHandler().checkResult(getActivity(), listCRLLResponse)) {
                    List<BuildingRespose> buildDetails = listCRLLResponse.getObjValue();
                    if (buildDetails == null || buildDetails.isEmpty()) {
                        ToastUtils.showToast(getActivity(), "该城市没有楼盘～～");
                    } else {
                        buildingResposes = buildDetails;
                        showBuildWheel(buildingResposes);
                    }
                }
            }
        };

        // Only page 1 is requested, with a page size of 500, so the picker offers at most the
        // entries of that single page.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cityId", cityId);
        jsonObject.addProperty("pageNo", 1);
        jsonObject.addProperty("pageSize", 500);
        jsonObject.addProperty("type", 0);

        getNetHandler().getBuildingByCity(subscriber, jsonObject);
    }

    /**
     * Labels are taken from salesname in list order, so the picked position indexes straight back
     * into the same list.
     */
    private void showBuildWheel(final List<BuildingRespose> buildingResposes) {
        String[] builds = new String[buildingResposes.size()];
        int i = 0;
        for (BuildingRespose intentionBuild : buildingResposes) {
            builds[i] = intentionBuild.getSalesname();
            i++;
        }

        buildOptionPicker = new OptionPicker(getActivity(), builds);
        buildOptionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                selectBuild = buildingResposes.get(position);
                // Extra phones are offered only for buildings whose source is "1". For any other
                // building, the add button is hidden and both extra rows are hidden and emptied,
                // so their old numbers are not sent.
                if ("1".equals(selectBuild.getSource())) {
                    add_Phone.setVisibility(View.VISIBLE);
                } else {
                    add_Phone.setVisibility(View.INVISIBLE);
                    rel_phone1.setVisibility(View.GONE);
                    view_phone1.setVisibility(View.GONE);
                    rel_phone2.setVisibility(View.GONE);
                    view_phone2.setVisibility(View.GONE);
                    custom_phone1.setText("");
                    custom_phone2.setText("");
                }
                // selectBuild was set before this setText, so the watcher's allEdit already sees
                // the new building; the adviser belonged to the previous building and is cleared.
                intentionName.setText(option);
                selectAdviser = null;
                internal_broker.setText("");
            }
        });
        buildOptionPicker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
        buildOptionPicker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
        buildOptionPicker.show();
    }

    private void showAdviserWheel(final List<Adviser> adviserList) {
        String[] advisers = new String[adviserList.size()];
        int i = 0;
        // The Adviser list can be iterated as IntentionBuild because Adviser is a subtype of it;
        // only getName is used for the labels.
        for (IntentionBuild intentionBuild : adviserList) {
            advisers[i] = intentionBuild.getName();
            i++;
        }

        adviserOptionPicker = new OptionPicker(getActivity(), advisers);
        adviserOptionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                selectAdviser = adviserList.get(position);
                internal_broker.setText(option);
            }
        });
        adviserOptionPicker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
        adviserOptionPicker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
        adviserOptionPicker.show();
    }

    /**
     * When not logged in, this shows a toast and opens LoginActivity without sending anything.
     * Otherwise it reads and trims every field, checks allEdit again, and submits. The adviser is
     * optional: when adviserIsNull is true, both its id and name are sent as null.
     */
    private void doRecommendClient() {
        if (!LoginManager.getInstance().isLogin()) {
            ToastUtils.showToast(getActivity(), "请先登录再推荐");
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            String customNameString = customName.getText().toString().trim();
            String customPhoneString = customPhone.getText().toString().trim();
            String customPhoneOneString = custom_phone1.getText().toString().trim();
            String customPhoneTwoString = custom_phone2.getText().toString().trim();
            String idcardString = et_idcard.getText().toString().trim();
            // A true allEdit means selectBuild and selectCityInfo are set with non-empty ids,
            // which the call below dereferences.
            if (!allEdit()) {
                ToastUtils.showToast(getActivity(), getString(R.string.error_input));
            } else {
                String markString = mark.getText().toString().trim();
                String bespeakTime = seeDate.getText().toString().trim();
                brokerRecommendClient(selectBuild.getId(), customNameString, customPhoneString,
                        customPhoneOneString, customPhoneTwoString,
                        selectCityInfo.getId(), markString, adviserIsNull() ? null : selectAdviser.getId(),
                        adviserIsNull() ? null : selectAdviser.getName(), bespeakTime, idcardString);
            }
        }
    }

    /**
     * Sends one recommendation. The button is disabled and the loading dialog shown for the
     * duration of the request; onCompleted or onError re-enables the button and dismisses the
     * dialog.
     */
    private void brokerRecommendClient(String recommendedBuilding, String clientName, String clientPhone, String clientPhone1,
                                       String clientPhone2, String cityId, String recommendMark,
                                       String adviserId, String adviserName, String bespeakTime,
                                       String idcardString) {
        // Disabled before the request starts so a second tap cannot submit again while this one is
        // pending.
        recommentButton.setEnabled(false);
        ((CLMPBaseActivity) getActivity()).showLoadingDialog();
        Subscriber<CRLLResponse<String>> subscriber = new Subscriber<CRLLResponse<String>>() {
            @Override
            public void onCompleted() {
                ((CLMPBaseActivity) getActivity()).dismissLoadingDialog();
                recommentButton.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                recommentButton.setEnabled(true);
                ((CLMPBaseActivity) getActivity()).dismissLoadingDialog();
                ToastUtils.showToast(getActivity(), getString(R.string.server_error));
            }

            @Override
            public void onNext(CRLLResponse<String> baseResponse) {
                if (getNetHandler().checkResult(getActivity(), baseResponse)) {
                    recommentButton.setEnabled(true);
                    // An objValue of "100" clears the whole form, including city, building and
                    // adviser, and shows the server message in a dialog whose OK button opens
                    // CertificationActivity. Any other accepted result clears only the customer
                    // fields and toasts the message, leaving city, building and adviser chosen.
                    if ("100".equals(baseResponse.getObjValue())) {
                        clearInfo();
                        Utils.getDialog(getActivity(), "", baseResponse.getMessage(), getString(R.string.ok), "", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                Intent intent = new Intent(getActivity(), CertificationActivity.class);
                                startActivity(intent);
                            }
                        }).show();
                    } else {
                        customName.setText("");
                        customPhone.setText("");
                        custom_phone1.setText("");
                        custom_phone2.setText("");
                        et_idcard.setText("");
                        mark.setText("");
                        seeDate.setText("");
                        ToastUtils.showToast(getActivity(), baseResponse.getMessage());
                    }
                }
            }
        };

        // The broker id is read from UserManager's current user at send time, not when the form
        // was filled.
        String brokerId = UserManager.getInstance().getUserInfo().getId();
        LogUtils.d("recommendedBuilding " + recommendedBuilding + " brokerId " + brokerId
                + " clientName " + clientName + " clientPhone " + clientPhone
                + " cityId " + cityId + " recommendMark " + recommendMark);
        getNetHandler().brokerRecommendClient(subscriber, brokerId, recommendedBuilding, clientName, clientPhone, clientPhone1, clientPhone2, cityId, recommendMark, adviserId, adviserName, bespeakTime, idcardString);
    }

    /**
     * Empties every input and drops all three selections. customName is cleared first, so each
     * later watcher call already sees allEdit as false and keeps submit disabled.
     */
    private void clearInfo() {
        customName.setText("");
        et_idcard.setText("");
        customPhone.setText("");
        custom_phone1.setText("");
        custom_phone2.setText("");
        seeDate.setText("");
        cityName.setText("");
        selectCityInfo = null;
        intentionName.setText("");
        selectBuild = null;
        internal_broker.setText("");
        selectAdviser = null;
        mark.setText("");
    }

    private void showContact() {
        // Requests READ_CONTACTS under code 20000. MPermissions answers through the proxy
        // registered for that code, calling requestContactSuccess or requestContactFailed.
        MPermissions.requestPermissions(RecommentNewFragment.this, 20000,
                "android.permission.READ_CONTACTS");
    }

    @PermissionGrant(20000)
    public void requestContactSuccess() {
        // Tries the dialer package first, then the contacts package, then any app that handles
        // ACTION_PICK on contacts. A failed start, such as no matching activity, falls through to
        // the next attempt.
        try {
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI).setPackage("com.android.dialer");
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            try {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI).setPackage("com.android.contacts");
                startActivityForResult(intent, 0);
            } catch (Exception e1) {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 0);
            }
        }
    }

    @PermissionDenied(20000)
    public void requestContactFailed() {
        ToastUtils.showToast(getActivity(), "请同意通讯录权限请求");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Forwarding here is what runs the annotated grant or deny method; without it the contact
        // picker never opens.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions,
                grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any OK result that arrives here is read as a picked
        // contact URI.
        if (resultCode == Activity.RESULT_OK) {
            ContentResolver reContentResolverol = getActivity()
                    .getContentResolver();
            Uri contactData = data.getData();
            Cursor cursor = getActivity().getContentResolver()
                    .query(contactData, null, null, null, null);
            // moveToFirst returns false when the URI yields no row; a toast is shown and the
            // cursor is closed.
            boolean flag = cursor.moveToFirst();
            if (!flag) {
                ToastUtils.showToast(getActivity(), "请查看联系人权限是否打开");
                cursor.close();
            } else {
                // Display name and id come from the picked contact's first row; the id then
                // selects that contact's phone rows below.
                String username = cursor
                        .getString(cursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String contactId = cursor
                        .getString(cursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));

                Cursor phone = reContentResolverol
                        .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                        + " = ?", new String[]{contactId}, null);

                // Every phone row is written in turn, so the last number wins. The name is set
                // inside the loop, so it is filled only when the contact has at least one number.
                while (phone.moveToNext()) {
                    String usernumber = phone
                            .getString(phone
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Spaces and hyphens are removed, so "123 4567-890" becomes "1234567890".
                    usernumber = usernumber.replaceAll(" ", "");
                    usernumber = usernumber.replaceAll("-", "");
                    customName.setText(username);
                    // This setText runs customPhone's watcher, which caps a number starting with 1
                    // at 11 characters.
                    customPhone.setText(usernumber);
                }
                phone.close();
                cursor.close();
            }
        }
    }

    /**
     * True only when name and primary phone are non-empty and a city and building are chosen;
     * extra phones, ID card, viewing time, remark and adviser do not affect it.
     */
    private boolean allEdit() {
        boolean flag = false;
        if (!TextUtils.isEmpty(customName.getText().toString())
                && !TextUtils.isEmpty(customPhone.getText().toString())
                && !cityIsNull() && !buildIsNull()) {
            flag = true;
        }
        return flag;
    }

    private void initCity() {
        // The city from CityManager is used only when nothing is chosen, so an explicit choice
        // survives onHiddenChanged and later initView calls.
        if (cityIsNull()) {
            selectCityInfo = CityManager.getInstance().getCurrentCity();
        }
        if (selectCityInfo != null && !TextUtils.isEmpty(selectCityInfo.getName())) {
            cityName.setText(selectCityInfo.getName());
        }
    }

    private boolean cityIsNull() {
        // A city counts as missing when either its name or its id is empty; adviserIsNull and
        // buildIsNull below apply the same rule.
        return selectCityInfo == null ||
                TextUtils.isEmpty(selectCityInfo.getName()) || TextUtils.isEmpty(selectCityInfo.getId());
    }

    private boolean adviserIsNull() {
        return selectAdviser == null ||
                TextUtils.isEmpty(selectAdviser.getName()) || TextUtils.isEmpty(selectAdviser.getId());
    }

    private boolean buildIsNull() {
        return selectBuild == null ||
                TextUtils.isEmpty(selectBuild.getSalesname()) || TextUtils.isEmpty(selectBuild.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventbusMessage eventbusMessage) {
        switch (eventbusMessage.getType()) {
            case 10011:
                if (eventbusMessage.getObject() != null) {
                    RecommentMessage recommentMessage = (RecommentMessage) eventbusMessage.getObject();
                    String buildName = recommentMessage.getBuildName();
                    String id = recommentMessage.getBuildId();
                    String cityNameString = recommentMessage.getCityName();
                    String cityId = recommentMessage.getCityId();
                    String adviserName = recommentMessage.getAdviserName();
                    String adviserId = recommentMessage.getAdviserId();
                    source = recommentMessage.getSource();
                    // Same source rule as showBuildWheel: "1" shows the add-phone button, anything
                    // else hides it.
                    if ("1".equals(source)) {
                        add_Phone.setVisibility(View.VISIBLE);
                    } else {
                        add_Phone.setVisibility(View.INVISIBLE);
                    }

                    // The building is overwritten only when both name and id are present; an
                    // existing object is updated in place rather than replaced, and without both
                    // the previous building stays.
                    if (!TextUtils.isEmpty(buildName) && !TextUtils.isEmpty(id)) {
                        if (selectBuild == null) {
                            selectBuild = new BuildingRespose();
                        }
                        selectBuild.setId(id);
                        selectBuild.setSalesname(buildName);
                        intentionName.setText(buildName);
                    }

                    if (!TextUtils.isEmpty(cityNameString) && !TextUtils.isEmpty(cityId)) {
                        if (selectCityInfo == null) {
                            selectCityInfo = new CityInfo();
                        }
                        selectCityInfo.setId(cityId);
                        selectCityInfo.setName(cityNameString);
                        cityName.setText(cityNameString);
                    } else {
                        // With no city in the message, CityManager's current city replaces any
                        // city chosen earlier.
                        selectCityInfo = CityManager.getInstance().getCurrentCity();
                        if (selectCityInfo != null && !TextUtils.isEmpty(selectCityInfo.getName())) {
                            cityName.setText(selectCityInfo.getName());
                        }
                    }

                    if (!TextUtils.isEmpty(adviserName) && !TextUtils.isEmpty(adviserId)) {
                        if (selectAdviser == null) {
                            selectAdviser = new Adviser();
                        }
                        selectAdviser.setId(adviserId);
                        selectAdviser.setName(adviserName);
                        internal_broker.setText(adviserName);
                    } else {
                        // An adviser missing from the message clears any earlier adviser instead
                        // of keeping it.
                        selectAdviser = null;
                        internal_broker.setText("");
                    }
                }

                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the city is refilled only if none is chosen.
        if (!hidden) {
            initCity();
            showBorkerStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showBorkerStatus();
    }

    private void showBorkerStatus() {
    }

    /**
     * Built on first use, with today's date as both the earliest selectable day and the initial
     * selection; that date is captured then and reused on later shows. Picking a date opens a time
     * picker that starts at 12:00.
     */
    private void showDatePicker() {
        if (datePicker == null) {
            datePicker = new DatePicker(getActivity(), 0);
            Date currentDay = new Date();
            int year = DateUtils.getYear(currentDay);
            int month = DateUtils.getMonth(currentDay);
            int day = DateUtils.getDay(currentDay);
            datePicker.setRangeStart(year, month, day);
            datePicker.setSelectedItem(year, month, day);
            datePicker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
            datePicker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
            datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(final String year, final String month, final String day) {
                    TimePicker timePicker = new TimePicker(getActivity(), 0);
                    timePicker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
                    timePicker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
                    timePicker.setSelectedItem(12, 0);
                    timePicker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
                        @Override
                        public void onTimePicked(String hour, String minute) {
                            // Stored as year-month-day hour:minute with seconds fixed at 00;
                            // doRecommendClient sends this text unchanged as the viewing time.
                            seeDate.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + "00");
                        }
                    });
                    timePicker.show();
                }
            });
        }
        datePicker.show();
    }

    /**
     * Returns one character per input character. Any char above 128 is replaced by the uppercase
     * first letter of its first toneless pinyin reading, and other chars are kept, so "A1" stays
     * "A1". A character whose lookup throws the format exception is skipped. showCityWheel2 uses
     * only the first character of the result.
     */
    public static String converterToFirstSpell(String chines) {
        String pinyinName = "";
        char[] nameChar = chines.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++) {
            if (nameChar[i] > 128) {
                try {
                    pinyinName += PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat)[0].charAt(0);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pinyinName += nameChar[i];
            }
        }
        return pinyinName;
    }
}

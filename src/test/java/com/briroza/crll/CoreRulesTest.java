/*
 * Checks three rules through the project's singletons. NetHandler.checkResult accepts a response
 * only when its status is "0", and otherwise shows the response message as a toast.
 * Utils.getXcfcTrueValue decodes a wrapped value only while the ConfigManager config has encoding
 * switched on. CityManager stores cities under a title key and finds them again by name. Each test
 * sets the shared singleton state it relies on before it asserts anything.
 */
package com.briroza.crll;

import android.app.Activity;

import com.briroza.crll.common.utils.Utils;
import com.briroza.crll.entity.CityInfo;
import com.briroza.crll.manager.CityManager;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.network.BaseResponse;
import com.briroza.crll.network.NetHandler;
import com.briroza.crll.network.ParamMap;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Rules that the jobs rest on, through the project's own classes. */
public class CoreRulesTest extends AppTest {

    @Test
    public void checkResultAcceptsOnlyStatusZeroAndShowsTheMessageOtherwise() {
        // A real activity, built through setup, is the context that checkResult uses for the toast
        // it raises on a failed status.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Gson gson = new Gson();
        assertTrue(NetHandler.getInstace().checkResult(activity,
                gson.fromJson("{\"status\":\"0\",\"message\":\"ok\"}", BaseResponse.class)));
        // Status "1" is rejected, and its message is what the toast must show below.
        assertFalse(NetHandler.getInstace().checkResult(activity,
                gson.fromJson("{\"status\":\"1\",\"message\":\"密码错误\"}", BaseResponse.class)));
        // The toast is posted to the main looper, so the looper is drained before the latest toast
        // text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void xcfcValueIsDecodedOnlyWhenEncodingIsOn() {
        ParamMap config = new ParamMap();
        // The flag lives on the ParamMap handed to ConfigManager, so getXcfcTrueValue reads it
        // from the singleton at call time, not from its argument.
        config.setIs_encoding("1");
        ConfigManager.getINSTANCE().setConfig(config);
        // "MTM4MDAwMDAwMDA=" is the Base64 form of 13800000000, wrapped in one character each side.
        assertEquals("13800000000", Utils.getXcfcTrueValue("xMTM4MDAwMDAwMDA=x"));
        // The same ParamMap object is set again after the flag changes, so the second call sees
        // encoding off.
        config.setIs_encoding("0");
        ConfigManager.getINSTANCE().setConfig(config);
        // With encoding off, the input comes back unchanged, wrapping characters included.
        assertEquals("xMTM4MDAwMDAwMDA=x", Utils.getXcfcTrueValue("xMTM4MDAwMDAwMDA=x"));
    }

    @Test
    public void citiesAreStoredByTitleAndFoundByName() {
        CityInfo hangzhou = city("1", "杭州");
        CityInfo shanghai = city("2", "上海");
        // The city table is emptied first, so rows left by other tests cannot change the sizes
        // asserted below.
        CityManager.getInstance().deleteCityInfoTable();
        CityManager.getInstance().insertCItyInfo(Arrays.asList(hangzhou), "H-N");
        CityManager.getInstance().insertCItyInfo(Arrays.asList(shanghai), "O-T");
        assertEquals("杭州", CityManager.getInstance().getCityForTitle("H-N").get(0).getName());
        // A size of exactly one under "O-T" shows that inserting under one title adds nothing to
        // another.
        assertEquals(1, CityManager.getInstance().getCityForTitle("O-T").size());
        assertEquals("2", CityManager.getInstance().getCityInfoForName("上海").getId());
        // A name that was never inserted yields null, not an empty CityInfo.
        assertNull(CityManager.getInstance().getCityInfoForName("北京"));
    }

    private static CityInfo city(String id, String name) {
        CityInfo cityInfo = new CityInfo();
        cityInfo.setId(id);
        cityInfo.setName(name);
        return cityInfo;
    }
}

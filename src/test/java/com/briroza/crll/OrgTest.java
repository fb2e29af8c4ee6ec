/*
 * Drives store and organisation accounts through MainActivity with Robolectric: switching team
 * pages, toggling a member's disabled state, paging member lists, adding members, settling a
 * pending child organisation through AddOrgNewActivity, and the organisation's store tab with its
 * details. Every test starts with login() or openPendingStore(), which keep the started
 * MainActivity in main. page, storeList and row then read lists from main's fragments. Calls made
 * straight through NetHandler use the Quiet subscriber, and their results are collected into
 * atomics that the until() conditions read.
 */
package com.briroza.crll;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.briroza.crll.entity.BrokerOrg;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.moudle.login.LoginActivity;
import com.briroza.crll.moudle.main.MainActivity;
import com.briroza.crll.moudle.main.StoreFragment;
import com.briroza.crll.moudle.mine.MineOrgSeetingsActivity;
import com.briroza.crll.moudle.org.AddOrgNewActivity;
import com.briroza.crll.moudle.org.AddTeamMembersActivity;
import com.briroza.crll.network.BaseResponse;
import com.briroza.crll.network.CRLLResponse;
import com.briroza.crll.network.NetHandler;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A store's team, its members, child organisations and an organisation's store tab. */
public class OrgTest extends AppTest {

    /**
     * Replaced in the last test when the app is started again, so later lookups read the new
     * activity.
     */
    private MainActivity main;

    @Test
    public void aStoreSwitchesTeamPagesAndDisablesThenEnablesAMember() {
        login("store001");
        final TextView count = (TextView) main.findViewById(R.id.dropdown_menu).findViewById(R.id.custom_num);
        // Waits for the header count of two members and for the signing page to hold its rows.
        until(() -> "共2人".equals(count.getText().toString()) && row(page(2), "李娜") != null);
        click(main.findViewById(R.id.dropdown_menu));
        ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
        // The dropdown menu is added as the last child of the content view, so it is taken from
        // there. Choosing an entry removes it again, which the null parent confirms.
        View menu = content.getChildAt(content.getChildCount() - 1);
        click(text(menu, "签约数"));
        assertNull(menu.getParent());
        // Choosing the signing entry moves the pager to page index 2.
        assertEquals(2, pager(main).getCurrentItem());

        ListView signing = page(2);
        View lina = row(signing, "李娜");
        assertEquals("签约数: ", shown(lina, R.id.num_title));
        assertEquals("2", shown(row(signing, "陈晨"), R.id.num));
        // After each toggle the row is looked up again rather than reusing the old view, since the
        // list's child views can change when it reloads.
        click(lina.findViewById(R.id.disable));
        until(() -> "解禁此人".equals(shown(row(page(2), "李娜"), R.id.disable)));
        assertEquals("已禁用", ShadowToast.getTextOfLatestToast());
        click(row(page(2), "李娜").findViewById(R.id.disable));
        until(() -> "禁用此人".equals(shown(row(page(2), "李娜"), R.id.disable)));
        assertEquals("已启用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberListsLoadTenAtATime() {
        login("store001");
        final AtomicInteger added = new AtomicInteger();
        // Ten members are added straight through NetHandler to store 302, with phones 13900000100
        // through 13900000109.
        for (int i = 0; i < 10; i++) {
            NetHandler.getInstace().addTeamMember(new Quiet<BaseResponse>() {
                @Override
                public void onNext(BaseResponse response) {
                    added.incrementAndGet();
                }
            }, null, "302", "1390000010" + i, "成员" + i, null, null, null, null);
        }
        until(() -> added.get() == 10);
        // The list is expected to refresh after this post. Nothing else in the test triggers a
        // reload.
        EventBus.getDefault().post(new EventbusMessage(10010));
        // Twelve members in all: the first page holds ten, and the adapter count of 12 includes
        // two items besides those rows (10 + 2). Loading more adds the last two members: 12 + 2 =
        // 14.
        until(() -> page(0).getAdapter().getCount() == 12);
        click(text(tall(page(0)), "查看更多"));
        until(() -> page(0).getAdapter().getCount() == 14);
        assertTrue(text(tall(page(0)), "没有更多了") != null);
        // The member count text sits in the list's parent, not in a row.
        assertEquals("共12人", shown((View) page(0).getParent(), R.id.custom_num));
    }

    @Test
    public void aStoreAddsAMemberWhoJoinsTheTeamAndCanLogIn() {
        login("store001");
        click(main.findViewById(R.id.add_team_members_layout));
        AddTeamMembersActivity add = next(main, AddTeamMembersActivity.class);
        assertEquals("安居房产西湖门店", shown(add, R.id.store_name));
        // assertToast taps ok and expects that toast. The phone is checked before the name.
        assertToast(add, R.id.ok, "请输入手机号码");
        type(add, R.id.phone, "13800000002");
        assertToast(add, R.id.ok, "请输入真实姓名");
        type(add, R.id.realname, "钱多");
        click(add.findViewById(R.id.ok));
        // The first phone is already on the team, so the backend refuses it and the form stays
        // open.
        until(() -> "该经纪人已加入团队".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        type(add, R.id.phone, "13900000077");
        click(add.findViewById(R.id.ok));
        until(add::isFinishing);
        assertEquals("添加成功，初始密码为123456", ShadowToast.getTextOfLatestToast());

        until(() -> row(page(0), "钱多") != null);
        View member = row(page(0), "钱多");
        // Tapping a member row reopens AddTeamMembersActivity in a read-only details mode: the
        // phone field is disabled and ok is hidden.
        page(0).performItemClick(member, page(0).getPositionForView(member), 0);
        AddTeamMembersActivity details = next(main, AddTeamMembersActivity.class);
        assertEquals("详细信息", shown(details, R.id.title));
        assertEquals("13900000077", shown(details, R.id.phone));
        assertFalse(details.findViewById(R.id.phone).isEnabled());
        assertEquals(View.GONE, details.findViewById(R.id.ok).getVisibility());

        // Logging in with the password from the toast shows the account exists on the backend.
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900000077", "123456");
        assertEquals(1, UserManager.getInstance().getIdentity());
    }

    @Test
    public void anOrganisationSettlesAPendingStoreWithItsDetailsAndSixImages() throws Exception {
        // Granted up front so the tiles' image picking is not stopped by a permission check.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AddOrgNewActivity form = openPendingStore();
        // The form arrives pre-filled from the pending store.
        assertEquals("0.3", shown(form, R.id.et_comission));
        assertEquals("女", shown(form, R.id.txt_legal_sex));
        type(form, R.id.et_org_name, "钱塘置业下沙旗舰店");
        // The city picker has two columns, a group and then a city, tapped in that order.
        pickCity(form, "O-T", "上海");
        assertEquals("上海", shown(form, R.id.txt_city));
        click(form.findViewById(R.id.layout_legal_birth));
        // DatePicker months start at zero, so month 4 is May. The date is later saved as
        // 1985-05-06.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class).updateDate(1985, 4, 6);
        submitDialog();
        click(form.findViewById(R.id.layout_agent_sex));
        submitDialog("男");
        for (int tile : new int[]{R.id.add_logo, R.id.add_pic_legal, R.id.add_legal_front_pic, R.id.add_legal_back_pic,
                R.id.add_agent_front_pic, R.id.add_agent_back_pic}) {
            upload(form, tile);
        }
        click(form.findViewById(R.id.right_layout));
        until(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        until(() -> row(storeList(), "钱塘置业下沙旗舰店") != null);
        assertEquals(View.GONE, row(storeList(), "钱塘置业下沙旗舰店").findViewById(R.id.txt_apply).getVisibility());
        // Read back from the backend, so the checks see what was saved, not what the form shows.
        BrokerOrg saved = details("371");
        assertEquals("310100", saved.getCityId());
        assertEquals("1985-05-06", saved.getLegalBirth());
        // The pre-filled female legal gender is saved as "1", and the picked male agent gender as
        // "0".
        assertEquals("1", saved.getLegalGender());
        assertEquals("0", saved.getAgentGender());
        assertEquals("0.3", saved.getCommissionAmount());
        for (String image : new String[]{saved.getCompanyLogo(), saved.getPhotos(), saved.getLegalIdcardImg(),
                saved.getLegalIdcardNegImg(), saved.getAgentIdcardImg(), saved.getAgentIdcardNegImg()}) {
            // Each of the six uploaded images is saved as a path under upload/.
            assertTrue(image, image.startsWith("upload/"));
        }
    }

    @Test
    public void childOrganisationChecksRunInTheCodesOrderBeforeTheBackendsOwn() {
        AddOrgNewActivity form = openPendingStore();
        // The checks run in this order: an empty full name, then an empty user name, then a
        // commission that is not below 1. Only when all three pass does the request reach the
        // backend, which rejects a user name that is already taken.
        type(form, R.id.et_org_name, "");
        assertToast(form, R.id.right_layout, "请填写机构全称");
        type(form, R.id.et_org_name, "下沙门店");
        type(form, R.id.et_user_name, "");
        assertToast(form, R.id.right_layout, "请填写用户名");
        type(form, R.id.et_user_name, "store001");
        type(form, R.id.et_comission, "1.5");
        assertToast(form, R.id.right_layout, "请输入小于1的小数");
        type(form, R.id.et_comission, "0.3");
        click(form.findViewById(R.id.right_layout));
        until(() -> "该用户名已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }

    @Test
    public void anOrganisationsStoreTabRanksItsStoresAndShowsOnesDetails() {
        login("org001");
        until(() -> row(storeList(), "安居房产西湖门店") != null);
        View store = row(storeList(), "安居房产西湖门店");
        assertEquals("2", shown(store, R.id.charge_num));
        assertEquals("30000", shown(store, R.id.commission_num));
        assertEquals("2", shown(store, R.id.people_num));
        assertEquals(View.GONE, store.findViewById(R.id.txt_apply).getVisibility());
        storeList().performItemClick(store, storeList().getPositionForView(store), 0);
        until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && "门店详情".equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()));
        // The dialog text repeats the row's store name, agent count, deal count and commission.
        assertEquals("门店：安居房产西湖门店\n经纪人：2人\n成交：2\n佣金：30000",
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());

        // Another organisation that logs in after a logout sees its own stores.
        logOut(openFromMine(main, R.id.mine_settings_org_info_layout, MineOrgSeetingsActivity.class));
        logIn(main, "org101", true);
        until(() -> row(storeList(), "钱塘置业下沙门店") != null);
        assertNull(row(storeList(), "安居房产西湖门店"));
        // The app started again opens on the store tab that its bar shows first.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> row(storeList(), "钱塘置业下沙门店") != null);
    }

    /** From the app's start: a city, the mine tab, the login screen's agency tab. */
    private void login(String account) {
        main = startInHangzhou();
        logIn(main, account, true);
        settle();
    }

    /** org101's store tab lists its store that waits to be settled; its apply button opens the form. */
    private AddOrgNewActivity openPendingStore() {
        login("org101");
        until(() -> row(storeList(), "钱塘置业下沙门店") != null);
        // The apply button is shown only on a store that waits to be settled. A settled store's
        // row hides it.
        click(row(storeList(), "钱塘置业下沙门店").findViewById(R.id.txt_apply));
        AddOrgNewActivity form = next(main, AddOrgNewActivity.class);
        // The wait ends once the form has loaded the store's current name.
        until(() -> "钱塘置业下沙门店".equals(shown(form, R.id.et_org_name)));
        return form;
    }

    private void pickCity(AddOrgNewActivity form, String group, String city) {
        click(form.findViewById(R.id.layout_city));
        // The latest dialog can still be an earlier one, so the wait ends only once an AlertDialog
        // is showing.
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        submitDialog(group, city);
    }

    /** Taps each row of the latest picker, then its submit button. */
    private static void submitDialog(String... rows) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (String label : rows) {
            // Each label is found among the dialog's laid-out views, and its parent ListView is
            // the picker column. With no labels, only the positive button is tapped.
            TextView item = text(tall(dialog.getWindow().getDecorView()), label);
            ListView column = (ListView) item.getParent();
            column.performItemClick(item, column.getPositionForView(item), 0);
        }
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** A tile opens the image picker stand-in; the picked file goes back to the form, which uploads it. */
    private static void upload(AddOrgNewActivity form, int tile) throws Exception {
        // Counting toasts first lets the wait end on the new toast, not on an earlier toast with
        // the same text.
        int toasts = ShadowToast.shownToastCount();
        pickImage(form, tile, "card.png");
        until(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    private static BrokerOrg details(String orgId) {
        final AtomicReference<BrokerOrg> org = new AtomicReference<>();
        NetHandler.getInstace().getOrgDetailsWithBrokerOrg(new Quiet<CRLLResponse<BrokerOrg>>() {
            @Override
            public void onNext(CRLLResponse<BrokerOrg> response) {
                org.set(response.getObjValue());
            }
        }, orgId);
        until(() -> org.get() != null);
        return org.get();
    }

    /** A list of the team tab: 0 recommend, 1 viewing, 2 signing; null until it is made. */
    private ListView page(int index) {
        View page = page(main, index);
        // page(main, index) can be null before the pager creates that page. The null is passed on
        // so that row() and the until conditions simply fail until it exists.
        return page == null ? null : (ListView) page.findViewById(R.id.list);
    }

    private ListView storeList() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only a StoreFragment whose view exists counts. Until then this returns null, which
            // row() treats as no match.
            if (fragment instanceof StoreFragment && fragment.getView() != null) {
                return (ListView) fragment.getView().findViewById(R.id.list);
            }
        }
        return null;
    }

    /** The list row that shows this name, with all rows laid out. */
    private static View row(ListView list, String name) {
        if (list == null) {
            return null;
        }
        // tall lays out every row, so rows beyond the screen become children and can be searched.
        tall(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), name) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Ignores completion and errors. After an error the test's atomic stays unset, so the until
     * that waits on it does not pass.
     */
    private static class Quiet<T> extends Subscriber<T> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(T t) {
        }
    }
}

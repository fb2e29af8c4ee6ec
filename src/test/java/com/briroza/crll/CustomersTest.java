/*
 * Drives the app's customer features end to end under Robolectric, starting from MainActivity
 * after the first-run city pick and a login. The tests cover the Recommend tab form and its
 * pickers, the building actions that fill that form, the My Customers pager and its quick menu,
 * paging, search, customer detail, booking, follow-ups, a store account assigning a customer, the
 * see-house QR page and picking a contact from the address book. Each step clicks a view, then
 * waits on a condition or on the next dialog or activity before it asserts. The nested AddressBook
 * provider answers the contact queries. The private helpers at the end find rows, pickers, picker
 * columns and their labels in the view tree.
 */
package com.briroza.crll;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.briroza.crll.common.widget.AssignCustomerDialog;
import com.briroza.crll.moudle.book.BookCustomerActivity;
import com.briroza.crll.moudle.book.BookRecordActivity;
import com.briroza.crll.moudle.custom.CustomDetailActivity;
import com.briroza.crll.moudle.custom.FindFollowCustomActivity;
import com.briroza.crll.moudle.custom.FollowUpActivity;
import com.briroza.crll.moudle.custom.MineCustomActivity;
import com.briroza.crll.moudle.custom.SearchCustomActivity;
import com.briroza.crll.moudle.detail.HouseNewDetailActivity;
import com.briroza.crll.moudle.main.MainActivity;
import com.briroza.crll.moudle.main.MineNewFragment;
import com.briroza.crll.moudle.main.RecommentNewFragment;
import com.briroza.crll.moudle.mine.CertificationActivity;
import com.briroza.crll.moudle.mine.MyCollectionActivity;
import com.briroza.crll.moudle.units.WebViewActivity;
import com.briroza.crll.network.CRLLResponse;
import com.briroza.crll.network.NetHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Recommending a client and the broker's customers, from the app's start. */
public class CustomersTest extends AppTest {

    @Test
    public void recommendsAClientWhoThenAppearsInMyCustomers() {
        // The second argument false logs in as a broker; only the store test passes true.
        MainActivity main = login("13800000001", false);
        bar(main).selectTab(1);
        // Tab 1 of the bottom bar holds the RecommentNewFragment, whose view is the recommend form
        // used below.
        View form = fragment(main, RecommentNewFragment.class).getView();
        View button = form.findViewById(R.id.recomment_button);
        // The city picked at the first run fills the form.
        assertEquals("杭州", shown(form, R.id.city_name));
        // Tapping the adviser field before a building is chosen opens nothing and only raises a
        // toast asking for the building first.
        click(form.findViewById(R.id.internal_broker));
        assertEquals("请先选择意向楼盘", ShadowToast.getTextOfLatestToast());

        // Cities with buildings come grouped under the first letter of their pinyin.
        click(form.findViewById(R.id.city_name_layout));
        // picker(null) takes the first AlertDialog shown; each later picker call gets the dialog
        // before it, so its wait ends only when a new dialog is on top.
        AlertDialog cities = picker(null);
        // The city dialog's first column lists letter groups; clicking position 1 selects "H",
        // whose cities fill the second column asserted next.
        assertEquals("[C, H, S, W]", labels(columns(cities).get(0)));
        columns(cities).get(0).performItemClick(null, 1, 1);
        assertEquals("[杭州]", labels(columns(cities).get(1)));
        click(cities.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("杭州", shown(form, R.id.city_name));

        click(form.findViewById(R.id.intention_name));
        AlertDialog buildings = picker(cities);
        // The first building is read straight from the picker's adapter; confirming without moving
        // keeps it selected.
        assertEquals("西溪云庐", columns(buildings).get(0).getAdapter().getItem(0));
        click(buildings.getButton(DialogInterface.BUTTON_POSITIVE));
        // Source "1" allows extra phones.
        assertEquals(View.VISIBLE, form.findViewById(R.id.add_phone).getVisibility());
        // Tapping add_phone reveals the second phone row, which the landline step below types
        // into.
        click(form.findViewById(R.id.add_phone));
        assertEquals(View.VISIBLE, form.findViewById(R.id.rel_phone2).getVisibility());

        click(form.findViewById(R.id.internal_broker));
        AlertDialog advisers = picker(buildings);
        // The adviser list belongs to the chosen building; confirming without moving keeps the
        // first adviser.
        assertEquals("[周敏, 何军]", labels(columns(advisers).get(0)));
        click(advisers.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("周敏", shown(form, R.id.internal_broker));

        // The visit date opens two pickers in turn, a date and then a time; confirming both leaves
        // a value whose time part is 12:00:00, as the regex checks.
        click(form.findViewById(R.id.see_date));
        AlertDialog date = picker(advisers);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(picker(date).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(shown(form, R.id.see_date).matches("\\d{4}-\\d\\d-\\d\\d 12:00:00"));

        type(form, R.id.custom_name, "钱多多");
        // A name alone keeps the submit button disabled; it turns on only after phone, ID card and
        // note are typed as well.
        assertFalse(button.isEnabled());
        // A number starting with 1 is numeric and cut at 11 digits; any other stays free text.
        type(form, R.id.custom_phone, "139123456789");
        // Twelve digits are typed, and only the first eleven are kept.
        assertEquals("13912345678", shown(form, R.id.custom_phone));
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) form.findViewById(R.id.custom_phone)).getInputType());
        type(form, R.id.custom_phone2, "057188000101");
        assertEquals("057188000101", shown(form, R.id.custom_phone2));
        type(form, R.id.et_idcard, "330106199001010099");
        type(form, R.id.mark, "想看大平层");
        assertTrue(button.isEnabled());
        click(button);
        // After the success toast the name and the note are cleared, but the chosen building stays
        // in the form.
        until(() -> "推荐成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", shown(form, R.id.custom_name));
        assertEquals("", shown(form, R.id.mark));
        assertEquals("西溪云庐", shown(form, R.id.intention_name));

        // Opening My Customers from the recommended count lands on pager page 1, where the new
        // client is listed.
        MineCustomActivity customers = myCustomers(main, R.id.recomment_success_custom_layout);
        assertEquals(1, pager(customers).getCurrentItem());
        assertNotNull(text(page(customers, 1), "钱多多"));
        // row climbs from the client's name to the nearest ancestor holding txt_broker_name, so
        // the adviser label is read from that client's own row.
        assertEquals("内部经纪人：周敏", shown(row(page(customers, 1), "钱多多", R.id.txt_broker_name), R.id.txt_broker_name));
    }

    @Test
    public void theRecommendActionOfABuildingFillsTheRecommendTab() {
        MainActivity main = login("13800000001", false);
        final ListView houses = (ListView) main.findViewById(R.id.lv_recommend);
        // At least ten houses must be listed before layout, so the row of the wanted building can
        // be found.
        until(() -> houses.getAdapter().getCount() >= 10);
        layout(main);
        // The recommend button inside one building's row switches to the recommend tab with that
        // building filled in.
        click(row(houses, "钱江府", R.id.btn_recommend).findViewById(R.id.btn_recommend));
        // For this building the extra-phone button is INVISIBLE; the building opened from the
        // detail screen below shows it.
        assertRecommendTab(main, "钱江府", View.INVISIBLE);

        bar(main).selectTab(0);
        layout(main);
        // Item position 2 opens HouseNewDetailActivity, whose appointment entry hands its building
        // back to the recommend tab.
        houses.performItemClick(null, 2, 2);
        HouseNewDetailActivity detail = next(main, HouseNewDetailActivity.class);
        settle();
        click(detail.findViewById(R.id.appointment_now_layout));
        // The appointment entry finishes the detail activity, so the main activity is the one
        // showing the filled tab.
        assertTrue(detail.isFinishing());
        assertRecommendTab(main, "千岛湖度假公馆", View.VISIBLE);

        bar(main).selectTab(3);
        click(fragment(main, MineNewFragment.class).getView().findViewById(R.id.mine_collection));
        MyCollectionActivity collection = next(main, MyCollectionActivity.class);
        final ListView collected = (ListView) collection.findViewById(R.id.list);
        until(() -> collected.getAdapter() != null);
        // The first collected row's recommend button is used, and the name comes from the same
        // row, so the test holds whichever building is collected first.
        View first = layout(collection).findViewById(R.id.btn_recommend);
        String name = shown(row(first, R.id.tv_name), R.id.tv_name);
        click(first);
        assertTrue(collection.isFinishing());
        // null skips the add_phone check, because which building comes first is not fixed here.
        assertRecommendTab(main, name, null);
    }

    @Test
    public void myCustomersListsEachStatusAndTheQuickMenuJumpsBetweenThem() {
        MainActivity main = login("13800000001", false);
        MineCustomActivity customers = myCustomers(main, R.id.arleay_signed_layout);
        ViewPager pager = pager(customers);
        // Seven status pages exist, and the signed count opens page 4.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(4, pager.getCurrentItem());
        View signed = page(customers, 4);
        // Two customers are signed, and both names are found on that page.
        assertEquals("共2个客户", shown(signed, R.id.custom_num));
        assertNotNull(text(signed, "张伟"));
        assertNotNull(text(signed, "刘芳"));

        tapMenu(customers, "推荐成功 0");
        assertEquals(1, pager.getCurrentItem());
        // Counts from getPointUser: nobody is at "推荐成功" yet.
        assertEquals("共0个客户", shown(customers, R.id.custom_num));
        // Once an item is chosen, its label is gone from the layout, so the menu is closed again.
        assertNull(text(layout(customers), "推荐成功 0"));
        // Each item opens the page titled as its label, past the 已认购 page.
        tapMenu(customers, "已签约 2");
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void eachCustomerListIsPaged() {
        MainActivity main = login("13800000001", false);
        // Eleven more clients, numbered 10 to 20, get phones from 13900000110 to 13900000120, all
        // under building 101.
        for (int i = 10; i < 21; i++) {
            recommended("客户" + i, "139000001" + i, "101");
        }
        MineCustomActivity customers = myCustomers(main, R.id.recomment_success_custom_layout);
        View page = page(customers, 1);
        ListView list = (ListView) page.findViewById(R.id.list);
        // The count says eleven while the first page loads only ten of them.
        assertEquals("共11个客户", shown(page, R.id.custom_num));
        // Header and footer rows wrap the customers.
        assertEquals(10 + 2, list.getAdapter().getCount());
        tall(customers);
        click(text(page, "查看更多"));
        // "查看更多" loads the eleventh customer, and the two wrapping rows stay, so the adapter count
        // goes from 12 to 13.
        until(() -> list.getAdapter().getCount() == 11 + 2);
        tall(customers);
        // With every customer loaded, the footer text changes to "没有更多了".
        assertNotNull(text(page, "没有更多了"));
    }

    @Test
    public void searchFindsCustomersByNameOrPhone() {
        MainActivity main = login("13800000001", false);
        MineCustomActivity customers = myCustomers(main, R.id.recomment_success_custom_layout);
        click(customers.findViewById(R.id.right_layout));
        SearchCustomActivity search = next(customers, SearchCustomActivity.class);
        // Searching by phone matches only the customer with that number, so the other signed
        // customer is absent.
        search(search, "13900000002");
        assertNotNull(text(layout(search), "刘芳"));
        assertNull(text(layout(search), "张伟"));
        search(search, "张伟");
        click(row(layout(search), "张伟", R.id.see_detail).findViewById(R.id.see_detail));
        // The detail button of the found row starts an activity whose "ID" extra is the customer
        // id 801.
        assertEquals("801", Shadows.shadowOf(search).getNextStartedActivity().getStringExtra("ID"));
        search(search, "王五");
        // A keyword with no match shows no_search and hides the list altogether.
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_search).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.list).getVisibility());
    }

    @Test
    public void customerDetailShowsEachBuildingAndMarksTheCustomerImportant() {
        MainActivity main = login("13800000001", false);
        // A second recommendation of the signed customer, to building 102, gives him two buildings
        // and therefore two detail pages.
        recommended("张伟", "13900000001", "102");
        MineCustomActivity customers = myCustomers(main, R.id.arleay_signed_layout);
        CustomDetailActivity detail = detail(customers, "张伟");
        assertEquals(2, pager(detail).getAdapter().getCount());
        View signed = page(detail, 0);
        assertEquals("张伟", shown(signed, R.id.name));
        assertEquals("已签约", shown(signed, R.id.status));
        assertEquals("13900000001", shown(signed, R.id.phone));
        assertEquals("西溪云庐", shown(signed, R.id.recommend_buy));
        assertEquals("2024-04-10", shown(signed, R.id.close_date));
        assertEquals("20000元", shown(signed, R.id.average_commission));
        // 3 + 2 counts three entries in this page's list plus two extra adapter rows.
        assertEquals(3 + 2, ((ListView) signed.findViewById(R.id.list)).getAdapter().getCount());
        // The booking button is hidden on the signed page but visible on the recommended page, and
        // the see-house entry does the reverse.
        assertEquals(View.GONE, signed.findViewById(R.id.btn_book_customer).getVisibility());
        View recommended = page(detail, 1);
        assertEquals("钱江府", shown(recommended, R.id.recommend_buy));
        assertEquals("推荐成功", shown(recommended, R.id.status));
        assertEquals(View.VISIBLE, recommended.findViewById(R.id.btn_book_customer).getVisibility());
        assertEquals(View.GONE, recommended.findViewById(R.id.layout_see_house).getVisibility());

        // Marking as important waits for cancel_sign to appear, then expects the identity badge
        // shown and the sign button gone.
        click(signed.findViewById(R.id.sign));
        until(() -> signed.findViewById(R.id.cancel_sign).getVisibility() == View.VISIBLE);
        assertEquals("已设为重要客户", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, signed.findViewById(R.id.identity).getVisibility());
        assertEquals(View.GONE, signed.findViewById(R.id.sign).getVisibility());
        // The customer lists and counts follow: "重要客户" now holds both his buildings.
        pager(customers).setCurrentItem(0);
        until(() -> "共2个客户".equals(shown(customers, R.id.custom_num)));
        until(() -> layout(customers) != null && text(page(customers, 0), "张伟") != null);

        // Cancelling reverses the marking: sign comes back, the badge hides and the toast reads
        // "已取消".
        click(signed.findViewById(R.id.cancel_sign));
        until(() -> signed.findViewById(R.id.sign).getVisibility() == View.VISIBLE);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, signed.findViewById(R.id.identity).getVisibility());
    }

    @Test
    public void booksAVisitAndBooksAgainFromItsRecord() {
        MainActivity main = login("13800000001", false);
        recommended("张伟", "13900000001", "102");
        // Opened from the recommended list, page 0 of the detail is the building with the booking
        // button, as the booking screen shows below.
        CustomDetailActivity detail = detail(myCustomers(main, R.id.recomment_success_custom_layout), "张伟");
        View page = page(detail, 0);
        click(page.findViewById(R.id.btn_book_customer));
        BookCustomerActivity book = next(detail, BookCustomerActivity.class);
        assertEquals("13900000001", shown(book, R.id.tv_phone));
        assertEquals("钱江府", shown(book, R.id.tv_building));
        click(book.findViewById(R.id.btn_book));
        // Booking without a date raises only a toast, and the screen stays open.
        assertEquals("请选择看房日期", ShadowToast.getTextOfLatestToast());
        click(book.findViewById(R.id.see_date));
        // Booking takes one picker and keeps just the date, unlike the recommend form's
        // date-and-time pair.
        click(picker(null).getButton(DialogInterface.BUTTON_POSITIVE));
        String day = shown(book, R.id.see_date);
        assertTrue(day.matches("\\d{4}-\\d\\d-\\d\\d"));
        type(book, R.id.mark, "周六上午");
        booked(book);

        click(page.findViewById(R.id.btn_book_record));
        BookRecordActivity records = next(detail, BookRecordActivity.class);
        final ListView list = (ListView) records.findViewById(R.id.list);
        // The record list holds exactly the one booking just made, shown with its chosen day.
        until(() -> list.getAdapter().getCount() == 1);
        assertNotNull(text(layout(records), day));
        // Tapping the record reopens the booking screen with that day already filled, and it can
        // be booked again.
        list.performItemClick(null, 0, 0);
        BookCustomerActivity again = next(records, BookCustomerActivity.class);
        assertEquals(day, shown(again, R.id.see_date));
        booked(again);
    }

    @Test
    public void writesAFollowUpAndSeesItInTheHistory() {
        MainActivity main = login("13800000001", false);
        // The signed list's detail page 0 offers the follow-up entry and the follow-up history.
        CustomDetailActivity detail = detail(myCustomers(main, R.id.arleay_signed_layout), "张伟");
        View page = page(detail, 0);
        click(page.findViewById(R.id.layout_followup));
        FollowUpActivity followUp = next(detail, FollowUpActivity.class);
        View submit = followUp.findViewById(R.id.bu_submit);
        assertEquals("张伟", shown(followUp, R.id.txt_name));
        click(followUp.findViewById(R.id.txt_style));
        AlertDialog styles = picker(null);
        // Follow-up styles come in a single-list dialog read through getListView, not through the
        // columns walk used for multi-column pickers.
        assertEquals("[电话, 微信, 面谈]", labels(styles.getListView()));
        styles.getListView().performItemClick(null, 1, 1);
        click(styles.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("微信", shown(followUp, R.id.txt_style));
        click(followUp.findViewById(R.id.txt_appoint_day));
        click(picker(styles).getButton(DialogInterface.BUTTON_POSITIVE));
        String day = shown(followUp, R.id.txt_appoint_day);
        // At least 20 characters of content enable the submit.
        type(followUp, R.id.et_content, "客户想看三室户型，预算三百万，周末有空");
        // This text is 19 characters, so submit stays disabled; the next line adds one character,
        // reaching 20, and it enables.
        assertFalse(submit.isEnabled());
        type(followUp, R.id.et_content, "客户想看三室户型，预算三百万，周末有空来");
        assertTrue(submit.isEnabled());
        click(submit);
        // Submitting finishes the follow-up activity, and the toast is checked after that.
        until(followUp::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        click(page.findViewById(R.id.layout_customer_list));
        FindFollowCustomActivity history = next(detail, FindFollowCustomActivity.class);
        final ListView list = (ListView) history.findViewById(R.id.list);
        until(() -> list.getAdapter().getCount() == 1);
        View root = layout(history);
        // Each history field is shown with its label prefix: style, appointment day and content.
        assertNotNull(text(root, "跟进方式：微信"));
        assertNotNull(text(root, "预约日期：" + day));
        assertNotNull(text(root, "跟进内容：客户想看三室户型，预算三百万，周末有空来"));
        // The last follow-up date is filled once a follow-up exists.
        assertFalse(shown(history, R.id.txt_last_followdate).isEmpty());
    }

    @Test
    public void aStoreAssignsACustomerOfADisabledBrokerToAnother() {
        // The second argument true logs in as a store account, not as a broker.
        MainActivity main = login("store001", true);
        MineCustomActivity customers = myCustomers(main, R.id.recomment_success_custom_layout);
        // For a store, the search entry right_layout is hidden.
        assertEquals(View.GONE, customers.findViewById(R.id.right_layout).getVisibility());
        // Counts from getOrgFirstDetail, the list from queryClientStatusByOrgId.
        until(() -> "共1个客户".equals(shown(customers, R.id.custom_num)));
        // For a store, a row's detail button opens an AssignCustomerDialog instead of the customer
        // detail.
        click(row(page(customers, 0), "孙丽", R.id.see_detail).findViewById(R.id.see_detail));
        until(() -> ShadowDialog.getLatestDialog() instanceof AssignCustomerDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming before any broker is ticked only toasts, and the dialog stays open.
        click(dialog.findViewById(R.id.txt_confirm));
        assertEquals("请选择经纪人", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        View brokers = dialog.getWindow().getDecorView();
        // The dialog's decor view is measured 480 wide and at most 800 tall, then laid out, so the
        // broker rows have positions for the lookup and the click.
        brokers.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        brokers.layout(0, 0, 480, brokers.getMeasuredHeight());
        // The check box is found through row, which climbs from the broker's name to the ancestor
        // holding R.id.check.
        click(row(brokers, "李娜", R.id.check));
        click(dialog.findViewById(R.id.txt_confirm));
        until(() -> "分配成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        // In the store's menu "已签约 2" lands on page 3, where the broker's menu lands on page 4.
        tapMenu(customers, "已签约 2");
        assertEquals(3, pager(customers).getCurrentItem());
    }

    @Test
    public void theSeeHouseQrPageCarriesTheClient() {
        MainActivity main = login("13800000001", false);
        CustomDetailActivity detail = detail(myCustomers(main, R.id.arleay_signed_layout), "张伟");
        View page = page(detail, 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_see_house).getVisibility());
        click(page.findViewById(R.id.layout_see_house));
        // peekNextStartedActivity reads the intent without removing it, so next() below still
        // receives the same intent.
        Intent intent = Shadows.shadowOf(detail).peekNextStartedActivity();
        assertTrue(intent.getStringExtra("URL").endsWith("/h5/qcode.html"));
        WebViewActivity web = next(detail, WebViewActivity.class);
        // Idling the main looper lets WebViewActivity hand its URL to the WebView before the last
        // loaded URL is read.
        ShadowLooper.idleMainLooper();
        String url = Shadows.shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertTrue(url, url.contains("qcode.html?token="));
        // After the token, the URL carries client id, broker id, building id, QR type 1, and then
        // the client's name and phone.
        assertTrue(url, url.endsWith("&clientId=801&brokerId=201&buildingId=101&qrType=1&clientName=张伟&clientPhone=13900000001"));
    }

    @Test
    public void aContactPickedFromTheAddressBookFillsNameAndPhone() {
        MainActivity main = login("13800000001", false);
        bar(main).selectTab(1);
        View form = fragment(main, RecommentNewFragment.class).getView();
        ShadowActivity activity = Shadows.shadowOf(main);
        click(form.findViewById(R.id.contact));
        // The first tap requests READ_CONTACTS; a denied result fed back into main produces the
        // permission toast, and no picker starts.
        ShadowActivity.PermissionsRequest asked = activity.getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请同意通讯录权限请求", ShadowToast.getTextOfLatestToast());

        // With the permission granted, the same tap starts an ACTION_PICK on the contacts URI for
        // a result.
        Shadows.shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        click(form.findViewById(R.id.contact));
        ShadowActivity.IntentForResult pick = activity.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
        // The provider is registered under the contacts authority, so the queries made after the
        // result are answered by AddressBook.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        activity.receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("周小川", shown(form, R.id.custom_name));
        // The space and dash in "139 1234-5678" are removed, leaving the eleven digits.
        assertEquals("13912345678", shown(form, R.id.custom_phone));
    }

    @Test
    public void anUncertifiedBrokerIsOfferedCertificationAndTheFormClears() {
        MainActivity main = login("13800000011", false);
        final ListView houses = (ListView) main.findViewById(R.id.lv_recommend);
        until(() -> houses.getAdapter().getCount() >= 10);
        layout(main);
        click(row(houses, "西溪云庐", R.id.btn_recommend).findViewById(R.id.btn_recommend));
        View form = fragment(main, RecommentNewFragment.class).getView();
        type(form, R.id.custom_name, "钱多多");
        type(form, R.id.custom_phone, "13912345678");
        click(form.findViewById(R.id.recomment_button));
        until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing() && "".equals(shown(form, R.id.city_name)));
        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.getContentView().getText().toString().contains("实名认证"));
        assertEquals("", shown(form, R.id.intention_name));
        click(offer.getActionButton(DialogAction.POSITIVE));
        assertEquals(CertificationActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Address book of one contact, 周小川, whose phone is written with a space and a dash. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * A path under /contacts/ returns the single contact row with id 7. Any other URI is taken
         * as a phone query and returns the number only when the first selection argument is "7",
         * otherwise an empty cursor.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor;
            if (uri.getPath().startsWith("/contacts/")) {
                cursor = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
                cursor.addRow(new Object[]{"7", "周小川"});
            } else {
                cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                if ("7".equals(args[0])) {
                    cursor.addRow(new Object[]{"139 1234-5678"});
                }
            }
            return cursor;
        }

        /**
         * Apart from query and onCreate, each method returns null or 0 and keeps no rows.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Picks the first city, then logs in on the login screen that the Mine tab opens. */
    private static MainActivity login(String account, boolean agency) {
        MainActivity main = startInHangzhou();
        logIn(main, account, agency);
        return main;
    }

    /** A client recommended beforehand, as the Recommend tab sends it. */
    private static void recommended(String name, String phone, String buildingId) {
        final List<Object> answer = new ArrayList<>();
        // Broker "201" and city code "330100" are fixed. onNext records the status and onError
        // records the throwable, so the list gets a first entry either way.
        NetHandler.getInstace().brokerRecommendClient(new Subscriber<CRLLResponse<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                answer.add(e);
            }

            @Override
            public void onNext(CRLLResponse<String> response) {
                answer.add(response.getStatus());
            }
        }, "201", buildingId, name, phone, "", "", "330100", "", null, null, "", "");
        // The first entry must be status "0"; if a Throwable lands there instead, the equality
        // fails.
        until(() -> !answer.isEmpty());
        assertEquals("0", answer.get(0));
    }

    /** My customers, opened from one of the Mine tab's counts. */
    private static MineCustomActivity myCustomers(MainActivity main, int count) {
        // Tab 3 holds MineNewFragment, whose count views open My Customers on the matching page.
        bar(main).selectTab(3);
        click(fragment(main, MineNewFragment.class).getView().findViewById(count));
        final MineCustomActivity customers = next(main, MineCustomActivity.class);
        // Returns only once the current page shows a non-empty customer count.
        until(() -> layout(customers) != null && !shown(page(customers, pager(customers).getCurrentItem()), R.id.custom_num).isEmpty());
        return customers;
    }

    /** Taps an item of the quick menu, which answers taps once the counts have arrived. */
    private static void tapMenu(MineCustomActivity customers, String label) {
        // Each round opens the dropdown only while the label is absent, so a tap that was ignored
        // before the counts arrived is tried again.
        until(() -> {
            if (text(layout(customers), label) == null) {
                click(customers.findViewById(R.id.dropdown_menu));
            }
            return text(layout(customers), label) != null;
        });
        click(text(layout(customers), label));
    }

    /** The detail of the customer in the list on screen. */
    private static CustomDetailActivity detail(MineCustomActivity customers, String name) {
        layout(customers);
        // The row is looked up on whichever pager page is current.
        View list = page(customers, pager(customers).getCurrentItem());
        click(row(list, name, R.id.see_detail).findViewById(R.id.see_detail));
        final CustomDetailActivity detail = next(customers, CustomDetailActivity.class);
        // The pager adapter must be set before layout, so detail pages exist for page lookups.
        until(() -> pager(detail).getAdapter() != null);
        layout(detail);
        return detail;
    }

    private static void booked(BookCustomerActivity book) {
        click(book.findViewById(R.id.btn_book));
        until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog done = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("预约成功", done.getContentView().getText().toString());
        click(done.getActionButton(DialogAction.POSITIVE));
        assertTrue(book.isFinishing());
    }

    private static void search(SearchCustomActivity search, String keyword) {
        type(search, R.id.search, keyword);
        ((EditText) search.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /**
     * extraPhones is a View visibility constant to compare with add_phone, or null to skip that
     * check.
     */
    private static void assertRecommendTab(MainActivity main, String building, Integer extraPhones) {
        RecommentNewFragment recommend = fragment(main, RecommentNewFragment.class);
        // The recommend tab must be visible and keep the first-run city, whichever way it was
        // filled.
        assertFalse(recommend.isHidden());
        assertEquals("杭州", shown(recommend.getView(), R.id.city_name));
        assertEquals(building, shown(recommend.getView(), R.id.intention_name));
        if (extraPhones != null) {
            assertEquals((int) extraPhones, recommend.getView().findViewById(R.id.add_phone).getVisibility());
        }
    }

    /** The row around the visible text, found as the nearest ancestor holding the view id. */
    private static View row(View root, String label, int id) {
        TextView found = text(root, label);
        // Returns null when the label is not found, so callers chaining findViewById get an
        // exception at once.
        return found == null ? null : row(found, id);
    }

    private static View row(View inside, int id) {
        View view = inside;
        // The starting view counts too, so a view that already holds the id is returned unchanged.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The picker dialog shown after the previous one. */
    private static AlertDialog picker(final Dialog previous) {
        // Excluding previous means a dialog from the step before is never taken again while it is
        // still the latest one.
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != previous);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static List<ListView> columns(AlertDialog dialog) {
        List<ListView> columns = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), columns);
        return columns;
    }

    /**
     * Walks depth-first and does not descend into a ListView, so nested lists are skipped and
     * columns come in child order.
     */
    private static void collect(View view, List<ListView> columns) {
        if (view instanceof ListView) {
            columns.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), columns);
            }
        }
    }

    /**
     * Items pass through String.valueOf and are joined in List.toString form, for example "[C, H,
     * S, W]".
     */
    private static String labels(ListView column) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < column.getAdapter().getCount(); i++) {
            labels.add(String.valueOf(column.getAdapter().getItem(i)));
        }
        return labels.toString();
    }
}

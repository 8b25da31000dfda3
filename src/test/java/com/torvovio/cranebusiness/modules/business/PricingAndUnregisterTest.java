/*
 * Exercises the pricing and unregister screens under Robolectric against the signed-in test API.
 * Most tests build an activity, wait for its list to hold ten rows, then click a row's button,
 * answer the dialog it opens and check the toast, the list and the seller's confirmCount. The
 * helpers lay out the activity before reading a row, because RecyclerView only returns holders for
 * positions that are bound. One test checks the Gson mapping of PricingInfo, and one checks that a
 * failed first load can be recovered by pulling the list.
 */
package com.torvovio.cranebusiness.modules.business;

import static com.torvovio.cranebusiness.TestApi.layout;
import static com.torvovio.cranebusiness.TestApi.pageToTheEnd;
import static com.torvovio.cranebusiness.TestApi.pull;
import static com.torvovio.cranebusiness.TestApi.rows;
import static com.torvovio.cranebusiness.TestApi.settle;
import static com.torvovio.cranebusiness.TestApi.toast;
import static com.torvovio.cranebusiness.TestApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.TestApi;
import com.torvovio.cranebusiness.modules.business.pricing.PricingActivity;
import com.torvovio.cranebusiness.modules.business.pricing.model.PricingInfo;
import com.torvovio.cranebusiness.modules.business.unregister.UnRegisterActivity;
import com.torvovio.cranebusiness.utils.UserPreferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PricingAndUnregisterTest {

    @Rule
    public final TestApi api = new TestApi();

    @Before
    public void setUp() throws Exception {
        // Signing in before each test gives the activities a session token for their list
        // requests.
        api.signIn();
    }

    private static View row(Activity activity, RecyclerView list, int position) {
        // Without this layout pass, findViewHolderForAdapterPosition can return null for a row
        // just loaded, and reading itemView would throw.
        layout(activity);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static PricingActivity pricing() {
        PricingActivity activity = Robolectric.buildActivity(PricingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_pricing);
        // Ten rows is the size of the first page in the test data; later steps read row 0 and page
        // from row 11.
        waitFor(() -> rows(list) == 10);
        return activity;
    }

    private static Dialog openPriceDialog(PricingActivity activity, View row) {
        // The label check makes sure the click reaches the price button, so the latest dialog is
        // the one this click opened.
        assertEquals("录入价格", text(row, R.id.tv_button));
        row.findViewById(R.id.tv_button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void pricingAnOrderTakesItOffTheList() {
        PricingActivity activity = pricing();
        RecyclerView list = activity.findViewById(R.id.rv_pricing);
        View first = row(activity, list, 0);
        String orderNo = text(first, R.id.tv_order_no);
        Dialog dialog = openPriceDialog(activity, first);
        // The dialog's goods title must match the row's title, which shows the dialog was filled
        // from the clicked row.
        assertEquals(text(first, R.id.tv_registered_title), text(dialog.getWindow().getDecorView(), R.id.tv_goods_title));

        ((EditText) dialog.findViewById(R.id.et_price)).setText("12.5");
        dialog.findViewById(R.id.tv_affirm).performClick();
        // The dialog closes as soon as affirm is clicked, before the server's answer, which is why
        // the toast is awaited separately.
        assertFalse(dialog.isShowing());
        waitFor(() -> "录入价格成功".equals(toast()));
        // A priced order leaves the list, so row 0 must come to show a different order number.
        waitFor(() -> !orderNo.equals(text(row(activity, list, 0), R.id.tv_order_no)));
        // the next pages come without repeats, and without the priced order
        assertFalse(pageToTheEnd(activity, list, 11).contains(orderNo));
    }

    @Test
    public void priceFieldRulesAndEmptyPrice() {
        PricingActivity activity = pricing();
        Dialog dialog = openPriceDialog(activity, row(activity, activity.findViewById(R.id.rv_pricing), 0));
        EditText price = dialog.findViewById(R.id.et_price);
        // The price field filters its own text: more than two decimals are cut ("3.456" becomes
        // "3.45"), a bare "." becomes "0.", and a leading zero followed by a digit stays as "0"
        // ("05" becomes "0").
        price.setText("3.456");
        assertEquals("3.45", price.getText().toString());
        price.setText(".");
        assertEquals("0.", price.getText().toString());
        price.setText("05");
        assertEquals("0", price.getText().toString());

        // With an empty price, affirm only shows a toast, and the dialog stays open so the user
        // can type a price.
        price.setText("");
        dialog.findViewById(R.id.tv_affirm).performClick();
        assertEquals("请输入商品价格!", toast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void pricingInfoReadsEachOfItsKeys() {
        // The JSON holds the keys the class reads, title, goodsCount and pricingList[].orderNo,
        // alongside a code key the assertions do not check.
        PricingInfo info = new Gson().fromJson("{\"code\":200,\"title\":\"钣金喷漆\",\"goodsCount\":2,"
                + "\"pricingList\":[{\"orderNo\":\"CR2026120001\"}]}", PricingInfo.class);
        assertEquals("钣金喷漆", info.getTitle());
        assertEquals(2, info.getGoodsCount());
        assertEquals("CR2026120001", info.getPricingList().get(0).getOrderNo());
    }

    /**
     * The button index picks a child of the dialog's buttonLayout: 0 is the cancel button and 1 is
     * the confirm button, as the calls below mark.
     */
    private static void answerUnregister(UnRegisterActivity activity, View row, int button) {
        assertEquals("取消登记", text(row, R.id.tv_button));
        row.findViewById(R.id.tv_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.unregister_dialog),
                text(dialog.getWindow().getDecorView(), R.id.tv_alert_message));
        ((LinearLayout) dialog.findViewById(R.id.buttonLayout)).getChildAt(button).performClick();
        // Idling the main looper runs work posted by the click before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cancellingARegistrationTakesItOffTheList() throws Exception {
        UnRegisterActivity activity = Robolectric.buildActivity(UnRegisterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_unregister);
        waitFor(() -> rows(list) == 10);
        String orderNo = text(row(activity, list, 0), R.id.tv_order_no);

        answerUnregister(activity, row(activity, list, 0), 0); // 取消
        // Cancelling sends nothing, so the seller's confirmCount stays at the starting 37.
        assertTrue(api.get("seller/home?sellerId=1").contains("\"confirmCount\":37"));

        answerUnregister(activity, row(activity, list, 0), 1); // 确定
        waitFor(() -> "取消登记成功".equals(toast()));
        waitFor(() -> !orderNo.equals(text(row(activity, list, 0), R.id.tv_order_no)));
        // Confirming removes one registration on the server: 37 becomes 36.
        assertTrue(api.get("seller/home?sellerId=1").contains("\"confirmCount\":36"));
    }

    @Test
    public void aPullUpAfterAFailedFirstLoadShowsTheFirstPage() {
        // The real token is kept so it can be put back after the failed load.
        String token = UserPreferences.getInstance().getString("token", "");
        // An unknown token makes the first list request fail with the session-expired toast.
        UserPreferences.getInstance().putString("token", "expired");
        UnRegisterActivity activity = Robolectric.buildActivity(UnRegisterActivity.class).setup().get();
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        // Letting pending work finish before the token is restored keeps the failed first load
        // from mixing with the retry.
        settle();
        UserPreferences.getInstance().putString("token", token);
        RecyclerView list = activity.findViewById(R.id.rv_unregister);
        // After the failed first load, this drag on the list must fetch the first page, so ten
        // rows appear rather than an empty list or a later page.
        pull(list, -300);
        waitFor(() -> rows(list) == 10);
    }
}

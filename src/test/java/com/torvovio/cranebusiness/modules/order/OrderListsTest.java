/*
 * Robolectric tests of the registered and completed order lists, the message tabs and the
 * retainage notice, each run against the local API server that the TestApi rule starts for the
 * test. Most tests sign in first and then build the screen. They run the main looper until rows
 * arrive, because replies come in on worker threads. They then lay the window out, so that
 * RecyclerView creates row views whose text can be read. Paging is checked by pulling up until the
 * row count reaches the asserted total. The other tests check cleared recycled rows, empty and
 * refused replies, and tabs that load lazily.
 */
package com.torvovio.cranebusiness.modules.order;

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

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvovio.cranebusiness.R;
import com.torvovio.cranebusiness.TestApi;
import com.torvovio.cranebusiness.modules.message.MessageActivity;
import com.torvovio.cranebusiness.modules.message.RetainageInformActivity;
import com.torvovio.cranebusiness.modules.message.adapter.MessageListAdapter;
import com.torvovio.cranebusiness.modules.order.adapter.CompletedAdapter;
import com.torvovio.cranebusiness.modules.order.adapter.RegisteredAdapter;
import com.torvovio.cranebusiness.modules.order.model.CompletedOrderItem;
import com.torvovio.cranebusiness.modules.order.model.RegisteredOrderItem;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class OrderListsTest {

    @Rule
    public final TestApi api = new TestApi();

    /**
     * findViewById gives null for an id not under root, so a wrong id fails the test with a
     * NullPointerException rather than a false comparison.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void registeredOrdersPageToTheLastPage() throws Exception {
        // Sign in before building the screen: the token is stored then, and the refusal test shows
        // that the screen's requests depend on it.
        api.signIn();
        RegisteredActivity activity = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_registered);
        // The first page holds 10 rows; counting before the reply arrives would see 0.
        waitFor(() -> rows(list) == 10);
        // findViewHolderForAdapterPosition gives null until the list has been laid out, so this
        // layout must come before reading any row.
        layout(activity);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // Only the first row shows the head count; row 1's block is checked as GONE below.
        assertEquals("37人", text(first, R.id.tv_registered_count));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_head_count).getVisibility());
        assertEquals("已登记订单", text(activity.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("CR2026120014", text(first, R.id.tv_order_no));
        assertEquals("李店长", text(first, R.id.tv_registered_name));
        assertFalse(text(first, R.id.tv_order_time).isEmpty());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.ll_head_count).getVisibility());

        // The set holds distinct order numbers, so a size of 37 also proves that no page repeated
        // a row: pages of 10, 10, 10 and 7.
        assertEquals(37, pageToTheEnd(activity, list, 37).size());

        // a pull down starts again from the first page
        list.scrollToPosition(0);
        // Layout after the scroll, so the list reports that it cannot scroll further up; otherwise
        // the pull down is not taken as a refresh.
        layout(activity);
        pull(list, 300);
        // The refresh replaces the list with the first page only, so the count drops from 37 to
        // 10.
        waitFor(() -> rows(list) == 10);
    }

    @Test
    public void completedOrdersPageToTheLastPage() throws Exception {
        api.signIn();
        CompletedActivity activity = Robolectric.buildActivity(CompletedActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_completed);
        waitFor(() -> rows(list) == 10);
        layout(activity);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("14人", text(first, R.id.tv_registered_count));
        assertEquals("孙悦", text(first, R.id.tv_vip_name));
        ImageView picture = first.findViewById(R.id.niv_vip);
        // The picture is set after the row binds, so wait for its drawable instead of asserting at
        // once.
        waitFor(() -> picture.getDrawable() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_data).getVisibility());

        // 14 rows arrive as one page of 10 and one of 4.
        assertEquals(14, pageToTheEnd(activity, list, 14).size());
    }

    @Test
    public void aRecycledRowWithoutADateShowsNoTime() {
        RegisteredOrderItem registered = new RegisteredOrderItem();
        registered.setDate("1765000000000");
        RegisteredAdapter registeredAdapter = new RegisteredAdapter();
        // The second item has no date; binding it into the same holder must clear the time left by
        // the first.
        registeredAdapter.setRegListData(Arrays.asList(registered, new RegisteredOrderItem()), 2);
        CompletedOrderItem completed = new CompletedOrderItem();
        completed.setDate("1765000000000");
        CompletedAdapter completedAdapter = new CompletedAdapter();
        completedAdapter.setCompletedList(Arrays.asList(completed, new CompletedOrderItem()), 2);
        MessageListAdapter messageAdapter = new MessageListAdapter();
        messageAdapter.setMsgList(Arrays.asList(completed, new CompletedOrderItem()));

        // The parent only gives the inflated rows layout params; it is never attached to a window.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[]{registeredAdapter, completedAdapter, messageAdapter}) {
            // One holder is bound at position 0 and then at 1, which is how a recycled row is
            // reused.
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(row, 0);
            assertFalse(text(row.itemView, R.id.tv_order_time).isEmpty());
            adapter.onBindViewHolder(row, 1);
            assertEquals("", text(row.itemView, R.id.tv_order_time));
        }
    }

    @Test
    public void emptyListShowsNoDataAndARefusalShowsItsMessage() throws Exception {
        // This shop has no paid orders, so the completed list gets an empty reply and its no-data
        // view turns visible.
        api.signIn(TestApi.OTHER_PHONE);
        CompletedActivity empty = Robolectric.buildActivity(CompletedActivity.class).setup().get();
        waitFor(() -> empty.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);

        // Overwriting the stored token after sign-in makes the server refuse the next request; the
        // screen shows the refusal's message and adds no rows.
        com.torvovio.cranebusiness.utils.UserPreferences.getInstance().putString("token", "expired");
        RegisteredActivity refused = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        assertEquals(0, rows(refused.findViewById(R.id.rv_registered)));
    }

    /**
     * The fragment's getView() is null until the pager has created its view, so call this only
     * after the activity is set up.
     */
    private static RecyclerView page(ViewPager pager, int position) {
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position)
                .getView().findViewById(R.id.rv_message);
    }

    @Test
    public void messagesShowFourTabsAndLoadPaidOrders() throws Exception {
        api.signIn();
        // Status 2 selects the third tab, as the assertion on the selected position checks.
        Intent intent = new Intent().putExtra("order_status", 2L);
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_message);
        ViewPager pager = activity.findViewById(R.id.vp_my_order);
        assertEquals(4, tabs.getTabCount());
        String[] names = {"全部", "支付通知", "结算通知", "系统通知"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText().toString());
        }
        assertEquals(2, tabs.getSelectedTabPosition());
        layout(activity);

        // tab 1 loads when created, tab 2 only when pulled down
        RecyclerView payments = page(pager, 1);
        RecyclerView settlements = page(pager, 2);
        waitFor(() -> rows(payments) == 10);
        // A one-slot array lets the lambda record the position; -1 means the listener never ran.
        int[] tapped = {-1};
        ((MessageListAdapter) payments.getAdapter()).setItemClickListener(position -> tapped[0] = position);
        layout(activity);
        // A click on row 1 must reach the listener with that row's adapter position.
        payments.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, tapped[0]);
        // The selected settlements tab stays empty until it is pulled.
        assertEquals(0, rows(settlements));
        pull(settlements, 300);
        waitFor(() -> rows(settlements) == 10);
        // Lets the refresh's finish delay run out before paging continues.
        settle();
        // 14 settlement rows: the first page of 10, then one page of 4.
        pageToTheEnd(activity, settlements, 14);

        // a tab that never loaded takes a pull up as its first page
        RecyclerView notices = page(pager, 3);
        pull(notices, -300);
        // An empty list can scroll neither way, so the pull up is accepted and brings the first
        // page of 10.
        waitFor(() -> rows(notices) == 10);

        // The unread-message button asks for confirmation in a dialog before acting.
        activity.findViewById(R.id.tv_unread_msg).performClick();
        assertEquals("是否恢复所有未读消息为已读？",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_alert_message));
    }

    @Test
    public void retainageNoticeOpens() {
        // No sign-in is needed, since the notice is built and shown without waiting on any reply.
        RetainageInformActivity activity = Robolectric.buildActivity(RetainageInformActivity.class).setup().get();
        assertEquals("订单尾款支付通知", text(activity.getWindow().getDecorView(), R.id.tv_title));
        // isShown is true only when the view and all its ancestors are visible.
        assertTrue(activity.findViewById(R.id.niv_goods).isShown());
    }
}

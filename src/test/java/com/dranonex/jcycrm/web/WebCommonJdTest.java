/*
 * Checks that the page hosted by WebCommonJdActivity steers the native side through console
 * messages. A message with a title sets the header, and action messages open the delivery,
 * test-drive and chat screens. Their extras come from the message itself or from fields sent in an
 * earlier message.
 */
package com.dranonex.jcycrm.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.activity.JcdjActivity;
import com.dranonex.jcycrm.activity.ServiceListActivity;
import com.dranonex.jcycrm.activity.WebCommonJdActivity;
import com.dranonex.jcycrm.activity.WebSjdjActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebCommonJdTest {

    @Test
    public void theJdPageOpensDeliveryTestDriveAndWeChat() {
        WebTestSupport.loggedIn();
        // The sendurl extra is loaded unchanged.
        String url = "http://crm.example:9091/h5/V1.8.0/views/task/taskhome.html?uid=1#/customerInfo";
        WebCommonJdActivity jd = Robolectric.buildActivity(WebCommonJdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebCommonJdActivity.class).putExtra("sendurl", url)).setup().get();
        WebView page = jd.findViewById(R.id.wb_home);
        assertEquals(url, WebTestSupport.loaded(page));
        // The openID and name sent with the title are kept and later handed to the chat screen.
        WebTestSupport.console(page, "{\"title\":\"客户详情\",\"isHome\":false,\"openID\":\"oWx7\",\"name\":\"李先生\"}");
        assertEquals("客户详情", ((TextView) jd.findViewById(R.id.tv_head_title)).getText().toString());

        // The TakeCar path ends with the customer id and order number joined by a comma; these
        // become the custid and orderno extras.
        WebTestSupport.console(page, "{\"action\":\"TakeCar\",\"url\":\"/takeCar/c1001,D20240501\"}");
        Intent delivery = shadowOf(jd).getNextStartedActivity();
        assertEquals(JcdjActivity.class.getName(), delivery.getComponent().getClassName());
        assertEquals("c1001", delivery.getStringExtra("custid"));
        assertEquals("D20240501", delivery.getStringExtra("orderno"));
        // An empty order number after the comma gives a toast instead of starting the delivery
        // screen.
        WebTestSupport.console(page, "{\"action\":\"TakeCar\",\"url\":\"/takeCar/c1001,\"}");
        assertEquals("缺少订单编号", ShadowToast.getTextOfLatestToast());

        WebTestSupport.console(page, "{\"action\":\"TestDrive\"}");
        assertEquals(WebSjdjActivity.class.getName(), shadowOf(jd).getNextStartedActivity().getComponent().getClassName());
        // The WeChat action has no fields of its own, so it passes on the openID and name from the
        // title message as userid and name.
        WebTestSupport.console(page, "{\"action\":\"WeChat\"}");
        Intent chat = shadowOf(jd).getNextStartedActivity();
        assertEquals(ServiceListActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("oWx7", chat.getStringExtra("userid"));
        assertEquals("李先生", chat.getStringExtra("name"));
    }
}

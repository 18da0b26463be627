/*
 * Checks what a login shows and starts: the drawer's name, email, default icon and version, the
 * three tabs, the two services started in order, and a single catalogue load announced by the
 * ItemLoaded broadcast. It then writes an image into the stored user's company and expects the
 * drawer to show it as a bitmap. Finally it builds a second MainActivity to show that the
 * catalogue is not loaded again.
 */
package com.zensanex.distribuidora.order.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensanex.distribuidora.JobTest;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.models.Item;
import com.zensanex.distribuidora.commoms.models.company.CompanyImage;
import com.zensanex.distribuidora.order.OrderService;
import com.zensanex.distribuidora.socket.SocketService;
import com.zensanex.distribuidora.user.login.LoginResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import io.realm.Realm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends JobTest {

    private static final String PNG_2X3 = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAADCAIAAAA2iEnWAAAAEElEQVR4nGP4z8AARAwoFABE0AX7pM/egAAAAABJRU5ErkJggg==";

    @Test
    public void mainScreenShowsDrawerTabsStartsServicesAndLoadsCatalogue() throws Exception {
        // Counts ItemLoaded broadcasts. It is registered before login so the first load is not
        // missed, and it is read again at the end to show that no second load came.
        final AtomicInteger loaded = new AtomicInteger();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loaded.incrementAndGet();
            }
        }, new IntentFilter("com.zensanex.ItemLoaded"));
        String email = newCompany(-10, -40, 1);

        final MainActivity main = logIn(email);

        assertEquals("Responsável", ((TextView) main.findViewById(R.id.distribuidora_nome)).getText().toString());
        assertEquals(email, ((TextView) main.findViewById(R.id.distribuidora_email)).getText().toString());
        assertEquals(R.drawable.iconapp, shadowOf(((ImageView) main.findViewById(R.id.img_user)).getDrawable()).getCreatedFromResId());
        assertEquals("Versão 1.1.3", ((TextView) main.findViewById(R.id.version)).getText().toString());
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Novos pedidos", tabs.getTabAt(0).getText());
        assertEquals("Em disputa", tabs.getTabAt(1).getText());
        assertEquals("Vendas", tabs.getTabAt(2).getText());
        // Started services are read in order: OrderService, then SocketService, then nothing more.
        assertEquals(OrderService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertEquals(SocketService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedService());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loaded.get() == 1;
            }
        });
        Realm realm = Realm.getDefaultInstance();
        assertEquals(5, realm.where(Item.class).findAll().size());

        // The stored user's company gets an image: the drawer shows it.
        LoginResponse user = realm.where(LoginResponse.class).findFirst();
        CompanyImage image = new CompanyImage();
        image.setContent(PNG_2X3);
        realm.beginTransaction();
        // Setting the image inside a write transaction changes the stored user, and the drawer
        // picks up the change when the Looper idles.
        user.getCompany().setImage(image);
        realm.commitTransaction();
        shadowOf(getMainLooper()).idle();
        Bitmap shown = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.img_user)).getDrawable()).getBitmap();
        // The shown bitmap must have the stored image's size, 2 by 3, rather than the app icon's.
        assertEquals(2, shown.getWidth());
        assertEquals(3, shown.getHeight());

        // The catalogue is stored once: the main screen made again leaves it as it is.
        realm.beginTransaction();
        // Item 5 is deleted so that a second load would show up as five items again.
        realm.where(Item.class).equalTo("id", 5).findFirst().deleteFromRealm();
        realm.commitTransaction();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The sleep gives a background load, if one were started, time to run. Four items and a
        // count of one broadcast mean that none happened.
        Thread.sleep(1000);
        shadowOf(getMainLooper()).idle();
        assertEquals(4, realm.where(Item.class).findAll().size());
        assertEquals(1, loaded.get());
    }
}

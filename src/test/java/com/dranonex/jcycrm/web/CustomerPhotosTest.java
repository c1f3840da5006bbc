/*
 * Robolectric tests of the customer photo screens against the server's customerphotos table.
 * CusSelectPicActivity is launched with a customer id and an "into" tag, loads the photos
 * asynchronously, and lets the user set a head photo, delete a photo, add one from the gallery, or
 * open one full size in BannerActivity; CusLookPicActivity shows the same photos without editing.
 * Each change goes to the server and then refreshes or replaces the grid's adapter, so the tests
 * poll and then check both the grid and the server table. The choose and picture helpers handle
 * the action sheet and the gallery image file.
 */
package com.dranonex.jcycrm.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.dranonex.jcycrm.R;
import com.dranonex.jcycrm.TestSupport;
import com.dranonex.jcycrm.activity.BannerActivity;
import com.dranonex.jcycrm.activity.CusLookPicActivity;
import com.dranonex.jcycrm.activity.CusSelectPicActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CustomerPhotosTest {

    @Test
    public void photosShowAndAreSetAsHeadDeletedAndAdded() throws Exception {
        StubServer server = WebTestSupport.loggedIn();
        CusSelectPicActivity screen = Robolectric.buildActivity(CusSelectPicActivity.class, photos("c1001")).setup().get();
        GridView grid = screen.findViewById(R.id.workjobs_addpicture_gv);
        // Customer c1001 has two photos, and the grid shows a third cell that serves as the add
        // tile.
        TestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // The test waits until the second cell's image has loaded, because that cell's buttons are
        // used next.
        TestSupport.waitUntil(() -> grid.getChildCount() == 3 && ((ImageView) grid.getChildAt(1).findViewById(R.id.workorde_addpic_iv)).getDrawable() != null);

        // Setting the head photo reloads the list into a new adapter, so the old adapter is kept
        // to detect the change.
        Object before = grid.getAdapter();
        grid.getChildAt(1).findViewById(R.id.tv_setpic).performClick();
        TestSupport.waitUntil(() -> grid.getAdapter() != before && grid.getAdapter().getCount() == 3);
        // Photo 2 becomes the head, and the former head, photo 1, loses the flag.
        assertEquals(1, server.find("customerphotos", "id", "2").get("ishead").getAsInt());
        assertEquals(0, server.find("customerphotos", "id", "1").get("ishead").getAsInt());
        // The screen records "1,home" in selectcuspic: a change flag, then the into value it was
        // opened with.
        assertEquals("1,home", WebTestSupport.pref("selectcuspic"));

        // The delete button is taken from a freshly built view of position 0, which is photo 1.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.cancelButtonImg).performClick();
        TestSupport.waitUntil(() -> grid.getAdapter().getCount() == 2);
        assertNull(server.find("customerphotos", "id", "1"));

        // With one photo left, position 1 is the add tile, and tapping it opens the action sheet.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        choose("从相册中选择");
        // Choosing the gallery starts a pick for a result, which is answered with the file from
        // picture().
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // The upload is done once the server holds two photos for c1001 and the grid is back to
        // three cells.
        TestSupport.waitUntil(() -> grid.getAdapter().getCount() == 3
                && server.where("customerphotos", "custid", "c1001").size() == 2);

        // Position 0 is now photo 2.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent large = shadowOf(screen).getNextStartedActivity();
        assertEquals(BannerActivity.class.getName(), large.getComponent().getClassName());
        // The full-size viewer gets the original image URL, not the _s thumbnail.
        assertTrue(large.getStringExtra("str").contains("http://crm.example:9091/upload/cus/2.png"));
    }

    @Test
    public void anUnknownCustomerIsRefused() {
        WebTestSupport.loggedIn();
        CusSelectPicActivity screen = Robolectric.buildActivity(CusSelectPicActivity.class, photos("c9999")).setup().get();
        // An unknown customer gets a toast, and the grid never receives an adapter.
        TestSupport.waitUntil(() -> "客户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((GridView) screen.findViewById(R.id.workjobs_addpicture_gv)).getAdapter());
    }

    @Test
    public void aFifthPhotoIsRefusedWhileTheFourCanStillBeViewed() {
        StubServer server = WebTestSupport.loggedIn();
        for (String id : new String[]{"7", "8", "9"}) {
            // Copies photo 3, which belongs to c1002, under three new ids and file names, so c1002
            // ends up with four photos.
            JsonObject photo = server.find("customerphotos", "id", "3").deepCopy();
            photo.addProperty("id", id);
            photo.addProperty("photo", "upload/cus/" + id + ".png");
            server.table("customerphotos").add(photo);
        }
        CusSelectPicActivity screen = Robolectric.buildActivity(CusSelectPicActivity.class, photos("c1002")).setup().get();
        GridView grid = screen.findViewById(R.id.workjobs_addpicture_gv);
        // The grid holds four photos plus the add tile.
        TestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5);
        // Position 4 is the add tile; with four photos it shows the limit toast instead of the
        // picker.
        grid.performItemClick(null, 4, 4);
        assertEquals("只允许上传4张照片", ShadowToast.getTextOfLatestToast());
        // The fourth photo, id 9, still opens in the viewer.
        grid.performItemClick(null, 3, 3);
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("str").contains("upload/cus/9.png"));
    }

    @Test
    public void theLookScreenShowsTheSamePhotosReadOnly() {
        WebTestSupport.loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CusLookPicActivity.class).putExtra("custid", "c1001");
        CusLookPicActivity screen = Robolectric.buildActivity(CusLookPicActivity.class, intent).setup().get();
        GridView grid = screen.findViewById(R.id.workjobs_addpicture_gv);
        // The look screen shows only c1001's two photos, with no add tile.
        TestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // Its items are thumbnail URLs, which add _s before the extension of the photo path.
        assertEquals("http://crm.example:9091/upload/cus/2_s.png", grid.getAdapter().getItem(1));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("str").contains("upload/cus/2.png"));
    }

    private static Intent photos(String custid) {
        // The "home" value of into is what follows the flag in selectcuspic.
        return new Intent(RuntimeEnvironment.getApplication(), CusSelectPicActivity.class).putExtra("custid", custid).putExtra("into", "home");
    }

    /** Taps an item of the action sheet that is showing. */
    static void choose(String item) {
        // The whole window of the latest dialog is searched, because the sheet's items are plain
        // text views rather than dialog buttons.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
        // When no view has the text, the test fails on this assertion rather than with an index
        // error.
        assertNotNull(found.isEmpty() ? null : found.get(0));
        found.get(0).performClick();
    }

    /** A picture on the device, as the gallery hands it back. */
    static File picture() throws Exception {
        // The file is written to the app's files directory so that a file Uri can point to it.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gallery.png");
        // A small solid-colour bitmap is enough to give a valid PNG for the upload.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF1E6FD9);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

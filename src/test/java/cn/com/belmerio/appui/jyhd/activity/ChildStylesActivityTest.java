/*
 * Robolectric tests that log in as a parent, open the child's style entry and check the albums it
 * lists, the photo grid and preview of an album, the permission screen's refusal path and the
 * reload for another child. The albums are in two tabs of a ViewPager, and list() reaches each
 * tab's RecyclerView by its index in the pager. The helpers chain: styles() returns once both tab
 * adapters are set, and openAlbum() builds on it by tapping the first album of tab 0 and waiting
 * for that album's grid to fill. Only the preview test grants PERMISSIONS up front; the refusal
 * test relies on them not being granted.
 */
package cn.com.belmerio.appui.jyhd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.belmerio.appui.AppTest;
import cn.com.belmerio.appui.R;

public class ChildStylesActivityTest extends AppTest {
    /**
     * The order matters: aRefusedPermissionClosesTheAlbum passes its grant results in this same
     * order, so the denied result there belongs to the camera.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private ChildStylesActivity styles() throws Exception {
        ChildStylesActivity activity = openEntry(login("parent", "123456"), "宝宝风采", ChildStylesActivity.class);
        // Each tab sets its own adapter, so both are awaited; callers then read rows by child
        // index and would fail on a tab that is still empty.
        await(() -> list(activity, 0).getAdapter() != null && list(activity, 1).getAdapter() != null);
        settle();
        return activity;
    }

    /** The album list of a tab: 0 albums, 1 works. */
    private static RecyclerView list(ChildStylesActivity activity, int tab) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.Pager);
        // getChildAt(tab) expects the pager's child views in tab order; with two tabs and the
        // ViewPager's default offscreen limit of one, both pages are built.
        return (RecyclerView) pager.getChildAt(tab).findViewById(R.id.lv_zhaopian);
    }

    private StylesPhotographLookActivity openAlbum(ChildStylesActivity activity) throws Exception {
        // Taps the first row of tab 0, which bothTabsListTheAlbumsOfTheChildsClass shows to be the
        // first album of the class.
        list(activity, 0).getChildAt(0).performClick();
        StylesPhotographLookActivity look = open(activity, StylesPhotographLookActivity.class);
        RecyclerView grid = (RecyclerView) look.findViewById(R.id.rc_styles_photo_list);
        // The grid fills after the album screen starts, so its item count is zero at first.
        await(() -> grid.getAdapter().getItemCount() > 0);
        settle();
        return look;
    }

    @Test
    public void bothTabsListTheAlbumsOfTheChildsClass() throws Exception {
        ChildStylesActivity activity = styles();
        assertEquals(Arrays.asList("秋游", "运动会"), texts(list(activity, 0)));
        assertEquals(Arrays.asList("手工作品"), texts(list(activity, 1)));
    }

    @Test
    public void tabsWhoseViewsAreBuiltAgainListTheirAlbums() throws Exception {
        ChildStylesActivity activity = styles();
        // Copied because detaching and attaching can change the fragment manager's own list while
        // it is being iterated.
        List<Fragment> tabs = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (Fragment tab : tabs) {
            // Detach and then attach, each with commitNow, destroys and rebuilds every tab's view
            // at once, so the test checks that a tab fills a fresh view and not only the one it
            // first built.
            activity.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
            activity.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        }
        // Reads through each fragment's getView(), since the rebuilt views are new objects and the
        // pager's old children no longer hold the lists.
        await(() -> texts(tabs.get(0).getView().findViewById(R.id.lv_zhaopian)).equals(Arrays.asList("秋游", "运动会"))
                && texts(tabs.get(1).getView().findViewById(R.id.lv_zhaopian)).equals(Arrays.asList("手工作品")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAlbumShowsItsPhotosAndAPhotoItsPreview() throws Exception {
        // With both permissions granted, opening the album does not go through the permission
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        StylesPhotographLookActivity look = openAlbum(styles());
        RecyclerView grid = (RecyclerView) look.findViewById(R.id.rc_styles_photo_list);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Taps the second photo, so the preview is expected at position 1 (zero-based), with all
        // three photos of the album passed in grid order.
        grid.getChildAt(1).performClick();
        Intent preview = shadowOf(look).getNextStartedActivity();
        assertEquals(PicturePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("position", -1));
        List<String> photos = new ArrayList<>();
        for (LocalMedia media : (List<LocalMedia>) preview.getSerializableExtra("medias")) photos.add(media.getPath());
        assertEquals(Arrays.asList(backend.url() + "/img/autumn_1.png", backend.url() + "/img/autumn_2.png", backend.url() + "/img/autumn_3.png"), photos);
    }

    @Test
    public void aRefusedPermissionClosesTheAlbum() throws Exception {
        StylesPhotographLookActivity look = openAlbum(styles());
        // Without granted permissions the album is expected to have started the permission screen
        // for a result; that intent is replayed into a real PermissionsActivity.
        ShadowActivity.IntentForResult request = shadowOf(look).getNextStartedActivityForResult();
        PermissionsActivity ask = Robolectric.buildActivity(PermissionsActivity.class, request.intent).setup().get();
        // The camera is refused and storage is granted; this single refusal is expected to finish
        // the permission screen.
        ask.onRequestPermissionsResult(0, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertTrue(ask.isFinishing());
        // The permission screen's result code is handed back to the album, which must then close
        // as well.
        shadowOf(look).receiveResult(request.intent, shadowOf(ask).getResultCode(), null);
        assertTrue(look.isFinishing());
    }

    @Test
    public void anotherChildReloadsTheAlbums() throws Exception {
        ChildStylesActivity activity = styles();
        // class_select opens the child picker; for the other child tab 0 holds one album and tab 1
        // holds none.
        activity.findViewById(R.id.class_select).performClick();
        pickChild("王小红");
        await(() -> texts(list(activity, 0)).equals(Arrays.asList("六一儿童节")) && list(activity, 1).getAdapter().getItemCount() == 0);
    }
}

/*
 * Checks MenuDbHelper directly on a fresh helper for each test: class navigation and the numbered
 * query modes, plain-text search, replacing and deleting products, the cart rows, and video
 * download state. The builders make class rows and product rows, and ids turns a result into
 * comparable numbers. It takes the product id when one is set and the class id otherwise, so a
 * single list can hold either kind. Each test seeds its own rows and asserts on ids in the order
 * the helper returns them.
 */
package com.jalrerel.cn.yjjapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalrerel.cn.yjjapp.data.GoodsInfo;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.data.VideoBean;
import com.jalrerel.cn.yjjapp.data.VoidInfo;
import com.jalrerel.cn.yjjapp.db.MenuDbHelper;
import com.jalrerel.cn.yjjapp.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store's rules the screens rest on, straight on MenuDbHelper. */
@RunWith(RobolectricTestRunner.class)
public class MenuDbTest {

    /**
     * The helper is opened before each test and closed after it.
     */
    private MenuDbHelper db;

    @Before
    public void open() {
        db = new MenuDbHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Builds a class row; product rows reuse it with parent 0 and priority 0.
     */
    private static MenuInfo menu(int classId, int parentId, int priority, String className) {
        MenuInfo m = new MenuInfo();
        m.setClassId(classId);
        m.setParentId(parentId);
        m.setPriority(priority);
        m.setClassName(className);
        return m;
    }

    /**
     * Builds a product row; the image flag is the string "false", and the image-updated query
     * compares it as text.
     */
    private static MenuInfo product(int productId, int classId, String name, String spec, String model,
            String style, String className) {
        MenuInfo m = menu(classId, 0, 0, className);
        m.setProductId(productId);
        m.setName(name);
        m.setSpec(spec);
        m.setModel(model);
        m.setStyle(style);
        m.setImageUpdated("false");
        return m;
    }

    private static List<Integer> ids(List<MenuInfo> list) {
        List<Integer> ids = new ArrayList<Integer>();
        for (MenuInfo m : list) ids.add(m.getProductId() != 0 ? m.getProductId() : m.getClassId());
        return ids;
    }

    /**
     * A query key that carries only a class id, for the modes that filter by class.
     */
    private static MenuInfo byClass(int classId) {
        MenuInfo m = new MenuInfo();
        m.setClassId(classId);
        return m;
    }

    @Test
    public void classesAndQueryModes() {
        // Tables goes in before Sofas but has priority 2, so the 1, 2 order checked below comes
        // from priority, not insertion.
        db.addMenu(menu(2, 0, 2, "Tables"));
        db.addMenu(menu(1, 0, 1, "Sofas"));
        db.addMenu(menu(11, 1, 1, "Leather"));
        // p1 alone has property1 and the image flag "true", and p2 alone has property2; these feed
        // modes 106 and 105 and getImageUpdatedMenus.
        MenuInfo p1 = product(101, 11, "Sofa A", "3m", "SA-1", "Modern", "Leather");
        p1.setProperty1("x");
        p1.setImageUpdated("true");
        MenuInfo p2 = product(102, 11, "Sofa B", "2m", "SB-1", "Classic", "Leather");
        p2.setProperty2("y");
        db.saveProduct(p1);
        db.saveProduct(p2);
        db.saveProduct(product(201, 2, "Table", "", "T-1", "Modern", "Tables"));

        // Top-level classes by priority, a class's sub-classes, none for a leaf; products are not classes.
        assertEquals(Arrays.asList(1, 2), ids(db.getNavMenusByParent(0)));
        // Parent 1 yields its sub-class 11, and leaf class 11 yields nothing, though products are
        // stored under it.
        assertEquals(Arrays.asList(11), ids(db.getNavMenusByParent(1)));
        assertEquals(0, db.getNavMenusByParent(11).size());

        // Mode 100 lists the products of one class, here 101 and 102.
        assertEquals(Arrays.asList(101, 102), ids(db.queryMenusByMode(byClass(11), 100)));
        assertEquals(Arrays.asList(201), ids(db.queryMenusByMode(byClass(2), 104)));
        // Class 1 holds only a sub-class, so mode 100 finds no products; a sub-class's products
        // are not pulled up.
        assertEquals(0, db.queryMenusByMode(byClass(1), 100).size());
        MenuInfo styled = byClass(11);
        styled.setStyle("Classic");
        // Mode 101 adds a style filter to the class, and a style no product has gives an empty
        // list.
        assertEquals(Arrays.asList(102), ids(db.queryMenusByMode(styled, 101)));
        styled.setStyle("None");
        assertEquals(0, db.queryMenusByMode(styled, 101).size());
        MenuInfo one = new MenuInfo();
        one.setProductId(201);
        // Mode 103 finds one product by id and returns the full row, including its model and class
        // name.
        List<MenuInfo> found = db.queryMenusByMode(one, 103);
        assertEquals(Arrays.asList(201), ids(found));
        assertEquals("T-1", found.get(0).getModel());
        assertEquals("Tables", found.get(0).getClassName());
        one.setProductId(999);
        // An unknown product id gives an empty list, not an error.
        assertEquals(0, db.queryMenusByMode(one, 103).size());
        // Mode 105 returns the product with property2 set, and mode 106 the one with property1.
        assertEquals(Arrays.asList(102), ids(db.queryMenusByMode(new MenuInfo(), 105)));
        assertEquals(Arrays.asList(101), ids(db.queryMenusByMode(new MenuInfo(), 106)));
        // Only p1 was saved with the image flag "true".
        assertEquals(Arrays.asList(101), ids(db.getImageUpdatedMenus()));

        // Clearing the classes (a new GetMenu) keeps the products.
        db.clearMenus();
        // clearMenus empties the classes, but mode 100 still finds both products of class 11.
        assertEquals(0, db.getNavMenusByParent(0).size());
        assertEquals(2, db.queryMenusByMode(byClass(11), 100).size());
    }

    @Test
    public void searchMatchesEachFieldAsPlainText() {
        // The values hold a quote, a percent sign and an underscore, to check that the search
        // takes each as a literal character.
        db.saveProduct(product(1, 5, "Oak chair", "50%", "M_1", "Nordic", "Chairs"));
        db.saveProduct(product(2, 5, "Pine desk", "120cm", "MX1", "O'Neil", "Desks"));
        assertEquals(Arrays.asList(1), ids(db.searchMenus("Oak")));      // name
        assertEquals(Arrays.asList(2), ids(db.searchMenus("120")));      // spec
        assertEquals(Arrays.asList(2), ids(db.searchMenus("MX")));       // model
        assertEquals(Arrays.asList(1), ids(db.searchMenus("Nord")));     // style
        assertEquals(Arrays.asList(2), ids(db.searchMenus("Desks")));    // class name
        assertEquals(Arrays.asList(2), ids(db.searchMenus("O'Neil")));   // a quote is text
        // M_ matches M_1 only; if _ stood for any character, MX1 would match too.
        assertEquals(Arrays.asList(1), ids(db.searchMenus("M_")));       // _ is text: "MX" is no match
        // % matches only the spec 50%, not every row.
        assertEquals(Arrays.asList(1), ids(db.searchMenus("%")));        // % is text, not "anything"
        // A term found in no field gives an empty list.
        assertEquals(0, db.searchMenus("sofa").size());
    }

    @Test
    public void syncReplacesAndDeletesProducts() {
        db.saveProduct(product(7, 3, "Bed", "1.8m", "B-1", "Modern", "Beds"));
        db.saveProduct(product(8, 3, "Cot", "1m", "C-1", "Modern", "Beds"));
        MenuInfo changed = product(7, 3, "Bed II", "2m", "B-2", "Modern", "Beds");
        changed.setImageUpdated("true");
        // Saving product 7 again replaces the stored row rather than adding a second one.
        db.saveProduct(changed);
        // Deleting product 8 leaves only product 7 in class 3.
        db.deleteProduct(8);

        List<MenuInfo> left = db.queryMenusByMode(byClass(3), 100);
        assertEquals(Arrays.asList(7), ids(left));
        assertEquals("Bed II", left.get(0).getName());
        // The replacement's values, including its image flag, are what is stored.
        assertEquals("true", left.get(0).getImageUpdated());

        // A download or a price edit writes back price, flag and file; the detail re-reads it.
        MenuInfo m = left.get(0);
        m.setSaleprice(128);
        m.setImageUpdated("false");
        m.setFile_path("b2.png");
        // updateMenu writes back the changed sale price, flag and file path under product id 7.
        db.updateMenu(m, 7);
        MenuInfo stale = product(7, 3, "Bed II", "2m", "B-2", "Modern", "Beds");
        // Only the product id of the stale copy matters: the result carries the stored price and
        // path.
        MenuInfo fresh = db.getFirstMenusByProduct(Arrays.asList(stale)).get(0);
        assertEquals(128, fresh.getSaleprice());
        assertEquals("b2.png", fresh.getFile_path());
        // With the flag now "false", no row counts as image-updated.
        assertEquals(0, db.getImageUpdatedMenus().size());
    }

    @Test
    public void cartRoundTrip() {
        GoodsInfo a = new GoodsInfo();
        a.setId(7);
        // Querying a product with no cart row yet gives an empty list.
        assertEquals(0, db.queryCartItems(a).size());
        a.setCount(1);
        a.setCreattime("2024-01-01 10:00:00");
        a.setUpdatetime("2024-01-01 10:00:00");
        db.insertCartItem(a);
        GoodsInfo b = new GoodsInfo();
        b.setId(8);
        b.setCount(1);
        // Item b goes in without times, since nothing here reads them back.
        db.insertCartItem(b);

        GoodsInfo item = db.queryCartItems(a).get(0);
        item.setCount(item.getCount() + 1);
        item.setUpdatetime("2024-01-02 09:00:00");
        // The update changes the count and the update time but keeps the creation time.
        db.updateCartItem(item);
        item = db.queryCartItems(a).get(0);
        assertEquals(2, item.getCount());
        assertEquals("2024-01-01 10:00:00", item.getCreattime());
        assertEquals("2024-01-02 09:00:00", item.getUpdatetime());
        assertEquals(2, db.getAllCartItems().size());

        // Deleting b leaves only item 7; clearCart then removes the rest.
        db.deleteCartItem(b);
        assertEquals(1, db.getAllCartItems().size());
        assertEquals(7, db.getAllCartItems().get(0).getId());
        db.clearCart();
        assertEquals(0, db.getAllCartItems().size());
    }

    @Test
    public void downloadedVideoLeavesPendingAndJoinsLocal() {
        // Two video rows go in by raw SQL with dow_flag 0, and getPendingVideos returns both of
        // them.
        db.getWritableDatabase().execSQL(
                "INSERT INTO video (_id, void_name, dow_url, dow_flag) VALUES (1, 'Intro', 'video/intro.mp4', 0), (2, 'Tour', 'video/tour.mp4', 0)");
        List<VoidInfo> pending = db.getPendingVideos();
        assertEquals(2, pending.size());
        assertEquals(0, db.getLocalVideos().size());

        // Index 1 is Tour, the row with _id 2.
        VoidInfo v = pending.get(1);
        assertEquals("video/tour.mp4", v.getDow_url());
        v.setFile_path("tour.mp4");
        // Setting a file path marks the video downloaded: it leaves the pending list and joins the
        // local list.
        db.updateVideoPath(v);

        assertEquals(1, db.getPendingVideos().size());
        assertEquals("Intro", db.getPendingVideos().get(0).getVoid_name());
        List<VideoBean> local = db.getLocalVideos();
        assertEquals(1, local.size());
        assertEquals("Tour", local.get(0).getVidioName());
        // The local path is the file name joined to FileUtil.MP4FILE, and the parent folder is
        // MP4FILE itself.
        assertEquals(new File(FileUtil.MP4FILE, "tour.mp4").getPath(), local.get(0).getLocationPath());
        assertEquals(FileUtil.MP4FILE, local.get(0).getFileParentVideo());
        // The folders the downloads write to are there and writable.
        assertTrue(FileUtil.isSDCardExist());
        assertTrue(new File(FileUtil.MP4FILE).canWrite() && new File(FileUtil.IMGFILE).canWrite());
    }
}

/*
 * SQLite store reached through MyApplication.getDbHelper: categories go into menu, synced products
 * into product (one row per product id), cart lines into cart and video download records into
 * video. Each read queries through getReadableDatabase, copies every row into a fresh MenuInfo,
 * GoodsInfo, VoidInfo or VideoBean and closes the cursor before returning, so callers never hold a
 * cursor. toValues and queryMenus are the only mapping between MenuInfo and the shared columns, so
 * a new column belongs in MENU_COLUMNS and both methods. Existing databases only see schema
 * changes through onUpgrade, which runs when DB_VERSION is raised.
 */
package com.jalrerel.cn.yjjapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalrerel.cn.yjjapp.data.GoodsInfo;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.data.VideoBean;
import com.jalrerel.cn.yjjapp.data.VoidInfo;
import com.jalrerel.cn.yjjapp.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库：分类(menu)、产品(product)、购物车(cart)、视频(video)
 * 
 * Classes and products share MenuInfo's columns but sit in separate tables, so clearing the
 * classes keeps the products. The cart keys on the product id (GoodsInfo.getId()).
 */
public class MenuDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "yjjapp.db";
	/**
	 * Raising this runs onUpgrade, which drops every table, including the cart and the download
	 * flags.
	 */
	private static final int DB_VERSION = 1;

	private static final String MENU = "menu";
	private static final String PRODUCT = "product";
	private static final String CART = "cart";
	private static final String VIDEO = "video";

	/**
	 * ID is a local autoincrement key, not the server's id; NOW_PRICE is an INTEGER column read
	 * back with getInt, so sale prices keep whole numbers only, while PRICE is REAL and read as a
	 * float.
	 */
	private static final String MENU_COLUMNS = MenuInfo.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ MenuInfo.CLASSID + " INTEGER," + MenuInfo.NAME + " TEXT," + MenuInfo.MODEL + " TEXT,"
			+ MenuInfo.PRICE + " REAL," + MenuInfo.NOW_PRICE + " INTEGER," + MenuInfo.SPEC + " TEXT,"
			+ MenuInfo.PROPERTY1 + " TEXT," + MenuInfo.PROPERTY2 + " TEXT," + MenuInfo.PRODCTID + " INTEGER,"
			+ MenuInfo.PRIORITY + " INTEGER," + MenuInfo.IMAGE + " TEXT," + MenuInfo.STYLE + " TEXT,"
			+ MenuInfo.PARENTID + " INTEGER," + MenuInfo.CLASSNAME + " TEXT,"
			+ MenuInfo.GOODS_FILE_PATH + " TEXT," + MenuInfo.IMAGEUPDATED + " TEXT";

	public MenuDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + MENU + " (" + MENU_COLUMNS + ")");
		// The UNIQUE product id is what lets saveProduct replace instead of adding a second row;
		// SQLite's REPLACE deletes the old row and inserts a new one, so the replaced product gets
		// a new ID.
		db.execSQL("CREATE TABLE " + PRODUCT + " (" + MENU_COLUMNS + ", UNIQUE(" + MenuInfo.PRODCTID + "))");
		// productid is not unique here: a second insert for the same product adds another row, and
		// update and delete act on every row of that product.
		db.execSQL("CREATE TABLE " + CART + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, productid INTEGER, count INTEGER,"
				+ " creattime TEXT, updatetime TEXT)");
		// _id is not autoincrement, so it comes from the inserted values; dow_flag 0 means pending
		// and 1 means downloaded, which is how getPendingVideos and getLocalVideos split the rows.
		db.execSQL("CREATE TABLE " + VIDEO + " (_id INTEGER PRIMARY KEY, void_name TEXT,"
				+ " dow_url TEXT, file_path TEXT, dow_flag INTEGER DEFAULT 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The order of the drops does not matter, since no table references another.
		db.execSQL("DROP TABLE IF EXISTS " + MENU);
		db.execSQL("DROP TABLE IF EXISTS " + PRODUCT);
		db.execSQL("DROP TABLE IF EXISTS " + CART);
		db.execSQL("DROP TABLE IF EXISTS " + VIDEO);
		onCreate(db);
	}

	/* ---------------- 分类 (GetMenu) ---------------- */

	public void addMenu(MenuInfo menuInfo) {
		// menu has no unique key, so reloading categories without clearMenus first leaves
		// duplicates.
		getWritableDatabase().insert(MENU, null, toValues(menuInfo));
	}

	public void clearMenus() {
		getWritableDatabase().delete(MENU, null, null);
	}

	/**
	 * 一级分类 (parentId 0) 或某分类的子分类，按 priority 排序
	 */
	public List<MenuInfo> getNavMenusByParent(int parentId) {
		// ID breaks ties between equal priorities, which keeps them in insertion order.
		return queryMenus(MENU, MenuInfo.PARENTID + "=?", new String[] { String.valueOf(parentId) },
				MenuInfo.PRIORITY + "," + MenuInfo.ID);
	}

	/* ---------------- 产品 (GetUpdatedProduct) ---------------- */

	/**
	 * 按产品id插入或替换
	 */
	public void saveProduct(MenuInfo menuInfo) {
		// toValues leaves ID out, so the replacement row gets a fresh key (see the product table).
		getWritableDatabase().insertWithOnConflict(PRODUCT, null, toValues(menuInfo),
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void deleteProduct(int productId) {
		getWritableDatabase().delete(PRODUCT, MenuInfo.PRODCTID + "=?",
				new String[] { String.valueOf(productId) });
	}

	/**
	 * 写回销售价、图片标志和本地文件名
	 */
	public void updateMenu(MenuInfo menuInfo, int productId) {
		ContentValues values = new ContentValues();
		// Only these three columns change; the row is picked by the productId argument, not by
		// menuInfo's own product id.
		values.put(MenuInfo.NOW_PRICE, menuInfo.getSaleprice());
		values.put(MenuInfo.IMAGEUPDATED, menuInfo.getImageUpdated());
		values.put(MenuInfo.GOODS_FILE_PATH, menuInfo.getFile_path());
		getWritableDatabase().update(PRODUCT, values, MenuInfo.PRODCTID + "=?",
				new String[] { String.valueOf(productId) });
	}

	/**
	 * 100/104 分类下的产品；101 分类加款式；103 某个产品；105 推广二 (Property2)；106 推广一 (Property1)
	 */
	public List<MenuInfo> queryMenusByMode(MenuInfo menuInfo, int mode) {
		// Modes 100 and 104 run the same query; any mode not listed returns an empty list rather
		// than null.
		switch (mode) {
		case 100:
		case 104:
			return queryMenus(PRODUCT, MenuInfo.CLASSID + "=?",
					new String[] { String.valueOf(menuInfo.getClassId()) }, MenuInfo.ID);
		case 101:
			return queryMenus(PRODUCT, MenuInfo.CLASSID + "=? AND " + MenuInfo.STYLE + "=?",
					new String[] { String.valueOf(menuInfo.getClassId()), menuInfo.getStyle() }, MenuInfo.ID);
		case 103:
			return queryMenus(PRODUCT, MenuInfo.PRODCTID + "=?",
					new String[] { String.valueOf(menuInfo.getProductId()) }, MenuInfo.ID);
		case 105:
			// A NULL property fails "<>''" as well as an empty one, so only rows with real text in
			// Property2 count.
			return queryMenus(PRODUCT, MenuInfo.PROPERTY2 + "<>''", null, MenuInfo.ID);
		case 106:
			return queryMenus(PRODUCT, MenuInfo.PROPERTY1 + "<>''", null, MenuInfo.ID);
		}
		return new ArrayList<MenuInfo>();
	}

	/**
	 * 名称、规格、型号、款式或分类名包含 key 的产品；key 中的 % _ \ 按原样匹配
	 */
	public List<MenuInfo> searchMenus(String key) {
		// Backslash is escaped first so the escapes added for % and _ are not doubled; "50%_a"
		// becomes "%50\%\_a%". An empty key gives "%%", which matches every non-null value, and a
		// null key throws on replace.
		String like = "%" + key.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
		// Each LIKE needs its own ESCAPE clause, and the same pattern is bound once per
		// placeholder, five times.
		String where = MenuInfo.NAME + " LIKE ? ESCAPE '\\' OR " + MenuInfo.SPEC + " LIKE ? ESCAPE '\\' OR "
				+ MenuInfo.MODEL + " LIKE ? ESCAPE '\\' OR " + MenuInfo.STYLE + " LIKE ? ESCAPE '\\' OR "
				+ MenuInfo.CLASSNAME + " LIKE ? ESCAPE '\\'";
		return queryMenus(PRODUCT, where, new String[] { like, like, like, like, like }, MenuInfo.ID);
	}

	/**
	 * 需要下载图片的产品 (imageupdated 为 "true")
	 */
	public List<MenuInfo> getImageUpdatedMenus() {
		// The flag is stored as text, so only the exact string "true" matches.
		return queryMenus(PRODUCT, MenuInfo.IMAGEUPDATED + "=?", new String[] { "true" }, MenuInfo.ID);
	}

	/**
	 * 按产品id重新读取每一项；库中已没有的保留原项
	 */
	public List<MenuInfo> getFirstMenusByProduct(List<MenuInfo> list) {
		List<MenuInfo> result = new ArrayList<MenuInfo>();
		for (MenuInfo menuInfo : list) {
			// Mode 103 reads by product id; the UNIQUE constraint leaves at most one row, so
			// get(0) is that row.
			List<MenuInfo> found = queryMenusByMode(menuInfo, 103);
			// The result keeps the input's size and order, falling back to the passed object when
			// the product is gone.
			result.add(found.size() > 0 ? found.get(0) : menuInfo);
		}
		return result;
	}

	/* ---------------- 购物车 ---------------- */

	public List<GoodsInfo> queryCartItems(GoodsInfo goods) {
		// Only goods.getId() is used, and it is the product id, not the cart row's _id.
		return queryCart("productid=?", new String[] { String.valueOf(goods.getId()) });
	}

	public void insertCartItem(GoodsInfo goods) {
		ContentValues values = new ContentValues();
		values.put("productid", goods.getId());
		values.put("count", goods.getCount());
		values.put("creattime", goods.getCreattime());
		values.put("updatetime", goods.getUpdatetime());
		getWritableDatabase().insert(CART, null, values);
	}

	public void updateCartItem(GoodsInfo goods) {
		ContentValues values = new ContentValues();
		values.put("count", goods.getCount());
		values.put("updatetime", goods.getUpdatetime());
		getWritableDatabase().update(CART, values, "productid=?", new String[] { String.valueOf(goods.getId()) });
	}

	public void deleteCartItem(GoodsInfo goods) {
		getWritableDatabase().delete(CART, "productid=?", new String[] { String.valueOf(goods.getId()) });
	}

	public void clearCart() {
		getWritableDatabase().delete(CART, null, null);
	}

	public List<GoodsInfo> getAllCartItems() {
		return queryCart(null, null);
	}

	/* ---------------- 视频 ---------------- */

	/**
	 * 尚未下载的视频
	 */
	public List<VoidInfo> getPendingVideos() {
		List<VoidInfo> list = new ArrayList<VoidInfo>();
		// Rows come in _id order; dow_flag is known to be 0 here, hence setDow_flag(false) without
		// reading it.
		Cursor c = getReadableDatabase().query(VIDEO, null, "dow_flag=0", null, null, null, "_id");
		while (c.moveToNext()) {
			VoidInfo info = new VoidInfo();
			info.setId(c.getInt(c.getColumnIndex("_id")));
			info.setVoid_name(c.getString(c.getColumnIndex("void_name")));
			info.setDow_url(c.getString(c.getColumnIndex("dow_url")));
			info.setFile_path(c.getString(c.getColumnIndex("file_path")));
			info.setDow_flag(false);
			list.add(info);
		}
		c.close();
		return list;
	}

	/**
	 * 记录本地文件名并标记为已下载
	 */
	public void updateVideoPath(VoidInfo voidInfo) {
		ContentValues values = new ContentValues();
		values.put("file_path", voidInfo.getFile_path());
		// Setting the flag to 1 moves the row from getPendingVideos to getLocalVideos.
		values.put("dow_flag", 1);
		getWritableDatabase().update(VIDEO, values, "_id=?", new String[] { String.valueOf(voidInfo.getId()) });
	}

	/**
	 * 已下载的视频，文件在 FileUtil.MP4FILE 下
	 */
	public List<VideoBean> getLocalVideos() {
		List<VideoBean> list = new ArrayList<VideoBean>();
		Cursor c = getReadableDatabase().query(VIDEO, null, "dow_flag=1", null, null, null, "_id");
		while (c.moveToNext()) {
			// file_path holds a name relative to FileUtil.MP4FILE; joining them gives the full
			// path and, through getParent, its directory.
			File file = new File(FileUtil.MP4FILE, c.getString(c.getColumnIndex("file_path")));
			VideoBean video = new VideoBean();
			video.setVidioName(c.getString(c.getColumnIndex("void_name")));
			video.setLocationPath(file.getPath());
			video.setFileParentVideo(file.getParent());
			list.add(video);
		}
		c.close();
		return list;
	}

	/* ---------------- 内部 ---------------- */

	private ContentValues toValues(MenuInfo menuInfo) {
		// ID is left out so SQLite assigns the key on insert; shared by addMenu and saveProduct.
		ContentValues values = new ContentValues();
		values.put(MenuInfo.CLASSID, menuInfo.getClassId());
		values.put(MenuInfo.NAME, menuInfo.getName());
		values.put(MenuInfo.MODEL, menuInfo.getModel());
		values.put(MenuInfo.PRICE, menuInfo.getPrice());
		values.put(MenuInfo.NOW_PRICE, menuInfo.getSaleprice());
		values.put(MenuInfo.SPEC, menuInfo.getSpec());
		values.put(MenuInfo.PROPERTY1, menuInfo.getProperty1());
		values.put(MenuInfo.PROPERTY2, menuInfo.getProperty2());
		values.put(MenuInfo.PRODCTID, menuInfo.getProductId());
		values.put(MenuInfo.PRIORITY, menuInfo.getPriority());
		values.put(MenuInfo.IMAGE, menuInfo.getImage());
		values.put(MenuInfo.STYLE, menuInfo.getStyle());
		values.put(MenuInfo.PARENTID, menuInfo.getParentId());
		values.put(MenuInfo.CLASSNAME, menuInfo.getClassName());
		values.put(MenuInfo.GOODS_FILE_PATH, menuInfo.getFile_path());
		values.put(MenuInfo.IMAGEUPDATED, menuInfo.getImageUpdated());
		return values;
	}

	private List<MenuInfo> queryMenus(String table, String where, String[] args, String orderBy) {
		List<MenuInfo> list = new ArrayList<MenuInfo>();
		// Every column is read, and each value is then found by name through getColumnIndex, so
		// column order in MENU_COLUMNS does not matter.
		Cursor c = getReadableDatabase().query(table, null, where, args, null, null, orderBy);
		while (c.moveToNext()) {
			MenuInfo menuInfo = new MenuInfo();
			menuInfo.setId(c.getInt(c.getColumnIndex(MenuInfo.ID)));
			menuInfo.setClassId(c.getInt(c.getColumnIndex(MenuInfo.CLASSID)));
			menuInfo.setName(c.getString(c.getColumnIndex(MenuInfo.NAME)));
			menuInfo.setModel(c.getString(c.getColumnIndex(MenuInfo.MODEL)));
			menuInfo.setPrice(c.getFloat(c.getColumnIndex(MenuInfo.PRICE)));
			menuInfo.setSaleprice(c.getInt(c.getColumnIndex(MenuInfo.NOW_PRICE)));
			menuInfo.setSpec(c.getString(c.getColumnIndex(MenuInfo.SPEC)));
			menuInfo.setProperty1(c.getString(c.getColumnIndex(MenuInfo.PROPERTY1)));
			menuInfo.setProperty2(c.getString(c.getColumnIndex(MenuInfo.PROPERTY2)));
			menuInfo.setProductId(c.getInt(c.getColumnIndex(MenuInfo.PRODCTID)));
			menuInfo.setPriority(c.getInt(c.getColumnIndex(MenuInfo.PRIORITY)));
			menuInfo.setImage(c.getString(c.getColumnIndex(MenuInfo.IMAGE)));
			menuInfo.setStyle(c.getString(c.getColumnIndex(MenuInfo.STYLE)));
			menuInfo.setParentId(c.getInt(c.getColumnIndex(MenuInfo.PARENTID)));
			menuInfo.setClassName(c.getString(c.getColumnIndex(MenuInfo.CLASSNAME)));
			menuInfo.setFile_path(c.getString(c.getColumnIndex(MenuInfo.GOODS_FILE_PATH)));
			menuInfo.setImageUpdated(c.getString(c.getColumnIndex(MenuInfo.IMAGEUPDATED)));
			list.add(menuInfo);
		}
		c.close();
		return list;
	}

	private List<GoodsInfo> queryCart(String where, String[] args) {
		List<GoodsInfo> list = new ArrayList<GoodsInfo>();
		// Ordered by _id, the cart comes back in insertion order.
		Cursor c = getReadableDatabase().query(CART, null, where, args, null, null, "_id");
		while (c.moveToNext()) {
			GoodsInfo goods = new GoodsInfo();
			// The GoodsInfo id is the product id, matching how insertCartItem stored it.
			goods.setId(c.getInt(c.getColumnIndex("productid")));
			goods.setCount(c.getInt(c.getColumnIndex("count")));
			goods.setCreattime(c.getString(c.getColumnIndex("creattime")));
			goods.setUpdatetime(c.getString(c.getColumnIndex("updatetime")));
			list.add(goods);
		}
		c.close();
		return list;
	}
}

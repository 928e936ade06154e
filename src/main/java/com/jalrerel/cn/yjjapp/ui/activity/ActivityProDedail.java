/*
 * Shows a swipeable gallery of the products passed in through the launching Intent, and lets the
 * user add the current product to the cart, share it, open its details behind a password dialog,
 * or jump to the cart. launch and launchFromShopCar pack the list into a MenuInfo extra along with
 * a start index. onCreate unpacks them into menuList and currentIndex. initViews then fills the
 * caption texts and builds one FragmentBrandContent per product, so pager positions line up with
 * menuList positions. currentIndex is the shared cursor read by the cart, share and refresh
 * actions, and results from request codes 10010 and 10012 move it or redraw the captions.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.MyApplication;
import com.jalrerel.cn.yjjapp.data.GoodsInfo;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.db.MenuDbHelper;
import com.jalrerel.cn.yjjapp.event.EventBusHelper;
import com.jalrerel.cn.yjjapp.util.AppUtil;
import com.jalrerel.cn.yjjapp.util.FileUtil;
import com.jalrerel.cn.yjjapp.util.UIHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ActivityProDedail extends BaseFragmentActivity implements View.OnClickListener,Refreshable{


	private ImageButton backButton;
	private ImageButton cartButton;
	private TextView titleText;
	private ViewPager viewPager;
	int currentIndex;
	MenuDbHelper cartDao;
	EditText searchEdit;
	private Intent intent;
	android.support.v4.app.FragmentPagerAdapter pagerAdapter;
	TextView navNumText;
	TextView classNameText;

	TextView styleText;
	TextView specText;
	TextView modelText;
	TextView priceText;

	private View addCartButton;
	private View shareButton;
	private View detailButton;

	/**
	 * Replaced by buildFragments; position i holds the page for menuList entry i, which is why
	 * currentIndex can index both lists.
	 */
	List<FragmentBrandContent> fragments = new ArrayList<FragmentBrandContent>();
	List<MenuInfo> menuList = new ArrayList<MenuInfo>();
	List<MenuInfo> pendingMenuList = new ArrayList<MenuInfo>();
	String keyword = "";
	/**
	 * Formats the create and update times written to cart rows.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	String currencySymbol = "￥";
	private String appName = "";

	/**
	 * The list is wrapped in a MenuInfo so it can travel as one Serializable extra; index chooses
	 * the page and captions shown first.
	 */
	public static void launch(Context context, List<MenuInfo> datas,
			int index){
		Intent intent = new Intent(context, ActivityProDedail.class);
		MenuInfo info = new MenuInfo();
		info.setList(datas);
		intent.putExtra("extra_data", info);
		intent.putExtra("index", index);
		context.startActivity(intent);
	}
	/**
	 * Same extras as launch plus isshopcar, the flag onNewIntent checks before restarting the
	 * screen.
	 */
	public static void launchFromShopCar(Context context, List<MenuInfo> datas,
									 int index,boolean isshopcar){
		Intent intent = new Intent(context, ActivityProDedail.class);
		MenuInfo info = new MenuInfo();
		info.setList(datas);
		intent.putExtra("extra_data", info);
		intent.putExtra("index", index);
		intent.putExtra("isshopcar", isshopcar);
		context.startActivity(intent);
	}

	/**
	 * Pads the page counter to two digits: 5 gives "05", 12 gives "12".
	 */
	final String formatTwoDigits(int time) {
		if (time < 10) {
			return "0" + time;
		}
		return "" + time;
	};

	/**
	 * Needs onCreate to have set menuList and currentIndex first, because the captions read
	 * menuList.get(currentIndex) before the pager exists; an empty list or an out-of-range index
	 * throws here.
	 */
	private void initViews() {
		styleText = (TextView) findView(R.id.prodetail_xl_text_view);
		classNameText = (TextView) findView(R.id.prodetail_name_text_view);
		specText = (TextView) findView(R.id.prodetail_xh_text_view);
		modelText = (TextView) findView(R.id.prodetail_gg_text_view);
		priceText = (TextView) findView(R.id.prodetail_jg_text_view);
		viewPager = (ViewPager) findViewById(R.id.prodetail_viewpager);
		navNumText = (TextView) findViewById(R.id.prodedail_tv_navnum);

		addCartButton = findViewById(R.id.prodetail_btn_addshopcar);
		shareButton = findViewById(R.id.prodetail_btn_share);
		detailButton = findViewById(R.id.prodetail_btn_detail);
		
		backButton = (ImageButton) findViewById(R.id.title_btn_back);
		backButton.setVisibility(View.VISIBLE);

		cartButton = (ImageButton) findViewById(R.id.title_btn_option);
		cartButton.setVisibility(View.VISIBLE);
		cartButton.setImageResource(R.drawable.gwc);

		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setVisibility(View.GONE);

		View searchView = findView(R.id.edit_search_titlebar);
		searchEdit = (EditText) findViewById(R.id.title_search_edittext);
		searchView.setFocusable(false);
		searchEdit.setVisibility(View.VISIBLE);
		searchEdit.setOnEditorActionListener(new ProductSearchEditorListener(this));

		//左下角显示内容
		styleText.setText(menuList.get(currentIndex).getStyle());
		classNameText.setText(menuList.get(currentIndex).getClassName());
		specText.setText(menuList.get(currentIndex).getSpec());
		modelText.setText(menuList.get(currentIndex).getModel());
		priceText.setText(currencySymbol+menuList.get(currentIndex).getSaleprice());
		// The counter is one-based, so index 0 shows "01".
		navNumText.setText(formatTwoDigits(currentIndex + 1));

		cartButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		addCartButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);


		buildFragments();

		pagerAdapter = new ProductDetailPagerAdapter(ActivityProDedail.this,getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ProductPageChangeListener(this));

		// An index at or beyond the page count is not passed to the pager, which then stays on its
		// first page.
		if(currentIndex < fragments.size()){
			viewPager.setCurrentItem(currentIndex);
		}
	}
	
	/**
	 * Builds a new list on each call. An entry whose imageUpdated is "true" loads from the image
	 * server URL plus its image name with mode 100; any other value loads the local file under
	 * FileUtil.IMGFILE with mode 101. getImageUpdated must not return null, or equals throws.
	 */
	private void buildFragments() {
		fragments = new ArrayList<FragmentBrandContent>();
		if(menuList!=null && menuList.size()>0) {
			for(int i=0;i<menuList.size();i++) {
				if(menuList.get(i).getImageUpdated().equals("true")) {
					fragments.add(new FragmentBrandContent(MyApplication.instance.getImageServer() + menuList.get(i).getImage(),100,true).setListener(this));
				} else {
					fragments.add(new FragmentBrandContent(FileUtil.IMGFILE+"/"+menuList.get(i).getFile_path(),101,true).setListener(this));
				}
			}
		}
		Log.e("size",""+fragments.size());
	}

	/**
	 * The confirm button hands the password field and the dialog to PasswordConfirmListener.
	 */
	private void showPasswordDialog(){
		// The window attributes are set on the created dialog before show(), giving it the slide
		// animation, a transparent background and 0.9 opacity.
		View v = LayoutInflater.from(ActivityProDedail.this).inflate(R.layout.dialog_password_layout, null);
		AlertDialog mDialog = new AlertDialog.Builder(ActivityProDedail.this).setView(v).create();
		Window window = mDialog.getWindow();
		window.setWindowAnimations(R.style.SelectGoodsDialog); // 添加动画
		window.setBackgroundDrawableResource(android.R.color.transparent);
		WindowManager.LayoutParams lps = window.getAttributes();
		lps.alpha = 0.9f;
		window.setAttributes(lps);

		EditText dialogPsw = (EditText) v.findViewById(R.id.edit_password_dialog);
		Button dialogConfirm = (Button) v.findViewById(R.id.btn_confirm_login_dialog);
		dialogConfirm.setOnClickListener(new PasswordConfirmListener(ActivityProDedail.this, dialogPsw, mDialog));
		mDialog.show();
	}

	@Override
	public void refresh(){
		// Resets zoom on the page at currentIndex, then opens the full-screen viewer for request
		// code 10010 at the same position, so currentIndex must be a valid fragment index.
		fragments.get(currentIndex).resetZoom();
		ActivityViewProDetail.launch(ActivityProDedail.this,menuList,currentIndex);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. 10010 returns the page the viewer ended on, and the pager is
		// moved there. 10012 is the code ActivitySecretDetail.launchForResult uses; after it,
		// menuList is reloaded and the captions are redrawn.
		if (resultCode == RESULT_OK) {
			if (requestCode == 10010) {
				currentIndex = data.getIntExtra("index",0);
				viewPager.setCurrentItem(currentIndex);
			} else if (requestCode == 10012 ) {
				// The reload keeps currentIndex, so the captions are read from the replacement
				// list at the same position.
				menuList = cartDao.getFirstMenusByProduct(menuList);
				styleText.setText(menuList.get(currentIndex).getStyle());
				classNameText.setText(menuList.get(currentIndex).getClassName());
				specText.setText(menuList.get(currentIndex).getSpec());
				modelText.setText(menuList.get(currentIndex).getModel());
				priceText.setText(currencySymbol+menuList.get(currentIndex).getSaleprice());
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_btn_option:
				startActivity(new Intent(this, ActivityShopCar.class));
				break;
			case R.id.title_btn_back:
				finish();
				break;
			case R.id.prodetail_btn_addshopcar:
				// Cart rows are keyed by product id. An existing row gets count plus one (2
				// becomes 3) and a new update time. Otherwise a row is inserted with count 1 and
				// equal create and update times. The toast shows in both cases.
				GoodsInfo queryitem = new GoodsInfo();
				queryitem.setId(menuList.get(currentIndex).getProductId());
				List<GoodsInfo> items = cartDao.queryCartItems(queryitem);
				if (null != items && items.size() > 0) {
					GoodsInfo item = items.get(0);
					int count = item.getCount() + 1;
					Calendar c = Calendar.getInstance();
					String date = dateFormat.format(c.getTime());
					item.setCount(count);
					item.setUpdatetime(date);
					cartDao.updateCartItem(item);
				} else {
					GoodsInfo item = new GoodsInfo();
					Calendar c = Calendar.getInstance();
					String date = dateFormat.format(c.getTime());
					item.setId(menuList.get(currentIndex).getProductId());
					item.setCount(1);
					item.setCreattime(date);
					item.setUpdatetime(date);
					cartDao.insertCartItem(item);
				}
				UIHelper.shortToast(this, "添加成功！");
				break;
			case R.id.prodetail_btn_share:
				// Both branches pass the server image URL as the second image. The first image is
				// that same URL with type 2 when imageUpdated is "true"; otherwise it is the local
				// file path with type 1.
				MenuInfo menuInfo = menuList.get(currentIndex);
				if(menuInfo.getImageUpdated().equals("true")) {
					String dialog_title = "分享产品名称:"+menuInfo.getName();
					AppUtil.showShare(ActivityProDedail.this,appName,dialog_title, MyApplication.instance.getImageServer() + menuInfo.getImage(),
							MyApplication.instance.getImageServer() + menuInfo.getImage(),2);
				} else {
					String dialog_title = "分享产品名称:"+menuInfo.getName();
					AppUtil.showShare(ActivityProDedail.this,appName,dialog_title, FileUtil.IMGFILE+"/"+menuInfo.getFile_path(),
							MyApplication.instance.getImageServer() + menuInfo.getImage(),1);
				}
				break;
			case R.id.prodetail_btn_detail:
				showPasswordDialog();
				break;
			default:
				break;
		}

	}

	/**
	 * Field initializers run during construction, so both objects receive this activity before
	 * onCreate.
	 */
	Runnable searchTask = new ProductSearchRunnable(ActivityProDedail.this);
	Handler handler = new ProductSearchHandler(ActivityProDedail.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// appName becomes the first text handed to the share dialog.
		appName = getResources().getString(R.string.app_name);
		setContentView(R.layout.activity_prodetail);
		// Uses the application-wide helper, whereas ActivityShopCar creates its own MenuDbHelper.
		cartDao = MyApplication.instance.getDbHelper();
		intent = getIntent();
		Log.e("s","oncreate");
		if (null != intent) {
			// Any exception while reading the extras is only printed; menuList and currentIndex
			// then keep whatever values they had reached.
			try {
				currentIndex = intent.getIntExtra("index", 0);
				menuList = ((MenuInfo) getIntent().getSerializableExtra(
						"extra_data")).getList();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Status bar padding is applied before initViews builds the pager and captions.
		setupStatusBarPadding();
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Unregisters from the event bus before the base class tears the activity down.
		EventBusHelper.unregisterIfRegistered(this);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.e("s","onResume");
		// Only the field is updated here, and the extras are not reread; an isshopcar intent takes
		// effect by finishing this instance and starting a fresh one with the same extras.
		this.intent = intent;
		if (intent.getBooleanExtra("isshopcar", false)){
			Log.e("s","onResume---true");
			//页面刷新
			finish();
			startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


}

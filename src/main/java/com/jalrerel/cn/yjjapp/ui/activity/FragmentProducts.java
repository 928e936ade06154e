/*
 * Product browsing fragment with three parts: a scrolling row of radio tabs built from first-level
 * menus, a grid of products for the selected tab, and a title-bar search over the menu database.
 * onCreate creates the database helper and grid adapter that initViews needs in onCreateView, and
 * onDestroy closes the helper. initViews fills the grid for the first tab and checks tab 0 before
 * it attaches ProductClassCheckListener. A GestureDetector driven by ProductSwipeListener watches
 * touches on the grid. Search runs synchronously on the UI thread and opens ActivitySearchResult
 * only when something matched.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.db.MenuDbHelper;
import com.jalrerel.cn.yjjapp.ui.adapter.ProductGridAdapter;
import com.jalrerel.cn.yjjapp.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/*
* 产品fragment
* */

public class FragmentProducts extends BaseFragment implements
		View.OnClickListener{
	
	private int selectedType = 0;
	private GridView productGrid;
	ProductGridAdapter productAdapter;
	MenuDbHelper dataRepository;
	RadioGroup typeGroup;
	private TextView titleText;
	/**
	 * Name of the selected first-level class; it starts as the first tab's name.
	 */
	String currentClassName = "";
	private List<MenuInfo> menuList = new ArrayList<MenuInfo>();
	
	private LinearLayout contentLayout;
	
	private HorizontalScrollView typeScroll;
	private GestureDetector gestureDetector;
	private View titleBar;
	private View searchBar;// 搜索栏
	EditText searchInput;
	private Button searchButton;
	private TextView cancelText;
	private RelativeLayout searchLayout;// 搜索框子布局
	
	// 搜索得到的数据
	List<MenuInfo> searchResults = new ArrayList<MenuInfo>();

	/*
	 * 加载布局进来
	 * 1、加载菜单
	 * 2、加载GridView
	 * 3、布局搜索框
	 * 4、添加适配器
	 * */
	private void initViews(View view) {// 顶布局
		contentLayout = (LinearLayout) findView(R.id.fragment_lin);
		contentLayout.setVisibility(View.VISIBLE);

		typeScroll = (HorizontalScrollView) findView(R.id.products_scrollview);
		typeGroup = (RadioGroup) view.findViewById(R.id.group_protypes);
		RadioButton defaultRadio = (RadioButton) view
				.findViewById(R.id.radio_pronav_1);
		titleBar = findView(R.id.lv_titlebar);
		searchBar = findView(R.id.lv_search_titlebar);
		searchInput = (EditText) findView(R.id.edit_search_titlebar);
		cancelText = (TextView) findView(R.id.tv_cancle_titlebar);
		searchButton = (Button) findView(R.id.title_btn_option_text);
		searchLayout = (RelativeLayout) findView(R.id.title_btn_search);
		searchButton.setVisibility(View.VISIBLE);
		searchButton.setText("搜 索");
		searchButton.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		searchLayout.setOnClickListener(this);

		searchInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		searchInput.setOnEditorActionListener(new SearchActionListener(this));

		// Needs at least one first-level menu, since the first entry is read with get(0) below and
		// again for currentClassName.
		menuList = loadMenus();
		List<MenuInfo> types = menuList;

		productGrid = (GridView) view.findViewById(R.id.grid_products);
		List<MenuInfo> currentProducts = new ArrayList<MenuInfo>();
		List<MenuInfo> subMenus = dataRepository.getNavMenusByParent(types
				.get(0).getClassId());

		// With child classes, each child adds the first item of its mode-100 query, so three
		// children that each have products give three grid cells; a child whose query is empty
		// adds nothing.
		if (subMenus != null && subMenus.size() > 0) {
			hasSubClasses = true;

			for (int i = 0; i < subMenus.size(); i++) {
				MenuInfo typeMenu = new MenuInfo();
				typeMenu.setClassName(subMenus.get(i).getClassName());
				typeMenu.setClassId(subMenus.get(i).getClassId());
				List<MenuInfo> itemList = dataRepository.queryMenusByMode(
						typeMenu, 100);

				if (itemList != null && itemList.size() > 0) {
					currentProducts.add(itemList.get(0));
				}
			}
		} else {
			// Without child classes, the grid shows the mode-104 query for the first-level class
			// itself.
			hasSubClasses = false;
			MenuInfo typeMenu = new MenuInfo();
			typeMenu.setClassId(types.get(0).getClassId());
			currentProducts = dataRepository.queryMenusByMode(typeMenu, 104);
		}
		// productAdapter already exists here because onCreate built it.
		productAdapter.setMenuInfos(currentProducts);
		productGrid.setAdapter(productAdapter);

		// 创建RadioButton的时候设置相同的显示和字体大
		ColorStateList textColors = defaultRadio.getTextColors();
		// Each tab's view id is its index in types, so a checked id maps straight back to the menu
		// list; radioIds records the same indices.
		radioIds = new ArrayList<Integer>();
		for (int i = 0; i < types.size(); i++) {
			MenuInfo menuInfo = types.get(i);
			RadioButton radioNav = new RadioButton(view.getContext());
			radioNav.setId(i);
			if (i == 0) {

				// The first label gets a full-width space on both sides and later ones only after,
				// so neighbouring tabs are separated by one space.
				radioNav.setText("　" + menuInfo.getClassName() + "　");
			} else
				radioNav.setText(menuInfo.getClassName() + "　");
			radioNav.setTextColor(textColors);
			radioNav.setBackgroundColor(getActivity().getResources().getColor(
					R.color.translucent_background));
			radioNav.setButtonDrawable(android.R.color.transparent);// 去除默认样式
			// Text colours and layout params are copied from the hidden template so generated tabs
			// match it.
			radioNav.setLayoutParams(defaultRadio.getLayoutParams());// 设置样式类型
			typeGroup.addView(radioNav, i);
			radioIds.add(i);
		}
		defaultRadio.setVisibility(View.GONE);// 隐藏该模板
		typeGroup.check(0);// 默认选中第一个
		currentClassName = menuList.get(0).getClassName();
		// The listener is attached after check(0), so the initial selection does not fire it.
		typeGroup
				.setOnCheckedChangeListener(new ProductClassCheckListener(this,
						types));// 切换按钮事件

		productGrid.setOnItemClickListener(new ProductItemClickListener(this));
		// A swipe switches the tab and reaches the grid as a cancel, so only a tap opens an item.
		productGrid.setOnTouchListener((v, event) -> {
			if (gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP)
				event.setAction(MotionEvent.ACTION_CANCEL);
			return false;
		});
		titleText = (TextView) view.findViewById(R.id.title_text);
		titleText.setText("产品列表");

	}
	int previousTypeIndex = 0;
	/**
	 * True when the first tab has child classes, as set by initViews.
	 */
	boolean hasSubClasses = false;
	int currentTypeIndex = 0;

	/**
	 * Parent id 0 selects the first-level menus.
	 */
	private List<MenuInfo> loadMenus() {// 载入一级菜单
		return dataRepository.getNavMenusByParent(0);
	}

	@Override
	public void onAttach(Activity activity) {
		this.attachedActivity = activity;
		this.hostActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_option_text:// 显示搜索栏
			titleBar.setVisibility(View.GONE);
			searchBar.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_cancle_titlebar:// 取消
			// Cancelling hides the keyboard, clears the text and brings back the normal title bar.
			hideKeyboard();
			searchInput.setText("");
			searchBar.setVisibility(View.GONE);
			titleBar.setVisibility(View.VISIBLE);
			break;
		case R.id.title_btn_search:// 点击搜索
			// The input is trimmed, so input of only spaces counts as empty and gets the
			// "请输入搜索关键字！" toast.
			String key = searchInput.getText().toString().trim();
			if (!TextUtils.isEmpty(key)) {
				searchInput.setText("");
				hideKeyboard();
				// The query runs on the UI thread between showing and dismissing the progress
				// indicator.
				showProgress("正在搜索...", false);
				searchResults = dataRepository.searchMenus(key);
				dismissProgress();
				if (searchResults != null && searchResults.size() > 0) {
					ActivitySearchResult.launch(getActivity(), searchResults);
				} else {
					UIHelper.shortToast(getActivity(), "未找到匹配结果！");
				}
			} else {
				UIHelper.shortToast(getActivity(), "请输入搜索关键字！");
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here, before onCreateView, because initViews queries it straight away.
		dataRepository = new MenuDbHelper(getActivity());
		productAdapter = new ProductGridAdapter(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_products, null);
		// The detector is built before initViews, which installs the grid touch listener that
		// feeds it.
		gestureDetector = new GestureDetector(getActivity(),
				new ProductSwipeListener(this));
		initViews(rootView);
		adjustStatusBar(getActivity());
		return rootView;
	}

	@Override
	public void onDestroy() {
		// Closes the helper this fragment opened in onCreate.
		if (dataRepository != null) {
			dataRepository.close();
		}
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		attachedActivity = null;
		super.onDetach();
	}
	private Activity attachedActivity;
	/**
	 * Holds the indices 0 to n-1, one for each generated tab, equal to the tab view ids.
	 */
	List<Integer> radioIds;
}

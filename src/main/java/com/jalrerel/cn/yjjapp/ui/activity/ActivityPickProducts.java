/*
 * Product picker screen opened through start with a class id and two labels. It titles the page
 * from those labels and fills a grid with the menus MenuDbHelper returns for that class. Item
 * clicks go to PickProductItemClickListener, which holds the same list the adapter shows, so
 * positions line up. initNavigation builds one radio button per top-level nav menu (parent 0),
 * copying the look of a template button, then hides both the template and the whole group.
 * Title-bar clicks either finish the screen or swap the title bar for the search bar.
 */
package com.jalrerel.cn.yjjapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalrerel.cn.sdjjapp.R;
import com.jalrerel.cn.yjjapp.data.MenuInfo;
import com.jalrerel.cn.yjjapp.db.MenuDbHelper;
import com.jalrerel.cn.yjjapp.ui.adapter.ProductGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityPickProducts extends AActivityBase implements View.OnClickListener {
	
	private View searchBar, titleBar;
	private ImageButton backButton, searchButton;
	private LinearLayout navLayout;
	private EditText searchInput;
	private TextView cancelSearch;
	private RadioGroup protypeGroup;
	private GridView productGrid;
	private String type = "";
	private int navId = 0;
	String className = "";
	private String pageName = "";
	ProductGridAdapter adapter;
	TextView titleText;
	MenuDbHelper dataManager;
	private List<MenuInfo> menus = new ArrayList<MenuInfo>();
	
	public static void start(Context context, int classId, String name, String className) {
        Intent intent = new Intent(context, ActivityPickProducts.class);
        // The keys cross over: the name parameter is stored under "type" and read back into
        // className, and className is stored under "name" and becomes pageName. So start(ctx, 5,
        // "A", "B") titles the page "B-A".
        intent.putExtra("nav_id", classId);
        intent.putExtra("type", name);
        intent.putExtra("name", className);
        context.startActivity(intent);
    }
	 
	 
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.fragment_products);
		 adapter =new ProductGridAdapter(this);
		 dataManager = new MenuDbHelper(this);
		 if(this.getIntent()!=null){
			 // A missing nav_id falls back to 0.
			 navId = this.getIntent().getIntExtra("nav_id", 0);
			 className= this.getIntent().getStringExtra("type");
			 pageName= this.getIntent().getStringExtra("name");
		 }
		 initViews();
		setupStatusBar();
	 }
	 
	 @SuppressWarnings("deprecation")
	private void initViews(){
		 navLayout = findView(R.id.fragment_lin);
		 titleText = (TextView) findViewById(R.id.title_text);
		 // type reads the same "type" extra already held in className.
		 type = this.getIntent().getStringExtra("type");
		 backButton = (ImageButton) findViewById(R.id.title_btn_back);
		 backButton.setVisibility(View.VISIBLE);
		 searchButton = (ImageButton) findViewById(R.id.title_btn_option);
		 searchButton.setImageResource(R.drawable.search_btn);
		 searchBar = findViewById(R.id.lv_search_titlebar);
		 searchInput = (EditText) findViewById(R.id.edit_search_titlebar);
		 cancelSearch = (TextView) findViewById(R.id.tv_cancle_titlebar);
		 protypeGroup = (RadioGroup) findViewById(R.id.group_protypes);
		 productGrid = (GridView) findViewById(R.id.grid_products);
		 // The title is pageName, a hyphen, then className, for example "B-A".
		 titleText.setText(pageName+"-"+className);
		 initNavigation();
		 MenuInfo menuInfo =new MenuInfo();
		 menuInfo.setClassId(navId);
		 menuInfo.setClassName(className);
		 List<MenuInfo> datas = dataManager.queryMenusByMode(menuInfo, 100);
		 adapter.setMenuInfos(datas);
		 productGrid.setAdapter(adapter);
		 // The listener gets the same list passed to the adapter, so a clicked position indexes
		 // the item shown there.
		 productGrid.setOnItemClickListener(new PickProductItemClickListener(this,datas));
		 titleBar = findViewById(R.id.lv_titlebar);
		 backButton.setOnClickListener(this);
		 searchButton.setOnClickListener(this);
		 cancelSearch.setOnClickListener(this);
	}
	 
	private void initNavigation(){
		 menus = dataManager.getNavMenusByParent(0);
		 // With no top-level nav menus, the navigation strip is hidden.
		 if (menus.size() == 0) {
			 if (menus.size()==0) {
				 navLayout.setVisibility(View.GONE);
			 } else {
				 navLayout.setVisibility(View.VISIBLE);
			 }
		 }
		 
		 RadioButton templateBtn = (RadioButton) findViewById(R.id.radio_pronav_1);
		 // Text colors come from the template, so the generated buttons show the same checked and
		 // unchecked colors.
		 ColorStateList cs = templateBtn.getTextColors();
		 
		 
		 for (int i =0; i<menus.size();i++){
			 MenuInfo protype = menus.get(i);
			 RadioButton radio = new RadioButton(this);
			 // Ids are the indices 0..n-1 into menus, the same list handed to
			 // PickProductCheckListener.
			 radio.setId(i);
			 radio.setButtonDrawable(null);
			 if (i==0) {
				radio.setText("　"+protype.getClassName()+"　");
			 }else {
				radio.setText(protype.getClassName()+"　"); 
			}
			 radio.setTextColor(cs);
			 radio.setBackgroundColor(getResources().getColor(R.color.translucent_background));
			 radio.setButtonDrawable(android.R.color.transparent);
			 radio.setLayoutParams(templateBtn.getLayoutParams());
			 // Each button is inserted at index i, ahead of the template that is then hidden.
			 protypeGroup.addView(radio, i);
		 }
		 templateBtn.setVisibility(View.GONE);
		 // The group is built and wired up but left hidden.
		 protypeGroup.setVisibility(View.GONE);
		 protypeGroup.setOnCheckedChangeListener(new PickProductCheckListener(this,menus));
	 }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_back:
			finish();
			break;
		case R.id.title_btn_option:
			// The search bar replaces the title bar until cancel swaps them back.
			titleBar.setVisibility(View.GONE);
			searchBar.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_cancle_titlebar:
			searchBar.setVisibility(View.GONE);
			titleBar.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
}

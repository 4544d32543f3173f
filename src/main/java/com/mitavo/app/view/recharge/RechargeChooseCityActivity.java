/*
 * City picker. initViews requests every area from AREAS_URL through AreasCallback and sets up the
 * search box, the letter index and a floating overlay TextView for the letter hint.
 * refreshCityList flattens areas into MarketInfo rows, sorts them with ItemComparator and shows
 * them. As the search text changes, filterCities narrows those same rows by name or pinyin. areas
 * must be set before refreshCityList runs, and filterCities does nothing until cities has entries.
 */
package com.mitavo.app.view.recharge;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.adapter.recharge.CityAdapter;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.entity.response.recharge.Areas;
import com.mitavo.app.entity.response.recharge.City;
import com.mitavo.app.entity.response.recharge.Province;
import com.mitavo.app.ui.recharge.LetterlistView;
import com.mitavo.app.utils.CharacterParserUtil;
import com.mitavo.app.utils.ItemComparator;
import com.mitavo.app.utils.MarketInfo;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RechargeChooseCityActivity extends BaseRechargeActivity {
	private EditText searchEdit;
	ListView cityListView;
	private LetterlistView letterListView;
	TextView overlayView;
	HideHintTask hideHintTask;
	CityAdapter cityAdapter;
	/**
	 * MarketInfo's fields are reused for city data: price holds the city code, name the city name,
	 * code the province name and time the index letter.
	 */
	List<MarketInfo> cities;
	Handler handler;
	private ItemComparator pinyinComparator;
	private CharacterParserUtil pinyinParser;
	Areas areas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "recharge_choose_city", R.layout.recharge_choose_city));
		super.setTitleWithLeftButton("选择发卡地区", ResourceHelper.getDrawableId(this, "back", R.drawable.back));
		initViews();
	}

	/**
	 * Rebuilds the list from areas on every call, so areas must already be assigned.
	 */
	final void refreshCityList() {
		this.cities = buildCityList();
		Collections.sort(this.cities, this.pinyinComparator);
		this.cityAdapter = new CityAdapter(this, cities);
		this.cityListView.setAdapter(this.cityAdapter);
	}

	private void initViews() {
		this.handler = new Handler();
		this.hideHintTask = new HideHintTask(this);
		this.pinyinParser = CharacterParserUtil.getInstance();
		this.pinyinComparator = new ItemComparator();
		this.searchEdit = (EditText) findViewById(ResourceHelper.getIdId(this, "editText", R.id.editText));
		cityListView = (ListView) findViewById(ResourceHelper.getIdId(this, "choosecity_country", R.id.choosecity_country));
		this.letterListView = (LetterlistView) findViewById(ResourceHelper.getIdId(this, "choosecity_list", R.id.choosecity_list));
		UserToken token = getUserSession().getUserToken();
		getRequester().get(token, null, SystemDataInterface.AREAS_URL, new AreasCallback(this), true, "");
		addOverlay();
		this.letterListView.setOnTouchingLetterChangedListener(new SectionSelectListener(this));
		this.cityListView.setOnItemClickListener(new CityItemClickListener(this));
		this.searchEdit.addTextChangedListener(new CitySearchWatcher(this));
	}

	/**
	 * The overlay is added straight to the window manager as a translucent window that is neither
	 * focusable nor touchable, so it floats over the list without taking input. It starts
	 * invisible.
	 */
	private void addOverlay() {
		this.overlayView =
				(TextView) LayoutInflater.from(this).inflate(ResourceHelper.getLayoutId(this, "recharge_choose_city_overlay", R.layout.recharge_choose_city_overlay), null);
		this.overlayView.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		// "window" is the string value of Context.WINDOW_SERVICE.
		((WindowManager) this.getSystemService("window")).addView(this.overlayView, lp);
	}

	/**
	 * Returns one row per city across all provinces, in the areas' order and unsorted.
	 */
	private List<MarketInfo> buildCityList() {
		List<MarketInfo> list = new ArrayList<>();
		for (Province province : areas.getItems()) {
			String provinceName = province.getProvinceName();
			for (City city : province.getCities()) {
				MarketInfo info = new MarketInfo();
				info.setPrice(city.getCityCode());
				info.setName(city.getCityName());
				info.setCode(provinceName);
				// The index letter is the first pinyin character in upper case. A city whose
				// pinyin starts with "bei" gets "B", and anything outside A–Z is filed under "#".
				String pinyin = pinyinParser.toPinyin(city.getCityName());
				String letter = pinyin.substring(0, 1).toUpperCase();
				if (letter.matches("[A-Z]")) {
					info.setTime(letter.toUpperCase());
				} else {
					info.setTime("#");
				}
				list.add(info);
			}
		}
		return list;
	}

	/**
	 * An empty keyword restores the full list. Otherwise a city matches when its name contains the
	 * keyword or its pinyin starts with it; for example, "bei" matches a city whose pinyin is
	 * "beijing".
	 */
	final void filterCities(String keyword) {
		if (!StringUtils.isEmptyList(this.cities)) {
			List<MarketInfo> filteredCities = new ArrayList<>();
			if (TextUtils.isEmpty(keyword)) {
				// In this case filteredCities is the master list itself, so the sort below
				// reorders cities in place.
				filteredCities = this.cities;
			} else {
				filteredCities.clear();
				for (MarketInfo cityInfo : this.cities) {
					String name = cityInfo.getName();
					if (name.indexOf(keyword.toString()) != -1
							|| this.pinyinParser.toPinyin(name).startsWith(keyword.toString())) {
						filteredCities.add(cityInfo);
					}
				}
			}
			Collections.sort(filteredCities, this.pinyinComparator);
			// The existing adapter is updated in place here, unlike refreshCityList, which creates
			// a new one.
			this.cityAdapter.setCities(filteredCities);
		}
	}

	@Override
	protected void onDestroy() {
		this.handler.removeCallbacks(this.hideHintTask);
		((WindowManager) this.getSystemService("window")).removeView(this.overlayView);
		super.onDestroy();
	}
}

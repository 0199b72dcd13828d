/*
 * Shows a bottom popup with three linked wheels for choosing a province, a city and a district
 * read from a JSON asset. The constructor inflates the layout, registers this object as every
 * wheel's change listener, parses the asset into model lists and flattens them into three maps
 * keyed by name. Turning a wheel refills the wheels below it from those maps, updates the selected
 * fields and writes the chosen path into the header text. Dismissing sets the activity window's
 * alpha back to fully opaque.
 */
package com.almeZa.fruitbeauty.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlerex.select.address.OnWheelChangedListener;
import com.evlerex.select.address.WheelView;
import com.evlerex.select.address.model.CityModel;
import com.evlerex.select.address.model.DistrictModel;
import com.evlerex.select.address.model.ProvinceModel;
import com.evlerex.wheel.adapters.ArrayWheelAdapter;
import com.almeZa.fruitbeauty.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressPickerPopup extends PopupWindow implements OnWheelChangedListener {

	protected String selectedCity;
	protected String[] provinces;
	protected String selectedProvince;
	protected String selectedDistrict;
	protected String selectedCode;
    /**
     * Keys are city names and values are arrays of district names in asset order; because the key
     * is the name alone, same-named cities in different provinces share one entry and the later
     * one wins.
     */
    protected Map cityToDistricts = new HashMap();
    /**
     * Maps a district name to the value from its model's getZipcode; same-named districts
     * overwrite each other here too.
     */
    protected Map districtCodes = new HashMap();
    /**
     * Maps a province name to the array of its city names, in the same order the city wheel shows
     * them.
     */
    protected Map provinceToCities = new HashMap();
	private TextView selectText;
	Activity activity;
	View contentView;
	private RelativeLayout selectLayout;
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;
	/**
	 * Rebuilt on each parseAddressJson call; if parsing fails part way it keeps only the provinces
	 * completed before the failure.
	 */
	List provinceList = null;

	public AddressPickerPopup(Activity activity,View.OnClickListener click){
		super(activity);
		this.selectedDistrict = "";
		this.selectedCode = "";
		this.activity=activity;
		this.contentView=((LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.my_select_address_popwindow, null);
		// Must run before initEvent and initData, which both use the wheel fields assigned here.
		findViewById(click);
		initEvent();
		// Reads and parses the asset on the calling thread, so construction waits until loading
		// finishes.
		initData();
		setContentView(contentView);
		// 设置弹出窗体的宽
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		setFocusable(true);
		// 设置弹出窗体动画效果
		setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// 设置弹出窗体的背景
		setBackgroundDrawable(dw);
		//pop以外
		contentView.setOnTouchListener(new OutsideTouchListener(this));
		
	}
	private void findViewById(View.OnClickListener click) {
		selectLayout=(RelativeLayout)contentView.findViewById(R.id.select_address_rel);
		selectText=(TextView)contentView.findViewById(R.id.select_address_tv);
		
		// Taps on the header row go to the caller's listener; the popup adds no behaviour of its
		// own for them.
		selectLayout.setOnClickListener(click);
		
		
		provinceWheel=(WheelView)contentView.findViewById(R.id.id_province);
		cityWheel=(WheelView)contentView.findViewById(R.id.id_city);
		districtWheel=(WheelView)contentView.findViewById(R.id.id_district);
	
	}
	private void initEvent() {
		//事件监听
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
	}

	
	private void initData() {
		loadAddressData();
		// The provinces array must already be built by loadAddressData, and its index order
		// becomes the wheel's item order.
		provinceWheel.setViewAdapter(new ArrayWheelAdapter(
                activity, provinces));
        // 可见条目数
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);
        provinceWheel.setShadowColor(-268435457, -805306369,
                1073741823);
        cityWheel.setShadowColor(-268435457, -805306369,
                1073741823);
        districtWheel.setShadowColor(-268435457, -805306369,
                1073741823);
      //设置显示地址
        updateCities();
        // updateCities already ends by calling updateDistricts, so this refills the district wheel
        // a second time from the same first city.
        updateDistricts();
		
	}
	/**
	 * Stores the province at the wheel's position, loads its cities into the city wheel and resets
	 * it to the first entry, using one empty entry when the province has no cities. It then calls
	 * updateDistricts so the district wheel matches that first city.
	 */
	private void updateCities()
    {
        int i = provinceWheel.getCurrentItem();
        selectedProvince = provinces[i];
        String[] cities = (String[])provinceToCities.get(selectedProvince);
        if(cities == null)
            cities = (new String[] {
                ""
            });
        cityWheel.setViewAdapter(new ArrayWheelAdapter(activity, cities));
        cityWheel.setCurrentItem(0);
        updateDistricts();
    }

    /**
     * Finds the city by its index in the current province's city array and shows its districts,
     * with one empty entry when there are none. Example: province wheel at 2 and city wheel at 1
     * selects provinceToCities.get(provinces[2])[1].
     */
    private void updateDistricts()
    {
        int j = cityWheel.getCurrentItem();
        selectedCity = ((String[])provinceToCities.get(selectedProvince))[j];
        String[] districts = (String[])cityToDistricts.get(selectedCity);
        if(districts == null)
            districts = (new String[] {
                ""
            });
        districtWheel.setViewAdapter(new ArrayWheelAdapter(activity, districts));
        districtWheel.setCurrentItem(0);
    }
    public String getSelectedDistrict()
    {
        return selectedDistrict;
    }

    public String getSelectedProvince()
    {
        return selectedProvince;
    }
	    
	/**
	 * Reads the asset as UTF-8 and joins its lines with no separator; on any error it prints the
	 * trace and returns the text read so far, which is empty if opening failed.
	 */
	public String  readAsset(String name){
		String str = "";

		try {
			InputStreamReader inputStreamReader = new InputStreamReader(activity.getResources().getAssets().open(name), "utf-8");
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String line = "";
			while ((line = reader.readLine()) != null) {
				str +=line;
			}
			reader.close();

		} catch (Exception e) {

			e.printStackTrace();
		} 
		return str;
	}
	/**
	 * A province or city change resets the district to the current city's first one; a district
	 * change uses the new index j. selectedCode is then looked up by district name, and the header
	 * shows the three names joined with hyphens.
	 */
	@Override
	public void onChanged(WheelView wheelview, int i, int j)
    {
        if(wheelview == provinceWheel)
        {
            updateCities();
            selectedDistrict =   ((String[])cityToDistricts.get(selectedCity))[0];
            selectedCode = (String)districtCodes.get(selectedDistrict);
        } else
        if(wheelview == cityWheel)
        {
            updateDistricts();
            selectedDistrict =   ((String[])cityToDistricts.get(selectedCity))[0];
            selectedCode = (String)districtCodes.get(selectedDistrict);
        } else
        if(wheelview == districtWheel)
        {
            selectedDistrict =   ((String[])cityToDistricts.get(selectedCity))[j];
            selectedCode = (String)districtCodes.get(selectedDistrict);
        }
        selectText.setText(selectedProvince + "-" + selectedCity + "-" + selectedDistrict);
    }
	/**
	 * Expects an object whose Data array holds provinces, each with local_name and a cityList of
	 * cities, each with local_name and a regionList of districts with local_name. Only names are
	 * set on the models. A missing key or a wrong type throws JSONException, which is printed and
	 * ends parsing.
	 */
	public void parseAddressJson(String strArray){
		ProvinceModel provinceModel = null;
		CityModel cityModel = null;
		DistrictModel districtModel = null;
		provinceList = new ArrayList<ProvinceModel>();
		try {
			JSONObject all=new JSONObject(strArray);
			 JSONArray array =all.getJSONArray("Data");
			for(int i = 0;i < array.length();i++){
				// 遍历 jsonarray 数组，把每一个对象转成 json 对象
				provinceModel = new ProvinceModel();
				JSONObject provinceJson = array.getJSONObject(i);
				//取出省份JSON值
				String provicename = provinceJson.getString("local_name");
				provinceModel.setName(provicename);
				//取出城市集合JSONArray
				JSONArray cityArray = provinceJson.getJSONArray("cityList");
				//设置城市集合
				List<CityModel> cityList = new ArrayList<CityModel>();
				//遍历城市集合
				for (int j=0;j<cityArray.length();j++){
					JSONObject cJson = cityArray.getJSONObject(j);
					cityModel = new CityModel();
					cityModel.setName(cJson.getString("local_name"));
					//获取某个城市下属的地区集合JSONArray
					JSONArray districtArray = cJson.getJSONArray("regionList");
					List<DistrictModel> distList = new ArrayList<DistrictModel>();
					//遍历地区集合
					for(int k=0;k<districtArray.length();k++){
						JSONObject dJo = districtArray.getJSONObject(k);
						districtModel = new DistrictModel();
						districtModel.setName(dJo.getString("local_name"));
						distList.add(districtModel);
					}
					
					cityModel.setDistrictList(distList);
					cityList.add(cityModel);
				}
				provinceModel.setCityList(cityList);
				provinceList.add(provinceModel);
			}
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		
	}

	public String getSelectedCity()
    {
        return selectedCity;
    }

	
	/**
	 * Parses the asset, takes the first province, city and district as defaults, then builds the
	 * provinces array and the three lookup maps. Any Throwable, for example from a first city with
	 * no districts, is printed, and the array and maps keep whatever was filled before it.
	 */
	public void loadAddressData(){
		try {
			//加载地址数据
			parseAddressJson(readAsset("city.html"));
			//取第一个省、市、区作为默认选择
			if(provinceList != null && !provinceList.isEmpty()){
				selectedProvince = ((ProvinceModel)provinceList.get(0)).getName();
				List cityList = ((ProvinceModel)provinceList.get(0)).getCityList();
				if(cityList != null && !cityList.isEmpty()){
					selectedCity = ((CityModel)cityList.get(0)).getName();
					List districtList = ((CityModel)cityList.get(0)).getDistrictList();
					selectedDistrict = ((DistrictModel)districtList.get(0)).getName();
					selectedCode = ((DistrictModel)districtList.get(0)).getZipcode();
				}
			}
			// Sized from the parsed list, so each index matches the province wheel position that
			// updateCities reads.
			provinces = new String[provinceList.size()];
			for(int j = 0; j < provinceList.size(); j++)
            {
                provinces[j] = ((ProvinceModel)provinceList.get(j)).getName();
                List cityList = ((ProvinceModel)provinceList.get(j)).getCityList();
                String cityNames[] = new String[cityList.size()];
                for(int k = 0; k < cityList.size(); k++)
                {
                    cityNames[k] = ((CityModel)cityList.get(k)).getName();
                    List districtList = ((CityModel)cityList.get(k)).getDistrictList();
                    String districtNameArray[] = new String[districtList.size()];
                    DistrictModel districtArray[] = new DistrictModel[districtList.size()];
                    for(int l = 0; l < districtList.size(); l++)
                    {
                        DistrictModel districtModel =
                                new DistrictModel(((DistrictModel)districtList.get(l)).getName(), ((DistrictModel)districtList.get(l)).getZipcode());
                        // Keyed by district name because onChanged looks up selectedCode by that
                        // name.
                        districtCodes.put(((DistrictModel)districtList.get(l)).getName(), ((DistrictModel)districtList.get(l)).getZipcode());
                        districtArray[l] = districtModel;
                        districtNameArray[l] = districtModel.getName();
                    }

                    cityToDistricts.put(cityNames[k], districtNameArray);
                }

                provinceToCities.put(((ProvinceModel)provinceList.get(j)).getName(), cityNames);
            }
		} catch (Throwable e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Sets the activity window's alpha back to fully opaque before the popup closes, undoing any
	 * dimming of the screen behind it.
	 */
	@Override
	public void dismiss() {
		WindowManager.LayoutParams lp = activity
				.getWindow().getAttributes();
		lp.alpha = 1f;
		activity.getWindow().setAttributes(lp);
		super.dismiss();
	}
	
	
}

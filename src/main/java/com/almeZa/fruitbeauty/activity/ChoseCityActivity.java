/*
 * Builds a letter-indexed list of city names from a bundled asset. initData reads the asset as GBK
 * text, parseCityNames walks the JSON to collect every city name, and toCityModels tags each name
 * with an index letter. The list is then sorted with CityComparator before it goes to the adapter.
 * The side letter bar and item clicks are wired to separate listener classes that receive this
 * activity.
 */
package com.almeZa.fruitbeauty.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.sortlistview.CharacterParser;
import com.almeZa.fruitbeauty.sortlistview.CityAdapter;
import com.almeZa.fruitbeauty.sortlistview.CityComparator;
import com.almeZa.fruitbeauty.sortlistview.CityModel;
import com.almeZa.fruitbeauty.sortlistview.SideBar;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChoseCityActivity extends BaseActivity {

    private SideBar sideBar;
    private TextView dialogText;
    ListView cityListView;
    CityAdapter cityAdapter;
    private List cityList;
    private CharacterParser characterParser;
    private CityComparator pinyinComparator;

    /**
     * The index letter is the upper-cased first character of characterParser.toPinyin's result;
     * anything outside A to Z goes into the "#" group.
     */
    private List toCityModels(String[] cities) {
        List citys = new ArrayList();
        for (int i = 0; i < cities.length; i++) {
            CityModel city = new CityModel();
            city.setName(cities[i]);
            String pinyin = characterParser.toPinyin(cities[i]).substring(0, 1)
                    .toUpperCase();
            if (pinyin.matches("[A-Z]")) {
                city.setLetter(pinyin.toUpperCase());
            } else {
                city.setLetter("#");
            }
            citys.add(city);
        }
        return citys;
    }

    /**
     * Returns a new array one element longer with cityName at the end, so {"a","b"} plus "c" gives
     * {"a","b","c"}. A null input yields a one-element array, which lets the first append start
     * from null. Each call copies the whole array.
     */
    public static String[] appendString(String[] cityNames, String cityName) {
        if (cityNames != null) {
            String[] cityNamesNew = new String[cityNames.length + 1];
            for (int i = 0; i < cityNamesNew.length - 1; i++) {
                cityNamesNew[i] = cityNames[i];
            }
            cityNamesNew[cityNames.length] = cityName;
            return cityNamesNew;
        } else {
            return new String[]{cityName};
        }
    }

    @Override
    public void ViewClick(View id) {
        switch (id.getId()) {
            case R.id.layout_title_bar_back_iv:
                onBackPressed();
                break;
        }
    }

    /**
     * Lines are joined with no separator, which JSON parsing does not need. If opening or reading
     * fails, the stack trace is printed and whatever was read so far is returned, possibly "".
     */
    public String readAssetFile(String fileName) {
        String result = "";
        try {
            InputStreamReader isr = new InputStreamReader(getResources().getAssets()
                    .open(fileName), "gbk");
            BufferedReader br = new BufferedReader(isr);
            String line = "";
            while ((line = br.readLine()) != null) {
                result += line;
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void initData() {
        setContentView(R.layout.activity_chose_city);

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new CityComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new CityLetterListener(this));

        cityListView = (ListView) findViewById(R.id.country_lvcountry);
        cityListView.setOnItemClickListener(new CityItemClickListener(this));
        try {
            // The asset's content is parsed as JSON whatever its file extension.
            String assetStr = readAssetFile("weatherjson.html");
            cityList = toCityModels(parseCityNames(assetStr));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sorted in place by the comparator before the list is handed to the adapter.
        Collections.sort(cityList, pinyinComparator);
        cityAdapter = new CityAdapter(ChoseCityActivity.this, cityList);
        cityListView.setAdapter(cityAdapter);
        findViewById(R.id.layout_title_bar_back_iv).setOnClickListener(this);
        ((TextView) findViewById(R.id.layout_title_bar_title_tv))
                .setText("城市选择");

    }

    @Override
    public void initView() {
    }

    /**
     * 解析json文件，获取城市信息
     */
    public String[] parseCityNames(String byJson) throws JSONException {
        // Stays null when no city is found, in which case the method returns null.
        String[] cities = null;
        JSONObject object = new JSONObject(byJson);
        // Expected shape: a top-level "cityList" array of objects, each with a "city" array of
        // objects carrying a "name" string. Names come out in file order, group by group.
        JSONArray provinces = (JSONArray) object.get("cityList");

        for (int i = 0; i < provinces.length(); i++) {
            JSONObject obj = (JSONObject) provinces.get(i);
            JSONArray citys = (JSONArray) obj.get("city");
            for (int j = 0; j < citys.length(); j++) {
                JSONObject objCitu = (JSONObject) citys.get(j);
                cities = appendString(cities, objCitu.getString("name"));
            }
        }

        return cities;
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing beyond the superclass call.
        super.onCreate(savedInstanceState);
    }
}

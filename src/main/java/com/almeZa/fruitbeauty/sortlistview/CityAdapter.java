/*
 * Backs an alphabetically indexed city list. Each CityModel row shows its name; the fixed-label
 * row instead shows a strip of up to four tappable names. A letter header appears on the first row
 * of each first character. getView reuses rows through a ViewHolder stored as the view tag, and it
 * decides header visibility with getSectionForPosition and getPositionForSection. Tapping a strip
 * name goes to CityClickListener, which reads the hotCities split made here.
 */
package com.almeZa.fruitbeauty.sortlistview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.activity.ChoseCityActivity;

import java.util.List;

public class CityAdapter extends BaseAdapter implements SectionIndexer {

	List cities = null;
    /**
     * Comma-split names of the fixed-label row. getView sets it when binding that row, and
     * CityClickListener indexes into it when a strip name is tapped.
     */
    String[] hotCities = null;
    ChoseCityActivity activity;

	public CityAdapter(ChoseCityActivity activity, List cities) {
		this.activity = activity;
		this.cities = cities;
	}

    public void bindClickListener(View view, final int position) {
        view.setOnClickListener(new CityClickListener(this, position));
    }

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan for the first row whose upper-cased letter starts with the section
		// character; returns -1 when no row matches.
		for (int i = 0; i < getCount(); i++) {
			String letter = ((CityModel) cities.get(i)).getLetter();
			char firstChar = letter.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The section is the letter's first char as an int, so "B" gives 66. This is not
		// upper-cased, unlike the check in getPositionForSection.
		return ((CityModel) cities.get(position)).getLetter().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityModel city = (CityModel) cities.get(position);
		ViewHolder holder;

        if (convertView == null) {
			holder = new ViewHolder(this);

			convertView = LayoutInflater.from(activity).inflate(R.layout.sort_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
			holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.sort_item_comment_linear);
            holder.commentViews = new TextView[4];
            holder.commentViews[0] = (TextView) convertView.findViewById(R.id.sort_item_tv1);
            holder.commentViews[1] = (TextView) convertView.findViewById(R.id.sort_item_tv2);
            holder.commentViews[2] = (TextView) convertView.findViewById(R.id.sort_item_tv3);
            holder.commentViews[3] = (TextView) convertView.findViewById(R.id.sort_item_tv4);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		int section = getSectionForPosition(position);

		// Only the first row of a section shows the header, so with rows B, B, C the second B row
		// hides it.
		if (position == getPositionForSection(section)) {
			holder.catalogView.setVisibility(View.VISIBLE);
			holder.catalogView.setText(city.getLetter());
		} else {
			holder.catalogView.setVisibility(View.GONE);
		}

		if (city.getLetter().equals("常用城市")) {
			holder.titleView.setVisibility(View.GONE);
			holder.commentLayout.setVisibility(View.VISIBLE);
			// The name holds comma-separated cities. "X,Y" fills slots 0 and 1, and each slot's
			// click listener carries its slot index.
			hotCities = ((CityModel) cities.get(position)).getName().split(",");
            for (int i = 0; i < hotCities.length; i++) {
                holder.commentViews[i].setVisibility(View.VISIBLE);
                holder.commentViews[i].setText(hotCities[i]);
                bindClickListener(holder.commentViews[i], i);
            }
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.commentLayout.setVisibility(View.GONE);
            holder.titleView.setText(((CityModel) cities.get(position)).getName());
        }
        return convertView;
    }
}

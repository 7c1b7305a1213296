/*
 * Renders the category list, showing each name with an icon chosen by its row position. Row views
 * are recycled, and each one carries a ViewHolder in its tag so its child views are looked up only
 * once. The icon order for positions 0–36 matches the message arrays that Message selects by
 * case_val, so a row's position is the category index. Rows at position 37 or beyond get no icon
 * and are returned as null.
 */
package com.pelralix.first;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MyPerformanceArrayAdapter extends ArrayAdapter<String> {
	private final Activity context;
	/**
	 * Kept alongside the copy in super so that getView can index the names directly by position.
	 */
	private final String[] names;

	public MyPerformanceArrayAdapter(Activity context, String[] names) {
		// super receives the same array, so the row count comes from names.length.
		super(context, R.layout.mainrowlayout, names);
		this.context = context;
		this.names = names;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// view is a recycled row when the list offers one, and null otherwise.
		View rowView = view;
		// reuse views
		if (rowView == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			// Inflated with no parent, so the row's own layout parameters are not resolved against
			// the list.
			rowView = inflater.inflate(R.layout.mainrowlayout, null);

			// configure view holder
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.text = (TextView) rowView.findViewById(R.id.label);
			viewHolder.image = (ImageView) rowView.findViewById(R.id.icon);
			// Every row created here is tagged, so the getTag cast below holds for both new and
			// recycled rows.
			rowView.setTag(viewHolder);
		}

		// fill data
		ViewHolder holder = (ViewHolder) rowView.getTag();
		// position must be less than names.length, or this line throws
		// ArrayIndexOutOfBoundsException.
		String s = names[position];
		holder.text.setText(s);
		// Each case from 0 to 36 sets an image, so a recycled row never keeps the icon of the row
		// it last showed.
		switch (position) {
		case 0:
			holder.image.setImageResource(R.drawable.rose_day);
			break;
		case 1:
			holder.image.setImageResource(R.drawable.propose_day);
			break;
		case 2:
			holder.image.setImageResource(R.drawable.chocolate_day);
			break;
		case 3:
			holder.image.setImageResource(R.drawable.teddy_day);
			break;
		case 4:
			holder.image.setImageResource(R.drawable.promise_day);
			break;
		case 5:
			holder.image.setImageResource(R.drawable.hug_day);
			break;
		case 6:
			holder.image.setImageResource(R.drawable.kiss_day);
			break;
		case 7:
			holder.image.setImageResource(R.drawable.valentine_day);
			break;
		case 8:
			holder.image.setImageResource(R.drawable.good_morning);
			break;
		case 9:
			holder.image.setImageResource(R.drawable.good_night);
			break;
		case 10:
			holder.image.setImageResource(R.drawable.birthday);
			break;
		case 11:
			holder.image.setImageResource(R.drawable.friendship);
			break;
		case 12:
			holder.image.setImageResource(R.drawable.love);
			break;
		case 13:
			holder.image.setImageResource(R.drawable.best_wishes);
			break;
		case 14:
			holder.image.setImageResource(R.drawable.romantic);
			break;
		case 15:
			holder.image.setImageResource(R.drawable.sad_eyes);
			break;
		case 16:
			holder.image.setImageResource(R.drawable.girlfriend);
			break;
		case 17:
			holder.image.setImageResource(R.drawable.miss_u);
			break;
		case 18:
			holder.image.setImageResource(R.drawable.relational);
			break;
		case 19:
			holder.image.setImageResource(R.drawable.judai);
			break;
		case 20:
			holder.image.setImageResource(R.drawable.dard);
			break;

		case 21:
			holder.image.setImageResource(R.drawable.mother);
			break;

		case 22:
			holder.image.setImageResource(R.drawable.fathers_day);
			break;

		case 23:
			holder.image.setImageResource(R.drawable.diwali);
			break;

		case 24:
			holder.image.setImageResource(R.drawable.eid);
			break;

		case 25:
			holder.image.setImageResource(R.drawable.happy_dussehra);
			break;

		case 26:
			holder.image.setImageResource(R.drawable.christmas);
			break;
		case 27:
			holder.image.setImageResource(R.drawable.happy_new_year);
			break;

		case 28:
			holder.image.setImageResource(R.drawable.anniversary);
			break;
		case 29:
			holder.image.setImageResource(R.drawable.jokes);
			break;
		case 30:
			holder.image.setImageResource(R.drawable.rajini);
			break;
		case 31:
			holder.image.setImageResource(R.drawable.aliya);
			break;
		case 32:
			holder.image.setImageResource(R.drawable.niel);
			break;
		case 33:
			holder.image.setImageResource(R.drawable.smart_aliya);
			break;
		case 34:
			holder.image.setImageResource(R.drawable.altaf);
			break;
		case 35:
			holder.image.setImageResource(R.drawable.sharda_university);
			break;
		case 36:
			holder.image.setImageResource(R.drawable.tiger);
			break;
		default:
			// At position 37 or beyond, the text is already set, but the method returns null
			// instead of the row.
			rowView = null;
			break;
		}
		return rowView;
	}

	/**
	 * Holds the label and icon views found when the row was inflated, so later calls reuse them
	 * without another findViewById.
	 */
	static class ViewHolder {
		public TextView text;
		public ImageView image;
	}
}

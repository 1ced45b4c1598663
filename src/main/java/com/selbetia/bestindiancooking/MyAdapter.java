/*
 * Fills a list with rows describing apps, where each row's icon, name and description come from
 * the same index in mThumbIds, names and details. Tapping the row's download icon or app icon
 * opens the Web activity with the URL at that index. getCount uses web_url_android.length, so the
 * other three arrays need at least as many entries, or getView throws
 * ArrayIndexOutOfBoundsException.
 */
package com.selbetia.bestindiancooking;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MyAdapter extends BaseAdapter {

	LayoutInflater inflater;
	Context context;
	String[] names;
	String[] details;
	String[] web_url_android;

	/**
	 * Icons are matched to rows by index, so their order must follow the order of the names and
	 * URLs; there are twelve entries.
	 */
	public Integer[] mThumbIds = { R.mipmap.kerala_app, R.mipmap.muthassi_app, R.mipmap.enjuvadi_mal, R.mipmap.amazingindia_app, R.mipmap.films_app,
			R.mipmap.sharemarket_app, R.mipmap.uktourism_app, R.mipmap.varnamala_icon, R.mipmap.ibps, R.mipmap.enchuvadi_tamil, R.mipmap.idukki_icon,
			R.mipmap.thodupuzha, };

	@SuppressWarnings("static-access")
	public MyAdapter(Context context, String[] names, String[] web_url_android, String[] description) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.names = names;
		this.details = description;
		this.web_url_android = web_url_android;
	}

	@Override
	public int getCount() {
		Log.d("in getcount method", "" + web_url_android.length);
		return web_url_android.length;
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder holder;

		// Uses the view holder pattern: the views are looked up once when a row is inflated and
		// cached in its tag, and recycled rows just read them back.
		if (view == null) {
			Log.d("The Position", "" + position);

			view = inflater.inflate(R.layout.apps_list_row, null);
			holder = new ViewHolder();

			holder.button_download = (ImageView) view.findViewById(R.id.btn_download);

			holder.image = (ImageView) view.findViewById(R.id.image_icon);
			holder.name = (TextView) view.findViewById(R.id.tittle);
			holder.discription = (TextView) view.findViewById(R.id.discription);
			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.image.setImageResource(mThumbIds[position]);
		holder.name.setText(names[position]);

		holder.discription.setText(details[position]);

		// Listeners are attached again on every bind so that the captured position matches the row
		// now shown.
		holder.button_download.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Web.class);
				// The flag is needed because the context may not be an Activity (OurApps passes
				// the application context), and starting an activity from a non-Activity context
				// requires FLAG_ACTIVITY_NEW_TASK.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("url", web_url_android[position]);
				context.startActivity(intent);

			}
		});

		holder.image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("The android url", web_url_android[position]);
				Intent intent = new Intent(context, Web.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("url", web_url_android[position]);
				context.startActivity(intent);
			}
		});

		return view;
	}

	static class ViewHolder {
		ImageView image, button_download;
		TextView name, discription;

		public void setTextResources(String string) {
		}

	}

}

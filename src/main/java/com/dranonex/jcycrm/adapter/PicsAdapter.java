/*
 * Shows a list of image addresses as a grid of pictures, one per string, each loaded with Glide
 * into a recycled ImageView. The count and the items come straight from the list passed in, which
 * the adapter keeps by reference. Later changes to that list are therefore seen on the next read.
 */
package com.dranonex.jcycrm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dranonex.jcycrm.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class PicsAdapter extends BaseAdapter {
	private List<String> list;
	private Context context;
	private LayoutInflater inflater;

	public PicsAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(this.context);
		
	}

	@Override
	public int getCount() {
		return list.size();
	}



	@Override
	public Object getItem(int position) {
		return  list.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with the parent and attachToRoot false applies the parent's layout params
			// without adding the view; the grid adds the view itself.
			convertView = inflater.inflate(R.layout.pics_item, parent, false);
			holder.iv = (ImageView) convertView.findViewById(R.id.iv_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Glide is called on every bind, so a recycled ImageView gets the new row's image instead
		// of keeping the old one.
		Glide.with(context).load(list.get(position)).into(holder.iv);

		return convertView;
	}

	 class ViewHolder {
		private ImageView iv;
	}
}

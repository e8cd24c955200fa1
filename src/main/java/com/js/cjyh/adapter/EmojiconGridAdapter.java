/*
 * Fills a grid of emoji or expression cells. getView inflates a big or small row layout, chosen by
 * the Emojicon.Type given at construction, then shows the item's name (when the layout has a name
 * view) and its image. The image is a local delete drawable for the delete marker, a resource id
 * when one is set, or otherwise a path loaded through GlideUtil.
 */
package com.js.cjyh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.js.cjyh.R;
import com.js.cjyh.emjo.Emojicon;
import com.js.cjyh.glide.GlideUtil;

import java.util.List;

public class EmojiconGridAdapter extends ArrayAdapter<Emojicon> {

	private Emojicon.Type emojiconType;

	public EmojiconGridAdapter(Context context, int textViewResourceId,
							   List<Emojicon> objects, Emojicon.Type emojiconType) {
		super(context, textViewResourceId, objects);
		this.emojiconType = emojiconType;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as it is. The layout is chosen only on the first inflate, and
		// the type is fixed per adapter, so every cell uses the same layout.
		if (convertView == null) {
			if (emojiconType == Emojicon.Type.BIG_EXPRESSION) {
				convertView = View.inflate(getContext(), R.layout.ease_row_big_expression, null);
			} else {
				convertView = View.inflate(getContext(), R.layout.ease_row_expression, null);
			}
		}
		ImageView imageView = convertView.findViewById(R.id.iv_expression);
		TextView textView = convertView.findViewById(R.id.tv_name);
		
		Emojicon emojicon = getItem(position);

		// textView may be null when the inflated layout has no tv_name.
		if (textView != null && emojicon.getName() != null) {
			textView.setText(emojicon.getName());
		}
		
		if ("em_delete_delete_expression".equals(emojicon.getEmojiText())) {
			imageView.setImageResource(R.drawable.ease_delete_expression);
		} else {
			// A non-zero resource id takes precedence over the path; with neither set, the image
			// view is left unchanged.
			if (emojicon.getIcon() != 0) {
				imageView.setImageResource(emojicon.getIcon());
			} else if(emojicon.getIconPath() != null){
                GlideUtil.loadImage(getContext(), emojicon.getIconPath(), imageView, R.drawable.holder_small_image,R.drawable.holder_small_image);
			}
		}
		return convertView;
	}

	
}

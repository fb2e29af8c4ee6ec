/*
 * Lists the broker's posters with image and name. Each row has a delete button. A tap passes the
 * poster and its position to the Callback given at construction.
 */
package com.briroza.crll.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.briroza.crll.R;
import com.briroza.crll.entity.Poster;
import com.briroza.crll.util.ImageUrlUtil;
import com.ixvenor.library.MTImageLoader;

import java.util.ArrayList;

/**
 * The broker's posters, each with a delete button handed to Callback.
 */
public class PosterAdapter extends CLMPStateAdapter<Poster> {
    /**
     * May be null, in which case delete taps do nothing.
     */
    private Callback callback;

    public PosterAdapter(ListView listView, ArrayList<Poster> datas, Context mcontext, Callback callback) {
        super(listView, datas, mcontext);
        this.callback = callback;
    }

    @Override
    public View getConvertView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_poster_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Poster poster = getItem(position);
        // The poster's image path goes through ImageUrlUtil.convertImgUrl before loading.
        MTImageLoader.loadImage(mcontext, holder.img, ImageUrlUtil.convertImgUrl(poster.getPosterImg()), R.drawable.no_picture, false);
        setTextView(holder.name, poster.getName());
        // The poster and position are fixed when the row is bound, so the callback gets the index
        // the row had at that time.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.deletePoster(poster, position);
                }
            }
        });
        return convertView;
    }

    protected class ViewHolder {
        private ImageView img;
        private TextView name;
        private View delete;

        public ViewHolder(View view) {
            img = (ImageView) view.findViewById(R.id.img);
            name = (TextView) view.findViewById(R.id.name);
            delete = view.findViewById(R.id.delete);
        }
    }

    public interface Callback {
        void deletePoster(Poster poster, int pos);
    }
}

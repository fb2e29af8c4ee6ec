/*
 * Shows each booking's visit date in a recycled row; a null list gives no rows.
 */
package com.briroza.crll.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briroza.crll.R;
import com.briroza.crll.entity.BookRecord;

import java.util.List;

/**
 * One row per booked visit, showing its date.
 */
public class BookRecordAdapter extends BaseAdapter {
    private Context context;
    private List<BookRecord> bookRecords;

    public BookRecordAdapter(Context context, List<BookRecord> bookRecords) {
        this.context = context;
        this.bookRecords = bookRecords;
    }

    @Override
    public int getCount() {
        return bookRecords == null ? 0 : bookRecords.size();
    }

    @Override
    public BookRecord getItem(int position) {
        return bookRecords == null ? null : bookRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated only when none can be recycled, and its holder is stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_book_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BookRecord bookRecord = getItem(position);
        // The record must be non-null. A null or empty date shows as blank text.
        holder.date.setText(TextUtils.isEmpty(bookRecord.getBespeakVisiteDate()) ? "" : bookRecord.getBespeakVisiteDate());
        return convertView;
    }

    protected class ViewHolder {
        private TextView date;

        public ViewHolder(View view) {
            date = (TextView) view.findViewById(R.id.date);
        }
    }
}

/*
 * Feeds an Android list with notice messages: each row shows the message's creation time, plus
 * either its content or, when its smsMsg is "2", its title with an arrow. A null list gives no
 * rows. An empty but non-null list gives one row, so getView can inflate a placeholder chosen by
 * state. Message rows are recycled through a ViewHolder stored as the view's tag. addData adopts
 * or extends the list but does not refresh the view itself.
 */
package com.briroza.crll.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briroza.crll.R;
import com.briroza.crll.entity.Message;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {
	private Context context;
	private List<Message> messages;
	/**
	 * Read only when the list is empty: 1 picks the network-error layout, and any other value,
	 * including the default 0, picks the no-data layout.
	 */
	private int state;

	public NoticeAdapter(Context context, List<Message> messages) {
		this.context = context;
		this.messages = messages;
	}
	// 1：网络错误处理  其他：暂无数据
	public void setState(int state) {
		this.state = state;
	}
	@Override
	public int getCount() {
		// For example, 0 messages gives a count of 1 (the placeholder row) and 5 messages give 5.
		return messages == null ? 0 : (messages.size() == 0 ? 1 : messages.size());
	}

	@Override
	public Message getItem(int i) {
		// The placeholder row has no item, so it yields null.
		return messages == null || messages.size() == 0 ? null : messages.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Reached only with a non-null list, because getCount reports zero rows for null.
		if (messages.size() == 0) {
			if(state == 1) {
				view = LayoutInflater.from(context).inflate(R.layout.no_network_layout, parent, false);
			}else {
				view = LayoutInflater.from(context).inflate(R.layout.no_data_layout, parent, false);
			}
		} else {
			ViewHolder holder;
			// A recycled placeholder view carries no ViewHolder tag, so it is re-inflated as a row
			// instead of being cast.
			if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_notice_layout, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			initializeViews(getItem(position), holder);
			view = convertView;
		}
		return view;
	}

	private void initializeViews(Message message, ViewHolder holder) {
		// 创建日期
		if (!TextUtils.isEmpty(message.getCreateTime())) {
			holder.time.setText(message.getCreateTime());
		} else {
			holder.time.setText("");
		}
		// type 2 内容剔除，只显示标题
		if (!TextUtils.isEmpty(message.getSmsMsg()) && message.getSmsMsg().equals("2")) {
			if (!TextUtils.isEmpty(message.getTitle())) {
				holder.content.setText(message.getTitle());
			} else {
				holder.content.setText("");
			}
			holder.arrow.setVisibility(View.VISIBLE);
		} else {
			if (!TextUtils.isEmpty(message.getContent())) {
				holder.content.setText(message.getContent());
			} else {
				holder.content.setText("");
			}
			holder.arrow.setVisibility(View.GONE);
		}
	}

	/**
	 * When no list is held, msgs is taken by reference. Otherwise its items are appended. The
	 * caller must call notifyDataSetChanged afterwards.
	 */
	public void addData(List<Message> msgs) {
		if (messages == null) {
			messages = msgs;
		} else {
			messages.addAll(msgs);
		}
	}

	/**
	 * Looks up the three child views once per inflated row, so later binds skip findViewById.
	 */
	protected class ViewHolder {
		private TextView time;
		private TextView content;
		private ImageView arrow;
		public ViewHolder(View view) {
			time = (TextView) view.findViewById(R.id.time);
			content = (TextView) view.findViewById(R.id.content);
			arrow = (ImageView)view.findViewById(R.id.arrow);
		}

	}
}

/*
 * Lists messages grouped by publish date. Each row binds the date, the bracketed title, the time
 * and the summary to the row's first four text views through bindRow. The date header is hidden
 * when the previous message has the same date.
 */
package com.mitavo.app.adapter.user;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mitavo.app.R;
import com.mitavo.app.adapter.BaseTextAdapter;
import com.mitavo.app.entity.response.user.MessageItem;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseTextAdapter {

	private List<MessageItem> messages;

	/**
	 * The context must be an Activity, because getView casts it to one.
	 */
	public MessageAdapter(Context context,List<MessageItem> messages){
		this.context = context;
		this.messages =  messages;
		super.initInflater();
	}
	
	/**
	 * This does not call notifyDataSetChanged, so the list is not redrawn until the caller does. A
	 * null argument makes addAll throw.
	 */
	public void appendMessages(List<MessageItem> messages) {
		if(this.messages==null){
			this.messages=new ArrayList<MessageItem>();
		}
		this.messages.addAll(messages);
	}

	public List<MessageItem> getMessages() {
		return messages;
	}

	public void setMessages(List<MessageItem> messages) {
		this.messages = messages;
	}

	@Override
	public int getCount() {
		// When StringUtils.isEmpty reports the list as empty, the adapter shows zero rows.
		return StringUtils.isEmpty(messages)?0:messages.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0, so callers must read from getMessages
		// instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageItem message = messages.get(position);
		String publishDate = message.getPublishDate();
		String title = message.getTitle();
		String publishTime = message.getPublishTime();
		String summary = message.getSummary();
		
		// The array order must match the order of text views in the layout. A null title still
		// appears, as "[null]", because string concatenation turns null into "null".
		View row = super.bindRow(
				new String[] {publishDate,"["+title+"]",publishTime,summary},
				position,
				convertView,
				parent,
				ResourceHelper.getLayoutId((Activity) context,
						"user_messages_item",
						R.layout.user_messages_item));
		// Both branches set visibility so that a recycled row does not keep a stale header. A null
		// publish date on the previous message throws here.
		if (position>0) {
			String lastPublishDate = messages.get(position-1).getPublishDate();//上一条信息日期
			//跟上一条信息日期相同，日期所在框layout则设为隐藏
			if (lastPublishDate.equals(publishDate)) {
				row.findViewById(ResourceHelper.getIdId((Activity) context, "umi_layout_date", R.id.umi_layout_date)).setVisibility(View.GONE);
			} else {
				row.findViewById(ResourceHelper.getIdId((Activity) context, "umi_layout_date", R.id.umi_layout_date)).setVisibility(View.VISIBLE);
			}
		} else {
			row.findViewById(ResourceHelper.getIdId((Activity) context, "umi_layout_date", R.id.umi_layout_date)).setVisibility(View.VISIBLE);
		}
		
		return row;
	}

}

/*
 * Binds wallet detail rows to item_listview_wallet_details rows that show a signed amount, a label
 * and a date. The text of the amount decides its sign prefix, and setIfs picks its color. The mark
 * decides whether the label shows an order number or the mark itself. Each recycled row keeps its
 * three text views in a ViewHolder in the view tag.
 */
package com.pellara.xdxmjz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.WalletDetailsResp;

import java.util.ArrayList;

public class WalletDetailsAdapter extends BaseAdapter {

	private ArrayList<WalletDetailsResp.Entitis.Rows> list;
	private Context context;

	public WalletDetailsAdapter(Context context, ArrayList<WalletDetailsResp.Entitis.Rows> list) {

		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	public void setList(ArrayList<WalletDetailsResp.Entitis.Rows> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder vHolder;
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_wallet_details, null);
			vHolder = new ViewHolder();

			vHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			vHolder.tv_label = (TextView) convertView.findViewById(R.id.tv_label);
			vHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);

			convertView.setTag(vHolder);

		} else {

			vHolder = (ViewHolder) convertView.getTag();
		}

		String ifsString = list.get(position).getMark();

		// The sign is read from the text: "-20" prints as -20 with the suffix and color code 1,
		// while "20" prints as +20 with code 2.
		String fk_money = list.get(position).getAmount() + "";

		if (fk_money.contains("-")) {

			vHolder.tv_money.setText(fk_money + "元");
			setIfs(vHolder.tv_money, 1);
		} else {

			vHolder.tv_money.setText("+" + fk_money + "元");
			setIfs(vHolder.tv_money, 2);

		}

		// Only this one exact mark value replaces the label with a fixed prefix and the order id.
		// Any other mark is shown as it is.
		if ("购课".equals(ifsString)) {

			vHolder.tv_label.setText("订单号:" + list.get(position).getOrder_id());

		} else {

			vHolder.tv_label.setText(ifsString);
		}

		vHolder.tv_date.setText(list.get(position).getOder_date());

		return convertView;
	}

	/**
	 * Code 1 sets lv01, code 2 sets hong08, and any other code changes nothing. getView passes
	 * only 1 or 2, so every bind resets the color left by a recycled row.
	 */
	private void setIfs(TextView view, int sif) {

		if (1 == sif) {

			view.setTextColor(context.getResources().getColor(R.color.lv01));
		}

		if (2 == sif) {

			view.setTextColor(context.getResources().getColor(R.color.hong08));
		}

	}

	class ViewHolder {

		private TextView tv_money;
		private TextView tv_label;
		private TextView tv_date;
	}
}

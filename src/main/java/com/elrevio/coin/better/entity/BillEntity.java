/*
 * One bill group: income, expense and total amounts plus a date label, all kept as strings,
 * together with a list of BillItemEntity entries. getItemCount and getItem present the group as a
 * flat sequence of rows in which row 0 is a header built from the four strings and rows from 1 on
 * are the list entries. The two methods must agree, so a caller should only ask getItem for
 * positions below getItemCount.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

public class BillEntity {

	private String incomePrice;
	private String expendPrice;
	private String dateStr;
	private String totalPrice;
	private List<BillItemEntity> list;

	public String getIncomePrice() {
		return incomePrice;
	}

	public void setIncomePrice(String incomePrice) {
		this.incomePrice = incomePrice;
	}

	public String getExpendPrice() {
		return expendPrice;
	}

	public void setExpendPrice(String expendPrice) {
		this.expendPrice = expendPrice;
	}

	public String getDateStr() {
		return dateStr;
	}

	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public List<BillItemEntity> getList() {
		return list;
	}

	public void setList(List<BillItemEntity> list) {
		this.list = list;
	}

	/**
	 * Row 0 is a new tempEntity on every call, so setters on the returned header do not change
	 * this bill's fields; any other position maps to list index position minus one, so with three
	 * entries positions 1 to 3 return list indices 0 to 2.
	 */
	public Object getItem(int position) {
		if (position == 0) {
			return new tempEntity(dateStr, totalPrice,incomePrice,expendPrice);
		} else {
			return list.get(position - 1);
		}
	}

	/**
	 * Counts the header row plus one row per entry: a null list gives 1, and three entries give 4.
	 */
	public int getItemCount() {
		if (list == null) {
			return 1;
		}
		return list.size() + 1;
	}

	/**
	 * Header row for a bill group; as a non-static inner class, each instance keeps a reference to
	 * the BillEntity that created it.
	 */
	public class tempEntity {
		private String data;
		private String total;
		private String incomePrice;
		private String expendPrice;

		/**
		 * The outer bill's dateStr arrives here as the first argument and is stored under the name
		 * data.
		 */
		public tempEntity(String data, String total,String incomePrice,String expendPrice) {
			this.data = data;
			this.total = total;
			this.incomePrice=incomePrice;
			this.expendPrice=expendPrice;
		}

		public String getIncomePrice() {
			return incomePrice;
		}
		public void setIncomePrice(String incomePrice) {
			this.incomePrice = incomePrice;
		}
		public String getExpendPrice() {
			return expendPrice;
		}
		public void setExpendPrice(String expendPrice) {
			this.expendPrice = expendPrice;
		}
		public String getData() {
			return data;
		}

		public void setData(String data) {
			this.data = data;
		}

		public String getTotal() {
			return total;
		}

		public void setTotal(String total) {
			this.total = total;
		}
	}
}

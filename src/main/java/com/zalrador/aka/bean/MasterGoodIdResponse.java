/*
 * Wraps a response whose data holds a list of GoodId entries; both data and its list stay null
 * when absent, so callers check both.
 */
package com.zalrador.aka.bean;

import com.zalrador.aka.bean.http.HttpBaseResponse;

import java.util.List;

public class MasterGoodIdResponse extends HttpBaseResponse {
	public MasterGoodId getData() {
		return data;
	}
	public void setData(MasterGoodId data) {
		this.data = data;
	}
	private MasterGoodId data;
	public class MasterGoodId{
		public List<GoodId> getList() {
			return list;
		}

		public void setList(List<GoodId> list) {
			this.list = list;
		}

		private List<GoodId> list;
	}
}

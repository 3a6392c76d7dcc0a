/*
 * Response that adds one ReportCfg payload, which holds a single string array.
 */
package com.zalrador.aka.bean;

import com.zalrador.aka.bean.http.HttpBaseResponse;

public class ReportBean extends HttpBaseResponse {

	/**
	 * Public as well as exposed through accessors, so callers can read or replace it directly.
	 */
	public ReportCfg data;

	public ReportCfg getData() {
		return data;
	}

	public void setData(ReportCfg data) {
		this.data = data;
	}



	public class ReportCfg {
		private String[] report_cfg;

		public String[] getReport_cfg() {
			return report_cfg;
		}

		public void setReport_cfg(String[] report_cfg) {
			this.report_cfg = report_cfg;
		}


	}



}

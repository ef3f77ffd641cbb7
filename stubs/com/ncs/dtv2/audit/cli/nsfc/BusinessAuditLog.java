// Stand-in for the audit client library's business audit record.
package com.ncs.dtv2.audit.cli.nsfc;

public class BusinessAuditLog {

	private String I_CLIENTIP;
	private String I_STATECODE;
	private String I_DBNAME;
	private String I_CONDITION;
	private int I_DBOPRES;
	private String I_FIELDID;
	private String I_TABLEID;
	private String I_VALES;
	private String I_DBOPDESC;
	private Long I_OPTYPE;
	private String I_GROUPID;
	private int I_DEVICETYPE;
	private String I_SYSID;
	private String I_USERSN;
	private String I_USERNAME;
	private String I_SQLSENTENCE;

	public String getI_CLIENTIP() {
		return I_CLIENTIP;
	}

	public void setI_CLIENTIP(String value) {
		I_CLIENTIP = value;
	}

	public String getI_STATECODE() {
		return I_STATECODE;
	}

	public void setI_STATECODE(String value) {
		I_STATECODE = value;
	}

	public String getI_DBNAME() {
		return I_DBNAME;
	}

	public void setI_DBNAME(String value) {
		I_DBNAME = value;
	}

	public String getI_CONDITION() {
		return I_CONDITION;
	}

	public void setI_CONDITION(String value) {
		I_CONDITION = value;
	}

	public int getI_DBOPRES() {
		return I_DBOPRES;
	}

	public void setI_DBOPRES(int value) {
		I_DBOPRES = value;
	}

	public String getI_FIELDID() {
		return I_FIELDID;
	}

	public void setI_FIELDID(String value) {
		I_FIELDID = value;
	}

	public String getI_TABLEID() {
		return I_TABLEID;
	}

	public void setI_TABLEID(String value) {
		I_TABLEID = value;
	}

	public String getI_VALES() {
		return I_VALES;
	}

	public void setI_VALES(String value) {
		I_VALES = value;
	}

	public String getI_DBOPDESC() {
		return I_DBOPDESC;
	}

	public void setI_DBOPDESC(String value) {
		I_DBOPDESC = value;
	}

	public Long getI_OPTYPE() {
		return I_OPTYPE;
	}

	public void setI_OPTYPE(Long value) {
		I_OPTYPE = value;
	}

	public String getI_GROUPID() {
		return I_GROUPID;
	}

	public void setI_GROUPID(String value) {
		I_GROUPID = value;
	}

	public int getI_DEVICETYPE() {
		return I_DEVICETYPE;
	}

	public void setI_DEVICETYPE(int value) {
		I_DEVICETYPE = value;
	}

	public String getI_SYSID() {
		return I_SYSID;
	}

	public void setI_SYSID(String value) {
		I_SYSID = value;
	}

	public String getI_USERSN() {
		return I_USERSN;
	}

	public void setI_USERSN(String value) {
		I_USERSN = value;
	}

	public String getI_USERNAME() {
		return I_USERNAME;
	}

	public void setI_USERNAME(String value) {
		I_USERNAME = value;
	}

	public String getI_SQLSENTENCE() {
		return I_SQLSENTENCE;
	}

	public void setI_SQLSENTENCE(String value) {
		I_SQLSENTENCE = value;
	}
}

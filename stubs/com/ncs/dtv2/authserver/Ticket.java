// Stand-in for the client library's ticket: the property values of a parsed ticket.
package com.ncs.dtv2.authserver;

import java.util.Map;

public class Ticket {

	private Map<String, String> properties;

	Ticket(Map<String, String> properties) {
		this.properties = properties;
	}

	public String getUserID() {
		return properties.get("TICKET_INFO_USERID");
	}

	public String getUserName() {
		return properties.get("TICKET_INFO_UID");
	}

	public String getUserSn() {
		return properties.get("TICKET_INFO_DEFINE_USERSN");
	}

	public String getUserPronvinceid() {
		return properties.get("TICKET_INFO_DEFINE_USERPROVINCEID");
	}

	public String getCreateTiime() {
		return properties.get("TICKET_INFO_CREATETIME");
	}

	public String getDeptId() {
		return properties.get("TICKET_INFO_DEPARTMENTID");
	}

	public String getDeptName() {
		return properties.get("TICKET_INFO_DEPARTMENT");
	}
}

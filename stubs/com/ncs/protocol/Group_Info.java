// Stand-in for the privilege client library's business group.
package com.ncs.protocol;

public class Group_Info {

	private String groupID;
	private String groupName;

	public Group_Info(String groupID, String groupName) {
		this.groupID = groupID;
		this.groupName = groupName;
	}

	public String getGroupID() {
		return groupID;
	}

	public String getGroupName() {
		return groupName;
	}
}

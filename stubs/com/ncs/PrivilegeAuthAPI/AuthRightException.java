// Stand-in for the privilege client library's error: the server's ERR message.
package com.ncs.PrivilegeAuthAPI;

public class AuthRightException extends Exception {

	public AuthRightException(String message) {
		super(message);
	}
}

// Stand-in for the audit client library's error: the audit server's ERR message.
package com.ncs.net.tcpsvr;

public class TcpException extends Exception {

	public TcpException(String message) {
		super(message);
	}
}

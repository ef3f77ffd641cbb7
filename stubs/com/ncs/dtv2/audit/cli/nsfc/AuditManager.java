// Stand-in for the audit client library: sends each record to the audit server (the AuthServer stand-in).
package com.ncs.dtv2.audit.cli.nsfc;

import com.ncs.net.tcpsvr.TcpException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.apache.commons.beanutils.BeanUtils;
import org.xml.sax.SAXException;

public class AuditManager {

	private static String ticket;

	public static void login(String ticket) {
		AuditManager.ticket = ticket;
	}

	public static void writeBusinessAuditLog(BusinessAuditLog log) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, IOException, SAXException, TcpException {
		String request = "AUDIT " + ticket + " " + BeanUtils.describe(log) + "\n";
		try (Socket socket = new Socket(System.getProperty("audit.host", "localhost"), 6666)) {
			socket.getOutputStream().write(request.getBytes(StandardCharsets.UTF_8));
			String reply = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
			if (reply.startsWith("ERR ")) {
				throw new TcpException(reply.substring(4));
			}
		}
	}
}

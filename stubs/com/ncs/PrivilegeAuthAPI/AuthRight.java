// Stand-in for the privilege client library: one line request, one line reply to the AuthServer stand-in.
package com.ncs.PrivilegeAuthAPI;

import com.ncs.protocol.Group_Info;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AuthRight {

	private Socket socket;
	private BufferedReader in;
	private PrintWriter out;

	public void connect(String host, int port) throws AuthRightException, IOException {
		socket = new Socket(host, port);
		in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
	}

	public void close() throws IOException {
		socket.close();
	}

	public String getUserNameByID(String userId) throws AuthRightException, IOException {
		return request("NAME " + userId);
	}

	public List<Group_Info> getUserGroupInfo(String sysId, String ticket) throws AuthRightException, IOException {
		ArrayList<Group_Info> list = new ArrayList<Group_Info>();
		for (String group : request("GROUPS " + sysId + " " + ticket).split(";")) {
			if (!group.isEmpty()) {
				String[] fields = group.split(":", 2);
				list.add(new Group_Info(fields[0], fields[1]));
			}
		}
		return list;
	}

	public void login(String groupId) throws AuthRightException, IOException {
		request("LOGIN " + groupId);
	}

	public String getUserResourceXml(long parentId) throws AuthRightException, IOException {
		return request("RESOURCES " + parentId);
	}

	private String request(String line) throws AuthRightException, IOException {
		out.println(line);
		String reply = in.readLine();
		if (reply.startsWith("ERR ")) {
			throw new AuthRightException(reply.substring(4));
		}
		return reply.substring(3);
	}
}

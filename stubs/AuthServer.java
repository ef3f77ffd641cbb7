// Stand-in for the privilege and audit servers: answers the client stand-ins on port 6666 from a data file.
import com.ncs.dtv2.authserver.AuthManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class AuthServer {

	public static void main(String[] args) throws IOException {
		Properties data = new Properties();
		try (FileInputStream file = new FileInputStream(args.length > 0 ? args[0] : "stubs/authserver.properties")) {
			data.load(file);
		}
		ServerSocket server = new ServerSocket(6666);
		while (true) {
			Socket socket = server.accept();
			new Thread(() -> serve(socket, data)).start();
		}
	}

	private static void serve(Socket socket, Properties data) {
		String userId = null, sysId = null, groupId = null;
		try (socket) {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
			for (String line; (line = in.readLine()) != null;) {
				String[] request = line.split(" ", 3);
				String reply = "";
				try {
					if (request[0].equals("NAME")) {
						reply = data.getProperty("user." + request[1]);
						if (reply == null) {
							throw new Exception("unknown user " + request[1]);
						}
					} else if (request[0].equals("GROUPS")) {
						sysId = request[1];
						userId = AuthManager.parseTicket(request[2]).getUserID();
						reply = data.getProperty("groups." + sysId + "." + userId, "");
					} else if (request[0].equals("LOGIN")) {
						if (!(";" + data.getProperty("groups." + sysId + "." + userId, "")).contains(";" + request[1] + ":")) {
							throw new Exception("group " + request[1] + " is not among the groups of user " + userId + " in system " + sysId);
						}
						groupId = request[1];
					} else if (request[0].equals("RESOURCES")) {
						if (groupId == null) {
							throw new Exception("not logged in to a group");
						}
						reply = "<resources>" + tree(data.getProperty("resources." + groupId, "").split(";"), request[1]) + "</resources>";
					} else if (request[0].equals("AUDIT")) {
						System.out.println("audit " + AuthManager.parseTicket(request[1]).getUserID() + " " + request[2]);
					} else {
						throw new Exception("unknown request " + request[0]);
					}
					out.println("OK " + reply);
				} catch (Exception e) {
					out.println("ERR " + e.getMessage());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static String tree(String[] resources, String parentId) {
		String xml = "";
		for (String resource : resources) {
			String[] fields = resource.split(":", 3);
			if (fields.length == 3 && fields[1].equals(parentId)) {
				String children = tree(resources, fields[0]);
				xml += "<resource id=\"" + fields[0] + "\" name=\"" + fields[2] + "\"" + (children.isEmpty() ? "/>" : ">" + children + "</resource>");
			}
		}
		return xml;
	}
}

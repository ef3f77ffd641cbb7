/*
 * Runs the PrivilegeTest and testAPI main methods in this JVM against an AuthServer thread, giving
 * each a ticket through the ticket property and asserting on their captured output. Tickets are
 * signed with a key pair made once per class, and its public key is written to the file named by
 * ticket.key. A forged ticket swaps the user ID after signing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.junit.BeforeClass;
import org.junit.Test;

public class ProgramsTest {

	private static KeyPair keys;

	@BeforeClass
	public static void start() throws Exception {
		// AuthServer.main never leaves its accept loop, so it runs on a daemon thread.
		Thread server = new Thread(() -> {
			try {
				AuthServer.main(new String[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		server.setDaemon(true);
		server.start();
		keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		File key = File.createTempFile("ticket", ".key");
		Files.write(key.toPath(), keys.getPublic().getEncoded());
		System.setProperty("ticket.key", key.getPath());
		System.setProperty("auth.host", "127.0.0.1");
		// Retries every 50 ms until port 6666 accepts a connection, so no test runs before the
		// server socket is bound; the loop has no time limit.
		while (true) {
			try (Socket socket = new Socket("127.0.0.1", 6666)) {
				return;
			} catch (Exception e) {
				Thread.sleep(50);
			}
		}
	}

	/**
	 * Signs the properties with userId but sends sentUserId in its place, so ticket("424",
	 * "16001") gives a ticket that fails verification.
	 */
	private static String ticket(String userId, String sentUserId) throws Exception {
		String content = "<content>";
		String[] properties = { "USERID", userId, "UID", "tester", "CREATETIME", "2026-12-17", "DEFINE_USERSN", "0007", "DEPARTMENT", "办公室", "DEFINE_USERPROVINCEID", "09" };
		for (int i = 0; i < properties.length; i += 2) {
			content += "<property name=\"TICKET_INFO_" + properties[i] + "\" value=\"" + properties[i + 1] + "\"/>";
		}
		content += "</content>";
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(keys.getPrivate());
		signer.update(content.getBytes(StandardCharsets.UTF_8));
		// verifyTicket checks only the text from <content> to </content>, so the prolog and the
		// signatures wrapper may change freely, and it passes the alg attribute to
		// Signature.getInstance.
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\" ?><ticket>" + content.replace("\"" + userId + "\"", "\"" + sentUserId + "\"")
				+ "<signatures><signature alg=\"1.2.840.113549.1.1.5\" encoding=\"base64\" signby=\"test\">" + Base64.getEncoder().encodeToString(signer.sign()) + "</signature></signatures></ticket>";
		return Base64.getEncoder().encodeToString(xml.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * System.out is global, so the audit lines AuthServer prints from its own threads land in the
	 * capture too; the finally block restores both streams even if main throws.
	 */
	private static String run(String ticket, boolean privilegeTest) throws Exception {
		System.setProperty("ticket", ticket);
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream capture = new PrintStream(bytes, true, "UTF-8");
		System.setOut(capture);
		System.setErr(capture);
		try {
			if (privilegeTest) {
				PrivilegeTest.main(new String[0]);
			} else {
				testAPI.main(new String[0]);
			}
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return bytes.toString("UTF-8");
	}

	@Test
	public void privilegeTestRunsThrough() throws Exception {
		String output = run(ticket("16001", "16001"), true);
		assertTrue(output, output.contains("userId = 16001\nuserSN = 0007\n用户名 = tester\n所属分中心= 09\n票据验证结果为：true"));
		assertTrue(output, output.contains("获取到的用户名为：test\n"));
		assertTrue(output, output.contains("登录成功，组ID为：6671\nQuery:6672\n登录成功，组ID为：6672\n"));
		assertTrue(output, output.contains("资源树为：<resources><resource id=\"2\" name=\"Queries\"/></resources>"));
	}

	@Test
	public void privilegeTestGoesOnWhenTheGroupListFails() throws Exception {
		// The spaces make the server's Base64 decode fail, and its ERR text arrives as an
		// AuthRightException; RESOURCES then fails because no group is logged in.
		String output = run("not a ticket", true);
		assertTrue(output, output.contains("AuthRightException: Illegal base64 character"));
		assertTrue(output, output.contains("AuthRightException: not logged in to a group"));
	}

	@Test
	public void testAPIRunsThrough() throws Exception {
		String output = run(ticket("424", "424"), false);
		assertTrue(output, output.contains("票据验证结果为:true\n用户名为：tester\n用户ID为：424\n用户登录时间为：2026-12-17\n用户证书序列号为：0007\n用户所属部门ID为：null\n用户所属部门名称：办公室\n用户所属中心为:09"));
		// The output splits into n + 1 pieces when the tree and OK line occur n times, unless the
		// output ends right after the last one, since split drops trailing empty strings.
		assertEquals(output, 11, output.split("<resources><resource id=\"3\" name=\"Records\"><resource id=\"4\" name=\"Daily records\"/></resource></resources>\ngetUserResourceXml OK!!").length);
		// BeanUtils names the getI_GROUPID property i_GROUPID, and [,}] keeps 10010 from matching
		// a longer value.
		assertTrue(output, output.matches("(?s).*audit 424 \\{.*i_GROUPID=10010[,}].*") && output.matches("(?s).*i_OPTYPE=0[,}].*"));
	}

	@Test
	public void testAPIWithForgedTicketStopsAtTheServersError() throws Exception {
		String output = run(ticket("424", "16001"), false);
		assertTrue(output, output.contains("票据验证结果为:false"));
		assertFalse(output, output.contains("用户ID为"));
		assertFalse(output, output.contains("getUserResourceXml OK!!"));
		// The double space marks an empty group ID; AUDIT still logs user 16001 because the server
		// only parses the ticket and never verifies it.
		assertTrue(output, output.contains("AuthRightException: group  is not among the groups of user 16001 in system 914"));
		assertTrue(output, output.contains("audit 16001 {"));
	}
}

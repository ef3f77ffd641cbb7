// Stand-in for the client library's ticket parser and verifier.
package com.ncs.dtv2.authserver;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AuthManager {

	public static Ticket parseTicket(String ticket) throws Exception {
		NodeList list = parse(Base64.getDecoder().decode(ticket)).getElementsByTagName("property");
		Map<String, String> properties = new HashMap<String, String>();
		for (int i = 0; i < list.getLength(); i++) {
			Element property = (Element) list.item(i);
			properties.put(property.getAttribute("name"), property.getAttribute("value"));
		}
		return new Ticket(properties);
	}

	public static boolean verifyTicket(String ticket) throws Exception {
		byte[] xml = Base64.getDecoder().decode(ticket);
		String text = new String(xml, StandardCharsets.UTF_8);
		Element signature = (Element) parse(xml).getElementsByTagName("signature").item(0);
		byte[] key = Files.readAllBytes(Paths.get(System.getProperty("ticket.key", "ticket.key")));
		Signature verifier = Signature.getInstance(signature.getAttribute("alg"));
		verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key)));
		verifier.update(text.substring(text.indexOf("<content>"), text.indexOf("</content>") + 10).getBytes(StandardCharsets.UTF_8));
		return verifier.verify(Base64.getDecoder().decode(signature.getTextContent()));
	}

	private static Document parse(byte[] xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml));
	}
}

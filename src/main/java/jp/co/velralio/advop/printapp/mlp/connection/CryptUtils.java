package jp.co.velralio.advop.printapp.mlp.connection;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the password sent to the print server with encode=1.
 */
public class CryptUtils {
	/** AES key shared with the print server (16 ASCII characters) */
	private static final String KEY = "SmartDocPrtKey16";

	/**
	 * AES/ECB/PKCS5Padding with KEY.
	 * @param plain bytes to encrypt
	 * @return encrypted bytes
	 */
	public static byte[] encode(byte[] plain) throws GeneralSecurityException, UnsupportedEncodingException {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("US-ASCII"), "AES"));
		return cipher.doFinal(plain);
	}
}
